package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintPrePackSlip is an abstract class used to abstract the PrePack in and out slips print driver.
 */
public abstract class AbstractPrintPrePackSlip
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract boolean printHeader(
          String pslipsID,
          String pslipNum,
          String pstoreID,
          String pstoreName,
          Date theDate,
          String pfromStoreID,
          String pfromStoreName,
          String pfromStoreCode,
          String pfromStoreComments,
          String pfromStoreCity,
          String pfromStoreZipCode,
          String pfromStorePhone1,
          String pfromStorePhone2,
          String pfromStoreStreet,
          String ptoStoreID,
          String ptoStoreName,
          String ptoStoreCode,
          String ptoStoreComments,
          String ptoStoreCity,
          String ptoStoreZipCode,
          String ptoStorePhone1,
          String ptoStorePhone2,
          String ptoStoreStreet,
          String ptoStoreLegalName,
          String ptoStoreAddress1,
          boolean supplierRefund,
          String ptoStoreAddress2,
          String ptoStoreCountry,
          String pfromStoreLegalName,
          String pfromStoreAddress1,
          String pfromStoreAddress2,
          String pfromStoreCountry,
          String parimp,
          String ptransport,
          String pmessage1,
          String ptoContact,
          String pfromContact,
          String psalesman,
          String preference,
          String pterms );

  public abstract boolean printDetail(
          String pslipsID,
          String prePackID,
          String prePackBarCode,
          String prePack,
          String prePackStyle,
          String prePackColor,
          String prePackSizeRun,
          String pquantity,
          double pdetailListPrice,
          double pdetailNetPrice,
          double pextPrice,
          double pprePackVatP,
          double pprePackCost,
          double pprePackNetCost );

  public abstract boolean printFooter(
          String pnumberitems,
          double ptotalCost,
          double pglobalDisc,
          double ptotal,
          String pmessage1,
          String pmessage2,
          String notes );

  public abstract int getNumberOfLines();

  public abstract void setCopy();
}
