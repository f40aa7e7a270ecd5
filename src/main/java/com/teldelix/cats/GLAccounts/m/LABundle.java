/*
 * Provides the labels, tooltips and validation messages for the general ledger account screens,
 * fetched by row number instead of by key. One bundle is resolved when the class loads, and both
 * static getLAString methods read that bundle's getContents table. A locale subclass that
 * overrides getContents therefore changes every lookup. The two lookups differ only in what a bad
 * row returns: the caller's fallback text or an error marker.
 */
package com.teldelix.cats.GLAccounts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Ends with a dot so that appending the simple class name gives the base name passed to
     * ResourceBundle.getBundle.
     */
    public static String packageName = "com.teldelix.cats.GLAccounts.m.";
    // Bundle for the default locale, used by the static lookups below
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getDefaultLocale());

    /**
     * Row 0 is a placeholder that both lookups reject, so the 49 rows give valid indices 1 to 48.
     * Only the second column of each row is read.
     */
    private Object[][] defaultContents = {
            {"", "Zero not used"},
            {"", "General Ledger Accounts"},
            {"", "Account Number:"},
            {"", "Account Number"},
            {"", "Level 1 number:"},
            {"", "Level 1 Account Number"},
            {"", "Level 2 number:"},
            {"", "Level 2 Account Number"},
            {"", "Level 3 number:"},
            {"", "Level 3 Account Number"},
            {"", "Level 4 number:"},
            {"", "Level 4 Account Number"},
            {"", "Account:"},
            {"", "General Ledger Account Name"},
            {"", "Abreviation:"},
            {"", "General Ledger Account Abreviation"},
            {"", "Posting:"},
            {"", "Check if the account is a posting account"},
            {"", "Notes:"},
            {"", "Notes about the Account"},
            {"", "Account Type:"},
            {"", "General Ledger Account Type"},
            {"", "Account Type"},
            {"", "You must enter only digits for a number."},
            {"", "The number is not the correct length"},
            {"", "The number is too long."},
            {"", "The number is too short"},
            {"", "The number is too long"},
            {"", "Top Level Account:"},
            {"", "Top Level Account"},
            {"", "Department:"},
            {"", "General Ledger Department"},
            {"", "Store:"},
            {"", "Store account refers to"},
            {"", "Department"},
            {"", "Store"},
            {"", "You did not specify the top level account."},
            {"", "Level one number is the wrong size"},
            {"", "Level two number is the wrong size"},
            {"", "You did not specify the department."},
            {"", "You must enter only digits for level one number."},
            {"", "Level one number is too short"},
            {"", "Level one number is too long"},
            {"", "You must enter only digits for level two number."},
            {"", "The level two number is too long."},
            {"", "You must enter only digits for level three number."},
            {"", "Level three number is too long."},
            {"", "You must enter only digits for level four number."},
            {"", "Level four number is too long."},


    };


    /**
     * Falls back to in for any bad row. For example, with this table i = 48 returns "Level four
     * number is too long.", while i = 49 fails the check 49 > 49 and returns in.
     */
    public static String getLAString(String in, int i) {
        if (i > 0) {
            if (bundle.getContents().length > i) {
                // An empty entry counts as missing, and a non-String in column 1 would throw on
                // the cast.
                if (((String) bundle.getContents()[i][1]).length() > 0) {
                    return (String) bundle.getContents()[i][1];
                } // if there is anything
                else {
                    return in;
                }
            }// if array is long enough
            else {
                return in;
            }
        } // if i is greater than zero
        else {
            return in;
        }
    }

    /**
     * A bad row returns a marker naming the check that failed: ERROR(3) when i is below 1,
     * ERROR(2) when i is past the table, and ERROR(1) for an empty entry.
     */
    public static String getLAString(int i) {
        if (i > 0) {
            if (bundle.getContents().length > i) {
                if (((String) bundle.getContents()[i][1]).length() > 0) {
                    return (String) bundle.getContents()[i][1];
                } // if there is anything
                else {
                    return "LAString:ERROR(1)";
                }
            }// if array is long enough
            else {
                return "LAString:ERROR(2)";
            }
        } // if i is greater than zero
        else {
            return "LAString:ERROR(3)";
        }
    }

    /**
     * Subclasses override this with their translated table, so the runtime class of the static
     * bundle decides which text every lookup returns.
     */
    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }

}
