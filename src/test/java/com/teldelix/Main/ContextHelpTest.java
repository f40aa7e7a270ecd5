package com.teldelix.Main;

import static org.junit.Assert.*;

import com.teldelix.Main.v.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * Context help. After the login every menu item carries its help id in the main
 * window's help set, each id is in Help/Map.jhm, and Help (F1) on a menu item opens the manual.
 * The frame is disposed at the end, never closed (closing calls System.exit). Needs a display.
 */
public class ContextHelpTest {

  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));

  @After
  public void dispose() {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
  }

  static void items(Component c, List<JMenuItem> out) {
    if (c instanceof JMenuItem) out.add((JMenuItem) c);
    if (c instanceof JMenu) for (Component k : ((JMenu) c).getMenuComponents()) items(k, out);
    else if (c instanceof Container) for (Component k : ((Container) c).getComponents()) items(k, out);
  }

  static Window await(String title) throws Exception {
    for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
        if (w.isShowing() && title.equals(t)) return w;
      }
    }
    return null;
  }

  @Test
  public void menuHelpOpensTheManual() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    Thread start = new Thread(new Runnable() {
      public void run() {
        Launcher.main(new String[0]);
      }
    }, "Launcher");
    start.setDaemon(true);
    start.start();
    String title = com.qualavan.security.LABundle.getLAString(27);
    assertNotNull("no login dialog", await(title));
    // The dialog may show before its buttons are added, and another window may carry its title.
    AbstractButton button = null;
    for (int i = 0; button == null && i < 40; i++, Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        if (button == null && w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) {
          button = MainWindowStartTest.find(w, AbstractButton.class, UIManager.getString("OptionPane.okButtonText", w.getLocale()));
        }
      }
    }
    final AbstractButton ok = button;
    Thread.sleep(300); // until the dialog waits for its answer
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ok.doClick();
      }
    });
    start.join(120000);
    JFrame frame = null;
    for (Frame f : Frame.getFrames()) {
      if (f instanceof JFrame && f.isShowing() && MainWindowStartTest.find(((JFrame) f).getContentPane(), MainWindow.class, null) != null) frame = (JFrame) f;
    }
    assertNotNull("no main window", frame);
    List<JMenuItem> items = new ArrayList<JMenuItem>();
    items(frame.getJMenuBar(), items);
    JMenuItem helped = null;
    for (JMenuItem item : items) {
      HelpSet set = CSH.getHelpSet(item);
      assertNotNull(item.getText() + " has no help", set);
      String id = CSH.getHelpIDString(item);
      assertTrue(id + " not in Map.jhm", set.getCombinedMap().isValidID(id, set));
      if (helped == null && item.getActionListeners().length > 0) helped = item;
    }
    // Help pressed while the item has the focus, as the item registers it
    final JMenuItem item = helped;
    final java.awt.event.ActionListener help = item.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    assertNotNull("no help key", help);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        help.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "help"));
      }
    });
    assertNotNull("no manual", await("TeldeLix Manual"));
  }
}
