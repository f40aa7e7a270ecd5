package com.teldelix.cats.GLDepartments.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Lookup is by row position, not key, so keys stay empty and row 0 is a placeholder.
 */
public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.cats.GLDepartments.m.";

    /**
     * Loaded once at class initialization. ResourceBundle may return a locale subclass, and that
     * subclass's table then serves every lookup.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", getDefaultLocale());
    /**
     * Callers index rows by position. Add new rows at the end, here and at the same position in
     * every locale subclass.
     */
    private Object[][] contents = {
        {"", "Zero not used"}, 					// LAString(0)
        {"", "General Ledger Departments"}, 	// LAString(1)
        {"", "Department Number:"},		    	// LAString(2)
        {"","Department Number"}, 			// LAString(3)
        {"", "Abreviation:"}, 			        // LAString(4)
        {"", "General Ledger Department Abreviation"}, // LAString(5)
        {"", "Department:"},  			        // LAString(6)
        {"", "General Ledger Department Name"},  // LAString(7)
        {"", "Notes:"},  			            // LAString(8)
        {"", "Notes about the Department"},     // LAString(9)
        {"", "You must enter only digits for a number."},     // LAString(10)
        {"", "The number is too short"},     // LAString(11)
        {"", "The number is too long"}  // LAString(12)
                     };
    
    
    /**
     * Returns defaultString when i <= 0, when i is past the table's end, or when the entry is empty.
     */
    public static String getLAString(String defaultString, int i) {
        if (i > 0) {
            if (bundle.getContents().length > i) {
                if (((String)(bundle.getContents())[i][1]).length() > 0) {
                    return (String)(bundle.getContents())[i][1];
                } else {
                    return defaultString;
					}
            }
			else
			    return defaultString;
        }
        return defaultString;
    }
    
    /**
     * The error markers distinguish the cases: (1) empty entry, (2) index past the table's end,
     * (3) i <= 0.
     */
    public static String getLAString(int i) {
        if (i > 0) {
            if (bundle.getContents().length > i) {
                if (((String)(bundle.getContents())[i][1]).length() > 0) {
                    return (String)(bundle.getContents())[i][1];
                } else {
                    return "LAString:ERROR(1)";
                }
            }
            else
                return "LAString:ERROR(2)";
        }
        return "LAString:ERROR(3)";
    }
    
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
