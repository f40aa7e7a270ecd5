package com.teldelix.docs.Adjusts.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

////////////////// WARNING -- AdjustBundle and LABundle must be kept in sync //////////////////

public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.docs.Adjusts.vc.";
    private static LABundle bundleInstance = (LABundle) ResourceBundle.getBundle ( packageName + "LABundle", defaultLocale());

    private Object[][] strings = {


// ************************************************* OBJECT TITLES/HEADINGS *********************************************************

{"", "Zero not used" },        // index 0 is never looked up

{"", " A D J U S T M E N T" },                // [1]

{"", " A D J U S T M E N T   -   P R E P A C K S" },           // [2]

{"", " P R E P A C K   B R E A K" },       // [3]

    };

    /**
     * getLAString - Get a localized string from this bundle
     *
     * @param   alt text returned when no localized string is available
     * @param   sn  number of the text to be localized
     *
     * @return  the localized string if available otherwise, the string passed in
     */
    public static String getLAString( String alt, int sn ){
        if (sn > 0) {
            if (bundleInstance.getContents().length > sn){
                if (((String)bundleInstance.getContents()[sn][1]).length() > 0) {
                    return (String)bundleInstance.getContents()[sn][1];
                } else {
                    return alt;               // No localized string found
                }
            } else {
                return alt;            // No localized string found
            }
        } else {
            return alt;               // No localized string found
        }
    }

    /**
     * getLAString - Get a localized string from this bundle
     *
     * @param   sn number of the text to be localized
     *
     * @return  the localized string if available otherwise, an "LAString:ERROR(n)" marker
     */
    public static String getLAString( int sn )
    {
        if (sn > 0) {
            if (bundleInstance.getContents().length > sn){
                if (((String)bundleInstance.getContents()[sn][1]).length() > 0) {
                    return (String)bundleInstance.getContents()[sn][1];
                } else {
                    return "LAString:ERROR(1)";               // empty entry
                }
            } else {
                return "LAString:ERROR(2)";            // number out of range
            }
        } else {
            return "LAString:ERROR(3)";               // number not positive
        }
    }


    /**
     * getContents - This is where the actual strings are referenced
     *
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        return strings;
    }
}
