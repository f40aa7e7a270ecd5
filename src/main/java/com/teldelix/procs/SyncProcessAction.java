package com.teldelix.procs;

import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * "Check System" menu action, offered when synchronization is on: checks that the folders named
 * in the synchronization configuration exist and tells the user which ones are missing.
 */
public class SyncProcessAction extends AbstractAction
{
  protected com.qualavan.db.DatabaseConnection database;
  int menuId = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int userLevel = 0;

  /** The SyncConfig folders a synchronization run reads from or writes to. */
  static final String[] FOLDER_KEYS = {"directories.filesin", "directories.filesout"};

  public SyncProcessAction(com.qualavan.db.DatabaseConnection db, int menuid, HelpBroker help, LicensedAction cfg, int permid)
  {
    database = db;
    menuId = menuid;
    helpBroker = help;
    userLevel = permid;
    config = cfg;
  }

  public void actionPerformed(ActionEvent e)
  {
    if(!config.checkAccess(userLevel, "DoCout").getCanUse()) return;
    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    StringBuffer missing = new StringBuffer();
    for (int i = 0; i < FOLDER_KEYS.length; i++) {
      Object dir = syncConfig.getEntry(FOLDER_KEYS[i]);
      if (dir == null || !new File(dir.toString()).isDirectory()) {
        missing.append("\n").append(FOLDER_KEYS[i]).append(" = ").append(dir);
      }
    }
    if (missing.length() == 0) {
      JOptionPane.showMessageDialog(null, "Check System: OK", "Check System", JOptionPane.INFORMATION_MESSAGE);
    } else {
      JOptionPane.showMessageDialog(null, "Check System: missing folders" + missing, "Check System", JOptionPane.WARNING_MESSAGE);
    }
  }
}
