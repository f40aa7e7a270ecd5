package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.ReportCommand;
import com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction;
import com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory;
import com.teldelix.trans.Receipts.vc.ReceiptTransaction;
import com.teldelix.trans.SaleOrder.vc.LayAwayTransaction;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The toolbar buttons of the transaction screens, pressed on a screen opened from its
 * menu with a line of item 1 (ScreenMatrixButtonTest has the Matrix button). Quantity on
 * Adjustments and Item Disc. on Lay Away select the line's quantity and discount; the vendor
 * button on Receipts and Purchase Orders moves the focus to the vendor. Needs a display
 * (xvfb-run).
 */
public class ScreenButtonsTest {

  TransactionScreenFixture app;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
  }

  @After
  public void close() throws Exception {
    if (app != null) app.close();
  }

  TransactionDocument openWithLine(Class<? extends ReportCommand> launcher) throws Exception {
    return openWithLine(app, launcher);
  }

  /** Opens the screen from its menu, adds a line of item 1 and selects the line's first cell. */
  static TransactionDocument openWithLine(final TransactionScreenFixture app, Class<? extends ReportCommand> launcher) throws Exception {
    final TransactionDocument screen = (TransactionDocument) app.open(launcher);
    app.onScreen(() -> {
      screen.addItemByCode(app.code1(), 1);
      TransactionScreenFixture.find(app.window, JTable.class, null).changeSelection(0, 0, false, false);
    });
    app.messages.clear();
    return screen;
  }

  String selectedColumn() throws Exception {
    final String[] name = new String[1];
    app.onScreen(() -> {
      JTable grid = TransactionScreenFixture.find(app.window, JTable.class, null);
      Object id = grid.getColumnModel().getColumn(grid.getSelectedColumn()).getIdentifier();
      name[0] = ((FormColumn) id).getName();
    });
    return name[0];
  }

  @Test
  public void quantitySelectsTheQuantityOnAdjustments() throws Exception {
    openWithLine(MakeAdjustTransaction.class);
    app.press("Quantity");
    Thread.sleep(1500);
    assertEquals("QUANTITY", selectedColumn());
  }

  @Test
  public void itemDiscountSelectsTheLineDiscountOnLayAway() throws Exception {
    openWithLine(LayAwayTransaction.class);
    app.press("Item Disc.");
    Thread.sleep(1500);
    assertEquals("ITEMDISC", selectedColumn());
  }

  @Test
  public void vendorButtonFocusesTheVendor() throws Exception {
    for (Class<? extends ReportCommand> launcher : java.util.Arrays.asList(ReceiptTransaction.class, StorePurchaseOrderFactory.class)) {
      final TransactionDocument screen = openWithLine(launcher);
      java.lang.reflect.Field block = screen.getClass().getDeclaredField(launcher == ReceiptTransaction.class ? "vendorsForm" : "vendorsTable");
      block.setAccessible(true);
      Component vendor = ((FormBlock) block.get(screen)).findColumn("VENDORS_ID").getComponent();
      app.onScreen(() -> TransactionScreenFixture.find(app.window, JTable.class, null).requestFocus());
      Thread.sleep(500);
      app.press("Customer");
      Thread.sleep(1500);
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      assertTrue(launcher.getSimpleName() + " focus on " + owner, owner == vendor || SwingUtilities.isDescendingFrom(owner, vendor));
    }
  }
}
