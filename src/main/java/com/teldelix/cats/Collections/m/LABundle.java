/*
 * English text table for the collections catalog, plus the shared lookup used by every class in
 * this package. A single static instance is loaded by ResourceBundle for the locale given by
 * getDefaultLocale, so a subclass with a matching locale suffix supplies the rows. Callers then
 * fetch text by its row number.
 */
package com.teldelix.cats.Collections.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName =
      "com.teldelix.cats.Collections.m.";
  /**
   * Loaded once, when the class initializes; the result must be an LABundle or the cast fails.
   */
  private static LABundle bundle = (LABundle)
                                   ResourceBundle.getBundle(packageName +
      "LABundle", getDefaultLocale());

  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "Collections"},
      {"", "ID:"},
      {"", "Collections ID Number"},
      {"", "Mod-Date"},
      {"", "Date last modified"},
      {"", "Code:"},
      {"", "Collections Code"},
      {"", "Name:"},
      {"", "Name of the Type"},
      {"", "Notes:"},
      {"", "Notes about the Line"},
      {"", "Collections Catalog"},
      {"", "There is at least one style that refers to this collection."},
      {"", "Logo"},
      {"", "Logo o picture of the Collection"}};

  /**
   * Same checks as the one-argument form, but every failure returns defstring.
   */
  public static String getLAString(String defstring, int number) {
    if (number > 0) {
      if ( bundle.getContents().length > number) {
        if (((String) bundle.getContents()[number][1]).length() > 0) {
          return (String) bundle.getContents()[number][1];
        }
        else
          return defstring;
      }
      else
        return defstring;
    }
    return defstring;
  }

  /**
   * Index 0 gives ERROR(3), an index past the table gives ERROR(2) (17 with sixteen rows), and
   * empty text gives ERROR(1); getLAString(12) returns the catalog title.
   */
  public static String getLAString(int number) {
    if (number > 0) {
      if ( bundle.getContents().length > number) {
        if (((String) bundle.getContents()[number][1]).length() > 0) {
          return (String) bundle.getContents()[number][1];
        }
        else
          return "LAString:ERROR(1)";
      }
      else
        return "LAString:ERROR(2)";
    }
    return "LAString:ERROR(3)";
  }


  /**
   * Each locale subclass overrides this, so the static bundle yields that subclass's table and not
   * this one.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }

}
