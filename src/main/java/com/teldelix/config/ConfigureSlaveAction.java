/*
 * Opens the SlaveConfig wizard for roles granted SlaveConfigure, loading the configuration before
 * the dialog is built.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

public class ConfigureSlaveAction extends BaseConfigAction
{
  public ConfigureSlaveAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  public void actionPerformed(ActionEvent e)
  {
    // A denied role gets no feedback, and the method just returns.
    if (appContext.checkAccess(userRole, "SlaveConfigure").getCanUse() == false)
    {
      return;
    }
    try
    {
      com.qualavan.dialog.Configuration config = new SlaveConfig();

      // A load failure skips the wizard entirely.
      config.load();

      // Uses title key 1232, the same as ConfigureSyncAction, so both wizards open with one
      // heading.
      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(1232), config).showDialog();
    }
    catch (Exception ex)
    {
      // The failure is only printed, so the user sees nothing when the wizard cannot open.
      ex.printStackTrace();
    }

  }

}
