package com.qualavan.export;

public class LABundle_ja_alt extends LABundle {
  /**
   * Same row order as LABundle. The text is written as Unicode escapes, keeping the source ASCII.
   */
  private Object[][] japaneseAltContents = {
      // LOCALIZE THIS
	  // ALTERNATE KATAKANA TRANSLATION
      {"","Zero not used"},
      {"","XpertQuery (tm)" },
      {"","\u30d5\u30a1\u30a4\u30eb\u30a8\u30e9\u30fc"}
      // END OF MATERIAL TO LOCALIZE

   };
  // Overridden
  @Override
  protected Object[][] getContents() {
    return japaneseAltContents;
  }
}
