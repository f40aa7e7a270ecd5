/*
 * Builds the affiliates catalog form, but only when the settings grant use of "Affiliates" in the
 * current window mode. The form gets its color from the colors config and its title from
 * CatalogBundle.getString(1), then its permissions, then a first refreshRoot.
 */
package com.teldelix.cats.Clients.forms;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Clients.m.AffiliatesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class AffiliatesCatalogPanel extends ConfigurableForm {
	static boolean charEnabled = true;

	public AffiliatesCatalogPanel(DatabaseConnection dbConn, int windowMode, HelpBroker hb,
								  LicensedAction custodian, int stationNumber) {
		super(dbConn, windowMode, hb, custodian, stationNumber);
	}

	@Override
	protected ExportForm createForm() {
		// Stays null when access is denied or when building or refreshing the form throws, so
		// callers must handle a null form.
		ExportForm createdForm = null;
		Permissions perm = settings.checkAccess(windowMode, "Affiliates");
		if (perm.getCanUse()) {
			try {
				createdForm = new AffiliatesCatalog(database, stationNumber, helpBroker,
						settings, windowMode, colorsConfig.getColor("affiliatecatalogs.Affiliates"),
						CatalogBundle.getString(1)
				);
				createdForm.setPermissions(perm);
				createdForm.refreshRoot();
			} catch (Exception ex) {
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				createdForm = null;
			}
		}
		return createdForm;
	}
}
