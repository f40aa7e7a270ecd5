/*
 * Builds the form for the employee discount groups catalog. createForm checks access for the
 * window mode, creates a GroupModel with the color configured under
 * emplcatalogs.EmpDiscountGroups, hands it the permissions and loads its data. It returns null
 * when use is denied or construction fails.
 */
package com.teldelix.cats.EmpDiscountGroups.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.EmpDiscountGroups.m.GroupModel;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CatalogBuilder extends ConfigurableForm{
	
/**
 * constructor
 */
	public CatalogBuilder(DatabaseConnection mdatabase, int mstationNumber, HelpBroker mhelpBroker, LicensedAction msettings, int mwindowMode)
	{
		super(mdatabase, mstationNumber, mhelpBroker, msettings, mwindowMode);
	}
	
/**
 * create the catalog
 */
@Override
protected ExportForm createForm()
	{
		GroupModel forma=null;
		Permissions pcats=settings.checkAccess(windowMode,"EmpDiscountGroups");

		// For station numbers 0, 2 and 6 the permissions are reset before getCanUse is consulted.
		if (stationNumber == 0 || stationNumber == 2 || stationNumber==6)
		{
			pcats.reset();
		}
		if (pcats.getCanUse())
		{
			try {
				forma = new GroupModel(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("emplcatalogs."+"EmpDiscountGroups"));
				forma.setPermissions(pcats);
				forma.refreshRoot();
			} catch (Exception e) {
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				// Any failure, including one in refreshRoot, discards the half-built form so the
				// caller gets null.
				forma = null;
			}
		}
		return forma;
	}
}
