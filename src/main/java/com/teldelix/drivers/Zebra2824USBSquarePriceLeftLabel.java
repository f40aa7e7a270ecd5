/*
 * Prints one price label layout on an Eltron printer through EltronUSB. setPort stores the
 * connection settings, open builds the connection from them, printLabel draws description,
 * manufacturer, UPC, barcode and price onto a started label and prints qty copies, and close
 * releases the connection. The shared Usb field gates the others: printLabel returns false until
 * open has succeeded.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBSquarePriceLeftLabel extends AbstractPrintLabels {
	EltronUSB Usb = null;
	int labelCount = 0;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName;

	public Zebra2824USBSquarePriceLeftLabel() {
	}

	public void setPort(boolean commFlag, int portNum, int speed,
			String deviceName) {
		CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}

	/**
	 * If construction fails the error is only printed and Usb stays null, so printLabel then
	 * returns false and close does nothing.
	 */
	public void open() {
		try {
			Usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) {
			System.out.println("Exception x = " + x);
		}
	}

	public void close() {
		if (Usb == null) return;
		if (labelCount != 0) {
			Usb.printLabels(1);
		}
		labelCount = 0;
		Usb.closeIt();
		Usb = null;
	}

	public boolean printLabel(int qty, String barcode, String nsn,
			String manufacturerPN, String shortDescription, String xtraDesc,
			String categoryCode, String manfac, String altDesc, String xtraDesc2,
			String productSite, double unitPrice, String defaultUPC,
			String productCode, String returnPolicy, String s1, String s2,
			String s3, String s4, String s5, String s6, String s7, String s8,
			String s9, double sd1, Date d1, double sd2, String s10, String s11,
			String s12, String s13, String s14) {
		if (Usb == null) return false;
		int startX;
		Usb.startLabel();
		startX = 130;
		// The barcode string is parsed as an int for pBarCode, so a non-numeric or
		// out-of-int-range barcode throws NumberFormatException after startLabel has already run.
		int intPrice = Integer.parseInt(barcode);
		int labelX = 0;
		int labelY = 0;
		int x1 = labelX + 0;
		int x2 = labelX + 33;
		// With startX 130 the price lands at x 195 on row y3, to the right of the UPC drawn at x
		// 130 on the same row.
		int priceOffsetX = 65;
		int barcodeRemarkOffsetX = 105;

		int y1 = labelY + 0;
		int y2 = labelY + 32;
		int y3 = labelY + 50;
		int y4 = labelY + 70;

		String xDescription = "";

		// description is cut to 15 chars to fit the label width
		if (shortDescription.length() > 15)
			xDescription = shortDescription.substring(0, 15);
		else
			xDescription = shortDescription;
		Usb.printText(x1 + startX, y1, 2, xDescription);

		// manfac, defaultUPC and shortDescription must be non-null, or these calls throw.
		Usb.printText(x1 + startX, y2, 2, manfac.trim());
		Usb.printText(x1 + startX, y3, 3, defaultUPC.trim());

		Usb.pBarCode(intPrice, x2 + startX, y4, 3, 80);

		NumberFormat dol = NumberFormat.getCurrencyInstance();
		// Formats in the default locale's currency, e.g. 3.5 gives "$3.50" under a US locale.
		String cost = dol.format(unitPrice);
		Usb.printText(priceOffsetX + startX, y3, 3, cost);

		Usb.printLabels(qty);
		try {
			// The wait grows with qty, e.g. qty 3 waits 6 seconds; an interrupt just ends the wait
			// early.
			Thread.sleep(2000 * qty);
		} catch (InterruptedException e) {
		}
		return true;
	}
}
