package com.teldelix.cats.XSecurity.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 *
 * When created, initializes variables that may be changed by the language
 * assistant - the [normally] English language default equivalents are part of
 * the bundle
 * <p>
 *
 */
public class LABundle extends ContentsBundle
{
  public static String packageName = "com.teldelix.cats.XSecurity.m.";
  /**
   * Loaded once, when the class loads, for getBundleLocale. A locale subclass's table replaces
   * this one entirely for every lookup.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());

  /**
   * Only index 2 carries a title. Index 1 repeats the filler so that the title keeps index 2, and
   * getLAString(1) returns that filler rather than an error.
   */
  private Object entries[][] =
  {
    {"", "Zero not used"}, // 0
    {"", "Zero not used"}, // 1
    {"", "XSecurity Catalog"} // 2 
  };

/**
 * used to get LA substitutes for Strings used in the software
 * 
 * @param def
 *          String default String if has not LA substitute available
 * @param intLookup
 *          index in table of contents of LA substitute String
 * 
 * @return LA substitute
 **/
  public static String getLAString(String def, int intLookup)
  {
    // Returns def for an index of 0 or below, past the table, or for an empty entry.
    if (intLookup > 0)
    {
      if (bundle.getContents().length > intLookup)
      {
        if (((String) bundle.getContents()[intLookup][1]).length() > 0)
        {
          return (String) bundle.getContents()[intLookup][1];
        } else
        {
          return def;
        }
      } else
      {
        return def;
      }
    } else
    {
      return def;
    }
  }

//	used to get LA substitutes for Strings used in the software
  public static String getLAString(int intLookup)
  {
    // Returns the ERROR(3), ERROR(2) or ERROR(1) marker in the same three cases.
    if (intLookup > 0)
    {
      if (bundle.getContents().length > intLookup)
      {
        if (((String) bundle.getContents()[intLookup][1]).length() > 0)
        {
          return (String) bundle.getContents()[intLookup][1];
        } else
        {
          return "LAString:ERROR(1)";
        }
      } else
      {
        return "LAString:ERROR(2)";
      }
    } else
    {
      return "LAString:ERROR(3)";
    }
  }

  @Override
  protected Object[][] getContents()
  {
    return entries;
  }
}
