/*
 * Builds the client-types editor form for the configurable-form host, or returns null. It first
 * checks access for "ClientTypes" in the current window mode and resets the permissions for
 * stations 0, 2 and 6. Only when use is then allowed is the editor created, given the permissions
 * and refreshed. Any exception in that sequence is printed and turns the result into null.
 */
package com.teldelix.cats.ClientTypes.form;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ClientTypes.m.ClientTypesEditor;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientTypesCatalogFactory extends ConfigurableForm {


  public ClientTypesCatalogFactory(DatabaseConnection database,
                                   int stationNumber, HelpBroker helpBroker,
                                   LicensedAction settings,
                                   int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);

  }

  @Override
protected ExportForm createForm() {
     ClientTypesEditor catalog = null;
     ExportForm form = null;
     Permissions p = settings.checkAccess(windowMode, "ClientTypes");
     // The reset runs before getCanUse, so for stations 0, 2 and 6 the use check reads the
     // permissions as they are after reset().
     if (stationNumber == 0 ||
         stationNumber == 2 ||
         stationNumber == 6) {
       p.reset();
     }
     if (p.getCanUse()) {
       try {
         // The editor's color comes from colorsConfig under the key "clientcatalogs.ClientTypes".
         catalog = new ClientTypesEditor(database, stationNumber, helpBroker, settings, windowMode,
             colorsConfig.getColor("clientcatalogs.ClientTypes"));
         // The form is set before permissions and refresh, and is cleared again if either of
         // those throws.
         form = catalog;
         catalog.setPermissions(p);
         catalog.refreshRoot();
       }
       catch (Exception ex) {
         LatteOut.println("createCatalog exception");
         ex.printStackTrace();
         form = null;
       }
     }
     // This is null when use is denied or building the editor throws.
     return form;

  }
}
