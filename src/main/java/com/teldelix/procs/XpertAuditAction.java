/*
 * Swing action that checks access for its stored user level and, if allowed, starts a new
 * EmptyProcessTask built from the constructor's values.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class XpertAuditAction extends AbstractAction
{
  protected  com.qualavan.db.DatabaseConnection database;
  int menuId = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int userLevel = 0;

  public XpertAuditAction(com.qualavan.db.DatabaseConnection db, int menuid, HelpBroker help, com.teldelix.config.LicensedAction cfg, int permid)
  {
    database = db;
    menuId = menuid;
    helpBroker = help;
    // permid becomes userLevel, used both by the access check in actionPerformed and as the last
    // argument of the task.
    userLevel = permid;
    config = cfg;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Nothing happens unless the "XpertAudit" check passes for userLevel. Any exception thrown
    // while launching is shown in an error dialog.
    if(!config.checkAccess(userLevel, "XpertAudit").getCanUse()) return;
    try
    {
      launch();
    }
    catch(Exception e1) { JOptionPane.showMessageDialog(null, String.valueOf(e1), "Error", JOptionPane.ERROR_MESSAGE); }
  }
  protected void launch()
  {
    // Each permitted click builds and starts a fresh task, so no task instance is reused between
    // clicks.
    new EmptyProcessTask(database, menuId, helpBroker, config, userLevel).start();
  }

}
