/*
 * Loads the sync configuration, takes the incoming files directory, makes sure it ends with the
 * platform separator and starts a SyncRunThread on it.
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
 * FilesInSync reads the incoming files directory from the sync configuration
 * and starts a SyncRunThread on it.
 * </pre>
 */

public class FilesInSync extends SyncAction {

    public FilesInSync(DatabaseConnection dbConn, int userId, HelpBroker broker, LicensedAction licensedAction, int type) {
       super(dbConn, userId, broker, licensedAction, type);
    }

    @Override
    public void execute() {

        String gitRoot;
        // Never read from the configuration, so the thread always receives false.
        boolean clients=false;

        Configuration config = new SyncConfig();
        config.load();

        gitRoot = "";

        gitRoot = (String)config.getEntry("directories.filesin") ;

        // A directory already ending in the separator is passed unchanged; otherwise one separator
        // is appended.
        if (!gitRoot.endsWith(File.separator)) {
            gitRoot = gitRoot + File.separator ;
        }

        SyncRunThread refresh = new SyncRunThread(dbConn, gitRoot, storeNumber, type,siteId,clients);
        refresh.start();
    }
}
