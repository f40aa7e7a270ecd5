/*
 * German titles for the four receivable transaction kinds; row n serves ARTransCreator's
 * getLAString(n) for n from 1 to 4, and row 0 is filler.
 */
package com.teldelix.trans.ARTrans.vc;

public class LABundle_de extends LABundle {

  private Object[][] contents = {
        { "","Zero not used" },
        { "","BELASTUNG - Ausstandforderung" },
        { "","ZAHLUNG - AUSSTANDSFORDERUNG" },
        { "","LASTSCHRIFT - AUSSTANDSFORDERUNG" },
        { "","GUTSCHRIFT - AUSSTANDFORDERUNG" }
      };

  protected Object[][] getContents() {
    return contents;
  }

}
