/*
 * Holds an eleven-row text table for the slip screens, laid out like the default one, with German
 * wording in a few rows and English in the rest.
 */
package com.teldelix.trans.OutSlips.vc;

public class LABundle_de extends LABundle{
	
	private Object[][] contents = {
		{ "" , "Zero not used" },
		{ "" , "Optionen" },				//1
		{ "" , "Option Eins, Option Zwei, Option Drei" },	//2

		{ "" , "Out Slip " },			//3
		{ "" , "In Slip " },			//4
		{ "" , "Fehler Nummer" },			//5
		{ "" , "Correct a Transfer Slip" },	//6
		{ "" , "There is no such slip." },	//7

		{ "" , " O U T   S L I P S" },	//8
		{ "" , " O U T   S L I P S   -   P R E P A C K S" },//9
		{ "" , " P R E P A C K   C O R R E C T I O N   S L I P" },	//10
	
};

@Override
protected Object[][] getContents() {
	// Returns the same array on every call rather than a new one.
	return contents;
	}
}
