/*
 * Uploads TeldeLix.jar from the comp subfolder over FTP, using the connection settings passed to
 * SyncComm. prepareOutput moves baseDir into comp and sets up a TransferUtil for the file, and
 * then runSyncLoop calls transferFiles and quits the FTP client. A failed upload is reported, and
 * verifyTransfer decides whether to stop, retry once or go on.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.TransferUtil;
import com.qualavan.util.GregorianDateMethods;
import com.teldelix.config.LicensedAction;

import java.io.File;

/**
 * Checks the comp subfolder for TeldeLix.jar and reports whether it is there.
 */
public class TeldeLixJarUpdateThread extends SyncComm{
    
    public TeldeLixJarUpdateThread
            (DatabaseConnection dbConn,Object folder,Object compFolder,Object useDialer,
            Object dialerName,Object dialerDelay,Object ftpHost,Object ftpUser,
            Object ftpPassword,boolean passive,int timeout,
            java.lang.String title,int storeNumber,int type,int siteId,
            LicensedAction licensedAction,boolean clientsIn){
        
        super(dbConn,folder,compFolder,useDialer,dialerName,dialerDelay,
                ftpHost,ftpUser,ftpPassword,passive,timeout,
                title,storeNumber,type,siteId,licensedAction,clientsIn);
        loadConfigs();
    }

    /**
     * Empty, so the constructor's loadConfigs call reads no configuration here.
     */
    @Override
    void loadConfigs(){}
    
    @Override
    void loadFileNames() {
        // A single entry, so transferFiles makes one upload attempt plus at most one retry.
        fileNames = new String[] {new String("TeldeLix.jar")};
    }
    
    @Override
    protected void prepareOutput(){
        // FileTransfer gets the base and comp paths before baseDir is extended. Reversing
        // these lines would produce a doubled comp folder.
        transferUtil = new TransferUtil(baseDir,baseDir + "comp" + File.separator);
        baseDir += "comp" + File.separator;
        transferUtil.setFileName("TeldeLix.jar");
    }
    
    @Override
    protected void transferFiles(){
        
        String currInFile = null;
        
        try{
            String localFile = null;
            // phase tracks the single retry. Example: the first upload fails with result 1, so
            // phase goes from 0 to 1 and i steps back to -1, then to 0 again. If that upload also
            // fails with result 1, phase returns to 0 and the loop ends.
            int phase = 0;
            for (int i = 0; i < fileNames.length; i++) {
                if (cancelled) return;
                
                localFile = fileNames[i] + GregorianDateMethods.getZeroFilledNumber(catalogIndex,3) + ".xin";

                if(ftpClient.uploadFile(baseDir, "TeldeLix.jar")) {
                    showMessage(LABundle.getLAString(1), LABundle.getLAString(336), LABundle.getLAString(337) + "TeldeLix.jar");
                }
                else {
                    reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "TeldeLix.jar");
                    int result = verifyTransfer();
                    // -1 ends the transfer at once; any result other than -1 or 1 moves on without
                    // a retry.
                    if (result == -1) return;
                    else if (result == 1) {
                        if (phase == 0) {
                            phase = 1;
                            i--;
                        }
                        else if (phase == 1) {
                            phase = 0;
                        }
                    }
                }
            }
        }
        catch(Exception ex){
            reportError(LABundle.getLAString(4), LABundle.getLAString(336), LABundle.getLAString(338) + "TeldeLix.jar: " + ex.getMessage());
        }
    }
    
    @Override
    void runSyncLoop(){
        transferFiles();
        ftpClient.quit();
    }
}
