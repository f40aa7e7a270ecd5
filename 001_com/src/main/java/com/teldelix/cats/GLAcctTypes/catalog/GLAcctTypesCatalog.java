package com.teldelix.cats.GLAcctTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.DataForm;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogLauncher;
import com.teldelix.cats.GLAcctTypes.m.GLAcctTypesForm;
import com.teldelix.config.Settings;

import javax.help.HelpBroker;

public class GLAcctTypesCatalog extends CatalogLauncher
{
public GLAcctTypesCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, Settings settings, int windowMode)
{
super(database, stationNumber, helpBroker, settings, windowMode);
}
@Override
protected DataForm createCatalog()
{
  DataForm catalog = null;
  com.qualavan.security.Permissions permissions = settings.checkAccess(windowMode, "GLAcctTypes");
  // Stations 0, 2 and 6 reset the permissions from checkAccess before the use check below.
  if ((stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6))
  {
    permissions.reset();
  }
  // Returns null when use is denied or the form fails to build, so callers must handle a null
  // catalog.
  if (permissions.getCanUse())
  {
    try
    {
      catalog = new GLAcctTypesForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getValue("glcatalogs.GLAcctTypes"));
      catalog.setPermissions(permissions);
      catalog.refreshRoot();
    }
    catch (Exception x)
    {
      // The failure is only logged; the method still returns, with catalog left null.
      LatteOut.println("createCatalog exception");
      x.printStackTrace();
    }
  }
  return catalog;
}
}
