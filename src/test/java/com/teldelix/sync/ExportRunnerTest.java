package com.teldelix.sync;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.GregorianDateMethods;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.SyncConfig;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.junit.Assume;
import org.junit.Test;

/**
 * Processes > Synchronize Documents (ExportRunner as MainWindow builds it) writes the
 * document sync files, here today's adjustments file with an adjustment made for the store. The
 * settings it uses and moves on are put back at the end. Needs a display (xvfb-run) and the
 * database.
 */
public class ExportRunnerTest {

  @Test
  public void writesTheDocumentFiles() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    DatabaseConnection db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    File folder = Files.createTempDirectory("out").toFile();
    SyncConfig sync = new SyncConfig();
    sync.load();
    Object oldFolder = sync.getEntry("directories.filesout");
    sync.setEntry("directories.filesout", folder.getPath());
    sync.save();
    // every document type was last sent yesterday
    RemoteSyncConfig dates = new RemoteSyncConfig();
    dates.load();
    Hashtable<String, Object> old = new Hashtable<String, Object>();
    Date yesterday = GregorianDateMethods.clearTime(new Date(System.currentTimeMillis() - 86400000L));
    for (Enumeration e = dates.keyEnumeration(); e.hasMoreElements(); ) {
      String key = (String) e.nextElement();
      if (key.endsWith(".sync")) {
        old.put(key, dates.getEntry(key));
        dates.setEntry(key, yesterday);
      }
    }
    dates.save();
    StoreConfig store = new StoreConfig();
    store.load();
    int number = (int) (System.nanoTime() % 100000000L);
    // The dated export selects rows by DLM (last modified) equal to the day, not by ADJDATE, and
    // today's .xtm is written only when it has rows. The program stamps DLM when it saves; no
    // trigger does, so the row made here carries today's date (as the export computes it).
    java.sql.Timestamp today0 = new java.sql.Timestamp(GregorianDateMethods.clearTime(new Date()).getTime());
    PreparedStatement st = db.prepareStatement("INSERT INTO ADJUST (ADJUST_ID, DLM, ADJUSTNUM, STORES_ID, ADJDATE) VALUES (GEN_ID(ADJUST_GEN, 1), ?, ?, ?, ?)");
    st.setTimestamp(1, today0);
    st.setInt(2, number);
    st.setInt(3, store.getInt("stores.store"));
    st.setTimestamp(4, today0);
    st.executeUpdate();
    st.close();
    try {
      new ExportRunner(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0)
          .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Export"));
      final String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".xtm";
      String[] files = folder.list();
      boolean written = false;
      for (String f : files) written |= f.startsWith("ADJUST0") && f.endsWith(today);
      assertTrue("today's adjustments file in " + java.util.Arrays.asList(files), written);
    } finally {
      st = db.prepareStatement("DELETE FROM ADJUST WHERE ADJUSTNUM = ?");
      st.setInt(1, number);
      st.executeUpdate();
      st.close();
      sync.setEntry("directories.filesout", oldFolder);
      sync.save();
      dates.load();
      for (String key : old.keySet()) dates.setEntry(key, old.get(key));
      dates.save();
      db.freeConnection2();
    }
  }
}
