package com.qualavan.db;

import static org.junit.Assert.*;

import com.qualavan.component.DateTimeField;
import com.qualavan.util.ParameterPanel2;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * The X out prompts (XOutReportThread) ask for the start and end date-time in a
 * ParameterPanel2 of date-time parameters (type 8), whose fields keep a Timestamp; the report
 * reads them back with Parameter.getDateTime. Dates entered must come back, not null. Needs a
 * display.
 */
public class XOutDatesTest {

  static List<DateTimeField> fields(Component c, List<DateTimeField> found) {
    if (c instanceof DateTimeField) found.add((DateTimeField) c);
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) fields(k, found);
    return found;
  }

  @Test
  public void datesEnteredInTheXOutPromptsReadBack() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    final Vector parameters = new Vector();
    parameters.addElement(new Parameter("StartDateTime", "Start", 8, (Object) null));
    parameters.addElement(new Parameter("EndDateTime", "End", 8, (Object) null));
    final java.sql.Date start = java.sql.Date.valueOf("2026-03-01");
    final java.sql.Date end = java.sql.Date.valueOf("2026-03-31");
    final JFrame prompt = new JFrame();
    // Shown as X out shows it: the panel's focus request waits until it shows.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        prompt.add(new ParameterPanel2(parameters, null));
        prompt.pack();
        prompt.setVisible(true);
      }
    });
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        List<DateTimeField> dates = fields(prompt, new ArrayList<DateTimeField>());
        dates.get(0).setDate(start);
        dates.get(1).setDate(end);
        ((ParameterPanel2) prompt.getContentPane().getComponent(0)).commitValues();
        prompt.dispose();
      }
    });

    assertEquals(start.getTime(), ((Parameter) parameters.get(0)).getDateTime().getTime());
    assertEquals(end.getTime(), ((Parameter) parameters.get(1)).getDateTime().getTime());
  }

  @Test
  public void promptBuiltBeforeItShowsLeavesTheEventThreadFree() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    Vector parameters = new Vector();
    parameters.addElement(new Parameter("StartDateTime", "Start", 8, (Object) null));
    // Built off the event thread and not yet shown, as the sync runs build their date prompt.
    new ParameterPanel2(parameters, null);
    final CountDownLatch free = new CountDownLatch(1);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        free.countDown();
      }
    });
    assertTrue("event thread frozen", free.await(5, TimeUnit.SECONDS));
  }
}
