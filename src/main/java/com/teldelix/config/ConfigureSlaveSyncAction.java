package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

public class ConfigureSlaveSyncAction extends BaseConfigAction
{
  public ConfigureSlaveSyncAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  /**
   * Denied access returns silently. Exceptions from loading or showing the wizard are printed
   * with their stack trace.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (appContext.checkAccess(userRole, "SlaveConfigureSync").getCanUse() == false)
    {
      return;
    }
    try
    {
      com.qualavan.dialog.Configuration config = new TableSyncConfig();

      config.load();

      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(1233), config).showDialog();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

  }

}
