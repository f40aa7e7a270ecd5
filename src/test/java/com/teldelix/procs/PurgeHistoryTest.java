package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Systems Processes > Purge History and Items (PurgeItemsAction as
 * MainWindow builds it), with its cutoff date left at Jan 1, 1970, deletes a purchase order dated
 * before it with its PORDDET line, and keeps an item without stock that is on a kept lay away's
 * SORDET line. The purge empties whole tables, so it runs on a database of its own made from
 * db/schema.sql. Needs a display (xvfb-run) and Firebird's isql-fb.
 */
public class PurgeHistoryTest extends DatabaseFixture {

  String file = "/tmp/purge" + tag + ".fdb";

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    File script = File.createTempFile("purge", ".sql");
    Files.write(script.toPath(), ("create database 'localhost:" + file + "' user 'SYSDBA' password 'masterkey' default character set ISO8859_1;\n"
        + new String(Files.readAllBytes(Paths.get("db/schema.sql")), "ISO-8859-1") + "\ncommit;\n").getBytes("ISO-8859-1"));
    assertEquals(0, new ProcessBuilder("isql-fb", "-q", "-bail", "-user", "SYSDBA", "-password", "masterkey").redirectInput(script).start().waitFor());
    script.delete();
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost/" + file, "SYSDBA", "masterkey", false));
    db.openConnection2("test");
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db != null) db.freeConnection2();
    new File(file).delete();
  }

  @Test
  public void purgeTakesOrderLinesAndKeepsLayAwayItems() throws Exception {
    for (int item = 1; item <= 2; item++) {
      exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (?, ?, ?, 'p', 0, 0, 0, 0)", item, "i" + item, "8" + item);
      exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY) VALUES (?, 0, 0)", item);
    }
    exec("INSERT INTO PORDERS (PORDERS_ID, PORDDATE) VALUES (1, '1969-06-01')");
    exec("INSERT INTO PORDDET (PORDERS_ID, LINE_NO, ITEMS_ID, QUANTITY) VALUES (1, 1, 2, 3)");
    exec("INSERT INTO SALEORDER (SALEORDER_ID, SORDDATE) VALUES (1, CURRENT_DATE)");
    exec("INSERT INTO SORDET (SALEORDER_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (1, 1, '81', 1, 1)");
    exec("INSERT INTO INVOICES (INVOICES_ID, INVDATE) VALUES (1, CURRENT_DATE)");
    exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (1, 1, '82', 2, 1)");
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final PurgeItemsAction purge = new PurgeItemsAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> purge.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "PurgeItems")));
    assertTrue("order purged", answerUntil("SELECT 1 - COUNT(*) FROM PORDERS WHERE PORDERS_ID = 1"));
    join(PurgeStaleProcess.class);
    assertEquals("order's lines left", 0, number("SELECT COUNT(*) FROM PORDDET WHERE PORDERS_ID = 1"));
    assertEquals("lay away's item purged", 1, number("SELECT COUNT(*) FROM ITEMS WHERE ITEMS_ID = 1"));
  }
}
