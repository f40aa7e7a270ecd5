/*
 * Opens the documents configuration wizard, a DocsConfig titled with LABundle string 397, for
 * roles allowed "ConfigureDocs".
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Configuration action for documents
 */
public class DocsConfigAction extends BaseConfigAction
  {

  public DocsConfigAction(JComponent parent, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    // A role without permission gets no feedback; the method just returns. checkAccess itself is
    // outside the try.
    if (appContext.checkAccess(userRole, "ConfigureDocs").getCanUse())
      {
      try
        {
        Configuration dialogConfig = new DocsConfig();
        dialogConfig.load();
        WizardDialog wizardDialog = new WizardDialog(null, LABundle.getLAString(397), dialogConfig);
        wizardDialog.showDialog();
        }
      catch (Exception e)
        {
        // Failures from loading or showing are printed and also shown in an error dialog with the
        // same title as the wizard.
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, e.toString(), LABundle.getLAString(397), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }
