/*
 * German headings for transaction codes 1 to 4, returned by the getContents override when
 * ResourceBundle picks this class for a German bundle locale.
 */
package com.teldelix.trans.APTrans.vc;

public class LABundle_de extends LABundle {
    protected Object[][] getContents() {
        return contents223;
    }

    private Object[][] contents223 = {
            {"", "Zero not used"},
            {"", "BELASTUNg - ZAHLUNGSFORDERUNG"},
            {"", "ZAHLUNG - ZAHLUNGSFORDERUNG"},
            {"", "LASTSCHRIFT - ZAHLUNGSFORDERUNG"},
            {"", "GUTSCHRIFT - ZAHLUNGSFORDERUNG"}
    };
}
