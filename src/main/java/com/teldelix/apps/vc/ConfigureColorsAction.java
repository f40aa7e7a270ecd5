package com.teldelix.apps.vc;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;
import com.teldelix.config.BaseConfigAction;
import com.teldelix.config.ColorsConfig;
import com.teldelix.config.LABundle;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Configuration action for the screen colours: opens the ColorsConfig options in a wizard dialog
 * once the ConfigureColors permission is granted.
 */
public class ConfigureColorsAction extends BaseConfigAction
  {

  public ConfigureColorsAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    if (appContext.checkAccess(userRole, "ConfigureColors").getCanUse())
      {
      try
        {
        Configuration dialogConfig = new ColorsConfig();
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(958), dialogConfig);
        wizardDialog.showDialog();
        }
      catch (Exception e)
        {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, e.toString(), LABundle.getLAString(958), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }
