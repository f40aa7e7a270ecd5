/*
 * Opens the special order sale order screen. After the station date check and a "SpecialOrder"
 * permission lookup, it can ask about promotions with bundle row 10. It then builds a
 * SaleOrderForm titled with row 3 and colored with documents.SpecialOrder. When
 * saleorder.askPromotions is false, no dialog appears and the current appPromos value goes to the
 * form.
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

public class SpecialOrderTransaction extends BaseTransactionForm{
    protected static boolean specialOrderPromptShown = false;
    /**
     * Begins as true, so the form applies this value whenever the station setting skips the
     * question.
     */
    boolean appPromos = true;

    public SpecialOrderTransaction(DatabaseConnection dbc, int newParentTransaction, HelpBroker helpBroker, LicensedAction licensedAction, int stationRef){
        super(dbc,newParentTransaction, helpBroker, licensedAction, stationRef);
    }

    @Override
    protected ReportForm isAttached(){
        ReportForm TheTransaction = null;
        if (checkStationDate(limit)) {
            Permissions perms = systemConfig.checkAccess(limit, "SpecialOrder");
            if (stationConfig.getBoolean("saleorder.askPromotions")) {
                Object[] options = { LABundle.getLAString(4),LABundle.getLAString(5),LABundle.getLAString(6) };
                // The return value is an index into options: 0 for Yes, 1 for No, 2 for Cancel.
                // The window's close box gives -1, which is handled like Yes.
                int retValue = JOptionPane.showOptionDialog(null, LABundle.getLAString(10)
                                                             , LABundle.getLAString(8),  JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                appPromos=true;
                if (retValue==1) {
                    // A "No" turns promotions off for this order only; each call starts from true.
                    appPromos=false;
                } else if (retValue==2) {
                    // Cancelling returns null and skips both the permission check and the form.
                    return TheTransaction;
                }
            }
            // Because the prompt comes first, a user who lacks permission still answers it and
            // then receives null.
            if (perms.getCanUse())
                try {
                    TheTransaction = new SaleOrderForm(database, transactionType, helpBroker, systemConfig, limit, colorsConfig.getColor("documents.SpecialOrder"), perms, LABundle.getLAString(3),2, appPromos);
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
