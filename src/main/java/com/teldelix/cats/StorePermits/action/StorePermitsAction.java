package com.teldelix.cats.StorePermits.action;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.StorePermits.m.StorePermitForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Same flow as StoreCategsAction, using the "StorePermits" permission key and color.
 */
public class StorePermitsAction
    extends ConfigurableForm {

  /**
   * Constructor
   *
   * @param database DatabaseConnection
   * @param stationNumber int
   * @param helpBroker HelpBroker
   * @param settings LicensedAction
   * @param windowMode int
   */
  public StorePermitsAction(DatabaseConnection database, int stationNumber,
                  HelpBroker helpBroker, LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  /**
   * Creates the store permits form when the permissions allow its use.
   *
   * @return ExportForm, or null when it is not allowed or fails
   */
  @Override
  protected ExportForm createForm() {
    ExportForm form = null;
    //Taking the catalog item from the catalogs group
    Permissions permissions = settings.checkAccess(windowMode, "StorePermits");

    // Stations 0, 2 and 6 have reset() applied to the returned permissions before the use check.
    if ( (stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6)
        ) {
      permissions.reset();
    }

    if (permissions.getCanUse()) {
      try {
      	LatteOut.println(" ZZZZZZ StorePermitsAction");
        // The two trailing booleans are passed through to StorePermitForm unchanged.
        form = new StorePermitForm(database,
                              stationNumber,
                              helpBroker,
                              settings,windowMode,
                              colorsConfig.getColor("storecatalogs.StorePermits"),false,true);
        form.setPermissions(permissions);
        form.refreshRoot();
      } catch (Exception ex) {
        // Failures are logged. If setPermissions or refreshRoot throws, the already built
        // form is discarded and null is returned.
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        form = null;
      }
    }
    return form;

  }

}
