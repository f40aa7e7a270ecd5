/*
 * Action that starts a SoldOutReportThread once a license key is attached and the user may use
 * EMailSoldOutReport for procId. The thread is built from the stored connection, option, help
 * broker and license settings. Exceptions from runReport, including any thrown by the access
 * check, are shown in an error dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class EmailSoldOutReportAction extends AbstractAction {

	protected DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	public EmailSoldOutReportAction(DatabaseConnection connection, int option, HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.procId = procId;
		this.config = config;
		this.helpBroker = helpBroker;
	}

	public void actionPerformed(ActionEvent e) {

	    if (!config.isKeyAttached()) {
	       return;
	    }

		try {
			runReport();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void runReport() {

		// Without the right, no report thread is created.
		if (!config.checkAccess(procId,"EMailSoldOutReport").getCanUse()) {
			return;
		}

		SoldOutReportThread x = new SoldOutReportThread(connection, option, helpBroker, config, procId);
		x.start();

	}
}
