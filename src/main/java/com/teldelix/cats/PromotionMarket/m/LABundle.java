/*
 * Holds the promotion market catalog's label texts as indexed rows and serves them by row index
 * through two static lookups. The bundle for the bundle locale is loaded once, when the class
 * initializes. Both lookups read that bundle's getContents, so a locale subclass's table takes the
 * place of this default one.
 */
package com.teldelix.cats.PromotionMarket.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Localized strings for the promotion market catalog.
 */
public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.cats.PromotionMarket.m.";
    /**
     * Resolved at class initialization with the standard ResourceBundle naming, so a matching
     * locale class such as LABundle_de can be picked; the cast requires the result to be this
     * class or a subclass.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
    /**
     * Row 0 is a placeholder, so usable indexes run 1 to 8, and the lookups read only column 1,
     * the text.
     */
    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", "Code:"},
        {"", "Promotion Market Code"},
        {"", "Name:"},
        {"", "Promotion Market Name"},
        {"", "Notes:"},
        {"", "Notes about the Promotion Market"},
        {"", "Promotion Market Catalog"},
        {"", "There is at least one vendor that refers to this vendor region."},
    };
    

    /**
     * Falls back to defaultStr when the index is 0 or below, lies past the last row, or names an
     * empty text; for example, index 9 against these nine rows gives defaultStr.
     */
    public static String getLAString(String defaultStr, int index) {
        if (index > 0) {
            if (bundle.getContents().length > index) {
                if (((String) (bundle.getContents()[index][1])).length() > 0) {
                    return (String) (bundle.getContents()[index][1]);
                } else {
                    return defaultStr;
                }
            } else {
                return defaultStr;
            }
        } else {
            return defaultStr;
        }
    }


    /**
     * Runs the same three checks but returns a marker naming the check that failed: (3) for an
     * index that is too low, (2) for one past the end, and (1) for empty text.
     */
    public static String getLAString(int index) {
        if (index > 0) {
            if (bundle.getContents().length > index) {
                if (((String) (bundle.getContents()[index][1])).length() > 0) {
                    return (String) (bundle.getContents()[index][1]);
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
}
