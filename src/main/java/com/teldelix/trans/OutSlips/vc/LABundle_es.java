/*
 * Gives Spanish wording for every message row of the slip screens, keeping the default table's
 * eleven-row layout so the numbered lookups still line up.
 */
package com.teldelix.trans.OutSlips.vc;

public class LABundle_es extends LABundle{
	
	private Object[][] contents = {
		{ "" , "Zero not used" },
		{ "" , "Opciones" },				//1
		{ "" , "Opcion Uno, Opcion Dos, Opcion Tres" },	//2

		{ "" , "Hoja Salida" },			//3
		{ "" , "Hoja Entrada" },			//4
		{ "" , "Numero Hoja" },			//5
		{ "" , "Corregir una Hoja Traspaso" },	//6
		{ "" , "No existe tal hoja" },	//7

		{ "" , " H O J A S   D E   S A L I D A" },	//8
		{ "" , " H O J A S   D E   S A L I D A   -   P R E P A C K S" },//9
		{ "" , " H O J A   C O R R E C T I V A   P R E P A C K S" },	//10
	
};

/**
 * Hands back the field directly, so the table is shared by all callers.
 */
@Override
protected Object[][] getContents() {
	return contents;
	}
}
