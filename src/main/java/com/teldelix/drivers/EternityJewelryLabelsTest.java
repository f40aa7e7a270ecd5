/*
 * Prints the same two-column item labels as the non-test variant through an EltronLpt connection,
 * with the same setPort, open, printLabel and close order. It uses the smaller font 1 with rows 19
 * apart, which leaves room for a fourth row holding material2 under the colour line. Each copy is
 * started, filled and printed one at a time.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class EternityJewelryLabelsTest extends AbstractPrintLabels
{
	/**
	 * Null until open and again after close.
	 */
	EltronLpt Lpt = null;
	int     labelCount = 0;

	boolean CommFlag = false;
	int portNum      = 1;
	int speed        = 9600;
	public void setPort(boolean commFlag,
                       int     portNumber,
                       int     portSpeed,
                       String  portName)
    {
		CommFlag = commFlag;
		portNum  = portNumber;
		speed    = portSpeed;
    }

	public void open() {
        Lpt = new EltronLpt(CommFlag, portNum, speed);
    }

    public void close()
    {
        // Sends one more label only when labelCount is non-zero, then resets it.
        if(labelCount != 0)
            Lpt.printLabels(1);
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Prints quantity copies, and none when quantity is zero or less. serialNumber must parse as a
     * decimal integer or new Integer throws NumberFormatException. Always returns true.
     */
    public boolean printLabel(int quantity, String serialNumber,
    		                         String upc,          String serial,
    		                         String description1, String description2,
    		                         String description3, String creation,
    		                         String material1,    String color1,
    		                         String material2,
    		                         double price1,       String measure,
    		                         String weight,       String modelCode,
    		                         String category,     String store,
    		                         String brand,        String tag,
    		                         String size,         String label,
    		                         String price_label,  String price_number,
    		                         String custom2,
    		                         double cost,         Date   currentDate,
    		                         double markup,       String stockNumber,
    		                         String custom3,      String custom4,
    		                         String materials,    String measure_type)
    {
		for (int q = 0; q < quantity; q++) {
			int x_init = 200;
			Lpt.startLabel();
			int barc = new Integer(serialNumber).intValue();
			// Rows are at y = 0, 19, 38 and 57, each 19 apart for font 1. The left column is at x
			// = 205, the indented rows at 210 and the right column at 500.
			int firstline = 5,
   		     itemNo = 33,
   		     qty = 85,
   		     secondcol = 300,
   		     indent = 10,
   		     line1 = 0,
   		     line2 = 19,
   		     line3 = 38,
   		     line4 = 57;
			// Uses the default locale's currency format.
			String price = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(x_init+firstline, line1, 1, description1);
			Lpt.printText(x_init+firstline, line2, 1, material1);
			Lpt.printText(x_init+indent, line3, 1, color1);
			Lpt.printText(x_init+indent, line4, 1, material2);
			Lpt.printText(x_init+secondcol, line1, 1, serialNumber);
			Lpt.printText(x_init+secondcol, line2, 1, price);
			Lpt.printText(x_init+secondcol, line3, 1, stockNumber);
			// Each copy is printed inside the loop instead of in a batch at the end.
			Lpt.printLabels(1);
		};
		return true;
	}
}
