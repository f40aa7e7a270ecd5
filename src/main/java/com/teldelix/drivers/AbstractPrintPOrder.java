/*
 * Contract for the PO print driver; every method is abstract and no state is kept here.
 */
package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintPOrder is an abstract class used to abstract the PO's print driver.
 *
 */
public abstract class AbstractPrintPOrder
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * Takes twenty-nine arguments matched by position: nine text lines, then the date, then the
   * lines named line10 to line28, so the argument named line10 is the eleventh. Swapping two text
   * lines still compiles.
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
          Date date,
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
          String line21,
          String line22,
          String line23,
          String line24,
          String line25,
          String line26,
          String line27,
          String line28 );

  /**
   * Eight text lines and five amounts, then the lot name and adjusted value as text.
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
   * Unlike the count footer, this one also takes a discount amount and an int customer ID between
   * the totals and the footer lines.
   */
  public abstract boolean printFooter(
          String printDate,
          double subTotal,
          double etAl,
          double adjustedTotal,
          double discount,
          int customerID,
          String footer1,
          String footer2,
          String footer3 );

  public abstract int getNumberOfLines();

  public abstract void setCopy();
}
