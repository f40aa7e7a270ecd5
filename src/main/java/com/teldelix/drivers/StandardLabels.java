/*
 * Prints price labels through an EltronLpt connection, which open creates from the port settings
 * stored by setPort and close releases. printLabel must run between open and close because it uses
 * the connection without a null check. It draws one full label per unit of quantity, each begun
 * with startLabel and sent with printLabels(1).
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class StandardLabels extends AbstractPrintLabels {

	public StandardLabels() {

	}

	EltronLpt		Lpt;
    int             labelCount = 0;
    
    boolean        CommFlag = false;
    int             portNum = 1;
    int             speed = 9600;
    
    public void setPort(boolean comm, int port, int baudRate, String timeout) {
		CommFlag = comm;
		portNum = port;
		speed = baudRate;
    }
    
	/** Called at the beginning of a Printing Job */
	public void open() {
        Lpt = new EltronLpt(CommFlag, portNum, speed);
	}

	/** Called at the end of a Printing Job */
	public void close() {
        if (labelCount != 0) {
            Lpt.printLabels(1);
        }
        labelCount = 0;
		
        Lpt.closeIt();
        Lpt = null;
	}
	
	/** Prints a label */
	public boolean printLabel(
			int quantity, 
			String reference,
			String description, 
			String category, 
			String manufacturer, 
			String modelNumber,
			String productCode, 
			String color, 
			String size, 
			String userDefined1, 
			String userDefined2,
			double price, 
			String category2, 
			String category3, 
			String costString, 
			String priceString,
			String humanUnits, 
			String humanPriceUnits, 
			String labelCodes, 
			String labelUser1, 
			String labelUser2, 
			String labelUser3, 
			String labelUser4, 
			String labelUser5, 
			double labelValue,
			Date date, 
			double rewardPoints, 
			String notes,
			String quantityType1,
			String priceFlagString, 
			String label,
			String category4) {
		int				i=0;
		
		// A quantity of zero or less prints nothing.
		for (i = 0; i < quantity; i++) {
			// Horizontal placement of first label
			int 				labelOffset = 210;
			
			Lpt.startLabel();

			// reference is parsed on every pass; a non-numeric value throws NumberFormatException
			// after startLabel has already begun the label.
			int intReference = new Integer(reference).intValue();

			// Horizontal placement of everything on the label(s)
			int startpos = 0;
			int startpos2 = 33;
			int startpos3 = 85;
			int startpos4 = 105;
			int startpos5 = 200;

			// Vertical placement of the lines on the label
			int tpos1 = 5;
			int tpos2 = 35;
			int tpos3 = 55;
			int tpos4 = 75;
			int tpos5 = 100;
			int tpos6 = 125;
			int tpos7 = 145;
			int tpos8 = 175;

			// Every x position is labelOffset plus a column offset (0 on the left, 200 on the
			// right), so changing labelOffset moves all the text together.
			Lpt.printText(labelOffset + startpos, tpos1, 2, costString);
			Lpt.printText(labelOffset + startpos5, tpos1, 2, modelNumber);
			Lpt.printText(labelOffset + startpos, tpos2, 2, manufacturer);
			// The price is formatted with the default locale's currency format, so its symbol and
			// separators follow that locale.
			String priceLabel = NumberFormat.getCurrencyInstance().format(price);
			Lpt.printText(labelOffset + startpos5, tpos2, 3, priceLabel);
			Lpt.printText(labelOffset + startpos, tpos3, 3, userDefined1);
			Lpt.printText(labelOffset + startpos, tpos4, 2, size);
			Lpt.pBarCode(intReference, labelOffset + startpos5, tpos3, 3, 80);
			Lpt.printText(labelOffset + startpos, tpos7, 3, hideString(notes));

			// Now close the label and print the actual Image
			Lpt.printLabels(1);
		}

		return true;
	}
	String filler = "91735";
	
	/**
	 * Puts filler before the trimmed text and treats null as "0", e.g. " ab " yields filler
	 * followed by "ab".
	 */
	String hideString (String line) {
		if (line == null)
			line = "0";
		return filler + line.trim();
	}
}
