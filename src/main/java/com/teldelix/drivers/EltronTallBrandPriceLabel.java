package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * The EltronTallBrandPriceLabel class is a driver to print
 * brand tags and pricing labels in a double label format.
 * These labels are printed on an Eltron Thermal Label printer.
 */

public class EltronTallBrandPriceLabel extends AbstractPrintLabels {
	EltronLpt Lpt = null;
	/**
	 * labelCount counts the labels placed in the current two-label row (0, 1 or 2). It persists
	 * across printLabel calls.
	 */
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
		// This prints a row that holds only one label. Without it, an odd final label would never
		// be printed.
		if (labelCount != 0) {
			Lpt.printLabels(1);
		}
		labelCount = 0;
		Lpt.closeIt();
		Lpt = null;
	}
	/**
	 *  Prints a label nActual times, two labels side by side.<P>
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
			int startX = 0;
			// Print one label(Linear Bar Code)
			int code1 = new Integer(code).intValue();
			// The first label of a pair starts a new label row
			labelCount++;
			// Only the left label (x = 190) calls startLabel. The right label (x = 425) draws into
			// the same one.
			if (labelCount == 1) {
				Lpt.startLabel();
				startX = 190;
			} else {
				startX = 425;
			}

			Lpt.printText(startX+0, 25, 3, "Example Boutique");
			Lpt.pBarCode(code1, startX+33, 50, 3, 80);
			Lpt.printText(startX+0, 140, 2, vendor);
			// description shares the vendor row (y = 140), starting 105 to the right.
			Lpt.printText(startX+105, 140, 2, description);
			Lpt.printText(startX+0, 165, 2, style);
			// Centered on a 16 character line
			Lpt.printText(startX+(16 - size.length()) / 2 * 13, 190, 3, size);
			// The size line above puts a size of two characters such as "10" at startX + 91: (16 -
			// 2) / 2 = 7, times 13.
			String sizeStr = (new StringBuffer("Size")).toString();
			// The "Size" caption is placed at a fixed offset of 35, not centered.
			Lpt.printText(startX+35, 215, 2, sizeStr);
			String priceS = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(startX+85, 265, 3, priceS);

			// The row is printed after its second label. For example, nActual = 3 prints one row
			// and leaves one label pending.
			if (labelCount == 2) {
				Lpt.printLabels(1);
				labelCount = 0;
			}
		}

		return true;
	}

}
