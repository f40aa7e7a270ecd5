package com.teldelix.drivers;

/**
 * AbstractPrintStyleLabels is an abstract class used to abstract the style labels print driver. The
 * caller sets the port, calls open, then printLabel, then close.
 */
public abstract class AbstractPrintStyleLabels
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract void open();

  /**
   * quantity is the number of copies. The price values come as pairs of range ends and a main
   * price, as the style editor works them out from the style's items.
   */
  public abstract boolean printLabel(
          int quantity,
          String style,
          String description,
          String brand,
          String spare1,
          String material,
          String spare3,
          String department,
          String spare5,
          String spare6,
          String spare7,
          String spare8,
          String spare9,
          String vendor,
          String spare10,
          String spare11,
          String spare12,
          String notes,
          String spare13,
          String spare14,
          String storeName,
          String storeAddress,
          double mainCost,
          double minCost,
          double maxCost,
          double mainPrice,
          double minPrice,
          double maxPrice,
          double unitPrice,
          double spare21,
          double spare22,
          double unitPriceWVat,
          double spare23,
          double spare24,
          double taxPercent );

  public abstract void close();
}
