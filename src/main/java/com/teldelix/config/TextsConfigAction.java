/*
 * Opens the TextsConfig wizard, titled with LABundle string 1582, for roles allowed
 * "ConfigureTexts".
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
 * Configuration of various text fields
 */
public class TextsConfigAction extends BaseConfigAction
  {
  public TextsConfigAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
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
    // Denied roles get no message, and checkAccess lies outside the try, so its exceptions
    // propagate.
    if (appContext.checkAccess(userRole, "ConfigureTexts").getCanUse())
      {
      try
        {
        Configuration dialogConfig = new TextsConfig();
        // load() runs before the wizard is built, so the dialog receives a loaded configuration.
        // Errors here are printed as stack traces only.
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(1582), dialogConfig);
        wizardDialog.showDialog();
        }
      catch (Exception e)
        {
        e.printStackTrace();
        }
      }
    }
  }
