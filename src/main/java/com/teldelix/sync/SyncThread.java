/*
 * Runs one synchronization job at a time, on its own thread, with a status window and a cancel
 * button. The constructor loads shared settings once into static fields. It also caps maxThreads
 * by the license limit and the logged store count, counts store regions, reads the highest region
 * id and creates the work folder. run waits on the static running flag through claimRun, then
 * opens a private non-autocommit connection. Next it calls startSync (which opens the log), the
 * onStop hook unless cancelled, and finishSync, and finally commits, frees the connection and
 * clears running. reportStatus and reportAndPause write to both the window label and the sync log.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.licensing.NumberConverter;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.SyncLog.m.SyncLogCatalog;
import com.teldelix.cats.SyncStores.m.SyncStoresPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class SyncThread extends SqlRunner {

  protected int syncMode = 0;
  protected HelpBroker helpBroker = null;
  protected LicensedAction config = null;
  protected int sessionId = 0;
  protected Permissions permissions = null;
  protected Date startTime = null;

  /**
   * These static fields are shared by every instance. The configuration is loaded only while
   * syncConfig is null, so later threads reuse the first thread's values.
   */
  protected static Configuration settings = null;
  protected static Configuration stockSettings = null;
  protected static Configuration syncConfig = null;
  protected static SyncStoresPanel storesSync = null;
  protected static StoreForm storesTask = null;
  protected static int storeCount = 0;
  /**
   * A static volatile flag, so every instance sees the current run state. It is set only through
   * claimRun and cleared at the end of run.
   */
  protected static volatile boolean running = false;
  protected boolean cancelled = false;
  protected static int retryDelay = 5;
  protected String logPrefix = null;
  protected ExportForm exportForm = null;
  protected ReportForm reportForm = null;
  protected boolean dirty = false;

  JLabel statusLabel = new JLabel();

  protected DatabaseConnection database;
  protected DatabaseConnection logDatabase = null;
  protected static DatabaseConnection storeDatabase;
  protected SyncLogCatalog logTask = null;

  protected boolean failed = false;

  protected int runCount = 0;

  protected String folder;
  protected int storeId = 0;
  protected boolean quiet = false;
  protected String title = null;
  protected static int maxThreads = 0;
  protected static int lastRegionId = 1;
  int logCount = 0;
  int limit = 0;

  protected static boolean stockStores = true;
  protected static boolean stockRegions = false;
  protected static boolean overwriteWeb = false;
  protected static boolean statusLog = true;
  protected static boolean statusWindow = true;

  boolean started = false;

  public SyncThread(DatabaseConnection database, Object folder,
      int storeId, int syncMode, HelpBroker helpBroker, LicensedAction config,
      int sessionId, boolean quiet, String title) {

    this.database = database;
    this.folder = (String) folder;
    this.storeId = storeId;
    this.syncMode = syncMode;
    this.sessionId = sessionId;
    this.config = config;
    this.quiet = quiet;
    this.title = title;
    permissions = new Permissions();
    permissions.grantAll();

    startTime = new Date(System.currentTimeMillis());

    // Each entry is cast to Boolean, so a missing or non-Boolean entry throws in the constructor.
    if (syncConfig == null) {
      syncConfig = new SyncConfig();
      syncConfig.load();

      stockStores = ((java.lang.Boolean) syncConfig.getEntry("stock.stores"))
          .booleanValue();
      stockRegions = ((java.lang.Boolean) syncConfig.getEntry("stock.regions"))
          .booleanValue();
      overwriteWeb = ((java.lang.Boolean) syncConfig
          .getEntry("stock.overwriteweb")).booleanValue();
      statusLog = ((java.lang.Boolean) syncConfig.getEntry("status.log"))
          .booleanValue();
      statusWindow = ((java.lang.Boolean) syncConfig.getEntry("status.window"))
          .booleanValue();
    }

    if (maxThreads == 0
        && (syncMode == 1 || syncMode != 10 || syncMode != 6 || syncMode != 12)) {
      // maxThreads becomes the smaller of the license limit and the logged store count: a limit of
      // 5 with 8 logged stores gives 5. If both are 0, it stays 0 and is worked out again by the
      // next instance.
      limit = (int) new NumberConverter()
          .str2num(config.readSerialShort());
      // The log is opened on its own connection only to count stores, and it is closed straight
      // afterwards.
      if (logTask == null)
        openSyncLog();

      if (logTask != null) {
        logCount = logTask.loadStoreCount(this.database);
        closeSyncLog();
      }
      if (limit < logCount)
        maxThreads = limit;
      else
        maxThreads = logCount;
    }

    if (storesTask == null) {
      try {

        // A failure here is only printed and leaves storeDatabase null. The StoreForm is then
        // built with that null connection, and any exception from that is also printed.
        storeDatabase = this.database.openSeparateConnection("SyThStores");

      } catch (Exception ex) {
        System.out.println("" + "Exception x = " + ex);
      }
      try {
        storesTask = new StoreForm(storeDatabase, syncMode, helpBroker,
            config, sessionId, Color.yellow);
      } catch (Exception ex2) {
        LatteOut.println("" + "Exception = " + ex2);
      }
      if (storesTask != null) {
        storesTask.setEditingState(false); 
        storesTask.open();

        // storeCount keeps the value returned for this instance's storeId.
        storeCount = storesTask.loadStoreRegionsId(storeId);
        storesTask.reloadAll();
      }
      storesTask = null;
      if (storeDatabase != null) {
        storeDatabase.freeConnection2();
        storeDatabase = null;    
      }
    }

    // MAX returns NULL when there are no stores, which gives a lastRegionId of 1. Any exception is
    // swallowed and leaves the earlier static value in place.
    String sql = "SELECT MAX(STOREREGIONS_ID) FROM STORES";
    try {
      Statement statement = this.database.createStatement();
      ResultSet resultSet = statement.executeQuery(sql);
      if (resultSet == null) {
        lastRegionId = 1;
      }

      if (resultSet.next()) {
        String lastRegionIdText = resultSet.getString(1);
        if (lastRegionIdText == null) {
          lastRegionId = 1;
        } else
          lastRegionId = (new Integer(lastRegionIdText.trim())).intValue();

      }
      resultSet.close();
      statement.close();
    } catch (Exception ex3) {
    }

    File createFolder = null;
    // Only a folder path longer than one character is created. The cast in the constructor throws
    // if folder is not a String.
    if (this.folder != null)
      if (this.folder.length() > 1)
        createFolder = new File(this.folder);

    if (createFolder != null) {
      createFolder.mkdirs();
    }
  }

  /**
   * On failure, logTask is left null and false is returned. Only a successful open sets read-only
   * mode and refreshes the catalog.
   */
  protected boolean openSyncLog() {
    try {
      logDatabase = database.openSeparateConnection("SyThLog");

      logTask = new SyncLogCatalog(logDatabase, syncMode,
          helpBroker, config, sessionId, Color.yellow);
    } catch (Exception x) {
      LatteOut.println("Exception opening SyncLog... = "
          + x);
      x.printStackTrace();
      logTask = null;
      return false;
    }
    logTask.setEditingState(false); 
    logTask.refreshRoot();

    return true;
  }

  /**
   * Does nothing when no log is open. Otherwise it drops the catalog and frees its separate
   * connection.
   */
  protected void closeSyncLog() {
    if (logTask != null) {
      logTask.reloadAll();
      System.gc();
      logTask = null;
      if (logDatabase != null) {
        logDatabase.freeConnection2();
        logDatabase = null;
      }
    }
  }

  /**
   * Clears failed at the start of every run. The log is opened lazily, and a false return makes
   * run treat the job as cancelled.
   */
  protected boolean startSync() {
    failed = false;
    if (logTask == null)
      if (openSyncLog() == false)
        return false;

    reportStatus(LABundle.getLAString(1), LABundle
        .getLAString(2), LABundle.getLAString(3));

    return true;
  }

  protected void finishSync() {
    // Message 5 is logged when any reportAndPause call set failed during the run. Otherwise
    // message 6 is logged.
    if (failed)
      reportStatus(LABundle.getLAString(4), LABundle
          .getLAString(2), LABundle.getLAString(5));
    else
      reportStatus(LABundle.getLAString(1), LABundle
          .getLAString(2), LABundle.getLAString(6));

    closeSyncLog();
  }

  /**
   * Marks the whole run as failed, which changes the closing status that finishSync reports.
   */
  protected void reportAndPause(String type, String source, String message) {
    reportStatus(type, source, message);
    failed = true;
    yield();
  }

  protected void reportStatus(String type, String source, String message) {

    // The label is always updated. A log entry is written only when a log is open and statusLog is
    // set.
    statusLabel.setText("   " + message);

    if (logTask != null) {
      if (statusLog) {
        logTask.addEntry(storeId, type, source, message);
      }
    }
    yield();
  }

  /**
   * A hook that does nothing here. run calls it only when startSync succeeded and no cancel
   * arrived first.
   */
  protected void onStop() {
  }

  /**
   * static synchronized makes the check-and-set atomic across all instances, so only one thread
   * can move running from false to true.
   */
  protected static synchronized boolean claimRun() {
    if (running)
      return false;
    running = true;
    return true;
  }

  @Override
  public void run() {
    // The wait sleeps retryDelay seconds between checks, for at most 10 checks. After that the run
    // is reported as failed and abandoned.
    int sleepCount = 0;

    // wait for another running synchronization to finish
    while (!claimRun()) {
      sleepSeconds(retryDelay);
      // sleepCount reaches 11 before the test passes, so with retryDelay 5 the run gives up after
      // 11 sleeps, or 55 seconds. It returns without ever setting running.
      if (++sleepCount > 10) {
        reportAndPause(LABundle.getLAString(4),
            LABundle.getLAString(725), LABundle.getLAString(726));
        return;
      }
    }

    LatteOut.println(logPrefix + ": " + "<<**1**>> Begin synchronization process");
    try {
      // All work uses this private connection with autocommit off and is committed once after
      // finishSync. A failure is only printed.
      dbConn = this.database.openSeparateConnection("SyThRun");
      dbConn.setAutoCommit(false);
      started = true;
    } catch (Exception x) {
      LatteOut.println("SynchThread x = " + x);
    }

    cancelled = false;
    latteJFrame frame = new latteJFrame(title);

    // Closing the window or pressing cancel logs the failure and sets cancelled. The job checks
    // that flag itself; it does not stop the thread.
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        reportAndPause(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
        cancelled = true;
      }
    });

    JButton cancelButton = new JButton(LABundle
        .getLAString(172));

    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        reportAndPause(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
        cancelled = true;
      }
    });

    // A Japanese default locale uses a Unicode font so that the label text can render.
    if (Locale.getDefault().toString().equals("ja_JP")) {
      statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    } else {
      statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    }

    statusLabel
        .setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
    frame.getContentPane().add(cancelButton, BorderLayout.SOUTH);
    frame.setSize(600, 100);

    // The frame is always built, but it is only shown when statusWindow is set.
    if (statusWindow) {
      frame.setLocation(new Point(110, 230));
      frame.setVisible(true);
    }

    if (startSync() == false)
      cancelled = true;

    if (cancelled == false) {
      onStop();
    }

    finishSync();

    try {
      // An exception from the commit is printed and does not stop the connection from being freed.
      dbConn.commit();
    } catch (Exception k) {
      LatteOut.println("ex = " + k);
    }
    if (dbConn != null) {
      dbConn.freeConnection2();
    }
    dbConn = null;

    System.gc();

    LatteOut.println(logPrefix + ": " + "<<***>> End synchronization process");

    // Cleared only after the connection is released, so a waiting thread's claimRun can then
    // succeed.
    running = false;

    frame.dispose();
  }

  /**
   * Converts seconds to milliseconds, so 5 gives a 5000 ms sleep. An interrupt is only logged and
   * ends the sleep early.
   */
  protected void sleepSeconds(int seconds) {
    try {

      LatteOut.println(logPrefix + ": "
          + "<<***>> Synch thread started while another active. Sleeping seconds: "
          + seconds);
      Thread.currentThread();
      Thread.sleep(seconds * 1000);

    } catch (Exception exception) {
      LatteOut
          .println("Sleep exception.");
    }
  }

  public void openSyncStores() {
    try {
      // Uses the main database connection rather than a separate one. A failure keeps the previous
      // static panel.
      storesSync = new SyncStoresPanel(database, syncMode,
          helpBroker, config, sessionId, Color.white);

      storesSync.setEditingState(false);
      storesSync.refreshRoot();

    } catch (Exception ex) {
      LatteOut.println("Exception opening SyncStores = "
          + ex);
    }
  }
}
