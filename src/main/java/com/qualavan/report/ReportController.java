package com.qualavan.report;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.query.QueryPanel2;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.report.model.Row;
import com.qualavan.report.model.ReportPrinter2;
import com.qualavan.report.multi.MultiReport;
import com.qualavan.report.multi.MultiReportModel;
import com.qualavan.report.multi.MultiReportPageable;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.QueryExecutor;
import com.qualavan.util.VectorListModel;
import com.qualavan.view.latteJFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class manages the user interface to the reporting classes by providing a
 * pass-through api.
 */
public class ReportController{

	/** The editor for queries. */
	private static QueryPanel2 queryEditor = null;

	/** The currently managed report. */
	protected ReportDefinition report = null;

	/** The file underlying the current report, may be <code>null</code>. */
	protected File reportFile = null;

	/** The cached report. */
	protected ReportPageable cachedResult = null;

	/** The driver for reports. */
	private ReportDriverApi driver = null;

	/** Whether queries performed while building the report are kept. */
	private boolean useCache = false;

	/**
	 * Construct a new controller with a <code>null</code> driver and 
	 * caching disabled.
	 */
	public ReportController(){
		this(null,false);
	}

	/**
	 * Construct a new controller with a <code>null</code> driver and the given
	 * cache information.
	 * @param useCache Whether or not to save queries performed during the creation 
	 * of the report.
	 */
	public ReportController(boolean useCache){
		this(null,useCache);
	}

	/**
	 * Construct a new controller.
	 * @param driver	A formatter for the report.
	 * @param useCache Whether or not to save queries performed during the creation 
	 * of the report.
	 */
	public ReportController(ReportDriverApi driver,boolean useCache){
		this.useCache = useCache;
		this.driver = driver;
	}

	/**********************************************************************/
	/*
	/* Methods for building and editing the main query.
	/*
	/**********************************************************************/

	/** Create the query editor once and configure its tabs. */
	protected void configureQueryEditor(){
	   	// The editor is static and shared by all controllers, so its tabs are reconfigured on
	   	// every call.
	   	if( queryEditor == null )
			queryEditor = new QueryPanel2();

		queryEditor.setHeaderVisible(true);

		queryEditor.setConnectTabEnabled(false);
		queryEditor.setTableTabEnabled(false);
		queryEditor.setLinkTabEnabled(false);
		queryEditor.setColumnTabEnabled(false);

		queryEditor.setSelectTabEnabled(true);
		queryEditor.setSortTabEnabled(true);
		queryEditor.setQueryTabEnabled(true);
		queryEditor.setResultTabEnabled(true);
		queryEditor.selectTab(QueryPanel2.TAB_SELECT);
	}

	/**
	 * Edit the query for the managed report. If the managed report is not a
	 * {@link Report} then calling this method does not have any effect.
	 *
	 * Before calling the editor the connection information of the query is saved.<br><br>
	 *
	 * After editing the query, the following is done:<br><br>
	 *
	 * 1) Restore the saved connection information and copy over the order
	 * and conditions.<br>	
	 * 2) If the edited Query items cannot be added to the managed Query,
	 * an error dialog is shown.<br><br>
	 *
	 * A subclass may want to override this method if additional items
	 * need to be checked.
	 */
	public void editQuery(){
		if( report instanceof Report ){
			Report rep = (Report)report;
	
			//this returns, but does not copy it
			Query query = rep.getQuery();

			//will be used to restore the original data aside from order/criteria
			ConnectionData cd = (ConnectionData )query.getConnectionData().clone();
						
			configureQueryEditor();

			queryEditor.loadQuery(query);

			int value = JOptionPane.showConfirmDialog(null,
							queryEditor,
							LABundle.getLAString(32),
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE);
			
			if( value == JOptionPane.OK_OPTION ){

				//invalidate previously computed data since this may change
				cachedResult = null;
				rep.setExtraData(null);
				
				Query qt = queryEditor.getQuery();
				//its the same so dont do anything
				if( query != qt ){
					// Only order and conditions come from the edited query. The connection data
					// cloned before editing is put back first, even when accepts fails.
					query.setConnectionData(cd);
					if( query.accepts(qt) ){
						query.clearOrder();
						query.clearConditions();

						query.addOrders(qt.getOrder());
						query.addConditions(qt.getConditions());
					}
					else{
						JOptionPane.showMessageDialog(null,
									      LABundle.getLAString(33),
									      LABundle.getLAString(32),
									      JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
	}

	/** Set the page information. */
	public void pageSetup(){
		if( report instanceof Report ){
			Report rep = (Report)report;
			// If the dialog is cancelled, pageDialog returns the format passed in, so the report
			// keeps its old format.
			rep.setPageFormat(PrinterJob.getPrinterJob().pageDialog(
						  rep.getPageFormat()));
		}
	}

	/** The error dialog. */
	protected void showError(Exception e,String title,Component parent){
		JOptionPane.showMessageDialog(
				parent,
				e.getMessage(),
				title,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Get the value for the main parameters and build the report.
	 * May throw various exceptions from the underlying query/report mechanism.
	 */
	protected ReportPageable buildReport(Report report,Component parent)
						throws Exception{

		//true if the cached extra data is valid
		boolean useExtraData = report.hasExtraData();

		//if valid pages have been cached, this allows the user to use them
		if( (cachedResult != null) && cachedResult.matches(report) ){
			int val = JOptionPane.showConfirmDialog(
					parent,
					LABundle.getLAString(14),
					LABundle.getLAString(15),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			// The answer overrides hasExtraData. Choosing No rebuilds and prompts for parameters
			// even when extra data exists.
			useExtraData = (val == JOptionPane.YES_OPTION);
		}

		//not using cached data so prompt for values
		DatabaseConnection dbc = null;
		if( !useExtraData ){
			dbc = new DatabaseConnection(report.getQuery().getConnectionData());
			ParameterPanel2.showParameterDialog(
				report.getParameters(),
				parent,
				dbc);

			//the old report is no longer valid
			if( cachedResult != null ){
				cachedResult.dispose();
				cachedResult = null;
			}
			report.setExtraData(null);
		}
		//if this report is already cached then return it
		else
			if( (cachedResult != null) && cachedResult.matches(report) ){
				Row paginator = cachedResult.getPager();

				//restart the pagination
				paginator.startPages();

				//the output target can change also
				paginator.setOutputFile(reportFile);
				// This wraps the same paginator in a new pageable. Callers store the returned
				// value back into cachedResult.
				return new ReportPageable(paginator);
			}
				
		//try and complete the report
		Row pager = new Row(report,dbc,useCache);
		pager.setOutputFile(reportFile);
		QueryExecutor qt = new QueryExecutor(parent,pager);
		qt.start();
		// This blocks until the executor finishes. A failure is rethrown before cachedResult is
		// replaced, so a failed build never becomes the cached result.
		qt.waitForCompletion();
		if( qt.hasFailed() )
			throw qt.getException();
		cachedResult = new ReportPageable(pager);
		return cachedResult;
	}

	/**
	 * Perform the same operations as {@link #buildReport}, but for a multiple report.
	 */
	protected MultiReportPageable buildMultiReport(MultiReport mr,Component parent)
					throws Exception{
		
		// Multi reports are never cached, so parameters are always prompted for and every query is
		// run again.
		VectorListModel params = mr.getAllParameters();
		ParameterPanel2.showParameterDialog(params,parent);

		//set values on queries and general report values
		mr.applyParameters((Vector )params);

		MultiReportModel mrm = new MultiReportModel(mr);
			
		QueryExecutor qt = new QueryExecutor(parent,mrm);
		qt.start();
		qt.waitForCompletion();
		if( qt.hasFailed() )
			throw qt.getException();

		return new MultiReportPageable(mrm);
	}

	/** Validate the password. */
	private boolean checkPassword(){
		boolean ok = false;
		if( Report.checkPrintPassword(null,report) )
			ok = true;
		else
			JOptionPane.showMessageDialog(null,
						      LABundle.getLAString(120),
						      LABundle.getLAString(121),
						      JOptionPane.ERROR_MESSAGE);
		return ok;
	}

	/** The code for preview. */
	public void preview(){
		if( (report != null) && checkPassword() ){
			JFrame f = new latteJFrame(LABundle.getLAString(159));
			f.pack();
	
			Dimension screenSize = f.getToolkit().getScreenSize();
			// Multiplying an int by a double truncates the result. For example, 1920 * 0.95 =
			// 1824.
			screenSize.width *= 0.95;
			screenSize.height *= 0.95;
			f.setSize(screenSize);

			try{
				//do the prompts for a multi report
				if( report instanceof MultiReport ){
					ReportPreviewToolBar br;
					br = new ReportPreviewToolBar(this);
					f.getContentPane().add(br);
					br.setPageable(buildMultiReport(
						(MultiReport )report,f));
				}
				else{
					ReportPreviewToolBar br;
					br = new ReportPreviewToolBar(this);
					f.getContentPane().add(br);

					//build the report (maybe) from a cached result
					cachedResult = buildReport((Report)report,f);
					br.setPageable(cachedResult);
				}
				f.setVisible(true);
			}
			catch(Exception e){
				//extra data is invalid
				if( report instanceof Report )
					((Report )report).setExtraData(null);

				showError(e,LABundle.getLAString(147),f);
				f.dispose();
			}
		}
	}	

	/** 
	 * Send the report to the printer. 
	 * This method calls the setPageable method with
	 * a {@link java.awt.print.Pageable} instance.
	 */
	public void print(){
		if( (report != null) && checkPassword() ){
			PrinterJob job = PrinterJob.getPrinterJob();

			try{
				if( report instanceof MultiReport ){

					job.setPageable(buildMultiReport((MultiReport )
								report,null));
				}
				else{
					cachedResult = buildReport((Report )report,null);
					job.setPageable(cachedResult);
				}

				if( job.printDialog() ){
					try{
						job.print();
					}
					catch(PrinterException pe){
						// Print failures are only written to standard error. Build failures get
						// the dialog below.
						pe.printStackTrace();
					}
				}
			}
			catch(Exception e){
				//extra data is invalid
				if( report instanceof Report )
					((Report )report).setExtraData(null);

				showError(e,LABundle.getLAString(147),null);
			}
		}
	}	
	
	/**
	 * Export the current report.
	 * Uses the current driver to output the report.
	 */
	public void export(){
		// Export works only for a single Report with a driver set. Otherwise nothing happens.
		if( (report instanceof Report) && checkPassword() && (driver != null) ){
			try{
				cachedResult = buildReport((Report )report,null);

				ReportPrinter2 printer = new ReportPrinter2();
				printer.printToDriver(driver,cachedResult);
			}
			catch(Exception e){
				//extra data is invalid
				if( report instanceof Report )
					((Report )report).setExtraData(null);

				showError(e,LABundle.getLAString(176),null);
			}
		}
	}

	/** Try and load a serialized file. */
	public void loadFile(String name){
		try{
			//the loaded report
			ReportDefinition rtl = null;

			// Any name ending in "mrp" loads as a multi report, with or without a dot. Every other
			// name loads as a Report.
			if( name.endsWith("mrp") ){
				rtl = MultiReport.load(name);
			}
			else
				rtl = Report.load(name);

			if( rtl != null ){
				setReport(rtl);
			
				// This is assigned after setReport because setReport clears reportFile. A failed
				// load leaves the previous report and file in place.
				reportFile = new File(name);
			}
		}
		catch(Exception e){
			showError(e,LABundle.getLAString(147),null);
		}
	}

	/** Sets the managed report. 
	 * The {@link #reportFile} is set to <code>null</code>.
	 */
	public void setReport(ReportDefinition rep){
		// The cached result is kept. buildReport reuses it only if it matches the new report.
		report = rep;
		reportFile = null;
	}

	/** Determine the output file. */
	public void setFile(File f){
		reportFile = f;
	}

	/** Return the output file. */
	public File getFile(){
		return reportFile;
	}

	/** Return the managed report. */
	public ReportDefinition getReport(){
		return report;
	}
	
	/** Are queries performed while building the report kept? */
	public boolean isUseCache(){
		return useCache;
	}

	/** Set the driver for single reports. */
	public void setDriver(ReportDriverApi d){
		driver = d;
	}

	/** @return the driver for single reports. */
	public ReportDriverApi getDriver(){
		return driver;
	}
}
