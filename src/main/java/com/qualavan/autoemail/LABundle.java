/*
 * Supplies localized interface strings by item number. The static bundle is loaded once, at class
 * initialization, through ResourceBundle.getBundle for the locale returned by
 * ContentsBundle.getDefaultLocale. Both lookup methods read bundle.getContents(), which each
 * language subclass overrides, so the table for the chosen locale answers.
 */
package com.qualavan.autoemail;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * This is the class for LATTE language resources.  LATTE uses the 
 * Java getBundle method to pick the subclass for the current locale.
 * This class serves as the default language. Other language classes
 * are in files named LABundle_ja, LABundle_de, etc.
 */
public class LABundle extends ContentsBundle {
    /**
     * Prefix for the bundle base name, which becomes "com.qualavan.autoemail.LABundle".
     */
    public static String packageName = "com.qualavan.autoemail.";
    private static LABundle bundle = (LABundle)ResourceBundle.
                                                   getBundle(
                                 LABundle.packageName+"LABundle",
                                 ContentsBundle.getDefaultLocale());

    /**
     * The row index is the item number, and column 1 holds the text. Row 0 is never returned,
     * because lookups require item > 0.
     */
    private Object[][] contents = {
        {"", "Zero not used"},               // 0
        {"", "From:"},                       // 1
        {"", "To:"},                         // 2
        {"", "Subject:"},                    // 3
        {"", "Send"},                        // 4
        {"", "XpertMail (tm)"},              // 5
        {"", "Cancel"},                      // 6
        {"", "Attachments:"},                // 7
    };

    /**
     * Returns defString instead of an error marker. For example, item 8 against these 8 rows fails
     * the length check and yields defString.
     */
    public static String getLAString(String defString, int item) {
        if (item > 0) {
            if (bundle.getContents().length > item) {
                if (((String)bundle.getContents()[item][1]).length() > 0) {
                    return (String)bundle.getContents()[item][1];
                } else {
                    return defString;
                }
            } else {
                return defString;
            }
        } else {
            return defString;
        }
    }

    /**
     * Each failure returns its own marker: ERROR(3) for item <= 0, ERROR(2) for an item past the
     * last row, and ERROR(1) for empty text. For example, item 7 returns "Attachments:".
     */
    public static String getLAString(int item) {
        if (item > 0) {
            if (bundle.getContents().length > item) {
                if (((String)bundle.getContents()[item][1]).length() > 0) { 
                    return (String)bundle.getContents()[item][1];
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

    protected Object[][] getContents() { return contents; }
}
