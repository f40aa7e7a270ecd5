/*
 * Builds the AP audit form for the catalog, but only when the caller may use it. createForm asks
 * settings for the "APAudit" permissions and resets them for stations 0, 2 and 6. If getCanUse is
 * then true, it builds an APAuditForm with the configured page color, gives it the permissions and
 * refreshes it.
 */
package com.teldelix.cats.APAudit.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class APAuditCatalog extends ConfigurableForm{

    public APAuditCatalog(DatabaseConnection _database, int _stationNumber, HelpBroker _helpBroker, LicensedAction _settings, int _windowMode)
    {
        super(_database, _stationNumber, _helpBroker, _settings, _windowMode);
    }

    @Override
    protected ExportForm createForm(){
        ExportForm form = null;
        Permissions permissions = settings.checkAccess(windowMode, "APAudit");
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
            permissions.reset();
        }
        if( permissions.getCanUse() ) {
            try {
                form = new com.teldelix.cats.APAudit.m.APAuditForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("apcatalogs.APAudit"));
                form.setPermissions(permissions);
                form.refreshRoot();
            }
            catch (Exception e) {
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                form = null;
            }
        }
      // The result is null either when use is denied or when building the form threw an exception,
      // so callers must check for null.
      return form;
    }
}
