/*
 * Prints merchandise price labels on an Eltron label printer. open builds the connection from the
 * settings given to setPort, and printLabel must run while that connection is open. printLabel
 * lays out the department, item name, size, item number, price and barcode for each copy and
 * prints it at once. close shuts the connection and sets it to null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class OscarLabels extends AbstractPrintLabels
{
	EltronLpt Lpt=null;
	int labelCount = 0;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	public void setPort(boolean comm, int port, int spd, String outFile)
	{
		CommFlag = comm;
		portNum = port;
		speed = spd;
	}

	public void open()
	{
		// The connection is built with the port settings stored by setPort.
		Lpt = new EltronLpt(CommFlag, portNum, speed);
	}

	public void close()
	{
		if(labelCount != 0)
			Lpt.printLabels(1);
		labelCount = 0;
		Lpt.closeIt();
		Lpt = null;
	}

	public boolean printLabel(
		int numlabels,
		String barCode,
		String line1,
		String line2,
		String departmentName,
		String line4,
		String season,
		String styleno,
		String ItemName,
		String ItemNo,
		String departmentCode,
		double listprice,
		String vendor_ip_code,
		String vendorName,
		String true_price,
		String ip_number,
		String ip_name,
		String ip_percent,
		String ip_sub_percent,
		String ip_if_present,
		String c_req,
		String r_req,
		String oh_req,
		String t_rate,
		double markup,
		Date stockDate,
		double actual_price,
		String size,
		String disc_first,
		String close_if_present,
		String close_percent,
		String suggested_price)
	{
		for(int i=0;i<numlabels;i++)
		{
			// Every x position is shifted by 310: the text column is at 310, the size at 415, the
			// price at 395 and the barcode at 343.
			int offsetX=310;
			Lpt.startLabel();

			// barCode must be a whole-number string within int range, or NumberFormatException is
			// thrown before the copy is printed.
			int barCodeInt = new Integer(barCode).intValue();

			int textX = 0;
			int barCodeX = 33;
			int priceX = 85;
			int sizeX = 105;
			int row1 = 0;
			int row2 = 32;
			int row3 = 50;
			int row4 = 70;

			Lpt.printText(offsetX+textX, row1, 2, departmentName);
			Lpt.printText(offsetX+textX, row2, 2, ItemName);
			Lpt.printText(offsetX+sizeX, row2, 2, size);
			// The item number and the price share row 3 in font 3, and the barcode sits under them
			// at row 70.
			Lpt.printText(offsetX+textX, row3, 3, ItemNo);
			Lpt.pBarCode(barCodeInt, offsetX+barCodeX, row4, 3, 80);
			String listPriceString = NumberFormat.getCurrencyInstance().format(listprice);
			Lpt.printText(offsetX+priceX, row3, 3, listPriceString);

			// Each copy goes to the printer as soon as its layout is done.
			Lpt.printLabels(1);
		}
		return true;
	}
}
