/*
 * Builds the Vendor Regions catalog form for the ConfigurableForm base: createForm looks up access
 * rights under the "VendRegions" key, resets them for certain station numbers, and only when use
 * is allowed constructs a RegionsCatalogForm, attaches those permissions and refreshes it. Any
 * exception in that sequence is printed and yields no form.
 */
package com.teldelix.cats.VendRegions.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.VendRegions.m.RegionsCatalogForm;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class RegionsCatalogFactory extends ConfigurableForm {

	public RegionsCatalogFactory(DatabaseConnection db, int connectionId,
	                         HelpBroker helpBroker, LicensedAction appConfig, int instanceId) {
		super(db, connectionId, helpBroker, appConfig, instanceId);
	}

	@Override
	protected ExportForm createForm() {
		ExportForm form = null;
		Permissions perms = settings.checkAccess(windowMode, "VendRegions");

		// Stations 0, 2, 6, 10 and 11 reset the permissions before getCanUse is read; for example
		// station 6 resets, while station 3 keeps the checkAccess result.
		if (stationNumber == 0 ||
		    stationNumber == 2 ||
		    stationNumber == 6 ||
		    stationNumber == 10 ||
		    stationNumber == 11)
			perms.reset();

		if (perms.getCanUse()) {
			try {
				form = new RegionsCatalogForm(database,
								  stationNumber, helpBroker, settings,
								  windowMode, colorsConfig.getColor(
								  "vendcatalogs.VendRegions"));
				form.setPermissions(perms);
				form.refreshRoot();
			} catch (Exception e) {
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				form = null;
			}
		}

		// This is null when access is denied or the constructor throws. If setPermissions or
		// refreshRoot throws, null is returned as well.
		return form;
	}
}
