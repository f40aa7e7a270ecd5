/*
 * Supplies German texts by overriding getContents, so LABundle's index lookups read this table
 * when the German bundle is the one resolved.
 */
package com.teldelix.cats.VendTerms.m;

/**
 * <p>Title: LABundle_de</p>
 * <p>Description:German version of LA Bundle</p>
 */

public class LABundle_de extends LABundle {
  /**
   * Row positions must match LABundle's, since lookups go by index. Rows 3, 7, 14, 16 and 17 are
   * still English.
   */
  private Object[][] germanContents =
  {
      // LOCALIZE THIS
      {"", "Zero not used"},
      {"", "Verk\u00e4ufer Bedingungen"},
      {"", "ID:"},
      {"", "VendTerms ID Number"},
      {"", "Mod-Datum"},
      {"", "Datum zuletzt ver\u00e4ndert"},
      {"", "Code:"},
      {"", "VendTerms Code"},
      {"", "Name:"},
      {"", "Name von der Art"},
      {"", "Notizen:"},
      {"", "Notizen \u00fcber die Linie"},
      {"", "Verk\u00e4ufer Bedingungen Katalog"},
      {"", "Konto Nummer"},
      {"", "General Ledger Account Number"},
      {"", "Konto:"},
      {"", "General Ledger Account Name"},
      {"", "General Ledger Account"}
      // END OF MATERIAL TO LOCALIZE

  };
  /**
   * Hands this table to the lookups in LABundle.
   */
  @Override
  protected Object[][] getContents()
    {
      return germanContents;
    }

}
