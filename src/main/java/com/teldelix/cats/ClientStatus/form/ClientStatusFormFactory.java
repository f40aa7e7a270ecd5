/*
 * Builds the client status catalog form. It checks access for "ClientStatus" first, and createForm
 * returns the refreshed catalog, or null when use is denied or construction throws.
 */
package com.teldelix.cats.ClientStatus.form;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ClientStatus.m.ClientStatusCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientStatusFormFactory extends ConfigurableForm
{
	public ClientStatusFormFactory(DatabaseConnection d, int i, HelpBroker h, LicensedAction c, int viewType)
	{
		super(d, i, h, c, viewType);
	}
	@Override
	protected ExportForm createForm()
	{
		ExportForm result = null;
		Permissions p = settings.checkAccess(windowMode, "ClientStatus" );
		// For station numbers 0, 2 and 6, the permissions are reset before getCanUse is tested, so
		// that test reads the reset state.
		if(stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
			p.reset();
		if(p.getCanUse() == true)
		{
			try
			{
				result = new ClientStatusCatalog(database, stationNumber, helpBroker, settings,  windowMode, colorsConfig.getColor("clientcatalogs.ClientStatus"));
				result.setPermissions(p);
				result.refreshRoot();
			}
			catch(Exception e)
			{
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}
}
