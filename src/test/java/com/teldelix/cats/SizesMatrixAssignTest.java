package com.teldelix.cats;

import static org.junit.Assert.*;

import com.qualavan.component.CatalogAssignFrame;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Items > Sizes Matrix, opened as MainWindow builds it; its toolbar
 * button that assigns sizes to the matrix shows the assign window (CatalogAssignFrame). Needs a
 * display (xvfb-run).
 */
public class SizesMatrixAssignTest extends DatabaseFixture {

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    db.freeConnection2();
  }

  @Test
  public void assignWindowOpens() throws Exception {
    new com.teldelix.cats.SizesMatrix.factory.CatalogFactory(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Sizes Matrix"));
    String tip = com.teldelix.cats.SizesMatrix.m.LABundle.getLAString(5);
    AbstractButton assign = null;
    for (long end = System.currentTimeMillis() + 60000; assign == null && System.currentTimeMillis() < end; Thread.sleep(500)) {
      for (Window w : Window.getWindows()) {
        if (assign == null && w.isShowing() && !before.contains(w)) assign = button(w, tip);
      }
    }
    assertNotNull("no assign button", assign);
    final AbstractButton pressed = assign;
    SwingUtilities.invokeLater(() -> pressed.doClick());
    boolean shown = false;
    for (long end = System.currentTimeMillis() + 20000; !shown && System.currentTimeMillis() < end; Thread.sleep(500)) {
      for (Window w : Window.getWindows()) shown |= w instanceof CatalogAssignFrame && w.isShowing();
    }
    assertTrue("the assign window shows", shown);
  }
}
