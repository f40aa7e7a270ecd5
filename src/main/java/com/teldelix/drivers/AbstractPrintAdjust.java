package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintAdjust is an abstract class used to abstract the adjustments print driver.
 *
 */
public abstract class AbstractPrintAdjust
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * The form without the date, which most drivers print. A driver overrides this form or the one
   * below; one with neither prints no header and gets false.
   */
  public boolean printHeader(
          String line1,
          String line2,
          String line3,
          String line4,
          String line5,
          String line6,
          String line7,
          String line8,
          String line9,
          String line10,
          String line11,
          String line12,
          String line13,
          String line14,
          String line15,
          String line16,
          String line17,
          String line18,
          String line19 )
  {
    return false;
  }

  /**
   * The date of the last header, kept for the drivers that print it from the form above.
   */
  protected Date theDate;

  /**
   * Nineteen text lines come first and the date comes last. Arguments are matched by position
   * only. By default the
   * date is kept in theDate and the lines go to the form above.
   */
  public boolean printHeader(
          String line1,
          String line2,
          String line3,
          String line4,
          String line5,
          String line6,
          String line7,
          String line8,
          String line9,
          String line10,
          String line11,
          String line12,
          String line13,
          String line14,
          String line15,
          String line16,
          String line17,
          String line18,
          String line19,
          Date date )
  {
    theDate = date;
    return printHeader(line1, line2, line3, line4, line5, line6, line7, line8, line9, line10,
            line11, line12, line13, line14, line15, line16, line17, line18, line19);
  }

  /**
   * Eight text columns, then five amounts, then the lot name and adjusted value as text.
   */
  public abstract boolean printDetail(
          String line1,
          String line2,
          String line3,
          String line4,
          String line5,
          String line6,
          String line7,
          String line8,
          double quantity,
          double price,
          double total,
          double discount,
          double adjust,
          String lotName,
          String adjustedValue );

  /**
   * The print date arrives as text here, unlike the Date in the header.
   */
  public abstract boolean printFooter(
          String printDate,
          double subTotal,
          double etAl,
          double adjustedTotal,
          String footer1,
          String footer2,
          String footer3 );

  public abstract int getNumberOfLines();

  public abstract void setCopy();
}
