/*
 * Prints a sale order on an EpsonLpt printer through a fixed call sequence. setPort stores the
 * connection settings. printHeader opens the port and prints a banner, store and customer block
 * and column headings. Then come printDetail once per item and printPayDetail once per payment,
 * followed by printFooter for totals and endPrint, which closes the port. Unlike the receipt
 * driver, no running total is kept here: the footer prints the balances passed in.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class MDSaleOrder extends AbstractPrintSaleOrder {

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;

/**
 * Only stores the values. They are read when printHeader constructs the EpsonLpt, so this must
 * precede printHeader.
 */
public void setPort (boolean CommFlag, int portNum, int speed, String portName) {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
}
  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  double extPriceNum;

  public boolean printHeader(
			     String accountNo,
			     String custName,
			     String custName2,
			     String custAddress,
			     String custAddress2,
			     String custCityStateZip,
			     String custPhones,
			     String custPONo,
			     String invRep,
			     String invTerms,
			     int invType,
			     Date invDate,
			     String invNo,
			     String invoicesID,
			     String s3Name,
			     String s3Op1,
			     String s3Op2,
			     String s3Op3,
			     String s3Op4,
			     String s3Op5,
			     Time s3Time,
			     String s3Op6,
			     String s3Op7,
			     String s3Op8,
			     String s3Op9,
			     String s3Op10,
			     String s3Op11,
			     String s3Op12,
			     String s3Op13,
			     String s3Op14,
			     String s3Op15,
			     String s3Op16,
			     String s3Op17,
			     String s3Op18,
			     String s3Op19,
			     String s3Op20,
			     String s3Op21,
			     String s3Op22,
			     String s3Op23,
			     String s3Op24,
			     String s3Op25,
			     String s3Op26
			     ) {
    // Kept on the instance after the header arguments go out of scope.
    this.invoicesID = invoicesID;
    this.invoiceType = invType;
    // Closes a connection left open by an earlier order that never reached endPrint, then opens
    // one with the current settings.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt (this.CommFlag, this.portNum, this.speed);
    leftMargin = 0;
    Lpt.pCrLf();
    Lpt.pCrLf();
    NumMargin = 15;
    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    // The same fixed banner heads every sale order.
    Lpt.pCenterString ("** A P A R T A D O **", 39);

    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (s3Op2, 39);

    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (s3Op8, 39);

    // Joins s3Op10, s3Op11 and s3Op12 with "C.P." into one centered line.
    String s = new String ( s3Op10 + " " + s3Op11 + " C.P. " + s3Op12);
    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (s, 39);

    Lpt.pCrLf();
    Lpt.pString (s3Op7, 20);
    Lpt.pCrLf();
    Lpt.pString (s3Op15, 20);
    Lpt.pString (s3Op14, 19);
    Lpt.pCrLf();

    Lpt.pCrLf();
    // Store and ticket share a line at 19 + 22 = 41 columns.
    Lpt.pString ( new StringBuffer("Tienda: ").append(s3Op1).toString(), 19);
    Lpt.pString ( new StringBuffer("Ticket: ").append(invNo).toString(), 22);
    Lpt.pCrLf();
    Lpt.pString (new StringBuffer("Emp.: ").append(s3Op4).toString(), 32);
    Lpt.pCrLf();
    Lpt.pSpace (leftMargin+NumMargin);       // Encabezados
    // The order date prints after a 15-column indent (leftMargin 0 plus NumMargin 15).
    Lpt.pDate (invDate,24);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pString (new StringBuffer("Num. Cliente: ").append(accountNo).toString(), 39);
    Lpt.pCrLf();

    // Each customer line prints only when its text is longer than one character, so empty or
    // one-character values add no blank line. custName, custName2, custAddress2, custCityStateZip
    // and custPhones must be non-null because length() is called on them directly. custAddress
    // alone is null-checked.
    if (custName.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace (leftMargin);
      Lpt.pString (custName, 40);
    }

    if (custName2.length() > 1 || (custAddress != null && custAddress.length() > 1)) {
      Lpt.pCrLf();
      Lpt.pSpace (leftMargin);
      // custAddress prints when it or custName2 has content. It shares the line at 15 + 25 = 40
      // columns.
      Lpt.pString (custAddress, 15);
      Lpt.pString (custName2, 25);
    }
    if (custAddress2.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace (leftMargin);
      Lpt.pString (custAddress2, 40);
    }
    if (custCityStateZip.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace (leftMargin);
      Lpt.pString (custCityStateZip, 40);
    }
    if (custPhones.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace (leftMargin);
      // custPONo shares the phone line, so it prints only when custPhones passes its length test.
      Lpt.pString (custPhones, 15);
      Lpt.pString (custPONo, 25);
    }

  if (this.copyFlag) {
    Lpt.pCrLf();
    Lpt.pCenterString("**** -> C O P I A <- ****",39);
  }

    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pString ("CANT",4);
    Lpt.pSpace (1);
    Lpt.pString ("ARTICULO",12);
    Lpt.pSpace (1);
    Lpt.pString ("PRECIO",10);
    Lpt.pSpace (1);
    Lpt.pString ("IMPORTE",12);
    detailCount = 0;

    return true;
  }

  public boolean printDetail (
			      // detail
			      String s2Qty,
			      String s2ItemNo,
			      String s2Description1,
			      String s2Description2,
			      String price,
			      String s2Description3,
			      String s2Description4,
			      String s2QtyBackOrdered,
			      double Costo,
			      double s2CurrentPrice,
			      double s2Tax,
			      double s2ExtendedPrice,
			      String s2Description5,
			      String s2PriceCode,
			      String s2Point,
			      String s2ListNo,
			      String s2ExternalSource,
			      String s2Pt2,
			      String s2Pt3,
			      String s2Pt4,
			      double s2ShippedTax,
			      String s2BackOrderCode
) {
    // The extended price is taken as given rather than computed from quantity.
    extPriceNum = s2ExtendedPrice;

    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pString (s2Qty, 4);
    Lpt.pSpace (1);
    Lpt.pString (s2Description2, 12);
    Lpt.pSpace (1);
    // Both amounts include tax. For example, s2CurrentPrice 20.0 with s2Tax 0.16 prints as 23.20.
    Lpt.pCurrency (s2CurrentPrice * (1.0 + s2Tax), 10);
    Lpt.pSpace (1);
    Lpt.pCurrency (extPriceNum * (1.0 + s2Tax), 10);


    Lpt.pCrLf();
    Lpt.pSpace (5);
    Lpt.pString (s2ItemNo, 7);
    Lpt.pSpace (1);
    Lpt.pString (s2Description3, 14);
    Lpt.pSpace (1);
    Lpt.pString (s2Description4, 10);

    return true;
  }

  /**
   * Each call prints a label line, then the date and the amount at 24 + 14 = 38 columns. pDate and
   * pAmount are the only arguments printed.
   */
  public boolean printPayDetail (
			      double pAmount,
			      double invBalance,
			      int pType,
			      String pDescription,
			      int invType,
			      int invNo,
			      String pCurrency,
			      Date pDate,
			      String pCconvRate,
			      String pTicket)
  {
    Lpt.pCrLf();
    Lpt.pString("Fecha:           Monto Pago", 39);
    Lpt.pCrLf();
    Lpt.pDate(pDate, 24);
    Lpt.pCurrency(pAmount,14);
    return true;
}

  /**
   * The port stays open after this method, so endPrint must follow it.
   */
  public boolean printFooter(
			     // Totals
			     double orderTotal,
			     double cashPayment,
			     String totalQty,
			     double subTotal,
			     double cashBalance,
			     double balanceDue,
			     double orderTax2,
			     double orderTax3,
			     int orderType,
			     double exchangeRate,
			     double itemTax1,
			     String name,
			     String address,
			     String errTimes

  ) {

    subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pString(totalQty, 4);
    Lpt.pString("Articulos", 9);
    Lpt.pSpace (2);
    Lpt.pString("Total    :", 9);
    // The total shown is cashBalance, the argument passed in.
    Lpt.pCurrency(cashBalance, 14);
    // The amount spelled out in words gets 0.0051 added first. A balance of 150.00 goes in as
    // 150.0051, and one stored as 149.9999999 goes in above 150.00.
    Lpt.pCrLf();
    Lpt.pCrLf();

    // total in words
    Lpt.pMoneyString(cashBalance+.0051, " PESOS", 80);
    Lpt.pCrLf();
    Lpt.pCrLf();
    // Label and amount take 18 + 20 = 38 columns.
    Lpt.pString("FALTA POR PAGAR: ", 18);
    Lpt.pCurrency(balanceDue, 20);


    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (name, 40);
    Lpt.pCrLf();
    Lpt.pCenterString (address, 40);
    Lpt.pCrLf();

  // Only the copy banner flag is reset here. Lpt stays open until endPrint.
  copyFlag = false;
  return true;
  }

  public void endPrint() {
  // Apart from printHeader closing one left open, this is the only place this driver closes the
  // port. Lpt is null afterwards until the next printHeader.
  Lpt.closeIt();
  // With Lpt null, endPrint may not be called twice in a row. printHeader must run again first.
  Lpt = null;
  System.out.println("endPrint()");
  }

  public int getNumberOfLines () {
    return 20;
  }

  boolean copyFlag = false;
  public void setCopy () {
      this.copyFlag= true;
  }

  /**
   * Writes a boxed notice to standard output only. The printer port is not touched.
   */
  public void openDrawer() {             // para MD no hay
      System.out.println("* * * * * * * * * * * * * *");
      System.out.println("*                         *");
      System.out.println("* O P E N   D R A W E R   *");
      System.out.println("*                         *");
      System.out.println("* * * * * * * * * * * * * *");
  }
}
