/*
 * Supplies Italian texts for the tax zone codes; getBundle selects this class for an Italian
 * locale. The row order must match LABundle, since a row's index is its code. The round-up rows,
 * codes 11 and 12, remain in English.
 */
package com.teldelix.cats.TaxZones.m;

public class LABundle_it extends LABundle {
    private Object[][] italianContents = {
        {"", "Zero not used"},
        {"", "Zona Tassazione:"},
        {"", "Nome Zona Tasse"},
        {"", "IVA:"},
        {"", "Controlla se la tassazione in questa zona è pari all'IVA"},
        {"", "Note"},
        {"", "Note su Zona Tassa"},
        {"", "Zone Tassazione"},
        {"", "ID:"},
        {"", "ID Zona Tasse"},
        {"", "Controlla se la tassazione in questa zona è pari all'IVA"},
        {"", "Round Up:"},
        {"", "Check if this rounded up to the nearest cent"}
    };

    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
