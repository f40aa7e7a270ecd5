package com.teldelix.drivers;

import java.sql.Date;
import java.sql.Time;

/**
 * AbstractPrintSaleOrder is an abstract class used to abstract the sale orders print driver.
 */
public abstract class AbstractPrintSaleOrder
{
  public abstract void setPort(
          boolean portFlag,
          int number,
          int baud,
          String exPort );

  public abstract boolean printHeader(
          String hdLine0,
          String custName,
          String custAcct,
          String acctLab,
          String custAddr,
          String custAdd2,
          String custPhoneLab,
          String custPhone1,
          String custPhone2,
          String custContact,
          int invType,
          Date saleDate,
          String invoiceType,
          String invID,
          String tickNum,
          String account,
          String storeName,
          String loginName,
          String prefix,
          String workOrder,
          Time saleTime,
          String repDesc,
          String salesman,
          String storeAddr1,
          String storeAddr2,
          String storeCity,
          String storeState,
          String storeZip,
          String coupon,
          String shipVia,
          String storePhone1,
          String storePhone2,
          String orderFrom,
          String hdLine1,
          String hdLine2,
          String hdLine3,
          String hdLine4,
          String hdLine5,
          String hdLine6,
          String hdLine7,
          String hdLine8,
          String hdLine9 );

  /**
   * The form with the three header lines, the title and the copy caption after the others.
   * By default these five are dropped and the rest goes to the form above.
   */
  public boolean printHeader(
          String hdLine0,
          String custName,
          String custAcct,
          String acctLab,
          String custAddr,
          String custAdd2,
          String custPhoneLab,
          String custPhone1,
          String custPhone2,
          String custContact,
          int invType,
          Date saleDate,
          String invoiceType,
          String invID,
          String tickNum,
          String account,
          String storeName,
          String loginName,
          String prefix,
          String workOrder,
          Time saleTime,
          String repDesc,
          String salesman,
          String storeAddr1,
          String storeAddr2,
          String storeCity,
          String storeState,
          String storeZip,
          String coupon,
          String shipVia,
          String storePhone1,
          String storePhone2,
          String orderFrom,
          String hdLine1,
          String hdLine2,
          String hdLine3,
          String hdLine4,
          String hdLine5,
          String hdLine6,
          String hdLine7,
          String hdLine8,
          String hdLine9,
          String headerLine1,
          String headerLine2,
          String headerLine3,
          String title,
          String copyText )
  {
    return printHeader(hdLine0, custName, custAcct, acctLab, custAddr, custAdd2, custPhoneLab,
            custPhone1, custPhone2, custContact, invType, saleDate, invoiceType, invID, tickNum,
            account, storeName, loginName, prefix, workOrder, saleTime, repDesc, salesman,
            storeAddr1, storeAddr2, storeCity, storeState, storeZip, coupon, shipVia, storePhone1,
            storePhone2, orderFrom, hdLine1, hdLine2, hdLine3, hdLine4, hdLine5, hdLine6, hdLine7,
            hdLine8, hdLine9);
  }

  public abstract boolean printDetail(
          String qty,
          String product,
          String detailCmt,
          String itemNum,
          String vendProd,
          String color,
          String size,
          String status,
          double netPrice,
          double listPrice,
          double invPrice,
          double extPriceNum,
          String descr,
          String unit,
          String catalogCost,
          String multDivFlag,
          String factor,
          String uof,
          String uom,
          String pieces,
          double discBaseAmt,
          String prodTaxable );

  public abstract boolean printFooter(
          double total,
          double tax1,
          String itemCountStr,
          double tax2,
          double sodetailsTotal,
          double due,
          double amtPaid,
          double discount,
          int showDiscount,
          double retStock,
          double delivery,
          String comment1,
          String comment2,
          String comment3 );

  /**
   * The form with the eight bottom text lines after the others. By default they are dropped
   * and the rest goes to the form above.
   */
  public boolean printFooter(
          double total,
          double tax1,
          String itemCountStr,
          double tax2,
          double sodetailsTotal,
          double due,
          double amtPaid,
          double discount,
          int showDiscount,
          double retStock,
          double delivery,
          String comment1,
          String comment2,
          String comment3,
          String bottomText1,
          String bottomText2,
          String bottomText3,
          String bottomText4,
          String bottomText5,
          String bottomText6,
          String bottomText7,
          String bottomText8 )
  {
    return printFooter(total, tax1, itemCountStr, tax2, sodetailsTotal, due, amtPaid, discount,
            showDiscount, retStock, delivery, comment1, comment2, comment3);
  }

  public abstract boolean printPayDetail(
          double amtPaid,
          double amtDue,
          int currency,
          String command0,
          int type,
          int pmtID,
          String paidOutTo,
          Date paidOutDate,
          String paidByName,
          String cardNum );

  public abstract void endPrint();

  public abstract int getNumberOfLines();

  public abstract void setCopy();

  public void openDrawer()
  {
    // A printer without a cash drawer has nothing to open.
  }
}
