package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Construye el ticket para la factura del punto de venta
 * Esta impresora es la default (Estandar), 
 * para nuevas impresoras se crean otras clases heredadas.
 */
public class EstandarSaleOrder
    extends AbstractPrintSaleOrder {
  //We have to set up what port we are talking about, and the restrictions
  //we have to it...
  boolean CommFlag = false;
  /**
   * Port settings start as non-serial port 1 at 9600. setPort changes them, but the change only
   * takes effect when printHeader opens the next EpsonLpt.
   */
  int portNum = 1;
  int speed = 9600;
  /**
   * Define el puerto al que esta conectada la impresora
   * @param CommFlag boolean define si se conecta al puerto serial
   * @param portNum int define el numero de puerto
   * @param speed int define la velocidad del puerto 9600 default.
   * @param comString String no utilizado
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String comString) {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  EpsonLpt Lpt;
  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  double extPriceNum;
  /**
   * Imprime las lineas de encabezado
   * @return boolean
   */
  public boolean printHeader(String clientNum, String clientName, String clientRFC,
                             String clientEmail, String clientAddress, String clientCity,
                             String clientState, String clientPostCode, String clientOther,
                             String clientFax, int invoiceType, Date theDate,
                             String checkNumber, String invoicesID, String jVendorName,
                             String jVendorID, String jStoreLegalName, String jVendorRFC,
                             String cashiername, String jVendorPhone1, Time jTotalTime,
                             String jStoreName, String jStoreRFC, String jStoreAddress1,
                             String jStoreOther, String jStoreAddress2, String jStoreCode,
                             String jStorePostCode, String jStoreFax, String jStorePhone2,
                             String jStorePhone1, String jStoreEmail, String jStoreLegend1,
                             String jStoreLegend2, String sHour, String sDate, String sEMail,
                             String sSaleCode, String sSaleNumber, String sSaleType,
                             String sStatus, String jLocalPrinter) {
    this.invoicesID = invoicesID;
    this.invoiceType = invoiceType;
    // A new EpsonLpt is opened for every ticket, so printHeader must run before printDetail,
    // printPayDetail or printFooter. Until then Lpt is null and those calls throw
    // NullPointerException.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    Lpt.useReceipt();
    Lpt.use79Char();

    leftMargin = 0;
    Lpt.pCrLf();
    Lpt.pCrLf();
    NumMargin = 15;
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("** A P A R T A D O **", 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(jStoreLegalName, 39);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(jStoreAddress1, 39);
    String nameMsg = new String(jStoreAddress2 + " " + jStoreCode + " C.P. " +
                                jStorePostCode
    );
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(nameMsg, 39);
    Lpt.pCrLf();
    Lpt.pString(jStoreRFC, 20);
    Lpt.pCrLf();
    Lpt.pString(jStorePhone1, 20);
    Lpt.pString(jStorePhone2, 19);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pString("Tienda: " + jVendorID, 19);
    Lpt.pString("Ticket: " + checkNumber, 22);
    Lpt.pCrLf();
    Lpt.pString("Emp.: " + cashiername, 32);

    Lpt.pCrLf();
    // With leftMargin 0 and NumMargin 15, the date starts at column 15.
    Lpt.pSpace(leftMargin + NumMargin);
    Lpt.pDate(theDate, 24);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pString("Num. Cliente: " + clientNum, 39);
    Lpt.pCrLf();
    // Client lines print only for values longer than one character, so empty and one-character
    // fields leave no line. A null value throws NullPointerException.
    if (clientName.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(clientName, 40);
    }

    if (clientRFC.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(clientEmail, 15);
      Lpt.pString(clientRFC, 25);
    }

    if (clientAddress.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(clientAddress, 40);
    }

    if (clientCity.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(clientCity, 40);
    }

    // The postcode shares this line and is printed only when the state passes the length test.
    if (clientState.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(clientState, 15);
      Lpt.pString(clientPostCode, 25);
    }

    // setCopy must be called before this header for the copy banner to appear. printFooter clears
    // the flag, so it marks one ticket only.
    if (copyFlag == true) {
      Lpt.pCrLf();
      Lpt.pCenterString("**** -> C O P I A <- ****", 39);
    }
    // Column widths 4, 12, 10 and 12 with single spaces between them match the detail rows printed
    // by printDetail.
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

  /**
   * Construye las lineas de detalle
   * @param quantity String Cantidad
   * @param description String Nombre del articulo
   * @param article String Articulo
   * @param extra2 String Dato adicional de la segunda linea
   * @param price String Precio
   * @param totalPrice double: Precio unitario sin impuesto
   * @param taxRate double: Tasa de impuesto
   * @param extPriceNum double: Importe sin impuesto
   * @param articleID String ID del articulo en la base de datos
   * @param articlePriceID String ID del precio del articulo una vez que se cargo en detail collection
   * @param weight String Peso
   * @return boolean
   */
  public boolean printDetail(String quantity, String description, String extra1,
                             String article, String extra3, String extra2,
                             String price, String extra4, double amount,
                             double totalPrice, double taxRate, double extPriceNum,
                             String articleID, String articlePriceID, String weight,
                             String ufPrecio, String jOtrImp, String jR1IS,
                             String jR2IS, String jR3IS, double jRG, String fwItem) {
    this.extPriceNum = extPriceNum;

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(quantity, 4);
    Lpt.pSpace(1);
    Lpt.pString(article, 12);
    Lpt.pSpace(1);

    // Prices arrive without tax and taxRate is a fraction, so a unit price of 100 with taxRate
    // 0.16 prints as 116.00.
    Lpt.pCurrency( totalPrice * ( (double) 1 + taxRate), 10);
    Lpt.pSpace(1);
    // The line amount gets the same factor, so extPriceNum 200 at 0.16 prints as 232.00.
    Lpt.pCurrency(extPriceNum * ( (double) 1 + taxRate), 10);

    Lpt.pCrLf();
    // Five spaces place the second line under the ARTICULO column, after 4 columns of quantity and
    // 1 space.
    Lpt.pSpace(5);

    Lpt.pString(description, 7);
    Lpt.pSpace(1);
    Lpt.pString(extra2, 14);
    Lpt.pSpace(1);
    Lpt.pString(price, 10);
    return true;
  }

  /**
   * Imprime las lineas de detalle de pagos cuando estos son parciales
   * @param amount double
   * @param correo double
   * @param cashID int
   * @param cashTag String
   * @param tagType int
   * @param shiftNum int
   * @param jCashNum String
   * @param jPayDate Date
   * @param jCuotaPunto String
   * @param jSeguroVida String
   * @return boolean
   */
  public boolean printPayDetail(double amount, double correo, int cashID,
                                String cashTag, int tagType, int shiftNum,
                                String jCashNum, Date jPayDate, String jCuotaPunto,
                                String jSeguroVida) {
    Lpt.pCrLf();
    // Each payment prints its own heading line. The value row uses 24 columns for the date and 14
    // for the amount, 38 of the 39 heading columns.
    Lpt.pString("Fecha:           Monto Pago", 39);
    Lpt.pCrLf();
    Lpt.pDate(jPayDate, 24);
    Lpt.pCurrency(amount, 14);
    return true;
  }

  /**
   * Construye el bloque de datos que esta en la parte inferior de la factura
   * @param total double
   * @param totalTax double
   * @param totalQty String
   * @param totalAmount double
   * @param totalSale double Total impreso
   * @param balancePurchase double Saldo que falta por pagar
   * @param payMinimo double
   * @param payPlanAmount double
   * @param payPlan int
   * @param payPlanNuimber double
   * @param jTotalDiscount double
   * @param jLegend1 String Primera leyenda del pie
   * @param jLegend2 String Segunda leyenda del pie
   * @param sSaleCode String
   * @return boolean
   */
  public boolean printFooter(double total, double totalTax, String totalQty,
                             double totalAmount, double totalSale,
                             double balancePurchase, double payMinimo,
                             double payPlanAmount, int payPlan,
                             double payPlanNuimber, double jTotalDiscount,
                             String jLegend1, String jLegend2,
                             String sSaleCode) {
    subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(totalQty, 4);
    Lpt.pString("Articulos", 9);
    Lpt.pSpace(2);
    Lpt.pString("Total    :", 9);
    Lpt.pCurrency(totalSale, 14);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // The amount is spelled out from totalSale plus 0.0051, so 150.00 is passed as 150.0051. A
    // total held just under a cent boundary, such as 149.9999, is passed as 150.005 and so does
    // not fall to 149.99 when cents are cut off.
    Lpt.pMoneyString( totalSale + .0051, " PESOS", 80);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pString(
        "FALTA POR PAGAR: ", 18);
    Lpt.pCurrency(balancePurchase, 20);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(jLegend1, 40);
    Lpt.pCrLf();
    Lpt.pCenterString(jLegend2, 40);
    Lpt.useReceipt();
    Lpt.pCrLf();
    // Clearing the flag here keeps a copy banner from carrying over to the next ticket.
    copyFlag = false;
    return true;
  }

  /**
   * Cierra la forma
   */
  public void endPrint() {
    // Lpt is set to null after closing, so a second endPrint without a new printHeader throws
    // NullPointerException.
    Lpt.closeIt();
    Lpt = null;
    System.out.println("endPrint()");
  }

  /**
   * Numero total de lineas.
   *
   * @return Numero de lineas base.
   */
  public int getNumberOfLines() {
    return 20;
  }

  boolean copyFlag = false;
  public void setCopy() {
    copyFlag = true;
  }

  public void openDrawer() {
    // Only a banner goes to standard output; nothing is sent to the printer.
    System.out.println("* * * * * * * * * * * * * *");
    System.out.println("*                         *");
    System.out.println("* O P E N   D R A W E R   *");
    System.out.println("*                         *");
    System.out.println("* * * * * * * * * * * * * *");
  }
}
