package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Action for the store audit synchronization menu option, run for the
 * store set in the store configuration.
 */
public class StoreAuditSyncAction extends AbstractAction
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

  public StoreAuditSyncAction(DatabaseConnection db, int mode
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
    if (!settings.checkAccess(stationId, "SynchAuditAction").getCanUse())
    {
      return;
    }
    try
    {
      runSync();
    }
    catch (Exception x)
    {
      LatteOut.println("x = " + x);
      x.printStackTrace();
    }
  }

  protected void runSync()
  {
    Configuration storeConfig = new StoreConfig();
    storeConfig.load();
    // The stores.store config field value.
    int stationStore = storeConfig.getInt("stores.store");
    Object defaults = null;
    new com.teldelix.procs.SyncAuditProcess(db, stationStore, mode, helpBroker, settings
      , stationId, SyncAuditProcess.MODE_AUDIT).run();
  }
}
