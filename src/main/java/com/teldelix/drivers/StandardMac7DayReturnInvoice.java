/*
 * Prints a 39-column exchange-only sales receipt through an EpsonUSB connection, with an optional
 * card signature voucher and a cash drawer kick. setPort supplies the connection settings,
 * printHeader opens the connection and prints the store and customer block, printDetail prints
 * each item, and printFooter prints the totals. printPayDetail prints each payment, and endPrint
 * prints the policy text and closes the connection. Amounts, messages and flags pass between these
 * calls through instance fields, so the call order decides what each one prints. openDrawer and
 * printCCVoucher reuse an open connection or open one only for their own output.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The printDetail, printPayDetail, printFooter and endPrint methods return false or do nothing
 * while usb is null, so they print only between printHeader and endPrint.
 */
public class StandardMac7DayReturnInvoice extends AbstractPrintInvoice {

	/**
	 * Passed unchanged to every EpsonUSB constructor; call setPort before printHeader, openDrawer
	 * or printCCVoucher for non-default values to apply.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;
	EpsonUSB usb;

	public void setPort (boolean tCommFlag, int tportNum, int tSpeed, String tdeviceName)
	{
		CommFlag = tCommFlag;
		portNum = tportNum;
		speed = tSpeed;
		deviceName = tdeviceName;
	}

	/**
	 * Added before most body lines, but the phone, e-mail, invoice number, date and footer note
	 * lines are printed without it.
	 */
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Sum of per-line markdowns plus the footer's global discount; printHeader resets it for each
	 * invoice.
	 */
	double totalSavings = 0;
	/**
	 * Copied from the header's pCltRetnCredit and printed as the remaining balance by a type-8
	 * payment.
	 */
	double returnCreditBal = 0;
	
	GregorianCalendar saleDate;
	Date returnDate;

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
	Date ppermitDate;
	String ppermit;
	String pstartNum;
	String pendNum;
	String pfiscalSeries;
	String pfiscalNum;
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
	
	/**
	 * Stores every argument in the matching field, opens a fresh printer connection and prints the
	 * store block, invoice number, date, salesperson and any non-blank customer lines. It returns
	 * false only when the connection cannot be opened, and in that case nothing is printed. The
	 * reserve arguments are accepted but not read.
	 */
	public boolean printHeader (
			String pCompany,
			String pCltLstNam,
			String pCltNam,
			String pAddress1, String pAddress2,
			String pCltCity, String pCltState, String pTaxnumber, String pCltOther,
			int	pinvoiceType,
			Date pinvDate,
			String pinvoiceNum,
			String	pinvoicesID,
			String	pstation,
			String	pstoreID,
			String	pstoreName,
			String	pstoreCode,
			String	pemployee,
			String   referenceDoc,
			Time	 pinvTime,
			String pstoreLegalName,
			String pstoreTaxNum,
			String pstoreAdd1, String pstoreAdd2,
			String pstoreCity, String pstoreState, String pstorePostCode, String pstoreOther,
			String pstoreFax, String pstorePhone1, String pstorePhone2, String pstoreEMail,
			String  psaleEmployee,
			String  psaleEmployeeNum,
			String  pemployeeNum,
			String	pCltAddress3,
			String	pCltNumber, 
			String	pCltAccount, String	pCltPostCode, String	pCltCountry, String	pCltEMail,
			String	pCltPhone1, String	pCltPhone2, double	pCltLayaway,
			double	pCltCreditlim, double	pCltBalance, double	pCltRetnCredit,
			Date reserveDate, String reserved1, String reserved2,String reserved3,String reserved4,
			String reserved5,String reserved6,String reserved7
	) {
		this.pCompany = pCompany;
		this.pCltLstNam = pCltLstNam;
		this.pCltNam = pCltNam;
		this.pAddress1 = pAddress1; 
		this.pAddress2 = pAddress2;
		this.pCltCity = pCltCity; 
		this.pCltState = pCltState; 
		this.pTaxnumber = pTaxnumber; 
		this.pCltOther = pCltOther;
		this.pinvoiceType = pinvoiceType;
		this.pinvDate = pinvDate;
		this.pinvoiceNum = pinvoiceNum;
		this.pinvoicesID = pinvoicesID;
		this.pstation = pstation;
		this.pstoreID = pstoreID;
		this.pstoreName = pstoreName;
		this.pstoreCode = pstoreCode;
		this.pemployee = pemployee;
		this.referenceDoc = referenceDoc;
		this.pinvTime = pinvTime;
		this.pstoreLegalName = pstoreLegalName;
		this.pstoreTaxNum = pstoreTaxNum;
		this.pstoreAdd1 = pstoreAdd1; this.pstoreAdd2 = pstoreAdd2;
		this.pstoreCity = pstoreCity; this.pstoreState = pstoreState; 
		this.pstorePostCode = pstorePostCode; this.pstoreOther = pstoreOther;
		this.pstoreFax = pstoreFax; 
		this.pstorePhone1 = pstorePhone1; 
		this.pstorePhone2= pstorePhone2; 
		this.pstoreEMail = pstoreEMail;
		this.psaleEmployee = psaleEmployee;
		this.psaleEmployeeNum = psaleEmployeeNum;
		this.pemployeeNum = pemployeeNum;
		this.pCltAddress3 = pCltAddress3;
		this.pCltNumber = pCltNumber; 
		this.pCltAccount = pCltAccount; 
		this.pCltPostCode = pCltPostCode; 
		this.pCltCountry = pCltCountry; 
		this.pCltEMail = pCltEMail;
		this.pCltPhone1 = pCltPhone1; 
		this.pCltPhone2 = pCltPhone2; 
		this.pCltLayaway = pCltLayaway;
		this.pCltCreditlim = pCltCreditlim; 
		this.pCltBalance = pCltBalance; 
		this.pCltRetnCredit = pCltRetnCredit;
		totalSavings = 0;

		invoicesID = pinvoicesID;
		invoiceType = pinvoiceType;
		try {
			// A connection left open by an earlier invoice that never reached endPrint is closed
			// first, so only one connection is held at a time.
			if (usb != null) { usb.closeIt(); usb = null; }
			usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) {
			System.out.println("Exception x = " + x);
			return false;
		}
		returnCreditBal = pCltRetnCredit;
		
		// strip the time of day from the invoice date
		saleDate = new GregorianCalendar();
		saleDate.setTime(pinvDate);
		saleDate.clear(Calendar.HOUR_OF_DAY);
		// HOUR and AM_PM are cleared along with HOUR_OF_DAY because the calendar can rebuild the
		// hour from either pair.
		saleDate.clear(Calendar.HOUR);
		saleDate.clear(Calendar.AM_PM);
		saleDate.clear(Calendar.MINUTE);
		saleDate.clear(Calendar.SECOND);
		saleDate.clear(Calendar.MILLISECOND);
		
		// Adds 14 calendar days and rolls over month ends; for example, day 25 of a 30-day month
		// becomes day 9 of the next month.
		saleDate.add(Calendar.DATE, 14);
		returnDate = new Date(saleDate.getTime().getTime());

		
		usb.pCrLf();
		usb.pCrLf();
		
		NumMargin = 15;
	
		
			usb.pCrLf();
			usb.pSpace(leftMargin); 
			usb.pCenterString(pstoreName, 39);
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pCenterString(pstoreAdd1, 39);
		
		
		// The three parts are joined with single spaces, so an empty state still leaves two spaces
		// between city and post code.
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
		usb.pShortDate(pinvDate, 13);
		usb.pString(" " + psaleEmployee, 13);

		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("Customer Receipt Copy", 39);
		usb.pCrLf();

		// Each customer line prints only when its field is longer than one character, so empty or
		// one-character placeholders are skipped.
		if (pCompany.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pCompany,40);
		}
		if (pCltLstNam.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			// First name in 15 columns and last name in 25 give a 40-column line, one wider than
			// the centred lines.
			usb.pString(pCltNam,15);
			usb.pString(pCltLstNam,25);
		}
		if (pAddress1.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pAddress1,40);
		}
		if (pAddress2.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pAddress2,40);
		}

		if (pCltCity.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pCltCity,15);
			usb.pString(pCltState,25);
		}

		// copyFlag is set by setCopy before the header and cleared by printFooter, so the banner
		// marks only one invoice.
		if (copyFlag == true)	
		{
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****", 39);
		}
		
		usb.pCrLf();
		
		
		detailCount = 0;
		
		return true;
	}

	
	/**
	 * Prints one item as a description row, an optional list-price and markdown row, and a row
	 * with the unit sell price and the caller's extended price. It also adds the line's markdown
	 * to totalSavings. The extended price is printed as given and is not recomputed from qty.
	 */
	public boolean printDetail(
			String qty,
			String itemCode,
			String description1,
			String description,
			String description2,
			String size,
			String color,
			String note1,
			double price,
			double sellPrice,
			double fee,
			double extPrice,
			String note2,
			String note3,
			String note4,
			String note5,
			String note6,
			String note7,
			double extra,
			String note8,
			String note9,
			String note10
			)
	{
		if (usb == null) return false;
		// qty must hold a plain integer; text such as "1.5" throws NumberFormatException before
		// anything is printed.
		int pQty = new Integer(qty).intValue();
		double pReg = 0;
		double TotDisc = 0;
		double perDFound = 0;
		double pSell = sellPrice;
		double pPrice = price;
		double TotSell = pQty * pPrice;
		
			if (pPrice != 0)
			{
			   // Markdown for the whole line; price 20, sell 15 and qty 2 give (20 - 15) * 2 = 10.
			   TotDisc = (pPrice - pSell) * pQty;
			   perDFound = (TotDisc) / pPrice * -1;
			}
			double pfea = fee;
			this.extPriceNum = extPrice;
			double pdes = pPrice - pSell;
		
		// Columns 4+1+13+1+8+1+4+1+6 add up to the 39-character receipt width.
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(qty,4);
		usb.pSpace(1);
		usb.pString(description,13);
		usb.pSpace(1);
		usb.pString(size,8);
		usb.pSpace(1);
		usb.pString(color,4);
		usb.pSpace(1);
		usb.pString(itemCode,6);
		
		usb.pCrLf();
		
		
		// The list-price line prints only when the sell price is more than a cent below list, so it
		// never prints with a zero markdown.
		if (pSell < pPrice - 0.01)
		{
			usb.pSpace(leftMargin + 1);
			usb.pCurrency(1 * pPrice, 11);
			usb.pString(" ",2);
			// With price 20 and sell 15 this passes 5 / 20.001 * -1, about -0.25; the 0.001 keeps
			// the divisor nonzero when the list price is 0.
			usb.pPercent((pPrice - pSell)/(pPrice + 0.001) * -1,4);
			usb.pString("  ",2);
			usb.pCurrency((pPrice - pSell) * 1 * -1, 9);
			usb.pCrLf();
		}
		
		usb.pSpace(leftMargin + 12);
		usb.pString("@ ",2);
		usb.pCurrency(1 * pSell, 11);
		
		this.extPriceNum = extPrice;
		usb.pString("  ",2);
		usb.pCurrency(1 * this.extPriceNum, 11);
		
		// TotDisc stays 0 when the list price is 0, so such lines add nothing.
		totalSavings = totalSavings + TotDisc;

		usb.pCrLf();
		return true;
	}

	/**
	 * Prints a three-column heading row and a value row for one payment, chosen by type: 1 cash, 2
	 * card, 3 check, 8 store credit, and anything else as OTHER.
	 */
	public boolean printPayDetail (
			double amount,
			double change,
			int type,
			String cardName,
			int name1,
			int ex1,
			String ex2,
			String name2,
			String cardNumber
	){
		if (usb == null) return false;
		
		usb.pCrLf();
		if (type == 1)
		{
			try {
			usb.pCrLf();
			usb.pString("CASH", 13);
			usb.pString("CHANGE", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			
			usb.pSpace(1);
			// amountGiven and changeGiven are fields set by printFooter, so cash and other
			// payments show the tendered and change amounts only when printed after the footer.
			usb.pCurrency(amountGiven, 12);
			usb.pSpace(1);
			usb.pCurrency(changeGiven, 12);
			usb.pSpace(1);
			usb.pCurrency(amount, 12);
			}
			catch (Exception x) { return false; }
		}
		else if (type == 2)
		{
			usb.pCrLf();
			usb.pString("CREDIT CARD", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			
			usb.pSpace(1);
			usb.pString(name2, 12);
			usb.pSpace(1);
			String last4 = cardNumber;
			// Numbers longer than five characters are cut to their last four, so "123456" prints
			// as "3456"; shorter ones print whole.
			if (cardNumber.length() > 5)
			{
				last4 = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
			}
			usb.pString(last4, 12);
			usb.pSpace(1);
			usb.pCurrency(amount, 12);
			
		}
		else if (type == 3)
		{
			usb.pCrLf();
			usb.pString("CHECK", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			
			usb.pSpace(1);
			usb.pString(name2, 12);
			usb.pSpace(1);
			// Check numbers print in full, up to the 12-column field.
			usb.pString(cardNumber, 12);
			usb.pSpace(1);
			usb.pCurrency(amount, 12);
			
	
		}
		else if (type == 8)
		{
			usb.pCrLf();
			usb.pString("STORE CREDIT USED:", 24);
			usb.pCurrency(amount, 12);
			usb.pCrLf();
			usb.pString("STORE CREDIT BALANCE:", 24);
			// The balance is the client's return credit captured at printHeader and is not reduced
			// by amount here.
			usb.pCurrency(returnCreditBal, 12);
			usb.pCrLf();
		}
		else
		{
			try {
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
				usb.pCurrency(amount, 12);
				}
				catch (Exception x) { return false; }
		}
		
		return true;
	}
	
	/**
	 * Stores the totals, payment amounts and messages for later calls, prints any notes wrapped to
	 * 39 columns, and then prints the subtotal, optional discounts, tax and total right-aligned.
	 */
	public boolean printFooter (
			double netexempt,
			double nettaxed,
			String numberitems,
			double subtotal,
			double total,
			double vat,
			double globaldisc,
			int paymentType,
			double amountGiven,
			double changeGiven,
			String message1,
			String message2,
			String notes,
			double extraAmount, 
			String extraReason,
			double disc2Found
	)
	{
		if (usb == null) return false;
		this.netexempt = netexempt;
		this.nettaxed = nettaxed;
		this.numberitems = numberitems;
		this.subtotal = subtotal;
		this.total = total;
		this.vat = vat;
		this.globaldisc = globaldisc;
		this.paymentType = paymentType;
		this.message1 = message1;
		this.message2 = message2;
		this.notes = notes;
		
		try {
			this.amountGiven = amountGiven;
			this.changeGiven = changeGiven;
		} catch (Exception x) {}
		
		// Notes are cut into 39-character chunks and each chunk is centred; a 90-character note
		// prints as 39, 39 and 12 characters. Notes of one character are skipped.
		if ((this.notes != null) && (this.notes.length() > 1))
		{
			int len = this.notes.length();
			int numChars = 39;
			int count = 0;
			while (count < len)
			{
				usb.pCrLf();
				if (count + numChars < len)
				{
					usb.pCenterString(this.notes.substring(count,count + numChars), numChars);
					count += numChars;
				}
				else
				{
					usb.pCenterString(this.notes.substring(count, len), numChars);
					count = len;
				}
			}
		}
		
		totalSavings = totalSavings + globaldisc;

		// A margin of 19 plus a 10-column label and a 10-column amount fills the 39-column width.
		subsMargin = 19;
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Subtotal: ",10);
		usb.pCurrency(subtotal, 10);

		
		if (this.globaldisc > 0.01)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString("Discount: ",10);
			usb.pCurrency(this.globaldisc, 10);
		}

		// The second discount prints whether positive or negative, labelled with extraReason in
		// the 10-column label field.
		if ((disc2Found > 0.01) || (disc2Found < -0.01))
		{
			usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString(extraReason,10);
			usb.pCurrency(disc2Found, 10);
		}
			usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString("Tax     : ",10);
			usb.pCurrency(vat, 10);
			
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Total   : ",10);
		usb.pCurrency(total, 10);
		

		

		usb.pCrLf();
		usb.pCrLf();

		// Clearing the flag here means a reprint banner needs another setCopy before the next
		// header.
		copyFlag = false;
		
		return true;
	}
	
	/**
	 * Prints the fixed return policy and the footer's two messages, feeds paper, then closes the
	 * connection so later print calls fail until the next printHeader.
	 */
	public void endPrint()
	{
		if (usb == null) return;
		System.out.println("*** endPrint()");
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("Returns are for merchandise exchange", 39);
		usb.pCrLf();
		usb.pCenterString("only and must be presented with the", 39);
		usb.pCrLf();
		usb.pCenterString("original receipt and in the original", 39);
		usb.pCrLf();
		usb.pCenterString("condition within 7 days.", 39);
		usb.pCrLf();
		usb.pCenterString("No cash refunds.", 39);
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping with us.", 39);
		// message1 and message2 come from printFooter, so endPrint expects the footer to have been
		// printed first.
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
		// Twelve line feeds in total advance the last text past the printer's cutting point.
		int nr = 11;
		for (int i = 0; i < nr; i++)
		{
			usb.pCrLf();
		}
		usb.pCrLf();
		usb.closeIt();
		usb = null;
	}
	
	/**
	 * Returns a constant 20 whatever the invoice contents.
	 */
	public int getNumberOfLines ()
	{
		return 20;
	}
	
	boolean copyFlag = false;
	public void setCopy()
	{
		copyFlag = true;
	}

	/**
	 * Uses the invoice's open connection when there is one; otherwise it opens a temporary
	 * connection and closes it after the drawer command.
	 */
	public void openDrawer()
	{
		boolean closeFlag = false;
		if (usb == null)
		{
			try {
			usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
			} catch (Exception x) {
				System.out.println("Exception x = " + x);
				return;
			}
			closeFlag = true;
		}
		usb.openDrawer();
		if (closeFlag == true)
		{
			usb.closeIt();
			usb = null;
		}
	}
	
	/**
	 * Prints a card signature slip with the card number, invoice date, holder name, expiry and
	 * amount. It opens a temporary connection only when none is open, and returns false if that
	 * fails.
	 */
	public boolean printCCVoucher (
			double amount,
			String cardType,
			String expiryDate,
			String holderName,
			String cardNumber
	)
	{
		boolean closeFlag = false;
		if (usb == null)
		{
		  try {
				usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
				} catch (Exception x) {
				return false;
			}
			closeFlag = true;
		}
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pString(cardNumber,12);
		usb.pSpace(8);
		// pinvDate is whatever the last printHeader stored, so a voucher printed before any header
		// passes a null date.
		usb.pShortDate(pinvDate, 13);
		
		usb.pCrLf();
		
		usb.pCenterString(holderName, 39);
		usb.pCrLf();
		
		// The caller passes the card number in cardType; only its last four characters are printed.
		if (cardType != null && cardType.length() > 5) { cardType = cardType.substring(cardType.length()-4,cardType.length());}
		usb.pCenterString(cardType, 39);
		usb.pCrLf();
		
		usb.pString("Expires: ");
		usb.pString(expiryDate,10);
		usb.pString("   Amount: ");
		usb.pCurrency(amount, 12);
		usb.pCrLf();
		
		usb.pCrLf();
		
		usb.pCenterString("I agree to pay above total amount", 39);
		usb.pCrLf();
		usb.pCenterString("according to card issuer agreement.", 39);
		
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
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		

		// Only a connection opened by this call is closed; an invoice connection stays open for
		// the remaining calls.
		if (closeFlag == true)
		{
			usb.closeIt();
			usb = null;
		}
		return true;
	}

}
