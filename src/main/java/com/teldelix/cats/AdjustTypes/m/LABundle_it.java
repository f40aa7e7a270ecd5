/*
 * Holds the Italian strings for the adjust types catalog. ResourceBundle picks this class by its
 * _it suffix for an Italian bundle locale, and the getContents override makes getLAString read
 * this table.
 */
package com.teldelix.cats.AdjustTypes.m;

public class LABundle_it extends LABundle
{
    public LABundle_it()
    {
    }

    /**
     * Rows must keep LABundle's order, since lookups go by position.
     */
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Imposta Tipi"},
        {"", "ID:"},
        {"", "TipoAggiustamento ID Numero"},
        {"", "Mod-Data"},
        {"", "Data ultima modifica"},
        {"", "Imposta Tipo:"},
        {"", "Il tipo di aggiustamento"},
        {"", "Imposta Catalogo Tipi"},
        {"", "Note"},
        {"", "Note su Tipo Aggiustamento"},
        {"", "Numero Conto:"},
        {"", "Numero Conto Registro Contabilità"},
        {"", "Conto:"},
        {"", "Nome Conto Registro Contabilità"},
        {"", "Conto per Aggiustamenti Registro Contabilità"},
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
