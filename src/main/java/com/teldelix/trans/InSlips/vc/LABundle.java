/*
 * Supplies the In Slips window titles by index from the table of whichever bundle class
 * ResourceBundle resolves for the default locale. Index 1 is the plain title and index 2 the
 * prepack title.
 */
package com.teldelix.trans.InSlips.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends com.qualavan.util.ContentsBundle {

    /**
     * Declared above bundle because static fields initialize in order and the bundle name is built
     * from this value.
     */
    public static String packageName = "com.teldelix.trans.InSlips.vc.";

    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
                                            ContentsBundle.getDefaultLocale());

    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", " I N   S L I P S"},
        {"", " I N   S L I P S   -   P R E P A C K S"},
       };

    /**
     * Falls back to defaultString when n is below 1 or at or past the table length (n = 3 on these
     * three rows), or when the text is empty.
     */
    public static String getLAString(String defaultString, int n) {
        String str = "";
        if (n > 0) {
            if (bundle.getContents().length > n) {
                if ( ((String)bundle.getContents()[n][1]).length() > 0) {
                    str = (String)bundle.getContents()[n][1];

                } else str = defaultString;
            } else str = defaultString;
        } else str = defaultString;


        return str;
    }


    /**
     * Returns ERROR(3) for n below 1, ERROR(2) past the end, and ERROR(1) for empty text.
     */
    public static String getLAString(int n) {
        String str = "";
        if (n > 0) {
            if (bundle.getContents().length > n) {
                if ( ((String)bundle.getContents()[n][1]).length() > 0) {
                    str = (String)bundle.getContents()[n][1];

                } else str = "LAString:ERROR(1)";
            } else str = "LAString:ERROR(2)";
        } else str = "LAString:ERROR(3)";


        return str;
    }

    protected Object[][] getContents() {
        return defaultContents;
    }


}
