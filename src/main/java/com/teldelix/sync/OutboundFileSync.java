/*
 * Reads the sync settings and picks the FTP credentials from the altFtp group or the ftp group. It
 * then starts a RemoteSyncTask on the outbound files folder from directories.filesout. Whether
 * clients are sent comes from the clients.out entry, which is handed to the task as its last
 * argument. The constructors chain down to the last one, which defaults includeClients to true and
 * includeStock to false.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 * Background task that starts the transfer of the outbound files.
 *
 */
public class OutboundFileSync extends SyncAction
{

boolean includeClients = true;
boolean includeStock = false;

public OutboundFileSync(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType)
    {
    this(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType, true);
    }

public OutboundFileSync(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType, boolean p_bIncludeClients)
    {
    this(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType, p_bIncludeClients, false);
    }

public OutboundFileSync(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType, boolean p_bIncludeClients, boolean p_bIncludeStock)
    {
    super(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType);
    includeClients = p_bIncludeClients;
    includeStock = p_bIncludeStock;
    }

@Override
protected void execute()
    {
    DatabaseConnection x_dbConn = null;
    String x_scriptFile = null;
    String x_fileDir = null;
    String baseDir = null;
    com.qualavan.dialog.Configuration frmSettings = new SyncConfig();
    frmSettings.load();

    String ftpHost = null;
    String user = null;
    String password = null;
    boolean passive = false;

    baseDir = (String)frmSettings.getEntry("directories.filesout");
    // Unboxed from the clients.out entry and becomes the task's final argument.
    boolean sync = ((Boolean)frmSettings.getEntry("clients.out")).booleanValue();

    // Only altFtp.docsToAlt selects the alternate server here; unlike the inbound task, there is
    // no flag that forces it.
    if( (Boolean)frmSettings.getEntry("altFtp.docsToAlt"))
        {
        ftpHost = frmSettings.getString("altFtp.ftp");
        user = frmSettings.getString("altFtp.user");
        password = frmSettings.getString("altFtp.password");
        passive = frmSettings.getBoolean("altFtp.passive");
        }
    else
        {
        ftpHost = frmSettings.getString("ftp.ftp");
        user = frmSettings.getString("ftp.user");
        password = frmSettings.getString("ftp.password");
        passive = frmSettings.getBoolean("ftp.passive");
        }

    // Ensures exactly one trailing separator, so /data/out becomes /data/out/ before file names
    // are appended.
    if ( !baseDir.endsWith(File.separator))
        baseDir += File.separator;

    // Passes 6 and text 400 as fixed arguments, together with the inherited storeNumber, type,
    // siteId and licensedAction. A new task is started on each execute call.
    new RemoteSyncTask(dbConn, baseDir, frmSettings.getEntry("directories.comp"),
                    frmSettings.getEntry("dialer.useDialer"),
                    frmSettings.getEntry("dialer.name"),
                    frmSettings.getEntry("dialer.delay"),
                    ftpHost,
                    user,
                    password,
                    passive,
                    6,
                    LABundle.getLAString(400),
                    storeNumber,
                    type,
                    siteId,
                    licensedAction,
                    sync).start();
    }




}
