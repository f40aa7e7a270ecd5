/*
 * Provides German taxes texts, which getBundle selects for a German locale. The fifteen rows must
 * keep LABundle's code order, because callers look texts up by position. Most tooltip rows and the
 * last row remain English.
 */
package com.teldelix.cats.Taxes.m;

public class LABundle_de extends LABundle {
    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "Gebühren Katalog"},
        {"", "Gebühr %"},
        {"", "Percentage of tax on this Tax Type in this Tax Zone"},
        {"", "Gebühr ARt:"},
        {"", "Type of Tax this tax will apply to"},
        {"", "Gebühr Zone"},
        {"", "Tax Zone this tax will apply to"},
        {"", "Gebühr Art"},
        {"", "Gebühr Zone"},
        {"", "Konto Nummer"},
        {"", "General Ledger Account Number"},
        {"", "Konto:"},
        {"", "General Ledger Account Name"},
        {"", "General Ledger Account"}
    };

    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
