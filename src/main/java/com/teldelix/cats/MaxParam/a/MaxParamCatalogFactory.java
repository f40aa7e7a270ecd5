package com.teldelix.cats.MaxParam.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.MaxParam.m.MaxParamCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class MaxParamCatalogFactory extends ConfigurableForm
{
  public MaxParamCatalogFactory(DatabaseConnection database, int stationNumber,
                                HelpBroker helpBroker,
                                LicensedAction settings, int windowMode)
  {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm()
  {
    // Stays null when the permissions deny use or building the MaxParamCatalog throws, so
    // callers must handle a null form.
    ExportForm selectedExportForm = null;
    Permissions permissions = settings.checkAccess(windowMode, "MaxParam");
    // Stations 0, 2 and 6 start from reset permissions
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
    {
      permissions.reset();
    }
    if (permissions.getCanUse())
    {
      try
      {
        selectedExportForm = new MaxParamCatalog(database, stationNumber, helpBroker,
                                                      settings, windowMode, colorsConfig.getColor("invencatalogs.MaxParam"));
        selectedExportForm.setPermissions(permissions);
        selectedExportForm.refreshRoot();
      }
      catch (Exception ex)
      {
        // Any exception is only logged, and null is returned.
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        selectedExportForm = null;
      }
    }
    return selectedExportForm;
  }
}
