package com.teldelix.docs.Invoices.m;

import static org.junit.Assert.*;

import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.LABundle;
import com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Documents > Invoices, a found invoice's line 1 selected, "Show matrix view" opens the
 * stock grid of the line's style, titled with its style (it threw a NullPointerException: the
 * form mapped no colorCodeColumn).
 */
public class InvoiceMatrixViewTest extends DocsWindowFixture {

  @Test
  public void matrixViewOpensTheLinesStyle() throws Exception {
    int id = invoice();
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, 1, 4, 0, 0, 0)", items[1]);
    try {
      InvoiceForm form = (InvoiceForm) open(new InvoiceDocumentFactory(db, 8, null, license, employee));
      find(form, "INVOICENUM", number);
      SwingUtilities.invokeAndWait(() -> {
        find(window, JTable.class).changeSelection(0, 0, false, false);
        button(LABundle.getLAString(3)).doClick(); // Show matrix view
      });
      GridFrame grid = null;
      for (int i = 0; i < 40 && grid == null; i++) {
        Thread.sleep(500);
        for (Window w : Window.getWindows()) {
          if (w instanceof GridFrame && w.isVisible()) grid = (GridFrame) w;
        }
      }
      assertNotNull("stock grid opened", grid);
      assertEquals("DS" + tag, find(find(grid, TitledLabelPanel.class), JLabel.class).getText());
    } finally {
      exec("DELETE FROM STOCK WHERE ITEMS_ID = ?", items[1]);
      dropInvoice(id);
    }
  }
}
