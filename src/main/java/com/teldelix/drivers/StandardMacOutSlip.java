/*
 * Prints a transfer out slip on an Epson device in three stages. printHeader stores the slip
 * fields, opens a fresh EpsonUSB connection and prints the title, stores, transport and column
 * headings. printDetail prints a two-line entry per item, and printFooter prints the totals, feeds
 * paper and closes the device. usb is the shared state, so printDetail and printFooter return
 * false unless printHeader has opened it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

public class StandardMacOutSlip extends AbstractPrintSlip {
	String slipsID;
	String slipNum;
	String storeID;
	String station;
	Date invDate;
	String fromStoreID;
	String fromStoreName;
	String fromStoreCode;
	String fromStoreAddress1;
	String fromStoreAddress2;
	String fromStoreCity;
	String fromStoreState;
	String fromStoreTaxnumber;
	String fromStoreOther;
	String toStoreID;
	String toStoreName;
	String toStoreCode;
	String toStoreAddress1;
	String toStoreAddress2;
	String toStoreCity;
	String toStoreState;
	String toStoreTaxnumber;
	String toStoreOther;
	String employee;
	String docOfReference;
	boolean specialType;
	String outSlipNum;
	String transport;
	String fromStoreLegalName;
	String fromStorePostCode;
	String fromStoreFax;
	String fromStorePhone1;
	String fromStorePhone2;
	String fromStoreEMail;
	String toStoreLegalName;
	String toStorePostCode;
	String toStoreFax;
	String toStorePhone1;
	String toStorePhone2;
	String toStoreEMail;
	double ColonRate = 8.75;
	int toJump = 0;
	
	EpsonUSB usb;
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	
	boolean CommFlag = false;		// Set to true if using a COM port
	int  portNum = 1; 			// set to Serial Port number you are using
	int  speed = 9600;				//set to the speed you are using
	String deviceName = null;
	double extPriceNum;
	
	/**
	 * setPort must run before printHeader, because printHeader builds the connection from these
	 * settings.
	 */
	public void setPort(boolean CommFlag, int PortNum, int Speed, String DeviceName){
		this.CommFlag = CommFlag;
		this.portNum = PortNum;
		this.speed = Speed;
		this.deviceName = DeviceName;
	}
	
    public boolean printHeader(String slipsID, String slipNum, String storeID, String station, Date invDate, String fromStoreID, String fromStoreName, String fromStoreCode, String fromStoreAddress1, String fromStoreAddress2, String fromStoreCity, String fromStoreState, String fromStoreTaxnumber, String fromStoreOther, String toStoreID, String toStoreName, String toStoreCode, String toStoreAddress1, String toStoreAddress2, String toStoreCity, String toStoreState, String toStoreTaxnumber, String toStoreOther, String employee, String docOfReference, boolean specialType, String departmentID, String transport, String paymentFlag, String ccAuthrization, String man, String customerID, String customerName, String fromAudit, String fromRules, String toAudit, String toRules, String createdBy, String modifiedBy, String remarks){					

		this.slipsID = slipsID;
		this.slipNum = slipNum;
		this.storeID = storeID;
		this.station = station;
		this.invDate = invDate;
		this.fromStoreID = fromStoreID;
		this.fromStoreName = fromStoreName;
		this.fromStoreCode = fromStoreCode;
		this.fromStoreAddress1 = fromStoreAddress1;
		this.fromStoreAddress2 = fromStoreAddress2;
		this.fromStoreCity = fromStoreCity;
		this.fromStoreState = fromStoreState;
		this.fromStoreTaxnumber = fromStoreTaxnumber;
		this.fromStoreOther = fromStoreOther;
		this.toStoreID = toStoreID;
		this.toStoreName = toStoreName;
		this.toStoreCode = toStoreCode;
		this.toStoreAddress1 = toStoreAddress1;
		this.toStoreAddress2 = toStoreAddress2;
		this.toStoreCity = toStoreCity;
		this.toStoreState = toStoreState;
		this.toStoreTaxnumber = toStoreTaxnumber;
		this.toStoreOther = toStoreOther;
		this.employee = employee;
		this.docOfReference = docOfReference;
		this.specialType = specialType;
		this.transport = transport;
		
		try {
			// Closes a connection left open by a slip that never reached printFooter, so each
			// header starts with a new device handle.
			if (usb != null) { usb.closeIt(); usb = null; }
			usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);		
		} catch (Exception x){
			System.out.println("Exception x = " + x);												// display any exception
			// usb is null at this point, so later printDetail and printFooter calls return false.
			return false;
		}
		
		usb.pCrLf(); 															 // new line
		usb.pCrLf(); 															 // new line
		usb.pCrLf(); 															 // new line
		
		// Print Out Slip# and Number
		usb.pSpace(leftMargin+59);
		usb.pString("OUT SLIP", 27);
		usb.pCrLf();
		// With leftMargin 0, the slip number is indented 67 spaces, 8 past the column 59 where
		// "OUT SLIP" begins.
		usb.pSpace(leftMargin+ 59 + 8);
		usb.pString(slipNum, 24);
		usb.pCrLf(); 															 // new line
		
		// Print out Store num and Station
		usb.pSpace(leftMargin+10);
		usb.pString("Store  ", 13);
		usb.pString(storeID+"    Station: "+station, 24);
		usb.pCrLf(); 															 // new line
		
		// Print out Date
		usb.pSpace(leftMargin);
		usb.pString("Date      :", 13);
		usb.pDate(invDate, 40);						  
		usb.pCrLf(); 
		
		// print out Sending Store
		usb.pSpace(leftMargin);
		// Only the store IDs are printed for the sending and receiving stores; the names and
		// addresses stored above are not printed.
		usb.pString("From Store:", 39);
		usb.pString(fromStoreID, 4);  
		usb.pCrLf();
		
		usb.pSpace(leftMargin);
		usb.pCrLf();
		
		usb.pSpace(leftMargin);
		usb.pString("To Store:", 39);
		usb.pString(toStoreID, 4);  			
		usb.pCrLf();
		
		//print transport
		usb.pSpace(leftMargin);
		usb.pString("Transport: ", 11);
		usb.pString(transport, 20);
		usb.pCrLf();
								
		usb.pSpace(leftMargin);
		usb.pCrLf();	
												  
		usb.pSpace(leftMargin);
		usb.pCrLf();
		
		usb.pSpace(leftMargin);
		usb.pCrLf();
		
		usb.pSpace(leftMargin);
		usb.pCrLf();
		usb.pCrLf();										 //New Line	
		
		usb.pSpace(leftMargin);
		// The headings span two lines to match the two lines printDetail writes for each item,
		// with item number, size and extended price on the second line.
		usb.pString("Qty ", 5);
		usb.pString("Style ", 13);
		usb.pString("Color ", 12);
		usb.pString("Price ", 9);
		
		
		usb.pCrLf();										 //New Line
		usb.pSpace(leftMargin);
		usb.pString(" Item #", 14);
		usb.pString("Size ", 6);		//Set to 6 characters
		usb.pSpace(10);
		usb.pString("Ext.Price", 9);
		usb.pCrLf();
		// Reset here so the count covers only the entries of the slip begun by this header.
		detailCount = 0;
		return true;
	}
	
	public boolean printDetail(String lineNum, String itemNumber, String transfer, String style, String ordered, String color, String size, String lineStatus, double price, double extPrice, double p3, double extendedPrice, double p5, String comments1, String comments2){
		if (usb == null) return false;
		double itemPrice = 0.0;
		double priceString = 0.0;
		double extPriceString = 0.0;
		
		//print particular line
		usb.pCrLf();
		usb.pSpace(leftMargin);
		
		// Each entry opens with a line feed, then lineNum, style and color separated by single
		// spaces, followed by the unit price.
		usb.pString(lineNum,4); 	
		usb.pSpace(1);					
		usb.pString(style,12); 					//Set to 12 character
		usb.pSpace(1);
		usb.pString(color,11); 				    //Set to 11 characters
		usb.pSpace(1);
		
		usb.pCurrency(price*1,9);        	//UNIT PRICE
		usb.pCrLf();							 //new line
		
		usb.pSpace(leftMargin);			
		usb.pString("Item #",6); //Set to 6 characters
		usb.pSpace(1);	
		usb.pString(itemNumber,6);	            //Set to 6 character
		usb.pSpace(1);
		usb.pString(size, 5);	    //Set to 5 characters
		usb.pSpace(1);										
		// When extPrice is below price plus one cent, extPrice minus price is printed: price 10.00
		// and extPrice 8.00 give a value of -2.0, and equal values give 0. Otherwise nine spaces
		// take the place of the amount.
		if (extPrice < (price+.01)){
			priceString = (price - extPrice)*1*-1;
			usb.pCurrency(priceString, 9);
		} else {
			usb.pSpace(9);
		}
		
		// The last column comes from the extendedPrice argument; extPrice only feeds the
		// difference above.
		extPriceString = (extendedPrice);
		usb.pSpace(1);											
		usb.pCurrency(extPriceString*1,9);   	//Ext Price
		usb.pCrLf(); 
		detailCount += 1;
		return true;
	}
	
	public boolean printFooter(String docTotalItems, double debitTax, double creditTax, double docTotal, String comments1, String comments2, String comments3){
		if (usb == null) return false;
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(docTotalItems,4); 	
		usb.pString(" :Total Items", 21);
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pSpace(14);
		usb.pString("Total    :", 11);
		usb.pCurrency(docTotal, 14);
		usb.pCrLf();
		
		// Five extra line feeds follow the total before the device is closed.
		int xtra = 5;
		for (int i=0; i < xtra; i++)
		usb.pCrLf();
		
		// Clears the flag set by setCopy, then closes usb and sets it to null, so the next slip
		// needs a new printHeader.
		copyFlag = false;
		usb.closeIt();	
        usb = null;
		return true;
	}
	
	/**
	 * Always 20, whatever detailLines or the slip content holds.
	 */
	public int getNumberOfLines(){
		return 20;
	}

	boolean copyFlag = false;
	/**
	 * Sets copyFlag, which stays true until printFooter clears it.
	 */
	public void setCopy() {
		copyFlag = true;		
	}
}
