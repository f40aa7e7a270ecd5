/*
 * Opens the gift registry sale order screen. After the station date check and a "GiftRegistry"
 * permission lookup, it may ask whether promotions apply. It then builds a SaleOrderForm titled
 * with bundle row 1 and passes the answer along. The prompt uses rows 4 to 6 for its buttons, row
 * 7 for the question and row 8 for the dialog title.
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

public class GiftRegistryTransaction extends BaseTransactionForm {
    protected static boolean giftRegistryPromptShown = false;
    /**
     * Starts true, so when saleorder.askPromotions is off the form is built with this value rather
     * than an answer.
     */
    boolean appPromos = true;
    public GiftRegistryTransaction(DatabaseConnection dbc, int newParentTransaction, HelpBroker helpBroker, LicensedAction licensedAction, int stationRef){
        super(dbc,newParentTransaction, helpBroker, licensedAction, stationRef);
    }

    @Override
    protected ReportForm isAttached(){
        ReportForm TheTransaction = null;
        if (checkStationDate(limit)) {
            Permissions perms = systemConfig.checkAccess(limit, "GiftRegistry");
            // The question is asked only when this station setting is true; otherwise no dialog
            // appears and the current appPromos is used.
            if (stationConfig.getBoolean("saleorder.askPromotions")) {
                Object[] options = { LABundle.getLAString(4),LABundle.getLAString(5),LABundle.getLAString(6) };
                // With a custom options array the result is the chosen index: 0 for Yes, 1 for No,
                // 2 for Cancel. Closing the dialog gives -1, which goes down the Yes path.
                int retValue = JOptionPane.showOptionDialog(null, LABundle.getLAString(7)
                                                             , LABundle.getLAString(8),  JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                appPromos=true;
                if (retValue==1) {
                    // appPromos is reset before each answer, so an earlier "No" does not carry over
                    // to later calls on this object.
                    appPromos=false;
                } else if (retValue==2) {
                    // Cancel returns null before the permission check, so no form is built.
                    return TheTransaction;
                }
            }
            // The prompt runs before this check, so a user without use permission can still answer
            // it and then gets null.
            if (perms.getCanUse())
                try {
                    TheTransaction = new SaleOrderForm(database, transactionType, helpBroker, systemConfig, limit, colorsConfig.getColor("documents.GiftRegistry"), perms, LABundle.getLAString(1),3, appPromos);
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
