/*
 * Resource bundle of barcode error texts indexed by message code, with static lookups against one
 * bundle loaded at class initialisation for getBundleLocale().
 */
package com.qualavan.report.barcode;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class BarCodeMessages extends ContentsBundle {
    public static String BUNDLE_PREFIX = "com.qualavan.report.barcode.";
    /**
     * The cast requires the loaded bundle to be this class or a subclass.
     */
    private static BarCodeMessages bundle = (BarCodeMessages) ResourceBundle.getBundle(BUNDLE_PREFIX + "LABundle", getBundleLocale());

    /**
     * DEFAULT is returned when indx is 0 or less, past the table, or names empty text.
     */
    public static String getStringOrDefault(String DEFAULT, int indx) {
        if (indx > 0) {
            if (bundle.getContents().length > indx) {
                if (((String) bundle.getContents()[indx][1]).length() > 0) {
                    return (String) bundle.getContents()[indx][1];
                } else {
                    return DEFAULT;
                }
            } else {
                return DEFAULT;
            }
        } else {
            return DEFAULT;
        }
    }

    /**
     * Failures return distinct markers: ERROR(3) for indx of 0 or less, ERROR(2) beyond the table,
     * ERROR(1) for empty text; with four rows, code 4 gives ERROR(2).
     */
    public static String getErrorMessage(int indx) {
        if (indx > 0) {
            if (bundle.getContents().length > indx) {
                if (((String) bundle.getContents()[indx][1]).length() > 0) {
                    return (String) bundle.getContents()[indx][1];
                } else {
                    return "LAString:ERROR(1)";
                }
            } else {
                return "LAString:ERROR(2)";
            }
        }
        return "LAString:ERROR(3)";
    }

    private Object[][] contents =
    {
        /**
         * The index of message codes start at 1. Zero is invalid
         */
        {"", "Zero not used"},
        {"", "Insufficent space to print barcode"},
        {"", "Checksum error"},
        {"", "Odd interleaved length"}
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
