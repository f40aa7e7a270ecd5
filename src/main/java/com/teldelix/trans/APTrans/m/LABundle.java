/*
 * Supplies localized labels, tooltips and messages for the AP transaction screens by integer
 * index. When the class initializes, ResourceBundle.getBundle loads one shared instance for the
 * locale from currentLocale(); that instance is this class or one of its language subclasses. Each
 * subclass overrides getContents(), and both static getLAString methods read row [index][1] of
 * whatever table that instance returns, so every language must keep the same row order.
 */
package com.teldelix.trans.APTrans.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Each row is a two-element array; only the text at position 1 is read, and the empty first
 * element is never used here. Rows 0 and 35 hold filler text: 0 is rejected by both lookups, but
 * 35 is returned like any other row.
 */
public class LABundle extends ContentsBundle {
    /**
     * Must stay above bundle, because static fields initialize in textual order; moved below, it
     * would still be null when getBundle runs and the base name would become "nullLABundle".
     */
    public static String  packageName = "com.teldelix.trans.APTrans.m.";
    /**
     * Resolved once per class initialization and shared by all callers, so a later locale change
     * is not picked up; the cast holds because every shown variant extends this class.
     */
    private static LABundle bundle      = (LABundle)java.util.ResourceBundle.getBundle(packageName + "LABundle",currentLocale());

    //** BEGIN RESOURCE STRINGS **/
    private java.lang.Object[][] rows  = {
        { "","Zero not used" },

        { "","No." },                                                           // 1
        { "","APTrans number" },
        { "","Employee" },
        { "","Employee's Number" },
        { "","Store:" },
        { "","Store making glJournal" },
        { "","Date:" },
        { "","APTrans date" },
        { "","Document #:" },
        { "","Document number generating this AP transaction" },
        { "","Document Date:" },
        { "","Original Document date" },
        { "","Amount:" },
        { "","Accounts receivable original amount" },
        { "","Due Date:" },
        { "","Document due date" },
        { "","AP Type:" },
        { "","Accounts Receivable Transaction Type" },
        { "","Past Due Days:" },
        { "","Days past due date" },
        { "","Past Due:" },
        { "","Past Due Category" },
        { "","Description:" },
        { "","Journal Entry Description" },
        { "","Total Debit:" },
        { "","Total sum of debits" },
        { "","Total Credit:" },
        { "","Total sum of credits" },
        { "","Balance:" },
        { "","Balance due or available on this transaction" },
        { "","Notes:" },
        { "","Notes about the AP Transaction" },
        { "","Account #:" },
        { "","Our account number:" },

        { "","Zero not used" },                                                 // 35

        { "","Name:" },
        { "","Customer's name " },
        { "","Address 1:" },
        { "","First line of Address" },
        { "","Address 2:" },
        { "","Second line of Address" },
        { "","Address 3:" },
        { "","Third line of Address" },
        { "","Phone:" },
        { "","Customer's phone number" },
        { "","Vendor :" },
        { "","Vendor's name " },

        { "","APTrans_ID" },                                                    // 48
        { "","Document Number" },
        { "","Line no." },
        { "","Line number" },
        { "","AP Number" },
        { "","AP Document Number of this line" },
        { "","Document Number of this line" },
        { "","Date" },
        { "","Date Applied" },
        { "","Avail. Debit" },
        { "","Available Debit Amount" },
        { "","Debit" },
        { "","Debit Amount" },
        { "","Avail. Credit" },
        { "","Available Credit Amount" },
        { "","Credit" },
        { "","Credit Amount" },
        { "","Amount" },                                                            // 65

        { "","Net Amount (plus or minus)" },
        { "", "Vendor" },
        { "", "Automatic" },
        { "", "Manual" },
        { "", "Cancel" },
        { "", "Do you want apply any open credits automatically or manually? " },
        { "", "Do you want apply to open debits automatically or manually? " },
        { "", "Accept" },
        { "", "No Document Number Specified!" },
        { "", " M I S S I N G   D O C U M E N T   N U M B E R" },
        { "", "Apply"},
        { "", "Do not Apply"},
        { "", "Do you want apply any open credits or leave as open debit? " },
        { "", "Do you want apply to open debits or leave as open credit? "},
        { "", "The amount is zero!"},
        { "", " Z E R O   T R A N S A C T I O N   A M O U N T"},
        { "", "This customer has no open credits! "},
        { "", "This customer has no open debits! "},
        { "", "Company:" },
        { "", "GL company the transaction is for" },
        { "", "Exported" },
        { "", "This document has been Exported" }

    };

    //** END RESOURCE STRINGS **/

    /**
     * Look if the default string has to be replaced by a "local" string.
     * @param defaultString The original string.
     * @param index The reference in the resource bundle.
     * @return The string
     */
    public static String getLAString(String defaultString,int index) {
        // Zero and negative indexes skip the table, so getLAString("Amt", 0) returns "Amt".
        if (index > 0) {
            // The base table has 88 rows (indexes 0 to 87), so index 88 falls back to the default
            // instead of throwing ArrayIndexOutOfBoundsException.
            if (bundle.getContents().length > index) {
                // Only an empty entry lets the caller's default win; a non-empty entry is returned
                // even if it is still English. With the German table, getLAString("Amount:", 13)
                // yields "Summe:".
                if (((String)bundle.getContents()[index][1]).length() > 0)
                    return (String)bundle.getContents()[index][1];
                else
                    return defaultString;
            }
            else
                return defaultString;
        }
        else
            return defaultString;
    }

    /**
     * Get the local string.
     * @param index The reference in the resource bundle.
     * @return The string
     */
    public static String getLAString(int index) {
        // Same checks as the two-argument form, but each failure returns its own marker: ERROR(3)
        // for an index of zero or below.
        if (index > 0) {
            // ERROR(2) when the index is at or past the table length, e.g. 88 on the base table.
            if (bundle.getContents().length > index) {
                // ERROR(1) for an existing but empty row; row 35 is non-empty, so it returns its
                // filler text.
                if (((String)bundle.getContents()[index][1]).length() > 0)
                    return (String)bundle.getContents()[index][1];
                else
                    return "LAString:ERROR(1)";
            }
            else
                return "LAString:ERROR(2)";
        }
        else
            return "LAString:ERROR(3)";
    }

    /**
     * The lookups call this on the shared bundle, so dynamic dispatch selects the locale's table;
     * it hands back the live field, so changing a row changes every later lookup.
     */
    protected Object[][] getContents() {
        return rows;
    }
}
