package com.teldelix.cats.TaxTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.TaxTypes.m.TaxTypesForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Opens the Tax Types catalog; createForm returns null when use is denied or the form fails.
 */
public class TaxTypesCatalogCreator extends ConfigurableForm {

  public TaxTypesCatalogCreator(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
                             LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm() {
    ExportForm form = null;
    Permissions permissions = settings.checkAccess(windowMode, "TaxTypes");
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
      permissions.reset();
    }
    if (permissions.getCanUse()) {
      try {
        form = new TaxTypesForm(database, stationNumber, helpBroker, settings, windowMode,
            colorsConfig.getColor("poscatalogs.TaxTypes"));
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
