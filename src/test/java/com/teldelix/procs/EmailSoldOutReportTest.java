package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.StationConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Reports > E-Mail Sold Out Report (EmailSoldOutReportAction as MainWindow builds it,
 * behind its licence check with a licence answer as a licensed machine gives) mails the report of
 * soldoutreport.reportformat once per store (stores 1 and 2 of stores.numberOfStores) to the store
 * manager, through the SMTP server of email.smtp (here a listener of the test on localhost), and
 * each mail holds that store's items sold yesterday only. The report is read from the checkout's
 * Reports/ (what install-drivers.sh puts under /Main/reports); settings and stores 1 and 2 are
 * put back at the end. Needs a display (xvfb-run) and the database.
 */
public class EmailSoldOutReportTest extends DatabaseFixture {

  static final String SETTING = "soldoutreport.reportformat";
  final List<String> mails = Collections.synchronizedList(new ArrayList<String>());
  ServerSocket smtp;
  int[] items = new int[2];
  int[] managers = new int[2];
  Integer[] oldManagers = new Integer[2];
  StationConfig station;
  GeneralConfig general;
  Object oldReport, oldSmtp, oldStores;

  /** Takes every mail, keeping its recipients and message. */
  void listen() {
    while (!smtp.isClosed()) {
      try (Socket s = smtp.accept()) {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        PrintWriter out = new PrintWriter(s.getOutputStream(), true);
        out.print("220 localhost\r\n");
        out.flush();
        StringBuilder mail = new StringBuilder();
        for (String line; (line = in.readLine()) != null; ) {
          if (line.toUpperCase().startsWith("DATA")) {
            out.print("354 go\r\n");
            out.flush();
            for (String d; (d = in.readLine()) != null && !d.equals("."); ) mail.append(d).append("\r\n");
            mails.add(mail.toString());
            mail = new StringBuilder();
          } else if (line.toUpperCase().startsWith("RCPT")) {
            mail.append("X-Rcpt: ").append(line.substring(8)).append("\r\n");
          } else if (line.toUpperCase().startsWith("QUIT")) {
            out.print("221 bye\r\n");
            out.flush();
            break;
          }
          out.print("250 OK\r\n");
          out.flush();
        }
      } catch (Exception e) {
      }
    }
  }

  /** The text of the mail's attachment. */
  static String attachment(String mail) throws Exception {
    Multipart parts = (Multipart) new MimeMessage(null, new ByteArrayInputStream(mail.getBytes("ISO-8859-1"))).getContent();
    for (int i = 0; i < parts.getCount(); i++) {
      if (Part.ATTACHMENT.equalsIgnoreCase(parts.getBodyPart(i).getDisposition()) || parts.getBodyPart(i).getFileName() != null) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        parts.getBodyPart(i).getDataHandler().writeTo(text);
        return text.toString("ISO-8859-1");
      }
    }
    return "";
  }

  @Before
  public void open() throws Exception {
    openDatabase();
    smtp = new ServerSocket(0);
    new Thread(this::listen).start();
    System.setProperty("mail.smtp.port", Integer.toString(smtp.getLocalPort()));
    general = new GeneralConfig();
    general.load();
    oldSmtp = general.getEntry("email.smtp");
    oldStores = general.getEntry("stores.numberOfStores");
    general.setEntry("email.smtp", "localhost");
    general.setEntry("stores.numberOfStores", new Integer(2));
    general.save();
    station = new StationConfig(db);
    station.load();
    oldReport = StylesWithSalesTest.useCheckoutReport(station, SETTING);
    for (int n = 1; n <= 2; n++) {
      managers[n - 1] = number("SELECT GEN_ID(EMPLOYEES_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, NAME, LASTNAME, EMAIL, EMPACTIVE) VALUES (?, ?, 'M', ?, ?, 1)", managers[n - 1], "SO" + n + tag, "SO" + n + tag, "so" + n + tag + "@example.com");
      if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = ?", n) == 0) {
        exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (?, ?, ?, 0, 0)", n, "SO" + n + tag, "SO" + n + tag);
      } else {
        oldManagers[n - 1] = number("SELECT COALESCE(EMPLOYEES_ID, -1) FROM STORES WHERE STORES_ID = ?", n);
      }
      exec("UPDATE STORES SET EMPLOYEES_ID = ? WHERE STORES_ID = ?", managers[n - 1], n);
      exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'so', 20, 8, 0, 0, 0, 0, 0, 0, 0)", "SO" + n + tag, "48" + n + tag);
      items[n - 1] = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "48" + n + tag);
      // Yesterday's sale of the store's own item.
      int invoice = number("SELECT GEN_ID(INVOICES_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO INVOICES (INVOICES_ID, INVDATE, STORES_ID) VALUES (?, CURRENT_DATE - 1, ?)", invoice, n);
      exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, GLOBEXTPRICE) VALUES (?, 1, ?, ?, ?, ?, 20)", invoice, "48" + n + tag, items[n - 1], n, n + 1);
    }
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    smtp.close();
    System.clearProperty("mail.smtp.port");
    general.setEntry("email.smtp", oldSmtp);
    general.setEntry("stores.numberOfStores", oldStores);
    general.save();
    if (db == null) return;
    station.setEntry(SETTING, oldReport);
    station.save();
    for (int n = 1; n <= 2; n++) {
      exec("DELETE FROM INVOICES WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?)", items[n - 1]);
      exec("DELETE FROM INVDET WHERE ITEMS_ID = ?", items[n - 1]);
      exec("DELETE FROM ITEMS WHERE ITEMS_ID = ?", items[n - 1]);
      if (oldManagers[n - 1] == null) exec("DELETE FROM STORES WHERE STORES_ID = ? AND STORE = ?", n, "SO" + n + tag);
      else exec("UPDATE STORES SET EMPLOYEES_ID = NULLIF(?, -1) WHERE STORES_ID = ?", oldManagers[n - 1], n);
      exec("DELETE FROM EMPLOYEES WHERE EMPLOYEES_ID = ?", managers[n - 1]);
    }
    db.freeConnection2();
  }

  @Test
  public void eachStoreGetsItsSoldItemsOfYesterday() throws Exception {
    final EmailSoldOutReportAction soldOut = new EmailSoldOutReportAction(db, 8, null, StylesWithSalesTest.licensed(db), 0);
    SwingUtilities.invokeLater(() -> soldOut.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SoldOut")));
    for (long end = System.currentTimeMillis() + 90000; mails.size() < 2 && System.currentTimeMillis() < end; ) Thread.sleep(500);
    assertEquals("one mail per store", 2, mails.size());
    for (int n = 1; n <= 2; n++) {
      String mail = mails.get(n - 1);
      assertTrue(mail, mail.contains("X-Rcpt: <so" + n + tag + "@example.com>"));
      String report = attachment(mail);
      assertTrue(report, report.contains("SO" + n + tag));
      assertFalse(report, report.contains("SO" + (3 - n) + tag));
    }
  }
}
