package com.teldelix.drivers;

import java.sql.Date;
import java.sql.Time;

/**
 * AbstractPrintInvoice is an abstract class used to abstract the invoices print driver.
 */
public abstract class AbstractPrintInvoice
{
  public abstract void setPort(
          boolean pCommFlag,
          int pportNum,
          int pspeed,
          String pdeviceName );

  /**
   * A driver overrides the header form it prints: this one, or the form with two more
   * lines below. A driver with neither prints no header and gets false.
   */
  public boolean printHeader(
          String pCompany,
          String pCltLstNam,
          String pCltNam,
          String pAddress1,
          String pAddress2,
          String pCltCity,
          String pCltState,
          String pTaxnumber,
          String pCltOther,
          int pinvoiceType,
          Date pinvDate,
          String pinvoiceNum,
          String pinvoicesID,
          String pstation,
          String pstoreID,
          String pstoreName,
          String pstoreCode,
          String pemployee,
          String referenceDoc,
          Time pinvTime,
          String pstoreLegalName,
          String pstoreTaxNum,
          String pstoreAdd1,
          String pstoreAdd2,
          String pstoreCity,
          String pstoreState,
          String pstorePostCode,
          String pstoreOther,
          String pstoreFax,
          String pstorePhone1,
          String pstorePhone2,
          String pstoreEMail,
          String psaleEmployee,
          String psaleEmployeeNum,
          String pemployeeNum,
          String pCltAddress3,
          String pCltNumber,
          String pCltAccount,
          String pCltPostCode,
          String pCltCountry,
          String pCltEMail,
          String pCltPhone1,
          String pCltPhone2,
          double pCltLayaway,
          double pCltCreditlim,
          double pCltBalance,
          double pCltRetnCredit,
          Date ppermitDate,
          String ppermit,
          String pstartNum,
          String pendNum,
          String pfiscalSeries,
          String pfiscalNum )
  {
    return false;
  }

  /**
   * The form with two more text lines at the end. By default they are dropped and the rest
   * goes to the form above.
   */
  public boolean printHeader(
          String pCompany,
          String pCltLstNam,
          String pCltNam,
          String pAddress1,
          String pAddress2,
          String pCltCity,
          String pCltState,
          String pTaxnumber,
          String pCltOther,
          int pinvoiceType,
          Date pinvDate,
          String pinvoiceNum,
          String pinvoicesID,
          String pstation,
          String pstoreID,
          String pstoreName,
          String pstoreCode,
          String pemployee,
          String referenceDoc,
          Time pinvTime,
          String pstoreLegalName,
          String pstoreTaxNum,
          String pstoreAdd1,
          String pstoreAdd2,
          String pstoreCity,
          String pstoreState,
          String pstorePostCode,
          String pstoreOther,
          String pstoreFax,
          String pstorePhone1,
          String pstorePhone2,
          String pstoreEMail,
          String psaleEmployee,
          String psaleEmployeeNum,
          String pemployeeNum,
          String pCltAddress3,
          String pCltNumber,
          String pCltAccount,
          String pCltPostCode,
          String pCltCountry,
          String pCltEMail,
          String pCltPhone1,
          String pCltPhone2,
          double pCltLayaway,
          double pCltCreditlim,
          double pCltBalance,
          double pCltRetnCredit,
          Date ppermitDate,
          String ppermit,
          String pstartNum,
          String pendNum,
          String pfiscalSeries,
          String pfiscalNum,
          String extraInfo1,
          String extraInfo2 )
  {
    return printHeader(pCompany, pCltLstNam, pCltNam, pAddress1, pAddress2, pCltCity, pCltState,
            pTaxnumber, pCltOther, pinvoiceType, pinvDate, pinvoiceNum, pinvoicesID, pstation,
            pstoreID, pstoreName, pstoreCode, pemployee, referenceDoc, pinvTime, pstoreLegalName,
            pstoreTaxNum, pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState, pstorePostCode,
            pstoreOther, pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail, psaleEmployee,
            psaleEmployeeNum, pemployeeNum, pCltAddress3, pCltNumber, pCltAccount, pCltPostCode,
            pCltCountry, pCltEMail, pCltPhone1, pCltPhone2, pCltLayaway, pCltCreditlim,
            pCltBalance, pCltRetnCredit, ppermitDate, ppermit, pstartNum, pendNum, pfiscalSeries,
            pfiscalNum);
  }

  /**
   * The form the invoice documents call, with the three header lines, the title and the copy
   * caption after the others. By default these five are dropped and the rest goes to the form
   * above.
   */
  public boolean printHeader(
          String pCompany,
          String pCltLstNam,
          String pCltNam,
          String pAddress1,
          String pAddress2,
          String pCltCity,
          String pCltState,
          String pTaxnumber,
          String pCltOther,
          int pinvoiceType,
          Date pinvDate,
          String pinvoiceNum,
          String pinvoicesID,
          String pstation,
          String pstoreID,
          String pstoreName,
          String pstoreCode,
          String pemployee,
          String referenceDoc,
          Time pinvTime,
          String pstoreLegalName,
          String pstoreTaxNum,
          String pstoreAdd1,
          String pstoreAdd2,
          String pstoreCity,
          String pstoreState,
          String pstorePostCode,
          String pstoreOther,
          String pstoreFax,
          String pstorePhone1,
          String pstorePhone2,
          String pstoreEMail,
          String psaleEmployee,
          String psaleEmployeeNum,
          String pemployeeNum,
          String pCltAddress3,
          String pCltNumber,
          String pCltAccount,
          String pCltPostCode,
          String pCltCountry,
          String pCltEMail,
          String pCltPhone1,
          String pCltPhone2,
          double pCltLayaway,
          double pCltCreditlim,
          double pCltBalance,
          double pCltRetnCredit,
          Date ppermitDate,
          String ppermit,
          String pstartNum,
          String pendNum,
          String pfiscalSeries,
          String pfiscalNum,
          String extraInfo1,
          String extraInfo2,
          String headerLine1,
          String headerLine2,
          String headerLine3,
          String invoiceTitle,
          String copyCaption )
  {
    return printHeader(pCompany, pCltLstNam, pCltNam, pAddress1, pAddress2, pCltCity, pCltState,
            pTaxnumber, pCltOther, pinvoiceType, pinvDate, pinvoiceNum, pinvoicesID, pstation,
            pstoreID, pstoreName, pstoreCode, pemployee, referenceDoc, pinvTime, pstoreLegalName,
            pstoreTaxNum, pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState, pstorePostCode,
            pstoreOther, pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail, psaleEmployee,
            psaleEmployeeNum, pemployeeNum, pCltAddress3, pCltNumber, pCltAccount, pCltPostCode,
            pCltCountry, pCltEMail, pCltPhone1, pCltPhone2, pCltLayaway, pCltCreditlim,
            pCltBalance, pCltRetnCredit, ppermitDate, ppermit, pstartNum, pendNum, pfiscalSeries,
            pfiscalNum, extraInfo1, extraInfo2);
  }

  public abstract boolean printDetail(
          String qty,
          String productid,
          String itemLineNum,
          String description,
          String dept,
          String size,
          String color,
          String style,
          double price,
          double netPrice,
          double discount,
          double extPriceNum,
          String refCode,
          String refnum,
          String branch,
          String location,
          String salesper,
          String timeStamp,
          double globaldisc,
          String resourceId,
          String resourcename,
          String restel );

  public abstract boolean printFooter(
          double netFAmount,
          double netTLines,
          String theTotalItems,
          double amountFGiven,
          double changeFGiven,
          double totalFGiven,
          double addDiscount,
          int paymentType,
          double cashGiven,
          double totalChangeGiven,
          String invcomment1,
          String invcomment2,
          String invcomment3,
          double invcomment4,
          String invcomment5,
          double invcomment6 );

  /**
   * The form with the eight bottom text lines after the others. By default they are dropped
   * and the rest goes to the form above.
   */
  public boolean printFooter(
          double netexempt,
          double nettaxed,
          String numberitems,
          double subtotal,
          double total,
          double vat,
          double globaldisc,
          int paymentType,
          double amountGiven,
          double changeGiven,
          String message1,
          String message2,
          String notes,
          double otherAmount,
          String adjustLabel,
          double adjustAmount,
          String invbottomtext1,
          String invbottomtext2,
          String invbottomtext3,
          String invbottomtext4,
          String invbottomtext5,
          String invbottomtext6,
          String invbottomtext7,
          String invbottomtext8 )
  {
    return printFooter(netexempt, nettaxed, numberitems, subtotal, total, vat, globaldisc,
        paymentType, amountGiven, changeGiven, message1, message2, notes, otherAmount,
        adjustLabel, adjustAmount);
  }

  public abstract boolean printPayDetail(
          double pamountGiven,
          double pchangeGiven,
          int paymentType,
          String invcVoucherNum,
          int authError,
          int captureError,
          String cardDate,
          String cardType,
          String cardNumber );

  public abstract void endPrint();

  public abstract int getNumberOfLines();

  public abstract void setCopy();

  public void openDrawer()
  {
    // A printer without a cash drawer has nothing to open.
  }

  /**
   * A driver that prints credit card vouchers overrides this; any other prints none and
   * returns false.
   */
  public boolean printCCVoucher(
          double totalAmount,
          String signatureNumber,
          String signatureDate,
          String cardNumber,
          String cardName )
  {
    return false;
  }

  /**
   * The longer voucher form. By default the values after the first five are dropped and those
   * go to the form above.
   */
  public boolean printCCVoucher(
          double totalAmount,
          String cardNumber,
          String expDate,
          String cardName,
          String cardType,
          String copyType,
          String currentDate,
          String custNumber,
          String address1,
          String address2,
          String today )
  {
    return printCCVoucher(totalAmount, cardNumber, expDate, cardName, cardType);
  }
}
