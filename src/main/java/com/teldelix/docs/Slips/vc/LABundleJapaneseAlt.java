/*
 * Replacement caption table for LABundle: rows one and two hold Japanese text written as Unicode
 * escapes, and rows three to six keep the English defaults.
 */
package com.teldelix.docs.Slips.vc;

/**
 * SlipsOut / SlipsIn / Prepack, Launch Actions Bundle with Japanese contents.
 */
public class LABundleJapaneseAlt extends LABundle
{
  /**
   * Japanese contents
   */
  private Object[][] japaneseAltContents =
  {
    { "",  "Zero not used" },
    { "",  "\u51fa\u8377\u4f1d\u7968" },
    { "",  "\u4f1d\u7968" },
    { "",  " O U T   S L I P S   C O R R E C T I O N S" },
    { "",  " I N   S L I P S   C O R R E C T I O N S" },
    { "",  " P R O P O S E D   S L I P S" },
    { "",  " O U T   S L I P S   -   P R E P A C K S" }
  };

  /**
   * LABundle.getLAString reads column one of this table, indexed by key.
   */
  @Override
  protected Object[][] getContents()
  {
    return japaneseAltContents;
  }
}
