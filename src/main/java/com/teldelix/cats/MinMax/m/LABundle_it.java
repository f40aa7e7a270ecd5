/*
 * Italian table for the MinMax text lookups, which ResourceBundle.getBundle can select for an
 * Italian locale; the inherited getLAString methods index it by row number.
 */
package com.teldelix.cats.MinMax.m;

/**
 * Row 00 is never returned by the lookups, which reject index 0, but it must stay so that row 01
 * ("Punto Vendita") remains at index 1; rows 01 to 51 line up with the default table.
 */
public class LABundle_it extends LABundle 
{
	//Italian strings
	private Object[][] italianStrings=
	{
		{"","Zero not used"},//00
		{"","Punto Vendita"},//01
		{"","Numero Punto Vendita"},//02
		{"","Zero not used"},//03
		{"","Mod-Data"},//04
		{"","Data ultima modifica"},//05
		{"","Quantità"},//06
		{"","Quantità Articoli a disposizione"},//07
		{"","Minimo"},//08
		{"","Minima Quantità di Articoli da immagazzinare"},//09
		{"","Massimo"},//10
		{"","Massima Quantità Articoli da immagazzinare"},//11
		{"","Stile:"},//12
		{"","Nome Stile"},//13
		{"","Colore:"},//14
		{"","Nome Colore"},//15
		{"","Misura:"},//16
		{"","Nome Misura"},//17
		{"","Seconda Misura:"},//18
		{"","Nome Seconde Misure"},//19
		{"","Catalogo Min Max"},//20
		{"","Dettagli Articolo"},//21
		{"","Prodotto:"},//22
		{"","Nome Prodotto"},//23
		{"","Modulo:"},//24
		{"","Modulo articolo"},//25
		{"","Concentrazione:"},//26
		{"","Concentrazione dell'articolo"},//27
		{"","Confezione:"},//28
		{"","Confezione Articolo"},//29
		{"","Mostra vista griglia"},//30
		{"","Magazzino"},//31
		{"","Min"},//32
		{"","Max"},//33
		{"","Modulo"},//34
		{"","Concen."},//35
		{"","Confezione"},//36
		{"","Data"},//37
		{"","Colore"},//38
		{"","Misura"},//39
		{"","SecMisure"},//40
		{"","Prodotto"},//41
		{"","Stile"},//42
		{"","XpertMatrix (tm)"},//43
		{"","Record MinMax non possono essere aggiunti sono aggiunti automaticamente con gli articoli."},//44
		{"","Record MinMax non possono essere cancellati sono cancellati automaticamente con gli articoli."},//45
		{"","Numero Articolo"},//46
		{"","Numero ID Articoli"},//47
		{"","Opzione 1:"},//48
		{"","Opzione 1 articolo"},//49
		{"","Opzione 2:"},//50
		{"","Opzione Articolo 2"}//51
	};
	
	/**
	 * Hands the Italian array to the inherited lookups in place of the default strings.
	 */
	@Override
	protected Object[][] getContents()
	{
		return italianStrings;
	}
}
