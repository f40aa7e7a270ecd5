/*
 * Runs export forms for one store, one day at a time, from each table's saved sync date up to the
 * run's start time: clients only in quiet mode, then sale orders, then invoices. run claims the
 * run slot, opens a separate non-autocommit connection, builds a status window with a Stop button,
 * starts the sync and then calls onStop, which builds each form in turn and drives syncStoreDates.
 * The window close, the Stop button and the normal end each finish the sync, commit and free the
 * connection. Dates are kept in InvoiceConfig and saved after every day.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.util.Date;
import java.util.Locale;

import javax.help.HelpBroker;

public class WebDocsSyncThread extends com.teldelix.sync.SyncThread
{
    
    com.teldelix.config.GeneralConfig generalConfig = null;
    
    public WebDocsSyncThread(DatabaseConnection dbConn,Object folder, int storeNumber,int type,HelpBroker broker,
                             LicensedAction licensedAction, int siteId, boolean quiet)
    {
        super(dbConn,folder,storeNumber,type,broker,licensedAction,siteId,quiet,
                LABundle.getLAString(396) );
        LatteOut.println(" 1 store = " + storeNumber);
        try
        {
            // getSyncDate and setSyncDate read and write the per-table dates in this
            // InvoiceConfig; a load failure is printed and construction goes on.
            syncConfig = new com.teldelix.config.InvoiceConfig();
            syncConfig.load();
        }
        catch(Exception x){System.out.println("Exception x = " + x);}
        logPrefix = "WebDocsSyncInThread";
    }
    
    @Override
    protected void onStop() {
        
        // If the client catalog form cannot be built, that step is skipped and the run still goes
        // on to sale orders.
        if(quiet){
            try{
                exportForm = new com.teldelix.cats.Clients.m.ClientsCatalog(dbConn,syncMode,
                        helpBroker,config,sessionId,java.awt.Color.yellow);
            }
            catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null; }
            if (exportForm != null) {
                exportForm.setEditingState(false);
                exportForm.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(317) + " " + storeId);
                syncStoreDates("CLIENTS");
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318)+" "+storeId);
                exportForm.reloadAll();
            }
            exportForm = null;
            System.gc();
            if (cancelled) return;
        }
        
        // If the sale order or invoice form cannot be built, onStop returns and skips every later
        // step.
        try{
            exportForm = new com.teldelix.docs.SaleOrder.m.SaleOrderForm2(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,"",2,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); return; }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(672) );
        syncStoreDates("SALEORDER");
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(673) );
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        // Checking cancelled between steps lets the Stop button end the run before the next form
        // is built.
        if (cancelled) return;
        
        try{
            exportForm = new com.teldelix.docs.Invoices.m.InvoiceForm(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); return; }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(375) + " " + storeId);
        syncStoreDates("INVOICES");
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(376)+" "+storeId);
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        if (cancelled) return;
    }
    
    @Override
    public void run(){
        
        // Five failed claims, one every retryDelay seconds, end run with a message and no
        // finishSync.
        int seconds = 0;
        while(!claimRun()){
            yield();
            sleepSeconds(retryDelay);
            if(++seconds > 4){
                reportAndPause(LABundle.getLAString(4), LABundle.getLAString(725),LABundle.getLAString(726));
                return;
            }
        }
        
        LatteOut.println(logPrefix + ": <<**3**>> Begin synchronization process");
        try{
            // Autocommit is off on this separate connection. The close and stop handlers and the
            // end of the run commit before freeing it. If opening fails, started stays false and
            // the run goes on.
            dbConn = database.openSeparateConnection("DocSyIT");
            dbConn.setAutoCommit(false);
            started = true;
        }
        catch(Exception e)
        {
            LatteOut.println("SynchThread x = " + e);
        }
        
        cancelled = false;
        final latteJFrame frame = new latteJFrame(LABundle.getLAString( 396 ));
        // The close handler and the Stop button both set cancelled, finish the sync, dispose the
        // frame, and commit and free the connection on the Swing event thread while run may still
        // be working.
        frame.addWindowListener(new java.awt.event.WindowAdapter(){
            @Override
            public void windowClosing(java.awt.event.WindowEvent e){
                cancelled = true;
                reportAndPause(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
                finishSync();
                frame.dispose();
                try{dbConn.commit();}catch(Exception ex){LatteOut.println("ex = " + ex);}
                if(dbConn != null){
                    dbConn.freeConnection2();
                    dbConn = null;
                }
            }
        });
        
        javax.swing.JButton stop = new javax.swing.JButton(LABundle.getLAString( 172 ));
        stop.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent e){
                cancelled = true;
                reportAndPause(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
                finishSync();
                frame.dispose();
                try{dbConn.commit();}catch(Exception ex){LatteOut.println("ex = " + ex);}
                if(dbConn != null){
                    dbConn.freeConnection2();
                    dbConn = null;
                }
            }
        });
        
        // The ja_JP locale gets its own font; every other locale uses the logical Dialog font.
        if(Locale.getDefault().toString().equals("ja_JP")){
            statusLabel.setFont(new java.awt.Font("Arial Unicode MS",java.awt.Font.BOLD,14));
        }
        else{
            statusLabel.setFont(new java.awt.Font("Dialog",java.awt.Font.BOLD,14));
        }
        statusLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        frame.getContentPane().setLayout(new java.awt.BorderLayout());
        frame.getContentPane().add(statusLabel,"Center");
        frame.getContentPane().add(stop,"South");
        frame.setSize(600,100);
        frame.setLocation(new java.awt.Point(110,230));
        
        if(statusWindow)frame.setVisible(true);
        if(!startSync()) cancelled = true;
        if(!cancelled){
            generalConfig = new com.teldelix.config.GeneralConfig();
            generalConfig.load();
        }
        
        // onStop runs even after a cancel. With cancelled already true, it builds at most the
        // first form, exports no day and returns.
        onStop();
        
        finishSync();
        frame.dispose();
        try{dbConn.commit();}catch(Exception ex){LatteOut.println("ex = " + ex);}
        if(dbConn != null){
            dbConn.freeConnection2();
            dbConn = null;
        }
        System.gc();
        LatteOut.println(logPrefix + ": <<***>> End synchronization process");
        running = false;
    }
    
    /**
     * Exports one day at a time while the saved date is before startTime, and saves the next day
     * after each success. If an export with true fails, it is repeated with false and the loop
     * stops. Example: saved date the 1st and startTime the 3rd at midnight; days 1 and 2 are
     * exported with true, the date becomes the 3rd, which equals startTime, and a final export
     * with false runs.
     */
    void syncStoreDates(String sTable){
        Date start = getSyncDate(sTable);
        boolean ok = true;
        LatteOut.println(" 2 store = " + storeId);
        while(start.before(startTime)){
            if(cancelled){
                ok = false;
                break;
            }
            if(!exportForm.exportDated(folder,storeId,start,true)){
                exportForm.exportDated(folder,storeId,start,false);
                ok = false;
                break;
            }
            setSyncDate(sTable,GregorianDateMethods.addOneDay(start));
            start = getSyncDate(sTable);
        }
        if(!cancelled){
            // The final export with false runs only when startTime matches the saved date exactly.
            // Saved dates have their time cleared, so startTime must have no time of day.
            if(start.equals(startTime) && ok) exportForm.exportDated(folder,storeId,start,false);
        }
    }
    
    /**
     * syncStoreDates calls before on this value without a null check, so the entry must hold a
     * Date.
     */
    Date getSyncDate(String sTable) {
        return (java.util.Date)syncConfig.getEntry(sTable + ".sync");
    }
    
    void setSyncDate(String sTable, java.util.Date syncDate) {
        String field2Update = null;
        
        // A null date leaves the stored entry unchanged.
        if (syncDate == null) return ;
        
        java.util.Date tempDate = GregorianDateMethods.clearTime(syncDate);
        
        syncConfig.setEntry(sTable + ".sync", tempDate);
        // Saved on every call, so each finished day is kept even if the run is stopped later.
        syncConfig.save();
        syncConfig.load();
    }
}
