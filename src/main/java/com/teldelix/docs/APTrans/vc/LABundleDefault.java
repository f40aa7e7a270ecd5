/*
 * Repeats LABundle's two rows; when it is the loaded bundle, lookups read this table.
 */
package com.teldelix.docs.APTrans.vc;

public class LABundleDefault extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", " ACCOUNTS PAYABLE TRANSACTIONS"}   // 1

};

  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
// EOF LABundleDefault.java
