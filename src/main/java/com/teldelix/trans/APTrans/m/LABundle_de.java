/*
 * Gives German text for the AP transaction labels and messages, used when LABundle's getBundle
 * call resolves the locale to LABundle_de. Rows follow the base table's order, marked by the same
 * 1, 35, 48 and 65 comments. Several rows, such as index 6, are still English; because they are
 * non-empty, they come back in English rather than falling back to a caller's default.
 */
package com.teldelix.trans.APTrans.m;

/**
 * An instance of this class becomes LABundle's shared bundle, so the inherited getLAString reads
 * the table below; for example, index 80 yields "Der Betrag ist null!". The umlauts are written
 * directly in the literals, so the source must be read with an encoding that keeps them.
 */
public class LABundle_de extends LABundle {

  //** BEGIN RESOURCE STRINGS **/
  private java.lang.Object[][] rows12  = {
    { "","Zero not used" },

    { "","Nr." },                                      // 1
    { "","APTrans Nummer" },
    { "","Mitarbeiter" },
    { "","Mitarbeitergen Nummer" },
    { "","Laden:" },
    { "","Store making glJournal" },
    { "","Datum:" },
    { "","APTrans Datum" },
    { "","Dokument #:" },
    { "","Dokument Nummer entwickelnd diese AP tätigkeit" },
    { "","Dokument Datei:" },
    { "","Original Document date" },
    { "","Summe:" },
    { "","Accounts receivable original amount" },
    { "","Doppel Datei" },
    { "","Document due date" },
    { "","AP Typ" },
    { "","Accounts Receivable Transaction Type" },
    { "","Past Due Days:" },
    { "","Days past due date" },
    { "","Past Due:" },
    { "","Past Due Category" },
    { "","Beschreibung:" },
    { "","Journal Eintrag Beschreibung" },
    { "","Total Belastung:" },
    { "","Total belastungts summe" },
    { "","Total Kredit:" },
    { "","Total kredit summe" },
    { "","Saldo:" },
    { "","Saldo schuldig oder verfügbar bei dieser transaktion" },
    { "","Notizen:" },
    { "","Notizen über die AP Transaktion" },
    { "","Konto #:" },
    { "","Unsere konto nummer:" },

    { "","Zero not used" },                            // 35

    { "","Name:" },
    { "","Name des Kunden" },
    { "","Adresse 1:" },
    { "","Erste linie von Adresse" },
    { "","Adresse 2:" },
    { "","Zweite Adress zeile" },
    { "","Adresse 3:" },
    { "","Dritte Adresse linie" },
    { "","Telefon:" },
    { "","telefon nummer des Kunden" },
    { "","Verkäufer :" },
    { "","Vendor's name " },

    { "","APTrans_ID" },                               // 48
    { "","Dokument Nummer" },
    { "","Zeile no." },
    { "","Zeile nummer" },
    { "","AP Nummer" },
    { "","AP Dokument Nummer dieser Zeile" },
    { "","Dokument Nummer von dieser Zeile" },
    { "","Datum" },
    { "","Datum Angewandt" },
    { "","Verfügbare Belastung" },
    { "","Verfügbarer Belastungs Betrag" },
    { "","Belastung" },
    { "","Belastung Summe" },
    { "","Verfügbarer Kredit" },
    { "","Verfügbarer Kredit Betrag" },
    { "","Kredit" },
    { "","Kredit Summe" },
    { "","Summe" },                                    // 65

    { "","Netto Betrag (plus oder minus)" },
    { "", "Verkäufer" },
    { "", "Automatisch" },
    { "", "Manuell" },
    { "", "Löschen" },
    { "", "Do you want apply any open credits automatically or manually? " },
    { "", "Do you want apply to open debits automatically or manually? " },
    { "", "Akzeptieren" },
    { "", "Keine Dukumenten Nummer Festgelegt!" },
    { "", "F E H L E N D E   D O K U M EN  T E N   N U M M E R" },
    { "", "anwenden"},
    { "", "Do not Apply"},
    { "", "Do you want apply any open credits or leave as open debit? " },
    { "", "Do you want apply to open debits or leave as open credit? "},
    { "", "Der Betrag ist null!"},
    { "", "N U L L   T R A N S A K TI O N S   B E T R A G"},
    { "", "This customer has no open credits! "},
    { "", "This customer has no open debits! "},
    { "", "Gesellschaft:" },
    { "", "GL company the transaction is for" },
    { "", "Exportiert" },
    { "", "Dieses dokument wurde Exportiert" }

  };

  //** END RESOURCE STRINGS **/
  /**
  * returns the array to the parent.
  */
  protected java.lang.Object[][] getContents() {
    // This override makes the German rows visible; without it the inherited method would return
    // the English rows, which each instance still holds in the inherited private field. Inserting
    // or removing a row here shifts every later index out of line with the other languages.
    return rows12;
  }
}
