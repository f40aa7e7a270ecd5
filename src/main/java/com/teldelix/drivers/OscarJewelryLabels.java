/*
 * Prints jewelry price labels on an Eltron label printer. The port settings given to setPort are
 * used by open to build the connection. printLabel writes each copy of a label and sends it to the
 * printer at once. close shuts the connection and sets it to null, so open must come before each
 * batch of printLabel calls.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class OscarJewelryLabels extends AbstractPrintLabels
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
		String nextdate,
		String date_received,
		String description,
		String returnable,
		String returnable_code,
		String column_id,
		String shelf_id,
		String holder,
		String extra,
		double awval,
		String wholesaleFormat,
		String retailFormat,
		String nrtailFormat,
		String bulkFormat,
		String half_life_date,
		String year_date,
		String quickbooks_class_id,
		String reference_id,
		String status_id,
		String tag_id,
		String awvalUnit,
		String salesTaxCode,
		double qty,
		Date last_ramp_changed,
		double unitAwval,
		String tag_number,
		String UPC,
		String potentialLocation,
		String brick_name,
		String numberPublished)
	{
		for(int i=0;i<numlabels;i++)
		{
			// Every x position is shifted by 200: the description and price start at 205, the tag
			// number at 210 and the barcode at 500.
			int offsetX=200;
			Lpt.startLabel();

			// barCode must parse as an int; leading zeros are dropped, so "00123" prints as 123.
			int barCodeInt = new Integer(barCode).intValue();

			int textX = 5;
			int barCodeTextX = 33;
			int priceX = 85;
			int barCodeX = 300;
			int tagX = 10;
			int row1 = 0;
			int row2 = 25;
			int row3 = 50;
			int row4 = 70;

			Lpt.printText(offsetX+textX, row1, 2, description);
			// The price is formatted with the default locale's currency format; for example, 12.5
			// prints as "$12.50" in a US locale.
			String priceVar = NumberFormat.getCurrencyInstance().format(awval);
			Lpt.printText(offsetX+textX, row2, 2, priceVar);
			Lpt.printText(offsetX+tagX, row3, 2, tag_number);
			Lpt.pBarCode(barCodeInt, offsetX+barCodeX, row1, 2, 40);

			// Each copy is printed as soon as it is built, once per loop pass.
			Lpt.printLabels(1);
		}
		return true;
	}
}
