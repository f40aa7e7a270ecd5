/*
 * Echoes a few header, detail and footer arguments to standard output as labelled lines, in place
 * of sending them to a printer. Each print method begins with a blank line, ignores the other
 * arguments and returns true. Port and copy setup do nothing, and the many fields keep their
 * initial values because no shown method writes them.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class ScreenAdjust extends AbstractPrintAdjust {
	/**
	 * Empty, so port settings are discarded and CommFlag, portNum and speed stay at false, 1 and
	 * 9600.
	 */
	public void setPort (boolean CommFlag1,int portNum1,int speed1,String portA) {
	}
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin = 0;
	int   NumMargin = 15;
	int   subsMargin = 15;
	int   toJump = 0;
	int detailLines = 50;
	int detailCount = 0;
	int pageNum = 1;
	public  void setCopy () {
	}
	/**
	 * Only the slip number, employee and store name are printed. A null argument prints as "null"
	 * through string concatenation.
	 */
	public  boolean printHeader (String value1, String pslipNum, String value3, String pemployee, String value5, String value6, String pStoreName, String value8,
	String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) {
		System.out.println(" ");
		System.out.println("pslipNum = "+pslipNum);
		System.out.println("pemployee = "+pemployee);
		System.out.println("pStoreName = "+pStoreName);
return true;
	}

	/**
	 * Doubles print through Double.toString, so a net price of 10 shows as "10.0".
	 */
	public boolean printDetail (String pquantity, String value2, String value3,  String pitemStyle, String value5, String pitemColor, String value7, String value8,
	double value9, double pdetailNetPrice, double value11, double value12, double value13, String value14, String value15) {
		System.out.println(" ");
		System.out.println("pquantity = "+pquantity);
		System.out.println("pitemStyle = "+pitemStyle);
		System.out.println("pitemColor = "+pitemColor);
		System.out.println("pdetailNetPrice = "+pdetailNetPrice);
		return true;

	}

	public boolean printFooter (String pnumberitems, double psubtotal, double value3, double ptotal, String pstation, String pemployee2, String value7) {
		System.out.println(" ");
		System.out.println("pnumberitems = "+pnumberitems);
		System.out.println("psubtotal = "+psubtotal);
		System.out.println("ptotal = "+ptotal);
		return true;
	}


	/**
	 * Always 24, whatever detailLines holds.
	 */
	public int getNumberOfLines() {
		return 24;
	}
	boolean copyFlag = false;
////////    Strings to hold Header information    //
	String pcountsID = null;
	String pcountNum = null;
	String pstation = null;
	String pemployee = null;
	String pstoreID = null;
	String pStoreLegalName = null;
	String pStoreName = null;
	String pStoreCode = null;
	String pStoreAddress1 = null;
	String pStoreAddress2 = null;
	String pStoreCity = null;
	String pStoreState = null;
	String pStorePostCode = null;
	String pStoreTaxnumber = null;
	String pStoreOther = null;
	String pStoreFax = null;
	String pStorePhone1 = null;
	String pStorePhone2 = null;
	String pStoreEMail = null;

}
