/*
 * Opens the style configuration wizard for roles granted StyleConfigure. It builds StyleConfig
 * from the database passed to the constructor.
 */
package com.teldelix.config;

import com.qualavan.util.LatteOut;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

public class StyleConfigAction extends BaseConfigAction
{
  public StyleConfigAction(
      com.qualavan.db.DatabaseConnection d, JComponent c, int m, HelpBroker b, 
      final LicensedAction appContext, final int u)
  {
    // Uses the six-argument base constructor so database is set, since the shorter one would leave
    // it null for StyleConfig.
    super(d, c, m, b, appContext, u);
  }

  public void actionPerformed(ActionEvent e)
  {
    // A denied role returns before any config object is built.
    if (appContext.checkAccess(userRole, "StyleConfigure").getCanUse() == false)
    {
      return;
    }
    try
    {

      com.qualavan.dialog.Configuration config = new StyleConfig(database);

      // A load failure bypasses the wizard.
      config.load();

      new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(1505), config).showDialog();

    }
    catch (Exception ex)
    {
      // The failure is logged. The wizard still does not open and the user sees no message.
      LatteOut.println("e = " + ex);
    }

  }

}
