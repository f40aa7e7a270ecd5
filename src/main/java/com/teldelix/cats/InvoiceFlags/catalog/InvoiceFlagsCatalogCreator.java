package com.teldelix.cats.InvoiceFlags.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Builds the invoice flags catalog form, but only when the settings grant access to
 * "InvoiceFlags".
 */
public class InvoiceFlagsCatalogCreator extends ConfigurableForm {

  public InvoiceFlagsCatalogCreator(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm() {
    // Stays null when access is denied or the form constructor throws.
    ExportForm form = null;
    Permissions permissions = settings.checkAccess(windowMode, "InvoiceFlags");
    // stations 0, 2 and 6 get their access reset
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
      permissions.reset();
    }
    if (permissions.getCanUse()) {
      try {
        form = new InvoiceFlagsCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("poscatalogs.InvoiceFlags"));
        form.setPermissions(permissions);
        form.refreshRoot();
      }
      catch (Exception e) {
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        form = null;
      }
    }
    return form;
  }
}
