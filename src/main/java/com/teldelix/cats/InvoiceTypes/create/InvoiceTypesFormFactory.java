/*
 * Builds the invoice-types catalog form when the host window asks for one. It fetches permissions
 * for the "InvoiceTypes" key, constructs an InvoiceTypesCatalog, gives it those permissions and
 * refreshes it. It returns null when use is not granted or when construction throws.
 */
package com.teldelix.cats.InvoiceTypes.create;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class InvoiceTypesFormFactory
    extends ConfigurableForm
{

	public InvoiceTypesFormFactory(DatabaseConnection dbConnection, int stationNumber, HelpBroker helpBroker,
					LicensedAction licensedAction, int windowType)
	{
		super(dbConnection, stationNumber, helpBroker, licensedAction, windowType);
	}

	@Override
	protected ExportForm createForm()
	{
		ExportForm catalog = null;
		Permissions cPermissions = settings.checkAccess(windowMode, "InvoiceTypes");
		// For station numbers 0, 2 and 6 the permissions object is reset before the getCanUse
		// check below reads it.
		if(stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
			cPermissions.reset();
		if(cPermissions.getCanUse())
			try
			{
				catalog = new InvoiceTypesCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("systemcatalogs.InvoiceTypes"));
				catalog.setPermissions(cPermissions);
				catalog.refreshRoot();
			}
			catch(Exception exc)
			{
				LatteOut.println("createCatalog exception");
				exc.printStackTrace();
				// Any failure yields null rather than a partly built catalog.
				catalog = null;
			}
		return catalog;
	}
}
