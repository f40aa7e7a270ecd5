/*
 * Supplies German texts for the tax zone codes; getBundle selects this class for a German locale.
 * Each row must keep the same code position as LABundle, because callers ask for texts by number.
 * Several tooltips remain in English.
 */
package com.teldelix.cats.TaxZones.m;

public class LABundle_de extends LABundle {
    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "Gebühr Zone"},
        {"", "Name von Gebühr Zone"},
        {"", "MWST:"},
        {"", "Check if tax in this zone is VAT"},
        {"", "Notizen:"},
        {"", "Notizen über die Gebühr Zone"},
        {"", "Gebühr Zonen"},
        {"", "ID:"},
        {"", "ID der Gebühren Zone"},
        {"", "Check if tax in this zone is Value Added Tax"},
        {"", "Round Up:"},
        {"", "Check if this rounded up to the nearest cent"}
    };

    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
