/*
 * Opens a wizard over TeamConfigDefaults with no permission check, unlike the other actions here.
 * It reports failures both on the console and in an error dialog.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class DefaultConfigAction extends BaseConfigAction
  {
  public DefaultConfigAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    try
      {
      Configuration dialogConfig = new TeamConfigDefaults();
      dialogConfig.load();
      WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(9), dialogConfig);
      wizardDialog.showDialog();
      }
    catch (Exception e)
      {
      e.printStackTrace();
      // The error dialog reuses title string 9 and shows the exception's toString, so a load
      // failure is visible to the user.
      JOptionPane.showMessageDialog(null, e.toString(), LABundle.getLAString(9), JOptionPane.ERROR_MESSAGE);
      }
    }
  }
