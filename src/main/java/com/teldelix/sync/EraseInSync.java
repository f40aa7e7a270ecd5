/*
 * Starts a CatsEraseSync thread on the incoming files directory, but only when the licensed action
 * grants CatsEraseIn for this site; without that access execute does nothing.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SlaveConfig;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 *
 *
 *<h3>usage</h3>
 * <pre>
 *
 * This overrides the default execute() method.
 * It checks the CatsEraseIn permission before starting the CatsEraseSync thread.
 *
 * </pre>
 */

public class EraseInSync extends SyncAction {
    /**
     * When true, execute uses SyncConfig and reads clients.in; otherwise it uses SlaveConfig and
     * clients stays false. The five-argument constructor leaves it true.
     */
    boolean masterMode = true;

    public EraseInSync(DatabaseConnection dbConn, int userId, HelpBroker broker, LicensedAction licensedAction, int type,boolean masterMode) {
       super(dbConn, userId, broker, licensedAction, type);
       this.masterMode = masterMode;
    }

    public EraseInSync(DatabaseConnection dbConn, int userId, HelpBroker broker, LicensedAction licensedAction, int type) {
       super(dbConn, userId, broker, licensedAction, type);
    }

    @Override
    protected void execute() {
        // make sure user has the rights to do this..
        int lastProtectedItem = 0;
        int protectedItem = 0;

        if (licensedAction.checkAccess(siteId, "CatsEraseIn").getCanUse()) {
            Configuration config;
            String in_root;
            boolean clients = false;

            if (masterMode) {
                config = new SyncConfig();
            } else {
                config = new SlaveConfig();
            }

            config.load();
            in_root = (String)config.getEntry("directories.filesin") ;
            if (masterMode) {
                // The entry is unboxed, so a missing clients.in entry throws NullPointerException
                // before any thread starts.
                clients = (Boolean)config.getEntry("clients.in");
            }

            // Appends the separator only when it is absent.
            if (!in_root.endsWith(File.separator)) {
                in_root = in_root + File.separator ;
            }

            CatsEraseSync refresh = new CatsEraseSync(dbConn, in_root, storeNumber, type, broker, licensedAction, siteId,clients, masterMode);
            refresh.start();
        }
    }
}
