/*
 * Spanish rows for the Slip Types catalog.
 */
package com.teldelix.cats.SlipTypes.m;

/**
 * 
 * General Translated Messages Bundle
 */ 

public class LABundle_es extends LABundle {        
    
    private Object[][] contentsEs = {
        {"","Zero not used"}, // 0
        {"","Tipos de Hojas"}, // 1
    	{"", "ID"}, // 2
		{"", "Numero ID de la Hoja"}, // 3
		{"", "Tipo Hoja"}, // 4
		{"", "El tipo de hoja"}, // 5
		{"","Catalogo Tipos Hojas"}  // 6
		};
		
    @Override
    protected Object[][] getContents() {
        // The rows must stay in the base bundle's order, since SlipTypesCatalog asks for rows 1 to
        // 6 by number.
        return contentsEs;
    }

}
