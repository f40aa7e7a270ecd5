/*
 * Sends report output to an EpsonLpt session opened with the port settings fixed in the
 * constructor. open must run before any print call, and close ends the session, after which print
 * calls fail until open runs again.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.EpsonLpt;

/**
 * StandardCharacterReportDriver
 *
 * Default Character Report Driver
 */
public class StandardCharacterReportDriver extends AbstractCharacterReportDriver {

EpsonLpt Lpt;

	public StandardCharacterReportDriver() {
		portType = false;
		portNum = 1;
		speed = 9600;
	}

	public boolean open() { //Open the driver.
		Lpt = new EpsonLpt(portType, portNum, speed);
		return true;
	}

	public boolean printPageNumber(String pageNumber) {
		Lpt.pString(pageNumber,lineLength);
		return true;
	}

	public boolean printDate(String date) {
		Lpt.pString(date,lineLength);
		return true;
	}


	public boolean printDescription(String description) {
		Lpt.pString(description,lineLength);
		return true;
	}

	public boolean printLine(String line) {
		String temp = formatLine(line);
		Lpt.pString(temp,lineLength);
		Lpt.pCrLf();
		return true;
	}

	public boolean skipLine() {
		Lpt.pCrLf();
		return true;
	}

	/**
	 * Sends a form-feed character to start a new page.
	 */
	public boolean pageFeed() {
		Lpt.pString("\f",2);
		return true;
	}

	public void close() {
		Lpt.closeIt();
		Lpt = null;
	}



}
