/*
 * Builds a schedule window of sync, import, statistics, purge and report tasks and shows it to
 * roles allowed ScheduleInfo. initSchedule assembles a fixed array of menu entries, each wrapping
 * a task built from the stored database, mode, help broker, context and role. It hands that array
 * to a new ScheduleFrame kept in scheduler. actionPerformed only checks access and makes that
 * frame visible, so the two methods must be called in that order. The remoteMode flag is read only
 * while initSchedule builds the tasks.
 */
package com.teldelix.config;

import com.qualavan.util.LatteOut;
import com.teldelix.sync.InDirSync;
import com.teldelix.sync.RemoteInSync;
import com.teldelix.sync.FileImportTask;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Shares the header, the four tasks under labels 458 to 464 and the statistics, purge and report
 * entries with ScheduleRemoteAction. It has no ExportRunner or OutboundFileSync entry.
 */
public class ScheduleInfoAction extends AbstractAction
{
  /**
   * Stored unchecked by the constructor and passed to each task in initSchedule.
   */
  com.qualavan.db.DatabaseConnection database;
  /**
   * Null until initSchedule completes without an exception, and replaced by a new frame on each
   * later successful call.
   */
  com.qualavan.schedule.ScheduleFrame scheduler;
  /**
   * Starts at 0, but the constructor always overwrites it with m.
   */
  int mode = 0;
  /**
   * Passed through to each task. This class makes no other use of it.
   */
  HelpBroker helpBroker = null;
  /**
   * Used for the access check in actionPerformed and passed to each task entry.
   */
  LicensedAction appContext = null;
  /**
   * Role passed to checkAccess and to each task, fixed for the life of the action.
   */
  int userRole = 0;
  /**
   * Static and never changed here. Each task copies the value when it is constructed.
   */
  static boolean remoteMode = false;

  public ScheduleInfoAction(com.qualavan.db.DatabaseConnection d, int m, HelpBroker b, 
                            final LicensedAction appContext, final int u)
  {
    super();

    // The constructor builds nothing. Tasks and the frame come only from initSchedule.
    database = d;
    mode = m;
    userRole = u;
    this.appContext = appContext;
    helpBroker = b;

  }

  /**
   * InboundFileSync and FilesInThread use labels 465 and 467 here, matching ScheduleMainAction
   * rather than ScheduleRemoteAction's 933 and 935. This InboundFileSync gets no trailing true
   * argument.
   */
  public void initSchedule()
  {
    // Entries appear in the order given to ScheduleFrame. The header entry carries no task. The
    // last boolean is true for the seven task entries labelled 458 through 469 and false for the
    // header and the statistics, purge and report entries. The four tasks under labels 458 to 464
    // take no flag, while the six from InboundFileSync onward receive remoteMode.
    com.qualavan.view.MenuItem2[] sItems = {

        new com.qualavan.view.MenuItem2(LABundle.getLAString(457), null, null, null, 
                                          null, null, null, false), 

        new com.qualavan.view.MenuItem2(LABundle.getLAString(458), null, null, 
                                          new RemoteInSync(database, 
                                                           mode, helpBroker, appContext, 
                                                           userRole), null, 
                                          LABundle.getLAString(459), null, true),
        new com.qualavan.view.MenuItem2(LABundle.getLAString(460), null, null, 
                                          new FileImportTask(database, 
                                                             mode, helpBroker, appContext, 
                                                             userRole), null, 
                                          LABundle.getLAString(461), null, true),
        new com.qualavan.view.MenuItem2(LABundle.getLAString(462), null, null, 
                                          new InDirSync(database, 
                                                        mode, helpBroker, appContext, userRole), 
                                          null, LABundle.getLAString(463), null, true),
        new com.qualavan.view.MenuItem2(LABundle.getLAString(464), null, null, 
                                          new com.teldelix.sync.SyncModeTask(database, 
                                                                              mode, helpBroker, 
                                                                              appContext, 
                                                                              userRole), 
                                          null, LABundle.getLAString(464), null, true),

        new com.qualavan.view.MenuItem2(LABundle.getLAString(465), null, null, 
                                          new com.teldelix.sync.InboundFileSync(database, 
                                                                                 mode, helpBroker, 
                                                                                 appContext, 
                                                                                 userRole, 
                                                                                 remoteMode), 
                                          null, LABundle.getLAString(466), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(467), null, null, 
                                          new com.teldelix.sync.FilesInThread(database, mode, helpBroker, 
                                                                               appContext, userRole, 
                                                                               remoteMode), 
                                          null, LABundle.getLAString(468), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(469), null, null, 
                                          new com.teldelix.sync.InboundSync(database, 
                                                                             mode, helpBroker, 
                                                                             appContext, 
                                                                             userRole, 
                                                                             remoteMode), 
                                          null, LABundle.getLAString(470), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(471), null, null, 
                                          new com.teldelix.procs.CalcStatisticsAction(database, 
                                                                                       mode, helpBroker, 
                                                                                       appContext, 
                                                                                       userRole, 
                                                                                       remoteMode), 
                                          null, LABundle.getLAString(472), "prices", false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(473), null, null, 
                                          new com.teldelix.sync.PurgeOldDataThread(database, 
                                                                                    mode, helpBroker, 
                                                                                    appContext, 
                                                                                    userRole, 
                                                                                    remoteMode), 
                                          null, LABundle.getLAString(474), null, false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(475), null, null, 
                                          new com.teldelix.sync.ReportSyncTask(database, 
                                                                                mode, helpBroker, 
                                                                                appContext, 
                                                                                userRole, 
                                                                                remoteMode), 
                                          null, LABundle.getLAString(476), null, false)

    };

    // A construction failure is logged here. scheduler still
    // keeps its previous value, which is null on the first call.
    try
    {
      // ScheduleFrame receives the array as built, so a changed entry list shows only after
      // initSchedule runs again.
      scheduler = new com.qualavan.schedule.ScheduleFrame(sItems);
    }
    catch (Exception e)
    {

      // Only the exception's toString is logged, with no stack trace.
      LatteOut.println("Exception e = " + e);
    }

  }

  /**
   * Requires initSchedule first. A null scheduler makes setVisible throw, and the catch logs it,
   * so the click does nothing else.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The access check runs before scheduler is touched, so a denied role returns even when no
    // frame exists yet.
    if (appContext.checkAccess(userRole, "ScheduleInfo").getCanUse() == false)
    {
      return;
    }
    try
    {
      // Shows the frame from the most recent successful initSchedule, and repeated clicks reuse
      // that same frame.
      scheduler.setVisible(true);
    }
    catch (Exception ex)
    {
      // Logs the same way as initSchedule, so both kinds of failure appear only in the LatteOut
      // log.
      LatteOut.println("Exception ex = " + ex);
    }
  }

}
