/*
 * Japanese-suffixed table whose row 1 is English text, returned as written because it is
 * non-empty.
 */
package com.teldelix.docs.APTrans.vc;

public class LABundle_ja extends LABundle {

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
// EOF LABundle_ja.java
