/*
 * Contract for the prepack invoice print driver. Most methods are abstract, but printCCVoucher and
 * openDrawer have defaults, so a driver with no voucher or drawer support can leave them out. The
 * header, detail, payment and footer methods each take their values as positional arguments, and
 * endPrint is declared separately from the footer.
 */
package com.teldelix.drivers;

import java.sql.Date;
import java.sql.Time;

/**
 * AbstractPrintPrePackInvoice is an abstract class used to abstract the PrePack invoice's print driver.
 *
 */
public abstract class AbstractPrintPrePackInvoice
{
  public abstract void setPort(
          boolean printerOK,
          int port,
          int baudrate,
          String handshake );

  /**
   * Takes forty-seven arguments matched by position, mostly captions and text values. saleNumber
   * is an int, saleDate is a Date, saleTime is text while printTime is a Time, and four amounts
   * come at the end. The string subtotal and the double subTotal differ only in case.
   */
  public abstract boolean printHeader(
          String header1,
          String header2,
          String header3,
          String header4,
          String header5,
          String bgfIncomeType,
          String bgfType,
          String bgfDefills,
          String bgfGift,
          int saleNumber,
          Date saleDate,
          String saleTime, 
          String salesAgent,
          String jobOrder, 
          String terminal,
          String printComplete,
          String invoiceNumber,
          String receiptNumber, 
          String printLabel,
          Time printTime, 
          String customerNumber, 
          String postalCode, 
          String amount,
          String sales,
          String eTAX, 
          String youPurchased,
          String taxLabel,
          String thereforeWillYou,
          String receiveLabel,
          String serviceTotal,
          String wouldYouCareToMakeYourPurchaseAdjustment,
          String percent,
          String becausePrePack,
          String amountYouOwe,
          String dollars,
          String subtotal,
          String versusLotsSold,
          String offSales,
          String equaling,
          String trailer1,
          String trailer2,
          String trailer3,
          String trailer4,
          double subTotal,
          double etAl,
          double points,
          double discount );
  
  /**
   * Most values come twice, first as display text and then as a number; cost appears only among
   * the numbers.
   */
  public abstract boolean printDetail(
          String quantity,
          String leadDesc,
          String fillDesc,
          String salePrice,
          String saleTotal,
          String lotNumber,
          String adjustedPrice,
          String adjustedDiscount,
          double quantityValue,
          double price,
          double cost,
          double total,
          double discount,
          double adjust );
 
  public abstract boolean printPayDetail(
          double cash,
          double check,
          int chkNo,
          String purchaseOrder,
          int coupon,
          int creditCardNumber,
          String creditCardExpiryDate,
          String csPartialCreditCardNumber,
          String drawerResult );
  
  /**
   * The default prints nothing and returns true, so callers get true from any driver that does not
   * override it.
   */
  public boolean printCCVoucher(
          double check,
          String creditAmount,
          String creditCardType,
          String creditCardNumber,
          String creditCardExpiryDate )
  {
    return true;
  }
  
  /**
   * Takes sixteen positional arguments; the store credit update value is an int, and
   * additionalCharge and byStoreCreditNo are text placed among the amounts.
   */
  public abstract boolean printFooter(
          double change,
          double NChange,
          String additionalCharge,
          double ACAmount,
          double ACTax,
          double creditAmount,
          double totalApproved,
          int updateStoreCredit,
          double fillAmount,
          double totalTax,
          String youHaveReceived,
          String weEncourageYouToCallUs,
          String greeting,
          double storeCredit,
          String byStoreCreditNo,
          double totalNet );

  public abstract void endPrint();

  public abstract int getNumberOfLines();

  public abstract void setCopy();
  
  /**
   * Does nothing unless a driver overrides it.
   */
  public void openDrawer()
  {
  }
}
