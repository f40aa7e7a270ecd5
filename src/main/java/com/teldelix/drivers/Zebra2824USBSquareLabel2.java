/*
 * Prints a square label over an EltronUSB connection: style name, two text lines, a barcode of the
 * numeric style code and the price. open builds the shared Usb field from the settings stored by
 * setPort, waits two seconds, then sends a margin command through setMarginsTemp. printLabel draws
 * one label, prints it count times and then blocks for two seconds per copy. close only closes and
 * clears the connection; it prints no trailing label.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBSquareLabel2 extends AbstractPrintLabels
{
  EltronUSB Usb = null;
  int       labelCount = 0;
  /**
   * Wait per printed copy; delay keeps the most recent total computed by printLabel.
   */
  int millisecondsDelay = 2000;
  int delay = 0;
  boolean CommFlag = false;
  /**
   * portNum and speed keep these defaults if open runs without setPort first.
   */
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
       Usb = new EltronUSB(CommFlag,portNum,speed,deviceName);
      }
    catch(Exception x)
      {
       System.out.println("Exception x = " + x );
      }
    try
      {
       // Pauses two seconds between construction and the margin command. An interrupt is only
       // printed, and open continues.
       Thread.sleep(2000);
      }
    catch(Exception x)
      {
       System.out.println("2 Exception x = " + x );
      }
    // If construction failed, Usb is null here and the margin command is skipped.
    if (Usb == null) return;
    // Sends left 3 and right 0 once per successful open.
    setMarginsTemp(3,0);
  }
    public void close()
  {
    if (Usb == null) return;
    labelCount = 0;
    Usb.closeIt();
    // Clearing the field makes close repeatable, since a second call stops at the null check.
    Usb = null;
  }
  public boolean printLabel(int count, String styleCode, String colorCode, String description, String styleName, String line3, String supplierItem, String line4, String line1, String line2, String category, double cost, String col, String row, String box, String size, String colShortName, String sizeName, String styleDescription, String upc, String supplierName, String department, String season, String vendorCode, double retailPrice, Date orderDate, double unitCost, String orderNum, String rackNumber, String itemNumber, String type, String location)
  {
    if (Usb == null) return false;
    int xOffset = 130;
          // start the label
    Usb.startLabel();
    // A non-numeric or empty styleCode throws NumberFormatException after startLabel has already
    // been sent.
    Integer xb = new Integer(styleCode);
    int x=0;
    int x1 = 33;
    int xPrice = 85;
    int yintro = 105;
    // The style name prints at x 130 y 5, line1 at y 37, and line2 at y 55. The barcode goes at x
    // 163 y 75, and the price at x 215 y 55.
    int y=5, y2=37, y3=55, yBarCode=75;
    String styleN = "";
    // Keeps at most the first 15 characters, so a 20-character name prints only its first 15.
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
    // For example, count 3 gives 6000 ms. A negative count makes sleep throw
    // IllegalArgumentException, which the catch below only prints.
    delay = count * millisecondsDelay;
    try
    {
      Thread.sleep(delay);
    }
    catch(Exception e)
    {
       System.out.println("2 Exception x = " + e );
    }
    return true;
  }
  // sends the margin command: "R" followed by the two zero-padded values
  public void setMarginsTemp(int left, int right)
  {
      // Requires a non-null Usb, so calling this before a successful open throws
      // NullPointerException. The five writes form one command line, ended by pCrLf.
      Usb.pString("R");
      Usb.pZeroNumber(left,3);
      Usb.pString(",");
      Usb.pZeroNumber(right,3);
      Usb.pCrLf();
  }
}
