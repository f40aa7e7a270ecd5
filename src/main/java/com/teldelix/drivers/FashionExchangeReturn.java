/*
 * Prints a store-credit return receipt through an EpsonLpt handle, one call per receipt section.
 * setPort stores the connection settings, and printHeader opens a new handle with them.
 * printDetail prints each returned item and adds its discount to totalSavings. printFooter saves
 * the totals in fields, prints them and the policy text, and opens the cash drawer. endPrint feeds
 * paper and closes the handle. A cash printPayDetail reads the amountGiven and changeGiven that
 * printFooter saved, so it must come after printFooter. setCopy turns on a reprint banner for the
 * next header, and the footer turns it off.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class FashionExchangeReturn extends AbstractPrintInvoice
{

	/**
	 * Connection settings used only when printHeader builds the next EpsonLpt. Until setPort runs,
	 * the defaults are port 1 at 9600.
	 */
	boolean CommFlag = false;	
	int portNum=1;
	int speed=9600;
		
	/**
	 * Only stores the values. A handle that is already open keeps its old settings until
	 * printHeader replaces it.
	 */
	public void setPort(boolean commFlag,int portNum,int speed, String portname)
	{
		
		this.CommFlag=commFlag;
		this.portNum = portNum;
		this.speed=speed;


	}
	
	/**
	 * Null until the first printHeader and again after endPrint. Every print method uses it
	 * without a null check, so it throws NullPointerException outside that window.
	 */
	EpsonLpt Lpt;
	int leftMargin=0;

	int NumMargin = 15; //variable the print depending on the number of digits per line
	String invoicesID;
	int invoiceType=0;
	int detailLines=24;
	int detailCount=0;
	int subsMargin=15;
	double totalSavings=0;
	GregorianCalendar saleDate;
	java.sql.Date returnDate;

	double	extPriceNum;

	// Footer variables
	double 	netexempt;
	double 	nettaxed;
	String	numberitems;
	double 	subtotal;
	double 	total;
	double 	vat;
	double 	globaldisc;
	int 	paymentType;
	double 	amountGiven;
	double 	changeGiven;
	String 	message1;
	String 	message2;
	String	notes;

	public boolean printHeader(
			String custFld1,String customerField1,String customerField2, String pakingslip, String custFld2,
			String customerField3,String customerField4, String complaint, String custTypeStr, int invoiceType,
			java.sql.Date invoiceDate, String invoicesStore,String invoicesID, String InvoicedCustCode,
			String salespersonCode, String address1, String invoicesTimeStr, String salespersonStr, String register,
			java.sql.Time invoicesTime, String address1deliv, String address2deliv, String address2,
			String customerField5, String city,String state,String zipcode, String cityDeliv,String stateDeliv,
			String phone,String customerField6,String customerField7, String customerField8,
			String customerField9, String customerField10, String customerField11, String customerField12,
			String customerField13,String customerField14,String customerField15, String customerField16,
			String customerField17,String customerField18,
			double customerField19,double customerField20,double customerField21,double customerField22,
			java.sql.Date customerFieldDate23,String customerField24,String customerField25,String customerField26,
			String customerField27, String customerField28)
	{
		// Savings restart for each receipt. printDetail and printFooter add to this sum.
		totalSavings=0;
		this.invoicesID=invoicesID;
		this.invoiceType=invoiceType;
		// Closes the handle from the previous receipt before opening a new one, so two handles are
		// never open at once.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		saleDate = new GregorianCalendar();
		saleDate.setTime(invoiceDate);
		// Clears every time field, not just HOUR_OF_DAY, so the date falls at the start of its
		// day. Adding 14 then moves it, for example from the 3rd to the 17th.
		saleDate.clear(Calendar.HOUR_OF_DAY);
		saleDate.clear(Calendar.HOUR);
		saleDate.clear(Calendar.AM_PM);
		saleDate.clear(Calendar.MINUTE);
		saleDate.clear(Calendar.SECOND);
		saleDate.clear(Calendar.MILLISECOND);
		saleDate.add(Calendar.DATE, 14);
		returnDate = new java.sql.Date(saleDate.getTime().getTime());
		leftMargin =0;
		Lpt.pCrLf();
		Lpt.pCrLf();

		NumMargin = 15;		

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(address1,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(address2,39);
		String addr3= new String(city + " " + state + zipcode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(addr3,39);
		Lpt.pCrLf();

		Lpt.pCenterString(phone,39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString(invoicesStore,39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		// The date and the time string each take a 13-character field on one line.
		Lpt.pShortDate(invoiceDate, 13);
		Lpt.pString(" " + invoicesTimeStr,13);
		Lpt.pCrLf();
		
		Lpt.pCrLf();
		Lpt.pCenterString("STORE CREDIT",39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Optional lines print only when the value has two or more characters, so empty or
		// one-character values are skipped. A null throws NullPointerException.
		if (custFld1.length() > 1)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(custFld1,40);
		}
		if (customerField1.length() > 1)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// The second value is the 15-character label, and the first is its 25-character value.
			// Together they fill the 40 columns used by the single-value lines.
			Lpt.pString(customerField2,15);//label
			Lpt.pString(customerField1,25);
		}
		if (pakingslip.length() > 1)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(pakingslip,40);
		}
		if (custFld2.length() > 1)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(custFld2,40);

		}
		if (customerField3.length() > 1)
		{		
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerField4,15);//label
			Lpt.pString(customerField3,25);
		}

		// Set by setCopy. Stays on until printFooter clears it.
		if(copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}
		Lpt.pCrLf();

		detailCount =0;
		return true;
	}

	public boolean printDetail(
			String returnsQty,String returnsItem,String orderNumber,String invoiceNumber,String careLabel,String returnReason,String returnCond,String percHandCharge,
			double price,double priceTOT, double TotalCreditAmt,double extPriceNum,String itemNumber,String salesPerson,String remark,String custType,
			String custFieldStr1,String custFieldStr2,double custFieldDouble1,String returnedBy,String returnedDate,String staffMem )
	{
		// Throws NumberFormatException if returnsQty is not a whole number.
		int qty = new Integer(returnsQty);
		double priceLine = price;
		// The printed amount is quantity times list price. With "2" and 20.00, it prints 40.00.
		// The extPriceNum argument is only stored and never printed.
		double extPrice=qty*priceLine;
		double discPerc = 0;
		double discValue = 0;
		
		if (price!=0) {
			// With price 20, priceTOT 15 and qty 2: discValue = 10 and discPerc = -0.25. The
			// discount line then prints -10.00. A zero price skips this step to avoid dividing by
			// zero.
			discValue = (priceLine-priceTOT)*qty;
			discPerc = (priceLine-priceTOT)/priceLine*-1;
		}
		
		this.extPriceNum=extPriceNum;
		double perTt=price-priceTOT;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemNumber,24);
		Lpt.pSpace(1);
		Lpt.pString("QTY",4);
		Lpt.pCrLf();
		Lpt.pString(invoiceNumber,10);
		Lpt.pSpace(1);
		Lpt.pString(returnReason,8);
		Lpt.pSpace(1);
		Lpt.pString(returnCond,4);
		
		Lpt.pSpace(1);
	
		Lpt.pString(returnsQty,4);

		Lpt.pSpace(1);	
		Lpt.pCurrency(extPrice,9);
		
		// The discount line is skipped when the per-unit difference is under one cent either way.
		// For example, 20.00 against 19.995 prints nothing. discValue is still added below.
		if (perTt < .01 && perTt > -.01){
			//do nothing
		}
		else{
			Lpt.pCrLf();
			Lpt.pSpace(2);
			Lpt.pString("-Discount (",11);
			Lpt.pPercent(discPerc,4);
			Lpt.pString(") ",2);
			Lpt.pSpace(11);
			Lpt.pCurrency(discValue*-1,9);
		}
		totalSavings+=discValue;
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		return true;
	}

	public boolean printPayDetail(
			double paid, double change, int payType, String comment, int extraInt1, int extraInt2,
			String expDate, String custName, String cardNumber )
	{

		// payType 1, 2 and 3 print a labelled block. Any other value prints only this line feed.
		Lpt.pCrLf();
		switch(payType)
		{
		case 1: //CASH
			Lpt.pCrLf();
			Lpt.pString("CASH",13);
			Lpt.pString("CHANGE",13);
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();
			
			Lpt.pSpace(1);
			// These come from fields that printFooter sets. Before the first footer they are 0,
			// and afterwards they hold the last footer's values.
			Lpt.pCurrency(amountGiven,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paid,12);
			break;
		case 2: //CREDIT
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD",13);
			Lpt.pString("NUMBER",13);;
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(custName,12);
			Lpt.pSpace(1);
			// Numbers of six or more characters keep only their last four. For example,
			// "4111111111111111" prints as "1111". Shorter numbers print as given.
			if(cardNumber.length()>5) {
				cardNumber=cardNumber.substring(cardNumber.length()-4,cardNumber.length());
			}
			Lpt.pString(cardNumber,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paid,12);
			break;
		case 3: //CHECK
			Lpt.pCrLf();

			Lpt.pString("CHECK",13);
			Lpt.pString("NUMBER",13);

			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();
			

			Lpt.pSpace(1);
			Lpt.pString(custName,12);
			Lpt.pSpace(1);
			Lpt.pString(cardNumber,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(paid,12);
			break;
		}
			

		return true;


	}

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
			double extraFld1,String extraFld2,double extraFld3 )
	{
		// The fields keep these values after the call, and printPayDetail reads amountGiven and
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
		// Adds the global discount to the per-item savings. totalSavings is only ever added to and
		// is never printed.
		totalSavings += globaldisc;

		Lpt.pCrLf();
		Lpt.pCrLf();
		// A margin of 19 plus a 10-character label and a 10-character amount fills the 39-column
		// line.
		subsMargin =19;
		
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Subtotal: ",10);
		Lpt.pCurrency(subtotal,10);
		// Only discounts over one cent are printed. Zero or negative values skip this line.
		if(this.globaldisc > .01)
		{
			Lpt.pCrLf();
			Lpt.pCrLf();			
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("Discount: ",10);
			Lpt.pCurrency(this.globaldisc,10);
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

		//Print feed back messages
		if (this.message1.length()>0 )
		{
			Lpt.pCrLf();
			Lpt.pCenterString(this.message1,39);
		}
		if (this.message2.length()>0 )
		{
			Lpt.pCrLf();
			Lpt.pCenterString(this.message2,39);
		}


		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at",39);
		Lpt.pCrLf();

		Lpt.pCenterString("Fashion Exchange",39);
		Lpt.pCrLf();
		// Payment type 8 alone adds the store credit policy and the signature lines.
		if (this.paymentType==8){
			Lpt.pCrLf();
			Lpt.pCenterString("** Store Credit Policy **",39);
			Lpt.pCrLf();
			Lpt.pString("Fashion Exchange Store Credits may be",39);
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
		// Opens the drawer on every footer, whatever the payment type.
		openDrawer();
		Lpt.pCrLf();

		// Turns off the reprint banner so it is not carried into the next header.
		copyFlag = false;

		return true;
	}

	public void endPrint()
	{
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at",39);
		Lpt.pCrLf();
		Lpt.pCenterString("Fashion Exchange",39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges",39);
		
		int x = 11;
		// Eleven feeds in the loop plus one more make 12 blank lines before the handle closes.
		for(int i = 0; i < x; i++)
			Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.closeIt();
		// Any printing after this needs printHeader again, which opens a new handle.
		Lpt=null;
	}	



	@Override
	public int getNumberOfLines() {
		// Gives a fixed count of 20, whatever the receipt holds.
		return 20;
	}

	boolean copyFlag = false;
	public void setCopy()
	{
		copyFlag = true;
		
	}
	
	// ESC p: pulse the cash drawer kick-out pin
	public void openDrawer() {
		byte[] openDrawer = new byte[5];
        openDrawer[0] = 27;
        openDrawer[1] = 112;
        openDrawer[2] = 0;
        openDrawer[3] = 100;
        openDrawer[4] = 100;

        // Any exception from the write is caught and dropped, so printFooter still finishes and
        // returns true.
        try {
			Lpt.write(openDrawer);
		} catch (Exception e) {
		}
         
	}
}
