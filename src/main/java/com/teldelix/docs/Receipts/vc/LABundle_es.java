/*
 * Spanish-locale table getBundle picks for Receipts titles: row 1 plain, row 2 prepack, row 0
 * unused.
 */
package com.teldelix.docs.Receipts.vc;

public class LABundle_es extends LABundle{ 
  private Object[][] strings8 = {
    {"","Zero not used"},                  // Index     0
    {"", " R E C I B O S"},
    {"", " R E C I B O S   -   P R E P A C K S"},
  };

  @Override
  protected Object[][] getContents(){ return strings8;}
  
}
