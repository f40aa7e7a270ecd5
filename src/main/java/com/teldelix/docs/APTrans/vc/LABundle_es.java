/*
 * Spanish table; row 1 keeps its leading space, since lookups return text untrimmed.
 */
package com.teldelix.docs.APTrans.vc;

public class LABundle_es extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", " TRANSACCIONES CUENTAS POR PAGAR"}   // 1

};

  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
// EOF LABundle_es.java
