/*
 * Prints a store-credit return slip on an Epson printer reached through EpsonUSB, one call per
 * section. setPort stores the connection settings, and printHeader opens a fresh connection and
 * prints the store and customer block. printDetail then prints two lines per item, printPayDetail
 * a tender row, and printFooter the totals, policy text and drawer pulse. endPrint prints the
 * closing text and releases the connection; printDetail, printPayDetail, printFooter and endPrint
 * return early while usb is null, so nothing reaches the printer before printHeader succeeds or
 * after endPrint runs. Footer values are cached in fields that printPayDetail and endPrint read
 * later.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

public class WTKMacReturn extends AbstractPrintInvoice
{
	boolean CommFlag = false;
	int portNum      = 1;
	int speed        = 9600;
	String deviceName = null;
	
	/**
	 * Only stores the settings; they take effect when printHeader next builds the EpsonUSB
	 * connection, so call this before printHeader.
	 */
	public void setPort(boolean pFlag, int pValue, int pSpeed, String deviceName)
	{
		CommFlag = pFlag;
		portNum  = pValue;
		speed    = pSpeed;
		this.deviceName = deviceName;
	}
	
	/**
	 * Connection for the slip in progress; null before printHeader, after a failed open and after
	 * endPrint.
	 */
	EpsonUSB usb;
	
	int leftMargin = 0;
	int NumMargin = 15;
	
	String invoicesID;
	int invoiceType = 0;
	
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin  = 15;
	
	
	/**
	 * Sum of the per-line markdowns from printDetail plus the footer discount; reset to 0 by each
	 * printHeader.
	 */
	double totalSavings = 0;
	
	GregorianCalendar saleDate;
	Date returnDate;
	
	/**
	 * Resets the slip state, opens the connection, then prints the header block centred on 39
	 * columns. Each optional line is printed only when its gating string is longer than one
	 * character, so a one-character value is skipped as if empty and a null one throws
	 * NullPointerException. Returns false only if the EpsonUSB constructor throws.
	 */
	public boolean printHeader(String dateHeader1,
								String dateHeader2,
								String dateHeader3,
								String customerNameLine1,
								String customerNameLine2,
								String newfield1,
								String newfield2,
								String customerMessage1,
								String customerMessage2,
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
								String companyMessage14,
								String companyMessage15,
								String companyMessage16,
								String companyMessage17,
								String companyMessage18,
								String companyMessage19,
								String companyPhone1,
								String companyPhone2,
								double newpriceTotal,
								double newtaxTotal,
								double newexemptTotal,
								double newnonTaxTotal,
								Date exchangeDate,
								String exchangeNumber,
								String exchangeTime,
								String cashierNameReturn,
								String cashierNumberReturn,
								String cashierEnReturn,
								String registerReturned,
								String registerNumberReturn)
	{
				
		// initalize our port driver
		totalSavings = 0;
		this.invoicesID = invoicesID;
		invoiceType = newinvoiceType;
		
		try
		{
			// A new connection is opened for each slip and released in endPrint. If the
			// constructor throws, the message is printed and printHeader returns false.
			if (usb != null) { usb.closeIt(); usb = null; }
			usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
		}
		catch (Exception x) 
		{
			System.out.println("Exception x = " + x);
			return false;
		}
		
		// return date is 14 days after the sale date
		saleDate =  new  GregorianCalendar();
		saleDate.setTime(EntryDate);
		// Clearing the time-of-day fields before adding means only the calendar day of EntryDate
		// feeds the result; adding to DAY_OF_MONTH rolls into the next month as needed, so 20
		// April gives 4 May.
		saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
		saleDate.clear(GregorianCalendar.HOUR);
		saleDate.clear(GregorianCalendar.MINUTE);
		saleDate.clear(GregorianCalendar.SECOND);
		saleDate.clear(GregorianCalendar.MILLISECOND);
		saleDate.add(GregorianCalendar.DAY_OF_MONTH,14);
		// Kept as a java.sql.Date built from the calendar's epoch milliseconds.
		returnDate = new Date(saleDate.getTime().getTime());
		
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
		
		// Joined with single spaces, so empty parts still leave their separating spaces.
		String cityStrLine = new String(companyAddressStr2 + " " + companyAddressStr3 + " " + companyAddressStr4);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(cityStrLine,39); 
		
		usb.pCrLf();
		usb.pCenterString(companyAddressStr7,39); 
		
		usb.pCrLf();
		usb.pCenterString(companyMessage10,39); 
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString(timestring,39); 
		
		usb.pCrLf();
		usb.pCrLf();
		
		// The sale date and companyMessage1 share one line, each given a 13-column field.
		usb.pShortDate(EntryDate,13); 
		usb.pString(" " + companyMessage1,13); 
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("STORE CREDIT",39);
		usb.pCrLf();
		usb.pCrLf();
		
			if (dateHeader1.length() > 1) 
				{ usb.pCrLf(); 
				usb.pSpace(leftMargin);
				usb.pString(dateHeader1,40); 
				}
			// Gated on dateHeader2 but prints dateHeader3 first in a 15-column field, then
			// dateHeader2 in 25, filling 40 columns.
			if (dateHeader2.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(dateHeader3,15); 
				usb.pString(dateHeader2,25); 
				}
			if (customerNameLine1.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(customerNameLine1,40); 
			}
			if (customerNameLine2.length() > 1) 
			{ 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(customerNameLine2,40); 
			}
			// newfield2 is printed only alongside newfield1; a newfield2 with newfield1 empty is
			// dropped.
			if (newfield1.length() > 1)
			{
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString(newfield1,15);
				usb.pString(newfield2,25);
			}
			
			// The second phone is printed only when the first one is; 18 plus 19 columns fit
			// within the 39-column width.
			if (companyPhone1.length() > 1) { 
				usb.pCrLf();
				usb.pSpace(leftMargin);
				usb.pString("PH " + companyPhone1,18); 
				if (companyPhone2.length() > 1) { 
					usb.pString(" PH " + companyPhone2,19); 
				}
			}
		
		// copyFlag stays true from setCopy until printFooter clears it, so the banner marks just
		// one slip.
		if (copyFlag) {
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****",39);
		}
		
		usb.pCrLf();
		
		detailCount = 0;
		
		return true;
	}

	/**
	 * Prints one returned item as two lines plus a blank line and adds its markdown to
	 * totalSavings. srvnumber is parsed as the integer quantity, so a non-numeric value throws
	 * NumberFormatException before anything is printed. The extended amount printed is
	 * detailNumberDouble4 as passed in, not recomputed from quantity and price.
	 */
	public boolean printDetail(String srvnumber,
								String detailNumber1,
								String detailnumber2,
								String detailNumber3,
								String detailNumber4,
								String detailNumber5,
								String detailNumber6,
								String detailNumber7,
								double detailNumberDouble1,
								double detailNumberDouble2,
								double detailNumberDouble3,
								double detailNumberDouble4,
								String detailNumber8,
								String detailNumber9,
								String detailNumber10,
								String detailNumber11,
								String detailNumber12,
								String detailNumber13,
								double detailNumberDouble5,
								String detailNumber16,
								String detailNumber17,
								String detailNumber18
								
	) {
		if (usb == null) return false;
	
		int qty = new Integer(srvnumber).intValue();
		double tempDiscount = 0;
		double salePrice = detailNumberDouble2;
		double price     = detailNumberDouble1;
		double extPrice = qty * price;
		double discount = 0;
		double ratio = 0;
		// The zero-price guard leaves discount at 0 for free items. Example: price 20.00, sale
		// price 15.00 and quantity 2 give discount 10.00.
		if (price != 0) {
			discount = (price - salePrice)*qty;
			ratio    = discount / price * -1; 
		}
		
		double disc = detailNumberDouble3;
		extPriceNum = detailNumberDouble4;
		
		double realDiscount = (price - salePrice);
		
		usb.pCrLf();
		usb.pSpace(leftMargin);
		
		// First line: quantity in 3 columns, detailNumber3 in 12, detailNumber5 in 8, then '@' and
		// the unit price in 9, 37 columns with the single spaces.
		usb.pString(srvnumber , 3);
		usb.pSpace(1);
		usb.pString(detailNumber3 ,12);
		usb.pSpace(1);
		usb.pString(detailNumber5,8);
		usb.pSpace(1);
		// Price
		usb.pString("@",1);
		usb.pSpace(1);
				
		usb.pCurrency(1.00 * price,9);
		usb.pCrLf();
			
			usb.pString("Item # ",7);
			usb.pSpace(1);
			usb.pString(detailNumber1 ,6);
			usb.pSpace(1);
			usb.pString(detailNumber6 ,4);
			
			usb.pSpace(1);
		
		// show the per-unit discount only when the sale price is below the price
		if (salePrice < price - 0.01) {
			// Printed negated, so a 5.00 markdown shows as -5.00. The 0.01 margin leaves blank a
			// sale price within one cent of the price.
			usb.pCurrency(1.00 * (price - salePrice) * -1,9); 
		}
		else 
			usb.pSpace(9);
			
		extPriceNum = detailNumberDouble4;
		usb.pString(" ",1);
			
		if (salePrice < price + 0.01) 	
		{  
			usb.pCurrency(extPriceNum * 1.00 ,11);
		}	
			else 
				usb.pCurrency(extPriceNum * 1.00,11);
		
		// Uses the quantity-scaled discount, so the example above adds 10.00 while the line shows
		// -5.00.
		totalSavings = totalSavings + discount;
		  
		usb.pCrLf();
		usb.pCrLf();
		
		return true;
	}
	
	/**
	 * Prints a label row and a value row for payment types 1 (cash), 2 (card) and 3 (check); any
	 * other type prints only a blank line and still returns true. The cash row reads amountGiven
	 * and changeGiven, which only printFooter sets, so they show the values from the latest
	 * printFooter call on this object, or 0.00 if none has run.
	 */
	public boolean printPayDetail(double paymentAmount,
								  double linePayment,
								  int newpayType,
								  String number,
								  int payReference,
								  int number2,
								  String cardProcCompProperty,
								  String ccNumber,
								  String description
	) {
		if (usb == null) return false;
		usb.pCrLf();
		
		if (newpayType == 1) {
			usb.pCrLf();
			usb.pString("CASH",13); 
			usb.pString("CHANGE",13);
			usb.pString("TOTAL PAID",13);
			usb.pCrLf();
			usb.pSpace(1);
			
			usb.pCurrency(amountGiven,12);
			usb.pSpace(1);
			usb.pCurrency(changeGiven,12);
			usb.pSpace(1);
			
			usb.pCurrency(paymentAmount,12);
		}
		
		if (newpayType == 2) {
			usb.pCrLf();
			usb.pString("CREDIT CARD",13); 
			usb.pString("NUMBER",13);
			usb.pString("TOTAL PAID",13);
			
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(ccNumber,12);
			usb.pSpace(1);
			// only the last four digits are printed
			if (description.length() > 4) description = description.substring(description.length()-4,description.length());
			usb.pString(description,12); 
			usb.pSpace(1);
			usb.pCurrency(paymentAmount,12);
		}
		
		//check
		
		if (newpayType == 3) {
			usb.pCrLf();
			usb.pString("CHECK",13); 
			usb.pString("NUMBER",13);
			usb.pString("TOTAL PAID",13);
						
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(ccNumber,12);
			usb.pSpace(1);
			usb.pString(description,12);
			usb.pSpace(1);
			usb.pCurrency(paymentAmount,12);
		}
		
		return true;
	}
	
	/**
	 * Caches its arguments in fields, prints the totals indented 19 columns and the thank-you
	 * lines, adds the store-credit policy and signature lines for payment type 8, then pulses the
	 * drawer.
	 */
	public boolean printFooter(double newnetexempt,
								double newnettaxed,
								String newnumberitems,
								double newsubtotal,
								double newtotal,
								double newvat,
								double newdobleprice,
								int newpaymentType,
								double newamountGiven,
								double newchangeGiven,
								String mesage1,
								String mesage2,
								String newnotes,
								double newmesage3,
								String newmessage4,
								double mesage5) {
		if (usb == null) return false;
		
		netexempt = newnetexempt;
		nettaxed = newnettaxed;
		numberitems = newnumberitems;
		subtotal = newsubtotal;
		total = newtotal;
		vat = newvat;
		globaldisc  = newdobleprice;
		paymentType = newpaymentType;
		amountGiven = newamountGiven;
		changeGiven = newchangeGiven;
		message1    = mesage1;
		message2    = mesage2;
		notes       = newnotes;
		
		// globaldisc is added as given, so totalSavings ends as the line markdowns plus the footer
		// discount.
		totalSavings += globaldisc;
		
		subsMargin = 19;
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Subtotal: ",10); 
		usb.pCurrency(subtotal,10);
		// A discount of 0.01 or less prints no Discount line but has still been counted in
		// totalSavings.
		if (globaldisc > 0.01) {
			
			usb.pCrLf();
			usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString("Discount: ",10); 
			usb.pCurrency(globaldisc,10);
		}
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Tax     : ",10); 
		usb.pCurrency(vat,10);
		
		
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Total   : ",10); 
		usb.pCurrency(total,10);
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping",39);
		usb.pCrLf();
		usb.pCenterString("with us.",39);
		usb.pCrLf();
		
		if (paymentType == 8) {
			usb.pCrLf();
			usb.pCenterString("** Store Credit Policy **",39);
			
			usb.pCrLf();
			usb.pString("Store Credits may be",39);
			usb.pCrLf();
			usb.pString("redeemed for merchandise only.",39);
			
			usb.pCrLf();
			usb.pCrLf();
			usb.pString("The customer must be present and must",39); 
			usb.pCrLf();
			usb.pString("present the valid original Store Credit",39); 
			usb.pCrLf();
			usb.pString("slip in order to have it redeemed.",39); 
			
			usb.pCrLf();
			usb.pCrLf();
			usb.pCenterString("CUSTOMER COPY",39);
			
			usb.pCrLf();
			usb.pCrLf();
			usb.pCenterString("_______________________",39);
			usb.pCrLf();
			usb.pCenterString("Customer's Signature and Date",39);
			
			usb.pCrLf();
			usb.pCrLf();
			usb.pCenterString("_______________________",39);
			usb.pCrLf();
			usb.pCenterString("Manager's Signature",39);
			
		}
		
		// Runs on every footer, whatever the payment type.
		openDrawer();
		
		usb.pCrLf();
						
		
		// Clearing here means a later slip prints without the REPRINT banner unless setCopy is
		// called again.
		copyFlag = false;
		
		return true;
	}
	
	/**
	 * Prints the closing text, feeds 12 blank lines, then closes and drops the connection so later
	 * print calls return false until printHeader opens a new one. message1 and message2 come from
	 * printFooter and start null, so printFooter must run first or the length checks throw
	 * NullPointerException.
	 */
	public void endPrint() {
		if (usb == null) return;
		
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping",39);
		
		usb.pCrLf();
		usb.pCenterString("with us.",39);
		
		usb.pCrLf();
		usb.pCenterString("Keep this receipt for any exchanges",39);		
		
		usb.pCrLf();
			
		if (message1.length() > 0) {
			usb.pCrLf();
			usb.pCenterString(message1,39);
		}
		
		if (message2.length() > 0) {
			usb.pCrLf();
			usb.pCenterString(message2,39);
		}
		
		usb.pCrLf();
		usb.pCrLf();
		
		usb.pCenterString("Sample Cookware Shop",39);
		usb.pCrLf();
		usb.pCenterString("In Tune With The Cook's Needs",39);
		
		
		int j = 11;
		
		for (int i = 0; i < j; i++) {
			usb.pCrLf();
		}
		
		usb.pCrLf();
		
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
	
	public void openDrawer( )
	{
      // ESC p: pulse the cash drawer kick
      byte b[] = new byte[5];
      
      b[0] = (byte)27;
    
      b[1] = (byte) 112;
      b[2] = (byte)0;
      b[3] = (byte)100;
      b[4] = (byte)100;
      
      // Any failure is swallowed, including the NullPointerException when no connection is open,
      // so the drawer call never stops the footer.
      try{ usb.write(b);} catch (Exception x) {}
      
	}
	
	/**
	 * Footer values cached by printFooter for later calls; extPriceNum is overwritten by each
	 * detail line.
	 */
	double extPriceNum;
	double netexempt;
	double nettaxed;
	String numberitems;
	double subtotal;
	double total;
	double vat;
	double globaldisc;
	int paymentType;
	double amountGiven;
	double changeGiven;
	String message1;
	String message2;
	
	String notes;
	
}
