/*
 * Builds the credit/charge catalog form on request, once the licensed settings have granted access
 * to "CreditCharge" in the current window mode. The constructor only passes its arguments to the
 * superclass. createForm then reads them back through the inherited fields database,
 * stationNumber, helpBroker, settings and windowMode, and takes the title colour from
 * colorsConfig. A null result means either that use was not allowed or that building the catalog
 * failed.
 */
package com.teldelix.cats.CreditCharge.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CreditCharge.m.CreditChargeCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CreditChargeCatalogFactory extends ConfigurableForm {
  public CreditChargeCatalogFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
                              LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  /**
   * Makes the credit/charge catalog if the access check allows it.
   * @return the catalog, or null if it could not be made
   */
  @Override
  protected ExportForm createForm() {
    // Starts as null, so a denied permission and a caught exception both end up returning null.
    ExportForm catalog = null;
    Permissions permission = settings.checkAccess(windowMode, "CreditCharge");

    // Stations 0, 2 and 6 reset the permission first
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
      permission.reset();
    }
    // The catalog is built only when use is allowed; otherwise createForm returns null and logs
    // nothing.
    if (permission.getCanUse()) {
      try {
        catalog = new CreditChargeCatalog(database, stationNumber, helpBroker, settings, windowMode,
                                    colorsConfig.getColor("poscatalogs.CreditCharge"));
        // The catalog gets the same Permissions object, which may have been reset above, before
        // its root is refreshed.
        catalog.setPermissions(permission);
        catalog.refreshRoot();
      }
      catch (Exception e) {
        // Any failure while building, setting permissions or refreshing is logged with a stack
        // trace and then dropped, so callers see the same null as for a denied permission.
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        catalog = null;
      }
    }
    return catalog;
  }
}
