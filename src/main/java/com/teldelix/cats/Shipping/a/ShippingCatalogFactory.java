/*
 * Builds the shipping catalog form for one station. Access to the "Shipping" action in the current
 * window mode comes from the settings and is reset for certain stations. A ShippingCatalog is
 * built only when the access still allows use, and it is then given those permissions and
 * refreshed. A null result means either that use was refused or that building the catalog threw.
 */
package com.teldelix.cats.Shipping.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Shipping.m.ShippingCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ShippingCatalogFactory extends ConfigurableForm
{
  public ShippingCatalogFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
                           LicensedAction settings, int windowMode)
  {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm()
  {
    ExportForm cat;

    // Stays null when access is refused, so callers must expect a null form.
    cat = null;

    Permissions permissions = settings.checkAccess(windowMode, "Shipping");

    // Permissions are reset for stations 0, 2 and 6
    if (stationNumber == 0 ||
        stationNumber == 2 || stationNumber == 6)
    {
      permissions.reset();
    }

    if (permissions.getCanUse())
    {
      try
      {
        cat = new ShippingCatalog(database, stationNumber, helpBroker, settings,
                            windowMode, colorsConfig.getColor("poscatalogs.Shipping"));
        cat.setPermissions(permissions);
        cat.refreshRoot();
      }
      catch (Exception x)
      {
        LatteOut.println("createCatalog exception");
        x.printStackTrace();
        cat = null;
      }
    }

    return cat;
  }

}
