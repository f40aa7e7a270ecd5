/*
 * Prints qty single labels on an Eltron printer with the department, the brand and model joined by
 * a space, and the price in one column, plus a barcode to the right. Each copy starts and prints
 * its own label, so labelCount stays 0. open builds the printer object that printLabel and close
 * use, so it must come first.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronJewelryCodeLabels extends AbstractPrintLabels {

  EltronLpt Lpt = null;      // Reference to "class EltronLpt"
  int labelCount = 0;

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  public void setPort(boolean CommFlag, int portNum, int speed, String portName) {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  public void open() {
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

  public boolean printLabel(int qty, 
    String upc, String dept, String dept_number, String department, String brand,
    String model, String description, String stock_num, String sn, String category,
    double ret, 
    String customer, String employee, String company, 
    String termininfo,
    String addr1, 
    String vendor,
    String city1, 
    String state1, 
    String zip1, 
    String brandName,
    String modelName,
    String phone1,
    double amount, 
    Date orderdate,
    double tax,
    String orderone, 
    String ordertwo, 
    String orderthree, 
    String orderfour, 
    String locationName)
  {
    // one label printed per copy
    for (int l = 0; l < qty; l++) {
      int offset = 200;

      // startLabel precedes the upc parse, so a non-integer upc throws NumberFormatException after
      // a label has begun.
      Lpt.startLabel();

      int bc = new Integer(upc).intValue();  // It needs an integer for the Barcode

      int leftMargin = 5;   // how far over from the Left side of the label
      int startX1 = 33;
      int startX2 = 85;
      int startX3 = 300;
      int startX4 = 10;
      int startY1 = 0;   // position of the first line
      int startY2 = 25;
      int startY3 = 50;
      int startY4 = 70;

      // Text sits at x = 200 + 5 = 205 on y 0, 25 and 50; the barcode goes at x = 200 + 300 = 500,
      // y 0.
      Lpt.printText(offset + leftMargin, startY1, 2, department);
      // A null brandName or modelName prints as "null", since string concatenation converts it.
      Lpt.printText(offset + leftMargin, startY2, 2, brandName + " " + modelName);

      // Price
      String numberOut = NumberFormat.getCurrencyInstance().format(ret);
      // The price is formatted in the default locale's currency, e.g. 12.5 gives $12.50 in a US
      // locale.
      Lpt.printText(offset + leftMargin, startY3, 2, numberOut);

      // Barcode
      Lpt.pBarCode(bc, offset + startX3, startY1, 2, 40);

      // Each copy is printed on its own, so qty 2 gives two start and print cycles.
      Lpt.printLabels(1);
    }   //qty
    return (true);
  }
}
