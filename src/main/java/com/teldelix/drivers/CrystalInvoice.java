/*
 * Formats a narrow sales receipt, about 39 to 40 columns wide, and sends it to a line printer
 * through EpsonLpt. A receipt is built by calling printHeader once, then printDetail for each
 * item, then printFooter. printHeader opens a new printer handle from the port settings, and
 * printFooter cuts the paper, closes the handle and sets it to null. printDetail and printFooter
 * use that handle, so printHeader must start every receipt. setCopy adds a copy banner to the next
 * header only.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CrystalInvoice extends AbstractPrintInvoice
{
  /**
   * Port settings are read only when printHeader constructs the printer, so changes apply from the
   * next receipt.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  /**
   * Stores the port settings for the next printHeader; the proto argument is not kept.
   */
  public void setPort(boolean commFlag, int portNum, int speed, String proto)
  {
    CommFlag = commFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  /**
   * The open printer handle for the current receipt, created in printHeader and closed and nulled
   * in printFooter.
   */
  EpsonLpt Lpt;
  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  double extPriceNum;

  public boolean printHeader(String Customer, String CustNo, String CustLabel, String BilAddr1, String BilAddr2, String PONo, String OrderDate, String ShipDt, String SalesmanName, int invoiceType, Date invDate, String InvoiceNo, String invoicesID, String Address1, String Address2, String header, String storeNo, String custRFC, String custPhone, Time invTime, 
		  String cCompany, String cCity, String header2, String header3, String cStreet, String cStreetNumber, String cZipCode, String cCity2, String cCountry, String cPhone, String cFax, String cRFC, String cashier, 
		  String custAddress1, String custAddress2, String custAddress3, String custAddr4, String custAddr5, String custFax, String cERP, String cTerms, String City, String stateCountry, double discountP, double discountEx, double tax, double special, Date dueDate, String footer, String footer2, String footer3, String footer4, String footer5)
  {
    this.invoicesID = invoicesID;
    this.invoiceType = invoiceType;

    // Closes a handle left open by a receipt whose printFooter never ran, before a new one is
    // opened.
    if (this.Lpt != null) this.Lpt.closeIt();
    this.Lpt = new EpsonLpt(CommFlag, portNum, speed);
    this.leftMargin = 0;
    this.NumMargin = 15;

    // Text of up to 39 characters is centred on one line; longer text splits at 39, so a
    // 50-character name prints characters 0 to 38, then 39 to 49 on a second centred line.
    if (cCompany.length() > 0)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      if (cCompany.length() > 39)
      {
        this.Lpt.pCenterString(cCompany.substring(0, 39), 39);
        this.Lpt.pCrLf();
        this.Lpt.pSpace(this.leftMargin);
        this.Lpt.pCenterString(cCompany.substring(39), 39);
      }
      else {
        this.Lpt.pCenterString(cCompany, 39);
      }
    }
    if (header.length() > 0)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      if (header.length() > 39)
      {
        this.Lpt.pCenterString(header.substring(0, 39), 39);
        this.Lpt.pCrLf();
        this.Lpt.pSpace(this.leftMargin);
        this.Lpt.pCenterString(header.substring(39), 39);
      }
      else {
        this.Lpt.pCenterString(header, 39);
      }
    }
    if (header2.length() > 0)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      if (header2.length() > 39)
      {
        this.Lpt.pCenterString(header2.substring(0, 39), 39);
        this.Lpt.pCrLf();
        this.Lpt.pSpace(this.leftMargin);
        this.Lpt.pCenterString(header2.substring(39), 39);
      }
      else {
        this.Lpt.pCenterString(header2, 39);
      }
    }
    // Unlike the headers above, header3 must have at least two characters, so a one-character
    // header3 is skipped.
    if (header3.length() > 1)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      if (header3.length() > 39)
      {
        this.Lpt.pCenterString(header3.substring(0, 39), 39);
        this.Lpt.pCrLf();
        this.Lpt.pSpace(this.leftMargin);
        this.Lpt.pCenterString(header3.substring(39), 39);
      }
      else {
        this.Lpt.pCenterString(header3, 39);
      }
    }

    // Always printed, even when the parts are empty, which leaves only the spaces and the "C.P."
    // label.
    String address = new String(cStreet + " " + cStreetNumber + " C.P. " + cZipCode);

    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pCenterString(address, 39);
    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pCenterString(cCity, 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString(new StringBuffer().append("Tel. ").append(cPhone).toString(), 39);

    this.Lpt.pCrLf();
    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin + 10);
    this.Lpt.pDate(invDate, 28);
    this.Lpt.pCrLf();
    // The store field (19) and ticket field (20) together fill the 39-column line.
    this.Lpt.pString(new StringBuffer().append("Tienda: ").append(storeNo).toString(), 19);
    this.Lpt.pString(new StringBuffer().append("Ticket: ").append(InvoiceNo).toString(), 20);
    this.Lpt.pCrLf();
    this.Lpt.pString(new StringBuffer().append("Emp.: ").append(cashier).toString(), 32);
    this.Lpt.pCrLf();

    // Each optional customer line prints only when its value has at least two characters.
    if (Customer.length() > 1)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      this.Lpt.pString(Customer, 40);
    }

    if (CustNo.length() > 1)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      this.Lpt.pString(CustLabel, 15);
      this.Lpt.pString(CustNo, 25);
    }

    if (BilAddr1.length() > 1)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      this.Lpt.pString(BilAddr1, 40);
    }

    if (BilAddr2.length() > 1)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      this.Lpt.pString(BilAddr2, 40);
    }

    if (PONo.length() > 1)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      this.Lpt.pString(PONo, 15);
      this.Lpt.pString(OrderDate, 25);
    }

    // Set by setCopy and cleared in printFooter, so only one receipt gets the banner.
    if (this.copyFlag) {
      this.Lpt.pCrLf();
      this.Lpt.pCenterString("**** -> C O P I A <- ****", 39);
    }

    // Heading widths 4+1+12+1+9+1+10 match the column layout that printDetail uses.
    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pString("CANT", 4);
    this.Lpt.pSpace(1);
    this.Lpt.pString("ESTILO", 12);
    this.Lpt.pSpace(1);
    this.Lpt.pString("COLOR", 9);
    this.Lpt.pSpace(1);
    this.Lpt.pString("IMPORTE", 10);
    this.Lpt.pCrLf();
    this.Lpt.pString("=======================================", 39);

    this.detailCount = 0;

    return (true);
  }

  public boolean printDetail(String itemNum, String ItemDesc, String Code, String HSCode, String PrintSub, String ItemCommodityCode, String Location, String description3, double QuantityShipped, double UnitPrice, double TaxRate, double ExtPrice, String style, String sku, String price, String Cur, String curExRate, String Color, double discount, String discountP, String DiscountValue, String currencyCode)
  {
    // The discount argument holds the list price and UnitPrice the selling price. Both printed
    // amounts include tax: with discount 100 and TaxRate 0.16, the first amount prints as 116.
    double MyUnitPrice = UnitPrice;
    double MyDiscount = discount;
    this.extPriceNum = ExtPrice;
    double iTaxRate = TaxRate;

    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pString(itemNum, 4);
    this.Lpt.pSpace(1);
    this.Lpt.pString(style, 12);
    this.Lpt.pSpace(1);

    this.Lpt.pCurrency(MyDiscount * (1.0D + iTaxRate), 10);

    // Positive when the item sold below list price, e.g. list 100 and price 80 give 20.
    double priceDiff = MyDiscount - MyUnitPrice;
    this.Lpt.pSpace(1);

    this.Lpt.pCurrency(this.extPriceNum * (1.0D + iTaxRate), 10);

    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pString(HSCode, 11);
    this.Lpt.pSpace(1);
    this.Lpt.pString(ItemDesc, 6);
    this.Lpt.pSpace(1);
    this.Lpt.pString(ItemCommodityCode, 14);
    this.Lpt.pSpace(1);
    this.Lpt.pString(Location, 6);

    // A difference within one cent either way counts as no discount, and the item ends after its
    // second row.
    if ((priceDiff < 0.01D) && (priceDiff > -0.01D)) {
      return (true);
    }
    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin + 2);
    this.Lpt.pString("Descuento (", 11);
    // For list 100 and price 80 this is -(20 / 100.001), about -0.2. The 0.001 keeps the divisor
    // nonzero when the list price is 0. The amount below is -(20 × 1.16) = -23.20.
    this.Lpt.pPercent((MyDiscount - MyUnitPrice) / (MyDiscount + 0.001D) * -1.0D, 4);
    this.Lpt.pString(") ", 2);
    this.Lpt.pSpace(10);
    this.Lpt.pCurrency((MyDiscount - MyUnitPrice) * (1.0D + iTaxRate) * -1.0D, 10);

    return (true);
  }

  /**
   * Prints nothing; the payment mode appears only as the label chosen in printFooter.
   */
  public boolean printPayDetail(double PayAmt, double Change, int paymentMode, String CCType, int CheckDetail, int CCNum, String CCExpDt, String Currency, String Desc) {
    return (true);
  }

  public boolean printFooter(double Subtotal, double subT, String ctItems, double InvTotal, double balance, double creditLimit, double totAmt, int invnum, double changeAmt, double currAmt, String messageTag, String messageTagM, String totalt, double disc, String elmsg, double taxt)
  {
    this.subsMargin = 15;
    // The subT and creditLimit arguments are used as the tax rate and the tax amount.
    double TaxRate = subT;
    double itax = creditLimit;
    double subtotal = Subtotal;

    this.Lpt.pCrLf();
    this.Lpt.pString("========================================", 40);
    this.Lpt.pCrLf();

    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pSpace(16);
    this.Lpt.pString("Descuento:", 9);
    this.Lpt.pCurrency(totAmt, 14);

    double itx = 0.0D;
    // Tax above 15% of InvTotal becomes itx. For InvTotal 1000 and itax 170, 170 > 150.1, so itx
    // is 20 and prints as an extra line. Any excess of 0.1 or less is ignored.
    if (itax > InvTotal * .15D + 0.1D) itx = itax - InvTotal * .15D;

    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pSpace(16);
    this.Lpt.pString("Total   :", 9);
    this.Lpt.pCurrency(balance, 14);

    this.Lpt.pCrLf();
    this.Lpt.pString("EL PRECIO INCLUYE:", 20);
    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pSpace(16);
    this.Lpt.pString("IVA     :", 9);
    // Always printed as 15% of InvTotal, whatever tax amount was passed in.
    this.Lpt.pCurrency(InvTotal * 0.15D, 14);
    if (itx > 0.01D)
    {
      this.Lpt.pCrLf();
      this.Lpt.pSpace(this.leftMargin);
      this.Lpt.pSpace(16);
      this.Lpt.pString("ISU     :", 9);
      this.Lpt.pCurrency(itx, 14);
    }

    this.Lpt.pCrLf();
    this.Lpt.pSpace(this.leftMargin);
    this.Lpt.pString(ctItems, 4);
    this.Lpt.pString("Articulos", 9);

    this.Lpt.pCrLf();
    this.Lpt.pCrLf();
    // Adds just over half a cent before the amount is written out in words, e.g. 12.9999 is passed
    // as 13.0050.
    this.Lpt.pMoneyString(balance + 0.0051D, " PESOS", 80, true);
    this.Lpt.pCrLf();

    this.Lpt.pString("FORMA DE PAGO: ", 17);
    // Values outside 0 to 5 leave only the "FORMA DE PAGO: " label on this line.
    if (invnum == 0) this.Lpt.pString("MIXTO", 18);
    else if (invnum == 1) this.Lpt.pString("EFECTIVO", 18);
    else if (invnum == 2) this.Lpt.pString("TARJETA CREDITO", 18);
    else if (invnum == 3) this.Lpt.pString("CHEQUE", 15);
    else if (invnum == 4) this.Lpt.pString("CUPONES", 15);
    else if (invnum == 5) this.Lpt.pString("MONEDA EXTRANJERA", 18);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("PAGO EN UNA SOLA EXHIBICION", 40);

    this.Lpt.pCrLf();
    this.Lpt.pCenterString(messageTag, 40);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString(messageTagM, 40);

    this.Lpt.pCrLf();
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("Gracias por comprar en Crystal", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("Guarde este recibo", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("Se require el recibo para cambios.", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("Depues de 14 dias no hay cambios.", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("La mercancia tiene que estar en buen", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("estado en su caja original.", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("Sin excepciones Solo se haran cambios.", 39);
    this.Lpt.pCrLf();
    this.Lpt.pCenterString("No se devolvera el dinero.", 39);

    int nLines = 3;
    // Three blank lines feed the last text past the cutter before the paper is cut.
    for (int i = 0; i < nLines; i++) {
      this.Lpt.pCrLf();
    }
    // After the cut the handle is closed and nulled and the copy flag is cleared, so the next
    // receipt must begin with printHeader.
    this.Lpt.cutPaper();
    this.Lpt.pCrLf();
    this.Lpt.closeIt();
    this.Lpt = null;
    this.copyFlag = false;
    return (true);
  }

  /**
   * Does nothing, because printFooter already closes the printer.
   */
  public void endPrint()
  {
  }

  /**
   * Returns a fixed 20 whatever detailLines holds.
   */
  public int getNumberOfLines() {
    return 20;
  }

  /**
   * Set by setCopy, read in printHeader and reset at the end of printFooter.
   */
  boolean copyFlag = false;

  public void setCopy() { this.copyFlag = true; }
}
