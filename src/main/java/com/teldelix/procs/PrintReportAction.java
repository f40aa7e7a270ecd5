/*
 * Swing action that, when the station may use the configured permission, loads the report at
 * reportPath and either exports it through a text export dialog or sends it to the printer. Paths
 * ending in mrp load as a MultiReport run through a ReportRunner; any other path loads as a single
 * Report printed through a ReportPageable. The stored connection data is set on whichever report
 * loaded, and load, export and print errors are logged rather than shown to the user.
 */
package com.teldelix.procs;

import com.qualavan.report.model.Report;
import com.qualavan.util.LatteOut;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/** 
 * Loads a report and either prints it or exports it to a file. 
 */

public class PrintReportAction extends AbstractAction {
	
	/**
	 * Checked with config.checkAccess on each action; when access is denied actionPerformed does
	 * nothing.
	 */
	protected String permissionName = null;
	com.teldelix.config.LicensedAction config = null;	
	int stationNumber = 0;	
	int retryCount = 0;
	HelpBroker helpBroker = null;	
	boolean printReport = false;
	boolean exportToFile = false;
	/**
	 * Set from the path suffix inside actionPerformed; reportPath is fixed per instance, so it
	 * comes out the same on every call.
	 */
	boolean isMultiReport = false;
	protected com.qualavan.db.ConnectionData connectionData;
	String reportPath = null;
	com.qualavan.drivers.AbstractCharacterReportDriver reportDriver = null;

	public PrintReportAction(com.qualavan.db.ConnectionData connectionData, com.qualavan.drivers.AbstractCharacterReportDriver reportDriver, String reportPath, 
	int retryCount, HelpBroker helpBroker, com.teldelix.config.LicensedAction config, int stationNumber, 
			String permissionName, boolean exportToFile) {
		this.connectionData = connectionData;
		this.reportDriver = reportDriver;
		this.reportPath = reportPath;
		this.retryCount = retryCount;
		this.helpBroker = helpBroker;
		this.config = config;	
		this.stationNumber = stationNumber;
		this.permissionName = permissionName;
		this.exportToFile = exportToFile;
	}

	public void actionPerformed(ActionEvent e) {
		if(config.checkAccess(stationNumber, permissionName).getCanUse()) {
			Report report = null;
			com.qualavan.report.multi.MultiReport multiReport = null;

			// Any path ending in the letters mrp is loaded as a multi-report. A failed load leaves
			// the report null, and each later step checks for null and skips.
			if(reportPath.endsWith("mrp")) {
				isMultiReport = true;

				try {
					multiReport = com.qualavan.report.multi.MultiReport.load(reportPath);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					report = Report.load(reportPath);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}

			com.qualavan.report.multi.MultiReportPanel reportPanel = null; 
				
			if(isMultiReport) {						
				if(multiReport != null) {
					multiReport.setConnectionData(connectionData);
				}
			} else if(report != null) {
				report.getQuery().setConnectionData(connectionData);
			}
				
			// exportToFile picks the text export dialog over printing; export failures are only
			// printed as a stack trace.
			if(exportToFile) {
				com.qualavan.report.model.TextExportDialog dialog = new com.qualavan.report.model.TextExportDialog();

				try
				{					
					if(isMultiReport) {
						if(multiReport != null) {
					dialog.chooseAndExport(multiReport, null, reportDriver);	
						}
					} else {
						if(report != null) {
			dialog.chooseAndExport(report, null, reportDriver);
						}
					}
				} catch(Exception x) {
					x.printStackTrace();
				}
			} else {
				PageFormat pageFormat = null;

				PrinterJob printerJob = PrinterJob.getPrinterJob();
				
				if(!isMultiReport && report != null) {
					pageFormat = report.getPageFormat();
				}
				
				if(pageFormat == null) {
					printerJob.defaultPage();
				}

				com.qualavan.db.Query query = null;
				
				PageFormat myPageFormat = null;

				if(isMultiReport) {						
					if(multiReport != null) {
						try
						{
							// The runner prepares and executes the multi-report, and its result
							// becomes the job's pageable; a failure in any of these steps or in
							// printing is logged.
							com.qualavan.report.model.ReportRunner runner = new com.qualavan.report.model.ReportRunner(false);
							runner.prepareMulti(multiReport);
							printerJob.setPageable(runner.executeMulti(multiReport));
							printerJob.print();
						} catch(Exception x2) {
							LatteOut.println("x = " + x2);
							x2.printStackTrace();
						}
					}
				} else {
					if(report != null) {
						printerJob.setPageable(new com.qualavan.report.model.ReportPageable(report));
					}

					try
					{	
						if(report != null) {
							printerJob.print();
						}
					} catch(PrinterException ex3) {
						LatteOut.println("PrinterException = " + ex3.toString());				
					} catch(Exception ex3) {
						LatteOut.println(ex3.toString());
					}
				}
			}
		}
	}
}
