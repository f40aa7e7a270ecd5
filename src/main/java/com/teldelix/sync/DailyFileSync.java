/*
 * Downloads dated invoice and client files over FTP for each table prefix, one day at a time, from
 * the date getFtpDate gives for that prefix up to and including startDate. For each day it first
 * tries a ".xfn" file; on success it deletes the local ".xtm" of that day, optionally runs
 * transferUtil.transfer, and records the next day with setFtpDate. If the ".xfn" download fails it
 * tries the ".xtm" name once and then leaves that prefix. runSyncLoop runs the invoice tables,
 * then the client tables when syncClients is set, and then quits FTP. The shared copying flag
 * keeps transferFiles from running twice at once.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.TransferUtil;
import com.teldelix.config.InvoiceConfig;
import com.teldelix.config.LicensedAction;

import java.io.File;

public class DailyFileSync extends SyncComm {

  boolean running = false;

  /**
   * Hold the prefix, name, path and file of the day being handled; they are overwritten on every
   * pass of the date loop.
   */
  String currentPrefix = null;
  File currentFile = null;
  String currentFileName = null;
  String currentPath = null;

  public DailyFileSync( DatabaseConnection con, Object path, Object ftp,
                    Object user, Object password,
                    Object isp, Object useDialer,
                    Object dialerName, Object dialerDelay,
                    boolean passive, int filesPerDirectory,
                    String tempPath, int subdirs, int launches,
                    int waitSeconds,LicensedAction settings,
                    boolean reSync) {
    super( con, path, ftp, user, password, isp, useDialer, dialerName, dialerDelay,
           passive,filesPerDirectory, tempPath, subdirs, launches, waitSeconds,
           settings,reSync);
    // Runs after the superclass constructor, so mainSyncConfig is set once the object is built.
    loadConfigs();
  }

  @Override
  void loadConfigs() {
    try {
      mainSyncConfig = new InvoiceConfig();
      mainSyncConfig.load();
    }
    catch( Exception x ) {
      System.out.println( "Exception x = " + x );
    }
  }

  @Override
  protected void prepareOutput() {
    // The TransferUtil must be built before baseDir is changed on the next line, because it needs
    // the original directory plus "comp"; built afterwards, it would point at "comp/comp/".
    transferUtil = new TransferUtil( baseDir, baseDir + "comp" + File.separator);
    baseDir+="comp" + File.separator;
    // Creates the comp directory, with any missing parents, that downloads are written to from now
    // on.
    new File(baseDir).mkdirs();
  }

  @Override
  protected void transferFiles() {

    // A second call made while one is running only shows a message and returns, leaving the flag
    // as it is.
    if (copying) {
      showMessage( LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724) );
      return;
    }
    copying = true;

    int index = 0;
    try {
      for (index = 0; index < fileNames.length; index++) {

        // Cancel is checked only between prefixes, so a prefix already in its date loop finishes
        // first; copying is cleared so that later calls are not refused.
        if (cancelled) {
          copying = false;
          return;
        }

        currentFileName = null;

        currentPrefix = fileNames[index];
        currentDate = getFtpDate( currentPrefix );

        // Handles each day that is not after startDate; with a stored day 1 and startDate day 3,
        // it tries days 1, 2 and 3 while each download succeeds.
        while (currentDate.before(startDate) || currentDate.equals(startDate) ) {
          currentFileName = fileNames[index];
          // Name is prefix, then catalogIndex as returned by getZeroFilledNumber with width 3,
          // then the date string and the extension.
          currentFileName += GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3);
          currentFileName += GregorianDateMethods.getDateString(currentDate) + ".xfn";

          if (!ftpClient.downloadFile( baseDir, currentFileName )) {

            currentFileName = fileNames[index];
            currentFileName += GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3);
            currentFileName += GregorianDateMethods.getDateString(currentDate) + ".xtm";
            if ( ftpClient.downloadFile( baseDir, currentFileName ) ) {

              showMessage( LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + currentFileName );

              if ( verifyFiles && ( !transferUtil.transfer( currentFileName ) ) )
                reportError( LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + currentFileName );
              else {
                currentDate = GregorianDateMethods.addOneDay(currentDate);
              }

            }
            // Whether or not the ".xtm" fallback worked, this ends the date loop for this prefix
            // and moves to the next one.
            break;

          }
          else {

            showMessage( LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + currentFileName );

            // Removes the local ".xtm" file for the same day from the comp directory once its
            // ".xfn" has arrived.
            currentPath = baseDir + fileNames[index];
            currentPath += GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3);
            currentPath += GregorianDateMethods.getDateString(currentDate) + ".xtm";
            currentFile = new File( currentPath );
            currentFile.delete();

            // Without verification the next day is stored right away; with verification it is
            // stored only after transfer succeeds, and a failed transfer leaves that day's stored
            // date unchanged and stops this prefix.
            if ( !verifyFiles ) {
              currentDate = GregorianDateMethods.addOneDay(currentDate);
              setFtpDate( currentPrefix, currentDate );
            }
            else if ( !transferUtil.transfer( currentFileName ) ) {
                reportError( LABundle.getLAString(4), LABundle.getLAString(334), LABundle.getLAString(335) + currentFileName );
                break;
              }
              else {

                currentPath = fileNames[index];
                currentPath = baseDir + currentPath + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3);
                currentPath += GregorianDateMethods.getDateString(currentDate) + ".xtm";
                currentFile = new File( currentPath );
                currentFile.delete();

                currentDate = GregorianDateMethods.addOneDay(currentDate);
                setFtpDate( currentPrefix, currentDate );
              }
          }
        }
      }
    }
    catch (Exception x) {
      // Any exception ends every remaining prefix, but copying is still cleared below.
      reportError( LABundle.getLAString(4), LABundle.getLAString(173), String.valueOf( x ) );
    }
    copying = false;
  }

  protected void onBeforeRun() {
  }

  protected void onAfterRun() {
  }

  @Override
  void loadFileNames() {
    (fileNames)= SyncTables.invoiceTables;
  }

  @Override
  void runSyncLoop() {
  
    //Download and transfer files
    transferFiles();
    
    // This replaces fileNames, so transferFiles uses the client tables from here until
    // loadFileNames runs again.
    if (syncClients) {
      (fileNames) = SyncTables.clientTables;
      transferFiles();
    }
    
    //Close connection with FTP
    if (ftpClient != null) {
      // The client is set to null after quit so that the null check skips it next time.
      ftpClient.quit();
      ftpClient = null;
    }
    
  }

}
