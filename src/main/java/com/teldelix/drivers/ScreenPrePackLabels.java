/*
 * Console version of the pre-pack label driver: printLabel writes a short block of label fields to
 * System.out and returns true. open, close and setPort have empty bodies, so they need no
 * particular order and hold no device.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenPrePackLabels extends AbstractPrintPrePackLabels{

  /**
   * Port settings are ignored; nothing is opened.
   */
  public void setPort(boolean status,int usb,int port,String dir){

  }

  /**
   * Nothing to open; labels go straight to System.out.
   */
  public void open(){

  }

  /**
   * Nothing to release.
   */
  public void close(){

  }

  /**
   * Writes one block for each call whatever quantity holds; quantity is printed, not used to
   * repeat the label. Only the bar code, pre-pack, style, size run, color and vendor follow it;
   * the prices, branch data and invoice date are dropped.
   */
  public boolean printLabel(  int quantity,
                              String invoiceNum,
                              String prePackBarCode,
                              String prePack,
                              String Style,
                              String Look,
                              String SizeRun,
                              String Color,
                              String PriceIn1,
                              String PriceIn2,
                              String Vendor,
                              String InvoiceType,
                              String DocumentNum,
                              String Employee,
                              String BranchName,
                              String BranchAddress1,
                              String BranchAddress2,
                              String BranchCity,
                              String BranchState,
                              String BranchZipCode,
                              String BranchPhone,
                              String customerName,
                              Date invoiceDate,
                              double PriceOut,
                              double Cost,
                              double unitVAT){


    System.out.println(" ");
    System.out.println("quantity = "+quantity);
    System.out.println("prePackBarCode = "+prePackBarCode);
    System.out.println("prePack = "+prePack);
    System.out.println("Style = "+Style);
    System.out.println("SizeRun = "+SizeRun);
    System.out.println("Color = "+Color);
    System.out.println("Vendor = "+Vendor);
    return true;
  }
}
