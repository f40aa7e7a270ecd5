/*
 * Supplies a one-row table with just the placeholder, so every positive index runs past its end in
 * getLAString.
 */
package com.qualavan.emailreports;

public class EmailReportsBundleVariant2 extends EmailReportsBundle {

  private Object[][] contents13 = {
    {"" , "Zero not used"}
  };

  protected Object[][] getContents() { return contents13; }

}
