/*
 * Spanish headings for codes 1 to 4; the row order follows the base table, so row n still matches
 * code n.
 */
package com.teldelix.trans.APTrans.vc;

public class LABundle_es extends LABundle {
    protected Object[][] getContents() {
        return contents224;
    }

    private Object[][] contents224 = {
            {"", "Zero not used"},
            {"", " CARGO - CUENTAS POR PAGAR"},
            {"", " PAGO - CUENTAS POR PAGAR"},
            {"", " NOTA DEBITO - CUENTAS POR PAGAR"},
            {"", " NOTA CREDITO - CUENTAS POR PAGAR"}
    };
}
