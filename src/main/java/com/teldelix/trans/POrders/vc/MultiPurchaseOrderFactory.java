/*
 * Creates the multi purchase order form for callers of isAttached, gated first by the station date
 * check for the limit and then by the MultiPurchaseOrders access right.
 */
package com.teldelix.trans.POrders.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.POrders.form.PurchaseOrderForm2;

import javax.help.HelpBroker;

public class MultiPurchaseOrderFactory extends BaseTransactionForm {
    public MultiPurchaseOrderFactory(DatabaseConnection d, int aT, HelpBroker broker, LicensedAction sc, int aL) {
        super(d, aT, broker, sc, aL);
    }

    /**
     * Returns null when the date check fails, the user lacks use permission, or building or
     * refreshing the form throws; otherwise it returns a refreshed PurchaseOrderForm2.
     */
    protected ReportForm isAttached() {
        Permissions usersperms = null;
        ReportForm m = null;

        if (checkStationDate(limit)) {
            usersperms = systemConfig.checkAccess(limit, "MultiPurchaseOrders");

            if (usersperms.getCanUse()) {
                try {
                    // The fetched permissions are passed into the form together with the
                    // documents.MultiPOrders colour.
                    m = new PurchaseOrderForm2(database,
                                               transactionType,
                                               helpBroker,
                                               systemConfig,
                                               limit,
                                               colorsConfig.getColor("documents.MultiPOrders"),
                                               usersperms);

                    // If this throws, m is cleared so no unrefreshed form is returned.
                    m.refreshRoot();
                } catch (Exception pe) {
                    m = null;
                    // The failure is only logged, so callers see it as a null form.
                    LatteOut.println("createTransaction exception");
                    pe.printStackTrace();
                }
            }
        }

        return m;
    }
}
