/*
 * Japanese row table used in place of the base one; rows must keep LABundle's order for index
 * lookups.
 */
package com.teldelix.trans.Receipts.vc;

public class LABundle_ja extends LABundle {
	private Object[][] strings23 = {
		{"", "Zero not used"},
		{"", "受信中"},
		{"", "ベンダーへ返却"},
		{"", " R E C I E V I N G   -   P R E P A C K S"},
		{"", " R E T U R N   T O   V E N D O R   -   P R E P A C K S"}
	};
	@Override
	protected Object[][] getContents() {
		return strings23;
	}
}
