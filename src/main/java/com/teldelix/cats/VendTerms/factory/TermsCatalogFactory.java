/*
 * Builds the vendor terms catalog the same way: createForm checks access under the "VendTerms"
 * key, resets the result for a fixed set of stations, and when use is permitted creates a
 * VendTermsPanel colored by "vendcatalogs.VendTerms". It then sets its permissions and calls
 * refreshRoot, in that order. Failures are printed and produce no form.
 */
package com.teldelix.cats.VendTerms.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.VendTerms.m.VendTermsPanel;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class TermsCatalogFactory extends ConfigurableForm {

	public TermsCatalogFactory(DatabaseConnection db, int connectionId,
	                         HelpBroker helpBroker, LicensedAction appConfig, int instanceId) {
		super(db, connectionId, helpBroker, appConfig, instanceId);
	}

	@Override
	protected ExportForm createForm() {
		ExportForm form = null;
		Permissions perms = settings.checkAccess(windowMode, "VendTerms");

		// The reset happens before the use check, so station 10 is judged on reset permissions and
		// station 4 on checkAccess alone.
		if (stationNumber == 0 ||
		    stationNumber == 2 ||
		    stationNumber == 6 ||
		    stationNumber == 10 ||
		    stationNumber == 11)
			perms.reset();

		if (perms.getCanUse()) {
			try {
				form = new VendTermsPanel(database,
								  stationNumber, helpBroker, settings,
								  windowMode, colorsConfig.getColor(
								  "vendcatalogs.VendTerms"));
				form.setPermissions(perms);
				form.refreshRoot();
			} catch (Exception e) {
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				form = null;
			}
		}

		// This is null when access is denied or construction fails. If setPermissions or
		// refreshRoot throws, null is returned as well.
		return form;
	}
}
