/*
 * Builds a schedule window for remote sync work and shows it to roles allowed ScheduleRemote. It
 * also exposes the frame through getSchedule. initSchedule packs a fixed list of menu entries,
 * each wrapping a task built from the stored database, mode, help broker, context and role, into a
 * new ScheduleFrame held in scheduler. actionPerformed checks access and makes that frame visible,
 * and getSchedule hands the same frame to other callers. The static remoteMode flag is read only
 * while the tasks are being built.
 */
package com.teldelix.config;

import com.teldelix.sync.InDirSync;
import com.teldelix.sync.RemoteInSync;
import com.teldelix.sync.OutboundFileSync;
import com.teldelix.sync.FileImportTask;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Schedule window for remote tasks. initSchedule must run before actionPerformed, or the click
 * shows nothing.
 */
public class ScheduleRemoteAction extends AbstractAction
{
  /**
   * Passed unchecked to each task in initSchedule. It is protected, so subclasses see the same
   * value.
   */
  protected com.qualavan.db.DatabaseConnection database = null;
  /**
   * Explicitly null until initSchedule succeeds. actionPerformed and getSchedule both read
   * whatever frame was built last.
   */
  protected com.qualavan.schedule.ScheduleFrame scheduler = null;
  /**
   * The 0 default is always replaced by the constructor's m.
   */
  protected int mode = 0;
  /**
   * Passed through to every task. This class makes no other use of it.
   */
  protected HelpBroker helpBroker = null;
  /**
   * Used for the ScheduleRemote access check and passed to every task entry.
   */
  protected LicensedAction appContext = null;
  /**
   * The role checked on each click and handed to every task.
   */
  protected int userRole = 0;
  /**
   * Static and never changed here, so every task that takes it receives false. The value is copied
   * at construction, so setting it later only affects tasks built by a later initSchedule call.
   */
  static boolean remoteMode = false;

  /**
   * Only stores its arguments. No tasks and no frame exist until initSchedule runs.
   */
  public ScheduleRemoteAction(com.qualavan.db.DatabaseConnection d, int m, 
                              HelpBroker b, final LicensedAction appContext, final int u)
  {
    super();

    database = d;
    mode = m;
    helpBroker = b;
    this.appContext = appContext;
    userRole = u;
  }

  /**
   * The tasks under labels 458 to 464 take no mode flag, and those from ExportRunner on receive
   * remoteMode. This InboundFileSync gets a trailing true that the other schedule actions do not
   * pass. Label 464 serves as both name and description of the SyncModeTask entry. Label key 460
   * names FileImportTask here but UpdatePricesAction in ScheduleMainAction, so editing that string
   * changes both menus.
   */
  public void initSchedule()
  {
    // The array holds thirteen entries in display order: the header with no task, then twelve task
    // entries. The last boolean is true for nine of them and false for the header and the
    // statistics, purge and report entries. InboundFileSync and FilesInThread come last here,
    // after the report entry, whereas ScheduleInfoAction places them right after SyncModeTask.
    // Only the statistics entry passes the "prices" string.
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
        new com.qualavan.view.MenuItem2(LABundle.getLAString(744), null, null, 
                                          new com.teldelix.sync.ExportRunner(database, 
                                                                              mode, helpBroker, 
                                                                              appContext, 
                                                                              userRole, 
                                                                              remoteMode), null, 
                                          LABundle.getLAString(745), null, true), 

        new com.qualavan.view.MenuItem2(LABundle.getLAString(746), null, null, 
                                          new OutboundFileSync(database, 
                                                               mode, helpBroker, appContext, 
                                                               userRole, remoteMode), null, 
                                          LABundle.getLAString(747), null, true), 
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
                                                                                remoteMode), null, 
                                          LABundle.getLAString(476), null, false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(933), null, null, 
                                          new com.teldelix.sync.InboundFileSync(database, mode, 
                                                                                 helpBroker, 
                                                                                 appContext, 
                                                                                 userRole, 
                                                                                 remoteMode, 
                                                                                 true), 
                                          null, LABundle.getLAString(934), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(935), null, null, 
                                          new com.teldelix.sync.FilesInThread(database, mode, 
                                                                               helpBroker, 
                                                                               appContext, 
                                                                               userRole, 
                                                                               remoteMode), null, 
                                          LABundle.getLAString(936), null, true)

    };

    // A construction failure is printed. scheduler then stays null, or keeps the
    // frame from an earlier call.
    try
    {

      // On success the previous frame, if any, is replaced without being closed here, and
      // getSchedule then returns the new one.
      scheduler = new com.qualavan.schedule.ScheduleFrame(sItems);
    }
    catch (Exception e)
    {
      // Prints the full stack trace, unlike ScheduleInfoAction, which logs only the message.
      e.printStackTrace();
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // Access is checked before scheduler is used, so a denied role returns even when no frame
    // exists.
    if (appContext.checkAccess(userRole, "ScheduleRemote").getCanUse() == false)
    {
      return;
    }
    try
    {
      // A null scheduler throws here and lands in the catch, so a click before initSchedule only
      // prints a stack trace.
      scheduler.setVisible(true);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Returns null until initSchedule has succeeded, so callers must check before use.
   */
  public com.qualavan.schedule.ScheduleFrame getSchedule()
  {
    // Returns the field itself. A later successful initSchedule replaces the field, so a frame
    // returned earlier is no longer the one actionPerformed shows.
    return scheduler;
  }

}
