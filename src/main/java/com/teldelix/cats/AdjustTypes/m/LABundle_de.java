/*
 * Holds the German strings for the adjust types catalog. ResourceBundle picks this class by its
 * _de suffix when the bundle locale is German, and the getContents override makes getLAString read
 * this table.
 */
package com.teldelix.cats.AdjustTypes.m;

public class LABundle_de extends LABundle
{
    public LABundle_de()
    {
    }

    /**
     * Rows must stay in the same order as in LABundle, since lookups go by position.
     */
    private Object[][] contents =
    {
        {"", "Zero not used"},
        {"", "eisntellen Arten"},
        {"", "ID:"},
        {"", "einstellen Typen ID Nummer"},
        {"", "Mod-Datum"},
        {"", "Datum zuletzt verändert"},
        {"", "einstellen Arten"},
        {"", "Die Einstellungs art"},
        {"", "einstellen Katalog Arten"},
        {"", "Notizen:"},
        {"", "Notizen über die Anpassungs Arten"},
        {"", "Konto Nummer"},
        {"", "General Ledger Account Number"},
        {"", "Konto:"},
        {"", "General Ledger Account Name"},
        {"", "General Ledger Account for Adjustments"},
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
