/*
 * Prints one-up barcode labels through EltronUSB, all shifted right by xoff 310 dots. Each copy is
 * started with startLabel() and finished with printLabels(1) inside the loop, so no row state
 * carries between calls and close() only releases the device. A copy shows heading1 on top,
 * Description2 and SubHeading on the second row, Description and the currency-formatted price on
 * the third, and the barcode below.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronMacLabels2 extends AbstractPrintLabels {
	int labelCount= 0;
	EltronUSB usb= null;
	boolean CommFlag= false;
	int portNum= 1;
	int speed= 9600;
	String deviceName= null;
	public EltronMacLabels2() {
	}
	public void setPort(boolean CommFlag, int thePortNum, int theSpeed, String deviceName) {
		this.CommFlag= CommFlag;
		portNum= thePortNum;
		speed= theSpeed;
		this.deviceName= deviceName;
	}
	public void open() {
		// setPort must run first; on failure usb keeps its previous value, so printLabel then
		// returns false.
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
	
	public boolean printLabel(int qty, String barcode, String Style, String ItemCode, String heading1, String heading2, String vendor_code, String item_name, String Description2, String Description, String RightTop, double price, String display_price, String main_cat, String sub_cat1, String sub_cat2, String sub_cat3, String sort_field1, String sort_field2, String NoPrice, String p7, String p8, String p9, String stock, double PriceQty, Date when, double CostPrice, String SubHeading, String vendor_desc, String printer, String Heading, String SubHeading2) {
		if (usb == null) return false;
		// A qty of zero or less prints nothing but still returns true.
		for (int i=0; i<qty; ++i) { // Print qty of same barcode label 
			int height=0;
			int xoff=310;  // shifts all by x dots  
			usb.startLabel();
			// barcode must parse as an int; otherwise NumberFormatException escapes printLabel
			// after startLabel() has run.
			int it= new Integer(barcode);			
			int x0=0, x1=33, x53=85, x2=105; 
			int y0=0, y58=32, y51=50, y1=70;
			usb.printText(xoff+x0, y0, 2, heading1); // heading
			usb.printText(xoff+x0, y58, 2, Description2);
			usb.printText(xoff+x2, y58, 2, SubHeading);
			usb.printText(xoff+x0, y51, 3, Description); // full description
			
			usb.pBarCode(it, xoff+x1, y1, 3, 80);
		    // Formatted in the JVM's default locale, e.g. 12.5 prints as "$12.50" under a US
		    // locale, at x 85 beside the description.
		    String s= NumberFormat.getCurrencyInstance().format(price);
			usb.printText(xoff+x53, y51, 3, s); //Price);
			usb.printLabels(1);
		}
		return true;
	}

}
