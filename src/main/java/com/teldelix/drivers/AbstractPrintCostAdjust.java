/*
 * Contract for the cost adjustment print driver: every method is abstract and the class holds no
 * fields, so each driver subclass keeps its own port and print state. Callers reach the printer
 * only through these methods.
 */
package com.teldelix.drivers;

import java.sql.Date;
import java.sql.Time;

/**
 * AbstractPrintCostAdjust is an abstract class used to abstract the cost adjustments print driver.
 *
 */
public abstract class AbstractPrintCostAdjust
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * Takes twenty-one arguments matched by position: the date stands where line1 would be and
   * startTime where line9 would be, so the names run from line2 to line8 and then from line10 to
   * line21.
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
          Time startTime,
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
          String line20,
          String line21 );

  /**
   * Only quantity, price, total and discount arrive as numbers; lot cost, the sequence values, the
   * adjusted quantity and the line total all arrive as strings.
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
          String lotName,
          String lotCost,
          String osdFlag,
          String startingSeq,
          String endingSeq,
          String adjustedQty,
          String lineTotal);

  public abstract boolean printFooter(
          double totalAdjustedSlips,
          double totalChecksumPrice,
          String printDate,
          double adjustedTotalCost,
          double adjustedTotalFinal,
          double adjustedTotal,
          String footer1,
          String footer2,
          String footer3 );

  public abstract void endPrint();

  public abstract int getNumberOfLines();

  public abstract void setCopy();
}
