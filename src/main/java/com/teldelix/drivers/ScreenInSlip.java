/*
 * Prints inbound-slip data to the console, framing each section with a starred banner and then
 * listing chosen arguments as name = value lines. The only state is copyFlag: setCopy raises it
 * and printFooter lowers it, so a copy request lasts until the next footer. Port setup does
 * nothing. Each print method returns true.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenInSlip extends AbstractPrintSlip {

	public void setPort (boolean CommFlag1,int portNum1,int speed1,String portA) {
	}

	/**
	 * The banner is followed by slip and store identifiers, the date and the ptoStore fields. The
	 * customer, employee and other store arguments are not printed.
	 */
	public boolean printHeader (String pslipsID,
			String pslipNum,
			String pstoreID,
			String memo,
			Date theDate,
			String paccount,
			String pcustomerID,
			String pcustomerName,
			String pcustomerAddress1,
			String pcustomerAddress2,
			String pcustomerCity,
			String pcustomerState,
			String pcustomerPostCode,
			String pcustomerDriversLicense,
			String pcustomerHomePhone,
			String pcustomerWorkPhone,
			String pcustomerFax,
			String pcustomerShipping,
			String pcustomerTax,
			String pcustomerCountry,
			String pemployee,
			String pemployeeName,
			String pstation,
			String pstore,
			String pterminal,
			boolean pstoreTaxable,
			String pstoreLegalName,
			String ptransport,
			String pstoreName,
			String pstoreAddress1,
			String pstoreAddress2,
			String pstoreCity,
			String pstoreState,
			String pstorePostCode,
			String ptoStoreLegalName,
			String ptoStorePostCode,
			String pstoreOther,
			String ptoStorePhone1,
			String pstorePhone1,
			String pstoreFax) {

		System.out.println("");
		System.out.println("***InSlip Header***");
		System.out.println("pslipsID = "+pslipsID);
		System.out.println("pslipNum = "+pslipNum);
		System.out.println("pstoreID = "+pstoreID);
		System.out.println("theDate = "+theDate);
		System.out.println("ptransport = "+ptransport);
		System.out.println("ptoStoreLegalName = "+ptoStoreLegalName);
		System.out.println("ptoStorePostCode = "+ptoStorePostCode);
		System.out.println("ptoStorePhone1 = "+ptoStorePhone1);
		return(true);
	}

	/**
	 * Description, subtotal, tax, store and terminal are not printed. The extended price appears
	 * under the label "pextPrice".
	 */
	public boolean printDetail (String pquantity,
                            String pitemID,
                            String pdetailDescription,
                            String pitemStyle,
                            String pitemDescription,
                            String pitemColor,
						    String pitemSize,
						    String pitemSecSize,
						    double pdetailListPrice,
						    double pdetailNetPrice,
						    double pdetailSubTotal,
						    double pdetailExtPrice,
						    double pdetailTax,
						    String pstore,
						    String pterminal) {

		System.out.println("");
		System.out.println("***InSlip Detail***");
		System.out.println("pquantity = "+pquantity);
		System.out.println("pitemID = "+pitemID);
		System.out.println("pitemStyle = "+pitemStyle);
		System.out.println("pitemColor = "+pitemColor);
		System.out.println("pitemSize = "+pitemSize);
		System.out.println("pitemSecSize = "+pitemSecSize);
		System.out.println("pdetailListPrice = "+pdetailListPrice);
		System.out.println("pdetailNetPrice = "+pdetailNetPrice);
		System.out.println("pextPrice = "+pdetailExtPrice);
		return(true);
	}

	/**
	 * Tax, station, employee and date-time are not printed.
	 */
	public boolean printFooter (String pnumberitems,
								double psubTotal,
								double pTax,
								double pTotal,
								String pstation,
								String pemployee,
								String pdateTime) {

		System.out.println("");
		System.out.println("***InSlip Footer***");
		System.out.println("pnumberitems = "+pnumberitems);
		System.out.println("psubtotal = "+psubTotal);
		System.out.println("ptotal = "+pTotal);
		// Clearing the flag here ties a setCopy call to the slip being printed. Without this, the
		// flag would stay set for every later slip.
		copyFlag = false;
		return(true);
	}

	/**
	 * Fixed at 20 lines per page.
	 */
	public int getNumberOfLines() {
		return 20;
	}
	/**
	 * Set by setCopy, cleared at the end of printFooter.
	 */
	boolean copyFlag = false;
	public  void setCopy () {
		copyFlag = true;
	}
}
