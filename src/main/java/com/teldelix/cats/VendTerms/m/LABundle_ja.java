/*
 * Supplies Japanese texts by overriding getContents, so LABundle's index lookups read this table
 * when the Japanese bundle is resolved by locale.
 */
package com.teldelix.cats.VendTerms.m;

/**
 * <p>Title: LABundle_ja</p>
 * <p>Description:Japanese version of LA Bundle</p>
 */

public class LABundle_ja extends LABundle {
  /**
   * Row positions must match LABundle's, since lookups go by index. Rows 1–12 are escaped Unicode,
   * and rows 13–17 are left in English.
   */
  private Object[][] japaneseContents =
  {
      // LOCALIZE THIS
      {"", "Zero not used"},
      {"", "\u30d9\u30f3\u30c0\u30fc\u7528\u8a9e"},
      {"", "ID:"},
      {"", "\u30d9\u30f3\u30c0\u30fc\u7528\u8a9eID\u756a\u53f7"},
      {"", "\u5909\u66f4\u65e5"},
      {"", "\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"},
      {"", "\u30b3\u30fc\u30c9:"},
      {"", "\u30d9\u30f3\u30c0\u30fc\u7528\u8a9e\u30b3\u30fc\u30c9"},
      {"", "\u540d\u79f0:"},
      {"", "\u7a2e\u5225\u540d"},
      {"", "\u6ce8\u91c8\uff1a"},
      {"", "\u30e9\u30a4\u30f3\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},
          {"", "\u30d9\u30f3\u30c0\u30fc\u7528\u8a9e\u30ab\u30bf\u30ed\u30b0"},
      {"", "Account Number:"},
      {"", "General Ledger Account Number"},
      {"", "Account:"},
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
      return japaneseContents;
    }
}
