/*
 * German captions for merchandise types, which ResourceBundle picks for German locales. Callers
 * read rows by position, so the order must match the English table. A row left out here gives the
 * caller's fallback instead of the English text.
 */
package com.teldelix.cats.Types.m;

public class LABundle_de extends LABundle { 
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Waren Arten"},
        {"", "ID:"},
        {"", "Arten ID Nummer"},
        {"", "Mod-Datum"},
        {"", "Datum zuletzt verändert"},
        {"", "Grafik"},
        {"", "Zeichen oder Bild für Arten"},
        {"", "Code:"},
        {"", "Arten Code"},
        {"", "Name:"},
        {"", "Name von der Art"},
        {"", "Notizen:"},
        {"", "Notizen über die Linie"},
        {"", "Waren Arten Katalog"},
        {"", "Es gibt mindestens eine abteilung die auf diese art hinweist."},
    };
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
