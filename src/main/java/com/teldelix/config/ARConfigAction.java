/*
 * Opens the AR configuration wizard, but only when the user's role may use "ARConfigure". It
 * builds an ARConfig on the database connection passed up to the base class and titles the dialog
 * with LABundle string 22.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;
import com.qualavan.util.LatteOut;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
 * Configuration action for the AR module
 */
public class ARConfigAction extends BaseConfigAction
  {
  public ARConfigAction(DatabaseConnection db, JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(db, parent, mode, helpSet, context, role);
    }

  /**
   * Perform action
   * @param event ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent event)
    {
    // checkAccess sits outside the try block, so an exception from it propagates to the caller
    // instead of being logged.
    if (appContext.checkAccess(userRole, "ARConfigure").getCanUse())
      {
      try
        {
        Configuration dialogConfig = new ARConfig(database);
        // load() runs before the WizardDialog is built, so the wizard receives an already loaded
        // configuration; a failure in either step is only printed through LatteOut.
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(22), dialogConfig);
        wizardDialog.showDialog();
        }
      catch (Exception e)
        {
        LatteOut.println("e = " + e);
        }
      }
    }
  }
