/*
 * Repeats the fifteen Japanese taxes rows of LABundle_ja and returns them from its own getContents
 * override. The row order follows LABundle's codes, and the account rows, codes 10 to 14, remain
 * in English.
 */
package com.teldelix.cats.Taxes.m;

public class TaxesJapaneseBundle extends LABundle {
    private Object[][] japaneseContents = {
        {"", "Zero not used"},
        {"", "税カタログ"},
        {"", "税率"},
        {"", "この税区分におけるこの税種での税率"},
        {"", "税種別:"},
        {"", "適用する税種別："},
        {"", "税区分:"},
        {"", "税区分\u3000この税は適用されます: "},
        {"", "税種別"},
        {"", "税区分"},
        {"", "Account Number:"},
        {"", "General Ledger Account Number"},
        {"", "Account:"},
        {"", "General Ledger Account Name"},
        {"", "General Ledger Account"}
    };

    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
