/*
 * Gathers thirteen menu entries into a ScheduleFrame and shows that frame on demand; twelve of the
 * entries are bound to task objects. The constructor only stores context. initSchedule builds
 * every task with the same connection, mode, help broker, licensing context and role, and wraps
 * them in a new frame. actionPerformed runs a ScheduleMain access check and then makes the stored
 * frame visible.
 */
package com.teldelix.config;

import com.teldelix.procs.PriceThread;
import com.teldelix.procs.UpdatePricesAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Builds the main schedule window from a fixed list of tasks. initSchedule must run before
 * actionPerformed. Until it does, scheduler is null, the resulting exception is printed and
 * nothing appears.
 */
public class ScheduleMainAction extends AbstractAction
{
  /**
   * Handed to every task built in initSchedule. Reassigning it afterwards does not reach tasks
   * already built, because they hold the object they were given.
   */
  com.qualavan.db.DatabaseConnection database;
  /**
   * Null until an initSchedule call succeeds; each later successful call replaces it with a fresh
   * frame.
   */
  com.qualavan.schedule.ScheduleFrame scheduler;
  /**
   * The initializer never survives construction, because the constructor always overwrites it with
   * m.
   */
  int mode = 1;
  /**
   * Used only to pass through to the tasks built in initSchedule.
   */
  HelpBroker helpBroker = null;
  LicensedAction appContext = null;
  /**
   * Used both for the ScheduleMain access check and as the role given to every task.
   */
  int userRole = 0;
  /**
   * Static, so one value is shared by every instance. It is read by value when initSchedule runs,
   * so each task keeps the value from that moment and later changes do not reach it. No code in
   * this class assigns it after its initializer, so within this class it stays false.
   */
  static boolean loaded = false;
  boolean active = true;

  public ScheduleMainAction(com.qualavan.db.DatabaseConnection d, int m, 
                            HelpBroker b, final LicensedAction appContext, final int u)
  {
    super();

    // The constructor builds nothing: no task objects or frame exist until initSchedule runs.
    database = d;
    mode = m;
    helpBroker = b;
    this.appContext = appContext;
    userRole = u;
    this.active = active;
  }

  /**
   * Builds the tasks and the frame from the fields' current values; call it again after changing
   * those fields to rebuild. The task constructors run outside the try below. An exception from
   * any of them leaves initSchedule with scheduler unchanged.
   */
  public void initSchedule()
  {
    // Each entry pairs a bundle label with an action and a second bundle text, except the first,
    // which has no action. UpdatePricesAction appears three times, differing only in the
    // PriceThread value: UPDATESYNCH, UPDATEINIT and JUSTUPDATE. Every task except
    // EmailSoldOutReportAction also receives the loaded flag. Four entries carry a string in the
    // seventh argument, such as "syncinit_html", and the rest pass null. The final boolean is
    // false for the first entry and the last four, and true for the eight in between.
    com.qualavan.view.MenuItem2[] sItems = {

        new com.qualavan.view.MenuItem2(LABundle.getLAString(457), null, null, null, 
                                          null, null, null, false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(460), null, null, 
                                          new UpdatePricesAction(database, 
                                                                 mode, helpBroker, appContext, 
                                                                 userRole, PriceThread.UPDATESYNCH, 
                                                                 ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(485), "sincronizaci\u00f3ndatos_html", true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(486), null, null, 
                                          new com.teldelix.sync.LocalFilesOutThread(database, 
                                                                                     mode, helpBroker, 
                                                                                     appContext, 
                                                                                     userRole, 
                                                                                     ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(487), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(464), null, null, 
                                          new UpdatePricesAction(database, 
                                                                 mode, helpBroker, appContext, 
                                                                 userRole, PriceThread.UPDATEINIT, 
                                                                 ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(488), "syncinit_html", true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(489), null, null, 
                                          new com.teldelix.sync.FtpSyncStarter(database, 
                                                                                mode, 
                                                                                helpBroker, 
                                                                                appContext, 
                                                                                userRole, 
                                                                                ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(490), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(465), null, null, 
                                          new com.teldelix.sync.InboundFileSync(database, 
                                                                                 mode, 
                                                                                 helpBroker, 
                                                                                 appContext, 
                                                                                 userRole, 
                                                                                 ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(466), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(467), null, null, 
                                          new com.teldelix.sync.FilesInThread(database, mode, 
                                                                               helpBroker, 
                                                                               appContext, 
                                                                               userRole, 
                                                                               ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(468), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(491), null, null, 
                                          new com.teldelix.sync.ImportSync(database, mode, 
                                                                            helpBroker, 
                                                                            appContext, 
                                                                            userRole, 
                                                                            ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(492), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(493), null, null, 
                                          new UpdatePricesAction(database, 
                                                                 mode, helpBroker, appContext, 
                                                                 userRole, PriceThread.JUSTUPDATE, 
                                                                 ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(494), null, true), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(471), null, null, 
                                          new com.teldelix.procs.CalcStatisticsAction(database, 
                                                                                       mode, helpBroker, 
                                                                                       appContext, 
                                                                                       userRole, 
                                                                                       ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(472), "prices", false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(473), null, null, 
                                          new com.teldelix.sync.PurgeOldDataThread(database, mode, 
                                                                                    helpBroker, 
                                                                                    appContext, 
                                                                                    userRole, 
                                                                                    ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(474), null, false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(475), null, null, 
                                          new com.teldelix.sync.ReportSyncTask(database, mode, 
                                                                                helpBroker, 
                                                                                appContext, 
                                                                                userRole, 
                                                                                ScheduleMainAction.loaded), 
                                          null, LABundle.getLAString(476), null, false), 
        new com.qualavan.view.MenuItem2(LABundle.getLAString(495), null, null, 
                                          new com.teldelix.procs.EmailSoldOutReportAction(database, 
                                                                                           mode, helpBroker, 
                                                                                           appContext, 
                                                                                           userRole), 
                                          null, LABundle.getLAString(496), "reporter_html", false)

    };

    // If ScheduleFrame's constructor throws, the exception is printed and scheduler keeps its
    // previous value, which is null on the first call.
    try
    {
      scheduler = new com.qualavan.schedule.ScheduleFrame(sItems);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Shows the frame built by the most recent successful initSchedule without rebuilding it, so the
   * tasks keep the context they were built with.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Denied users get no message, and the return happens before scheduler is touched.
    if (appContext.checkAccess(userRole, "ScheduleMain").getCanUse() == false)
    {
      return;
    }
    try
    {
      scheduler.setVisible(true);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

}
