/*
 * Builds the transport catalog window for the framework. createForm asks the settings for the
 * user's rights to "Transport" and calls reset on those rights for stations 0, 2 and 6. Only when
 * the rights then allow use does it construct a TransportCatalog, hand it the rights and refresh
 * it.
 */
package com.teldelix.cats.Transport.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Transport.m.TransportCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class TransportCatalogFactory extends ConfigurableForm {
    public TransportCatalogFactory(DatabaseConnection database, int windowMode,
				   HelpBroker helpBroker, LicensedAction appConfig, int stationNumber) {
	super (database, windowMode, helpBroker, appConfig, stationNumber);
    }
    @Override
    protected ExportForm createForm() {
	Permissions permissions;
	ExportForm form = null;
	permissions = settings.checkAccess(windowMode, "Transport");

	if (stationNumber == 0 ||
	    stationNumber == 2 ||
	    stationNumber == 6)
	    permissions.reset();
	
	if (permissions.getCanUse()) {
	    try {
		// The argument order differs from this factory's own constructor: stationNumber comes
		// second and windowMode fifth. Both are ints, so a swap would still compile.
		form = new TransportCatalog (database,
					  stationNumber,
					  helpBroker,
					  settings,
					  windowMode,
					  colorsConfig.getColor
							("poscatalogs.Transport"));
			form.setPermissions (permissions);
			form.refreshRoot();
	    } catch (Exception e1) {
		LatteOut.println ("createCatalog exception");
		 e1.printStackTrace();
		form = null;
	    }
	}
	return form;
    }
}
