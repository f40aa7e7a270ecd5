/*
 * Prints jewelry price tags through an EltronUSB connection. Callers run setPort, then open, then
 * printLabel for each item, then close; printLabel returns false while no connection is open. Each
 * tag has gold quality, diamond weight and gold weight in a left column, and the item code,
 * formatted retail price and empty1 text in a right column.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class StandardMacJeweleryLabels2 extends AbstractPrintLabels
{
	int labelCount = 0;
	EltronUSB usb = null;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;

	public void setPort (boolean pCommFlag, int pPortNum, int pSpeed, String pDeviceName)
	{
		CommFlag = pCommFlag;
		portNum = pPortNum;
		speed = pSpeed;
		deviceName = pDeviceName;
	}

	public StandardMacJeweleryLabels2()
	{
	}

	/**
	 * On failure the exception is only printed and usb is not assigned, so with no earlier
	 * connection printLabel returns false.
	 */
	public void open ()
	{
			try
			{
				usb = new EltronUSB (CommFlag, portNum, speed, deviceName);
			}
			catch (Exception x)
			{
				System.out.println("Exception x = " + x);
			}
	}

	/**
	 * Prints one more label only when labelCount is non-zero, then resets it and drops the
	 * connection, so open must run again before printing.
	 */
	public void close()
	{
		if (usb == null) return;
		if (labelCount != 0)
			usb.printLabels (1);
		labelCount = 0;
		usb.closeIt();
		usb = null;
	}


	/**
	 * Repeats the layout quanti times, one label per pass; zero or a negative count prints nothing
	 * and still returns true. The x positions are 205, 210 and 500 and the rows 0, 25 and 50; the
	 * price uses the default locale's currency format.
	 */
	public boolean printLabel (int quanti, String itemCode, String itemName, 
		String longName, String goldQuality, String diamondQuality, String sizeDescription, String finishDescription, 
		String diamondWeight, String goldWeight, String sizeOtherDescription, double retailPrice, 
		String extLine1, String extLine2, String extLine3, String extLine4, String extLine5,
		String matri1, String matri1Desc, String matri2, String matri2Desc, String matri3, String matri3Desc,
		String bCodeAlt, double bCodePrice, Date bCodeDate, double bCount, 
		String empty1, String priceString, String altCode, String altPrice, String altBarCode)   
	{
		if (usb == null) return false;
		for (int jj = 0; jj<quanti; jj++)
		{
			int marginLeft = 200;
			// A non-numeric itemCode throws NumberFormatException out of the method after
			// startLabel for that pass.
			usb.startLabel(); /* start the label layout */

			// the item code must be numeric
			new Integer (itemCode).intValue();

			int x1 = 5;
			int ka5 = 33;
			int ka7 = 85;
			int x0 = 300;
			int x3 = 10;

			int y1 = 0;
			int y2 = 25;
			int y3 = 50;
			int y4 = 70;

			String moneyString = NumberFormat.getCurrencyInstance().format (retailPrice);

			/* 1st. Column */
			usb.printText (marginLeft+x1, y1, 2, goldQuality);
			usb.printText (marginLeft+x1, y2, 2, diamondWeight);
			usb.printText (marginLeft+x3, y3, 2, goldWeight);

			/* 2nd. Column */
			usb.printText (marginLeft+x0, y1, 2, itemCode);
			usb.printText (marginLeft+x0, y2, 2, moneyString);
			usb.printText (marginLeft+x0, y3, 2, empty1);

			usb.printLabels (1);
		}
		return (true); 
	}	

}
