/*
 * Holds the Spanish strings for the adjust types catalog. ResourceBundle picks this class by its
 * _es suffix for a Spanish bundle locale, and the getContents override makes getLAString read this
 * table.
 */
package com.teldelix.cats.AdjustTypes.m;

public class LABundle_es extends LABundle
{
    public LABundle_es()
    {
    }

    /**
     * Rows must keep LABundle's order, since lookups go by position.
     */
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Tipos Ajuste"},
        {"", "ID:"},
        {"", "Numero ID del Tipo de Ajustes"},
        {"", "Fecha Modificacion"},
        {"", "Fecha Ultima Modificación"},
        {"", "Tipo de Ajuste"},
        {"", "El tipo de ajuste"},
        {"", "Catalogo Tipos Ajustes"},
        {"", "Notas:"},
        {"", "Notas acerca del Tipo de Ajuste"},
        {"", "Numero Cuenta:"},
        {"", "Numero Cuenta Contable"},
        {"", "Cuenta:"},
        {"", "Nombre Cuenta Contable"},
        {"", "Cuenta Contable para Ajustes"},
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
