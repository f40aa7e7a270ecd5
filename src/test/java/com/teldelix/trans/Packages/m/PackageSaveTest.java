package com.teldelix.trans.Packages.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.trans.Packages.vc.PackagesFormFactory;
import com.teldelix.trans.TransactionScreenFixture;

import java.awt.Window;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Packages on the demo (the menus' level 8, no key; the demo saves packages
 * up to id 500). A package of two lines put in by SQL is read back whole by See All Records, a
 * third line typed by its code is priced, Save Changes saves it with its totals and the program
 * keeps running, and Delete Record deletes the package with its lines.
 */
public class PackageSaveTest {

  TransactionScreenFixture app;
  PackageTransaction form;
  int id;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    id = app.number("SELECT COALESCE(MAX(PACKAGES_ID), 0) + 1 FROM PACKAGES WHERE PACKAGES_ID < 500");
    app.exec("INSERT INTO PACKAGES (PACKAGES_ID, STORES_ID, ORG_ID, DISCREASONS_ID, PACKAGE, PACKAGESTYPES_ID, PRICELISTS_ID, NUMBARTS, SUBTOT, NOTES, PACKTOT, NETTOT, NETEXEMPT, NETTAXED, VAT) VALUES (?, 1, ?, 0, ?, 1, 0, 2, 19.5, '', 19.5, 19.5, 0, 19.5, 0)", id, id, "PK" + app.tag);
    int[] items = {app.item1, app.item2};
    String[] codes = {app.code1(), app.code2()};
    for (int k = 0; k < 2; k++) {
      double price = app.amount("SELECT ITEMPRICE FROM ITEMS WHERE ITEMS_ID = ?", items[k]);
      app.exec("INSERT INTO PACKDET (PACKAGES_ID, STORES_ID, PRICELISTS_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY, LISTPRICE, ITMCOST, ITEMDISC, DISCREASONS_ID, PROMOTIONS_ID, ITEMDISCAMT, TAXES_ID, ITEMVATP, EXTVAT, NETPRICE, EXTPRICE, GLOBNETPRICE, GLOBEXTPRICE, GLOBEXTVAT) VALUES (?, 1, 0, ?, ?, ?, 1, ?, 0, 0, 0, 0, 0, 0, 0, 0, ?, ?, ?, ?, 0)",
          id, k + 1, codes[k], items[k], price, price, price, price, price);
    }
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    // Ends the screen as F2 does: it commits and lets go of its connection and its row locks.
    if (form != null) app.onScreen(() -> form.onAction2(null));
    app.exec("DELETE FROM PACKDET WHERE PACKAGES_ID = ?", id);
    app.exec("DELETE FROM PACKAGES WHERE PACKAGE = ?", "PK" + app.tag);
    app.close();
  }

  @Test
  public void packageIsReadTypedSavedAndDeleted() throws Exception {
    form = (PackageTransaction) app.open(PackagesFormFactory.class);
    press(19);
    Thread.sleep(3000);
    assertEquals("package read back", id, form.getField("PACKAGES_ID").getInt());
    assertEquals("both lines read back", 2, form.getField("NUMBARTS").getInt());
    assertTrue("a line typed by its code", app.typeInCell(2, "SCAN", app.code1()));
    assertEquals("the typed line is added; messages " + app.messages, 3, form.getField("NUMBARTS").getInt());
    press(77);
    assertEquals("saved with its three lines; messages " + app.messages, 3,
        app.awaitCount(3, "SELECT NUMBARTS FROM PACKAGES WHERE PACKAGES_ID = ?", id));
    assertEquals(3, app.number("SELECT COUNT(*) FROM PACKDET WHERE PACKAGES_ID = ?", id));
    assertEquals("2 x 12.50 + 7.00", 32.0, app.amount("SELECT SUBTOT FROM PACKAGES WHERE PACKAGES_ID = ?", id), 0.001);
    press(24);
    assertEquals("deleted", 0, app.awaitCount(0, "SELECT COUNT(*) FROM PACKAGES WHERE PACKAGES_ID = ?", id));
    assertEquals("lines deleted", 0, app.number("SELECT COUNT(*) FROM PACKDET WHERE PACKAGES_ID = ?", id));
  }

  /** Presses the screen's toolbar button with this tool tip (RecordForm's labels). */
  void press(int tip) throws Exception {
    for (Window w : Window.getWindows()) {
      final AbstractButton b = w.isVisible() && !app.before.contains(w)
          ? DatabaseFixture.button(w, com.qualavan.forms.LABundle.getLAString(tip)) : null;
      if (b != null) {
        app.onScreen(() -> b.doClick());
        return;
      }
    }
    fail("no button " + tip);
  }
}
