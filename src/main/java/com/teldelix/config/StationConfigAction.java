/*
 * Opens the station configuration wizard for roles allowed "StationConfigure". It builds a
 * StationConfig on the connection given to this action's constructor.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
 * Opens the station configuration dialog
 *
 */
public class StationConfigAction extends BaseConfigAction
  {
  /**
   * The connection is held here because the constructor calls the base overload that takes no
   * connection. StationConfig receives this field.
   */
  DatabaseConnection database2 = null;
  public StationConfigAction(JComponent parent, DatabaseConnection database2, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    this.database2 = database2;
    }

  /**
   * Perform action
   * @param event ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent event)
    {
    // Denied roles get no message, and checkAccess is outside the try.
    if (appContext.checkAccess(userRole, "StationConfigure").getCanUse())
      {
      try
        {
        Configuration dialogConfig = new StationConfig(database2);
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(1493), dialogConfig);
        wizardDialog.showDialog();
        }
      catch (Exception e)
        {
        // Errors from loading or showing are printed as stack traces only; no dialog reports them.
        e.printStackTrace();
        }
      }
    }
  }
