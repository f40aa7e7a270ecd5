package com.teldelix.cats.StyleColors.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.StyleColors.m.StyleColorsMasterDetail;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * StyleColorsCatalog configures a  StyleColorsMasterDetail form.
 */
public class StyleColorsCatalog extends ConfigurableForm {

  /**
   * StyleColorsCatalog
   * @param database DatabaseConnection
   * @param stationNumber int
   * @param helpBroker HelpBroker
   * @param settings LicensedAction
   * @param windowMode int
   */
  public StyleColorsCatalog (DatabaseConnection database,
                 int stationNumber, HelpBroker helpBroker,
                 LicensedAction settings, int windowMode) {
    super (database, stationNumber, helpBroker, settings, windowMode);
  }

  /**
   * createForm creates the form.
   * @return ExportForm the created form, or null if it is not permitted or could not be created
   */
  @Override
  protected ExportForm createForm() {

    ExportForm catalog = null;
    // Permissions are looked up for the "StyleColors" entry under the current window mode.
    Permissions permissions = settings.checkAccess (windowMode, "StyleColors");

    // Stations 0, 2 and 6 have their permissions reset before the use check; other station numbers
    // keep them as returned.
    if (stationNumber == 0
     || stationNumber == 2
     || stationNumber == 6) {
      permissions.reset();
    }
    // Without use permission no form is built and null is returned.
    if (permissions.getCanUse ()) {

      // Any failure while building is logged and swallowed, so the caller gets null in that case
      // too.
      try {

        catalog = new StyleColorsMasterDetail(database, stationNumber,
            helpBroker, settings, windowMode, colorsConfig.getColor(
            "stylescatalogs.StyleColors"));
        // Permissions are attached before the first refreshRoot, so that load runs with them in
        // place.
        catalog.setPermissions(permissions);
        catalog.refreshRoot();
      } catch (Exception x) {

        LatteOut.println("createCatalog exception");
        x.printStackTrace();
        catalog = null;
      }
    }
    return catalog;
  }
}
