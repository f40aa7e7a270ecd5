/*
 * Builds the class catalog form for the launcher: createForm gets the "Classes" permissions for
 * the current window mode from the settings. It returns a ClassCatalog that carries those
 * permissions and a color from the "deptcatalogs.Classes" key, or null.
 */
package com.teldelix.cats.Classes.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CatalogLauncher extends ConfigurableForm {

    @Override
    protected ExportForm createForm() {
        ExportForm form = null;
        Permissions permissions = settings.checkAccess(
                windowMode, "Classes");
        // For station numbers 0, 2, 6, 10 and 11 the permissions are reset before the use check,
        // so what reset leaves decides whether those stations get a form.
        if (stationNumber == 0
                || stationNumber == 2
                || stationNumber == 6
                || stationNumber == 10
                || stationNumber == 11) {
            permissions.reset();
        }

        if (!permissions.getCanUse()) {
            return form;
        }
        try {
            form = new ClassCatalog(database, stationNumber,
                    helpBroker, settings, windowMode,
                    colorsConfig.getColor("deptcatalogs.Classes"));
            form.setPermissions(permissions);
            form.refreshRoot();

        } catch (Exception ex) {
            // A failure while building or refreshing the catalog is logged and becomes a null
            // return, the same result as missing access.
            LatteOut.println("createCatalog exception");
            ex.printStackTrace();
            form = null;
        }

        return form;
    }

    public CatalogLauncher(DatabaseConnection database, int windowMode,
            HelpBroker helpBroker, LicensedAction config, int stationNumber) {
        super(database, windowMode, helpBroker, config, stationNumber);
    }
}
