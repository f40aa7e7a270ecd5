/*
 * Prints barcode labels carrying four retailer lines, a price and a description on an Eltron
 * printer. setPort stores the connection settings, open builds the shared Lpt from them,
 * printLabel lays out and sends each label, and close releases the printer. Because all of these
 * use the one Lpt field, open must come before printLabel and close, and close leaves Lpt null
 * until the next open.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Title:        POS package
 * Description:  Packages to Control POS Devices in a Retail Store
 *
 * Description:  Print Labels Class
 */

public class GallopingGooseLabelsQuote extends AbstractPrintLabels  {

  EltronLpt Lpt = null;
  int labelCount = 0;

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  String deviceName = null;

  public GallopingGooseLabelsQuote(){
  }

   public void   setPort(boolean CommPort, int PortNum, int BaudRate, String devName) {
     CommFlag = CommPort;
     portNum = PortNum;
     speed = BaudRate;
     deviceName = devName;

   }

  public void open() {
    // If the EltronLpt constructor throws, the exception is only printed and Lpt keeps its
    // previous value.
    try {
     Lpt = new EltronLpt(CommFlag, portNum, speed);
    } catch (Exception x) {
    	System.out.println("Exception x = " + x);
    }
  }

  public void close() {
    // One extra label is sent only when labelCount is non-zero; the count is reset either way
    // before the connection is closed.
    if (labelCount != 0) {
      Lpt.printLabels(1);
    }
    labelCount = 0;
    Lpt.closeIt();
    Lpt = null;
  }


  public boolean printLabel(int count, String sBarCode, String color,String style,
                            String retailer1, String retailerCode1, String vendorCode, String other1,
                            String retailer2, String retailerCode2, String size, double price,
                            String Proof, String ProofPrt, String wsprice, String stock, String day, String week, String month,
                            String dampinghold, String unisize, String extracolor2, String shippingflag,
                            String other2, double weight, Date invDate, double CADRate,
                            String descr, String StartDate, String EndDate, String departmentCode, String other3) {
    int labels2Print = count;
    int inx = 0;

    // Each pass prints exactly one label, so count labels come out; a count of zero or less prints
    // none and still returns true.
    while (inx < labels2Print) {
      int leftMargin = 0;
      int x = 260;

      Lpt.startLabel();

      // sBarCode is parsed on every pass, after startLabel has been sent; text that is not a
      // decimal int throws NumberFormatException.
      int barCodeNum = new Integer(sBarCode).intValue();
      int styleOffSet = 0;
      int size_offset = 10;
      int stock_offset = 225;
      int price_Offset = 290;
      int wsp_offset = 325;
      int item0_ypos = 0;
      int item1_ypos = 25;
      int item2_ypos = 50;
      int item3_ypos = 75;
      int barcodeypos = 115;
      int desc_ypos = 205;


      Lpt.printText(leftMargin+x+styleOffSet,item0_ypos ,3,fix(retailer1));
      Lpt.printText(leftMargin+x+styleOffSet, item1_ypos, 3, fix(retailerCode1));
      Lpt.printText(leftMargin+x+styleOffSet, item2_ypos, 3, fix(retailer2));
      Lpt.printText(leftMargin+x+styleOffSet,item3_ypos, 3, fix(retailerCode2));

      // Uses the default locale's currency format, e.g. 12.5 gives "$12.50" in a US locale.
      String priceString = NumberFormat.getCurrencyInstance().format(price);

      Lpt.printText(leftMargin+x+stock_offset, item1_ypos, 4, 1,2,priceString);

      Lpt.pBarCode(barCodeNum, leftMargin + x+size_offset, barcodeypos, 5, 80);

      Lpt.printText(leftMargin + x+ stock_offset , desc_ypos, 2, descr);


      Lpt.printLabels(1);
      inx++;
    }
    return true;
}

   /**
    * Replaces every double quote with two single quotes, then upper-cases and trims, e.g. 5" wide
    * gives 5'' WIDE. The loop ends because the replacement adds no double quote.
    */
   String fix(String s){
     int t = 0;
     while ((t = s.indexOf("\"")) != -1) {
       s = s.substring(0,t) + "''" + s.substring(t + 1);
     }
    return s.toUpperCase().trim();
 }


 String filler = "91735";
String hideString(String s){

	 if (s == null)
		 s = "0";

	 String s2 = s.trim();


		 return filler + s2;

}




}
