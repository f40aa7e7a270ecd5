/*
 * Writes report text to the receipt station of an Epson printer through EpsonLpt. open builds the
 * printer from the inherited port settings and selects the receipt station. The print methods then
 * write to it, and close feeds, cuts, reselects receipt and releases it. open must run before any
 * other call, and Lpt stays null after close until open runs again.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.EpsonLpt;

/**
 * Report driver printing on the receipt station of an Epson printer.
 */
public class Epson950ReceiptReportDriver extends AbstractCharacterReportDriver {

	EpsonLpt Lpt;	
	int toJump=0;	
	

	public Epson950ReceiptReportDriver() {
		super.portType=false;
		super.portNum=1;
		super.speed=9600;
	}
		
	public boolean open() {
		Lpt=new EpsonLpt(super.portType,super.portNum,super.speed);
		Lpt.useReceipt();
		return true;
	}

        
        public boolean printPageNumber(String page){
            // Writes at the inherited lineLength width with no line feed.
            Lpt.pString(page,lineLength);
            return true;
        }
        public boolean printDate(String pDate){
            Lpt.pString(pDate,lineLength);
            return true;
        }
        public boolean printDescription(String pDescription){
            Lpt.pString(pDescription,lineLength);
            return true;
        }
        
  	public boolean printLine(String Header){	  
  		// Marker lines switch the printer station instead of printing
  		if (Header.indexOf("***IZQ***") >=0) {
  			Lpt.useReceipt();
			return true;
  		}
  		if (Header.indexOf("***AMBOS***") >=0) {
  			Lpt.useJournalReceipt();
			return true;
  		}
		// formatLine is inherited; its result is written at lineLength width and then ended with a
		// line feed.
		String line=formatLine(Header);
		Lpt.pString(line,super.lineLength);		
		Lpt.pCrLf();
		return true;
	}

	public boolean skipLine(){
		Lpt.pCrLf();
		return true;
	}	

	/**
	 * A page break here is just two line feeds.
	 */
	public boolean pageFeed(){
		Lpt.pCrLf();
		Lpt.pCrLf();
		return true;
	}	


	public void close(){
		// Five blank lines are fed before the cut, and the receipt station is reselected before
		// the port closes.
		toJump=5;
		for (int i=0;i<toJump;i++){
			Lpt.pCrLf();			
		}
		Lpt.cutPaper();
		Lpt.pCrLf();
		
		Lpt.useReceipt();
		Lpt.pCrLf();

		Lpt.closeIt();
	      	Lpt=null;	
	}
}
