/*
 * Provides Italian taxes texts, which getBundle selects for an Italian locale. Row positions match
 * LABundle's codes, so code 10 gives "Numero Conto:" and code 14 gives "Conto Registro
 * Contabilità". Every row has non-empty text.
 */
package com.teldelix.cats.Taxes.m;

public class LABundle_it extends LABundle {
    private Object[][] italianContents = {
        {"", "Zero not used"},
        {"", "Catalogo Tasse"},
        {"", "Tassa %"},
        {"", "Percentuale tasse per questo Tipo Tassa in questa Zona Tasse"},
        {"", "Tipo Tassa:"},
        {"", "Tipo di Tassa che si applica"},
        {"", "Zona Tassazione:"},
        {"", "Zona Tassazione cui si applica questa tassa"},
        {"", "Tipo Tassa"},
        {"", "Zona Tassazione"},
        {"", "Numero Conto:"},
        {"", "Numero Conto Registro Contabilità"},
        {"", "Conto:"},
        {"", "Nome Conto Registro Contabilità"},
        {"", "Conto Registro Contabilità"}
    };

    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
