package com.teldelix.cats.XSecurity.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/

public class LABundle_ja extends LABundle
{
  /**
   *	Alternate language equivalents
   **/

  private Object entries[][] =
  {
    {"", "Zero not used"}, // 0
    {"", "Zero not used"}, // 1
    {"", "XSecurityカタログ"} // 2 XSecurity Catalog
  };
  
  @Override
  protected Object[][] getContents()
  {
    // The title stays at index 2, matching the base table.
    return entries;
  }
  
}
