/*
 * Holds the German strings for the prepack catalog, picked by the bundle lookup in LABundle when
 * the current locale's language is German. Its table keeps the same 70 rows in the same order as
 * the English one, so an index passed to getLAString names the same label in either language. Many
 * rows still hold English text written directly into the table. getLAString reads only the loaded
 * bundle's table, so an empty entry here would return the caller's default rather than the English
 * row.
 */
package com.teldelix.cats.PrePacks.m;

/**
 * Extending LABundle lets the static lookup cast the loaded bundle to that type, and it leaves
 * both getLAString methods unchanged.
 */
public class LABundle_de extends LABundle
{
	//German
	private Object[][]  contentsDe =
	{
		{"","Zero not used"},											//0 
		{"","Prepack Catalog"},											//1
		{"","Prepack:"},												//2
		{"","Name of the Prepack"},										//3
		{"","Code:"},													//4
		{"","Code or abreviation of the Sizerun"},						//5
		{"","Barcode:"},												//6
		{"","Barcode von der Vorverpackung"},							//7
		{"","Erstes Datim In"},											//8
		{"","First date Prepack was put in stock"},						//9
		{"","Letztes Datum In"},											//10
		{"","Last date Prepack was put in stock"},						//11
		{"","Datum aus"},												//12
		{"","Last date Prepack was taken from stock"},					//13
		{"","Notizen:"},													//14
		{"","Notes about the Prepack"},									//15
		{"","Foto:"},													//16
		{"","Picture of Style"},										//17
		{"","Stil:"},													//18
		{"","Name of the Style"},										//19
		{"","Ankauf Beschreibung"},										//20
		{"","Code or name of the Style on Purchase order"},				//21
		{"","Abteilung:"},												//22
		{"","Department the Style belongs to"},							//23
		{"","Marke:"},													//24
		{"","Name von der Marke"},										//25
		{"","Verkäufer:"},												//26
		{"","Name von der Verkäufer Gesellschaft"},						//27
		{"","Listen Preis:"},											//28
		{"","List price for the Style"},								//29
		{"","Auftrag kosten::"},										//30
		{"","Order cost per unit of the Style"},						//31
		{"","Bezug Kosten:"},											//32
		{"","Bezug Kosten pro Einheit"},								//33
		{"","Price w/VAT:"},											//34
		{"","List Price with VAT of the Style"},						//35
		{"","Nicht Investor"},											//36
		{"","Check if this item is not a physical item in inventory"},	//37
		{"","Preis und Kosten zu Stück:"},								//38
		{"","Check if the style price is to be written to items"},		//39
		{"","Stil Name"},												//40
		{"","Farbe:"},													//41
		{"","Prepack color"},											//42
		{"","Format lauf:"},											//43
		{"","Prepack Size run"},										//44
		{"","Stil"},													//45
		{"","Farbe"},													//46
		{"","Sizerun"},													//47
		{"","Make a label"},											//48
		{"","Show quantities per size in this prepack"},				//49
		{"","Ansicht kardex"},											//50
		{"","Once a prepack has been created you cannot delete it."},	//51
		{"","Sie müssen zuerst den Stil auswählen"},					//52
		{"","Sie müssen zuerst die Farbe auswählen"},					//53
		{"","You have to select the Sizerun first"},					//54
		{"","Manche Stücke existieren nicht im stücke katalog"},		//55
		{"","You need to save the Prepack before viewing it"},			//56
		{"","Grösse"},													//57
		{"","Prepack"},													//58
		{"","No prepack with that barcode!"},							//59
		{"","For Prepack Box"},											//60
		{"","For items in Box"},										//61
		{"","Löschen"},													//62
		{"","How many labels? "},										//63
		{"","Wählen Menge der Marken zum anfertigen"},					//64
		{"","Wählen Art der Marken zum Anfertigen"},					//65
		{"","Id:"},														//66
		{"","Id number of the prepack"},								//67
		{"","Zeigen matrix ansicht"},									//68
		{"","There is zero quantity of items in the prepack"},          //69
	};
	
	/**
	 * A row added to LABundle needs a row at the same index here; otherwise, under German,
	 * getLAString returns its default or the (2) marker for that index.
	 */
	@Override
	protected Object[][] getContents(){
		// Returns the instance table, so the lookups see these rows in place of the English ones.
		return contentsDe;
	}
}
