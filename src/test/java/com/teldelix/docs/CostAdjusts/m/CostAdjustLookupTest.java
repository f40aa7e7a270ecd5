package com.teldelix.docs.CostAdjusts.m;

import static org.junit.Assert.*;

import com.qualavan.forms.BaseForm;
import com.qualavan.forms.gui.TextAreaField;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.CostAdjusts.catalog.CostAdjustCatalog;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Documents > Cost Adjustments' Lookup by Example finds the shown document with
 * nothing typed and a document by the Notes typed after Clear Form, and says "Cannot find match"
 * for Notes no document has.
 */
public class CostAdjustLookupTest extends DocsWindowFixture {

  @Test
  public void lookupFindsDocument() throws Exception {
    exec("INSERT INTO COSTADJUSTS (COSTADJUSTS_ID, COSTADJUSTNUM, STORES_ID, STATION, CSTADATE, EMPLOYEES_ID, COSTADJUSTTYPES_ID, COSTADJNOTES, NUMBARTS, OLDTOTAL, NEWTOTAL, CHANGETOTAL) VALUES (GEN_ID(COSTADJUSTS_GEN, 1), ?, 1, 1, CURRENT_DATE, ?, 1, ?, 0, 0, 0, 0)", number, employee, "CA" + tag);
    try {
      BaseForm form = open(new CostAdjustCatalog(db, 8, null, license, employee));
      assertTrue("nothing typed", lookup(null));
      assertTrue("by notes", lookup("CA" + tag));
      assertEquals(number, form.getField("COSTADJUSTNUM").getInt());
      assertFalse("missing notes", lookup("CX" + tag));
    } finally {
      exec("DELETE FROM COSTADJUSTS WHERE COSTADJNOTES = ?", "CA" + tag);
    }
  }

  /** Clear Form and the Notes typed (when given), then Lookup; false when "Cannot find match" showed. */
  private boolean lookup(final String notes) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        if (notes == null) return;
        button("Clear Form <AltDel>").doClick();
        find(window, TextAreaField.class).setText(notes);
      }
    });
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        button("Lookup by Example <AltHome>").doClick();
      }
    });
    Thread.sleep(2000);
    boolean missed = false;
    for (Window w : Window.getWindows()) missed |= pressOk(w);
    return !missed;
  }
}
