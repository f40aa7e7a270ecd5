/*
 * Sends each document type for the remote sync, one type at a time, over the database connection
 * held by the thread. onStop goes through a fixed list of types: it builds each form, switches
 * editing off, refreshes its root, and passes it to syncDocType. It then shows the done text and
 * releases the form before building the next one. syncDocType reads the type's stored date through
 * lastSyncDate, refuses gaps of more than 45 days, and exports every past day, saving the next
 * date after each one. The sync audit log is exported whole, with no date. Cancellation is checked
 * only between types. A form constructor failure stops the rest of the list, except for clients.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.DateUtils;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.SyncAudit.m.SyncAuditCatalog;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.docs.Adjusts.m.AdjustDocument;
import com.teldelix.docs.Adjusts.m.PrepackBreakCatalog;
import com.teldelix.docs.Invoices.m.InvoiceForm;
import com.teldelix.docs.LostSales.m.LostSalesDoc;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.Receipts.m.ReceiptDoc;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.docs.Slips.m.SlipForm;

import java.awt.Color;
import java.util.Date;

import javax.help.HelpBroker;

/**
 * Sends documents for the remote sync. Each type is exported one day at a time from its last sync
 * date, which is kept in RemoteSyncConfig under "<TYPE>.sync".
 */
public class DocsSyncOutThread extends SyncThread {

  /**
   * All arguments go straight to the SyncThread constructor together with the title text. Only the
   * remote config and the log prefix are set here.
   */
  public DocsSyncOutThread(
      DatabaseConnection database,
      Object folder,
      int syncMode,
      int storeId,
      HelpBroker helpBroker,
      LicensedAction syncContext,
      int sessionId, boolean syncClients) {

    super(
      database,
      folder,
      syncMode,
      storeId,
      helpBroker,
      syncContext,
      sessionId, syncClients, LABundle.getLAString(397));

    // The remote config is loaded here so lastSyncDate can read stored dates as soon as onStop
    // runs.
    syncConfig = new RemoteSyncConfig();
    syncConfig.load();
    logPrefix = "DocsSyncOutThread";
  }

  /**
   * Every type follows the same steps in the same order. syncDocType must run while exportForm
   * still holds the newly built form, because every export it makes goes through that field.
   */
  @Override
  protected void onStop() {

    // startTime is today at midnight. Stored sync dates are also saved at midnight, so equals()
    // and before() compare whole days.
    startTime = new Date(System.currentTimeMillis());

    // Truncate date to midnight
    startTime = GregorianDateMethods.clearTime(startTime);

    // Mode 9 exports only invoices, sale orders, clients and the audit log. Every other mode
    // exports all types except sale orders, and sends clients only when quiet is set.
    if ( syncMode != 9 ) {

      // Constructor exceptions in this method are logged.
      try {
        exportForm =
            new ReceiptDoc(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        // Returning here ends onStop, so none of the later types in the list are sent on this run
        // and their stored dates are left unchanged.
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(381));
      // The receipts sync date is read and advanced inside syncDocType. reportStatus then shows
      // the done text whatever syncDocType decided, even when it refused a gap of more than 45
      // days.
      syncDocType("RECEIPTS");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(382));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      // Cancellation is checked only between types, so a type that has started always finishes its
      // export.
      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new AdjustDocument(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(398));
      syncDocType("ADJUST");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(399));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new PrepackBreakCatalog(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(637));
      syncDocType("PPBREAK");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(638));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new SlipForm(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, "", 1, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(385));
      syncDocType("SLIPS");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(386));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
    }
    // In mode 9 this is the first cancel check, made before invoices. In other modes it follows
    // the slips export.
    if (cancelled) {
      return;
    }

    try {
      exportForm =
          new InvoiceForm(
            database,
            syncMode,
            helpBroker,
            config,
            sessionId, Color.yellow, permissions);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(387));
    // Invoices are the only type that goes through syncDocType in every mode.
    syncDocType("INVOICES");
    reportStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(388));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    if ( syncMode != 9 ) {

      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new LostSalesDoc(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(389));
      syncDocType("LOSTSALES");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(390));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();

      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new PurchaseOrderDoc(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(330));
      syncDocType("PORDERS");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(331));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
    }

    // Sale orders are sent only in mode 9. Their form takes "" and 2 where slips and proposed
    // slips pass "" and 1.
    if ( syncMode == 9 ) {
      
       if (cancelled) {
         return;
       }

       try {
         exportForm =
             new SaleOrderForm2(
               database,
               syncMode,
               helpBroker,
               config,
               sessionId, Color.yellow, "", 2, permissions);
       } catch (Exception e) {
         LatteOut.println("Exception = " + e);
         return;
       }
       exportForm.setEditingState(false);
       exportForm.refreshRoot();
       statusLabel.setText("   " + LABundle.getLAString(674));
       syncDocType("SALEORDER");
       reportStatus(
         LABundle.getLAString(1),
         LABundle.getLAString(2),
         LABundle.getLAString(675));
       exportForm.reloadAll();
       exportForm = null;
       System.gc();      
    }

    if ( syncMode != 9 ) {
      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new ProposedSlipEditor(
              database,
              syncMode,
              helpBroker,
              config,
              sessionId, Color.yellow, "", 1, permissions);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(627));
      syncDocType("PROPSLIPS");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(628));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();

      if (cancelled) {
        return;
      }

      try {
        exportForm =
            new TimeClockForm(
              database, syncMode, helpBroker, config, sessionId, Color.yellow);
      } catch (Exception e) {
        LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(391));
      syncDocType("TIMECLOCK");
      reportStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(392));
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      if (cancelled) {
        return;
      }
    }
    // Clients are sent when quiet is set or in mode 9. Their sync date is kept under CLIENTSOUT.
    if (quiet || syncMode == 9 ) {
      try {
        exportForm =
            new ClientsCatalog(
              database, syncMode, helpBroker, config, sessionId, Color.yellow);
      } catch (Exception e) {
        // Unlike every other type, a failure to build the clients form is not fatal. exportForm is
        // cleared, the export below is skipped, and the run goes on to the audit log.
        LatteOut.println("Exception = " + e);
        exportForm = null;
      }
      if (exportForm != null) {
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(11));
        syncDocType("CLIENTS");
        reportStatus(
          LABundle.getLAString(1),
          LABundle.getLAString(2),
          LABundle.getLAString(12));
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
      }
      if (cancelled) {
        return;
      }
    }

    // Sync Audit Log Catalog
    try {
      exportForm =
          new SyncAuditCatalog(
            database, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(357));
    // The audit log is not sent by date. exportStoreAll runs once with every flag false and 0, and
    // no sync date is read or saved for it, so the 45-day check does not apply.
    exportForm.exportStoreAll(
      folder, storeId, false, false, false, 0);
    reportStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(358));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if (cancelled) {
      return;
    }
  }

  // Check dates first
  void syncDocType(String docKey) {

    // exportForm must already hold the form for docKey, because every export below goes through
    // it. The stored date is compared with startTime, which is at midnight.
    Date syncDate = lastSyncDate(docKey);

    // Fail if too many days
    if (DateUtils.daysBetween(syncDate, startTime)
        > 45) {
      // More than 45 days between the stored date and today: the message names the type, and
      // nothing is exported or saved. The stored date is left as is, so the next run meets the
      // same check. A gap of exactly 45 days still goes ahead.
      reportAndPause(
        LABundle.getLAString(4),
        LABundle.getLAString(359),
        LABundle.getLAString(360)+ docKey);
      return;
    }

    // The date is saved after each day, so an interrupted run resumes at the first unsent day. It
    // is read back so the loop follows the persisted value.
    while (syncDate.before(startTime)) {
      // Worked example: startTime is the 10th and the stored date is the 7th. The loop exports the
      // 7th and saves the 8th, exports the 8th and saves the 9th, then exports the 9th and saves
      // the 10th. It stops because the 10th is not before startTime. Each past day is exported
      // with true.
      exportForm.exportStoreDated(
        folder, storeId, syncDate, true);
      syncDate = GregorianDateMethods.addOneDay(syncDate);
      saveSyncDate(docKey, syncDate);
      syncDate = lastSyncDate(docKey);
    }
    // A stored date later than today sends nothing.
    if (syncDate.equals(startTime)) {
      // Today is exported with false and its date is not advanced, so the stored value stays at
      // today. A second run on the same day sends today again, and the next day's run starts its
      // loop from today.
      exportForm.exportStoreDated(
        folder, storeId, syncDate, false);
    }
  }

  /**
   * CLIENTS maps to the key "CLIENTSOUT.sync". Any other type uses its own name, for example
   * "RECEIPTS.sync".
   */
  Date lastSyncDate(String docKey) {
    if (docKey.equals("CLIENTS")) {
      docKey = new String("CLIENTSOUT");
    }
    // saveSyncDate repeats the same key rule. The two must build the same key, or a saved date
    // would never be read back here.
    return (Date) syncConfig.getEntry( docKey + ".sync");
  }

  /**
   * Strips the time part, writes the file and reloads it, so the next lastSyncDate sees the saved
   * value. A null date is ignored.
   */
  void saveSyncDate(String docKey, Date syncDate) {

    Object lock = null;
    Object dummy = null;
    if (docKey.equals("CLIENTS")) {
      docKey = new String("CLIENTSOUT");
    }
    if (syncDate != null) {
      // clearTime keeps the stored value at midnight, so it stays comparable with startTime in the
      // before() and equals() checks of syncDocType.
      Date newSyncDate = GregorianDateMethods.clearTime(syncDate);
      syncConfig.setEntry(docKey + ".sync", newSyncDate);
      // The file is written before the loop in syncDocType exports the next day. load then
      // refreshes the in-memory entries from that file.
      syncConfig.save();
      syncConfig.load();
    }
  }
}
