/*
 * Prints small item labels through an EltronLpt connection. The caller sets the port with setPort,
 * calls open, calls printLabel for each item, then calls close. Each copy is started, filled with
 * a left column (description, material, indented colour) and a right column (serial number, price,
 * stock number) in font 2, and printed at once.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class EternityJewelryLabels extends AbstractPrintLabels
{
	/**
	 * Null until open and again after close, so printLabel only works between those calls.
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
        // One more label is printed only when labelCount is non-zero, and the count is reset every
        // time.
        if(labelCount != 0)
            Lpt.printLabels(1);
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Prints quantity copies, so zero or a negative quantity prints nothing. serialNumber must be
     * a decimal integer, because new Integer throws NumberFormatException otherwise. Always
     * returns true.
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
			// Every x position is offset by 200; the rows sit at y = 0, 25 and 50, and the right
			// column starts 300 past the offset.
			int x_init = 200;
			Lpt.startLabel();
			int barc = new Integer(serialNumber).intValue();
			int firstline = 5,
			 itemNo = 33,
			 qty = 85,
			 secondcol = 300,
			 indent = 10,
   		     line1 = 0,
			 line2 = 25,
			 line3 = 50,
			 line4 = 70;
			// Formatted in the default locale's currency format.
			String price = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(x_init+firstline, line1, 2, description1);
			Lpt.printText(x_init+firstline, line2, 2, material1);
			Lpt.printText(x_init+indent, line3, 2, color1);
			Lpt.printText(x_init+secondcol, line1, 2, serialNumber);
			Lpt.printText(x_init+secondcol, line2, 2, price);
			Lpt.printText(x_init+secondcol, line3, 2, stockNumber);
			// Printing inside the loop sends each copy out on its own.
			Lpt.printLabels(1);
		};
		return true;
	}
}
