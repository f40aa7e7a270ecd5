/*
 * Prints price labels through EltronUSB. setPort stores the connection settings, open connects and
 * sends a setup string, printLabel draws one label per copy, and close releases the device. Calls
 * must run in that order, because printLabel returns false while usb is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class StandardMacJewelryBBLabels extends AbstractPrintLabels {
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
			System.out.println("Exception x = " + x);												// display any exception
			// Returning here keeps the setup string from going to a device that failed to open;
			// usb keeps its prior value, which is null on a first open.
			return;
		}
		usb.pString("Q102,24");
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
			
			int startJustifyAt = 200; 
			
			usb.startLabel();
			// stylenumber must be a plain decimal int; "A12" or " 42" throws NumberFormatException
			// after startLabel has already run.
			int bcode = new Integer(stylenumber).intValue();
			
			int position = 5;
			int row1 = 33; 
			int row2 = 85;
			int barcodeoffset = 300;
			int bcodeposition = 10;
			int line1 = 0;
			int line2 = 25;
			int line3 = 50; 		
			int line4 = 70;
			
			// Text starts at x 205 (200 plus 5) on rows 0, 25 and 50, and the barcode goes at x
			// 500 (200 plus 300) on row 0.
			usb.printText(startJustifyAt+position, line1, 2, productname);
			NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
			String priceString = defaultFormat.format(price);
			usb.printText(startJustifyAt+position, line2, 2, priceString);
			
			usb.printText(startJustifyAt+bcodeposition, line3, 2, customs);

			usb.pBarCode(bcode, startJustifyAt+barcodeoffset, line1, 2, 40);
		
			// Each copy is started, drawn and printed on its own, so copies of 3 sends three print
			// commands and copies of 0 prints nothing but still returns true.
			usb.printLabels(1); 
		
		}
				
	return true;
	}
	
}
