/*
 * Lookup for the emailreports package, built like the change package's LABundle. A static bundle
 * is loaded at class load from the base name LABundle in this package for bundleLocale(), and two
 * getLAString methods index its getContents table by position. This class's own table has only the
 * placeholder slot 0, so with it any cnt of 1 or more yields the key or the ERROR(2) marker.
 */
package com.qualavan.emailreports;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class EmailReportsBundle extends ContentsBundle {

  public static String bundlePackage = "com.qualavan.emailreports.";

  private static EmailReportsBundle bundle = (EmailReportsBundle) ResourceBundle.getBundle(bundlePackage + "LABundle", bundleLocale());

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
    {"" , "Zero not used"}
  };

  protected Object[][] getContents() { return contents; }

}
