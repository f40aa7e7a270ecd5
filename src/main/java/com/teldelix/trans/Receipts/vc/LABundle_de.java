/*
 * German row table used in place of the base one; rows must keep LABundle's order because callers
 * look them up by index.
 */
package com.teldelix.trans.Receipts.vc;

public class LABundle_de extends LABundle {
	private Object[][] strings20 = {
		{"", "Zero not used"},
		{"", "A B B A U E N D"},
		{"", "Z U R Ü C K   Z U M   L I E F E R A N T E N"},
		{"", " R E C I E V I N G   -   P R E P A C K S"},
		{"", " R E T U R N   T O   V E N D O R   -   P R E P A C K S"}
	};
	@Override
	protected Object[][] getContents() {
		return strings20;
	}
}
