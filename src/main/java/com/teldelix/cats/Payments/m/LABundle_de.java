/*
 * German label table for the Payments catalog, returned by getContents when ResourceBundle selects
 * this class; its 27 rows must stay in the default table's order since lookups go by position.
 */
package com.teldelix.cats.Payments.m;

public class LABundle_de extends LABundle {
	
	
	/**
	 * Several rows, such as 17 and 19, still hold English text, and getLAString falls back only on
	 * an empty entry, so that English text is what is shown. Rows 14 to 17 keep their places
	 * despite having no index comment.
	 */
	private Object[][] germanContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "Zahlungen ID Nummer" }, // 2
	{ "", "Mod-Datum" }, // 3
	{ "", "Datum zuletzt verändert" }, // 4
	{ "", "Kategorien:" }, // 5
	{ "", "Zahlung Kategorie" }, // 6
	{ "", "Zahlungs Art:" }, // 7
	{ "", "Art der Zahlung" }, // 8
	{ "", "Notizen:" }, // 9
	{ "", "Notizen über die Linie" }, // 10
	{ "", "Zahlungen" }, // 11
	{ "", "Zahlungs Art Kategorie" }, // 12
	{ "", "Zahlungs Arten" }, // 13
	{ "", "Sie können diese Zahlungs art nicht löschen, es wird für bar benutzt." }, 
	{ "", "Sie können diese zahlungs art nicht löschen, es wir für kredit karten benutzt." }, 
	{ "", "Sie können diese zahlungs art nicht löschen, es wird für geschäfts kredit benutzt." }, 
	{ "", "You cannot delete this payment type, it is used for layaway balance." }, 
	{ "", "Konto Nummer" }, // 18
	{ "", "General Ledger Account Number" }, // 19
	{ "", "Konto:" }, // 20
	{ "", "General Ledger Account Name" }, // 21
	{ "", "General Ledger Account" }, // 22
	{ "", "Webstore:" }, // 23
	{ "", "This payment type can be used on webstore" }, // 24
	{ "", "Manuell:" }, // 25
	{ "", "Allow manual selection of this payment type" }, // 26
	};
	
	
	@Override
	protected Object[][] getContents() {
		return germanContents;
	}
}
