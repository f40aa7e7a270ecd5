package com.teldelix.cats.SlipTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Locale-specific bundle. This contains English content, and has extending classes for other
 * locales.  When displaying locale-specific strings, the bundle for the current locale is loaded
 * on runtime to display non-English messages.
 */

public class LABundle extends ContentsBundle {               

    /**
     * This must stay declared above bundle. Static fields initialize in textual order, so bundle
     * can read packageName only because it is set first.
     */
    public static String packageName = "com.teldelix.cats.SlipTypes.m.";
    
    // accessor method to get Strings by key int, with a default label
    public static String getLAString(String defaultLabel, int key) {
        /**
         * If there is a translated label for this key, and the translated label isn't zero-length, return
         * the translated label.  Otherwise, return the default label.
         */

        if (key > 0) {
            // Keys index rows by position, and row 0 is never returned. Example: with 7 rows, keys
            // 1 to 6 resolve, while key 7 or key 0 gives defaultLabel.
            if (bundle.getContents().length > key){
                if(((String) bundle.getContents()[key][1]).length() > 0) {
                    return (String) bundle.getContents()[key][1];
                } else {
                    return defaultLabel;
                }
            } else {
                return defaultLabel;
            }
        } else {
            return defaultLabel;
        }
    }

    // accessor method to get Strings by key int
    public static String getLAString(int key) {
        /**
         * If there is a translated label for this key, and the translated label isn't zero-length, return
         * the translated label.  Otherwise, return an error message.
         */

        if (key > 0) {
            // Same lookup, but failures return a marker: ERROR(1) for an empty label, ERROR(2) for
            // a key past the last row, ERROR(3) for a key of zero or below.
            if (bundle.getContents().length > key){
                if(((String) bundle.getContents()[key][1]).length() > 0) {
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

    /**
     * Loaded once, when the class initializes, with the locale at that moment. The cast requires
     * every locale class found to extend LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
    
    // the base content for this bundle, specifically the English content
    @Override
    protected Object[][] getContents() {
        return contentsEn;
    }
    
    /**
     * Row position is the key. Each locale subclass must keep the same rows in the same places,
     * and a shorter array makes higher keys fall back.
     */
    private Object[][] contentsEn = {
        {"","Zero not used"}, // 0
        {"","Slip Types"}, // 1
    	{"", "ID"}, // 2
		{"", "The slip ID number"}, // 3
		{"", "Slip Type:"}, // 4
		{"", "The type of slip"}, // 5
		{"","Slip Types Catalog"}  // 6
		};
}
