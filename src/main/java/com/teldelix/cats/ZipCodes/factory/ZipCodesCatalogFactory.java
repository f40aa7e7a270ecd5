/*
 * Builds the zip code catalog form on demand for the configurable-form framework. createForm looks
 * up access to the ZipCodes area for the current window mode and resets the permissions for
 * stations 0, 2 and 6. It constructs the catalog only when use is allowed, then hands it the
 * permissions and refreshes its root. It returns null both when access is denied and when
 * construction fails.
 */
package com.teldelix.cats.ZipCodes.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.ZipCodes.m.ZipCodesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ZipCodesCatalogFactory extends ConfigurableForm {

  public ZipCodesCatalogFactory(DatabaseConnection db, int stn, HelpBroker helpbroker, LicensedAction actions, int windowMode)
  {
      super(db, stn, helpbroker, actions, windowMode);
  }

  @Override
  protected ExportForm createForm()
  {
	    ExportForm form = null;
		Permissions perms = this.settings.checkAccess(windowMode, "ZipCodes");

	    if ((this.stationNumber == 0) || (this.stationNumber == 2) || (this.stationNumber == 6))   perms.reset();

	    if (perms.getCanUse())
	    {
	    try
	    {
	       form = new ZipCodesCatalog(this.database, this.stationNumber, this.helpBroker, this.settings, this.windowMode, this.colorsConfig.getColor("addresscatalogs.ZipCodes"));
	       form.setPermissions(perms);

	       form.refreshRoot();
	    }
	    catch (Exception e1)
	    {
	      LatteOut.println("createCatalog exception");
	      e1.printStackTrace();
	      // A partly built form is discarded, so callers see the same null as for denied access.
	      form = null;
	    }
	    }
	    return form;
  }
}
