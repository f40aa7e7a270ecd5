/*
 * Creates the vendor-types catalog form and returns it only when the "VendTypes" access check
 * allows use. Otherwise, or if building the form throws, createForm returns null. The form gets
 * the checked permissions and is refreshed before it is handed back.
 */
package com.teldelix.cats.VendTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.VendTypes.m.VendTypesForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class VendTypesCatalogFactory extends ConfigurableForm
{
  public VendTypesCatalogFactory(DatabaseConnection db, int station,
                                 HelpBroker helpbroker, LicensedAction action,
                                 int instance)
  {
    super(db, station, helpbroker, action, instance);
  }

  @Override
  protected ExportForm createForm()
  {
    Permissions permissions = null;
    ExportForm exportform = null;
    permissions = settings.checkAccess(windowMode, "VendTypes");
    // For stations 0, 2, 6, 10 and 11 the permissions are reset before the use check, so getCanUse
    // reflects the reset state.
    if(stationNumber == 0 || stationNumber == 2 || stationNumber == 6 || stationNumber == 10 || stationNumber == 11)
      permissions.reset();
    if(permissions.getCanUse())
      try
      {
        exportform = new VendTypesForm(database, stationNumber, helpBroker, settings, windowMode, this.colorsConfig.getColor("vendcatalogs.VendTypes"));
        exportform.setPermissions(permissions);
        exportform.refreshRoot();
      }
      catch(Exception exception)
      {
        LatteOut.println("createCatalog exception");
        exception.printStackTrace();
        exportform = null;
      }
    return exportform;
  }
}
