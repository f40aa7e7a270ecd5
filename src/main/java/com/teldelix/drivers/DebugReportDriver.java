/*
 * Report driver like ConsoleReportDriver but with *** markers on the open, close, page-feed and
 * line output, all printed through LatteOut.println; every print method returns true.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.LatteOut;

public class DebugReportDriver extends AbstractCharacterReportDriver
{
	/**
	 * Accepts the port settings and ignores them, because output always goes to LatteOut whatever
	 * port is given.
	 */
	public void setPort(boolean port,int serial,int ethernet)
	{
	//does nothing
	}

	public boolean open()
	{
		LatteOut.println("");
		LatteOut.println("    ***Open    ");
		LatteOut.println("");
		return true;
	}

	public boolean printPageNumber(String pageNumber)
	{
		LatteOut.println("pageNumber = "+pageNumber);
		return true;
	}

	public boolean printDate(String theDate)
	{
		LatteOut.println("theDate = "+theDate);
		return true;
	}

	public boolean printDescription(String reportDescription)
	{
		LatteOut.println("reportDescription = "+reportDescription);
		return true;
	}

	public boolean printLine(String line)
	{
		// Unlike ConsoleReportDriver, the line is printed exactly as received, without formatLine.
		LatteOut.println("***line = "+line);
		return true;
	}

	public boolean skipLine()
	{
		LatteOut.println("");
		return true;
	}

	public boolean pageFeed()
	{
		LatteOut.println("");
		LatteOut.println("");
		LatteOut.println("    ***Page  Feed    ");
		LatteOut.println("");
		LatteOut.println("");
		return true;
	}

	public void close()
	{
		LatteOut.println("");
		LatteOut.println("    ***Close    ");
		LatteOut.println("");
	}
}
