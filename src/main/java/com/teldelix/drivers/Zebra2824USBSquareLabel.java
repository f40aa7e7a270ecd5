package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Prints count copies of one layout per call, then blocks the caller for three seconds per copy.
 */
public class Zebra2824USBSquareLabel extends AbstractPrintLabels
{
  EltronUSB Usb = null;
  int       labelCount = 0;
  boolean CommFlag = false;
  int portNum=1;
  int speed=9600;
  String deviceName;
  public void setPort(boolean flag, int port, int s, String devName)
  {
   CommFlag=flag;
   portNum=port;
   speed=s;
   deviceName=devName;  
  }
  public void open()
  {
    try
      {
       // If this throws, the error is only printed and Usb stays null. printLabel then returns
       // false and close does nothing.
       Usb = new EltronUSB(CommFlag,portNum,speed,deviceName);
      }
    catch(Exception x)
      {
       System.out.println("Exception x = " + x );
      }
  }
    public void close()
  {
    if (Usb == null) return;
    // print label to finish
    if(labelCount!=0)
        Usb.printLabels(1);
    labelCount = 0;
    Usb.closeIt();
    Usb = null;
  }
  public boolean printLabel(int count, String styleCode, String colorCode, String description, String styleName, String line3, String supplierItem, String line4, String line1, String line2, String category, double cost, String col, String row, String box, String size, String colShortName, String sizeName, String styleDescription, String upc, String supplierName, String department, String season, String vendorCode, double retailPrice, Date orderDate, double unitCost, String orderNum, String rackNumber, String itemNumber, String type, String location)
  {
    if (Usb == null) return false;
    // Every position is shifted by 130. The barcode lands at x 163, y 70, and the price at x 215,
    // y 50, on line2's row.
    int xOffset = 130;
          // start the label
    Usb.startLabel();
    // The label is started before styleCode is parsed. A non-numeric styleCode throws
    // NumberFormatException with the label left open.
    Integer xb = new Integer(styleCode);
    int x=0;
    int x1 = 33;
    int xPrice = 85;
    int yintro = 105;
    int y=0, y2=32, y3=50, yBarCode=70;
    String styleN = "";
    if(styleName.length()>15)
        styleN=styleName.substring(0,15);
    else
        styleN=styleName;
        // prints the style name (xOffset+x ,y)
    Usb.printText(xOffset+x, y, 2, styleN);
        // prints line1 (xOffset+x, y2)
    Usb.printText(xOffset+x, y2, 2, line1.trim());
        // prints line2 (xOffset+x, y3)
    Usb.printText(xOffset+x, y3, 3, line2.trim());
        // prints the barcode (xOffset+x1, yBarCode)
    Usb.pBarCode(xb.intValue(),(xOffset+x1),yBarCode,3,80);
    String price = NumberFormat.getCurrencyInstance().format(cost);
        // prints the price (xOffset+xPrice, y3)
    Usb.printText(xOffset+xPrice, y3, 3, price);
    Usb.printLabels(count);
    try
    {
      // For example, count 2 waits 6000 ms. A count above 715827 overflows the int product, and a
      // negative value makes sleep throw IllegalArgumentException.
      Thread.sleep(3000*count);
    }
    catch(java.lang.InterruptedException e)
    {
    } 
    return true;
  }
}
