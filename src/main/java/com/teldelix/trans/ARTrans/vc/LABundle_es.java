/*
 * Spanish titles for receivable transaction kinds 1 to 4, in the same row order as the other
 * locale tables, after filler row 0.
 */
package com.teldelix.trans.ARTrans.vc;

public class LABundle_es extends LABundle {

  private Object[][] contents = {
        { "","Zero not used" },
        { "","CARGO - CUENTAS POR COBRAR" },
        { "","PAGO - CUENTAS POR COBRAR" },
        { "","NOTA DEBITO - CUENTAS POR COBRAR" },
        { "","NOTA CREDITO - CUENTAS POR COBRAR" }
      };

  protected Object[][] getContents() {
    return contents;
  }

}
