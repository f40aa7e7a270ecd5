package com.teldelix.cats.StoreCategs.action;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.StoreCategs.m.StoreCategsForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * <p>Title: StoreCategsAction</p>
 *
 * <p>Description: Catalog dispatcher for the store categories catalog. It
 * builds the form and grants it the permissions that the settings hold for
 * the catalog.</p>
 */
public class StoreCategsAction
    extends ConfigurableForm {

  /**
   * Creates an instance <code>StoreCategsAction</code> with pertinent access
   * to<br><code>DatabaseConnection</code>, the station number,
   * a <code>HelpBroker</code> and the <code>LicensedAction</code> that holds
   * the permissions of the catalogs.
   *
   * @param database   DatabaseConnection.
   * @param stationNumber  node address.
   * @param helpBroker Java help system.
   * @param settings   class action that holds the system's permissions.
   * @param windowMode window mode used to look up the permissions.
   */
  public StoreCategsAction(DatabaseConnection database, int stationNumber,
                  HelpBroker helpBroker, LicensedAction settings,
                  int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  /**
   * Creates a <code>StoreCategsForm</code> when the permissions allow its use,
   * assigns the permissions to it and refreshes it.
   *
   * @return StoreCategsForm, or null when it is not allowed or fails.
   */
  @Override
  protected ExportForm createForm() {
    ExportForm form = null;
    //Taking the catalog item from the catalogs group
    Permissions permissions = settings.checkAccess(windowMode,
        "StoreCategs");

    // Stations 0, 2 and 6 have reset() applied to the permissions returned by settings before the
    // use check, so the check below reads their state after the reset.
    if ( (stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6)) {
      permissions.reset();
    }

    // When use is not allowed, no form is built and null is returned, so callers must handle null.
    if (permissions.getCanUse()) {
      try {
        form = new StoreCategsForm(database,
            stationNumber,
            helpBroker,
            settings,windowMode,
            colorsConfig.getColor("storecatalogs.StoreCategs"));
        // Permissions are set before refreshRoot so the first load runs with them in place.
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
