/*
 * Supplies the German display texts for the labels, held as 59 two-element rows indexed 0 to 58.
 * Each row has an empty first element and the visible text second. Row 0 is a placeholder, so real
 * labels start at 1. The inherited MainLabels lookups reach these rows through getContents and
 * pick a row by its position. MainFrame reads labels 2 to 8 and 25 to 58 by index for its menus
 * and window title.
 */
package com.lorralor.labels;

/**
 * German table. Its row order and count must match MainLabels.
 */
public class GermanLabels extends MainLabels {
  /**
   * Rows still in English, such as 3, 5, 40, 43, 46, 54 and 55, must stay in place. Removing one
   * would shift every later index. Emptying one would make getLabel return ERROR(1) for it.
   */
  private Object[][] labelPairs = {
      {"", "Zero not used"}
      , {"", " X p e r t M a r t  -  N o r t h   B a y"}
      , {"", "Datei"}
      , {"", "System Info"}
      , {"", "Zeigen informationen über das System"}
      , {"", "About TeldeLix"}
      , {"", "Zeigen information über das Programm"}
      , {"", "Ausstieg"}
      , {"", "Ende des Programms"}
      , {"", "Transaktionen"}
      , {"", "Preis Eingabe machen"}
      , {"", "Eine Preis Eingabe machen"}
      , {"", "Einen Schuldschein machen"}
      , {"", "Kataloge"}
      , {"", "Verkäufer"}
      , {"", "Den Verkäufer Katalog benutzen"}
      , {"", "Rechnungen"}
      , {"", "Den Rechnungen Katalog benutzen"}
      , {"", "Geschäfte"}
      , {"", "Den Geschäfte Katalog benutzen"}
      , {"", "Zahlungen"}
      , {"", "Den Zahlungen katalog benutzen"}
      , {"", "Dokumente"}
      , {"", "Ankäufe"}
      , {"", "Konsultieren erwerbs dokumente"}
      , {"", "Gestalten"}
      , {"", "Datei gestalten"}
      , {"", "Wechsel der konfiguration optionen"}
      , {"", "Orakel Konfigurieren"}
      , {"", "Wechsel der Orakel konfigration optionen"}
      , {"", "Gestelten Verdindlichkeiten"}
      , {"", "Gestalten Verbindlichkeits Optionen"}
      , {"", "Gestalten Farben"}
      , {"", "Wechsel der farb optionen"}
      , {"", "Vorgänge"}
      , {"", "Generieren Zahlungen"}
      , {"", "Generieren Zahlungs Bericht"}
      , {"", "Berechnen der Zahlungs Daten"}
      , {"", "Maintainance"}
      , {"", "Aktualisieren Preise"}
      , {"", "Do some maintainance action"}
      , {"", "Berichte"}
      , {"", "Bericht Designer"}
      , {"", "Use the report designer"}
      , {"", " X p e r t M a r t  -  Import Retail Pro"}
      , {"", "Importieren Bestand"}
      , {"", "Import Rpro Inventory"}
      , {"", " X p e r t M a r t  -  Import Retail"}
      , {"", "Importieren Einzelhandel 6"}
      , {"", "Importieren Einzelhandel 6 Bestand"}
      , {"", "Importieren Einzelhandel 7"}
      , {"", "Importieren Einzelhandel 7 Bestand"}
      , {"", "Gestalten Bestand"}
      , {"", "Gestalten Bestandes Optionen"}
      , {"", "Synchronize Retail 6"}
      , {"", "Synchronize Retail 6 Inventory"}
      , {"", "Importieren Absatz 6"}
      , {"", "Importieren Einzelhandel 6 Absatz"}
      , {"", " X p e r t M a r t  -  Import"}
  };
  /**
   * The inherited lookups read only this array when this class is the resolved bundle.
   */
  protected Object[][] getContents() {
    // The field itself is returned, not a copy, so a caller that changes the array changes the
    // labels later lookups see. For example, index 58 here is " X p e r t M a r t  -  Import",
    // which MainFrame.initLayout uses as the frame title.
    return labelPairs;
  }
}
