/*
 * Spanish captions for merchandise types, which ResourceBundle picks for Spanish locales. Rows are
 * read by position, so they must keep the English table's order and count. A row left out returns
 * the caller's fallback rather than the English text.
 */
package com.teldelix.cats.Types.m;

public class LABundle_es extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Tipos de Mercancia"},
        {"", "ID:"},
        {"", "Numero ID Tipos"},
        {"", "Fecha Modificacion"},
        {"", "Fecha Ultima Modificación"},
        {"", "Grafica:"},
        {"", "Icono o Foto para el Tipo"},
        {"", "Clave:"},
        {"", "Clave de Tipos"},
        {"", "Nombre:"},
        {"", "Nombre del Tipo"},
        {"", "Notas:"},
        {"", "Notas acerca de la Linea"},
        {"", "Catalogo de Tipos de Mercancia"},
			{"", "Hay por lo menos un departamento que se refiere a este tipo"},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
