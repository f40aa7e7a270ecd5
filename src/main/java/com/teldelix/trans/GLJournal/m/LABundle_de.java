/*
 * German general ledger journal texts. ResourceBundle.getBundle returns this class for German
 * locales, and LABundle's lookups then read its rows through getContents.
 */
package com.teldelix.trans.GLJournal.m;

public class LABundle_de extends LABundle {
    /**
     * Rows 0 to 58 in the same order as the default table, because callers ask by index: row 1 is
     * the window title, rows 2 to 39 are labels and tooltips, and rows 40 to 58 are messages and
     * dialog titles. Every text is non-empty, so each id from 1 to 58 returns text, not an error
     * marker.
     */
    private Object[][] germanContents = {
		{"", "Zero not used"},
/*1*/	{"", "ALLGEMEINE KONTO JOURNAL EINTRÄGE"},
/*2*/	{"", "Nr."},
/*3*/	{"", "GLJournal number"},
/*4*/	{"", "Mitarbeiter"},
/*5*/	{"", "Mitarbeitergen Nummer"},
/*6*/	{"", "Laden:"},
/*7*/	{"", "Store making glJournal"},
/*8*/	{"", "Station:"},
/*9*/	{"", "Station making glJournal"},
/*10*/	{"", "Datum:"},
/*11*/	{"", "GLJournal date"},
/*12*/	{"", "Beschreibung:"},
/*13*/	{"", "Journal Eintrag Beschreibung"},
/*14*/	{"", "Bezug:"},
/*15*/	{"", "Journal Eintrag Referenz" },
/*16*/	{"", "Total Belastung:"},
/*17*/	{"", "Total belastungts summe"},
/*18*/	{"", "Total Kredit:"},
/*19*/	{"", "Total kredit summe"},
/*20*/	{"", "Differenz:"},
/*21*/	{"", "Differenz zwischen Belastungen und Kredite"},
/*22*/	{"", "Notizen:"},
/*23*/	{"", "Notizen über die Journal Eingabe"},
/*24*/	{"", "Journal Art:"},
/*25*/	{"", "Art des Journal Eintrags"},

/*26*/	{"", "GLJournal_ID"},
/*27*/	{"", "Dokument Nummer"},
/*28*/	{"", "Zeile no."},
/*29*/	{"", "Zeile nummer"},
/*30*/	{"", "Konto Nummer"},
/*31*/	{"", "Konto"},
/*32*/	{"", "General Ledger Account Name"},
/*33*/	{"", "Beschreibung"},
/*34*/	{"", "Description of entry line" },
/*35*/	{"", "Belastung"},
/*36*/	{"", "Belastung Summe"},
/*37*/	{"", "Kredit"},
/*38*/	{"", "Kredit Summe"},
/*39*/	{"", "Journal Art"},

/*40*/	{"", "General Ledger Account Number not found "},
/*41*/	{"", "Akzeptieren"},
/*42*/	{"", "The glJournal contains no items or total!"},
/*43*/	{"", " B L A N K   C O U N T"},
/*44*/	{"", "Wählen welchen Posten sie möchten"},
/*45*/	{"", "You do not have permision to use the GLAccounts Catalog "},
/*46*/	{"", "You cannot have both credit and debit amounts on the same line "},
/*47*/	{"", "Sie können keine negativen belastungs beträge haben"},
/*48*/	{"", "Sie können keine negativen kredit beträge haben"},
/*49*/	{"", "Die belastung und kredit Summen sind nicht gleich!"},
/*50*/	{"", "U N A U S G E G L I C H E N E S   J O U R N A L"},
/*51*/	{"", "The General Ledger Journal contains less than two lines!" },
/*52*/	{"", "U N V O L L S T Ä N D I G S  J O U R N A L"},
/*53*/	{"", "*Test*"},
/*54*/	{"", "Exportiert" },
/*55*/	{"", "Dieses dokument wurde Exportiert"},
/*56*/  {"", "Gesellschaft:"},
/*57*/	{"", "GL company the Journal is from"},
/*58*/	{"", "You have not set the GL Account number for rounding errors!"},
    };

    /**
     * Replaces the default rows entirely. Under a German locale, a row added only to the default
     * table would give ERROR(2) or defaultValue.
     */
    protected Object[][] getContents() {
        return germanContents;
    }
}
