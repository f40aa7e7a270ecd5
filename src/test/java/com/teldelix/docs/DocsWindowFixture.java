package com.teldelix.docs;

import static org.junit.Assert.*;

import com.qualavan.db.Condition;
import com.qualavan.forms.BaseForm;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormOpenAction;
import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.RecordForm;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.Row;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Shared by the Documents menu tests: a logged-in employee, two items of a style, and a launcher
 * of MainWindow's Documents menu opened as the menu opens it (a window built on its own thread).
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public abstract class DocsWindowFixture extends DatabaseFixture {

  { tag = Long.toString(System.nanoTime() % 1000000L); } // short: documents are numbered tag + 3000000
  protected int number = Integer.parseInt(tag) + 3000000;
  protected int employee;
  protected int[] items = new int[3];
  protected LicensedAction license;
  protected Window window;
  protected RecordForm record;

  @Before
  public void open() throws Exception {
    openDatabase();
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE) VALUES (GEN_ID(EMPLOYEES_GEN, 1), ?, ?, ?, ?, 1)", "D" + tag, "d" + tag, "Doc", "Test");
    employee = number("SELECT EMPLOYEES_ID FROM EMPLOYEES WHERE EMPNUM = ?", "D" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 10, 0, 0, 0, 0, 0)", "DS" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "DS" + tag);
    for (int i = 1; i <= 2; i++) {
      exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, ?, 10, 5, 0, 0, 0, ?, 0, 0, 0)", "DI" + i + tag, "66" + i + tag, "Doc item " + i, style);
      items[i] = number("SELECT ITEMS_ID FROM ITEMS WHERE ITEMCODE = ?", "DI" + i + tag);
    }
    license = null;
    license = new LicensedAction(db, -1, null, license, 0);
    license.setSecurityLevel(employee);
    before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.setVisible(false);
    }
    exec("DELETE FROM ITEMS WHERE ITEMCODE LIKE ?", "DI_" + tag);
    exec("DELETE FROM STYLES WHERE STYLE = ?", "DS" + tag);
    db.freeConnection2();
  }

  /** An invoice of today numbered number: two lines (1 x 10.00, 2 x 10.00) paid by two payments of 15.00. */
  protected int invoice() throws Exception {
    exec("INSERT INTO INVOICES (INVOICES_ID, STORES_ID, STATION, INVOICENUM, INVDATE, INVTIME, CLIENTS_ID, CLTNUM, EMPLOYEES_ID, SALEEMPLOYEES_ID, INVOICETYPES_ID, NUMBARTS, SUBTOT, VAT, INVTOT, TOTPAY, LACKPAY, GLOBDISC, NETTOT, ORG_ID) VALUES (GEN_ID(INVOICES_GEN, 1), 1, 1, ?, CURRENT_DATE, CURRENT_TIMESTAMP, 0, 0, ?, ?, 1, 3, 30, 0, 30, 30, 0, 0, 30, 1)", number, employee, employee);
    int id = number("SELECT INVOICES_ID FROM INVOICES WHERE INVOICENUM = ?", number);
    for (int i = 1; i <= 2; i++) {
      exec("INSERT INTO INVDET (INVOICES_ID, STORES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY, LISTPRICE, NETPRICE, EXTPRICE, ITEMVATP, EXTVAT, ITMCOST, ORG_ID) VALUES (?, 1, ?, ?, ?, ?, 10, 10, ?, 0, 0, 5, 1)", id, i, "66" + i + tag, items[i], i, 10.0 * i);
      exec("INSERT INTO INVPAY (INVOICES_ID, STORES_ID, LINE_NO, PAYMENTS_ID, AMOUNT, ORGAMOUNT, CURRENCY_ID, ORG_ID) VALUES (?, 1, ?, 0, 15, 15, 0, 1)", id, i);
    }
    return id;
  }

  protected void dropInvoice(int id) throws Exception {
    exec("DELETE FROM INVPAY WHERE INVOICES_ID = ?", id);
    exec("DELETE FROM INVDET WHERE INVOICES_ID = ?", id);
    exec("DELETE FROM INVOICES WHERE INVOICES_ID = ?", id);
  }

  /** A purchase order of today numbered number with two lines (1 and 2 at 5.00). */
  protected int purchaseOrder() throws Exception {
    exec("INSERT INTO PORDERS (PORDERS_ID, PORDERNUM, ORG_ID, STORES_ID, ORGSTORES_ID, STATION, PORDDATE, VENDORS_ID, EMPLOYEES_ID, PORDERTYPES_ID, NUMBARTS, SUBTOT, NETTOT, PORDVAT, PORDTOT, GLOBDISC) VALUES (GEN_ID(PORDERS_GEN, 1), ?, 1, 1, 1, 1, CURRENT_DATE, 0, ?, 1, 3, 15, 15, 0, 15, 0)", number, employee);
    int id = number("SELECT PORDERS_ID FROM PORDERS WHERE PORDERNUM = ?", number);
    for (int i = 1; i <= 2; i++)
      exec("INSERT INTO PORDDET (PORDERS_ID, LINE_NO, ITEMS_ID, STORES_ID, QUANTITY, RECVED, PORDCOST, ITEMDISC, NETCOST, EXTCOST, ITEMVATP, ITMVAT, EXTVAT) VALUES (?, ?, ?, 1, ?, 0, 5, 0, 5, ?, 0, 0, 0)", id, i, items[i], i, 5.0 * i);
    return id;
  }

  protected void dropPurchaseOrder(int id) throws Exception {
    exec("DELETE FROM PORDDET WHERE PORDERS_ID = ?", id);
    exec("DELETE FROM PORDERS WHERE PORDERS_ID = ?", id);
  }

  /** Opens the launcher as the menu does and returns the form of the window it shows. */
  protected BaseForm open(FormOpenAction launcher) throws Exception {
    launcher.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open"));
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        RecordForm rf = before.contains(w) || !w.isVisible() ? null : find(w, RecordForm.class);
        if (rf != null) {
          window = w;
          record = rf;
          java.lang.reflect.Field f = RecordForm.class.getDeclaredField("controller");
          f.setAccessible(true);
          Thread.sleep(1500); // the window's thread is still loading the first document
          return (BaseForm) f.get(rf);
        }
      }
    }
    fail("no window");
    return null;
  }

  /**
   * The report a window's reprint names (\Main\Reports\...), taken from the checkout's Reports/
   * (what install-drivers.sh copies to /Main/Reports), limited to the key's value as the reprint
   * limits it, and run.
   */
  protected Row reprintReport(String reportName, FormColumn key) throws Exception {
    assertTrue(reportName, reportName.startsWith("\\Main\\Reports\\"));
    Report report = Report.load("Reports/" + reportName.substring(14));
    report.getQuery().getConnectionData().setDatabase("jdbc:firebirdsql://localhost//main/main.fdb");
    Condition condition = new Condition(key);
    condition.setExpression(key.getValue());
    report.addCondition(condition);
    Row printed = new Row(report);
    printed.generate();
    return printed;
  }

  /** Looks a document up by example: the window is cleared, the number entered, the search run. */
  protected void find(final BaseForm form, final String field, final int value) throws Exception {
    final boolean[] found = new boolean[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        form.activate();
        form.getField(field).setValue(new Integer(value));
        found[0] = form.requery();
      }
    });
    assertTrue("document " + value + " found", found[0]);
  }

  protected AbstractButton button(String tip) {
    return button(window, tip);
  }

  /** The document's line grid (DocumentForm.detailGrid). */
  protected MultiTableForm lines(BaseForm form) throws Exception {
    java.lang.reflect.Field f = DocumentForm.class.getDeclaredField("detailGrid");
    f.setAccessible(true);
    return (MultiTableForm) f.get(form);
  }
}
