/*
 * Builds the prepack catalog form for a station: createForm asks the inherited settings for the
 * "PrePacks" rights in the current window mode, clears those rights for a fixed set of station
 * numbers, and only when use is allowed constructs a PrePackCatalog and calls refreshRoot on it.
 */
package com.teldelix.cats.PrePacks.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PrePackCatalogFactory extends ConfigurableForm
{

	public PrePackCatalogFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction colorsConfig, int windowMode) 
	{
		super(database, stationNumber, helpBroker, colorsConfig, windowMode);
	} 


	@Override
	protected ExportForm createForm()
	{
		// Stays null unless the constructor and refreshRoot below complete.
		ExportForm form=null;
		Permissions permissions = settings.checkAccess(windowMode, "PrePacks");

		// these stations get their permissions reset before use
		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6 || stationNumber == 10 || stationNumber == 11)
			permissions.reset();

		// Checked after the reset above, so those stations are judged on the reset state.
		if (permissions.getCanUse())
		{
			try
			{
				form = new PrePackCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("prepackcatalogs.prepacks"), permissions);
				form.refreshRoot();
			}
			catch (Exception exception)
			{
				// Errors are only printed; the caller just receives null.
				LatteOut.println("createCatalog exception");
				exception.printStackTrace();
				form = null;
			}
		}

		return form;
	}

}
