/*
 * Opens the inventory configuration wizard, an InvenConfig titled with LABundle string 483, for
 * roles allowed "ConfigureInventory".
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Configuration window for the inventory module
 */
public class InventoryConfigAction extends BaseConfigAction
  {

  public InventoryConfigAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    }

  /**
   * Perform action
   * @param event ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent event)
    {
    // Permission is checked before anything is built; an exception from checkAccess is not caught
    // in this method.
    if (appContext.checkAccess(userRole, "ConfigureInventory").getCanUse())
      {
      try
        {
        Configuration dialogConfig = new InvenConfig();
        // Loading and display share one try, so a failure in either is printed and then shown in
        // an error dialog titled like the wizard.
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(483), dialogConfig);
        wizardDialog.showDialog();
        }
      catch (Exception e)
        {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, e.toString(), LABundle.getLAString(483), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }
