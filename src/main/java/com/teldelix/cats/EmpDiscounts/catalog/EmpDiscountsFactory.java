/*
 * Builds the employee discounts catalog form for the surrounding framework. createForm asks the
 * licensed-action settings for this window's "EmpDiscounts" permissions and calls reset on them
 * for stations 0, 2 and 6. Only when use is allowed does it construct the catalog with its
 * configured color, hand over the permissions and refresh its root. A failure while building is
 * logged and yields null, as does denied use.
 */
package com.teldelix.cats.EmpDiscounts.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.EmpDiscounts.m.EmpDiscountsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class EmpDiscountsFactory extends ConfigurableForm {

    public EmpDiscountsFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode) {
        super(database, stationNumber, helpBroker, settings, windowMode);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm catalog = null;
        Permissions perm = settings.checkAccess(windowMode, "EmpDiscounts");
        // Stations 0, 2 and 6 get reset called on their permissions before the use check; every
        // other station keeps them as returned.
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
            perm.reset();
        }

        if (perm.getCanUse()) {
            try {
                catalog = new EmpDiscountsCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("emplcatalogs.EmpDiscounts"));
                catalog.setPermissions(perm);
                catalog.refreshRoot();
            } catch (Exception e) {
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                catalog = null;
            }
        }
        return catalog;
    }
}
