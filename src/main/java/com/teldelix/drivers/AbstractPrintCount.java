/*
 * Contract for the count print driver; every method is abstract and the class keeps no state of
 * its own.
 */
package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintCount is an abstract class used to abstract the counts print driver.
 *
 */
public abstract class AbstractPrintCount
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * The date comes first, in the place of line1, followed by nineteen text lines named line2 to
   * line20.
   */
  public abstract boolean printHeader(
          Date date,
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
          String line20 );

  /**
   * Same parameter list as AbstractPrintAdjust.printDetail: eight text lines and five amounts,
   * then the lot name and adjusted value as text.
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
   * The print date arrives here as a string, not as a Date.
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
