/*
 * A SqlThread subclass whose execute has an empty body; its constructor passes the caller's values
 * to the superclass with a fixed 0 and the label from LABundle string 153.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.Slips.m.SlipForm;

import javax.help.HelpBroker;

public class EmptyProcessTask extends SqlThread {

	boolean ready = false;

	SlipForm slipsWindow = null;

	protected static Permissions securityContext = null;

	public EmptyProcessTask(DatabaseConnection connection, int retryCount,
			HelpBroker helpBroker, LicensedAction config, int stationNumber) {
		// retryCount fills the superclass's third parameter, after the fixed 0.
		super(connection, 0, retryCount, helpBroker, config, stationNumber,
				LABundle.getLAString(153));
	}

	@Override
	void execute() {
		// does nothing
	}
}
