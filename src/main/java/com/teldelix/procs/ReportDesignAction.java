/*
 * Swing action that checks ReportDesign access for its permission id, then opens a ReportFrame at
 * 50,50, sized 700 by 500, built with the stored driver and the preview flag.
 */
package com.teldelix.procs;

import com.qualavan.drivers.AbstractCharacterReportDriver;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Opens the report designer.
 * Report type 8 opens it in preview mode without checking for an attached key.
 */
public class ReportDesignAction  extends AbstractAction
{
  int reportType = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int permissionId = 0;
  /**
   * Once a type 8 action sets this to true, nothing resets it, so it stays true for later
   * invocations of the same action.
   */
  boolean preview = false;
  AbstractCharacterReportDriver driver = null;
  com.qualavan.db.DatabaseConnection database;

  public ReportDesignAction(com.qualavan.db.DatabaseConnection d,
                            int type, HelpBroker help, com.teldelix.config.LicensedAction cfg, int permid)
  {
    // Delegates with a null driver, which is passed unchanged to ReportFrame.
    this(d, null, type, help, cfg, permid);
  }

  public ReportDesignAction(com.qualavan.db.DatabaseConnection d,
                            AbstractCharacterReportDriver drv, int type, HelpBroker help, com.teldelix.config.LicensedAction cfg, int permid)
  {
    database = d;
    driver = drv;
    reportType = type;
    permissionId = permid;
    config = cfg;
    helpBroker = help;
  }

  public void actionPerformed(ActionEvent e)
  {
    // A denied access check returns silently, without opening any frame.
    if(!config.checkAccess(permissionId, "ReportDesign").getCanUse()) return;

    if(reportType != 8)
    {
      if (!config.isKeyAttached())
      {
        return;
      }
    }
    else
    {
      preview = true;
    }

    com.qualavan.report.ReportFrame f = new com.qualavan.report.ReportFrame(false, preview, driver);
    f.setBounds(50, 50, 700, 500);
    f.setVisible(true);
  }
}
