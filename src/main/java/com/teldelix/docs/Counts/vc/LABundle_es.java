/*
 * Spanish Counts table, in which both title rows are translated; row 0 stays an unused
 * placeholder, as in the base.
 */
package com.teldelix.docs.Counts.vc;

public class LABundle_es extends LABundle {
  private Object[][] spanishContents = {
     {"",  "Zero not used" },
     {"",  " C O N T E O" },
     {"",  " C O N T E O  -  P R E P A Q U E T E" },
  };

  @Override
  protected Object[][] getContents(){
    return spanishContents;
  }
}
