/*
 * Builds the Subclasses catalog form: createForm fetches the Subclasses permissions for the window
 * mode, resets them for stations 0, 2, 6, 10 and 11, and creates a SubclassEditor only if use is
 * permitted.
 */
package com.teldelix.cats.Subclasses.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Subclasses.m.SubclassEditor;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 *<p>Title: SubclassCatalogFactory</p>
 *<p>Description: Generates the Subclasses Catalog, and enforces permissions for it </p>
 */
public class SubclassCatalogFactory extends ConfigurableForm {
	public SubclassCatalogFactory(DatabaseConnection database, int stationNumber,
	                                   HelpBroker helpBroker, LicensedAction settings,  int windowMode) {

		super(database,stationNumber,helpBroker, settings, windowMode);
	}
@Override
protected ExportForm createForm() {
	ExportForm catalog = null;
  Permissions permissions = settings.checkAccess(windowMode,"Subclasses");
  // these station types get their permissions reset before use
  if (stationNumber==0 || stationNumber==2 || stationNumber==6
      || stationNumber==10 || stationNumber==11) permissions.reset();

	// getCanUse is read after any reset, so a reset can change whether the editor is built.
	if (permissions.getCanUse()) {
		try {
		  catalog = new SubclassEditor(database,stationNumber,helpBroker, settings, windowMode,colorsConfig.getColor("deptcatalogs.Subclasses"));
			catalog.setPermissions(permissions);
      catalog.refreshRoot();
		}
		catch (Exception e) {
			LatteOut.println("createCatalog exception");
			e.printStackTrace();
			// A failure in construction, permission setting or refresh is printed and returned as
			// null, the same result as denied access.
			catalog = null;
		}
	}
	return catalog;
	}
}
