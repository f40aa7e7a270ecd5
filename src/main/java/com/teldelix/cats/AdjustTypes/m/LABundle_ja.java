/*
 * Holds the Japanese strings picked by ResourceBundle through the _ja suffix for a Japanese bundle
 * locale. The getContents override makes getLAString read this table.
 */
package com.teldelix.cats.AdjustTypes.m;

public class LABundle_ja extends LABundle
{

    public LABundle_ja()
    {
    }

    /**
     * Rows must keep LABundle's order, since lookups go by position.
     */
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
