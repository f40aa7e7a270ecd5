package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.TransferUtil;
import com.qualavan.util.GregorianDateMethods;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;

import java.io.File;

/**
 * Remote variant: stages per-day .xfn files, or one fallback .xtm, into the comp folder and
 * uploads them. It keeps the last sent day per table, so each run resumes where the previous one
 * stopped.
 */
public class RemoteSyncTask extends SyncComm {

  public RemoteSyncTask(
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

    // Loads the remote settings once the base constructor has finished.
    loadConfigs();

  }

  @Override
  void loadConfigs() {
    mainSyncConfig = new RemoteSyncConfig();
    //load possible settings
    mainSyncConfig.load();

  }

  @Override
  protected void prepareOutput() {
    // The copier must be built before baseDir is reassigned below. It copies from the original
    // folder into comp, and swapping the two steps would make comp both source and target.
    transferUtil = new TransferUtil(baseDir, baseDir + "comp" + File.separator);

    // set the base directory to the \\comp folder
    baseDir = baseDir + "comp" + File.separator;

    (new File(baseDir)).mkdirs();

    // for each file name in fileNames array
    //    from the last sent date up to the start date, copy the xfn;
    //    if the xfn cannot be copied, then copy the xtm and keep the date
    for (int i = 0; i < fileNames.length; i++) {
      if (cancelled)
        return;

      // Resume from this table's saved last-sent day. That date only moves forward in
      // transferFiles, after an upload succeeds.
      currentDate = getFtpDate(fileNames[i]);

      File nxfn = null;
      boolean update = false;

      // If the saved day is already on or after startDate, the loop is skipped and only the
      // start-date .xtm is staged.
      update = true;
      // The test is strictly before startDate, so the start day itself is staged as an .xtm.
      // Example: saved 1st and start 3rd stages the .xfn of the 1st and 2nd and the .xtm of the
      // 3rd.
      while (currentDate.before(startDate)) {
        String nxfnFileName =
          fileNames[i]
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + GregorianDateMethods.getDateString(currentDate)
            + ".xfn";

        // try to copy the xfn to the .\comp directory

        if (!transferUtil.copy(nxfnFileName)) {

          // if not, then copy the .xtm

          String copyXtm =
            fileNames[i]
              + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
              + GregorianDateMethods.getDateString(currentDate)
              + ".xtm";

          // get the xtm file and copy it to the .\comp directory: BINVO230531.xtm

          transferUtil.copy(copyXtm);
          // The first day without an .xfn stops staging for this table. Later days and the
          // start-date .xtm wait for a later run.
          update = false;

          // and break from this

          break;
        }

        // if xfn does already exist, then you shouldn't copy the xtm!
        // erase it
        else {
          String deleteXtmFileName =
            baseDir + fileNames[i]
              + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
              + GregorianDateMethods.getDateString(currentDate)
              + ".xtm";
          File xtmFile = new File(deleteXtmFileName);

          // A day whose .xfn is staged must not also carry an .xtm in comp.
          xtmFile.delete();

          currentDate = GregorianDateMethods.addOneDay(currentDate);
        }

      }

      // if every xfn up to the start date was copied, copy the xtm of the start date

      if (update) {
        String copyXtm =
          fileNames[i]
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + GregorianDateMethods.getDateString(startDate)
            + ".xtm";

        transferUtil.copy(copyXtm);
        
      }
    }

    // The date key is CLIENTSOUT while the files use the CLIENTS prefix. transferFiles reads and
    // writes the same key.
    if (syncClients) {
      File nxfn = null;
      String oldXtmFileName = null;
      boolean update = false;

      oldXtmFileName = new String("CLIENTSOUT");

      if (cancelled)
        return;

      currentDate = getFtpDate(oldXtmFileName);

      update = true;
      while (currentDate.before(startDate)) {
        String nxfnFileName =
          "CLIENTS"
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + GregorianDateMethods.getDateString(currentDate)
            + ".xfn";

        // try to copy the xfn to the .\comp directory

        if (!transferUtil.copy(nxfnFileName)) {

          // if not, then copy the .xtm

          String copyXtm =
            "CLIENTS"
              + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
              + GregorianDateMethods.getDateString(currentDate)
              + ".xtm";

          // get the xtm file and copy it to the .\comp directory: BINVO230531.xtm
          transferUtil.copy(copyXtm);
          update = false;

          // and break from this

          break;
        }

        // if xfn does already exist, then you shouldn't copy the xtm!
        // erase it
        else {
          String deleteXtmFileName =
            baseDir
              + "CLIENTS"
              + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
              + GregorianDateMethods.getDateString(currentDate)
              + ".xtm";
          File xtmFile = new File(deleteXtmFileName);

          xtmFile.delete();

          currentDate = GregorianDateMethods.addOneDay(currentDate);
        }

      }

      // if every xfn up to the start date was copied, copy the xtm of the start date

      if (update) {
        String copyXtm =
          "CLIENTS"
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + GregorianDateMethods.getDateString(startDate)
            + ".xtm";

        transferUtil.copy(copyXtm);
      }
    }

    // then do the audit file

    String searchString =
      "SYNCAUDIT"
        + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
        + ".xin";

    // The audit file carries no date and is staged every time, whatever happened above.
    transferUtil.copy(searchString);
    
  }

  @Override
  protected void transferFiles() {
    String fileName = null;

    // Guards against overlapping transfers. Every later exit, including the exception path, clears
    // the flag again.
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
      for (int i = 0; i < fileNames.length; i++) {
        if (cancelled) {
          copying = false;
          return;
        }

        fileName =
          fileNames[i]
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + ".xin";

        // get the last date sent for this file

        currentDate = getFtpDate(fileNames[i]);

        // Unlike prepareOutput this includes startDate, so the start day is tried as an .xfn
        // first.
        while (currentDate.before(startDate)
          || currentDate.equals(startDate)) {
          String xfnFileName =
            fileNames[i]
              + GregorianDateMethods.getZeroFilledNumber(
                catalogIndex,
                3)
              + GregorianDateMethods.getDateString(currentDate)
              + ".xfn";

          // On success the remote .xtm of the same day is removed, so the remote side never holds
          // both files for one day.
          if (ftpClient.uploadFile(baseDir, xfnFileName)) {
            showMessage(
              LABundle.getLAString(1),
              LABundle.getLAString(336),
              LABundle.getLAString(337) + xfnFileName);

            String xtmFileName =
              fileNames[i]
                + GregorianDateMethods.getZeroFilledNumber(
                  catalogIndex,
                  3)
                + GregorianDateMethods.getDateString(currentDate)
                + ".xtm";

            // only after the fileName was sent, do we reset the currentDate

            ftpClient.deleteFile(xtmFileName);

            currentDate = GregorianDateMethods.addOneDay(currentDate);
            // Each day is saved at once, so a failure partway through resends only the unsent
            // days. Example: saved 1st, start 3rd, all uploads succeed, and the saved date ends as
            // the 4th.
            setFtpDate(fileNames[i], currentDate);
          }

          else {
            String xtmFileName =
              fileNames[i]
                + GregorianDateMethods.getZeroFilledNumber(
                  catalogIndex,
                  3)
                + GregorianDateMethods.getDateString(currentDate)
                + ".xtm";

            if (ftpClient.uploadFile(baseDir, xtmFileName)) {
              showMessage(
                LABundle.getLAString(1),
                LABundle.getLAString(336),
                LABundle.getLAString(337) + xtmFileName);
            }

            // The failed day's .xtm is sent instead and the saved date stays on that day, so the
            // next run retries its .xfn.
            break;
          }
        }
      }

      if (syncClients) {
        if (cancelled) {
          copying = false;
          return;
        }

        fileName =
          "CLIENTS"
            + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
            + ".xin";

        // get the last date sent for this file

        currentDate = getFtpDate("CLIENTSOUT");

        // Same walk as above for the client file, under the CLIENTSOUT key.
        while (currentDate.before(startDate)
          || currentDate.equals(startDate)) {
          String xfnFileName =
            "CLIENTS"
              + GregorianDateMethods.getZeroFilledNumber(
                catalogIndex,
                3)
              + GregorianDateMethods.getDateString(currentDate)
              + ".xfn";

          if (ftpClient.uploadFile(baseDir, xfnFileName)) {
            showMessage(
              LABundle.getLAString(1),
              LABundle.getLAString(336),
              LABundle.getLAString(337) + xfnFileName);

            String xtmFileName =
              "CLIENTS"
                + GregorianDateMethods.getZeroFilledNumber(
                  catalogIndex,
                  3)
                + GregorianDateMethods.getDateString(currentDate)
                + ".xtm";

            // only after the fileName was sent, do we reset the currentDate

            ftpClient.deleteFile(xtmFileName);

            currentDate = GregorianDateMethods.addOneDay(currentDate);
            setFtpDate("CLIENTSOUT", currentDate);
          }

          else {
            String xtmFileName =
              "CLIENTS"
                + GregorianDateMethods.getZeroFilledNumber(
                  catalogIndex,
                  3)
                + GregorianDateMethods.getDateString(currentDate)
                + ".xtm";

            if (ftpClient.uploadFile(baseDir, xtmFileName)) {
              showMessage(
                LABundle.getLAString(1),
                LABundle.getLAString(336),
                LABundle.getLAString(337) + xtmFileName);
            }

            break;
          }
        }

      }

      fileName =
        "SYNCAUDIT"
          + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3)
          + ".xin";

      // The audit file is uploaded after all tables, with no date in its name.
      ftpClient.uploadFile(baseDir, fileName);

      showMessage(LABundle.getLAString(1),
        LABundle.getLAString(336),
        LABundle.getLAString(337) + fileName);

    }
    catch (Exception ex) {
      reportError(
        LABundle.getLAString(4),
        LABundle.getLAString(336),
        LABundle.getLAString(338) + fileName);
    }

    copying = false;
  }

  @Override
  void loadFileNames() {
    fileNames = SyncTables.documentTables;
  }

  /**
   * The FTP client is closed and cleared after one transfer, so no later call reuses it.
   */
  @Override
  void runSyncLoop() {
    transferFiles();
    if (ftpClient != null) {
      ftpClient.quit();
      ftpClient = null;
    }

  }

}
