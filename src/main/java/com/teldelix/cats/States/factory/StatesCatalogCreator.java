/*
 * Builds the States catalog form when access under the "States" name allows it. The panel color
 * comes from "addresscatalogs.States", and stations 0, 2 and 6 have their permissions reset before
 * the use check. createForm returns null if the check denies use or if building or refreshing the
 * catalog throws.
 */
package com.teldelix.cats.States.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class StatesCatalogCreator extends ConfigurableForm {

	public StatesCatalogCreator(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
			LicensedAction config, int windowMode) {
		super(database, stationNumber, helpBroker, config, windowMode);
	}

    @Override
    protected ExportForm createForm() {
		ExportForm theCatalog = null;

		Permissions permissions = settings.checkAccess(windowMode,
				"States");
		// these stations get their permissions reset
		if (stationNumber == 0
				|| stationNumber == 2
				|| stationNumber == 6) {
			// The reset comes before getCanUse, so it governs the result for these stations.
			permissions.reset();
		}
		if (permissions.getCanUse()) {
			try {
				theCatalog = new StatesCatalog(database, stationNumber,
						helpBroker, settings, windowMode, colorsConfig
								.getColor("addresscatalogs.States"));
				theCatalog.setPermissions(permissions);
				theCatalog.refreshRoot();
			} catch (Exception ex) {
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				theCatalog = null;
			}
		}
		return theCatalog;
	}
}
