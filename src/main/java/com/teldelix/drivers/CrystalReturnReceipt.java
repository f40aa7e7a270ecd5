/*
 * Prints a "return of goods to supplier" receipt on an Epson printer through EpsonLpt. Call
 * setPort first, then setCopy if needed, then printHeader, then printDetail once per item, then
 * printFooter. printHeader opens the printer and zeroes the running totals. printDetail prints two
 * lines per item and adds to the cost and VAT totals. printFooter prints those totals and the
 * note, cuts the paper and closes the printer, so each receipt needs its own printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CrystalReturnReceipt extends AbstractPrintReceipt {

	/**
	 * These port settings are read only when printHeader creates the EpsonLpt, so a setPort call
	 * takes effect from the next header onwards.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Printer handle for one receipt: printHeader creates it and printFooter closes it and sets it
	 * to null, so calling printDetail or printFooter without a preceding printHeader fails on a
	 * null handle.
	 */
	EpsonLpt Lpt;

	/**
	 * Constructor
	 */
	public CrystalReturnReceipt() {
		super();
	}

	/**
	 * Set port to use.
	 */
	public void setPort( boolean CommFlag, int portNum, int speed, String password ) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;

	/**
	 * These running totals are zeroed by printHeader. printDetail adds to the cost and VAT totals
	 * and printFooter prints them; the price total is only ever zeroed.
	 */
	double receiptExtPriceTotal = 0.0;
	double receiptExtCostTotal = 0.0;
	double receiptExtVatTotal = 0.0;

	/** Dimensions of the receipt
	 */
	public int getNumberOfLines() {
		return 20;
	}

	/**
	 * Print the header of the receipt.
	 */
	public boolean printHeader( String orderNumber, String customerId, String receiptNumber,
			Date orderDate, int invoiceType,
			String orderName, String headline1, String address1, String user,
			String headline2, String address3, String headline3, String headline4,
			String city, String state, String postalCode, String countryId,
			String address2, String phone1, String phone2, String cellular,
			String purchaseNumber, Date scheduledDate,
			String regNo, String shiptoName, String shiptoAddress1, String shiptoAddress2,
			String shiptoCity, String shiptoState, String shiptoPostalCode,
			String supplier ) {

		// Refresco.
		if (Lpt != null) {
			// Closes a handle left open by a receipt whose footer never ran, before a new one is
			// opened with the current port settings.
			Lpt.closeIt();
		}
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// Zeroed here so that sums from an earlier receipt do not carry into this one.
		receiptExtPriceTotal = 0.0;
		receiptExtCostTotal = 0.0;
		receiptExtVatTotal = 0.0;

		// Config the page.
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;

		//company-name
		if (headline2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// Text longer than 39 characters is split at 39: a 50-character headline prints as a
			// centred line of 39 and then one of 11.
			if (headline2.length() > 39) {
				String subString = headline2.substring(0, 39);
				Lpt.pCenterString(subString, 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				subString = headline2.substring(39);
				Lpt.pCenterString(subString, 39);
			} else {
				Lpt.pCenterString(headline2, 39);
			}
		}

		//company-name
		if (headline1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (headline1.length() > 39) {
				String subString = headline1.substring(0, 39);
				Lpt.pCenterString(subString, 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				subString = headline1.substring(39);
				Lpt.pCenterString(subString, 39);
			} else {
				Lpt.pCenterString(headline1, 39);
			}
		}

		//company-name
		if (headline3.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (headline3.length() > 39) {
				String subString = headline3.substring(0, 39);
				Lpt.pCenterString(subString, 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				subString = headline3.substring(39);
				Lpt.pCenterString(subString, 39);
			} else {
				Lpt.pCenterString(headline3, 39);
			}
		}

		//company-name
		if (headline4.length() >1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (headline4.length()>39) {
				String subString = headline4.substring(0, 39);
				Lpt.pCenterString(subString, 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				subString = headline4.substring(39);
				Lpt.pCenterString(subString, 39);
			} else {
				Lpt.pCenterString(headline4, 39);
			}
		}

//		city
		String linea1=new String(city+" "+state+" C.P. "+postalCode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(linea1,39);

//		address3
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(address3,39);
//		phone1
		Lpt.pCrLf();
		Lpt.pCenterString("Tel. "+phone1,39);

//side tittle
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pDate(orderDate,24);


		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("DEVOLUCION DE MERCANCIA", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("AL PROVEEDOR", 39);
		Lpt.pCrLf();
		Lpt.pString("Tienda: "+address1,19);
		Lpt.pString("Ticket: "+receiptNumber,20);
		Lpt.pCrLf();
		Lpt.pString("Prove.: "+supplier,29 );
		Lpt.pCrLf();
		Lpt.pString("Factu.: "+purchaseNumber,29);
		Lpt.pCrLf();
		Lpt.pString("Emp.: "+user,32);


		// setCopy raises this flag; printFooter lowers it, so the banner appears on a single
		// receipt only.
		if( copyFlag )
		{
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);

		return true;
	}

	double extPriceNum;

	/**
	 * Print an item of the receipt.
	 */
	public boolean printDetail( String qtyOnHand, String itemName, String location, String name1, String name2, String itemId, String unitOfMeasureId,
		String categoryId, double priceUnit, double extPrice,
		double costUnit, double vatRate, double cost,
		String vatId, String phone1 )
	{
		// Prepare the layout.
		double quantity = 0;
		double price = priceUnit;
		double vatApply = vatRate;


		// Output the detail.
		quantity=new Integer(qtyOnHand).intValue();

		// The Integer parse above throws NumberFormatException on non-integer qtyOnHand, before
		// anything is printed for the item.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(qtyOnHand,4);
		Lpt.pSpace(1);
		Lpt.pString(name1,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(costUnit ,10);
		Lpt.pSpace(1);
		Lpt.pCurrency(cost,10);
		// The totals are built from the cost arguments; priceUnit and extPrice play no part in
		// them.
		receiptExtCostTotal+=cost;

		// VAT is the line cost times the rate: a cost of 100 at vatRate 0.16 adds 16.
		receiptExtVatTotal+= cost * vatApply;

		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString(itemName,7);
		Lpt.pSpace(1);
		Lpt.pString(itemId,14);
		Lpt.pSpace(1);
		Lpt.pString(unitOfMeasureId,10);

		return true;
	}

	/**
	 * Print the footer.
	 */
	public boolean printFooter(	double extPrice, double taxPercent,
		double discountPercent, double billDiscountPercent,
		double freightPercent, String cost, String phone2, String email, String note )
	{

		subsMargin = 15;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		Lpt.pString(cost,4);
		Lpt.pString("Articulos",9);
		Lpt.pSpace(3);
		Lpt.pString("Subtotal :",9);
		Lpt.pCurrency(receiptExtCostTotal,14);
		Lpt.pCrLf();
		Lpt.pSpace(17);
		Lpt.pString("IVA      :",9);
		Lpt.pCurrency(receiptExtVatTotal,14);
		Lpt.pCrLf();
		Lpt.pSpace(17);
		Lpt.pString("Total    :",9);
		// The grand total is the cost subtotal plus the VAT: a cost of 200 with VAT of 32 prints
		// 232.
		Lpt.pCurrency(receiptExtCostTotal+receiptExtVatTotal, 14);
		Lpt.pCrLf();

// NOTE Field.
		if (!(note==null)) {
			// A note of one character or fewer prints nothing. Longer notes go out in centred
			// 39-character slices: 90 characters give slices 0-39, 39-78 and 78-90.
			if (note.length()>1) {
				int noteLen=note.length();
				int limp=0;
				int offSet = 39;
				while (limp < noteLen) {
					Lpt.pCrLf();
					if (limp+offSet<noteLen){
						Lpt.pCenterString(note.substring(limp,limp+offSet),offSet);
						limp=limp+offSet;
					} else {
						Lpt.pCenterString(note.substring(limp,noteLen),offSet);
						limp=noteLen;
					}

				}

			}
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(phone2,40);

		Lpt.pCrLf();
		Lpt.pCenterString(email, 40);
		Lpt.pCrLf();

//print trailing blank lines
		int jLen=7;
		for (int j=0;j<jLen;j++) {
			Lpt.pCrLf();
			}


		Lpt.pCrLf();

		Lpt.cutPaper();

		Lpt.pCrLf();
		// After closing, the handle is nulled so that the next receipt must begin with
		// printHeader.
		Lpt.closeIt();
		Lpt = null;
		copyFlag = false;
		return true;
	}


	boolean copyFlag = false;

	/**
	 *  Set a flag to print a copy of the receipt.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}

}
