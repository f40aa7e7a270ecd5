/*
 * Console version of the return receipt driver: the three print calls write a marker and a few
 * labelled values to System.out and return true. The header has a RETURN marker, but detail and
 * footer print the same "****Receipt" markers that ScreenReceipt uses. copyFlag is the only state:
 * setCopy raises it and printFooter lowers it.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenReturnReceipt extends AbstractPrintReceipt{

	/**
	 * Port settings are ignored; nothing reaches a device.
	 */
	public void setPort(boolean status,int usb,int port,String dir){

	}

	/**
	 * Prints the receipt number and date, then the store legal name, post code and first phone;
	 * customer, flag and other store values are dropped.
	 */
	public boolean printHeader(	String pcompanyId,
							String pcompanyName,
							String preceiptNum,
							Date preceiptDate,
							int pprintFormat,
							String pcltLstNam,
							String pcltNam,
							String pcltOther,
							String ptaxnumber,
							String pstoreLegalName,
							String pstoreAddress1,
							String pstoreAddress2,
							String pstoreCity,
							String pstoreState,
							String pstoreCountry,
							String pstorePostCode,
							String pstoreId,
							String pstoreName,
							String pstorePhone1,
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

	System.out.println("****RETURN Receipt Printer***");
	System.out.println("receiptNum = "+preceiptNum);
	System.out.println("receiptDate = "+preceiptDate);
		System.out.println("pstoreLegalName = "+pstoreLegalName);
		System.out.println("pstorePostCode = "+pstorePostCode);

	System.out.println("pstorePhone1 = "+pstorePhone1);
		return true;
	}
	/**
	 * Writes quantity, item id and pdetailCost; prices, VAT rate and descriptions are accepted and
	 * left out.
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
	 * Writes the subtotal, global discount and total only; unlike ScreenReceipt.printFooter it
	 * leaves out the message and notes texts.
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
// Lowers the copy mark so that a setCopy request covers one receipt.
copyFlag = false;

return true;
	}
	/**
	 * Fixed page size of 24 lines.
	 */
	public int getNumberOfLines(){
	return 24;
	}
boolean copyFlag = false;
public void setCopy() { copyFlag = true; }
}
