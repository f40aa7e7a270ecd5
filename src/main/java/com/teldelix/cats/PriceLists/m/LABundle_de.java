/*
 * German texts for the price list catalog, chosen by the ResourceBundle lookup in LABundle for
 * German locales through the _de suffix.
 */
package com.teldelix.cats.PriceLists.m;

public class LABundle_de extends LABundle
{

    /**
     * Rows must stay at the same positions as in LABundle. Rows still in English are shown as they
     * are, since only an empty text falls back to the default.
     */
    private Object[][] contents = {

        {"", "Zero not used"},

        {"", "Preis Liste:"},
        {"", "Name von der Preis Liste"},
        {"", "Benutzen Preise mit MWSt:"},
        {"", "Check if want to enter prices with VAT"},

        {"", "Notizen:"},
        {"", "Notizen über die Linie"},

        {"", "Gebühr Zone"},
        {"", "Tax Zone this Price list belongs to"},

        {"", "Preis Listen"},
        {"", "Gebühr Zone"},

        {"", "ID:"},
        {"", "Preis Liste ID nummer"},

        {"", "Synchronisieren:"},
        {"", "Check if you wish to synchronize this price list."},

        {"", "FTP Datum"},
        {"", "Last date price list was sent or taken from FTP"},

        {"", "Bearbeiten Datum"},
        {"", "Last date Price List was processed"},

        {"", "Preis listen aufzeichnugnen können nicht hinzugefügt werden."},
        {"", "Preis listen aufzeichnungen können nicht gelöscht werden."},

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
