/*
 * Adapts a report and its paginating Row to the java.awt.print Pageable contract, so a print job
 * can ask for the page count, the page format and a Printable for each page. The constructors
 * either take an already generated Row or build and generate one from the Report. If generation
 * fails, the pager is disposed, after which the page count is -1 and getPrintable throws. matches
 * lets a caller reuse this instance while the report object, its print page format and its
 * regenerated query text are unchanged.
 */
package com.qualavan.report.model;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.HashMap;

/**
 * The ReportPageInfo implementation.
 */
public class ReportPageable implements ReportPageInfo{
	//report
	protected Report report = null;
	
	//pagination
	protected Row pager = null;
	
	//page layout
	protected java.awt.print.PageFormat pageFormat = null;
		
	private ReportPageable(){
		report = null;
		pager = null;
		pageFormat = null;
	}
		
	public ReportPageable(Row p){
		report = p.getReport();
		pager = p;
		pageFormat = report.getPrintPageFormat();
	}
	
	public ReportPageable(Report r){
		report = r;
		pageFormat = report.getPrintPageFormat();
		pager = new Row(report);
		try{
			pager.generate();
		}
		catch(Exception e){e.printStackTrace(); dispose();}
	}
	
	public static ReportPageable create(Report r) throws Exception{
		Row p = new Row(r);
		p.generate();
		return new ReportPageable(p);
	}
	
	public String getDescription(){
		return report.getDescription();
	}
	
	public HashMap getNames(){
		return report.getNames();
	}
		
	//release the paginator
	public void dispose(){
		if (pager != null){
			pager.releaseCache();
			pager = null;
		}
	}
	
	public int getNumberOfPages() {
		if (pager == null)
			return -1;
		return pager.getPageCount();
	}

	/**
	 * Every index gets the format captured at construction, while pageFormatAt rereads it from the
	 * report.
	 */
	public PageFormat getPageFormat(int pageIndex)
			throws IndexOutOfBoundsException {
		return pageFormat;
	}
	
	/**
	 * Get the report's print page format
	 */
	public PageFormat pageFormatAt(int pageIndex){
		return report.getPrintPageFormat();
	}

	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        	// With a pager of 5 pages, indices 0 to 4 are served; index 5, a negative index or a
        	// null pager reaches the exception.
        	int numberOfPages = getNumberOfPages();

         	if (pager != null && (pageIndex >= 0) &&
               	                   (pageIndex <= (numberOfPages - 1))) {
             	return pager.getPage(pageIndex);
         	}

         	throw new java.lang.IndexOutOfBoundsException(
             	"pageIndex " + pageIndex + " out of range");
	}
	
	public boolean matches(Report r){
		int rc = 0;
		if (pager == null || report != r || pageFormat != r.getPrintPageFormat())
			return false;

		//the generated query must match the paginated one
		String newSql = 
			r.getQuery().parseQuery(null, r.getGroupColumns(), false);
		if (!newSql.equals(pager.querySql))
			return false;

		return true;
	}
	
	public Row getPager(){
		return pager;
	}
}
