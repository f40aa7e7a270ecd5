package com.teldelix.cats.Materials.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Materials.m.MaterialsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Opens the Materials catalog; createForm returns null when use is denied or the form fails.
 */
public class MaterialsCatalogFactory extends ConfigurableForm {

  public MaterialsCatalogFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
                                 LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm() {
    ExportForm form = null;
    Permissions permissions = settings.checkAccess(windowMode, "Materials");
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
      permissions.reset();
    }
    if (permissions.getCanUse()) {
      try {
        form = new MaterialsCatalog(database, stationNumber, helpBroker, settings, windowMode,
            colorsConfig.getColor("stylescatalogs.Materials"));
        form.setPermissions(permissions);
        form.refreshRoot();
      } catch (Exception ex) {
        form = null;
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
      }
    }
    return form;
  }
}
