package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Issue 17.10: Processes > Check System (SyncProcessAction as MainWindow builds it) reports OK
 * when the sync folders exist; the boolean directories.comp is no folder. The folder settings are
 * put back at the end. Needs a display (xvfb-run) and the database.
 */
public class CheckSystemTest {

  @Test
  public void completeSetupIsClean() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    DatabaseConnection db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    SyncConfig config = new SyncConfig();
    config.load();
    Object in = config.getEntry("directories.filesin"), out = config.getEntry("directories.filesout");
    config.setEntry("directories.filesin", Files.createTempDirectory("in").toString());
    config.setEntry("directories.filesout", Files.createTempDirectory("out").toString());
    config.save();
    JDialog dialog = null;
    try {
      final SyncProcessAction action = new SyncProcessAction(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0);
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Check"));
        }
      });
      for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
        Thread.sleep(250);
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isShowing() && "Check System".equals(((JDialog) w).getTitle())) dialog = (JDialog) w;
        }
      }
      assertNotNull("no Check System message", dialog);
      assertEquals("Check System: OK", ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
    } finally {
      if (dialog != null) dialog.dispose();
      config.setEntry("directories.filesin", in);
      config.setEntry("directories.filesout", out);
      config.save();
      db.freeConnection2();
    }
  }
}
