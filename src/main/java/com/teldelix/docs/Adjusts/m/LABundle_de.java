/*
 * German strings for the adjustment document, chosen by ResourceBundle under a German bundle
 * locale. getContents replaces the base table, so the inherited getLAString methods read these
 * rows by the same numbers.
 */
package com.teldelix.docs.Adjusts.m;

public class LABundle_de extends LABundle {

	/**
	 * Keeps the base table's 72 rows in the same order; a shorter table would send the high
	 * numbers to defaults or error markers. Several rows, such as 6, 12, 40 and 67, still hold
	 * English text. They are non-empty, so getLAString returns them as they are rather than the
	 * caller's default. The umlauts are written directly, so they display correctly only when the
	 * source is compiled with its matching encoding.
	 */
	private Object[][] contents183 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", "Mod-Datum"},
/* 2*/		{"", "Datum zuletzt verändert"},
/* 3*/		{"", "Nr."},
/* 4*/		{"", "einstellen Nummer"},
/* 5*/		{"", "Laden:"},
/* 6*/		{"", "Store making adjust"},
/* 7*/		{"", "Datum:"},
/* 8*/		{"", "einstellen Datum"},
/* 9*/		{"", "ID:"},
/*10*/		{"", "Mitarbeiter ID Nummer"},
/*11*/		{"", "Num. Items"},
/*12*/		{"", "Number of Items on invoice"},
/*13*/		{"", "Total:"},
/*14*/		{"", "einstellen Total"},
/*15*/		{"", "Notizen:"},
/*16*/		{"", "Notizen über die Anpassung"},
/*17*/		{"", "Zahl #:"},
/*18*/		{"", "Mitarbeiter Nummer"},
/*19*/		{"", "Einstellung Art:"},
/*20*/		{"", "Art der Einstellung"},
/*21*/		{"", "Zeile no."},
/*22*/		{"", "Zeile nummer"},
/*23*/		{"", "Zahl"},
/*24*/		{"", "Zahl gescannt"},
/*25*/		{"", "Item No."},
/*26*/		{"", "Artikel Nummer"},
/*27*/		{"", "Stil"},
/*28*/		{"", "Artikel Stil"},
/*29*/		{"", "Farbe"},
/*30*/		{"", "Artikel  farbe"},
/*31*/		{"", "Grösse"},
/*32*/		{"", "Artikel Grösse"},
/*33*/		{"", "SecSize"},
/*34*/		{"", "Item's Second Size"},
/*35*/		{"", "Qty"},
/*36*/		{"", "Menge"},
/*37*/		{"", "Listen Preis"},
/*38*/		{"", "Original list price for Item"},
/*39*/		{"", "Netto Preis"},
/*40*/		{"", "Net price after discount for Item"},
/*41*/		{"", "Exp Preis"},
/*42*/		{"", "Extended net price for Item(s)"},
/*43*/		{"", "B E R E I N I G U N G"},
/*44*/		{"", "Mitarbeiter"},
/*45*/		{"", "Einstellung Art"},
/*46*/		{"", "Produkt"},
/*47*/		{"", "Form"},
/*48*/		{"", "Concen."},
/*49*/		{"", "Packung"},
/*50*/		{"", "Marke"},
/*51*/		{"", "Station:"},
/*52*/		{"", "Station making adjustment"},
/*53*/		{"", "Code"},
/*54*/		{"", "Artikel Code"},
/*55*/		{"", "Descrip."},
/*56*/		{"", "Non unique item description"},
/*57*/		{"", "Manuf. #"},
/*58*/		{"", "Die produzenten nummer"},
/*59*/		{"", "Option 1"},
/*60*/		{"", "Option 2"},
/*61*/		{"", "Senden GL"},
/*62*/		{"", "Dieses dokument wurde abgeschickt ins Hauptkonto"},
/*63*/		{"", "Einnahmen Total"},
/*64*/		{"", "Kosten"},
/*65*/		{"", "Kosten für Posten"},
/*66*/		{"", "Exp. Kosten"},
/*67*/		{"", "Extended cost for Item(s)"},
/*68*/		{"", "Number of Items on adjustment"},
/*69*/		{"", "Einstellung Total"},
/*70*/		{"", "Purchase Desc."},
/*71*/		{"", " P R E P A C K   B R E A K"},
	};

	/**
	 * Replacing the table is all this subclass does. The base class's static lookups reach it
	 * through the locale-resolved bundle instance.
	 */
	protected Object[][] getContents() {
		return (contents183);
	}

}
