/*
 * Console version of the pre-pack slip driver: the header, detail and footer calls each write a
 * blank line and a few labelled values to System.out and return true. It keeps no state between
 * calls, and setCopy does nothing, so the calls can come in any order. getNumberOfLines reports a
 * fixed 20.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenPrePackSlip extends AbstractPrintPrePackSlip {

	/**
	 * Port settings are ignored, because output always goes to System.out.
	 */
	public void setPort(boolean status,int usb,int port,String dir){

	}

  /**
   * Identifies the slip by its number and the two store codes only; every address, contact and
   * price-term argument, and supplierRefund, goes unprinted.
   */
  public boolean printHeader( String pslipsID,
                              String pslipNum,
                              String pstoreID,
                              String pstoreName,
                              Date theDate,
                              String pfromStoreID,
                              String pfromStoreName,
                              String pfromStoreCode,
                              String pfromStoreComments,
                              String pfromStoreCity,
                              String pfromStoreZipCode,
                              String pfromStorePhone1,
                              String pfromStorePhone2,
                              String pfromStoreStreet,
                              String ptoStoreID,
                              String ptoStoreName,
                              String ptoStoreCode,
                              String ptoStoreComments,
                              String ptoStoreCity,
                              String ptoStoreZipCode,
                              String ptoStorePhone1,
                              String ptoStorePhone2,
                              String ptoStoreStreet,
                              String ptoStoreLegalName,
                              String ptoStoreAddress1,
                              boolean supplierRefund,
                              String ptoStoreAddress2,
                              String ptoStoreCountry,
                              String pfromStoreLegalName,
                              String pfromStoreAddress1,
                              String pfromStoreAddress2,
                              String pfromStoreCountry,
                              String parimp,
                              String ptransport,
                              String pmessage1,
                              String ptoContact,
                              String pfromContact,
                              String psalesman,
                              String preference,
                              String pterms){

    System.out.println(" ");
    System.out.println("pslipNum = "+pslipNum);
    System.out.println("pfromStoreCode = "+pfromStoreCode);
    System.out.println("ptoStoreCode = "+ptoStoreCode);
    return true;
  }
  /**
   * Prints the pre-pack id, bar code, pre-pack and quantity; pslipsID and every price and cost
   * argument are dropped. The doubles here run list, net, extended, VAT rate, cost, net cost,
   * which is not the order ScreenPrintPrePackAdjust.printDetail uses, so check argument positions
   * when calling both.
   */
  public boolean printDetail(   String pslipsID,
                                String prePackID,
                                String prePackBarCode,
                                String prePack,
                                String prePackStyle,
                                String prePackColor,
                                String prePackSizeRun,
                                String pquantity,
                                double pdetailListPrice,
                                double pdetailNetPrice,
                                double pextPrice,
                                double pprePackVatP,
                                double pprePackCost,
                                double pprePackNetCost){

    System.out.println(" ");
    System.out.println("prePackID = "+prePackID);
    System.out.println("prePackBarCode = "+prePackBarCode);
    System.out.println("prePack = "+prePack);
    System.out.println("pquantity = "+pquantity);

    return true;
  }

  /**
   * Writes the item count and total; ptotalCost, pglobalDisc and the texts are not shown.
   */
  public boolean printFooter(   String pnumberitems,
                                double ptotalCost,
                                double pglobalDisc,
                                double ptotal,
                                String pmessage1,
                                String pmessage2,
                                String notes){

    System.out.println(" ");
    System.out.println("pnumberitems = "+pnumberitems);
    System.out.println("ptotal = "+ptotal);

    return true;
  }

  /**
   * Fixed page size of 20 lines.
   */
  public int getNumberOfLines(){
    return 20;
  }
/**
 * Copy requests have no effect in this driver.
 */
public void setCopy() { ;}
}
