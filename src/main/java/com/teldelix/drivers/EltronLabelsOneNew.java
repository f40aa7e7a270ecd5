/*
 * Prints single-width price labels on an Eltron printer through EltronUSB. setPort stores the
 * connection settings, open builds the EltronUSB from them, printLabel lays out one label per
 * copy, and close releases the device. Every copy is started with startLabel() and finished with
 * printLabels(1) inside the loop, so nothing is left pending between calls. printLabel returns
 * false without printing while usb is null, which is the case after a failed open or after close.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronLabelsOneNew extends AbstractPrintLabels {
	EltronUSB usb= null;
	int labelCount= 0;
	boolean CommFlag= false;
	int portNum= 1;
	int speed= 9600;
	String deviceName= null;
	public EltronLabelsOneNew() {
	}
	public void setPort(boolean CommFlag, int thePortNum, int theSpeed, String deviceName) {
		this.CommFlag= CommFlag;
		portNum= thePortNum;
		speed= theSpeed;
		this.deviceName= deviceName;
	}
	public void open() {
		// Reads the fields that setPort stored, so setPort must run first. A failing constructor
		// is only printed; usb then keeps its previous value, so printLabel returns false.
		try { usb= new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) { System.out.println("Exception x = "+x); }
	}
	public void close() {
		if (usb == null) {
			return;
		}
		if (labelCount != 0) {
			usb.printLabels(1);
		}
		labelCount= 0;
		usb.closeIt();
		usb= null;
	}
	
	public boolean printLabel(int qty, String item_code, String left, String right, String item_name, String top_left, String top_right, String vendor_code, String Description, String Detail, String Detail_2, double price, String display_price, String main_cat, String sub_cat1, String sub_cat2, String sub_cat3, String sort_field1, String sort_field2, String remarks, String p7, String p8, String p9,  String stock, double qty_on_hand, Date when, double item_no, String vendor, String vendor_desc, String printer, String p2, String p1) {
		if (usb == null) {
			return false;
		}
		for (int i=0; i<qty; ++i) { // Print qty of same barcode label 
			int height=0;
			int xoff=260;  // shifts all by x dots  
			usb.startLabel();
			// item_code must parse as an int; otherwise NumberFormatException leaves printLabel
			// after startLabel() has already run.
			int it= new Integer(item_code);			
			int x0= 0; int x1=10, x2=225, x3=290, x4=325; 
			int y0= 0; int y1=45, y2=115, y3=120, y4=92;
			usb.printText(xoff+x0, y0, 4, 1, 1, item_name.toUpperCase()); 
			usb.printText(xoff+x0, y1, 4, 1, 2, Description.toUpperCase()); 
			usb.printText(xoff+x0, y4, 2, "SAMPLE STORE");
			
		    // The currency format follows the JVM's default locale, e.g. 4.5 prints as "$4.50"
		    // under a US locale.
		    String s= NumberFormat.getCurrencyInstance().format(price);
			usb.printText(xoff+x3, y3, 5, 1, 2, s);
		      
			usb.printText(xoff+x2, y4, 3, Detail);
			
			usb.pBarCode(it, xoff+x1, y3, 5, 80);
			usb.printText(xoff+x0, y3, 3, hideString(vendor));
			usb.printLabels(1);

		}
		return true;
	}
	
	String filler= "91735";
	String hideString(String SS) {
		// A null vendor becomes "0", so " 12 " yields "9173512" and null yields "917350".
		if (SS== null) SS= "0";
		SS= SS.trim();
		return filler+SS;
	}
}
