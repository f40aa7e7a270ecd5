/*
 * Console version of the purchase-order driver, where each print call echoes a few of its
 * arguments to System.out and returns true. The class is declared abstract, so the language lets
 * it run only through a subclass. It keeps no state: setCopy does nothing and getNumberOfLines
 * reports 0.
 */
package com.teldelix.drivers;

import java.sql.Date;

abstract public class ScreenPOrder extends AbstractPrintPOrder{

	/**
	 * Ignores the port settings; output goes to System.out.
	 */
	public void setPort(boolean status,int usb,int port,String dir){

	}
 /**
  * Prints a fixed "printHeader" marker and pinvoiceNum only; the other twenty-eight values, the
  * order date included, are not written.
  */
 public boolean printHeader(	String pcompanyID,
																String ptoCompNam,
																String ptoAddrStrt,
																String ptoAddrCity,
																String ptoPhone,
																String pcontName,
																String pcontFunct,
																String pcontPhone,
																String pfromCompNam,
																Date pOrderDate,
																String pinvoiceNum,
                                String ptoCompNum,
																String pemployee,
                                String pstation,
                                String pconfirmOrd,
                                String pshipTo,
																String ptoCountry,
                                String ptoCompName,
																String paddress1,
																String paddress2,
																String pcity,
																String pcountry,
																String pZipCode,
																String pphone1,
																String pphone2,
																String pfax,
																String pemail,
																String pexpiryDate,
																String phandlingDisc){

System.out.println("printHeader");


    System.out.println("pinvoiceNum = "+pinvoiceNum);
    return true;
  }
  /**
   * Writes the item id and its style, color, size and second size; quantity and every price
   * argument are not printed.
   */
  public boolean printDetail(String pquantity,
                          String pitemID,
                          String pitemType,
                          String pitemStyle,
                          String pitemLook,
                          String pitemColor,
                          String pitemSize,
                          String pitemSecSize,
                          double pdetailListPrice,
                          double pdetailNetPrice,
                          double pitemVatP,
                          double pextPrice,
                          double pitemCost,
                          String pitemLongDesc,
                          String pitemManuf){

System.out.println("pitemID = "+pitemID);
System.out.println("pitemStyle = "+pitemStyle);
System.out.println("pitemColor = "+pitemColor);
System.out.println("pitemSize = "+pitemSize);
System.out.println("pitemSecSize = "+pitemSecSize);

    return true;
  }
  /**
   * Prints only the item count and the total; discount, VAT, print format and the texts are
   * accepted and dropped.
   */
  public boolean printFooter(String pnumberitems,
                          double psubtotal,
                          double ptotal,
                          double pDisc,
                          double pvat,
                          int pprintFormat,
                          String pmessage1,
                          String pmessage2,
                          String notes){
 System.out.println("pnumberitems = "+pnumberitems);
 System.out.println("ptotal = "+ptotal);
    return true;
  }

  /**
   * Reports zero lines per page, unlike the 20 or 24 that the other console drivers return.
   */
  public int getNumberOfLines(){
    return 0;
  }
/**
 * Copy requests have no effect here.
 */
public void setCopy() { ;}
}
