/*
 * Japanese labels returned by getContents when ResourceBundle loads this class. The table has the
 * same 19 rows as the base, so index lookups line up. Most translated texts are written as Unicode
 * escapes. Rows 9 to 14 and row 18 keep the base English text.
 */
package com.teldelix.cats.CreditCharge.m;

public class LABundle_ja extends LABundle {

  private Object[][] japaneseEntries = {
      {"", "Zero not used"},
      {"", "\u30b3\u30fc\u30c9:"},
      {"", "\u30af\u30ec\u30b8\u30c3\u30c8\u624b\u6570\u6599\u30b3\u30fc\u30c9"},
      {"", "\u30af\u30ec\u30b8\u30c3\u30c8/\u8acb\u6c42:"},
      {"", "\u30af\u30ec\u30b8\u30c3\u30c8\u307e\u305f\u306f\u8acb\u6c42\u306e\u540d\u524d"},
      {"", "\u6ce8\u91c8\uff1a"},
      {"", "\u30af\u30ec\u30b8\u30c3\u30c8\u307e\u305f\u306f\u8acb\u6c42\u306b\u3064\u3044\u3066\u6ce8\u91c8"},
      {"", "\u30af\u30ec\u30b8\u30c3\u30c8\u624b\u6570\u6599"},
      {"", "ID:"},
      {"", "Credit/Charge ID number"},
      {"", "Credit/Charge Code"},
      {"", "Account Number:"},
      {"", "General Ledger Account Number"},
      {"", "Account:"},
      {"", "General Ledger Account Name"},
      {"", "\u7a0e\u7a2e\u5225:"},
      {"", "\u4f7f\u7528\u3059\u308b\u7a0e\u7a2e\u5225"},
      {"", "\u7a0e\u7a2e\u5225"},
      {"", "General Ledger Account"}
     };

  /**
   * getLAString reads only getContents, so returning this table is all that switching language
   * takes.
   */
  @Override
  protected Object[][] getContents() {return japaneseEntries;}
}
