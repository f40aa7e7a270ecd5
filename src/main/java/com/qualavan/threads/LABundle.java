/*
 * Supplies short localized UI strings by row number. The bundle is loaded once for the default
 * locale, so its getContents returns that locale subclass's table; lookups read column 1, and row
 * 0 is a placeholder.
 */
package com.qualavan.threads;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

    public static String packageName = "com.qualavan.threads.";
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
            packageName + "LABundle");
    private Object[][] contents = {
            {"", "Zero not used"},//0
            {"", "Cancel Process"},
            {"", "Finished"},
            {"", "Exit"} //3
    };

    /**
     * Falls back to dflt_ for a row of zero or less, a row past the table's end, or empty text.
     */
    public static String getLAString(String dflt_, int row) {
        if (row > 0) {
            if (bundle.getContents().length > row) {
                if (((String) bundle.getContents()[row][1]).length() > 0) {
                    return (String) bundle.getContents()[row][1];
                } else {
                    return dflt_;
                }
            } else {
                return dflt_;
            }
        } else {
            return dflt_;
        }
    }

    /**
     * Errors are tagged (3) for a row of zero or less, (2) for a row past the end, and (1) for
     * empty text.
     */
    public static String getLAString(int row) {
        if (row > 0) {
            if (bundle.getContents().length > row) {
                if (((String) bundle.getContents()[row][1]).length() > 0) {
                    return (String) bundle.getContents()[row][1];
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

    protected Object[][] getContents() {
        return contents;
    }
}
