/*
 * Base for the sync menu actions: actionPerformed calls the subclass's execute and swallows any
 * exception. The constructor stores the connection, job type, site and licence, and fills static
 * state shared by all actions: the store configuration, the store number, the record limit and the
 * sync configuration. It also computes the inbound and outbound directories, each ending with a
 * separator, and the client-export flag. openSyncLog and closeSyncLog open and release the
 * sync-log catalog that the constructor uses to count records.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.licensing.NumberConverter;
import com.teldelix.cats.SyncLog.m.SyncLogCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.SyncConfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public abstract class SyncAction extends AbstractAction
{

/**
 * Each construction reloads the sync configuration, but the store configuration, store number and
 * record limit are computed only while still unset, so later actions reuse the first values.
 */
public SyncAction(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber)
{
    dbConn = null;
    type = 0;
    broker = null;
    siteId = 0;
    syncLogCat = null;
    licensedAction = null;
    outPath = null;
    inPath = null;
    clientsOut = true;
    dbConn = c;
    type = jobType;
    licensedAction = license;
    siteId = siteNumber;
    broker = hb;
    // storeConfig is static, so it is loaded only for the first instance. storeNumber is parsed
    // while it is 0, by any instance whose job type is not 1, 10 or 12.
    if(storeConfig == null)
    {
        storeConfig = new StoreConfig();
        storeConfig.load();
    }
    if(storeNumber == 0)
    {
        Object obj = storeConfig.getEntry("stores.store");
        if(jobType != 1 && jobType != 10 && jobType != 12)
        {
            // The store entry must parse as an integer; otherwise the Integer constructor throws
            // NumberFormatException and construction fails.
            storeNumberObj = new Integer(obj.toString());
            storeNumber = storeNumberObj.intValue();
        }
    }
    // Limit to the lower of the licensed count and the logged record count
    if(maxSyncRecords == 0 && (jobType == 1 || jobType == 10 || jobType == 12 || jobType == 6))
    {
        NumberConverter parser = new NumberConverter();
        // limitCount is the number parsed from the licence's short serial.
        limitCount = (int)parser.str2num(license.readSerialShort());
        // syncLogCat was cleared at the start of this constructor, so the log is always opened
        // here.
        if(syncLogCat == null)
            openSyncLog();
        if(syncLogCat != null)
        {
            recordCount = syncLogCat.loadStoreCount(dbConn);
            closeSyncLog();
            // Worked example: a licensed count of 50 and 120 logged records give a limit of 50; 30
            // logged records give 30. A result of 0 leaves the limit unset, so the next qualifying
            // action computes it again.
            if(limitCount < recordCount)
                maxSyncRecords = limitCount;
            else
                maxSyncRecords = recordCount;
        }
    }
    // syncConfig is static and replaced on every construction, so all actions share the most
    // recently loaded copy.
    syncConfig = new SyncConfig();
    syncConfig.load();
    Object obj = syncConfig.getEntry("directories.filesout");
    outPath = (String)obj;
    obj = syncConfig.getEntry("directories.filesin");
    inPath = (String)obj;
    clientsOut = ((Boolean)syncConfig.getEntry("clients.out")).booleanValue();
    if(!outPath.endsWith(File.separator))
        outPath = outPath + File.separator;
    if(!inPath.endsWith(File.separator))
        inPath = inPath + File.separator;
}

/**
 * Any exception from execute is dropped without logging, so a failure shows only as nothing
 * happening.
 */
public void actionPerformed(ActionEvent event)
{
    try
    {
        execute();
    }
    catch(Exception e) { }
}

protected abstract void execute();

/**
 * Returns false and leaves syncLogCat null if the catalog cannot be built; on success the catalog
 * is read-only and freshly queried.
 */
protected boolean openSyncLog()
{
    try
    {
        syncLogCat = new SyncLogCatalog(dbConn, type, broker, licensedAction, siteId, Color.white);
    }
    catch(Exception x)
    {
        syncLogCat = null;
        x.printStackTrace();
        LatteOut.println("--> SyncComm.openSyncLogCatalog() --> EXCEPTION");
        LatteOut.println("--> SyncComm.openSyncLogCatalog() --> syncLogCat = " + syncLogCat);
        return false;
    }
    syncLogCat.setEditable(false);
    syncLogCat.requery();
    return true;
}

/**
 * Safe to call when no log is open; otherwise the catalog is reloaded and the reference is
 * dropped.
 */
protected void closeSyncLog()
{
    if(syncLogCat != null)
    {
        syncLogCat.reloadAll();
        syncLogCat = null;
    }
}

protected DatabaseConnection dbConn;
protected int type;
protected HelpBroker broker;
protected int siteId;
protected SyncLogCatalog syncLogCat;
/**
 * The static fields below are shared by every SyncAction subclass; the store number and record
 * limit act as unset while they are 0.
 */
protected static Configuration cachedConfig = null;
protected static Configuration storeConfig = null;
protected static Configuration syncConfig;
protected static Integer storeNumberObj = new Integer(0);
protected static int storeNumber = 0;
protected static int maxSyncRecords = 0;
int recordCount;
int limitCount;
protected LicensedAction licensedAction;
protected String outPath;
protected String inPath;
protected boolean clientsOut;

}
