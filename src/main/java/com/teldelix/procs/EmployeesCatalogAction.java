/*
 * Opens an employee catalog the first time the action fires, and calls selectEmployeeAndClock on
 * it every time the action fires.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Employees.m.EmployeeCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Display employees in a catalog
 *
 */
public class EmployeesCatalogAction extends AbstractAction {

	DatabaseConnection connection = null;
	int storeId = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int userLevel = 0;

	/**
	 * Static, so one catalog is shared by every instance of this action. It stays null only if
	 * construction fails, and the next action then tries again.
	 */
	static EmployeeCatalog employeesCatalog = null;

	public EmployeesCatalogAction(DatabaseConnection connection, int storeId, HelpBroker helpBroker, LicensedAction config, int userLevel) {
		super();
		this.connection = connection;
		this.storeId = storeId;
		this.userLevel = userLevel;
		this.config = config;
		this.helpBroker = helpBroker;
	}

	public void actionPerformed(ActionEvent e) {
		if (employeesCatalog == null)
			openCatalog();
		if (employeesCatalog != null)
			employeesCatalog.selectEmployeeAndClock();
	}

	void openCatalog() {
		try {
			employeesCatalog = new EmployeeCatalog(connection, storeId, helpBroker, config, userLevel, Color.yellow);

			employeesCatalog.open();

		}
		catch (Exception x) {
			// The exception is only logged. When the constructor threw, the field is still null
			// and actionPerformed skips the selection.
			LatteOut.println("create emp Catalog exception " + x);
		}
	}
}
