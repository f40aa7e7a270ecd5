package com.teldelix.trans.POrders.form;

import static org.junit.Assert.*;

import com.qualavan.forms.MultiTableForm;
import com.qualavan.forms.ReportForm;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * An item added to a purchase order with a preset quantity (as the scanner
 * import and addItemByCode add it) takes that quantity, as on the sale screen.
 */
public class PurchaseOrderPresetQuantityTest extends DocsWindowFixture {

  @Test
  public void presetQuantityIsTaken() throws Exception {
    final ReportForm[] opened = new ReportForm[1];
    new StorePurchaseOrderFactory(db, 8, null, license, employee) {
      @Override
      protected ReportForm isAttached() {
        return opened[0] = super.isAttached();
      }
    }.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Purchase Orders"));
    // ReportCommand first shows a half-width frame and widens it once the form is in it.
    boolean shown = false;
    long end = System.currentTimeMillis() + 60000;
    while (!shown && System.currentTimeMillis() < end) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        // A store with no tax zone (as a fresh database's store) gets a warning (OK) while the
        // form is built.
        pressOk(w);
        shown |= opened[0] != null && w.isVisible() && w.getWidth() == Toolkit.getDefaultToolkit().getScreenSize().width;
      }
    }
    Thread.sleep(1500);
    final PurchaseOrderForm order = (PurchaseOrderForm) opened[0];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        order.addItemByCode("662" + tag, 3);
      }
    });
    java.lang.reflect.Field f = com.teldelix.trans.TransactionDocument.class.getDeclaredField("detailGrid");
    f.setAccessible(true);
    MultiTableForm lines = (MultiTableForm) f.get(order);
    Integer line = lines.getRowId(0);
    assertEquals(items[2], lines.getDatum(line, lines.findColumn("ITEMS_ID")).getInt());
    assertEquals(3, lines.getDatum(line, lines.findColumn("QUANTITY")).getInt());
  }
}
