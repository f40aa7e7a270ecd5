/*
 * Opens the main sync configuration wizard for roles that pass the ConfigureMainSync check. It
 * loads a fresh MainSyncConfig before showing the wizard.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ConfigureMainSyncAction extends BaseConfigAction
{
  public ConfigureMainSyncAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  /**
   * Denied access returns silently. Load or dialog exceptions are reported to the user in an
   * error message.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The check uses the role stored at construction and runs on every click.
    if (appContext.checkAccess(userRole, "ConfigureMainSync").getCanUse() == false)
    {
      return;
    }
    try
    {
      com.qualavan.dialog.Configuration config = new MainSyncConfig();

      // load runs before the dialog is built, so a load failure jumps to the catch and no wizard
      // appears.
      config.load();

      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(743), config).showDialog();
    }
    catch (Exception ex)
    {
      // Label 743 titles both the wizard and this error box.
      JOptionPane.showMessageDialog(null, ex.toString(), LABundle.getLAString(743),
          JOptionPane.ERROR_MESSAGE);
    }

  }

}
