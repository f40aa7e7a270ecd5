/*
 * Report-running action that checks the user's access to a named permission before showing a
 * report. When access is allowed, it builds the report path from the "folders.reports" setting and
 * the report name. It reopens the viewer only when the viewer holds a different path, then shows
 * the viewer frame. On any error it shows an error dialog and still shows the frame.
 */
package com.teldelix.procs;

import com.qualavan.db.ConnectionData;
import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class ReportExportAction extends com.qualavan.report.RunReportAction
{
  protected String permissionName = null;
  LicensedAction config4 = null;
  int configId = 0;
  int storeNumber = 0;
  HelpBroker helpBroker = null;
  AbstractCharacterReportDriver reportDriver = null;
  
  public ReportExportAction(ConnectionData db, String rptfile, int storeId, HelpBroker helpBrokerIn
    , LicensedAction config3, int key, String internal) {
    // Delegates to the full constructor with a null report driver.
    this(db, null, rptfile, storeId, helpBrokerIn, config3, key, internal); 
  }  
  
  public ReportExportAction(ConnectionData db, AbstractCharacterReportDriver rptprinter,
    String rptfile, int storeId, HelpBroker helpBrokerIn
    , LicensedAction config3, int key, String internal) {
    super(db, rptfile, rptprinter);
    config4 = config3;
    configId = key;
    permissionName = internal;
    storeNumber = storeId;
    helpBroker = helpBrokerIn;
    reportDriver = rptprinter;
    
    // Preview is enabled only when storeId is 8.
    if (storeId == 8) setPreviewEnabled(true);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    
    // The viewer is created on the first action, while viewerCreated is still false.
    if (viewerCreated == false)  createViewer();
    
    if (config4.checkAccess(configId, permissionName).getCanUse()) {
      try {
        config.load();
        String regCo = config.getString("folders.reports");
        // Example: folder "reports" and name "sales.rpt" give "reports", the platform separator,
        // then "sales.rpt".
        if (!regCo.endsWith(File.separator)) regCo=regCo+File.separator; 
        String fileLoc = regCo + reportName;
        // The comparison ignores case. Only a different path closes, refreshes and reopens the
        // viewer; otherwise the open report is kept.
        if (!viewer.getDirectory().equalsIgnoreCase(fileLoc)) {
          viewer.close();
          refreshViewer();
          viewer.openFile(fileLoc);
        }
        removeDesignerListener(fileLoc);
        viewerFrame.setVisible(true);
      } catch (Exception ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null, ex.toString(),
            LABundle.getLAString(47), JOptionPane.ERROR_MESSAGE);
        viewerFrame.setVisible(true);
      }
    }
  }  
}
