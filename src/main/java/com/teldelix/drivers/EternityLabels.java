/*
 * Prints item tags through an EltronLpt connection. The caller calls setPort, then open, then
 * printLabel per item, then close. Each copy carries the model code and description2 on the top
 * row, description1 and a larger price below, then colour and material on the left beside a
 * barcode made from the serial number. The stock number is printed with a fixed prefix by
 * hideString, and a fixed store name closes the tag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class EternityLabels extends AbstractPrintLabels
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
        // Sends one more label only when labelCount is non-zero, then resets the count.
        if(labelCount != 0)
            Lpt.printLabels(1);
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Prints quantity copies, and none when quantity is zero or less. serialNumber is parsed to
     * the int passed to pBarCode, so it must be a decimal integer or new Integer throws
     * NumberFormatException. Always returns true.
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
			// The left column is at x = 210 and the right column at 410. The barcode shares row 55
			// with the colour text.
			int x_init = 210;
			Lpt.startLabel();
			int barc = new Integer(serialNumber).intValue();
			int firstline = 0,
			 itemNo = 33,
			 qty = 85,
			 secondcol = 105,
			 thirdCol = 200,
			 line1 = 5,
			 line3b = 35, // for priceString
			 line4a = 55, // also the barcode row
			 line4b = 75,
			 line5a = 100,
			 line6a = 125,
			 line6b = 145, // for the hidden stock number
			 line7 = 175; // for the store name
			String priceString = NumberFormat.getCurrencyInstance().format(price1);
			Lpt.printText(x_init+firstline, line1, 2, modelCode);
			Lpt.printText(x_init+thirdCol, line1, 2, description2);
			Lpt.printText(x_init+firstline, line3b, 2, description1); 
			// The price uses font 3, one step larger than the description beside it on the same
			// row.
			Lpt.printText(x_init+thirdCol, line3b, 3, priceString);
			Lpt.printText(x_init+firstline, line4a, 3, color1);
			Lpt.printText(x_init+firstline, line4b, 2, material1);
			Lpt.pBarCode(barc, x_init+thirdCol, line4a, 3, 80);
			Lpt.printText(x_init+firstline, line6b, 3, hideString(stockNumber));
			Lpt.printText(x_init+firstline, line7, 3, " Silverleaf Jewelers");
			Lpt.printLabels(1);
		};
		return true;
	}
	/**
	 * Prefix that hideString puts before each stock number; for example " 42 " is trimmed and
	 * prints as "9173542".
	 */
	String filler = "91735";
	// prefixes the trimmed value with the fixed filler; null is printed as "0"
	String hideString(String serialNumber) {
		if ( serialNumber == null ) {
			serialNumber = "0";
		};
		serialNumber = serialNumber.trim();
		serialNumber = filler + serialNumber;
		return serialNumber;
	};
}
