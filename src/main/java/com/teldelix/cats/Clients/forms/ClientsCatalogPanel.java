/*
 * Builds the clients catalog form after checking that the settings grant use of "Clients" in the
 * current window mode. It colors the form from the colors config and returns null when access is
 * denied or when construction throws.
 */
package com.teldelix.cats.Clients.forms;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientsCatalogPanel extends ConfigurableForm {

	public ClientsCatalogPanel(DatabaseConnection dbConn, int windowMode, HelpBroker hb,
			LicensedAction custodian, int stationNumber) {
		super(dbConn, windowMode, hb, custodian, stationNumber);
	}

	@Override
	protected ExportForm createForm() {
		ExportForm createdForm = null;
		Permissions perm = settings.checkAccess(windowMode, "Clients");
		if (perm.getCanUse()) {
			try {
				createdForm = new ClientsCatalog(database, stationNumber, helpBroker,
						settings, windowMode, colorsConfig.getColor("clientcatalogs.Clients"));
				createdForm.setPermissions(perm);
				// Editability follows the inherited initialQueryEnabled flag, and it is set
				// together with the permissions before refreshRoot runs.
				createdForm.setEditable(initialQueryEnabled);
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
