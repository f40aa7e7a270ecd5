/*
 * Italian transport captions, which ResourceBundle picks for Italian locales. Rows are read by
 * position, so their order must match the English table. A row left out gives the caller's
 * fallback instead of the English text.
 */
package com.teldelix.cats.Transport.m;

public class LABundle_it extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Numero ID Trasporto"},
        {"", "Mod-Data"},
        {"", "Data ultima modifica"},
        {"", "Codice:"},
        {"", "Codice Trasporto"},
        {"", "Trasporto:"},
        {"", "Nome Trasporto"},
        {"", "Note"},
        {"", "Note su Trasporto"},
			{"", "Trasporto per Trasferimenti"},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
