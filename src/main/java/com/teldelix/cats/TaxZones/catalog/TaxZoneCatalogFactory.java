/*
 * Builds the tax zone catalog form for one station, but only when its access rights allow it.
 * Rights come from settings.checkAccess under the "TaxZones" key. They are reset for stations 0, 2
 * and 6. If getCanUse then holds, a TaxZoneForm is built in that zone's configured colour, handed
 * the permissions and refreshed. Any exception on that path is logged and yields null.
 */
package com.teldelix.cats.TaxZones.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.TaxZones.m.TaxZoneForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class TaxZoneCatalogFactory extends ConfigurableForm {
    public TaxZoneCatalogFactory(DatabaseConnection database_, int stationNumber_, HelpBroker helpBroker_, LicensedAction settings_, int windowMode_) {
        super(database_, stationNumber_, helpBroker_, settings_, windowMode_);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm catalog = null;

        Permissions permissions = settings.checkAccess(windowMode, "TaxZones");
        if (stationNumber == 0) {
            permissions.reset();
        }
        if (stationNumber == 2) {
            permissions.reset();
        }
        if (stationNumber == 6) {
            permissions.reset();
        }

        // If use is denied, the try block never runs and the starting null is returned. A caller
        // therefore gets null both for denied access and for a failed build, and cannot tell the
        // two apart.
        if (permissions.getCanUse()) {
            try {
                // catalog is assigned before setPermissions and refreshRoot. If either of those
                // throws, null is returned instead of the form.
                catalog = new TaxZoneForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("poscatalogs.TaxZones"));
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
