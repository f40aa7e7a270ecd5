/*
 * German labels for the count screens, found by ResourceBundle under the name LABundle_de for
 * German-language locales such as de_DE or de_AT. Only getContents is overridden, so ids, range
 * checks and fallbacks all come from LABundle.
 */
package com.teldelix.trans.Counts.m;

public class LABundle_de extends LABundle {


    @Override
    protected Object[][] getContents() {
        // Returning this array in place of LABundle's table is what switches lookups to German.
        return germanContents;
    }


	/**
	 * Positions must match LABundle's row order because ids are row indices; for example, 15 is
	 * "Total:" and 16 is "Anzahl Total". Rows such as 8, 10, 13 and 14 are kept in English and,
	 * being non-empty, are returned as written.
	 */
	private Object[][] germanContents = {
    {"","Zero not used"},
    {"","Nr."},
	{"","Anzahl nummer"},
	{"","Mod-Datum"},
	{"","Datum zuletzt verändert"},
	{"","Mitarbeiter"},
	{"","Mitarbeitergen Nummer"},
	{"","Laden:"},
	{"","Store making count"},
	{"","Station:"},
	{"","Station making count"},
	{"","Datum:"},
	{"","Anzahl datum"},
	{"","Num. Items"},
	{"","Number of Items on Count"},
	{"","Total:"},
	{"","Anzahl Total"},
	{"","Notizen:"},
	{"","Notizen über die Anzahl"},
	{"","Anzahl Typ:"},
	{"","Art der Zählung"},
	{"","Anzahl_ID"},
	{"","Dokument Nummer"},
	{"","Zeile no."},
	{"","Zeile nummer"},
	{"","Zahl"},
	{"","Zahl gescannt"},
	{"","Item No."},
	{"","Artikel Nummer"},
	{"","Stil"},
	{"","Zero not used"},
	{"","Purchase Desc."},
	{"","Farbe"},
	{"","Artikel  farbe"},
	{"","Grösse"},
	{"","Artikel Grösse"},
	{"","SecSize"},
	{"","Item's Second Size"},
	{"","Qty"},
	{"","Menge"},
	{"","Listen Preis"},
	{"","Original list price for Item"},
	{"","% Disc."},
	{"","Rabatt Prozent für diesen Gegenstand"},
	{"","Rabatt"},
	{"","Rabatt Betrag für diesen Gegenstand"},
	{"","Netto Preis"},
	{"","Net price after discount for Item"},
	{"","Exp Preis"},
	{"","Extended net price for Item(s)"},
	{"","Z A H L E N"},
	{"","Anzahl Typ"},
	{"","Produkt"},
	{"","Form"},
	{"","Concen."},
	{"","Packung"},
	{"","Akzeptieren"},
	{"","The count contains no items or total!"},
	{"", " B L A N K   C O U N T"},
	{"", "Schachteln"},
	{"", "Zahl von Schachteln"},
	{"", "Qty Singles"},
	{"", "Menge von Einzel Einheiten"},
	{"", "Marke"},
	{"", "Code"},
	{"", "Artikel Code"},
	{"", "Descrip."},
	{"", "Non unique item description"},
	{"", "Manuf. #"},
	{"", "Die produzenten nummer"},
	{"", "Option 1"},
	{"", "Option 2"}
    };
}
