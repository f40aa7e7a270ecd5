package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Menu action that starts a VendorStockReport, with its last flag set to true, when the user holds
 * the "AutoSOPorder" permission.
 */
public class AutoSopOrderAction2 extends AbstractAction {
  /** This instance's database connection. */
  protected DatabaseConnection connection;
  int procType = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int userId = 0;

  /**
   * Construct a new AutoSopOrderAction2.
   * @param connection LatteConnection This action's database connection
   */
  public AutoSopOrderAction2(DatabaseConnection connection, int procType, HelpBroker helpBroker, LicensedAction config, int userId) {
    this.connection = connection;
    this.procType = procType;
    this.userId = userId;
    this.config = config;
    this.helpBroker = helpBroker;
  }

  public void actionPerformed(ActionEvent e){
    // Denied access returns without showing any message.
    if(!config.checkAccess(userId, "AutoSOPorder").getCanUse()){
      return;
    }
    // Exceptions while starting the report are shown in an error dialog.
    try{
      startJob();
    }
    catch(Exception ex){ JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE); }
  }

  protected void startJob(){
    new VendorStockReport(connection, procType, helpBroker, config, userId, true).start();
  }
}
