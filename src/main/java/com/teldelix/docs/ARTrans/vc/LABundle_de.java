/*
 * German table that ResourceBundle picks for a German locale; getLAString reads these rows.
 */
package com.teldelix.docs.ARTrans.vc;

public class LABundle_de extends LABundle {

	private Object[][] contents183 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", "Transaktion Ausstandsforderung"},
	};

	protected Object[][] getContents() {
		return (contents183);
	}

}
