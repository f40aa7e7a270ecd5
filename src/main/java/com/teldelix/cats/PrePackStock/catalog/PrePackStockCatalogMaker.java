/*
 * Builds the prepack stock catalog window on request. createForm asks settings for access to
 * "PrePackStock" in the current window mode, resets the returned Permissions, and builds a
 * PrePackStockForm only when they allow use. It then attaches those permissions and loads the
 * window with refreshRoot. Denied access and any exception both return null, so callers must
 * handle null.
 */
package com.teldelix.cats.PrePackStock.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.PrePackStock.m.PrePackStockForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/** PrePackStockForm window factory
 */
public class PrePackStockCatalogMaker extends ConfigurableForm{

	/** Constructor
	 */
	public PrePackStockCatalogMaker(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction licensedAction, int windowMode){

		super(database, stationNumber, helpBroker, licensedAction, windowMode);

	}

	/** Factory method
	* Creates a new form window, or returns null if access is denied or creation fails.
	*/
	@Override
	protected ExportForm createForm(){

		ExportForm newWindow = null;

		Permissions check = settings.checkAccess(windowMode, "PrePackStock");

		check.reset();

		// When use is not allowed, the null set above is returned unchanged.
		if(check.getCanUse()){

			try{

				newWindow = new PrePackStockForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("prepackcatalogs.PrePackStock"), true);
				newWindow.setPermissions(check);
				newWindow.refreshRoot();
			}catch(Exception e){ 

				LatteOut.println("createCatalog exception");
				e.printStackTrace();
				// Drops a partly built window, so a failed refreshRoot also returns null.
				newWindow = null;
			}
		}

		return newWindow;

	}

}
