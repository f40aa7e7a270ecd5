/*
 * Alternative two-row table; it overrides only getContents, so the inherited lookups read these
 * rows when this class is loaded.
 */
package com.teldelix.cats.SizesToSizeRun.m;

public class LABundleSizeRunAlt extends LABundle
{
  private Object[][] japaneseAltContents=
  {
    {"",      "Zero not used"},
    {"",      "Sizes To Sizerun Catalog"},
  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseAltContents;
  }
}
