/*
 * Spanish table that ResourceBundle picks for a Spanish locale; getLAString reads these rows.
 */
package com.teldelix.docs.ARTrans.vc;

public class LABundle_es extends LABundle {

	private Object[][] contents179 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", " CUENTAS POR COBRAR TRANSACCIONES"},
	};

	protected Object[][] getContents() {
		return (contents179);
	}

}
