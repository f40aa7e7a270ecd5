/*
 * German label table for the PayCategs catalog, returned by getContents when ResourceBundle
 * selects this class; rows must stay in the default table's order because lookups go by position.
 */
package com.teldelix.cats.PayCategs.m;

public class LABundle_de extends LABundle {
	
	
	private Object[][] germanContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "PayCategs ID Number" }, // 2
	{ "", "Mod-Datum" }, // 3
	{ "", "Datum zuletzt verändert" }, // 4
	{ "", "Zahlungs Art:" }, // 5
	{ "", "Art der Zahlung" }, // 6
	{ "", "Notizen:" }, // 7
	{ "", "Notizen über die Linie" }, // 8
	{ "", "Zahlungs Kategorien" }, // 9
	};
	
	@Override
	protected Object[][] getContents() {
		return germanContents;
	}
}
