/*
 * Creates the Payments catalog form: it reads the "Payments" permissions for the window mode and
 * calls reset on them for stations 0, 2 and 6. It builds a PaymentCatalog only when getCanUse
 * allows it, and returns null otherwise or if construction fails.
 */
package com.teldelix.cats.Payments.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PaymentsCatalogCreator extends ConfigurableForm
{
	public PaymentsCatalogCreator(DatabaseConnection Db, int stationNumber, 
									   HelpBroker broker, LicensedAction config, int windowMode)
	{
		super(Db, stationNumber, broker, config, windowMode);
	}

	@Override
	protected ExportForm createForm()
	{
		ExportForm catalog = null;
		
		Permissions categoryPermissions = settings.checkAccess(windowMode,
																		"Payments");
		
		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
		{
			categoryPermissions.reset();
		}
		
		// When use is denied, the method falls through with catalog still null, so callers must
		// handle a null form.
		if (categoryPermissions.getCanUse())
		{
			try
			{
				catalog = new PaymentCatalog(database, stationNumber, helpBroker, settings, 
												 windowMode, 
												 colorsConfig.getColor("poscatalogs.Payments"));
				// Permissions are set before refreshRoot, so the refresh already has them. If
				// either call throws, null is returned.
				catalog.setPermissions(categoryPermissions);
				catalog.refreshRoot();
			}
			catch (Exception ex)
			{
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				catalog = null;
			}
		}
		
		return catalog;
	}
}
