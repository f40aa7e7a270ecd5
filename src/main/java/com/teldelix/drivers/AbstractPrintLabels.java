package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintLabels is an abstract class used to abstract the item labels print driver. The
 * caller sets the port, calls open, then printLabel once per item, then close.
 */
public abstract class AbstractPrintLabels
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract void open();

  /**
   * quantity is the number of copies of the label. The texts and amounts after it are the item's
   * fields as the item form sends them; each driver prints the ones its label holds.
   */
  public abstract boolean printLabel(
          int quantity,
          String itemId,
          String itemCode,
          String upcEan,
          String style,
          String vendorName,
          String brand,
          String material,
          String color,
          String size,
          String secSize,
          double labelPrice,
          String department,
          String extra1,
          String itemClass,
          String extra2,
          String extra3,
          String vendorCode,
          String vendor,
          String extra6,
          String extra7,
          String colorCode,
          String sizeCode,
          String extra8,
          double listPrice,
          Date date,
          double cost,
          String costCode,
          String storeName,
          String storeAddress,
          String description,
          String manufacturerNum );

  public abstract void close();
}
