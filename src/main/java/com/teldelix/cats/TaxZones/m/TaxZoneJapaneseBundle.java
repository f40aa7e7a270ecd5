/*
 * Holds the same thirteen Japanese tax zone rows as LABundle_ja and returns them through its own
 * getContents override. The rows follow LABundle's code order, and codes 9 to 12 keep English
 * text.
 */
package com.teldelix.cats.TaxZones.m;

public class TaxZoneJapaneseBundle extends LABundle {
    private Object[][] japaneseContents = {
        {"", "Zero not used"},
        {"", "税区分:"},
        {"", "税区分名"},
        {"", "付加価値税:"},
        {"", "この区分の税が付加価値税かチェック"},
        {"", "注釈："},
        {"", "税区分に関する注釈"},
        {"", "税区分"},
        {"", "ID:"},
        {"", "ID of Tax Zone"},
        {"", "Check if tax in this zone is Value Added Tax"},
        {"", "Round Up:"},
        {"", "Check if this rounded up to the nearest cent"}
    };

    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
