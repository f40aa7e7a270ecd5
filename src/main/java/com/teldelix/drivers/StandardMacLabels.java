/*
 * Prints a denser label through EltronUSB, with two text columns, a barcode of the style number,
 * and customs text that hideString prefixes with a fixed filler. setPort stores the settings, open
 * connects, printLabel draws one label per copy, and close releases the device. printLabel returns
 * false while usb is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class StandardMacLabels extends AbstractPrintLabels {
	int labelCount = 0;
	EltronUSB usb = null;	
	boolean CommFlag = false;		// Set to true if using a COM port
	int  portNum = 1; 			// set to Serial Port number you are using
	int  speed = 9600;				//set to the speed you are using
	String deviceName = null;
	
	public void setPort(boolean CommFlag, int PortNum, int Speed, String DeviceName){
		this.CommFlag = CommFlag;
		this.portNum = PortNum;
		this.speed = Speed;
		this.deviceName = DeviceName;
	}
		
	public void open(){
		try {
			usb = new EltronUSB(CommFlag, portNum, speed, deviceName);										
		} catch (Exception x){
			// A failed connect leaves usb at its prior value, which is null on a first open.
			System.out.println("Exception x = " + x);												// display any exception
		}
	}
	
	public void close(){
		if (usb == null) return;
		if(labelCount != 0) {
			usb.printLabels(1);
		}
		labelCount = 0;			
        usb.closeIt();	
        usb = null;
	}
	
	public boolean printLabel(int copies, String stylenumber, String brnd, String collection, String productname, String description, String colorname, String SKU, String code, String AU, String brandId, double price, String fromDate, String tillDate, String sizes, String productSizeQty, String fromSize, String fromPrice, String tillSize, String tillPrice, String season, String supersedingItemNumber, String priceNote, String note2, double boxQty, Date createdDate, double weight, String customs, String assay, String itemNumber, String taglang, String emballage) {
		if (usb == null) return false;
		
		for(int i = 0; i < copies; i++){
			int startJustifyAt = 210; 
			
			usb.startLabel();
			// stylenumber must be a plain decimal int, or NumberFormatException is thrown after
			// startLabel.
			int bcode = new Integer(stylenumber).intValue();
			
			int position = 0;
			int row1 = 33; 
			int row2 = 85;
			int row3 = 105;
			int barcodeposition = 200;
			int line1 = 5;
			int line2 = 35;
			int line3 = 55; 		
			int line4 = 75;
			int line5 = 100;
			int line6 = 125;
			int line7=145;
			int line8=175;
			
			// The left column is at x 210 and the right column at x 410 (210 plus 200). Sizes and
			// description share y 5, and name and price share y 35.
			usb.printText(startJustifyAt+position, line1, 2, sizes);
			usb.printText(startJustifyAt+barcodeposition, line1, 2, description);
			usb.printText(startJustifyAt+position, line2, 2, productname);
			NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
			String priceString = defaultFormat.format(price);
			usb.printText(startJustifyAt+barcodeposition, line2, 3, priceString);
			usb.printText(startJustifyAt+position, line3, 3, AU);
			usb.printText(startJustifyAt+position, line4, 2, code);
			// The barcode starts at x 410, y 55, below the price in the right column.
			usb.pBarCode(bcode, startJustifyAt+barcodeposition, line3, 3, 80);
			usb.printText(startJustifyAt+position, line7, 3, hideString(customs));
		
		usb.printLabels(1); 
		
		}
				
	return true;
	}
	
	String filler = "91735";
	
	
	/**
	 * Null becomes "0" before trimming, so the result always starts with filler: " 12 " gives
	 * "9173512" and null gives "917350".
	 */
	String hideString(String newString){
		newString = (newString==null) ? "0" : newString;
		return filler+newString.trim();
	}
	
}
