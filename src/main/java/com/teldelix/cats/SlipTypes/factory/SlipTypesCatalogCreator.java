/*
 * Builds the Slip Types catalog form when the user's access allows it. createForm checks access
 * under the "SlipTypes" name and resets the permissions for stations 0, 2 and 6. If use is
 * allowed, it builds a SlipTypesCatalog, gives it those permissions and refreshes it. It returns
 * null when use is denied or any of these steps throws.
 */
package com.teldelix.cats.SlipTypes.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SlipTypes.m.SlipTypesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Concrete Creator - Overrides factory method
 */
public class SlipTypesCatalogCreator extends ConfigurableForm {

	public SlipTypesCatalogCreator(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
			LicensedAction config, int windowMode) {
		super(database, stationNumber, helpBroker, config, windowMode);
	}

    @Override
    protected ExportForm createForm() {
		ExportForm theCatalog = null;
		Permissions permissions = settings.checkAccess(windowMode,
				"SlipTypes");
		// these stations get their permissions reset
		if (stationNumber == 0
				|| stationNumber == 2
				|| stationNumber == 6) {
			// The reset runs before the getCanUse test, so it decides the outcome for these three
			// stations.
			permissions.reset();
		}
		if (permissions.getCanUse()) {
			try {
				theCatalog = new SlipTypesCatalog(database, stationNumber,
						helpBroker, settings, windowMode, colorsConfig
								.getColor("systemcatalogs.SlipTypes"));
				theCatalog.setPermissions(permissions);
				theCatalog.refreshRoot();
			} catch (Exception ex) {
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				// A failed build gives null, the same result as denied use.
				theCatalog = null;
			}
		}
		return theCatalog;
	}
}
