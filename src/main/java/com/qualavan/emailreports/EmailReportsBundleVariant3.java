/*
 * Overrides getContents with a table holding only placeholder slot 0, which the parent's lookups
 * never return.
 */
package com.qualavan.emailreports;

public class EmailReportsBundleVariant3 extends EmailReportsBundle {

  private Object[][] contents14 = {
    {"" , "Zero not used"}
  };

  protected Object[][] getContents() { return contents14; }

}
