/*
 * Builds the cost audit catalog form for the inherited form framework. createForm asks the
 * licensed settings for the "CostAudit" permissions, and stations 0, 2 and 6 reset them. Only when
 * those permissions allow use does it construct the catalog, hand it the permissions and refresh
 * its root. Otherwise, or when construction fails, it returns null.
 */
package com.teldelix.cats.CostAudit.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.CostAudit.m.CostAuditCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CostAuditCatalogFactory extends ConfigurableForm {

    /**
     * Passes every argument to the parent. createForm later reads them back through the inherited
     * fields database, stationNumber, helpBroker, settings and windowMode.
     */
    public CostAuditCatalogFactory(DatabaseConnection dbc,int stationNumber,HelpBroker hb, LicensedAction settings,int windowMode) {
        super(dbc, stationNumber, hb, settings, windowMode);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm retVal=null;
        Permissions perm = settings.checkAccess(windowMode, "CostAudit");
        // The reset runs before getCanUse is read, so on these three stations the use check sees
        // the reset permissions rather than the ones checkAccess returned.
        if (stationNumber==0||stationNumber==2||stationNumber==6) {
            perm.reset();
        }

        if (perm.getCanUse()) {
            // retVal is assigned before setPermissions and refreshRoot, and is cleared again if
            // either throws, so null is returned.
            try {
                // The catalog's colour comes from the "systemcatalogs.CostAudit" key of the
                // inherited colorsConfig.
                retVal = new CostAuditCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("systemcatalogs.CostAudit"));
                retVal.setPermissions(perm);
                retVal.refreshRoot();
            } catch (Exception e) {
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                retVal = null;
            }
        }


        return retVal;

    }

}
