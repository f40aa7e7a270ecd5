/*
 * Prints barcode price labels two across on one printer row through EltronUSB. labelCount carries
 * the row position across printLabel calls. The first label starts a row at xoff 190 and the
 * second goes at xoff 425, after which the row is printed and the count reset. A copy shows
 * Description, RightBottomLeft, the Price text with the formatted xprice beside it, and the
 * barcode. A row left half-filled stays pending until a later call or close() prints it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronMacPricesLabels extends AbstractPrintLabels {
	int labelCount= 0;
	EltronUSB usb= null;
	boolean CommFlag= false;
	int portNum= 1;
	int speed= 9600;
	String deviceName= null;

	public EltronMacPricesLabels() {}
	public void setPort(boolean CommFlag, int thePortNum, int theSpeed, String deviceName) {
		this.CommFlag= CommFlag;
		portNum= thePortNum;
		speed= theSpeed;
		this.deviceName= deviceName;
	}
	public void open() {
		try { usb= new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) { System.out.println("Exception x = "+x); }
	}
	public void close() {
		if (usb == null) return;
		// Flushes a row that holds only its left label, so an odd final copy is still printed on
		// close.
		if (labelCount != 0) {
			usb.printLabels(1);
		}
		labelCount= 0;
		usb.closeIt();
		usb= null;
	}
	
	public boolean printLabel(int qty, String barcode, String VendorCode, String ItemCode, String Description, String Description2, String LeftTop, String RightTop, String RightBottomLeft, String Price, String RedPrice, double xprice, String display_price, String main_cat, String sub_cat1, String sub_cat2, String sub_cat3, String sort_field1, String sort_field2, String NoPrice, String xxDate, String p8, String p9, String stock, double RetailPrice, Date when, double CostPrice, String vendor, String vendor_desc, String printer, String Heading, String SubHeading) {
		if (usb == null) return false;
		for (int i=0; i<qty; ++i) { // Print qty of same barcode label 
			// Parsed before labelCount changes, so a bad barcode throws NumberFormatException
			// without disturbing the row position.
			int it= new Integer(barcode);			
			++labelCount;
			int height=0;
			int xoff=0;
			// Example with qty 3 from an empty row: copy 1 starts a row at 190, copy 2 at 425
			// prints it, copy 3 starts a new row left pending.
			if (labelCount == 1) {
				xoff= 190;  // shifts all by x dots  
				usb.startLabel();
			} else xoff= 425+xoff; // second label on the same row
			int x0=0, x1=33, x53=85; 
			int y0=0, y58=25, y51=50, y1=70;
			usb.printText(xoff+x0, y0, 2, Description);
			usb.printText(xoff+x0, y58, 2, RightBottomLeft);
			usb.printText(xoff+x0, y51, 3, Price);
			
			usb.pBarCode(it, xoff+x1, y1, 3, 80);
		    // xprice is formatted in the default locale, e.g. 9.99 becomes "$9.99" under a US
		    // locale, and shares row y 50 with Price at x 85.
		    String s= NumberFormat.getCurrencyInstance().format(xprice);
			usb.printText(xoff+x53, y51, 3, s); //Price);
			if (labelCount == 2) {
				usb.printLabels(1);
				labelCount= 0;
			}
		}
		return true;
	}
}
