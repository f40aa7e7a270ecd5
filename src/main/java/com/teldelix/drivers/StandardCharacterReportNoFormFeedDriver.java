/*
 * Writes report output through an EpsonLpt session opened by open and released by close. Each
 * printLine is formatted with the base class's formatLine and padded to lineLength.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.EpsonLpt;

public class StandardCharacterReportNoFormFeedDriver extends AbstractCharacterReportDriver {

EpsonLpt Lpt;

	public StandardCharacterReportNoFormFeedDriver() {
		portType = false;
		portNum = 1;
		speed = 9600;
	}

	public boolean open() {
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
	 * A page break here is two blank lines rather than a form-feed character.
	 */
	public boolean pageFeed() {
		Lpt.pCrLf();
		Lpt.pCrLf();
		return true;
	}

	public void close() {
		Lpt.closeIt();
		Lpt = null;
	}



}
