/*
 * Alternate Counts string table with the same three rows as the base, returned through the
 * overridden getContents.
 */
package com.teldelix.docs.Counts.vc;

public class CountsLABundleAlt extends LABundle {
  private Object[][] altContents = {
     {"",  "Zero not used" },
     {"",  "\u8A08\u7B97" },
     {"",  " C O U N T   - P R E P A C K" },
  };

  @Override
  protected Object[][] getContents(){
    return altContents;
  }
}
