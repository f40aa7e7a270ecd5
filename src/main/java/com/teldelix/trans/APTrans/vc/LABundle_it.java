/*
 * Italian headings for codes 1 to 4, served by getContents when the bundle locale is Italian; row
 * 0 stays a placeholder.
 */
package com.teldelix.trans.APTrans.vc;

public class LABundle_it extends LABundle {
    protected Object[][] getContents() {
        return contents225;
    }

    private Object[][] contents225 = {
            {"", "Zero not used"},
            {"", " ADDEBITO - CONTO PASSIVO"},
            {"", " PAGAMENTO - CONTI PASSIVI"},
            {"", " DOCUMENTO DI DEBITO - CONTI PASSIVI"},
            {"", " DOCUMENTO DI CREDITO - CONTI PASSIVI"}
    };
}
