/*
 * Supplies the promotion distribution strings by position. A static bundle is loaded once through
 * ResourceBundle, which chooses a LABundle_<language> subclass that matches the default locale, or
 * this class when none matches. The getLAString methods read column 1 of that bundle's getContents
 * table at an index and fall back when the index is 0, out of range, or holds empty text.
 */
package com.teldelix.cats.PromotionDistribution.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.PromotionDistribution.m.";
    /**
     * Runs when the class is first used; the cast holds because every locale variant extends
     * LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getDefaultLocale());

    /**
     * Returns the stored text only when 0 < key < row count and the text is non-empty. With the
     * nine-row tables, key 8 gives row 8, while key 0 or key 9 gives defaultString.
     */
    public static String getLAString(String defaultString, int key) {
        if (key > 0) {
            if (bundle.getContents().length > key) {
                if (((String) bundle.getContents()[key][1]).length() > 0) {
                    return (String) bundle.getContents()[key][1];
                } else {
                    return defaultString;
                }
            } else {
                return defaultString;
            }
        } else {
            return defaultString;
        }
    }

    /**
     * Uses the same checks as the two-argument version but returns a marker for each failure:
     * ERROR(3) when key <= 0, ERROR(2) when key reaches the row count, ERROR(1) for empty text.
     */
    public static String getLAString(int key) {
        if (key > 0) {
            if (bundle.getContents().length > key) {
                if (((String) bundle.getContents()[key][1]).length() > 0) {
                    return (String) bundle.getContents()[key][1];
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

    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
    /**
     * Row 0 is a placeholder because keys below 1 are rejected; column 0 is never read, so
     * position alone identifies each string.
     */
    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", "Code:"},
        {"", "Promotion Distribution Code"},
        {"", "Name:"},
        {"", "Name of the promotion distribution"},
        {"", "Notes:"},
        {"", "Notes about the promotion distribution"},
        {"", "Promotion Distribution Catalog"},
        {"", "There is at least one vendor that refers to this vendor region."},
    };
}
