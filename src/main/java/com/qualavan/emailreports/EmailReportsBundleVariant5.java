/*
 * Overrides getContents with its own table holding only placeholder slot 0, which getLAString
 * never returns.
 */
package com.qualavan.emailreports;

public class EmailReportsBundleVariant5 extends EmailReportsBundle {

  private Object[][] contents16 = {
    {"" , "Zero not used"}
  };

  protected Object[][] getContents() { return contents16; }

}
