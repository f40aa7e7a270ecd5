/*
 * Japanese locale table read through getContents; its row-1 text matches the base table.
 */
package com.teldelix.cats.SizesToSizeRun.m;

public class LABundle_ja extends LABundle
{
  private Object[][] japaneseContents=
  {
    {"",      "Zero not used"},
    {"",      "Sizes To Sizerun Catalog"},
  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
