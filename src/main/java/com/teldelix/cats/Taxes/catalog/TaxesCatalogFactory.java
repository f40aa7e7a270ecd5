/*
 * Creates the taxes catalog form for a station, gated by the "Taxes" access entry that
 * settings.checkAccess returns. Stations 0, 2 and 6 have those permissions reset before the check.
 * A TaxesCatalog is created in the "poscatalogs.Taxes" colour only if getCanUse is true; it then
 * gets the permissions and a root refresh. Failures are printed, and the method gives null.
 */
package com.teldelix.cats.Taxes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class TaxesCatalogFactory extends ConfigurableForm {
    public TaxesCatalogFactory(DatabaseConnection database_, int stationNumber_, HelpBroker helpBroker_, LicensedAction settings_, int windowMode_) {
        super(database_, stationNumber_, helpBroker_, settings_, windowMode_);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm catalog = null;

        Permissions permissions = settings.checkAccess(windowMode, "Taxes");
        if (stationNumber == 0) {
            permissions.reset();
        }
        if (stationNumber == 2) {
            permissions.reset();
        }
        if (stationNumber == 6) {
            permissions.reset();
        }
        // A denied check skips the construction completely, so null means either no access or a
        // failed build. The caller has to cope with both.
        if (permissions.getCanUse()) {
            try {
                // catalog is set before setPermissions and refreshRoot, and is cleared again if either
                // of them fails, so a failure returns null.
                catalog = new TaxesCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("poscatalogs.Taxes"));
                catalog.setPermissions(permissions);
                catalog.refreshRoot();
            } catch (Exception ex) {
                catalog = null;
                LatteOut.println("createCatalog exception");
                ex.printStackTrace();
            }
        }

        return catalog;

    }
}
