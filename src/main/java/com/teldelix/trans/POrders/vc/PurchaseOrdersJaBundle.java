/*
 * Holds the same three rows as LABundle_ja: row 1 a Japanese order title, row 2 the English
 * prepack title.
 */
package com.teldelix.trans.POrders.vc;

public class PurchaseOrdersJaBundle extends LABundle {
    private Object strings[][] = {
        {"", "Zero not used"},
        {"", "注文"},							// Orders
        {"", " PURCHASE ORDERS -   P R E P A C K S"},
    };

    protected Object[][] getContents() {
        return strings;
    }
}
