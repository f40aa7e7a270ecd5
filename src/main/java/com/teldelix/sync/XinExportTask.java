/*
 * Fetches a set of .xin files through ftpClient.downloadFile into the comp folder that
 * prepareOutput sets up. runSyncLoop runs transferFiles twice: first over the tables chosen by
 * loadFileNames with catalog index 0, plus price, discount, client and stock lists for job type 2,
 * then over the purchase-order tables with the saved catalog index in purchase mode. Each file is
 * reported through showMessage or reportError and, when verifyFiles is set, queued in
 * transferUtil. Failures go to verifyTransfer, whose -1 ends the pass, while the shared stopped
 * and cancelled flags control re-entry and early exit.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.TransferUtil;
import com.teldelix.config.LicensedAction;

import java.io.File;

public class XinExportTask extends SyncComm
{
  // runSyncLoop() calls transferFiles() twice: first with the
  // regular 'fileNames' array, then with the purchase tables.
  // During the second pass this flag is true and '_M_' is added
  // to each file name
  boolean purchaseMode=false;

  public XinExportTask
    (DatabaseConnection dbConn, Object host,
     Object login,Object password,Object xenServer,
     Object xenConfig,Object storesConfig,
     Object catConfig,Object syncConfig,
     boolean verifyTransfers,int tWindow,
     String productSet, int totalTransfers,int moduleNum,
     int port, LicensedAction action,boolean passive)
  {
    super(dbConn,host, login, password, xenServer,
          xenConfig, storesConfig,catConfig,syncConfig,
          verifyTransfers,tWindow,productSet,totalTransfers,
          moduleNum,port, action, passive);
  }

  @Override
  void loadConfigs() {}

  /**
   * Creates the TransferUtil over the base directory and its comp subfolder before baseDir is
   * rewritten, then makes both folders, leaving baseDir pointing at comp so later downloads land
   * there. Example: "/data/" gives a TransferUtil over "/data/" and "/data/comp/", and baseDir
   * becomes "/data/comp/". baseDir is expected to end in the separator, and a second call would
   * nest another comp folder.
   */
  @Override
  protected void prepareOutput()
  {
    transferUtil=new TransferUtil(baseDir,
                       baseDir+"comp"+File.separator);

    // create base folder
    new File(baseDir).mkdirs();

    // adjust base dir
    baseDir=baseDir+"comp"+File.separator;

    // initialize compressed folder
    new File(baseDir).mkdirs();
  }

  /**
   * Returns early, after clearing stopped, whenever cancelled is seen between files or
   * verifyTransfer answers -1. When a pass is already marked as running, it only shows a message
   * and leaves stopped as it is.
   */
  @Override
  protected void transferFiles()
  {
    File remote = null;
    File local = null;
    String temp = null;
    if ( !stopped )
    {
      // Marks the pass as running; every return inside the try resets it, otherwise the next call
      // would be refused.
      stopped = true;
      boolean repeat = false;
      temp = null;

      try
      {
        for ( int index = 0; index < fileNames.length; index++ )
        {
          if ( cancelled )
          {
            stopped=false;
            return;
          }
          temp = fileNames[index];
          if ( purchaseMode )
            temp=temp+"_M_";
          // Example: a table name T with catalogIndex 7 gives T_M_007.xin in purchase mode and
          // T007.xin outside it.
          temp = temp +
              GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ) +
              ".xin";

          if (ftpClient.downloadFile(baseDir, temp))
          {
            // The message names fileNames[index], the bare table name, not the full file name held
            // in temp.
            showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+fileNames[index]);
            repeat = false;
            if (verifyFiles)
              transferUtil.addFile(temp);
          }
          else
          {
            reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+fileNames[index]);
            // A result of -1 aborts the pass, 1 retries this file once by stepping index back, and
            // any other value moves on. Trace: a first failure answered with 1 sets repeat and
            // revisits the file; if it fails again with 1, repeat is already true, so it is
            // cleared and the loop goes to the next file.
            int state = verifyTransfer();
            if ( state == -1 )
            {
              stopped = false;
              return;
            }
            // retry the same file once
            if ( state == 1 && !repeat )
            {
              repeat = true;
              index--;
            }
            else
              repeat = false;
          }
        }
        // The extra lists are fetched only in the first pass and only for job type 2; in
        // runSyncLoop's first pass catalogIndex is 0, so names such as QTYPRICES000.xin are
        // requested.
        if ( !purchaseMode)
        {
          // different behavior according to job type
          if (jobType==2)
          {
            // Unlike the table loop, these four lists get no retry: a failure is reported, and
            // only a -1 from verifyTransfer stops the pass.
            for (int m=0; m<4; m++)
            {
              if (cancelled)
              {
                stopped=false;
                return;
              }
              String list=null;
              if (m==0)
                list="QTYPRICES";
              else if (m==1)
                list="DATEPRICES";
              else if (m==2)
                list="CLIENTDISCOUNTS";
              else if (m==3)
                list="CLIENTDISCGROUPS";

              temp=list+(GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ))+".xin";

              if (ftpClient.downloadFile(baseDir, temp))
              {
                showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+list);
                if (verifyFiles)
                  transferUtil.addFile(temp);
              }
              else
              {
                reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+list);
                if (verifyTransfer() == -1)
                {
                  stopped = false;
                  return;
                }
              }
            }

            if (syncClients)
            {
              if ( cancelled )
              {
                stopped=false;
                return;
              }

              temp="CLIENTS"+(GregorianDateMethods.getZeroFilledNumber( catalogIndex, 3 ))+".xin";

              if (ftpClient.downloadFile(baseDir, temp))
              {
                showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+"CLIENTS");
                if (verifyFiles)
                  transferUtil.addFile(temp);
              }
              else
              {
                reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+"CLIENTS");
                if (verifyTransfer() == -1)
                {
                  stopped = false;
                  return;
                }
              }
            }
            // syncStores wins over syncRegions, so at most one of the two stock groups is fetched;
            // this group uses the fixed number 0 instead of catalogIndex, giving STOCK000.xin and
            // PREPACKSTOCK000.xin.
            if (syncStores)
            {
              if ( cancelled )
              {
                stopped=false;
                return;
              }
              temp="STOCK"+(GregorianDateMethods.getZeroFilledNumber( 0, 3 ))+".xin";

              if (ftpClient.downloadFile(baseDir, temp))
              {
                showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+"STOCK");
                if (verifyFiles)
                  transferUtil.addFile(temp);
              }
              else
              {
                reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+"STOCK");
                if (verifyTransfer() == -1)
                {
                  stopped = false;
                  return;
                }
              }

              // prepack stock
              if ( cancelled )
              {
                stopped=false;
                return;
              }
              temp="PREPACKSTOCK"+(GregorianDateMethods.getZeroFilledNumber( 0, 3 ))+".xin";

              if (ftpClient.downloadFile(baseDir, temp))
              {
                showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+"PREPACKSTOCK");
                if (verifyFiles)
                  transferUtil.addFile(temp);
              }
              else
              {
                reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+"PREPACKSTOCK");
                if (verifyTransfer() == -1)
                {
                  stopped = false;
                  return;
                }
              }

            }
            else if (syncRegions)
            {
              // regular stock
              if ( cancelled )
              {
                stopped=false;
                return;
              }
              // Region stock carries the _M_ marker and is numbered by storesFound; the messages
              // show the name and number without the marker.
              temp="STOCK_M_" + (GregorianDateMethods.getZeroFilledNumber( storesFound, 3 ))+".xin";

              if (ftpClient.downloadFile(baseDir, temp))
              {
                showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+"STOCK"+(GregorianDateMethods.getZeroFilledNumber( storesFound, 3 )));
                if (verifyFiles)
                  transferUtil.addFile(temp);
              }
              else
              {
                reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+"STOCK"+(GregorianDateMethods.getZeroFilledNumber( storesFound, 3 )));
                if (verifyTransfer() == -1)
                {
                  stopped = false;
                  return;
                }
              }

              // prepack stock
              if ( cancelled )
              {
                stopped=false;
                return;
              }
              temp="PREPACKSTOCK_M_"+(GregorianDateMethods.getZeroFilledNumber( storesFound, 3 ))+".xin";

              if (ftpClient.downloadFile(baseDir, temp))
              {
                showMessage(LABundle.getLAString(1), LABundle.getLAString(173),LABundle.getLAString(174)+"PREPACKSTOCK"+(GregorianDateMethods.getZeroFilledNumber( storesFound, 3 )));
                if (verifyFiles)
                  transferUtil.addFile(temp);
              }
              else
              {
                reportError(LABundle.getLAString(4), LABundle.getLAString(173),LABundle.getLAString(175)+"PREPACKSTOCK"+(GregorianDateMethods.getZeroFilledNumber( storesFound, 3 )));
                if (verifyTransfer() == -1)
                {
                  stopped = false;
                  return;
                }
              }

            }
          }
        }
      }catch (Exception e)
      {
      }
    }
    else
    {
      showMessage(LABundle.getLAString(1), LABundle.getLAString(173), LABundle.getLAString(724));
      return;
    }
    // Control also reaches this line after the catch, so an exception still clears stopped for the
    // next pass.
    stopped = false;
  }

  /**
   * Job type 2 selects tableNames and 10 selects itemTables; any other type leaves fileNames
   * untouched.
   */
  @Override
  void loadFileNames()
  {
    if (jobType==2)
    {
      fileNames = SyncTables.tableNames;
    }
    else if (jobType==10)
    {
      fileNames = SyncTables.itemTables;
    }
  }

  /**
   * Order matters: catalogIndex is saved and zeroed for the regular pass, then restored before the
   * purchase pass, and purchaseMode is on only for the second call. With catalogIndex 5, the first
   * pass asks for names ending 000.xin and the second for names ending _M_005.xin. fileNames stays
   * set to the purchase-order tables afterwards, and the FTP connection is closed and nulled only
   * after both passes.
   */
  @Override
  void runSyncLoop()
  {
    // first pass with catalog index zero, then the purchase tables
    // with the current catalog index in purchase mode
    int tIndex=catalogIndex;
    catalogIndex=0;
    transferFiles();
    fileNames=SyncTables.purchaseOrderTables;
    catalogIndex=tIndex;
    purchaseMode=true;
    transferFiles();
    purchaseMode=false;
    if (ftpClient!=null)
    {
      ftpClient.quit();
      ftpClient=null;
    }
  }
}
