/*
 * Supplies the localized texts for the client-origins catalog, looked up by index. The static
 * bundle is resolved once, when the class loads, through ResourceBundle.getBundle with
 * getBundleLocale, so a locale subclass replaces the table by overriding getContents. Both
 * getLAString methods read column 1 of the row at the index. They fall back when the index is zero
 * or below, past the end, or the text is empty.
 */
package com.teldelix.cats.ClientOrigins.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.cats.ClientOrigins.m.";
    /**
     * A locale change after class loading is not picked up by this static field.
     */
    private static LABundle bundle = (LABundle)
        ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

    /**
     * Every fallback returns errorString. For example, index 13 against the 13 rows 0 to 12 fails
     * the length check and yields errorString.
     */
    public static String getLAString(String errorString, int index) {
        String x;
        if (index > 0) { 	// zero is not used
            if (bundle.getContents().length> index) {
                 if (((String) bundle.getContents()[index][1]).length()>0) {
                     x=(String)bundle.getContents()[index][1];
                 } else
                     x= errorString;
            } else
                 x= errorString;
        } else     x = errorString;

        return x;
    }

    /**
     * Same lookup with fixed fallbacks: (1) means empty text, (2) an index past the end, and (3)
     * an index of zero or below.
     */
    public static String getLAString(int index) {
        String x;
        if (index > 0) { 	// zero is not used
            if (bundle.getContents().length> index) {
                 if (((String) bundle.getContents()[index][1]).length()>0) {
                     x=(String)bundle.getContents()[index][1];
                 } else
                     x= "LAString:ERROR(1)";
            } else
                 x= "LAString:ERROR(2)";
        } else     x = "LAString:ERROR(3)";

        return x;
    }


    /**
     * Row 0 is a placeholder so that positions match the numbered comments; column 0 of each row
     * is never read by the lookups.
     */
    private Object[][] contents = {

{"",	"Zero not used"},
        /*  1 */{"",	"ID:"},
        /*  2 */{"",	"ClientOrigins ID Number"},
        /*  3 */{"",	"Mod-Date"},
        /*  4 */{"",	"Date last modified"},
        /*  5 */{"",	"Code:"},
        /*  6 */{"",	"ClientOrigins Code"},
        /*  7 */{"",	"Name:"},
        /*  8 */{"",	"Name of the Type"},
        /*  9 */{"",	"Notes:"},
        /* 10 */{"",	"Notes about the Line"},
        /* 11 */{"",	"Client Origins Catalog"},
        /* 12 */{"",	"There is at least one client that refers to this client origin."},


	};


    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
