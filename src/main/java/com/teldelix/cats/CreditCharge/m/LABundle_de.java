/*
 * German labels for the credit/charge catalog. getContents returns this table in place of the base
 * entries when ResourceBundle loads this class. Rows keep the base positions, so each row must
 * stay at the index CreditChargeCatalog asks for. Several rows still hold the English text.
 */
package com.teldelix.cats.CreditCharge.m;

public class LABundle_de extends LABundle {

  private Object[][] germanEntries = {
      {"", "Zero not used"},
      {"", "Code:"},
      {"", "KreditBelastung Code"},
      {"", "Kredit/Belastung:"},
      {"", "Name of Credit or Charge"},
      {"", "Notizen:"},
      {"", "Notes about the Credit or Charge"},
      {"", "Credits Charges"},
      {"", "ID:"},
      {"", "Kredit/Belastung ID Nummer"},
      {"", "Kredit/Belastung Code"},
      {"", "Konto Nummer"},
      {"", "General Ledger Account Number"},
      {"", "Konto:"},
      {"", "General Ledger Account Name"},
      {"", "Geb\u00fchr ARt:"},
      {"", "Art der Geb\u00fchr zu benutzen"},
      {"", "Geb\u00fchr Art"},
      {"", "General Ledger Account"}
     };

  @Override
  protected Object[][] getContents() {return germanEntries;}
}
