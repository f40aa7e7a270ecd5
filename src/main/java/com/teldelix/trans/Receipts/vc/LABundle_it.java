/*
 * Italian row table used in place of the base one; rows must keep LABundle's order because callers
 * look them up by index.
 */
package com.teldelix.trans.Receipts.vc;

public class LABundle_it extends LABundle {
	private Object[][] strings22 = {
		{"", "Zero not used"},
		{"", " R I C E Z I O N E "},
		{"", " R E S O  A L  F O R N I T O R E "},
		{"", " R E C I E V I N G   -   P R E P A C K S"},
		{"", " R E T U R N   T O   V E N D O R   -   P R E P A C K S"}
	};
	@Override
	protected Object[][] getContents() {
		return strings22;
	}
}
