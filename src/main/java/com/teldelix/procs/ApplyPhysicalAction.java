/*
 * Swing action that checks the session's access for the apply-physical-inventory feature and then
 * asks the user to confirm in an OK/Cancel dialog. Only on OK does it build and start an
 * ApplyPhysicalProcess. That process gets the connection, store number, help broker, session and
 * permission id captured by the constructor.
 */
package com.teldelix.procs;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * This action asks for confirmation and then starts applying the
 * physical inventory.
 *
 */
public class ApplyPhysicalAction
	extends AbstractAction {
	
	//data members
	protected DatabaseConnection database;
	private Query itemQuery;
	private QueryPanel2 applyQuery = null;
	private Query countQuery;
	private Table inventoryTable;
	private Table detailTable;
	private Condition itemCondition;
	private Condition locationCondition;
	private Condition dateCondition;
	int storeNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction userSession = null;
	int permissionId = 0;
	
	/**
	 * Constructs the action.
	 */
	public ApplyPhysicalAction(
		DatabaseConnection db, 
		int storeNumber, 
		HelpBroker helpBroker, 
		LicensedAction userSession,
		int permissionId) {
		
		this.database = db;
		this.storeNumber = storeNumber;
		this.permissionId = permissionId;
		this.userSession = userSession;
		this.helpBroker = helpBroker;
		
	}//end constructor
	
	/**
	 * Invoked when the actionPerformed happens. 
	 */
	public void actionPerformed(ActionEvent e) {
		// Without access the action returns at once: no message is shown and no dialog opens.
		if (!userSession.checkAccess(
				permissionId, "ApplyPhysicalInventory").getCanUse()) {
			return;
		}
	
		// The process starts only when the result is exactly OK_OPTION.
		if (JOptionPane.showConfirmDialog(
				null, 
				LABundle.getLAString(24), 
				LABundle.getLAString(25), 
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.DEFAULT_OPTION) != JOptionPane.OK_OPTION) {
			
			// Closing the dialog returns CLOSED_OPTION, so it is treated like Cancel: the choice
			// is logged and nothing starts.
			LatteOut.println("Cancel selected");
			return;
		}		

		// Each confirmed click builds and starts its own process object from the same captured
		// values.
		ApplyPhysicalProcess applyThread = 
				new ApplyPhysicalProcess(
				database, 
				storeNumber, 
				helpBroker, 
				userSession, 
				permissionId);
				
		applyThread.start();
	}
}
