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
    public DocsInThread(DatabaseConnection dbConn,Object folder, int storeNumber,int type,HelpBroker broker,
                        LicensedAction licensedAction, int siteId, boolean quiet)
    {
        super(dbConn,folder,storeNumber,type,broker,licensedAction,siteId,quiet,
                LABundle.getLAString(368));
        // Dates are read from MainSyncConfig, not the config used by the export threads.
        dateConfig = new com.teldelix.config.MainSyncConfig();
        dateConfig.load();
        logPrefix = "DocsInThread";
    }
    
    @Override
    protected void onStop() {
        
        // Clients are imported only when quiet is set. DocsInPromptThread passes the clients.in
        // setting here.
        if(quiet){
            try{
                form = new com.teldelix.cats.Clients.m.ClientsCatalog(activeJobs,syncMode,helpBroker,
                        config,sessionId,java.awt.Color.yellow);
            }
            catch(Exception x){LatteOut.println("Exception = " + x);}
            form.setEditingState(false);
            form.refreshRoot();
            statusLabel.setText("   " + LABundle.getLAString(317));
            form.importFile(folder,false,storeNumber);
            reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318));
            form.reloadAll();
            // The previous form is dropped before the next is built. cancelled is checked between
            // document types, so types already imported stay imported.
            form = null;
            System.gc();
            if (cancelled) return;
        }
        
        // The order is receipts, adjustments, slips, invoices, purchase orders, proposed slips,
        // lost sales, then time clock. A cancel cuts the sequence at this order.
        try{
            form = new com.teldelix.docs.Receipts.m.ReceiptDoc(activeJobs,syncMode,
                    helpBroker,config,sessionId,java.awt.Color.yellow,licensedAction);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(369));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(370));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        try{
            form = new com.teldelix.docs.Adjusts.m.AdjustDocument(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,licensedAction);
        }
        catch(Exception x){ }
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(371));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(372));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        try{
            form = new com.teldelix.docs.Slips.m.SlipForm(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,"",1,licensedAction);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(373));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(374));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        try{
            form = new com.teldelix.docs.Invoices.m.InvoiceForm(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,licensedAction);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(375));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(376));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        try{
            form = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,licensedAction);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(321));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(322));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        try{
            form = new com.teldelix.docs.Slips.m.ProposedSlipEditor(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,"",1,licensedAction);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(625));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(626));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        
        try{
            form = new com.teldelix.docs.LostSales.m.LostSalesDoc(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow,licensedAction);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(377));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(378));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        try{
            form = new com.teldelix.cats.TimeClock.m.TimeClockForm(activeJobs,syncMode,helpBroker,
                    config,sessionId,java.awt.Color.yellow);
        }catch(Exception x){ }
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(379));
        form.importFile(folder,false,storeNumber);
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(380));
        form.reloadAll();
        form = null;
        System.gc();
        if (cancelled) return;
        
        // run is called directly, so the audit finishes on this thread before onStop returns. A
        // cancel at any earlier point skips it.
        new com.teldelix.procs.SyncAuditProcess(activeJobs,0,syncMode,helpBroker,
                config,sessionId,
                com.teldelix.procs.SyncAuditProcess.MODE_ALL).run();
        
        System.gc();
    }
}
