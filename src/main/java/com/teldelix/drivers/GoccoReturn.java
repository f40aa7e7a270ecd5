/*
 * Prints a return ticket ("TICKET DEVOLUCION") on a 40-column printer through an EpsonLpt
 * connection. setPort stores the connection settings. printHeader then opens a new connection and
 * prints the fixed store block, the optional customer lines, the date, an optional copy banner and
 * the column headings. printDetail prints one item per call, and printFooter prints the totals,
 * the tax breakdown, the amount in words and the payment method, then closes the connection.
 * printDetail and printFooter use Lpt without a null check, so printHeader must run first for each
 * ticket.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class GoccoReturn extends AbstractPrintInvoice{
  /**
   * Connection settings handed to the EpsonLpt constructor; these defaults hold until setPort is
   * called.
   */
  boolean CommFlag=false;
  int portNum=1;
  int speed=9600;
  /**
   * The open printer connection; it is non-null from printHeader until printFooter closes it and
   * sets it to null.
   */
  EpsonLpt Lpt;

  /**
   * printerName is ignored, and the new settings only take effect at the next printHeader, because
   * that is where the connection is created.
   */
  public void setPort(boolean flg,int port,int speed,String printerName) {
    CommFlag=flg;
    portNum=port;
    this.speed=speed;
  }

  int leftMargin = 0;
  /**
   * Column offset for the date line; printHeader resets it to 15 on every ticket.
   */
  int NumMargin = 15;
  String invoicesID;
  int invoiceType=0;
  int detailLines = 24;
  int detailCount = 0;
  /**
   * Indent for the footer's labels so they line up under the amount columns; printFooter resets it
   * to 15.
   */
  int subsMargin = 15;

  /**
   * Holds the extended price of the most recent detail line.
   */
  double extPriceNum;


  public boolean printHeader(String line9, String line10,
                             String line11, String line12,
                             String line13, String line18,
                             String line19, String currency,
                             String currencyQty, int invoiceType,
                             Date invDate,
                             String reference, String invoicesID,
                             String custNum, String ctcID, String line2,
                             String storeName, String accountNum,
                             String accountLabel, Time invTime,
                             String line1, String line8, String line3,
                             String line4, String line5, String line6,
                             String line7, String customerID,
                             String line4Label, String line14,
                             String globalDiscAmount,
                             String globalDiscountPrc, String line15,
                             String invoiceName, String line16,
                             String line17, String line20, String line21,
                             String line22, String line23, String line24,
                             String line25, String line26,
                             double invTotal, double invSubtotal,
                             double invTax0, double invTax1, Date dueDate,
                             String invTax, String invAddDiscount,
                             String invAddDiscAmount, String shipMethod,
                             String netDays) {
    this.invoicesID = invoicesID;
    this.invoiceType = invoiceType;
    // Closes any connection left open by a ticket that never reached printFooter before opening a
    // new one.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    leftMargin = 0;
    Lpt.pCrLf();
    Lpt.pCrLf();
    NumMargin = 15;
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Tienda Modelo", 39); //informacion de la empresa
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Comercializadora Muestra SA", 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calle Ficticia 100 Centro", 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Municipio Ejemplo CP 00000", 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("XAX-010101-000", 39);
    // Header lines longer than 39 characters are split into two centred rows; a 50-character line
    // prints characters 0–38 and then 39–49.
    if (line1.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (line1.length() > 39) {
            Lpt.pCenterString(line1.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(line1.substring(39), 39);
        }
        else {
            Lpt.pCenterString(line1, 39);
        }
    }

    if (line2.length() > 0) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (line2.length() > 39) {
          Lpt.pCenterString(line2.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(line2.substring(39), 39);
      }
      else {
          Lpt.pCenterString(line2, 39);
      }
    }
    if (line3.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (line3.length() > 39) {
            Lpt.pCenterString(line3.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(line3.substring(39), 39);
        }
        else {
            Lpt.pCenterString(line3, 39);
        }
    }
    // Unlike line1 to line3, line4 needs more than one character, so a single-character value is
    // skipped.
    if (line4.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (line4.length() > 39) {
          Lpt.pCenterString(line4.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(line4.substring(39), 39);
      }
      else {
          Lpt.pCenterString(line4, 39);
      }
    }
    // The address row is always printed, even when line5, line6 and line7 are empty, giving just "
    // " and " C.P. ".
    String tmpStr = new String(line5 + " " + line6 + " C.P. " + line7);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(tmpStr, 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(line8, 39);
    Lpt.pCrLf();
    Lpt.pCenterString("Tel. " + line14, 39);
    Lpt.pCrLf();
    Lpt.pCrLf();
    // The date is indented by leftMargin plus NumMargin (15 columns) in a 24-column field; it is
    // printed again after the employee line.
    Lpt.pSpace(leftMargin + NumMargin);
    Lpt.pDate(invDate, 24);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCenterString("TICKET DEVOLUCION", 39);
    Lpt.pCrLf();
    Lpt.pString("Tienda: " + storeName, 19);
    Lpt.pString("Ticket: " + reference, 20);
    Lpt.pCrLf();
    Lpt.pString("Emp.: " + line15, 32);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin);
    Lpt.pDate(invDate, 24);
    Lpt.pCrLf();
    // Each optional customer line needs more than one character; for line10 and line18, the paired
    // label (line11 or line19) is printed first in 15 columns and the value in 25.
    if (line9.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(line9, 40);
    }
    if (line10.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(line11, 15);
        Lpt.pString(line10, 25);
    }
    if (line12.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(line12, 40);
    }
    if (line13.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(line13, 40);
    }
    if (line18.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(line18, 15);
      Lpt.pString(line19, 25);
    }
    // The banner appears only if setCopy was called after the last printFooter.
    if (this.copyFlag) {
        Lpt.pCrLf();
        Lpt.pCenterString("**** -> C O P I A <- ****", 39);
    }
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("CANT", 4);
    Lpt.pSpace(1);
    Lpt.pString("ARTICULO", 12);
    Lpt.pSpace(1);
    Lpt.pString("PRECIO", 10);
    Lpt.pSpace(1);
    Lpt.pString("IMPORTE", 12);
    detailCount = 0;

    return true;
  }

  public boolean printDetail(String invoiceQty, String unitQty,
                             String invoiceUnitQty, String prodShortName,
                             String unitUPC, String unitPrSKU,
                             String extPrice, String lineItem,
                             double unitPrice, double discountPrc,
                             double taxPrc, double extPriceNum,
                             String stkPricingUnit,
                             String unitPrUPC, String unitPrCUoM,
                             String stkUnitLabel,
                             String stkQty, String kgQty,
                             double netPrice, String netFlg, String expressFlg,
                             String geomUOM720) {
    double unitPriceWTax = 0.0;
    double tmpTax = 0.0;
    // Prices are printed tax-inclusive by multiplying by 1 + taxPrc; a netPrice of 100 with taxPrc
    // 0.16 prints 116.00.
    tmpTax = taxPrc;
    this.extPriceNum = extPriceNum;

    //Time to print an Invoice line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(invoiceQty, 4);
    Lpt.pSpace(1);
    Lpt.pString(prodShortName, 12);
    Lpt.pSpace(1);
    Lpt.pCurrency((netPrice * (1 + tmpTax)), 10);
    // The difference between netPrice and discountPrc decides whether a discount row is printed.
    double discAmount = (netPrice - discountPrc);
    Lpt.pSpace(1);
    Lpt.pCurrency((this.extPriceNum * (1 + tmpTax)), 10);
    Lpt.pCrLf();
    // The second row is indented 5 columns and holds the unit quantity, the SKU and the
    // preformatted extended price string.
    Lpt.pSpace(5);
    Lpt.pString(unitQty, 7);
    Lpt.pSpace(1);
    Lpt.pString(unitPrSKU, 14);
    Lpt.pSpace(1);
    Lpt.pString(extPrice, 10);
    // The discount row prints only when the difference is at least 0.01 in either direction. With
    // netPrice 100 and discountPrc 90, it shows about -10% and -10 × (1 + tax). The 0.001 added to
    // the divisor keeps a zero netPrice from dividing by zero.
    if (!(discAmount < 0.01 && discAmount > -0.01)) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + 2);
      Lpt.pString("Descuento (", 11);
      Lpt.pPercent(-1 * ( (netPrice - discountPrc)) /
                   (netPrice + 0.001), 4);
      Lpt.pString(") ", 2);
      Lpt.pSpace(10);
      Lpt.pCurrency( -1 * (netPrice - discountPrc) * (1 + tmpTax), 10);
    }

    return true;
  }

  /**
   * Prints nothing for payments and always reports success.
   */
  public boolean printPayDetail(double payment, double totalAffected,
                                int invID, String expDate, int cardNum,
                                int paymentType, String cardAccount,
                                String cardAuth,
                                String changeFlg) {
      return true;
  }

  public boolean printFooter(double invERate, double grossTotal, String grossFormat,
                           double invSubtotal, double invTotalAmt, double invTotalNet,double invTotalAmtDiscount,
                           int paymentMethodID, double paymentAmount,
                           double changeAmount, String header17,
                           String header18, String header21,
                           double globalTaxPrc0,
                           String header22,
                           double globalTaxPrc1) {

    double tmpAmount = 0.00;
    // Number of blank lines fed after the footer text, before the connection is closed.
    int totalLines = 7;
    subsMargin = 15;

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(grossFormat, 4);
    Lpt.pString("Articulos", 9);
    tmpAmount = (grossTotal);
    tmpAmount = (invTotalNet);
    tmpAmount = (invERate);
    Lpt.pSpace(2);
    Lpt.pString("Subtotal:", 9);
    Lpt.pCurrency(invSubtotal, 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(subsMargin);
    Lpt.pString("Descuento:", 9);
    Lpt.pCurrency(invTotalAmtDiscount, 14);
    // IVA is computed at a fixed 15% of the subtotal; globalTaxPrc0 and globalTaxPrc1 are not used
    // for it.
    double tmpTax = 0.15;
    // the part of the net total above the IVA amount is printed as ISU
    double taxAmount=0;
    // ISU is the part of invTotalNet above 15% of the subtotal, counted only when it exceeds that
    // by more than 0.10. With subtotal 1000 and invTotalNet 200, ISU is 50; with invTotalNet
    // 150.05, it stays 0.
    if (invTotalNet > (invSubtotal * tmpTax) + .10) {
      taxAmount = invTotalNet - (invSubtotal * tmpTax);
    }
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(subsMargin);
    Lpt.pString("Total   :", 9);
    Lpt.pCurrency(invTotalAmt , 14);
    Lpt.pCrLf();
    Lpt.pString("EL PRECIO INCLUYE:", 20);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(subsMargin);
    Lpt.pString("IVA     :", 9);
    // The printed IVA uses the same fixed 15% as the ISU calculation above, so IVA plus ISU equals
    // invTotalNet whenever ISU is non-zero.
    Lpt.pCurrency((invSubtotal * .15), 14);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(subsMargin);
    Lpt.pString("ISU     :", 9);
    Lpt.pCurrency((taxAmount), 14);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(grossFormat, 4);
    Lpt.pString("Articulos", 9);

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pMoneyString(invTotalAmt+0.0051, " PESOS", 80,true);
    Lpt.pCrLf();
    Lpt.pString("FORMA DE PAGO: ", 17);
    // Method IDs 0–5 map to labels; any other ID leaves the line with only "FORMA DE PAGO: ".
    if (paymentMethodID == 0) Lpt.pString("MIXTO", 18);
    else if (paymentMethodID == 1) Lpt.pString("EFECTIVO", 18);
    else if (paymentMethodID == 2) Lpt.pString("TARJETA CREDITO", 18);
    else if (paymentMethodID == 3) Lpt.pString("CHEQUE", 15);
    else if (paymentMethodID == 4) Lpt.pString("CUPONES", 15);
    else if (paymentMethodID == 5) Lpt.pString("MONEDA EXTRANJERA", 18);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(header17,40);
    Lpt.pCrLf();
    Lpt.pCenterString(header18,40);
    Lpt.pCrLf();
    for (int i = 0; i < totalLines; i++) {
      Lpt.pCrLf();
    }
    Lpt.pCrLf();
    // Closing and clearing Lpt makes the next printHeader open a fresh connection. Resetting
    // copyFlag limits the copy banner to a single ticket.
    Lpt.closeIt();
    Lpt = null;
    copyFlag=false;
    return true;


  }


  /**
   * Does nothing; the connection is already closed at the end of printFooter.
   */
  public void endPrint() {
  }


  /**
   * Returns a fixed 20, independent of detailLines and detailCount.
   */
  public int getNumberOfLines() {
    return 20;
  }


  /**
   * Set by setCopy and cleared by printFooter; printHeader reads it to decide whether to print the
   * copy banner.
   */
  boolean copyFlag=false;
  public void setCopy() {
      copyFlag = true;
  }

}
