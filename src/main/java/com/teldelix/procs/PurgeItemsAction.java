package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Menu action that starts a PurgeStaleProcess on its own thread when the user holds the
 * "PurgeItems" permission.
 */
public class PurgeItemsAction extends AbstractAction {
  /** This instance's database connection. */
  protected DatabaseConnection connection;
  int procType = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int userId = 0;

  /**
   * Construct a new PurgeItemsAction.
   * @param connection LatteConnection This action's database connection
   */
  public PurgeItemsAction(DatabaseConnection connection, int procType, HelpBroker helpBroker, LicensedAction config, int userId) {
    this.connection = connection;
    this.procType = procType;
    this.userId = userId;
    this.config = config;
    this.helpBroker = helpBroker;
  }

  public void actionPerformed(ActionEvent e){
    // Without access the action returns silently; the user sees no message.
    if(!config.checkAccess(userId, "PurgeItems").getCanUse()){
      return;
    }
    // Exceptions while starting the job are shown in an error dialog.
    try{
      startJob();
    }
    catch(Exception ex){ JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE); }
  }

  protected void startJob(){
    new PurgeStaleProcess(connection, procType, helpBroker, config, userId).start();
  }
}
