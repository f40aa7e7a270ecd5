/*
 * Sets up the sale order form on SaleOrderForm2 with fixed identifiers. It also turns one transfer
 * cell's items into detail lines priced from the order currently loaded.
 */
package com.teldelix.docs.SaleOrder.m;

public class SaleOrderForm extends SaleOrderForm2 {

    public SaleOrderForm(com.qualavan.db.DatabaseConnection dbc, int accessMode, javax.help.HelpBroker hb, com.teldelix.config.LicensedAction licensedAction, int windowStoreState, java.awt.Color windowTitleBackground, String windowTitle, int authenticationId, com.qualavan.security.Permissions perms) throws Exception {
        // Every argument is passed through unchanged, followed by six fixed identifier strings in
        // this order.
        super(dbc, accessMode, hb, licensedAction, windowStoreState, windowTitleBackground, windowTitle, authenticationId, perms, "CSALEORDER", "CSALEORDER_ID", "CSORDET", "CSORPAY", "CSORPPDET", "CSALEORDERNUM");
    }
    /**
     * The lines of the current order for the items of one transfer cell: each item's order line,
     * prices and tax included, with the quantity the cell moves. Items not on the order are left
     * out.
     */
    public com.teldelix.tools.DetailList buildItems(com.teldelix.tools.ItemTransferVector cell) {
        // The order lines are rebuilt on each call and searched linearly for every transfer, so
        // the cost grows with transfers times lines.
        com.teldelix.tools.ItemsVector orderLines = buildItems();
        com.teldelix.tools.DetailList cellLines = new com.teldelix.tools.DetailList();
        for (int i = 0; i < cell.size(); i++) {
            com.teldelix.tools.TransferLine transfer = (com.teldelix.tools.TransferLine) cell.elementAt(i);
            for (int j = 0; j < orderLines.size(); j++) {
                com.teldelix.tools.ItemLine l = (com.teldelix.tools.ItemLine) orderLines.elementAt(j);
                // Matching is by item id only. The first matching line wins, and a transfer whose
                // item is absent adds nothing.
                if (l.getItemsId() == transfer.getItemId()) {
                    int qty = transfer.getQuantity();
                    // The quantity comes from the transfer, and the extended price is net price
                    // times that quantity. For example, a net price of 12.5 with quantity 4 gives
                    // 50.0.
                    cellLines.add(new com.teldelix.tools.DetailLine(l.getItemsId(), l.getStoreNum(), l.getStylesId(), qty,
                            l.getTaxesId(), l.getDiscount(), l.getCost(), l.getListPrice(), l.getNetPrice(), false, 0,
                            l.getNetCost(), l.getNetPrice() * qty, 0.0, 0.0, 0, 0, 0, null, 0L, 0, false, 0));
                    break;
                }
            }
        }
        // An empty cell gives an empty list, and two transfers for one item give two lines.
        return cellLines;
    }
}
