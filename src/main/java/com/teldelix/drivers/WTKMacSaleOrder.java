/*
 * Prints a layaway receipt on an Epson printer through EpsonUSB, one call per section. setPort
 * stores the connection settings, and printHeader opens a fresh connection and prints the store
 * and customer block under a layaway banner. printDetail prints each item, printPayDetail one
 * dated payment row, printFooter the item count, total and amount owed, and endPrint the closing
 * text before closing the connection. printDetail, printPayDetail, printFooter and endPrint return
 * early while usb is null, so a failed printHeader suppresses the whole receipt.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;

public class WTKMacSaleOrder extends AbstractPrintSaleOrder
{
	boolean CommFlag = false;
	int portNum      = 1;
	int speed        = 9600;
	String deviceName = null;
	
	/**
	 * Stored only; used when printHeader next constructs the EpsonUSB connection, so call this
	 * first.
	 */
	public void setPort(boolean pFlag, int pValue, int pSpeed, String deviceName)
	{
		CommFlag = pFlag;
		portNum  = pValue;
		speed    = pSpeed;
		this.deviceName = deviceName;
	}
	
	EpsonUSB usb;
	
	int leftMargin = 0;
	int NumMargin = 15;
	
	String invoicesID;
	int invoiceType = 0;
	
	int detailLines = 24;
	int detailCount = 0;
	
	
	int    subsMargin  = 15;
	
	/**
	 * Opens the connection and prints the header, returning false only if the EpsonUSB constructor
	 * throws; invoiceType is stored and logged to standard output. Optional lines print only when
	 * their gating string has more than one character, and a null gating string throws
	 * NullPointerException.
	 */
	public boolean printHeader(String dateHeader1,
								String dateHeader2,
								String dateHeader3,
								String field3,
								String field4,
								String field5,
								String field6,
								String field7,
								String customerMessage2,
								String customerMessage3,
								int newinvoiceType,

								Date EntryDate,
								String timestring,
								String invoicesID,
								String cashierEnNumber,
								String cashierName,
								String companyName,
								String companyMessage1,
								String companyMessage2,
								String companyMessage3,
								Time EntryTime,
								String companyMessage5,
								String companyMessage6,
								String companyAddressNumber,
								String companyAddressStr1,
								String companyAddressStr2,
								String companyAddressStr3,
								String companyAddressStr4,
								String companyAddressStr5,
								String companyAddressStr6,
								String companyAddressStr7,
								String companyMessage9,
								String companyMessage10,
								String companyMessage11,
								String companyMessage12,
								String companyMessage13,
								String companyPhone1,
								String companyPhone2,
								String companyMessage14,
								String companyMessage15,
								String companyMessage16,
								String companyMessage17) {
				
		System.out.println("Print header ");
		// initalize our port driver 
		this.invoicesID = invoicesID;
		this.invoiceType = newinvoiceType;
		System.out.println("invoiceType = " + this.invoiceType);
		try
		{
			// A new connection is opened for each receipt, after closing any left open. If the
			// constructor throws, usb is left null.
			if (usb != null) {
				usb.closeIt();
				usb = null;
			}
			usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
			System.out.println("usb = " + usb);
		}
		catch (Exception x) 
		{
			System.out.println("Exception x = " + x);
			return false;
		}
		
		leftMargin = 0;
		usb.pCrLf();
		usb.pCrLf();
		NumMargin = 15;
		
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(companyName,39); 
			
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(companyAddressNumber,39); 
	
		// companyAddressStr3 and companyAddressStr4 are joined with no space between them, so any
		// separator must already be in the strings.
		String cityStrLine = new String(companyAddressStr2 + " " + companyAddressStr3 + companyAddressStr4);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(cityStrLine,39); 
		
		usb.pCrLf();
		usb.pCenterString(companyAddressStr7,39); 
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString(timestring,39); 
		
		usb.pCrLf();
		usb.pCrLf();
		
		usb.pShortDate(EntryDate,13); 
		usb.pString(" " + companyMessage1,13); 
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("L A Y   A W A Y",39); 
		
		usb.pCrLf();
			if (dateHeader2.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(dateHeader2,40); 
				}
			// Gated on dateHeader3, with field3 printed before it as a 15-column label.
			if (dateHeader3.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(field3,15); 
				usb.pString(dateHeader3,25); 
				}
			if (field4.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(field4,40); 
			}
			if (field5.length() > 1) 
			{ 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(field5,40); 
			}
			// field7 prints only beside field6; with field6 empty it is dropped.
			if (field6.length() > 1) 
			{ 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(field6,15); 
				usb.pString(field7,25);
			}
		
			if (companyPhone1.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString("PH " + companyPhone1,18); 
				if (companyPhone2.length() > 1) { 
					usb.pString(" PH " + companyPhone2,19); 
				}
			}
		
		// copyFlag stays true from setCopy until printFooter clears it, so only the next receipt
		// shows the banner.
		if (copyFlag) {
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****",39);
		}
		
		usb.pCrLf();
		
		detailCount = 0;
		
		return true;
	}

	/**
	 * Prints one item as two lines. detailNumber1 is parsed as the quantity, so a non-integer
	 * value throws NumberFormatException before any output; the extended amount printed is
	 * detailNumberDouble4 as given, and no running total is kept.
	 */
	public boolean printDetail(String detailNumber1,
								String detailNumber2,
								String detailnumber3,
								String detailNumber4,
								String detailNumber5,
								String detailNumber6,
								String detailNumber7,
								String detailNumber8,
								double detailNumberDouble1,
								double detailNumberDouble2,
								double detailNumberDouble3,
								double detailNumberDouble4,
								String detailNumber9,
								String detailNumber10,
								String detailNumber11,
								String detailNumber12,
								String detailNumber13,
								String detailNumber14,
								String detailNumber15,
								String detailNumber16,
								double detailNumberDouble5,
								String detailNumber17
								
	) {
		if (usb == null) return false;
	
		int qty = new Integer(detailNumber1).intValue();
		double tempDiscount = 0;
		double salePrice = detailNumberDouble2;
		double price     = detailNumberDouble1;
		double extPrice = qty * price;
		double discount = 0;
		double ratio = 0;
		if (price != 0) {
			ratio    = (price - salePrice) / price; 
		}
		
		double disc = detailNumberDouble3;
		this.extPriceNum = detailNumberDouble4;
		 
		 usb.pCrLf();
		 usb.pSpace(leftMargin);
			
		 // First line: quantity in 3 columns, detailNumber4 in 12, detailNumber6 in 8, then '@'
		 // and the unit price in 9.
		 usb.pString(detailNumber1 , 3);
		 usb.pSpace(1);
		 usb.pString(detailNumber4 ,12);
		 usb.pSpace(1);
		 usb.pString(detailNumber6,8);
		 usb.pSpace(1);
		// Price
		 usb.pString("@",1);
		 usb.pSpace(1);
				
		 usb.pCurrency(1.00 * price,9);
		 usb.pCrLf();
		 
		 
		 usb.pString("Item # ",7);
		 usb.pSpace(1);
		 usb.pString(detailNumber2 ,6);
		 usb.pSpace(1);
		 usb.pString(detailNumber7 ,4);
			
		 usb.pSpace(1);
		
		// show the per-unit discount only when the sale price is below the price
		 if (salePrice < price - 0.01) {
			 // Negated, so a markdown from 12.50 to 10.00 prints as -2.50; a sale price within a
			 // cent of the price leaves 9 blank columns instead.
			 usb.pCurrency(1.00 * (price - salePrice) * -1,9); 
		 }
		 else 
			 usb.pSpace(9);
			
		 usb.pString(" ",1);
			
		 usb.pCurrency(this.extPriceNum * 1.00 ,11);
		  
		 usb.pCrLf();
		
		
		return true;
	}
	
	/**
	 * Prints the column header and one row per call, so each payment repeats the header; myDate
	 * gets 24 columns and the amount 14, lining up under the header text.
	 */
	public boolean printPayDetail(double paymentAmount,
								  double linePayment,
								  int newpayType,
								  String number,
								  int payReference,
								  int number2,
								  String cardProcCompProperty,
								  Date myDate,
								  String number3,
								  String number4
	) {
		if (usb == null) return false;
		
		usb.pCrLf();
		
		usb.pString("Date:       Amount Paid",39);
		
		
		usb.pCrLf();
		
		usb.pDate(myDate,24);
		usb.pCurrency(paymentAmount,14);
		
		return true;
	}
	
	/**
	 * Prints the item count and totAmount on one line, then amountOwed, then line1 and line2
	 * centred on 40 columns when non-empty. Nothing is cached, so endPrint does not depend on this
	 * call.
	 */
	public boolean printFooter(double newsubtotal, 
							   double newdiscount,
							   String itemsNumber,
							   double subTot,
							   double totAmount,
							   double amountOwed,
							   double balanceAmount,
							   double labor,
							   int tip,
							   double familyDiscount,
							   double multiUnit,
							   String line1,
							   String line2,
							   String line3
   ) 
	{
		if (usb == null) return false;
		subsMargin = 15;
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(itemsNumber,4);
		usb.pString("Items",9);
		
		usb.pSpace(2);
		double subtotal = newsubtotal;
		double discount = newdiscount;
		double amountDue = balanceAmount;
		
		usb.pString("Total    :",9); 
		usb.pCurrency(totAmount,14);
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pString("AMOUNT OWED: ",18); 
		usb.pCurrency(amountOwed,20);
		
		String thisline = line1;
		
		
		// An empty string skips the line; a null one throws NullPointerException.
		if (thisline.length() > 0) {
			usb.pCrLf();
			usb.pCenterString(thisline,40);
		}
		
		thisline = line2;
		
		if (thisline.length() > 0) {
			usb.pCrLf();
			usb.pCenterString(thisline,40);
		}
		
		int j = 2;
		
		for (int i = 0; i < j; i++) {
			usb.pCrLf();
		}
		
		// Clearing here keeps the REPRINT banner off later receipts until setCopy is called again.
		copyFlag = false;
		
		return true;
	}
	
	/**
	 * Prints the layaway reminder and 11 blank lines, then closes the connection and sets usb to
	 * null so further print calls return false until the next printHeader.
	 */
	public void endPrint() {
		if (usb == null) return;
		
		usb.pCrLf();
		usb.pCenterString("Keep this receipt",39);
		
		usb.pCrLf();
		usb.pCenterString("Receipt is required to make",39);
		
		usb.pCrLf();
		usb.pCenterString("future layaway payments.",39);	
		
		usb.pCrLf();
		usb.pCrLf();
		
		usb.pCenterString("Sample Cookware Shop",39);
		usb.pCrLf();
		usb.pCenterString("In Tune With The Cook's Needs",39);
		
		
		int j = 11;
		
		for (int i = 0; i < j; i++) {
			usb.pCrLf();
		}
		
		usb.closeIt();
		
		usb = null;		
		
	}
	/**
	 * A fixed value that does not depend on how many detail lines were printed.
	 */
	public int getNumberOfLines() {
		
		return 20;
	}
	
	boolean copyFlag = false;
	
	public void setCopy() {
		copyFlag=true;
	}
	
/**
 * Has no body, so it never writes to the printer.
 */
public void openDrawer( )
	{
	}
	
	/**
	 * Holds the detailNumberDouble4 of the latest detail line.
	 */
	double extPriceNum;
	
}
