package com.teldelix.cats.QtyPrices.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.QtyPrices.m.QtyPricesForm;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * The QtyPricesCatalog configurable form to create the qty prices catalog
 */

public class QtyPricesCatalogFactory extends ConfigurableForm 
{
  /**
   * Create the form
   * @param database the database connection;
   * @param stationNumber the station number;
   * @param helpBroker object to see help for this form;
   * @param licensedAction an object used to decide if a function is allowed;
   */
  public QtyPricesCatalogFactory( DatabaseConnection database, final int stationNumber, HelpBroker helpBroker
                                , LicensedAction licensedAction, final int windowMode )
  { super(database,stationNumber,helpBroker,licensedAction,windowMode);
  }

  /**
   * Get an appropriate catalog;
   */
  @Override
  protected ExportForm createForm()
  { ExportForm form = null;
    // Access is looked up under the "QtyPrices" name for the current window mode.
    final Permissions permissions = settings.checkAccess(windowMode,"QtyPrices");
    // For stations 0, 2 and 6, the permissions are reset before getCanUse() is checked, so their
    // result comes from the reset state.
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) permissions.reset();
    // Without use permission no form is built, and null is returned.
    if (permissions.getCanUse())
      try
      { form = new QtyPricesForm(database,stationNumber,helpBroker,settings,windowMode
                                ,colorsConfig.getColor("invencatalogs.QtyPrices"));
        // The form is given its permissions before refreshRoot() is called.
        form.setPermissions(permissions);
        form.refreshRoot();
      }
      catch (Exception ex)
      {
        // A failure is only logged, and null is returned.
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        form = null;
      }
    // This is null when access is denied or building the form throws.
    return form;
  }
}
