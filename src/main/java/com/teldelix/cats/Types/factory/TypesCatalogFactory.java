/*
 * Builds the merchandise types catalog window. createForm asks the settings for the user's rights
 * to "MerchandiseTypes" and calls reset on those rights for stations 0, 2, 6, 10 and 11. Only when
 * use is then allowed does it construct a TypesCatalog with the "deptcatalogs.Types" color, give
 * it the rights and refresh it.
 */
package com.teldelix.cats.Types.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Types.m.TypesCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class TypesCatalogFactory extends ConfigurableForm {
    public TypesCatalogFactory(DatabaseConnection database, int windowMode,
			     HelpBroker helpBroker, LicensedAction appConfig, int stationNumber) {
	super (database, windowMode, helpBroker, appConfig, stationNumber);
    }
    @Override
    protected ExportForm createForm() {
	Permissions permissions;
	ExportForm form = null;
	permissions = settings.checkAccess(windowMode, "MerchandiseTypes");

	if (stationNumber == 0 ||
	    stationNumber == 2 ||
	    stationNumber == 6 ||
	    stationNumber == 10 ||
	    stationNumber == 11)
	    permissions.reset();
	
	if (permissions.getCanUse()) {
	    try {
		// The argument order differs from this factory's own constructor: stationNumber comes
		// second and windowMode fifth. Both are ints, so swapping them would still compile.
		form = new TypesCatalog (database,
					  stationNumber,
					  helpBroker,
					  settings,
					  windowMode,
					  colorsConfig.getColor
							("deptcatalogs.Types"));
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
