/*
 * Italian rows for the States catalog.
 */
package com.teldelix.cats.States.m;

public class LABundle_it extends LABundle {        
    
    private Object[][] contentsIt = {
        {"","Zero not used"}, // 0
        {"","Paese:"}, // 1
        {"","Stato del Paese"}, // 2
    	{"", "Stato:"}, // 3
		{"", "Stato"}, // 4
		{"","Stato del Paese"}, // 5
		{"","Stati"},  // 6
		{"","Paese"},  // 7
		{"","Abbreviation:"},  // 8
		{"","State Abbreviation"},  // 9
		{"","Zona Tassazione:"}, // 10
		{"","Zona Tassazione cui si applica questa tassa"}, // 11
		{"","Zona Tassazione"}  // 12
		};
		
    @Override
    protected Object[][] getContents() {
        // The catalog reads rows 1 to 12, so with a shorter array getLAString(int) returns an
        // error marker for the missing rows.
        return contentsIt;
    }

}
