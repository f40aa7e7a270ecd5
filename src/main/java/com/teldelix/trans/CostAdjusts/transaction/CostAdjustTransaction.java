/*
 * Opens the cost adjustment form after checking the station date and access to CostAdjusts. It
 * returns null if either check fails or if building the form throws.
 */
package com.teldelix.trans.CostAdjusts.transaction;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.CostAdjusts.m.CostAdjustForm;

import javax.help.HelpBroker;

public class CostAdjustTransaction extends BaseTransactionForm {

  public CostAdjustTransaction(DatabaseConnection database,
                               int transactionType,
                               HelpBroker helpBroker,
                               LicensedAction licensedAction,
                               int limit) {
    super(database, transactionType, helpBroker, licensedAction, limit);
  }

  @Override
  protected ReportForm isAttached() {
    ReportForm form = null;
    if (!checkStationDate(limit))
      return (form);
    Permissions permissions = this.systemConfig.checkAccess(limit, "CostAdjusts");
    // Transaction types 0 and 2 reset the permissions from checkAccess before the can-use test.
    if (transactionType == 0
        || transactionType == 2) {
      permissions.reset();
    }
    if (!permissions.getCanUse()) {
      return (form);
    }
    try {
      form = new CostAdjustForm(database, transactionType, helpBroker, systemConfig, limit, colorsConfig.getColor("documents.CostAdjusts"));
      // Edit, add and delete are turned on whatever checkAccess granted. They are set on the form
      // before refreshRoot runs.
      permissions.setCanEdit(true);
      permissions.setCanAdd(true);
      permissions.setCanDelete(true);
      form.setPermissions(permissions);
      form.refreshRoot();
    } catch (Exception ex) {
      LatteOut.println("createTransaction exception");
      ex.printStackTrace();
      form = null;
    }
    return form;
  }

}
