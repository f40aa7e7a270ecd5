/*
 * German rows for the Slip Types catalog.
 */
package com.teldelix.cats.SlipTypes.m;

/**
 * 
 * General Translated Messages Bundle
 */ 

public class LABundle_de extends LABundle {        
    
    private Object[][] contentsDe = {
        {"","Zero not used"}, // 0
        {"","Fehler Arten"}, // 1
    	{"", "ID"}, // 2
		{"", "The slip ID number"}, // 3
		{"", "Fehler Art:"}, // 4
		{"", "The type of slip"}, // 5
		{"","Fehler Arten Katalog"}  // 6
		};
		
    @Override
    protected Object[][] getContents() {
        // When this locale's bundle is loaded, getContents hands back these rows in place of the
        // English base rows.
        return contentsDe;
    }

}
