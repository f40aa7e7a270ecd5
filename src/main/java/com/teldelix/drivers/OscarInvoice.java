/*
 * Prints a customer receipt on a serial or parallel printer through EpsonLpt. setPort only stores
 * the connection settings, and printHeader uses them to open a fresh connection. printHeader must
 * run first: it opens the connection the other print methods write to, resets the per-receipt
 * state and works out the return date that printFooter later prints. printDetail runs once per
 * item, and printPayDetail and printFooter add the payment and totals blocks. endPrint feeds the
 * paper and closes the connection. setCopy, called before printHeader, marks the receipt as a
 * reprint.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

public class OscarInvoice extends AbstractPrintInvoice
{
	/**
	 * These three settings feed every EpsonLpt constructor call; the defaults apply if setPort is
	 * never called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * New settings only take effect when the next connection is built, in printHeader or
	 * openDrawer, not on a connection already open.
	 */
	public void setPort(boolean comm, int port, int spd, String outFile)
	{
		CommFlag = comm;
		portNum = port;
		speed = spd;
	}
	/**
	 * This is null until printHeader runs, and endPrint sets it back to null, so detail, payment
	 * and footer printing need a header printed first.
	 */
	EpsonLpt Lpt;

	int leftMargin=0, NumMargin=15;
	String invoicesID;
	int invoiceType=0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * This running total is reset by printHeader, grows by each item's savings in printDetail and
	 * by the global discount in printFooter.
	 */
	double totalSavings = 0.00;
	GregorianCalendar	saleDate;
	Date returnDate;
	String storeName;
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

	public boolean printHeader(
		String resell,
		String UPC,
		String storeID,
		String society,
		String item,
		String HeaderLine1,
		String HeaderLine2,
		String HeaderCity,
		String HeaderState,
		int invoiceType,
		Date invoiceDate,
		String invoiceTitle,
		String invoicesID,
		String sold_to,
		String sold_to_ln1,
		String storeName,
		String sold_to_ln2,
		String sold_to_city,
		String sold_to_zip,
		Time saleTime,
		String employeeID,
		String employeeName,
		String caddr1,
		String caddr2,
		String ccity,
		String cstate,
		String czip,
		String lastname,
		String firstname,
		String cphone,
		String alphacode,
		String lookup,
		String receiptnum,
		String ytdspend,
		String ytdinstorespend,
		String ytdnonreturnable,
		String ytdreturnable,
		String aveyearlyspend,
		String yearsthere,
		String lastspendamount,
		String lastspend,
		String lastinstorespend,
		String priclvl,
		double geogYtdReturnable,
		double lastReturnable,
		double daysSinceLastReturn,
		double mailingadd1,
		Date ytdDate,
		String mailingadd2,
		String overriddenby,
		String overriddentime,
		String redeemspend,
		String redeemreturnable
	)
	{
		this.storeName = storeName;
		// Resetting here keeps savings from a previous receipt out of this one.
		totalSavings = 0.00;
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;

		// Any connection left open by an earlier receipt is closed before a new one is built.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		// return date is the sale date + 2 weeks
		saleDate = new GregorianCalendar();
		saleDate.setTime(invoiceDate);

		// clear hour,minute,seconds,milliseconds
		saleDate.clear( GregorianCalendar.HOUR_OF_DAY );
		saleDate.clear( GregorianCalendar.HOUR );
		saleDate.clear( GregorianCalendar.MINUTE );
		saleDate.clear( GregorianCalendar.SECOND );
		saleDate.clear( GregorianCalendar.MILLISECOND );

		// add 2 weeks
		saleDate.add( GregorianCalendar.DATE, 14);

		// After the time fields are cleared, the result is midnight 14 days after the sale; for
		// example, day 25 of a 31-day month becomes day 8 of the next month, because add rolls the
		// month.
		returnDate = new Date( saleDate.getTime().getTime() );

		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);// always put spaces w/line-feed
		// The value 39 is the width used for centering on every centered line of this receipt.
		Lpt.pCenterString(storeName, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);// always put spaces w/line-feed
		Lpt.pCenterString(caddr1, 39);
		// A space separates city, state and zip.
		String tempString = new String( ccity + " " + cstate + " " + czip );
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);// always put spaces w/line-feed
		Lpt.pCenterString(tempString , 39);
		Lpt.pCrLf();
		
		Lpt.pCenterString(cphone,39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCenterString(invoiceTitle,39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		// The date and the receipt number each take a 13-character field on one line.
		Lpt.pShortDate(invoiceDate,13);
		Lpt.pString(" "+receiptnum,13);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Customer Receipt Copy", 39);
		// copyFlag is cleared at the end of printFooter, so the reprint banner appears on only one
		// receipt per setCopy call.
		if (copyFlag)
		{
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****", 39);
		}
		Lpt.pCrLf();
		detailCount = 0;
		return true;
	}

	/**
	 * Each item takes two lines (quantity, SKU, description, size and colour, then unit and
	 * extended price), plus a third price-break line between them when the item sold below list.
	 */
	public boolean printDetail(
							   String qty,
							   String sku,
							   String code_number,
							   String desc,
							   String desc2,
							   String item_size,
							   String item_color,
							   String unitQty,
							   double retail_price,
							   double unitCost,
							   double line_discount,
							   double extPriceNum,
							   String discountCode,
							   String rateName,
							   String rateCode,
							   String ratePct,
							   String from_store,
							   String fromOperator,
							   double ratePctLong,
							   String source_code,
							   String from_batch,
							   String discount_level
		)
	{
		// The quantity must be a whole-number string; for example, "2.5" makes the Integer
		// constructor throw NumberFormatException before anything is printed.
		int iqty = new Integer(qty).intValue();
		double discounted_cost = 0.00;
		double cmpCost = unitCost;
		double listPrice = retail_price;
		double extNormal = iqty * listPrice;
		double theoreticalSavings = 0.00;
		double discountRate = 0.00;
		// With a list price of zero, the savings stay 0.
		if (listPrice != 0.0)
		{
			// For example, list 20.00, unit cost 15.00 and quantity 2 give savings of 10.00.
			theoreticalSavings = (listPrice - cmpCost) * iqty;
			double perQtyDiscPct = theoreticalSavings / listPrice * -1.0;
		}
		double singleDiscountAmt = line_discount;
		this.extPriceNum = extPriceNum;
		double singleAmt = listPrice - cmpCost;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin); // always put spaces w/line-feed
		Lpt.pString(qty, 4);
		Lpt.pSpace(1);
		Lpt.pString(sku, 6);
		Lpt.pSpace(1);
		Lpt.pString(desc, 13);
		Lpt.pSpace(1);
		Lpt.pString(item_size, 8);
		Lpt.pSpace(1);
		Lpt.pString(item_color, 4);
		Lpt.pCrLf();

		// list price, discount percent and discount amount
		if ( cmpCost < (listPrice - 0.01) )
		{
			Lpt.pSpace(leftMargin+1);
			Lpt.pCurrency(listPrice*1.0, 11);
			Lpt.pString(" ", 2);
			Lpt.pPercent((listPrice-cmpCost)/(listPrice+0.001)*-1.0, 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency((listPrice-cmpCost)*1.0*-1.0, 9);
			Lpt.pCrLf();
		}

		// The extended price is printed as the caller supplies it and is not recomputed from the
		// quantity and unit cost.
		Lpt.pSpace(leftMargin+12);
		Lpt.pString("@ ", 2);
		Lpt.pCurrency(cmpCost*1.0, 11);
		this.extPriceNum = extPriceNum;
		Lpt.pString("  ", 2);
		Lpt.pCurrency(this.extPriceNum*1.0, 11);
		// Savings are added even when the price-break line was skipped, so a unit cost above list
		// makes this amount negative.
		totalSavings += theoreticalSavings;
		Lpt.pCrLf();
		return true;
	}

	/**
	 * The block printed depends on paymentType: 1 for cash, 2 for card, 3 for check. Any other
	 * value prints only a line feed.
	 */
	public boolean printPayDetail(
		double total,
		double vat,
		int paymentType,
		String paymentReference,
		int paymentCardMonth,
		int paymentCardYear,
		String name,
		String payName,
		String payNumber
		)
	{
		System.out.println("*** printPayDetail()");
		Lpt.pCrLf();
		if (paymentType == 1) //CASH
		{
			Lpt.pCrLf();
			Lpt.pString("CASH", 13);
			Lpt.pString("CHANGE", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			// The amount given and the change come from the fields that printFooter stores, not
			// from parameters, so the values shown are those from the latest printFooter call (0
			// before any).
			Lpt.pCurrency(amountGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(total, 12);
		}
		if (paymentType == 2) //CREDIT CARD
		{
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(payName, 12);
			Lpt.pSpace(1);
			// only the last 4 digits of the card number are printed
			if (payNumber.length() > 5)
				payNumber = payNumber.substring(payNumber.length()-4, payNumber.length());
			Lpt.pString(payNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(total, 12);
		}
		if (paymentType == 3) //CHECK
		{
			Lpt.pCrLf();
			Lpt.pString("CHECK", 13);
			Lpt.pString("NUMBER", 13);
			Lpt.pString("TOTAL PAID", 13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(payName, 12);
			Lpt.pSpace(1);
			// For checks, the name and the number are printed unshortened.
			Lpt.pString(payNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(total, 12);
		}
		return true;
	}

	/**
	 * The arguments are kept in fields, and printPayDetail later reads amountGiven and changeGiven
	 * from them.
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
		double discountTotal,
		String exempt,
		double processingFee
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
		totalSavings += globaldisc;
		// A margin of 19, a 10-character label and a 10-character amount fill the 39-column line,
		// so the amounts line up at the right edge.
		subsMargin = 19;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Subtotal: ", 10);
		
		Lpt.pCurrency(subtotal, 10);
		// The discount line appears only when the global discount is above one cent.
		if(this.globaldisc > 0.01)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("Discount: ", 10);
			Lpt.pCurrency(this.globaldisc, 10);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Tax     : ", 10);
		
		Lpt.pCurrency(vat, 10);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Total   : ", 10);
		
		Lpt.pCurrency(total, 10);

		Lpt.pCrLf();
		// Both messages must be non-null; an empty message skips its line.
		if (this.message1.length() > 0)
		{
			Lpt.pCrLf();
			Lpt.pCenterString(this.message1, 39);
		}
		if (this.message2.length() > 0)
		{
			Lpt.pCrLf();
			Lpt.pCenterString(this.message2, 39);
		}
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("** Return Policy **", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Unworn items may be exchanged", 39);
		Lpt.pCrLf();
		Lpt.pString("      no later than ", 20);
		// returnDate was set by printHeader, 14 days after the invoice date.
		Lpt.pShortDate(returnDate,13);
		Lpt.pCrLf();
		Lpt.pCenterString("with tags attached and receipt.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("In-store credit only.", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("No cash refunds", 39);
		Lpt.pCrLf();
		// Clearing the flag here means the next receipt prints as an original unless setCopy is
		// called again.
		copyFlag = false;
		return true;
	}

	/**
	 * This must follow printHeader. It prints the closing lines, feeds 12 lines in total, then
	 * closes the connection and drops it to null.
	 */
	public void endPrint()
	{
		System.out.println("*** endPrint()");
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at",39);
		Lpt.pCrLf();
		Lpt.pCenterString(storeName,39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges",39);
		int feeds = 11;
		for (int i = 0; i < feeds; i++)
			Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt = null;
	}

	/**
	 * The count is fixed at 20 and does not depend on detailLines or on how many items were
	 * printed.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}

	boolean copyFlag = false;
	public void setCopy()
	{
		copyFlag = true;
	}

	// if no printer connection is open, a temporary one is opened and closed again
	public void openDrawer()
	{
		boolean closeFlag=false;
		if (Lpt==null)
		{
			Lpt = new EpsonLpt(CommFlag, portNum, speed);
			closeFlag=true;
		}
		// When a receipt is in progress, the drawer is opened through that receipt's connection,
		// which stays open.
		Lpt.openDrawer();
		if (closeFlag==true)
		{
			Lpt.closeIt();
			Lpt = null;
		}
	}
	
}
