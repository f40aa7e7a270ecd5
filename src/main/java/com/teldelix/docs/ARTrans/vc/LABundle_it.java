/*
 * Italian table that ResourceBundle picks for an Italian locale; getLAString reads these rows.
 */
package com.teldelix.docs.ARTrans.vc;

public class LABundle_it extends LABundle {

	private Object[][] contents180 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", " TRANSAZIONI SU CONTI ATTIVI"},
	};

	protected Object[][] getContents() {
		return (contents180);
	}

}
