/*
 * Prints a customer receipt through an EpsonLpt connection in a fixed order. setPort stores the
 * connection settings, and printHeader opens a new connection, prints the store block and works
 * out an exchange deadline 14 days after the invoice date. printDetail prints each item and adds
 * its discount to totalSavings. printPayDetail prints the payment block, and printFooter prints
 * totals, savings and the return policy with that deadline. endPrint feeds the paper and closes
 * the connection, so any print call other than openDrawer needs a printHeader after the last
 * endPrint, because Lpt is null until then.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

/**
 * FashionExchangeInvoice<br>
 * Receipt printer driver for the Fashion Exchange store.
 */
public class FashionExchangeInvoice extends AbstractPrintInvoice {

	
	/**
	 * CommFlag, portNum and speed go to the EpsonLpt constructor whenever a connection is opened,
	 * so a setPort change takes effect at the next printHeader or openDrawer.
	 */
	boolean CommFlag = false;

	int portNum = 1;

	int speed = 9600;

	/**
	 * Only stores the settings and opens nothing; the open connection, if any, keeps its old
	 * settings.
	 */
	public void setPort(boolean flag, int port, int sp, String usbid) {
		CommFlag = flag;
		portNum = port;
		speed = sp;
	}

	
	
	int leftMargin = 0;

	int NumMargin = 15; 

	/**
	 * The current printer connection, null before the first printHeader and after endPrint; the
	 * print methods dereference it without a check.
	 */
	EpsonLpt Lpt;

	String invoicesID;

	
	int invoiceType = 0;
	
	int detailLines = 24;

	int detailCount = 0;

	int subsMargin = 15;

	/**
	 * Reset in printHeader, raised by each item's discount in printDetail and by the global
	 * discount in printFooter.
	 */
	double totalSavings = 0.0;

	GregorianCalendar saleDate;

	Date returnDate;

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

	public boolean printHeader(String address, String phone,
	         String phone_fmt, String address2, String address3, String fax,
	         String fax_fmt, String account, String company,
	         int invoiceType, Date invoiceDate,
	         String invoicetitle, String invoiceId, String W_id,
	         String W_info, String storeHeader,
	         String H_terminal, String H_addr1, String H_addr2, Time invoiceTime,
	         String H_addr3, String H_title, String H_name, String H_addr,
	         String H_city, String H_state, String H_zip, String H_phone,
	         String H_fax, String H_info, String Total_Label, String Sub_Label,
	         String H_cashier, String Tax_Label, String startDate_Label,
	         String asOfDate_Label, String w_list, String w_bal, String m_title,
	         String m_value, String Nt_string, String f_json, String extra_info,
	         double Newbal, double appRebate, double appTax,
	         double appTotal, Date inDate, String inPayNum, String inRegNum,
	         String inTermNum, String inTrxId, String inRet) {

		// Cleared here so savings from the previous receipt are not carried into this one.
		totalSavings = 0.0;

		invoicesID = invoiceId;
		
		this.invoiceType = invoiceType;
		
		// Closes any connection left open by a receipt that never reached endPrint before a new
		// one is opened.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		
		// items may be exchanged up to 14 days after the sale date
		saleDate = new GregorianCalendar();
		saleDate.setTime(invoiceDate);
		// Clearing the time fields leaves only the calendar date, and add(DATE, 14) rolls over
		// month ends, e.g. day 20 of a 30-day month gives day 4 of the next month.
		saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
		saleDate.clear(GregorianCalendar.HOUR);
		saleDate.clear(GregorianCalendar.MINUTE);
		saleDate.clear(GregorianCalendar.SECOND);
		saleDate.clear(GregorianCalendar.MILLISECOND);
		saleDate.add(GregorianCalendar.DATE, 14);
		returnDate = new Date(saleDate.getTime().getTime());

		leftMargin = 0;

		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Header text is centred in a 39-column line, the receipt width used throughout.
		Lpt.pCenterString(storeHeader, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(H_name, 39);
		String H_statezip = new String(H_city + " " + H_state + " " + H_zip);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(H_statezip, 39);
		Lpt.pCrLf();
		Lpt.pCenterString(H_info, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString(invoicetitle, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pShortDate(invoiceDate, 13);
		Lpt.pString(" " + H_terminal, 13);
		Lpt.pString(" " + H_cashier, 13);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Customer Receipt Copy", 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// A length above 1 is required, so empty and one-character values are skipped; a null
		// value throws NullPointerException.
		if (address.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(address, 40);
		}
		if (phone.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(phone_fmt, 15);
			Lpt.pString(phone, 25);
		}

		if (address2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(address2, 40);
		}

		if (address3.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(address3, 40);
		}

		if (fax.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(fax, 15);
			Lpt.pString(fax_fmt, 25);

		}

		// copyFlag is set by setCopy and cleared at the end of printFooter, so the reprint banner
		// marks only one receipt.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}
		
		Lpt.pCrLf();
		detailCount = 0;

		return true;
	}

	public boolean printDetail(String qty, String line1, String line2,
			String line3, String line4, String price, String ext, String Dkey,
			double inPrice, double inNet, double Qty, double extPriceNum,
			String item, String line5, String line6, String line7,
			String line8, String line9, double line10, String line11,
			String line12, String line13) {

		// The line total uses the qty string parsed as a whole number, not the Qty double; a value
		// such as "1.5" throws NumberFormatException.
		int Qty2 = (new Integer(qty)).intValue();

		double totalPriceNum = 0.00;
		double singlePriceNum = 0.00;
		double singlePriceNet = 0.00;
		double DiscountAmount = 0.0;
		double DiscountPercent = 0.0;

		
		singlePriceNum = inPrice;
		singlePriceNet = inNet;
		// Example: inPrice 20, inNet 15, qty "2" gives totalPriceNum 40, DiscountAmount 10 and
		// DiscountPercent -0.25.
		totalPriceNum = singlePriceNum * Qty2;

		// With a zero list price the division is skipped, and both discount values stay 0.
		if (singlePriceNum != 0) {
			DiscountAmount = (singlePriceNum - singlePriceNet) * Qty2;
			DiscountPercent = ((singlePriceNum - singlePriceNet) / singlePriceNum) * -1;
		}
		
		double qtyValue = Qty;

		// Keeps only the most recent item's extended price.
		this.extPriceNum = extPriceNum;

		double sdiff = singlePriceNum - singlePriceNet;

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString(item, 13);
		Lpt.pSpace(1);
		Lpt.pString(line3, 10);
		Lpt.pSpace(1);
		Lpt.pString("QTY", 4);

		Lpt.pCrLf();
		Lpt.pString(line1, 10);
		Lpt.pSpace(1);
		Lpt.pString(price, 8);
		Lpt.pSpace(1);
		Lpt.pString(ext, 4);
		Lpt.pSpace(1);
		Lpt.pString(qty, 4);

		Lpt.pSpace(1);
		Lpt.pCurrency(totalPriceNum, 9);

		// print a discount line only when the net price differs from the list price
		if (!(sdiff<0.01 && sdiff>-0.01)){
			Lpt.pCrLf();
			Lpt.pSpace(2);
			Lpt.pString("-Discount (", 11);
			Lpt.pPercent(DiscountPercent, 4);
			Lpt.pString(") ", 2);
			Lpt.pSpace(11);
			// The discount amount is negated so it prints as a reduction.
			Lpt.pCurrency(-1 * DiscountAmount, 9);
		}

		// Added even when the discount line was not printed, so differences under 0.01 per unit
		// still count toward the savings total.
		totalSavings = totalSavings + DiscountAmount;

		Lpt.pCrLf();
		Lpt.pCrLf();

		return true;
	}

	public boolean printPayDetail(double payAmount, double remainingBalance,
			int payType, String phone, int presult, int rc,
			String messageText, String cc3, String cc4) {

		System.out.println("*** printPayDetail()");

		// payType 1 is cash, 2 credit card and 3 check; any other value prints only this blank
		// line.
		Lpt.pCrLf();

		// cash
		if (payType == 1) {
			Lpt.pCrLf();
			Lpt.pString("CASH", 13);
			Lpt.pString("CHANGE", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();

			Lpt.pSpace(1);
			// The cash and change amounts come from the fields stored by printFooter, not from
			// this method's parameters.
			Lpt.pCurrency(amountGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(payAmount, 12);
		}
		
		
		// credit card; only the last four digits of the number are printed
		if (payType == 2) {
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();

			Lpt.pSpace(1);
			Lpt.pString(cc3, 12);
			Lpt.pSpace(1);
			// Values of five characters or fewer are printed whole; e.g. "123456" prints as
			// "3456".
			if (cc4.length() > 5) {
				cc4 = cc4.substring(cc4.length() - 4,
						cc4.length());
			}
			Lpt.pString(cc4, 12);

			Lpt.pSpace(1);
			Lpt.pCurrency(payAmount, 12);
		}

		// check
		if (payType == 3) {
			Lpt.pCrLf();
			Lpt.pString("CHECK", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();

			Lpt.pSpace(1);
			Lpt.pString(cc3, 12);
			Lpt.pSpace(1);
			// For checks the number in cc4 is printed in full.
			Lpt.pString(cc4, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(payAmount, 12);
		}

		return true;
	}

	public boolean printFooter(double netexempt, double nettaxed,
			String numberitems, double subtotal, double total, double vat,
			double globaldisc, int paymentType, double amountGiven,
			double changeGiven, String message1, String message2,
			String notes, double fineAmount, String lMargin,
			double taxGoodses) {
		// The values are saved in fields, and printPayDetail later reads amountGiven and
		// changeGiven from them.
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
		// The global discount is added to the item discounts, so "You saved" covers both.
		totalSavings = totalSavings + globaldisc;

		// 19 columns of indent plus a 10-column label and a 10-column amount give 39, which aligns
		// the totals to the right edge.
		subsMargin = 19;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Subtotal: ", 10);
		Lpt.pCurrency(subtotal, 10);
		// The discount line appears only when the global discount is above 0.01.
		if (this.globaldisc > 0.01) {
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Discount: ", 10);
			Lpt.pCurrency(this.globaldisc, 10);
		}
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Tax     : ", 10);
		Lpt.pCurrency(vat, 10);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Total   : ", 10);
		Lpt.pCurrency(total, 10);

		// Savings of 0.15 or less are not printed.
		if (totalSavings > 0.15) {
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pString("You saved: ", 11);
			Lpt.pCurrency(totalSavings, 10);
		}

		Lpt.pCrLf();

		// Empty messages are skipped; a null message throws NullPointerException.
		if (this.message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(this.message1, 39);
		}
		if (this.message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(this.message2, 39);
		}

		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Fashion Exchange", 39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCenterString("** Return Policy **", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Unworn items may be exchanged", 39);
		Lpt.pCrLf();
		Lpt.pString("      no later than ", 20);
		// returnDate is the deadline worked out in printHeader for this receipt.
		Lpt.pShortDate(returnDate, 13);
		Lpt.pCrLf();
		Lpt.pCenterString("with tags attached and receipt.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("In-store credit only.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("No cash refunds", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("or charges to credit cards.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Swimwear, Jewelry and Sale", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("items are not returnable.", 39);
	
		Lpt.pCrLf();
		// Cleared so the next receipt prints without the reprint banner unless setCopy is called
		// again.
		copyFlag = false;
		return true;

	}

	/**
	 * Prints a closing block, then feeds 12 line feeds in all before closing the connection, and
	 * nulls Lpt so the next receipt must begin with printHeader.
	 */
	public void endPrint() {
		System.out.println("*** endPrint()");
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Fashion Exchange", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges", 39);

		// feed the paper past the cutter
		int feedLines = 11;

		for (int jj = 0; jj < feedLines; jj++) {
			Lpt.pCrLf();
		}

		Lpt.pCrLf();

		Lpt.closeIt();
		
		Lpt = null;

	}

	/**
	 * Always returns 20, independent of detailLines and detailCount.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	/**
	 * Set by setCopy and read by printHeader to add the reprint banner.
	 */
	boolean copyFlag = false;
	
	public void setCopy(){
		copyFlag = true;
	}
	
	/**
	 * During a print job the open connection is used and left open; otherwise a connection is
	 * opened only for the drawer pulse and closed again.
	 */
	public void openDrawer() {
		
		// open a temporary connection when no print job is in progress
		boolean clflag = false;
		if(Lpt==null){
			Lpt = new EpsonLpt(CommFlag,portNum,speed);
			clflag = true;
		}
		Lpt.openDrawer();
		if(clflag) {
			Lpt.closeIt();
			Lpt = null;
		}
	}
	
	
	
}
