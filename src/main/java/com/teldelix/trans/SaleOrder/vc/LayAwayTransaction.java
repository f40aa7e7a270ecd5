/*
 * Opens the layaway sale order screen. After the station date check and a "LayAway" permission
 * lookup, it can ask whether promotions apply to layaways, using bundle row 9 for the question. It
 * then builds a SaleOrderForm titled with row 2 and passes the answer to it. A null return covers
 * four cases: a failed date check, a cancelled prompt, no use permission, or an exception while
 * building.
 */
package com.teldelix.trans.SaleOrder.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.SaleOrder.m.SaleOrderForm;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class LayAwayTransaction extends BaseTransactionForm {
    protected static boolean layAwayPromptShown = false;
    /**
     * Initially true, so when the station does not ask, the form receives this value unchanged.
     */
    boolean appPromos = true;
    public LayAwayTransaction(DatabaseConnection dbc,int newParentTransaction, HelpBroker helpBroker, LicensedAction licensedAction, int stationRef){
        super(dbc,newParentTransaction, helpBroker, licensedAction, stationRef);
    }

    @Override
    protected ReportForm isAttached(){
        ReportForm TheTransaction = null;
        if (checkStationDate(limit)) {
            Permissions perms = systemConfig.checkAccess(limit, "LayAway");
            if (stationConfig.getBoolean("saleorder.askPromotions")) {
                Object[] options = { LABundle.getLAString(4),LABundle.getLAString(5),LABundle.getLAString(6) };
                // The options array replaces the standard buttons, so the result is the option
                // index: 0 is Yes, 1 is No and 2 is Cancel. Closing the window returns -1, which
                // behaves like Yes.
                int retValue = JOptionPane.showOptionDialog(null, LABundle.getLAString(9)
                                                             , LABundle.getLAString(8),  JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                appPromos = true;
                if (retValue==1) {
                    // appPromos is set again on each prompt, so a "No" applies only to this call.
                    appPromos=false;
                } else if (retValue==2) {
                    // Cancel leaves before the permission check and form construction, returning
                    // null.
                    return TheTransaction;
                }
            }
            // This check comes after the prompt, so an unauthorised user sees the question before
            // getting null.
            if (perms.getCanUse())
                try {
                    TheTransaction = new SaleOrderForm(database, transactionType, helpBroker, systemConfig, limit, colorsConfig.getColor("documents.LayAway"), perms, LABundle.getLAString(2),1, appPromos);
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
