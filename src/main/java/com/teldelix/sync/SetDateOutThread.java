/*
 * Sets the stored synchronization dates to one chosen day. run claims the run slot, asks for the
 * date when Mode is on, and then writes that date, with its time cleared, into the .sync and .ftpd
 * entries of each table in the chosen list and of the client and stock tables. It then saves and
 * reloads the config, and for a main store also writes per-store table dates for stores 1 to
 * storeCount. Every path past the claim ends with finishSync and running set to false.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.Mode;
import com.teldelix.config.LicensedAction;

import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class SetDateOutThread extends SyncThread
{
    /**
     * TYPE_MAIN selects MainSyncConfig and the full table list; any other storeType value is
     * handled like TYPE_REMOTE.
     */
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_REMOTE = 2;
    
    /**
     * Stays null unless the dialog or setDate gives a value; while it is null, no entries are
     * written.
     */
    protected Date syncDate = null;
    
    int storeType = 0;
    
    public SetDateOutThread(DatabaseConnection dbConn,Object folder, int storeNumber,
                            int storeType,int type,int siteId,HelpBroker broker,
                            LicensedAction licensedAction)
    {
        super(dbConn,folder,storeNumber,type,broker,licensedAction,siteId,false,
                LABundle.getLAString(551));
        
        this.storeType = storeType;
        logPrefix = "SetDateOutThread";
    }
    
    @Override
    protected void onStop() {
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(382));
        System.gc();
        if (cancelled) return;
    }
    
    @Override
    public void run(){
        
        int seconds = 0;
        // claimRun is retried once every retryDelay seconds. After the fifth failed claim, seconds
        // reaches 5, the user is told, and run returns without calling finishSync.
        while(!claimRun()){
            yield();
            sleepSeconds(retryDelay);
            if(++seconds > 4){
                reportAndPause(LABundle.getLAString(4), LABundle.getLAString(725),LABundle.getLAString(726));
                return;
            }
        }
        
        cancelled = false;
        
        // Ask the user for the date to set
        Vector v = null;
        ParameterPanel2 pp = null;
        if(Mode.isOn()){
            v = new Vector();
            v.addElement(new Parameter("Dates",LABundle.getLAString(549),6,null));
            pp = new ParameterPanel2(v);
            // Any answer other than Yes cancels the run, so no date is written.
            if(JOptionPane.showConfirmDialog(null,pp,LABundle.getLAString(552),
                    JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION)
                cancelled = true;
        }
        
        // startSync is called whether or not the dialog was accepted; a false result also cancels
        // the date update.
        if(!startSync()) cancelled = true;
        
        // The entered value is committed and read even after a cancel, but syncDate is used only
        // while cancelled is still false.
        if(Mode.isOn()){
            pp.commitValues();
            this.syncDate = (Date)((Parameter)v.elementAt(0)).getValue(0);
        }
        
        if(!cancelled){
            
            if(storeType == TYPE_MAIN)syncConfig = new com.teldelix.config.MainSyncConfig();
            else syncConfig = new com.teldelix.config.RemoteSyncConfig();
            syncConfig.load();
            
            String[] table = null;
            
            // Main stores use every table name; remote stores use the document tables, or the
            // invoice tables when syncMode is 9.
            if(storeType == TYPE_MAIN) table = SyncTables.tableNames;
            else if(syncMode != 9){
                table = SyncTables.documentTables;
            }
            else table = SyncTables.invoiceTables;
            if(syncDate != null){
                // clearTime drops the time of day, so every entry stores the start of the chosen
                // day.
                Date saveDate = GregorianDateMethods.clearTime(syncDate);
                for(int i = 0; i < table.length; i++){
                    syncConfig.setEntry(table[i] + ".sync",saveDate);
                    syncConfig.setEntry(table[i] + ".ftpd",saveDate);
                }
                if(storeType == TYPE_MAIN){
                    syncConfig.setEntry("CLIENTS.sync",saveDate);
                    syncConfig.setEntry("CLIENTS.ftpd",saveDate);
                    syncConfig.setEntry("STOCK.sync",saveDate);
                    syncConfig.setEntry("STOCK.ftpd",saveDate);
                    syncConfig.setEntry("PREPACKSTOCK.sync",saveDate);
                    syncConfig.setEntry("PREPACKSTOCK.ftpd",saveDate);
                }
                else{
                    syncConfig.setEntry("CLIENTSOUT.sync",saveDate);
                    syncConfig.setEntry("CLIENTSOUT.ftpd",saveDate);
                }
                syncConfig.save();
                syncConfig.load();
                if(storeType == TYPE_MAIN){
                    if(storesSync == null) openSyncStores();
                    // Stores are numbered 1 to storeCount inclusive. A cancel stops the loop, and
                    // stores already done keep the new date.
                    for(int x = 1; x <= storeCount; x++){
                        if(cancelled)break;
                        // For each store, the outgoing UP tables get their ftpd date and the
                        // matching OUT table gets its in date, while STOCK and PREPACKSTOCK get
                        // both dates.
                        storesSync.setTableFtpdDate(x,"PORDERSUP",saveDate);
                        storesSync.setTableFtpdDate(x,"PORDDETUP",saveDate);
                        storesSync.setTableFtpdDate(x,"PORDPPDETUP",saveDate);
                        storesSync.setTableInDate(x,"PORDERSOUT",saveDate);
                        
                        storesSync.setTableFtpdDate(x,"PROPSLIPSUP",saveDate);
                        storesSync.setTableFtpdDate(x,"PROPSLIPDETUP",saveDate);
                        storesSync.setTableFtpdDate(x,"PROPSLIPPPDETUP",saveDate);
                        storesSync.setTableInDate(x,"PROPSLIPSOUT",saveDate);
                        
                        storesSync.setTableFtpdDate(x,"SALEORDERUP",saveDate);
                        storesSync.setTableFtpdDate(x,"SORDETUP",saveDate);
                        storesSync.setTableFtpdDate(x,"SORPPDETUP",saveDate);
                        storesSync.setTableFtpdDate(x,"SORPAYUP",saveDate);
                        storesSync.setTableInDate(x,"SALEORDEROUT",saveDate);
                        
                        storesSync.setTableFtpdDate(x,"STOCK",saveDate);
                        storesSync.setTableInDate(x,"STOCK",saveDate);
                        
                        storesSync.setTableFtpdDate(x,"PREPACKSTOCK",saveDate);
                        storesSync.setTableInDate(x,"PREPACKSTOCK",saveDate);
                    }
                }
            }
        }
        finishSync();
        running = false;
        System.gc();
    }
    
    /**
     * Lets a caller supply the date directly, which is the only source of a date when Mode is off
     * and no dialog is shown.
     */
    protected void setDate(Date date){ this.syncDate = date;}
}
