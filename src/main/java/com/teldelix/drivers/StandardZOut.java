/*
 * Prints daily and monthly Z-out summaries on an Epson printer reached through EpsonLpt. setPort
 * stores the connection settings, and a begin method opens a new EpsonLpt with them and prints the
 * store header and a title line. The totals methods then write the ticket range and sales figures,
 * or a no-sales line. An end method prints the closing banner, feeds and cuts the paper, closes
 * the printer and clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * StandardZOut for dot matrix impact line printer (Epson)
*/ 
public class StandardZOut extends AbstractZOut{

	/**
	 * Null until a begin method opens the printer, and set back to null by each end method, so the
	 * totals methods work only between a begin and an end.
	 */
	EpsonLpt Lpt = null;

	boolean CommFlag = false;	//True if running printer through a serial port instead of parallel printer
	int portNum = 1; //Port Number
	int speed = 9600;



  //Program must set port number, COM/LPT and Baud before printing starts
	
	/**
	*setPort
	*Called when printer is initialized to setup comm port parameters
	*/
	public void setPort(boolean myFlag, int port, int baud, String comString){
		// The values are only stored here and take effect when the next begin method builds its
		// EpsonLpt, so a report already open keeps its old port.
		CommFlag = myFlag;
		portNum = port;
		speed = baud;
	}


	public boolean printDailyZOutBegin(Date date, String stationID, String storeID, String loginName, String cityStateZip, String strLine1, String strLine2, String strLine3, String storeStreet, String storePhone1, String storePhone2, String storeInfo, String invoiceText, String comment){
		// Closing any earlier connection first lets a new report start even if the previous one
		// never reached its end method.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		printStoreHeader(storeID, stationID);
		printDailyZLine();
		return true;
	}
	public boolean printMonthlyZOutBegin(Date date, String stationID, String storeID, String loginName, String cityStateZip, String strLine1, String strLine2, String strLine3, String storeStreet, String storePhone1, String storePhone2, String storeInfo, String invoiceText){
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		printStoreHeader(storeID, stationID);
		printMonthZLine();
		return true;
	}	
	public boolean printDailyZLine(Date date, double eSale, double tSale, double nSale, String oSaleNo, String lSaleNo) { 
		int middle = 0;
		
		Lpt.pCrLf();  
		Lpt.pCenterDate(date, 39);
		Lpt.pCrLf();
		
		double total = eSale + tSale + nSale;
		
		// Sales count as present when the total is at least one cent from zero. For example, 0.004
		// prints the no-sales line, while -5.00 from returns still prints the ticket range and
		// totals.
		if(total >= .01 || total <= -.01){
			Lpt.pString("From Ticket:", 18);
			Lpt.pString(oSaleNo, 15);
			Lpt.pCrLf();
			Lpt.pString("To Ticket:", 18);
			Lpt.pString(lSaleNo, 15);
			Lpt.pCrLf();
			Lpt.pString("E=Exempt Sales:", 20);
			Lpt.pCurrency(eSale, 15);
			Lpt.pCrLf();
			Lpt.pString("T=Taxed Sales:", 20);
			// Taxed sales combine tSale and nSale, so Total Sales equals exempt plus this figure.
			Lpt.pCurrency((tSale + nSale), 15);
			Lpt.pCrLf();
			Lpt.pString("Total Sales:", 20);
			Lpt.pCurrency((eSale+tSale+nSale), 15);
			Lpt.pCrLf();
		}else{
			Lpt.use99Char();
			Lpt.pCenterString("** NO SALES FOR DAY **",30);
			Lpt.pCrLf();
		}
		
		return true;
	}
	public boolean printDailyLayAways(Date date, double dailyPayments, double dailyLayAways){
		// Prints nothing and reports success.
		return true;
	}
	public boolean printMonthTotal(Date date, double eSale, double tSale, double nSale, String oSaleNo, String lSaleNo){
		int middle = 0;
		
		Lpt.pCrLf();
		Lpt.use99Char();
		Lpt.pCenterString("Monthly Summary",30);
  				
		Lpt.pCrLf();  
		
		double total = eSale + tSale + nSale;
		double taxTotal = tSale + nSale;
		
		if(total >= .01 || total <= -.01){
			Lpt.pString("From Ticket:", 18);
			Lpt.pString(oSaleNo, 15);
			Lpt.pCrLf();
			Lpt.pString("To Ticket:", 18);
			Lpt.pString(lSaleNo, 15);
			Lpt.pCrLf();
			Lpt.pString("E=Exempt Sales:", 20);
			Lpt.pCurrency(eSale, 15);
			Lpt.pCrLf();
			Lpt.pString("T=Taxed Sales:", 20);
			Lpt.pCurrency(taxTotal, 15);
			Lpt.pCrLf();
			Lpt.pString("Total Sales:", 20);
			Lpt.pCurrency(eSale + taxTotal, 15);
			Lpt.pCrLf();
		}else{
			Lpt.use99Char();
			Lpt.pCenterString("** NO SALES IN THE MONTH **",30);
			Lpt.pCrLf();
		}
		
		return true;
	}	
	public boolean printDailyZOutEnd(){
		printZOutEnd();
		// After this the connection is gone, so further printing needs a new begin call.
		Lpt.closeIt();
		Lpt = null;
		return true;
	}
	public boolean printMonthlyZOutEnd(){
		printZOutEnd();
		Lpt.closeIt();
		Lpt = null;
		return true;
	}
	
	private void printStoreHeader(String storeID, String stationID){
		int middle = 0;
		
		Lpt.pCrLf();
		Lpt.useJournalReceipt();
		Lpt.pCrLf();
		Lpt.pString("ZZZZZZZZZZZZZZ - Z OUT- ZZZZZZZZZZZZZZ", 38);
		Lpt.pCrLf();       
		Lpt.use99Char();
		Lpt.pCrLf();
		Lpt.pString("Store ", 10);
		Lpt.pString(storeID, 6);
		Lpt.pString(" Station ", 6);
		Lpt.pString(stationID, 6);
		Lpt.pCrLf();
		
		middle = 15;
	}
	
	private void printDailyZLine(){
		Lpt.pCrLf();
		Lpt.pString("Daily Z out: ", 30);
	}
	
	private void printMonthZLine(){
		Lpt.pCrLf();
		Lpt.pCenterString("Monthly: ",30);
	}
	
	private void printZOutEnd(){
		int middle = 0;
		
		Lpt.pCrLf();
		Lpt.pString("ZZZZZZZZZZZZZZ -Z OUT- ZZZZZZZZZZZZZ", 38);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		//Reset print head past cut line
		for(int feedHeadLines = 0; feedHeadLines < 4; feedHeadLines++){
			Lpt.pCrLf();
		}
		
		// Once the cut is made, output returns to journal mode, and the next store header switches
		// it again with useJournalReceipt.
		Lpt.cutPaper();
		Lpt.pCrLf();
		Lpt.useJournal();
		Lpt.pCrLf();
	}
}
