/*
 * Follows the same flow as FileConfigAction: a "FileConfigure" check, then a GeneralConfig(true)
 * wizard titled with string 219. On a 0 result it copies into SystemConfig and refreshes the input
 * formats. Failures here are printed only, without a dialog.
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

public class GeneralConfigAction extends BaseConfigAction
  {

  public GeneralConfigAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    boolean b = false;
    Permissions permissions = null;

    try
      {
      // The key is "FileConfigure", shared with FileConfigAction, so both actions are granted or
      // denied together. A lookup that throws ends the action silently.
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
        // Any result other than 0 discards the edits, because neither SystemConfig nor the formats
        // are touched.
        if (wizardDialog.showDialog() == 0)
          {
          SystemConfig.getInstance().copyFrom(dialogConfig);
          // refresh the input formats from the new configuration
          FormattedInputVerifier.initFormats();
          }
        }
      catch (Exception e)
        {
        e.printStackTrace();
        }
      }
    }
  }
