/*
 * Supplies the German label table. It is used when the bundle lookup in LABundle resolves to this
 * class. Nothing else changes: LABundle's getLAString methods call getContents on the loaded
 * bundle, so they read this table instead of the default one.
 */
package com.teldelix.docs.CostAdjusts.m;

public class LABundle_de extends LABundle {
    /**
     * Rows line up one for one with the default table. Index 2 here gives "einstellen Nummer"
     * where the default gives "Adjust number". Inserting or removing a row shifts every later
     * index, and only column 1 is read.
     */
    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "Nr."},
    {"", "einstellen Nummer"},
    {"", "Mod-Datum"},
    {"", "Datum zuletzt verändert"},
    {"", "Laden:"},
    {"", "Store making costAdjust"},
    {"", "Station:"},
    {"", "Station making Adjust"},
    {"", "Datum:"},
    {"", "einstellen Datum"},
    {"", "ID:"},
    {"", "Mitarbeiter ID Nummer"},
    {"", "Notizen:"},
    {"", "Notizen über das Anpassen"},
    {"", "Num. Items"},
    {"", "Number of Items on costAdjust"},
    {"", "Alte Kosten:"},
    {"", "Total Alte Kosten"},
    {"", "Neue Koste:"},
    {"", "Total Neue Kosten"},
    {"", "Kosten Änderung:"},
    {"", "angewandter Summe geändert"},
    {"", "Zahl #:"},
    {"", "Mitarbeiter Nummer"},
    {"", "Item No."},
    {"", "Artikel Nummer"},
    {"", "Adjust_ID"},
    {"", "Dokument Nummer"},
    {"", "Zeile no."},
    {"", "Zeile nummer"},
    {"", "Zahl"},
    {"", "Zahl gescannt"},
    {"", "Stil"},
    {"", "Zero not used"},
    {"", "Purchase Desc."},
    {"", "Farbe"},
    {"", "Artikel  farbe"},
    {"", "Grösse"},
    {"", "Stück Grösse"},
    {"", "Sec. Size"},
    {"", "Zweite Stück Grösse"},
    {"", "Qty"},
    {"", "Menge"},
    {"", "Alte Kosten"},
    {"", "Alte kosten für Stück"},
    {"", "Old Ext. Cost "},
    {"", "Old Extended net cost for Item(s)"},
    {"", "Neue Kosten"},
    {"", "Neue Kosten für Stück"},
    {"", "New Ext. Cost "},
    {"", "New Extended net cost for Item(s)"},
    {"", "Kosten Änderung "},
    {"", "Cost change for the Item"},
    {"", "K O S T E N   B E R E I N I G U N G"},
    {"", "Mitarbeiter"},
    {"", "Produkt"},
    {"", "Form"},
    {"", "Concen."},
    {"", "Packung"},
    {"", "Zahl gescannt"},
    {"", "Stück Grösse"},
    {"", "Zweite Stück Grösse"},
    {"", "Marke"},
    {"", "Code"},
    {"", "Artikel Code"},
    {"", "Descrip."},
    {"", "Non unique item description"},
    {"", "Manuf. #"},
    {"", "Die produzenten nummer"},
    {"", "Option 1"},
    {"", "Option 2"}
    };

    /**
     * Replaces the default table for both getLAString methods. An index past this table's last row
     * yields ERROR(2), or the caller's fallback text.
     */
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
