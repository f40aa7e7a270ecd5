/*
 * Supplies the default text table for the slip screens, one row per message, numbered by the
 * trailing comments that match the indexes passed to LABundle.getLAString.
 */
package com.teldelix.trans.OutSlips.vc;

public class DefaultSlipBundle extends LABundle{
	
	private Object[][] contents = {{ "" , "Zero not used" },
		{ "" , "Options" },				//1
		{ "" , "Option One, Option Two, Option Three" },	//2

		{ "" , "Out Slip " },			//3
		{ "" , "In Slip " },			//4
		{ "" , "Slip Number " },			//5
		{ "" , "Correct a Transfer Slip" },	//6
		{ "" , "There is no such slip." },	//7

		{ "" , "出荷伝票" },	//8
		{ "" , " O U T   S L I P S   -   P R E P A C K S" },//9
		{ "" , " P R E P A C K   C O R R E C T I O N   S L I P" },	//10
	
};

@Override
protected Object[][] getContents() {
	// Returns the field itself, so every caller shares this one array.
	return contents;
	}
}
