package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintLostSale is an abstract class used to abstract the lost sales print driver. The
 * caller sets the port, then prints the header, one detail per line and the footer.
 */
public abstract class AbstractPrintLostSale
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  /**
   * Client fields first, then the lost sale's type, date, number and id, then the station, store
   * and employee, an optional reference, and free text lines ending with the cashier.
   */
  public abstract boolean printHeader(
          String company,
          String lastName,
          String name,
          String address1,
          String address2,
          String city,
          String state,
          String taxNum,
          String other,
          int lostSaleType,
          Date lostSaleDate,
          String lostSaleNum,
          String lostSalesId,
          String station,
          String store,
          String line1,
          String line2,
          String employee,
          String reference,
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
          String cashier );

  /**
   * Eight text columns, four amounts (list, net, VAT percent, extended), five more text columns,
   * one amount and the UPC and item code.
   */
  public abstract boolean printDetail(
          String quantity,
          String itemId,
          String scan,
          String style,
          String vendor,
          String color,
          String size,
          String secSize,
          double listPrice,
          double netPrice,
          double vatPercent,
          double extPrice,
          String line1,
          String line2,
          String line3,
          String line4,
          String line5,
          double amount,
          String eanUpc,
          String itemCode );

  public abstract boolean printFooter(
          String numberItems,
          double subTotal,
          double tax,
          double total,
          String message1,
          String message2,
          String notes,
          String line1,
          String line2,
          String line3,
          String line4,
          String line5,
          String line6,
          String line7,
          String line8 );
}
