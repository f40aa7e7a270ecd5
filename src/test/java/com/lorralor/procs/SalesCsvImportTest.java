package com.lorralor.procs;

import static org.junit.Assert.*;

import com.qualavan.util.ParameterPanel2;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.servlets.WebStoreFixture;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The import tool's Sales import, run as its menu runs it (ImportRunner.start(),
 * the Sales box ticked on its dialog), saves each sale of the sales file as a whole invoice: its
 * header, lines and payments, and moves the stock. The tool's menu passes job -1, at which the
 * invoice save asks for the licence key (none here, see README), so the job runs at level 8, the
 * demo station's, as the main program's sale screens do. The invoices are made in store 1, which
 * needs a tax zone for its lines. Each invoice is of its sale's customer (it was of client
 * 0) and of the file's date (it was of the day of the run).
 */
public class SalesCsvImportTest extends DatabaseFixture {

  @ClassRule
  public static ExternalResource storeOne = WebStoreFixture.storeOneWithZone();

  @Rule
  public ImportSettings tool = new ImportSettings();
  int payment = 1000 + (int) (System.nanoTime() % 100000);

  @Before
  public void setUp() throws Exception {
    openDatabase();
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", payment, "P" + tag);
    File csv = File.createTempFile("sales", ".csv");
    csv.deleteOnExit();
    // Sale A: 3 x 10.00 and 2 x 20.00 paid 70.00; sale B: 1 x 10.00 paid 10.00.
    Files.write(csv.toPath(), (line("A", "IA", 3, 10, "") + line("A", "IB", 2, 20, "70") + line("B", "IA", 1, 10, "10")).getBytes());
    tool.importFrom("files.sales", csv);
  }

  /** Reference, date, due date, first and last name, company, item and style code, style name, colour, size, quantity, price, cost, payment type and amount. */
  String line(String sale, String item, int quantity, int price, String paid) {
    return sale + tag + ",12/14/2026,1/13/2027,Lor,L" + sale + tag + ",," + item + tag + ",S" + item + tag + ",Shirt,,,"
        + quantity + "," + price + ",4," + (paid.isEmpty() ? "" : "P" + tag) + "," + paid + "\r\n";
  }

  @After
  public void tearDown() throws Exception {
    for (String t : new String[] {"INVPAY", "INVDET", "INVOICES"}) {
      exec("DELETE FROM " + t + " WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE IN (?, ?))", "A" + tag, "B" + tag);
    }
    for (String t : new String[] {"STOCK", "AAUDIT", "PRICES", "ITEMS"}) {
      exec("DELETE FROM " + t + " WHERE ITEMS_ID IN (SELECT ITEMS_ID FROM ITEMS WHERE ITEMCODE IN (?, ?))", "IA" + tag, "IB" + tag);
    }
    exec("DELETE FROM STYLES WHERE STYLE IN (?, ?)", "SIA" + tag, "SIB" + tag);
    exec("DELETE FROM CLIENTS WHERE CLTLASTNAME IN (?, ?)", "LA" + tag, "LB" + tag);
    exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", payment);
    db.freeConnection2();
  }

  @Test(timeout = 180000)
  public void salesBecomeInvoicesAndMoveStock() throws Exception {
    new ImportRunner(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0).start();
    final ParameterPanel2 options = awaitIn(ParameterPanel2.class);
    SwingUtilities.invokeAndWait(() -> {
      for (int i = 0; i < options.getComponentCount(); i += 2) {
        if (ImportLabels.getLabelOrError(38).equals(((JLabel) options.getComponent(i)).getText())) {
          ((AbstractButton) options.getComponent(i + 1)).doClick();
        }
      }
    });
    assertTrue("no invoice B", answerUntil("SELECT COUNT(*) FROM INVOICES WHERE REFERENCE = ?", "B" + tag));
    join(ImportRunner.class);

    String invoice = " WHERE INVOICES_ID = (SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE = ?)";
    assertEquals(70, amount("SELECT INVTOT FROM INVOICES WHERE REFERENCE = ?", "A" + tag), 0.001);
    assertEquals(2, number("SELECT COUNT(*) FROM INVDET" + invoice, "A" + tag));
    assertEquals(5, number("SELECT SUM(QUANTITY) FROM INVDET" + invoice, "A" + tag));
    assertEquals(70, amount("SELECT SUM(AMOUNT) FROM INVPAY" + invoice, "A" + tag), 0.001);
    assertEquals(10, amount("SELECT SUM(EXTPRICE) FROM INVDET" + invoice, "B" + tag), 0.001);
    assertEquals(10, amount("SELECT SUM(AMOUNT) FROM INVPAY" + invoice, "B" + tag), 0.001);
    String stock = "SELECT SUM(QTY) FROM STOCK WHERE ITEMS_ID = (SELECT ITEMS_ID FROM ITEMS WHERE ITEMCODE = ?)";
    assertEquals("stock of IA", -4, number(stock, "IA" + tag));
    assertEquals("stock of IB", -2, number(stock, "IB" + tag));
    // Each invoice is of its customer, whom the import added, and of the file's date.
    for (String sale : new String[] {"A", "B"}) {
      assertEquals(sale, 1, number("SELECT COUNT(*) FROM INVOICES I JOIN CLIENTS C ON C.CLIENTS_ID = I.CLIENTS_ID"
          + " WHERE I.REFERENCE = ? AND C.CLTLASTNAME = ? AND I.INVDATE = '2026-12-14'", sale + tag, "L" + sale + tag));
    }
  }
}
