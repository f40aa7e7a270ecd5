package com.teldelix.config;

import static org.junit.Assert.*;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.Field2;
import com.teldelix.DatabaseFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Configure > Store Configure (StoreConfigureAction as MainWindow builds it) saves
 * the typed store number as an Integer, which the ~18 readers parse with new Integer(...).
 * Configure > Station Configure (StationConfigAction) edits the maximum discount as a
 * number and saves the typed 10, which the sale screen reads with new Double(...).
 * Configure > File Configure (GeneralConfigAction) saves a Backups path typed and OK clicked at
 * once. The old settings are put back at the end. Needs a display (xvfb-run).
 */
public class StoreConfigureTest extends DatabaseFixture {

  Configuration old;
  JDialog dialog;

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    if (dialog != null) dialog.dispose();
    if (old != null) old.save();
    if (db != null) db.freeConnection2();
  }

  /** The text field of the setting (the dialog's field whose key is the setting's last part). */
  static JTextField field(Component c, String key) {
    if (c instanceof Field2 && key.equals(((Field2) c).getToolTip())) {
      JTextField f = find(c, JTextField.class);
      assertNotNull(key + " is not edited as text", f);
      return f;
    }
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) {
      JTextField f = field(k, key);
      if (f != null) return f;
    }
    return null;
  }

  /** Chooses the menu's action, types the text into the setting's field and presses OK (after Enter if asked). */
  void typeAndOk(final Action action, String title, String key, final String text, final boolean enter) throws Exception {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Configure"));
      }
    });
    for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(250);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) dialog = (JDialog) w;
      }
    }
    assertNotNull("no dialog " + title, dialog);
    final JTextField field = field(dialog, key);
    assertNotNull("no field " + key, field);
    final JOptionPane pane = (JOptionPane) ((javax.swing.JComponent) dialog.getContentPane()).getComponent(0);
    SwingUtilities.invokeAndWait(() -> field.requestFocusInWindow());
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        field.setText(text);
        if (enter) {
          field.postActionEvent();
          pane.setValue(new Integer(JOptionPane.OK_OPTION));
        } else button(dialog).doClick(); // OK at once, the field keeping the focus
      }
    });
    for (long end = System.currentTimeMillis() + 10000; dialog.isShowing() && System.currentTimeMillis() < end; ) Thread.sleep(100);
    SwingUtilities.invokeAndWait(new Runnable() { public void run() {} }); // the action saves after the dialog
  }

  @Test
  public void storeNumberIsSavedAsInteger() throws Exception {
    old = new StoreConfig();
    old.load();
    typeAndOk(new StoreConfigureAction(null, 8, null, new LicensedAction(db, -1, null, null, 0), 0), LABundle.getLAString(1496), "store", "2", true);
    StoreConfig saved = new StoreConfig();
    saved.load();
    assertEquals(new Integer(2), saved.getEntry("stores.store"));
    assertEquals(2, new Integer(saved.getEntry("stores.store").toString()).intValue());
  }

  @Test
  public void stationMaximumDiscountIsSavedAsNumber() throws Exception {
    old = new StationConfig(db);
    old.load();
    typeAndOk(new StationConfigAction(null, db, 8, null, new LicensedAction(db, -1, null, null, 0), 0), LABundle.getLAString(1493), "maxdisc", "10", true);
    StationConfig saved = new StationConfig(db);
    saved.load();
    assertEquals(10.0, new Double(saved.getEntry("pos.maxdisc").toString()), 0.0);
  }

  @Test
  public void backupsPathTypedAndOkIsSaved() throws Exception {
    old = new GeneralConfig();
    old.load();
    typeAndOk(new GeneralConfigAction(null, 8, null, new LicensedAction(db, -1, null, null, 0), 0), LABundle.getLAString(219), "backups", "/tmp/b" + tag + "/", false);
    GeneralConfig saved = new GeneralConfig();
    saved.load();
    assertEquals("/tmp/b" + tag + "/", saved.getEntry("folders.backups"));
  }
}
