/*
 * Reads directory, dialer and FTP settings from the sync configuration and starts an XinFileSync
 * thread with them. All values except ftp.passive are passed on as raw Objects without checks.
 * ftp.passive goes through getBoolean instead.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import javax.help.HelpBroker;

public class FtpSyncStarter extends SyncAction {
	boolean autoStart = true;
	int attemptCount = 0;

	public FtpSyncStarter(DatabaseConnection dbConn, int siteId,
						  HelpBroker helpBroker, LicensedAction licensedAction, int actionMode) {
		// The shorter constructor delegates with autoStart set to true.
		this(dbConn, siteId, helpBroker, licensedAction, actionMode, true);
	}

	public FtpSyncStarter(DatabaseConnection dbConn, int siteId,
						  HelpBroker helpBroker, LicensedAction licensedAction, int actionMode, boolean autoStart) {
		super(dbConn, siteId, helpBroker, licensedAction, actionMode);
		this.autoStart = autoStart;
	}

	@Override
	protected void execute() {
		Configuration syncConfig = new SyncConfig();
		syncConfig.load();

		Object dirC = syncConfig.getEntry("directories.comp");
		Object dial = syncConfig.getEntry("dialer.useDialer");
		Object dialerName = syncConfig.getEntry("dialer.name");
		Object dialerDelay = syncConfig.getEntry("dialer.delay");
		Object host = syncConfig.getEntry("ftp.ftp");
		Object user = syncConfig.getEntry("ftp.user");
		Object password = syncConfig.getEntry("ftp.password");
		boolean passive = syncConfig.getBoolean("ftp.passive");
		// baseStoreInt and attemptCount both reach the thread as 0, since this class never changes
		// them.
		int baseStoreInt = 0;
		String baseStore = LABundle.getLAString(362);

		XinFileSync runWithUI = new XinFileSync(dbConn, outPath, dirC, dial, dialerName,
				dialerDelay, host, user, password, passive, baseStoreInt, baseStore, attemptCount, type, siteId, licensedAction, clientsOut);
		runWithUI.start();
	}
}
