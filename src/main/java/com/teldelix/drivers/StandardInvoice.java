/*
 * Prints a customer receipt through an EpsonLpt connection, one invoice at a time. printHeader
 * closes any earlier connection, opens a new one from the port settings stored by setPort, resets
 * the savings total and prints the store block. printDetail then prints each item, printPayDetail
 * each payment, printFooter the totals, and endPrint the return policy before it closes the
 * connection. The print methods after printHeader write through the Lpt field with no null check,
 * so they work only between printHeader and endPrint. Fields carry state between calls:
 * totalSavings grows across the detail lines and the footer, returnCreditBal from the header feeds
 * the store-credit payment line, and the footer's messages are read by endPrint.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * For printing out invoices in the Standard Format
 * <BR><BR>
 *  
 * 
 */
public class StandardInvoice extends AbstractPrintInvoice {

	/** Constructor */
	public StandardInvoice() {

	}

	/**
	 * Port settings kept by setPort and read only when a connection is opened, so a change takes
	 * effect at the next printHeader, or at openDrawer when no connection is open.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	
	/** Sets the Port information */
	public void setPort(boolean comm, int port, int baudRate, String timeout) {
		CommFlag = comm;
		portNum = port;
		speed = baudRate;
	}	

	/**
	 * Null until printHeader runs, and set back to null by endPrint; openDrawer may open it
	 * briefly.
	 */
	EpsonLpt 	Lpt;				// Reference to the LPT/COM functions
	
	int		leftMargin = 0;		// Number of spaces to pad the items section with on the left
	int		NumMargin = 15;
	String	invoicesID;
	int		invoiceType = 0;
	int		detailLines = 24;
	int		detailCount = 0;
	int		subsMargin = 15;
	/**
	 * Sum of the per-line savings from printDetail plus the transaction discount added by
	 * printFooter; printHeader resets it to zero.
	 */
	double	totalSavings = 0.0;
	/**
	 * Gift card balance passed to printHeader, printed as the remaining balance on a store-credit
	 * payment line.
	 */
	double	returnCreditBal = 0.0;
	
	GregorianCalendar 	saleDate;
	Date 				returnDate;
	String				storeName;
	double				extPriceNum;
	
	
	/** Called at the start of printing an Invoice to do any initial setup */
	public boolean printHeader(
				String companyName, 
				String customerName, 
				String address1, 
				String address2,
				String city, 
				String state, 
				String zipCode, 
				String phone, 
				String extra1, 
				int invoiceType,
				Date invoiceDate, 
				String transactionTypeLabel, 
				String invoiceNumber, 
				String labelInvoiceNumber,
				String regNumber, 
				String storeName, 
				String extra2, 
				String labelAddress, 
				String extra3, 
				Time extra4,
				String labelPaid, 
				String amountPaid, 
				String storeAddress, 
				String storeAddressLabel, 
				String storeCity, 
				String storeState, 
				String storeZip, 
				String storeNumberLabel, 
				String storePhoneLabel,
				String storePhone, 
				String storeLocationLabel, 
				String storeLocationName,
				String counter, 
				String customerNumber, 
				String customerNumberLabel,
				String adjOrReturn, 
				String labelByAdjReturn, 
				String ourRef, 
				String attention, 
				String comment, 
				String tags, 
				String extra5, 
				String quantityType1, double cashPartial, double cardPartial,
				double moneyCardPartial, double giftCardBal, Date giftCardExp, String giftCardTitle,
				String mainTabLabel, String changeInvoiceText, String changeInvoiceNumber,
				String giftCardNumber) {
		this.storeName = storeName;
		totalSavings = 0.0;
		
		invoicesID = invoiceNumber;
		this.invoiceType = invoiceType;
		
		// Closes a connection left open by an earlier invoice that never reached endPrint, then
		// opens a fresh one with the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt  = new EpsonLpt(CommFlag, portNum, speed);
		returnCreditBal = giftCardBal;
		
		// Return date is the invoice date moved to midnight and then 14 days ahead: a sale at
		// 15:42 gives 00:00 on the day two weeks later, matching the 14-day policy printed by
		// endPrint.
		saleDate = new GregorianCalendar();
		saleDate.setTime(invoiceDate);
		
		// HOUR_OF_DAY, HOUR and AM_PM are all cleared because Calendar can resolve the hour either
		// from HOUR_OF_DAY or from HOUR with AM_PM; clearing only one could keep the old hour.
		saleDate.clear(Calendar.HOUR_OF_DAY);
		saleDate.clear(Calendar.HOUR);
		saleDate.clear(Calendar.AM_PM);
		saleDate.clear(Calendar.MINUTE);
		saleDate.clear(Calendar.SECOND);
		saleDate.clear(Calendar.MILLISECOND);
		saleDate.add(Calendar.DATE, 14);
		
		returnDate = new java.sql.Date(saleDate.getTime().getTime()); 
		
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// 39 is the width passed to every centred line, so the header and endPrint text share one
		// layout width.
		Lpt.pCenterString(storeName, 39);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeAddress, 39);

		// City, state and zip are joined with single spaces; a null part prints as the text "null"
		// because string concatenation is used.
		String storeLine2 = new String(storeCity + " " + storeState + " " + storeZip);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeLine2, 39);
		Lpt.pCrLf();
		Lpt.pCenterString(storePhone, 39);
		Lpt.pCrLf();
		
		Lpt.pCenterString(storeLocationName, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		Lpt.pCenterString(transactionTypeLabel, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pShortDate(invoiceDate, 13);
		Lpt.pString(" " + counter, 13);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		Lpt.pCenterString("Customer Receipt Copy", 39);
		// setCopy sets copyFlag and printFooter clears it, so the reprint banner appears on one
		// receipt for each setCopy call.
		if (copyFlag) {
			Lpt.pCrLf();		
			Lpt.pCenterString("**** -> REPRINT <- ****", 39);
		}
		Lpt.pCrLf();
		
		// Let's get ready to print the details
		detailCount = 0;
						
		return true;
	}	

	/** Prints one detail line */
	public boolean printDetail(
			String quantity,
			String tag,
			String unitPrice2,
			String description,
			String unitPrice, 
			String serialNumber, 
			String department, 
			String jobDescription, 
			double purchasePrice,
			double netPrice, 
			double saleDiscount,
			double extPriceNum,
			String usedInTotals, 
			String retailPrice, 
			String globalDiscount,
			String discountOnReceipt, 
			String taxable, 
			String discountAmount,
			double discountPercent, 
			String tax, 
			String taxOrJob, 
			String taxCode){
		
		// quantity must be a whole-number string; new Integer throws NumberFormatException on text
		// such as "1.5" or an empty string before anything is printed for this line.
		int intQuantity = new Integer(quantity).intValue();
		
		double lineCredit2;
		double lineCredit3;
		double lineDisc;
		double truePrice = netPrice;
		double priceExt = intQuantity * purchasePrice;
		
		lineCredit2 = 0.0;
		lineCredit3 = 0.0;
				
		// A zero purchase price leaves both credits at zero and skips the division by
		// purchasePrice below.
		if (purchasePrice != 0) {
			// Savings for the line, e.g. purchase 20.00, net 15.00 and quantity 2 give 10.00,
			// later added to totalSavings.
			lineCredit2 = (purchasePrice - truePrice) * intQuantity;
			lineCredit3 = lineCredit2 / purchasePrice * -1.0;
		}
			
		lineDisc = saleDiscount;
		this.extPriceNum = extPriceNum;
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(quantity, 4);
		Lpt.pSpace(1);

		Lpt.pString(description, 13);
		Lpt.pSpace(1);

		Lpt.pString(serialNumber, 8);
		Lpt.pSpace(1);
		Lpt.pString(department, 4);
		Lpt.pSpace(1);
		Lpt.pString(tag, 6);
		Lpt.pCrLf();

		// The original price, percentage and difference are printed only when the net price is
		// more than a cent below the purchase price.
		if (truePrice < (purchasePrice - .01)) {
			Lpt.pSpace(leftMargin + 1);
			Lpt.pCurrency(purchasePrice * 1, 11);
			Lpt.pString(" ", 2);
			// The difference as a negative ratio of the purchase price; the .001 added to the
			// divisor shifts it slightly, e.g. purchase 20.00 and net 15.00 give -5.00 / 20.001,
			// about -0.25.
			Lpt.pPercent(-1 * (purchasePrice - truePrice) / (purchasePrice + .001), 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency(-1 * (purchasePrice - truePrice) * 1, 9);
			Lpt.pCrLf();
		}

		// The unit net price follows an "@"; the extended price printed after it is the caller's
		// extPriceNum, not recomputed from quantity and price.
		Lpt.pSpace(leftMargin + 12);
		Lpt.pString("@ ", 2);
		Lpt.pCurrency(truePrice * 1, 11);
		this.extPriceNum = extPriceNum;
		Lpt.pString("  ", 2);
		Lpt.pCurrency(this.extPriceNum * 1, 11);
		
		// Added even when no discount line was printed, so a net price above the purchase price
		// lowers totalSavings.
		totalSavings += lineCredit2;

		Lpt.pCrLf();
		return true;
	}
	
	/** Prints one pay line */
	public boolean printPayDetail(
			double paymentAmount, 
			double cashChangeAmount,
			int paymentType,
			String paymentSource, 
			int paymentDate, 
			int paymentNumber, 
			String usedInTotals, 
			String creditCardReference, 
			String creditCardNumber) {

		// paymentType picks the block: 1 cash, 2 credit card, 3 check, 8 store credit, and any
		// other value the generic block.
		Lpt.pCrLf();
		
		if (paymentType == 1) {	// Cash
			Lpt.pCrLf();
			Lpt.pString("CASH", 13);
			Lpt.pString("CHANGE", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			// Tendered cash and change come from the amountGiven and changeGiven fields stored by
			// printFooter, not from this call's arguments, so they hold the last printFooter
			// values (0.0 before the first).
			Lpt.pCurrency(amountGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paymentAmount, 12);
			
		} else if (paymentType == 2) {		// Credit Card
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(creditCardReference, 12);
			Lpt.pSpace(1);
			//Last 4 digits of CC
			if(creditCardNumber.length() > 5) {
				creditCardNumber = creditCardNumber.substring(creditCardNumber.length()-4, creditCardNumber.length());
			}
			Lpt.pString(creditCardNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paymentAmount, 12);
			
		} else if (paymentType == 3) {	 // Check
			Lpt.pCrLf();
			Lpt.pString("CHECK", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(creditCardReference, 12);
			Lpt.pSpace(1);
			Lpt.pString(creditCardNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paymentAmount, 12);
		} else if(paymentType == 8) {
			Lpt.pCrLf();
			Lpt.pString("STORE CREDIT USED:", 24);
			Lpt.pCurrency(paymentAmount, 12);
			Lpt.pCrLf();
			Lpt.pString("STORE CREDIT BALANCE:", 24);
			Lpt.pCurrency(returnCreditBal, 12);
			Lpt.pCrLf();
		} else {
			Lpt.pCrLf();
			Lpt.pString("OTHER", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			// The payment's own name and number; the cash tendered and change belong to the cash line.
			Lpt.pString(paymentSource, 12);
			Lpt.pSpace(1);
			Lpt.pString(creditCardNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paymentAmount, 12);
		}

		return true;
	}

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
	
	/** Prints the totals at the end */
	public boolean printFooter
				(double netExemptAmount, double netTaxedAmount, String numberOfItems, double subTotalForTax,
				 double grandTotal, double taxAmount, double transactionDiscountAmount, int paymentType,
				 double amountGiven, double changeGiven, String message, String extraPaymentMessage,
				 String message2, double totalRtvRemaining, String overridePrinterLabel,
				 double diffBetweenCostAndRetail) {
		// Prints Totals on receipt
		this.netexempt = netExemptAmount;
		// Totals are kept in fields for later calls: endPrint reads message1 and message2, and the
		// cash block of printPayDetail reads amountGiven and changeGiven.
		this.nettaxed = netTaxedAmount;
		this.numberitems = numberOfItems;
		this.subtotal = subTotalForTax;
		this.total = grandTotal;
		this.vat = taxAmount;
		this.globaldisc = transactionDiscountAmount;
		this.paymentType = paymentType;
		this.amountGiven = amountGiven;
		this.changeGiven = changeGiven;
		this.message1 = message;
		this.message2 = extraPaymentMessage;
		this.notes = message2;
		
		// After this, totalSavings holds each line's savings plus the transaction discount.
		totalSavings += transactionDiscountAmount;
    		
		// Reset to 19 on every footer, so each total label is indented by leftMargin + 19.
		subsMargin = 19;
    		
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Subtotal: ", 10);
		Lpt.pCurrency(subTotalForTax, 10);
		// The discount prints only above one cent; the cost/retail difference prints under the
		// caller's label when it is more than a cent from zero in either direction.
		if(globaldisc > .01) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Discount: ", 10);
			Lpt.pCurrency(globaldisc, 10);
		}
		if (diffBetweenCostAndRetail > 0.01 || diffBetweenCostAndRetail < -0.01) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString(overridePrinterLabel, 10);
			Lpt.pCurrency(diffBetweenCostAndRetail, 10);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Tax     : ", 10);
		Lpt.pCurrency(taxAmount, 10);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Total   : ", 10);
		Lpt.pCurrency(grandTotal, 10);
		Lpt.pCrLf();
		
		Lpt.pCrLf();
    	
		// Clears the reprint flag so the next invoice prints without the banner unless setCopy is
		// called again.
		copyFlag = false;
		
		return true;
		
	}
	
	/** Method that is called at the end of all the pages
	  *
	  * Here we will print out the return policy, and the thank you!
	  */
  	public void endPrint() {
		int i;
		
		System.out.println("*** endPrint()");
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Returns are for merchandise exchange", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("only and must be presented with the", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("original receipt within 14 days.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("No cash refunds.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping with us.", 39);
		// Each message gets its own centred line only when non-empty; both are set by printFooter,
		// so calling endPrint without it leaves them null and length() throws.
		if(message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message1, 39);
		}		
		if(message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message2, 39);
		}
	   
		// Eleven feeds from the loop plus one more make twelve in all before the connection is
		// closed.
		int LFCount = 11;
	
		for (i = 0; i < LFCount; i++) {
			Lpt.pCrLf();
		}
	
		Lpt.pCrLf();

		// Nulling Lpt is how openDrawer tells that no invoice is in progress.
		Lpt.closeIt();
		Lpt = null;
	}
	
	public int getNumberOfLines() {
		return 20;		
	}

	boolean copyFlag = false;
	
	/** Sets flag indicating a Reprint */
	public void setCopy() {copyFlag = true;}

	/** Opens the cash drawer */
	public void openDrawer()  {
		
		boolean   lptFlagOut = false;
	
		// With no invoice in progress a temporary connection is opened and closed again; during an
		// invoice the open connection is reused and left open.
		if (Lpt == null) {
			Lpt  = new EpsonLpt(CommFlag, portNum, speed);
			lptFlagOut = true;
		}	
	
		Lpt.openDrawer();
		if (lptFlagOut == true) {
			Lpt.closeIt();
			Lpt = null;
		}
	
	}
	

}
