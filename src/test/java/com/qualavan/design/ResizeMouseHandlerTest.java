package com.qualavan.design;

import static org.junit.Assert.*;

import com.qualavan.design.model.PText;
import com.qualavan.design.view.FrameView;
import com.qualavan.report.ReportFrame;
import com.qualavan.report.model.Report;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * In the report designer (ReportFrame as ReportDesignAction opens it) a text element
 * dragged by its bottom-right handle, then by its selection overlay, keeps the new size and place
 * in its model. Needs a display (xvfb-run).
 */
public class ResizeMouseHandlerTest {

  static <T> T find(Component c, Class<T> type, Object model, int handle) {
    if (type.isInstance(c) && (model == null || c instanceof FrameView && ((FrameView) c).getModel() == model)
        && (handle == 0 || c instanceof ResizeHandle && ((ResizeHandle) c).getHandleType() == handle)) return type.cast(c);
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) {
      T t = find(k, type, model, handle);
      if (t != null) return t;
    }
    return null;
  }

  /** Sends one mouse event to c at a point of c's window, each on its own turn of the event queue. */
  static void fire(final Component c, final int id, final Point root) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        Point p = SwingUtilities.convertPoint(null, root, c);
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  static void drag(Component c, int dx, int dy) throws Exception {
    Point p = SwingUtilities.convertPoint(c, c.getWidth() / 2, c.getHeight() / 2, null);
    fire(c, MouseEvent.MOUSE_PRESSED, p);
    fire(c, MouseEvent.MOUSE_DRAGGED, new Point(p.x + dx / 2, p.y + dy / 2));
    fire(c, MouseEvent.MOUSE_DRAGGED, new Point(p.x + dx, p.y + dy));
    fire(c, MouseEvent.MOUSE_RELEASED, new Point(p.x + dx, p.y + dy));
  }

  @Test
  public void resizedAndMovedElementKeepsItsBounds() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    final PText text = new PText("Brand");
    text.setBounds(20, 20, 100, 16);
    final ReportFrame[] frame = new ReportFrame[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame[0] = new ReportFrame(false, true, null);
      }
    });
    final ReportFrame f = frame[0];
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          Report report = new Report();
          report.getReportFooter().setSize(report.getReportFooter().getWidth(), 120);
          report.getReportFooter().add(text);
          f.setReport(report);
          f.setBounds(50, 50, 700, 500);
          f.setVisible(true);
          f.getEditor().selectView(find(f, FrameView.class, text, 0));
        }
      });
      drag(find(f, ResizeHandle.class, null, ResizeHandle.HANDLE_SE), 40, 10);
      assertEquals("resized", new Rectangle(20, 20, 140, 26), text.getBounds());
      drag(find(f, SelectionOverlay.class, null, 0), 30, 12);
      assertEquals("moved", new Rectangle(50, 32, 140, 26), text.getBounds());
    } finally {
      f.dispose();
    }
  }
}
