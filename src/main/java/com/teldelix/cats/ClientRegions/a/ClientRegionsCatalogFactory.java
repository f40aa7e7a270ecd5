/*
 * Builds the client regions catalog form for the current station, but only after the access check
 * allows it. The constructor only forwards its arguments to ConfigurableForm, and createForm then
 * reads the inherited connection, station, help broker, settings, window mode and colors.
 */
package com.teldelix.cats.ClientRegions.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ClientRegions.m.ClientRegionsCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientRegionsCatalogFactory extends ConfigurableForm {
   public ClientRegionsCatalogFactory(DatabaseConnection connection, int station, HelpBroker broker, LicensedAction appConfig,
         int mode) {
      super(connection, station, broker, appConfig, mode);
   }

   @Override
   protected ExportForm createForm() {
      ExportForm form = null;
      Permissions permissions = settings.checkAccess(windowMode, "ClientRegions");
      // stations 0, 2 and 6 reset the permissions
      if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
         permissions.reset();
      // A null return here means the user may not use the catalog, so no form is built.
      if(!permissions.getCanUse())
          return null;
      // A failure here is only logged, and the result is null whichever step threw.
      try {
         // The catalog gets the color configured under clientcatalogs.ClientRegions. The
         // permissions are attached before refreshRoot is called on it.
         form = new ClientRegionsCatalog(database, stationNumber, helpBroker, settings, windowMode,colorsConfig.getColor("clientcatalogs.ClientRegions"));
         form.setPermissions(permissions);
         form.refreshRoot();
      } catch (Exception exc) {
         LatteOut.println("createCatalog exception");
         exc.printStackTrace();
         form = null;
      }
      return form;
   }
}
