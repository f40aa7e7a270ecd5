/*
 * Opens the SyncConfig wizard for roles granted ConfigureSync. A failure prints a stack trace and
 * also shows the user an error box.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ConfigureSyncAction extends BaseConfigAction
{
  public ConfigureSyncAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Denied access returns without any message.
    if (appContext.checkAccess(userRole, "ConfigureSync").getCanUse() == false)
    {
      return;
    }
    try
    {
      com.qualavan.dialog.Configuration config = new SyncConfig();

      // load must succeed before the dialog is built, and if it throws, control goes straight to
      // the catch.
      config.load();

      // ConfigureSlaveAction also uses title key 1232, so both wizards share one heading.
      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(1232), config).showDialog();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // The error box reuses the wizard's title key, so the user can tell which wizard failed.
      JOptionPane.showMessageDialog(null, ex.toString(), LABundle.getLAString(1232), JOptionPane.ERROR_MESSAGE);
    }

  }

}
