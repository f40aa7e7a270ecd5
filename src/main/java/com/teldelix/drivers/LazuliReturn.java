/*
 * Prints a 39-column store-credit return receipt through EpsonLpt and opens the cash drawer. A
 * caller sets the port with setPort and then calls printHeader, which opens a new printer
 * connection. It then calls printDetail once per item, printPayDetail, printFooter, and finally
 * endPrint, which feeds paper and closes the connection. The methods share the open Lpt object and
 * fields that later calls read: printFooter stores the cash and message values that printPayDetail
 * and endPrint print. The flag set by setCopy marks the next header as a reprint, and the footer
 * clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

/*
 *  Lazuli Printer Driver
 */
public class LazuliReturn extends AbstractPrintInvoice
{
    //variables for serial

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Created by printHeader and set to null by endPrint; every print method writes through it, so
     * calling one outside that window throws NullPointerException.
     */
    EpsonLpt Lpt;

    /**
     * These values take effect only when printHeader next builds the EpsonLpt, so call this before
     * printHeader.
     */
    public void setPort(boolean cf, int pn, int speed, String lpt)
    {
	CommFlag = cf;
	portNum = pn;
	this.speed = speed;
    }

    /** Left margin for print alignment. */
    int leftMargin = 0;
    int NumMargin = 15;

    /** Invoice # */
    String invoicesID;

    /** Invoice's Type */
    int invoiceType = 0;
    /** keep track of detail lines printed on each page */
    int detailLines = 24;
    int detailCount = 0;
    /**
     * Set to 19 by printFooter before it prints the totals.
     */
    int subsMargin = 15;

    /**
     * Per-item savings plus the global discount for the current invoice; printHeader resets it to
     * 0.
     */
    double totalSavings = 0;
    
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
      
  /** Header information */
    public boolean printHeader(
      String databaseName,
      String store,
      String deviceID,
      String ecrNumber,
      String termName,
      String terminalID,
      String waiter,
      String waiterName,
      String officeAddress,
      int invoiceType, 
      Date invoicesDate,
      String invoicesType, //title
      String invoicesID, 
      String cashier, 
      String system,
      String companyName,
      String registerName,
      String stockLocationName,
      String title,
      java.sql.Time time,
      String officeAddress2,
      String officeAddress3,
      String officeAddressCity,
      String officeAddressState,
      String officeAddressZip,
      String officeOther1,
      String officeOther2,
      String officePhones,
      String officePhoneSales,
      String officeWebSite,
      String email,
      String supportPhones,
      String sysinfo,
      String shipMethod,
      String costCenter,
      String customerAcctNum,
      String customerName,
      String customerAddress1,
      String customerAddress2,
      String customerAddressCity,
      String customerAddressState,
      String customerAddressPostalCode,
      String customerTaxRegNum,
      double factor,
      double qty,
      double cel,
      double ear,
      java.sql.Date transDate,
      String dbPlugin,
      String salesRegNum,
      String regNumDesc,
      String copyFlag,
      String jobType)
    {
	/** total savings */
	totalSavings = 0;
	/** current, in order, invoice id */
	this.invoicesID = invoicesID;
	this.invoiceType = invoiceType;
        //Printing by Device
        if (Lpt != null) Lpt.closeIt();
        // Any connection left from an earlier invoice is closed first, then a new one is opened
        // with the current setPort values.
        Lpt = new EpsonLpt(CommFlag,portNum,speed);

	// return date is the sale day plus 14 days
	saleDate = new GregorianCalendar();
	saleDate.setTime(invoicesDate);
	// Clearing every time-of-day field makes the calendar midnight of the sale day before days are
	// added, so a sale at 15:30 on the 10th gives midnight on the 24th.
	saleDate.clear(Calendar.HOUR_OF_DAY);
	saleDate.clear(Calendar.HOUR);
	saleDate.clear(Calendar.AM_PM);
	saleDate.clear(Calendar.MINUTE);
	saleDate.clear(Calendar.SECOND);
	saleDate.clear(Calendar.MILLISECOND);
	saleDate.add(Calendar.DATE,14);
	returnDate = new java.sql.Date(saleDate.getTime().getTime());

	leftMargin = 0;
	
	Lpt.pCrLf();
  Lpt.pCrLf();
  NumMargin = 15;

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
  Lpt.pCenterString(companyName,39);
  
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(officeAddressCity, 39);
  
	// The zip and both extra office lines share one centered line, separated by single spaces.
	String sectionAdd = new String(officeAddressZip + " " + officeOther1 + " " + officeOther2);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(sectionAdd, 39);
  
	Lpt.pCrLf();
	Lpt.pCenterString(officeWebSite, 39);
  
	Lpt.pCrLf();
	Lpt.pCenterString(supportPhones, 39);
  
	Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCenterString(invoicesType, 39);
	Lpt.pCrLf();
	
	Lpt.pCrLf();
	Lpt.pShortDate(invoicesDate, 13);
        Lpt.pString(" "+registerName, 13);
	Lpt.pCrLf();
  
  Lpt.pCrLf();
  Lpt.pCenterString("STORE CREDIT", 39);
	Lpt.pCrLf();
  Lpt.pCrLf();

	if (databaseName.length()> 1)
	{
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(databaseName, 40);
	}
    
	// Optional lines print only when the value has at least two characters, so empty or
	// one-character values are skipped and a null value throws; this line puts deviceID in 15
	// columns before the store name.
	if (store.length() > 1)
	{
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(deviceID, 15);
	  Lpt.pString(store, 25);
	}

	if (ecrNumber.length() > 1)
	{
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(ecrNumber, 40);
	}
   
	if (termName.length() > 1)
	{
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(termName, 40);
	}

	if (terminalID.length() > 1)
	{
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(terminalID, 15);
	  Lpt.pString(waiter, 25);
	}
	//Copy inscription
	if(this.copyFlag)
	{
		// this.copyFlag is the boolean set by setCopy, not the String parameter of the same name;
		// printFooter clears it, so the banner appears on one receipt per setCopy call.
		Lpt.pCrLf();
		Lpt.pCenterString("**** -> REPRINT <- ****", 39);
	}
    
	Lpt.pCrLf();
    
	// Restarts the detail counter for the new invoice.
	detailCount = 0;
	return true;
    }

    public boolean printDetail(
      String quantity,
      String serial,
      String serialDescription,
      String itemIDStr,
      String itemShortDesc,
      String sizeStr,
      String colorStr,
      String itemDesc,
      double price,
      double unitPrice,
      double discount,
      double extPrice,
      String costCenter,
      String taxcode,
      String customerAcctNum,
      String customerName,
	String accountDesc,
	String itemIDStr2,
      double taxrate,
	String customerPartNum,
      String jobType,
      String addPriceLevel)
    {
	// Throws NumberFormatException unless quantity is a plain integer, so "1.5" fails.
	int qty = new Integer(quantity).intValue();
    double priceTaxed = 0;
    // savings and percentSavings are only copies of unitPrice and price.
    double savings = unitPrice;
    double percentSavings = price;
    // price is the list price and unitPrice the charged price. For price 20, unitPrice 15 and qty
    // 2, extendedPrice is 40, amount is 10 and percent is -0.25.
    double extendedPrice = qty * percentSavings;
    double amount = 0;
    double percent = 0;
	// With a zero list price, amount and percent stay 0, which avoids dividing by zero.
	if (percentSavings != 0)
    {
	    amount = (percentSavings - savings) * qty;
	    percent = ((percentSavings - savings) / percentSavings) * -1;
    }
    //unpack discount
    double disc = discount;
	//point out if a discount applied to this item
    
	extPriceNum = extPrice;
	// d is the per-unit difference; the discount line prints only when it is at least one cent
	// either way, so list 20 against charged 19.995 prints no discount line.
	double d = percentSavings - savings;
	
	Lpt.pCrLf();

		// Widths 10+1+8+1+4+1+4+1+9 fill 39 columns; the amount shown is qty times list price, not
		// the extPrice argument.
		Lpt.pString(itemIDStr, 10);
		Lpt.pSpace(1);
		Lpt.pString(sizeStr, 8);
		Lpt.pSpace(1);
		Lpt.pString(colorStr, 4);
		Lpt.pSpace(1);
		Lpt.pString(quantity, 4);
		Lpt.pSpace(1);
		Lpt.pCurrency(extendedPrice, 9);
          
		// Display discount
		if ((d < .01) && (d > -.01))
		{
		} 
		else
		{	Lpt.pCrLf();
			// This line also fills 39 columns (2+11+4+2+11+9), and the amount prints negated, as
			// -10 for the example above.
			Lpt.pSpace(2);
			Lpt.pString("-Discount (", 11);
			Lpt.pPercent(percent, 4);
			Lpt.pString(") ", 2);
			Lpt.pSpace(11);
			Lpt.pCurrency((amount * -1), 9);
		}
		
		// Added for every item, including sub-cent differences that printed no discount line.
		totalSavings += amount;
		Lpt.pCrLf();
		Lpt.pCrLf();
        
	return true;
    }
    
    
    public boolean printPayDetail(
      double amount,
      double taxcode,
      int paymentType,
      String shipVia,
      int rewardPoints,
      int quoteNumber,
      String ariGeneralNotes,
      String paymentDesc,
      String cardOrChkNum)
    {
	Lpt.pCrLf();
	
	// Headings are three 13-wide fields and values are one space plus 12 columns each; payment
	// types other than 1, 2 and 3 print only the line feed above.
	if (paymentType == 1)
	    {
		Lpt.pCrLf();
		Lpt.pString("CASH", 13);
		Lpt.pString("CHANGE", 13);
		Lpt.pString("TOTAL PAID", 13);
		Lpt.pCrLf();
		Lpt.pSpace(1);
		// amountGiven and changeGiven are fields stored by printFooter, not parameters, so they
		// hold values from the latest printFooter call.
		Lpt.pCurrency(amountGiven,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(changeGiven,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(amount,12);
	    }
	if (paymentType == 2)
	    {
		Lpt.pCrLf();
		Lpt.pString("CREDIT CARD", 13);
		Lpt.pString("NUMBER", 13);
		Lpt.pString("TOTAL PAID", 13);
		Lpt.pCrLf();
		Lpt.pSpace(1);
		Lpt.pString(paymentDesc, 12);
		Lpt.pSpace(1);
		// Numbers longer than five characters are cut to their last four, so "123456789" prints as
		// "6789", while a five-character number prints whole.
		if(cardOrChkNum.length() > 5)
		{
		    cardOrChkNum = cardOrChkNum.substring(cardOrChkNum.length()-4,cardOrChkNum.length());
		}
		Lpt.pString(cardOrChkNum, 12);
		Lpt.pSpace(1);
		Lpt.pCurrency(amount,12);
	    }
	if (paymentType == 3)
	    {
		Lpt.pCrLf();
		Lpt.pString("CHECK", 13);
		Lpt.pString("NUMBER", 13);
		Lpt.pString("TOTAL PAID", 13);
                Lpt.pCrLf();
		Lpt.pSpace(1);
		Lpt.pString(paymentDesc, 12);
		Lpt.pSpace(1);
		Lpt.pString(cardOrChkNum, 12);
		Lpt.pSpace(1);
		Lpt.pCurrency(amount,12);
	    }//end if
	return true;
    }//end print pay details
  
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
	double IsQuote,
	String type1,
	double type2)
	{
	// Stored so that printPayDetail and endPrint can read them later.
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

	// Totals
	totalSavings += globaldisc;

	// Each totals line is 19 spaces, a 10-wide label and a 10-wide amount, 39 columns in all.
	subsMargin = 19;
	
	Lpt.pCrLf();
	Lpt.pCrLf();

	// Subtotal
	Lpt.pSpace(leftMargin + subsMargin);
	Lpt.pString("Subtotal: ", 10);
	Lpt.pCurrency(subtotal, 10);
    
	// globaldiscount
	if (globaldisc > .01)
	    {
		// Printed only when the global discount is more than one cent; zero or negative values are
		// skipped.
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Discount: ", 10);
		Lpt.pCurrency(globaldisc, 10);
	    }

	Lpt.pCrLf();
	Lpt.pCrLf();
	
	// Tax
	Lpt.pSpace(leftMargin + subsMargin);
	Lpt.pString("Tax     : ", 10);
	Lpt.pCurrency(vat, 10);
	Lpt.pCrLf();
	Lpt.pCrLf();
	
	// Total
	Lpt.pSpace(leftMargin + subsMargin);
	Lpt.pString("Total   : ", 10);
	Lpt.pCurrency(total, 10);

	Lpt.pCrLf();
  Lpt.pCrLf();
	Lpt.pCenterString("Thank you for shopping at", 39);
  Lpt.pCrLf();
	Lpt.pCenterString("Lazuli", 39);
	Lpt.pCrLf();

	
	// store credit policy for payment type 8
    if (this.paymentType == 8)
    {
    	// The policy text and the customer and manager signature lines print only for payment type
    	// 8.
    	Lpt.pCrLf();
    	Lpt.pCenterString("** Store Credit Policy **", 39);
    	Lpt.pCrLf();
    	Lpt.pString("Lazuli Store Credits may be", 39);
    	Lpt.pCrLf();
    	Lpt.pString("redeemed for merchandise only.", 39);
    	Lpt.pCrLf();
    	Lpt.pCrLf();
    	Lpt.pString("No replacement Store Credits will be", 39);
    	Lpt.pCrLf();
    	Lpt.pString("re-issued if lost, stolen or void.", 39);
    	Lpt.pCrLf();
    	Lpt.pCrLf();
    	Lpt.pString("The customer must be present and must", 39);
    	Lpt.pCrLf();
    	Lpt.pString("present the valid original Store Credit", 39);
    	Lpt.pCrLf();
    	Lpt.pString("slip in order to have it redeemed.", 39);
    	Lpt.pCrLf();
    	Lpt.pCrLf();
    	Lpt.pCenterString("CUSTOMER COPY", 39);
		Lpt.pCrLf();
    	Lpt.pCrLf();
		Lpt.pCenterString("_______________________", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Customer's Signature and Date", 39);
		Lpt.pCrLf();
    	Lpt.pCrLf();
		Lpt.pCenterString("_______________________", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Manager's Signature", 39);
    }
    
    // The drawer pulse is sent after the totals and before the copy flag is cleared.
    openDrawer();
    Lpt.pCrLf();
    
    // Clearing the flag here limits each setCopy call to the header of the next receipt.
    copyFlag = false;
    
	return true;
    }

    public void endPrint()
    {
    Lpt.pCrLf();
    Lpt.pCenterString("Thank you for shopping at",39);
    Lpt.pCrLf();
    Lpt.pCenterString("Lazuli",39);
    Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges", 39);
    Lpt.pCrLf();
    
    // message1 and message2 come from printFooter; if it has not run since construction, they are
    // null and these checks throw.
    if (message1.length() > 0)
	{
  	Lpt.pCrLf();
  	Lpt.pCenterString(message1,39);
    }
  
    if (message2.length() > 0)
    {
		Lpt.pCrLf();
		Lpt.pCenterString(message2,39);
    	}
      
	// feed paper before closing
	int i;
	// Eleven line feeds plus the one below advance the paper before the port is closed.
	int limit = 11;
	for (i = 0; i < limit; i++)
	    Lpt.pCrLf();

        Lpt.pCrLf();
	Lpt.closeIt();
	// With Lpt null, the next printHeader skips the close and opens a fresh connection.
	Lpt = null;
    }
    /** Gets the number of lines per invoice. */
    public int getNumberOfLines()
    {
	// Constant; it reads neither detailLines nor detailCount.
	return 20;
    }

    boolean copyFlag = false;
    public void setCopy()
    {
	copyFlag = true;
    }

    /** Sends the ESC p pulse to open the cash drawer. */
    public void openDrawer()
    {
	byte[]cp = new byte[5];
	cp[0] = 0x1B;//ESC
	cp[1] = 0x70;//p
	cp[2] = 0x0; //pin 2
	cp[3] = 100; //on time
	cp[4] = 100; //off time
	
	// Write errors are swallowed, so a failed drawer pulse does not stop printFooter from
	// returning true.
	try
	    {
		Lpt.write(cp);
	    }
	catch(Exception e)
	    {
	    }
    }
}
