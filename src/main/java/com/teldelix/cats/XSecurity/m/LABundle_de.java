package com.teldelix.cats.XSecurity.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/

public class LABundle_de extends LABundle
{
  /**
   *	Alternate language equivalents
   **/

  private Object entries[][] =
  {
    {"", "Zero not used"}, // 0
    {"", "Zero not used"}, // 1
    {"", "XSicherheits Katalog"} // 2 XSecurity Catalog
  };

/**
* <P> Identifies a group of language strings - makes the use of same
* Straightforward within the application
* <P>
* 
* @return Object[][] - substitute language for English Strings used in
*         application.
*/
  @Override
  protected Object[][] getContents()
  {
    // The title must stay at index 2, as in the base table, because for German locales only this
    // array is read.
    return entries;
  }
}
