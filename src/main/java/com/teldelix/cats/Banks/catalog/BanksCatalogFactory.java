/*
 * Builds the banks catalog window's form on demand, using connection, mode, help and settings
 * state inherited from ConfigurableForm. Access is checked for the "Banks" area before the
 * BanksForm is built with its configured color, then given those permissions and refreshed.
 */
package com.teldelix.cats.Banks.catalog;

import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Banks.m.BanksForm;

public class BanksCatalogFactory extends ConfigurableForm {

	public BanksCatalogFactory(com.qualavan.db.DatabaseConnection con, int mode, javax.help.HelpBroker helpBroker, com.teldelix.config.LicensedAction defSet, int stn) {
		super(con,mode,helpBroker,defSet, stn);
	}

	/**
	 * Returns null when use is refused or the form cannot be built.
	 */
	@Override
	protected ExportForm createForm() {
		ExportForm form = null;
		Permissions permissions = settings.checkAccess(windowMode, "Banks");
		// Stations 0, 2 and 6 reset the permissions before the can-use check.
		if (stationNumber == 0 ||
		    stationNumber == 2 ||
		    stationNumber == 6) permissions.reset();
		if (permissions.getCanUse()) {
			try {
			form = new BanksForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("poscatalogs.Banks"));
			// Permissions are set before refreshRoot, so the refresh runs with them in place.
			form.setPermissions(permissions);
			form.refreshRoot();
			}
			catch (Exception e) {
				LatteOut.println("createCatalog exception");
				// Clearing form here also covers a failure in setPermissions or refreshRoot, so a
				// partly set-up form is never returned.
				form = null;
				e.printStackTrace();
			}
		}
		return form;
	}
}
