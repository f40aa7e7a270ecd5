package com.teldelix.docs.Invoices.m;

import static org.junit.Assert.*;

import com.qualavan.forms.LABundle;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Documents > Invoices, Clear Form, Tab three times from Sales Person: the
 * focus moves on or stays, and the window still answers (the line grid's Tab found no editable
 * cell from no selected column and looped for good).
 */
public class InvoiceTabTest extends DocsWindowFixture {

  @Test
  public void tabFromSalesPersonDoesNotHang() throws Exception {
    int id = invoice();
    try {
      InvoiceForm form = (InvoiceForm) open(new InvoiceDocumentFactory(db, 8, null, license, employee));
      SwingUtilities.invokeAndWait(() -> button(LABundle.getLAString(15)).doClick()); // Clear Form
      Component salesPerson = record.findFieldComponent(form.getField("SALEEMPLOYEES_ID"));
      Point at = salesPerson.getLocationOnScreen();
      Robot robot = new Robot();
      robot.setAutoDelay(50);
      robot.mouseMove(at.x + 10, at.y + salesPerson.getHeight() / 2);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      for (int i = 0; i < 3; i++) {
        robot.keyPress(KeyEvent.VK_TAB);
        robot.keyRelease(KeyEvent.VK_TAB);
        Thread.sleep(300);
      }
      CountDownLatch answered = new CountDownLatch(1);
      SwingUtilities.invokeLater(answered::countDown);
      assertTrue("the window answers after Tab", answered.await(10, TimeUnit.SECONDS));
    } finally {
      dropInvoice(id);
    }
  }
}
