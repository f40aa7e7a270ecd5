/*
 * German table; getLAString(1) returns its row 1 text, and row 0 is never returned.
 */
package com.teldelix.docs.APTrans.vc;

public class LABundle_de extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", "Transaktion Zahlungsforderung"}   // 1

};

  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
// EOF LABundle_de.java
