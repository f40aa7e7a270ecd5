/*
 * Prints a return receipt on an Epson printer through an EpsonLpt port handle, and the caller is
 * expected to use a fixed order: printHeader once, printDetail once per item, printPayDetail,
 * printFooter, then endPrint. printHeader opens the port and works out the return-by date, which
 * printFooter prints in the policy text. The fields shared across these calls are the port handle,
 * copyFlag, totalSavings and the footer amounts. openDrawer can run between receipts by opening
 * the port only for itself.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

/************************************************/
/**                 OscarReturn                   */
/**     Return receipt driver for an Epson       */
/**     receipt printer.                         */
/************************************************/

public class OscarReturn extends AbstractPrintInvoice {
	/**
	 * These three settings are handed to the EpsonLpt constructor each time a port is opened, so
	 * setPort must run before printHeader or openDrawer for any non-default port or speed to take
	 * effect.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	public void setPort(boolean afCommFlag, int afportnum, int afspeed,
			String afdummy)
	// Need to know port & speed because of epson drivers
	{
		this.CommFlag = afCommFlag;
		this.portNum = afportnum;
		this.speed = afspeed;
	}

	/**
	 * Null whenever no receipt is in progress; printHeader creates it, endPrint closes it and sets
	 * it back to null, and openDrawer relies on that null check.
	 */
	EpsonLpt Lpt;

	int leftMargin = 0;

	int NumMargin = 15;

	String invoicesID;

	int invoiceType = 0;

	int detailLines = 24;

	int detailCount = 0;

	int subsMargin = 15;

	double totalSavings = 0;

	GregorianCalendar saleDate;

	Date returnDate;

	String storeName;

	//////////// Detail
	double extPriceNum; 

	////////////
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

	public boolean printHeader(String afcreator, String afcustomerID,
			String afsalespersonID, String afnumberlines, String afreturnable,
			String afcounterID, String afsalesTaxID, String afsalesTaxRate,
			String afdiscountID, int afreceiptType, Date afreceiptDate,
			String afstorePhone, String afinvoicesID, String afcustomerName,
			String afcustomerPhone, String afstoreName, String afstatus,
			String afcreateUser, String afCID, Time afcreateTime,
			String afstoreID, String afcompanyName, String afstoreAddress,
			String afvendorID, String afcity, String afstate,
			String afpostalCode, String afcountry, String afshipuserid,
			String afshipContact, String afshipname, String afshipCID,
			String afregisterID, String afshipAddress, String afshipTelephone,
			String afWif, String afNif, String afVAT, String afOrderNumber,
			String afArea, String afarea2, String afdistrict,
			String afshipCountry, double afshipFreightTotal,
			double afshipTaxTotal, double afshipGrandTotal,
			double afshipBalances, Date afshipDate, String afpicURL,
			String afstorePlan, String afstoreLeftQty, String afstoreRightQty,
			String afplace) {
		// ***** This method is called once before a receipt is printed to print
		// the header information *****
		this.storeName = afstoreName;

		// printDetail adds each line's savings to this running total and printFooter adds the
		// discount total, so it must start from zero on every receipt.
		totalSavings = 0; //Start at zero per receipt

		invoicesID = afinvoicesID;
		invoiceType = afreceiptType;

		//*****
		// Open the port at the beginning of the receipt
		if (Lpt != null) Lpt.closeIt();
		// Any handle left over from a receipt that never reached endPrint is closed first, so two
		// handles are not open on the same port.
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		//*****

		saleDate = new GregorianCalendar();
		// The time-of-day fields are cleared and 14 days are then added, so a receipt dated the
		// 3rd of a 31-day month gives a return date of the 17th at midnight.
		saleDate.setTime(afreceiptDate);
		// Set all other date fields to 0
		saleDate.clear(Calendar.HOUR_OF_DAY);
		saleDate.clear(Calendar.HOUR);
		saleDate.clear(Calendar.AM_PM);
		saleDate.clear(Calendar.MINUTE);
		saleDate.clear(Calendar.SECOND);
		saleDate.clear(Calendar.MILLISECOND);

		// Add 14 days to date
		saleDate.add(Calendar.DATE, 14);

		// Return date is 14 days from date of receipt
		returnDate = new Date(saleDate.getTime().getTime());

		Lpt.pCrLf();
		Lpt.pCrLf();

		NumMargin = 15;

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		// Every centered line uses a width of 39 columns, which is the receipt width the other
		// layouts are built around.
		Lpt.pCenterString(afstoreName, 39);
		Lpt.pCrLf();

		//************ Address line 1
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(afstoreAddress, 39);
		
		//************ Address line 2 city state zip
		String cityLine = new String(afcity + " " + afstate + " " + afpostalCode);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(cityLine, 39);
		Lpt.pCrLf();

		Lpt.pCenterString(afshipContact, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		//************ Store phone
		Lpt.pCenterString(afstorePhone, 39);
		Lpt.pCrLf();

		Lpt.pCrLf();

		//************ Date and register
		Lpt.pShortDate(afreceiptDate, 13);
		// The date and the register ID each take a 13-column field.
		Lpt.pString(" " + afregisterID, 13);
		Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.pCenterString("Return Receipt", 39);

		// setCopy sets this flag and printFooter clears it, so only the receipt being printed when
		// setCopy is called is marked as a reprint.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****", 39);
		}
		Lpt.pCrLf();
		detailCount = 0;

		return true;
	}

	public boolean printDetail(String afnumber, String afitemCode,
			String aflongSku, String afdescription, String afcategory,
			String afbrand, String afsize, String afspecialPlace,
			double afregularPrice, double afsalePrice, double afdiscountPrice,
			double afextPriceNum, String afvendorItemNumber,
			String aftaxNumber1, String aftaxAmount1, String aftaxNumber2,
			String aftaxAmount2, String aftaxNumber3, double aftaxableTotal,
			String afincomeNumber, String afncfTotal, String afnetexemptTotal) {

		// The item count is parsed from text, so a non-numeric value throws a
		// NumberFormatException before anything is printed for the line.
		int cnt = new Integer(afnumber).intValue();
		double subTotal = 0;
		double amtSavings = 0;
		// Savings are the markdown times the quantity. For example, a regular price of 20.00, a
		// sale price of 15.00 and a count of 2 give 10.00. A zero regular price leaves the savings
		// at zero.
		if (afregularPrice != 0) {
			amtSavings = (afregularPrice - afsalePrice)
					* (double) cnt;
			// This is the difference of what is paid versus what would have
			// been paid if full prices was being paid.
			subTotal = -1 * (amtSavings / afregularPrice);
			// Savings as a negative fraction of the regular price
		}
		double lcdiscountAmount = afdiscountPrice;
		// Discount amount passed in by POS
		this.extPriceNum = afextPriceNum;
		double lcsalePrice = afregularPrice - afsalePrice;
		// This is the difference between regular price and sale price
		// subtotal = POS discount amount + difference
		subTotal = (afdiscountPrice + lcsalePrice);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(afnumber, 4);
		Lpt.pSpace(1);
		Lpt.pString(afitemCode, 6);
		Lpt.pSpace(1);
		Lpt.pString(afdescription, 13);
		Lpt.pSpace(1);
		Lpt.pString(afcategory, 8);
		Lpt.pSpace(1);
		Lpt.pString(afbrand, 4);
		Lpt.pCrLf();

		//Negative if amount given back
		if (afsalePrice < (afregularPrice - .01)) {
			// This markdown line is printed only when the sale price is more than one cent below
			// the regular price. It shows the regular price, the percent off as a negative value
			// and the amount off as a negative value. For example, 20.00 and 15.00 print about
			// -25% and -5.00. The added 0.001 keeps the division defined when the regular price is
			// zero.
			Lpt.pSpace(leftMargin + 1);
			Lpt.pCurrency(afregularPrice * 1.00, 11);
			Lpt.pString(" ", 2);
			Lpt.pPercent(((afregularPrice - afsalePrice) / (afregularPrice + 0.001)) * -1.0, 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency((afregularPrice - afsalePrice) * 1.00 * -1.0, 9);
			Lpt.pCrLf();
		}

		// The price line is indented 12 columns and shows "@", the unit sale price and the
		// extended price, each amount in an 11-column field.
		Lpt.pSpace(leftMargin + 12);
		Lpt.pString("@ ", 2);
		//Negative if amount given back
		Lpt.pCurrency(afsalePrice * 1.00, 11);
		this.extPriceNum = afextPriceNum;
		Lpt.pString("  ", 2);
		//Negative if amount given back
		Lpt.pCurrency(this.extPriceNum * 1.00, 11);

		totalSavings += amtSavings;

		Lpt.pCrLf();

		return true;
	}

	public boolean printPayDetail(double afTotalPaid, double afAmtTendered,
			int afpaymentType, String afauthNumber,
			int afdepartmentStorePayNumber, int afreason, String afnotes,
			String afIssuer, String afCardNumber) {

		System.out.println("*** printPayDetail()");
		Lpt.pCrLf();
		// From the printed labels, payment type 1 is cash, 2 is card and 3 is check. Any other
		// code prints only the single line feed above it.
		if (afpaymentType == 1) {
			Lpt.pCrLf();
			Lpt.pString("CASH", 13);
			Lpt.pString("CHANGE", 13);
			Lpt.pString("TOTAL PAID", 13);

			Lpt.pCrLf();
			Lpt.pSpace(1);
			// The amount tendered and the change are read from the fields that printFooter stores,
			// not from this method's arguments.
			Lpt.pCurrency(amountGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(afTotalPaid, 12);

		}

		if (afpaymentType == 2) {

			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);

			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(afIssuer, 12);
			Lpt.pSpace(1);
			// Card numbers longer than five characters are cut to their last four. For example,
			// "4111222233334444" prints as "4444". Shorter values print whole.
			if (afCardNumber.length() > 5)
				afCardNumber = afCardNumber.substring(afCardNumber.length() - 4,
						afCardNumber.length());
			Lpt.pString(afCardNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(afTotalPaid, 12);

		}
		if (afpaymentType == 3) {

			Lpt.pCrLf();
			Lpt.pString("CHECK", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);

			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(afIssuer, 12);
			Lpt.pSpace(1);
			// Unlike card numbers, a check number is printed in full.
			Lpt.pString(afCardNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(afTotalPaid, 12);

		}

		return true;
	}

	public boolean printFooter(double afnetexemptTotal,
			double afnettaxableTotal, String afnumberitems,
			double afsubtotalAmount, double afinvoiceTotal,
			double afsalesTaxTotal, double afdiscountTotal, int afpaymentType,
			double afamountGiven, double afchangeGiven, String afmessage1,
			String afmessage2, String afnotes, double afinvoicegiftTotal,
			String afsalesCode, double afincomeTotal)
	{
		this.netexempt = afnetexemptTotal;
		this.nettaxed = afnettaxableTotal;
		this.numberitems = afnumberitems;
		this.subtotal = afsubtotalAmount;
		this.total = afinvoiceTotal;
		this.vat = afsalesTaxTotal;
		this.globaldisc = afdiscountTotal;
		this.paymentType = afpaymentType;
		this.amountGiven = afamountGiven;
		this.changeGiven = afchangeGiven;
		this.message1 = afmessage1;
		this.message2 = afmessage2;

		this.notes = afnotes;

		totalSavings += (afdiscountTotal);
		// With a left margin of 0, a 19-column indent plus a 10-column label and a 10-column
		// amount ends at column 39, so the totals line up with the receipt width.
		subsMargin = 19;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Subtotal: ", 10);
		Lpt.pCurrency(afsubtotalAmount, 10);

		// The discount line appears only when the discount is above one cent. Subtotal, tax and
		// total are always printed.
		if (globaldisc > 0.01) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Discount: ", 10);
			Lpt.pCurrency(globaldisc, 10);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Tax     : ", 10);
		Lpt.pCurrency(afsalesTaxTotal, 10);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Total   : ", 10);


		Lpt.pCurrency(afinvoiceTotal, 10);

		Lpt.pCrLf();

		// An empty message skips both the line feed and the centered text, so no blank line is
		// added for it.
		if (this.message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(this.message1, 39);
		}
		if (this.message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(this.message2, 39);
		}
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCenterString("** Return Policy **", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Unworn items may be exchanged", 39);
		Lpt.pCrLf();
		// The 20-column lead-in and the 13-column date together keep this line within the
		// 39-column width.
		Lpt.pString("      no later than ", 20);
		Lpt.pShortDate(this.returnDate, 13);
		Lpt.pCrLf();
		Lpt.pCenterString("with tags attached and receipt.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("In-store credit only.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("No cash refunds", 39);
		Lpt.pCrLf();

		// Clearing the flag here means the next receipt is not marked as a reprint unless setCopy
		// is called again.
		copyFlag = false;
		return true;
	}

	public void endPrint()
	// This method is called to tell the driver the job is officially done.
	{
		System.out.println("*** endPrint()");

		// Prints the closing lines and feeds twelve line ends in total. It then closes the port
		// and nulls the handle, so a later openDrawer opens a temporary port and the next
		// printHeader starts with a new one.
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at",39);
		Lpt.pCrLf();
		Lpt.pCenterString(storeName,39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges",39);

		// Feed blank lines at the end of the receipt
		for (int i = 0; i < 11; i++) {
			Lpt.pCrLf();
		}

		Lpt.pCrLf();

		Lpt.closeIt();
		Lpt = null;

	}

	public int getNumberOfLines()
	//This method is called to get the current number of lines the printer, print to a receipt.
	{
		// Always returns 20, whatever detailLines holds.
		return 20;
	}

	boolean copyFlag = false;

	public void setCopy() {
		this.copyFlag = true;
	}

	public void openDrawer() {
		// Set only when this method opened the port itself, so a port held open by a receipt in
		// progress is left open for that receipt.
		boolean tempPortFlag = false;

		// Open the port temporarily if no receipt is in progress
		if (Lpt == null) {
			Lpt = new EpsonLpt(CommFlag, portNum, speed);
			tempPortFlag = true;
		}

		Lpt.openDrawer();

		if (tempPortFlag == true) {
			Lpt.closeIt();
			Lpt = null;
		}
	}
}
