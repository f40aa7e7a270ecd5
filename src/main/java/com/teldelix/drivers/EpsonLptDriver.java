/*
 * Report driver that sends report text to a printer object built from the inherited port fields.
 * Every print call needs open to have run first, and close releases the printer and clears the
 * field.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.EpsonLpt;

public class EpsonLptDriver extends AbstractCharacterReportDriver
{
	EpsonLpt printer;

	public EpsonLptDriver()
	{
		// These inherited fields are the values open uses unless they are changed before it:
		// portType false, port 1 and speed 9600.
		portType = false;
		portNum  = 1;
		speed    = 9600;
	}

	public boolean open()
	{
		printer = new EpsonLpt(portType,portNum,speed);
		return true;
	}

	/**
	 * Page number, date and description are written with no line ending; only printLine and
	 * skipLine emit CR/LF.
	 */
	public boolean printPageNumber(String pageNumber)
	{
		printer.pString(pageNumber, lineLength);
		return true;
	}

	public boolean printDate(String theDate)
	{
		printer.pString(theDate, lineLength);
		return true;
	}

	public boolean printDescription(String reportDescription)
	{
		printer.pString(reportDescription, lineLength);
		return true;
	}

	public boolean printLine(String line)
	{
		line = formatLine(line);
		printer.pString(line,lineLength);
		printer.pCrLf();
		return true;
	}

	public boolean skipLine()
	{
		printer.pCrLf();
		return true;
	}

	public boolean pageFeed()
	{
		// Sends a form-feed character to eject the page.
		printer.pString("\f", 2);
		return true;
	}

	public void close()
	{
		printer.closeIt();
		printer=null;
	}
}
