package com.teldelix.cats.States.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {               

    /**
     * This must stay declared above bundle, because static fields initialize in textual order and
     * bundle reads packageName.
     */
    public static String packageName = "com.teldelix.cats.States.m.";
    
    // accessor method to get Strings by key int, with a default label
    public static String getLAString(String defaultLabel, int key) {
        /**
         * If there is a translated label for this key, and the translated label isn't zero-length, return
         * the translated label.  Otherwise, return the default label.
         */

        if (key > 0) {
            // Keys index rows by position, and row 0 is never returned. Example: with 13 rows,
            // keys 1 to 12 resolve, while key 13 or key 0 gives defaultLabel.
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
            // Failures return a marker instead: ERROR(1) for an empty label, ERROR(2) for a key
            // past the last row, ERROR(3) for a key of zero or below.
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
     * Loaded once, at class initialization, with the locale of that moment. Every locale class
     * found must extend LABundle for the cast.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
    
    // the base content for this bundle, specifically the English content
    @Override
    protected Object[][] getContents() {
        return contentsEn;
    }
    
    /**
     * Each locale subclass must keep these thirteen rows in the same positions, since callers pass
     * row indices as keys.
     */
    private Object[][] contentsEn = {
        {"","Zero not used"}, // 0
        {"","Country:"}, // 1
        {"","Country the State is in"}, // 2
    	{"", "State:"}, // 3
		{"", "State"}, // 4
		{"", "Country State is in"}, // 5
		{"","States"},  // 6
		{"","Country"},  // 7
		{"","Abbreviation:"},  // 8
		{"","State Abbreviation"},  // 9
		{"","Tax Zone:"}, // 10
		{"","Tax Zone this tax will apply to"}, // 11
		{"","Tax Zone"}  // 12
		};
}
