/*
 * Prints one DataMax label with two columns of department, stock number, category, description,
 * vendor and model, a customer line, a barcode, and a larger serial number, then requests qty
 * copies. setPort only records the link settings, and open builds the DataMaxLpt from them.
 * printLabel and close use that object, so open must come first.
 */
package com.teldelix.drivers;

import com.qualavan.util.DataMaxLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class DataMax2Labels extends AbstractPrintLabels {

  DataMaxLpt Lpt = null;      // Reference to "class DataMaxLpt"
  int labelCount = 0;

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  /**
   * These values take effect at the next open, since only open reads them.
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String portName) {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  public void open() {
    Lpt = new DataMaxLpt(CommFlag, portNum, speed);
  }

  public void close() {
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
    int leftMargin = 30;   // how far over from the Left side of the label
    int startX1 = 0;
    int startX2 = 20;
    int startX3 = 40;
    int startX4 = 100;
    int startX5 = 140;
    int startY1 = 0;   // position of the first line
    int row15 = 15;
    int row30 = 30;
    int row45 = 45;
    int row60 = 60;
    int row85 = 85;

    // This is parsed before startLabel, so a non-integer upc throws NumberFormatException and
    // sends nothing.
    int bc = new Integer(upc).intValue();  // It needs an integer for the Barcode
    String numberOut = NumberFormat.getCurrencyInstance().format(ret);

    //Label One
    Lpt.startLabel();
    // Rows use y values 45, 30, 15 and 0, with two fields per row; x is leftMargin plus a column,
    // so stock_num is at 30 + 100 = 130.
    Lpt.printText(leftMargin + startX1, row45, 31, (byte) 'S', department);
    Lpt.printText(leftMargin + startX4, row45, 31, (byte) 'S', stock_num);
    Lpt.printText(leftMargin + startX1, row30, 31, (byte) 'S', category);
    Lpt.printText(leftMargin + startX4, row30, 31, (byte) 'S', description);
    Lpt.printText(leftMargin + startX1, row15, 31, (byte) 'S', vendor);
    Lpt.printText(leftMargin + startX4, row15, 31, (byte) 'S', model);
    // The customer line uses font value 21 rather than the 31 used above.
    Lpt.printText(leftMargin + startX1, startY1, 21, (byte) 'S', customer);

    // Bar Code
    Lpt.pBarCode(bc, 350, 600, 93, 550);

    // The serial number goes at x = 30 + 140 = 170, y 85, with font value 51.
    Lpt.printText(leftMargin + startX5, row85, 51, (byte) 'S', sn);

    // print qty labels
    Lpt.printLabels(qty);
    return (true);
  }
}
