/*
 * Builds the audit catalog form when the current permissions allow it, and otherwise yields null.
 */
package com.teldelix.cats.Audit.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class AuditCatalogCreator extends ConfigurableForm {
    public AuditCatalogCreator( DatabaseConnection database,int station,HelpBroker helpBroker,LicensedAction menuDesigner,int mode ) {
        super( database,station,helpBroker,menuDesigner,mode );
    }
    // AUDIT
   @Override
   protected ExportForm createForm() {
        ExportForm form = null;
        // Access is checked for the current window mode under the "Audit" key; for stations 0, 2
        // and 6, the returned Permissions object is reset before getCanUse is read.
        Permissions permissions = settings.checkAccess(windowMode,"Audit");
        if ( (stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6) ) {
            permissions.reset();
        }
        if (permissions.getCanUse()) {
            try {
                // The form takes its color from the "systemcatalogs.Audit" entry, then gets the
                // permissions and is refreshed. Any exception in these steps is printed and leaves
                // the result null, the same value returned when use is not allowed.
                form = new AuditForm( database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor( "systemcatalogs.Audit" ) );
                form.setPermissions( permissions );
                form.refreshRoot();
            }
            catch( Exception ex ) {
                LatteOut.println("createCatalog exception");ex.printStackTrace();
                form = null;
            }
        }
        return form;
    }
}
