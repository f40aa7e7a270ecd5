/*
 * Starts the prepack stock quantity process in a new thread after an access check and two
 * OK/Cancel confirmations. The thread receives the connection, batch size, help broker, config and
 * company id stored by the constructor.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public class CalculatePPQtyAction extends AbstractAction {
	/** Database used by this action. */
	protected DatabaseConnection database;
	int batchSize = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
	
	
	public CalculatePPQtyAction(
		DatabaseConnection database,
		int batchSize,
		HelpBroker broker,
		LicensedAction config,
		int companyId) {
		super();
		this.database = database;
		this.batchSize = batchSize;
		this.companyId = companyId;
		this.config = config;
		this.helpBroker = broker;
	}


	public void actionPerformed(ActionEvent e) {
		if (!config.checkAccess(companyId, "CalculatePPQty").getCanUse())
		return;
		
		// Both dialogs must return OK; Cancel or closing either one returns before any thread is
		// created.
		if (JOptionPane.showConfirmDialog(null, LABundle.getLAString(467), LABundle.getLAString(468), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
			
		if (JOptionPane.showConfirmDialog(null, LABundle.getLAString(469), LABundle.getLAString(470), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		
		PrepackStockProcess thread = new PrepackStockProcess(database, batchSize, helpBroker, config, companyId);
		thread.start();
	}
}
