/*
 * Holds the discount-reasons label texts by number and serves them through two static lookups on
 * one bundle. That bundle is chosen once, at class load, for getBundleLocale(). Locale subclasses
 * such as LABundle_de override getContents with their own tables. Both getters read through
 * whichever instance ResourceBundle.getBundle returned.
 */
package com.teldelix.cats.DiscReasons.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{
  private static LABundle bundle;
  public static String packageName = "com.teldelix.cats.DiscReasons.m.";

  static {
    // getBundle adds the locale suffix to the base name, so a German locale loads LABundle_de. The
    // cast requires the bundle that is found to be an LABundle class.
    bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
  }

  /**
   * Returns the text at row msgNum. It gives replaceString instead when msgNum is 0 or below, past
   * the table, or the row's text is empty. For example, msgNum 9 on this nine-row table (rows 0 to
   * 8) fails the length check and yields replaceString.
   */
  public static String getLAString(String replaceString, int msgNum){
    if (msgNum > 0){
      if (bundle.getContents().length > msgNum){
        if (((String)bundle.getContents()[msgNum][1]).length() > 0){
          return (String)bundle.getContents()[msgNum][1];
        }
        else{
          return replaceString;
        }
      }
      else{
        return replaceString;
      }
    }
    else{
      return replaceString;
    }
  }

  /**
   * Runs the same three checks, but each failure returns its own marker: ERROR(1) for empty text,
   * ERROR(2) for a row past the end, and ERROR(3) for msgNum 0 or below. Row 0 therefore never
   * comes back.
   */
  public static String getLAString(int msgNum){
    if (msgNum > 0){
      if (bundle.getContents().length > msgNum){
        if (((String)bundle.getContents()[msgNum][1]).length() > 0){
          return (String)bundle.getContents()[msgNum][1];
        }
        else{
          return "LAString:ERROR(1)";
        }
      }
      else{
        return "LAString:ERROR(2)";
      }
    }
    else{
      return "LAString:ERROR(3)";
    }
  }

  @Override
  protected Object[][] getContents() {
    return defaultContents;
  }

  /**
   * Row 0 is a placeholder so that numbering starts at 1, and only column 1 of each row is read.
   * Locale subclasses must keep the same row order, because forms fetch texts by index.
   */
  private Object[][] defaultContents = {
    // LOCALIZE THIS
    //Default
    {"", "Zero not used"}
    //Actual
    ,{"", "Discount Reasons"} //#1 Title
    ,{"", "Code:"} //#2 code
    ,{"", "Discount Reasons Code"}
    ,{"", "Reason:"} //#4 reason
    ,{"", "Discount reason"}
    ,{"", "Notes:"} //In Catalog #6
    ,{"", "Notes about the discount reason"}
    //Catalog Name
    ,{"", "Discount Reasons Catalog"} //#8 Catalog Name
    //DON'T LOCALIZE BELOW THIS LINE//
  };
}
