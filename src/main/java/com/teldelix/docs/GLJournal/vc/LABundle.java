package com.teldelix.docs.GLJournal.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * <p>Title: LABundle</p>
 * <p>Description: Provides labels and messages for the GL journal.</p>
 */

public class LABundle extends ContentsBundle {
  /**
   * Keep this above bundle. Static fields initialize in textual order, and bundle's name is built
   * from this one.
   */
  public static String packageName = "com.teldelix.docs.GLJournal.vc.";
  /**
   * This is loaded once, for the locale current at class load. The loaded class must extend
   * LABundle for the cast to succeed.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
      currentLocale());

  public LABundle() {
  }

  // Returns the localized text at the index, or the given fallback when it is missing or empty.
  public static String getLAString(String defaultString, int lano) {
    String outString = defaultString;
    if (lano > 0) {
      if (bundle.getContents().length > lano) {
        if ( ( (String) bundle.getContents()[lano][1]).length() > 0) {
          outString = (String) bundle.getContents()[lano][1];
        }
      }
    }
    return outString;
  }

  // Returns the localized text at the index, or an error marker when it is missing or empty.
  public static String getLAString(int lano) {
    // ERROR(3) means an index of 0 or less, ERROR(2) an index past the table, and ERROR(1) an
    // empty text.
    String outString = "LAString:ERROR(3)" ;
    if (lano > 0) {
      if (bundle.getContents().length > lano) {
        if ( ( (String) bundle.getContents()[lano][1]).length() > 0) {
          outString = (String) bundle.getContents()[lano][1];
        } else {
          outString = "LAString:ERROR(1)" ;
        }
      } else {
        outString = "LAString:ERROR(2)" ;
      }
    }
    return outString;
  }

  /**
   * This table holds only the placeholder row, so getLAString(s, n) returns s and getLAString(n)
   * returns ERROR(2) for any n of 1 or more.
   */
  private Object[][] contents = {
      {"", "Zero not used"}
    };
  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
