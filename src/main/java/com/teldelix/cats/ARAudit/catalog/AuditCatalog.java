/*
 * Builds the accounts receivable audit form for a catalog window. createForm gets the permissions
 * for "ARAudit" from the licensing settings and clears them for some stations. Only when use is
 * allowed does it construct an AuditTableForm, hand it those permissions and load its root data. A
 * null return means either no permission or a failure while building or loading.
 */
package com.teldelix.cats.ARAudit.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ARAudit.m.AuditTableForm;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class AuditCatalog extends ConfigurableForm {

	public AuditCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings,
			int windowMode) {
		super(database, stationNumber, helpBroker, settings, windowMode);
	}

	@Override
	protected ExportForm createForm() {
		ExportForm newForm = null;

		// stations of type 0, 2 and 6 get their permissions reset
		Permissions permissions = settings.checkAccess(windowMode, "ARAudit");

		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
			permissions.reset();

		// When getCanUse is false, no form is built and null is returned.
		if (permissions.getCanUse()) {
			try {
				newForm =
						new AuditTableForm(database, stationNumber, helpBroker, settings, windowMode,
								colorsConfig.getColor("arcatalogs." + "ARAudit"));
				newForm.setPermissions(permissions);
				newForm.refreshRoot();
			} catch (Exception e) {
				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				newForm = null;
			}
		}

		return newForm;
	}

}
