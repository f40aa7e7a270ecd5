/*
 * Prints hang-tag labels on an Eltron printer: a fixed heading, the description, a barcode, a
 * label code, style, color, size and a price on each tag. setPort stores the connection settings,
 * open creates the shared Lpt, printLabel sends count tags through it, and close releases it and
 * leaves Lpt null. open must therefore run before printLabel and close.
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

public class GallopingGooseTagLabels extends AbstractPrintLabels  {

  EltronLpt Lpt = null;
  int labelCount = 0;

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  public GallopingGooseTagLabels(){
  }

   public void   setPort(boolean CommPort, int PortNum, int BaudRate, String devName) {
     CommFlag = CommPort;
     portNum = PortNum;
     speed = BaudRate;

   }

  public void open() {
   // Any exception from the EltronLpt constructor reaches the caller.
   Lpt = new EltronLpt(CommFlag, portNum, speed);
  }

  public void close() {
    if (labelCount != 0) {
      Lpt.printLabels(1);
    }
    labelCount = 0;
    Lpt.closeIt();
    Lpt = null;
  }

  public boolean printLabel(int count, String sBarCode,String vendor, String custCode,
                            String descr, String style, String dept, String category,
                            String color, String size,String comment, double price,
                            String itemType, String deptDescr, String categoryDescr, String colorFamily,
                            String season, String retailer1, String retailer2, String retailer3, String retailer4,
                            String proofCode, String other1, String other2, double weight, Date invDate, double CADRate,
                            String labelCode, String StartDate, String EndDate, String departmentCode, String other3) {
    int labels2Print = count;
    int inx = 0;

    // Double quotes in descr, color and size become two single quotes once, before the loop, e.g.
    // 7" gives 7''. inx serves as the search index here and is reset to 0 afterwards for the label
    // loop.
    while ((inx = descr.indexOf("\"")) != -1) {
      descr = descr.substring(0,inx) + "''" + descr.substring(inx + 1);
    }

    while ((inx = color.indexOf("\"")) != -1) {
      color = color.substring(0,inx) + "''" + color.substring(inx + 1);
    }

    while ((inx = size.indexOf("\"")) != -1) {
      size = size.substring(0,inx) + "''" + size.substring(inx + 1);
    }



    inx = 0;

    while (inx < labels2Print) {
      int leftMargin = 0;
      int x = 310;
      // labelCount is 1 only while a tag is being built and returns to 0 after printLabels, so
      // close adds an extra label only if a call threw partway through a tag.
      labelCount++;

      Lpt.startLabel();

      int barCodeNum = new Integer(sBarCode).intValue();
      int styleOffSet = 0;
      int price_offset = 33;
      int item_offset = 85;
      int size_offset = 105;
      int stock_offset = 40;
      int wsp_offset = 15;
      int item0_ypos = 45;
      int item1_ypos = 80;
      int barcodeypos = 110;
      int code_ypos = 220;
      int style_ypos = 245;
      int color_ypos = 280;
      int size_ypos = 310;
      int price_ypos = 340;

      // The heading and the following lines share x 310, while the barcode starts at x 325 (310 +
      // 15).
      Lpt.printText(leftMargin + x+ styleOffSet, item0_ypos , 3, "Maple Outfitters");
      Lpt.printText(leftMargin + x+ styleOffSet, item1_ypos, 2, descr);
      Lpt.pBarCode(barCodeNum, leftMargin + x+wsp_offset, barcodeypos, 3, 80);
      Lpt.printText(leftMargin + x+ price_offset, code_ypos, 2, labelCode);
      Lpt.printText(leftMargin+ x+ styleOffSet, style_ypos , 2, style);
      Lpt.printText(leftMargin+ x+ styleOffSet, color_ypos, 2, color);
      Lpt.printText(leftMargin+ x+ styleOffSet, size_ypos, 2, "Size");
      Lpt.printText(leftMargin + x+ size_offset, size_ypos, 3, size);

      String priceString = NumberFormat.getCurrencyInstance().format(price);

      // Price uses the default locale's currency format, e.g. 8 gives "$8.00" in a US locale,
      // printed at x 343 (310 + 33) on the bottom row.
      Lpt.printText(leftMargin + x+ price_offset  , price_ypos, 4, 1, 1, priceString);

      Lpt.printLabels(1);
      labelCount = 0;
      inx++;
    }
    return true;
  }

}
