package com.teldelix.cats.SecSizes.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SecSizes.m.SecSizesCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Creates instances of the Second Size Catalog window with the permissions
 * that apply to the current window mode.
 */
public class SecSizesCatalogFactory extends ConfigurableForm {

    // Constructor
    public SecSizesCatalogFactory(DatabaseConnection database,
            int windowMode, HelpBroker helpBroker, LicensedAction configFile,
            int viewType) {
        super(database, windowMode, helpBroker, configFile, viewType);
    }

    /**
     * This function creates the Second Sizes catalog form.
     * 
     * @return the new form, or null if it can't be used or created
     */
    @Override
    protected ExportForm createForm() {
        // Stays null when the catalog may not be used or construction throws; callers must handle
        // a null form.
        ExportForm f = null;

        // Reset the permissions in the listed window modes
        Permissions perm = settings.checkAccess(windowMode, "Second Sizes");

        // In these window modes the permissions from checkAccess are reset, and the getCanUse
        // check below sees the reset state.
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6
                || stationNumber == 10 || stationNumber == 11)
            perm.reset();

        if (perm.getCanUse()) {
            try {
                f = new SecSizesCatalog(database, stationNumber, helpBroker, settings, windowMode,
                        colorsConfig.getColor("itemscatalogs.SecSizes"));
                f.setPermissions(perm);
                f.refreshRoot();
            } catch (Exception x) {
                // If setPermissions or refreshRoot throws, f is already assigned, so it is
                // cleared and null is returned.
                LatteOut.println("createCatalog exception");
                x.printStackTrace();
                f = null;
            }
        }
        return f;
    }

}
