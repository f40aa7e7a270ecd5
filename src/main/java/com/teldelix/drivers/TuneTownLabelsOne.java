/*
 * Prints price labels on an Eltron label printer, with a layout that differs from the two-column
 * label. open builds the EltronUSB device from the settings that setPort stored, and close
 * releases it. printLabel prints delTos and priceA in large text, the shop name in smaller text, a
 * bar code from the family number and the price on each copy. printLabel returns false until open
 * has made the device.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class TuneTownLabelsOne extends AbstractPrintLabels
{
	/**
	 * This is null before open succeeds and after close, and printLabel does nothing while it is
	 * null.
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
			// A failed construction is only printed, so usb stays null and printLabel reports
			// false.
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
			int start = 260;
	 		usb.startLabel();
			// A null or non-numeric family number throws NumberFormatException, which stops the
			// remaining copies.
			int famNum1= new Integer (famNum).intValue();

			int pos1 = 0;
			int pos2 = 10;
			int pos4 = 225;
			int pos5 = 290;
			int pos6 = 325;
			int line1 = 0;
			int line2 = 45;
			int line3 = 115;
			int line4 = 120;
			// Row 92 holds both the shop name at x 260 and the price at 260 + 225 = 485, which
			// places them side by side.
			int line5 = 92;

			// A null delTos or priceA throws NullPointerException when it is upper-cased.
			usb.printText(start + pos1, line1 + xV, 4, 1, 2, delTos.toUpperCase());		// First line
			usb.printText(start + pos1, line2 + xV, 4, 1, 2, priceA.toUpperCase());		// Second line
			usb.printText(start + pos1, line5 + xV, 2, "TUNETOWN");  			// Line 5 with TuneTown

			usb.pBarCode(famNum1,start + pos2,line4 + xV,5,80);		// Print the bar code.

			NumberFormat formatter = NumberFormat.getCurrencyInstance();
			String formatOut = formatter.format(priceY);
			usb.printText(start + pos4, line5 + xV, 3, formatOut);
			// Each loop pass prints one label, so a quantity of 3 sends three separate print
			// commands.
			usb.printLabels(1);
		}

		return true;
	}

}
