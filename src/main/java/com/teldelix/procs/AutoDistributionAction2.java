package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Initiates from an Action.
 */
public class AutoDistributionAction2 extends AbstractAction
{

  protected DatabaseConnection database;
  int batchSize = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int userId = 0;

  public AutoDistributionAction2(DatabaseConnection db, int batchSize,
    HelpBroker helpBroker, com.teldelix.config.
						LicensedAction config, int userId)
  {
    super();
    this.database = db;
    this.batchSize = batchSize;
    this.helpBroker = helpBroker;
    this.userId = userId;
    this.config = config;
  }

  /**
   * Only the attached license key is checked here; the per-user access check happens inside
   * launch.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // Requires an attached license key

    if (!config.isKeyAttached())
    {
      return;
    }

    try
    {
      // Exceptions from launch, including the access check, are shown in an error dialog.
      launch();
    }
    catch (Exception x) { JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE); }

  } // actionPerformed

  /**
   * Any call of launch, including from a subclass, must pass the "AutoDistribution" access check
   * before the distributor starts.
   */
  protected void launch()
  {
    // If the user isn't authorized to perform this action, do nothing

    if (!config.checkAccess(userId, "AutoDistribution").getCanUse())
    {
      return;
    }
    AutoDistributor addist  =
    new AutoDistributor(database,
			batchSize,
			helpBroker,
			config,
			userId);
    addist.start();
  }

} // AutoDistributionAction2
