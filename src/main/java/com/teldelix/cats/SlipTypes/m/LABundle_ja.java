/*
 * Japanese-locale rows for the Slip Types catalog.
 */
package com.teldelix.cats.SlipTypes.m;

/**
 * 
 * General Translated Messages Bundle
 */ 

public class LABundle_ja extends LABundle {        
    
    private Object[][] contentsJa = {
        {"","Zero not used"}, // 0
        {"","Slip Types"}, // 1
    	{"", "ID"}, // 2
		{"", "The slip ID number"}, // 3
		{"", "Slip Type:"}, // 4
		{"", "The type of slip"}, // 5
		{"", "Slip Types Catalog"} // 6
		};
		
    @Override
    protected Object[][] getContents() {
        // These rows hold the same text as the English rows, so the catalog shows English labels
        // under this bundle.
        return contentsJa;
    }

}
