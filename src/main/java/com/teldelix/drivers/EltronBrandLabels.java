package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;

/**
 * Prints two labels per row. A row is sent only when its second label is placed or when close()
 * runs, so a half row carries over to the next printLabel call.
 */
public class EltronBrandLabels extends AbstractPrintLabels {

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
   * Sends a half-filled row so an odd last label is not lost. Must follow open().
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
    // A qty of 0 or less prints nothing. With qty 3 from an empty row, copies 1 and 2 print
    // together and copy 3 waits at x 190.
    for (int l = 0; l < qty; l++) {
      int offset = 0;

      // The parse runs before labelCount++ and startLabel, so a bad upc throws with no row
      // started.
      int bc = new Integer(upc).intValue();  // It needs an integer for the Barcode
      // two labels across: the first one starts a new row, the second one goes on the right
      labelCount++;
      if (labelCount == 1) {
        offset = 190;
        Lpt.startLabel();
      }
      else {
        offset = 425;
      }

      int startX1 = 0;
      int startX2 = 33;
      int startX3 = 85;
      int startX4 = 105;
      int startY1 = 0;   // position of the first line
      int startY2 = 25;
      int startY3 = 50;
      int startY4 = 70;

      Lpt.printText(offset + startX1, startY1, 2, model);
      // department starts at x 105 into the label, on the same line as model.
      Lpt.printText(offset + startX4, startY1, 2, department);
      Lpt.printText(offset + startX1, startY2, 2, stock_num);
      Lpt.printText(offset + startX1, startY3, 3, sn);

      // Barcode
      Lpt.pBarCode(bc, offset + startX2, startY4, 3, 80);

      // print once both labels of the pair are filled
      if (labelCount == 2) {
        Lpt.printLabels(1);
        labelCount = 0;
      }
    }
    return (true);
  }
}
