/*
 * Italian captions for merchandise types, which ResourceBundle picks for Italian locales. Rows are
 * read by position, so they must follow the English table's order. A row left out gives the
 * caller's fallback instead of the English text.
 */
package com.teldelix.cats.Types.m;

public class LABundle_it extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Tipi Merce"},
        {"", "ID:"},
        {"", "Numero ID Tipi"},
        {"", "Mod-Data"},
        {"", "Data ultima modifica"},
        {"", "Grafica:"},
        {"", "Icona o Immagine per Tipo"},
        {"", "Codice:"},
        {"", "Codice Tipi"},
        {"", "Nome:"},
        {"", "Nome Tipo"},
        {"", "Note"},
        {"", "Note su Linea"},
        {"", "Catalogo Tipi Merce"},
			{"", "C'è almeno un dipartimento che fa riferimento a questo tipo."},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
