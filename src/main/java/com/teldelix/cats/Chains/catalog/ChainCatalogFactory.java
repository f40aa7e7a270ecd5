package com.teldelix.cats.Chains.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Chains.m.ChainCatalogForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Opens the Chains catalog; createForm returns null when use is denied or the form fails.
 */
public class ChainCatalogFactory extends ConfigurableForm {

  public ChainCatalogFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
                             LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm() {
    ExportForm form = null;
    Permissions permissions = settings.checkAccess(windowMode, "Chains");
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
      permissions.reset();
    }
    if (permissions.getCanUse()) {
      try {
        form = new ChainCatalogForm(database, stationNumber, helpBroker, settings, windowMode,
            colorsConfig.getColor("storecatalogs.Chains"));
        form.setPermissions(permissions);
        form.refreshRoot();
      } catch (Exception ex) {
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        form = null;
      }
    }
    return form;
  }
}
