/*
 * Prints qty separate single labels on an Eltron printer, each with department, price, stock
 * number and a barcode placed from an x offset of 310. Each copy starts, fills and prints its own
 * label, so labelCount stays 0 and the pending-row print in close does not trigger. open must
 * precede printLabel and close.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronEarringsLabels extends AbstractPrintLabels {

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
      int offset = 0;

      offset = 310;
      // startLabel runs before the upc parse, so a non-integer upc throws NumberFormatException
      // after a label has begun.
      Lpt.startLabel();

      int bc = new Integer(upc).intValue();  // It needs an integer for the Barcode
      // The currency text uses the default locale, e.g. 12.5 gives $12.50 in a US locale.
      String numberOut = NumberFormat.getCurrencyInstance().format(ret);

      int startX1 = 0;
      int startX2 = 33;
      int startX3 = 85;
      int startX4 = 105;
      int startY1 = 0;   // position of the first line
      int startY2 = 25;
      int startY3 = 50;
      int startY4 = 100;

      // Text goes at x = 310 + 33 = 343, at y 0, 25 and 50; the barcode goes at x = 310 + 105 =
      // 415, y 100.
      Lpt.printText(offset + startX2, startY1, 2, department);

      // Price
      Lpt.printText(offset + startX2, startY2, 3, numberOut);

      Lpt.printText(offset + startX2, startY3, 2, stock_num);
      Lpt.pBarCode(bc, offset + startX4, startY4, 2, 35);

      // This prints inside the loop, so qty 3 means three separate start and print cycles.
      Lpt.printLabels(1);
    }   //qty
    return (true);
  }
}
