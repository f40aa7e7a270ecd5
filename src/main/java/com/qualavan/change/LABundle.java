/*
 * Holds the English labels for the change package and serves them by position. The static bundle
 * is chosen once, at class load, by ResourceBundle.getBundle for bundleLocale(), so a locale
 * subclass's getContents takes the place of this table. Both getLAString methods index the loaded
 * table and skip slot 0.
 */
package com.qualavan.change;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  public static String packageName = "com.qualavan.change.";

  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", bundleLocale());

  /**
   * Falls back to key when cnt is out of range or the slot is empty; for example, cnt 0 or 11
   * returns key.
   */
  public static String getLAString(String key, int cnt) {
    String str = key;
    if (cnt > 0) {
      if (bundle.getContents().length > cnt) {
        if (((String) bundle.getContents()[cnt][1]).length() > 0) {
          str = (String) bundle.getContents()[cnt][1];
        }
      }
    }
    return str;
  }
  /**
   * Returns a marker instead of throwing: ERROR(3) for cnt 0 or below, ERROR(2) past the end of
   * the table, and ERROR(1) for an empty entry.
   */
  public static String getLAString(int cnt) {
    String str = "LAString:ERROR(3)";
    if (cnt > 0) {
      if (bundle.getContents().length > cnt) {
        if (((String) bundle.getContents()[cnt][1]).length() > 0) {
          str = (String) bundle.getContents()[cnt][1];
        } else {
          str = "LAString:ERROR(1)";
        }
      } else {
        str = "LAString:ERROR(2)";
      }
    }
    return str;
  }

  private Object[][] contents = {
    {"" , "Zero not used"},
    {"" , "Amount Tendered:"},
    {"" , "Amount to Pay:"},
    {"" , "Change to Give:"},
    {"" , "XpertChange (tm)"},
    {"" , "Cancel"},
    {"" , "Format Error"},
    {"" , "Received"},
    {"" , "Change to give"},
    {"" , "XpertMultiChange (tm)"},
    {"" , "Ok"}
  };

  protected Object[][] getContents() { return contents; }
}
