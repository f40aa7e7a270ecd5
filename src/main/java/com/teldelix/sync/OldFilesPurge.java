/*
 * Purges dated files from the local directories and, for some job types, from the FTP server. Its
 * runSyncLoop skips the base file-loading steps: it only calls transferFiles and then quits the
 * FTP session. transferFiles deletes every name containing the year-month string for each of three
 * dates reached by stepping back from today, then passes the oldest date to the sync log.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.FileUtil;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.util.Date;

public class OldFilesPurge extends SyncComm
{

/**
 * path0 becomes filesDir and path1 becomes outDir; path1 is the one path not forwarded to the base
 * constructor.
 */
public OldFilesPurge(DatabaseConnection dbConn, Object path0, Object path1, Object path2, Object path3, Object path4, Object path5, Object path6, Object path7, Object prefix, boolean verbose, int mode, String title, int siteId, int storeNumber, int prevDays, LicensedAction license, boolean purgeOldFiles)
{
    super(dbConn, path0, path2, path3, path4, path5, path6, path7, prefix, verbose, mode, title, siteId, storeNumber, prevDays, license, purgeOldFiles);
    filesDir = null;
    outDir = null;
    filesDir = path0.toString();
    outDir = path1.toString();
    LatteOut.println("outpathFiles = " + outDir);
}

/**
 * These empty overrides drop the base class's file-name, configuration and output preparation,
 * since a purge only deletes.
 */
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
    // The first date is 45 days back and each later date is 30 more days back, so the three
    // offsets are 45, 75 and 105 days.
    int days = 45;
    showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(407));
    FileUtil fileUtil = new FileUtil();
    // Purge three consecutive months, starting 45 days back
    Date date = new Date(System.currentTimeMillis());
    date = GregorianDateMethods.addDays(date, -days);
    String yearMonth = GregorianDateMethods.getYearMonthString(date);
    // The pattern matches any file name containing the year-month string anywhere, with wildcards
    // on both sides.
    String pattern = "*" + yearMonth + "*";
    statusLabel.setText("   " + LABundle.getLAString(408));
    FileUtil.deleteByPattern(new File(filesDir), pattern, true);
    statusLabel.setText("   " + LABundle.getLAString(409));
    FileUtil.deleteByPattern(new File(outDir), pattern, true);
    // Only job types 1, 10 and 12 also delete matching files on the FTP server; the others clean
    // only the two local directories.
    if(jobType == 1 || jobType == 10 || jobType == 12)
    {
        statusLabel.setText("   " + LABundle.getLAString(410));
        ftpClient.deleteMatching(null, pattern);
    }
    days = 30;
    // Steps back from the previous date, not from today, so the offsets add up.
    date = GregorianDateMethods.addDays(date, -days);
    yearMonth = GregorianDateMethods.getYearMonthString(date);
    pattern = "*" + yearMonth + "*";
    statusLabel.setText("   " + LABundle.getLAString(408));
    FileUtil.deleteByPattern(new File(filesDir), pattern, true);
    statusLabel.setText("   " + LABundle.getLAString(409));
    FileUtil.deleteByPattern(new File(outDir), pattern, true);
    if(jobType == 1 || jobType == 10 || jobType == 12)
    {
        statusLabel.setText("   " + LABundle.getLAString(410));
        ftpClient.deleteMatching(null, pattern);
    }
    days = 30;
    date = GregorianDateMethods.addDays(date, -days);
    yearMonth = GregorianDateMethods.getYearMonthString(date);
    pattern = "*" + yearMonth + "*";
    statusLabel.setText("   " + LABundle.getLAString(408));
    FileUtil.deleteByPattern(new File(filesDir), pattern, true);
    statusLabel.setText("   " + LABundle.getLAString(409));
    FileUtil.deleteByPattern(new File(outDir), pattern, true);
    if(jobType == 1 || jobType == 10 || jobType == 12)
    {
        statusLabel.setText("   " + LABundle.getLAString(410));
        ftpClient.deleteMatching(null, pattern);
    }
    statusLabel.setText("   " + LABundle.getLAString(411));
    // date now holds the oldest of the three dates, 105 days back.
    syncLog.formatDate(date);
    showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(412));
}

String filesDir;
String outDir;
}
