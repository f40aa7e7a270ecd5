/*
 * Maps numeric codes to the tax zone screen's captions and tooltips for the current locale. The
 * static bundle is loaded once, when the class initialises. ResourceBundle.getBundle picks the
 * class named for the locale, such as LABundle_es, or falls back to this one. Both getLAString
 * methods read column 1 of that bundle's row for the code.
 */
package com.teldelix.cats.TaxZones.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.TaxZones.m.";

    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

    /**
     * Falls back to message when code is zero or less, when code is not below the row count, or
     * when the row's text is empty. In the default rows, code 7 gives "Tax Zones" and code 13
     * gives message.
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
     * Applies the same checks but returns a marker instead of a fallback: ERROR(3) for code 0 or
     * less, ERROR(2) for a code at or past the row count (13 here), and ERROR(1) for empty text.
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
     * The row index is the code, and column 0 is never read. Row 0 is never returned, because both
     * lookups need a code above zero.
     */
    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", "Tax Zone:"},
        {"", "Name of Tax Zone"},
        {"", "VAT:"},
        {"", "Check if tax in this zone is VAT"},
        {"", "Notes:"},
        {"", "Notes about the Tax Zone"},
        {"", "Tax Zones"},
        {"", "ID:"},
        {"", "ID of Tax Zone"},
        {"", "Check if tax in this zone is Value Added Tax"},
        {"", "Round Up:"},
        {"", "Check if this rounded up to the nearest cent"}
    };

    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
}
