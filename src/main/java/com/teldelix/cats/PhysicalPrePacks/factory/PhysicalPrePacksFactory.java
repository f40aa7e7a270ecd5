package com.teldelix.cats.PhysicalPrePacks.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.PhysicalPrePacks.m.PhysicalPrePackForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PhysicalPrePacksFactory extends ConfigurableForm {

	public PhysicalPrePacksFactory(DatabaseConnection pDatabase, int pStationNumber,
			  HelpBroker pHelpBroker, LicensedAction pSettings, int pWindowType) {
		super(pDatabase, pStationNumber, pHelpBroker, pSettings, pWindowType);
	}

	@Override
	protected ExportForm createForm() {
		// Stays null when access is denied or when building the form throws, so callers get null
		// in both cases and must check for it.
		ExportForm temp = null;
		Permissions securityHandler = settings.checkAccess(windowMode, "Physical");
		securityHandler.reset();
		if (securityHandler.getCanUse() == true) {
			try {
				// The form gets its permissions and is refreshed only after it is fully built; a
				// failure in any of these steps is logged and the method returns null.
				temp = new PhysicalPrePackForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("invencatalogs.PhysicalPrePacks"), true);
				temp.setPermissions(securityHandler);
				temp.refreshRoot();
			} catch (Exception ex1) {
				LatteOut.println("createCatalog exception");
				temp = null;
				ex1.printStackTrace();
			}
		}
		return temp;
	}

}
