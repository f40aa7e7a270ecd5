/*
 * Drives a label printer through EltronUSB. For each copy it prints a shortened description, two
 * text lines, a barcode built from the barcode string, and a US-format price whose '$' is swapped
 * for another character. setPort stores the connection settings, open builds the EltronUSB
 * connection from them, printLabel sends the pages, and close releases the connection. setPort
 * must come before open, because open reads those fields, and printLabel returns false unless open
 * succeeded.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.nio.charset.Charset;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.Locale;

public class Zebra2824USBSquareUKLabel extends AbstractPrintLabels {
	EltronUSB Usb = null;
	int labelCount = 0;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName;

	public Zebra2824USBSquareUKLabel() {
	}

	public void setPort(boolean commFlag, int portNum, int speed,
			String deviceName) {
		CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}

	public void open() {
		try {
			// If the constructor throws, the error is only printed and Usb stays null, so
			// printLabel returns false and close returns at once.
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
		NumberFormat dol;
		String cost;
		int startX, labelX, labelY, x1, x2, y1, y2, y3, y4;
		// Each copy is its own page: startLabel and printLabels(1) run once per iteration, with no
		// pause between copies.
		for (int i = 0; i < qty; i++) {

			startX = 130;
			labelX = 0;
			labelY = 0;
			Usb.startLabel();
			// The barcode is parsed inside the loop, so one that is not an int-range decimal
			// number throws NumberFormatException after startLabel has already been sent for the
			// first copy.
			int intPrice = Integer.parseInt(barcode);
			x1 = labelX + 0;
			x2 = labelX + 33;

			y1 = labelY + 0;
			y2 = labelY + 32;
			y3 = labelY + 50;
			y4 = labelY + 70;

			String xDescription = "";
			if (shortDescription.length() > 15)
				xDescription = shortDescription.substring(0, 15);
			else
				xDescription = shortDescription;
			Usb.printText(x1 + startX, y1, 2, xDescription);

			Usb.printText(x1 + startX, y2, 2, manfac.trim());
			Usb.printText(x1 + startX, y3, 3, defaultUPC.trim());

			Usb.pBarCode(intPrice, x2 + startX, y4, 3, 80);

			// Locale.US is fixed so the formatted price always carries '$', which fixPoundSymbol
			// then swaps; a default-locale formatter might not produce '$'.
			dol = NumberFormat.getCurrencyInstance(Locale.US);
			cost = dol.format(unitPrice);

			cost = this.fixPoundSymbol(cost);

			// The price sits 85 dots to the right of the other text, on the same row as the UPC
			// line.
			Usb.printText(x1 + startX + 85, y3, 3, cost);
			Usb.printLabels(1);
		}
		return true;
	}

	// replaces '$' with the printer's pound sign, built from byte 156 in windows-1252
	public String fixPoundSymbol(String val) {
		String values = val;
		byte[] bytes = new byte[3];
		bytes[0] = (byte) 156;
		bytes[1] = (byte) 156;
		bytes[2] = (byte) 156;
		// All three bytes are the same, so charAt(1) gives the same character as any other
		// position; replace then changes every '$' and leaves the rest of the text as it was.
		String string = new String(bytes, Charset.forName("windows-1252"));
		char myPound = string.charAt(1);
		values = values.replace('$', myPound);
		return values;
	}

}
