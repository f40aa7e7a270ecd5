/*
 * Supplies the German accounts receivable strings. getBundle can choose this class for a locale
 * whose language is "de", and LABundle's static lookups then read it through getContents. The
 * table keeps LABundle's 72 row positions, so key 47 selects the matching label here. Several
 * rows, such as 4, 10, 12, 52 and 71, hold English text; they are non-empty, so they are returned
 * as written rather than falling back to a default.
 */
package com.teldelix.docs.ARTrans.m;

/**
 * Only getContents is overridden; the lookup rules and the static bundle field come from LABundle.
 */
public class LABundle_de extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", "Mitarbeiter"},              // 1
                {"", "Mitarbeitergen Nummer"},     // 2
                {"", "Laden:"},                // 3
                {"", "Store making glJournal"},// 4
                {"", "Datum:"},                 // 5
                {"", "Artikel Datum"},          // 6
                {"", "Dokument #:"},            // 7
                {"", "Dokument Nummer entwickelnd diese AR t\u00e4tigkeit"},   // 8
                {"", "Dokument Datei:"},        // 9
                {"", "Original Document date"}, // 10
                {"", "Summe:"},               // 11
                {"", "Accounts receivable original amount"},   // 12
                {"", "Doppel Datei"},             // 13
                {"", "Document due date"},        // 14
                {"", "AR Typ"},                // 15
                {"", "Accounts Receivable Transaction Type"},   // 16
                {"", "Beschreibung:"},           // 17
                {"", "Journal Eintrag Beschreibung"},  // 18
                {"", "Total Belastung:"},           // 19
                {"", "Total belastungts summe"},      // 20
                {"", "Total Kredit:"},              // 21
                {"", "Total kredit summe"},               // 22
                {"", "Saldo:"},          // 23
                {"", "Saldo schuldig oder verf\u00fcgbar bei dieser transaktion"},        // 24
                {"", "Notizen:"},             // 25
                {"", "Nozizen \u00fcber die AR Transaktion"},      // 26

                {"", "ARTrans_ID"},             // 27
                {"", "Dokument Nummer"},            // 28
                {"", "Zeile no."},                    // 29
                {"", "Zeile nummer"},                // 30
                {"", "AR Nummer"},                     // 31
                {"", "AR Dokument Nummer dieser Zeile"},   // 32
                {"", "Dokument Nummer von dieser Zeile"},               // 33
                {"", "Datum"},                    // 34
                {"", "Datum Angewandt"},            // 35
                {"", "Verf\u00fcgbare Belastung"},               // 36
                {"", "Verf\u00fcgbarer Belastungs Betrag"},     // 37
                {"", "Belastung"},               // 38
                {"", "Belastung Summe"},      // 39
                {"", "Verf\u00fcgbarer Kredit"},                // 40
                {"", "Verf\u00fcgbarer Kredit Betrag"},         // 41
                {"", "Kredit"},                     // 42
                {"", "Kredit Summe"},              // 43
                {"", "Summe"},                        // 44
                {"", "Netto Betrag (plus oder minus)"},            // 45
                {"", "Kunde"},                       // 46
                {"", "Manuelle Transaktionenen anwenden"},   // 47
                {"", "Akzeptieren"},                  // 48
                {"", "Automatisch"},             // 49
                {"", "Manuell"},                     // 50
                {"", "L\u00f6schen"},                      // 51
                {"", "Do you want apply any open credits automatically or manually? "},       // 52
                {"", "Do you want apply to open debits automatically or manually? "},       // 53
                {"", "Ja"},                  // 54
                {"", "Kein"},                         // 55
                {"", "Diese Transaktionen anwenden"},   // 56
                {"", "T R A N S A K T I O N   A U S F \u00dc H R E N"},             // 57
                {"", "This customer has no open credits! "},     // 58
                {"", "This customer has no open debits! "},     // 59
                {"", "Der Saldo ist null!"},       // 60
                {"", "N U L L   S A L D O   B E T R A G"},                  // 61
                {"", "Past Due Days:"},               // 62
                {"", "Days past due date"},        // 63
                {"", "Past Due:"},                 // 64
                {"", "Past Due Category"},         // 65
                {"", "Zahl"},                     // 66
                {"", "Accounts Receivable transaction number"},                // 67
                {"", "Exportiert"},                        // 68
                {"", "Dieses dokument wurde Exportiert"},               // 69
                {"", "Gesellschaft:"},                   // 70
                {"", "GL company the transaction is for"}   // 71
};

  /**
   * This override is what makes LABundle's static lookups return German text when this class is
   * the loaded bundle; without it they would read LABundle's own table.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the live array, so any change to it alters later lookups.
    return contents;
  }
}
// EOF LABundle_de.java
