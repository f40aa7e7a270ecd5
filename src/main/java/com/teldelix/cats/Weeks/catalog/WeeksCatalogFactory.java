/*
 * Builds the Weeks catalog form for a station. It looks up the window mode's access to "Weeks" and
 * resets it for stations 0, 2 and 6. Only if use is allowed does it construct a WeeksForm, give it
 * those permissions and refresh its root. Denied access or any exception during construction
 * yields null.
 */
package com.teldelix.cats.Weeks.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Weeks.m.WeeksForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * WeeksCatalogFactory
 * This is factory class to generate customized catalog form components<p>
 *
*/

public class WeeksCatalogFactory extends ConfigurableForm
{

  public WeeksCatalogFactory(DatabaseConnection db, int stNo, HelpBroker hb, LicensedAction la, int wm)
  {
    super(db, stNo, hb, la, wm);
  }

  @Override
  protected ExportForm createForm()
  {
  	ExportForm ctlg = null;
  	Permissions permissions = settings.checkAccess(windowMode, "Weeks");
    if ((stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6))
      permissions.reset();	// stations 0, 2 and 6 get reset permissions
    if (permissions.getCanUse())
    {
      try
      {
        ctlg = new WeeksForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("storecatalogs.Weeks"));
        ctlg.setPermissions(permissions);
        ctlg.refreshRoot();
      } catch (Exception ex) {
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        // Discards a partly set-up form, so callers get null on failure and must check for it.
        ctlg = null;
      }
    } 
    return ctlg;
  }

}
