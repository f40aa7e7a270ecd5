/*
 * Prints a price and barcode label on a DataMax printer through DataMaxLpt. setPort stores the
 * link settings, and open builds the printer object from them. printLabel lays out one label and
 * asks for qty copies, and close releases the printer, so open must run before printLabel and
 * close.
 */
package com.teldelix.drivers;

import com.qualavan.util.DataMaxLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class DataMax1Labels extends AbstractPrintLabels {

  DataMaxLpt Lpt = null;      // Reference to "class DataMaxLpt"
  int labelCount = 0;

  /**
   * These defaults are used when setPort is never called; open reads them only once, so later
   * changes apply from the next open.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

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
    int startY1 = 0;   // position of the first line
    int startY2 = 20;
    int startY3 = 40;
    int startY4 = 60;

    // new Integer throws NumberFormatException for a non-integer upc, and this runs before
    // startLabel, so nothing is sent for that label.
    int bc = new Integer(upc).intValue();  // It needs an integer for the Barcode
    String numberOut = NumberFormat.getCurrencyInstance().format(ret);

    Lpt.startLabel();
    // Each x is leftMargin plus a column, e.g. description at 30 + 100 = 130; the price row
    // (startY3) is shared with sn.
    Lpt.printText(leftMargin + startX1, startY1, 31, (byte) 'S', department);
    Lpt.printText(leftMargin + startX4, startY1, 31, (byte) 'S', description);
    Lpt.printText(leftMargin + startX1, startY2, 31, (byte) 'S', stock_num);
    Lpt.printText(leftMargin + startX4, startY3, 31, (byte) 'S', sn);

    // Bar Code
    Lpt.pBarCode(bc, 550, 600, 93, 550);

    // Price
    Lpt.printText(leftMargin + startX1, startY3, 31, (byte) 'S', numberOut);

    // print qty labels
    Lpt.printLabels(qty);
    return (true);
  }
}
