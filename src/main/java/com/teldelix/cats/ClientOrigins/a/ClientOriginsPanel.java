/*
 * Builds the client-origins catalog form for a station once access has been checked. createForm
 * looks up the ClientOrigins permissions for the window mode and resets them for stations 0, 2 and
 * 6. Only when use is then allowed does it construct the catalog, hand it the permissions and load
 * its root rows. A construction failure is logged and turned into null, so callers get null both
 * for denied access and for an error.
 */
package com.teldelix.cats.ClientOrigins.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ClientOrigins.m.ClientOriginsCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

public class ClientOriginsPanel extends ConfigurableForm {
	public ClientOriginsPanel(DatabaseConnection aDatabase, int aStationNumber, javax.help.HelpBroker aHelpBroker, LicensedAction aConfiguration, int aWindowMode) {
		super(aDatabase, aStationNumber, aHelpBroker, aConfiguration, aWindowMode);
	}

	@Override
	protected com.qualavan.forms.ExportForm createForm() {
		ExportForm x = null;

		Permissions permissions = settings.checkAccess(windowMode,"ClientOrigins");
		// For stations 0, 2 and 6 the getCanUse check below sees the permissions after reset(),
		// not as returned by checkAccess.
		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) permissions.reset();
		if (permissions.getCanUse()) {
			try {
				x = new ClientOriginsCatalog(database, stationNumber, helpBroker, settings, windowMode,colorsConfig.getColor("clientcatalogs.ClientOrigins"));
				// Permissions are handed to the catalog before refreshRoot loads its data.
				x.setPermissions(permissions);
				x.refreshRoot();
			}
			catch (Exception y) {
				LatteOut.println("createCatalog exception");
				y.printStackTrace();
				// Clearing x makes a failed build look the same to the caller as a denied one.
				x = null;
			}
		}
		return x;
	}


}
