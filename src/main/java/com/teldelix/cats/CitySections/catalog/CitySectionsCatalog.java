/*
 * Builds the city section lookup form when the current user may use the CitySections catalog, and
 * returns null otherwise. Access is checked for the window mode, and the resulting Permissions go
 * to the new CitySectionLookup before it loads its root data.
 */
package com.teldelix.cats.CitySections.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CitySections.m.CitySectionLookup;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CitySectionsCatalog extends ConfigurableForm
{
    public CitySectionsCatalog(DatabaseConnection in,int s, HelpBroker b, LicensedAction p, int r)
    {
	super(in,s,b,p,r);
    }

    @Override
    protected ExportForm createForm()
    {
 	ExportForm ex = null;
	Permissions permissions =
	    settings.checkAccess(windowMode,"CitySections");

	// Station numbers 0, 2 and 6 reset the permissions before the use check, so for them the
	// outcome depends on what reset leaves in place.
	if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
	    permissions.reset();
	if (permissions.getCanUse())
	{
	    try
	    {
		ex = new
		    CitySectionLookup(database,stationNumber, helpBroker,
				      settings,
				      windowMode, colorsConfig.getColor(
					  "addresscatalogs.CitySections"));
		ex.setPermissions(permissions);
		ex.refreshRoot();

	    }
	    catch (Exception x)
	    {
		LatteOut.println("createCatalog exception");
		x.printStackTrace();
		// Any exception while building or loading gives null, the same result as a user without
		// access.
		ex = null;
	    }
	}
	return ex;
    }
}
