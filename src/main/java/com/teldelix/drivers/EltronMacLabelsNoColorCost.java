/*
 * Prints one-up barcode labels through EltronUSB at xoff 310. Each copy stacks heading1,
 * Description and the currency-formatted price down one column, with the barcode below. Every copy
 * is started with startLabel() and finished with printLabels(1) inside the loop, so close() has
 * nothing pending and only releases the device. printLabel returns false while usb is null after a
 * failed open or after close.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class  EltronMacLabelsNoColorCost extends AbstractPrintLabels {
	int labelCount= 0;
	EltronUSB usb= null;
	boolean CommFlag= false;
	int portNum= 1;
	int speed= 9600;
	String deviceName= null;

	public  EltronMacLabelsNoColorCost() {
	}
	public void setPort(boolean CommFlag, int thePortNum, int theSpeed, String deviceName) {
		this.CommFlag= CommFlag;
		portNum= thePortNum;
		speed= theSpeed;
		this.deviceName= deviceName;
	}
	public void open() {
		// Reads the settings from setPort; a failure is only printed and usb keeps its previous
		// value.
		try { usb= new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) { System.out.println("Exception x = "+x); }
	}
	public void close() {
		if (usb == null) return;
		if (labelCount != 0) {
			usb.printLabels(1);
		}
		labelCount= 0;
		usb.closeIt();
		usb= null;
	}
	
	public boolean printLabel(int qty, String barcode, String sku_no, String ItemCode, String heading1, String heading2, String vendor_code, String item_name, String Description2, String Description, String RightTop, double price, String display_price, String main_cat, String sub_cat1, String sub_cat2, String sub_cat3, String sort_field1, String sort_field2, String NoPrice, String p7, String p8, String p9, String stock, double cost, Date when, double item_no, String SubHeading, String vendor_desc, String printer, String Heading, String SubHeading2) {
		if (usb == null) return false;
		// A qty of zero or less prints nothing but still returns true.
		for (int i=0; i<qty; ++i) { // Print qty of same barcode label 
			int height=0;
			int xoff=310;  // shifts all by x dots  
			usb.startLabel();
			// barcode must parse as an int; otherwise NumberFormatException ends printLabel with
			// the label already started.
			int it= new Integer(barcode);			
			int x0=0, x1=33, x53=85, x2=105; 
			int y0=0, y58=32, y51=50, y1=70;
			usb.printText(xoff+x0, y0, 2, heading1);
			usb.printText(xoff+x0, y58, 3, Description);
			    // Uses the default locale's currency format, e.g. 7 becomes "$7.00" under a US
			    // locale, printed under Description in the same x0 column.
			    String s= NumberFormat.getCurrencyInstance().format(price);
			usb.printText(xoff+x0, y51, 3, s);  
			usb.pBarCode(it, xoff+x1, y1, 3, 70);
			
			usb.printLabels(1);
		}
		return true;
	}
	
}
