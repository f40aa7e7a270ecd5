/*
 * Loads a RemoteSyncConfig and opens it in a wizard titled by label 932, for roles that pass the
 * ConfigureRemoteSync check.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

public class RemoteSyncConfigAction extends BaseConfigAction
{
  public RemoteSyncConfigAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Shares the ConfigureRemoteSync permission with ConfigureRemoteSyncAction, so granting it
    // enables both wizards.
    if (appContext.checkAccess(userRole, "ConfigureRemoteSync").getCanUse() == false)
    {
      return;
    }
    try
    {

      com.qualavan.dialog.Configuration config = new RemoteSyncConfig();

      // If load throws, the wizard is never created.
      config.load();

      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(932), config).showDialog();

    }
    catch (Exception ex)
    {
      // The failure is only printed, so the user gets no message and nothing opens.
      ex.printStackTrace();

    }

  }

}
