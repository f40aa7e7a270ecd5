/*
 * Spanish transport captions, which ResourceBundle picks for Spanish locales. Rows are read by
 * position, so they must match the English table's order. A row left out gives the caller's
 * fallback rather than the English text.
 */
package com.teldelix.cats.Transport.m;

public class LABundle_es extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Numero ID Transporte"},
        {"", "Fecha Modificacion"},
        {"", "Fecha Ultima Modificación"},
        {"", "Clave:"},
        {"", "Clave Transporte"},
        {"", "Transporte"},
        {"", "Nombre del Transporte"},
        {"", "Notas:"},
        {"", "Notas acerca de Catalogo de Transportes"},
			{"", "Transportes para Traspasos"},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
