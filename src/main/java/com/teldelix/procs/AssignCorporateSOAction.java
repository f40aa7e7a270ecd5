/*
 * Action that, when a license key is attached and the user may use AssignCorporateSOs for procId,
 * starts a CorpSaleOrderAssigner. The assigner is built from the stored connection, option, help
 * broker and license settings. Exceptions from runAssign, including any thrown by the access
 * check, are shown in an error dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class AssignCorporateSOAction extends AbstractAction {
	
	protected DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	public AssignCorporateSOAction(DatabaseConnection connection, int option, HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.helpBroker = helpBroker;
		this.procId = procId;
		this.config = config;
	}

	public void actionPerformed(ActionEvent e) {

	    if (!config.isKeyAttached()) {
	       return;
	    }

		try {
			runAssign();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void runAssign() {

		// Without the right, the method returns and starts nothing.
		if (!config.checkAccess(procId,"AssignCorporateSOs").getCanUse()) {
			return;
		}

		// The trailing false is passed to the assigner as it stands.
		CorpSaleOrderAssigner x = new CorpSaleOrderAssigner(connection, option, helpBroker, config, procId, false);
		x.start();
	}
}
