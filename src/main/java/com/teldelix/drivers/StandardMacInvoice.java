/*
 * Prints a point-of-sale receipt through an EpsonUSB connection, and also kicks the cash drawer
 * and prints a card signature voucher. Callers set the port with setPort. printHeader then opens a
 * fresh connection and prints the store, invoice and customer lines. printDetail prints each item,
 * printFooter prints notes and totals, printPayDetail prints each payment, and endPrint prints the
 * closing text and closes the connection. The connection in usb is shared state: printDetail,
 * printPayDetail and printFooter return false, and endPrint does nothing, while it is null.
 * printFooter also stores the cash given, the change and the closing messages that printPayDetail
 * and endPrint read later.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class StandardMacInvoice extends AbstractPrintInvoice 
{	
	/**
	 * Connection settings passed to every EpsonUSB constructor call; setPort must run before
	 * printHeader, openDrawer or printCCVoucher for non-default values to take effect.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;
	/**
	 * Open printer connection for the current receipt, null when none is open; printHeader opens
	 * it and endPrint closes it, while openDrawer and printCCVoucher open and close a temporary
	 * one only when it is null.
	 */
	EpsonUSB usb;

	public void setPort (boolean pCommFlag, int pPortNum, int pSpeed, String pDeviceName)
	{
		CommFlag = pCommFlag;
		portNum = pPortNum;
		speed = pSpeed;
		deviceName = pDeviceName;
	}


	/**
	 * Extra spaces added before most lines; with 0, the 39-column centred lines start at the left
	 * edge.
	 */
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Receipt savings: reset in printHeader, raised by each line's quantity times markdown in
	 * printDetail and by the global discount in printFooter.
	 */
	double totalSavings = 0;
	/**
	 * Return-credit balance taken from printHeader and shown by the store-credit branch of
	 * printPayDetail.
	 */
	double returnCreditBal = 0.00;
	GregorianCalendar saleDate;
	Date returnDate;
	/**
	 * Mask placed before the last four card digits in printPayDetail and printCCVoucher.
	 */
	String xxxStr = "XXXXXXXX";

	/**
	 * Copies of the printHeader arguments, kept so later calls such as printCCVoucher can reuse
	 * values like pinvDate.
	 */
	String pCompany,
		pCltLstNam,
		pCltNam,
		pAddress1,
		pAddress2,
		pCltCity,
		pCltState,
		pTaxnumber,
		pCltOther;
  	int pinvoiceType;
	Date pinvDate;
	String pinvoiceNum,
		pinvoicesID,
		pstation,
		pstoreID,
		pstoreName,
		pstoreCode,
		pemployee,
		referenceDoc;
	Time pinvTime;
	String pstoreLegalName,
		pstoreTaxNum,
		pstoreAdd1,
		pstoreAdd2,
		pstoreCity,
		pstoreState,
		pstorePostCode;
	String pstoreOther,
		pstoreFax,
		pstorePhone1,
		pstorePhone2,
		pstoreEMail;
	String psaleEmployee,
		psaleEmployeeNum,
		pemployeeNum;
	String pCltAddress3,
		pCltNumber,
		pCltAccount,
		pCltPostCode,
		pCltCountry,
		pCltEMail;		
	String pCltPhone1,
		pCltPhone2;
	double pCltLayaway,
		pCltCreditlim,
		pCltBalance,
		pCltRetnCredit;
	Date ppermitDate;
	String ppermit,
		pstartNum,
		pendNum,
		pfiscalSeries,
		pfiscalNum;

	double extPriceNum;
	double netexempt,
		nettaxed;
	String numberitems;
	/**
	 * Values copied in printFooter; amountGiven and changeGiven feed the cash and other branches
	 * of printPayDetail, and message1 and message2 feed endPrint.
	 */
	double subtotal,
		total,
		vat,
		globaldisc;
	int paymentType;
	double amountGiven,
		changeGiven;
	String message1,
		message2,
		notes;



	/**
	 * Stores the header data, opens a new connection and prints the store block, invoice number,
	 * date, salesperson, customer-copy title, customer lines and, after setCopy, a reprint banner.
	 * If the connection cannot be created it returns false and usb stays null, so the other print
	 * calls also return false.
	 */
	public boolean printHeader 
		(
		String pCompany,String pCltLstNam,String pCltNam,String pAddress1,String pAddress2,
		String pCltCity,String pCltState,String pTaxnumber,String pCltOther,
		int pinvoiceType,
		Date pinvDate,String pinvoiceNum,String pinvoicesID,String pstation,
		String pstoreID,String pstoreName,String pstoreCode,String pemployee,String referenceDoc,
		Time pinvTime,
		String pstoreLegalName,String pstoreTaxNum,String pstoreAdd1,String pstoreAdd2,
		String pstoreCity,String pstoreState,String pstorePostCode,String pstoreOther,
		String pstoreFax,String pstorePhone1,String pstorePhone2,String pstoreEMail,
		String psaleEmployee,String psaleEmployeeNum,String pemployeeNum,
		String pCltAddress3,String pCltNumber,String pCltAccount,String pCltPostCode,String pCltCountry,
		String pCltEMail,
		String pCltPhone1,String pCltPhone2,
		double pCltLayaway, double pCltCreditlim, double pCltBalance, double pCltRetnCredit,
		Date ppermitDate,String ppermit,String pstartNum,String pendNum,String pfiscalSeries,String pfiscalNum,
		String pfiscalExtra1,String pfiscalExtra2
		)
	{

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
		// Closes a connection left open by an unfinished receipt before opening a new one, so at
		// most one handle is held.
		if (usb != null)
		{
			usb.closeIt();
			usb = null;
		}
		try
		{
			usb = new EpsonUSB (CommFlag, portNum, speed, deviceName);
		}
		catch (Exception x)
		{
			System.out.println("Exception x = " + x);
			return (false);
		}
		returnCreditBal = pCltRetnCredit;
		
		// The time-of-day fields are cleared so only the calendar date counts; a sale dated the
		// 3rd gives a return date of the 17th.
		saleDate = new GregorianCalendar ();
                saleDate.setTime (pinvDate);
                saleDate.clear (Calendar.HOUR_OF_DAY);
                saleDate.clear (Calendar.HOUR);
                saleDate.clear (Calendar.MINUTE);
                saleDate.clear (Calendar.SECOND);
                saleDate.clear (Calendar.MILLISECOND);
                // last day for returns: 14 days after the sale
                saleDate.add (Calendar.DATE, 14);
                returnDate = new Date (saleDate.getTime().getTime());

		usb.pCrLf();
		usb.pCrLf();

		NumMargin = 15;

		usb.pCrLf();
		usb.pSpace (leftMargin);
		usb.pCenterString (pstoreName, 39);
		
		usb.pCrLf();
		usb.pSpace (leftMargin);
		usb.pCenterString (pstoreAdd1, 39);
		
		// A null city, state or postcode prints as the text null, because string concatenation
		// converts it.
		String address3 = new String (pstoreCity + " " + pstoreState + " " + pstorePostCode);
		usb.pCrLf();
		usb.pSpace (leftMargin);

		usb.pCenterString (address3, 39);
		usb.pCrLf();
		usb.pCenterString (pstorePhone1, 39);
		usb.pCrLf();
		usb.pCenterString (pstoreEMail, 39);
		usb.pCrLf();
		usb.pCrLf ();

		usb.pCenterString (pinvoiceNum, 39);
		
		usb.pCrLf();
		usb.pCrLf();
		usb.pShortDate (pinvDate, 13);
		usb.pString (" " + psaleEmployee, 13);
		usb.pCrLf();
		
		usb.pCrLf();
		usb.pCenterString ("Customer Receipt Copy", 39);
		usb.pCrLf();
		
		// *************************************************************************
		//	Print Customer Info
		// *************************************************************************
		if (pCompany.length() >1)
		{
			usb.pCrLf();
			usb.pSpace (leftMargin);
			usb.pString (pCompany, 40);
		}

		
		// Like the company line above, each customer line prints only when its field has more than
		// one character, so empty values are skipped; a null field throws NullPointerException at
		// its length check.
		if (pCltLstNam.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace (leftMargin);
			// The first name gets 15 columns and the last name 25, filling 40 columns; the first
			// name prints only when the last name passes the check.
			usb.pString (pCltNam, 15);
			usb.pString (pCltLstNam, 25);
		}
	
		if (pAddress1.length() >1)
		{
			usb.pCrLf();
			usb.pSpace (leftMargin);
			usb.pString (pAddress1, 40);
		}		
			
		if (pAddress2.length() >1) 
		{
			usb.pCrLf();
			usb.pSpace (leftMargin);
			usb.pString (pAddress2, 40);
		}
			
		if (pCltCity.length() >1)
		{
			usb.pCrLf();
			usb.pSpace (leftMargin);
			usb.pString (pCltCity, 15);
			usb.pString (pCltState, 25);
		}
	
		
		// copyFlag is set by setCopy and cleared at the end of printFooter, so the banner appears
		// on one receipt only.
		if (copyFlag)
		{
			usb.pCrLf();
			usb.pCenterString ("**** -> REPRINT <- ****", 39);

		}


		usb.pCrLf();

		detailCount = 0;
		return (true);
	}



	/**
	 * Prints one item: quantity, description, long description, size and code; then a markdown
	 * line when the unit price fell by more than 0.01; then the sale unit price and the extended
	 * price. The quantity must parse as an int, so "1.5" throws NumberFormatException before
	 * anything prints.
	 */
	public boolean printDetail (String pqtty, String pitmcode, String pitmnam, 
		String pitmdscrp, String pbrand, String pitmlrgDesc, String psizeDesc, String pclor, 
		double pprice, double pdPrice, double pcost, double pextPrice, 
		String pmodel, String pmatri1, String pmatri1Desc, String pmatri2, String pmatri2Desc,
		String pmatri3, double ptaxRate, String ptaxCode, String pitemCount, String pserCode)
	{
		if (usb == null) return (false);
		double lvdPrice = 0.00;

		int qtty = new Integer (pqtty).intValue();

		double basePriceLine = qtty * pprice;
		double savingLine = 0.00;
		double savingLinePercentage = 0.00;

		// The zero-price guard avoids dividing by zero; with quantity 2, price 10.00 and sale
		// price 8.00, savingLine is 4.00.
		if (pprice != 0)
		{
			savingLine = qtty * (pprice - pdPrice);
			savingLinePercentage = -1.00 * savingLine/pprice;
		}

		double costLine = pcost;

		extPriceNum = pextPrice;
		double lineDiscount = pprice - pdPrice;


		usb.pCrLf();
		usb.pSpace (leftMargin);
		usb.pString (pqtty, 4);
		usb.pSpace (1);
		usb.pString (pitmdscrp, 13);
		usb.pSpace (1);
		usb.pString (pitmlrgDesc, 8);
		usb.pSpace (1);
		usb.pString (psizeDesc, 4);
		usb.pSpace (1);
		usb.pString (pitmcode, 6);

		// Shows the list price, the discount fraction and the per-unit reduction; for 10.00 marked
		// down to 8.00 that is 10.00, -2/10.001 and -2.00. The added 0.001 keeps the fraction
		// finite when pprice is zero.
		if ((pprice - pdPrice) > 0.01)
		{
			if (pdPrice != 0)
			{
				usb.pCrLf();
				usb.pSpace (leftMargin + 1);
				usb.pCurrency (1.0 * pprice, 11);
				usb.pString (" ",2);
				usb.pPercent (-1.0 * (pprice - pdPrice)/(pprice + 0.001) , 4);
				usb.pString ("  ",2);
				usb.pCurrency (-1.0 * (pprice - pdPrice) * 1.0, 9);
			}
			else
			{
				// A sale price of exactly zero is shown as a full reduction: -1.0 as the fraction
				// and minus the whole list price.
				usb.pCrLf();
				usb.pSpace (leftMargin + 1);
				usb.pCurrency (1.0 * pprice, 11);
				usb.pString (" ",2);
				usb.pPercent (-1.0, 4);
				usb.pString ("  ",2);
				usb.pCurrency (-1.0 * pprice, 9);
			}
		}

		usb.pCrLf();
		// Indented 12 columns so the price line sits under the item description.
		usb.pSpace (leftMargin + 12);
		usb.pString ("@ ", 2); 
		usb.pCurrency (1.0 * pdPrice, 11);
		extPriceNum = pextPrice;
		usb.pString ("  ", 2);
		usb.pCurrency (extPriceNum * 1.0, 11);

		// Negative when the sale price is above the list price, which lowers the running savings.
		totalSavings += savingLine;
		usb.pCrLf();	
		return (true);
	}

 
	/**
	 * Prints one payment block chosen by paymentType: 1 cash, 2 credit card, 3 check, 8 store
	 * credit, and any other value a generic block. The cash and generic blocks print the
	 * amountGiven and changeGiven stored by the latest printFooter, so printFooter must run first
	 * for this receipt's values to appear.
	 */
	public boolean printPayDetail (double partialPay, double giftCheck, int paymentType, 
		String checkNum, int paidDay, int paidMonth, 
		String paidYear, String paidCreditType, String paidCreditNum)
    	{
		if (usb == null) return (false);

		String ccDisplayDigits = "";
		usb.pCrLf();
		if (paymentType == 1) // cash
		{
			try {
			usb.pCrLf();
			usb.pString ("CASH", 13);
			usb.pString ("CHANGE", 13);
			usb.pString ("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace (1);
			usb.pCurrency (amountGiven, 12);
			usb.pSpace (1);
			usb.pCurrency (changeGiven, 12);
			usb.pSpace (1);
			usb.pCurrency (partialPay, 12);
			}
			catch (Exception e)
			{
				return (false);
			}
		}
		else if (paymentType == 2) // credit card
		{
			usb.pCrLf();
			
			usb.pString ("CREDIT CARD", 13);
			usb.pString ("NUMBER", 13);
			usb.pString ("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace (1);
			usb.pString (paidCreditType, 12);
			usb.pSpace (1);
			// Only numbers longer than five characters are masked, keeping the last four; for
			// example 123456789 becomes XXXXXXXX6789. Shorter numbers print as blank.
			if (paidCreditNum.length() > 5)
				ccDisplayDigits = xxxStr + paidCreditNum.substring (paidCreditNum.length()-4, paidCreditNum.length());
			usb.pString (ccDisplayDigits, 12);
			usb.pSpace (1);
			usb.pCurrency (partialPay, 12);
		}
		else if (paymentType == 3) // check
		{
			usb.pCrLf();
			usb.pString ("CHECK", 13);
			usb.pString ("NUMBER", 13);
			usb.pString ("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace (1);
			// The check block prints paidCreditType and paidCreditNum as its type and number
			// fields.
			usb.pString (paidCreditType, 12);
			usb.pSpace (1);
			usb.pString (paidCreditNum, 12);
			usb.pSpace (1);
			usb.pCurrency (partialPay, 12);
		}
		else if (paymentType == 8) // store credit
		{
			usb.pCrLf();
			usb.pString ("STORE CREDIT USED:", 24);
			usb.pCurrency (partialPay, 12);
			usb.pCrLf();
			usb.pString ("STORE CREDIT BALANCE:", 24);
			// Shows the return credit passed to printHeader; partialPay is not subtracted here.
			usb.pCurrency (returnCreditBal, 12);
			usb.pCrLf();
		}
		else // others
		{
			try {
			usb.pCrLf();
			usb.pString ("OTHER", 13);
			usb.pString ("CHANGE", 13);
			usb.pString ("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace (1);
			usb.pCurrency (amountGiven, 12);
			usb.pSpace (1);
			usb.pCurrency (changeGiven, 12);
			usb.pSpace (1);
			usb.pCurrency (partialPay, 12);
			}
			catch (Exception e)
			{}
		}

		return (true);
        }




	/**
	 * Stores totals, payment amounts and messages in fields, then prints wrapped notes, the
	 * subtotal, an optional discount line, an optional return-credit line, tax and total. At the
	 * end it clears the reprint flag.
	 */
	public boolean printFooter (double pnetexempt, double pnettaxed, String pnumberitems, double psubtotal, 
		double ptotal, double ptax, double pdiscount, int pfrompay, double pfrompayA, double pfrompayC,
		String pbotcl0, String pbotcl1, String pbotcl2, 
		double pchange, String preference, double pretCred)
	{
		if (usb == null) return (false);
		this.netexempt = pnetexempt;
		this.nettaxed = pnettaxed;
		this.numberitems = pnumberitems;
		this.subtotal = psubtotal;
		this.total = ptotal;
		this.vat = ptax;
		this.globaldisc = pdiscount;
		this.paymentType = pfrompay;
		this.message1 = pbotcl0;
		this.message2 = pbotcl1;
		this.notes = pbotcl2;

		try
		{
			this.amountGiven = pfrompayA;
			this.changeGiven = pfrompayC;
		}
		catch (Exception e) {}

		// Notes longer than one character are cut into 39-character slices, each centred on its
		// own line; 90 characters give the slices 0-39, 39-78 and 78-90.
		if ((notes != null) && (notes.length() > 1))
		{
			int beginString = 0;
			int beginLen = 39;
			int beginMax = notes.length();
			while (beginString < beginMax)
			{
				usb.pCrLf();
				if ((beginString + beginLen) < beginMax)
				{
					usb.pCenterString (notes.substring(beginString, beginString + beginLen), 39);
					beginString += beginLen;
				}
				else
				{
					usb.pCenterString (notes.substring (beginString, beginMax), 39);
					beginString = beginMax;
				}
			}
		}


		totalSavings += pdiscount;
		// With a 19-column indent, each 10-column label and 10-column amount end at column 39.
		subsMargin = 19;

		usb.pCrLf();
		usb.pSpace (leftMargin + subsMargin);
		usb.pString ("Subtotal: ", 10);
		usb.pCurrency (psubtotal, 10);

		if (globaldisc > 0.01)
		{
			usb.pCrLf();
			usb.pSpace (leftMargin + subsMargin);
			usb.pString ("Discount: ", 10);
			usb.pCurrency (globaldisc, 10);
		}
		// The return-credit line prints for amounts beyond 0.01 in either direction, labelled with
		// preference.
		if ((pretCred > 0.01) || (pretCred < -0.01))
		{
			usb.pCrLf();
			usb.pSpace (leftMargin + subsMargin);
			usb.pString (preference, 10);
			usb.pCurrency (pretCred, 10);
		}
		usb.pCrLf();
		usb.pSpace (leftMargin + subsMargin);
		usb.pString ("Tax     : ", 10);
		usb.pCurrency (vat, 10);
		usb.pCrLf();
		usb.pSpace (leftMargin + subsMargin);	
		usb.pString ("Total   : ", 10);
		usb.pCurrency (total, 10);

		usb.pCrLf();
		usb.pCrLf();

		copyFlag = false;

		return (true);
	}



	/**
	 * Prints the returns policy, the thanks line and any messages, then twelve line feeds, and
	 * then closes the connection. message1 and message2 must already be set by printFooter, since
	 * a null message throws NullPointerException at its length check.
	 */
	public void endPrint ()
	{
		if (usb == null) return;
		System.out.println ("*** endPrint()");
		usb.pCrLf();
		usb.pCrLf();	
		usb.pCenterString ("Returns are for merchandise exchange", 39);
		usb.pCrLf();	
		usb.pCenterString ("only and must be presented with the", 39);
		usb.pCrLf();	
		usb.pCenterString ("original receipt within 14 days.", 39);
		usb.pCrLf();	
		usb.pCenterString ("No cash refunds.", 39);
		usb.pCrLf();
 		usb.pCenterString ("Thank you for shopping with us.", 39);
		if (message1.length() > 0)
		{
			usb.pCrLf();
			usb.pCenterString (message1, 39);
		}
		if (message2.length() > 0)
		{
			usb.pCrLf();
			usb.pCenterString (message2, 39);
		}
		int k = 11;
		for (int i = 0; i < k; i++)
		{
			usb.pCrLf();	
		}
		usb.pCrLf();	
		usb.closeIt();
		usb = null;
	}


	/**
	 * Always reports 20.
	 */
	public int getNumberOfLines ()
	{
		return (20);
	}

	boolean copyFlag = false;
	/**
	 * Marks the next receipt as a reprint; printHeader prints the banner and printFooter clears
	 * the flag.
	 */
	public void setCopy ()
	{
		copyFlag = true;
	}

	/**
	 * Reuses the receipt's open connection if there is one; otherwise it opens a temporary
	 * connection, sends the drawer command and closes it again. openCommFlag records which case
	 * applies, so a receipt in progress stays open.
	 */
	public void openDrawer ()
	{
		boolean openCommFlag = false;
		if (usb == null)
		{
			try
			{
				usb = new EpsonUSB (CommFlag, portNum, speed, deviceName);
			}
			catch (Exception x)
			{
				System.out.println("Exception x = " + x);
				return;
			}
			openCommFlag = true;
		}
		usb.openDrawer();
		if (openCommFlag == true)
		{
			usb.closeIt();
			usb = null;
		}
	}


	/**
	 * Prints a signature slip with initials, the date from the latest printHeader, card type,
	 * masked number, expiry and amount. It follows the same temporary-connection rule as
	 * openDrawer and returns false only when a needed connection cannot be opened.
	 */
	public boolean printCCVoucher (double amount, String ccard, String cexp, String ctype, String initials)
	{
		boolean openCommFlag = false;
		String ccDisplayDigits = "";
		if (usb == null)
		{
			try
			{
				usb = new EpsonUSB (CommFlag, portNum, speed, deviceName);
			}
			catch (Exception x)
			{
				return (false);
			}
			openCommFlag = true;
		}
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pString (initials, 12);
		usb.pSpace (8);
		usb.pShortDate (pinvDate, 13);
		usb.pCrLf();
		usb.pCenterString (ctype, 39);
		usb.pCrLf();
		if (ccard.length() > 5)
			ccDisplayDigits = xxxStr + ccard.substring (ccard.length()-4, ccard.length());
		usb.pCenterString (ccDisplayDigits, 39);
		usb.pCrLf();
		usb.pString ("Expires: ");
		usb.pString (cexp, 10);
		usb.pString ("   Amount: ");
		usb.pCurrency (amount, 12);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString ("I agree to pay above total amount", 39);
		usb.pCrLf();
		usb.pCenterString ("according to card issuer agreement.", 39);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString ("X___________________________________", 39);
		usb.pCrLf();
		usb.pCenterString ("Customer's Signature", 39);
		usb.pCrLf();
		usb.pCenterString ("Thank you", 39);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		if (openCommFlag == true)
		{
			usb.closeIt();
			usb = null;
		}
		return (true);
	}

}
