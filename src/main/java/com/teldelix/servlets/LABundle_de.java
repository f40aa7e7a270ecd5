/*
 * German strings for LABundle, chosen by its ResourceBundle lookup when the current locale's
 * language is German. This table fully replaces the base one for getLAString.
 */
package com.teldelix.servlets;

/**
 * The lookup builds the name from packageName, so this class must keep the LABundle_de name and
 * stay in this package to be found.
 */
public class LABundle_de extends LABundle{
    /**
     * Keeps the base table's 52 rows in order, so each index names the same item. Any non-empty
     * text is returned as it stands. getLAString never reads the base table, so an emptied row
     * returns the caller's fallback or an ERROR marker, not the English text. Umlauts sit directly
     * in the source, so the file must be compiled with the encoding it is saved in.
     */
    private Object[][] germanContents =    {
        {"", "Zero not used"},               // 0
        {"", "Image Fehler"},               // 1
        {"", "Marken"},               // 2
        {"", "Kollektionen"},               // 3
        {"", "Zeilen"},               // 4
        {"", "Klassen"},               // 5
        {"", "Sub-Classes"},               // 6
        {"", "Arten"},               // 7
        {"", "Abteilungen"},               // 8
        {"", "Ausdrucksweisen"},               // 9
        {"", "Artikel"},               // 10
        {"", "Or"},               // 11
        {"", "And"},               // 12
        {"", "Wählen Aufgabe"},               // 13
        {"", "Herunterladen Katalog Synchronisation"},               // 14
        {"", "Synchronisieren Kataloge"},               // 15
        {"", "Herunterladen Katalog Initialisierung"},               // 16
        {"", "Initialisieren Kataloge"},               // 17
        {"", "Synchronisieren Dokumente"},               // 18
        {"", "Laden Dokument Synchronisation"},               // 19
        {"", "Herunterladen Programm"},               // 20
        {"", "Berechnen neuen Absatz"},               // 21
        {"", "Reinigen Alte Daten"},               // 22
        {"", "Synchronisieren Berichte"},               // 23
        {"", "Reload Configuration"},               // 24
        {"", "Do you want to change the configuration? "},               // 25
        {"", "Unfähig zu verbinden zu der datenbank"},               // 26
        {"", "Anordnung Optionen"},               // 27
        {"", "Start"},               // 28
        {"", "Start Server"},               // 29
        {"", "Stop"},               // 30
        {"", "Stop Server"},               // 31
        {"", "Klar"},               // 32
        {"", "Clear Log"},               // 33
        {"", "Datei"},               // 34
        {"", "Login"},               // 35
        {"", "Login als ein anderer benutzer"},               // 36
        {"", "StoreDesk(tm) Version"},               // 37
        {"", "Show the version number and date"},               // 38
        {"", "About StoreDesk"},               // 39
        {"", "Zeigen information über das Programm"},               // 40
        {"", "Gestalten"},               // 41
        {"", "Datei gestalten"},               // 42
        {"", "Wechsel der konfiguration optionen"},               // 43
        {"", "Laden Gestalten"},               // 44
        {"", "Wechsel der Laden konfigurations optionen"},               // 45
        {"", "Station gestalten"},               // 46
        {"", "Change the Station configuration options"},               // 47
        {"", "Gestalten Bestand"},               // 48
        {"", "Gestalten Bestandes Optionen"},               // 49
        {"", "Web Store"},               // 50
        {"", "Change the Web Store Configuration Options"},               // 51
    };

    /**
     * Because getLAString calls this through defaultBundle, returning this table makes it the one
     * read whenever this class is chosen.
     */
    protected Object[][] getContents() {
    	return germanContents;
    }
}
