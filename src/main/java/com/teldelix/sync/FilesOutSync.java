/*
 * Loads the sync configuration and starts a DocsSyncThread on the outgoing files directory,
 * passing the clients.out flag.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 *
 *
 *<h3>usage</h3>
 * <pre>
 * FilesOutSync reads the outgoing files directory and the clients flag from the
 * sync configuration and starts a DocsSyncThread on it.
 * </pre>
 */

public class FilesOutSync extends SyncAction {

    boolean pending = false;

    public FilesOutSync(DatabaseConnection dbConn, int userId, HelpBroker broker, LicensedAction licensedAction, int type) {
       super(dbConn, userId, broker, licensedAction, type);
    }

    @Override
    public void execute() {

        String gitRoot;
        boolean clients=false;

        Configuration config = new SyncConfig();
        config.load();

        gitRoot = "";

        gitRoot = (String)config.getEntry("directories.filesout") ;
        // Unboxing means a missing clients.out entry throws NullPointerException before any thread
        // starts.
        clients = (Boolean)config.getEntry("clients.out");

        // The separator is appended only when absent, so a directory already ending in it passes
        // unchanged.
        if (!gitRoot.endsWith(File.separator)) {
            gitRoot = gitRoot + File.separator ;
        }

        // start returns at once; execute does not wait for the thread.
        DocsSyncThread refresh = new DocsSyncThread(dbConn, gitRoot, storeNumber, type, broker, licensedAction, siteId, clients);
        refresh.start();
    }
}
