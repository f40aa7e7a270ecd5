/*
 * Japanese-locale table. Its row 1 holds the same English text as the base bundle.
 */
package com.teldelix.docs.ARTrans.vc;

public class LABundle_ja extends LABundle {

	private Object[][] contents181 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", " ACCOUNTS RECEIVABLE TRANSACTIONS"},
	};

	protected Object[][] getContents() {
		return (contents181);
	}

}
