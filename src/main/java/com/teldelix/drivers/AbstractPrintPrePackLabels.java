package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintPrePackLabels is an abstract class used to abstract the PrePack labels print driver.
 * The caller sets the port, calls open, then printLabel once per prepack, then close.
 */
public abstract class AbstractPrintPrePackLabels
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract void open();

  public abstract boolean printLabel(
          int quantity,
          String prePackId,
          String prePackBarCode,
          String prePack,
          String style,
          String vendorName,
          String sizeRun,
          String color,
          String colorCode,
          String text1,
          String company,
          String text2,
          String brand,
          String text3,
          String material,
          String department,
          String text4,
          String text5,
          String text6,
          String text7,
          String storeName,
          String storeAddress,
          Date date,
          double price,
          double cost,
          double unitVat );

  /**
   * The prepack catalog's form with one more text line after the store address. By default that
   * line is dropped and the rest goes to the form above.
   */
  public boolean printLabel(
          int quantity,
          String prePackId,
          String prePackBarCode,
          String prePack,
          String style,
          String vendorName,
          String sizeRun,
          String color,
          String colorCode,
          String text1,
          String company,
          String text2,
          String brand,
          String text3,
          String material,
          String department,
          String text4,
          String text5,
          String text6,
          String text7,
          String storeName,
          String storeAddress,
          String text8,
          Date date,
          double price,
          double cost,
          double unitVat )
  {
    return printLabel(quantity, prePackId, prePackBarCode, prePack, style, vendorName, sizeRun,
            color, colorCode, text1, company, text2, brand, text3, material, department, text4,
            text5, text6, text7, storeName, storeAddress, date, price, cost, unitVat);
  }

  public abstract void close();
}
