/*
 * Builds the set of actions for one MultiReportPanel, keyed by the string constants declared here.
 * The panel fetches them with getAction to fill its toolbar header, and confirmClose runs the save
 * action through the same key.
 */
package com.qualavan.report.multi;

import com.qualavan.design.action.ActionRegistry2;

public class MultiReportActions extends ActionRegistry2
{
	public static final String FILE_NEW		= "fileNew";
	public static final String FILE_OPEN	= "fileOpen";
	public static final String FILE_CLOSE	= "fileClose";
	public static final String FILE_SAVE	= "fileSave";
	public static final String FILE_SAVE_AS	= "fileSaveAs";
	public static final String FILE_REVERT	= "fileRevert";
	
	public static final String PRINT			= "print";
	public static final String PRINT_PREVIEW	= "printPreview";
	
	public static final String REPORT_NEW		= "reportNew";
	public static final String REPORT_OPEN		= "reportOpen";
	public static final String REPORT_EDIT		= "reportEdit";
	
	public static final String ABOUT    = "about";
	public static final String EXIT     = "exit";
	public static final String MAXIMIZE = "maximize";
	
	public static final String PROPERTIES	= "properties";
	public static final String DESCRIPTION  = "description";
	
	/**
	 * Every action gets the same panel, and the entries go into the inherited actions map.
	 * readOnly is passed only to the new-report and edit-report actions; ReportEditAction hands it
	 * to the ReportFrame it opens.
	 */
	public MultiReportActions(MultiReportPanel panel, boolean readOnly)
	{
		actions.put(FILE_NEW,		new FileNewAction(panel));
		actions.put(FILE_OPEN,		new FileOpenAction(panel));
		actions.put(FILE_SAVE,		new SaveAction(panel));
		actions.put(PRINT,	 		new PrintAction(panel));
		actions.put(PRINT_PREVIEW,	new PrintPreviewAction(panel));
		
		actions.put(REPORT_NEW,		new NewReportAction(panel, readOnly));
		actions.put(REPORT_OPEN,	new ReportOpenAction(panel));
		actions.put(REPORT_EDIT,	new ReportEditAction(panel, readOnly));
		
		actions.put(PROPERTIES,	new PropertiesAction(panel));
		actions.put(DESCRIPTION,	new DescriptionAction(panel));
	}
}
