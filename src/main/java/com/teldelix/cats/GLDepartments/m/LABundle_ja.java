package com.teldelix.cats.GLDepartments.m;

public class LABundle_ja extends LABundle {
       

	/**
	 * Only rows 6 and 8 are translated; the other rows keep their English text. Row order must
	 * match LABundle, because lookups index this table directly.
	 */
	private Object[][] contents = {
        {"", "Zero not used"}, 					// LAString(0)
        {"", "General Ledger Departments"}, 	// LAString(1)
        {"", "Department Number:"},		    	// LAString(2)
        {"","Department Number"}, 			// LAString(3)
        {"", "Abreviation:"}, 			        // LAString(4)
        {"", "General Ledger Department Abreviation"}, // LAString(5)
		{"", "部門:"},						// LAString(6)
		{"", "General Ledger Department Name"}, // LAString(7)
		{"", "注釈："},						// LAString(8)
		{"", "Notes about the Department"},      // LAString(9)
        {"", "You must enter only digits for a number."},     // LAString(10)
		{"", "The number is too short"},     // LAString(11)
		{"", "The number is too long"}  // LAString(12)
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
