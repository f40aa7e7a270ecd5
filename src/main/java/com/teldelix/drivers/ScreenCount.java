/*
 * Writes stock-count print data to standard output as labelled lines, one per chosen argument, and
 * returns true from each print method. Only the date, count identifiers, employee, store, item and
 * price values are shown, and the generic valueN parameters are never printed. Port and copy setup
 * are empty.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenCount extends AbstractPrintCount {
	public void setPort (boolean CommFlag1,int portNum1,int speed1,String portA) {
	}


	public  void setCopy () {
	}
	/**
	 * java.sql.Date prints as yyyy-mm-dd, and a null date prints "null".
	 */
	public  boolean printHeader (Date theDate, String pcountsID, String pcountNum, String value3, String pemployee, String pstoreID, String value5,String value6,
								 String value7, String value8, String value9, String value10,
							 String value11,String value12,String value13, String value14,String value15, String value16, String value17,String value18) {

		System.out.println("theDate = "+theDate);
	  	System.out.println("pcountsID = "+pcountsID);
		System.out.println("pcountNum = "+pcountNum);
		System.out.println("pemployee = "+pemployee);
		System.out.println("pstoreID = "+pstoreID);
		return(true);
	}

	public boolean printDetail (String pquantity, String pitemID, String value3, String pitemStyle, String value5,
					    String pitemColor, String pitemSize, String value8, double pdetailListPrice, double pdetailNetPrice,
						double value11, double value12, double value13, String value14,String value15) {

		// The net price is printed before the list price, the reverse of the parameter order.
		System.out.println("pquantity = "+pquantity);
		System.out.println("pitemID = "+pitemID);
		System.out.println("pitemStyle = "+pitemStyle);
		System.out.println("pitemColor = "+pitemColor);
		System.out.println("pitemSize = "+pitemSize);
		System.out.println("pdetailNetPrice = "+pdetailNetPrice);
	System.out.println("pdetailListPrice = "+pdetailListPrice);
		return(true);
	}

	/**
	 * The numbered markers "1 " to "5 " interleave with the values, so the console shows how far
	 * the footer got. value2, station and employee are not printed.
	 */
	public boolean printFooter (String pnumberitems, double psubtotal, double value2, double ptotal,
							    String pstation1, String pemployee1, String notes) {

  		System.out.println("1 ");
		System.out.println("pnumberitems = "+pnumberitems);
  		System.out.println("2 ");
		System.out.println("psubtotal = "+psubtotal);
		System.out.println("3 ");
		System.out.println("ptotal = "+ptotal);
		System.out.println("4 ");
  		System.out.println("notes = "+notes);
  		System.out.println("5 ");
		return(true);
	}


	/**
	 * Fixed at 23 lines per page.
	 */
	public int getNumberOfLines() {
		return 23;
	}

}
