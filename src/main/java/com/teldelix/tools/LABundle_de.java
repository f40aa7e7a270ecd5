/*
 * Gives the shared LABundle instance its German rows. When ResourceBundle.getBundle resolves
 * LABundle for the de language it can create this class, and because getLAString reads only
 * through getContents, the override below makes these rows the ones returned.
 */
package com.teldelix.tools;

public class LABundle_de extends LABundle
{
  /**
   * Rows must keep the base table's order, since lookups go by position only; row n here answers
   * getLAString(n) in every caller. There are 58 rows, matching the base, so indices 1 to 57
   * resolve and 58 gets the out-of-range fallback. A row emptied to "" would make
   * getLAString(index) return ERROR(1) and the two-argument form return its default.
   */
  private Object[][] germanContents=
  {
    // Zero
    {"","Zero not used"},
    // 1
    {"","Bitte Ware Ausw\u00e4hlen"},
    // 2
    {"","Bitte Laden Ausw\u00e4hlen"},
    // 3
    {"","Bitte Kunden Ausw\u00e4hlen"},
    // 4
    {"","Optionen"},
    // 5
    {"","Option Eins, Option Zwei, Option Drei"},
    // 6
    {"","Ausdrucksweisen"},
    // 7
    {"","Choose a style"},
    // 8
    {"","General Ledger Accounts"},
    // 9
    {"","Choose a General Ledger Account"},
    // 10
    {"","KREDIT KARTE INFORAMTION"},
    // 11
    {"","Akzeptieren"},
    // 12
    {"","Manuelle Eingabe"},
    // 13
    {"","L\u00f6schen"},
    // 14
    {"","Magnetstreifen Karte: "},
    // 15
    {"","Karten Lesefehler"},
    // 16
    {"","KREDIT KARTE INFORMATION - MANUELLE EINGABE"},
    // 17
    {"","Kredit Karte Nummer:"},
    // 18
    {"","Verfall Jahr:"},
    // 19
    {"","Verfall Monat:"},
    // 20
    {"","Kredit Karte Inhaber nicht anwesend?"},
    // 21
    {"","Sicherheits Code:"},
    // 22
    {"","Strassen Adresse: "},
    // 23
    {"","Postleitzahl: "},
    // 24
    {"","Telefon: "},
    // 25
    {"","FEHLER: Wiedereingeben Kredit Karten Nummer"},
    // 26
    {"","Abgelehnt. Code: "},
    // 27
    {"","V E R F A L L E N"},
    // 28
    {"","Berechtiguns code"},
    // 29
    {"","Bezug Nummer: "},
    // 30
    {"","Auftrag Numme: "},
    // 31
    {"","M A N U E L L E   A U T O R I S A T I O N"},
    // 32
    {"","Adresse"},
    // 33
    {"","Adresse w\u00e4hlen"},
    // 34
    {"","Land"},
    // 35
    {"","Land w\u00e4hlen"},
    // 36
    {"","Stadt"},
    // 37
    {"","Stadt w\u00e4hlen"},
    // 38
    {"","Stadt Abschmitt"},
    // 39
    {"","Stadt Abschmitt w\u00e4hlen"},
    // 40
    {"","State"},
    // 41
    {"","Staat w\u00e4hlen"},
    // 42
    {"","Aufstellungsfehler bei kredit karte"},
    // 43
    {"","Aufstellungsfehler bei Kredi Karten Prozessor"},
    // 44
    {"","Abfragefehler bei Autorisation "},
    // 45
    {"","\u00d6ffnungsfehler Echo modul"},
    // 46
    {"","Fehler: Unf\u00e4hig zu deponieren!"},
    // 47
    {"","Artikel"},
    // 48
    {"","Posten w\u00e4hlen"},
    // 49
    {"","Untertst\u00fctzung"},
    // 50
    {"","Choose a promotion"},
    // 51
    {"","Prepacks"},
    // 52
    {"","Choose a prepack"},
    // 53
    {"","Merchandise Selector"},
    // 54
    {"","Store Selector"},
    // 55
    {"","Barcode file to import "},
    // 56
    {"","File with barcodes"},
    // 57
    {"","Invalid Security Code: "},
  };

  /**
   * Returning this field instead of calling super is what replaces the base table; the inherited
   * defaultContents is then never reached by the lookups.
   */
  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }
}
