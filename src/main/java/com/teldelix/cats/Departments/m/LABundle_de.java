/*
 * Holds the German texts for the Departments catalog, indexed exactly like LABundle. The _de
 * suffix follows ResourceBundle's baseName_language naming, so the getBundle call in LABundle can
 * select this class when currentLocale() has the German language; the class then serves every
 * getLAString lookup.
 */
package com.teldelix.cats.Departments.m;

/**
 * This class overrides the default language and provides
 * German text descriptions of the LAString items in the
 * User Interface. Changes to the LABundle class must be
 * inserted here.
 */
public class LABundle_de extends LABundle {
    /**
     * Several rows are still English (17, 34, 35, 38 and 39) and are shown as written, since the
     * fallback applies only to empty entries. Rows 12 and 15 end in a space that is part of the
     * returned text. Inserting or removing a row would shift every later index and put the wrong
     * text on the form's labels.
     */
    private Object[][] germanContents = {
            {"", "Zero not used"},  // 0
            {"", "Abteilungen der Handelswaren"},  // 1
            {"", "Mod-Datum"},  // 2
            {"", "Datum zuletzt verändert"},  // 3
            {"", "Grafik"},  // 4
            {"", "Zeichen oder Bild für Abteilung"},  // 5
            {"", "Code:"},  // 6
            {"", "Abteilungen Code"},  // 7
            {"", "Name:"},  // 8
            {"", "Name von der Art"},  // 9
            {"", "Notizen:"},  // 10
            {"", "Notizen über die Linie"},  // 11
            {"", "Name von Waren Linie "},  // 12
            {"", "Code für Waren Linie"},  // 13
            {"", "Zero not used"},  // 14
            {"", "Name von Ware Klasse "},  // 15
            {"", "Ware Klasse Code"},  // 16
            {"", "Merchandise Subclass Name"},  // 17
            {"", "Unterteilen code"},  // 18
            {"", "Name von Waren Art"},  // 19
            {"", "Code für Waren Typ"},  // 20
            {"", "Abteilungen Katalog"},  // 21
            {"", "Zeile"},  // 22
            {"", "Klasse"},  // 23
            {"", "Unterteilen"},  // 24
            {"", "Art"},  // 25
            {"", "Es gibt mindestens ein stil der auf diese abteilung hinweist."},  // 26
            {"", "Zeigen matrix ansicht"},  // 27
            {"", "Produkt"},  // 28
            {"", "Stil"},  // 29
            {"", "Laden"},  // 30
            {"", "Code"},  // 31
            {"", "Abteilung"},  // 32
            {"", "XpertMatrix (tm)"},  // 33
            {"", "U. Sold L.Week:"},  // 34
            {"", "Number of Units sold last week"},  // 35
            {"", "$ Verkäufe L.woche:"},  // 36
            {"", "$ Mengenverkäufe letzte Woche"},  // 37
            {"", "U. Sold 4 Weeks:"},  // 38
            {"", "Number of Units sold last four weeks"},  // 39
            {"", "$ Verkäufe 4 wochen:"},  // 40
            {"", "$ Mengenverkäufe der letzten vier wochen"},  // 41
            {"", "Zeile:"},  // 42
            {"", "Klasse:"},  // 43
            {"", "Unterteilen:"},  // 44
            {"", "Art:"},  // 45
            {"", "Abteilung:"},  // 46
            {"", "Name von der Abteilung"}  // 47
    };

    /**
     * Replaces the default array rather than merging with it, so every one of the 48 rows must be
     * present here.
     */
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
