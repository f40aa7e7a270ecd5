/*
 * Italian rows for the Slip Types catalog.
 */
package com.teldelix.cats.SlipTypes.m;

/**
 * 
 * General Translated Messages Bundle
 */ 

public class LABundle_it extends LABundle {        
    
    private Object[][] contentsIt = {
        {"","Zero not used"}, // 0
        {"","Tipi Documento Scambio"}, // 1
    	{"", "ID"}, // 2
		{"", "Numero ID documento scambio"}, // 3
		{"", "Tipo Documento Scambio:"}, // 4
		{"", "Il tipo di documento scambio"}, // 5
		{"","Catalogo Documenti Scambio"}  // 6
		};
		
    @Override
    protected Object[][] getContents() {
        // If a row is missing or its text is empty, getLAString(int) returns an error marker
        // instead of a label.
        return contentsIt;
    }

}
