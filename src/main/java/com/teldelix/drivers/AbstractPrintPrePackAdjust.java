/*
 * Contract for the prepack adjustment print driver; every method is abstract and the class holds
 * no state.
 */
package com.teldelix.drivers;

/**
 * AbstractPrintPrePackAdjust is an abstract class used to abstract the PrePack Adjust's print driver.
 *
 */
public abstract class AbstractPrintPrePackAdjust
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * Nineteen text lines matched by position, with no date argument.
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
          String line19 );

  /**
   * Eight text lines and six amounts; cost sits between price and total, and unlike the plain
   * adjustment detail there is no lot name or adjusted value.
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
   * Same parameter list as the count footer: the print date as text, three amounts and three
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
