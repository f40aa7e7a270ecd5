package com.qualavan.security;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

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
 * Issue 13: Configure Security (the LicensedAction of MainWindow's menu) opens the security
 * manager; on its permissions tab a group, an object and a permission are chosen and the save
 * button applies them to XSECURITY. The permission must be saved, and opening the manager again
 * must add no row. Needs a display.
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

  @Test
  public void aPermissionIsSavedAndReopeningAddsNoRow() throws Exception {
    LicensedAction security = null;
    security = new LicensedAction(db, -1, null, security, 0);
    int rows = number("SELECT COUNT(*) FROM XSECURITY");
    security.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ConfigureSecurity"));
    PermissionEditorPanel editor = editor();
    manager = SwingUtilities.getWindowAncestor(editor);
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
}
