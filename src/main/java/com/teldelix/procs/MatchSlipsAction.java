package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Initiates from an Action.
 */
public class MatchSlipsAction extends AbstractAction
{

  /**
   * The action only proceeds when the access check named "MatchSlips" grants the user passed to
   * the constructor.
   */
  protected DatabaseConnection database;
  int batchSize = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int userId = 0;

  public MatchSlipsAction(DatabaseConnection db, int batchSize,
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
   * A denied user gets no message; the event is simply ignored.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // If the user isn't authorized to perform this action, do nothing
    if (!config.checkAccess(userId, "MatchSlips").getCanUse())
    {
      return;
    }

    try
    {
      // Any exception from launch is shown in an error dialog here, so nothing propagates to
      // the Swing event thread.
      launch();
    }
    catch (Exception x) { JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE); }

  } // actionPerformed

  protected void launch()
  {
    SlipMatchProcess maker =
      new SlipMatchProcess(database,
			   batchSize,
			   helpBroker,
			   config,
			   userId);
    maker.start();
  }

} // MatchSlipsAction
