/*
 * Supplies the AP periods label strings by row index. A static bundle is loaded once through
 * ResourceBundle for getBundleLocale, which picks a subclass such as LABundle_de or falls back to
 * this class. getLAString returns the text in column 1 of the requested row, or a fallback or
 * error marker instead.
 */
package com.teldelix.cats.APPeriods.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * The English resource bundle for accounts payable periods LA resources.
 **/
public class LABundle extends ContentsBundle {
  public static String packageName = "com.teldelix.cats.APPeriods.m.";

  /**
   * Loaded when the class initializes. The cast requires the bundle that the lookup finds to be
   * LABundle or one of its subclasses.
   */
  private static LABundle laBundle =
      (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());

  private Object[][] defaultContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Accounts Payable Periods" },
      // 2
      { "", "ID:" },
      { "", "Period ID number"}, //3
      // 4
      { "", "AP Period" },
      // 5
      { "", "Accounts Payable Period" },
      // 6
      { "", "Begin Days" },
      // 7
      { "", "Beginning days behind" },
      // 8
      { "", "End Days" },
      // 9
      { "", "End days behind" } };

  /**
   * Gets the contents from the LA resource bundle, with a fall back
   */
  public static String getLAString(String fallBack, int stringIndex) {
    // Row 0 is reserved, so only indexes of 1 and up reach the table. For example, index 4 returns
    // row 4's text, while index 10 on this ten-row table returns fallBack.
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
    if (stringIndex > 0) {
      if (laBundle.getContents().length > stringIndex) {
        if (((String) laBundle.getContents()[stringIndex][1]).length() > 0) {
          return (String) laBundle.getContents()[stringIndex][1];
        } else {
          // The three markers tell the cases apart: ERROR(1) for an empty text, ERROR(2) for an
          // index past the table, and ERROR(3) for an index below 1.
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
