/*
 * SqlThread task whose execute calls dropMqTables on its connection. An SQLException is printed as
 * a stack trace and not rethrown, so execute returns normally.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.sql.SQLException;

import javax.help.HelpBroker;

public class ProcessRunTask extends SqlThread {
	public ProcessRunTask(DatabaseConnection connection, int retryCount,
			HelpBroker helpBroker, LicensedAction config, int stationNumber) {
		super(connection, 0, retryCount, helpBroker, config, stationNumber,
				LABundle.getLAString(256));
	}

	@Override
	void execute() {
		try {
			connection.dropMqTables();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
}
