/*
 * Supplies the German label table for the report model: each row pairs an empty first element with
 * a display text, and a row is told apart only by its position. PBarCode and PBarCodeBeanInfo pass
 * the numbers 25 and 45 to 53 to LABundle.getLAString, and the rows at those positions here hold
 * the matching German bar code texts, such as Bar Code at 45 and Quelle at 46. The row order
 * therefore has to stay aligned with the other language tables, which also hold 84 rows each.
 */
package com.qualavan.report.model;

/**
 * Adds nothing to LABundle but the German table and the method that hands it out.
 */
public class LABundle_de extends LABundle {
    /**
     * Built once per instance rather than shared statically, with 84 rows at positions 0 to 83.
     * Several rows keep English text, and position 0 holds a placeholder that none of the lookups
     * in these files asks for. Adding or removing a row shifts every later position and breaks the
     * numbers the callers pass.
     */
    private Object[][] contentsDe = {
            {"", "Zero not used"},
            {"", "Total"},
            {"", "Besonderes gebiet"},
            {"", "Column image"},
            {"", "Column field"},
            {"", "Bericht Dateikopf"},
            {"", "Bericht Fusszeile"},
            {"", "Seite Kennsatz"},
            {"", "Seite Fusszeile"},
            {"", "Bericht Gruppe"},
            {"", "Seite Gruppe"},
            {"", "Parameter"},
            {"", "Initialisierung"},
            {"", "Einrichtung bericht daten"},
            {"", "Geting connection"},
            {"", "Aufbereitung abschnitte"},
            {"", "Laden allgemeine daten"},
            {"", "Sortierung Gruppen"},
            {"", "Rechnen Seiten"},
            {"", "Erledigt!"},
            {"", "Aufbereitung Bericht"},
            {"", "Formel"},
            {"", "Bar Code"},
            {"", "Chart"},
            {"", "Column"},
            {"", "Datenbank Kolonne"},
            {"", "formel Name"},
            {"", "Parameter Name"},
            {"", "Art"},
            {"", "Feld Art"},
            {"", "Format"},
            {"", "Daten Fornmat"},
            {"", "total Art"},
            {"", "Chart type"},
            {"", "Tabellen Typ wählen"},
            {"", "Chart 3D"},
            {"", "Ansicht diagramm mit 3D effekt"},
            {"", "Chart legend"},
            {"", "Anischt diagramm legende"},
            {"", "Passwort"},
            {"", "Eingeben "},
            {"", "Eingeben Druck Passwort"},
            {"", "Gruppe"},
            {"", "Ziel"},
            {"", "Keine Seiten entwickelt"},
            {"", "Bar Code"},
            {"", "Quelle"},
            {"", "Barcode Typ"},
            {"", "Druck Text"},
            {"", "Print encoded text below code bars"},
            {"", "Prüfsumme hinzufügen"},
            {"", "Add checksum character to code"},
            {"", "Barcode Länge"},
            {"", "Barcode Zeichen Länge"},
            {"", "Erste"},
            {"", "Vorherige"},
            {"", "Nächster"},
            {"", "Letzte"},
            {"", "Column Field"},
            {"", "Column Image"},
            {"", "Besonderes Gebiet"},
            {"", "Datenbank Alias nicht gefunden"},
            {"", "Erste Seite"},
            {"", "Vorherige Seite"},
            {"", "Nächste Seite"},
            {"", "Letzte Seite"},
            {"", "HTML Dateien"},
            {"", "Merge report in one page"},
            {"", "alle"},
            {"", "Current page"},
            {"", "Seiten:"},
            {"", "Enter page numbers and/or page ranges separated by commas. For example 1,3,5-12"},
            {"", "Seite Bereich"},
            {"", "Ungültiger Seiten Bereich"},
            {"", "Wiederbenutzen gespeicherte Daten?"},
            {"", "Bericht Daten"},
            {"", "To File..."},
            {"", "To Driver..."},
            {"", "Werte trennzeichen"},
            {"", "Druck Text Fehler"},
            {"", "Text dateien"},
            {"", "Tab"},
            {"", "Komma"},
            {"", "Kunde:"}
    };

    /**
     * Overrides the base class hook that supplies the rows for this language.
     */
    protected Object[][] getContents(){
        // Returns the field itself rather than a copy, so a caller that writes into a row changes
        // the labels this instance serves.
        return contentsDe;

    };
}
