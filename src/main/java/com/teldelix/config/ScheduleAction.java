package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.schedule.ScheduleFrame;
import com.qualavan.view.MenuItem2;
import com.teldelix.procs.CalcStatisticsAction;
import com.teldelix.sync.ExportRunner;
import com.teldelix.sync.FileImportTask;
import com.teldelix.sync.InDirSync;
import com.teldelix.sync.InboundSync;
import com.teldelix.sync.OutboundFileSync;
import com.teldelix.sync.PurgeOldDataThread;
import com.teldelix.sync.RemoteInSync;
import com.teldelix.sync.ReportSyncTask;
import com.teldelix.sync.SyncModeTask;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
* ScheduleAction.java
*	The Action to remotely schedule a sync task or other batch process.
*/
public class ScheduleAction extends AbstractAction {

	/**
	 * Handed unchanged to every task built in buildSchedule.
	 */
	protected DatabaseConnection database = null;
	protected ScheduleFrame scheduleWindow = null;
	protected int stationId = 0;
	protected HelpBroker helpBroker = null;
	protected LicensedAction accessChecker = null;
	protected int userId = 0;

	/**
	 * Static, so it is shared by every instance. It is read only when buildSchedule runs, so a
	 * later change does not reach tasks that were already built.
	 */
	static boolean includeExtras = false;

/**
* ScheduleAction constructor
*/
public ScheduleAction(DatabaseConnection database, int stationId, HelpBroker helpBroker, LicensedAction accessChecker, int userId) {
	this.database = database;
	this.stationId = stationId;
	this.helpBroker = helpBroker;
	this.accessChecker = accessChecker;
	this.userId = userId;
}

/**
* method to build remote schedule form
*/
public void buildSchedule() {
	// Entries appear in this order. The first entry gets no task object. Every other entry gets
	// the same connection, station, help broker, checker and user, and the last six also get the
	// current includeExtras value.
	MenuItem2 [] menuItems = { 
		new MenuItem2(LABundle.getLAString(457), null, null, null, null, null, null, false),
		new MenuItem2(LABundle.getLAString(458), null, null, new RemoteInSync(database, stationId, helpBroker, accessChecker, userId), null, LABundle.getLAString(459), null, true),
		new MenuItem2(LABundle.getLAString(460), null, null, new FileImportTask(database, stationId, helpBroker, accessChecker, userId), null, LABundle.getLAString(461), null, true),
		new MenuItem2(LABundle.getLAString(462), null, null, new InDirSync(database, stationId, helpBroker, accessChecker, userId), null, LABundle.getLAString(463), null, true),
		new MenuItem2(LABundle.getLAString(464), null, null, new SyncModeTask(database, stationId, helpBroker, accessChecker, userId), null, LABundle.getLAString(464), null, true),
		new MenuItem2(LABundle.getLAString(744), null, null, new ExportRunner(database, stationId, helpBroker, accessChecker, userId, includeExtras), null, LABundle.getLAString(745), null, true),
		new MenuItem2(LABundle.getLAString(746), null, null, new OutboundFileSync(database, stationId, helpBroker, accessChecker, userId, includeExtras), null, LABundle.getLAString(747), null, true),
		new MenuItem2(LABundle.getLAString(469), null, null, new InboundSync(database, stationId, helpBroker, accessChecker, userId, includeExtras), null, LABundle.getLAString(470), null, true),
		new MenuItem2(LABundle.getLAString(471), null, null, new CalcStatisticsAction(database, stationId, helpBroker, accessChecker, userId, includeExtras), null, LABundle.getLAString(472), "prices", false),
		new MenuItem2(LABundle.getLAString(473), null, null, new PurgeOldDataThread(database, stationId, helpBroker, accessChecker, userId, includeExtras), null, LABundle.getLAString(474), null, false),
		new MenuItem2(LABundle.getLAString(475), null, null, new ReportSyncTask(database, stationId, helpBroker, accessChecker, userId, includeExtras), null, LABundle.getLAString(476), null, false)
		};

	// If the frame cannot be built, the error is printed and scheduleWindow keeps its previous
	// value, which is null if no build has succeeded.
	try {
		scheduleWindow = new ScheduleFrame(menuItems);
	} catch (Exception ex) { ex.printStackTrace(); }
}

/**
* Override the AbstractAction's actionPerformed method
* to show the schedule window
*/
public void actionPerformed(ActionEvent evt) {
	// Access is checked again on every invocation. buildSchedule must have run first; with no
	// window, the call fails inside the try, the error is printed and nothing is shown.
	if(accessChecker.checkAccess(userId, "ScheduleRemote").getCanUse()) {
		try {
			scheduleWindow.setVisible(true);
		} catch (Exception ex) { ex.printStackTrace(); }
	}
}

/**
 * Returns null until buildSchedule has built a frame.
 */
public ScheduleFrame getScheduleWindow() {
	return scheduleWindow;
}

} // end ScheduleAction
