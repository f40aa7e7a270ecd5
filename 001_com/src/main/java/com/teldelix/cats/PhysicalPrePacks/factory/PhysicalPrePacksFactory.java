package com.teldelix.cats.PhysicalPrePacks.factory;

import com.qualavan.db.Database;
import com.qualavan.forms.Form;
import com.qualavan.security.SecurityHandler;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogFactory;
import com.teldelix.cats.PhysicalPrePacks.m.PhysicalPrePackForm;
import com.teldelix.config.Settings;

import javax.help.HelpBroker;

public class PhysicalPrePacksFactory extends CatalogFactory {

	public PhysicalPrePacksFactory(Database pDatabase, int pStationNumber,
			  HelpBroker pHelpBroker, Settings pSettings, int pWindowType) {
		super(pDatabase, pStationNumber, pHelpBroker, pSettings, pWindowType);
	}

	@Override
	protected Form createForm() {
		// Stays null when access is denied or when building the form throws, so callers get null
		// in both cases and must check for it.
		Form temp = null;
		SecurityHandler securityHandler = settings.checkAccess(windowMode, "PhysicalPrePacks");
		securityHandler.reset();
		if (securityHandler.getCanUse() == true) {
			try {
				// The form gets its permissions and is refreshed only after it is fully built; a
				// failure in any of these steps is logged and the method still returns the partly
				// built form or null.
				temp = new PhysicalPrePackForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("invencatalogs.PhysicalPrePacks"), true);
				temp.setPermissions(securityHandler);
				temp.refreshRoot();
			} catch (Exception ex1) {
				LatteOut.println("createCatalog exception");
				ex1.printStackTrace();
			}
		}
		return temp;
	}

}
