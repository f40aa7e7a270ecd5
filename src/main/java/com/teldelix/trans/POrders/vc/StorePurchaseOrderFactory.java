/*
 * Builds the store purchase order form in either normal or prepack mode. The mode picks both the
 * title string from LABundle and the form colour, and is also passed on to the form. The form is
 * made only after the station date check and a PurchaseOrders access check pass, and any exception
 * during creation or refresh yields null.
 */
package com.teldelix.trans.POrders.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.POrders.form.PurchaseOrderForm;

import java.awt.Color;

import javax.help.HelpBroker;

public class StorePurchaseOrderFactory extends BaseTransactionForm {
    /**
     * Fixed at construction; when true it selects title index 2 and the POrdersPP colour,
     * otherwise index 1 and POrders.
     */
    boolean prepack = false;

    /**
     * Defaults to normal, non-prepack mode.
     */
    public StorePurchaseOrderFactory(DatabaseConnection d, int aTransactionType, HelpBroker broker, LicensedAction sc, int aLimit) {
        this(d, aTransactionType, broker, sc, aLimit, false);
    }

    public StorePurchaseOrderFactory(DatabaseConnection d, int aTransactionType, HelpBroker broker, LicensedAction sc, int aLimit, boolean prepack) {
        super(d, aTransactionType, broker, sc, aLimit);
        this.prepack = prepack;
    }

    protected ReportForm isAttached() {
        Permissions usersperms = null;
        Permissions specialperms = null;
        ReportForm m = null;

        // usersperms is fetched only after the date check passes.
        if (checkStationDate(limit)) {
            usersperms = systemConfig.checkAccess(limit, "PurchaseOrders");

            if (usersperms.getCanUse()) {
                try {
                    String pot = null;
                    Color c = null;

                    // Under the ja locale, index 1 gives the Japanese orders title and index 2 the
                    // English prepack title; an index the table cannot resolve would give an
                    // LAString error marker, not null.
                    if (prepack == false) {
                        pot = LABundle.getLAString(1);
                        c = colorsConfig.getColor("documents.POrders");
                    } else {
                        pot = LABundle.getLAString(2);
                        c = colorsConfig.getColor("documents.POrdersPP");
                    }

                    m = new PurchaseOrderForm(database,
                                              transactionType,
                                              helpBroker,
                                              systemConfig,
                                              limit,
                                              c,
                                              usersperms,
                                              pot,
                                              prepack);

                    // If this throws, no form is returned.
                    m.refreshRoot();
                } catch (Exception pe) {
                    LatteOut.println("createTransaction exception");
                    pe.printStackTrace();
                    m = null;
                }
            }
        }

        return m;
    }
}
