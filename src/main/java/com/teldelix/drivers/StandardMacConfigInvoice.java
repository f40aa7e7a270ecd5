/*
 * Prints a sales receipt on a printer reached through an EpsonUSB connection held in usb. setPort
 * stores the connection settings, the longer printHeader opens a fresh connection and prints the
 * store and customer block, printDetail prints one item each call, printPayDetail prints one
 * payment, printFooter prints notes and totals, and endPrint prints the bottom texts and messages,
 * feeds paper and closes the connection. Fields filled by printHeader and printFooter are read by
 * later calls, so that order matters. openDrawer and the longer printCCVoucher reuse an open
 * connection or open a temporary one they close themselves. The shorter overloads only write a
 * marker to the console and return true.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class StandardMacConfigInvoice extends AbstractPrintInvoice
{	
	/**
	 * Connection settings handed to every EpsonUSB constructor call; these defaults apply until
	 * setPort is called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;

	/**
	 * Only connections opened after this call use the new settings; a connection already held in
	 * usb is left as it is.
	 */
	public void setPort (boolean pCommFlag, int pportNum, int pspeed, String pdeviceName)
	{
		CommFlag = pCommFlag;
		portNum = pportNum;
		speed = pspeed;
		deviceName = pdeviceName;
	}
	
	
	/**
	 * Null whenever no connection is open. printHeader opens it and endPrint closes it, and
	 * printDetail, printPayDetail, printFooter and endPrint do nothing while it is null.
	 */
	EpsonUSB usb;
	
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	/**
	 * Set to 19 by printFooter, so the total labels start at column leftMargin + 19.
	 */
	int subsMargin = 15;
	/**
	 * Reset to zero by printHeader, then grows by each item's markdown in printDetail and by the
	 * global discount in printFooter.
	 */
	double totalSavings = 0.00;
	/**
	 * Copied from the header's return-credit argument and printed as the balance for store-credit
	 * payments.
	 */
	double returnCreditBal = 0.00;
	/**
	 * Working calendar used only to derive returnDate from the invoice date.
	 */
	GregorianCalendar saleDate;
	java.sql.Date returnDate;
	/**
	 * Prefix printed in place of all but the last four characters of a card number.
	 */
	String xxxStr = "XXXXXXXX";
	
	/**
	 * Copies of the header arguments, kept for later calls; printCCVoucher reads pinvDate from
	 * here.
	 */
	String pCompany;
	String pCltLstNam;
	String pCltNam;
	String pAddress1;
	String pAddress2;
	String pCltCity;
	String pCltState;
	String pTaxnumber;
	String pCltOther;
	int pinvoiceType;
	Date pinvDate;
	String pinvoiceNum;
	String pinvoicesID;
	String pstation;
	String pstoreID;
	String pstoreName;
	String pstoreCode;
	String pemployee;
	String referenceDoc;
	Time pinvTime;
	String pstoreLegalName;
	String pstoreTaxNum;
	String pstoreAdd1;
	String pstoreAdd2;
	String pstoreCity;
	String pstoreState;
	String pstorePostCode;
	String pstoreOther;
	String pstoreFax;
	String pstorePhone1;
	String pstorePhone2;
	String pstoreEMail;
	String psaleEmployee;
	String psaleEmployeeNum;
	String pemployeeNum;
	String pCltAddress3;
	String pCltNumber;
	String pCltAccount;
	String pCltPostCode;
	String pCltCountry;
	String pCltEMail;
	String pCltPhone1;
	String pCltPhone2;
	double pCltLayaway;
	double pCltCreditlim;
	double pCltBalance;
	double pCltRetnCredit;
	
	java.sql.Date ppermitDate;
	String  ppermit;
	String  pstartNum;
	String  pendNum;
	String  pfiscalSeries;
	String  pfiscalNum;

	/**
	 * Footer values stored by printFooter; the cash and other branches of printPayDetail print
	 * amountGiven and changeGiven from here rather than from their own arguments.
	 */
	double extPriceNum;
	double netexempt;
	double nettaxed;
	String numberitems;
	double subtotal;
	double total;
	double vat;
	double globaldisc;
	int    paymentType;
	double amountGiven;
	double changeGiven;
	String message1;
	String message2;
	String notes;
	
	/**
	 * Stored by printFooter and printed only later, by endPrint.
	 */
	String invbottomtext1;
	String invbottomtext2;
	String invbottomtext3;
	String invbottomtext4;
	String invbottomtext5;
	String invbottomtext6;
	String invbottomtext7;
	String invbottomtext8;
	

	/**
	 * Older header overload: stores nothing, opens no connection and prints nothing on paper, so
	 * later detail and footer calls return false unless the longer overload ran.
	 */
	public boolean printHeader
	  (String pCompany, String pCltLstNam, String pCltNam, String pAddress1,
		String pAddress2, String pCltCity, String pCltState, String pTaxnumber, String pCltOther,
		int 	pinvoiceType, java.sql.Date pinvDate, String pinvoiceNum, String pinvoicesID, String pstation,
		String pstoreID, String pstoreName, String pstoreCode, String pemployee, String referenceDoc, java.sql.Time pinvTime,
		String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, 
		String pstoreCity, String pstoreState,
		String pstorePostCode, String pstoreOther, String pstoreFax, String pstorePhone1, 
		String pstorePhone2, String pstoreEMail, String psaleEmployee,
		String psaleEmployeeNum, String pemployeeNum, String pCltAddress3, String pCltNumber, String pCltAccount,
		String pCltPostCode, String pCltCountry, String pCltEMail, String pCltPhone1, 
		String pCltPhone2, double pCltLayaway, double pCltCreditlim, double pCltBalance,
		double 	pCltRetnCredit,	java.sql.Date ppermitDate, String  ppermit, String  pstartNum, String  pendNum,
		String  pfiscalSeries, String  pfiscalNum, String extraInfo1, String extraInfo2)
	{
		System.out.println(" ");
		System.out.println("********** OLD! Header ************");
		return(true);
	}

	/**
	 * Starts a receipt and must be called before the other print methods. Returns false, with usb
	 * left null, when the connection cannot be opened; otherwise it prints the header and returns
	 * true.
	 */
	public boolean printHeader
	  (String pCompany, String pCltLstNam, String pCltNam, String pAddress1,
		String pAddress2, String pCltCity, String pCltState, String pTaxnumber, String pCltOther,
		int 	pinvoiceType, java.sql.Date pinvDate, String pinvoiceNum, String pinvoicesID, String pstation,
		String pstoreID, String pstoreName, String pstoreCode, String pemployee, String referenceDoc, java.sql.Time pinvTime,
		String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, 
		String pstoreCity, String pstoreState,
		String pstorePostCode, String pstoreOther, String pstoreFax, String pstorePhone1, 
		String pstorePhone2, String pstoreEMail, String psaleEmployee,
		String psaleEmployeeNum, String pemployeeNum, String pCltAddress3, String pCltNumber, String pCltAccount,
		String pCltPostCode, String pCltCountry, String pCltEMail, String pCltPhone1, 
		String pCltPhone2, double pCltLayaway, double pCltCreditlim, double pCltBalance,
		double 	pCltRetnCredit,	java.sql.Date ppermitDate, String  ppermit, String  pstartNum, String  pendNum,
		String  pfiscalSeries, String  pfiscalNum, String extraInfo1, String extraInfo2,
		String headerLine1, String headerLine2, String headerLine3, String invoiceTitle,
		String copyCaption)
	{
	
		this.pCompany	= pCompany	;
		this.pCltLstNam	= pCltLstNam;
		this.pCltNam	= pCltNam	;
		this.pAddress1	= pAddress1	;
		this.pAddress2	= pAddress2	;
		this.pCltCity	= pCltCity	;
		this.pCltState	= pCltState	;
		this.pTaxnumber	= pTaxnumber;
		this.pCltOther	= pCltOther	;
		this.pinvoiceType	= pinvoiceType	;
		this.pinvDate	= pinvDate	;
		this.pinvoiceNum	= pinvoiceNum	;
		this.pinvoicesID	= pinvoicesID	;
		this.pstation	= pstation	;
		this.pstoreID	= pstoreID	;
		this.pstoreName	= pstoreName	;
		this.pstoreCode	= pstoreCode	;
		this.pemployee	= pemployee	;
		this.referenceDoc	= referenceDoc	;
		this.pinvTime	= pinvTime	;
		this.pstoreLegalName	= pstoreLegalName	;
		this.pstoreTaxNum	= pstoreTaxNum	;
		this.pstoreAdd1	= pstoreAdd1	;
		this.pstoreAdd2	= pstoreAdd2	;
		this.pstoreCity	= pstoreCity	;
		this.pstoreState	= pstoreState	;
		this.pstorePostCode	= pstorePostCode	;
		this.pstoreOther	= pstoreOther	;
		this.pstoreFax	= pstoreFax	;
		this.pstorePhone1	= pstorePhone1	;
		this.pstorePhone2	= pstorePhone2	;
		this.pstoreEMail	= pstoreEMail	;
		this.psaleEmployee	= psaleEmployee	;
		this.psaleEmployeeNum	= psaleEmployeeNum	;
		this.pemployeeNum	= pemployeeNum	;
		this.pCltAddress3	= pCltAddress3	;
		this.pCltNumber	= pCltNumber	;
		this.pCltAccount	= pCltAccount	;
		this.pCltPostCode	= pCltPostCode	;
		this.pCltCountry	= pCltCountry	;
		this.pCltEMail	= pCltEMail	;
		this.pCltPhone1	= pCltPhone1	;
		this.pCltPhone2	= pCltPhone2	;
		this.pCltLayaway	= pCltLayaway	;
		this.pCltCreditlim	= pCltCreditlim	;
		this.pCltBalance	= pCltBalance	;
		this.pCltRetnCredit = pCltRetnCredit;
		
		// Savings are counted per receipt, so the total from the previous receipt is dropped here.
		totalSavings	= 0.00	;
		
		this.invoicesID = pinvoicesID;
		this.invoiceType = pinvoiceType;

		// A connection left open by a receipt that never reached endPrint is closed first, so only
		// one connection is held at a time. If the constructor then throws, usb stays null.
		if (usb != null) { usb.closeIt(); usb = null; }
		try { usb  =  new EpsonUSB(CommFlag, portNum, speed, deviceName); }
		catch(Exception x) { System.out.println("Exception x = " + x); return(false); }

		// The return date is the invoice date with its time of day cleared, plus 14 days, and
		// rolls over month ends; for example the 20th of a 30-day month gives the 4th of the next
		// month.
		returnCreditBal = pCltRetnCredit;
		saleDate = new GregorianCalendar();
		saleDate.setTime(pinvDate);
		saleDate.clear(Calendar.HOUR_OF_DAY);
		saleDate.clear(Calendar.HOUR);
		saleDate.clear(Calendar.AM_PM);
		saleDate.clear(Calendar.MINUTE);
		saleDate.clear(Calendar.SECOND);
		saleDate.clear(Calendar.MILLISECOND);
		saleDate.add(Calendar.DATE,14);
		returnDate = new java.sql.Date(saleDate.getTime().getTime());
		
		usb.pCrLf();
		usb.pCrLf();
		// Each optional header line is skipped when null or empty, and gets its own line feed when
		// printed.
		if ((headerLine1 != null) && (headerLine1.length() > 0))
		{
			usb.pCrLf();
			// Lines of 41 or more characters are cut to their first 40. A line of exactly 40 is
			// kept whole. For example, a 45-character line prints its first 40.
			if (headerLine1.length() > 40) headerLine1 = headerLine1.substring(0,40);
			usb.pString(headerLine1, 40);
		}
		if ((headerLine2 != null) && (headerLine2.length() > 0))
		{
			usb.pCrLf();
			if (headerLine2.length() > 40) headerLine2 = headerLine2.substring(0,40);
			usb.pString(headerLine2, 40);
		}
		if ((headerLine3 != null) && (headerLine3.length() > 0))
		{
			usb.pCrLf();
			if (headerLine3.length() > 40) headerLine3 = headerLine3.substring(0,40);
			usb.pString(headerLine3, 40);
		}
		
		NumMargin = 15;		
		usb.pCrLf();
		usb.pSpace(leftMargin);
		// Store details are centred in 39 columns; only the name, address and city lines are
		// preceded by the left margin.
		usb.pCenterString(pstoreName, 39);
		
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(pstoreAdd1, 39);
		
        // Plain string concatenation, so a null city, state or post code prints as the text null.
        String cityLine = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(cityLine, 39);
		usb.pCrLf();
		usb.pCenterString(pstorePhone1, 39);
		usb.pCrLf();
		usb.pCenterString(pstoreEMail, 39);

		usb.pCrLf();
		usb.pCrLf();

		usb.pCenterString(pinvoiceNum, 39);
		usb.pCrLf();
		usb.pCrLf();		
		// Invoice date and sales employee share one line in two 13-column fields; the leading
		// space keeps the employee name apart from the date.
		usb.pShortDate(pinvDate, 13);
		usb.pString(" " + psaleEmployee, 13);
		
		usb.pCrLf();
		usb.pCrLf();		
		usb.pCenterString(invoiceTitle, 39);

		usb.pCrLf();

		// End Header Info Section
		if (pCompany.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pCompany, 40);
		}
		// The line is gated on the last name, but the first name (15 columns) is printed before it
		// (25 columns).
		if (pCltLstNam.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pCltNam, 15);
			usb.pString(pCltLstNam, 25);
		}
		if (pAddress1.length() > 1)
		{		
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pAddress1, 40); 
		}
		if (pAddress2.length() > 1)
		{		
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pAddress2, 40);
		}
		// Gated on the city; the state follows it on the same line.
		if (pCltCity.length() > 1)
		{		
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pCltCity, 15);
			usb.pString(pCltState, 25);
		}
		// copyFlag is set by setCopy and cleared by printFooter, so the caption appears on a
		// single receipt.
		if (copyFlag)
		{
			usb.pCrLf();
			usb.pCenterString (copyCaption, 39);
		}
		
		usb.pCrLf();
		detailCount = 0;
		
		return(true);
    }

	/**
	 * Prints one item as a description line, an optional markdown line and a price line. Returns
	 * false when no receipt is open.
	 */
	public boolean printDetail(String qty, String productid, String itemLineNum,
		String description, String dept, String size, String color, String style,
		double price, double netPrice, double discount, double extPriceNum,
		String refCode, String refnum, String branch, String location,
		String salesper, String timeStamp, double globaldisc, String resourceId,
		String resourcename, String restel)
	{
		if (usb == null) return(false);
		// The quantity must be an integer string; text such as 2.5 throws NumberFormatException
		// before anything is printed.
		int intqty = new Integer(qty).intValue();
		double discPerc = 0.00;
		double extprice2 = netPrice;
		double linetotal = (price)  * (intqty);
		double linetotalOff = 0.00;
		double diffamount = 0.00;
		
		// Markdown for the whole line is (price − netPrice) × quantity, e.g. price 10.00, net 8.00
		// and quantity 3 give 6.00. A zero price leaves both values at zero.
		if (price != 0)
		{
			linetotalOff = (price - extprice2) * intqty;
		 	discPerc = (linetotalOff / price) * -1;
		}
		
		double diffpercent = discount;

		this.extPriceNum = extPriceNum;
		double unitDiscount = price - extprice2;

		// Fields of 4, 13, 8, 4 and 6 columns with single spaces between them fill 39 columns
		// after the left margin.
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(qty, 4);
		usb.pSpace(1);
		usb.pString(description, 13);
		usb.pSpace(1);
		usb.pString(size, 8);
		usb.pSpace(1);
		usb.pString(color, 4);
		usb.pSpace(1);
		usb.pString(productid, 6);
		
		usb.pCrLf();

		// The markdown line prints only when the unit price exceeds the net price by more than
		// 0.01. Example: price 10.00 and net 8.00 give a percent of −(2.00 / 10.001), about
		// −0.19998, and an amount of −2.00; the added 0.001 keeps the divisor away from zero.
		if (price - extprice2 > 0.01)
		{
			if (extprice2 != 0)
			{
				usb.pSpace(leftMargin + 1);
				usb.pCurrency(price * 1.00, 11);
				usb.pString(" ",2);
				usb.pPercent((price - extprice2) / (price + 0.001) * -1, 4);
				usb.pString("  ",2);
				usb.pCurrency((price - extprice2) * 1.00 * -1, 9);
				usb.pCrLf();
			}
			else
			{				// Give Away!
				// A zero net price prints a fixed −1.00 percent and the whole unit price as a
				// negative amount.
				usb.pSpace(leftMargin + 1);
				usb.pCurrency(price * 1.00, 11);
				usb.pString(" ",2);
				usb.pPercent(-1.00,4);
				usb.pString("  ",2);
				usb.pCurrency(price * -1.00,9);
				usb.pCrLf();			
			}
		}

		// Price Line			
		usb.pSpace(leftMargin + 12);
		usb.pString("@ ",2);
		// The net unit price comes first, then the extended amount exactly as the caller passed
		// it; this method does not compute that amount.
		usb.pCurrency(extprice2 * 1.00, 11);
		
		this.extPriceNum = extPriceNum;
		usb.pString("  ",2);	
		usb.pCurrency(this.extPriceNum * 1.00,11);
		
		// Uses the quantity-multiplied markdown from above, not the unit difference printed on the
		// markdown line.
		totalSavings = totalSavings + linetotalOff;			

		usb.pCrLf();

		return(true);
    }
	
	
	/**
	 * Picks a layout from paymentType: 1 cash, 2 credit card, 3 check, 8 store credit, and any
	 * other value is printed as OTHER. Returns false only when no receipt is open.
	 */
	public boolean printPayDetail
		(double pamountGiven,	double pchangeGiven, int paymentType,
		String invcVoucherNum,
		int authError, int captureError, String cardDate,
		String cardType, String cardNumber)
	{ 
		if (usb == null) return(false);
		String finalCardNumber = "";

		usb.pCrLf();
		// The CASH and CHANGE columns show the fields stored by the last printFooter call, so
		// printFooter must run first for them to match this sale; the TOTAL PAID column shows
		// pamountGiven.
		if (paymentType == 1)
		{
			try
			{
				usb.pCrLf();
				usb.pString("CASH", 13);
				usb.pString("CHANGE", 13);
				usb.pString("TOTAL PAID", 13);
				usb.pCrLf();
				usb.pSpace(1);
				usb.pCurrency(amountGiven, 12);
				usb.pSpace(1);
				usb.pCurrency(changeGiven, 12);
				usb.pSpace(1);
				usb.pCurrency(pamountGiven, 12);
			}
			catch (Exception b) {}
		}
		else
		if (paymentType == 2)
		{
			usb.pCrLf();
			usb.pString("CREDIT CARD", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(cardType, 12);
			usb.pSpace(1);
			// Numbers longer than five characters print as the prefix plus their last four
			// characters; shorter ones print as an empty field. cardNumber must not be null.
			if (cardNumber.length() > 5)
			{
				finalCardNumber = xxxStr + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
			}
			usb.pString(finalCardNumber, 12);
			usb.pSpace(1);
			usb.pCurrency(pamountGiven, 12);
		}
		else
		if (paymentType == 3)
		{
			usb.pCrLf();
			usb.pString("CHECK", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			// For checks the cardType and cardNumber arguments carry the check details, and the
			// number is printed in full.
			usb.pString(cardType, 12);
			usb.pSpace(1);
			usb.pString(cardNumber, 12);
			usb.pSpace(1);
			usb.pCurrency(pamountGiven, 12);
		}
		else
		if (paymentType == 8)
		{
			usb.pCrLf();
			usb.pString("STORE CREDIT USED:", 24);
			usb.pCurrency(pamountGiven, 12);
			usb.pCrLf();
			// Prints the balance passed to printHeader; the amount used on this line is not
			// subtracted from it.
			usb.pString("STORE CREDIT BALANCE:", 24);
			usb.pCurrency(returnCreditBal, 12);
			usb.pCrLf();
		}
		else
		{
			try
			{
				usb.pCrLf();
				usb.pString("OTHER", 13);
				usb.pString("CHANGE", 13);
				usb.pString("TOTAL PAID", 13);
				usb.pCrLf();
				usb.pSpace(1);
				usb.pCurrency(amountGiven, 12);
				usb.pSpace(1);
				usb.pCurrency(changeGiven, 12);
				usb.pSpace(1);
				usb.pCurrency(pamountGiven, 12);
			}
			catch (Exception b) {}
		}
		return(true);
	}
    
	/**
	 * Older footer overload: stores nothing and prints only a console marker, so endPrint later
	 * finds no messages to print.
	 */
	public boolean printFooter
		(double netFAmount, double netTLines, String theTotalItems,
		double amountFGiven,	double changeFGiven, double totalFGiven,
		double addDiscount, int paymentType,
		double cashGiven,	double totalChangeGiven,
		String invcomment1, String invcomment2, String invcomment3,
		double invcomment4, String invcomment5,
		double invcomment6)
	{
		System.out.println(" ");
		System.out.println("********** OLD Footer ************");
		return(true);
	}

	/**
	 * Stores the totals, messages and bottom texts, then prints the notes and the totals block and
	 * clears the copy flag. The bottom texts and messages are printed later, by endPrint. Returns
	 * false when no receipt is open.
	 */
	public boolean printFooter
		(double netexempt, double nettaxed, String numberitems,
		double subtotal,	double total, double vat,
		double globaldisc, int paymentType,
		double amountGiven,	double changeGiven,
		String message1, String message2, String notes,
		double otherAmount, String adjustLabel, double adjustAmount,
		String invbottomtext1, String invbottomtext2, String invbottomtext3,
		String invbottomtext4, String invbottomtext5, String invbottomtext6,
		String invbottomtext7, String invbottomtext8)
	{
		if (usb == null) return(false);
		this.netexempt	= netexempt;
		this.nettaxed	= nettaxed;
		this.numberitems	= numberitems;
		this.subtotal	= subtotal;
		this.total		= total;
		this.vat		= vat;
		this.globaldisc	= globaldisc;
		this.paymentType	= paymentType;
		this.message1	= message1;
		this.message2	= message2;
		this.notes		= notes;

		this.invbottomtext1 = invbottomtext1;
		this.invbottomtext2 = invbottomtext2;
		this.invbottomtext3 = invbottomtext3;
		this.invbottomtext4 = invbottomtext4;
		this.invbottomtext5 = invbottomtext5;
		this.invbottomtext6 = invbottomtext6;
		this.invbottomtext7 = invbottomtext7;
		this.invbottomtext8 = invbottomtext8;

		try
		{				
			this.amountGiven = amountGiven;
			this.changeGiven = changeGiven;
		}
		catch (Exception b) { }
		
		// Notes are printed centered in chunks of 39 characters
		if (this.notes != null)
		{
			if (this.notes.length() > 1)
			{
				int notesLength = this.notes.length();
				int subNum = 39;
				int i = 0;
				while (i < notesLength)
				{
					usb.pCrLf();
					if ((i + subNum) < notesLength)
						{
								usb.pCenterString(this.notes.substring(i, i + subNum), subNum);
								i += subNum;
						}
					else 
						{
								usb.pCenterString(this.notes.substring(i, notesLength), subNum);
								i = notesLength;
						}
				}
			}
		}
	
		totalSavings = totalSavings + globaldisc;
		subsMargin = 19;
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Subtotal: ", 10);
		usb.pCurrency(subtotal,10);
		// The discount line prints only above 0.01. The adjustment prints when its size exceeds
		// 0.01 either way, so negative adjustments appear too, under the caller's 10-column label.
		if (this.globaldisc > 0.01)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString("Discount: ", 10);
			usb.pCurrency(this.globaldisc,10);
		}
		if ((adjustAmount > 0.01) || (adjustAmount < -0.01))
		{
			usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString(adjustLabel, 10);
			usb.pCurrency(adjustAmount,10);
		}
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Tax     : ", 10);
		usb.pCurrency(vat,10);
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Total   : ", 10);
		usb.pCurrency(total,10);
	
		usb.pCrLf();
		usb.pCrLf();
		
		// Clearing the flag here limits setCopy to the receipt whose header follows it.
		copyFlag = false;
		
		return(true);
	}

	/**
	 * Finishes the receipt. message1 and message2 come from the last printFooter call and must not
	 * be null. Afterwards usb is null, so the print calls return false until the next printHeader.
	 */
	public void endPrint()
	{
		if (usb == null) return;
		System.out.println ("*** endPrint()");
		usb.pCrLf();
		usb.pCrLf();
		// Each bottom text is skipped when null or empty, and is cut to 40 characters before
		// printing.
		if ((invbottomtext1 != null) && (invbottomtext1.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext1.length() > 40) invbottomtext1 = invbottomtext1.substring(0,40);
			usb.pString(invbottomtext1, 40);
		}
		if ((invbottomtext2 != null) && (invbottomtext2.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext2.length() > 40) invbottomtext2 = invbottomtext2.substring(0,40);
			usb.pString(invbottomtext2, 40);
		}
		if ((invbottomtext3 != null) && (invbottomtext3.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext3.length() > 40) invbottomtext3 = invbottomtext3.substring(0,40);
			usb.pString(invbottomtext3, 40);
		}
		if ((invbottomtext4 != null) && (invbottomtext4.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext4.length() > 40) invbottomtext4 = invbottomtext4.substring(0,40);
			usb.pString(invbottomtext4, 40);
		}
		if ((invbottomtext5 != null) && (invbottomtext5.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext5.length() > 40) invbottomtext5 = invbottomtext5.substring(0,40);
			usb.pString(invbottomtext5, 40);
		}
		if ((invbottomtext6 != null) && (invbottomtext6.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext6.length() > 40) invbottomtext6 = invbottomtext6.substring(0,40);
			usb.pString(invbottomtext6, 40);
		}
		if ((invbottomtext7 != null) && (invbottomtext7.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext7.length() > 40) invbottomtext7 = invbottomtext7.substring(0,40);
			usb.pString(invbottomtext7, 40);
		}
		if ((invbottomtext8 != null) && (invbottomtext8.length() > 0))
		{
			usb.pCrLf();
			if (invbottomtext8.length() > 40) invbottomtext8 = invbottomtext8.substring(0,40);
			usb.pString(invbottomtext8, 40);
		}
		if (message1.length() > 0)
		{
			usb.pCrLf();
			usb.pCenterString(message1, 39);
		}
			
		if (message2.length() > 0)
		{
			usb.pCrLf();
			usb.pCenterString(message2, 39);
		}
		
		// Eleven line feeds plus the one after the loop, twelve in all, advance the paper before
		// the connection is closed.
		int eot = 11;
		for (int x = 0; x < eot; x++)
		{
			usb.pCrLf();
		}		
		
		usb.pCrLf();
		usb.closeIt();
		usb = null;
	}

    /**
     * Always 20, whatever detailLines holds.
     */
    public int getNumberOfLines()
    {
		return(20);
    }
	
	boolean copyFlag = false;
	
	/**
	 * Marks only the next receipt; printHeader prints copyCaption when the flag is set, and
	 * printFooter clears it.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}

	/**
	 * Reuses the receipt's open connection when there is one, so calling this during a receipt
	 * does not close it. Otherwise it opens a temporary connection and closes it afterwards. A
	 * failed open is only logged to the console.
	 */
	public void openDrawer()
	{
		boolean openedHere = false;
		if (usb == null)
		{
			try { usb  =  new EpsonUSB(CommFlag, portNum, speed, deviceName); }
			catch(Exception x) { System.out.println("Exception x = " + x); return; }
			openedHere = true;
		}
		
		usb.openDrawer();
		
		if (openedHere)
		{
			usb.closeIt();
			usb = null;
		}
	}
	
	/**
	 * Older voucher overload: prints nothing on paper and always returns true.
	 */
	public boolean printCCVoucher(double totalAmount, 
									String signatureNumber,
									String signatureDate, 
									String cardNumber,
									String cardName)
	{
		System.out.println(" ");
		System.out.println("********** OLD Voucher ************");
		return(true);
	}

/**
 * Prints a card signature slip with the same open and close rule as openDrawer. Returns false only
 * when a needed connection cannot be opened. The date printed is pinvDate from the last
 * printHeader call, not one of this method's arguments.
 */
public boolean printCCVoucher(
	double totalAmount, String cardNumber,
	String expDate, String cardName,
	String cardType, String copyType,
	String currentDate, String custNumber,
	String address1,
	String address2, 
	String today	)
{
	boolean openedHere = false;
	String finalCardNumber = "";
	if (usb == null)
	{
		try { usb  =  new EpsonUSB(CommFlag, portNum, speed, deviceName); }
		catch(Exception x) { System.out.println("Exception x = " + x); return(false); }
		openedHere = true;
	}
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pString(cardType, 12);
	usb.pSpace(8);
	usb.pShortDate(pinvDate, 13);
	usb.pCrLf();
	usb.pCenterString(cardName, 39);
	usb.pCrLf();
	// Masked the same way as in printPayDetail: more than five characters keep only the last four
	// after the prefix, and shorter numbers print blank.
	if (cardNumber.length() > 5)
	{
		finalCardNumber = xxxStr + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
	}
	usb.pCenterString(finalCardNumber, 39);
	usb.pCrLf();
	// This overload takes no width, unlike the other string calls here.
	usb.pString("Expires: ");
	usb.pString(expDate, 10);
	usb.pString("   Amount: ");
	usb.pCurrency(totalAmount, 12);
	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString("I agree to pay above total amount" , 39);
	usb.pCrLf();
	usb.pCenterString("according to card issuer agreement." , 39);
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString("X___________________________________", 39);
	usb.pCrLf();
	usb.pCenterString("Customer's Signature", 39);
	usb.pCrLf();
	usb.pCenterString("Thank you", 39);
	usb.pCrLf();
	// Trailing line feeds advance the slip past the printer before the connection is released.
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	if (openedHere)
	{
		usb.closeIt();
		usb = null;
	}
	return(true);
}
}
