/*
 * Replaces the default rows with a Japanese table through the getContents override, so LABundle's
 * static lookups return this text when this bundle is the one resolved.
 */
package com.teldelix.cats.VendTerms.m;

/**
 * <p>Title: LABundleJapanese</p>
 * <p>Description:Japanese version of Bundle</p>
 */

public class LABundleJapanese
    extends LABundle {
  /**
   * Row order matches LABundle row for row, because callers look up by index. Rows 1–12 are
   * escaped Unicode, rows 13–17 stay in English, and the table equals LABundle_ja's.
   */
  private Object[][] japaneseAltContents =
      {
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
  };
  /**
   * Overrides the table that LABundle's lookups read.
   */
  @Override
  protected Object[][] getContents() {
    return japaneseAltContents;
  }
}
