package com.teldelix.config;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Issue 17.2: Configure > Store Configure (StoreConfigureAction as MainWindow builds it) saves
 * the typed store number as an Integer, which the ~18 readers parse with new Integer(...). The
 * old number is put back at the end. Needs a display (xvfb-run).
 */
public class StoreConfigureTest {

  static JTextField field(Component c) {
    if (c instanceof JTextField) return (JTextField) c;
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) {
      JTextField f = field(k);
      if (f != null) return f;
    }
    return null;
  }

  @Test
  public void storeNumberIsSavedAsInteger() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    StoreConfig old = new StoreConfig();
    old.load();
    DatabaseConnection db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    final StoreConfigureAction action = new StoreConfigureAction(null, 8, null, new LicensedAction(db, -1, null, null, 0), 0);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Store"));
      }
    });
    JDialog dialog = null;
    for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(250);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && LABundle.getLAString(1496).equals(((JDialog) w).getTitle())) dialog = (JDialog) w;
      }
    }
    assertNotNull("no store dialog", dialog);
    try {
      final JTextField number = field(dialog);
      final JOptionPane pane = (JOptionPane) ((javax.swing.JComponent) dialog.getContentPane()).getComponent(0);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          number.setText("2");
          number.postActionEvent();
          pane.setValue(new Integer(JOptionPane.OK_OPTION));
        }
      });
      for (long end = System.currentTimeMillis() + 10000; dialog.isShowing() && System.currentTimeMillis() < end; ) Thread.sleep(100);
      SwingUtilities.invokeAndWait(new Runnable() { public void run() {} }); // the action saves after the dialog
      StoreConfig saved = new StoreConfig();
      saved.load();
      assertEquals(new Integer(2), saved.getEntry("stores.store"));
      assertEquals(2, new Integer(saved.getEntry("stores.store").toString()).intValue());
    } finally {
      dialog.dispose();
      old.save();
      db.freeConnection2();
    }
  }
}
