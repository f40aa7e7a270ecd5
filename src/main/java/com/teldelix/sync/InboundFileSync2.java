/*
 * Downloads one ".xin" file per document table for the current catalogIndex, and then a "CLIENTS"
 * file when syncClients is set, into the comp subdirectory. A failed download is reported, and
 * verifyTransfer decides what happens next: -1 ends the run, and 1 retries the same table once.
 * When verifyFiles is set, each downloaded file goes through transferUtil.transfer, and its result
 * is not checked. runSyncLoop makes a single pass and then quits FTP.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.TransferUtil;
import com.teldelix.config.LicensedAction;

import java.io.File;

public class InboundFileSync2 extends SyncComm {

  public InboundFileSync2( DatabaseConnection con, Object path, Object ftp,
                    Object user, Object password,
                    Object isp, Object useDialer,
                    Object dialerName, Object dialerDelay,
                    boolean passive, int filesPerDirectory,
                    String tempPath, int subdirs, int launches,
                    int waitSeconds, LicensedAction settings,
                                      boolean reSync) {
    super( con, path, ftp, user, password, isp, useDialer, dialerName, dialerDelay,
           passive, filesPerDirectory, tempPath, subdirs, launches, waitSeconds,
           settings,reSync);
    loadConfigs();
  }

  @Override
  void loadConfigs() {
  }

  @Override
  protected void prepareOutput() {
    // Built with the original directory before baseDir gets "comp" appended; both the base and the
    // comp directories are created.
    transferUtil = new TransferUtil( baseDir, baseDir + "comp" + File.separator );
    new File(baseDir).mkdirs();
    baseDir+="comp" + File.separator;
    new File(baseDir).mkdirs();
  }

  @Override
  protected void transferFiles() {

    if ( copying ) {
      showMessage( LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724) );
      return;
    }
    copying = true;

    int index = 0;

    String currentFile = null;
    
    // 0 = Normally (advance to the next file)
    // 1 = Retry the previous table
    int currentAction = 0;

    try {
      for ( index = 0; index < fileNames.length; index++ ) {

        if ( cancelled ) {
          copying = false;
          return;
        }

        // The file name is the table name, then catalogIndex formatted by getZeroFilledNumber with
        // width 3, then ".xin".
        currentFile = fileNames[index] + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";
        if ( !ftpClient.downloadFile( baseDir, currentFile ) ) {
          reportError( LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175) + fileNames[index] );
          int val = verifyTransfer();
          if ( val == -1 ) {
            copying = false;
            return;
          }
          else if ( val == 1 ) {
            // index-- together with the loop's ++ returns to the same table. Example: table 2
            // fails and val is 1, so it is tried again; if it fails again with 1, currentAction
            // goes back to 0 and table 3 follows.
            if ( currentAction == 0 ) {
              currentAction = 1;
              index--;
            }
            else if ( currentAction == 1 ) {
              currentAction = 0;
            }
          }
        }
        else {

          showMessage( LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + fileNames[index] );
          // A successful download clears any retry state, so the next table's failure can be
          // retried.
          currentAction = 0;

          if ( verifyFiles ) {
            transferUtil.transfer( currentFile );
          }

        }
      }

      // The CLIENTS file gets no retry: any verifyTransfer result other than -1 just lets the run
      // finish.
      if ( syncClients ) {
        if ( cancelled ) {
          copying = false;
          return;
        }

        currentFile = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) + ".xin";
        if ( !ftpClient.downloadFile( baseDir, currentFile ) ) {
          reportError( LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175) + "CLIENTS" );
          int val = verifyTransfer();
          if ( val == -1 ) {
            copying = false;
            return;
          }
        }
        else {

          showMessage( LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(174) + "CLIENTS" );

          if ( verifyFiles ) {
            transferUtil.transfer( currentFile );
          }

        }
      }
    }
    catch (Exception x) {
      // The error names the file being handled when the exception was thrown.
      reportError( LABundle.getLAString(4), LABundle.getLAString(173), LABundle.getLAString(175) + currentFile + " " + x );
    }
    copying = false;

  }

  @Override
  void loadFileNames() {
    (fileNames)= SyncTables.documentTables;
  }

  @Override
  void runSyncLoop() {
    transferFiles();
    if ( ftpClient != null ) {
      ftpClient.quit();
      ftpClient = null;
    }
  }

}
