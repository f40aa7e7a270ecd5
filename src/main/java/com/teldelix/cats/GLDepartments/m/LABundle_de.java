package com.teldelix.cats.GLDepartments.m;

// German

public class LABundle_de extends LABundle {
       
	/**
	 * This replaces the base table through getContents. Rows must keep the base order and count,
	 * because a shorter table makes later indexes fall back or report ERROR(2). Untranslated rows
	 * keep their English text.
	 */
	private Object[][] contents = {
        {"", "Zero not used"}, 					// LAString(0)
        {"", "General Ledger Departments"}, 	// LAString(1)
        {"", "Abteilung Nummer:"},		    	// LAString(2)
        {"","Abteilung Nummer"}, 			// LAString(3)
        {"", "Abkürzung:"}, 			        // LAString(4)
        {"", "General Ledger Department Abreviation"}, // LAString(5)
        {"", "Abteilung:"},  			        // LAString(6)
        {"", "General Ledger Department Name"},  // LAString(7)
        {"", "Notizen:"},  			            // LAString(8)
        {"", "Notizen über die Abteilungen"},     // LAString(9)
        {"", "Sie müssen nur ziffern eingeben für eine nummer."},     // LAString(10)
		{"", "Die nummer ist zu kurz"},     // LAString(11)
		{"", "Die nummer ist zu lang"}  // LAString(12)
    };
    
    /*
     * Returns the contents.  Clients should not modify the object
     * returned by this method.
     *
     * @returns the contents
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
