/*
 * Localized text for the area codes catalog, looked up by row index. A static bundle is chosen
 * through ResourceBundle.getBundle for the base name LABundle in this package and the locale from
 * getBundleLocale. A locale subclass replaces the rows through its getContents override. Column 1
 * holds the text, and the getters never return row 0.
 */
package com.teldelix.cats.AreaCodes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  public LABundle() {
  }

  public static String packageName = 
      "com.teldelix.cats.AreaCodes.m.";
  private static LABundle bundle =
      (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle",
                                          getBundleLocale());

  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "Area Codes"},
      {"", "Area Code:"},
      {"", "The Telephone Area Code"},
      {"", "Area Codes Catalog"}
  };

  /**
   * Falls back to the given english text for a number of zero or less, a number past the last row,
   * or an empty row.
   */
  public static String getLAString(String english,int number) {
    if (number > 0) {
      if (bundle.getContents().length > number) {
        if (((String)bundle.getContents()[number][ 1])
            .length() > 0) {
          return (String)bundle.getContents()[number][ 1];
        } else {
          return english;
        }
      } else {
        return english;
      }
    } else {
      return english;
    }
  }
  
  /**
   * Returns error markers instead of a fallback: ERROR(3) for a number of zero or less, ERROR(2)
   * past the last row, ERROR(1) for empty text. For example, getLAString(4) gives "Area Codes
   * Catalog" from the base rows.
   */
  public static String getLAString(int number) {
    if (number > 0) {
      if (bundle.getContents().length > number) {
        if (((String)bundle.getContents()[number][ 1])
            .length() > 0) {
          return (String)bundle.getContents()[number][ 1];
        } else {
          return "LAString:ERROR(1)";
        }
      } else {
        return "LAString:ERROR(2)";
      }
    } else {
      return "LAString:ERROR(3)";
    }
  }

  @Override
  protected Object[][] getContents() {
    return contents;
  }

}
