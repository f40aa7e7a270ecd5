/*
 * English rows for the Slip Types catalog.
 */
package com.teldelix.cats.SlipTypes.m;

/**
 * 
 * General Translated Messages Bundle
 */ 

public class LABundle_en extends LABundle {        
    
    private Object[][] contents = {
        {"","Zero not used"}, // 0
        {"","Slip Types"}, // 1
    	{"", "ID"}, // 2
		{"", "The slip ID number"}, // 3
		{"", "Slip Type:"}, // 4
		{"", "The type of slip"}, // 5
		{"","Slip Types Catalog"}  // 6
		};
		
    @Override
    protected Object[][] getContents() {
        // getLAString reads column 1 by row number: rows 1 to 6 give the title, field labels,
        // descriptions and panel title.
        return contents;
    }

}
