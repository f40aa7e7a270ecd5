/*
 * Builds the store catalog form. Access to "Stores" is checked for the current window mode, and
 * permissions are reset on some stations. A StoreForm is then created, given those permissions and
 * refreshed; otherwise null is returned.
 */
package com.teldelix.cats.Stores.provider;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class StoreCatalogProvider extends ConfigurableForm {
	  static final long serialVersionUID = 1L;

	public StoreCatalogProvider(DatabaseConnection data, int what, HelpBroker helpBroker, 
			LicensedAction config, int entry){
		super(data, what, helpBroker, config, entry);
	}

	@Override
	protected ExportForm createForm() {
		Permissions sec=null;
		ExportForm result=null;
		sec=settings.checkAccess(windowMode, "Stores");
		// Station numbers 0, 2 and 6 reset the permissions first
		if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
			sec.reset();
		}
		// Null is returned when access is denied, so callers must handle a missing form.
		if (sec.getCanUse()) {
			try{
				result = new StoreForm(database, stationNumber, helpBroker,settings, windowMode, 
						colorsConfig.getColor("storecatalogs.Stores"));
				// Permissions are set before refreshRoot so the form already holds them when
				// refreshRoot runs.
				result.setPermissions(sec); 
				result.refreshRoot();
			}catch(Exception ex){ 
				// A failure in any of these steps also yields null, the same result as denied
				// access.
				LatteOut.println("createCatalog exception");
				ex.printStackTrace();
				result = null;
			}
		}
		return result;
	}

}
