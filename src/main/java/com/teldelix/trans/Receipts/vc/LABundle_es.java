/*
 * Spanish row table returned by getContents instead of the base one; rows must keep LABundle's
 * order since callers look them up by index.
 */
package com.teldelix.trans.Receipts.vc;

public class LABundle_es extends LABundle {
	private Object[][] strings21 = {
		{"", "Zero not used"},
		{"", " R E C E P C I O N "},
		{"", " D E V O L U C I O N   A L   P R O V E E D O R"},
		{"", "R E C E P C I O N   -   P R E P A C K S"},
		{"", " D E V O L U C I O N   A   P R O V E D O R   -   P R E P A C K S"}
	};
	@Override
	protected Object[][] getContents() {
		return strings21;
	}
}
