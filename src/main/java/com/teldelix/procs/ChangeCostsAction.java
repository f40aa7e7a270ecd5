/*
 * Swing action that checks access for its stored user level and, if allowed, starts a new
 * RecalcItemCostTask built from the constructor's values.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ChangeCostsAction extends AbstractAction
{
  protected  com.qualavan.db.DatabaseConnection database;
  int menuId = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int userLevel = 0;

  public ChangeCostsAction(com.qualavan.db.DatabaseConnection db, int menuid, HelpBroker help, com.teldelix.config.LicensedAction cfg, int permid)
  {
    database = db;
    menuId = menuid;
    // permid becomes userLevel, which is both the level passed to checkAccess and the last
    // argument given to the task.
    userLevel = permid;
    helpBroker = help;
    config = cfg;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Nothing happens unless the "ChangeCosts" check passes for userLevel. Exceptions from launch
    // are shown in an error dialog.
    if(!config.checkAccess(userLevel, "ChangeCosts").getCanUse()) return;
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
    new RecalcItemCostTask(database, menuId, helpBroker, config, userLevel).start();
  }

}
