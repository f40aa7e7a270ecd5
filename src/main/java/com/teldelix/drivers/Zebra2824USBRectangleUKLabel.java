package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.nio.charset.Charset;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Builds and prints each copy separately, one per loop pass. The price symbol is swapped before
 * printing.
 */
public class Zebra2824USBRectangleUKLabel extends com.teldelix.drivers.AbstractPrintLabels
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
    // Cleared, so open() must run again before the next printLabel.
    Usb = null;
  }
  public boolean printLabel(int labels, String styleCode, String colorCode, String description, String styleName, String line3, String supplierItem, String line4, String line1, String line2, String category, double cost, String col, String row, String box, String size, String colShortName, String sizeName, String styleDescription, String upc, String supplierName, String department, String season, String vendorCode, double retailPrice, Date orderDate, double unitCost, String orderNum, String rackNumber, String itemNumber, String type, String location)
  {
    if (Usb == null) return false;
    // A labels value of zero or less prints nothing and still returns true.
    for(int i=0; i < labels; i++)
    {
    int xOffset = 60;
          // start the label
    Usb.startLabel();

    // Parsed on every pass after startLabel. A non-numeric styleCode throws on the first pass with
    // that label left open.
    Integer xb = new Integer(styleCode);
    int x=0,y=5;
    int y1 = 33;
    int line = 85;
    int yintro = 105;
    int xDist = 200,yDist=35;
    int yv=55, yv2=75, yv3=100, yv4=125, yv5=145, yv6=175;
    String styleN = "";
    if(styleName.length()>15)
        styleN=styleName.substring(0,15);
    else
        styleN=styleName;
        // prints the style name (xOffset+x,yDist)
    Usb.printText(xOffset+x, yDist, 2, styleN);
    // Locale.US pins the symbol to '$' whatever the default locale is, so fixPoundSymbol always
    // finds it. For example, 12.5 gives "$12.50" before the swap.
    String price = NumberFormat.getCurrencyInstance(Locale.US).format(cost);
    price = fixPoundSymbol(price);
        // prints the price (xOffset+xDist,yDist)
    Usb.printText(xOffset+xDist, yDist, 3, price);
        // prints line2 (xOffset+x, yv)
    Usb.printText(xOffset+x, yv, 3, line2.trim());
        // prints line1 (xOffset+x, yv2)
    Usb.printText(xOffset+x, yv2, 2, line1.trim());
       // prints the barcode (xOffset+xDist, yv)
    Usb.pBarCode(xb.intValue(),(xOffset+xDist),yv,3,80);
    Usb.printLabels(1);

    }
    return true;
  }
    String filler = ""+91735;
  String hideString(String x)
  {
    if(x==null)
      x="0";
    x = x.trim();
    return filler+x;
  }
  // replaces the dollar sign with the printer's pound character (byte 156)
  public String fixPoundSymbol(String s)
  {
      String result = s;
      byte b[] = new byte[3];
      b[0]=(byte)156;
      b[1]=(byte)156;
      b[2]=(byte)156;
      // Decoded in windows-1252, the code page EltronUSB sends text in. Every '$' in s is replaced.
      result = result.replace('$',new String(b,Charset.forName("windows-1252")).charAt(1));
       return result;
  }
}
