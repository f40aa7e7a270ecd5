/*
 * Contract for the prepack receipt print driver; every method is abstract and the class keeps no
 * state.
 */
package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintPrePackReceipt is an abstract class used to abstract the PrePack receipts print driver.
 *
 */
public abstract class AbstractPrintPrePackReceipt
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * Takes thirty-one arguments by position. There is no line4, since the date and the sale number
   * take its place, and lastPayDate comes between line21 and line22. Both Date arguments share a
   * type, so swapping them still compiles.
   */
  public abstract boolean printHeader(
          String line1,
          String line2,
          String line3,
          Date date,
          int saleNumber,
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
          String line20,
          String line21,
          Date lastPayDate,
          String line22,
          String line23,
          String line24,
          String line25,
          String line26,
          String line27,
          String line28,
          String line29 );

  /**
   * Same as the prepack adjustment detail: eight text lines, then quantity, price, cost, total,
   * discount and adjust.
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
          double cost,
          double total,
          double discount,
          double adjust );

  /**
   * Five amounts, with checksum fourth where the plain receipt footer takes paid, then the lines
   * named line2 to line5.
   */
  public abstract boolean printFooter(
          double subTotal,
          double tax,
          double total,
          double checksum, 
          double change,
          String line2,
          String line3,
          String line4,
          String line5 );

  public abstract int getNumberOfLines();

  public abstract void setCopy();
}
