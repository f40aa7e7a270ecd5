/*
 * Serves the vendor terms catalog's screen texts as rows of a two-column table, looked up by row
 * index. One static bundle is resolved for the locale given by ContentsBundle, and both
 * getLAString methods read that bundle's getContents() rows, so whichever locale subclass is
 * resolved supplies the text.
 */
package com.teldelix.cats.VendTerms.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * <p>Title: LABundle</p>
 * <p>Description: a Resourcebundle for LA</p>
 */

public class LABundle extends ContentsBundle {

  public static String packageName = "com.teldelix.cats.VendTerms.m.";

  /**
   * Declared after packageName, so static initialization has already set the prefix when this
   * runs; the cast requires the resolved bundle to be an LABundle or one of its subclasses.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName +
      "LABundle",
      ContentsBundle.getBundleLocale ());

  /**
   * Row 0 is a placeholder because both lookups reject id 0; every locale subclass must keep its
   * rows in this same order.
   */
  private Object[][] defaultContents =
  {
      // LOCALIZE THIS
      {"", "Zero not used"},
      {"", "Vendor Terms"},
      {"", "ID:"},
      {"", "VendTerms ID Number"},
      {"", "Mod-Date"},
      {"", "Date last modified"},
      {"", "Code:"},
      {"", "VendTerms Code"},
      {"", "Name:"},
      {"", "Name of the Type"},
      {"", "Notes:"},
      {"", "Notes about the Line"},
      {"", "Vendor Terms Catalog"},
      {"", "Account Number:"},
      {"", "General Ledger Account Number"},
      {"", "Account:"},
      {"", "General Ledger Account Name"},
      {"", "General Ledger Account"}

      // END OF MATERIAL TO LOCALIZE
  };

  /**
   * Returns row id_'s text when 1 ≤ id_ < row count and the text is non-empty, otherwise def_;
   * with 18 rows, id 17 gives "General Ledger Account" and id 18 gives def_.
   */
  public static String getLAString (String def_, int id_) {
    if (id_ > 0) {
      if (bundle.getContents().length > id_) {
        if (((String) bundle.getContents()[id_][1]).length() > 0)
          return (String) bundle.getContents()[id_][1];
        else
          return def_;
      }
      else
        return def_;
    }
    return def_;

  }
  /**
   * Applies the same checks with no fallback: empty text gives ERROR(1), id_ at or past the row
   * count gives ERROR(2), and id_ of 0 or less gives ERROR(3).
   */
  public static String getLAString ( int id_ ) {
    if (id_ > 0) {
      if (bundle.getContents().length > id_) {
        if (((String) bundle.getContents()[id_][1]).length() > 0)
          return (String) bundle.getContents()[id_][1];
        else
          return "LAString:ERROR(1)";
      }
      else
        return "LAString:ERROR(2)";
    }
    return "LAString:ERROR(3)";
  }

  @Override
  protected Object[][] getContents() {
    return defaultContents;
   }


}
