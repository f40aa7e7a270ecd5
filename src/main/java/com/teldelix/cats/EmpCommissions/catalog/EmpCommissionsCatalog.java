/*
 * Builds the employee commissions form on request. createForm gets the "EmpCommissions"
 * permissions for the current window mode. Only when those permissions allow use does it construct
 * an EmpCommissionsForm in the configured catalog color, attach the permissions and refresh its
 * root.
 */
package com.teldelix.cats.EmpCommissions.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.EmpCommissions.m.EmpCommissionsForm;
import com.teldelix.cats.ConfigurableForm;

import javax.help.HelpBroker;

public class EmpCommissionsCatalog extends ConfigurableForm
{
  public EmpCommissionsCatalog(DatabaseConnection _database,
	int _stationNumber,
	HelpBroker _helpBroker,
	com.teldelix.config.LicensedAction _settings,
	int _windowMode)
  {
    super(_database, _stationNumber, _helpBroker,
	_settings, _windowMode);
  }

  @Override
  protected ExportForm createForm()
  {
    ExportForm returnValue = null;

    Permissions permissions = settings.checkAccess(windowMode,"EmpCommissions");
    // stations 0, 2 and 6 reset the permissions before they are checked
    if((stationNumber==0)||
	(stationNumber==2)||
	(stationNumber==6))
      permissions.reset();
    // A denied permission returns null just as a failed construction does, so callers cannot tell
    // the two cases apart.
    if(permissions.getCanUse())
      try {
	  returnValue = new EmpCommissionsForm (database, stationNumber,
	    helpBroker, settings, windowMode,
		colorsConfig.getColor("emplcatalogs.EmpCommissions"));
	  returnValue.setPermissions(permissions);
	  returnValue.refreshRoot();
	}
      catch(Exception x)
	{
	  LatteOut.println("createCatalog exception");
	  x.printStackTrace();
	  // Any exception from construction, permission setup or the first refresh is logged, and the
	  // partly built form is dropped.
	  returnValue = null;
	}
    return returnValue;
  }

}
