/*
 * Checks whether the CountTypes catalog may be opened and builds it if so. createForm gets
 * permissions from settings for this window mode under the name "CountTypes" and resets them for
 * three station numbers. Only then does it read getCanUse. If access is allowed, it creates the
 * catalog, gives it the permissions and refreshes it. Otherwise it returns null.
 */
package com.teldelix.cats.CountTypes.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.CountTypes.m.CountTypesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CountTypesFactory extends ConfigurableForm {

    public CountTypesFactory(DatabaseConnection database, int windowMode, HelpBroker helpBroker, LicensedAction settings, int stationNumber) {
        super(database,windowMode,helpBroker,settings,stationNumber);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm servicesCatalog = null;
        Permissions permissions = settings.checkAccess(windowMode, "CountTypes");

        // The reset runs before getCanUse is read, so for these stations the check sees the reset
        // permissions.
        if(stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
            permissions.reset();

        if(permissions.getCanUse()) {
            try {
                servicesCatalog = new CountTypesCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("systemcatalogs.CountTypes"));
                servicesCatalog.setPermissions(permissions);
                servicesCatalog.refreshRoot();
            } catch(Exception e) {
                LatteOut.println("createCatalog exception" );
                e.printStackTrace();
                // The result is set back to null so that a partly set-up catalog is not returned.
                // Callers get null both here and when access is denied.
                servicesCatalog = null;
            }
        }
        return servicesCatalog;
    }
}
