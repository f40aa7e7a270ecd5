/*
 * Builds the corporate sale order screen when the transaction opens. It runs the station date
 * check and looks up permissions under "CorporateSaleOrder", then creates a SaleOrderEditor titled
 * with bundle row 11, refreshes it and returns it. There is no promotions prompt in this path.
 */
package com.teldelix.trans.SaleOrder.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.SaleOrder.m.SaleOrderEditor;

import javax.help.HelpBroker;

public class CorporateSaleOrderTransaction extends BaseTransactionForm{
    protected static boolean corporatePromptShown = false;
    boolean appPromos = false;
    public CorporateSaleOrderTransaction(DatabaseConnection dbc, int newParentTransaction, HelpBroker helpBroker, LicensedAction licensedAction, int stationRef){
        super(dbc,newParentTransaction, helpBroker, licensedAction, stationRef);
    }

    @Override
    protected ReportForm isAttached(){
        ReportForm TheTransaction = null;
        // Each failure path ends in a null return, so callers cannot tell them apart: a failed
        // date check, no use permission, or an exception while building.
        if (checkStationDate(limit)) {
            Permissions perms = systemConfig.checkAccess(limit, "CorporateSaleOrder");
            if (perms.getCanUse())
                try {
                    // The final argument is a literal false, where the other sale order types pass
                    // the user's promotions answer.
                    TheTransaction = new SaleOrderEditor(database, transactionType, helpBroker, systemConfig, limit, colorsConfig.getColor("documents.CorporateOrder"), perms, LABundle.getLAString(11),4, false);
                    TheTransaction.refreshRoot();
                } catch (Exception e) {
                    LatteOut.println("createTransaction exception");
                    e.printStackTrace();
                    TheTransaction = null;
                }
        }
        return TheTransaction;
    }
}
