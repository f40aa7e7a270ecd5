/*
 * Table used for a Japanese bundle locale; its rows hold the same English headings as the base
 * table, in the same order.
 */
package com.teldelix.trans.APTrans.vc;

public class LABundle_ja extends LABundle {
    protected Object[][] getContents() {
        return contents226;
    }

    private Object[][] contents226 = {
            {"", "Zero not used"},
            {"", " CHARGE - ACCOUNTS PAYABLE"},
            {"", " PAYMENT - ACCOUNTS PAYABLE"},
            {"", " DEBIT MEMO - ACCOUNTS PAYABLE"},
            {"", " CREDIT MEMO - ACCOUNTS PAYABLE"}
    };
}
