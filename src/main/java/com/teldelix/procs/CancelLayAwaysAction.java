package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action that launches the lay-away cancellation process for the
 * configured store.
 */
public class CancelLayAwaysAction extends AbstractAction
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

  protected Integer storeId = null;
  protected int currentStoreId = 0;
  protected Configuration storeConfig = null;

  public CancelLayAwaysAction(DatabaseConnection db, int mode, HelpBroker helpBroker
    , LicensedAction settings, int stationId)
  {
    this.db = db;
    this.helpBroker = helpBroker;
    this.mode = mode;
    this.stationId = stationId;
    this.settings = settings;
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      runCancel();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(null,
        "Unable to start the lay-away cancellation process: " + ex,
        "Cancel Lay-Aways", JOptionPane.ERROR_MESSAGE);
    }
  }

  protected void runCancel()
  {
    if (!settings.checkAccess(stationId, "CancelLayAways").getCanUse())
    {
      return;
    }
    
    storeConfig = new StoreConfig();
    storeConfig.load();
    Object value = storeConfig.getEntry("stores.store");
    storeConfig = null;
    storeId = new Integer(value.toString());
    currentStoreId = storeId;
    
    new GraceDaysPrintProcess(db, mode, helpBroker, settings, stationId).start();
  }
}
