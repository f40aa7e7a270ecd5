/*
 * Builds the Collections catalog form for a station. createForm fetches the "Collections"
 * permissions for the current window mode and resets them for certain stations. Only when use is
 * allowed does it construct a CollectionsForm, hand it those permissions and refresh its root; any
 * exception is logged and turns into a null result.
 */
package com.teldelix.cats.Collections.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Collections.m.CollectionsForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CollectionsCatalog extends ConfigurableForm {
  public CollectionsCatalog(DatabaseConnection database, int stationNumber,
  HelpBroker helpBroker, LicensedAction appConfig, int viewType)
  {
     super(database, stationNumber,helpBroker,appConfig,viewType);
  }

  @Override
  protected ExportForm createForm(){
    // The same permissions object is later passed to the form, so the reset below changes what the
    // form receives.
    Permissions permissions = settings.checkAccess(this.windowMode, "Collections");
    ExportForm catalog = null;
    // Stations 0, 2, 6, 10 and 11 have these permissions reset before the canUse check.
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6 || stationNumber == 10 || stationNumber == 11)
      permissions.reset();
    if (permissions.getCanUse())  {
      try {
        // The background colour is looked up under the key "stylescatalogs.Collections".
        catalog = new CollectionsForm(this.database, this.stationNumber,
            this.helpBroker,
            this.settings,
            this.windowMode,
            colorsConfig.getColor(
            "stylescatalogs.Collections"));
        catalog.setPermissions(permissions);
        // The root is refreshed only after the permissions are attached to the form.
        catalog.refreshRoot();
      }
      catch (Exception x){
        LatteOut.println("createCatalog exception");
        x.printStackTrace();
        catalog = null;
      }
    }
    // Null when the permissions deny use or the form's constructor throws. If setPermissions or
    // initialize throws, null is returned as well.
    return catalog;
  }

}
