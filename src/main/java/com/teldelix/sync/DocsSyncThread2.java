/*
 * Exports each store's document updates into the sync folder and then runs the sync audit, on a
 * worker thread with a cancellable status window. run() waits for its turn, opens its own
 * connection with auto-commit off, walks storeId from 1 to maxThreads and calls onStop() for each
 * store whose no-sync flag is clear, then finishes, audits, commits and frees the connection.
 * onStop() exports one document type after another, and syncDates() exports each day from the
 * stored per-table date up to startTime, moving that date forward as it goes. The storeId field,
 * the cancelled flag and exportForm are shared by these methods.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.SyncAudit.m.SyncAuditCatalog;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.docs.Adjusts.m.AdjustDocument;
import com.teldelix.docs.Adjusts.m.PrepackBreakCatalog;
import com.teldelix.docs.Invoices.m.InvoiceForm;
import com.teldelix.docs.LostSales.m.LostSalesDoc;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.Receipts.m.ReceiptDoc;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.docs.Slips.m.SlipForm;
import com.teldelix.procs.SyncAuditProcess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;

public class DocsSyncThread2 extends SyncThread {

  GeneralConfig generalConfig = null;

  public DocsSyncThread2(DatabaseConnection connection, Object argFolder, int argMaxThreads, int argLogType,
      HelpBroker argHelpBroker, LicensedAction argConfig, int argSessionId, boolean argStatusWindow) {
    super(connection, argFolder, argMaxThreads, argLogType, argHelpBroker, argConfig, argSessionId, argStatusWindow,
        LABundle.getLAString(396));
    // The main sync settings are loaded once, when the thread is built, not again on each run.
    syncConfig = new MainSyncConfig();
    syncConfig.load();
    logPrefix = "DocsSyncInThread";
  }

  @Override
  protected void onStop() { // export the updates of each document type for the current store
    // The audit catalog is imported with importFor rather than exported day by day through
    // syncDates; if it cannot be built, onStop returns and nothing else is exported for this
    // store.
    try {
      exportForm = new SyncAuditCatalog(dbConn, syncMode, helpBroker, config,
          sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   "
        + LABundle.getLAString(349) + " " + storeId);
    exportForm.importFor(folder, true,
        storeId, false, false, 0);
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(350) + " " + storeId);
    exportForm.reloadAll();
    // Each form is dropped and a collection requested before the next one is built, so only one
    // catalog is held at a time.
    exportForm = null;
    System.gc();

    // customers start
    if (cancelled)
      return;
    // Clients are exported only when quiet is set, and a failure to build their catalog skips just
    // this step, unlike the other types, where a failure returns and abandons the rest of this
    // store.
    if (quiet) {
      try {
        exportForm = new ClientsCatalog(dbConn, syncMode, helpBroker, config,
            sessionId, Color.yellow);
      } catch (Exception ex) {
        LatteOut.println("Exception = " + ex);
        exportForm = null;
      }
      if (exportForm != null) {
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(317) + " " + storeId);
        syncDates("CLIENTS");
        reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318) + " " + storeId);
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
      }
    }

    // customers end
    if (cancelled)
      return;

    // Each later block repeats one pattern: build the form, turn off editing, refresh, show the
    // step in the status label, export the days through syncDates under the block's table key,
    // report, then release the form. A constructor failure returns early, but run() still goes on
    // to the next store.
    try {
      exportForm = new PurchaseOrderDoc(dbConn, syncMode, helpBroker, config,
          sessionId, Color.yellow, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(321)
        + " " + storeId);
    syncDates("PORDERS");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(322) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // The cancel flag is checked between document types; within a type, syncDates checks it before
    // each day.
    if (cancelled)
      return;

    // proposed slips start

    try {
      exportForm =
          new ProposedSlipEditor(dbConn, syncMode, helpBroker, config, sessionId,
              Color.yellow, "", 1, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(625) + " " + storeId);
    syncDates("PROPSLIPS");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(626) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // proposed slips end

    if (cancelled)
      return;

    // receipts start

    try {
      exportForm = new ReceiptDoc(dbConn, syncMode, helpBroker, config,
          sessionId, Color.yellow, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(369) + " " + storeId);
    syncDates("RECEIPTS");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(370) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // receipts end

    if (cancelled)
      return;

    // adjustment start

    try {
      exportForm = new AdjustDocument(dbConn, syncMode, helpBroker, config,
          sessionId, Color.yellow, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(371) + " " + storeId);
    syncDates("ADJUST");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(372) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // adjustment end

    if (cancelled)
      return;

    // prepack breaks start

    try {
      exportForm = new PrepackBreakCatalog(dbConn, syncMode, helpBroker, config,
          sessionId, Color.yellow, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(635) + " " + storeId);
    syncDates("PPBREAK");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(636) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // prepack breaks end

    if (cancelled)
      return;

    // slips start

    try {
      exportForm =
          new SlipForm(dbConn, syncMode, helpBroker, config, sessionId,
              Color.yellow, "", 1, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(373) + " " + storeId);
    syncDates("SLIPS");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(374) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // slips end

    if (cancelled)
      return;

    // invoices start

    try {
      exportForm =
          new InvoiceForm(dbConn, syncMode, helpBroker, config, sessionId,
              Color.yellow, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(375) + " " + storeId);
    syncDates("INVOICES");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(376) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // invoices end

    // lost sales start

    if (cancelled)
      return;

    try {
      exportForm =
          new LostSalesDoc(dbConn, syncMode, helpBroker, config, sessionId,
              Color.yellow, permissions);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(377) + " " + storeId);
    syncDates("LOSTSALES");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(378) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // lost sales end
    if (cancelled)
      return;

    // time clock start

    try {
      exportForm =
          new TimeClockForm(dbConn, syncMode, helpBroker, config, sessionId,
              Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(379) + " " + storeId);
    syncDates("TIMECLOCK");
    reportStatus(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(380) + " " + storeId);
    exportForm.reloadAll();
    exportForm = null;
    System.gc();

    // time clock end

    if (cancelled)
      return;
  }

  @Override
  public void run() {

    // wait for a running synchronization to finish, giving up after five polls
    int cycles = 0;
    // Polls while another run holds running. After the fifth sleep (cycles > 4) it reports and
    // returns without syncing, so it waits at most about five times retryDelay seconds.
    while (!claimRun()) {
      yield();
      sleepSeconds(retryDelay);
      cycles++;
      if (cycles > 4) {
        reportAndPause(LABundle.getLAString(4), LABundle.getLAString(725),
            LABundle.getLAString(726));
        return;
      }
    }

    LatteOut.println(logPrefix + ": <<**3**>> Begin synchronization process");

    // open a separate connection for this process
    try {
      // The exports and the audit use this connection with auto-commit off, and run() commits only
      // once, after the audit.
      dbConn = database.openSeparateConnection("DocSyIT");
      dbConn.setAutoCommit(false);
      started = true;
    } catch (Exception x) {
      LatteOut.println("SynchThread x = " + x);
    }

    // Reset before the window opens, because the close and cancel handlers set it from the event
    // thread while the store loop and syncDates poll it.
    cancelled = false;

    latteJFrame showStatus = new latteJFrame(LABundle.getLAString(396));
    // Closing the window acts like the Cancel button: both report the cancellation and set
    // cancelled, which stops work at the next check rather than at once.
    showStatus.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        reportAndPause(LABundle.getLAString(4),
            LABundle.getLAString(170), LABundle.getLAString(171));
        cancelled = true;
      }
    });

    JButton cancel = new JButton(LABundle.getLAString(172));
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        reportAndPause(LABundle.getLAString(4),
            LABundle.getLAString(170), LABundle.getLAString(171));
        cancelled = true;
      }
    });

    // The ja_JP default locale gets Arial Unicode MS; every other locale gets the logical Dialog
    // font, both bold at 14 points.
    if (Locale.getDefault().toString().equals("ja_JP"))
      statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else
      statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    statusLabel.setCursor(cursor);

    showStatus.getContentPane().setLayout(new BorderLayout());
    showStatus.getContentPane().add(statusLabel, BorderLayout.CENTER);
    showStatus.getContentPane().add(cancel, BorderLayout.SOUTH);
    showStatus.setSize(600, 100);
    Point w = new Point(110, 230);
    showStatus.setLocation(w);
    // The window is built either way but shown only when statusWindow is set, so a hidden run
    // offers no Cancel button.
    if (statusWindow)
      showStatus.setVisible(true);

    // A failed startSync marks the run cancelled, which skips the config load, every store and the
    // audit, but finishSync and the commit still run.
    if (!startSync())
      cancelled = true;

    if (!cancelled) {
      generalConfig = new GeneralConfig();
      generalConfig.load();
      // storesSync is opened here only if still null; lastSyncDate and saveSyncDate also open it
      // lazily.
      if (storesSync == null)
        openSyncStores();
    }

    // storeId is a field, not a local, because onStop, syncDates, lastSyncDate and saveSyncDate
    // all read it; stores run from 1 to maxThreads inclusive, so a maxThreads of 3 gives stores 1,
    // 2 and 3.
    for (storeId = 1; storeId <= maxThreads; storeId++) {
      if (cancelled)
        break;
      // An exception while exporting one store is discarded, so the remaining stores still run.
      try {
        if (!storesSync.getNoSyncFlag(storeId)) {
          onStop();
        }
      } catch (Exception ex) {
      }
    }

    finishSync();

    showStatus.dispose();
    // The audit covers all stores through MODE_ALL and runs only when the run was not cancelled;
    // it shares the connection, so its changes are committed together with the exports.
    if (!cancelled) {
      // run the audit process once all stores are exported
      new SyncAuditProcess(dbConn, 0, syncMode, helpBroker,
          config, sessionId, SyncAuditProcess.MODE_ALL).run();
    }
    try {
      dbConn.commit();
    } catch (Exception xx) {
      LatteOut.println("ex = " + xx);
    }

    // running is cleared only after the connection is freed and the store records are reloaded.
    dbConn.freeConnection2();
    dbConn = null;

    if (storesSync != null) {
      storesSync.reloadAll();
      storesSync = null;
    }
    LatteOut.println(logPrefix + ": <<***>> End synchronization process");
    running = false;
    System.gc();
  }

  /**
   * Catches one table up day by day: while the stored date for the table is before startTime, it
   * exports that day with the flag true, then stores the following day and reads it back. For
   * example, with a stored date two days before startTime, two days are exported, the stored date
   * reaches startTime, and the current day is then exported once with the flag false.
   */
  void syncDates(String table) {
    boolean complete = true;
    Date nextDate = lastSyncDate(table);
    while (nextDate.before(startTime)) {
      if (cancelled) {
        complete = false;
        break;
      }
      // When a day's export returns false, the same day is exported again with false and the loop
      // stops without advancing the stored date, so the next run starts from that day; complete
      // stays false and the current-day export below is skipped.
      if (!exportForm.exportDated(folder, storeId,
          nextDate, true)) {
        exportForm.exportDated(folder, storeId,
            nextDate, false);
        complete = false;
        break;
      }
      saveSyncDate(table, GregorianDateMethods.addOneDay(nextDate));
      nextDate = lastSyncDate(table);
    }
    // equals needs an exact match, including time of day, and saved dates have their time cleared;
    // a stored date later than startTime, or one differing only in time, exports nothing here.
    if (!cancelled) {
      // now do the first current day only
      if (nextDate.equals(startTime) && complete)
        exportForm.exportDated(folder, storeId,
            nextDate, false);
    }
  }

  /**
   * Returns the stored date for the current storeId and the given table key, opening the store
   * sync records first if they are not open.
   */
  Date lastSyncDate(String table) {
    if (storesSync == null)
      openSyncStores();
    return storesSync.getTableInDate(storeId, table);
  }

  /**
   * A null date is ignored; otherwise the time of day is cleared before the date is stored for the
   * current storeId, keeping stored dates comparable with startTime in syncDates.
   */
  void saveSyncDate(String table, Date date) {
    if (storesSync == null)
      openSyncStores();
    Date resultDate = null;
    if (date != null) {
      resultDate = GregorianDateMethods.clearTime(date);
      storesSync.setTableInDate(storeId, table, resultDate);
    }
  }
}
