package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.FormColumn;
import com.teldelix.trans.OutSlips.vc.MakeOutSlipsTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Transactions > Out Slips, opened from its menu: a scanned item's line takes the item's VAT
 * percentage (ITEMVATP) and its VAT amount. Needs a display (xvfb-run).
 */
public class OutSlipScanTest {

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
  public void scannedLineTakesTheItemsVat() throws Exception {
    app.exec("UPDATE ITEMS SET ITEMVATP = 0.2 WHERE ITEMS_ID = ?", app.item1);
    final TransactionDocument screen = (TransactionDocument) app.open(MakeOutSlipsTransaction.class);
    final double[] vat = new double[2];
    app.onScreen(() -> {
      screen.addItemByCode(app.code1(), 1);
      Integer key = screen.detailGrid.getRowId(0);
      FormColumn vatP = screen.detailGrid.findColumn("SLPITEMVATP");
      vat[0] = screen.detailGrid.getDatum(key, vatP).getDouble();
      vat[1] = screen.detailGrid.getDatum(key, screen.detailGrid.findColumn("EXTVAT")).getDouble();
    });
    assertEquals("VAT percentage", 0.2, vat[0], 0.0001);
    assertEquals("VAT of 12.50", 2.5, vat[1], 0.0001);
  }
}
