/*
 * Prints price labels on an Eltron label printer, one printed label per requested copy. setPort
 * stores the connection settings and open builds the EltronUSB device from them. printLabel draws
 * two text rows, a bar code built from the family number, the shop name and a formatted price on
 * each copy. close releases the device. The calls must run in the order setPort, open, printLabel
 * and then close, because printLabel returns false while the device is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class TuneTownLabels extends AbstractPrintLabels
{
	/**
	 * This stays null until open succeeds and is set back to null by close; printLabel and close
	 * both test it before touching the printer.
	 */
	EltronUSB usb = null;
	int labelCount = 0;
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

	public void open() {
		try
		{
			// If the constructor throws, the error is only printed and usb keeps its old value,
			// which is null on a first open, so later printLabel calls return false.
			usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch(Exception x)
		{
			System.out.println("Exception x = " + x);
		}
	}

	public void close() {
		if (usb == null) return;
		if ( labelCount != 0 )
			usb.printLabels(1);

		labelCount = 0;
		usb.closeIt();
		usb = null;

	}

	public boolean printLabel(int i, // Quantity
									  String famNum,
									  String stkNum,
									  String line,
									  String delTos,
									  String desc1,
									  String field1,
									  String desc1b,
									  String priceA,
									  String field27,
									  String desc3,
									  double priceY,
									  String field13,
									  String field14,
									  String desc5b,
									  String field15,
									  String field26,
									  String desc2,
									  String desc2b,
									  String field11,
									  String field12,
									  String desc6,
									  String field22,
									  String field23,
									  double priceC,
									  Date sold,
									  double price2,
									  String priceType,
									  String field8,
									  String field9,
									  String field10,
									  String field30 )
			{
		if (usb == null) return false;

		for( int loop = 0; loop < i; loop++ )
		{
			int xV = 0;
			// Every x position is this 260 offset plus a pos value, so desc1 lands at 260 + 200 =
			// 460 and the bar code at 270.
			int start = 260;
	 		usb.startLabel();
			// famNum must parse as an int, and a null or non-numeric value throws
			// NumberFormatException partway through the copies.
			int famNum1= new Integer (famNum).intValue();

			int pos1 = 0;
			int pos2 = 10;
			int pos4 = 225;
			int pos5 = 200;
			int pos6 = 325;
			int line1 = 0;
			int line2 = 45;
			int line3 = 115;
			int line4 = 120;
			int line5 = 85;

			// Each text field is upper-cased before printing, so a null field throws
			// NullPointerException.
			usb.printText(start + pos1, line1 + xV, 4, 1, 2, field1.toUpperCase());		// First line
			usb.printText(start + pos5, line1 + xV, 4, 1, 2, desc1.toUpperCase());		// First line
			usb.printText(start + pos1, line2 + xV, 2, priceA.toUpperCase());  	// Second line
			usb.printText(start + pos5, line2 + xV, 2, field27.toUpperCase());  	// Second line
			usb.printText(start + pos1, line5 + xV, 4, 1, 2, "TUNETOWN");  			// Line 5 with TuneTown

			usb.pBarCode(famNum1,start + pos2,line4 + xV,5,80);		// Print the bar code.

			// The currency format follows the default locale, so 12.5 prints as "$12.50" under a
			// US locale.
			NumberFormat formatter = NumberFormat.getCurrencyInstance();
			String formatOut = formatter.format(priceY);
			usb.printText(start + pos4, line5 + xV, 3, formatOut);
			// Each copy is sent on its own, so a quantity of zero or less prints nothing and still
			// returns true.
			usb.printLabels(1);
		}

		return true;
	}

}
