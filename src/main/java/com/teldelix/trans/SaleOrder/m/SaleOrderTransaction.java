package com.teldelix.trans.SaleOrder.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * The store's own sale orders, on the SALEORDER tables; SaleOrderEditor is the same form on the
 * corporate CSALEORDER tables.
 */
public class SaleOrderTransaction extends SaleOrderForm {

  public SaleOrderTransaction(DatabaseConnection db, int storeMode, HelpBroker helpBroker,
      LicensedAction licensedAction, int formType, Color color, Permissions permissions, String title,
      int orderMode) throws Exception {
    super(db, storeMode, helpBroker, licensedAction, formType, color, permissions, title, orderMode);
  }
}
