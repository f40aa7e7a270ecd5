/*
 * Swing action that opens a QueryOptionsDialog on the stored connection once the licence config
 * grants ExecuteSQL for menuId.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.query.QueryOptionsDialog;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class ExecuteSqlAction  extends AbstractAction{
  com.qualavan.db.DatabaseConnection connection;
  int procId = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int menuId = 0;
  
  public ExecuteSqlAction(DatabaseConnection connection,int procId,HelpBroker helpBroker,LicensedAction config,int menuId) {
    this.connection = connection;
    this.procId = procId;
    this.menuId = menuId;
    this.config = config;
    this.helpBroker = helpBroker;
  }
 
  public void actionPerformed(ActionEvent e) {  
    // If access is denied the action returns without showing a dialog; no try/catch wraps this
    // path, so exceptions from the dialog reach the caller.
    if(!config.checkAccess(menuId,"ExecuteSQL").getCanUse()){
      return;
    }
    
    QueryOptionsDialog qod = new QueryOptionsDialog(connection);
    qod.showDialog(); 
  }

}
