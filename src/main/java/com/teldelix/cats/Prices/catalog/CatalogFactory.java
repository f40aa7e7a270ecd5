package com.teldelix.cats.Prices.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Creates the Prices catalog form.
 */

public class CatalogFactory extends ConfigurableForm {

	/**
	 * Create the factory for the PriceEditor form.
	 * @param conn The DatabaseConnection for this window.
	 * @param stationNumber The station number that uses this window.
	 * @param hb The Java Help broker.
	 * @param settings The LicensedAction for this window. 
	 * @param windowMode The mode of this window.
	 */
	public CatalogFactory(
		DatabaseConnection conn,
		int stationNumber,
		HelpBroker hb,
		LicensedAction settings,
		int windowMode) {

		super(conn, stationNumber, hb, settings, windowMode);
	}

	/**
	 * Create a new PriceEditor form.
	 * Returns null if access is denied or the form could not be created.
	 */
	@Override
	protected ExportForm createForm() {
		ExportForm form = null;

		Permissions permission =
			 settings.checkAccess(windowMode, "Prices");
		// Stations 0, 2 and 6 have their permissions reset before the getCanUse check. For them,
		// both the check and the permissions handed to the form reflect the reset state rather
		// than what checkAccess returned.
		if ((stationNumber == 0)
			|| (stationNumber == 2)
			|| (stationNumber == 6)) {
			permission.reset();
		} //endif

		if (permission.getCanUse()) {
			try {
				// If the PriceEditor constructor, setPermissions or refreshRoot throws,
				// null is returned.
				form =
					new PriceEditor(
						database,
						stationNumber,
						helpBroker,
						settings,
						windowMode,
						colorsConfig.getColor("invencatalogs.Prices"));
				form.setPermissions(permission);
				// refresh the form's root each time it is created.
				form.refreshRoot();
			} catch (Exception ex) {
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				form = null;
			} //endtry
		} //endif
		return form;
	}

}
