/*
 * Supplies the catalog's interface texts by integer index. The static bundle is resolved once,
 * when the class loads, through ResourceBundle using this class's full name, so the default locale
 * can select a subclass such as LABundle_de. Both getLAString methods then read that subclass's
 * getContents array by position.
 */
package com.teldelix.cats.CCTrans.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Forms the bundle base name, so the language subclasses must sit in this package for the
     * lookup to find them.
     */
    public static String packageName = "com.teldelix.cats.CCTrans.m.";
    /**
     * The cast holds because each language variant here extends LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getLoader());
    /**
     * Rows are found by position only and the keys stay empty. Row 0 is a placeholder, each
     * numbered label row is followed by its longer description, row 25 is the catalog title, and
     * rows 40 to 48 are messages.
     */
    private Object[][] defaultContents = {
            {"", "Zero not used"},
            {"", "ID:"}, //1
            {"", "Credit Card Transaction ID Number"},
            {"", "Number:"}, //3
            {"", "Credit Card Number"},
            {"", "Tracks:"}, //5
            {"", "Credit Card Tracks"},
            {"", "Expires:"}, //7
            {"", "Credit Card Expiration Date"},
            {"", "Code:"}, //9
            {"", "Credit Card Security Code"},
            {"", "Address:"}, //11
            {"", "Credit Card Address"},
            {"", "Zip Code:"}, //13
            {"", "Credit Card Zip Code"},
            {"", "MOTO:"}, //15
            {"", "Mail Order or Telephone Order"},
            {"", "Swiped:"}, //17
            {"", "Credit Card was swiped"},
            {"", "Client:"}, //19
            {"", "Sales Client"},
            {"", "Amount:"}, //21
            {"", "Charge Amount"},
            {"", "Response:"}, //23
            {"", "Authorization response"},
            {"", "Credit Card Transactions Catalog"},
            {"", "Date:"}, //26
            {"", "Transaction date"},
            {"", "Expire Year:"}, //28
            {"", "Credit Card Expiration Year"},
            {"", "Expire Month:"}, //30
            {"", "Credit Card Expiration Month"},
            {"", "Deposited:"}, //32
            {"", "Credit Card amount was Deposited"},
            {"", "Manual:"}, //34
            {"", "Manual or Phone authorization"},
            {"", "Order Number:"}, //36
            {"", "Order Number returned"},
            {"", "Reference:"}, //38
            {"", "Reference Number returned"},
            {"", "Credit Card Transactions records cannot be added manually they are added automatically."},
            {"", "Credit Card Transactions records cannot be deleted."},
            {"", "Deposit"},
            {"", "This transaction is already marked as deposited!"},
            {"", "This transaction has not been deposited!"},
            {"", " Confirm Manual Deposit"},
            {"", " You will need to manually enter authorization."},
            {"", " No Authorization Code"},
            {"", "Error opening Credit Card Manager "},
    };

    /**
     * Returns defaultString when key is zero or negative, lies past the end of the active array,
     * or points at empty text. For example, with 49 rows, key 48 gives the manager error text and
     * key 49 gives defaultString.
     */
    public static String getLAString(String defaultString, int key) {
        if (key > 0) {
            if (bundle.getContents().length > key) {
                if (((String) bundle.getContents()[key][1]).length() > 0) {
                    return (String) bundle.getContents()[key][1];
                } else return defaultString;
            } else return defaultString;
        } else return defaultString;
    }

    /**
     * Uses the same lookup but marks each failure differently: ERROR(3) for a non-positive key,
     * ERROR(2) for an index past the end, and ERROR(1) for empty text.
     */
    public static String getLAString(int key) {
        if (key > 0) {
            if (bundle.getContents().length > key) {
                if (((String) bundle.getContents()[key][1]).length() > 0) {
                    return (String) bundle.getContents()[key][1];
                } else return "LAString:ERROR(1)";
            } else return "LAString:ERROR(2)";
        } else return "LAString:ERROR(3)";
    }

    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
}
