/*
 * Prints a retail sales receipt on an Epson printer through EpsonUSB, one section at a time, over
 * one connection held in the usb field. printHeader closes any earlier connection, opens a new one
 * with the settings from setPort and prints the store, invoice and customer block. printDetail
 * then prints each item and printPayDetail each tender. printFooter stores the totals and messages
 * and prints them, and endPrint prints the closing text and closes the connection. printPayDetail
 * reads amountGiven and changeGiven, and endPrint reads message1 and message2, all as stored by
 * the last printFooter call, so printFooter must come before endPrint. openDrawer and
 * printCCVoucher reuse an open connection or open one only for their own output.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MashburnMacInvoice extends AbstractPrintInvoice {
    /**
     * Connection settings, used by every new EpsonUSB in printHeader, openDrawer and
     * printCCVoucher; by default port 1 at 9600. Changes made with setPort take effect at the next
     * open.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    /**
     * Only stores the settings and opens nothing; a connection that is already open keeps its old
     * settings until it is closed.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String deviceName) {
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
        this.deviceName = deviceName;
    }

    /**
     * Shared printer connection; null means none is open. printDetail, printPayDetail and
     * printFooter return false while it is null, and endPrint does nothing.
     */
    EpsonUSB usb;
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0; // Invoice type
    // Detail Items
    int detailLines = 24; // Initial Number of lines
    int detailCount = 0;
    // Subtotal
    int subsMargin = 15;
    /**
     * Running sum of the item savings from printDetail plus the footer's global discount;
     * printHeader sets it back to zero for each receipt.
     */
    double totalSavings = 0.0;
    // Return credit balance
    double returnCreditBal = 0.0;
    /**
     * Invoice date moved to the start of its day and 14 days ahead, kept as returnDate; an invoice
     * on day 3 gives day 17 at midnight.
     */
    GregorianCalendar saleDate;
    Date returnDate;
    // INVOICE
    String pCompany; // Header
	String pCltLstNam; // Header
	String pCltNam; // Header
	String pAddress1; // Header
	String pAddress2; // Header
	String pCltCity; // Header
	String pCltState; // Header
	String pTaxnumber; // Header
	String pCltOther; // Header

	int pinvoiceType; // Header        
    Date pinvDate; // Header
    String pinvoiceNum; // Header
	String pinvoicesID; // Header	    
	String pstation; // Header
	String pstoreID; // Header
	String pstoreName; // Header
	String pstoreCode; // Header
	String pemployee; // Header      
    String referenceDoc; // Header
    Time pinvTime; // Header
	String pstoreLegalName; // Header
	String pstoreTaxNum; // Header
	String pstoreAdd1; // Header
	String pstoreAdd2; // Header 
	String pstoreCity; // Header
	String pstoreState; // Header
	String pstorePostCode; // Header 
	String pstoreOther; // Header
	String pstoreFax; // Header
	String pstorePhone1; // Header 
	String pstorePhone2; // Header 
	String pstoreEMail; // Header
	String psaleEmployee; // Header    
    String psaleEmployeeNum; // Header        
	String pemployeeNum; // Header
	String pCltAddress3; // Header        
	String pCltNumber; // Header
	String pCltAccount; // Header
	String pCltPostCode; // Header 
	String pCltCountry; // Header
	String pCltEMail; // Header
	String pCltPhone1; // Header
	String pCltPhone2; // Header 
    double pCltLayaway;  // Header
    double pCltCreditlim;  // Header
    double pCltBalance;  // Header
    double pCltRetnCredit;  // Header
    Date ppermitDate;  // Header
    String ppermit;  // Header
    String pstartNum;  // Header
    String pendNum;  // Header
    String pfiscalSeries;  // Header
    String pfiscalNum;  // Header
    // Footer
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

	// INVOICE detail
	double extPriceNum;


    /**
     * Stores the header values, opens the printer and prints the receipt heading. It returns false
     * if the device cannot be opened and true after printing. The five customer lines, each with a
     * 40-column layout, print only when their field is longer than one character, so a
     * one-character value counts as blank. pCompany, pCltLstNam, pAddress1, pAddress2 and pCltCity
     * must not be null because length() is called on each.
     */
    public boolean printHeader(String pCompany, String pCltLstNam, 
    String pCltNam, String pAddress1, 
    String pAddress2, String pCltCity, String pCltState, 
    String pTaxnumber, String pCltOther, int pinvoiceType, 
    Date pinvDate, String pinvoiceNum, String pinvoicesID, 
    String pstation, String pstoreID, String pstoreName, 
    String pstoreCode, String pemployee, String referenceDoc, Time pinvTime, String pstoreLegalName, 
	String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, 
	String pstoreCity, String pstoreState, String pstorePostCode, 
	String pstoreOther, String pstoreFax, String pstorePhone1, 
	String pstorePhone2, String pstoreEMail, String psaleEmployee, 
	String psaleEmployeeNum, String pemployeeNum, String pCltAddress3, 
	String pCltNumber, String pCltAccount, String pCltPostCode, 
	String pCltCountry, String pCltEMail, String pCltPhone1, 
	String pCltPhone2, double pCltLayaway, double pCltCreditlim,        
	double pCltBalance, double pCltRetnCredit, Date ppermitDate, 
	String ppermit, String pstartNum, String pendNum, String pfiscalSeries, 
	String pfiscalNum, String notes, String extraInfo) {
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
        totalSavings = 0.0;
		invoicesID = pinvoicesID;
		invoiceType = pinvoiceType;
        try {
            // If the device cannot be opened, the exception is printed and false is returned
            // before any printing is attempted.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception e) {
			System.out.println("Exception x = " + e);
			return false;
		}
		returnCreditBal = pCltRetnCredit;
		saleDate = new GregorianCalendar();
		saleDate.setTime(pinvDate);
		// Clearing every time-of-day field leaves only the calendar date, so the 14 days are added
		// from midnight.
		saleDate.clear(Calendar.HOUR);  // Chop off time of day
		saleDate.clear(Calendar.AM_PM);
		saleDate.clear(Calendar.HOUR_OF_DAY);
		saleDate.clear(Calendar.MINUTE);
		saleDate.clear(Calendar.SECOND);
		saleDate.clear(Calendar.MILLISECOND);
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
        String storeLocality = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeLocality, 39);
        usb.pCrLf();
		usb.pCenterString(pstorePhone1, 39);        
        usb.pCrLf();
		usb.pCenterString(pstoreEMail, 39);            
		
        usb.pCrLf();
        usb.pCrLf();
		usb.pCenterString(pinvoiceNum, 39);                    
        usb.pCrLf();
        usb.pCrLf();
        // The 13-column date and the 13-column employee name together take 26 of the 39 columns.
        usb.pShortDate(pinvDate, 13);            
        usb.pString(" " + psaleEmployee, 13);						            
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy", 39);
        usb.pCrLf();
        if (pCompany.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCompany, 40);
        }
        if (pCltLstNam.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            // First name in 15 columns and last name in 25 make one 40-column line. The line is
            // printed whenever the last name is present, even if the first name is blank.
            usb.pString(pCltNam, 15);
            usb.pString(pCltLstNam, 25);
        }
        if (pAddress1.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress1, 40);
        }
        if (pAddress2.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress2, 40);
        }
        if (pCltCity.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltCity, 15);
            usb.pString(pCltState, 25);
		}
		// copyFlag is set by setCopy and cleared again by printFooter, so the reprint banner
		// appears on one receipt only.
		if (copyFlag) {
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****", 39);            			
		}
		
        // Detail Items
        usb.pCrLf();
        // Starts the item count again for the new receipt.
        detailCount = 0;
        return true;
    }
    /**
     * Prints one item: a 39-column line with quantity(4), description(13), size(8), colour(4) and
     * lot(6), each separated by one space. Then it prints an optional savings line and a line with
     * the charged unit amount and the extended amount. The discount argument is the unit amount
     * printed after "@". extPriceNum is printed as passed, not computed here. quantity must parse
     * as an int or an exception is thrown.
     */
    public boolean printDetail(String quantity, String lot, String style, String description, 
	String displaynamePropsonly, String size, String color, String productnote, double price, double discount, 
	double originalPrice, double extPriceNum, String notesString, 
	String lotMaster, String discPerc, String saleType, 
	String saleDate2, String lotSeq, double avCost, String mark, String qohatdate, String qohqty) {
    	if (usb == null) return false;
    	
    	int qty = new Integer(quantity).intValue();
    	double displayDiscount = discount;
    	double displayPrice = price;
    	double extPrice = qty * displayPrice;    	
        double extPriceDisc = 0;
        double totalDisc = 0;            
        double itemDiscountSum = 0;    
        double discPercent = 0.0;            
        if (displayPrice != 0.0) {
            // Savings for the whole line. For price 20, discount 15 and quantity 2 this gives
            // (20-15)*2 = 10, which is added to totalSavings.
            itemDiscountSum = displayPrice-displayDiscount;
            itemDiscountSum = itemDiscountSum * qty;
            discPercent = itemDiscountSum/displayPrice;
            discPercent *= -1.0;                    
        }
        double basePrice = originalPrice;
		this.extPriceNum = extPriceNum;
		double itemPriceDisc =  (displayPrice-displayDiscount);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(quantity, 4);        
		usb.pSpace(1);
		usb.pString(description, 13);        
		usb.pSpace(1);
		usb.pString(size, 8);        
		usb.pSpace(1);
		usb.pString(color, 4);        
		usb.pSpace(1);
		usb.pString(lot, 6);                        
		usb.pCrLf();
        // The savings line is printed only when the unit saving is more than one cent, so items
        // charged at or above list price show no savings line.
        if ((displayPrice-displayDiscount) > 0.01) {
            if (displayDiscount != 0.0) {
				usb.pSpace(leftMargin+1);			
                usb.pCurrency(1.0*displayPrice, 11);
                usb.pString(" ", 2);            
                // The percentage is the unit saving over the price, negated; the extra 0.001 keeps
                // the divisor from being zero. For price 20 and discount 15 this is about -0.25,
                // followed by -5.00.
                usb.pPercent(((displayPrice-displayDiscount)/(displayPrice+0.001))*-1.0,4);
                usb.pString("  ", 2);
                usb.pCurrency(1.0*(displayPrice-displayDiscount)*-1.0, 9);
                usb.pCrLf();
            } else {
                usb.pSpace(leftMargin+1);			                            
                usb.pCurrency(1.0*displayPrice, 11);
                usb.pString(" ", 2);            
				// A discount of zero means nothing is charged, so the line shows a -100 percent
				// saving and the full price as the amount saved.
				usb.pPercent(-1*1.0, 4);
				usb.pString("  ", 2);
                usb.pCurrency(1.0*displayPrice*-1.0, 9);                     
                usb.pCrLf();            
            }                    
        } 
		usb.pSpace(leftMargin+12);
		usb.pString("@ ", 2);	
        usb.pCurrency(1.0*displayDiscount, 11);            
		this.extPriceNum = extPriceNum;
        usb.pString("  ", 2);
        usb.pCurrency(1.0*this.extPriceNum, 11);            
        totalSavings += itemDiscountSum;
        usb.pCrLf();      

        return true;
    }
    /**
     * Prints one tender block chosen by tendertype: 1 cash, 2 credit card, 3 check, 8 store
     * credit, and any other value uses the generic layout. Each 39-column block has three 13-wide
     * labels over three values, each value being one space plus 12 columns. Cash and other tenders
     * print amountGiven and changeGiven from the last printFooter, which are 0.0 before any
     * footer. For cards, company carries the card number and description the card name.
     */
    public boolean printPayDetail(double totalPayments, double change, int tendertype, 
		String totLabel, int op2, int op3, String invoicesID, 
		String description, String company) {
		if (usb == null) return false;
		String ccExpdate="XXXXXXXX";
    	String maskedNumber = "";
        usb.pCrLf();
   		if (tendertype == 1) {   // CASH
   			try {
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
				usb.pCurrency(totalPayments, 12);	            
            } catch (Exception e) {}
		} else if (tendertype == 2) {   // Credit Card
			usb.pCrLf();
			usb.pString("CREDIT CARD", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(description, 12);            
			usb.pSpace(1);
			// Only the last four digits are printed; short numbers print nothing
			if (company.length() > 5) {
				// The 8-character mask plus four digits fills the 12-column field exactly:
				// "1234567890123456" prints as "XXXXXXXX3456".
				maskedNumber = ccExpdate + company.substring(company.length()-4, company.length());
			}
			usb.pString(maskedNumber, 12);	            
			usb.pSpace(1);
            usb.pCurrency(totalPayments, 12);	            
		} else if (tendertype == 3) {   // Check
			usb.pCrLf();
            usb.pString("CHECK", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(description, 12);            
			usb.pSpace(1);
			usb.pString(company, 12);            
			usb.pSpace(1);			
            usb.pCurrency(totalPayments, 12);	            			
		} else if (tendertype == 8) {   // Store credit
			usb.pCrLf();
            usb.pString("STORE CREDIT USED:", 24);			
            usb.pCurrency(totalPayments, 12);	                        
			usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:", 24);			
            usb.pCurrency(returnCreditBal, 12);	                        
            usb.pCrLf();            
		} else {   // Other tender types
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
				usb.pCurrency(totalPayments, 12);	            
            } catch (Exception e) {}
		}
        return true;
    }
    /**
     * Stores the footer values, prints the wrapped notes and then the totals block, and returns
     * false if no connection is open. The discount line appears only when globaldisc is above
     * 0.01. The extra line labelled smk appears only when gCrElement4 is more than a cent from
     * zero, either positive or negative. Tax and total are always printed. The stored message1 and
     * message2 are printed later by endPrint.
     */
    public boolean printFooter(double netexempt, double nettaxed,
    String numberitems, double subtotal, double total, 
    double vat, double globaldisc, int paymentType,
    double amountGiven, double changeGiven, String message1, 
    String message2, String notes, double DeptOnlyTotalTaxExempt,
    String smk, double gCrElement4) {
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
		} catch (Exception e) {}

		// Notes are cut into 39-character pieces, each centred on its own line. A 90-character
		// note prints as pieces of 39, 39 and 12; notes of one character or less are skipped.
		if (this.notes != null && this.notes.length() > 1) {
			int NoLen = this.notes.length();
			int fullWidth = 39;            
			int cnCount = 0;
			while (cnCount < NoLen) {
				usb.pCrLf();      
				if (( cnCount + fullWidth) < NoLen)
					usb.pCenterString(this.notes.substring(cnCount, cnCount+fullWidth), fullWidth);          
				else
					usb.pCenterString(this.notes.substring(cnCount, NoLen), fullWidth);            
				cnCount += fullWidth;
			}
		}

		// Adds the global discount to the running savings.
		totalSavings += globaldisc;
		// Totals
		subsMargin = 19;
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Subtotal: ", 10);        
        usb.pCurrency(subtotal, 10);            
        if (this.globaldisc > 0.01) {
            usb.pCrLf();
            usb.pSpace(leftMargin+subsMargin);
            usb.pString("Discount: ", 10);            
            usb.pCurrency(this.globaldisc, 10);            
        }
        if (gCrElement4 > 0.01 || gCrElement4 < -0.01) {
        	usb.pCrLf();
        	usb.pSpace(leftMargin+subsMargin);
        	usb.pString(smk, 10);            
        	usb.pCurrency(gCrElement4, 10);            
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

        // Clears the reprint flag once the receipt body is complete, so later receipts print
        // without the banner unless setCopy is called again.
        copyFlag = false;
        return true;
    }
    /**
     * Prints the fixed guarantee text and any non-empty messages from printFooter, feeds 12 blank
     * lines, then closes the connection. The null usb that follows makes later detail calls return
     * false and lets openDrawer and printCCVoucher open their own connection.
     */
    public void endPrint() {
        if (usb == null) return;
        System.out.println("*** endPrint()");
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("We guarantee our products.", 39);
        usb.pCrLf();
        usb.pCenterString("If you are not well pleased,", 39);
        usb.pCrLf();
        usb.pCenterString("we'll make it right.", 39);
		if (message1.length() > 0) {
			usb.pCrLf();
			usb.pCenterString(message1, 39);
		}
		if (message2.length() > 0) {
			usb.pCrLf();
			usb.pCenterString(message2, 39);
		}            
        for (int i=0; i < 11; i++)
            usb.pCrLf();
        usb.pCrLf();
        usb.closeIt();
        usb = null;
    }
    /**
     * Returns the constant 20, whatever the value of detailLines.
     */
    public int getNumberOfLines() {
        return 20;
    }
	boolean copyFlag = false;
    public void setCopy() {
        copyFlag = true;
    }
    
    /**
     * If a receipt connection is open, it is reused and left open for the rest of the receipt.
     * Otherwise a connection is opened just for the drawer and closed afterwards. If opening
     * fails, the exception is printed and nothing happens.
     */
    public void openDrawer() {
    	boolean closeItFlag = false;
    	if (usb == null) {
			try {
				usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
	   		} catch (Exception e) {
				System.out.println("Exception x = " + e);
				return;
			}
    		closeItFlag = true;
		}
		usb.openDrawer();
		if (closeItFlag) {
			usb.closeIt();
			usb = null;
		}
    }

	/**
	 * Prints a signature voucher for a card payment, using the same reuse-or-open pattern as
	 * openDrawer; it returns false only if a needed connection cannot be opened. The date shown is
	 * pinvDate from the last printHeader call, not a date passed in. cardNum is printed as passed
	 * in a 12-column field, and cltnam is centred on its own line.
	 */
	public boolean printCCVoucher(double amount, String cardType, String expDate, String cltnam, String cardNum) {
    	boolean closeItFlag = false;
    	if (usb == null) {
			try {
				usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
	   		} catch (Exception e) {
				System.out.println("Exception x = " + e);
				return false;
			}
    		closeItFlag = true;
		}
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
		usb.pString(cardNum, 12);
        usb.pSpace(8);
        usb.pShortDate(pinvDate, 13);            
        usb.pCrLf();
		usb.pCenterString(cltnam, 39);
        usb.pCrLf();
		// The caller passes the card number in cardType; only its last four characters are printed.
		if (cardType != null && cardType.length() > 5) { cardType = cardType.substring(cardType.length()-4,cardType.length());}
		usb.pCenterString(cardType, 39);
        usb.pCrLf();
        // The label, the 10-column expiry date, the amount label and the 12-column amount share
        // one line.
        usb.pString("Expires: ");
        usb.pString(expDate, 10);            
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
            
        // Blank lines that move the voucher past the printer's tear point before the connection is
        // closed.
        for (int i=0; i < 8; i++)
            usb.pCrLf();                    
		
		// The connection is closed only if this method opened it, so a voucher printed in the
		// middle of a receipt leaves the receipt connection open.
		if (closeItFlag) {
			usb.closeIt();
			usb = null;
		}
		return true;
	}        

}
