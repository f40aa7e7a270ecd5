/*
 * Draws a rectangular price label (style name, price, two text lines and a barcode of the numeric
 * style code) over an EltronUSB connection and prints it the requested number of times. setPort
 * must run before open, because open builds the connection from the stored settings. printLabel
 * then draws on the shared Usb field, and close releases it; after that, printLabel returns false
 * until open runs again. After each job the calling thread is held for two seconds per copy.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBRectangleLabelSlow2 extends com.teldelix.drivers.AbstractPrintLabels
{
  /**
   * Shared connection: null before open, after a failed open and after close. printLabel and close
   * both check it before use.
   */
  EltronUSB Usb = null;
  int       labelCount = 0;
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
    // Clearing the field makes close repeatable, since a second call stops at the null check.
    Usb = null;
  }
  int sleepTime = 0;
  public boolean printLabel(int count, String styleCode, String colorCode, String description, String styleName, String line3, String supplierItem, String line4, String line1, String line2, String category, double cost, String col, String row, String box, String size, String colShortName, String sizeName, String styleDescription, String upc, String supplierName, String department, String season, String vendorCode, double retailPrice, Date orderDate, double unitCost, String orderNum, String rackNumber, String itemNumber, String type, String location)
  {
    if (Usb == null) return false;
    int xOffset = 60;
    Usb.startLabel();
    // Parses styleCode as a decimal int for the barcode. A non-numeric or empty code throws
    // NumberFormatException after startLabel has already been sent.
    Integer xb = new Integer(styleCode);
    int x=0,y=5;
    int y1 = 33;
    int line = 85;
    int yintro = 105;
    int xDist = 200,yDist=35;
    int yv=55, yv2=75, yv3=100, yv4=125, yv5=145, yv6=175;
    String styleN = "";
    // Keeps at most the first 15 characters, so a 20-character name prints only its first 15.
    if(styleName.length()>15)
        styleN=styleName.substring(0,15);
    else
        styleN=styleName;
        // prints the style name (xOffset+x,yDist)
    Usb.printText(xOffset+x, yDist, 2, styleN);
    // Uses the default locale's currency format; for example, 12.5 becomes $12.50 under a US
    // locale.
    String price = NumberFormat.getCurrencyInstance().format(cost);
        // prints the price (xOffset+xDist,yDist)
    Usb.printText(xOffset+xDist, yDist, 3, price);
        // prints line2 (xOffset+x, yv)
    Usb.printText(xOffset+x, yv, 3, line2.trim());
        // prints line1 (xOffset+x, yv2)
    Usb.printText(xOffset+x, yv2, 2, line1.trim());
       // prints the barcode (xOffset+xDist, yv)
    Usb.pBarCode(xb.intValue(),(xOffset+xDist),yv,3,80);
    // The label composed above is printed count times and is not rebuilt for each copy.
    Usb.printLabels(count);
    try
    {
      // Waits 2000 ms per copy, so count 3 blocks for 6000 ms. An interrupt ends the wait early,
      // is ignored, and the method still returns true.
      Thread.sleep(2000*count);
    }
    catch(java.lang.InterruptedException e)
    {
    } 
    return true;
  }
  String filler = ""+91735;
  /**
   * Returns filler followed by the trimmed input, with null treated as "0".
   */
  String hideString(String x)
  {
    if(x==null)
      x="0";
    x = x.trim();
    return filler+x;
  }
}
