package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * The EltronTwoPrice class is a driver to print bar code
 * labels with price.
 * These labels are printed on an Eltron Thermal Label printer.
 */

public class EltronTwoPrice extends AbstractPrintLabels {
	;
	/**
	 * labelCount counts the labels placed in the current two-label row (0, 1 or 2). It persists
	 * across printLabel calls.
	 */
	int labelCount = 0;
	/**
	 * Lpt is null until open() and set back to null by close(). printLabel and close both need
	 * open() to have run first.
	 */
	EltronLpt Lpt = null;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * setPort stores this field.
	 */
	String deviceName=null;
	/**
	 *  Set the port specifications for the printer.<P>
	 *
	 * @param  CommFlag
	 * @param  portNum
	 * @param  speed
	 * @param  deviceName
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String deviceName) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}
	/**
	 *  Starts printing a series of labels.<P>
	 *
	 */
	public void open() {
		// Exceptions from the constructor are only printed. Lpt then stays null, printLabel
		// returns false and close does nothing.
		try {
			Lpt = new EltronLpt(CommFlag, portNum, speed);
		} catch (Exception x) {
			System.out.println("Exception x = "+x);
		}
	}
	/**
	 *  Ends printing a series of labels.<P>
	 *
	 */
	public void close() {
		if (Lpt == null) return;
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
		if (Lpt == null) return false;
		// If nActual is zero or negative, nothing is printed and the method still returns true.
		for (int i = 0; i < nActual; ++i) {
			int startX = 0;
			// Print one label(Linear Bar Code)
			int code1 = new Integer(code).intValue();
			// The first label of a pair starts a new label row
			labelCount++;
			// The left label starts at x = 190 and the right one at x = 425.
			if(labelCount == 1){
				Lpt.startLabel();
				startX = 190;
			}
			else
				startX = 425;

			Lpt.printText(startX+0, 5, 2, description);
			// style is cut to 8 characters, e.g. "ABCDEFGHIJ" becomes "ABCDEFGH", so it ends
			// before color at 95. The cut stays in effect for later labels in this call. A null
			// style throws NullPointerException.
			if (style.length() > 8) {
				style = style.substring(0, 8);
			}
			Lpt.printText(startX+0, 30, 2, style);
			Lpt.printText(startX+95, 30, 2, color);
			// The barcode is 25 right of the column start, at y = 55 with height 60.
			Lpt.pBarCode(code1, startX+25, 55, 3, 60);
			String priceS = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(startX+0, 165, 3, priceS);
			// The row is printed after its second label. For example, nActual = 3 prints one row
			// and leaves one label pending.
			if(labelCount == 2){
				Lpt.printLabels(1);
				labelCount = 0;

			}
		}

		return true;
	}

}
