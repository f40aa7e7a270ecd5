package com.teldelix.cats.Stock.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Builds the Stock catalog form for this window, gated by the user's "Stock" permissions.
 */
public class StockCatalogFactory extends ConfigurableForm{

	public StockCatalogFactory(DatabaseConnection database, int stationNo, HelpBroker help,
						  LicensedAction settings, int winMode) {
		super(database, stationNo, help, settings, winMode);
	}

	@Override
	protected ExportForm createForm() {
		// Stays null when the user cannot use Stock or the constructor throws, so callers must
		// handle null. If only setPermissions or refreshRoot throws, null is returned as well.
		ExportForm form = null;
		Permissions pUserPriv = settings.checkAccess(windowMode, "Stock");
		pUserPriv.reset();
		if (pUserPriv.getCanUse()) {
			try {
				form = new StockItemForm(database, stationNumber, helpBroker, settings,
						  	windowMode, colorsConfig.getColor("invencatalogs.Stock"), true);
				form.setPermissions(pUserPriv);
				form.refreshRoot();
			} catch(Exception e) {
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				form = null;
			}
		}
		return form;
	}
}
