package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.util.ClassFinder;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Date;
import java.sql.Time;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Assume;
import org.junit.Test;

/**
 * The gift invoice driver keeps the sale's lines and, when the cashier asks for a gift
 * receipt at endPrint, prints them again. The "Screen USB" device writes to standard output.
 * Needs a display (xvfb-run) for the question.
 */
public class LatitudeGiftInvoicePrintTest {

  @Test(timeout = 30000)
  public void giftReceiptReprintsTheLines() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    AbstractPrintInvoice p = (AbstractPrintInvoice) new ClassFinder()
        .findClass("com.teldelix.drivers.LatitudeGiftInvoice").newInstance();
    p.setPort(false, 1, 9600, "Screen USB");
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    // Answers the gift receipt question with OK.
    Thread answer = new Thread() {
      public void run() {
        while (!isInterrupted()) {
          for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible()) {
              ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
            }
          }
          try { Thread.sleep(200); } catch (InterruptedException e) { return; }
        }
      }
    };
    answer.start();
    try {
      String s = "-";
      p.printHeader("ACME", "DOE", "JOHN", s, s, s, s, s, s, 1, Date.valueOf("2026-12-14"), "INV77", "1",
          "ST1", "1", "SHOP", "SC", "EMP", s, Time.valueOf("10:30:00"), s, s, s, s, s, s, s, s, s, s, s, s,
          "SALEEMP", "9", "8", s, s, s, s, s, s, s, s, 0, 0, 0, 0, Date.valueOf("2026-12-14"), s, s, s, s, s,
          s, s, s, s, s, "TITLE", "COPY");
      p.printDetail("1", "SKU1", "IC1", "WIDGET", "DEP", "M", "RED", "STY", 12.5, 12.5, 0, 12.5, s, s, s,
          s, s, s, 12.5, "M", "RED", s);
      p.printFooter(0, 12.5, "1", 12.5, 13.75, 1.25, 0, 1, 20, 6.25, "MSG1", "MSG2", "N", 0, "ADJ", 0,
          "B1", "B2", "B3", "B4", "B5", "B6", "B7", "B8");
      p.endPrint();
    } finally {
      answer.interrupt();
      System.setOut(out);
    }
    String text = printed.toString();
    assertTrue(text, text.contains("13.75"));
    assertEquals(text, 2, text.split("WIDGET", -1).length - 1);
  }
}
