/*
 * Holds the same eleven rows as the default slip text table, row for row, so lookups through this
 * table give the default wording.
 */
package com.teldelix.trans.OutSlips.vc;

public class LABundle_ja extends LABundle{
	
	private Object[][] contents = {
		{ "" , "Zero not used" },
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
	// Returns the field directly, so callers share one array.
	return contents;
	}
}
