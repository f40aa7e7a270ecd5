/*
 * Prints a layaway receipt on an Epson receipt printer, one call per section. printHeader closes
 * any device still open, opens a new EpsonUSB and prints the store details, the date, the title,
 * any non-blank customer lines and an optional reprint banner. printDetail prints two lines for
 * each item, printPayDetail prints the payment date and amount, and printFooter prints the totals
 * and the amount owed. endPrint adds a closing notice and closes the device. printHeader must come
 * first, because the other print methods return false or do nothing while usb is null. copyFlag is
 * shared state: setCopy sets it, printHeader reads it and printFooter clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;

public class TuneTownSaleOrder extends AbstractPrintSaleOrder {
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;
	public void setPort(boolean CommFlag, int portNum, int speed, String deviceName)
	{
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}

	/**
	 * This is created by printHeader and closed and nulled by endPrint, so it is non-null only
	 * while a receipt is in progress.
	 */
	EpsonUSB usb;



	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;



	public boolean printHeader(String xField1,
									String xField2,
									String xField3,
									String xField4,
									String xField5,
									String xField6,
									String xField7,
									String xField8,
									String xField9,
									String xField10,
									int xInt10, 		// invoiceType
									Date xDate14, 	// saleDate
									String xField13,
									String invoiceID, // invoiceID
									String field90,
									String field42,
									String field18,
									String field115,
									String field54,
									String field91,
									Time xTime16,
									String field92,
									String field109,
									String kStoreAddress7,
									String storeNumber,
									String field49,
									String field48,
									String field16, String field21, String field20, String field17,
									String field19, String field96, String field95, String field61,
									String field103, String field104, String field46, String field110,
									String field42a, String field98, String field59
									) {

		invoicesID = invoiceID;
		invoiceType = xInt10;

		try
		{
			// A device left open by a receipt that never reached endPrint is closed before a new
			// one is made.
			if (usb != null) { usb.closeIt(); usb = null; }
			usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
		} catch(Exception x)
		{
			System.out.println("Exception x = " + x);
			// usb was already nulled before the constructor ran, so after this failure every later
			// section call returns false.
			return false;
		}

		leftMargin = 0;

		usb.pCrLf();
		usb.pCrLf();

		NumMargin = 15;

		usb.pCrLf();		//The store information
		usb.pSpace(leftMargin);
		usb.pCenterString(field18, 39);

		usb.pCrLf();
		usb.pSpace(leftMargin);

		usb.pCenterString(kStoreAddress7, 39);

		// field48 and field16 are joined with no space between them, for example "A" + " " + "B" +
		// "C" gives "A BC".
		String snum = new String( field49 + " " + field48 +field16);
		usb.pCrLf();
		usb.pSpace(leftMargin);

		usb.pCenterString(snum, 39);
		usb.pCrLf();
		usb.pCenterString(field17, 39);

		usb.pCrLf();
		usb.pCrLf();		//The store information

		usb.pCenterString(xField13, 39);
		usb.pCrLf();
		usb.pCrLf();


		// The date and field115 share one line, in 13 columns each.
		usb.pShortDate(xDate14, 13);
		usb.pString(" "+field115, 13);
		usb.pCrLf();
		usb.pCrLf();		//The store information
		usb.pCenterString("Tune Town", 39);;
		usb.pCrLf();
		usb.pCenterString("L A Y   A W A Y", 39);;
		usb.pCrLf();

		// Only values longer than one character are printed, so empty and one-character fields are
		// skipped, and a null field throws NullPointerException.
		if ( xField2.length() > 1 )
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString( xField2, 40 );
		}

		// The test uses xField3, but xField4 is printed in 15 columns in front of it.
		if ( xField3.length() > 1 )
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString( xField4, 15 );
			usb.pString( xField3, 25 );
		}

		if ( xField5.length() > 1 )
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString( xField5, 40 );
		}

		if ( xField6.length() > 1 )
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString( xField6, 40 );
		}

		// xField7 alone decides whether this line prints, and xField8 follows it in 25 columns.
		if ( xField7.length() > 1 )
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString( xField7, 15 );
			usb.pString( xField8, 25 );
		}

		// setCopy must be called before printHeader for the reprint banner to appear.
		if ( copyFlag )
		{
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****", 39);;
		}

		usb.pCrLf();		// Start printing the detail:


		detailCount = 0;
		return true;
	}

	public boolean printDetail(String field1,  // 1
									String field2,  // 2
									String field35, // 3
									String field3,  // 4
									String quantity,// 5
									String field4,  // 6
									String field5,  // 7
									String field6,  // 8
									double field7,  	// 9
									double field8,  	// 10
									double field9,  	// 11
									double field65, 	// 12
									String field22, 	// 13
									String field67, 	// 14
									String field25, 	// 15
									String field26, 	// 16
									String field51, 	// 17
									String field52, 	// 18
									String field76, 	// 19
									String field77, 	// 20
									double field29,	// 21
										String field75		 // 22
									) {
		if (usb == null) return false;

		// field1 is the quantity, and it throws NumberFormatException if it is not a whole number.
		int xx1 = new Integer(field1).intValue();
		double cost = 0;
		double cost1 = field7;
		double cost2 = field8;
		double orgPrice = xx1 * cost1;
		double discPercent = 0;

  		if ( cost1 != 0 )
			discPercent =  (cost1 - cost2) /  cost1;

		double discAmount =  field9;
		extPriceNum =  field65;

		// The first item line is quantity (3 columns), field3 (12), field4 (8), "@" and the unit
		// price field7 (9).
		usb.pCrLf();
  		usb.pSpace(leftMargin);
  		usb.pString(field1, 3 );
  		usb.pSpace( 1 );
  		usb.pString(field3, 12 );
  		usb.pSpace( 1 );
  		usb.pString(field4, 8 );
  		usb.pSpace( 1 );
  		usb.pString("@", 1 );
  		usb.pSpace( 1 );
  		usb.pCurrency(field7 * 1.00,9);
  		usb.pCrLf();
  		usb.pString("Item # ", 7) ;
  		usb.pSpace( 1 );
  		usb.pString(field2 , 6) ;
  		usb.pSpace( 1 );
  		usb.pString(field5 , 4) ;
  		usb.pSpace( 1 );

		// True only when the sale price is more than a cent below the list price. It prints the
		// discount as a negative, e.g. 20.00 list and 15.00 sale gives -5.00, and nothing when they
		// are equal.
		if( cost2 < cost1 - .01 )
		{
 	 		usb.pCurrency( (field7 - cost2) * 1.00 * -1.0,9);
		} else
			usb.pSpace(9);

 		extPriceNum =  field65;
 		usb.pString(" ",1);
 		// The extended price comes straight from field65 and is printed in 11 columns after the
 		// discount or blank column.
 		usb.pCurrency(extPriceNum * 1.00,11);
 		usb.pCrLf();

		return true;
	}

	public boolean printPayDetail(double pay, double tax,  // 1 - 2
									int xInt8, String xField3, int xInt9, // 3 - 5
									int xInt10, String field90, Date field37, String xField32, String xField20
									  ) {
  		if (usb == null) return false;
  		usb.pCrLf();
  		// The date in 24 columns and the paid amount in 14 columns follow on one line, with no
  		// line break after them.
  		usb.pString("Date:       Amount Paid", 39 );
 		usb.pCrLf();

 		usb.pDate(field37, 24);
		usb.pCurrency( pay,14);

		return true;
	}

	public boolean printFooter(double taxPercent, // 1
									double tax, // 2
									String  hndlgPercent,	// 3
									double houseHandlg,  // 4
									double totalSale, // 5
									double totalCost, // 6
									double grossMargin, // 7
									double grossMarginPercent, // 8
									int ct, 	// 9
									double groceryTaxTotal, // 10
									double felTaxTotal,// 11
									String kStoreAddress8, // 12
									String kStoreAddress9, 	// 13
									String kStoreAddress10 // 14
									) {
		if (usb == null) return false;

		subsMargin = 15;

		usb.pCrLf();
		usb.pCrLf();
  		usb.pSpace(leftMargin);
  		// The third argument is printed in 4 columns before the word "Items".
  		usb.pString(hndlgPercent, 4 );
  		usb.pString("Items", 9);
  		double taxAmount = tax;
  		double margin = grossMargin;
  		double percent = taxPercent;
  		usb.pSpace( 2 );
  		// The label width is 15 - 6 = 9 columns.
  		usb.pString("Total    :", subsMargin-6);
		usb.pCurrency(totalSale,14);

 		usb.pCrLf();
 		usb.pCrLf();
 		usb.pCrLf();
 		usb.pString("AMOUNT OWED: ", 18);
 		// totalCost is what is printed as the amount owed.
 		usb.pCurrency(totalCost, 20);

		// Blank address lines are skipped, so the footer closes up instead of printing empty
		// centred lines.
		if ( kStoreAddress8.length() > 0 )
		{
			usb.pCrLf();
			usb.pCenterString(kStoreAddress8, 40);
		}

		if ( kStoreAddress9.length() > 0 )
		{
			usb.pCrLf();
			usb.pCenterString(kStoreAddress9, 40);
		}

 		int temp = 2;
 		for( int i = 0; i < temp; i++ )
 			usb.pCrLf();

		// Clearing the flag means the next receipt is marked as a reprint only if setCopy is
		// called again.
		copyFlag = false;
		return true;
	}

	public void endPrint() {
 		if (usb == null) return;
 		usb.pCrLf();
		usb.pCenterString("Keep this receipt", 39);
		usb.pCrLf();
		usb.pCenterString("Receipt is required to make", 39);
		usb.pCrLf();
		usb.pCenterString("future layaway payments.", 39);

		int temp = 4;
		for( int i = 0; i < temp; i++)
			usb.pCrLf();

		// Closing and nulling the device makes every section call fail until the next printHeader
		// opens a new one.
		usb.closeIt();

		usb = null;

		System.out.println("endPrint()");
	}

	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag = false;
	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * Only a console banner is written here, and no command is sent to the printer.
	 */
	public void openDrawer() {
		System.out.println("* * * * * * * * * * * * * *");
		System.out.println("*                         *");
		System.out.println("* O P E N   D R A W E R   *");
		System.out.println("*                         *");
		System.out.println("* * * * * * * * * * * * * *");
	}

}
