/*
 * German transport captions, which ResourceBundle picks for German locales. Callers read rows by
 * position, so the rows must keep the English table's order and count. A row left out here gives
 * the caller's fallback, not the English text.
 */
package com.teldelix.cats.Transport.m;

public class LABundle_de extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Transport ID Nummer"},
        {"", "Mod-Datum"},
        {"", "Datum zuletzt verändert"},
        {"", "Code:"},
        {"", "Transport Code"},
        {"", "Transport:"},
        {"", "Name von dem Transport"},
        {"", "Notizen:"},
        {"", "Notizen über den Transport"},
			{"", "Transport für Transfers"},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
