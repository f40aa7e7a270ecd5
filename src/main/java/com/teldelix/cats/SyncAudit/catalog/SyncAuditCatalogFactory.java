package com.teldelix.cats.SyncAudit.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SyncAudit.m.SyncAuditCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class SyncAuditCatalogFactory extends ConfigurableForm {

    public SyncAuditCatalogFactory (DatabaseConnection dc, int sn, HelpBroker hb, LicensedAction l, int wm) {
       super(dc, sn, hb, l, wm);
    }


    /**
     * Returns null when the permissions deny use or when the catalog constructor throws, so
     * callers must handle a null form.
     */
    @Override
    protected ExportForm createForm () {
        ExportForm frmCatalog = null;

       // get Catalog Permissions from configuration
        Permissions pm = settings.checkAccess(windowMode, "SyncAudit");

       // stations 0, 2 and 6 get their permissions reset
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
            // The reset comes before the canUse check, so for these stations the decision follows
            // the reset state, not the configuration.
            pm.reset();
        }

       // open catalog
       if (pm.getCanUse()) {
            try {
            frmCatalog = new SyncAuditCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("systemcatalogs.SyncAudit"));

            // assign permissions to catalog
            frmCatalog.setPermissions(pm);

            frmCatalog.refreshRoot();
             }
            catch (Exception e) {
                // Errors are only logged. A failure in setPermissions or refreshRoot also returns
                // null.
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                frmCatalog = null;
            }
       }

       return frmCatalog;
    }
}
