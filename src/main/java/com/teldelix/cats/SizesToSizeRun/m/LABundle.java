/*
 * Supplies the size-run package's UI strings by integer index. One static bundle is loaded for the
 * default locale, and both getLAString methods read column 1 of row n from the table returned by
 * that bundle's getContents.
 */
package com.teldelix.cats.SizesToSizeRun.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName="com.teldelix.cats.SizesToSizeRun.m.";

  /**
   * Resolved once at class load; a matching locale subclass is chosen, otherwise this base class
   * is used.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
    LABundle.packageName + "LABundle", getDefaultLocale());
  /**
   * Row 0 is a placeholder that lookups reject; index 1 holds the catalog title.
   */
  private Object[][] contents =
    {
        {
          "", "Zero not used"
        }
        ,
        {
          "", "Sizes To Sizerun Catalog"
        }
    };

  @Override
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Falls back to defaultString for an index of 0 or less, at or past the table length, or
   * pointing at empty text. getLAString("x", 1) gives the title; getLAString("x", 2) gives "x".
   */
  public static String getLAString(String defaultString, int stringNumber) {
    if (stringNumber > 0) {
      if (bundle.getContents().length > stringNumber) {
        if (((String) bundle.getContents()[stringNumber][1]).length() > 0) {
          return ( (String) bundle.getContents()[stringNumber][1]);
        }
        else {
          return defaultString;
        }
      }
      else {
        return defaultString;
      }
    }
    else {
      return defaultString;
    }
  }

  /**
   * Makes the same checks, but returns a distinct ERROR(1), ERROR(2) or ERROR(3) marker for empty
   * text, an index too large or an index not positive.
   */
  public static String getLAString(int stringNumber) {
    if (stringNumber > 0) {
      if (bundle.getContents().length > stringNumber) {
        if (((String) bundle.getContents()[stringNumber][1]).length() > 0) {
          return ( (String) bundle.getContents()[stringNumber][1]);
        }
        else {
          return "LAString:ERROR(1)";
        }
      }
      else {
        return "LAString:ERROR(2)";
      }
    }
    else {
      return "LAString:ERROR(3)";
    }
  }
}
