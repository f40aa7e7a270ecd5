package com.teldelix.cats.APTransTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * The English resource bundle for AP transaction types LA resources.
 **/
public class LABundle extends ContentsBundle {
  public static String packageName = "com.teldelix.cats.APTransTypes.m.";

  /**
   * Looked up once, when the class loads, for the bundle locale. ResourceBundle picks the matching
   * subclass, and every later lookup reads that table. A later locale change is not picked up.
   */
  private static LABundle laBundle =
      (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());

  /**
   * Entries are read by position from column 1, and the key column is left empty. Index 0 is a
   * placeholder, and index 6 is the catalog title. Locale tables must keep this order.
   */
  private Object[][] defaultContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "AP Transaction Types" },
      // 2
      { "", "ID" },
      { "", "The AP Transaction Type number"}, //3
      // 4
      { "", "AP Transaction Type:" },
      // 5
      { "", "The type of AP Transaction" },
      // 6
      { "", "AP Transaction Types Catalog" } };

  /**
   * Gets the contents from the LA resource bundle, with a fall back
   */
  public static String getLAString(String fallBack, int stringIndex) {
    // Text is returned only for an index from 1 to length minus 1 whose entry is non-empty;
    // otherwise fallBack is returned. Index 7 here gives fallBack.
    if (stringIndex > 0) {
      if (laBundle.getContents().length > stringIndex) {
        if (((String) laBundle.getContents()[stringIndex][1]).length() > 0) {
          return (String) laBundle.getContents()[stringIndex][1];
        } else {
          return fallBack;
        }
      } else {
        return fallBack;
      }
    } else {
      return fallBack;
    }
  }

  /**
   * Gets the contents from the LA resource bundle, without a fall back
   */
  public static String getLAString(int stringIndex) {
    // A separate marker is returned for each failure: ERROR(3) for index 0 or below, ERROR(2) past
    // the end, and ERROR(1) for an empty entry.
    if (stringIndex > 0) {
      if (laBundle.getContents().length > stringIndex) {
        if (((String) laBundle.getContents()[stringIndex][1]).length() > 0) {
          return (String) laBundle.getContents()[stringIndex][1];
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

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return defaultContents;
  }
}
