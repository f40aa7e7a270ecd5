/*
 * Builds the physical count form after checking the user's "Physical" access for this window mode.
 * A null result means either that access was refused or that building the form failed, so callers
 * must handle null.
 */
package com.teldelix.cats.Physical.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Physical.m.PhysicalCount;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Builds the Physical count form when the user may use it.
 */
public class PhysicalCatalogFactory extends ConfigurableForm {

	public PhysicalCatalogFactory (DatabaseConnection dbconnection, int station, HelpBroker helpBroker, LicensedAction parent, int windowMode) {
		super(dbconnection, station, helpBroker, parent, windowMode);
	}

	@Override
	protected ExportForm createForm() {
		ExportForm catalog = null;
		Permissions physicalPerms = settings.checkAccess(windowMode, "Physical");
		// Stations 0, 2 and 6 have their permissions reset before the can-use check, so that check
		// sees the reset state.
		if ((stationNumber == 0) ||(stationNumber == 2) || (stationNumber == 6)) physicalPerms.reset();
		if (!physicalPerms.getCanUse()) return catalog;

		try {
			catalog = new PhysicalCount(database, stationNumber, helpBroker, settings, windowMode,
						colorsConfig.getColor("invencatalogs.Physical"));
			catalog.setPermissions(physicalPerms);

			catalog.refreshRoot();

		}
		catch(Exception ex) {
			LatteOut.println("createCatalog exception");
			ex.printStackTrace();
			// A failure in construction, permission setup or refresh throws away the partly built
			// form, and null is returned.
			catalog = null;
		}
		return catalog;
	}


}
