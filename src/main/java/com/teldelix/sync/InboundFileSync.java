/*
 * Reads the sync settings and picks the FTP host, user, password and passive flag from either the
 * altFtp group or the ftp group. It then starts a FullSyncJob on the inbound files folder from
 * directories.filesin, after giving that folder a trailing separator. The constructors chain down
 * to the last one, which defaults includeMain to true and skipAltFtp to false.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 * Background task that starts the transfer of the inbound files.
 *
 */
public class InboundFileSync extends SyncAction
{

boolean includeMain = true;
/**
 * When true, execute uses the altFtp settings even when altFtp.docsToAlt is false.
 */
boolean skipAltFtp = false;

public InboundFileSync(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType)
    {
    this(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType, true);
    }

public InboundFileSync(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType, boolean p_bIncludeMain)
    {
    this(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType, p_bIncludeMain, false);
    }

public InboundFileSync(DatabaseConnection p_dbConn, int p_iStoreNum, HelpBroker p_hbHelpBroker, LicensedAction p_laSettings, int p_iSyncType, boolean p_bIncludeMain, boolean p_bAltFtp)
    {
    super(p_dbConn, p_iStoreNum, p_hbHelpBroker, p_laSettings, p_iSyncType);
    includeMain = p_bIncludeMain;
    skipAltFtp = p_bAltFtp;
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

    baseDir = (String)frmSettings.getEntry("directories.filesin");

    // The docsToAlt entry is unboxed from the settings. Either it or skipAltFtp selects the
    // alternate server; otherwise the main ftp entries are used.
    if( (Boolean)frmSettings.getEntry("altFtp.docsToAlt") || skipAltFtp)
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

    // Adds the separator only when it is missing, so the job can append file names directly:
    // /data/in becomes /data/in/, and /data/in/ is left unchanged.
    if ( !baseDir.endsWith(File.separator))
        baseDir += File.separator;

    // Passes 7, 0 and text 395 as fixed arguments, plus the inherited type, siteId, licensedAction
    // and clientsOut. A new job is created and started on every execute call.
    new FullSyncJob(dbConn, baseDir, frmSettings.getEntry("directories.comp"),
                    frmSettings.getEntry("dialer.useDialer"),
                    frmSettings.getEntry("dialer.name"),
                    frmSettings.getEntry("dialer.delay"),
                    ftpHost,
                    user,
                    password,
                    passive,
                    7,
                    LABundle.getLAString(395),
                    0,
                    type,
                    siteId,
                    licensedAction,
                    clientsOut).start();
    }




}
