/*
 * Provides Italian wording for slip rows 1 to 8 and English for the prepack titles in rows 9 and
 * 10, in the default table's eleven-row order.
 */
package com.teldelix.trans.OutSlips.vc;

public class LABundle_it extends LABundle{
	
	private Object[][] contents = {{ "" , "Zero not used" },
		{ "" , "Opzioni" },				//1
		{ "" , "Opzione Uno, Opzione Due, Opzione Tre" },	//2

		{ "" , "Uscita " },			//3
		{ "" , "Entrate " },			//4
		{ "" , "Numero Documento Scambio " },			//5
		{ "" , "Correggi un Documento Di Scambio" },	//6
		{ "" , "Non c'è nessun slip." },	//7

		{ "" , " U S C I T E" },	//8
		{ "" , " O U T   S L I P S   -   P R E P A C K S" },//9
		{ "" , " P R E P A C K   C O R R E C T I O N   S L I P" },	//10
	
};

@Override
protected Object[][] getContents() {
	// Returns the stored array itself on each call.
	return contents;
	}
}
