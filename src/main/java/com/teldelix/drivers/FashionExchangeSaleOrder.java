package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.Vector;

/**
* Prints layaway sale orders on an Epson receipt printer.
*/

public class FashionExchangeSaleOrder extends AbstractPrintSaleOrder {

     boolean CommFlag=false;
     int portNum=1;
     int speed=9600;
// set the port so we can open it when we need it
     public void setPort(boolean commFlag,
            		 int port,
            		 int speed,
            		 String extra){
     		// These values are only stored here. They take effect when printHeader or openDrawer
     		// next builds a connection.
     		CommFlag=commFlag;
     		portNum=port;
     		this.speed=speed;


	}


	EpsonLpt Lpt; // Physical connection for printing

	int leftMargin =0 ; // characters from the left margin on the paper
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	Vector payVector = null;
	double extPriceNum;


		public boolean printHeader(
		String name, 			// Not printed
		String custName,		// Printable customer name
		String custPhone,		// Printable customer phone number
		String custPhoneTitle,	// Printable customer phone title
		String custAddress1,	// Printable customer address line 1
		String custAddress2,	// Printable customer address line 2
		String custAddrTitle,	// Printable customer address line 3 title
		String custAddress3,	// Printable customer address line 3
		String extra1,			// Not printed
		String extra2,			// Not printed
		int invoiceType,		// Invoice type
		Date transactionDate,	// Printable transaction date
		String invoiceTitle,	// Printable invoice title
		String invoiceId,		// Invoice ID - Not printable
		String extra3,			// Not printed
		String extra4,			// Not printed
		String headerLine1,		// Printable header line 1
		String dateSuffix,		// Printed after the transaction date
		String extra5,			// Not printed
		String extra6,			// Not printed
		Time  transactionTime,	// Transaction Time - Not printable
		String extra7,			// Not printed
		String extra8,			// Not printed
		String headerLine2,		// Printable header line 2
		String extra9,			// Not printed
		String headerLine3a,	// Printable header line 3, first part
		String headerLine3b,	// Printable header line 3, second part
		String headerLine3c,	// Printable header line 3, third part
		String extra10,			// Not printed
		String extra11,			// Not printed
		String headerLine4,		// Printable header line 4
		String extra12, 		// Not printed
		String extra13, 		// Not printed
		String extra14, 		// Not printed
		String extra15, 		// Not printed
		String extra16, 		// Not printed
		String extra17, 		// Not printed
		String extra18, 		// Not printed
		String extra19, 		// Not printed
		String extra20, 		// Not printed
		String extra21, 		// Not printed
		String extra22)			// Not printed

     {

	invoicesID = invoiceId;
		this.invoiceType = invoiceType;

	// A new connection is opened for each order. An earlier one still set is closed here first.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag, portNum, speed);
	leftMargin = 0;
	Lpt.pCrLf();
	Lpt.pCrLf();
	NumMargin = 15;
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(headerLine1,39);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);

	Lpt.pCenterString(headerLine2,39);
	// Parts b and c are joined with no space, so any separator between them must come from the
	// caller.
	String headerLine3= new String(headerLine3a + " " + headerLine3b + headerLine3c);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(headerLine3,39);

	Lpt.pCrLf();
	Lpt.pCenterString(headerLine4,39);


	Lpt.pCrLf();Lpt.pCrLf();
	Lpt.pCenterString(invoiceTitle,39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pShortDate(transactionDate,13);
	Lpt.pString(" " + dateSuffix,13);

//      Define the bill to section

	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("L A Y   A W A Y",39);
	Lpt.pCrLf();

     // A field is printed only when it is longer than one character, so an empty or one-character
     // value is skipped. A null value throws NullPointerException.
     if (custName.length()>1)
     	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
     		Lpt.pString(custName,40);
     	}
     if (custPhone.length()>1)
     	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
     		Lpt.pString(custPhoneTitle,15);
     		Lpt.pString(custPhone,25);
     	}

     if (custAddress1.length()>1)
     	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
     		Lpt.pString(custAddress1,40);
     	}
     if (custAddress2.length()>1)
     	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
     		Lpt.pString(custAddress2,40);
     	}
     // Only the title's length is tested. custAddress3 prints with it, even when empty.
     if (custAddrTitle.length()>1)
     	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
     		Lpt.pString(custAddrTitle,15);
     		Lpt.pString(custAddress3,25);
     	}
     // setCopy sets this flag and printFooter clears it, so the reprint banner applies to the next
     // order only.
     if (copyFlag == true)
     {
     Lpt.pCrLf();
     Lpt.pCenterString("**** -> REPRINT <- ****",39);
     }

     Lpt.pCrLf();

     // Reset per order because the same object prints many orders.
     detailCount = 0;
     payVector = new Vector();

        return true;

	}


	public boolean printDetail(
     String quantity,  	        // Quantity of the item
     String itemType,  	        // Not printed
     String serialNum,  	// Not printed
     String itemCode,		// Printable item code
     String attributeDesc,  	// Not printed
     String longSize,		// Printable size
     String longColor,		// Printable color
     String authCode,  	        // Not printed
     double retailPrice,  	// Retail price of the item
     double salePrice,		// Sale price of the item
     double cost,		// Cost of the item
     double extPrice,		// Extended price of the item
     String longDescription,	// Printable description of the item
     String packKey,            // Not printed
     String packUnits,		// Not printed
     String siteID,		// Not printed
     String vendCode,		// Not printed
     String productCat,		// Not printed
     String productSubCat,	// Not printed
     String menuMessage,	// Not printed
     double taxAmount,		// Tax amount
     String taxCode)		// Tax Code

	{

	   // Actual move the print data into the printer memory buffer

        int qty = new Integer(quantity).intValue();
	// quantity must parse as an int, or NumberFormatException is thrown. The charge uses the
	// retail price, for example 2 x 10.00 = 20.00.
	double Charge = qty * retailPrice;
	double DiscPercent = 0.0;
	// This guard avoids dividing by zero on free items. For example, retail 20.00 and sale 15.00
	// give (20 - 15) / 20 = 0.25.
	if (retailPrice != 0.0) {
		DiscPercent = (retailPrice - salePrice) / retailPrice;
	}
        this.extPriceNum = extPrice;
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(longDescription,24);
	Lpt.pSpace(1);
	Lpt.pString("QTY",4);
	Lpt.pCrLf();
	Lpt.pString(itemCode,10);
	Lpt.pSpace(1);
	Lpt.pString(longSize,8);
	Lpt.pSpace(1);
	Lpt.pString(longColor,4);
	Lpt.pSpace(1);
	Lpt.pString(quantity,4);
	Lpt.pSpace(1);
	Lpt.pCurrency(Charge,9);
	// The DISC line prints only for a real markdown. A sale price at or above retail prints
	// nothing.
	if (DiscPercent > 0.0){
	  Lpt.pCrLf();
	  Lpt.pSpace(29);
		Lpt.pString("DISC",4);
		Lpt.pSpace(1);
		Lpt.pPercent(DiscPercent,5);
  	  }
	Lpt.pCrLf();
	Lpt.pCrLf();
     return true;

	}


     public boolean printFooter(
     double amount,		// Not printed
     double taxAmount,		// Not printed
     String numItems,		// Printable number of items
     double subTotal,		// Printable Subtotal
     double total,		// Printable Total
     double plackPay,		// Amount still owed
     double tax,		// Printable Tax
     double freight,		// Not printed
     int numLines,		// Number of lines currently on the form
     double subTotal1,		// Not printed
     double subTotal2,		// Not printed
     String message1,		// Printable footer message line 1
     String message2,		// Printable footer message line 2
     String endText)		// Not printed

	{
	subsMargin = 15;
	// Saved for endPrint, which calls length() on both messages. endPrint must follow printFooter,
	// and null messages there throw NullPointerException.
	this.plackPay = plackPay;
	this.message1 = message1;
	this.message2 = message2;
     Lpt.pCrLf();
     Lpt.pCrLf();
     Lpt.pSpace(leftMargin);
	Lpt.pString(numItems,4);
	Lpt.pString("Items",9);
	Lpt.pSpace(2);
	Lpt.pString("Subotal  :",9);
	Lpt.pCurrency(subTotal,14);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Tax      :", 9);
	Lpt.pCurrency(tax, 14);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Total    :",9);
	Lpt.pCurrency(total,14);
	Lpt.pCrLf();
	Lpt.pCrLf();
	  Lpt.pCrLf();
	// This is the heading for the rows from printPayDetail, which prints the date in 24 columns
	// and the amount in 14.
	Lpt.pString("Date:       Amount Paid",39);
	copyFlag=false;
     return true;

	}

double plackPay = 0.0;
String message1 = null;
String message2 = null;

// Print payment numbers

public boolean printPayDetail(double payAmount,
			double payAmount2,
			int payIndex,
			String payType,
			int payCount,
			int payLines,
			String payRef,
			Date payDate,
			String payNote1,
			String payNote2){
	  Lpt.pCrLf();
    	  Lpt.pDate(payDate,24);
    	  Lpt.pCurrency(payAmount,14);
	  return true;
}


public void endPrint()	{
	Lpt.pCrLf();
	Lpt.pString("AMOUNT OWED: ",18);
	Lpt.pCurrency(plackPay,20);
	if (message1.length()>1){
			Lpt.pCrLf();
			Lpt.pCenterString(message1,40);
	}
    if (message2.length()>1){
			Lpt.pCrLf();
			Lpt.pCenterString(message2,40);
	}
	Lpt.pCrLf();
    Lpt.pCenterString("** Layaway Policy **",40);
	Lpt.pCrLf();
    Lpt.pString("Customer has 30 days to pay off their",40);
	Lpt.pCrLf();
    Lpt.pString("layaway balance. There are no refunds",40);
	Lpt.pCrLf();
    Lpt.pString("on layaway payments. If the customer",40);
	Lpt.pCrLf();
    Lpt.pString("does not pay the full balance within",40);
	Lpt.pCrLf();
    Lpt.pString("30 days their layaway will be voided",40);
	Lpt.pCrLf();
    Lpt.pString("with no refund.",40);
	Lpt.pCrLf();Lpt.pCrLf();
    Lpt.pString("Customer must present all original",40);
	Lpt.pCrLf();
    Lpt.pString("Layaway receipts in order to claim",40);
	Lpt.pCrLf();
    Lpt.pString("merchandise.",40);
	Lpt.pCrLf();Lpt.pCrLf();
    Lpt.pCenterString("_____________________",40);
	Lpt.pCrLf();
    Lpt.pCenterString("Customer Signature & Date",40);
	 // Together with the line feed after the loop, this advances the paper ten lines before the
	 // connection closes.
	 int tal = 9;
	   for (int k=0; k<tal;k++){
	   			Lpt.pCrLf();
	  }

	 Lpt.pCrLf();
	Lpt.closeIt();
	// Lpt is cleared so that a later openDrawer knows to open its own connection.
	Lpt = null;
	}


   	 public int getNumberOfLines() {
	return 20;
	}


    boolean copyFlag=false;
	public void setCopy(){
		copyFlag = true;
		return;
	}

public void openDrawer()
     {
     // Send a open drawer command
	int closeIt = 0;
     	// During an order the open connection is reused. Otherwise a temporary one is opened and
     	// closed again, so Lpt is back to null afterwards.
     	if (Lpt == null) {
          Lpt = new EpsonLpt(CommFlag,portNum, speed);
	  closeIt = 1;
	}
     	Lpt.openDrawer();
	if (closeIt == 1){
        Lpt.closeIt();
	Lpt = null;
	}

     }



}
