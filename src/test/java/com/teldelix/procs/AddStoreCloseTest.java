package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Add Store (AddStoreAction as MainWindow builds it). Closing its first
 * question with the window's close box ends the job like Cancel: no second question follows, so
 * no store is added and the program is not ended. Needs a display (xvfb-run).
 */
public class AddStoreCloseTest extends DatabaseFixture {

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    // A question left open is answered with Cancel, never just closed.
    for (Window w : Window.getWindows()) {
      JOptionPane pane = w.isShowing() && !before.contains(w) ? find(w, JOptionPane.class) : null;
      if (pane != null) SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
    }
    Thread.sleep(500);
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db != null) db.freeConnection2();
  }

  @Test
  public void closingTheFirstQuestionEndsTheJob() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final AddStoreAction add = new AddStoreAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> add.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "AddStore")));
    final JDialog first = question(null, 60000);
    assertNotNull("first question shown", first);
    SwingUtilities.invokeLater(() -> first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING)));
    JDialog second = question(first, 5000);
    if (second != null) {
      final JOptionPane pane = find(second, JOptionPane.class);
      SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
    }
    assertNull("second question after the first was closed", second);
  }

  /** A question of the job other than other, waited for up to wait ms; null when none showed. */
  JDialog question(Window other, long wait) throws Exception {
    for (long end = System.currentTimeMillis() + wait; System.currentTimeMillis() < end; Thread.sleep(200)) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w != other && w.isShowing() && !before.contains(w) && find(w, JOptionPane.class) != null) {
          return (JDialog) w;
        }
      }
    }
    return null;
  }
}
