package com.teldelix.docs.APTrans.m;

/**
 * Picked by getBundle for German locales. Callers pass row numbers, so this table must keep
 * LABundle's 85 rows in the base order; dropping or inserting a row shifts every later label onto
 * the wrong number.
 */
public class LABundle_de extends LABundle {
  @Override
  protected Object[][] getContents() {
    // Replaces the base table outright, with no per-row fallback to it. Rows still in English are
    // shown in English, because only empty text makes the getters fall back.
    return germanContents;
  }
  private Object[][] germanContents = {
      {"", "Zero not used"},
      {"", "Mitarbeiter"}, // 1 Employee
      {"", "Mitarbeitergen Nummer"}, //2 Employee's Number
      {"", "Laden:"}, //3 Store:
      {"", "Store making AP transaction"}, //4
      {"", "Datum:"}, //5 Date:
      {"", "AP Transaktions Datum"}, //6 AP Transaction date
      {"", "Dokument #:"}, //7 Document #:
      {"", "Dokument Nummer entwickelnd diese AP t\u00e4tigkeit"}, //8 Document number generating this AP trans
      {"", "Dokument Datei:"}, // 9 Document Date:
      {"", "Original Document date"}, //10
      {"", "Summe:"}, // 11 Amount:
      {"", "Accounts payable original amount"}, //12
      {"", "Doppel Datei"}, // 13 Due Date:
      {"", "Document due date"},//14
      {"", "AP Typ"}, // 15 AP Type:
      {"", "Accounts Payable Transaction Type"},//16
      {"", "Past Due Days:"}, //17 Past Due Days:
      {"", "Days past due date"},//18
      {"", "Past Due:"},  // 19
      {"", "Past Due Category"}, // 20
      {"", "Beschreibung:"}, // 21 Description:
      {"", "Journal Eintrag Beschreibung"}, // 22
      {"", "Total Belastung:"}, // 23 Total Debit:
      {"", "Total belastungts summe"},//24
      {"", "Total Kredit:"}, // 25 Total Credit:
      {"", "Total kredit summe"}, // 26
      {"", "Saldo:"}, // 27 Balance:
      {"", "Saldo schuldig oder verf\u00fcgbar bei dieser transaktion"}, //28 Balance due or
      {"", "Notizen:"},// 29 Notes:
      {"", "Notizen \u00fcber die AP Transaktion"}, //30
      {"", "Zeile no."}, //31 line no.
      {"", "Zeile nummer"},//32 line number
      {"", "AP Nummer"}, //  ;33 AP Number
      {"", "AP Dokument Nummer dieser Zeile"}, //34 document num of line
      {"", "Dokument Nummer"}, //35 doc num
      {"", "Dokument Nummer von dieser Zeile"}, //36
      {"", "Datum"}, //37 date
      {"", "Datum Angewandt"}, //38 date applied
      {"", "Verf\u00fcgbare Belastung"}, //39 avail debit
      {"", "Verf\u00fcgbarer Belastungs Betrag"}, //40
      {"", "Belastung"}, // 41 Debit
      {"", "Belastung Summe"},  // 42 Debit Amount
      {"", "Verf\u00fcgbarer Kredit"}, //43
      {"", "Verf\u00fcgbarer Kredit Betrag"}, //44
      {"", "Kredit"}, // 45 Credit
      {"", "Kredit Summe"}, //46
      {"", "Summe"}, // 47 Amount
      {"", "Netto Betrag (plus oder minus)"}, //48 Net Amt
      {"", "Konto #:"}, // 49 Account #:
      {"", "Unsere konto nummer:"}, //50 Our acct no.
      {"", "Zero not used"},// 51
      {"", "Name:"},  // 52
      {"", "Name des Kunden"},// 53
      {"", "Adresse 1:"}, // 54
      {"", "Erste linie von Adresse"}, // 55
      {"", "Adresse 2:"},  //56
      {"", "Zweite Adress zeile"}, //;57
      {"", "Adresse 3:"}, // 58
      {"", "Dritte Adresse linie"},// 59 Third line of Address
      {"", "Telefon:"}, // 60
      {"", "telefon nummer des Kunden"}, //61
      {"", "Kunden Name"}, // 62
      {"", "Verk\u00e4ufer"}, // 63
      {"", "Manuelle Transaktionenen anwenden"},//64 Manually Apply Transactions
      {"", "Akzeptieren"}, // 65
      {"", "Automatisch"}, //66 Automatic
      {"", "Manuell"}, //67 Manual
      {"", "L\u00f6schen"}, //68 Cancel
      {"", "Do you want apply any open credits automatically or manually? "},//69
      {"", "Do you want apply to open debits automatically or manually? "},//70
      {"","Ja"}, // 71 Yes
      {"","Kein" }, // 72 No
      {"", "Diese Transaktionen anwenden" }, // 73 Apply These Trans...
      {"", "T R A N S A K T I O N   A U S F \u00dc H R E N" }, //74
      {"", "This vendor has no open credits! " }, // 75
      {"", "This vendor has no open debits! " }, // 76
      {"", "Der Saldo ist null!" }, //77
      {"", "N U L L   S A L D O   B E T R A G" }, // 78
      {"", "Zahl"}, // 79 Number
      {"", "Accounts Payable transaction number"}, // 80
      {"", "Exportiert"}, //81
      {"", "Dieses dokument wurde Exportiert"}, // 82
      {"", "Gesellschaft:"}, // 83
      {"", "GL company the transaction is for"}, // 84

  };
}
