/*
 * Supplies Japanese texts for the tax zone codes; getBundle selects this class for a Japanese
 * locale. The thirteen rows keep LABundle's code order. Codes 9 to 12 still hold English text.
 */
package com.teldelix.cats.TaxZones.m;

public class LABundle_ja extends LABundle {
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
