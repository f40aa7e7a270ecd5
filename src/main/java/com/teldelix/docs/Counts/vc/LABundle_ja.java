/*
 * Japanese Counts table, with row 1 written as Unicode escapes and row 2 repeating the base
 * English prepack text.
 */
package com.teldelix.docs.Counts.vc;

public class LABundle_ja extends LABundle {
  private Object[][] japaneseContents = {
     {"",  "Zero not used" },
     {"",  "\u8A08\u7B97" },
     {"",  " C O U N T   - P R E P A C K" },
  };

  @Override
  protected Object[][] getContents(){
    return japaneseContents;
  }
}
