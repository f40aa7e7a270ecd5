/*
 * Lays out labels three across on a Zebra printer, placing them at x=50, 300 and 550 and printing
 * each row when its third label is added. labelCount keeps the column across printLabel calls, so
 * a row that is not full stays pending until a later call completes it or close flushes it.
 * setPort stores the port settings and open builds the ZebraIILpt handle, which printLabel and
 * close need. trimString, defined last, shortens and null-guards the text fields.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;

public class ZebraT402ThreeWideLabels extends AbstractPrintLabels
{
  ZebraIILpt Lpt = null;
  /**
   * Labels placed in the open row, from 0 to 3; a nonzero value at close means a partial row.
   */
  int labelCount = 0;
  String monthStr;

  // defaults
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  public void setPort(boolean comm, int port, int speed, String portUrl)
  {
    CommFlag = comm;
    portNum = port;
    this.speed = speed;
  }


  /**
   * Creates only the handle; no setup commands are sent.
   */
  public void open()
  {
    Lpt = new ZebraIILpt(CommFlag, portNum, speed);
  }

  public void close()
  {
    // Prints the unfinished row of one or two labels.
    if ( labelCount != 0 ) Lpt.printLabels(1); //forces zebra, flushes the print buffer
    labelCount = 0;
    Lpt.closeIt();
    Lpt = null;
  }



  /**
   * Prints three labels across
   */
  public boolean printLabel(int qty, String strCode, String strName, String strFranValue, String strText1, String strColor,
                            String strSize, String strExtCd, String strText2, String strText3, String strText4,
                            double dblPrice, String strOrderNum, String strCustName, String strStreet,
                            String strCity, String strState, String strZip, String strCustCd, String strCustPhone,
                            String strDlrName, String strDlrOrderNum, String strSalesPerson, String strText5,
                            double dblPrepAmt, Date orderDate, double amountDue,
                            String strSKey1, String strSKey2, String strSKey3, String strSKey4, String strSKey5)
  {
    int xOffset1 = 50;
    int xOffset2 = 300;
    int xOffset3 = 550;

    // For example, qty 4 prints one full row and leaves the fourth label pending in the first
    // column.
    for (int number = 0; number < qty; number++)
    {
      int xOffset = 0;
      // A non-numeric strCode throws NumberFormatException before startLabel can be sent.
      int iCode = new Integer(strCode).intValue();
      labelCount++;
      // startLabel is sent only for the first column; columns two and three join that format.
      if(labelCount == 1)
      {
        xOffset = xOffset1;
        Lpt.startLabel();
      }
      else
      if(labelCount == 2)
        xOffset = xOffset2;
      else
      if(labelCount == 3)
        xOffset = xOffset3;

      int line1Offset = 13;
      int barcodeOffset = 40;
      int line2OffsetLeft = 150;
      int line2OffsetRight = 200;
      int line1Y = 30;
      int line2Y = 50;
      int line3Y = 70;
      int barcodeY = line2Y + 50;
      int line4Y = barcodeY + 15;

      // Cuts color, text1 and text2 to 20, 13 and 9 characters, and replaces null with a single
      // space.
      strColor = trimString(strColor, 20);
      strText1 = trimString(strText1, 13);
      strText2 = trimString(strText2, 9);

      Lpt.printSpecialText("D", xOffset + line1Offset, line1Y, 10, 10, strColor);

      Lpt.printSpecialText("D", xOffset + line1Offset, line2Y, 10, 10, strText1);

      Lpt.printSpecialText("D", xOffset + line2OffsetLeft, line2Y, 10, 10, strText2);

      // Formats the price with the default locale's currency, for example "$3.00" for 3.0 in a US
      // locale.
      NumberFormat nf = NumberFormat.getCurrencyInstance();
      String priceFormated = nf.format(dblPrice);

      Lpt.printSpecialText("D", xOffset + line1Offset, line3Y, 10, 10, priceFormated);

      Lpt.printSpecialText("D", xOffset + line2OffsetLeft, line3Y, 10, 10, strText3);

      // The barcode sits at column x+40, y=100, below the three text rows.
      Lpt.pBarCode(iCode, xOffset + barcodeOffset, barcodeY, 5, 65);

      Calendar cal = Calendar.getInstance();
      int month = cal.get(Calendar.MONTH) + 1;
      monthStr = new Integer(month).toString();

      // A full row of three is printed and the counter starts over.
      if (labelCount == 3)
      {
        Lpt.printLabels(1);
        labelCount = 0;
      }
    }

    return true;
  }

  /**
   * Returns " " for null and the first max characters of a longer string, for example
   * ("TRIMMEDTEXT", 7) gives "TRIMMED".
   */
  public String trimString(String str, int max)
  {
    if(str == null) str = " ";
    if(str.length() > max) str = str.substring(0, max);
    return str;
  }
}
