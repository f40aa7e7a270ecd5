package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * The EltronNonContinuousLabels class is a driver to print product
 * labels in non continuous mode on an Eltron Thermal Label printer.
 */

public class EltronNonContinuousLabels extends AbstractPrintLabels {
	;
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
		// A non-zero labelCount means a label was started but not printed, so close() prints it
		// once.
		if (labelCount != 0) {
			Lpt.printLabels(1);
		}
		labelCount = 0;
		Lpt.closeIt();
		Lpt = null;
	}
	/**
	 *  Prints a non continuous label nActual times.<P>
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
	public boolean printLabel(int nActual, String code, String plu, String category, String description, String brand, String vendor, String material, String style, String color, String location, double price1, String department, String note, String colorPart1, String colorPart2, String colorPart3, String materialPart1, String materialPart2, String materialPart3, String beginDate, String endDate, String size, String priceGroup, double cost, Date dateCreated, double sales1, String nWeekSalesTotal, String today, String season, String salesMonth, String total8WeekSales) {
		if (Lpt == null) return false;
		// If nActual is zero or negative, nothing is printed and the method still returns true.
		for (int i = 0; i < nActual; ++i) {
			int startX = 200;
			// The mode commands are sent for every label, before the label is started and
			// its fields are drawn.
			setNonContinuousMode();
			// Start a new label
			Lpt.startLabel();

			// Throws if the code is not numeric
			new Integer(code).intValue();
			// The currency format follows the default locale, e.g. 12.5 becomes "$12.50" in a US
			// locale.
			String priceS = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(startX+5, 0, 2, "Testing");
			Lpt.printText(startX+5, 25, 2, style);
			Lpt.printText(startX+10, 50, 2, color);
			// The code is printed as text here, not as a barcode.
			Lpt.printText(startX+300, 0, 2, code);
			Lpt.printText(startX+300, 25, 2, priceS);
			Lpt.printText(startX+300, 50, 2, nWeekSalesTotal);
			Lpt.printLabels(1);
		}
		return true;
	}
	/**
	 * Raw strings go through the PrintLpt interface, which drops write errors itself. Lpt must
	 * be open; printLabel returns before calling this when it is not.
	 */
	public void setNonContinuousMode(){
		// Sends the commands that switch the printer to non continuous mode
		Lpt.pCrLf();
		Lpt.pString("N");
		Lpt.pCrLf();
		Lpt.pString("Q203,024");
		Lpt.pCrLf();
	}
}
