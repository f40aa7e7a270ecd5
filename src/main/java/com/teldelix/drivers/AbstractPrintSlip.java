package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintSlip is an abstract class used to abstract the in and out slips print driver.
 */
public abstract class AbstractPrintSlip
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract boolean printHeader(
          String pSlipsId,
          String pSlipNum,
          String pStoreId,
          String pStoreName,
          Date theDate,
          String pfromStoreID,
          String pfromStoreName,
          String pfromStoreCode,
          String pfromStoreComments,
          String pToStoreID,
          String pToStoreName,
          String pToStoreCode,
          String pToStoreComments,
          String pToStoreCity,
          String pToStoreZipCode,
          String pToStorePhone1,
          String pToStorePhone2,
          String pToStoreStreet,
          String pToStoreLegalName,
          String pToStoreAddress1,
          String pToStoreAddress2,
          String pToStoreCountry,
          String pmessage1,
          String ptoContact,
          String pfromContact,
          boolean supplierRefund,
          String parimp,
          String ptransport,
          String pfromStoreLegalName,
          String pfromStorePostCode,
          String pfromStoreCity,
          String pfromStorePhone1,
          String pfromStorePhone2,
          String pfromStoreStreet,
          String pfromStoreAddress1,
          String pfromStoreAddress2,
          String psalesman,
          String preference,
          String pterms,
          String pfob );

  public abstract boolean printDetail(
          String pquantity,
          String pitemID,
          String pitemType,
          String pitemStyle,
          String pitemLook,
          String pitemColor,
          String pitemSize,
          String pitemSecSize,
          double pdetailListPrice,
          double pdetailNetPrice,
          double pitemVatP,
          double pextPrice,
          double pitemCost,
          String pitemLongDesc,
          String pitemManuf );

  public abstract boolean printFooter(
          String pnumberitems,
          double psubtotal,
          double pDisc,
          double ptotal,
          String pmessage1,
          String pmessage2,
          String notes );

  public abstract int getNumberOfLines();

  public abstract void setCopy();
}
