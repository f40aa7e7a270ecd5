/*
 * Serves accounts payable heading text by row number from a per-locale table, chosen once by
 * ResourceBundle and held in the static bundle.
 */
package com.teldelix.trans.APTrans.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.APTrans.vc.";
    /**
     * Loaded during class initialisation with getBundleLocale(); ResourceBundle looks for a
     * LABundle_xx subclass matching that locale, such as LABundle_es for Spanish, before using
     * this class.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

    public LABundle() {
        super();
    }

    /**
     * Falls back to entryText when index is zero or negative, past the end of the table, or
     * points at an empty entry.
     */
    public static String getLAString(String entryText, int index) {
        if (index <= 0) {
            return entryText;
        }
        if (bundle.getContents().length <= index) {
            return entryText;
        }
        if (((String) bundle.getContents()[index][1]).length() <= 0) {
            return entryText;
        }
        return (String) bundle.getContents()[index][1];
    }

    /**
     * Makes the same three checks as the two-argument form, but each failure returns its own
     * marker instead of fallback text: index 5 on a five-row table gives the ERROR(2) marker, and
     * index 0 gives ERROR(3).
     */
    public static String getLAString(int index) {
        if (index <= 0) {
            return "LAString:ERROR(3)";
        }
        if (bundle.getContents().length <= index) {
            return "LAString:ERROR(2)";
        }
        if (((String) bundle.getContents()[index][1]).length() <= 0) {
            return "LAString:ERROR(1)";
        }
        return (String) bundle.getContents()[index][1];
    }

    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Row 0 is a placeholder so that row n holds the heading for transaction code n.
     */
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", " CHARGE - ACCOUNTS PAYABLE"},
            {"", " PAYMENT - ACCOUNTS PAYABLE"},
            {"", " DEBIT MEMO - ACCOUNTS PAYABLE"},
            {"", " CREDIT MEMO - ACCOUNTS PAYABLE"}
    };
}
