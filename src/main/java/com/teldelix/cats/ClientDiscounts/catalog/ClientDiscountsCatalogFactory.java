/*
 * Builds the client discounts catalog form for a station, gated by the access rights that
 * settings.checkAccess returns for the window mode under the key ClientDiscounts. createForm
 * checks access, constructs the catalog with the configured top colour, hands it the permissions
 * and refreshes its root. It returns null when use is denied or construction throws, so callers
 * must handle a null form.
 */
package com.teldelix.cats.ClientDiscounts.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientDiscountsCatalogFactory extends ConfigurableForm
{

  public ClientDiscountsCatalogFactory(DatabaseConnection database,
                                       int stationNumber,
                                       HelpBroker helpBroker,
                                       LicensedAction licence,
                                       int windowMode)
  {
    super(database, stationNumber, helpBroker, licence, windowMode);
  }

  @Override
  protected ExportForm createForm()
  {
    ExportForm form = null;
    Permissions perm = settings.checkAccess(windowMode, "ClientDiscounts");

    // station modes 0, 2 and 6 get their access limits reset
    if (stationNumber == 0 || stationNumber == 2 ||
        stationNumber == 6)
      perm.reset();
    if (perm.getCanUse())
    {
      try
      {
        form = new ClientDiscountsCatalog(database,  stationNumber,  helpBroker,  settings,
                                       windowMode,  colorsConfig.getColor("clientcatalogs.ClientDiscounts"));
        form.setPermissions(perm);
        form.refreshRoot();
      }
      catch (Exception e)
      {
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        // Reset to null so a form whose setPermissions or refreshRoot threw is not returned half
        // set up.
        form = null;
      }
    }

    return form;
  }


}
