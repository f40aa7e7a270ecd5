/*
 * Prints labels through EltronUSB with the product name, the price and a shortened code beside a
 * barcode built from the style number. setPort stores the settings, open connects, printLabel
 * draws one label per copy, and close releases the device. printLabel returns false until open has
 * set usb.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class StandardMacJewelryLabelsBarCode extends AbstractPrintLabels {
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
			// On failure usb keeps its prior value, null on a first open, which is what makes
			// printLabel refuse to print.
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
		
		int startJustifyAt = 220; 
		for(int i = 0; i < copies; i++){
			
			usb.startLabel();
			// stylenumber must parse as a decimal int, or NumberFormatException is thrown
			// mid-label after startLabel.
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
			
			usb.printText(startJustifyAt+position, line1, 2, productname);
			NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
			String priceString = defaultFormat.format(price);
			usb.printText(startJustifyAt+position, line2, 2, priceString);
			
			
			// code must not be null here. "ABCDEFGHIJ" is cut to "ABCDEFGH", and because the
			// parameter itself is reassigned, later copies reuse the cut value.
			if(code.length() > 8){
				code = code.substring(0, 8);
			}
			usb.printText(startJustifyAt+bcodeposition, line3, 2, code);

			// The barcode sits at x 520 (220 plus 300) on row 0, to the right of the text drawn
			// from x 225.
			usb.pBarCode(bcode, startJustifyAt+barcodeoffset, line1, 2, 40);
		
			usb.printLabels(1); 
		
		}
				
	return true;
	}
}
