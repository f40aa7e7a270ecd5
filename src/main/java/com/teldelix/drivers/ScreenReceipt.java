/*
 * Console version of the sales receipt driver: header, detail and footer each write a starred
 * marker and some labelled values to System.out and return true. The only shared state is
 * copyFlag, which setCopy raises and printFooter lowers again after writing its block.
 * getNumberOfLines reports 24.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenReceipt extends AbstractPrintReceipt{

	/**
	 * Port settings are ignored; the receipt goes to System.out.
	 */
	public void setPort(boolean status,int usb,int port,String dir){

	}

	/**
	 * Writes the marker, the receipt number and the receipt date, which java.sql.Date prints as
	 * yyyy-mm-dd and a null prints as "null". The customer, store and flag values are dropped.
	 */
	public boolean printHeader(String pcompanyId,
							String pcompanyName,
							String preceiptNum,
							Date preceiptDate,
							int pprintFormat,
							String pcltLstNam,
							String pcltNam,
							String paddress1,
							String paddress2,
							String pcity,
							String pregion,
							String pcountry,
							String pcltOther,
							String ptaxnumber,
							String ppointValue,
							String pcustTxt,
							String pstoreId,
							String pstoreName,
							String pidentify,
							String pstoreCode,
							String pemployee,
							String pmessage1,
							Date pinvDate,
							String pstation,
							String phiVal,
							String pfoVal,
							String pfcVal,
							String pdtVal,
							String pdphVal,
							String pdpfVal,
							String plogVal){

	System.out.println("****Receipt Printer***");
	System.out.println("receiptNum = "+preceiptNum);
	System.out.println("receiptDate = "+preceiptDate);
		return true;
	}
	/**
	 * Prints quantity, item id and pdetailCost; the other values, such as the prices and VAT rate,
	 * are not written.
	 */
	public boolean printDetail(	String pquantity,
								String pitemID,
								String pitemType,
								String pitemStyle,
								String pitemLook,
								String pitemColor,
								String pitemSize,
								String pitemSecSize,
								double pextPrice,
								double pdetailCost,
								double psItemPrice,
								double psExtPrice,
								double pitemVatP,
								String pitemLongDesc,
								String pitemPriceNote){

	System.out.println("****Receipt Detail***");
	System.out.println("pquantity = "+pquantity);
	System.out.println("pitemID = "+pitemID);
	System.out.println("pdetailCost = "+pdetailCost);
		return true;
	}

	/**
	 * Writes the subtotal, global discount, total and the three texts; total cost, total list
	 * price and pdiscMessage are not printed.
	 */
	public boolean printFooter(double psubtotal,
								double pglobalDisc,
								double ptotal,
								double ptotalCost,
								double ptotalListPrice,
								String pdiscMessage,
								String pmessage1,
								String pmessage2,
								String notes){

System.out.println("****Receipt Footer***");
System.out.println("subtotal = "+psubtotal);
System.out.println("globaldisc = "+pglobalDisc);
System.out.println("total = "+ptotal);
System.out.println("message1 = "+pmessage1);
System.out.println("message2 = "+pmessage2);
System.out.println("notes = "+notes);

// Lowers the copy mark once the footer is out, so one setCopy call covers one receipt.
copyFlag = false;

return true;


	}
	/**
	 * Fixed page size of 24 lines.
	 */
	public int getNumberOfLines(){
	return 24;
	}

/**
 * Package-private and false by default; set only by setCopy and cleared only by printFooter.
 */
boolean copyFlag = false;
public void setCopy() { copyFlag = true; }
}
