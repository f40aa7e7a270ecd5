package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Action for producing the XOut Report.
 */
public class DoXoutAction extends AbstractAction
{
  // The Database Connection.
  protected DatabaseConnection db;
  // The running mode.
  int mode = 0;
  // The JavaX Help Broker
  HelpBroker helpBroker=null;
  // Security clearance settings for do/not allow (select correct window).
  LicensedAction settings = null;
  // The static Station Number this station is running/calling report from.
  int stationId = 0;

  public DoXoutAction(DatabaseConnection db, int mode
    , HelpBroker helpBroker, LicensedAction settings, int stationId)
  {
    this.db = db;
    this.mode = mode;
    this.helpBroker = helpBroker;
    this.stationId = stationId;
    this.settings = settings;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Check permissions if allowed or not, show the window.
    if (!settings.checkAccess(stationId, "DoXout").getCanUse())
    {
      return;
    }

    new com.teldelix.procs.XOutReportThread(db, mode
      , helpBroker, settings, stationId).start();
  }
}
