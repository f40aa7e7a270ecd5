/*
 * Prints a sale receipt on an Epson printer through EpsonLpt, in three steps that must run in
 * order. printHeader opens a new printer connection and prints the store block and the column
 * headings. Each printDetail call prints one item and adds its extended price to a running total.
 * printFooter prints that total and the closing text, then closes the connection. Port settings
 * from setPort and the reprint flag from setCopy are read when the header is printed.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EnglishReceipt extends AbstractPrintReceipt{
	
	/**
	 * Sets the same port defaults as the field initialisers: serial off, port 1, 9600 baud.
	 */
	public EnglishReceipt(){
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	
	/**
	 * The commport connection flag
	 */
	boolean CommFlag = false;
	/**
	 * the COMM port number
	 */
	int portNum = 1;
	/**
	 * The COMM port speed
	 */
	int speed = 9600;
	/**
	 * The printer driver
	 */	
	EpsonLpt Lpt;
	
	/**
	 * Sets the communication port information
	 * @param CommFlag true for comm connections, false for parallel
	 * @param portNum the COMM port number
	 * @param speed the COMM port speed to be used
	 * @param portAddress the parallel port address
	 */
	public void setPort(boolean CommFlag,int portNum,int speed,String portAddress){
		// The values are only stored here and take effect when the next printHeader opens a new
		// EpsonLpt, so a call between header and footer does not change the open connection.
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;	
	}
	
	//	print parameters
	int leftMargin = 0;
	int NumMargin = 15;	
	
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Running sum of extended prices, reset to zero by printHeader and added to by each
	 * printDetail, so it covers only the current receipt.
	 */
	double receiptExtPriceTotal = 0;
	double extPriceNum;
	
  public boolean printHeader(String line1,String line2,String receiptNumber, Date date, int pcNumber, 
														String storeNumber, String companyName, String line8, String cashier, String line10,
														String line11, String title, String line13, String line14, String line15, String line16,
														String line17, String line18, String time, String line20, String line21, String line22,
														Date line23, String vendorName, String line25, String line26, String line27,
														String line28, String line29, String line30, String line31 ){
	
		// Closes a connection left open by a receipt whose footer was never printed before
		// replacing it.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		receiptExtPriceTotal = 0;
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyName,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(title,39);
		// Joins three address parts with single spaces into one line, centred in the 39-column
		// layout.
		String city = new String(line14+" "+line15+" "+line16);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(city,39);
		Lpt.pCrLf();
		Lpt.pString(line11,20);
		Lpt.pCrLf();
		Lpt.pString(time,20);
		Lpt.pString(line18,19);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("Store  : "+storeNumber,19);
		Lpt.pString("Receipt: "+receiptNumber,22);	
		Lpt.pCrLf();
		Lpt.pString("Vendor : "+vendorName,29);
		Lpt.pCrLf();
		Lpt.pString("Emp.: "+cashier,32);	
		Lpt.pCrLf();		
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pCrLf();
		
		// The banner shows only on the receipt printed right after setCopy, because printFooter
		// clears copyFlag.
		if (copyFlag){
			Lpt.pCrLf();				
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}		
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("QTY",4);
		Lpt.pSpace(1);
		Lpt.pString("ITEM",12);
		Lpt.pSpace(1);
		Lpt.pString("PRICE",10);
		Lpt.pSpace(1);
		Lpt.pString("TOTAL",12);
		detailCount = 0;

	return true;
	}
		
  public boolean printDetail(	String qty, String line2, String line3, 
				String description, String unitPrice, String invoices_ID, String comment,
				String line7, double line8, double line9, double line10,
				double line11, double cost, String line13, String line14 ){
		
	double price = 0;
	double unitCost = 0;
		
	price = line8;
	unitCost = line11;
		
	// The qty string must parse as a whole number, or NumberFormatException is thrown before
	// anything prints; for example qty "3" at price 2.50 gives 7.50.
	extPriceNum = new Integer(qty).intValue() * price;
	
	// Lpt exists only between printHeader and printFooter, so a detail printed outside that window
	// fails with NullPointerException.
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(qty,4);//qty
	Lpt.pSpace(1);
	Lpt.pString(description,12);//description
	Lpt.pSpace(1);
	Lpt.pCurrency(price,10);//unit price
	Lpt.pSpace(1); 
	Lpt.pCurrency(extPriceNum,10);//line extended price	
	receiptExtPriceTotal = receiptExtPriceTotal + extPriceNum;		
	
	Lpt.pCrLf();
	Lpt.pSpace(5);		
	Lpt.pString(line2,7);
	Lpt.pSpace(1);
	Lpt.pString(invoices_ID,14);
	Lpt.pSpace(1);			
	Lpt.pString(comment,10);
	return true;
	}
		
 public boolean printFooter( double line1, double line2, double line3, 
 												double line4, double line5, String line6, 
 												String description, String line8, String line9 ){
	 												
	subsMargin = 15;
	Lpt.pCrLf();	
	Lpt.pCrLf();	
	Lpt.pSpace(leftMargin);
	Lpt.pString(line6,4);
	Lpt.pString("# Items",9);
	Lpt.pSpace(2);							
	Lpt.pString("Total    :",9);
	// Prints the total built up by printDetail since the last header, for example 7.50 plus 4.00
	// gives 11.50.
	Lpt.pCurrency(receiptExtPriceTotal,14);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(description,40);
	Lpt.pCrLf();
	Lpt.pCenterString(line8,40);
	Lpt.pCrLf();
	int feedLines = 7;
	for (int i=0; i<feedLines; i++)
		Lpt.pCrLf();
	//	print Cleanup
	Lpt.pCrLf();
	// Closing and nulling Lpt ends the receipt, so the next receipt must start with printHeader.
	Lpt.closeIt();
	Lpt = null;
	// Clearing the flag limits the reprint banner to the one receipt after setCopy.
	copyFlag = false;
	
	return true;
	}
	
	public int getNumberOfLines(){
		// A fixed count that does not depend on how many details were printed.
		return 20;	
	}
	
	boolean copyFlag = false;
	public void setCopy(){
		copyFlag = true;	
	}	
}
