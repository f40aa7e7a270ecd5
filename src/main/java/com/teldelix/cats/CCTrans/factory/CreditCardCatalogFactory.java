/*
 * Builds the credit card transactions catalog form behind the "CCTrans" access check. createForm
 * returns the ready form, or null when access is denied or building it fails.
 */
package com.teldelix.cats.CCTrans.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.CCTrans.m.CreditCardTransactionForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CreditCardCatalogFactory extends ConfigurableForm {
    public CreditCardCatalogFactory(DatabaseConnection dbc, int stationNumber, HelpBroker helpBroker, LicensedAction la, int wm) {
        super(dbc, stationNumber, helpBroker, la, wm);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm form = null;
        Permissions up = settings.checkAccess(windowMode, "CCTrans");
        // For these three stations the permission object is reset before getCanUse is read, so the
        // state after the reset decides whether the form is built.
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
            up.reset();
        }
        if (up.getCanUse()) {
            try {
                form = new CreditCardTransactionForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("poscatalogs.CCTrans"));
                form.setPermissions(up);
                form.refreshRoot();
            } catch (Exception e) {
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                form = null;
            }
        }
        return form;
    }
}
