/*
 * Japanese table with the same three rows. ResourceBundle chooses it for Japanese locales, and its
 * row-2 title is written as Unicode escapes.
 */
package com.teldelix.cats.SizesToMatrix.m;

public class LABundle_ja extends LABundle
{
  private Object[][] japaneseContents=
  {
    {"",      "Zero not used"},
    {"",      "Zero not used"},
    {"",      "\u30b5\u30a4\u30ba\u30de\u30c8\u30ea\u30af\u30b9\u30ab\u30bf\u30ed\u30b0"},
  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
