/*
 * Caption table for the Japanese locale, with the same rows as LABundleJapaneseAlt: Japanese text
 * as Unicode escapes in rows one and two, and English defaults in rows three to six.
 */
package com.teldelix.docs.Slips.vc;

/**
 * SlipsOut / SlipsIn / Prepack, Launch Actions Bundle for Japanese locale.
 */
public class LABundle_ja extends LABundle
{

  /**
   * Japanese contents
   */
  private Object[][] japaneseContents =
  {
    { "",  "Zero not used" },
    { "",  "\u51fa\u8377\u4f1d\u7968" },
    { "",  "\u4f1d\u7968" },
    { "",  " O U T   S L I P S   C O R R E C T I O N S" },
    { "",  " I N   S L I P S   C O R R E C T I O N S" },
    { "",  " P R O P O S E D   S L I P S" },
    { "",  " O U T   S L I P S   -   P R E P A C K S" }
  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
