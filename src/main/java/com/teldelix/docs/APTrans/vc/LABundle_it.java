/*
 * Italian table with the same two rows, read through getContents by LABundle's lookups.
 */
package com.teldelix.docs.APTrans.vc;

public class LABundle_it extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", " TRANSAZIONI SU CONTI PASSIVI"}   // 1

};

  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
// EOF LABundle_it.java
