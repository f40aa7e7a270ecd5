package com.teldelix.procs;

import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * "Test System" menu action: tests that the database connection answers and that every table
 * whose id generator the program keeps (PurgeTables.tableNames) exists, listing the missing ones.
 */
public class ImageProcessAction extends AbstractAction
{
  protected com.qualavan.db.DatabaseConnection database;
  int menuId = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int userLevel = 0;

  public ImageProcessAction(com.qualavan.db.DatabaseConnection db, int menuid, HelpBroker help, LicensedAction cfg, int permid)
  {
    database = db;
    menuId = menuid;
    helpBroker = help;
    userLevel = permid;
    config = cfg;
  }

  public void actionPerformed(ActionEvent e)
  {
    if(!config.checkAccess(userLevel, "TestSystem").getCanUse()) return;
    if (!database.isConnectionValid()) {
      JOptionPane.showMessageDialog(null, "Test System: the database connection is not valid", "Test System", JOptionPane.ERROR_MESSAGE);
      return;
    }
    StringBuffer missing = new StringBuffer();
    for (int i = 0; i < PurgeTables.tableNames.length; i++) {
      if (!database.tableExists(PurgeTables.tableNames[i])) {
        missing.append(" ").append(PurgeTables.tableNames[i]);
      }
    }
    if (missing.length() == 0) {
      JOptionPane.showMessageDialog(null, "Test System: OK", "Test System", JOptionPane.INFORMATION_MESSAGE);
    } else {
      JOptionPane.showMessageDialog(null, "Test System: missing tables:" + missing, "Test System", JOptionPane.WARNING_MESSAGE);
    }
  }
}
