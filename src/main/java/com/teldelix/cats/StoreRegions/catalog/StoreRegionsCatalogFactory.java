/*
 * Builds the store-regions catalog form on request. It checks the StoreRegions permissions for the
 * window mode and, when use is allowed, creates a StoreRegionsCatalog and fills it. It returns
 * null when use is denied or when construction throws.
 */
package com.teldelix.cats.StoreRegions.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class StoreRegionsCatalogFactory extends ConfigurableForm
{
	public StoreRegionsCatalogFactory(DatabaseConnection dbConn, int stationNumber, HelpBroker helpBroker, LicensedAction settings,
		int windowMode)
	{
		super(dbConn, stationNumber, helpBroker, settings, windowMode);
	}

	//create a catalog object and return
	@Override
	protected ExportForm createForm()
	{
		ExportForm catalog = null;
		
		Permissions unitPermissions = settings.checkAccess(windowMode, "StoreRegions");
		// Stations 0, 2 and 6 have their permissions reset before the use check, so for them
		// getCanUse reflects the reset state rather than the licensed lookup.
		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
		{
			unitPermissions.reset();
		}
		if (unitPermissions.getCanUse())
		{
			try
			{
				catalog = new StoreRegionsCatalog(database, stationNumber, helpBroker, settings,
					windowMode, colorsConfig.getColor("storecatalogs.StoreRegions"));
				catalog.setPermissions(unitPermissions);
				// Permissions are attached before refreshRoot loads the data.
				catalog.refreshRoot();
			}
			catch(Exception x)
			{
				LatteOut.println("createCatalog exception");
				x.printStackTrace();
				// A failed build gives the caller the same null as denied access.
				catalog = null;
			}
		}
		return catalog;
	}
}
