/*
 * Alternative Japanese label bundle whose table matches LABundle_ja row for row.
 */
package com.qualavan.db.view;

/**
 *  Alternative Japanese bundle of LA
 */
public class LABundle_jaAlt extends LABundle {
  /**
   * Rows are indexed as in LABundle: 1 to 3 are the button labels and 12 to 14 the column info
   * labels.
   */
  private Object[][] aInnerLA = {
      {"", "Zero not used"},
      {"", "\u65b0\u898f"},
      {"", "\u524a\u9664"},
      {"", "\u63a5\u7d9a"},
      {"", "\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u4fdd\u5b58"},
      {"", "\u63a5\u7d9a\uff1a"},
      {"", "\u30c9\u30e9\u30a4\u30d0\u30fc:"},
      {"", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9: "},
      {"", "\u30e6\u30fc\u30b6\u540d: "},
      {"", "\u30d1\u30b9\u30ef\u30fc\u30c9: "},
      {"", "\u30b3\u30e1\u30f3\u30c8:"},
      {"", "XpertConnectPanel"},
      {"", "\u7a2e\u5225:"},
      {"", "\u30b5\u30a4\u30ba:"},
      {"", "Java Type:"}
      };

  /**
   * Returned to getLAString instead of LABundle's table.
   */
  protected Object[][] getContents() {
    return aInnerLA;
  }
}
