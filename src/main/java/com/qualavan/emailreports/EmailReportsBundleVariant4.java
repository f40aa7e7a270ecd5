/*
 * Supplies a one-row placeholder table, so every positive index runs past its end in the parent's
 * getLAString.
 */
package com.qualavan.emailreports;

public class EmailReportsBundleVariant4 extends EmailReportsBundle {

  private Object[][] contents15 = {
    {"" , "Zero not used"}
  };

  protected Object[][] getContents() { return contents15; }

}
