/*
 * Prints a return or store-credit receipt on a 39-column printer through the printer object Lpt,
 * in fixed-width columns. A receipt follows a set call order: printHeader opens a new printer
 * connection and resets the per-receipt counters, printDetail prints one line per item,
 * printFooter stores the totals and prints them, printPayDetail prints the payment block, and
 * endPrint feeds paper and closes the connection. printPayDetail reads the cash figures that
 * printFooter stores, so the footer must run before it. setPort and setCopy change fields that the
 * next printHeader call reads.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class EmphasisReturn extends AbstractPrintInvoice 
{
	/**
	 * Connection settings read only when printHeader creates the printer object, so a setPort call
	 * affects the next receipt, not one already open.
	 */
	boolean CommFlag=false;
	int portNum=1;
	int speed=9600;

	public void setPort(boolean flg, int pNo, int baud, String manu)
	{
		CommFlag=flg;
		portNum = pNo;
		speed=baud;
	}

	/**
	 * Created in printHeader and set to null in endPrint; every print method dereferences it, so
	 * calling any of them outside a printHeader to endPrint cycle throws NullPointerException.
	 */
	EpsonLpt Lpt;

	int leftMargin=0;
	int NumMargin=15;

    	String invoicesID;
	int invoiceType=0;
	int detailLines=24;
	int detailCount=0;
	int subsMargin=15;

	/**
	 * Running total of item savings plus the global discount for the current receipt; printHeader
	 * resets it to zero.
	 */
	double totalSavings =0;

	GregorianCalendar saleDate;
	java.sql.Date returnDate;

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
     * Print Invoice Header. This include any headers at the start of the page.
     * @return always true
     */
	public boolean printHeader(
		String headerTitle1,
		String headerTitle2,
		String headerTitle3,
		String headerTitle4,
		String headerTitle5,
		String headerTitle6,
		String headerTitle7,
		String headerTitle8,
		String headerTitle9,
		int invoiceType,
		java.sql.Date invoiceDate,
		String storeName,
		String invoiceNum,
		String customerName,
		String customerStreetAddress,
		String companyName,
		String invoiceTimeText,
		String customerPhone,
		String customerFax,
		Time invoiceTime,
		String customerEmail,
		String customerOrderedBy,
		String companyAddress,
		String customerNumber,
		String companyCity,
		String companyState,
		String companyPostalCode,
		String shipAddrName,
        String shipAddrCompanyName,
		String companyPhone,
		String shipAddrAdd1,
		String shipAddrAdd2,
		String shipAddrCity,
		String shipAddrState,
		String shipAddrPostalCode,
		String shipAddrAttn,
		String shipToID,
		String shipAddrPhone,
		String shipAddrFax,
		String shipAddrEmail,
		String paymentTerms,
		String salesman,
		String orderNum,
		double headerAmount1,
		double headerAmount2,
		double headerAmount3,
		double headerAmount4,
		java.sql.Date dueDate,
		String shipMethod,
		String advanceFlag,
		String taxID,
		String expShipDate,
		String headerNote)
	{
		// Resets the per-receipt state here because one instance is reused across receipts.
		totalSavings=0;
		this.invoicesID = invoiceNum;
	this.invoiceType=invoiceType;
	// Closes any connection left open by a receipt that never reached endPrint before opening a
	// new one.
	if (Lpt!=null)
		Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag,portNum,speed);

	// return deadline: the sale date plus 14 days
	saleDate = new GregorianCalendar();
	saleDate.setTime(invoiceDate);
			// HOUR_OF_DAY, HOUR and AM_PM are all cleared so that neither the 24-hour nor the
			// 12-hour field can bring the time back; together with the minute, second and
			// millisecond fields this leaves midnight of the sale day.
			saleDate.clear(Calendar.HOUR_OF_DAY);
	saleDate.clear(Calendar.HOUR);
	saleDate.clear(Calendar.AM_PM);

			saleDate.clear(Calendar.MINUTE);
			saleDate.clear(Calendar.SECOND);
			saleDate.clear(Calendar.MILLISECOND);

	// For example, a sale at 15:30 on the 1st gives a returnDate of midnight on the 15th.
	saleDate.add(Calendar.DATE,14);
	returnDate = new java.sql.Date(saleDate.getTime().getTime());
	leftMargin = 0;
	String tmpString;
	Lpt.pCrLf();
	Lpt.pCrLf();
	NumMargin=15;
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
			Lpt.pCenterString(companyName,39);
			Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(companyAddress,39);
	// Joins city, state and postal code with single spaces into one centered line.
	tmpString = new String( new StringBuffer().append(
	companyCity).append(" ").append(
	companyState).append(" ").append(companyPostalCode).toString());

			Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(tmpString,39);
			Lpt.pCrLf();
	Lpt.pCenterString(companyPhone,39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString(storeName,39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pShortDate(invoiceDate,13);
	Lpt.pString(
	new StringBuffer().append(
	" ").append(invoiceTimeText).toString(),13);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("RETURN / STORE CREDIT",39);
	Lpt.pCrLf();
	Lpt.pCrLf();

        // Each title line prints only when longer than one character; a null title throws
        // NullPointerException here.
        if (headerTitle1.length()>1)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(headerTitle1, 40);
        }

	if(headerTitle2.length()>1)
	{
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(headerTitle3,15);
	Lpt.pString(headerTitle2,25);
	}
	if(headerTitle4.length()>1)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(headerTitle4,40);
	}
	if(headerTitle5.length()>1)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(headerTitle5,40);
	}
	if(headerTitle6.length()>1)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(headerTitle6,15);
		Lpt.pString(headerTitle7,25);
	}

        // Set by setCopy, so the REPRINT banner appears only on a receipt printed after that call.
        if (copyFlag==true)
        {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> REPRINT <- ****", 39);
        }



	Lpt.pCrLf();
			detailCount=0;
	return true;
	}


	/**
	 * Print Invoice Detail.
	 * @return always true
	 */
	public boolean printDetail(
			String quantity,
			String catalogNumber,
			String location,
			String orderNum,
			String shipDate,
			String unitDesc,
			String itemTaxCode,
			String jobNumber,
			double listPrice,
			double itemPrice,
			double itemPrice1,
			double extPrice,
			String description,
			String weight,
			String upc,
			String notes,
			String manufacturer,
			String supplierPartNumber,
			double maxDiscount,
			String inventNumber,
			String kitNo,
			String unitCost)
		{
		// quantity must be an integer string; anything else throws NumberFormatException before
		// anything is printed.
		int numItems=new Integer(quantity).intValue();
		double lineTotal=numItems*listPrice;
		double savings=0;
                double linePercentDisc=0;
                // The guard avoids dividing by a zero list price, leaving savings and percent at
                // zero.
                if (listPrice!=0)
                {
                    savings=(listPrice-itemPrice)*numItems;
                    // The percent is stored negated; with list 10.00, price 8.00 and quantity 3,
                    // lineTotal is 30.00, savings 6.00 and linePercentDisc -0.20.
                    linePercentDisc=(listPrice-itemPrice)/listPrice*-1.0;
                }

                extPriceNum=extPrice;
                double unitDiscount=listPrice-itemPrice;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		Lpt.pString(description,24);

		Lpt.pSpace(1);
		Lpt.pString("QTY",4);
		Lpt.pCrLf();

		// The row is 10+1+8+1+4+1+4+1+9 = 39 columns, matching the centered width used elsewhere.
		Lpt.pString(orderNum,10);
		Lpt.pSpace(1);
		Lpt.pString(unitDesc,8);

		Lpt.pSpace(1);
		Lpt.pString(itemTaxCode,4);

		Lpt.pSpace(1);
		Lpt.pString(quantity,4);
		Lpt.pSpace(1);
		Lpt.pCurrency(lineTotal,9);

        // The discount line prints only when the unit discount is at least 0.01 in either
        // direction; in the example above it shows -6.00.
        if (!((unitDiscount<.01) && (unitDiscount>-.01)))
        {
            Lpt.pCrLf();
            Lpt.pSpace(2);
	 	    Lpt.pString("-Discount (",11);
            Lpt.pPercent(linePercentDisc,4);
	 	    Lpt.pString(") ", 2);
		    Lpt.pSpace(11);
		    Lpt.pCurrency(savings*-1.0,9);
        }

        // Markups give negative savings and reduce the total.
        totalSavings+=savings;

		Lpt.pCrLf();
		Lpt.pCrLf();

		return true;
		}


	/**
     	* Print Payment Details.
	* @return always true
	*/
	public boolean printPayDetail(double paidAmount, double remainBalance,
			int paymentType, String paymentReference, int expirationMonth, int expirationYear, String authorizationNumber, String cardType, String cardNumber)
		{

		Lpt.pCrLf();

		// Types 1, 2 and 3 each print a header row of three 13-column labels and a value row of
		// three 1+12 columns, both 39 wide; any other type prints only the blank line above.
		if(paymentType==1)
		{
			Lpt.pCrLf();
			Lpt.pString("CASH",13);
			Lpt.pString("CHANGE",13);
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			// amountGiven and changeGiven come from fields that only printFooter sets, so they
			// hold zero or the previous receipt's values if the footer has not run yet.
			Lpt.pCurrency(amountGiven,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paidAmount,12);
		}

		if(paymentType==2)
		{
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD",13);
			Lpt.pString("NUMBER",13);
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();

			Lpt.pSpace(1);
			Lpt.pString(cardType,12);
			Lpt.pSpace(1);
			// only the last four digits of the card are printed
			if (cardNumber.length()>5)
				cardNumber=cardNumber.substring(cardNumber.length()-4,cardNumber.length());
			Lpt.pString(cardNumber,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paidAmount,12);

		}

		if(paymentType==3)
		{

			Lpt.pCrLf();
			Lpt.pString("CHECK",13);
			Lpt.pString("NUMBER",13);
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();

			Lpt.pSpace(1);
			// The check branch prints cardType and cardNumber in full, without the shortening done
			// for cards.
			Lpt.pString(cardType,12);
			Lpt.pSpace(1);
			Lpt.pString(cardNumber,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paidAmount,12);

		}

		return true;
		}


	/**
     	*  Print Invoice Footer. This is any footer at the end of the page.
	 * @return always true
	 */
	public boolean printFooter(
			double netExemptValue,
			double netTaxValue,
			String numberOfItems,
			double subtotal,
			double total,
			double tax,
			double globalDiscount,
			int paymentType,
			double amountGiven,
			double changeGiven,
			String notices,
			String notices1,
			String string9,
			double linePayment,
			String taxRate,
			double lowestPrice)
	{

	// The stored fields are read later by printPayDetail.
	this.netexempt=netExemptValue;
	this.nettaxed=netTaxValue;
	this.numberitems=numberOfItems;
	this.subtotal=subtotal;
	this.total=total;
	this.vat=tax;
	this.globaldisc=globalDiscount;
	this.paymentType=paymentType;
	this.amountGiven=amountGiven;
	this.changeGiven=changeGiven;
	this.message1=notices;
	this.message2=notices1;
	this.notes=string9;


    // Adds the global discount to the item savings gathered by printDetail.
    totalSavings += globalDiscount;

	// 19 spaces plus a 10-column label and a 10-column amount fill 39 columns.
	subsMargin=19;

	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Subtotal: ",10);
	Lpt.pCurrency(subtotal,10);
	// The discount line prints only when the discount is above 0.01, so a zero or negative
	// discount is not shown.
	if(globalDiscount>.01)
	{
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Discount: ",10);
		Lpt.pCurrency(globalDiscount,10);

	}
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Tax     : ",10);
	Lpt.pCurrency(vat,10);
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Total   : ",10);
	Lpt.pCurrency(total,10);

	Lpt.pCrLf();

	// Both notice strings must be non-null; an empty string skips its line.
	if (message1.length()>0)
	{
		Lpt.pCrLf();
		Lpt.pCenterString(message1,39);
	}

	if (message2.length()>0)
	{
		Lpt.pCrLf();
		Lpt.pCenterString(message2,39);
	}

	Lpt.pCrLf();

	Lpt.pCenterString("Thank you for shopping at",39);
	Lpt.pCrLf();
	Lpt.pCenterString("Brightfield",39);
	Lpt.pCrLf();

// Payment type 8 adds the store-credit policy text and two signature lines.
if (paymentType==8)
{
	Lpt.pCrLf();

	Lpt.pCenterString("** Store Credit Policy **",39);
	Lpt.pCrLf();
	Lpt.pString("Brightfield Store Credits may be",39);
	Lpt.pCrLf();
	Lpt.pString("redeemed for merchandise only (not for",39);
	Lpt.pCrLf();
	Lpt.pString("money, cash refunds or charge card",39);
	Lpt.pCrLf();
	Lpt.pString("credits), and only at our store.",39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pString("Our Store Credits are valid for only",39);
	Lpt.pCrLf();
	Lpt.pString("60 days after they are issued. Store",39);
	Lpt.pCrLf();
	Lpt.pString("Credits are void 60 days after the",39);
	Lpt.pCrLf();
	Lpt.pString("date they are issued and may no longer",39);
	Lpt.pCrLf();
	Lpt.pString("be redeemed.",39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pString("No replacement Store Credits will be",39);
	Lpt.pCrLf();
	Lpt.pString("re-issued if lost, stolen or void.",39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pString("The customer must be present and must",39);
	Lpt.pCrLf();
	Lpt.pString("present the valid original Store Credit",39);
	Lpt.pCrLf();
	Lpt.pString("slip in order to have it redeemed.",39);

	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("CUSTOMER COPY",39);

	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("_______________________",39);
	Lpt.pCrLf();
	Lpt.pCenterString("Customer's Signature and Date",39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("_______________________",39);
	Lpt.pCrLf();
	Lpt.pCenterString("Manager's Signature",39);

}



	// The drawer opens at the end of every footer, whatever the payment type.
	openDrawer();

	Lpt.pCrLf();

	// Clearing the flag here limits the REPRINT banner to one receipt per setCopy call.
	copyFlag=false;

	return true;
	}


	/**
     * Print page ending
     */
	public void endPrint()
	{
		// Prints the closing lines and feeds twelve blank lines in total before closing the
		// connection.
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at",39);
		Lpt.pCrLf();
		Lpt.pCenterString("Brightfield",39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges",39);


		// feed blank lines at the end of the receipt
		int numLines=11;

		for (int x=0; x<numLines; x++)
			Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.closeIt();
		// After this a new printHeader call is needed before any other print method.
		Lpt=null;

	}

	/**
     * return the number of lines per page
     * @return number of lines per page
     */
	public int getNumberOfLines()
	{
		// A fixed value that does not depend on detailLines or on any printed content.
		return 20;
	}


	boolean copyFlag=false;


/**
 * Marks the next receipt as a reprint; printFooter clears the mark again.
 */
public void setCopy()
{
	copyFlag=true;
}

    /**
     * This is a method to open CASH DRAWER
     */
public void openDrawer()
{

// ESC p 0: pulse the drawer kick connector
byte buf [] = new byte[5];
// The five bytes are written raw to the printer, bypassing the text helpers.
buf[0] = 0x1b;
buf[1] = 0x70;
buf[2] = 0x00;
buf[3] = 0x64;
buf[4] = 0x64;

	try
	{
		// Any exception from the write is caught and ignored, so printFooter still finishes and
		// returns true.
		Lpt.write(buf);
	}
	catch(Exception e)
	{
	}
}


}
