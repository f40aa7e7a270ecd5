/*
 * Supplies the catalog's display strings by row number. The English table is kept here, and
 * ResourceBundle picks a localized subclass for the bundle locale. defaultBundle is loaded once
 * when the class initializes, and both getLAString methods read its getContents table, so the
 * override in whichever subclass was loaded decides the text. Row 0 is never returned; valid rows
 * run from 1 to the table length minus one.
 */
package com.teldelix.cats.AdjustTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
    public LABundle()
    {
    }

    public static String packageName = "com.teldelix.cats.AdjustTypes.m.";
    /**
     * getBundle searches for the base name with locale suffixes such as _de or _es, with this
     * class as the base.
     */
    static private LABundle defaultBundle =
        (LABundle) ResourceBundle.getBundle(
            LABundle.packageName + "LABundle", getBundleLocale());

    /**
     * Makes the same checks as the single-argument form, but every failure returns the caller's
     * fallback instead of an error marker.
     */
    public static String getLAString(String AlternateDefaultString,
        int MessageInt)
    {
        if (MessageInt > 0)
        {
            if (defaultBundle.getContents().length > MessageInt)
            {
                if
                    (((String) defaultBundle.getContents()[MessageInt][1]).
                    length() > 0)
                    return
                        (String) defaultBundle.getContents()[MessageInt][1];
                return
                    AlternateDefaultString;
            } else
            {
                return
                    AlternateDefaultString;
            }
        } else
        {
            return
                AlternateDefaultString;
        }
    }

    /**
     * With the 16-row tables, getLAString(15) returns the last entry. Row 16 gives ERROR(2), 0 or
     * below gives ERROR(3), and an empty text in range gives ERROR(1).
     */
    public static String getLAString(
        int MessageInt)
    {
        if (MessageInt > 0)
        {
            if (defaultBundle.getContents().length > MessageInt)
            {
                if
                    (((String) defaultBundle.getContents()[MessageInt][1]).
                    length() > 0)
                    return
                        (String) defaultBundle.getContents()[MessageInt][1];
                return
                    "LAString:ERROR(1)";
            } else
            {
                return
                    "LAString:ERROR(2)";
            }
        } else
        {
            return
                "LAString:ERROR(3)";
        }
    }

    /**
     * Only the second column is read, and rows are found by position, so their order must match
     * the numbers callers pass.
     */
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Adjust Types"},
        {"", "ID:"},
        {"", "AdjustTypes ID Number"},
        {"", "Mod-Date"},
        {"", "Date last modified"},
        {"", "Adjust Type:"},
        {"", "The type of adjustment"},
        {"", "Adjust Types Catalog"},
        {"", "Notes:"},
        {"", "Notes about the Adjustment Type"},
        {"", "Account Number:"},
        {"", "General Ledger Account Number"},
        {"", "Account:"},
        {"", "General Ledger Account Name"},
        {"", "General Ledger Account for Adjustments"},
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
