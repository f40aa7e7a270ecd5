/*
 * Imports one store's documents from an incoming folder on a sync thread, with onStop doing all of
 * the work. Each document type repeats the same steps on the shared exportForm field: build the
 * form, turn editing off, refresh it, show a status line, import with storeId, report, reload,
 * then drop the form. Construction failures are logged and only skip that type, while the
 * inherited cancelled flag is checked after each type. It relies on inherited state such as
 * statusLabel, folder, storeId, syncMode, config, sessionId and permissions, and ends with a full
 * sync audit when nothing was cancelled.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Imports each document type for one store from the folder, in a fixed order, then runs the sync
 * audit.
 */
public class DocsInThread extends SyncThread
{
    /**
     * folder arrives as an Object and is passed to importFile unchanged. quiet goes to the
     * superclass and later decides whether clients are imported.
     */
    public DocsInThread(DatabaseConnection dbConn,Object folder, int storeNumber,int type,HelpBroker broker,
                        LicensedAction licensedAction, int siteId, boolean quiet)
    {
        super(dbConn,folder,storeNumber,type,broker,licensedAction,siteId,quiet,
                LABundle.getLAString(368));
        // Dates are read from MainSyncConfig, not the config used by the export threads.
        syncConfig = new com.teldelix.config.MainSyncConfig();
        // The config is loaded here in the constructor, so it is ready before onStop runs.
        syncConfig.load();
        // logPrefix labels this thread's log output in place of the superclass default.
        logPrefix = "DocsInThread";
    }
    
    @Override
    protected void onStop() {
        
        // Clients are imported only when quiet is set. DocsInPromptThread passes the clients.in
        // setting here.
        if(quiet){
            // If the catalog constructor throws, the error is printed and exportForm becomes null.
            // The null check below then skips clients, and the run goes on to receipts.
            try{
                exportForm = new com.teldelix.cats.Clients.m.ClientsCatalog(dbConn,syncMode,helpBroker,
                        config,sessionId,java.awt.Color.yellow);
            }
            catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
            if (exportForm != null) {
                // Editing is switched off and the root refreshed before importFile, in the same
                // order for every type below.
                exportForm.setEditingState(false);
                exportForm.refreshRoot();
                statusLabel.setText("   " + LABundle.getLAString(317));
                // The false argument is the same for every type in this class. storeId selects
                // whose documents are read from folder.
                exportForm.importFile(folder,false,storeId);
                reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318));
                exportForm.reloadAll();
            }
            // The previous form is dropped before the next is built. cancelled is checked between
            // document types, so types already imported stay imported.
            exportForm = null;
            // Clearing exportForm first lets the collector reclaim the finished form before the
            // next, possibly large, form is built.
            System.gc();
            if (cancelled) return;
        }
        
        // The order is receipts, adjustments, slips, invoices, purchase orders, proposed slips,
        // lost sales, then time clock. A cancel cuts the sequence at this order.
        try{
            // Receipts, adjustments, slips, invoices, purchase orders, proposed slips and lost
            // sales are built with permissions. Clients and time clock are not.
            exportForm = new com.teldelix.docs.Receipts.m.ReceiptDoc(dbConn,syncMode,
                    helpBroker,config,sessionId,java.awt.Color.yellow,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(369));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(370));
            exportForm.reloadAll();
        }
        // Setting exportForm to null is harmless when construction already failed, so every block
        // ends the same way.
        exportForm = null;
        System.gc();
        if (cancelled) return;
        
        try{
            exportForm = new com.teldelix.docs.Adjusts.m.AdjustDocument(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,permissions);
        }
        catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(371));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(372));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        if (cancelled) return;
        
        try{
            // SlipForm and ProposedSlipEditor take two extra arguments, an empty string and 1,
            // which the other document forms do not take.
            exportForm = new com.teldelix.docs.Slips.m.SlipForm(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,"",1,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        // Example with quiet false: a cancel raised while slips import still lets slips finish,
        // because cancelled is read only after the block. Receipts, adjustments and slips stay
        // imported, and invoices, purchase orders, proposed slips, lost sales, time clock and the
        // audit are skipped.
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(373));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(374));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        // This check after slips is the point where the example above stops the run.
        if (cancelled) return;
        
        try{
            exportForm = new com.teldelix.docs.Invoices.m.InvoiceForm(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(375));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(376));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        if (cancelled) return;
        
        try{
            exportForm = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        // Purchase orders use status strings 321 and 322, outside the run of numbers used by the
        // neighbouring types. Any new type needs its own pair of strings.
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(321));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(322));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        if (cancelled) return;
        
        try{
            exportForm = new com.teldelix.docs.Slips.m.ProposedSlipEditor(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,"",1,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        // Proposed slips use strings 625 and 626 in the same way.
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(625));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(626));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        if (cancelled) return;
        
        
        try{
            exportForm = new com.teldelix.docs.LostSales.m.LostSalesDoc(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,permissions);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(377));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(378));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        if (cancelled) return;
        
        try{
            // Time clock is the last import and, like clients, is built without permissions.
            exportForm = new com.teldelix.cats.TimeClock.m.TimeClockForm(dbConn,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow);
        }catch(Exception x){LatteOut.println("Exception = " + x); exportForm = null;}
        
        if (exportForm != null) {
            exportForm.setEditingState(false);
            exportForm.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(379));
            exportForm.importFile(folder,false,storeId);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(380));
            exportForm.reloadAll();
        }
        exportForm = null;
        System.gc();
        // This is the final cancel check, and it alone decides whether the audit runs after all
        // imports are done.
        if (cancelled) return;
        
        // run is called directly, so the audit finishes on this thread before onStop returns. A
        // cancel at any earlier point skips it.
        new com.teldelix.procs.SyncAuditProcess(dbConn,0,syncMode,helpBroker,
                config,sessionId,
                com.teldelix.procs.SyncAuditProcess.MODE_ALL).run();
        
        // Runs after the audit returns, so it frees whatever the audit left unreferenced before
        // onStop returns.
        System.gc();
    }
}
