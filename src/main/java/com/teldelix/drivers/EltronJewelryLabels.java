package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * The EltronJewelryLabels class is a driver to print jewelry labels.
 * These labels are printed on an Eltron Thermal Label printer.
 */

public class EltronJewelryLabels extends AbstractPrintLabels {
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
		// Each series gets a new printer object, which close() releases.
		Lpt = new EltronLpt(CommFlag, portNum, speed);
	}
	/**
	 *  Ends printing a series of labels.<P>
	 *
	 */
	public void close() {
		// A non-zero labelCount means a label was started but not printed, so close() prints it
		// once. This driver prints each label inside printLabel.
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
			int startX = 200;
			// Start a new label
			Lpt.startLabel();

			// Print one label(Linear Bar Code)
			int code1 = new Integer(code).intValue();
			// By this point code has been parsed as an int. A non-numeric code, or one out of int
			// range, throws NumberFormatException after startLabel.
			Lpt.printText(startX+5, 0, 2, description);
			Lpt.printText(startX+5, 25, 2, color);
			// The currency format follows the default locale, e.g. 12.5 becomes "$12.50" in a US
			// locale.
			String priceS = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(startX+5, 50, 2, priceS);
			// The barcode sits at x = 500, beside the 205 text column, and is 40 high.
			Lpt.pBarCode(code1, startX+300, 0, 2, 40);
			Lpt.printLabels(1);
		}

		return true;
	}

}
