package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportCommand;
import com.qualavan.gridPlus.header.GridPanel;
import com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction;
import com.teldelix.trans.Counts.vc.CountsTransaction;
import com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory;
import com.teldelix.trans.Receipts.vc.ReceiptTransaction;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Matrix, pressed on Receipts, Purchase Orders, Adjustments and Counts opened
 * from their menus with a line of item 1, opens the line's style matrix (answered with OK). The
 * four screens are opened first (a screen opened after a matrix in the same JVM did not show in
 * the fixture's time). Needs a display (xvfb-run).
 */
public class ScreenMatrixButtonTest {

  TransactionScreenFixture app;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
  }

  @After
  public void close() throws Exception {
    if (app != null) app.close();
  }

  @Test
  public void matrixOpensOnVendorAndStockScreens() throws Exception {
    String title = LABundle.getLAString(145);
    java.util.List<Class<? extends ReportCommand>> launchers = java.util.Arrays.asList(ReceiptTransaction.class,
        StorePurchaseOrderFactory.class, MakeAdjustTransaction.class, CountsTransaction.class);
    java.util.List<java.awt.Window> windows = new java.util.ArrayList<java.awt.Window>();
    for (Class<? extends ReportCommand> launcher : launchers) {
      ScreenButtonsTest.openWithLine(app, launcher);
      windows.add(app.window);
    }
    for (int k = 0; k < windows.size(); k++) {
      app.messages.clear();
      app.window = windows.get(k);
      app.press("Matrix");
      for (long end = System.currentTimeMillis() + 10000; app.messages.isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(300);
      assertTrue(launchers.get(k).getSimpleName() + " matrix; messages " + app.messages, app.messages.toString().contains(title + ":"));
      Thread.sleep(1000);
    }
  }

  /** A quantity typed in Receipts' Matrix window and OK pressed at once makes a line. */
  @Test
  public void quantityTypedInTheMatrixIsTaken() throws Exception {
    app.exec("INSERT INTO SIZES (SIZES_ID, CODE, SSIZE) VALUES (GEN_ID(SIZES_GEN, 1), ?, ?)", "Q" + app.tag, "Q" + app.tag);
    int item = app.item("80", 9.0, 4.0, app.number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + app.tag),
        app.number("SELECT SIZES_ID FROM SIZES WHERE SSIZE = ?", "Q" + app.tag));
    TransactionDocument screen = ScreenButtonsTest.openWithLine(app, ReceiptTransaction.class);
    app.answering = false;
    app.press("Matrix");
    GridPanel matrix = app.awaitIn(GridPanel.class);
    com.teldelix.cats.SizeRunQuantitiesTest.type(new java.awt.Robot(), matrix.getTable(), 1, 3);
    app.onScreen(() -> TransactionScreenFixture.find(SwingUtilities.getWindowAncestor(matrix), AbstractButton.class, "OK").doClick());
    Thread.sleep(1000);
    int[] quantity = { 0 };
    app.onScreen(() -> {
      for (int row = 0; row < screen.detailGrid.getRowCountMinusOne(); row++) {
        Integer key = screen.detailGrid.getRowId(row);
        if (screen.detailGrid.getDatum(key, screen.itemIdColumn).getInt() == item)
          quantity[0] = screen.detailGrid.getDatum(key, screen.quantityColumn).getInt();
      }
    });
    app.exec("DELETE FROM PRICES WHERE ITEMS_ID = ?", item);
    assertEquals(3, quantity[0]);
  }
}
