package com.teldelix.sync;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.gui.LookupComboBox;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;
import com.teldelix.trans.SaleOrder.m.SaleOrderForm;
import com.teldelix.trans.SaleOrder.vc.LayAwayTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.firebirdsql.management.FBMaintenanceManager;
import org.firebirdsql.management.FBManager;
import org.firebirdsql.management.MaintenanceManager;
import org.junit.Test;

/**
 * Processes > Backups > Backup (BackupJob as MainWindow builds it, menus' level 8)
 * writes its files and leaves the program's connection open, so a following backup into another
 * folder writes its files too (the settings file, which every start fills, stands for them). The
 * backup folder setting is put back at the end. Needs a display (xvfb-run) and the database.
 */
public class BackupJobTest extends DatabaseFixture {

  /**
   * Runs the backup from its menu's action into a new folder, answering its warnings (a store
   * without a tax type warns when the sale order form opens); returns the files written.
   */
  String[] backup(GeneralConfig general) throws Exception {
    File folder = Files.createTempDirectory("backup").toFile();
    general.setEntry("folders.backups", folder.getPath());
    general.save();
    new BackupJob(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Backup"));
    answerWhile(SyncThread2.class, null);
    return folder.list();
  }

  @Test
  public void theProgramStaysConnectedForTheNextJob() throws Exception {
    openDatabase();
    GeneralConfig general = new GeneralConfig();
    general.load();
    Object oldFolder = general.getEntry("folders.backups");
    try {
      assertTrue("the backup wrote no settings file", Arrays.asList(backup(general)).contains("CONFIG_TABLE001.xbk"));
      assertTrue("the backup after it wrote no settings file", Arrays.asList(backup(general)).contains("CONFIG_TABLE001.xbk"));
    } finally {
      general.setEntry("folders.backups", oldFolder);
      general.save();
      db.freeConnection2();
    }
  }

  /**
   * A backup of two adjustments and three invoices (two lines each, shaped as the
   * screens save them) restored by Processes > Backups > Restore (DatabaseRestoreTask as
   * MainWindow builds it: two confirmations and the code phrase) brings back every document with
   * all its lines, dates and times. The restore empties the tables, so both jobs run on a database
   * of the test's own, made from db/schema.sql and dropped at the end.
   */
  @Test
  public void theRestoreBringsBackEveryDocumentAndLine() throws Exception {
    String path = ownDatabase();
    java.sql.Timestamp day = java.sql.Timestamp.valueOf("2026-12-13 00:00:00"), time = java.sql.Timestamp.valueOf("1970-01-01 11:12:13");
    for (int id = 31; id <= 32; id++) {
      exec("INSERT INTO ADJUST (ADJUST_ID, DLM, ORG_ID, ADJUSTNUM, STORES_ID, ADJDATE, ADJUSTTYPES_ID, NUMBARTS) VALUES (?, ?, ?, ?, 1, ?, 1, 2)", id, day, id, id, day);
      for (int line = 1; line <= 2; line++) {
        exec("INSERT INTO ADJDET (ADJUST_ID, DLM, LINE_NO, STORES_ID, SCAN, ITEMS_ID, QUANTITY) VALUES (?, ?, ?, 1, 'a', 0, 1)", id, day, line);
      }
    }
    for (int id = 41; id <= 43; id++) {
      exec("INSERT INTO INVOICES (INVOICES_ID, DLM, ORG_ID, STORES_ID, INVOICENUM, INVDATE, INVTIME, INVOICETYPES_ID, NUMBARTS) VALUES (?, ?, ?, 1, ?, ?, ?, 1, 2)", id, day, id, id, day, time);
      for (int line = 1; line <= 2; line++) {
        exec("INSERT INTO INVDET (INVOICES_ID, ORG_ID, STORES_ID, DLM, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (?, ?, 1, ?, ?, 'i', 0, 1)", id, id, day, line);
      }
    }
    try {
      backupAndRestore();
      assertEquals("adjustments", 2, number("SELECT COUNT(*) FROM ADJUST WHERE ORG_ID IN (31, 32) AND ADJDATE = ?", day));
      assertEquals("adjustment lines", 4, number("SELECT COUNT(*) FROM ADJDET WHERE ADJUST_ID IN (SELECT ADJUST_ID FROM ADJUST WHERE ORG_ID IN (31, 32))"));
      assertEquals("invoices", 3, number("SELECT COUNT(*) FROM INVOICES WHERE INVOICES_ID IN (41, 42, 43) AND INVDATE = ? AND INVTIME = ?", day, time));
      assertEquals("invoice lines", 6, number("SELECT COUNT(*) FROM INVDET WHERE INVOICES_ID IN (41, 42, 43)"));
    } finally {
      dropDatabase(path);
    }
  }

  /**
   * A backup of two purchase orders of terms 1 (two lines each, as the Purchase
   * Orders screen saves them) and two GL accounts with a balance each, restored, brings back
   * every order with its terms, every line and every balance.
   */
  @Test
  public void theRestoreBringsBackPurchaseOrderLinesAndBalances() throws Exception {
    String path = ownDatabase();
    try {
      exec("INSERT INTO VENDTERMS (VENDTERMS_ID, CODE, VENDTERM, GLACCOUNTS_ID) VALUES (1, 'T1', 'Net 30', 0)");
      for (int id = 51; id <= 52; id++) {
        exec("INSERT INTO PORDERS (PORDERS_ID, PORDERNUM, ORG_ID, STORES_ID, ORGSTORES_ID, VENDORS_ID, VENDTERMS_ID, NUMBARTS) VALUES (?, ?, ?, 1, 1, 0, 1, 2)", id, id, id);
        for (int line = 1; line <= 2; line++) {
          exec("INSERT INTO PORDDET (PORDERS_ID, LINE_NO, ITEMS_ID, STORES_ID, QUANTITY) VALUES (?, ?, ?, 1, 1)", id, line, line);
        }
        exec("INSERT INTO GLACCOUNTS (GLACCOUNTS_ID, ACCOUNTNAM, STORES_ID) VALUES (?, ?, 1)", id, "A" + id);
        exec("INSERT INTO GLACCTBAL (GLACCOUNTS_ID, GLMONTH, GLYEAR, GLCOMPANIES_ID, BEGINBAL, ENDBAL) VALUES (?, 12, 2026, 1, 5, 5)", id);
      }
      backupAndRestore();
      assertEquals("orders of terms 1", 2, number("SELECT COUNT(*) FROM PORDERS WHERE PORDERS_ID IN (51, 52) AND VENDTERMS_ID = 1"));
      assertEquals("order lines", 4, number("SELECT COUNT(*) FROM PORDDET WHERE PORDERS_ID IN (51, 52)"));
      assertEquals("balances", 2, number("SELECT COUNT(*) FROM GLACCTBAL WHERE GLACCOUNTS_ID IN (51, 52) AND ENDBAL = 5"));
    } finally {
      dropDatabase(path);
    }
  }

  /**
   * Two lay aways saved on Transactions > Lay Away (two lines and a 10.00 deposit
   * each) come back from a backup restored onto the emptied tables with every line and payment.
   */
  @Test
  public void theRestoreBringsBackTheLayAways() throws Exception {
    final String path = ownDatabase();
    try {
      TransactionScreenFixture app = new TransactionScreenFixture() {
        @Override
        public void openDatabase() throws Exception {
          db = connect(path);
        }
      };
      app.exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLT_INDEX) VALUES (5, 5, 'Lay', 'C5')");
      app.exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (5, 0, 0, 'P5', 0, 1)");
      for (int saved = 1; saved <= 2; saved++) {
        SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
        app.onScreen(() -> {
          for (String[] typed : new String[][] {{"CLIENTS_ID", "C5"}, {"SALEEMPLOYEES_ID", "E" + app.tag}}) {
            LookupComboBox field = (LookupComboBox) order.getField(typed[0]).getComponent();
            field.getEditorField().setText(typed[1]);
            field.getEditorField().postActionEvent();
          }
          order.addItemByCode(app.code1(), 1);
          order.addItemByCode(app.code2(), 2);
        });
        assertTrue(app.typeInCell(0, "PAYMENTS_ID", "P5") && app.typeInCell(0, "AMOUNT", "10.00"));
        app.press("Print");
        assertEquals("saved; " + app.messages, saved, app.awaitCount(saved, "SELECT COUNT(*) FROM SORPAY WHERE AMOUNT = 10"));
      }
      app.close();
      backupAndRestore();
      assertEquals("lay aways", 2, number("SELECT COUNT(*) FROM SALEORDER WHERE SALEORDERTYPES_ID = 1 AND CLIENTS_ID = 5"));
      assertEquals("lay aways with their two lines and deposit", 2, number("SELECT COUNT(*) FROM SALEORDER S WHERE SALEORDERTYPES_ID = 1"
          + " AND (SELECT COUNT(*) FROM SORDET D WHERE D.SALEORDER_ID = S.SALEORDER_ID) = 2"
          + " AND (SELECT COUNT(*) FROM SORPAY P WHERE P.SALEORDER_ID = S.SALEORDER_ID AND AMOUNT = 10) = 1"));
    } finally {
      dropDatabase(path);
    }
  }

  /**
   * A backup holding one sale (two lines and a 32.40 cash payment, as the sale screen
   * saves them), restored, brings back its payment.
   */
  @Test
  public void theRestoreBringsBackTheOnlySalesPayment() throws Exception {
    String path = ownDatabase();
    try {
      exec("INSERT INTO INVOICES (INVOICES_ID, ORG_ID, STORES_ID, INVOICENUM, INVOICETYPES_ID, NUMBARTS) VALUES (61, 61, 1, 10000001, 1, 2)");
      for (int line = 1; line <= 2; line++) {
        exec("INSERT INTO INVDET (INVOICES_ID, ORG_ID, STORES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (61, 61, 1, ?, 'i', 0, 1)", line);
      }
      exec("INSERT INTO INVPAY (INVOICES_ID, ORG_ID, STORES_ID, LINE_NO, PAYMENTS_ID, AMOUNT) VALUES (61, 61, 1, 1, 1, 32.40)");
      backupAndRestore();
      assertEquals("payment", 1, number("SELECT COUNT(*) FROM INVPAY WHERE INVOICES_ID = 61 AND AMOUNT = 32.40"));
    } finally {
      dropDatabase(path);
    }
  }

  /**
   * An adjustment and a receipt of two lines each (ids from their generators, as the
   * screens save them) keep their lines over two backups and restores, the second backup taken
   * after the first restore.
   */
  @Test
  public void adjustmentsAndReceiptsKeepTheirLinesOverTwoRestores() throws Exception {
    String path = ownDatabase();
    try {
      exec("INSERT INTO ADJUST (ADJUST_ID, ORG_ID, ADJUSTNUM, STORES_ID, ADJUSTTYPES_ID, NUMBARTS) VALUES (GEN_ID(ADJUST_GEN, 1), 1, 1, 1, 1, 2)");
      exec("INSERT INTO RECEIPTS (RECEIPTS_ID, ORG_ID, RECEIPTNUM, STORES_ID, VENDORS_ID, NUMBARTS) VALUES (GEN_ID(RECEIPTS_GEN, 1), 1, 1, 1, 0, 2)");
      for (int line = 1; line <= 2; line++) {
        exec("INSERT INTO ADJDET (ADJUST_ID, LINE_NO, STORES_ID, SCAN, ITEMS_ID, QUANTITY) VALUES (1, ?, 1, 'a', 0, 1)", line);
        exec("INSERT INTO RECDET (RECEIPTS_ID, LINE_NO, STORES_ID, SCAN, ITEMS_ID, QUANTITY) VALUES (1, ?, 1, 'r', 0, 1)", line);
      }
      backupAndRestore();
      backupAndRestore();
      assertEquals("adjustment lines", 2, number("SELECT COUNT(*) FROM ADJDET D JOIN ADJUST A ON A.ADJUST_ID = D.ADJUST_ID WHERE A.ORG_ID = 1"));
      assertEquals("receipt lines", 2, number("SELECT COUNT(*) FROM RECDET D JOIN RECEIPTS R ON R.RECEIPTS_ID = D.RECEIPTS_ID WHERE R.ORG_ID = 1"));
    } finally {
      dropDatabase(path);
    }
  }

  /** A lay away's SORDTIME (the day, as the Lay Away screen saves it) comes back from a restore. */
  @Test
  public void theRestoreKeepsTheLayAwaysTime() throws Exception {
    String path = ownDatabase();
    java.sql.Timestamp day = java.sql.Timestamp.valueOf("2026-12-15 00:00:00");
    try {
      exec("INSERT INTO SALEORDER (SALEORDER_ID, ORG_ID, STORES_ID, ORGSTORES_ID, SALEORDERNUM, SORDDATE, SORDTIME, SALEORDERTYPES_ID) VALUES (71, 71, 1, 1, 71, ?, ?, 1)", day, day);
      backupAndRestore();
      assertEquals("lay away of its time", 1, number("SELECT COUNT(*) FROM SALEORDER WHERE ORG_ID = 71 AND SORDTIME = ?", day));
    } finally {
      dropDatabase(path);
    }
  }

  /**
   * A lay away's two deposits (10.00 and 5.00) come back from a restore. Also
   * after the line of an order that Exit saved (ORG_ID 0, so the restore finds no header for it).
   */
  @Test
  public void theRestoreBringsBackTheLayAwaysDeposits() throws Exception {
    String path = ownDatabase();
    try {
      for (int id : new int[] {81, 82}) {
        exec("INSERT INTO SALEORDER (SALEORDER_ID, ORG_ID, STORES_ID, ORGSTORES_ID, SALEORDERNUM, SALEORDERTYPES_ID) VALUES (?, ?, 1, 1, ?, 1)", id, id == 81 ? 81 : 0, id);
        exec("INSERT INTO SORDET (SALEORDER_ID, ORG_ID, STORES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (?, ?, 1, 1, 'l', 0, 1)", id, id);
      }
      for (int line = 1; line <= 2; line++) {
        exec("INSERT INTO SORPAY (SALEORDER_ID, ORG_ID, STORES_ID, LINE_NO, PAYMENTS_ID, AMOUNT) VALUES (81, 81, 1, ?, 5, ?)", line, 15.0 - 5 * line);
      }
      backupAndRestore();
      assertEquals("deposits", 2, number("SELECT COUNT(*) FROM SORPAY P JOIN SALEORDER S ON S.SALEORDER_ID = P.SALEORDER_ID WHERE S.ORG_ID = 81 AND P.AMOUNT IN (10, 5)"));
    } finally {
      dropDatabase(path);
    }
  }

  /**
   * Restore with the right code phrase typed but No pressed on its dialog restores
   * nothing, so the tables keep their rows.
   */
  @Test
  public void noOnTheCodePhraseRestoresNothing() throws Exception {
    String path = ownDatabase();
    try {
      exec("INSERT INTO ADJUST (ADJUST_ID, ORG_ID, ADJUSTNUM, STORES_ID, ADJUSTTYPES_ID, NUMBARTS) VALUES (91, 91, 91, 1, 1, 1)");
      new DatabaseRestoreTask(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0)
          .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Restore"));
      JTextField field = awaitIn(JTextField.class);
      assertNotNull("no code phrase dialog", field);
      AbstractButton no = TransactionScreenFixture.find(SwingUtilities.getWindowAncestor(field), AbstractButton.class, "No");
      SwingUtilities.invokeAndWait(() -> field.setText(LABundle.getLAString(461)));
      Thread.sleep(300); // until the dialog waits for its answer
      SwingUtilities.invokeLater(() -> no.doClick());
      join(RestoreThread.class);
      join(com.teldelix.procs.PurgeTables.class);
      assertEquals("adjustments kept", 1, number("SELECT COUNT(*) FROM ADJUST WHERE ADJUST_ID = 91"));
    } finally {
      dropDatabase(path);
    }
  }

  /** A database of the test's own, made from db/schema.sql with store 1, on which db is opened. */
  public String ownDatabase() throws Exception {
    openDatabase();
    String path = "/tmp/restore" + tag + ".fdb";
    manager = new FBManager();
    manager.setServer("localhost");
    manager.setDefaultCharacterSet("ISO8859_1");
    manager.start();
    manager.createDatabase(path, "SYSDBA", "masterkey");
    db.freeConnection2();
    db = connect(path);
    for (String sql : new String(Files.readAllBytes(Paths.get("db/schema.sql")), "UTF-8").replaceAll("(?m)^--.*$", "").split(";")) {
      if (!sql.trim().isEmpty()) exec(sql);
    }
    exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, 'S1', 'S1', 0, 0)");
    return path;
  }

  FBManager manager;

  static DatabaseConnection connect(String path) throws Exception {
    DatabaseConnection connection = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost/" + path, "SYSDBA", "masterkey", false));
    connection.openConnection2("test");
    return connection;
  }

  /**
   * Processes > Backups > Backup, then Restore (DatabaseRestoreTask as MainWindow builds it: two
   * confirmations and the code phrase) from the backup's folder; the settings are put back.
   */
  void backupAndRestore() throws Exception {
    GeneralConfig general = new GeneralConfig();
    general.load();
    Object oldFolder = general.getEntry("folders.backups");
    SyncConfig sync = new SyncConfig();
    sync.load();
    Object oldIn = sync.getEntry("directories.filesin");
    try {
      backup(general);
      sync.setEntry("directories.filesin", general.getEntry("folders.backups"));
      sync.save();
      new DatabaseRestoreTask(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0)
          .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Restore"));
      answerWhile(RestoreThread.class, LABundle.getLAString(461));
    } finally {
      general.setEntry("folders.backups", oldFolder);
      general.save();
      sync.setEntry("directories.filesin", oldIn);
      sync.save();
      join(com.teldelix.procs.PurgeTables.class);
    }
  }

  /**
   * The jobs' forms leave connections of their own open: they are shut out before the drop, and
   * the screens' shared lookup connection to it is let go.
   */
  public void dropDatabase(String path) throws Exception {
    db.freeConnection2();
    TransactionScreenFixture.rereadStore();
    FBMaintenanceManager maintenance = new FBMaintenanceManager();
    maintenance.setHost("localhost");
    maintenance.setUser("SYSDBA");
    maintenance.setPassword("masterkey");
    maintenance.setDatabase(path);
    maintenance.shutdownDatabase(MaintenanceManager.OPERATION_MODE_SINGLE, MaintenanceManager.SHUTDOWNEX_FORCE, 0);
    manager.dropDatabase(path, "SYSDBA", "masterkey");
    manager.stop();
  }
}
