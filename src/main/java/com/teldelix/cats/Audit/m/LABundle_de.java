/*
 * Supplies the German audit strings, chosen by the ResourceBundle lookup in LABundle for a German
 * locale. Its getContents override replaces the English table with these rows, which keep the same
 * indexes.
 */
package com.teldelix.cats.Audit.m;

public class LABundle_de extends LABundle {
    /**
     * Rows 8, 9, 11 and 17 hold English text, and rows 24 to 26 keep the English abbreviations;
     * because they are non-empty, getLAString returns them as they stand.
     */
    private Object[][] germanContents = {
        { "","Zero not used" },
        { "","Revision" },
        { "","Laden" },
        { "","Laden Nummer" },
        { "","Artikel" },
        { "","Artikel Nummer" },
        { "","Revisions Datum" },
        { "","Datum Bestand war betroffen" },
        { "" ,"Initial Quantity" },
        { "","Quantity on hand before applying change" },
        { "","Dokument Arten" },
        { "","Type of document that changed inventory" },
        { "","Dokument Untergruppe" },
        { "","Untergruppe von dokument das den Bestand geändert hat" },
        { "","Menge geändert" },
        { "","Menge geändert im Lager" },
        { "","Dokument Num:" },
        { "","The number of the document that changed inventory" },
        { "","Schluss Menge" },
        { "","Menge im Lager nach Änderung" },
        { "","Laden Code" },
        { "","Dokument" },
        { "","Die dokument art" },
        { "" ,"Zahl" },
        { "","Init.Qty" },
        { "","Qty.Chng." },
        { "","End.Qty" },
        { "","Artikel Revisions Tabelle" },
        { "","Zeile Nummer" },
        { "","Zeile nummer in dem dokument" },
    };
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
