package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * The EltronSingleTallBrandPriceLabel class is a driver to print
 * brand tags and pricing labels in a single label format.
 * These labels are printed on an Eltron Thermal Label printer.
 */

public class EltronSingleTallBrandPriceLabel extends AbstractPrintLabels {
	/**
	 * Lpt is null until open() and set back to null by close(). printLabel and close both need
	 * open() to have run first.
	 */
	EltronLpt Lpt = null;
	int labelCount = 0;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	/**
	 *  Set the port specifications for the printer.<P>
	 *
	 * @param  CommFlag
	 * @param  portNum
	 * @param  speed
	 * @param  IPAddress
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String IPAddress) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}
	/**
	 *  Starts printing a series of labels.<P>
	 *
	 */
	public void open() {
		Lpt = new EltronLpt(CommFlag, portNum, speed);
	}
	/**
	 *  Ends printing a series of labels.<P>
	 *
	 */
	public void close() {
		if (labelCount != 0) {
			Lpt.printLabels(1);
		}
		labelCount = 0;
		Lpt.closeIt();
		Lpt = null;
	}
	/**
	 *  Prints a label nActual times.<P>
	 *
	 *  @return                    boolean
	 *  @param  nActual           	int
	 *  @param  code              	String
	 *  @param  plu               	String
	 *  @param  category          	String
	 *  @param  description       	String
	 *  @param  brand             	String
	 *  @param  vendor            	String
	 *  @param  material          	String
	 *  @param  style             	String
	 *  @param  color             	String
	 *  @param  location          	String
	 *  @param  price1            	double
	 *  @param  department        	String
	 *  @param  note              	String
	 *  @param  colorPart1        	String
	 *  @param  colorPart2        	String
	 *  @param  colorPart3        	String
	 *  @param  materialPart1     	String
	 *  @param  materialPart2     	String
	 *  @param  materialPart3     	String
	 *  @param  beginDate         	String
	 *  @param  endDate           	String
	 *  @param  size              	String
	 *  @param  priceGroup        	String
	 *  @param  cost              	double
	 *  @param  dateCreated       	Date
	 *  @param  sales1            	double
	 *  @param  nWeekSalesTotal   	String
	 *  @param  today             	String
	 *  @param  season            	String
	 *  @param  salesMonth        	String
	 *  @param  total8WeekSales   	String
	 */
	public boolean printLabel(
		int nActual,
		String code,
		String plu,
		String category,
		String description,
		String brand,
		String vendor,
		String material,
		String style,
		String color,
		String location,
		double price1,
		String department,
		String note,
		String colorPart1,
		String colorPart2,
		String colorPart3,
		String materialPart1,
		String materialPart2,
		String materialPart3,
		String beginDate,
		String endDate,
		String size,
		String priceGroup,
		double cost,
		Date dateCreated,
		double sales1,
		String nWeekSalesTotal,
		String today,
		String season,
		String salesMonth,
		String total8WeekSales) {
		// If nActual is zero or negative, nothing is printed and the method still returns true.
		for (int i = 0; i < nActual; ++i) {
			int startX = 307;
			// This is the width per character used to center the lower lines on a 16-character
			// line.
			int pixel_charWidth = 13;

			// Start a new label
			Lpt.startLabel();

			// Print one label(Linear Bar Code)
			int code1 = new Integer(code).intValue();
			Lpt.printText(startX+0, 65, 3, "Example Boutique");
			Lpt.pBarCode(code1, startX+33, 100, 3, 80);
			// vendor, description and style print on rows 30 apart at the left edge, x = 307.
			Lpt.printText(startX+0, 240, 2, vendor);
			Lpt.printText(startX+0, 270, 2, description);
			// Division happens before multiplying. For example, size "8" gives (16 - 1) / 2 = 7,
			// times 13 = 91, so x = 398. A size over 16 characters gives a negative offset. A null
			// size throws NullPointerException.
			Lpt.printText(startX+0, 300, 2, style);
			// The last lines are centered on a 16 character line
			Lpt.printText(startX+(16 - size.length()) / 2 * pixel_charWidth, 330, 3, size);
			String sizeStr = (new StringBuffer("Size")).toString();
			// The "Size" caption uses a width of 15: (16 - 4) / 2 = 6, times 15 = 90, so x = 397.
			Lpt.printText(startX+(16 - sizeStr.length()) / 2 * 15, 360, 2, sizeStr);
			String priceS = NumberFormat.getCurrencyInstance().format(price1);
			// The centered price, e.g. "$12.50": (16 - 6) / 2 = 5, times 13 = 65, so x = 372.
			Lpt.printText(startX+(16 - priceS.length()) / 2 * pixel_charWidth, 390, 2, priceS);
			// Each label is printed inside the loop, one copy per pass.
			Lpt.printLabels(1);

		}

		return true;
	}

}
