/*
 * Supplies the German labels for Resettable's index lookups. getContents returns a table whose key
 * column is empty and whose value column is the label, so text is found by row position, not by
 * key. Row 0 is a placeholder because lookup and lookupCol refuse indices of zero or below. The 72
 * rows must stay in the same order as the English table, since the settings classes address labels
 * by number; row 39, for example, is "Art der Einfuhr" where English has "Type of Import".
 */
package com.lorralor.settings;

/**
 *  German input data Resource Bundle
 *
 */
public class GermanBundle extends Resettable
{
  /**
   * Some rows hold English text; lookupCol returns whatever non-empty string sits at a row, so
   * those rows show as English rather than as an error.
   */
  private Object[][] germanContents =
  {
      {"", "Zero not used"}
      ,
      {"","Anordnung Optionen"}
      ,
      {"","Gestelten Verdindlichkeiten"},
      {"","Berichte"},
      {"","Retail Pro data"},
      {"","Datenbank"},
      {"","Datenbank Name"},
      {"","Treiber"},
      {"","Benutzername"},
      {"","Passwort"},
      {"","Sichern passwort"},
      {"","MWST Prozentsatz"},
      {"","MWST Prozentsatz benutzen"},
      {"","Zahl von Kopien"},
      {"","Number of copies of Purchase to print"},
      {"","Standard Meldung"},
      {"","Message for IOUs"},
      {"","Dokumente"},
      {"","Letzte Einkaufs Nummer"},
      {"","Kombonenten"},
      {"","Hintergrund"},
      {"","Fordergund"},
      {"","Fokussierter Hintergrund"},
      {"","Fokussierter Foredergrund"},
      {"","Auswahl Hintergrund"},
      {"","Auswahl Fordergrund"},
      {"","Verkäufer Kataloge"},
      {"","Verkäufer katalog Farbe"},
      {"","Laden Kataloge"},
      {"","Geschäfte katalog Farbe"},
      {"","Rechnungs Kataloge"},
      {"","Rechnungen Katalog Farbe"},
      {"","Zahlung Kataloge"},
      {"","Zahlung katalog Farbe"},
      {"","System Kataloge"},
      {"","Suspend Reasons catalog Color"},
      {"","Dokument Arten Farbe"},
      {"","Ankäufe Dokument Farbe"},
      {"","IOUs Document Color"},
      {"","Art der Einfuhr"},
      {"","Retail Edge (tm)"},
      {"","Yahoo (tm) Store XML"},
      {"","CVS typ 1"},
      {"","Dateien"},
      {"","Kunden Datei zum einführen"},
      {"","Verkäufer datei einführen"},
      {"","Abteilungen Datei zum einführen"},
      {"","Bestandes Datei zum importieren"},
      {"","Verkäufe Datei zum einführen"},
      {"","Yahoo (tm) Stil"},
      {"","Yahoo (tm) Id zu Stil"},
      {"","Yahoo (tm) Beschreibung zu Stil"},
      {"","Yahoo (tm) Verkäufer Name"},
      {"","Yahoo (tm) Id zu Verkäufer Name"},
      {"","Yahoo (tm) Code zu Verkäufer Name"},
      {"","Yahoo (tm) Beschreibung zu Verkäufer Name"},
      {"","Stil / Farbe"},
      {"","Generic CSV"},
      {"","Images Verzeichnis"},
      {"","Notizen"},
      {"","Notizen zu text Notizen"},
      {"","Notizen zu HTML Beschreibung"},
      {"","PCVA"},
      {"","Acme Wear"},
      {"","Gebühr Prozent"},
      {"","Colors file to import"},
      {"","Format Matrix datei einführen"},
      {"","Formate datei einführen"},
      {"","Ausdrucksweisen datei einführen"},
      {"","Zweite Bestandes Datei zum einführen"},
      {"","Lager daten einführen"},
      {"","Preis Listen datein einführen"}
  };

  /**
   * Returns the table itself, which Resettable's static lookups read when an instance of this
   * class is the bundle it holds.
   */
  @Override
  protected Object[][] getContents()
  {
    return (germanContents);
  }
}
