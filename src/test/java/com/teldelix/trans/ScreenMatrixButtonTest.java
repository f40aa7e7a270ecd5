package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportCommand;
import com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction;
import com.teldelix.trans.Counts.vc.CountsTransaction;
import com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory;
import com.teldelix.trans.Receipts.vc.ReceiptTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Issue 53, point 1: Matrix, pressed on Receipts, Purchase Orders, Adjustments and Counts opened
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
}
