package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

/**
 * The EltronLabels2by1NoPrice class is a driver to print barcode
 * labels without price for product code(sku) lookup with either a
 * barcode scanner or manual entry.
 * These labels are printed on an Eltron Thermal Label printer.
 */

public class EltronLabels2by1NoPrice extends AbstractPrintLabels {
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
			int startX = 0;
			// Every field is placed relative to x = 190.
			int startBrandX = 190;

			// Start a new label
			Lpt.startLabel();

			// Print one label(Linear Bar Code)
			int code1 = new Integer(code).intValue();
			// description, style, brand and season are upper-cased, so a null in any of them
			// throws NullPointerException. color is printed as given.
			Lpt.printText(startBrandX+0, 0, 5, description.toUpperCase());
			Lpt.printText(startBrandX+0, 55, 4, 1,2, style.toUpperCase());
			Lpt.printText(startBrandX+225, 55, 4,1,2, brand.toUpperCase());
			// The short date from dateCreated goes at x = 515, y = 96, to the right of season at x
			// = 415.
			Lpt.printText(startBrandX+325, 96, 2, Lpt.getShortDate(dateCreated, 12));
			Lpt.printText(startBrandX+225, 96, 2, season.toUpperCase());
			Lpt.printText(startBrandX+290, 120, 5,1,2, color);
			// The barcode is at x = 200, y = 120, height 80. color shares that row at x = 480.
			Lpt.pBarCode(code1, startBrandX+10, 120, 5, 80);
			Lpt.printLabels(1);
			// Each label is printed inside the loop, so labelCount is kept at 0 and close() prints
			// nothing extra.
			labelCount = 0;
		}

		return true;
	}

}
