/*
 * Builds the city lookup form when the current user may use the Cities catalog, and returns null
 * otherwise. Access is checked for the window mode, and the resulting Permissions are handed to
 * the new CityLookup before it loads its root data.
 */
package com.teldelix.cats.Cities.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Cities.m.CityLookup;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CitiesCatalog extends ConfigurableForm
{
    public CitiesCatalog(DatabaseConnection in, int s, HelpBroker b, LicensedAction p, int r)
    {
	super (in, s, b, p, r);
    }

    @Override
    protected ExportForm createForm()
    {
 	ExportForm ex = null;
	Permissions permissions = settings.checkAccess(windowMode,"Cities");
	// Station numbers 0, 2 and 6 reset the permissions before the use check, so for them the
	// outcome depends on what reset leaves in place.
	if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
	    permissions.reset();
	if (permissions.getCanUse())
	{
	    try
	    {
		ex = new CityLookup(database,stationNumber, helpBroker,
				    settings,
				    windowMode, colorsConfig.getColor("addresscatalogs.Cities"));
		ex.setPermissions(permissions);
		ex.refreshRoot();

	    }
	    catch (Exception excep)
	    {
		LatteOut.println("createCatalog exception");
		excep.printStackTrace();
		// A failure while building or loading the form gives null, the same result as a user
		// without access.
		ex = null;
	    }
	}
	return ex;
    }
}
