/*
 * Builds the employee commission groups form for one window. It asks the settings for the
 * permissions of the window mode and resets them for stations 0, 2 and 6. Only when those
 * permissions allow use does it construct the model, attach the permissions and refresh it;
 * otherwise, or on any exception, it returns null.
 */
package com.teldelix.cats.EmpCommissionGroups.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.EmpCommissionGroups.m.EmpCommissionGroupsModel;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class EmpCommissionGroupsCatalog extends ConfigurableForm
{
  public EmpCommissionGroupsCatalog(DatabaseConnection database, int windowMode, HelpBroker helpBroker, LicensedAction settings, int stationNumber)
  {
    super(database, windowMode, helpBroker, settings, stationNumber);
  }
  
  @Override
  protected ExportForm createForm()
  {
    ExportForm form = null;

    // The lookup runs for every station; the reset below only changes the outcome for the three
    // listed numbers.
    Permissions permissions = settings.checkAccess(windowMode, "EmpCommissionGroups");
    if (stationNumber == 0||stationNumber == 2||stationNumber == 6)
    {//these station numbers get their permissions reset before use
      permissions.reset();
    }
    if (permissions.getCanUse())
    {
      try
      {
        // The form color is read under the key emplcatalogs.EmpCommissionGroups. An exception from
        // the model constructor or from refreshRoot is logged, and the form is set back to null so
        // a half-built form is never returned.
        form = new EmpCommissionGroupsModel(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("emplcatalogs.EmpCommissionGroups"));
        form.setPermissions(permissions);
        form.refreshRoot();
      }
      catch (Exception e)
      {
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        form = null;
      }
    }
    
    return form;
  }
}
