/*
 * Moves report files through an XMReports folder on the FTP server. Its runSyncLoop skips the base
 * class's file loading and configuration and only calls transferFiles, which creates and enters
 * the folder and then either uploads or downloads baseDir by job type. The session is quit at the
 * end.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public class ReportsSync extends SyncComm
{

/**
 * Forwards every path and setting to the base class unchanged, since this class uses only the
 * inherited FTP client and baseDir.
 */
public ReportsSync(DatabaseConnection dbConn, Object path0, Object path1, Object path2, Object path3, Object path4, Object path5, Object path6, Object path7, boolean verbose, int mode, String title, int siteId, int storeNumber, int prevDays, LicensedAction license, boolean deleteSentFiles)
{
    super(dbConn, path0, path1, path2, path3, path4, path5, path6, path7, verbose, mode, title, siteId, storeNumber, prevDays, license, deleteSentFiles);
}

@Override
void loadFileNames()
{
}

@Override
void loadConfigs()
{
}

@Override
void runSyncLoop()
{
    transferFiles();
    ftpClient.quit();
}

@Override
protected void prepareOutput()
{
}

@Override
protected void transferFiles()
{
    statusLabel.setText("   " + LABundle.getLAString(585));
    // The first check only shows a message. The transfer below runs only when the directory can be entered.
    if(ftpClient.makeDirectory("XMReports"))
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(586));
    if(ftpClient.changeDirectory("XMReports"))
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(587));
    else
    {
        reportError(LABundle.getLAString(4), LABundle.getLAString(2), LABundle.getLAString(585));
        return;
    }
    // Job types 1, 10 and 12 send local reports to the server; every other job type fetches them
    // from it into baseDir.
    if(jobType == 1 || jobType == 10 || jobType == 12)
    {
        statusLabel.setText("   " + LABundle.getLAString(405));
        // The empty second argument is passed both to the upload and to the download in the else
        // branch.
        ftpClient.uploadDirectory(baseDir, "");
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(406));
    } else
    {
        statusLabel.setText("   " + LABundle.getLAString(588));
        ftpClient.downloadDirectory(baseDir, "");
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(589));
    }
    ftpClient.quit();
}
}
