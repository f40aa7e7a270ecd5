/*
 * Runs report definitions in two phases: prepare asks the user for parameters or whether to reuse
 * fetched data, and execute fetches data and returns a pageable result. Both phases branch on
 * whether the definition is a MultiReport or a single Report. Fetching is handed to a
 * QueryExecutor, which is started and then waited on, and any exception it records is rethrown to
 * the caller. prepareReport must run before executeReport, since it sets the reuse flag that
 * executeReport reads.
 */
package com.qualavan.report.model;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.report.multi.MultiReport;
import com.qualavan.report.multi.MultiReportModel;
import com.qualavan.report.multi.MultiReportPageable;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.QueryExecutor;
import com.qualavan.util.VectorListModel;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ReportRunner {

	
	/**
	 * Passed to each new Row built by executeReport.
	 */
	private boolean useCache = false;
	
	/**
	 * Owner for the dialogs and the QueryExecutor; null until setParentComponent is called.
	 */
	private JComponent parentComponent = null;
	
	
	public ReportRunner() {
		this(false);
	}
	
	public ReportRunner(boolean useCache) {
		this.useCache = useCache;
	}
	
	
	public ReportPageInfo execute(ReportDefinition rep) throws Exception {
		if (rep instanceof MultiReport) {
			return executeMulti((MultiReport) rep);
		} else {
			return executeReport((Report)rep);
		}
	}
	
	
	 
	public ReportPageable executeReport(Report rep) throws Exception  {

		
		DatabaseConnection dbCon = null;
		
		ReportPageable printer = null;
		Object connectionData = null;
		
		
		// On the reuse path, paging restarts on the existing printer's Row and no query is run. If
		// reuse is set but there is no compatible printer, it falls through to a fresh run without
		// calling resetPrintData.
		if (rep.isReusePrintData()) {
			if (rep.hasCompatiblePrinter()) {
				Row pager = rep.getReportPrinter().getPager();
				
				pager.startPages();
				
				pager.setOutputFile(rep.getFile());
				
				printer = new ReportPageable(pager);
				
				rep.setReportPrinter(printer);
				
				return printer;
			}
		} else {
			rep.resetPrintData();
		}
		
		Row pager = new Row(rep, dbCon, useCache);
		pager.setOutputFile(rep.getFile());
		

		QueryExecutor qe = new QueryExecutor(parentComponent, pager);
		
		qe.start();
		
		// Blocks until the executor finishes, so the failure check below sees its final state.
		qe.waitForCompletion();
		
		if (qe.hasFailed()) {
			throw qe.getException();
		}
		
		printer = new ReportPageable(pager);
		
		rep.setReportPrinter(printer);
		
		return printer;
		
	}
	
	
	public MultiReportPageable executeMulti(MultiReport multi) throws Exception {

		
		MultiReportModel mm = new MultiReportModel(multi);
		
		QueryExecutor qe = new QueryExecutor(parentComponent, mm);
		
		qe.start();
		
		qe.waitForCompletion();
		
		if (qe.hasFailed()) {
			throw qe.getException();
		} 
		
		
		return new MultiReportPageable(mm); 
		
	}
	
	
	
	
	public void prepare(ReportDefinition rep) {
		if (rep instanceof MultiReport) {
			prepareMulti((MultiReport) rep);
		} else {
			prepareReport((Report) rep);
		}
	}
	
	

	public void prepareReport(Report rep) {
		boolean reuseCurrentData = false;
		
		// The reuse question is asked only when earlier data exists. A No answer, or no earlier
		// data, leads to the parameter dialog and turns reuse off.
		if (rep.hasExtraData() || rep.hasCompatiblePrinter()) {
			// ask whether the data already fetched should be reused
			int res = JOptionPane.showConfirmDialog(
				parentComponent, 
				LABundle.getLAString(74), 
				LABundle.getLAString(75), 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.PLAIN_MESSAGE);
			
			reuseCurrentData = (res == JOptionPane.YES_OPTION);
		}
		
		if (!reuseCurrentData) {
			ParameterPanel2.showParameterDialog(rep.getParameters(), parentComponent, rep.getConnectionData());
		}
		
		rep.setReusePrintData(reuseCurrentData);
	}	

	
	
	
	
	public void prepareMulti(MultiReport multi) {
		VectorListModel vlm = multi.getAllParameters();
		ParameterPanel2.showParameterDialog(vlm, parentComponent);
		// Values edited in the dialog are applied to the multi report only after the dialog
		// returns.
		multi.applyParameters((Vector) vlm);
	}	
	
	
	public void setParentComponent(JComponent comp) {
		parentComponent = comp;
	}
}
