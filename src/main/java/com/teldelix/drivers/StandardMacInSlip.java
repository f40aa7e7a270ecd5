/*
 * Prints an inbound transfer slip on an Epson printer through EpsonUSB in three phases:
 * printHeader, then printDetail for each item, then printFooter. printHeader copies its arguments
 * into fields, opens a fresh printer connection from the port settings and prints the title block
 * and column headings. printDetail writes two lines per item. printFooter prints totals, feeds
 * paper and closes the connection. printDetail and printFooter return false while no connection is
 * open, that is, before printHeader or after printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

public class StandardMacInSlip extends AbstractPrintSlip {

	/**
	 * Header fields default to a single space; printHeader overwrites many of them with its
	 * arguments, which may be null.
	 */
	String slipsID = " ";
	String slipNum = " ";
	String storeID = " ";
	String station = " ";
	Date invDate;
	String fromStoreID = " ";
	String fromStoreName = " ";
	String fromStoreCode = " ";
	String fromStoreAddress1 = " ";
	String fromStoreAddress2 = " ";
	String fromStoreCity = " ";
	String fromStoreState = " ";
	String fromStoreTaxnumber = " ";
	String fromStoreOther = " ";
	String toStoreID = " ";
	String toStoreName = " ";
	String toStoreCode = " ";
	String toStoreAddress1 = " ";
	String toStoreAddress2 = " ";
	String toStoreCity = " ";
	String toStoreState = " ";
	String toStoreTaxnumber = " ";
	String toStoreOther = " ";
	String employee = " ";
	String docOfReference = " ";
	boolean specialType = false;
	String outSlipNum = " ";
	String transport = " ";
	String fromStoreLegalName = " ";
	String fromStorePostCode = " ";
	String fromStoreFax = " ";
	String fromStorePhone1 = " ";
	String fromStorePhone2 = " ";
	String fromStoreEMail = " ";
	String toStoreLegalName = " ";
	String toStorePostCode = " ";
	String toStoreFax = " ";
	String toStorePhone1 = " ";
	String toStorePhone2 = " ";
	String toStoreEMail = " ";

	/**
	 * Printer connection for the slip in progress: printHeader creates it, printFooter closes it
	 * and sets it back to null.
	 */
	EpsonUSB usb;
	int leftMargin = 0;
	int NumMargin = 15;
	/**
	 * Reset to 26 by printHeader at the start of each slip.
	 */
	int detailLines = 26;
	/**
	 * Number of items printed since the last header; printDetail increments it.
	 */
	int detailCount = 0;
	int toJump = 0;
	// Printer Settings
	boolean CommFlag = false;
	
	/**
	 * Passed to the EpsonUSB constructor in printHeader, so setPort only affects slips whose
	 * header is printed after the call.
	 */
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;
	double extPriceNum;

	public void setPort(boolean _CommFlag, int _port, int _speed, String _device) {
		CommFlag = _CommFlag;
		portNum = _port;
		speed = _speed;
		deviceName = _device;
	}

		public boolean printHeader(String slipsID, String slipNum, String storeID, String station, Date invDate,
		String fromStoreID, String fromStoreName, String fromStoreCode, String fromStoreAddress1,
		String fromStoreAddress2, String fromStoreCity, String fromStoreState, String fromStoreTaxNumber,
		String fromStoreOtherTaxNumber, String toStoreID, String toStoreName, String toStoreCode,
		String toStoreAddress1, String toStoreAddress2, String toStoreCity, String toStoreState,
		String toStoreTaxNumber, String toStoreOtherTaxNumber, String employee, String docOfReference,
		boolean isReturn, String outSlipNum, String transport, String fromStoreLegalName, String fromStorePostCode,
		String fromStoreFax, String fromStorePhone1, String fromStorePhone2, String fromStoreEMail,
		String toStoreLegalName, String toStorePostCode, String toStoreFax, String toStorePhone1, String toStorePhone2,
		String toStoreEMail) {

		this.slipsID = slipsID;
		this.slipNum = slipNum;
		this.storeID = storeID;
		this.station = station;
		this.invDate = invDate;
		this.fromStoreID = fromStoreID;
		this.fromStoreName = fromStoreName;
		this.fromStoreCode = fromStoreCode;
		this.fromStoreAddress1 = fromStoreAddress1;
		this.fromStoreAddress2 = fromStoreAddress2;
		this.fromStoreCity = fromStoreCity;
		this.fromStoreState = fromStoreState;
		this.fromStoreTaxnumber = fromStoreTaxNumber;
		this.fromStoreOther = fromStoreOtherTaxNumber;
		this.toStoreID = toStoreID;
		this.toStoreName = toStoreName;
		this.toStoreCode = toStoreCode;
		this.toStoreAddress1 = toStoreAddress1;
		this.toStoreAddress2 = toStoreAddress2;
		this.toStoreCity = toStoreCity;
		this.toStoreState = toStoreState;
		this.toStoreTaxnumber = toStoreTaxNumber;
		this.toStoreOther = toStoreOtherTaxNumber;
		this.employee = employee;
		this.docOfReference = docOfReference;
		this.outSlipNum = outSlipNum;
		this.transport = transport;

		try {
			// Closes a connection left open by a header that had no footer, so only one connection
			// is held at a time.
			if (usb != null) { usb.closeIt(); usb = null; }
			usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) {
			// If the connection cannot be opened, the method returns false before printing
			// anything.
			System.out.println("Exception x = " + x);
			return (false);
		}

		int i;
		// Feeds two blank lines before the title block.
		for (i = 0; i < 2; i++) {
			usb.pCrLf();
		}

		// Print Header information
		int tempIndent = 59;
		// The title starts at column leftMargin + 59 and the slip number at 67, so with the
		// default margin of 0 both sit near the right edge.
		usb.pCrLf();
		usb.pSpace(leftMargin + tempIndent);
		usb.pString("IN SLIP", 27);
		usb.pCrLf();
		usb.pSpace(leftMargin + tempIndent + 8);
		usb.pString(slipNum, 24);
		usb.pCrLf();
		// The indent drops to 10 for the store and station line.
		tempIndent = 10;
		usb.pSpace(leftMargin + tempIndent);
		usb.pString("Store  ", 13);
		usb.pString(storeID + "   " + "Station: " + station, 24);
		usb.pCrLf();

		usb.pSpace(leftMargin);
		usb.pString("Date      :", 13);
		usb.pDate(invDate, 40);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString("From Store:", 39);
		usb.pString(fromStoreID, 4);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString("To Store:", 39);
		usb.pString(toStoreID, 4);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString("Transport: ", 11);
		usb.pString(transport, 20);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pCrLf();
		usb.pCrLf();

		// These two heading lines match the two lines printDetail writes per item:
		// Qty/Style/Color/Price on the first, and Item #/Size/a 10-space gap/Ext.Price on the
		// second.
		usb.pSpace(leftMargin);
		usb.pString("Qty ", 5);
		usb.pString("Style ", 13);
		usb.pString("Color ", 12);
		usb.pString("Price ", 9);
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(" Item #", 14);

		usb.pString("Size ", 6);

		usb.pSpace(10);

		usb.pString("Ext.Price", 9);
		usb.pCrLf();

		// Clears the per-slip counters so each slip starts from zero.
		this.detailCount = 0;
		this.detailLines = 26;
		return (true);
	}
	
	public boolean printDetail(String qtyOrder, String SKU, String styleInfo, String sesonInfo, String styleName,
			       String colorDesc, String sizeDesc, String colorCartOn, double plus_price_1,
			       double extendedNetPrice, double discount, double netPrice, double extPrice,
			       String taxCode, String serSKUID) {
		if (usb == null) return false;
		
		double priceNRF = plus_price_1/1.0;
		double priceFull = extendedNetPrice;
		double priceNet = netPrice;
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(qtyOrder, 4);
		usb.pSpace(1);
		// The Style column prints sesonInfo, not styleInfo.
		usb.pString(sesonInfo, 12);
		usb.pSpace(1);
		usb.pString(colorDesc, 11); 
		usb.pSpace(1); 
		// The Price column shows plus_price_1. Dividing by 1.0 leaves the value unchanged.
		usb.pCurrency(priceNRF, 9); 
		usb.pCrLf();

		usb.pSpace(leftMargin);
		usb.pString("Item #", 6);
		usb.pSpace(1);
		usb.pString(SKU, 6);
		usb.pSpace(1);
		usb.pString(sizeDesc, 5);
		usb.pSpace(1); 
		// Discount column: printed as a negative amount when there is one
		if(priceFull < priceNRF){
		// For example, priceNRF 50 and priceFull 40 print -10. With no discount, the else branch
		// prints 9 spaces so the net price stays in its column.
		usb.pCurrency((priceNRF-priceFull)*(1.0)*-1, 9); }
		else{
			usb.pSpace(9);
		}
		usb.pSpace(1);
		// The net price is printed under the Ext.Price heading.
		usb.pCurrency((priceNet)*(1.0),9);

		

		usb.pCrLf();
		this.detailCount++;

		return (true);
	}

	public boolean printFooter(String totalPcs, double totalWght, double totalPrice, double totalQty, String SerialNo,
			String brand, String Group) {
		if (usb == null) return false;

		usb.pCrLf();
		usb.pSpace(leftMargin);
		// totalPcs is printed as the item count, and the Total line below prints totalQty in
		// currency format.
		usb.pString(totalPcs,4);
		usb.pString(" :Total Items",21);
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pSpace(14);
		usb.pString("Total    :", 11);
		usb.pCurrency(totalQty,14);
		usb.pCrLf();
		 
		int i;

		// Feeds five blank lines to advance the finished slip.
		for (i = 0; i < 5; i++) {
				usb.pCrLf();
			}
		
		// Clears the copy mark so the next slip is not marked as a copy unless setCopy is called
		// again.
		copyFlag = false;

		// After the connection closes, later detail or footer calls return false until the next
		// header is printed.
		usb.closeIt();
		usb = null;

		return (true);
	}

	public int getNumberOfLines() {
		// Returns a fixed 20 regardless of detailLines or detailCount.
		return 20;
	}

	boolean copyFlag = false;

	/**
	 * Sets copyFlag; printFooter clears it at the end of each slip.
	 */
	public void setCopy() {
		copyFlag = true;
	}
}
