/*
 * Supplies the catalog's localized strings. A single instance is loaded once, when the class
 * loads, through ResourceBundle for this package's LABundle base name and getBundleLocale(), so a
 * locale subclass such as LABundle_de is picked when it matches. Lookups index the loaded table by
 * number, with slot 0 unused, and return the second element of that row.
 */
package com.teldelix.cats.EmpDiscounts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    private static LABundle instance;
    public static  String   packageName = "com.teldelix.cats.EmpDiscounts.m.";
    
    /**
     * Falls back to replace when n is 0 or less, past the end of the table, or names an empty
     * entry. With the eleven-row tables, getLAString("x", 11) returns "x".
     */
    public static String getLAString(String replace, int n) {
        if (n > 0) {
            if (instance.getContents().length > n) {
                if (((String)instance.getContents()[n][1]).length() > 0) {
                    return (String)instance.getContents()[n][1];
                }
                return replace;
            }
            return replace;
        }
        return replace;
    }
    
    static {
        // Runs before any lookup, so instance is set for the static methods.
        LABundle.instance = (LABundle)ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());
    }
    
    /**
     * Slot use by the catalog: 1 field title, 2–3 percent column, 4–5 group column, 6–7 department
     * column, 8 panel title, 9–10 block titles.
     */
    private Object[][] contents = { { "", "Zero not used" }, { "", "Employees Discounts Catalog" }, { "", "Discount %" }, { "", "Maximum discount for this department by this group" }, { "", "Discount Group:" }, { "", "Name of Employee Discount Group" }, { "", "Department:" }, { "", "Name of Department" }, { "", "Employee Discounts Catalog" }, { "", "Discount Group" }, { "", "Department" } };
    
    /**
     * Error text tells the cases apart: (1) empty entry, (2) index past the end, (3) n of 0 or
     * less, so getLAString(0) gives "LAString:ERROR(3)".
     */
    public static String getLAString(int n) {
        if (n > 0) {
            if (instance.getContents().length > n) {
                if (((String)instance.getContents()[n][1]).length() > 0) {
                    return (String)instance.getContents()[n][1];
                }
                return "LAString:ERROR(1)";
            }
            return "LAString:ERROR(2)";
        }
        return "LAString:ERROR(3)";
    }
    
    /**
     * Subclasses override this; the static lookups call it on instance, so the loaded locale's
     * table answers.
     */
    @Override
    protected Object[][] getContents() {
        return this.contents;
    }
    
}
