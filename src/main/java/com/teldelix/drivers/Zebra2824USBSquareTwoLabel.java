/*
 * Prints labels two across on an Eltron printer through EltronUSB, alternating each copy between a
 * left and a right position on one page. labelCount carries over between printLabel calls, so an
 * odd qty leaves a half-filled page that the next call completes or close prints. setPort then
 * open must precede printLabel, which returns false while Usb is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBSquareTwoLabel extends AbstractPrintLabels {
	EltronUSB Usb = null;
	int labelCount = 0;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName;

	public Zebra2824USBSquareTwoLabel() {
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
			Usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) {
			System.out.println("Exception x = " + x);
		}
	}

	public void close() {
		if (Usb == null) return;
		if (labelCount != 0) {
			// Prints a page holding only a left label still pending from an odd count.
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
		int startX, labelX, labelY, x1, x2, y1, y2, y3, y4;
		// Each pass draws one label; the barcode is parsed before labelCount moves, so a
		// non-numeric barcode throws without counting a label.
		for (int i = 0; i < qty; i++) {
			startX = 0;
			labelX = 0;
			labelY = 0;
			int intPrice = Integer.parseInt(barcode);
			labelCount++;
			// two labels side by side: the first starts a new page, the second is shifted right
			if (labelCount == 1) {
				startX = 0;
				Usb.startLabel();
			} else {
				startX = 260;
			}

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

			NumberFormat dol = NumberFormat.getCurrencyInstance();
			String cost = dol.format(unitPrice);
			// The price sits 85 dots right of the label's left edge, at x 85 or x 345.
			Usb.printText(x1 + startX + 85, y3, 3, cost);

			if (labelCount == 2) {
				// A page is sent only once both halves are drawn, followed by a 3 second pause.
				Usb.printLabels(1);
				labelCount = 0;
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
				}
			}
		}
		return true;
	}

}
