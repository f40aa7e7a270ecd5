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
   * Nineteen text lines come first and the date comes last. Arguments are matched by position
   * only.
   */
  public abstract boolean printHeader(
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
          Date date );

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
