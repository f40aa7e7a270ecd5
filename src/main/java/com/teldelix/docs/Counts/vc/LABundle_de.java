/*
 * German Counts table. Row 1 holds its own title, while row 2 keeps the base English prepack text.
 */
package com.teldelix.docs.Counts.vc;

public class LABundle_de extends LABundle {
  private Object[][] germanContents = {
     {"",  "Zero not used" },
     {"",  "Z A H L" },
     {"",  " C O U N T   - P R E P A C K" },
  };

  @Override
  protected Object[][] getContents(){
    return germanContents;
  }
}
