/*
 * Italian Counts table. Row 1 is translated, row 2 keeps the base English prepack text, and row 0
 * is unused.
 */
package com.teldelix.docs.Counts.vc;

public class LABundle_it extends LABundle {
  private Object[][] italianContents = {
     {"",  "Zero not used" },
     {"",  " C O N T E G G I O" },
     {"",  " C O U N T   - P R E P A C K" },
  };

  @Override
  protected Object[][] getContents(){
    return italianContents;
  }
}
