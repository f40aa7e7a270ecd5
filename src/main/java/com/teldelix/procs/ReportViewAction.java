/*
 * Report action that opens a named report file from the configured reports folder in the viewer
 * window inherited from RunReportAction. Viewing is allowed only when the licensed right named by
 * reportName2 passes. The two shorter constructors delegate to the nine-argument one with viewOnly
 * false. That constructor passes the connection data, report name and driver to the base class.
 * actionPerformed creates the viewer on first use, checks the right, builds the file path and
 * reopens the file only when the viewer holds a different one.
 */
package com.teldelix.procs;

import com.qualavan.db.ConnectionData;
import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.report.RunReportAction;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class ReportViewAction extends RunReportAction {
   protected String reportName2 = null;
   LicensedAction accessRights = null;
   int accessLevel = 0;
   int reportType = 0;
   HelpBroker helpBroker = null;
   AbstractCharacterReportDriver driver = null;

   public ReportViewAction(ConnectionData connectData, String reportName, int reportType, HelpBroker helpBroker, LicensedAction accessRights, int accessLevel, String reportName2) {
      this(connectData, (AbstractCharacterReportDriver)null, reportName, reportType, helpBroker, accessRights, accessLevel, reportName2, false);
   }

   public ReportViewAction(ConnectionData connectData, AbstractCharacterReportDriver driver, String reportName, int reportType, HelpBroker helpBroker, LicensedAction accessRights, int accessLevel, String reportName2) {
      this(connectData, driver, reportName, reportType, helpBroker, accessRights, accessLevel, reportName2, false);
   }

   public ReportViewAction(ConnectionData connectData, AbstractCharacterReportDriver driver, String reportName, int reportType, HelpBroker helpBroker, LicensedAction accessRights, int accessLevel, String reportName2, boolean viewOnly) {
      super(connectData, reportName, driver);
      this.accessRights = accessRights;
      this.accessLevel = accessLevel;
      this.reportName2 = reportName2;
      this.reportType = reportType;
      this.helpBroker = helpBroker;
      this.driver = driver;
      // Report type 8 turns preview on; any other type leaves the base class setting as it is.
      if (reportType == 8) {
         this.setPreviewEnabled(true);
      }

      if (viewOnly) {
         this.removeDesignerListener(reportName);
      }

   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The viewer is built before the rights check, so a denied user still causes the viewer to
      // be created, but the frame is never shown.
      if (!this.viewerCreated) {
         this.createViewer();
      }

      if (!this.accessRights.checkAccess(this.accessLevel, this.reportName2).getCanUse()) {
         return;
      }

      try {
         this.config.load();
         String reportFolder = this.config.getString("folders.reports");
         // A separator is appended only when it is missing. Folder "reports" and report "x.rpt"
         // give "reports" + separator + "x.rpt", and a folder already ending in a separator gains
         // no second one.
         if (!reportFolder.endsWith(File.separator)) {
            reportFolder = reportFolder + File.separator;
         }

         reportFolder = reportFolder + this.reportName;
         // The comparison ignores case, so the same path in a different case keeps the open file.
         // Only a different path closes, refreshes and reopens the viewer.
         if (!this.viewer.getFileName().equalsIgnoreCase(reportFolder)) {
            this.viewer.close();
            this.refreshViewer();
            this.viewer.openFile(reportFolder);
         }

         this.viewerFrame.setVisible(true);
      } catch (Exception ex) {
         ex.printStackTrace();
         JOptionPane.showMessageDialog(null, ex.toString(), LABundle.getLAString(47), 0);
         // The frame is shown after an error as well, so the user sees whatever the viewer last
         // held.
         this.viewerFrame.setVisible(true);
      }

   }
}
