/*
 * Prints a customer sales receipt through an EpsonUSB connection, one section per call, and can
 * also print a card signature voucher and open the cash drawer. printHeader closes any connection
 * left open, opens a new one for the receipt, stores its arguments in fields and prints the store
 * and customer block. printDetail, printPayDetail and printFooter then add lines to that
 * connection and return false if no connection is open. endPrint prints the return policy and
 * closes the connection. openDrawer and printCCVoucher use an open receipt connection when one
 * exists, and otherwise open and close their own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class KinderMacInvoice extends AbstractPrintInvoice {
  	/**
  	 * The connection settings are read each time an EpsonUSB is constructed, so setPort only
  	 * affects connections opened after it is called.
  	 */
  	boolean CommFlag =false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;
    public void setPort(boolean commFlag, int port, int baud, String name) {
		CommFlag=commFlag;
		portNum = port;
		speed= baud;
		deviceName = name;
	}
  	/**
  	 * usb is null whenever no connection is open; the print methods test it and return early.
  	 */
  	EpsonUSB	usb;  int leftMargin = 0;
  	int NumMargin = 15;

	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Reset to 0 in printHeader; each printDetail adds that line's savings and printFooter adds
	 * the global discount.
	 */
	double totalSavings = 0;
	/**
	 * Copied from pCltRetnCredit in printHeader and printed as the balance when a payment uses
	 * type 8.
	 */
	double returnCreditBal = 0;
	GregorianCalendar saleDate;
	/**
	 * Computed in printHeader as the invoice date at midnight plus 14 days.
	 */
	Date returnDate;
	
	/**
	 * Masked numbers are these 8 characters followed by the last 4 digits, 12 characters in all,
	 * which fills the width of 12 passed to pString on the payment line.
	 */
	String xxxStr = new String("XXXXXXXX");

	String pCompany, pCltLstNam, pCltNam, pAddress1, pAddress2,
		pCltCity, pCltState, pTaxnumber, pCltOther; int pinvoiceType;
	Date pinvDate;
  	String pinvoiceNum, pinvoicesID, pstation, pstoreID, pstoreName,
		pstoreCode, pemployee, referenceDoc;
	Time pinvTime;
	String pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2,
		pstoreCity, pstoreState, pstorePostCode, pstoreOther, pstoreFax,
		pstorePhone1, pstorePhone2, pstoreEMail, psaleEmployee,
		psaleEmployeeNum, pemployeeNum;
	String pCltAddress3, pCltNumber, pCltAccount, pCltPostCode, pCltCountry,
		pCltEMail, pCltPhone1, pCltPhone2;

	double pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit;
	Date ppermitDate;
	String ppermit, pstartNum, pendNum, pfiscalSeries, pfiscalNum;
	double extPriceNum, netexempt, nettaxed;
	String numberitems;
	double subtotal, total, vat, globaldisc;
	int paymentType;
	double amountGiven; double changeGiven;
	String message1, message2, notes;

/**
 * Every argument is kept in a field before printing because later calls read them; printCCVoucher
 * uses pinvDate and printPayDetail uses the returned-credit balance. All string arguments used in
 * the customer block must be non-null, since length() is called on them.
 */
public boolean printHeader(String pCompany, String pCltLstNam, String pCltNam,
	String pAddress1, String pAddress2, String pCltCity, String pCltState,
	String pTaxnumber, String pCltOther, int pinvoiceType, Date pinvDate,
	String pinvoiceNum, String pinvoicesID, String pstation, String pstoreID,
	String pstoreName, String pstoreCode, String pemployee, String referenceDoc,
	Time pinvTime, String pstoreLegalName, String pstoreTaxNum,
	String pstoreAdd1, String pstoreAdd2,
	String pstoreCity, String pstoreState, String pstorePostCode,
	String pstoreOther, String pstoreFax, String pstorePhone1,
	String pstorePhone2, String pstoreEMail, String psaleEmployee,
	String psaleEmployeeNum, String pemployeeNum, String pCltAddress3,
	String pCltNumber, String pCltAccount, String pCltPostCode,
	String pCltCountry, String pCltEMail, String pCltPhone1, String pCltPhone2,
	double pCltLayaway, double pCltCreditlim, double pCltBalance,
	double pCltRetnCredit, Date ppermitDate, String ppermit, String pstartNum,
	String pendNum, String pfiscalSeries, String pfiscalNum) {

	this.pCompany = pCompany; this.pCltLstNam = pCltLstNam;
	this.pCltNam = pCltNam; this.pAddress1 = pAddress1;
	this.pAddress2 = pAddress2; this.pCltCity = pCltCity;
	this.pCltState = pCltState; this.pTaxnumber = pTaxnumber;
	this.pCltOther = pCltOther; this.pinvoiceType = pinvoiceType;
	this.pinvDate = pinvDate; this.pinvoiceNum = pinvoiceNum;
	this.pinvoicesID = pinvoicesID; this.pstation = pstation;
	this.pstoreID = pstoreID; this.pstoreName = pstoreName;
	this.pstoreCode = pstoreCode; this.pemployee = pemployee;
	this.referenceDoc = referenceDoc; this.pinvTime = pinvTime;
	this.pstoreLegalName = pstoreLegalName; this.pstoreTaxNum = pstoreTaxNum;
	this.pstoreAdd1 = pstoreAdd1; this.pstoreAdd2 = pstoreAdd2;
	this.pstoreCity = pstoreCity; this.pstoreState = pstoreState;
	this.pstorePostCode = pstorePostCode; this.pstoreOther = pstoreOther;
	this.pstoreFax = pstoreFax; this.pstorePhone1 = pstorePhone1;
	this.pstorePhone2 = pstorePhone2; this.pstoreEMail = pstoreEMail;
	this.psaleEmployee = psaleEmployee; this.psaleEmployeeNum = psaleEmployeeNum;
	this.pemployeeNum = pemployeeNum; this.pCltAddress3 = pCltAddress3;
	this.pCltNumber = pCltNumber; this.pCltAccount = pCltAccount;
	this.pCltPostCode = pCltPostCode; this.pCltCountry = pCltCountry;
	this.pCltEMail = pCltEMail; this.pCltPhone1 = pCltPhone1;
	this.pCltPhone2 = pCltPhone2; this.pCltLayaway = pCltLayaway;
	this.pCltCreditlim = pCltCreditlim; this.pCltBalance = pCltBalance;
	this.pCltRetnCredit = pCltRetnCredit; 

    // Cleared per receipt so that savings from an earlier receipt do not carry into this one.
    this.totalSavings = 0;
	this.invoicesID = pinvoicesID;
	this.invoiceType = pinvoiceType;
try {
	// The connection opened here belongs to this receipt and is closed in endPrint. A failure is
	// logged and printHeader returns false without printing.
	if (usb != null) usb.closeIt();
	usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
	} catch (Exception x) {System.out.println("Exception x = " +x); usb = null; return false;};
	this.returnCreditBal = pCltRetnCredit;

	
	saleDate = new GregorianCalendar();
	saleDate.setTime(pinvDate);
	// HOUR_OF_DAY, HOUR and AM_PM are cleared so the hour resets whichever hour field the calendar
	// resolves from.
	saleDate.clear(Calendar.HOUR_OF_DAY);
	saleDate.clear(Calendar.HOUR);
	saleDate.clear(Calendar.AM_PM);
	saleDate.clear(Calendar.MINUTE);
	saleDate.clear(Calendar.SECOND);
	saleDate.clear(Calendar.MILLISECOND);
	// add carries over into the month and year, so a sale on the 28th of a 30-day month gives the
	// 12th of the next month.
	saleDate.add(Calendar.DATE, 14);
	returnDate = new Date(saleDate.getTime().getTime());
	usb.pCrLf();
	usb.pCrLf();
	NumMargin = 15;
	usb.pCrLf();
	usb.pSpace(leftMargin);
	usb.pCenterString(this.pstoreName, 39);
	usb.pCrLf();
	usb.pSpace(leftMargin);
	usb.pCenterString(this.pstoreAdd1, 39);
	// Java string concatenation writes a null part as the text "null".
	String scity = new String(this.pstoreCity+" "+this.pstoreState+" "+this.pstorePostCode);
	usb.pCrLf();
	usb.pSpace(leftMargin);
	usb.pCenterString(scity, 39);
	usb.pCrLf();
	usb.pCenterString(this.pstorePhone1, 39);
	usb.pCrLf();
	usb.pCenterString(this.pstoreEMail, 39);
	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString(pinvoiceNum, 39);

	usb.pCrLf();
	usb.pCrLf();
	usb.pShortDate(pinvDate, 13);
	usb.pString(" "+psaleEmployee,13);

	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString("Customer Receipt Copy", 39);

	usb.pCrLf();
	// Fields of zero or one character are skipped, so a one-character placeholder leaves its line
	// out of the customer block.
	if (pCompany.length() > 1) {
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(pCompany, 40);
	};
	if (pCltLstNam.length() > 1) {
		usb.pCrLf();
		usb.pSpace(leftMargin);
		// First name gets 15 columns and last name 25, which together match the 40 columns used
		// for the company line.
		usb.pString(pCltNam, 15);
		usb.pString(pCltLstNam, 25);
	};
	if (pAddress1.length() > 1) {
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(pAddress1, 40);
	};
	if (pAddress2.length() > 1) {
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(pAddress2, 40);
	};

	if (pCltCity.length() > 1) {
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(pCltCity, 15);
		usb.pString(pCltState, 25);
	};
	// copyFlag is set by setCopy and cleared at the end of printFooter, so the reprint banner
	// appears only on the receipt being printed next.
	if (copyFlag) {
		usb.pCrLf();
		usb.pCenterString("**** -> REPRINT <- ****", 39);
	};
	usb.pCrLf();
	detailCount = 0;
	return true;	
}

/**
 * quantity is parsed as an int, so a non-numeric or decimal quantity throws NumberFormatException
 * before anything is printed.
 */
public boolean printDetail(String quantity, String styleid, String pluid,
	String itemname, String itemdesc, String itemsize, String itemcolor,
	String itemcateg, double sellprice, double extSellPrice, double discount,
	double extPriceNum, String tax_code, String tax_rate, String orgAmt,
	String salUnitPrice, String salExtSell, String salDiscAmount,
	double salBasePrice, String binLoc, String employeeId, String commission) {
	if (usb == null) return false;
	int qtyI = new Integer(quantity).intValue();
	double savings = 0;
	double gravity = 0 ;
	double extOrgSellPrice = 0;
	double origSellPrice = sellprice;
	if (origSellPrice != 0) {
		// For example, sellprice 50, extSellPrice 40 and quantity 2 give savings of 20, which is
		// added to totalSavings.
		savings = (origSellPrice-extSellPrice)*qtyI;
		gravity = savings/origSellPrice*-1;
	};
	discount = discount;
	this.extPriceNum = extPriceNum;
	double extraDiscount = (origSellPrice-extSellPrice);
	usb.pCrLf();
	usb.pSpace(leftMargin);
	usb.pString(quantity,4);
	usb.pSpace(1);
	usb.pString(itemname, 13);
	usb.pSpace(1);
	usb.pString(itemsize, 8);
	usb.pSpace(1);
	usb.pString(itemcolor, 4);
	usb.pSpace(1);
	usb.pString(styleid, 6);
	usb.pCrLf();
	// The markdown line is printed only when the unit reduction exceeds one cent. With 50 and 40
	// it prints 50.00, a percent of -(10 / 50.001), about -0.2, and -10.00. When extSellPrice is
	// 0, it prints the percent as -1.0 and the full price as the negative amount.
	if (origSellPrice-extSellPrice > .01) {
		if (extSellPrice != 0) {
			usb.pSpace(leftMargin+1);
		    usb.pCurrency(origSellPrice*1.0,11);
			usb.pString(" ", 2);
		    usb.pPercent(((origSellPrice-extSellPrice)/(origSellPrice+0.001))*-1.0,4);
			usb.pString("  ", 2);
		    usb.pCurrency((origSellPrice-extSellPrice)*1.0*-1.0,9);
		} else {
			usb.pSpace(leftMargin+1);
		    usb.pCurrency(origSellPrice*1.0,11);
			usb.pString(" ", 2);
		    usb.pPercent(1.0*-1.0,4);
			usb.pString("  ", 2);
		    usb.pCurrency((origSellPrice)*1.0*-1.0,9);
		}; usb.pCrLf();
	};
	// The final line is indented 12 columns and shows the unit price after "@", then the extended
	// price as given by the caller.
	usb.pSpace(leftMargin+12);
	usb.pString("@ ", 2);
	usb.pCurrency(extSellPrice*1.0,11); this.extPriceNum = extPriceNum;
	usb.pString("  ", 2);
	usb.pCurrency(this.extPriceNum*1.0,11);
	totalSavings = totalSavings + savings;
	usb.pCrLf();
	return true;
}

/**
 * The cash and other branches print amountGiven and changeGiven from the fields that printFooter
 * sets. Call printFooter before printPayDetail, or these branches print 0 or the figures from an
 * earlier receipt.
 */
public boolean printPayDetail(double payAmount, double balanceAmount,
	int payType, String payDescription, int commissionFiat,
        int commissionRelative, String paySerial, String accountNumber,
	String routingNumber) {
	if (usb == null) return false;
	String dummy = new String("");
	usb.pCrLf();
	if (payType == 1) {
	  try {
		usb.pCrLf();
		usb.pString("CASH", 13);
		usb.pString("CHANGE", 13);
		usb.pString("TOTAL PAID", 13);
		usb.pCrLf();
		usb.pSpace(1);
		usb.pCurrency(amountGiven,12);
		usb.pSpace(1);
		usb.pCurrency(changeGiven,12);
		usb.pSpace(1);
		usb.pCurrency(payAmount,12);
	  } catch(Exception e){};
	} else if (payType == 2) {
		usb.pCrLf();
		usb.pString("CREDIT CARD", 13);
		usb.pString("NUMBER", 13);
		usb.pString("TOTAL PAID", 13);
		usb.pCrLf();
		usb.pSpace(1);
		usb.pString(accountNumber,12);
		usb.pSpace(1);
		// only the last four digits are printed
		if (routingNumber.length() > 5)
			dummy = xxxStr + routingNumber.substring(routingNumber.length()-4, routingNumber.length());
		usb.pString(dummy,12);
		usb.pSpace(1);
		usb.pCurrency(payAmount,12);
	} else if (payType == 3) {
		usb.pCrLf();
		usb.pString("CHECK", 13);
		usb.pString("NUMBER", 13);
		usb.pString("TOTAL PAID", 13);
		usb.pCrLf();
		usb.pSpace(1);
		usb.pString(accountNumber,12);
		usb.pSpace(1);
		usb.pString(routingNumber,12);
		usb.pSpace(1);
		usb.pCurrency(payAmount,12);
	} else if (payType == 8) {
		usb.pCrLf();
		usb.pString("STORE CREDIT USED:", 24);
		usb.pCurrency(payAmount,12);
		usb.pCrLf();
		usb.pString("STORE CREDIT BALANCE:", 24);
		// The balance is the value passed to printHeader; the amount used here is not subtracted
		// from it.
		usb.pCurrency(this.returnCreditBal,12);
		usb.pCrLf();
	} else {
	  try {
		usb.pCrLf();
		usb.pString("OTHER", 13);
		usb.pString("CHANGE", 13);
		usb.pString("TOTAL PAID", 13);
		usb.pCrLf();
		usb.pSpace(1);
		usb.pCurrency(amountGiven,12);
		usb.pSpace(1);
		usb.pCurrency(changeGiven,12);
		usb.pSpace(1);
		usb.pCurrency(payAmount,12);
	  } catch(Exception e){};
	};
	return true;
}

/**
 * Stores the totals and messages in fields before printing. endPrint reads message1 and message2,
 * so this must run before endPrint.
 */
public boolean printFooter(double netexempt, double nettaxed,
	String numberitems, double subtotal, double total, double vat,
	double globaldisc, int paymentType, double amountGiven,
	double changeGiven, String message1, String message2, String notes,
	double taxPercent, String taxDescription, double shippingCharges) {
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
    } catch(Exception e){};
	
	if (this.notes != null && this.notes.length() > 1) {
		int lines = this.notes.length();
		int i = 0;
		int width = 39;
		// Notes are split into 39-character centered lines. A 90-character note prints characters
		// 0 to 38, then 39 to 77, then the last 12 from 78 to 89.
		for (i = 0; i < lines;) {
			usb.pCrLf();
			if (i+width < lines)
				usb.pCenterString(this.notes.substring(i, i+width),width);
			else
				usb.pCenterString(this.notes.substring(i,lines),width);
			i = i+width;
		};
	};
	totalSavings += globaldisc;
	// A 10-column label plus a 10-column amount after a 19-column indent ends at column 39, the
	// width of the centered lines.
	subsMargin = 19;
	usb.pCrLf();
	usb.pSpace(leftMargin+subsMargin);
	usb.pString("Subtotal: ", 10);
	usb.pCurrency(subtotal,10);
	if (this.globaldisc > .01) {
		usb.pCrLf();
		usb.pSpace(leftMargin+subsMargin);
		usb.pString("Discount: ", 10);
		usb.pCurrency(this.globaldisc,10);
	};
	// The extra charge line is printed for amounts over one cent in either direction, using
	// taxDescription as its label.
	if (shippingCharges > .01 || shippingCharges < -.01) {
		usb.pCrLf();
		usb.pSpace(leftMargin+subsMargin);
		usb.pString(taxDescription, 10);
		usb.pCurrency(shippingCharges,10);
	};
	usb.pCrLf();
	usb.pSpace(leftMargin+subsMargin);
	usb.pString("Tax     : ", 10);
	usb.pCurrency(vat,10);
	usb.pCrLf();
	usb.pSpace(leftMargin+subsMargin);
	usb.pString("Total   : ", 10);
	usb.pCurrency(total,10);
	usb.pCrLf();
	usb.pCrLf();
	copyFlag = false;
	return true;
}

/**
 * After the fixed policy text and the two messages, 12 blank lines are fed and the connection is
 * closed. usb is set to null, so print calls return false until the next printHeader. message1 and
 * message2 must be non-null.
 */
public void endPrint() {
	if (usb == null) return;
	
	System.out.println("*** endPrint()");
	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString("Unworn shoes can be returned for a full", 39);
	usb.pCrLf();
	usb.pCenterString("refund with receipt and within 14 days", 39);
	usb.pCrLf();
	usb.pCenterString("of purchase. Without a receipt you will", 39);
	usb.pCrLf();
	usb.pCenterString("be issued a store credit of current", 39);
	usb.pCrLf();
	usb.pCenterString("value and shoes must be unworn.Any", 39);
	usb.pCrLf();
	usb.pCenterString("promotional coupons must be present at", 39);
	usb.pCrLf();
	usb.pCenterString("the time of purchase. There are no", 39);
	usb.pCrLf();
	usb.pCenterString("price adjustments on previously", 39);
	usb.pCrLf();
	usb.pCenterString("purchased merchandise. Coupons cannot", 39);
	usb.pCrLf();
	usb.pCenterString("be combined nor can they be used on", 39);
	usb.pCrLf();
	usb.pCenterString("sale merchandise or in-store sale", 39);
	usb.pCrLf();
	usb.pCenterString("promotions.", 39);
	usb.pCrLf();
	usb.pCenterString("No cash refunds.", 39);
	usb.pCrLf();
	usb.pCenterString("Thank you for shopping with us.", 39);
	if (message1.length() > 0) {
		usb.pCrLf();
		usb.pCenterString(message1, 39);
	};
	if (message2.length() > 0) {
		usb.pCrLf();
		usb.pCenterString(message2, 39);
	};
	int lines = 11;
	for (int i=0; i < lines; i++) {
	  usb.pCrLf();
	};
  usb.pCrLf();
	usb.closeIt();
	usb = null;
};

/**
 * Returns a constant 20; it does not depend on detailLines or detailCount.
 */
public int getNumberOfLines() {return 20;};

boolean copyFlag = false;
public void setCopy() {
	copyFlag = true;};

/**
 * openHere records whether this call opened the connection. A receipt connection that is already
 * open is reused and left open, while a connection opened here is closed again after the drawer
 * command.
 */
public void openDrawer() {
    boolean openHere = false;
	if (usb == null) {
	try {
		usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
		} catch (Exception x) {System.out.println("Exception x = " +x); return;};
		openHere = true;
	};
	usb.openDrawer();
	if (openHere) {
		usb.closeIt();
		usb = null;
	};
};

/**
 * Uses the same rule as openDrawer for which connection it closes. The date printed is pinvDate
 * from the last printHeader call.
 */
public boolean printCCVoucher(double amount, String accountNumber,
	String ExpirationDate, String customerName, String CardType) {
    boolean openHere = false;
	if (usb == null) {
	try {
		usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
		} catch (Exception x) {System.out.println("Exception x = " +x); return false;};
		openHere = true;
	};
	String dummy = new String("");
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();

	usb.pString(CardType, 12);
	usb.pSpace(8);
	usb.pShortDate(pinvDate, 13);

	usb.pCrLf();
	usb.pCenterString(customerName, 39);
	usb.pCrLf();
	// The account number is masked as on the payment line: 8 X characters plus its last 4 digits,
	// or an empty string when it has 5 characters or fewer.
	if (accountNumber.length() > 5)
		dummy = xxxStr + accountNumber.substring(accountNumber.length()-4, accountNumber.length());
	usb.pCenterString(dummy, 39);

	usb.pCrLf();
	usb.pString("Expires: ");
	usb.pString(ExpirationDate, 10);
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
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	usb.pCrLf();
	if (openHere) {
		usb.closeIt();
		usb = null;
	};
	return true;	
}
}
