/*
 * Supplies the German texts: for a German locale getBundle picks this subclass by its _de suffix.
 * Because it extends LABundle, the cast of the loaded bundle succeeds, and the inherited
 * getLAString methods reach this table through the overridden getContents(). Only column 1 of each
 * row is ever read.
 */
package com.teldelix.cats.DatePrices.m;

// German bundle
public class LABundle_de extends com.teldelix.cats.DatePrices.m.LABundle {

	/**
	 * Has 84 rows in the same order as the default table, so a given id names the same field in
	 * both. Several rows are still English and are returned as written, because only an empty text
	 * makes getLAString fall back to strDef or an error string. Keep row 0 and row 51 in place, or
	 * every later id moves.
	 */
	private Object[][] germanContents = {
		{"","Zero not used"},
		{"","Mod-Datum"},
		{"","Datum zuletzt verändert"},
		{"","Liste benutzen"},
		{"","Check if this price is the same as list price"},
		{"","Preis:"},
		{"","Preis für das Stück"},
		{"","Preis mit MWSt:"},
		{"","Preis mit MWSt für das Stück"},
		{"","Asign Price:"},
		{"","Check if this price is to be keyed in"},
		{"","Rabatt Preis:"},
		{"","Check if this price is to be discounted from list"},
		{"","Rabatt %:"},
		{"","Percentage to discount from list price"},
		{"","von Kosten:"},
		{"","Check if this price is to be calculated from cost"},
		{"","Kosten Mehrfach:"},
		{"","Faktor um kosten für preis zu multiplizieren"},
		{"","Rabatt"},
		{"","Rabatt Betrag auf Gegenstand"},
		{"","% Abzug:"},
		{"","Prozentual nachgelassen vom listen preis"},
		{"","Margin:"},
		{"","Margin amount on Item"},
		{"","% Marge:"},
		{"","Margin percentage on Item"},
		{"","MWST:"},
		{"","MWSt auf Preis für das Stück"},
		{"","MWSt %:"},
		{"","Percentage VAT tax for this pricelist "},
		{"","Runden zu:"},
		{"","Amount to round to"},
		{"","Round Adjust:"},
		{"","Amount to adjust rounded price"},
		{"","ID:"},
		{"","DatumPreise ID Nummer"},
		{"","Auftrag kosten::"},
		{"","Auftrag kosten pro einheit von dem stück"},
		{"","Stil:"},
		{"","Name of the Style"},
		{"","Ankauf Beschreibung"},
		{"","Code or name of the Style on Purchase order"},
		{"","Farbe:"},
		{"","Name von der Farbe"},
		{"","Grösse:"},
		{"","Name von dem Format"},
		{"","Listen Preis:"},
		{"","Listen Preis für das Stück"},
		{"","Margin amount between List Price and Cost"},
		{"","Margin percent between List Price and Cost"},
		{"","Zero not used"},
		{"","DatumPreise"},
		{"","Artikel Einzelheiten"},
		{"","Produkt:"},
		{"","Name von dem Produkt"},
		{"","Code or name of the Product on Purchase order"},
		{"","Form:"},
		{"","Form of item"},
		{"","Konzentration:"},
		{"","Concentration of item"},
		{"","Price records cannot be added they are added automatically with items."},
		{"","Price records cannot be deleted they are deleted automatically with items."},
		{"","Artikel Nummer"},
		{"","This items item number"},
		{"","Preis Liste"},
		{"","The price list this price is from"},
		{"","Sec.Size:"},
		{"","Name of the Second Size"},
		{"","Präsentation:"},
		{"","Präsentaion über Stück"},
		{"","FEHLER:"},
		{"","Unfähig zu verbinden zu der datenbank. Konfiguration überprüfen."},
		{"","Veraltete Preise"},
		{"","Zeitlich festgelegt:"},
		{"","Check if price is for certain time"},
		{"","Anfangs Datum:"},
		{"","Beginning of Date Range"},
		{"","Schluss Datum:"},
		{"","Schluss Datum Bereich"},
		{"","Option1:"},
		{"","Option 1 von Stück"},
		{"","Option 2:"},
		{"","Option 2 aus Stück"}
	};

	/**
	 * Returns the German table in place of the default one whenever this class is the bundle that
	 * was loaded.
	 */
	@Override
	protected Object[][] getContents(){return germanContents;	}

}
