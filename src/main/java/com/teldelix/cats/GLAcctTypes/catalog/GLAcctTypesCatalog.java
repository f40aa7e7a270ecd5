/*
 * Builds the account-type maintenance form for the surrounding configurable window. It asks the
 * settings for "GLAcctTypes" access in the current window mode and creates a GLAcctTypesForm only
 * when that access allows use. The result is null when use is denied or when building or
 * refreshing the form throws.
 */
package com.teldelix.cats.GLAcctTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.GLAcctTypes.m.GLAcctTypesForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class GLAcctTypesCatalog extends ConfigurableForm
{
public GLAcctTypesCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode)
{
super(database, stationNumber, helpBroker, settings, windowMode);
}
@Override
protected ExportForm createForm()
{
  ExportForm catalog = null;
  com.qualavan.security.Permissions permissions = settings.checkAccess(windowMode, "GLAcctTypes");
  // For station numbers 0, 2 and 6 the returned permissions are reset before the use check; other
  // stations keep them as returned.
  if ((stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6))
  {
    permissions.reset();
  }
  if (permissions.getCanUse())
  {
    try
    {
      catalog = new GLAcctTypesForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("glcatalogs.GLAcctTypes"));
      // Permissions are attached before refreshRoot, so the first load of rows already runs under
      // them.
      catalog.setPermissions(permissions);
      catalog.refreshRoot();
    }
    catch (Exception x)
    {
      LatteOut.println("createCatalog exception");
      x.printStackTrace();
      // A failure drops the partly built form, so callers get null just as when access is denied.
      catalog = null;
    }
  }
  return catalog;
}
}
