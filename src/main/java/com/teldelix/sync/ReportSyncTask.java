/*
 * Loads the sync, main sync and general settings, chooses the reports folder from the inherited
 * sync type, and starts a ReportsSync on that folder. The FTP host, user and password always come
 * from the ftp group, with no alternate-server choice. Client sync follows the clients.in entry,
 * and the folder gets a trailing separator first.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 * Background task that starts the transfer of the report files.
 *
 */
public class ReportSyncTask extends SyncAction
{

/**
 * Defaults to true through the five-argument constructor.
 */
boolean includeAll = true;

public ReportSyncTask(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType)
    {
    this(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType, true);
    }

public ReportSyncTask(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType, boolean p_bIncludeAll)
    {
    super(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType);
    includeAll = p_bIncludeAll;
    }

@Override
protected void execute()
    {
    com.qualavan.dialog.Configuration frmSettings = new SyncConfig();
    frmSettings.load();

    com.qualavan.dialog.Configuration msSettings = new MainSyncConfig();
    msSettings.load();

    Configuration generalConfig = new GeneralConfig();
    generalConfig.load();

    String baseDir = null;

    // sync types 1, 10 and 12 take the reports folder of the main sync settings
    if (type == 1 || type == 10 || type == 12 )
        baseDir = (String)msSettings.getEntry("reportsdir.out");
    else
        baseDir = (String)generalConfig.getEntry("folders.reports");

    // Unboxed from the clients.in entry and passed as the job's last argument.
    boolean syncClients = ((Boolean)frmSettings.getEntry("clients.in")).booleanValue();

    // Adds the separator only when missing, so file names can be appended directly.
    if ( !baseDir.endsWith(File.separator))
        baseDir += File.separator;

    // Host, user and password are passed as raw settings entries rather than through getString.
    // The values 2 and text 584 are fixed arguments.
    new ReportsSync(dbConn, baseDir, frmSettings.getEntry("directories.comp"),
                    frmSettings.getEntry("dialer.useDialer"),
                    frmSettings.getEntry("dialer.name"),
                    frmSettings.getEntry("dialer.delay"),
                    frmSettings.getEntry("ftp.ftp"),
                    frmSettings.getEntry("ftp.user"),
                    frmSettings.getEntry("ftp.password"),
                    frmSettings.getBoolean("ftp.passive"),
                    2,
                    LABundle.getLAString(584),
                    storeNumber,
                    type,
                    siteId,
                    licensedAction,
                    syncClients).start();
    }



}
