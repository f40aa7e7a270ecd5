/*
 * Supplies the German class catalog texts. For a German locale, ResourceBundle.getBundle in
 * LABundle loads this class by its _de suffix, and getLAString then reads rows from the table
 * getContents returns. Rows must keep the order and count of LABundle's defaults, because callers
 * address them by index. For example, row 15 is the message ClassCatalog shows when a department
 * still refers to the class.
 */
package com.teldelix.cats.Classes.m;

public class LABundle_de extends LABundle {

    /**
     * Row 0 is only a placeholder, since getLAString rejects indexes below 1.
     */
    private Object[][] germanContents =
            {
                {
                    "",
                    "Zero not used"
                },
                {
                    "",
                    "Klassen von Waren"
                },
                {
                    "",
                    "ID:"
                },
                {
                    "",
                    "Klassen ID Nummer"
                },
                {
                    "",
                    "Mod-Datum"
                },
                {
                    "",
                    "Datum zuletzt verändert"
                },
                {
                    "",
                    "Grafik"
                },
                {
                    "",
                    "Zeichen oder Bild für Klasse"
                },
                {
                    "",
                    "Code:"
                },
                {
                    "",
                    "Klassen Code"
                },
                {
                    "",
                    "Name:"
                },
                {
                    "",
                    "Name von der Klasse"
                },
                {
                    "",
                    "Notizen:"
                },
                {
                    "",
                    "Notizen über die Linie"
                },
                {
                    "",
                    "Klassen von Waren Katalog"
                },
                {
                    "",
                    "Es gibt mindestens eine abteilung die auf diese klasse hinweist."
                },
                {
                    "",
                    "Klasse:"
                }
            };

    /**
     * Because this overrides getContents, the static lookups in LABundle read this table instead
     * of the English defaults.
     */
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
