/*
 * Swing action that, when the user passes the "ExportBW" access check, starts a BwExportThread
 * with its stored connection, batch size, help broker, config and user id, plus a fixed 0 and a
 * localized string from LABundle. Exceptions from launch are shown in an error dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Initiates from an Action.
 */
public class ExportBwAction extends AbstractAction
{

  protected com.qualavan.db.DatabaseConnection database;
  int batchSize = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int userId = 0;

  public ExportBwAction(DatabaseConnection db, int batchSize,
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

  public void actionPerformed(ActionEvent evt)
  {
    // If the user isn't authorized to perform this action, do nothing
    if (!config.checkAccess(userId, "ExportBW").getCanUse())
    {
      return;
    }

    try
    {
      // Exceptions from launch are shown in an error dialog.
      launch();
    }
    catch (Exception x) { JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE); }

  } // actionPerformed

  protected void launch()
  {
    BwExportThread maker =
      new BwExportThread(database,
			 batchSize,
			 helpBroker,
			 config,
			 userId,
			 0,
			 LABundle.getLAString(345));
    maker.start();
  }

} // ExportBwAction
