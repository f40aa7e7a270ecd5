/*
 * Holds the cost-adjustment labels as a table ordered by position and serves them by integer
 * index. One static bundle is loaded for the class through ResourceBundle.getBundle, with the
 * control from getControl(). Both getLAString methods read column 1 of whatever table that
 * bundle's getContents returns. The suffixed subclasses change only that table, so the same index
 * gives the same label in another language.
 */
package com.teldelix.docs.CostAdjusts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Prefix joined with "LABundle" to form the bundle base name. It must stay above bundle,
     * because static fields are initialized in textual order and bundle reads it.
     */
    public static String packageName = "com.teldelix.docs.CostAdjusts.m.";
    /**
     * Loaded once, when the class is initialized, and never reassigned afterwards. If the loaded
     * bundle is not an LABundle, the cast fails during class initialization.
     */
    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(LABundle.packageName +
        "LABundle", getControl());

    /**
     * Default table of 72 rows with indexes 0 to 71. Only column 1, the label text, is read by
     * getLAString, and the first column is never consulted. Rows 0 and 34 hold placeholder text.
     */
    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", "No."},
        {"", "Adjust number"},
        {"", "Mod-Date"},
        {"", "Date last modified"},
        {"", "Store:"},
        {"", "Store making costAdjust"},
        {"", "Station:"},
        {"", "Station making Adjust"},
        {"", "Date:"},
        {"", "Adjust date"},
        {"", "ID:"},
        {"", "Employees ID Number"},
        {"", "Notes:"},
        {"", "Notes about the Adjust"},
        {"", "Num. Items"},
        {"", "Number of Items on costAdjust"},
        {"", "Old Cost:"},
        {"", "Total Old Cost"},
        {"", "New Cost:"},
        {"", "Total New Cost"},
        {"", "Cost Change:"},
        {"", "Amount Cost Changed"},
        {"", "Number #:"},
        {"", "Employee Number:"},
        {"", "Item No."},
        {"", "Item's Number"},
        {"", "Adjust_ID"},
        {"", "Document Number"},
        {"", "Line no."},
        {"", "Line number"},
        {"", "Number"},
        {"", "Number scanned"},
        {"", "Style"},
        {"", "Zero not used"},
        {"", "Purchase Desc."},
        {"", "Color"},
        {"", "Item's color"},
        {"", "Size"},
        {"", "Size of Item"},
        {"", "Sec. Size"},
        {"", "Second Size of Item"},
        {"", "Qty"},
        {"", "Quantity"},
        {"", "Old Cost"},
        {"", "Old cost for Item"},
        {"", "Old Ext. Cost "},
        {"", "Old Extended net cost for Item(s)"},
        {"", "New Cost"},
        {"", "New cost for Item"},
        {"", "New Ext. Cost "},
        {"", "New Extended net cost for Item(s)"},
        {"", "Cost change "},
        {"", "Cost change for the Item"},
        {"", " C O S T    A D J U S T M E N T "},
        {"", "Employee"},
        {"", "Product"},
        {"", "Form"},
        {"", "Concen."},
        {"", "Package"},
        {"", "Number scanned"},
        {"", "Size of Item"},
        {"", "Second Size of Item"},
        {"", "Brand"},
        {"", "Code"},
        {"", "Item Code"},
        {"", "Descrip."},
        {"", "Non unique item description"},
        {"", "Manuf. #"},
        {"", "The manufacturers number"},
        {"", "Option 1"},
        {"", "Option 2"}
    };

    // Entry 0 is a placeholder, so valid indexes start at 1.
    public static String getLAString(String defaultText,int type) {
        // Falls back to the caller's text. With the default table, type 2 returns "Adjust number".
        // Type 0, a negative type, type 72 or a row with empty text all return defaultText
        // unchanged.
        String result = defaultText;
        if (type > 0) {
            if (bundle.getContents().length > type) {
                // A null in column 1 throws NullPointerException and a non-String value throws
                // ClassCastException; neither is caught here.
                if (((String) bundle.getContents()[type][1]).
                    length() > 0) {
                    result = (String) bundle.getContents()[type][1];
                }
            }

        };

        return result;
    }

    /**
     * Same lookup without a fallback. Each failure returns a distinct marker string that tells
     * which check failed.
     */
    public static String getLAString(int type) {
        // Returned when type is 0 or negative, because the outer test is then skipped.
        String result = "LAString:ERROR(3)";
        if (type > 0) {
            if (bundle.getContents().length > type) {
                if (((String) bundle.getContents()[type][1]).
                    length() > 0) {
                    result = (String) bundle.getContents()[type][1];
                } else {
                    // The row exists, but its text is empty.
                    result = "LAString:ERROR(1)";
                }
            } else {
                // type is past the last row, for example 72 or more with the 72-row default table.
                result = "LAString:ERROR(2)";
            }
        };

        return result;
    }

    /**
     * Subclasses override this to supply their own table, and both getLAString methods read
     * through it. Each subclass table must keep this table's row order for an index to name the
     * same label in every language.
     */
    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
}
