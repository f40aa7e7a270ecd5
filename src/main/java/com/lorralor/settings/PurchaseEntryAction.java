package com.lorralor.settings;

import com.qualavan.dialog.Configuration;
import com.qualavan.dialog.WizardDialog;
import com.teldelix.config.BaseConfigAction;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class PurchaseEntryAction extends BaseConfigAction
{

  public PurchaseEntryAction(JComponent owner, int mode, HelpBroker hb, LicensedAction la, int userRole)
  {
    super(owner, mode, hb, la, userRole);
  }

  /**
   * Shows the wizard dialog for the import settings; errors are logged and shown to the user
   * @param event ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    WizardDialog wd;
    // Any exception from building, loading or showing the wizard is logged and shown to the user
    // in a message dialog.
    try
    {
      Configuration conf;
      conf = new AppSettings();
      conf.load();
      // The parent is null, so the wizard is not tied to the owner component. Its title is label
      // row 1.
      wd = new WizardDialog(null, Resettable.lookupCol(1), conf);
      wd.showDialog();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, e.toString());
    }
  }

}
