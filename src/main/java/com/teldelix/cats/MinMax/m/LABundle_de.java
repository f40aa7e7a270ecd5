/*
 * German table for the MinMax text lookups; ResourceBundle.getBundle can choose this class for a
 * German locale, and getLAString then reads its rows by index.
 */
package com.teldelix.cats.MinMax.m;

/**
 * Rows must stay aligned with the default table's indexes 0 to 51. Rows still in English, such as
 * 09 and 11, are returned as they stand because they are non-empty, so the caller's default is not
 * used for them.
 */
public class LABundle_de extends LABundle 
{
	//German strings
	private Object[][] germanStrings=
	{
		{"","Zero not used"},//00
		{"","Laden"},//01
		{"","Laden Nummer"},//02
		{"","Zero not used"},//03
		{"","Mod-Datum"},//04
		{"","Datum zuletzt verändert"},//05
		{"","Menge"},//06
		{"","Menge von Stück am Lager"},//07
		{"","Minimum"},//08
		{"","Minimum Quantity of Item to stock"},//09
		{"","Maximum"},//10
		{"","Maximum Quantity of Item to stock"},//11
		{"","Stil:"},//12
		{"","Name of the Style"},//13
		{"","Farbe:"},//14
		{"","Name von der Farbe"},//15
		{"","Grösse:"},//16
		{"","Name von dem Format"},//17
		{"","Zweite Grösse:"},//18
		{"","Name of the Second Size"},//19
		{"","Min Max Katalog"},//20
		{"","Artikel Einzelheiten"},//21
		{"","Produkt:"},//22
		{"","Name von dem Produkt"},//23
		{"","Form:"},//24
		{"","Form of item"},//25
		{"","Konzentration:"},//26
		{"","Concentration of item"},//27
		{"","Packung:"},//28
		{"","Artikel Packung"},//29
		{"","Zeigen matrix ansicht"},//30
		{"","Lager"},//31
		{"","Min"},//32
		{"","Max"},//33
		{"","Form"},//34
		{"","Concen."},//35
		{"","Packung"},//36
		{"","Daten"},//37
		{"","Farbe"},//38
		{"","Grösse"},//39
		{"","SecSize"},//40
		{"","Produkt"},//41
		{"","Stil"},//42
		{"","XpertMatrix (tm)"},//43
		{"","MinMax records cannot be added they are added automatically with items."},//44
		{"","MinMax records cannot be deleted they are deleted automatically with items."},//45
		{"","Artikel Nummer"},//46
		{"","Artikel ID Nummer"},//47
		{"","Option1:"},//48
		{"","Option 1 von Stück"},//49
		{"","Option 2:"},//50
		{"","Artikel Option 2"}//51
	};
	
	/**
	 * Returns the German array in place of the default one; the inherited lookups call this on the
	 * loaded bundle, so this is the table they index.
	 */
	@Override
	protected Object[][] getContents()
	{
		return germanStrings;
	}
}
