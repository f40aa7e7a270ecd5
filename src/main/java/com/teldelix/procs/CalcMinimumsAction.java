package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action that launches the minimum stock calculation.
 */
public class CalcMinimumsAction extends AbstractAction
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

  public CalcMinimumsAction(DatabaseConnection db, int mode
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
    if (!settings.isExpired())
    {
      return;
    }
    try
    {
      runJob();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  protected void runJob()
  {
    if (!settings.checkAccess(stationId, "CalcMinimums").getCanUse())
    {
      return;
    }
    new com.teldelix.procs.MinStockCalcThread(db, mode, helpBroker, settings
      , stationId).start();
  }
}
