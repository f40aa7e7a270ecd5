/*
 * Builds the StyleColorTypes catalog panel for this form: it fetches the window-mode permissions
 * for "StyleColorTypes" and returns null when they deny use or when building the panel fails.
 */
package com.teldelix.cats.StyleColors;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.stylecolortypes.StyleColorTypesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Create catalog for StyleColor entries.
 **/
public class StyleColorCatalogFactory extends ConfigurableForm {
  public StyleColorCatalogFactory(DatabaseConnection db, int station, HelpBroker broker, LicensedAction license, int mode) {
    super(db, station, broker, license, mode);
  }

/**
 * Create the StyleColorTypes catalog when the permissions allow it.
 **/
  @Override
  protected ExportForm createForm() {
    ExportForm panel = null;
    Permissions perm = settings.checkAccess(windowMode,"StyleColorTypes");
    // For stations 0, 2 and 6 the permission object is reset before getCanUse is checked.
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
      perm.reset();  
    if (perm.getCanUse()) {
      try {
        panel = new StyleColorTypesCatalog(database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor("stylescatalogs.StyleColorTypes"));
        panel.setPermissions(perm);
        panel.refreshRoot();
      } catch (Exception e) {
        // A failure while building, permissioning or loading the panel is logged, and null is
        // returned instead of a partly built panel.
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        panel = null;
      }
    }
    return panel;
  }
}
