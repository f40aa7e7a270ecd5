package com.teldelix.cats.GLDepartments.m;

public class LABundle_it extends LABundle {
       
	/**
	 * Row positions must match LABundle, because lookups index this table directly through
	 * getContents. Row 8 lacks the colon used in the other tables.
	 */
	private Object[][] contents = {
        {"", "Zero not used"}, 					// LAString(0)
        {"", "Dipartimenti Registro Contabilità"}, 	// LAString(1)
        {"", "Numero Dipartimento:"},		    	// LAString(2)
        {"","Numero Dipartimento"}, 			// LAString(3)
        {"", "Abbreviazione:"}, 			        // LAString(4)
        {"", "Abbreviazione Dipartimento Registro Contabilità"}, // LAString(5)
        {"", "Dipartimento:"},  			        // LAString(6)
        {"", "Nome Dipartimento Registro Contabilità"},  // LAString(7)
        {"", "Note"},  			            // LAString(8)
        {"", "Note su Dipartimento"},     // LAString(9)
        {"", "Devi inserire solo cifre per un numero."},     // LAString(10)
		{"", "Il numero è troppo breve"},     // LAString(11)
		{"", "Il numero è troppo lungo"}  // LAString(12)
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
