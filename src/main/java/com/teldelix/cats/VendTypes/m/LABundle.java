/*
 * Supplies localized UI text for the vendor-types catalog by row position. The static bundle is
 * loaded once through ResourceBundle for the default locale, and both getLAString methods index
 * into whichever subclass's getContents was picked. Every key column is empty, so callers pass a
 * row number, and row 0 is never returned.
 */
package com.teldelix.cats.VendTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  /**
   * Declared before bundle so it is already set when the static initializer below calls getBundle.
   */
  public static String packageName = "com.teldelix.cats.VendTypes.m.";

  private static LABundle bundle =
      (LABundle)ResourceBundle.getBundle(
           LABundle.packageName + "LABundle", getDefaultLocale());

  private Object[][] contents = {
      {"",                    "Zero not used"},
      {"",                    "Vendor Types"},
      {"",                    "ID:"},
      {"",                    "VendTypes ID Number"},
      {"",                    "Mod-Date"},
      {"",                    "Date last modified"},
      {"",                    "Code:"},
      {"",                    "VendTypes Code"},
      {"",                    "Name:"},
      {"",                    "Name of the Type"},
      {"",                    "Notes:"},
      {"",                    "Notes about the Line"},
      {"",                    "Vendor Types Catalog"},
      {"",                    "There is at least one vendor that refers to this vendor type."}
  };

  public static String getLAString(String s, int i)
  {
    // Falls back to s for a non-positive index, an index past the last row, or an empty entry; for
    // example getLAString("x", 14) returns "x" because the rows run from 0 to 13.
    if(i > 0)
      if(bundle.getContents().length > i)
        if(((String) bundle.getContents()[i][1]).length() > 0)
          return (String) bundle.getContents()[i][1];
        else
          return s;
      else
        return s;
    else
      return s;
  }

  public static String getLAString(int i)
  {
    // Returns a marker instead of null: ERROR(3) for i <= 0, ERROR(2) when i is past the last row,
    // and ERROR(1) for an empty entry.
    if(i > 0)
      if(bundle.getContents().length > i)
        if(((String) bundle.getContents()[i][1]).length() > 0)
          return (String) bundle.getContents()[i][1];
        else
          return "LAString:ERROR(1)";
      else
        return "LAString:ERROR(2)";
    else
      return "LAString:ERROR(3)";
  }

  @Override
  protected Object[][] getContents()
  {
    return contents;
  }

}
