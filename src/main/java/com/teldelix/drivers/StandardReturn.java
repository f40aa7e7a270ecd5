/*
 * Prints a store-credit return slip on an Epson-style line printer through one EpsonLpt object.
 * setPort chooses the connection, and printHeader closes any open printer, opens a new one and
 * prints the store header. printDetail runs once per item and printPayDetail prints the payment.
 * printFooter stores the totals, prints them with the policy text for payment type 8, pulses the
 * drawer and clears the reprint flag. endPrint needs the messages stored by printFooter, then
 * feeds paper and closes the printer, so printHeader must open a new one before the next slip.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.util.GregorianCalendar;

public class StandardReturn extends AbstractPrintInvoice
{
	//init the parameters
	boolean CommFlag = false;
	/**
	 * Port and speed go to the EpsonLpt constructor only inside printHeader, so a setPort call
	 * takes effect on the next header, not on a slip already being printed.
	 */
	int portNum = 1;
	int speed = 9600;
	
	//invoice specific stuff
	EpsonLpt Lpt;
	
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	
	/**
	 * Indent of the totals column; printFooter sets it to 19 so that 19 spaces plus a 10-wide
	 * label plus a 10-wide amount fill the 39-column width used for centred lines.
	 */
	int subsMargin = 15;
	/**
	 * Reset by each printHeader, then increased by each line's discAmount and by the footer's
	 * global discount.
	 */
	double totalSavings = 0;
	
	/**
	 * After printHeader this holds the sale date moved 14 days forward, not the sale date itself.
	 */
	GregorianCalendar saleDate;
	java.sql.Date returnDate;
	
	//detail part line items
	double extPriceNum;
	
	//subtotal stuff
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
	
	/**
	 * The comdllpath argument is not stored.
	 */
	public void setPort(boolean CommFlag, int PortNum, int speed, String comdllpath)
	{
		this.CommFlag = CommFlag;
		this.portNum = PortNum;
		this.speed = speed;		
	}
	
	public boolean printHeader(String datacharge, String card, String cardtype, String tranid, String authcode, String message, String action, 
		 String	sku, String tid, int invoiceType, java.sql.Date sqlDate, String storeName, String invoiceID, String docNum, String hdcor, 
		String hd1, String term, String logo, String cashier, java.sql.Time orderTime, String orderNo, String hdAlt1, String hd2,
		String hdAlt2, String hd3, String hd4, String hd5, String hdAlt3, String hdAlt4, String hd6, String hdAlt5, String hd7,
		String leftf, String rightf, String logoWidth, String logoHeight, String margins, String extra1, String extra2,
		String extra3, String extra4, String extra5, String extra6,
		double sfcharge, double sf, double cf, double fh, java.sql.Date orderDate, String clerk, String none, String prefix,
		String fixedCurrency, String curSymbol)
	{
		this.totalSavings = 0;
		
		this.invoicesID = invoiceID;
		this.invoiceType = invoiceType;
		
		// Closes the printer left open by an earlier slip before the port is opened again.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		this.saleDate = new GregorianCalendar();
		this.saleDate.setTime(sqlDate);
	
		// Both HOUR_OF_DAY and HOUR are cleared so that neither can set the hour, and with
		// minutes, seconds and milliseconds also cleared the return date falls at the start of the
		// day.
		this.saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
		this.saleDate.clear(GregorianCalendar.HOUR);
		this.saleDate.clear(GregorianCalendar.MINUTE);
		this.saleDate.clear(GregorianCalendar.SECOND);
		this.saleDate.clear(GregorianCalendar.MILLISECOND);
		//return date is 14 days after the sale date
		this.saleDate.add(GregorianCalendar.DAY_OF_MONTH, 14);
		// The month rolls over as needed: a sale on day 25 of a 30-day month gives day 9 of the
		// next month.
		this.returnDate = new java.sql.Date(this.saleDate.getTime().getTime());

		leftMargin = 0;

		NumMargin = 15;

		//first line down
		Lpt.pCrLf();
		Lpt.pCrLf();		
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(hd1, 39);
		Lpt.pCrLf();
			
		Lpt.pSpace(leftMargin);		
		Lpt.pCenterString(hd2, 39);
		
		String address = new String(hd3+" "+hd4+" "+hd5);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);		
		Lpt.pCenterString(address, 39);
		
		Lpt.pCrLf();
		Lpt.pCenterString(hd6, 39);
		Lpt.pCrLf();
		Lpt.pCenterString(hd7, 39);
		
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCenterString(storeName, 39);
		Lpt.pCrLf();

		Lpt.pCrLf();
		// Date in a 13-column field, then the terminal in another 13 columns.
		Lpt.pShortDate(sqlDate,13);
		Lpt.pString(" "+term, 13);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("STORE CREDIT", 39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		//now print the correct portion
		
		if (datacharge.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(datacharge, 40);
		}
		
		if (card.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(cardtype, 15);
			Lpt.pString(card, 25);
		}

		if (tranid.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(tranid, 40);
		}
		
		if (authcode.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(authcode, 40);
		}
		
		if (message.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(message, 15);
			Lpt.pString(action, 25);
		}
		
		// Set by setCopy and cleared at the end of printFooter, so only the slip that follows
		// setCopy is marked as a reprint.
		if (copyFlag) {
			Lpt.pCrLf();		
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}

		Lpt.pCrLf();
	
		detailCount = 0;
		return true;
	}
	

	public boolean printDetail(String qty, String uom, String packing, String descript, String partno, String invoiceNo, String lineno, String discount, 
	double unitPrice, double sellPrice, double fxcfn_extPriceNum, double extPriceNum, String callno, String serialnumber, String serialnumber2, String expiryDate, String certificateNo, 
	String prefix, double globaldisc, String curSymbol, String fixedCurrency, String none)
	{		
		// qty must be a whole number; new Integer throws NumberFormatException for text such as
		// "1.5".
		Integer Iqty = new Integer(qty);
		 
		double discAmount = 0;
		double discPercent = 0;
		
		double unitPriceReal = 0;
		double sellingPrice = sellPrice;
		
		//check calculate the variables that needs calculations
		unitPriceReal = unitPrice;
		
		// The printed extended price is unit price times quantity, recomputed here; the
		// extPriceNum argument is only stored in the field.
		double xcalcxd = unitPriceReal * Iqty.intValue();
		
		double extPrice = xcalcxd;
		
		//discount amount and percent from the difference between unit price and selling price
		if (unitPriceReal != 0) {
			// Worked example with qty 1, unit 10.00 and selling price 8.00: discAmount is 2.00 and
			// discPercent is -0.2. With qty 3, discAmount becomes 6.00 and discPercent stays
			// -0.2.
			discAmount = (unitPriceReal - sellingPrice) * Iqty.intValue();
			discPercent = ((unitPriceReal - sellingPrice) / unitPriceReal) * -1;
		}

		this.extPriceNum = extPriceNum;

		// The difference is per unit; when it lies strictly between -0.01 and 0.01 no discount
		// line prints, so 10.00 against 9.995 prints none.
		double checkPrice = unitPrice-sellingPrice;

		Lpt.pCrLf();
		Lpt.pString(descript, 10);

		Lpt.pSpace(1);
		Lpt.pString(invoiceNo, 8);

		Lpt.pSpace(1);
		Lpt.pString(lineno, 4);
		
		Lpt.pSpace(1);
		Lpt.pString(qty, 4);
		
		Lpt.pSpace(1);
		Lpt.pCurrency(extPrice, 9);
		
		//print the discount line only when there is a price difference
		if ((checkPrice < 0.01) && (checkPrice > -0.01)) {
			//no discount line
			
		} else {
			Lpt.pCrLf();
			Lpt.pSpace(2);
			Lpt.pString("-Discount (", 11);
			Lpt.pPercent(discPercent, 4);
			Lpt.pString(") ", 2);
			
			
			Lpt.pSpace(11);
			// Discount amount is printed negated so it reads as a deduction.
			Lpt.pCurrency(discAmount * -1, 9);			
			
		}
		// Added even when the discount line was skipped, so differences under one cent still count
		// toward the savings.
		this.totalSavings += discAmount;
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		return true;
	}


	/**
	 * Only payment types 1, 2 and 3 print a block; any other type prints a single line feed.
	 */
	public boolean printPayDetail(double totalPaid, double amountGiven, int paymentType, String noCheck, int ccqty, int ccgrp, String drawerBlank, String reference, String checknumber) {
		
		Lpt.pCrLf();
	
		if (paymentType == 1) {
			Lpt.pCrLf();
			Lpt.pString("CASH", 13);
			Lpt.pString("CHANGE", 13);
			Lpt.pString("TOTAL PAID", 13);
			
			Lpt.pCrLf();
			Lpt.pSpace(1);
			
			// Cash and change come from the fields stored by the latest printFooter call, not from
			// this method's amountGiven argument.
			Lpt.pCurrency(this.amountGiven, 12);
			
			Lpt.pSpace(1);
			Lpt.pCurrency(this.changeGiven, 12);
			
			Lpt.pSpace(1);
			Lpt.pCurrency(totalPaid, 12);
		}
		
		if (paymentType == 2) {
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(reference, 12);
			Lpt.pSpace(1);
			//only show the last four digits of the card number
			if (checknumber.length() >5) {
				// Only numbers longer than five characters are cut: "1234567890" prints as "7890",
				// while a five-character value prints whole.
				checknumber = checknumber.substring(checknumber.length()-4,checknumber.length());
			}

			Lpt.pString(checknumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(totalPaid, 12);
		}
		
		if (paymentType == 3) {
			Lpt.pCrLf();
			Lpt.pString("CHECK", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(reference, 12);
			Lpt.pSpace(1);
			Lpt.pString(checknumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(totalPaid, 12);
		}

		return true;
	}

	//now the footer 
	public boolean printFooter(double netexempt, double nettaxed, String numberitems, double subtotal, double total, double vat, double globaldisc, int paymentType, double amountGiven, double changeGiven, String message1, String message2, String notes, double gst, String currencySetup, double fxcrate)
	{

		//do the subtotals here
		this.netexempt = netexempt;
		// Stored fields feed later calls: amountGiven and changeGiven are read by printPayDetail
		// and the two messages by endPrint.
		this.nettaxed = nettaxed;
		this.numberitems = numberitems;
		this.subtotal = subtotal;
		this.total = total;
		this.vat = vat;
		
		this.globaldisc = globaldisc;
		this.paymentType = paymentType;
		
		this.amountGiven = amountGiven;
		this.changeGiven = changeGiven;
		
		this.message1 = message1;
		this.message2 = message2;		
		this.notes = notes;

		// Savings now include the global discount on top of the per-line discounts.
		this.totalSavings += globaldisc;
		subsMargin = 19;
		
		Lpt.pCrLf();
		Lpt.pCrLf();
			
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("Subtotal: ", 10);						
			Lpt.pCurrency(subtotal, 10);

		
		
		//print the global discount here
		if (this.globaldisc > 0.01) {			
			// The discount line appears only when the global discount exceeds 0.01, so exactly
			// 0.01 or any negative value is not shown.
			Lpt.pCrLf();
			Lpt.pCrLf();
				
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("Discount: ", 10);			
			Lpt.pCurrency(this.globaldisc, 10);
		}

		Lpt.pCrLf();
		Lpt.pCrLf();
	
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Tax     : ", 10);			
		Lpt.pCurrency(vat, 10);
		
		Lpt.pCrLf();
		Lpt.pCrLf();
	
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Total   : ", 10);			
		Lpt.pCurrency(total, 10);
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping", 39);
	
		Lpt.pCrLf();
		Lpt.pCenterString("with us.", 39);
		
		Lpt.pCrLf();

		// Payment type 8 adds the store credit policy text and the customer and manager signature
		// lines.
		if (paymentType == 8) {
			//store credit policy and signature lines
        	Lpt.pCrLf();
            Lpt.pCenterString("** Store Credit Policy **",39);

            Lpt.pCrLf();
            Lpt.pString("Store Credits may be",39);

            Lpt.pCrLf();
            Lpt.pString("redeemed for merchandise only.",39);

            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pString("No replacement Store Credits will be",39);
            
            Lpt.pCrLf();
            Lpt.pString("re-issued if lost, stolen or void.",39);
            
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pString("The customer must be present and must",39);

            Lpt.pCrLf();
            Lpt.pString("present the valid original Store Credit",39);

            Lpt.pCrLf();
            Lpt.pString("slip in order to have it redeemed.",39);

            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCenterString("CUSTOMER COPY",39);

			Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCenterString("_______________________",39);

            Lpt.pCrLf();
            Lpt.pCenterString("Customer's Signature and Date",39);

            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pCenterString("_______________________",39);

            Lpt.pCrLf();
            Lpt.pCenterString("Manager's Signature",39);

        }

		// The drawer pulse is sent after the totals and policy text are printed, and before the
		// final line feed.
		openDrawer();

		Lpt.pCrLf();

	//reset the copy flag
	copyFlag = false;

	return true;

	}
	

	/**
	 * Reads message1 and message2 as stored by printFooter, and after closing sets Lpt to null, so
	 * no print method can be called until printHeader opens a new printer.
	 */
	public void endPrint() {
    	
    	Lpt.pCrLf();
    	Lpt.pCenterString("Thank you for shopping", 39);
	
		Lpt.pCrLf();
		Lpt.pCenterString("with us.", 39);
		
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges", 39);
		
		if (message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message1, 39);
		}
		
		if (message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message2, 39);
		}

		//feed the paper past the cutter
		int x = 11;
        
        // Eleven feeds here plus the one after the loop give twelve blank lines before the printer
        // is closed.
        for (int i=0;i<x;i++) {
        	Lpt.pCrLf();
        }
                
        Lpt.pCrLf();
                                
		Lpt.closeIt(); 
		Lpt = null;
		
	}

	public int getNumberOfLines() {
		// Fixed at 20 whatever is printed; detailLines is not read.
		return 20;
	}
	
	boolean copyFlag = false;
	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * Sends the five-byte drawer command as one write.
	 */
	public void openDrawer() {
		//ESC p command to pulse the cash drawer
		byte[] kickDrawer = new byte[5];
		kickDrawer[0] = 0x1B;
		kickDrawer[1] = 0x70;
		kickDrawer[2] = 0x00;
	  	kickDrawer[3] = 0x64;  
	  	kickDrawer[4] = 0x64;
	  
	  	// Any exception from the write is discarded, so a failed drawer pulse does not stop the
	  	// footer from finishing.
	  	try
	  	{
	    		Lpt.write(kickDrawer);
	  	}
	  	catch (Exception e)
	  	{
	  	}
	}
		
}
