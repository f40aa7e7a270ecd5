/*
 * Serves the shipping catalog's display text by row number. One bundle is resolved for the current
 * locale, and that locale subclass's getContents takes the place of defaultContents. Both lookups
 * read column 1 of the chosen row and fall back when the index or the text cannot be used.
 */
package com.teldelix.cats.Shipping.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  // *** This is needed so the local bundle will be found ***

  public static String packageName = "com.teldelix.cats.Shipping.m.";

  /**
   * Resolved once when the class initialises, so later locale changes are not seen. The cast holds
   * because each locale variant extends LABundle.
   */
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(
      packageName+"LABundle", ContentsBundle.getCurrentLocale());

  /**
   * Lookups go by row position, not by the first column, and row 0 is a placeholder so that real
   * labels start at index 1.
   */
  private Object[][] defaultContents = {
    { "", "Zero not used" },
    { "", "ID:" },
    { "", "Shipping ID Number" },
    { "", "Code:" },
    { "", "Shipping Code" },
    { "", "Shipping:" },
    { "", "Name of the Shipping" },
    { "", "Cost One Item:" },
    { "", "Shipping cost for one item" },
    { "", "Cost Additional Item:" },
    { "", "Shipping cost for each additional item" },
    { "", "Free ship total:" },
    { "", "Minimum total purchase for free shipping" },
    { "", "Web store" },
    { "", "Check if this shipping type can be used on the webstore" },
    { "", "Notes:" },
    { "", "Notes about the Shipping" },
    { "", "Shipping Catalog" }
  };

  /**
   * Falls back to s. For example, getLAString("x", 5) gives "Shipping:", while index 0, index 18
   * or an empty entry gives "x".
   */
  public static String getLAString(String s, int i)
  {
    if (i > 0)
    {
      if (bundle.getContents().length > i)
      {
        if (((String)bundle.getContents()[i][1]).length() > 0)
          return (String)bundle.getContents()[i][1];
        else  return s;
      }
      else  return s;
    }
    else  return s;
  }

  /**
   * Returns a tagged marker instead of a default: ERROR(3) for i below 1, ERROR(2) past the last
   * row, and ERROR(1) for empty text.
   */
  public static String getLAString(int i)
  {
    if (i > 0)
    {
      if (bundle.getContents().length > i)
      {
        if (((String)bundle.getContents()[i][1]).length() > 0)
          return (String)bundle.getContents()[i][1];
        else  return "LAString:ERROR(1)";
      }
      else  return "LAString:ERROR(2)";
    }
    else  return "LAString:ERROR(3)";
  }

  @Override
  protected Object[][] getContents()
  {
    return defaultContents;
  }
}
