/*
 * Supplies localized labels and messages for accounts-payable transaction screens, looked up by
 * row position rather than by key. One static bundle is loaded at class initialization for the
 * current locale. ResourceBundle.getBundle may return a locale-suffixed subclass such as
 * LABundle_de, and that subclass's getContents override then supplies the rows. Both getLAString
 * overloads read column 1 of row id; they differ only in what they return when that row can't be
 * used.
 */
package com.teldelix.docs.APTrans.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Only read when bundle is built during class initialization, so reassigning it later does not
     * reload anything.
     */
    public static String packageName = "com.teldelix.docs.APTrans.m.";
    /**
     * Must stay below packageName: static fields initialize in source order, so moving this above
     * it would build the base name from a null prefix. The cast fails with ClassCastException if
     * the loaded bundle is not an LABundle.
     */
    private static LABundle bundle = (LABundle)
                               ResourceBundle.getBundle(packageName + "LABundle",
                               LABundle.currentLocale());

    /**
     * Safe for screens that already have a fallback text, since any unusable id yields the
     * caller's string.
     */
    public static String getLAString(String defaultString, int id) {
        // Returns the localized string at the given index, or the supplied
        // default when the index is out of range or the entry is empty.
        String result=defaultString;
        // Row 0 is a filler, so id 0 and negative ids return defaultString unchanged.
        if (id>0) {
            // The table holds rows 0 to 84, so id 84 is the last valid row and id 85 falls back to
            // defaultString.
            if (bundle.getContents().length>id) {
                // Column 0 of every row is empty and never read; a non-String in column 1 would
                // throw ClassCastException here.
                if (((String) bundle.getContents()[id][1]).length() > 0) {
                    result = (String) bundle.getContents()[id][1];
                } else {
                    result = defaultString;
                }

            }

        }
        return result;

    }

    /**
     * Each failure gives a distinct marker: id 0 gives ERROR(3), id 85 gives ERROR(2), and an
     * empty entry gives ERROR(1).
     */
    public static String getLAString(int id) {
        // Returns the localized string at the given index, or an error
        // marker when the index is out of range or the entry is empty.
        String result="LAString:ERROR(3)";
        if (id>0) {
            if (bundle.getContents().length>id) {
                if (((String) bundle.getContents()[id][1]).length() > 0) {
                    result = (String) bundle.getContents()[id][1];
                    } else {
                        result = "LAString:ERROR(1)";
                    }
            } else {
                result = "LAString:ERROR(2)";
            }

        }
        return result;
    }
    /**
     * Ids are array positions, so every subclass table must keep the same row order and count.
     * Inserting a row shifts every later id. Row 51 is a second filler but is non-empty, so
     * getLAString(51) returns its text rather than an error.
     */
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Employee"}, // 1
        {"", "Employee's Number"}, // 2
        {"", "Store:"}, // 3
        {"", "Store making AP transaction"}, // 4
        {"", "Date:"}, // 5
        {"", "AP Transaction date"}, // 6
        {"", "Document #:"}, // 7
        {"", "Document number generating this AP transaction"}, // 8
        {"", "Document Date:"}, // 9
        {"", "Original Document date"}, // 10
        {"", "Amount:"}, // 11
        {"", "Accounts payable original amount"}, // 12
        {"", "Due Date:"}, // 13
        {"", "Document due date"}, // 14
        {"", "AP Type:"}, // 15
        {"", "Accounts Payable Transaction Type"}, // 16
        {"", "Past Due Days:"}, // 17
        {"", "Days past due date"}, // 18
        {"", "Past Due:"}, // 19
        {"", "Past Due Category"}, // 20
        {"", "Description:"}, // 21
        {"", "Journal Entry Description"}, // 22
        {"", "Total Debit:"}, // 23
        {"", "Total sum of debits"}, // 24
        {"", "Total Credit:"}, // 25
        {"", "Total sum of credits"}, // 26
        {"", "Balance:"}, // 27
        {"", "Balance due or available on this transaction"}, // 28
        {"", "Notes:"}, // 29
        {"", "Notes about the AP Transaction"}, // 30
        {"", "Line no."}, // 31
        {"", "Line number"}, // 32
        {"", "AP Number"}, // 33
        {"", "AP Document Number of this line"}, // 34
        {"", "Document Number"}, // 35
        {"", "Document Number of this line"}, // 36
        {"", "Date"}, // 37
        {"", "Date Applied"}, // 38
        {"", "Avail. Debit"}, // 39
        {"", "Available Debit Amount"}, // 40
        {"", "Debit"}, // 41
        {"", "Debit Amount"}, // 42
        {"", "Avail. Credit"}, // 43
        {"", "Available Credit Amount"}, // 44
        {"", "Credit"}, // 45
        {"", "Credit Amount"}, // 46
        {"", "Amount"}, // 47
        {"", "Net Amount (plus or minus)"}, // 48
        {"", "Account #:"}, // 49
        {"", "Our account number:"}, // 50
        {"", "Zero not used"}, // 51
        {"", "Name:"}, // 52
        {"", "Customer's name "}, // 53
        {"", "Address 1:"}, // 54
        {"", "First line of Address"}, // 55
        {"", "Address 2:"}, // 56
        {"", "Second line of Address"}, // 57
        {"", "Address 3:"}, // 58
        {"", "Third line of Address"}, // 59
        {"", "Phone:"}, // 60
        {"", "Customer's phone number"}, // 61
        {"", "Client's name "}, // 62
        {"", "Vendor"}, // 63
        {"", "Manually Apply Transactions"}, // 64
        {"", "Accept"}, // 65
        {"", "Automatic"}, // 66
        {"", "Manual"}, // 67
        {"", "Cancel"}, // 68
        {"", "Do you want apply any open credits automatically or manually? "}, // 69
        {"", "Do you want apply to open debits automatically or manually? "}, //70
        {"", "Yes"}, // 71
        {"", "No"}, // 72
        {"", "Apply these transactions?"}, // 73
        {"", " A P P L Y   T R A N S A C T I O N S" }, // 74
        {"", "This vendor has no open credits! " }, // 75
        {"", "This vendor has no open debits! " }, // 76
        {"", "The balance is zero!" }, // 77
        {"", " Z E R O   B A L A N C E   A M O U N T" }, // 78
        {"", "Number"}, // 79
        {"", "Accounts Payable transaction number"}, //80
        {"", "Exported"}, //81
        {"", "This document has been Exported"}, //82
        {"", "Company:"}, // 83
        {"", "GL company the transaction is for"}, // 84

    };

    /**
     * The static lookups call this through bundle, so they see whichever locale table the loaded
     * subclass returns.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
