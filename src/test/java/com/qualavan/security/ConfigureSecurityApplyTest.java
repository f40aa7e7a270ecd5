package com.qualavan.security;

import static org.junit.Assert.*;

import com.qualavan.forms.ExportForm;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.PhysicalPrePacks.factory.PhysicalPrePacksFactory;
import com.teldelix.config.LicensedAction;
import com.teldelix.sync.BackupJobTest;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Configure Security (the LicensedAction of MainWindow's menu) opens the security
 * manager; on its permissions tab a group, an object and a permission are chosen and the save
 * button applies them to XSECURITY. The permission must be saved, and opening the manager again
 * must add no row. Needs a display.
 * A group given every module, with an employee assigned to it, opens
 * Catalogs > Inventory > Physical Prepacks.
 */
public class ConfigureSecurityApplyTest extends DatabaseFixture {

  int groupId;
  String group = "SEC" + System.nanoTime() % 1000000000L;
  Window manager;

  @Before
  public void open() throws Exception {
    openDatabase();
    groupId = number("SELECT GEN_ID(GROUPS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO GROUPS (GROUPS_ID, DLM, GROUPNAME) VALUES (?, CURRENT_TIMESTAMP, ?)", groupId, group);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    if (manager != null) manager.dispose();
    exec("DELETE FROM XSECURITY WHERE COLUMNA = ?", Integer.toString(groupId));
    exec("DELETE FROM GROUPS WHERE GROUPS_ID = ?", groupId);
    db.freeConnection2();
  }

  PermissionEditorPanel editor() throws Exception {
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(300)) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && find(w, PermissionEditorPanel.class) != null) return find(w, PermissionEditorPanel.class);
      }
    }
    fail("no security manager window");
    return null;
  }

  static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  static void onScreen(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Configure Security (the licence action as MainWindow builds it) opened on the database. */
  LicensedAction configureSecurity(com.qualavan.db.DatabaseConnection on) throws Exception {
    LicensedAction security = null;
    security = new LicensedAction(on, -1, null, security, 0);
    security.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ConfigureSecurity"));
    manager = SwingUtilities.getWindowAncestor(editor());
    return security;
  }

  @Test
  public void aPermissionIsSavedAndReopeningAddsNoRow() throws Exception {
    int rows = number("SELECT COUNT(*) FROM XSECURITY");
    LicensedAction security = configureSecurity(db);
    PermissionEditorPanel editor = editor();
    final JComboBox groups = (JComboBox) field(editor, "groupCombo");
    final JList objects = (JList) field(editor, "userList");
    final AbstractButton save = (AbstractButton) field(editor, "saveButton");
    final PermissionsPanel permissions = (PermissionsPanel) field(editor, "permissionPanel");
    onScreen(new Runnable() { public void run() { groups.setSelectedItem(group); } });
    onScreen(new Runnable() { public void run() { objects.setSelectedIndex(0); } });
    onScreen(new Runnable() { public void run() { find(permissions, JCheckBox.class).doClick(); } });
    onScreen(new Runnable() { public void run() { save.doClick(); } });

    assertEquals("saved permission", 1,
        number("SELECT COUNT(*) FROM XSECURITY WHERE COLUMNA = '" + groupId + "'"));
    onScreen(new Runnable() { public void run() {
      manager.dispatchEvent(new WindowEvent(manager, WindowEvent.WINDOW_CLOSING));
      manager.dispose();
    } });
    security.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ConfigureSecurity"));
    editor();
    assertEquals("rows after opening again", rows + 1, number("SELECT COUNT(*) FROM XSECURITY"));
  }

  /**
   * Sorting the employees tab's table by its header must not leave the selection on
   * another employee, whom Remove would then unassign.
   */
  @Test
  public void sortingTheAssignedEmployeesKeepsNoStaleSelection() throws Exception {
    final PermissionTableModel model = new PermissionTableModel();
    model.setRows(new com.qualavan.util.LatteMatrix(new Object[][] {
        {1, "ADAMS", "1", group, 0}, {2, "ZED", "2", group, 0}}));
    final PermissionTable table = new PermissionTable(model);
    onScreen(() -> { table.setRowSelectionInterval(0, 0); model.setRowAccess(0, false); });
    int row = table.getSelectedRow();
    assertTrue("selected after sorting: " + (row < 0 ? null : model.getValueAt(row, 0)),
        row < 0 || "ADAMS 1".equals(model.getValueAt(row, 0)));
  }

  /**
   * On a database of its own (no other employee may be in a group meanwhile): the permissions tab
   * gives the group every module with every permission, the employees tab assigns the employee to
   * it; logged in as the employee, the menu's Physical Prepacks factory (as MainWindow builds it)
   * opens its form.
   */
  @Test
  public void physicalPrepacksOpensForAGroupWithEveryModule() throws Exception {
    final BackupJobTest own = new BackupJobTest();
    String path = own.ownDatabase();
    try {
      own.exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE) VALUES (1, 'E1', 'e1', 'Every', 'Module', 1)");
      own.exec("INSERT INTO GROUPS (GROUPS_ID, DLM, GROUPNAME) VALUES (1, CURRENT_TIMESTAMP, ?)", group);
      LicensedAction security = configureSecurity(own.db);
      PermissionEditorPanel editor = editor();
      final JComboBox groups = (JComboBox) field(editor, "groupCombo");
      final JList objects = (JList) field(editor, "userList");
      final AbstractButton save = (AbstractButton) field(editor, "saveButton");
      final AbstractButton all = (AbstractButton) field(field(editor, "permissionPanel"), "selectAllButton");
      onScreen(() -> groups.setSelectedItem(group));
      onScreen(() -> objects.setSelectionInterval(0, objects.getModel().getSize() - 1));
      onScreen(() -> all.doClick());
      onScreen(() -> save.doClick());
      AssignmentPanel assignments = find(manager, AssignmentPanel.class);
      final JList employees = (JList) field(assignments, "employeeList");
      final JList groupList = (JList) field(assignments, "groupList");
      final AbstractButton assign = (AbstractButton) field(assignments, "addButton");
      onScreen(() -> {
        employees.setSelectedValue("Every Module", false);
        groupList.setSelectedValue(group, false);
        assign.doClick();
      });
      security.setSecurityLevel(1);
      final ExportForm[] opened = new ExportForm[1];
      final boolean[] done = new boolean[1];
      new PhysicalPrePacksFactory(own.db, 8, null, security, 0) {
        @Override
        protected ExportForm createForm() {
          opened[0] = super.createForm();
          done[0] = true;
          return opened[0];
        }
      }.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "PhysicalPrePacks"));
      for (long end = System.currentTimeMillis() + 60000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(300)) {
        for (Window w : Window.getWindows()) pressOk(w);
      }
      assertNotNull("Physical Prepacks refused a group with every module", opened[0]);
    } finally {
      for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
      own.dropDatabase(path);
    }
  }
}
