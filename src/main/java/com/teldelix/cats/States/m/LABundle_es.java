/*
 * Spanish rows for the States catalog.
 */
package com.teldelix.cats.States.m;

public class LABundle_es extends LABundle {        
    
    private Object[][] contentsEs = {
        {"","Zero not used"}, // 0
        {"","Pais"}, // 1
        {"","Pais en el que esta el Estado"}, // 2
    	{"", "Estado:"}, // 3
		{"", "Estado"}, // 4
		{"","Pais en el que esta el Estado"}, // 5
		{"","Estados"},  // 6
		{"","Pais"},  // 7
		{"","Abreviatura:"},  // 8
		{"","Abreviatura Estado"},  // 9
		{"","Zona Impuestos"}, // 10
		{"","Zona de Impuestos al que aplica este impuesto"}, // 11
		{"","Zona Impuestos"}  // 12
		};
		
    @Override
    protected Object[][] getContents() {
        // getLAString(int) takes column 1 of the requested row, so all 13 rows must stay in this
        // order; row 0 is never returned because keys must be above zero.
        return contentsEs;
    }

}
