/*
 * Prints a customer sales receipt through EpsonUSB and can then print a gift receipt that has no
 * prices. setPort sets the connection values. printHeader stores every header argument in the
 * p-prefixed fields, opens a new EpsonUSB and prints the store and client block. printDetail is
 * called once per item and printPayDetail once per payment; printFooter prints notes and totals;
 * endPrint prints the return policy and asks whether to print a gift receipt. For a gift receipt,
 * endPrint sets giftInvoice, replays the stored header and item rows through printHeader and
 * printDetail with zero prices, and closes the connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Methods print straight to the shared usb connection, so printHeader must succeed first;
 * printDetail, printPayDetail, printFooter and endPrint return early when usb is null.
 */
public class StandardMacGiftInvoice extends AbstractPrintInvoice {

	/**
	 * CommFlag, portNum, speed and deviceName are passed unchanged to every EpsonUSB constructor
	 * in this class; the defaults apply until setPort is called.
	 */
	boolean	CommFlag		 = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;

	/**
	 * Takes effect on the next connection opened by printHeader, openDrawer or printCCVoucher, not
	 * on one that is already open.
	 */
	public void setPort(boolean CommFlag,int portNum,int speed,String deviceName) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}

	/**
	 * Added to most pSpace indents, so raising it shifts the header, item and subtotal columns
	 * right.
	 */
	int		leftMargin		 = 0;
	int		NumMargin		 = 15;
	String	invoicesID;
	int		invoiceType		 = 0;

	int		detailLines		 = 24;
	/**
	 * Reset to 0 by each printHeader call.
	 */
	int		detailCount		 = 0;
	int		subsMargin		 = 15;
	/**
	 * Running savings for the receipt: reset in printHeader, increased per item by printDetail and
	 * by the global discount in printFooter.
	 */
	double	totalSavings	 = 0.0;
	/**
	 * Copied from the client's return credit in printHeader and printed as the balance for
	 * store-credit payments (payForm 8).
	 */
	double	returnCreditBal	 = 0.0;
	GregorianCalendar	saleDate;
	Date				returnDate;
	String				storeName;

	/**
	 * Holds one Vector of 17 Strings per printDetail call, in the order that endPrint reads them
	 * back by index; replaced by a new empty Vector on each printHeader call.
	 */
	Vector	itemsVector		 = null;

	String	pCompany;
	String				pCltLstNam;
	String				pCltNam;
	String				pAddress1;
	String				pAddress2;
	String				pCltCity;
	String				pCltState;
	String				pTaxnumber;
	String				pCltOther;
	int					pinvoiceType;
	Date				pinvDate;
	String				pinvoiceNum;
	String				pinvoicesID;
	String				pstation;
	String				pstoreID;
	String				pstoreName;
	String				pstoreCode;
	String				pemployee;
	String				referenceDoc;
	Time				pinvTime;
	String				pstoreLegalName;
	String				pstoreTaxNum;
	String				pstoreAdd1;
	String				pstoreAdd2;
	String				pstoreCity;
	String				pstoreState;
	String				pstorePostCode;
	String				pstoreOther;
	String				pstoreFax;
	String				pstorePhone1;
	String				pstorePhone2;
	String				pstoreEMail;
	String				psaleEmployee;	// employee who sold the item.
	String				psaleEmployeeNum;
	String				pemployeeNum;	// employee who processed.
	String				pCltAddress3;
	String				pCltNumber;
	String				pCltAccount;
	String				pCltPostCode;
	String				pCltCountry;
	String				pCltEMail;
	String				pCltPhone1;
	String				pCltPhone2;
	double				pCltLayaway;
	double				pCltCreditlim;
	double				pCltBalance;
	double				pCltRetnCredit;
	Date				ppermitDate;
	String				ppermit;
	String				pstartNum;		// fiscal #s
	String				pendNum;
	String				pfiscalSeries;
	String				pfiscalNum;
	String				pinvoiceFlag;
	String				pcustomerIdNum;	// should be client ID number, if available.

	double	extPriceNum;

	double	netexempt;				// net tax exempt items for invoice.
	double	nettaxed;				// net taxed items for invoice.
	String	numberitems;			// number of items in invoice.
	double	subtotal;				// total before taxes.
	double	total;					// subtotal + taxes.
	double	vat;					// tax total.
	double	globaldisc;				// invoice discount.
	int		paymentType;			// payment form
	double	amountGiven;
	double	changeGiven;
	String	message1;
	String	message2;
	String	notes;


	public boolean printHeader(
		String				Company,
		String				CltLstNam,
		String				CltNam,
		String				Address1,
		String				Address2,
		String				CltCity,
		String				CltState,
		String				Taxnumber,
		String				CltOther,
		int					invoiceType,
		Date				invDate,
		String				invoiceNum,
		String				invoicesID,
		String				station,
		String				storeID,
		String				storeName,
		String				storeCode,
		String				employee,
		String				referenceDoc,
		Time				invTime,
		String				storeLegalName,
		String				storeTaxNum,
		String				storeAdd1,
		String				storeAdd2,
		String				storeCity,
		String				storeState,
		String				storePostCode,
		String				storeOther,
		String				storeFax,
		String				storePhone1,
		String				storePhone2,
		String				storeEMail,
		String				saleEmployee,
		String				saleEmployeeNum,
		String				employeeNum,
		String				CltAddress3,
		String				CltNumber,
		String				CltAccount,
		String				CltPostCode,
		String				CltCountry,
		String				CltEMail,
		String				CltPhone1,
		String				CltPhone2,
		double				CltLayaway,
		double				CltCreditlim,
		double				CltBalance,
		double				CltRetnCredit,
		Date				permitDate,
		String				permit,
		String				startNum,
		String				endNum,
		String				fiscalSeries,
		String				fiscalNum,
		String				invoiceFlag,
		String				customerIdNum
	) {

		pCompany				= Company;
		pCltLstNam				= CltLstNam;
		pCltNam					= CltNam;
		pAddress1				= Address1;
		pAddress2				= Address2;
		pCltCity				= CltCity;
		pCltState				= CltState;
		pTaxnumber				= Taxnumber;
		pCltOther				= CltOther;
		pinvoiceType			= invoiceType;
		pinvDate				= invDate;
		pinvoiceNum				= invoiceNum;
		pinvoicesID				= invoicesID;
		pstation				= station;
		pstoreID				= storeID;
		pstoreName				= storeName;
		pstoreCode				= storeCode;
		pemployee				= employee;
		this.referenceDoc		= referenceDoc;
		pinvTime				= invTime;
		pstoreLegalName			= storeLegalName;
		pstoreTaxNum			= storeTaxNum;
		pstoreAdd1				= storeAdd1;
		pstoreAdd2				= storeAdd2;
		pstoreCity				= storeCity;
		pstoreState				= storeState;
		pstorePostCode			= storePostCode;
		pstoreOther				= storeOther;
		pstoreFax				= storeFax;
		pstorePhone1			= storePhone1;
		pstorePhone2			= storePhone2;
		pstoreEMail				= storeEMail;
		psaleEmployee			= saleEmployee;
		psaleEmployeeNum		= saleEmployeeNum;
		pemployeeNum			= employeeNum;
		pCltAddress3			= CltAddress3;
		pCltNumber				= CltNumber;
		pCltAccount				= CltAccount;
		pCltPostCode			= CltPostCode;
		pCltCountry				= CltCountry;
		pCltEMail				= CltEMail;
		pCltPhone1				= CltPhone1;
		pCltPhone2				= CltPhone2;
		pCltLayaway				= CltLayaway;
		pCltCreditlim			= CltCreditlim;
		pCltBalance				= CltBalance;
		pCltRetnCredit			= CltRetnCredit;

		// Each header starts a new item list, so rows from an earlier receipt never reach the gift
		// receipt.
		itemsVector				= new Vector();

		this.storeName			= pstoreName;
		totalSavings			= 0.0;
		this.invoicesID			= pinvoicesID;

		this.invoiceType		= pinvoiceType;

		// Any connection left open from an earlier receipt is closed before a new EpsonUSB is
		// opened with the current setPort values.
		try {
			// A failure here is logged, usb is cleared and false is returned.
			if (usb != null) usb.closeIt();
			usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
		} catch( Exception xx ) {
			System.out.println("Exception x = " + xx );
			usb = null;
			return false;
		}

		// Must follow the connection step; if the connection fails, the method returns before this
		// value or the return date is set.
		returnCreditBal = pCltRetnCredit;

		// Return date: sale day (time cleared) plus 14 days.
		saleDate = new GregorianCalendar();
		// Example: a sale on the 20th of a 30-day month, with its time of day cleared, gives a
		// returnDate on the 4th of the next month, because add rolls the day over into the month.
		saleDate.setTime(pinvDate);
		saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
		saleDate.clear(GregorianCalendar.HOUR);
		saleDate.clear(GregorianCalendar.MINUTE);
		saleDate.clear(GregorianCalendar.SECOND);
		saleDate.clear(GregorianCalendar.MILLISECOND);
		saleDate.add(GregorianCalendar.DAY_OF_MONTH, 14);

    	returnDate = new Date(saleDate.getTime().getTime() );

		usb.pCrLf();
		usb.pCrLf();
		
		// Reset to 15 on every header; nothing shown here reads it afterwards.
		NumMargin = 15;
    	usb.pCrLf();
    	usb.pSpace(leftMargin);
		// Store lines are centered in 39 columns, the printable width that the other layouts in
		// this class also add up to.
		usb.pCenterString(pstoreName,39);
    	usb.pCrLf();
    	usb.pSpace(leftMargin);
		usb.pCenterString(pstoreAdd1,39);
		
    	// Nulls for city, state or post code appear as the text "null", because string
    	// concatenation converts them.
    	String storeCityLine = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
    	usb.pCrLf();
    	usb.pSpace(leftMargin);
		usb.pCenterString(storeCityLine,39);
    	usb.pCrLf();
		usb.pCenterString(pstorePhone1,39);
    	usb.pCrLf();
		usb.pCenterString(pstoreEMail,39);
    	usb.pCrLf();
    	usb.pCrLf();
		
		usb.pCenterString(pinvoiceNum,39);
    	usb.pCrLf();
    	usb.pCrLf();
		// Date and selling employee share one line in two 13-column fields.
		usb.pShortDate(pinvDate ,13);
		usb.pString(" "+psaleEmployee, 13);
    	usb.pCrLf();
    	usb.pCrLf();
    	usb.pCenterString("Customer Receipt Copy",39);
    	usb.pCrLf();
		// pCompany, pCltLstNam, pAddress1, pAddress2 and pCltCity must be non-null. Any value of
		// length 0 or 1 skips its line.
		if( pCompany.length() > 1 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin);
    		usb.pString(pCompany, 40);
		}
		// The name line depends on the last name's length, but it prints the first name (15
		// columns) followed by the last name (25 columns).
		if( pCltLstNam.length() > 1 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin);
    		usb.pString(pCltNam, 15);
    		usb.pString(pCltLstNam, 25);
		}
		if( pAddress1.length() > 1 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pAddress1, 40);
		}
		if( pAddress2.length() > 1 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pAddress2, 40);
		}
		if( pCltCity.length() > 1 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(pCltCity, 15);
    		usb.pString(pCltState, 25);
		}

		// setCopy sets this banner flag and printFooter clears it, so the banner appears only on
		// the receipt printed after setCopy.
		if( copyFlag ) {
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****",39);
		}

		usb.pCrLf();

		// Returns true only after the connection opened and the whole header was sent.
		detailCount = 0;

		return true;
	}

	public boolean printDetail(
		String qty,
		String code,
		String reference,
		String descript,
		String color,
		String size,
		String taxCode,
		String sptv,
		double fullPrice,
		double unitPrice,
		double cost,
		double calcPrice,
		String clientName,
		String clientAddress,
		String clientPhone,
		String clientID,
		String invoiceType,
		String saleEmployee,
		double commTotal,
		String pstartNum,
		String pendNum,
		String pcltLstNam
		) {
		// With no open connection the row is neither printed nor stored, so it will not appear on
		// a later gift receipt.
		if (usb == null) return false;

		// Stores the values that the gift receipt needs except the five prices and commTotal;
		// endPrint passes 0.0 for those when it replays the row.
		Vector v = new Vector();
		v.add(qty);
		v.add(code);
		v.add(reference);
		v.add(descript);
		v.add(color);
		v.add(size);
		v.add(taxCode);
		v.add(sptv);
		v.add(clientName);
		v.add(clientAddress);
		v.add(clientPhone);
		v.add(clientID);
		v.add(invoiceType);
		v.add(saleEmployee);
		v.add(pstartNum);
		v.add(pendNum);
		v.add(pcltLstNam);
		itemsVector.add(v);

		// qty must parse as an int, or NumberFormatException is thrown
		// after the row has already been stored in itemsVector.
		int iQty = Integer.parseInt(qty);

		// Example: fullPrice 20, unitPrice 15, qty "2" gives totalSavValue (20-15)*2 = 10 and
		// totalSavPercent 10/20*-1 = -0.5.
		double adjListPrice = fullPrice;
		double adjSalePrice = unitPrice;
		double totalLine = iQty * adjListPrice;

		double extPrice = 0.0;
		double totalSavPercent = 0.0;
		double totalSavValue = 0.0;
		
		// With a zero list price no savings are counted; this happens for every gift-receipt
		// replay, so the replay leaves totalSavings unchanged.
		if( adjListPrice != 0.0 ){
			totalSavValue = ( adjListPrice - adjSalePrice ) * iQty;
			totalSavPercent = totalSavValue / adjListPrice * -1.00;
		}
		double itemCost = cost;
		
		// The extended price is taken as given in calcPrice; it is not computed from qty and
		// unitPrice.
		extPrice = calcPrice;

		extPriceNum = extPrice;

		double totalDiscount = adjListPrice - adjSalePrice;

		usb.pCrLf();
		usb.pSpace(leftMargin);
    	// First item line: qty 4, description 13, size 8, tax code 4 and code 6 columns, with four
    	// single spaces, for 39 columns in total.
    	usb.pString(qty,4);
    	usb.pSpace(1);
		usb.pString(descript, 13);
    	usb.pSpace(1);
    	usb.pString(size, 8);
    	usb.pSpace(1);
    	usb.pString(taxCode, 4);
    	usb.pSpace(1);
    	usb.pString(code, 6);
    	usb.pCrLf();

    	// line 2: list price, discount percent and discount value
    	if( !giftInvoice && adjSalePrice < adjListPrice-0.01 ) {
        	usb.pSpace(leftMargin+1);
        	usb.pCurrency(adjListPrice*1.0, 11);
        	usb.pString(" ", 2);
			
        	// The added 0.001 keeps the divisor non-zero; it shifts the percentage only slightly
        	// for normal prices.
        	usb.pPercent((adjListPrice-adjSalePrice)/(adjListPrice+0.001)*-1.0, 4);
        	usb.pString("  ", 2);
        	usb.pCurrency((adjListPrice-adjSalePrice)*1.0*-1.0, 9);
        	usb.pCrLf();
        }

        // On a gift receipt only this indent and the line feed below are printed, so neither the
        // unit price nor the extended price appears.
        usb.pSpace(leftMargin+12);
    	if( !giftInvoice ) {
        	usb.pString("@ ", 2);
    		usb.pCurrency(adjSalePrice*1.0, 11);
    		extPriceNum = extPrice;
        	usb.pString("  ", 2);
    		usb.pCurrency(extPriceNum*1.0, 11);
    	}
    	totalSavings += totalSavValue;	// Add to total savings.
    	usb.pCrLf();

		return true;
	}

	public boolean printPayDetail(
		double paymentAmount,
		double paymentBalance,
		int payForm,
		String autoString,
		int clientId,
		int invoiceIdNum,
		String validString,
		String refNum,
		String parentRef
		) {
		// amountGiven and changeGiven printed below are fields last set by printFooter, not
		// arguments of this method.
		if (usb == null) return false;
		
		usb.pCrLf();
		// payForm 1, 2, 3 and 8 get their own layouts; any other value uses the OTHER layout,
		// which prints the same columns as the cash layout.
		if( payForm == 1 ) {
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
			usb.pCurrency(paymentAmount, 12);
		}
		else if(payForm == 2){
			usb.pCrLf();
			usb.pString("CREDIT CARD", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(refNum, 12);
			usb.pSpace(1);
			// parentRef must be non-null here. A value longer than 5 characters is cut to its last
			// 4, so "123456" prints as "3456", while a 5-character value prints in full.
			if( parentRef.length() > 5 )
				parentRef = parentRef.substring(parentRef.length()-4,parentRef.length());
			usb.pString(parentRef, 12);
			usb.pSpace(1);
			usb.pCurrency(paymentAmount, 12);
			
		}
		else if(payForm == 3){
			usb.pCrLf();
			usb.pString("CHECK", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(refNum, 12);
			usb.pSpace(1);
			usb.pString(parentRef, 12);
			usb.pSpace(1);
			usb.pCurrency(paymentAmount, 12);
			
		}
		else if(payForm == 8){
			usb.pCrLf();
			usb.pString("STORE CREDIT USED:", 24);
			usb.pCurrency(paymentAmount, 12);
			usb.pCrLf();
			usb.pString("STORE CREDIT BALANCE:", 24);
			usb.pCurrency(returnCreditBal, 12);

			usb.pCrLf();
		}
		else {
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
			usb.pCurrency(paymentAmount, 12);
		}
		return true;
	}

	public boolean printFooter(
		double		netexempt,
		double		nettaxed,
		String		numberitems,
		double		subtotal,
		double		total,
		double		vat,
		double		globaldisc,
		int			paymentType,
		double		amountGiven,
		double		changeGiven,
		String		message1,
		String		message2,
		String		notes,

		double		parentInvoice,
		String		otherString,
		double		otherAmount
		) {
		// Stores the totals and messages in fields before printing; endPrint later reads message1
		// and message2 from them.
		if (usb == null) return false;

		this.netexempt			= netexempt;
		this.nettaxed			= nettaxed;
		this.numberitems		= numberitems;
		this.subtotal			= subtotal;
		this.total				= total;
		this.vat				= vat;
		this.globaldisc			= globaldisc;
		this.paymentType		= paymentType;
		this.amountGiven		= amountGiven;
		this.changeGiven		= changeGiven;
		this.message1			= message1;
		this.message2			= message2;
		this.notes				= notes;

		// Print the notes centered, wrapped at 39 characters per line.
		if( this.notes != null && this.notes.length() > 1 ) {
			int   maxLen = this.notes.length();
			int   endLen = 39;
			int   startIdx = 0;
			while( startIdx < maxLen ) {
				usb.pCrLf();
				if( startIdx+endLen < maxLen ) {
					usb.pCenterString(this.notes.substring(startIdx,startIdx+endLen),endLen);
					startIdx += endLen;
				}
				else {
					usb.pCenterString(this.notes.substring(startIdx,maxLen),endLen);
					startIdx = maxLen;
				}
			}
		}

		// Adds the invoice discount to the item savings collected by printDetail.
		totalSavings += globaldisc;		// Add to total savings.

		// A 19-column indent, plus a 10-column label and a 10-column amount, right-aligns the
		// totals within the 39-column width.
		subsMargin = 19;
		usb.pCrLf();
		usb.pSpace(leftMargin+subsMargin);
		usb.pString("Subtotal: ", 10);
		usb.pCurrency(subtotal, 10);
		
		if( globaldisc > .01 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin+subsMargin);
			usb.pString("Discount: ", 10);
			usb.pCurrency(globaldisc, 10);
		}
		// The extra line appears only when otherAmount differs from zero by more than a cent, in
		// either direction.
		if( otherAmount > .01 || otherAmount < -.01 ) {
			usb.pCrLf();
			usb.pSpace(leftMargin+subsMargin);
			usb.pString(otherString, 10);
			usb.pCurrency(otherAmount, 10);
		}
		usb.pCrLf();
		usb.pSpace(leftMargin+subsMargin);
		usb.pString("Tax     : ", 10);
		usb.pCurrency(vat, 10);
		usb.pCrLf();
		usb.pSpace(leftMargin+subsMargin);
		usb.pString("Total   : ", 10);
		usb.pCurrency(total, 10);

		usb.pCrLf();
		usb.pCrLf();
		// Clearing the reprint flag here means a gift receipt printed by endPrint carries no
		// REPRINT banner.
		copyFlag = false;
		return true;
	}
	
	/**
	 * Must follow printFooter: message1 and message2 are read with length(), so they must be
	 * non-null.
	 */
	public void endPrint()
	{
		if (usb == null) return;
		System.out.println("*** endPrint()");
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("Returns are for merchandise exchange",39);
		usb.pCrLf();
		usb.pCenterString("only and must be presented with the",39);
		usb.pCrLf();
		usb.pCenterString("original receipt within 14 days.",39);
		usb.pCrLf();
		usb.pCenterString("No cash refunds.",39);
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping with us.",39);

		if( message1.length() > 0 ) {
			usb.pCrLf();
			usb.pCenterString(message1,39);
		}
		if( message2.length() > 0 ) {
			usb.pCrLf();
			usb.pCenterString(message2,39);
		}

		// Eleven line feeds advance the paper past the receipt text.
		for( int zz = 0; zz < 11; zz++ )
			usb.pCrLf();
		
		/*****************************************
		 * Handle the gift receipt now.
		 */
		Vector itemsHolder = itemsVector;
		
		// Only Cancel skips the gift receipt. Closing the dialog returns CLOSED_OPTION, which does
		// not match CANCEL_OPTION, so the gift receipt still prints.
		int option = JOptionPane.showConfirmDialog(null,"Do you want to print a gift receipt?", "Gift Receipt Print", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if( option == JOptionPane.CANCEL_OPTION ) {
			usb.pCrLf();
			usb.closeIt();
			usb = null;
			return;
		}
		//
		// Now print a gift receipt
		giftInvoice = true;
		// printHeader replaces itemsVector and opens a new connection. The loop reads the saved
		// rows through itemsHolder, while printDetail appends the replayed rows to the new vector.
		if( !printHeader(
			pCompany, pCltLstNam, pCltNam, pAddress1,
			pAddress2, pCltCity, pCltState, pTaxnumber,
			pCltOther, pinvoiceType, pinvDate, pinvoiceNum,
			pinvoicesID, pstation, pstoreID, pstoreName,
			pstoreCode, pemployee, referenceDoc, pinvTime,
			pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2,
			pstoreCity, pstoreState, pstorePostCode, pstoreOther,
			pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail,
			psaleEmployee, psaleEmployeeNum, pemployeeNum, pCltAddress3,
			pCltNumber, pCltAccount, pCltPostCode, pCltCountry,
			pCltEMail, pCltPhone1, pCltPhone2, pCltLayaway,
			pCltCreditlim, pCltBalance, pCltRetnCredit, ppermitDate,
			ppermit, pstartNum, pendNum, pfiscalSeries,
			pfiscalNum, pinvoiceFlag, pcustomerIdNum ) ) {
			// A failed header has already set usb to null; the flag is cleared so the next receipt
			// prints prices again.
			giftInvoice = false;
			return;
		}
		String			qty = null;
		String			code = null;
		String			reference = null;
		String			descript = null;
		String			color = null;
		String			size = null;
		String			taxCode = null;
		String			sptv = null;
		for( int zz = 0; zz < itemsHolder.size(); zz++ ) {
			Vector v = (Vector) itemsHolder.elementAt(zz);
			int itemCount = 0;
			qty=(String)v.elementAt(itemCount++);
			code=(String)v.elementAt(itemCount++);
			reference=(String)v.elementAt(itemCount++);
			descript=(String)v.elementAt(itemCount++);
			color=(String)v.elementAt(itemCount++);
			size=(String)v.elementAt(itemCount++);
			taxCode=(String)v.elementAt(itemCount++);
			sptv=(String)v.elementAt(itemCount++);

			// The remaining nine stored strings are read in the same order printDetail stored
			// them, matching its parameters from clientName through pcltLstNam, with commTotal
			// passed as 0.0 between them.
			printDetail(
				qty,
				code,
				reference,
				descript,
				color,
				size,
				taxCode,
				sptv,
				0.0,
				0.0,
				0.0,
				0.0,
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++),
				0.0,
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++),
				(String)v.elementAt(itemCount++));
		}

		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("Returns are for merchandise exchange",39);
		usb.pCrLf();
		usb.pCenterString("only and must be presented with the",39);
		usb.pCrLf();
		usb.pCenterString("original receipt within 14 days.",39);
		usb.pCrLf();
		usb.pCenterString("No cash refunds.",39);
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping with us.",39);

		if( message1.length() > 0 ) {
			usb.pCrLf();
			usb.pCenterString(message1,39);
		}
		if( message2.length() > 0 ) {
			usb.pCrLf();
			usb.pCenterString(message2,39);
		}

		for( int zz = 0; zz < 11; zz++ )
			usb.pCrLf();
		// Cleared before closing, so later receipts on this instance print prices again.
		giftInvoice = false;
		usb.pCrLf();
		usb.closeIt();
		usb = null;
	}

	/**
	 * Returns a fixed value that does not depend on the receipt's content.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	EpsonUSB usb;


	boolean	copyFlag = false;
	boolean giftInvoice = false;

	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * Reuses an open receipt connection if there is one; otherwise it opens a temporary connection
	 * and closes it afterwards. A failed open only logs the error, and the drawer does not open.
	 */
	public void openDrawer() {
		boolean originalNotDefined = false;
		if( usb == null ) {
			try {
				usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
			} catch( Exception xx ) {
				System.out.println("Exception x = " + xx );
				return;
			}
			originalNotDefined = true;
		}
		usb.openDrawer();
		if( originalNotDefined == true ) {
			usb.closeIt();
			usb = null;
		}
	}

	/**
	 * Prints using pinvDate from the last printHeader call. Like openDrawer, it closes only a
	 * connection it opened itself, and it returns false if that open fails.
	 */
	public boolean printCCVoucher(
		double totalAmount,
		String cardStrng1,
		String cardStrng2,
		String clientName,
		String referenceString
		) {

		boolean originalNotDefined = false;
		if( usb == null ) {
			try {
				usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
			} catch( Exception xx ) {
				return false;
			}
			originalNotDefined = true;
		}

		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
    	// The reference takes 12 columns, then 8 spaces, then the 13-column date.
    	usb.pString(referenceString, 12);
    	usb.pSpace(8);
    	usb.pShortDate(pinvDate ,13);
		usb.pCrLf();
		usb.pCenterString(clientName, 39);
		usb.pCrLf();
		// The caller passes the card number in cardStrng1; only its last four characters are printed.
		if (cardStrng1 != null && cardStrng1.length() > 5) { cardStrng1 = cardStrng1.substring(cardStrng1.length()-4,cardStrng1.length());}
		usb.pCenterString(cardStrng1, 39);
		usb.pCrLf();
		// The amount is printed after a free-width "Expires: " label and a 10-column expiry field.
		usb.pString("Expires: ");
		usb.pString(cardStrng2, 10);
		usb.pString("   Amount: ");
		usb.pCurrency(totalAmount, 12);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("I agree to pay above total amount",39);
		usb.pCrLf();
		usb.pCenterString("according to card issuer agreement.",39);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("X___________________________________",39);
		usb.pCrLf();
		usb.pCenterString("Customer's Signature",39);
		usb.pCrLf();
		usb.pCenterString("Thank you",39);
		usb.pCrLf();
    	usb.pCrLf();
   		usb.pCrLf();
   		usb.pCrLf();
   		usb.pCrLf();
   		usb.pCrLf();

		// A connection borrowed from an unfinished receipt stays open so that receipt can
		// continue.
		if( originalNotDefined == true ) {
			usb.closeIt();
			usb = null;
		}
		return true;
	}
}
