/*
 * Formats and prints a retail sales receipt on a 39-column receipt printer reached through an Lpt
 * object on a parallel or serial port. Callers run printHeader, then printDetail once per item,
 * then printFooter (which may be followed by printPayDetail), then endPrint. printHeader opens the
 * printer connection and copies the header values into fields, and printDetail records each item's
 * text values in itemsVector. endPrint prints the closing text, cuts the paper and asks whether to
 * print a gift receipt. If the answer is yes, it replays the stored header and items with
 * giftInvoice set, which leaves out prices and savings.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Every printing method except openDrawer calls Lpt without a null check, so each one needs a
 * connection opened by printHeader. endPrint closes that connection and sets Lpt to null on both
 * of its exit paths.
 */
public class MommoInvoiceOrg extends AbstractPrintInvoice {
	//Lpt1 or COM
	boolean CommFlag = false;
	int portNum = 1;
		
	int speed = 9600;
	/**
	 * The port settings are read only when a new Lpt is built, so a change affects the next
	 * connection and not one that is already open.
	 */
	public void setPort(boolean CommFlag,int portNum, int speed, String port)
	{
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	/**
	 * Printer connection shared by all methods. It is built by printHeader or openDrawer and set
	 * back to null when endPrint or openDrawer closes it.
	 */
	EpsonLpt Lpt;

	//  Defines the Left Margin for the document.
	int leftMargin = 0;
	//  Defines the Left Margin for the numbers in the document.
	int NumMargin = 15;
	//  unique ID for database
	String invoicesID;
	//  Identifies the type of invoice.
	int invoiceType = 0;
	//  The maximum number of detailLines allowed on the invoice.
	int detailLines = 24;


	//////////////////////////////////////////////////////////
	//  DETAIL VARIABLES
	//  Keeps track of the number of detailLines written.
	int detailCount = 0;
	//  Defines the Left Margin for the totals of the document.
	int subsMargin = 15;
	//  Keeps track of the total savings
	double totalSavings = 0;
	
	//////////////////////////////////////////////////////////
	//  HEADER SPECIFIC VARIABLES
	//  Store credit balance printed with store credit payments.
	double returnCreditBal = 0;

	//The date of the sale.
	GregorianCalendar saleDate;

	//The date that item can be returned by.
	java.sql.Date returnDate;

	//  The store name used in the header.
	String storeName;

	/**
	 * Set only while endPrint reprints the receipt as a gift receipt. It stops printDetail from
	 * printing prices, adding savings and appending to itemsVector.
	 */
	boolean giftInvoice =false;
	/**
	 * Each element is an inner Vector of 17 Strings, added in the exact order that endPrint reads
	 * them back with its k++ index. Reordering either side swaps the printed columns.
	 */
	Vector itemsVector = null;
	
	/**
	 * Header values kept by printHeader so that endPrint can call printHeader again with the same
	 * values for the gift receipt.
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
	java.sql.Date pinvDate;
	String pinvoiceNum;
	String pinvoicesID;
	String pstation;
	String pstoreID;
	String pstoreName;
	String pstoreCode;
	String pemployee;
	String referenceDoc;
	java.sql.Time pinvTime;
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
	String ppermit;
	String pstartNum;
	String pendNum;
	String pfiscalSeries;
	String pfiscalNum;
 
	/**
	 * Totals kept by printFooter. endPrint reads message1 and message2 from here, and
	 * printPayDetail reads amountGiven and changeGiven from here.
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
	
	/**
	 * Always returns true. An exception in the body is caught and printed, so a failure to open
	 * the printer or format a value does not reach the caller.
	 */
	public boolean printHeader(String pCompany,
	String pCltLstNam,
	String pCltNam,
	String pAddress1,
	String pAddress2,
	String pCltCity,
	String pCltState,
	String pTaxnumber,
	String pCltOther,
	int pinvoiceType,
	java.sql.Date pinvDate,
	String pinvoiceNum,
	String pinvoicesID,
	String pstation,
	String pstoreID,
	String pstoreName,
	String pstoreCode,
	String pemployee,
	String referenceDoc,
	java.sql.Time pinvTime,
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
	String psaleEmployee,
	String psaleEmployeeNum,
	String pemployeeNum,
	String pCltAddress3,
	String pCltNumber,
	String pCltAccount,
	String pCltPostCode,
	String pCltCountry,
	String pCltEMail,
	String pCltPhone1,
	String pCltPhone2,
	double pCltLayaway,
	double pCltCreditlim,
	double pCltBalance,
	double pCltRetnCredit,
	java.sql.Date ppermitDate,
	String ppermit,
	String pstartNum,
	String pendNum,
	String pfiscalSeries,
	String pfiscalNum )
	{
	try{
		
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

	    // A fresh list for each receipt, so the items of an earlier receipt are not carried into
	    // this one's gift reprint.
	    itemsVector = new Vector();
	//  Sets the store name so the Header can be constructed.
		storeName = pstoreName;
		//  Resets the total savings if there are multiple print invoices.
		totalSavings = 0.0;

		//  Populate necessary values.
		this.invoicesID = pinvoicesID;
		this.invoiceType = pinvoiceType;

		//  Open the printer on the configured LPT or COM port.
		if (Lpt != null) Lpt.closeIt();
		// Any previous connection is closed first, so calling printHeader a second time, as
		// endPrint does, reuses the port instead of holding two handles to it.
		Lpt = new EpsonLpt(CommFlag, this.portNum, this.speed);
		
		returnCreditBal = pCltRetnCredit;
		// The return date is the sale date at midnight plus 14 days. For example, a sale on day 3
		// of a month gives day 17, and the add rolls over into the next month when it passes the
		// month's end.
		saleDate = new GregorianCalendar();
        saleDate.setTime(pinvDate);
        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);
        saleDate.add(Calendar.DAY_OF_MONTH, 14);
		returnDate = new java.sql.Date(saleDate.getTime().getTime());

		String dummy;

		Lpt.pCrLf();
		Lpt.pCrLf();

		NumMargin = 15;
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin );
	   	Lpt.pCenterString("www.maplelane.example", 39);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin );
	   	Lpt.pCenterString(pstoreAdd1, 39); 


	   	//   Address 2
	    dummy = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
	   	Lpt.pCrLf();
		Lpt.pSpace(leftMargin );
	   	Lpt.pCenterString(dummy, 39);
	   	Lpt.pCrLf();
	   	Lpt.pCenterString(pstorePhone1, 39);		
	   	Lpt.pCrLf();
		
		// A null pinvTime makes the time formatter throw. The catch below then prints the error,
		// and the rest of the header and the detailCount reset are skipped.
		dummy = getShortDate(pinvDate) + " " + getTimeString(pinvTime);
		Lpt.pCenterString(dummy, 39);
		Lpt.pCrLf();
		dummy = new String("Sales Ticket " + pinvoiceNum);
		Lpt.pCenterString(dummy, 39);
		Lpt.pCrLf();

			
		Lpt.pCenterString(psaleEmployee, 39); 
		// copyFlag is set by setCopy and cleared by printFooter, so the reprint banner appears on
		// a single receipt only.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****", 39);
		}
		Lpt.pCrLf();
 
		detailCount = 0;

	}catch(Exception e){
	 	    	e.printStackTrace();
	    }
	return(true);
	}

	/**
	 * Prints one item line and always returns true. It throws NumberFormatException when quantity
	 * is not an integer, and by then the item has already been added to itemsVector.
	 */
	public boolean printDetail(String quantity,
	  String itemCode,
	  String style,
	  String description,
	  String colour,
	  String size,
	  String upc,
	  String vendor,
	  double price,
	  double NetPrice,
	  double DiscRate,
	  double extPriceNum,
	  String SKU,
	  String department,
	  String category,
	  String brand,
	  String lot,
	  String serial,
	  double ItemDiffPtsValue,
	  String origin,
	  String barcode,
	  String tag)
	{
		Vector innerVector = new Vector();
		
		// During a gift reprint printHeader has just emptied itemsVector, and skipping the add
		// keeps the replayed items from being stored again.
		if (!giftInvoice){
			innerVector.add(quantity);
			innerVector.add(itemCode);
			innerVector.add(style);
			innerVector.add(description);
			innerVector.add(colour);
			innerVector.add(size);
			innerVector.add(upc);
			innerVector.add(vendor);
			innerVector.add(SKU);
			innerVector.add(department);
			innerVector.add(category);
			innerVector.add(brand);
			innerVector.add(lot);
			innerVector.add(serial);
			innerVector.add(origin);
			innerVector.add(barcode);
			innerVector.add(tag);
			itemsVector.add(innerVector);
		}

	 	int ItemQuantity = 0;
		// Quantity arrives as text, so a value such as "2.5" or an empty string throws here rather
		// than printing a line.
		ItemQuantity = (new Integer(quantity)).intValue();;
		double ItemTotal = 0;
		double NetPricenum = NetPrice;
		double pricenum = price ;
	    double itemtotal = ItemQuantity * pricenum;
		double DiffPrice = 0;
	    double DiscAmt = 0;

	    //  Savings on this line: (list price - net price) * quantity.
	    if ( !(pricenum == 0) ){
			// Savings are list price minus net price, times quantity. For example, price 10, net 8
			// and quantity 3 give 6. A zero list price leaves DiffPrice at 0.
			DiffPrice = (pricenum - NetPricenum) * ItemQuantity;
			double ItemPriceAdjPct = DiffPrice / pricenum * -1;
		}
		double ItemDiscRate = DiscRate;
		this.extPriceNum = extPriceNum;
		double DiffPrice1 = pricenum - NetPricenum;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin );
		// Column widths are 5 for the code, 10 for the description and 3 for the quantity, each
		// followed or split by single spaces, then " @ " and two 8-wide currency fields for the
		// net price and the extended price.
		Lpt.pString(itemCode, 5);
		Lpt.pSpace(1);
		Lpt.pString(description, 10);
		Lpt.pSpace(1);
	    Lpt.pString(quantity, 3);
		if (!giftInvoice){
			Lpt.pString(" @ ", 3);
			Lpt.pCurrency(NetPricenum * 1.000000, 8);
			this.extPriceNum = extPriceNum;
			Lpt.pString(" ", 1);
			Lpt.pCurrency(this.extPriceNum * 1.000000, 8);
			// Only non-gift lines add to totalSavings, and printFooter later adds the global
			// discount to it.
			totalSavings = totalSavings + DiffPrice;
		}
		Lpt.pCrLf();
		
		return(true);
	}

	/**
	 * Prints the payment block selected by PaymentType, with fields sized to 26 plus 13 or three
	 * 13-wide columns. Cash and other payments print amountGiven and changeGiven from the fields,
	 * so printFooter must have run first or the values from the previous receipt or 0 are shown.
	 */
	public boolean printPayDetail(double total,     // Total charged
		double currentBalance,	// Current customer balance
		int PaymentType,			// Type of payment
		String approvalNumber,	// Approval number for credit cards
		int Term,			// Terms (layaways)
		int Status,			// Status (layaways)
 		String DueText,          // Due date text for the term selected (layaways)
 		String CheckNum,         // Check or card number
 		String CheckDate )       // Check Date
	{
		Lpt.pCrLf();

		// Type 1 prints the tendered amount as Total Paid and the change as Cash Due.
		if (PaymentType == 1) { 
			Lpt.pCrLf();
			Lpt.pString("Total Paid", 26);
			Lpt.pCurrency(amountGiven, 13);
			
			Lpt.pCrLf();
			Lpt.pString("Cash Due", 26);
			Lpt.pCurrency(changeGiven, 13);

		} else if (PaymentType == 2) {
			// Type 2 prints the charged total and the card number passed in CheckNum.
			Lpt.pCrLf();
			Lpt.pString("Total Paid", 26);
			Lpt.pCurrency(total, 13);
			Lpt.pCrLf();
			Lpt.pString(new String("Credit Card "), 12);
			Lpt.pString(CheckNum, 27);

		} else if (PaymentType == 3) {
			// Type 3 prints the check number and date above the charged total, in three columns.
			Lpt.pCrLf();
			Lpt.pString("CHECK", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(CheckNum, 12);			
			Lpt.pSpace(1);
			Lpt.pString(CheckDate, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(total, 12);

		} else if (PaymentType == 8) {
			// Type 8 prints the credit used and the balance that printHeader saved from
			// pCltRetnCredit.
			Lpt.pCrLf();
			Lpt.pString("STORE CREDIT USED:", 24);
			Lpt.pCurrency(total, 12);
			Lpt.pCrLf();
			Lpt.pString("STORE CREDIT BALANCE:", 24);
			Lpt.pCurrency(returnCreditBal, 12);			
			Lpt.pCrLf();

		} else {
			// Any other type code falls through to a generic block showing the tendered amount,
			// the change and the total.
			Lpt.pCrLf();
			Lpt.pString("OTHER", 13);
			Lpt.pString("CHANGE", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pCurrency(amountGiven, 12);			
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven, 12);			
			Lpt.pSpace(1);
			Lpt.pCurrency(total, 12);

		}
		
		return(true);
	}

	/**
	 * Keeps the totals in fields, prints subtotal, optional discount, optional term amount, tax
	 * lines and total, then clears copyFlag. Freight and notes are stored or accepted but not
	 * printed.
	 */
	public boolean printFooter(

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
	double Freight,
	String ValueOfLabel,
	double SalesDueThisTerm
		)

	{

		this.netexempt = netexempt;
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
		totalSavings = totalSavings + globaldisc;

		subsMargin = 19;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin );
		Lpt.pString("Subtotal: ", 10);
		Lpt.pCurrency(subtotal, 10);
		// Discounts of one cent or less are not printed.
		if (this.globaldisc > .01) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin );
			Lpt.pString("Discount: ", 10);
			Lpt.pCurrency(this.globaldisc, 10);
		}

		// The term line is printed only when its magnitude is above one cent, so negative amounts
		// appear as well.
		if (SalesDueThisTerm > 0.01 || SalesDueThisTerm < -0.01) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin );
			Lpt.pString(ValueOfLabel, 10);
			Lpt.pCurrency(SalesDueThisTerm, 10);
		}

		// Effective tax rate on the discounted amount. For example, subtotal 100, discount 0, term
		// 0 and vat 15 give 0.15. A zero denominator gives Infinity for a positive vat, which
		// takes the first branch, or NaN for a zero vat, which fails both tests and takes the last
		// branch.
		double TaxRate = vat / (subtotal - this.globaldisc + SalesDueThisTerm);

		Lpt.pCrLf();
		// For rates above 0.14 the vat is split in 8 and 7 parts out of 15, so vat 15.00 prints
		// 8.00 and 7.00. Otherwise a rate above 0.075 (for example vat 8 on 100) prints the whole
		// vat on the PST line, and any lower rate (for example vat 7) prints it on the GST line.
		if (TaxRate > .14){ 
			double BCPSTRate = vat / 15;
			double BCPSTPrint = BCPSTRate * 8;
			double BCGSTPrint = BCPSTRate * 7;

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin );
			Lpt.pString("PST 8%   : ", 10);
			Lpt.pCurrency(BCPSTPrint, 10);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin );
			Lpt.pString("GST 7%   : ", 10);
			Lpt.pCurrency(BCGSTPrint, 10);
		}
		else if (TaxRate > .075){ 
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin );
			Lpt.pString("PST 8%   : ", 10);
			Lpt.pCurrency(vat, 10);
		}
		else {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin );
			Lpt.pString("GST 7%   : ", 10);
			Lpt.pCurrency(vat, 10);
		}

		Lpt.pCrLf(); 
		Lpt.pCrLf(); 
		Lpt.pSpace(leftMargin + subsMargin );
		Lpt.pString("Total   : ", 10);
		Lpt.pCurrency(total, 10);

		Lpt.pCrLf();
		Lpt.pCrLf();

		// Clearing the flag here means that a gift reprint started in endPrint prints no reprint
		// banner.
		copyFlag = false;
		return(true);
	}
	
	/**
	 * Needs printFooter to have set message1 and message2 to non-null Strings, since their
	 * length() is read on both paths.
	 */
	public void endPrint()
	{	
		Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.pCenterString("We offer conditional 14-day exchange", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("only, Items must be presented with the", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("original undamaged label attached, and", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("purchase or gift receipt within 14 days", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("of purchase date.",39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		Lpt.pCenterString("All earrings and items classified as", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("personal use (hygiene) are final sales",39);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at Maple Lane", 39);
		Lpt.pCrLf();

		Lpt.pCenterString("Come Again!", 39);
		Lpt.pCrLf();

		if (message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message1, 39);	
		}
		if (message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message2, 39);
		}
		
		int line = 0;
		int xs = 11;	
	 	// Eleven line feeds move the last text past the cutter before cutPaper.
	 	for (line = 0; line < xs;line++) Lpt.pCrLf();
		Lpt.cutPaper();
	 	
	 	// The three-second pause runs before the dialog appears. An interruption is only logged.
	 	try{Thread.sleep(3000);}
	 	catch(Exception x){System.out.println("2 Exception x = " + x);}
	 
	 	//  Keep the sold items; printHeader replaces itemsVector.
	 	Vector tempVector = itemsVector;
	 	
		// Blocks the printing thread on a modal Swing dialog, with no owner window.
		int response = JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?",
		            "Gift Receipt Print", JOptionPane.OK_CANCEL_OPTION,
		              JOptionPane.PLAIN_MESSAGE); 

		 
		// Only Cancel ends the job here. Closing the dialog returns CLOSED_OPTION, which goes on
		// to print the gift receipt like OK.
		if (response == JOptionPane.CANCEL_OPTION){
			Lpt.pCrLf();
			Lpt.closeIt();
			this.Lpt = null;
			return;		
		}
		
		// Must be set before printHeader and printDetail run, because they test it to drop prices
		// and to avoid refilling itemsVector.
		giftInvoice = true;
		
		if (this.Lpt == null)	
			Lpt = new EpsonLpt(CommFlag, this.portNum, this.speed);
		 try{
			// Replays the stored header values. printHeader reopens the port and empties
			// itemsVector, which is why tempVector was taken above.
			printHeader( 
			pCompany,
			pCltLstNam,
			pCltNam,
			pAddress1,
			pAddress2,
			pCltCity,
			pCltState,
			pTaxnumber,
			pCltOther,
			pinvoiceType,
			pinvDate,
			pinvoiceNum,
			pinvoicesID,
			pstation,
			pstoreID,
			pstoreName,
			pstoreCode,
			pemployee,
			referenceDoc,
			pinvTime,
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
			psaleEmployee,
			psaleEmployeeNum,
			pemployeeNum,
			pCltAddress3,
			pCltNumber,
			pCltAccount,
			pCltPostCode,
			pCltCountry,
			pCltEMail,
			pCltPhone1,
			pCltPhone2,
			pCltLayaway,
			pCltCreditlim,
			pCltBalance,
			pCltRetnCredit,
			ppermitDate,
			ppermit,
			pstartNum,
			pendNum,
			pfiscalSeries,
			pfiscalNum);
			}catch(Exception x){System.out.println("Exception x = " + x);x.printStackTrace();}
		 Vector vec = null;
		 for (int i = 0; i < tempVector.size();i++){
			vec = (Vector) tempVector.elementAt(i); 
			int k = 0;
			try{
			// Reads the 17 stored Strings in storage order and passes 0 for every price, rate and
			// points argument. Because printDetail prints no prices for gift lines, only the code,
			// description and quantity appear.
			printDetail( (String) vec.elementAt(k++),
			 (String) vec.elementAt(k++), 
			  (String) vec.elementAt(k++),
			   (String) vec.elementAt(k++),
			    (String) vec.elementAt(k++),
			     (String) vec.elementAt(k++),
			      (String) vec.elementAt(k++),
			       (String) vec.elementAt(k++),
			        (double) 0,
			       		(double) 0,
							(double) 0,
							(double) 0,
			         (String) vec.elementAt(k++),
			          (String) vec.elementAt(k++),
			           (String) vec.elementAt(k++),
			            (String) vec.elementAt(k++),
						(String) vec.elementAt(k++),
						(String) vec.elementAt(k++),
								(double) 0,
						(String) vec.elementAt(k++),
						(String) vec.elementAt(k++),
						(String) vec.elementAt(k++)
			        );
			}catch(Exception x){System.out.println("Exception x = " + x);x.printStackTrace();}	
		 }
		
		// The closing text repeats the first receipt's text so that the gift receipt carries the
		// same exchange terms.
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCenterString("We offer conditional 14-day exchange", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("only, Items must be presented with the", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("original undamaged label attached, and", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("purchase or gift receipt within 14 days", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("of purchase date.",39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		Lpt.pCenterString("All earrings and items classified as", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("personal use (hygiene) are final sales",39);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at Maple Lane", 39);
		Lpt.pCrLf();

		Lpt.pCenterString("Come Again!", 39);
		Lpt.pCrLf();

		if (message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message1, 39);	
		}
		if (message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message2, 39);
		}
		
		line = 0;
		xs = 11;	
	 	for (line = 0; line < xs;line++) Lpt.pCrLf();
		
		// Reset before closing, so the next receipt prints prices again.
		giftInvoice = false;
		Lpt.cutPaper();
        Lpt.pCrLf();
        
		Lpt.closeIt();
		Lpt = null;		
	}

	/**
	 * A fixed value that does not depend on the items printed.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}

	boolean copyFlag = false;
	/**
	 * Marks the next receipt as a reprint, and the banner prints only if this is called before
	 * printHeader.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}

	/**
	 * Reuses an open receipt connection if there is one. Otherwise it opens a temporary connection
	 * and closes it afterwards, so an open receipt keeps its port.
	 */
	public void openDrawer()
	{
		boolean open = false;
		if(Lpt == null)
		{
			Lpt = new EpsonLpt(CommFlag, this.portNum, this.speed);
			open = true;
		}

		Lpt.openDrawer();

		if(open == true)
		{
			Lpt.closeIt();
			Lpt = null;
		}
	}
    
    	/**
	 * Produces a medium-length date String, or a blank if the date is null.
	 */
	public String getShortDate( java.util.Date d ) {
		if ( d == null ) return " ";
		else return DateFormat.getDateInstance(DateFormat.MEDIUM).format(d);
	}

	/** 
	 * Produces a short time String using the local time format.
	 */
	public String getTimeString(java.util.Date time) {
		// Formatted in the default locale's short time style.
		return DateFormat.getTimeInstance(DateFormat.SHORT).format(time);
	}


}
