/*
 * Report driver that writes each report call as a labelled text line through LatteOut.println
 * instead of sending it to a device; every print method returns true and none reports a failure.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.LatteOut;

public class ConsoleReportDriver extends AbstractCharacterReportDriver
{
	public ConsoleReportDriver()
	{
	}

	/**
	 * Open and close only print banner lines, because there is nothing to acquire or release.
	 */
	public boolean open()
	{
		LatteOut.println("");
		LatteOut.println("    Open    ");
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
		// The line goes through the inherited formatLine first, so the console shows the same
		// formatting that EpsonLptDriver sends to its printer.
		line = formatLine(line);
		LatteOut.println("line = "+line);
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
		LatteOut.println("    Page  Feed    ");
		LatteOut.println("");
		LatteOut.println("");
		return true;
	}

	public void close()
	{
		LatteOut.println("");
		LatteOut.println("    Close    ");
		LatteOut.println("");
	}
}
