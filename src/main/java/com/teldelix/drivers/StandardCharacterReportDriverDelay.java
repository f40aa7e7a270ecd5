/*
 * Produces the same report output as the default driver, sent to an EpsonLpt opened by open and
 * released by close, except that printLine holds the calling thread after each line.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.EpsonLpt;

/**
 * StandardCharacterReportDriverDelay
 *
 * Character Report Driver that pauses after each printed line
 */
public class StandardCharacterReportDriverDelay extends AbstractCharacterReportDriver {

EpsonLpt Lpt;

	public StandardCharacterReportDriverDelay() {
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
		// short pause after each line
		try{
			// Blocks the calling thread for 150 ms, so a 60-line report spends about 9 seconds
			// waiting.
			Thread.currentThread().sleep(150);
		}catch(Exception x){
			// An interrupted or failed sleep is only logged to standard output; the line was
			// already sent, so true is still returned.
			System.out.println("2 Exception x = "+x);
		}
		return true;
	}

	public boolean skipLine() {
		Lpt.pCrLf();
		return true;
	}

	public boolean pageFeed() {
		Lpt.pString("\f",2);
		return true;
	}

	public void close() {
		Lpt.closeIt();
		Lpt = null;
	}


}
