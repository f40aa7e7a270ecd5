package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

/**
 * Prints four labels per row. A row is sent only when its fourth label is placed or when close()
 * runs, so a partial row carries over between printLabel calls.
 */
public class Eltron4AcrossLabels extends AbstractPrintLabels {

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

  /**
   * Sends a partial row so the trailing labels are not lost. Must follow open().
   */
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
    int offset = 0;

    // With qty 5 from an empty row, copies 1 to 4 go at x 0, 212, 424 and 636 and print together.
    // Copy 5 waits at x 0.
    for (int l = 0; l < qty; l++) {
      // The parse runs before labelCount++ and startLabel. A bad upc then throws with no row
      // started.
      int bc = new Integer(upc).intValue();  // It needs an integer for the Barcode
      // four labels across: the first one starts a new row
      labelCount++;
      if (labelCount == 1) {
        Lpt.startLabel();
        offset = 0;
      }
      else if (labelCount == 2) {
        offset = 212;
      }
      else if (labelCount == 3) {
        offset = 424;
      }
      else {
        offset = 636;
      }

      int startX1 = 0;
      int startX2 = 33;
      int startX3 = 85;
      int startX4 = 105;
      int startY1 = 3;   // position of the first line
      int startY2 = 22;
      int startY3 = 51;
      int startY4 = 70;

      Lpt.printText(offset + startX1, startY1, 2, model);
      Lpt.printText(offset + startX3, startY1, 2, department);
      Lpt.printText(offset + startX1, startY2, 2, stock_num);
      Lpt.printText(offset + startX1, startY3, 3, sn);

      // Barcode
      Lpt.pBarCode(bc, offset + startX2, startY4, 2, 65);

      // print once all four labels of the row are filled
      if (labelCount == 4) {
        Lpt.printLabels(1);
        labelCount = 0;
      }
    }   //qty
    return (true);
  }
}
