/*
 * Creates the art URLs catalog form when access allows it. createForm asks the licensed settings
 * for permissions under the key ArtURLss and calls reset on them for station numbers 0, 2 and 6.
 * It builds the catalog only if getCanUse then holds, and the form gets those permissions and a
 * refreshRoot before it is returned.
 */
package com.teldelix.cats.ArtURLs.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ArtURLsCatalogFactory extends ConfigurableForm {

  public ArtURLsCatalogFactory(DatabaseConnection database,
                                 int stationNumber, HelpBroker helpBroker,
                                 LicensedAction settings, int windowMode) {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm() {
    ExportForm theForm = null;
    Permissions permissions = settings.checkAccess(windowMode, "ArtURLss");

    if (stationNumber == 0 || stationNumber == 2
        || stationNumber == 6) {
      permissions.reset();
    }

    // Without use permission null is returned and no catalog is built.
    if (permissions.getCanUse()) {
      try {
        theForm = new ArtUrlsCatalog(database, stationNumber, helpBroker, settings, windowMode,
            colorsConfig.getColor("systemcatalogs.ArtURLs"));
        theForm.setPermissions(permissions);
        theForm.refreshRoot();
      } catch (Exception exc) {
        LatteOut.println("createCatalog exception");
        exc.printStackTrace();
        theForm = null;
      }
    }
    return theForm;
  }

}
