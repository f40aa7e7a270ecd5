/*
 * Holds a Japanese string table with the same 16 rows as LABundle, returned through its
 * getContents override. Its name carries no locale suffix, so the getBundle lookup in LABundle
 * does not select it for a locale.
 */
package com.teldelix.cats.AdjustTypes.m;

public class LABundleJapaneseAlt extends LABundle
{

    public LABundleJapaneseAlt()
    {
    }

    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "調整種別"},
        {"", "ID:"},
        {"", "調整種別ID番号"},
        {"", "変更日"},
        {"", "最後の修正日"},
        {"", "調整種別:"},
        {"", "清算の種別"},
        {"", "調整種別カタログ"},
        {"", "注釈："},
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
