package com.teldelix.config;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Configure > Accounting > General Ledger Configure (GLConfigAction as MainWindow
 * builds it) opens the GL settings and OK saves them to the database. The old settings are put
 * back at the end. Needs a display (xvfb-run) and the database.
 */
public class GLConfigureTest {

  @Test
  public void glSettingsAreSaved() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    DatabaseConnection db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    GLConfig old = new GLConfig(db);
    old.load();
    final GLConfigAction action = new GLConfigAction(db, null, 8, null, new LicensedAction(db, -1, null, null, 0), 0);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "GL"));
      }
    });
    JDialog dialog = null;
    for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(250);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && LABundle.getLAString(454).equals(((JDialog) w).getTitle())) dialog = (JDialog) w;
      }
    }
    assertNotNull("no GL settings dialog", dialog);
    try {
      // The wizard's content is the option pane's message; OK sets its value and closes it.
      final JOptionPane pane = (JOptionPane) ((javax.swing.JComponent) dialog.getContentPane()).getComponent(0);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          pane.setValue(new Integer(JOptionPane.OK_OPTION));
        }
      });
      for (long end = System.currentTimeMillis() + 10000; dialog.isShowing() && System.currentTimeMillis() < end; ) Thread.sleep(100);
      SwingUtilities.invokeAndWait(new Runnable() { public void run() {} }); // the action saves after the dialog
      assertEquals("saved today", 1, count(db, "SELECT COUNT(*) FROM CONFIG_TABLE WHERE CONFIG_NAME = ? AND DLM = CURRENT_DATE", GLConfig.class.getName()));
      GLConfig saved = new GLConfig(db);
      saved.load();
      assertEquals(old.getEntry("glaccounts.lentoplevel"), saved.getEntry("glaccounts.lentoplevel"));
    } finally {
      dialog.dispose();
      old.save();
      db.freeConnection2();
    }
  }

  static int count(DatabaseConnection db, String sql, String value) throws Exception {
    java.sql.PreparedStatement st = db.prepareStatement(sql);
    st.setString(1, value);
    java.sql.ResultSet rs = st.executeQuery();
    rs.next();
    int n = rs.getInt(1);
    st.close();
    return n;
  }
}
