/*
 * Console version of the out-slip driver: each print call writes a marked block of chosen
 * parameter values to System.out and returns true, so a caller sees success with no device
 * attached. The blocks start with ***OutSlip Header***, ***OutSlip Detail*** and ***OutSlip
 * Footer***, which shows in a log where each call begins. The only state is copyFlag: setCopy
 * raises it and printFooter lowers it, so it stays set from a setCopy call until the next footer.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenOutSlip extends AbstractPrintSlip {

	/**
	 * Takes the port settings and ignores them, because every method here writes to System.out.
	 */
	public void setPort(boolean status,int usb,int port,String dir){

	}
  /**
   * Writes a blank line, the header marker and nine of the forty parameters; the rest, including
   * supplierRefund and every to-store field, are accepted and dropped. String concatenation turns
   * a null argument into the text "null", and theDate prints through java.sql.Date.toString as
   * yyyy-mm-dd, so null input does not stop the method from returning true.
   */
  public boolean printHeader(String pSlipsId,
                             String pSlipNum,
                             String pStoreId,
                             String pStoreName,
                             Date theDate,
                             String pfromStoreID,
                             String pfromStoreName,
                             String pfromStoreCode,
                             String pfromStoreComments,
                             String pToStoreID,
                             String pToStoreName,
                             String pToStoreCode,
                             String pToStoreComments,
                             String pToStoreCity,
                             String pToStoreZipCode,
                             String pToStorePhone1,
                             String pToStorePhone2,
                             String pToStoreStreet,
                             String pToStoreLegalName,
                             String pToStoreAddress1,
                             String pToStoreAddress2,
                             String pToStoreCountry,
                             String pmessage1,
                             String ptoContact,
                             String pfromContact,
                             boolean supplierRefund,
                             String parimp,
                             String ptransport,
                             String pfromStoreLegalName,
                             String pfromStorePostCode,
                             String pfromStoreCity,
                             String pfromStorePhone1,
                             String pfromStorePhone2,
                             String pfromStoreStreet,
                             String pfromStoreAddress1,
                             String pfromStoreAddress2,
                             String psalesman,
                             String preference,
                             String pterms,
                             String pfob){

    System.out.println("");
    System.out.println("***OutSlip Header***");
    System.out.println("pslipsID = "+pSlipsId);
    System.out.println("pslipNum = "+pSlipNum);
    System.out.println("pstoreID = "+pStoreId);
    System.out.println("theDate = "+theDate);
    System.out.println("ptransport = "+ptransport);
    System.out.println("pfromStoreLegalName = "+pfromStoreLegalName);
    System.out.println("pfromStorePostCode = "+pfromStorePostCode);
    System.out.println("pfromStorePhone1 = "+pfromStorePhone1);
    return true;
  }
  /**
   * Echoes a subset of the line (pitemType, pitemLook, pitemCost, pitemLongDesc and pitemManuf are
   * not written), then prints gross figures worked out from the net values and the VAT rate.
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

    System.out.println("");
    System.out.println("***OutSlip Detail***");
    System.out.println("pquantity = "+pquantity);
    System.out.println("pitemID = "+pitemID);
    System.out.println("pitemStyle = "+pitemStyle);
    System.out.println("pitemColor = "+pitemColor);
    System.out.println("pitemSize = "+pitemSize);
    System.out.println("pitemSecSize = "+pitemSecSize);
    System.out.println("pdetailListPrice = "+pdetailListPrice);
    System.out.println("pdetailNetPrice = "+pdetailNetPrice);
    System.out.println("pextPrice = "+pextPrice);
    System.out.println("pitemVatP = "+pitemVatP);
    // The formula reads pitemVatP as a fraction: a net price of 8.0 with a rate of 0.25 prints
    // 10.0, while a rate passed as 25 would print 208.0.
    System.out.println("(pdetailNetPrice * (1.0 + pitemVatP)) = "+(pdetailNetPrice * (1.0 + pitemVatP)));
    // Same gross-up applied to the extended price, so a pextPrice of 16.0 at 0.25 prints 20.0.
    System.out.println("(pextPrice * (1.0 + pitemVatP)) = "+(pextPrice * (1.0 + pitemVatP)));
    // The starred lines print the net price, the rate and the gross unit price a second time.
    System.out.println("*pdetailNetPrice = "+pdetailNetPrice);
    System.out.println("*pitemVatP = "+pitemVatP);
    System.out.println("*(pdetailNetPrice * (1.0 + pitemVatP) = "+(pdetailNetPrice * (1.0 + pitemVatP)));

    return true;
  }
  /**
   * Prints the item count, subtotal, total and the three texts; pDisc is taken but not written.
   */
  public boolean printFooter(String pnumberitems,
                          double psubtotal,
                          double pDisc,
                          double ptotal,
                          String pmessage1,
                          String pmessage2,
                          String notes){

System.out.println("");
System.out.println("***OutSlip Footer***");
System.out.println("pnumberitems = "+pnumberitems);

System.out.println("psubtotal = "+psubtotal);
System.out.println("ptotal = "+ptotal);
System.out.println("message1 = "+pmessage1);
System.out.println("message2 = "+pmessage2);
System.out.println("notes = "+notes);

// Clears the copy mark after the footer, so a copy requested through setCopy covers one slip.
copyFlag = false;

    return true;
  }

  /**
   * Fixed page size of 20 lines, whatever was printed.
   */
  public int getNumberOfLines(){
    return 20;
  }

/**
 * Package-private and false by default; written only by setCopy and printFooter.
 */
boolean copyFlag = false;
public void setCopy() { copyFlag = true;}
}
