/*
 * Copies each table's .xin export into a "comp" subfolder of baseDir and then uploads those copies
 * over FTP. The file list comes from loadFileNames, and each name is the table name plus
 * catalogIndex zero-filled to three digits. prepareOutput redirects baseDir to the comp folder, so
 * the later transferFiles uploads from there. runSyncLoop runs the upload and then closes the FTP
 * client. The copying flag stops a second transfer from starting while one is in progress.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.TransferUtil;
import com.qualavan.util.GregorianDateMethods;
import com.teldelix.config.LicensedAction;

import java.io.File;

public class LocalSyncTask extends SyncComm {

  public LocalSyncTask(
    DatabaseConnection database,
    Object folder,
    Object ftpServer,
    Object ftpUserId,
    Object ftpPassword,
    Object ftpFolder,
    Object ftpPort,
    Object config,
    Object dialogThis,
    boolean quiet,
    int storeID,
    String settingsPath,
    int sessionID,
    int storesToProcess,
    int syncType,
    LicensedAction licensed,
    boolean clients)
  {
    super(
      database,
      folder,
      ftpServer,
      ftpUserId,
      ftpPassword,
      ftpFolder,
      ftpPort,
      config,
      dialogThis,
      quiet,
      storeID,
      settingsPath,
      sessionID,
      storesToProcess,
      syncType,
      licensed,
      clients);

    loadConfigs();

  }

  @Override
  void loadConfigs() {
  }

  @Override
  protected void prepareOutput() {
    // TransferUtil must be built before baseDir is reassigned: it copies from the original folder
    // into comp, so baseDir "C:\sync\" gives the destination "C:\sync\comp\".
    transferUtil = new TransferUtil(baseDir, baseDir + "comp" + File.separator);

    // set the base directory to the \\comp folder
    baseDir = baseDir + "comp" + File.separator;

    (new File(baseDir)).mkdirs();

    // A table name plus a catalogIndex of 7 gives "<name>007.xin".
    for (int i = 0; i < fileNames.length; i++) {
      transferUtil.copy(
        fileNames[i]
          + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
          + ".xin");

    }
    if (syncClients) {
      transferUtil.copy(
        "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");
    }
  }

  @Override
  protected void transferFiles() {
    String fileName = null;

    // A call made while an upload is running only shows message 724 and returns, without uploading
    // anything.
    if (copying == false) {
      copying = true;
    }
    else {
      showMessage(LABundle.getLAString(1),
        LABundle.getLAString(336),
        LABundle.getLAString(724));

      return;
    }

    try {
      int retry = 0;

      for (int i = 0; i < fileNames.length; i++) {
        // Checked before each file, so a cancel stops the upload between files. It clears copying
        // so a later call can run.
        if (cancelled) {
          copying = false;
          return;
        }

        fileName =
          fileNames[i]
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + ".xin";

        if (ftpClient.uploadFile(baseDir, fileName)) {
          retry = 0;
          showMessage(LABundle.getLAString(1),
            LABundle.getLAString(336),
            LABundle.getLAString(337) + fileNames[i]);
        }
        else {
          reportError(
            LABundle.getLAString(4),
            LABundle.getLAString(336),
            LABundle.getLAString(338) + fileNames[i]);

          // A result of -1 ends the whole transfer. A result of 1 allows one retry. Any other
          // value skips this file and moves on.
          int verification = verifyTransfer();

          if (verification == -1) {
            copying = false;
            return;
          }

          // retry a failed file once
          else if (verification == 1) {
            // retry is cleared after each successful upload. A second failure of the same file
            // clears it and the loop moves on.
            if (retry == 0) {
              retry = 1;
              // Undoes the loop's i++ so that the same index is uploaded again.
              i--;
            }

            else if (retry == 1)
              retry = 0;
          }
        }
      }

      // The CLIENTS file is uploaded without the retry that the table files get.
      if (syncClients) {
        if (cancelled) {
          copying = false;
          return;
        }

        fileName =
          "CLIENTS"
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + ".xin";

        if (ftpClient.uploadFile(baseDir, fileName))
          showMessage(LABundle.getLAString(1),
            LABundle.getLAString(336),
            LABundle.getLAString(337) + "CLIENTS");
        else {
          reportError(
            LABundle.getLAString(4),
            LABundle.getLAString(336),
            LABundle.getLAString(338) + "CLIENTS");

          if (verifyTransfer() == -1) {
            copying = false;
            return;
          }
        }
      }

    }
    catch (Exception ex) {
      // fileName is still null if the exception comes before the first name is built.
      reportError(
        LABundle.getLAString(4),
        LABundle.getLAString(336),
        LABundle.getLAString(338) + fileName);
    }

    // Reached both on normal completion and after an exception, so the guard is released on either
    // path.
    copying = false;
  }

  @Override
  void loadFileNames() {
    // A jobType of 9 selects the invoice tables. Every other value selects the document tables.
    if (jobType != 9)
      fileNames = SyncTables.documentTables;
    else
      fileNames = SyncTables.invoiceTables;

  }

  @Override
  void runSyncLoop() {
    transferFiles();
    // The client is quit and nulled, so each FTP session lasts for a single transfer.
    if (ftpClient != null) {
      ftpClient.quit();
      ftpClient = null;
    }

  }

}
