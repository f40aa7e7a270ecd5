/*
 * Action that checks the ExportData right for procId and, if it is granted, runs a QueryExporter
 * on the stored connection. No license key check is made here, and exceptions are not caught, so
 * they leave actionPerformed.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.export.QueryExporter;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class ExportDataAction extends AbstractAction {

	DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	public ExportDataAction(DatabaseConnection connection, int option,
			HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.procId = procId;
		this.config = config;
		this.helpBroker = helpBroker;
	}

	public void actionPerformed(ActionEvent e) {

		if (!config.checkAccess(procId, "ExportData").getCanUse()) {
			return;
		}

		QueryExporter queryExporter = new QueryExporter(connection);
		queryExporter.exportResults();
	}
}
