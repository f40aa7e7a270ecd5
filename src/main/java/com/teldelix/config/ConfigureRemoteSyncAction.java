/*
 * Menu action that opens a wizard after the licensing context grants the user the
 * ConfigureRemoteSync right. It loads an InvoiceConfig and shows it in a wizard titled from the
 * language bundle.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

public class ConfigureRemoteSyncAction extends BaseConfigAction
{
  public ConfigureRemoteSyncAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  /**
   * Denied access returns silently. Exceptions from load or the wizard are printed to the error stream.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (appContext.checkAccess(userRole, "ConfigureRemoteSync").getCanUse() == false)
    {
      return;
    }
    try
    {

      // This action is built without a connection, so database is null here and is not passed to
      // the config.
      com.qualavan.dialog.Configuration config = new InvoiceConfig();

      // load runs before the wizard receives the config, so the wizard starts from the loaded
      // values.
      config.load();

      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(2144), config).showDialog();

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

  }

}
