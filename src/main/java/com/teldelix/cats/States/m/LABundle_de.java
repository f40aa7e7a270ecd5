/*
 * German rows for the States catalog, looked up by row number.
 */
package com.teldelix.cats.States.m;

public class LABundle_de extends LABundle {        
    
    private Object[][] contentsDe = {
        {"","Zero not used"}, // 0
        {"","Land:"}, // 1
        {"","Land der Staat ist in"}, // 2
    	{"", "State:"}, // 3
		{"", "State"}, // 4
		{"", "Land Staat ist in"}, // 5
		{"","States"},  // 6
		{"","Land"},  // 7
		{"","Abbreviation:"},  // 8
		{"","State Abbreviation"},  // 9
		{"","Gebühr Zone"}, // 10
		{"","Tax Zone this tax will apply to"}, // 11
		{"","Gebühr Zone"}  // 12
		};
		
    @Override
    protected Object[][] getContents() {
        // Rows 1 to 5 and 8 to 11 label and describe fields, row 6 is the panel title, and rows 7
        // and 12 name the Country and Tax Zone tabs.
        return contentsDe;
    }

}
