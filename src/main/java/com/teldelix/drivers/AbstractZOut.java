package com.teldelix.drivers;

import java.sql.Date;

/**
 * Printer contract for the daily and monthly Z-out reports: a Begin call, then lines, then an End
 * call. The per invoice type lines and the longer Begin/End forms have defaults, so a driver only
 * overrides the ones it prints.
 */
public abstract class AbstractZOut
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract boolean printDailyZOutBegin(
          Date zoutDate,
          String station,
          String cashier,
          String legalName,
          String storeName,
          String storeCode,
          String folioPrefix,
          String addressLine1,
          String addressLine2,
          String street,
          String city,
          String postal,
          String extraInfo,
          String cutNo );

  /**
   * The longer form also carries the z number and the three grand totals. By default the first
   * fourteen values go to the short form and the grand totals are left to printDailyZOutEnd.
   */
  public boolean printDailyZOutBegin(
          Date zoutDate,
          String station,
          String cashier,
          String legalName,
          String storeName,
          String storeCode,
          String folioPrefix,
          String addressLine1,
          String addressLine2,
          String street,
          String city,
          String postal,
          String extraInfo,
          String cutNo,
          double exemptGrandTotal,
          double taxedGrandTotal,
          double taxGrandTotal )
  {
    return printDailyZOutBegin(zoutDate, station, cashier, legalName, storeName, storeCode,
            folioPrefix, addressLine1, addressLine2, street, city, postal, extraInfo, cutNo);
  }

  public abstract boolean printDailyZLine(
          Date ticketDate,
          double exemptTotal,
          double taxedTotal,
          double taxTotal,
          String firstTicket,
          String lastTicket );

  /**
   * A driver that shows no per invoice type lines prints nothing here and returns false.
   */
  public boolean printDailyByInvoiceType(
          String invoiceTypeDesc,
          Date ticketDate,
          double exemptTotal,
          double taxedTotal,
          double taxTotal,
          int count,
          String firstTicket,
          String lastTicket,
          String firstRef,
          String lastRef )
  {
    return false;
  }

  /**
   * The longer form adds six text columns; by default they are dropped and the first ten values go
   * to the short form.
   */
  public boolean printDailyByInvoiceType(
          String invoiceTypeDesc,
          Date ticketDate,
          double exemptTotal,
          double taxedTotal,
          double taxTotal,
          int count,
          String firstTicket,
          String lastTicket,
          String firstRef,
          String lastRef,
          String extra1,
          String extra2,
          String extra3,
          String extra4,
          String extra5,
          String extra6 )
  {
    return printDailyByInvoiceType(invoiceTypeDesc, ticketDate, exemptTotal, taxedTotal, taxTotal,
            count, firstTicket, lastTicket, firstRef, lastRef);
  }

  public abstract boolean printDailyLayAways(
          Date endDate,
          double exemptLayAways,
          double taxedLayAways );

  public abstract boolean printDailyZOutEnd();

  /**
   * The grand totals are passed for drivers that print them at the end; by default the plain End
   * is used.
   */
  public boolean printDailyZOutEnd(
          double exemptGrandTotal,
          double taxedGrandTotal,
          double taxGrandTotal )
  {
    return printDailyZOutEnd();
  }

  public abstract boolean printMonthlyZOutBegin(
          Date zoutDate,
          String station,
          String cashier,
          String legalName,
          String storeName,
          String storeCode,
          String currencySymbol,
          String folioPrefix,
          String footer1,
          String footer2,
          String footer3,
          String footer4,
          String currencySymbol2 );

  public abstract boolean printMonthTotal(
          Date endDate,
          double exemptTotal,
          double taxedTotal,
          double taxTotal,
          String layAwaysNum,
          String layAwaysTotal );

  /**
   * A driver that shows no per invoice type lines prints nothing here and returns false.
   */
  public boolean printMonthlyByInvoiceType(
          String invoiceTypeDesc,
          Date beginDate,
          Date endDate,
          double exemptTotal,
          double taxedTotal,
          double taxTotal,
          int count,
          String firstTicket,
          String lastTicket,
          String firstRef,
          String lastRef )
  {
    return false;
  }

  /**
   * The longer form adds six text columns; by default they are dropped and the first eleven values
   * go to the short form.
   */
  public boolean printMonthlyByInvoiceType(
          String invoiceTypeDesc,
          Date beginDate,
          Date endDate,
          double exemptTotal,
          double taxedTotal,
          double taxTotal,
          int count,
          String firstTicket,
          String lastTicket,
          String firstRef,
          String lastRef,
          String extra1,
          String extra2,
          String extra3,
          String extra4,
          String extra5,
          String extra6 )
  {
    return printMonthlyByInvoiceType(invoiceTypeDesc, beginDate, endDate, exemptTotal, taxedTotal,
            taxTotal, count, firstTicket, lastTicket, firstRef, lastRef);
  }

  public abstract boolean printMonthlyZOutEnd();
}
