/*
 * German-locale table getBundle picks for Receipts titles: row 1 plain, row 2 prepack, row 0
 * unused.
 */
package com.teldelix.docs.Receipts.vc;

public class LABundle_de extends LABundle{ 
  private Object[][] strings7 = {
    {"","Zero not used"},                  // Index     0
    {"", " R E C E I P T S"},
    {"", " R E C E I P T S   -   P R E P A C K S"},
  };

  @Override
  protected Object[][] getContents(){ return strings7;}
 
}
