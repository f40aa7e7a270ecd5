/*
 * Uploads catalog export files over FTP in two passes, driven by runSyncLoop. The first pass,
 * transferFiles, sends the files of tableNames for the current catalogIndex, then four price and
 * discount files, then CLIENTS, STOCK and PREPACKSTOCK when their flags are set, and finally the
 * per-region STOCK_M_ and PREPACKSTOCK_M_ files. The second pass, processStores, switches
 * fileNames to the purchase order tables and walks catalogIndex from 1 to activeJobs, uploading
 * _M_ files for each index whose store is not flagged as no-sync. The inherited stopped flag marks
 * a pass as running, and cancelled is checked before each file.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.TransferUtil;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

public class XinFileSync extends SyncComm
{
/**
 * True only while processStores runs inside runSyncLoop; it makes deleteFiles and checkFilesExist
 * insert _M_ between the table name and the index.
 */
boolean perStoreMode = false;
public XinFileSync(DatabaseConnection p_dbConn,
                      Object p_baseDir,
                      Object p_storeCatalog,
                      Object p_iStoreNums,
                      Object p_sFileNames,
                      Object p_oSyncStores,
                      Object p_oSyncEMails,
                      Object p_oWorkDir,
                      Object p_oDialName,
                      boolean p_bSyncRegions,
                      int p_iMaxRegions,
                      String p_sFTPAddress,
                      int p_iMaxTries,
                      int p_iActiveJobs,
                      int p_iCatalogIndex,
                      LicensedAction p_laSettings,
                      boolean p_bVerifyFiles
                      )
   {
   super(p_dbConn,
         p_baseDir,
         p_storeCatalog,
         p_iStoreNums,
         p_sFileNames,
         p_oSyncStores,
         p_oSyncEMails,
         p_oWorkDir,
         p_oDialName,
         p_bSyncRegions,
         p_iMaxRegions,
         p_sFTPAddress,
         p_iMaxTries,
         p_iActiveJobs,
         p_iCatalogIndex,
         p_laSettings,
         p_bVerifyFiles
         );

   // Resolves to the empty override below, so no configuration is loaded for this class.
   loadConfigs();
   }

// do nothing for this class
@Override
void loadConfigs()
{
}

/**
 * prepareOutput()   Sets up the compress operation into the "comp" folder and adds the relevant filenames to it.
 */
@Override
protected void prepareOutput()
   {
   // The utility is built from the original baseDir before baseDir is pointed at its comp
   // subfolder, so the uploads that follow read from comp. For example, /out/ becomes /out/comp/.
   transferUtil = new TransferUtil(baseDir, baseDir+"comp"+File.separator);
   baseDir = baseDir+"comp"+File.separator;
   File outputWorker = new File(baseDir);
   // Creates the comp folder and any missing parents; if the folder already exists, this does
   // nothing.
   outputWorker.mkdirs();

   // Each name is the table name, followed by getZeroFilledNumber(catalogIndex, 3), followed by
   // .xin, the same form transferFiles uploads.
   for (int i=0; i<fileNames.length; i++)
       transferUtil.addFile(fileNames[i]+ GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");

   if(syncClients)
       transferUtil.addFile("CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");

   if (syncStores)
       transferUtil.addFile("STOCK" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");


   if (syncRegions)
       {
       // Region files use the region number 1 through maxRegionId instead of catalogIndex; with
       // maxRegionId below 1 none are added.
       for(int i=1; i<=maxRegionId; i++)
           transferUtil.addFile("STOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3) + ".xin");
       }


   if (syncStores)
       transferUtil.addFile("PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");


   if (syncRegions)
       {
       for(int i=1; i<=maxRegionId; i++)
          transferUtil.addFile("PREPACKSTOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3) + ".xin");
       }


   // These four files are added regardless of any flag, matching the fixed second loop in
   // transferFiles.
   transferUtil.addFile("QTYPRICES" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");
   transferUtil.addFile("DATEPRICES" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");
   transferUtil.addFile("CLIENTDISCOUNTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");
   transferUtil.addFile("CLIENTDISCGROUPS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");


   }

@Override
protected void transferFiles()
   {
   String filename;
   DataOutputStream dataWriter = null;
   DataInputStream dataReader = null;
   BufferedReader inS = null;

   // stopped acts as a busy flag. While a pass is running, a second call only shows message 724.
   if (!stopped)
       {
       // Every return below sets stopped back to false, and so does the end of the try/catch, so
       // processStores can run next.
       stopped = true;

       // Counts retries of the current file only; a successful upload resets it.
       int retryCount = 0;

       try
          {
          for (int i=0; i< fileNames.length; i++)
              {
              if (cancelled)
                  {
                  stopped=false;
                  return;
                  }

              filename = fileNames[i] + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";

              // Uploads filename from baseDir, which prepareOutput may have redirected to the comp
              // folder.
              if (ftpClient.uploadFile(baseDir, filename))
                 {
                 retryCount = 0;
                 showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + fileNames[i]);
                 }
              else
                 {
                 reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + fileNames[i]);

                 // A choice of -1 ends the pass, 1 asks for a retry, and any other value moves on
                 // to the next file.
                 int userChoice = verifyTransfer();

                 if ( userChoice == -1 )
                    {
                    stopped=false;
                    return;
                    }

                 else if (userChoice==1)
                     {
                     // the same file is retried once
                     if (retryCount==0)
                         {
                         retryCount=1;
                         // Stepping i back makes the loop repeat the same file. If file A fails
                         // and the user picks 1, A is sent again with retryCount 1. If it fails
                         // again and the user picks 1, retryCount returns to 0 and the loop
                         // continues with the next file.
                         i--;
                         }

                     else if (retryCount==1)
                        {
                        retryCount=0;
                        }
                     }
                 }

             }

          // The four price and discount files get no retry. A failure only asks verifyTransfer,
          // and only -1 stops the pass.
          for ( int i = 0 ; i < 4; i++)
             {
             if (cancelled)
                 {
                 stopped=false;
                 return;
                 }

             filename = null;

             if (i==0)
                 filename = "QTYPRICES";
             else if (i==1)
                  filename = "DATEPRICES";
             else if (i==2)
                  filename = "CLIENTDISCOUNTS";
             else if (i==3)
                  filename = "CLIENTDISCGROUPS";

             String fileName = filename + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";

             if (ftpClient.uploadFile(baseDir, fileName))
                showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + filename);
             else
                 {
                 reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + filename);
                 if (verifyTransfer() == -1)
                    {
                     stopped=false;
                     return;
                    }
                 }
             }

          // CLIENTS for the current catalog is sent only when syncClients is set.
          if (syncClients)
              {
              if (cancelled)
                 {
                 stopped=false;
                 return;
                 }

              filename = "CLIENTS" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";

              if (ftpClient.uploadFile(baseDir, filename))
                 showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + "CLIENTS");
              else
                 {
                 reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "CLIENTS");
                 if (verifyTransfer() == -1)
                   {
                   stopped=false;
                   return;
                   }
                 }
              }

          // STOCK and then PREPACKSTOCK are sent only when syncStores is set, each with its own
          // cancel check and failure prompt.
          if (syncStores)
              {
              if (cancelled)
                 {
                 stopped=false;
                 return;
                 }

              filename = "STOCK" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";
              if (ftpClient.uploadFile(baseDir, filename))
                 showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + "STOCK");
              else
                 {
                 reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "STOCK");
                 if ( verifyTransfer() == -1 )
                    {
                    stopped=false;
                    return;
                    }
                 }

              if (cancelled)
                 {
                 stopped=false;
                 return;
                 }


              filename = "PREPACKSTOCK" + GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin";

              if (ftpClient.uploadFile(baseDir, filename))
                  showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + "PREPACKSTOCK");
               else
                  {
                  reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "PREPACKSTOCK");
                  if (verifyTransfer() == -1)
                     {
                     stopped=false;
                     return;
                     }
                  }

              if (cancelled)
                 {
                 stopped=false;
                 return;
                 }

              }


          if (syncRegions)
             {
             // Region files are numbered by region rather than catalog, for example STOCK_M_
             // followed by getZeroFilledNumber(1, 3) for region 1.
             for(int i=1; i<=maxRegionId; i++)
                {
                if (cancelled)
                    {
                    stopped=false;
                    return;
                    }

                filename ="STOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3) + ".xin";
                if (ftpClient.uploadFile(baseDir, filename))
                    showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + "STOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3));
                else
                   {
                   reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "STOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3));
                   if (verifyTransfer() == -1)
                       {
                       stopped = false;
                       return;
                       }

                   }
                }

             for(int i=1; i<=maxRegionId; i++)
                {
                if (cancelled)
                    {
                    stopped=false;
                    return;
                    }

                filename = "PREPACKSTOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3) + ".xin";

                if (ftpClient.uploadFile(baseDir, filename))
                    showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + "PREPACKSTOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3));
                else
                   {
                   reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "PREPACKSTOCK_M_" + GregorianDateMethods.getZeroFilledNumber(i, 3));
                   if (verifyTransfer() == -1)
                       {
                       stopped = false;
                       return;
                       }
                   }
                }
              }
          }

        catch (Exception e)
           {
           // An exception from any upload ends the remaining files of this pass and is reported as
           // an error entry, but stopped is still reset below.
           LatteOut.println("beginSyncProcess() e = "+e);
           e.printStackTrace();
           reportError(LABundle.getLAString(4), LABundle.getLAString(336), String.valueOf(e));
           }


     stopped=false;

     return;
     }
  else
     showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(724));


  }


/**
 * Passes the file name of each table for the current catalog index to the transfer utility.
 */
protected void deleteFiles()
     {
     // Despite its name, this only adds file names to transferUtil and uploads nothing. A cancel
     // resets stopped so that processStores can break on its next check.
     String filename;

     for(int i=0; i<fileNames.length; i++)
        {
        if(cancelled)
           {
           stopped = false;
           return;
           }

        filename = fileNames[i];

        if(perStoreMode)
           filename += "_M_";

        // In per-store mode the name is the table name, _M_, getZeroFilledNumber(catalogIndex, 3)
        // and .xin; outside it the _M_ is left out.
        filename += (GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");

       transferUtil.addFile(filename);

       }
     }

/**
 * Runs the transfer for the file of each table for the current catalog index and logs the ones that succeed.
 * Exceptions are ignored.
 */
protected void checkFilesExist()
    {
    String filename;

    DataOutputStream dataWriter = null;
    DataInputStream dataReader = null;
    BufferedReader inS = null;

    // A failed upload is not reported, and an exception ends the loop for this index without any
    // message.
    try
       {
       for(int i=0; i<fileNames.length; i++)
          {
          if(cancelled)
             {
             stopped = false;
             return;
             }

          filename = fileNames[i];

          if(perStoreMode)
              filename += "_M_";

          filename += (GregorianDateMethods.getZeroFilledNumber(catalogIndex, 3) + ".xin");

          // Only successful uploads produce a log message.
          if(ftpClient.uploadFile(baseDir, filename))
             showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + filename);
          }

       }
    catch(Exception e){}
    }


void processStores()
   {
   // Uses the same busy flag as transferFiles, which clears it on exit, so this pass is not
   // blocked when called from runSyncLoop.
   if (!stopped)
      {
      stopped = true;

      // This replaces the table list that transferFiles used, so it must come after that pass;
      // fileNames keeps the purchase order tables afterwards.
      fileNames = SyncTables.purchaseOrderTables;

      if (syncStoresCatalog== null)
         openSyncStores();

       // catalogIndex is the shared field read by deleteFiles and checkFilesExist for file names.
       // After a full loop it equals activeJobs plus 1.
       for(catalogIndex=1; catalogIndex<=(activeJobs); catalogIndex++)
          {
          if (cancelled )
              {
              stopped = false;
              break;
              }

          try
              {
              // Indexes whose no-sync flag is set are skipped entirely.
              if (!syncStoresCatalog.getNoSyncFlag(catalogIndex))
                 {
                 // Only deleteFiles depends on verifyFiles. The if has no braces, so
                 // checkFilesExist runs for every index that is not flagged.
                 if(verifyFiles) deleteFiles();
                    checkFilesExist();
                  }
              }
          catch (Exception e)
              {
              }

           }

       // The catalog is reloaded and released even after a cancel, so the next call opens it
       // again.
       if (syncStoresCatalog != null)
            {
            syncStoresCatalog.reloadAll();
            syncStoresCatalog = null;
            }

         stopped = false;
         return;
         }

      else
         showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(724));

   }

/**
 * Transfers the shared files, then the per-store files of each active job, and closes the FTP client.
 */
@Override
void runSyncLoop()
   {
   // The shared files must go first because processStores replaces fileNames. perStoreMode is
   // switched on only around the per-store pass.
   transferFiles();
   perStoreMode = true;
   processStores();
   perStoreMode = false;

   // Closes the FTP session after both passes and drops the reference.
   if(ftpClient != null)
      {
      ftpClient.quit();
      ftpClient = null;
      }
   }

@Override
void loadFileNames()
   {
   // The base table list read by prepareOutput and by the first pass of transferFiles.
   fileNames = SyncTables.tableNames;
   }



}
