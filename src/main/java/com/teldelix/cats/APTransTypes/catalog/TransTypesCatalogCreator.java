/*
 * Builds the AP transaction types catalog form when the operator may use it. createForm asks
 * settings for the "APTransTypes" permissions for this window mode, and builds a TransTypesCatalog
 * only if use is allowed. It then gives the catalog those permissions and refreshes its root
 * before returning it.
 */
package com.teldelix.cats.APTransTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.APTransTypes.m.TransTypesCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * This handles the creation of AP transaction types forms
 **/
public class TransTypesCatalogCreator extends ConfigurableForm {
  public TransTypesCatalogCreator(DatabaseConnection database, int stationNumber,
      HelpBroker helpBroker, LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  /**
   * Creates the specific catalog for this class
   */
  @Override
  protected ExportForm createForm() {
    ExportForm catalog = null;
    Permissions perms = settings.checkAccess(windowMode, "APTransTypes");
    if (stationNumber == 0
        || stationNumber == 2
        || stationNumber == 6) {
      // For station numbers 0, 2 and 6, the permissions are reset before getCanUse is checked, so
      // the check sees the reset state rather than what checkAccess returned.
      perms.reset();
    }
    if (perms.getCanUse()) {
      try {
        catalog =
            new TransTypesCatalog(database,
                stationNumber,
                helpBroker,
                settings,
                windowMode,
                colorsConfig.getColor("apcatalogs.APTransTypes"));
        catalog.setPermissions(perms);
        catalog.refreshRoot();
      } catch (Exception x) {
        // An exception from the TransTypesCatalog constructor or from refreshRoot is logged, and
        // the method returns null, the same result as denied use.
        LatteOut.println("createCatalog exception");
        x.printStackTrace();
        catalog = null;
      }
    }
    return catalog;
  }
}
