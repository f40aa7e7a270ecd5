/*
 * Prints large-format labels through an EltronLpt connection: setPort stores the port settings,
 * open creates the connection, printLabel draws the labels and close releases it. printLabel uses
 * Lpt without a null check, so it must run between open and close.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

/**
 * For printing out labels in the Standard Large Format.
 * <BR><BR>
 *  
 * 
 */

public class StandardLargeLabels extends AbstractPrintLabels {
	
	/** Constructor */
	public StandardLargeLabels() {
	
	}
	
	EltronLpt       Lpt = null;
	int             labelCount = 0;
	
	boolean        CommFlag = false;
	int             portNum = 1;
	int             speed = 9600;
	
	/** Sets the Port information */
	public void setPort(boolean comm, int port, int baudRate, String timeout) {
		CommFlag = comm;
		portNum = port;
		speed = baudRate;
	}

	/** Called at the beginning of the printing job */
	public void open() {
		Lpt = new EltronLpt(CommFlag, portNum, speed);
	}
	
	/** Called at the end of the Printing Job */
	public void close() {
		if (labelCount != 0) {
			Lpt.printLabels(1);
		}
		
		labelCount = 0;
		
		Lpt.closeIt();
		Lpt = null;
	}

	public boolean printLabel(
			int quantity,
			String reference,
			String category, 
			String manufacturer,
			String description,
			String size,				
			String barCode,
			String notes,
			String color,
			String modelNumber,
			String zoneCode,
			double price, 
			String mainTabLabel, 
			String category2, 
			String category3, 
			String costString, 
			String priceString,
			String humanUnits, 
			String humanPriceUnits, 
			String labelCodes, 
			String line1, 
			String line2, 
			String labelUser3, 
			String labelUser4, 
			double rewardPoints, 
			Date   date, 
			double labelUser5,
			String vendorCode, 
			String serialNumber, 
			String category4,
			String md, 
			String quantityType
			) {
		
		int		i = 0;

		// Each pass draws one complete label and sends it with printLabels(1); a quantity of zero
		// or less prints nothing.
		for (i = 0; i < quantity; i++) {

			// Start the Label
			Lpt.startLabel();

			
			// reference must be an integer string because it becomes the barcode value; a parse
			// failure throws after startLabel has begun the label.
			int intReference = new Integer(reference).intValue();
			int startpos = 0;
			// Every x adds labelOffset 170, so the left column sits at 170, the right column at
			// 420 (170 + 250) and the date at 540.
			int	labelOffset = 170;
			int tpos1 = 10;
			int tpos2 = 60;
			int tpos3 = 110;
			int tpos4 = 160;
			int tpos5 = 260;
			int tpos6 = 210;
			int tpos7 = 80;
			int tpos8 = 320;
			int tpos9 = 350;
  
			
			
			// Left-column text runs down at y 10, 60, 110, 160 and 260, with the barCode text at
			// the top of the right column.
			Lpt.printText(labelOffset + startpos, tpos1, 4, 1, 2, description);
			Lpt.printText(labelOffset + startpos, tpos2, 4, 1, 2, notes);
			Lpt.printText(labelOffset + startpos, tpos3, 4, 1, 2, color);
			Lpt.printText(labelOffset + startpos, tpos4, 5, 1, 2, modelNumber);
			Lpt.printText(labelOffset + startpos, tpos5, 4, 1, 2, zoneCode);
			Lpt.printText(labelOffset + 250, tpos1, 4, 1, 2, barCode);


			// The date is formatted by the connection's getShortDate and drawn at the far right.
			Lpt.printText(labelOffset + 370, tpos7, 2, Lpt.getShortDate(date, 11));	
			Lpt.pBarCode(intReference, labelOffset + 250, tpos3, 5, 160);
			// mainTabLabel goes at the bottom, y 320, at the left edge.
			Lpt.printText(labelOffset + 0, tpos8, 4, mainTabLabel);

			// Now close the label and print the actual Image
			Lpt.printLabels(1);
		}

		return true;
	}

	String filler = "91735";
	
	/**
	 * Puts filler before the trimmed text and treats null as "0".
	 */
	String hideString (String line) {
		if (line == null)
			line = "0";
		return filler + line.trim();
	}
	
}
