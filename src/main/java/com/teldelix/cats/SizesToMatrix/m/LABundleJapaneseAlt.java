/*
 * Alternative three-row string table that overrides only getContents, so the inherited getLAString
 * lookups read these rows whenever this class is the loaded bundle.
 */
package com.teldelix.cats.SizesToMatrix.m;

public class LABundleJapaneseAlt extends LABundle
{
  private Object[][] japaneseAltContents=
  {
    {"",      "Zero not used"},
    {"",      "Zero not used"},
    {"",      "\u30b5\u30a4\u30ba\u30de\u30c8\u30ea\u30af\u30b9\u30ab\u30bf\u30ed\u30b0"},
  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseAltContents;
  }
}
