/*
 * German table of the designer's action strings, chosen by ResourceBundle.getBundle in LABundle
 * when the default locale is German. Rows are read only by position, so each row must keep the
 * same index as its counterpart in LABundle: row 35 here is "schliessen", the label CloseAction
 * shows. Some rows, such as 11 and 12, keep English text. getLAString falls back only on empty
 * values, so these rows are shown as written.
 */
package com.qualavan.design.action;

public class LABundle_de extends LABundle {

  /**
   * Hides LABundle's private contents field; because getContents is overridden below, lookups on
   * this bundle see this table and not the English one.
   */
  private Object[][] contents = {
      { "", "Zero not used" },
    //Edit Toolbar
    {"", "Rückwärt Bewegen"},{"", "abstimmen Horizontal"},{"", "abstimmen Links"},{"", "abstimmen Rechts"}, {"", "abstimmen Top"},
    {"", "abstimmen Vertikal"},{"", "Latte design"},{"", "Image dateien"},{"", "abstimmen Tiefstand"}, {"", "Vorwärts Bewegen"},
    {"", "Move to Back"},{"", "Move to Front"},
    //Designer
    {"", "Druck Vorschau"},{"", "XpertPreview (tm)"},{"", "Es sind keine seiten zu drucken"},
    {"", "Keine Seiten entwickelt"},
    //Misc
    {"", "Zwischenraum Horizontal"},{"", "Zwischentaum Vertikal"},
    //Text Bar
      {"", "Fett"},{"", "Italic"},
    //I commands
    {"", "Einfügen Form"},{"", "Einfügen Text"},{"", "Text"},{"", "Einfügen Bild"},
    //Edit Commands
    {"", "Kopie"},{"" , "Schnitt"},{"", "Paste"},
    //File Open & Save dialogs
    {"", "Datei "}, {"", " vorhanden. Wollen sie es ersetzen?"}, {"", "Sichern Wie"}, {"", "Datei Fehler"},
    {"", "Sichern"},{"", "Neu"}, {"", "Öffnen"}, {"", "schliessen"}, {"", "Ausstieg"},{"", "Name"},
    //Text Area
    {"", "Einfügen Text Bereich"}, {"", "Text Bereich"}, {"", "Sichern Wie..."}, {"", "Vorzüge"},{"", "Revert"},
    {"", ", "}, {"", "XpertDesigner (tm)"},
    {"", "Druck"},{"", "Seite einrichten..."},{"", "Seite Einrichten"},
    {"", "Löschen"},
    {"", "Hintergrund"},{"", "Fordergund"},{"", "Grösse"},{"", "Eigenschaften"},
    {"", "Ungroup"},{"", "Gruppe"},{"", "Beschreibung"},{"", "Wechel Beschreibung"},
    {"", "Text Linie"},{"", "konvertieren zu Text Linie"},{"","konvertieren zu Text Bereich"},
  {"","Look And Feel Theme"},{"","Modell Herausgeber"},{"","Columns..."},
  {"","Wechel Spalten"},{"","Columns"},{"","Grid"},{"","Zeigen raster"},{"","Rulers"},{"","Show rulers"},
  {"","Entwerfen Eigenschaften"},{"","Entwerfer Error"},
  {"","Sicherungs daten mit Bericht"},{"","There is no print data available to save with this report"},
  {"","Der bericht wird gesichert ohne druck daten"},{"","Kein druck datum verfügbar"}   };

  /**
   * Public no-argument constructor lets ResourceBundle create this class by name.
   */
  public LABundle_de() {
  }

  /**
   * Returns the table array itself, not a copy.
   */
  protected Object[][] getContents() {
    return contents;
  }

}
