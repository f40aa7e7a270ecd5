/*
 * German string table that ResourceBundle.getBundle chooses for locales whose language is German.
 * Lookups index it by row, so row n must hold the text for the same id as row n of LABundle. Every
 * row from 0 to 61 must exist, or higher ids return the ERROR(2) marker. Rows still in English are
 * returned as they are; only an empty text falls back to a marker or to the caller's default.
 */
package com.qualavan.design;

/** Contents for German Users of Designer.
 */
public class LABundle_de extends LABundle {

  /** Override Resource Bundle.
   */
  protected Object[][] getContents() {
    // Replaces the inherited table wholesale, so ids resolve only against this array;
    // getLAString(9), for example, yields "Allgemein". The array is an instance field, filled
    // during construction before getBundle hands the object out.
    return germanContents;
  }

  /** Array of Text: id, Content
   */
  private Object[][] germanContents = {
    {"", "Zero not used"}, // 0 zero not used
    {"", "Durchsichtig"}, // 1
    {"", "kürzlich"}, // 2
    {"", "XpertDesigner"}, // 3
    {"", "XpertDesigner (tm)"}, // 4
    {"", "Sicherung wechselt zu "}, // 5
    {"", "Datei Fehler"}, // 6
    {"", "Entwerfen"}, // 7
    {"", "Vorschau"}, // 8
    {"", "Allgemein"}, // 9
    {"", "Working folder follows active design"}, // 10
    {"", "Anzeige Anspring logo"}, // 11
    {"", "Starten mit einem neuen Entwurf"}, // 12
    {"", "Datei"}, // 13
    {"", "Number of recent files on File menu"}, // 14
    {"", "Standard datei ausdehnung"}, // 15
    {"", "Overwrite original files directly, when saving changes"}, // 16
    {"", "Ansicht"}, // 17
    {"", "Look&Feel Theme"}, // 18
    {"", "Tooltips"}, // 19
    {"", "Vertikaler Roll Balken"}, // 20
    {"", "Horizontaler Scroll blockieren"}, // 21
    {"", "Grid"}, // 22
    {"", "Zeigen Raster"}, // 23
    {"", "Grid X"}, // 24
    {"", "Grid Y"}, // 25
    {"", "Folders"}, // 26
    {"", "anspringen"}, // 27
    {"", "Images"}, // 28
    {"", "Negaviv"}, // 29
    {"", "Use default format"}, // 30
    {"", "Benuzten minus zeichen -123.12"}, // 31
    {"", "Klammern benutzen (123.12)"}, // 32
    {"", "Grenzen"}, // 33
    {"", "abstimmen"}, // 34
    {"", "Margins"}, // 35
    {"", "Format"}, // 36
    {"", "Bearbeiten"}, // 37
    {"", "Gestalten"}, // 38
    {"", "konvertieren zu "}, // 39
    {"", "Gruppe"}, // 40
    {"", "Auftrag"}, // 41
    {"", "Current record"}, // 42
    {"", "Ausgewählte Aufzeichnungen"}, // 43
    {"", "Total aufzeichnungen"}, // 44
    {"", "Eigenschaften"}, // 45
    {"", "Zahlen von tabellen"}, // 46
    {"", "Abstand"}, // 47
    {"", "Keine Auswahl"}, // 48
    {"", "Vielfache Auswahl"}, // 49
    {"", "Anklicken zum wechseln der Einheiten"}, // 50
    {"", "Verbergen Abschnitt"}, // 51
    {"", "Zeigen Abschnitt"}, // 52
    {"", "Zeigen raster"}, // 53
    {"", "Show rulers"}, // 54
    {"", "Inches"}, // 55
    {"", "Zentimeter"}, // 56
    {"", "Bildelemente"}, // 57
    {"", "Keine auswahl"}, // 58
    {"", "Vertical"}, //59
    {"", "Horizontal"}, //60
    {"", "Orientation:"}, //61
  };

}
