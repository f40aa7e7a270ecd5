/*
 * Asks for a store number and starts an AuditRunThread that writes to the outgoing directory named
 * in the sync configuration. execute checks the ExtractDatabase permission for siteId, reads
 * directories.filesout, checks the licence state and shows a yes/no dialog, in that order. It
 * starts the thread only if all of these pass, then returns without waiting.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class DatabaseExtractTask extends SyncAction {
	int attemptCount = 0;

	public DatabaseExtractTask(DatabaseConnection dbConn, int siteId,
					  HelpBroker helpBroker, LicensedAction licensedAction, int actionMode) {
		super(dbConn, siteId, helpBroker, licensedAction, actionMode);
	}

	@Override
	protected void execute() {
		if ((!licensedAction.checkAccess(siteId, "ExtractDatabase").getCanUse())) { return; }

		Configuration syncConfig = new SyncConfig();
		syncConfig.load();

		String auditOut = (String)syncConfig.getEntry("directories.filesout");
		if (!auditOut.endsWith(File.separator)) {
			auditOut += File.separator;
		}

		if (!licensedAction.isExpired()) { return; }

		Vector incomingParamList = new Vector();
		incomingParamList.addElement(new Parameter("StoreNum", LABundle.getLAString(363), 2, null));
		ParameterPanel2 parameterPanel = new ParameterPanel2(incomingParamList);
		// Any answer other than YES_OPTION returns without starting the thread, including closing
		// the dialog.
		if (JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(364), JOptionPane.YES_NO_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) { return; }
		parameterPanel.commitValues();
		Parameter siteIdParam = (Parameter)incomingParamList.elementAt(0);
		// Non-numeric text in the dialog throws NumberFormatException out of execute. The parsed
		// number goes to the thread apart from siteId, which is still passed as the last argument.
		int siteIdProcessing = new Integer(siteIdParam.getValue(0).toString()).intValue();

		AuditRunThread runWithUI = new AuditRunThread(dbConn, auditOut, siteIdProcessing, type, broker, licensedAction, siteId);
		runWithUI.start();
	}
}
