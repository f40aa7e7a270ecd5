/*
 * Swing action that checks UpdateAccounting access for menuId, then builds a GLPostProcess from
 * its stored connection, ids, help broker and config and starts it. Denied access ends the action
 * with no message, while failures in startJob surface as an error dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class UpdateAccountingAction  extends AbstractAction{
	
	  protected DatabaseConnection connection;
	  int procId = 0;
	  HelpBroker helpBroker = null;
	  LicensedAction config = null;
	  int menuId = 0;
	  
	  public UpdateAccountingAction(DatabaseConnection connection,int procId,HelpBroker helpBroker,LicensedAction config,int menuId) {
	    this.connection = connection;
	    this.procId = procId;
	    this.helpBroker = helpBroker;
	    this.menuId = menuId;
	    this.config = config;
	  }
	 
	  public void actionPerformed(ActionEvent e) {  
	    if(!config.checkAccess(menuId,"UpdateAccounting").getCanUse()){
	      return;
	    }

	    // Any exception from startJob is shown in an error dialog, so actionPerformed never throws.
	    try{
	      startJob();
	    }catch(Exception ex){ JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE); }

	  }

	  protected void startJob(){
	    // The last two constructor arguments are a literal 0 and the string LABundle.getLAString
	    // returns for 348, passed as given.
	    GLPostProcess p = new GLPostProcess(connection,this.procId,this.helpBroker,this.config,this.menuId,0,LABundle.getLAString(348));
      p.start();
	  } 

}
