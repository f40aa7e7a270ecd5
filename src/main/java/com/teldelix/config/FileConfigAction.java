/*
 * Opens the general configuration wizard, GeneralConfig(true), behind the "FileConfigure"
 * permission. When the dialog returns 0, the edited values are copied into the SystemConfig
 * singleton and the input formats are rebuilt. GeneralConfigAction uses the same permission key,
 * title and steps. The two differ in error handling: this action shows errors in a message dialog.
 */
package com.teldelix.config;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;
import com.qualavan.security.Permissions;
import com.qualavan.util.SystemConfig;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Opens the file configuration dialog
 */
public class FileConfigAction extends BaseConfigAction
  {

  public FileConfigAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    }

  /**
   * Opens up the file configuration window
   * @param event ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent event)
    {
    boolean b = false;
    Permissions permissions = null;

    try
      {
      // If the permission lookup throws, the action returns silently before any dialog is built.
      permissions = appContext.checkAccess(userRole, "FileConfigure");
      }
    catch (Exception e)
      {
      return;
      }

    if (!b)
      b = permissions.getCanUse();

    if (b)
      {
      try
        {
        Configuration dialogConfig = new GeneralConfig(true);
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(219), dialogConfig);
        // Only a result of 0 applies the changes; any other result leaves SystemConfig and the
        // input formats as they were.
        if (wizardDialog.showDialog() == 0)
          {
          SystemConfig.getInstance().copyFrom(dialogConfig);
          // refresh the input formats from the new configuration
          FormattedInputVerifier.initFormats();
          }
        }
      catch (Exception e)
        {
        JOptionPane.showMessageDialog(null, e.toString(), LABundle.getLAString(219), JOptionPane.ERROR_MESSAGE);
        }
      }
    }

  }
