package com.teldelix.drivers;

import com.qualavan.usb.USBPrinter;
import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;

/**
 * Special-order receipt driver for a 39–40 column printer, reached through USBPrinter. Call order:
 * setPort, optionally setCopy, printHeader (opens the printer), printDetail per item,
 * printPayDetail, printFooter, then endPrint (closes it).
 */
public class DreamSaleOrder extends AbstractPrintSaleOrder  {
	boolean CommFlag;
	int portNum;
	int speed;
	String deviceName;
	
	/**
	 * Defaults are port 1 at 9600 with no device name; they are read only when printHeader opens
	 * the printer.
	 */
	public DreamSaleOrder(){
		CommFlag	=	false;
		portNum		=	1;
		speed		=	9600;
		deviceName	=	null;
	}

	/**
	 * New settings apply at the next printHeader, not to a printer already open.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String deviceName){
		this.CommFlag	= commFlag;
		this.portNum	= portNum;
		this.speed		= speed;
		this.deviceName	= deviceName;
	}

	EpsonUSB usb;
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;

	/**
	Print the header of the invoice receipt.<p>
	@param invoiceId 
	@param invoiceType
	@param invoiceDate 
	@param invoiceTime 
	@return boolean
	*/
	public boolean printHeader(String storeId, String consumerName, String customerId,
								String customerIdLabel, String consumerAddressL1, String consumerAddressL2,
								String consumerPhoneLabel, String consumerPhone,
								String reservedLabel, String dealerId, int invoiceType, Date invoiceDate,
								String displayName,
								String invoiceId, String receiptDate,
								String salesTypeDesc, String storeName, 
								String receiptTimeDesc, String customerIdsalesTypeCode, String dateTimeClosedDisplayFormatDesc,
								Time invoiceTime, String storeDirectionDesc, String storeAddrDesc,
								String storeAddrL1, String storeAddrL2, String storeCity, String storeState, String storeZip,
								String storePhoneNumber1Desc, String storePhoneNumber1Label, String storePhoneNumber1,
								String billToName, String consumerBillToLabel, String consumerBillToValue, String shipToName, 
								String consumerShipToLabel, 
								String consumerShipToValue, String consumerShipdate, String poNumberLabelDesc, String poNumber, String batchLabelDesc, String allocationNumber
								)
	{

		System.out.println("Print header ");

		this.invoicesID = invoiceId;
		this.invoiceType = invoiceType;
		
		System.out.println("invoiceType = " + this.invoiceType);
		
		// open printer
		try {
			// A fresh printer handle is made per receipt. If construction throws, the console
			// reports it and printHeader returns false.
			if (usb != null) { usb.closeIt(); usb = null; }
			usb = new EpsonUSB(CommFlag, portNum, speed,deviceName);
			System.out.println("usb = " + usb);
		} catch (Exception x) {
			System.out.println("Exception x = " + x);
			return false;
		}
// some lead in spacing
		  leftMargin = 0;
		 usb.pCrLf();
		 usb.pCrLf();

		 
				 
		 
//========================
//========================
		 NumMargin = 15;
		 usb.pCrLf();		// to end prior line


		 
//=========================================================
// store name / address block
		usb.pSpace(leftMargin);
		usb.pCenterString(storeName, 39);
		usb.pCrLf();

		usb.pSpace(leftMargin);
		usb.pCenterString(storeAddrL1, 39);
		String cityLine = new String(storeCity + " " + storeState + storeZip);

		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCenterString(cityLine, 39);

		usb.pCrLf();
		usb.pCenterString(storePhoneNumber1, 39);

 		
//========================
// Special Order
		usb.pCrLf();		// to end prior line
		usb.pCrLf();		// to end prior line
		usb.pCenterString(displayName,39);
		usb.pCrLf();		// to end prior line
		usb.pCrLf();		// to end prior line


// date
		usb.pShortDate(invoiceDate, 13);

		usb.pString(" " + receiptTimeDesc, 13);
		usb.pCrLf();		// to end prior line

		usb.pCrLf();		// to end prior line


		usb.pCenterString("S P E C I A L   O R D E R", 39);

		usb.pCrLf();		// to end prior line

//========================
// Customer block
		
if (consumerName.length() > 1){
		usb.pCrLf();		// to end prior line
		usb.pSpace(leftMargin);
		usb.pString(consumerName, 40);
} // if

// Fields of length 0 or 1 are skipped, so a single-character value never prints; a null field
// throws NullPointerException.
if (customerId.length() > 1){
	usb.pCrLf();		// to end prior line
	usb.pSpace(leftMargin);
	usb.pString(customerIdLabel, 15);
	usb.pString(customerId, 25);
} // if

if (consumerAddressL1.length() > 1){
	usb.pCrLf();		// to end prior line
	usb.pSpace(leftMargin);
	usb.pString(consumerAddressL1, 40);
 }
 
 if (consumerAddressL2.length() > 1){
		usb.pCrLf();		// to end prior line
		usb.pSpace(leftMargin);
		usb.pString(consumerAddressL2, 40);
 }
		
 if (consumerPhoneLabel.length() > 1){
	 usb.pCrLf();		// to end prior line
	 usb.pSpace(leftMargin);
	 usb.pString(consumerPhoneLabel, 15);
	 usb.pString(consumerPhone, 25);
} // if
		// The reprint banner shows only while copyFlag is set; printFooter clears it, so each
		// setCopy covers one receipt.
		if (copyFlag) {
			// if we are reprinting, then inform the world
			usb.pCrLf();		// to end prior line
			usb.pCenterString("**** -> REPRINT <- ****",39);
		}

		usb.pCrLf();		// to end prior line

		// Starts the detail count over for each new receipt.
		detailCount = 0;

		return true;
	} // end printHeader

	/**
	Print a detail line
	@param vsn the desired quantity
	@param productId the product id
	@param description the items desc
	@param size the item size
	@param color the item color
	@param unitPrice the regular price
	@param price the sale price
	@param extendedPrice the extended price
	@return boolean
	*/
	public boolean printDetail ( String vsn, String productId,String hsn, String description,
									String categoryDesc, String size,
									String color, String wishId,
									double unitPrice, double price,
									double unknown1, double extendedPrice,
									String customerFirstName, String customerLastName, String captureStoreId, 
									String salesLocationDesc, String consumerBillToLabel, 
									String consumerBillToValue, String customerMobilePhone, 
									String consumerShipToLabel, double displayDiscountRatePercentage, String vendorstyleNumber)	{
		if (usb == null) return false;
		// prepare vars
		int qty = new Integer(vsn).intValue();
		double unknown = 0.0;
		double regPrice = price;
		double unitBasePrice = unitPrice;
		double ourPrice = unitBasePrice;

		double amt = qty * ourPrice;
		double disc	= 0.0;
		// Fractional discount of the sale price against the unit price, e.g. 20.00 and 15.00 give
		// 0.25. The zero check avoids dividing by zero.
		if (unitBasePrice != 0.0) disc = (unitBasePrice - regPrice) / unitBasePrice;
		double partno = unknown1;
		extPriceNum = extendedPrice;


		// begin print line 1 of 2
		// some left margin
		usb.pCrLf();		// to end prior line
		usb.pSpace(leftMargin);
		usb.pString(vsn, 3);
		usb.pSpace(1);

		// description
		usb.pString(description, 12);
		usb.pSpace(1);

		// size
		usb.pString(size, 8);
		usb.pSpace(1);

		// unit price symbol
		usb.pString("@", 1);
		usb.pSpace(1);

		// unit price amount
		double up = unitBasePrice * 1.0;
		usb.pCurrency(up,9);

		// begin line2 of 2
		usb.pCrLf();		// to end prior line

		// "Item #"
		usb.pString("Item #", 6);
		usb.pSpace(1);

		// product id
		usb.pString(productId, 6);
		usb.pSpace(1);

		// color
		usb.pString(color, 4);
		usb.pSpace(1);

		// discount amount, shown negative

		if (regPrice < unitBasePrice - 0.01) {
			// Per-unit markdown printed negative, e.g. 20.00 and 15.00 print -5.00. A sale price
			// within a cent of the unit price or above it gets 9 blanks instead, which keeps the extended
			// price in its column.
			double rup = (unitBasePrice - regPrice) * 1.0*-1.0;
			usb.pCurrency(rup, 9);
		} else {
			usb.pSpace(9);
		}

		// extPriceNum keeps the latest item's extended price after this call returns.
		extPriceNum = extendedPrice;
		usb.pString(" ", 1);
		// print the extended price
		usb.pCurrency(extPriceNum * 1.0, 11);

		usb.pCrLf();		// to end prior line


		return true;
	} // end printDetail


	/**
	 * Only the receipt date (24 columns) and amount paid (14 columns) are printed; the other
	 * arguments are not printed.
	 */
	public boolean printPayDetail(double amountPaid, double totalAmount,
			int count, String paymentNumber, int consumerId, int dealerId,
			String typeTendered, Date SRreceiptDate, String paymentDate,
			String receiptTime)	{
		if (usb == null) return false;

		usb.pCrLf();		// to end prior line
		usb.pString("Date:       Amount Paid",39);
		usb.pCrLf();		// to end prior line

		usb.pDate(SRreceiptDate, 24);
		usb.pCurrency(amountPaid,14);

		return true;
	} // end printPayDetail

	/**
	bottom of the printed invoice
	@param subTot
	@param picked for pick tickets
	@param numItems
	@param grandTotal the bottom line total
	@param balance the balance due
	@param taxRate the tax rate, as a decimal 
	@param taxable not used in this driver
	@param payments not used
	@param lineFrt not used
	@param shipMsg a message to the shipper
	@param invoiceInfoLine 
	@param invoiceId 
	@return boolean
	*/
	public boolean printFooter(double picked, double taxRate, String numItems, double subTot, double grandTotal, double balance, double finance, double taxable, 
			int dealerId, double payments, double lineFrt, String shipMsg, String 	invoiceInfoLine, String invoiceId) {
		if (usb == null) return false;

		// Subtotal margin is reset to 15 on every footer.
		subsMargin = 15;

		usb.pCrLf();		// to end prior line
		usb.pCrLf();		// to end prior line

		// line count summary
		usb.pSpace(leftMargin);
		usb.pString(numItems, 4);
		usb.pString("Items", 9);



		double rate = taxRate;
		double fin = finance;
		double pickedAmt = picked;


		usb.pSpace(2);							// the 40 char version
		usb.pString("Total    :", 9);

		usb.pCurrency(grandTotal, 14);

		usb.pCrLf();		// to end prior line
		usb.pCrLf();		// to end prior line
		usb.pCrLf();		// to end prior line

		// amount owed line
		usb.pString("AMOUNT OWED: ", 18);
		usb.pCurrency(balance, 20);







		// lines of message 
	
		if (shipMsg.length() > 0){ 
			usb.pCrLf();		// to end prior line
			usb.pCenterString(shipMsg, 40);
		}
		// Each message line prints only when non-empty; a null message throws
		// NullPointerException.
		if (invoiceInfoLine.length() > 0){ 
			usb.pCrLf();		// to end prior line
			usb.pCenterString(invoiceInfoLine, 40);
		}

		// whitespace at bottom
		int lines = 2;
		for (int i = 0; i < lines; i++) 
			usb.pCrLf();
		// Clearing here keeps a reprint request from carrying over to the next receipt.
		copyFlag = false;

		return true;	
	} // end printFooter

	/**
	Last chance to put something out before we throw in the towel.
	*/
	public void endPrint() {
		if (usb == null) return;
		// return policy trailer
		usb.pCrLf();		// to end prior line
		usb.pCrLf();		// to end prior line
		usb.pCenterString("Returns are for merchandise exchange",39);
		usb.pCrLf();		// to end prior line
		usb.pCenterString("only and must be presented with the",39);
		usb.pCrLf();		// to end prior line
		usb.pCenterString("original receipt within 7 days of.",39);
		usb.pCrLf();		// to end prior line
		usb.pCenterString(" purchase. No cash refunds.",39);
		usb.pCrLf();		// to end prior line
		usb.pCenterString("Thank you for shopping with us.",39);
                usb.pCrLf();		// to end prior line
		usb.pCenterString("No returns or exchanges",39);
                usb.pCrLf();		// to end prior line
		usb.pCenterString("on special orders",39);



		// Eleven line feeds after the policy text run the paper past the printer before it is
		// closed.
		int lines = 11;

	
		for (int i = 0; i < lines; i++) 
			usb.pCrLf();
		usb.closeIt();
		// we are done with the printer
		usb = null;
		System.out.println("endPrint()");
	}


/**
	@return int - the number of lines on the form.
*/
	public int getNumberOfLines() 
	{  
		// Always 20, whatever detailLines holds.
		return 20;
	}


	boolean copyFlag = false;

	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * No drawer command goes to the printer; the drawer is only announced on the console.
	 */
	public void openDrawer()	{

		// the drawer is only reported on the console
		System.out.println("* * * * * * * * * * * * * *");
		System.out.println("*                         *");
		System.out.println("* O P E N   D R A W E R   *");
		System.out.println("*                         *");
		System.out.println("* * * * * * * * * * * * * *");
	}

} // end Class
