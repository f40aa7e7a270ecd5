package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.util.Value;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Processes > Check System (SyncProcessAction as MainWindow builds it) reports OK
 * when the sync folders exist; the boolean directories.comp is no folder. It runs for
 * an employee whose security group holds the item's right (DoCout, Processes: Check System). The
 * folder settings are put back at the end. Needs a display (xvfb-run) and the database.
 */
public class CheckSystemTest extends DatabaseFixture {

  @Test
  public void completeSetupIsClean() throws Exception {
    openDatabase();
    int group = number("SELECT GEN_ID(GROUPS_GEN, 1) FROM RDB$DATABASE");
    int employee = number("SELECT GEN_ID(EMPLOYEES_GEN, 1) FROM RDB$DATABASE");
    int right = number("SELECT GEN_ID(XSECURITY_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO GROUPS (GROUPS_ID, GROUPNAME) VALUES (?, ?)", group, "CS" + tag);
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, NAME, LASTNAME, EMPACTIVE, EMPPASSWORD1, EMPPASSWORD2) VALUES (?, ?, 'Check', ?, 1, ?, ?)",
        employee, "CS" + tag, tag, Value.encode(employee + "@Check%" + tag), Value.encode(employee + "@" + group + "%" + employee));
    exec("INSERT INTO XSECURITY (XSECURITY_ID, COLUMNA, COLUMNB, COLUMNC) VALUES (?, ?, 'DoCout', ?)",
        right, "" + group, Value.encode(right + "@" + group + "@DoCout@0@1"));
    SyncConfig config = new SyncConfig();
    config.load();
    Object in = config.getEntry("directories.filesin"), out = config.getEntry("directories.filesout");
    config.setEntry("directories.filesin", Files.createTempDirectory("in").toString());
    config.setEntry("directories.filesout", Files.createTempDirectory("out").toString());
    config.save();
    try {
      final SyncProcessAction action = new SyncProcessAction(db, 8, null, new LicensedAction(db, -1, null, null, employee), 0);
      SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Check")));
      JOptionPane message = awaitIn(JOptionPane.class);
      assertNotNull("no Check System message", message);
      assertEquals("Check System: OK", message.getMessage());
    } finally {
      for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
      config.setEntry("directories.filesin", in);
      config.setEntry("directories.filesout", out);
      config.save();
      exec("DELETE FROM XSECURITY WHERE XSECURITY_ID = ?", right);
      exec("DELETE FROM EMPLOYEES WHERE EMPLOYEES_ID = ?", employee);
      exec("DELETE FROM GROUPS WHERE GROUPS_ID = ?", group);
      db.freeConnection2();
    }
  }
}
