package com.qualavan.report.model;

/**
 * Adds a description, a name map and pageFormatAt to the inherited Pageable methods.
 */
public interface ReportPageInfo extends java.awt.print.Pageable{
	/**
	 * The main part of this interface is inherited
	 * from java.awt.print.Pageable:
	 * 		
	 * 		getNumberOfPages()
	 * 		getPageFormat(int pageIndex)
	 * 		getPrintable(int pageIndex)
	 */
	
	//description
	public String getDescription();
	public java.util.HashMap getNames();
	
	//setup the page format, based on initial report setup
	public java.awt.print.PageFormat pageFormatAt(int pageIndex);
}
