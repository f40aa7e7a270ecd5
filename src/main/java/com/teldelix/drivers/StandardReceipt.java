/*
 * Prints a merchandise receipt for vendor goods received into a store on an EpsonLpt line printer.
 * Callers set the port, call printHeader, then printDetail for each item, then printFooter, which
 * closes the connection. printHeader keeps every argument in fields so that printDetail can print
 * the header again once 42 detail lines are used, and each header call resets the line counter and
 * the running extended-price total. setCopy adds a copy banner to the next header until
 * printFooter clears the flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class StandardReceipt extends AbstractPrintReceipt
{
	/**
	 * Sets the same defaults as the field initializers: serial off, port 1, speed 9600.
	 */
	public StandardReceipt()
	{
		CommFlag = false;
		portNum  = 1;
		speed    = 9600;
	}
	
	int       toJump   = 0;
	int       pageNum  = 1;
	
	boolean CommFlag = false;
	int     portNum  = 1;
	int     speed    = 9600;
        String  deviceName = null;

	/**
	 * Null before the first printHeader and after printFooter; printDetail and printFooter need an
	 * open connection.
	 */
	EpsonLpt  Lpt;
	int	  leftMargin   = 0;
	int	  NumMargin = 15;
	String    invoicesID;
	int       invoiceType = 0;
	int       detailLines= 42;  // set the number of lines in a slip
	int       detailCount= 0;
	int	  subsMargin = 15;
	/**
	 * Running sum of the extended prices printed since the last printHeader.
	 */
	double    receiptExtPriceTotal = 0;

	/**
	 * Header values kept so that a page break can print the same header again.
	 */
	String 	purOrd = null,	
		station = null,
		receiptNum = null;
	Date    receiptDate = null;
	int    	receiptType = 0;
	String 	pstoreID = null,
		pstoreName = null,
		pstoreCode = null,
		pemployee = null,
		pstoreLegalName = null,
		pstoreTaxNum = null,
		pstoreAdd1 = null,
		pstoreAdd2 = null,
		pstoreCity = null,
		pstoreState = null,
		pstorePostCode = null,
		pstoreOther = null,
		pstoreFax = null,
		pstorePhone1 = null,
		pstorePhone2 = null,
		pstoreEMail = null,
		vendInvNum = null;
	Date	vendInvDate = null;
	String  Company	= null,
		Address1= null,
		Address2= null,
		Address3= null,
		Account	= null,
		Contact	= null,
		Phone1	= null,
		vendCode= null;
		
	double  extCostNum;
	

	public void setPort(boolean commFlag, int port, int speed, String device)
	{
		this.CommFlag = commFlag;
		this.portNum  = port;
		this.speed    = speed;
		this.deviceName = device;
	}


	/**
	 * Stores every argument, opens a new connection with the current port settings, and prints the
	 * store block, vendor, invoice, employee, an optional copy banner and the column headings; it
	 * returns true.
	 */
	public boolean printHeader(  String purOrd,
				     String station,
				     String receiptNum,
				     Date receiptDate,
				     int	    receiptType,
				     String pstoreID,
				     String pstoreName,
				     String pstoreCode,
				     String pemployee,
				     String pstoreLegalName,
				     String pstoreTaxNum,
				     String pstoreAdd1,
				     String pstoreAdd2,
				     String pstoreCity,
				     String pstoreState,
				     String pstorePostCode,
				     String pstoreOther,
				     String pstoreFax,
				     String pstorePhone1,
				     String pstorePhone2,
				     String pstoreEMail,
				     String vendInvNum,
				     Date vendInvDate,
				     String Company,
				     String Address1,
				     String Address2,
				     String Address3,
				     String Account,
				     String Contact,
				     String Phone1,
				     String vendCode) 
	{
	
		this.purOrd = purOrd;
		this.station = station;
		this.receiptNum = receiptNum;
	   	this.receiptDate = receiptDate;
	    	this.receiptType = receiptType;
	    	this.pstoreID = pstoreID;
	    	this.pstoreName = pstoreName;
	    	this.pstoreCode = pstoreCode;
	    	this.pemployee = pemployee;
	    	this.pstoreLegalName = pstoreLegalName;
	    	this.pstoreTaxNum = pstoreTaxNum;
	    	this.pstoreAdd1 = pstoreAdd1;
	    	this.pstoreAdd2 = pstoreAdd2;
	    	this.pstoreCity = pstoreCity;
	    	this.pstoreState = pstoreState;
	    	this.pstorePostCode = pstorePostCode;
	    	this.pstoreOther = pstoreOther;
	    	this.pstoreFax = pstoreFax;
	    	this.pstorePhone1 = pstorePhone1;
	    	this.pstorePhone2 = pstorePhone2;
	    	this.pstoreEMail = pstoreEMail;
		this.vendInvNum = vendInvNum;
		this.vendInvDate = vendInvDate;
	    	this.Company	= Company;
	    	this.Address1	= Address1;
	    	this.Address2	= Address2;
	    	this.Address3	= Address3;
	    	this.Account	= Account;
	    	this.Contact	= Contact;
	    	this.Phone1	= Phone1;
	    	this.vendCode	= vendCode;
		    
		    
		if (Lpt != null) Lpt.closeIt();
		Lpt =  new EpsonLpt(CommFlag, portNum, speed);
		
		// Reset on every header call. A page break inside printDetail calls printHeader, so this
		// total restarts at zero on each new page.
		receiptExtPriceTotal = 0;
		leftMargin = 0;
		
		Lpt.pCrLf(); 
		Lpt.pCrLf(); 
		
		NumMargin = 15; 

		Lpt.pString("Merchandise Receipt: " + receiptNum ,40);	
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin );
		Lpt.pString("Tienda : ", 10);
		Lpt.pString(pstoreCode, 16);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin );
		Lpt.pString(pstoreName, 39);
		Lpt.pCrLf();
	
		Lpt.pSpace(leftMargin );
		Lpt.pString(pstoreAdd1, 39);
		
		// Parts are joined with single spaces; Java string concatenation prints a null part as the
		// text "null".
		String cityStateZip = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode );
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin );
		Lpt.pString(cityStateZip, 39);
		Lpt.pCrLf();
		
		Lpt.pString( pstoreTaxNum, 20) ;
		
		Lpt.pCrLf();
                Lpt.pString( pstorePhone1, 20) ;
                Lpt.pString( pstoreFax, 19) ;
                Lpt.pCrLf();
                Lpt.pCrLf();
	
	
		Lpt.pString("Vendor: " + Company , 29) ;
		Lpt.pCrLf();
		Lpt.pString("Invoice: " + vendInvNum , 29) ;
		Lpt.pString( " Date: " , 8) ;
		// The vendor invoice date is printed in day-month-year form in a 12-column field.
		Lpt.pDDmmYY(vendInvDate, 12) ;

		Lpt.pCrLf();
		Lpt.pString( "Emp.: " + pemployee , 32) ;
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + NumMargin );

		Lpt.pCrLf();
 		
                // The banner prints only while copyFlag is set, that is, between setCopy and the
                // next printFooter.
                if ( copyFlag ) 
                   {
                     Lpt.pCrLf();	
                     Lpt.pCenterString("**** -> C O P Y <- ****", 39);
                   }
		Lpt.pCrLf();
		
		// ------ Fixed size block . per line..

		Lpt.pSpace(leftMargin);
		// Column widths 8, 20, 6, 6, 5, 10 and 12, with one space between each, give 73 columns;
		// printDetail prints the same widths in the same order.
		Lpt.pString("ITEM #", 8);
		Lpt.pSpace(1);
		Lpt.pString("STYLE", 20);
		Lpt.pSpace(1);
		Lpt.pString("COLOR", 6);
		Lpt.pSpace(1);
		Lpt.pString("SIZE", 6);
		Lpt.pSpace(1);
		Lpt.pString("QTY", 5);
		Lpt.pSpace(1);
		Lpt.pString("PRICE", 10);
		Lpt.pSpace(1);
		Lpt.pString("EXT. PRICE", 12);
		detailCount = 0;  // Since it has printed the header
		Lpt.pCrLf();
		
		return true;
	}		

	public boolean printDetail(
		String 	qty,
		String 	itemNumber,
		String 	itemCode,
		String 	itemDescription,
		String 	colorCode,
		String 	colorDescription,
		String 	styling,
		String 	sizeFromTo ,
		double 	cost,
		double 	price,
		double 	dExtraCost,
		double 	extCost,
		double 	extCost2,
		String 	headerComment,
		String 	footerComment
		)
	{
		double extTotal = 0;
		double unitCost = cost;
		double discount = extCost;
		// qty must be a plain integer string; new Integer throws NumberFormatException for null or
		// non-numeric text before anything is printed.
		int intQty      = (new Integer(qty)).intValue();
		double lineCost = intQty * unitCost;

		// Extended price is quantity times unit price. For example, qty "3" and price 12.50 give
		// 37.50.
		extCostNum = intQty * price;

		// Each item adds one line, so with detailLines 42 the 43rd item finds the count equal to
		// 42 and starts a new page first.
		if ( detailCount == detailLines )
		{
			// 45 line feeds move the paper past the rest of the form before the header prints
			// again.
			toJump   = 45;
			Lpt.pCrLf(); 
			Lpt.pString("   CONTINUED ON ANOTHER PAGE ...");
			for ( int count = 0; count < toJump; count++ ) Lpt.pCrLf();

			// Reprints the header from the stored fields; this closes and reopens the printer and
			// resets detailCount and receiptExtPriceTotal.
			printHeader(purOrd,
					station,
					receiptNum,
					receiptDate,
					receiptType,
					pstoreID,
					pstoreName,
					pstoreCode,
					pemployee,
					pstoreLegalName,
					pstoreTaxNum,
					pstoreAdd1,
					pstoreAdd2,
					pstoreCity,
					pstoreState,
					pstorePostCode,
					pstoreOther,
					pstoreFax,
					pstorePhone1,
					pstorePhone2,
					pstoreEMail,
					vendInvNum,
					vendInvDate,
					Company,
					Address1,
					Address2,
					Address3,
					Account,
					Contact,
					Phone1,
					vendCode);
		}

		leftMargin = 0;

		Lpt.pSpace( leftMargin ); 
		Lpt.pString( itemNumber, 8 );
		Lpt.pSpace(1);
		Lpt.pString( itemDescription, 20 );
		Lpt.pSpace(1);
		Lpt.pString(  colorDescription, 6 );
		Lpt.pSpace(1);
		// styling is printed in the 6-column field under the SIZE heading.
		Lpt.pString(  styling, 6 );
		Lpt.pSpace(1);
		
		Lpt.pString(qty, 5);
		Lpt.pSpace(1);
		
		Lpt.pCurrency(price, 10);
		Lpt.pSpace(1);
		Lpt.pCurrency(extCostNum, 12);
		
		// Only this running total is kept here; printFooter prints the totals it is given.
		receiptExtPriceTotal += extCostNum;

		Lpt.pCrLf();
		detailCount++;

		return true;
	}

	/**
	 * Prints the item count, subtotal, discount, discounted subtotal, tax and total as passed in,
	 * then three centred footer lines. It feeds 21 lines, closes the connection and clears
	 * copyFlag; it returns true.
	 */
	public boolean printFooter(
		double  subTotal,
		double  totalDiscount,
		double  total,
		double  discSubTotal,
		double  tax,
		String  numOfItems,
		String  footerLine1,
		String  footerLine2,
		String  footerLine3)
	{

		int countTo;

		leftMargin = 0;
		subsMargin = 15;

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace( leftMargin);
		Lpt.pSpace(10);
		Lpt.pString("Items:", 10);
		Lpt.pString(numOfItems, 5);
		Lpt.pCrLf();

		// Total labels start at column 16 (subsMargin 15 plus 1), with amounts in a 12-column
		// currency field after one space.
		Lpt.pSpace( leftMargin + subsMargin + 1);
		Lpt.pString("Subtotal    :" , 10 );
		Lpt.pSpace(1);
		Lpt.pCurrency(subTotal, 12);
		Lpt.pCrLf();
		Lpt.pSpace( leftMargin + subsMargin + 1);
		Lpt.pString("Disc    :" , 10 );
		Lpt.pSpace(1);
		Lpt.pCurrency(totalDiscount, 12);
		Lpt.pCrLf();

		Lpt.pSpace( leftMargin + subsMargin + 1 );
		Lpt.pString("Subtotal    :" , 10 );
		Lpt.pSpace(1);
		Lpt.pCurrency(discSubTotal, 12);
		Lpt.pCrLf();

		Lpt.pSpace( leftMargin + subsMargin + 1 );
		Lpt.pString("Tax    :" , 10 );
		Lpt.pSpace(1);
		Lpt.pCurrency(tax, 12);
		Lpt.pCrLf();

		Lpt.pSpace( leftMargin + subsMargin + 1 );
		Lpt.pString("Total    :" , 10 );
		Lpt.pSpace(1);
		Lpt.pCurrency(total, 12);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace( leftMargin );
		Lpt.pCenterString(footerLine1,40);
		Lpt.pCrLf();
		Lpt.pCenterString(footerLine2,40);
		Lpt.pCrLf();
		// The third footer line is centred across 80 columns, the first two across 40.
		Lpt.pCenterString(footerLine3,80);
		Lpt.pCrLf();

		// 20 feeds in the loop plus one more give 21 blank lines, moving the receipt clear of the
		// printer.
		for(countTo = 0; countTo < 20; countTo = countTo + 1) 
			Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.closeIt();
		// Clearing the reference keeps the next printHeader from closing this connection a second
		// time.
		Lpt = null;
		copyFlag = false;
		return true;
	}

	/**
	 * Returns a fixed 20 and does not read detailLines.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}

	boolean copyFlag = false;

	/**
	 * Sets copyFlag, so the next printHeader prints the copy banner; printFooter clears it.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}
}
