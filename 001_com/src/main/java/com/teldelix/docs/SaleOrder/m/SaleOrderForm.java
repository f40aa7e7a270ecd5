package com.teldelix.docs.SaleOrder.m;

public class SaleOrderForm extends SaleOrderForm2 {

    public SaleOrderForm(com.qualavan.db.DatabaseConnection dbc, int accessMode, javax.help.HelpBroker hb, com.teldelix.config.LicensedAction licensedAction, int windowStoreState, java.awt.Color windowTitleBackground, String windowTitle, int authenticationId, com.qualavan.security.Permissions perms) throws Exception {
        // Fixed table and column names, passed in the order the superclass constructor expects;
        // any exception propagates.
        super(dbc, accessMode, hb, licensedAction, windowStoreState, windowTitleBackground, windowTitle, authenticationId, perms, "CSALEORDER", "CSALEORDER_ID", "CSORDET", "CSORPAY", "CSORPPDET", "CSALEORDERNUM");
    }
}
