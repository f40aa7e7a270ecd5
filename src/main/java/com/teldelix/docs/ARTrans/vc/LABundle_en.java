/*
 * English-locale table; row 1 holds the same title text as the base bundle.
 */
package com.teldelix.docs.ARTrans.vc;

public class LABundle_en extends LABundle {

	private Object[][] contents182 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", " ACCOUNTS RECEIVABLE TRANSACTIONS"},
	};

	protected Object[][] getContents() {
		return (contents182);
	}

}
