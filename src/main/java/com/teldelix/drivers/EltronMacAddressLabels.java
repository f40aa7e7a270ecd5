/*
 * Prints mailing-address labels on an Eltron printer through EltronUSB, one label per printLabel
 * call. printLabel gathers the non-empty address parts into linesVector in a fixed order. First,
 * middle and last name are joined into one line and CityA to CityC into another. It then prints
 * the first six entries down fixed rows 30 dots apart, so missing parts close up instead of
 * leaving blank rows. setPort must come before open, and printLabel returns false while usb is
 * null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.util.Vector;

public class EltronMacAddressLabels extends AbstractPrintAddressLabels {
	EltronUSB usb= null;
	int labelCount= 0;
	boolean CommFlag= false;
	int portNum= 1;
	int speed= 9600;
	String deviceName= null;
	public EltronMacAddressLabels() {
	}
	public void setPort(boolean CommFlag, int thePortNum, int theSpeed, String deviceName) {
		this.CommFlag= CommFlag;
		portNum= thePortNum;
		speed= theSpeed;
		this.deviceName= deviceName;
	}
	public void open() {
		// A failing constructor is only printed and usb keeps its previous value, so later
		// printLabel calls return false.
		try { usb= new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception x) { System.out.println("Exception opening USB driver = "+x); }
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
	
	/**
	 * Rebuilt from scratch on each printLabel call, so between calls these hold only the last
	 * label's lines.
	 */
	Vector linesVector= null;
	String nameString= null;
	String cityString= null;
	
	public boolean printLabel(String AddressA, String FirstName, String MiddleName, String LastName, String AddressB, String AddressC, String AddressD, String CityA, String CityB, String CityC, String CityD, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8, Date date) {
		int xoff= 210;  // shifts all by x dots  
		if (usb == null) return false;
		usb.startLabel();
		int x1=0, y1=5, y2= 35, y3= 65, y4= 95, y5= 125, y6= 155, y7= 185;
		
		if (true) {
			linesVector= new Vector();
			// Every part must be non-null and is tested before trimming, so a whitespace-only part
			// still adds an empty line that takes a row.
			if (AddressA.length() > 0) linesVector.add(AddressA.trim());
			nameString= ""; 
			// Example: First "Ann", Middle "", Last "Lee" gives "Ann Lee"; a space is added only
			// when something already precedes it.
			if (FirstName.length() > 0) nameString= FirstName.trim();
			if (MiddleName.length() > 0) {
				if (nameString.length() > 0) nameString+= " ";
				nameString+= MiddleName.trim();
			}
			if (LastName.length() > 0) {
				if (nameString.length() > 0) nameString+= " ";
				nameString+= LastName.trim();
			}
			if (nameString.length() > 0) linesVector.add(nameString.trim());
			if (AddressB.length() > 0) linesVector.add(AddressB.trim());
			if (AddressC.length() > 0) linesVector.add(AddressC.trim());
			if (AddressD.length() > 0) linesVector.add(AddressD.trim());
			cityString= ""; 
			// City parts join the same way: "Springfield", "IL", "62701" becomes "Springfield IL
			// 62701", while CityD stays a line of its own.
			if (CityA.length() > 0) cityString= CityA.trim();
			if (CityB.length() > 0) {
				if (cityString.length() > 0) cityString+= " ";
				cityString+= CityB.trim();
			}
			if (CityC.length() > 0) {
				if (cityString.length() > 0) cityString+= " ";
				cityString+= CityC.trim();
			}
			if (cityString.length() > 0) linesVector.add(cityString.trim());
			if (CityD.length() > 0) linesVector.add(CityD.trim());
			// now print them in the right order
			if (linesVector.size() > 0)	usb.printText(xoff+x1, y1, 3, linesVector.elementAt(0).toString());
			// Entries 0 to 5 map to rows y1 to y6. Up to seven entries can be built, when every
			// part is filled, and the seventh is not printed.
			if (linesVector.size() > 1)	usb.printText(xoff+x1, y2, 3, linesVector.elementAt(1).toString());
			if (linesVector.size() > 2)	usb.printText(xoff+x1, y3, 3, linesVector.elementAt(2).toString());
			if (linesVector.size() > 3)	usb.printText(xoff+x1, y4, 3, linesVector.elementAt(3).toString());
			if (linesVector.size() > 4)	usb.printText(xoff+x1, y5, 3, linesVector.elementAt(4).toString());
			if (linesVector.size() > 5)	usb.printText(xoff+x1, y6, 3, linesVector.elementAt(5).toString());
		}

		// Finishes the label within the same call, so close() has nothing to flush.
		usb.printLabels(1);

		return true;
	}
}
