/*
 * Resolves numbered captions and tooltips for the taxes screen in the active locale. One static
 * bundle is fetched at class initialisation. ResourceBundle.getBundle returns a locale-named
 * subclass such as LABundle_it, or this class as the fallback. Both getLAString methods return
 * column 1 of that bundle's row for the code.
 */
package com.teldelix.cats.Taxes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.Taxes.m.";

    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

    /**
     * Returns the row's text when code is above zero, below the row count and points at non-empty
     * text; otherwise it returns message. In the default rows, code 14 gives "General Ledger
     * Account", while code 15 or 0 gives message.
     */
    public static String getLAString(String message, int code) {
        if (code > 0) {
            if (bundle.getContents().length > code) {
                if (((String) (bundle.getContents())[code][1]).length() > 0) {
                    return (String) (bundle.getContents())[code][1];
                } else {
                    return message;
                }
            } else {
                return message;
            }
        } else {
            return message;
        }
    }

    /**
     * Uses the same three checks but reports failures with fixed markers: ERROR(3) for code 0 or
     * less, ERROR(2) when code reaches the fifteen rows (15 or more), and ERROR(1) for empty text.
     */
    public static String getLAString(int code) {
        if (code > 0) {
            if (bundle.getContents().length > code) {
                if (((String) (bundle.getContents())[code][1]).length() > 0) {
                    return (String) (bundle.getContents())[code][1];
                } else {
                    return "LAString:ERROR(1)";
                }
            } else {
                return "LAString:ERROR(2)";
            }
        } else {
            return "LAString:ERROR(3)";
        }

    }

    /**
     * A row's position is its code, and only column 1 is read. Row 0 is never returned, because
     * each lookup requires a code greater than zero.
     */
    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", "Taxes Catalog"},
        {"", "Tax %"},
        {"", "Percentage of tax on this Tax Type in this Tax Zone"},
        {"", "Tax Type:"},
        {"", "Type of Tax this tax will apply to"},
        {"", "Tax Zone:"},
        {"", "Tax Zone this tax will apply to"},
        {"", "Tax Type"},
        {"", "Tax Zone"},
        {"", "Account Number:"},
        {"", "General Ledger Account Number"},
        {"", "Account:"},
        {"", "General Ledger Account Name"},
        {"", "General Ledger Account"}
    };

    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
}
