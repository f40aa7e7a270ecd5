/*
 * Holds a row table with the same entries as LABundle_ja. ResourceBundle loads it only for a
 * locale whose candidate bundle name ends in _ja2, and getContents returns it to LABundle's
 * lookups.
 */
package com.teldelix.cats.VendTypes.m;

public class LABundle_ja2 extends LABundle
{

  /**
   * Changes made to the LABundle_ja rows are not picked up here, since this class extends LABundle
   * and keeps its own array; each row index must still match LABundle.
   */
  private Object[][] japaneseContents = {
      {"",                    "Zero not used"},
      {"",                    "\u30d9\u30f3\u30c0\u30fc\u7a2e\u5225"},
      {"",                    "ID:"},
      {"",                    "\u30d9\u30f3\u30c0\u30fc\u7a2e\u5225ID\u756a\u53f7"},
      {"",                    "\u5909\u66f4\u65e5"},
      {"",                    "\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"},
      {"",                    "\u30b3\u30fc\u30c9:"},
      {"",                    "\u30d9\u30f3\u30c0\u30fc\u7a2e\u5225\u30b3\u30fc\u30c9"},
      {"",                    "\u540d\u79f0:"},
      {"",                    "\u7a2e\u5225\u540d"},
      {"",                    "\u6ce8\u91c8\uff1a"},
      {"",                    "\u30e9\u30a4\u30f3\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},
      {"",                    "\u30d9\u30f3\u30c0\u30fc\u7a2e\u5225\u30ab\u30bf\u30ed\u30b0"},
      {"",                    "\u3053\u306e\u30d9\u30f3\u30c0\u30fc\u7a2e\u5225\u3092\u53c2\u7167\u3059\u308b\u6700\u4f4e\uff11\u3064\u306e\u30d9\u30f3\u30c0\u30fc\u304c\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"}
  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }

}
