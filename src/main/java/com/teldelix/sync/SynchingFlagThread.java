/*
 * Serves as a shared synchronization flag. acquireFlag waits until the run slot can be claimed and
 * then sets the static flagSet, and releaseFlag clears both it and running. Calls must come in
 * pairs, since releaseFlag does nothing and returns false when flagSet is not set.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class SynchingFlagThread extends SyncThread{
    int pollCount = 0;
    boolean flagEnabled = true;
    
    /**
     * Static, so every instance reads and clears the same flag.
     */
    protected static boolean flagSet = false;
    
    
    public SynchingFlagThread(DatabaseConnection dbConn,Object folder, int storeNumber,int type,HelpBroker broker,
                              LicensedAction licensedAction, int siteId, boolean quiet, boolean flagEnabled)
    {
        super(dbConn,folder,storeNumber,type,broker,licensedAction,siteId,quiet,
                LABundle.getLAString(178));
        logPrefix = "SynchingFlagControl";
    }
    
    @Override
    protected void onStop() {
    }

    /**
     * Polls every quarter of retryDelay and always returns true once it holds the flag.
     */
    public boolean acquireFlag(){
        
        while(!claimRun()){
            yield();
            sleepSeconds( retryDelay / 4);
        }
        flagSet = true;
        return true;
    }
    
    public boolean releaseFlag(){
        if(flagSet){
            flagSet = false;
            running = false;
            return true;
        }
        return false;
    }
    
    public boolean isRunning(){return running;}
    
}
