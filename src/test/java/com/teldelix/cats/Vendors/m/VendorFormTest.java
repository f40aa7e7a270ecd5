package com.teldelix.cats.Vendors.m;

import static org.junit.Assert.*;

import com.qualavan.component.SortableTable2;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Vendors screen's Send E-Mail (the mail's To), Make Labels (the label driver's
 * lines, ScreenAddressLabels from /Main/drivers writing to standard output) and View receipts (its
 * window). Needs a display (xvfb-run), the database and install-drivers.sh.
 */
public class VendorFormTest extends DatabaseFixture {

  VendorForm form;
  int vendor = -(int) (System.nanoTime() % 100000000L) - 1;

  @Before
  public void open() throws Exception {
    openDatabase();
    form = new VendorForm(db, 1, null, new LicensedAction(db, -1, null, null, 0), 0, Color.yellow);
    exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY, NAME, LASTNAME, EMAIL, ADDRESS1, CITY) VALUES (?, ?, 'H69 Supply', 'Ann', 'Lee', 'h69@example.com', '1 Main St', 'Springfield')", vendor, "H69-" + tag);
    assertEquals(vendor, form.findByCode("H69-" + tag));
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    exec("DELETE FROM RECEIPTS WHERE VENDORS_ID = ?", vendor);
    exec("DELETE FROM VENDORS WHERE VENDORS_ID = ?", vendor);
    db.freeConnection2();
  }

  @Test
  public void mailGoesToTheVendorsContact() {
    assertEquals("\"Ann Lee\" <h69@example.com>", form.getTitle2());
  }

  @Test
  public void labelHasNameAndAddress() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      form.printLabels();
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString(), printed.toString().contains("H69 Supply\nAnn Lee\n1 Main St\nSpringfield\n"));
  }

  @Test
  public void exportedLabelHasTheVendorsEmail() throws Exception {
    File file = File.createTempFile("vendors", ".csv");
    form.openResults(file.getPath(), true);
    form.buildMailingLabel();
    form.finishExport();
    assertTrue(new String(Files.readAllBytes(file.toPath())).contains("h69@example.com"));
    file.delete();
  }

  @Test
  public void receiptsWindowShowsTheRows() throws Exception {
    for (int i = 1; i < 3; i++) {
      exec("INSERT INTO RECEIPTS (RECEIPTS_ID, RECEIPTNUM, STORES_ID, VENDORS_ID, RECDATE, NUMBARTS, NETTOT) VALUES (GEN_ID(RECEIPTS_GEN, 1), ?, 0, ?, CURRENT_TIMESTAMP, 1, 10)", i, vendor);
    }
    form.showReceiptsReport();
    SortableTable2 table = awaitIn(SortableTable2.class);
    assertNotNull("receipts window shown", table);
    assertEquals(2, table.getRowCount());
  }
}
