/*
 * Contract for the prepack count print driver; every method is abstract and the class keeps no
 * state.
 */
package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintPrePackCount is an abstract class used to abstract the PrePack Count's print driver.
 *
 */
public abstract class AbstractPrintPrePackCount
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );
  
  /**
   * Same header shape as AbstractPrintCount: the date in the place of line1, then line2 to line20.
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
   * Same as the prepack adjustment detail: eight text lines, then quantity, price, cost, total,
   * discount and adjust, in that order.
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
   * The print date as text, then the subtotal, the etAl amount and the adjusted total, then three
   * footer lines.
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
