package com.teldelix.Main;

import static org.junit.Assert.*;

import com.qualavan.util.ParameterPanel2;
import com.teldelix.Main.v.LABundle;
import com.teldelix.Main.v.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * The program starts as a user starts it. Launcher builds MainWindow in a new JFrame;
 * the constructor shows the splash, then the login of LicensedAction.refreshLevel (a modal
 * "Login" dialog asking for employee number and password) and, once it is answered, builds the
 * menus in the frame's JMenuBar and shows the frame. The database of db/create-database.sh has
 * no employee (only the placeholder row 0), so the user just presses OK, as on a fresh install.
 * Without a licence key the station runs in simple (demo) mode. The frame is disposed at the
 * end, never closed, since closing it calls System.exit. Needs a display (xvfb-run in the CI).
 */
public class MainWindowStartTest {

  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));

  @After
  public void dispose() {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
  }

  static <T> T find(Component c, Class<T> type, String text) {
    if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
      return type.cast(c);
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        T found = find(k, type, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void startsAndBuildsTheMenus() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    Thread start = new Thread(new Runnable() {
      public void run() {
        Launcher.main(new String[0]);
      }
    }, "Launcher");
    start.setDaemon(true);
    start.start();

    // The login dialog, found by its title and its parameter panel; OK as the user presses it.
    String login = com.qualavan.security.LABundle.getLAString(27);
    JDialog dialog = null;
    long end = System.currentTimeMillis() + 120000;
    while (dialog == null && System.currentTimeMillis() < end) {
      Thread.sleep(250);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && login.equals(((JDialog) w).getTitle())
            && find(w, ParameterPanel2.class, null) != null) {
          dialog = (JDialog) w;
        }
      }
    }
    assertNotNull("no login dialog", dialog);
    final AbstractButton ok = find(dialog, AbstractButton.class,
        UIManager.getString("OptionPane.okButtonText", dialog.getLocale()));
    assertNotNull("no OK button in the login dialog", ok);
    Thread.sleep(300); // until the dialog waits for its answer
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ok.doClick();
      }
    });

    // The constructor returns once the frame is shown.
    start.join(120000);
    assertFalse("MainWindow still starting", start.isAlive());
    JFrame frame = null;
    for (Frame f : Frame.getFrames()) {
      if (f instanceof JFrame && f.isShowing()
          && find(((JFrame) f).getContentPane(), MainWindow.class, null) != null) {
        frame = (JFrame) f;
      }
    }
    assertNotNull("no main window", frame);
    assertEquals(LABundle.getLAString(686) + LABundle.getLAString(695), frame.getTitle());

    // Simple mode: File, Transactions, Catalogs, Documents, Configure, Processes, Reports, Help.
    int[] titles = { 11, 255, 29, 174, 371, 403, 615, 661 };
    JMenuBar bar = frame.getJMenuBar();
    assertNotNull("no menu bar", bar);
    assertEquals("menus", titles.length, bar.getMenuCount());
    for (int i = 0; i < titles.length; i++) {
      JMenu menu = bar.getMenu(i);
      assertEquals(LABundle.getLAString(titles[i]), menu.getText());
      assertTrue(menu.getText() + " has no items", menu.getItemCount() > 0);
    }
  }
}
