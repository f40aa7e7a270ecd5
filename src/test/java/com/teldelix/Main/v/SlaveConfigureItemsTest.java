package com.teldelix.Main.v;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * Configure > Configure Slave FTP opens the slave's folder, dialer and FTP settings
 * (SlaveConfig, titled "Configure Synchronization"), and Configure Slave Synchronization the table
 * dates (TableSyncConfig, titled "Configure Slave Synchronization"). MainWindow builds the slave
 * menu in web mode only, which this window is put in without a key; the login is answered with OK.
 * Needs a display.
 */
public class SlaveConfigureItemsTest {

  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  DatabaseFixture dialogs = new DatabaseFixture();

  @After
  public void dispose() {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
  }

  static JMenuItem item(Component c, String text) {
    if (c instanceof JMenuItem && !(c instanceof JMenu) && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
    Component[] kids = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
    for (Component k : kids) {
      JMenuItem found = item(k, text);
      if (found != null) return found;
    }
    return null;
  }

  /** Waits for a new shown dialog or frame that has the title; null after a minute. */
  Window await(String title) throws Exception {
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        if (!w.isShowing() || before.contains(w)) continue;
        if (w instanceof JDialog && title.equals(((JDialog) w).getTitle())) return w;
        if (w instanceof JFrame && title.equals(((JFrame) w).getTitle())) return w;
      }
    }
    return null;
  }

  /** Clicks the menu item of the frame that has the text. */
  static void open(JFrame frame, String text) {
    final JMenuItem menuItem = item(frame.getJMenuBar(), text);
    assertNotNull("no item " + text, menuItem);
    SwingUtilities.invokeLater(() -> menuItem.doClick());
  }

  @Test
  public void eachSlaveItemOpensItsOwnDialog() throws Exception {
    Assume.assumeFalse("needs a display", java.awt.GraphicsEnvironment.isHeadless());
    Thread start = new Thread(() -> new MainWindow(new JFrame()) {
      @Override
      boolean isWebMode() {
        return true;
      }
    }, "Launcher");
    start.setDaemon(true);
    start.start();
    Window login = await(com.qualavan.security.LABundle.getLAString(27));
    assertNotNull("no login dialog", login);
    dialogs.pressOk(login);
    start.join(120000);
    JFrame frame = (JFrame) await(LABundle.getLAString(686) + LABundle.getLAString(695));
    assertNotNull("no main window", frame);

    open(frame, LABundle.getLAString(610));
    Window ftp = await(com.teldelix.config.LABundle.getLAString(1232));
    assertNotNull("Configure Slave FTP opened no folder/dialer/FTP settings", ftp);
    ftp.dispose();
    open(frame, LABundle.getLAString(612));
    assertNotNull("Configure Slave Synchronization opened no table dates",
        await(com.teldelix.config.LABundle.getLAString(1233)));
  }
}
