/*
 * Builds the VendAllowance form for a window. It asks the inherited settings for the permissions
 * of the "VendAllowance" area. Only when those permissions allow use does it construct a
 * VendAllowanceForm, hand it the permissions and call refreshRoot, in that order. A null result
 * means either that use was refused or that building the form threw.
 */
package com.teldelix.cats.VendAllowance.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.VendAllowance.m.VendAllowanceForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CatalogFactory extends ConfigurableForm 
{

  public CatalogFactory(DatabaseConnection db, int formType, HelpBroker hb, 
    LicensedAction settings, int windowMode) 
  {
    super(db, formType, hb, settings, windowMode);
  }

  @Override
  protected ExportForm createForm() 
  {
    ExportForm form = null;
    Permissions perm = settings.checkAccess(windowMode, "VendAllowance");
    // For station numbers 0, 2 and 6 the permissions are reset before the canUse check, so that
    // check sees the reset state rather than what checkAccess returned.
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
    {
      perm.reset();
    }
    if (perm.getCanUse())
    {
      // Any failure is logged and swallowed. If it comes from setPermissions or refreshRoot, the
      // partly built form is dropped and null is returned.
      try
      {
        form = new VendAllowanceForm(database, stationNumber, helpBroker,
          settings, windowMode, colorsConfig.getColor("vendcatalogs.VendAllowance"));
        form.setPermissions(perm);
        form.refreshRoot();
      } catch (Exception ex)
      {
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        form = null;
      }
    }
    return form;
  }
}
