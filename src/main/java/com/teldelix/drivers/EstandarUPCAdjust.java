package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * <p>Esta clase imprime el ajuste directamente a la impresora.
 * </p>
 */
public class EstandarUPCAdjust
    extends AbstractPrintAdjust {
  /**
   * Define el puerto al que esta conectada la impresora (sin efecto en esta clase)
   * @param CommFlag Boolean define si se usa el puerto serial
   * @param portNum Base10 Int El numero de puerto.
   * @param speed Base10 Int La velocidad del puerto
   * @param comString Cualquier cadena depende de cada implementacion
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String comString) {
  }

  /**
   * setPort ignores its arguments, so printHeader always opens the printer with these defaults:
   * non-serial port 1 at 9600.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;
  int leftMargin = 0;
  int NumMargin = 15;
  int subsMargin = 15;
  int toJump = 0;
  int detailLines = 50;
  int detailCount = 0;
  int pageNum = 1;
  String pcountsID = null;
  String pcountNum = null;
  String pstation = null;
  String pemployee = null;
  String pstoreID = null;
  String pStoreLegalName = null;
  String pStoreName = null;
  String pStoreCode = null;
  String pStoreAddress1 = null;
  String pStoreAddress2 = null;
  String pStoreCity = null;
  String pStoreState = null;
  String pStorePostCode = null;
  String pStoreTaxnumber = null;
  String pStoreOther = null;
  String pStoreFax = null;
  String pStorePhone1 = null;
  String pStorePhone2 = null;
  String pStoreEMail = null;
  /**
   * Imprime el encabezado directamente a la impresora defina por el sistema
   * operativo.
   * @param countsID ID que identifica al documento
   * @param countNum Identificador unico del documento
   * @param pstation Estacion o caja que cerro el documento
   * @param pemployee Empleado que cerro el turno
   * @param pstoreID Identificador de la tienda
   * @param pStoreLegalName Nombre catastral con el que se identifica la tienda.
   * @param pStoreName Nombre comun con el que se conoce la tienda.
   * @param pStoreCode Codigo unico de la tienda.
   * @param pStoreAddress1 Direccion 1
   * @param pStoreAddress2 Direccion 2
   * @param pStoreCity Ciudad
   * @param pStoreState Estado
   * @param pStorePostCode Codigo Postal
   * @param pStoreTaxnumber Numero de contribuyente
   * @param pStoreOther Nombre del otro contacto
   * @param pStoreFax Numero fax de la tienda
   * @param pStorePhone1 Numero de telefono 1
   * @param pStorePhone2 Numero de telefono 2
   * @param pStoreEMail Cuenta de correo
   * @return Regresa verdadero
   */
  public boolean printHeader(String countsID, String countNum, String pstation,
                             String pemployee, String pstoreID,
                             String pStoreLegalName, String pStoreName,
                             String pStoreCode, String pStoreAddress1,
                             String pStoreAddress2, String pStoreCity,
                             String pStoreState, String pStorePostCode,
                             String pStoreTaxnumber, String pStoreOther,
                             String pStoreFax, String pStorePhone1,
                             String pStorePhone2, String pStoreEMail) {
    this.theDate = this.theDate;
    // The header values are kept so that printDetail can print the same header again on each new
    // page.
    this.pcountsID = countsID;
    this.pcountNum = countNum;
    this.pstation = pstation;
    this.pemployee = pemployee;
    this.pstoreID = pstoreID;
    this.pStoreLegalName = pStoreLegalName;
    this.pStoreName = pStoreName;
    this.pStoreCode = pStoreCode;
    this.pStoreAddress1 = pStoreAddress1;
    this.pStoreAddress2 = pStoreAddress2;
    this.pStoreCity = pStoreCity;
    this.pStoreState = pStoreState;
    this.pStorePostCode = pStorePostCode;
    this.pStoreTaxnumber = pStoreTaxnumber;
    this.pStoreOther = pStoreOther;
    this.pStoreFax = pStoreFax;
    this.pStorePhone1 = pStorePhone1;
    this.pStorePhone2 = pStorePhone2;
    this.pStoreEMail = pStoreEMail;

    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // The header is indented 3 columns. NumMargin 56 puts the document number after 3 + 56 - 8 =
    // 51 spaces and the page number after 3 + 56 - 22 = 37 spaces.
    leftMargin = 3;
    toJump = 1;
    NumMargin = 56;
    // The adjustment prints on the slip. printDetail and printFooter switch back to the receipt
    // before closing the port.
    Lpt.useSlip();
    for (int j = 0; j < toJump; j++) {
      Lpt.pCrLf();
    }
    Lpt.use79Char();

    Lpt.pCrLf();
    Lpt.pCenterString("HOJA DE AJUSTE ", 80);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin - 8);
    Lpt.pString("Hoja de Ajuste No.: " + countNum, 30);

    Lpt.pCrLf();
    Lpt.pSpace(7);
    Lpt.pString(pStoreCode, 4);
    Lpt.pSpace(15);
    Lpt.pString(pstation, 5);
    Lpt.pSpace(leftMargin + NumMargin - 22);
    Lpt.pString("Pagina : " + pageNum);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod. Tienda:", 13);

    if (this.pStoreName != null) {
      Lpt.pString(pStoreName, 30);
    }
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Nombre: ", 8);
    Lpt.pString(" ", 7);
    Lpt.pDDmmYY(theDate, 12);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("ARTICULO", 13);
    Lpt.pSpace(1);
    Lpt.pString("CANT.", 6);
    Lpt.pSpace(2);
    Lpt.pString("PRECIO", 6);
    Lpt.pSpace(5);
    Lpt.pString("TOTAL", 6);
    Lpt.pCrLf();
    detailCount = 0;
    // Detail and footer rows start at column 0, so the indent of 3 set above applies to the header
    // only. This reset must stay after the header lines.
    leftMargin = 0;
    return true;
  }

  /**
   * Imprime las lineas de detalle del ticket
   * <p>
   * *TODO, falta remover los parametros que ya no se utilizan.
   * </p>
   * @param ArticleID Clave del articulo.
   * @param quantity Cantidad del articulo.
   * @param adjustName Nombre del ajuste que se esta aplicando.
   * @param description Descripcion
   * @param adjustNote Nota
   * @param adjustNumber Numero de ajuste relacionado con tabla de detalles.
   * @param adjustID Clave del ajuste relacionado con tabla de detalles.
   * @param weight Peso
   * @param quantDelta Cantidad de ajuste
   * @param price Precio del articulo
   * @param taxRate Tasa de impuesto
   * @param total Total del articulo
   * @param amount Costo sin impuesto
   * @param currentCode Codigo del articulo que se imprime
   * @param articlePriceID Cesta de detalles, relacionado con preciosarticulos
   * @return Regresa verdadero
   */
  public boolean printDetail(String ArticleID, String quantity, String adjustName,
                             String description, String adjustNote,
                             String adjustNumber, String adjustID,
                             String weight, double quantDelta, double price,
                             double taxRate, double total, double amount,
                             String currentCode, String articlePriceID) {
    leftMargin = 0;

    int q = 0;
    // The check runs before the row prints, so each page holds detailLines (50) items and the 51st
    // item starts page 2.
    if (detailCount >= detailLines) {
      // Twenty line feeds move the current slip on before the port closes. printHeader sets toJump
      // back to 1 for the new page.
      toJump = 20;
      Lpt.pCrLf();
      Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
      for (int j = 0; j < toJump; j++) {
        Lpt.pCrLf();
      }
      Lpt.useReceipt();
      Lpt.closeIt();
      // pageNum is raised before printHeader so the new page shows the next number. printHeader
      // opens a new EpsonLpt after this close.
      pageNum++;
      // Encabezado de la nueva pagina
      printHeader(pcountsID, pcountNum, pstation, pemployee, pstoreID,
                  pStoreLegalName, pStoreName, pStoreCode, pStoreAddress1,
                  pStoreAddress2, pStoreCity, pStoreState, pStorePostCode,
                  pStoreTaxnumber, pStoreOther, pStoreFax,
                  pStorePhone1, pStorePhone2, pStoreEMail);
    }
    // quantity must be a whole number in text form. "2" parses, while "", "1.5" or null throw
    // NumberFormatException before any part of the row prints.
    q = Integer.valueOf(quantity).intValue();

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(currentCode, 13);
    Lpt.pSpace(1);
    Lpt.pString(quantity, 3);
    Lpt.pSpace(1);
    // Price and total arrive without tax, so with taxRate 0.16 a price of 50 prints as 58.00.
    Lpt.pCurrency(price * ( (double) 1 + taxRate), 10);
    Lpt.pSpace(1);
    Lpt.pCurrency(total * ( (double) 1 + taxRate), 10);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(description, 39);
    detailCount++;

    return true;
  }

  /**
   * Imprime el pie de la forma que esta directamente relacionado con
   * los datos del ticket
   * @param totalQty Cantidad total de articulos
   * @param totalCost Costo total del ticket
   * @param jSubTotalTax Subtotal de impuestos
   * @param total Total del ticket
   * @param jStoreLegend1 Primera leyenda del pie
   * @param jStoreLegend2 Segunda leyenda del pie
   * @param sSaleCode Tipo de venta
   * @return Regresa verdadero
   */
  public boolean printFooter(String totalQty, double totalCost,
                             double jSubTotalTax, double total,
                             String jStoreLegend1, String jStoreLegend2,
                             String sSaleCode) {
    subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(totalQty, 4);
    Lpt.pString("Articulos", 9);
    Lpt.pSpace(44);
    Lpt.pString("Total    :", 9);
    Lpt.pCurrency(total, 14);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(jStoreLegend1, 40);
    Lpt.pCrLf();
    Lpt.pCenterString(jStoreLegend2, 40);
    Lpt.pCrLf();
    Lpt.pCenterString(sSaleCode, 40);
    Lpt.pCrLf();
    // Twelve line feeds after the legends advance the form before the receipt is selected and the
    // port is closed.
    for (int j = 0; j < 12; j++) {
      Lpt.pCrLf();
    }
    // Resetting the page, line count and copy flag lets the next adjustment start on page 1. Lpt
    // is set to null below, so printHeader must run before the next printDetail.
    copyFlag = false;
    pageNum = 1;
    detailCount = 0;
    Lpt.pCrLf();
    Lpt.useReceipt();
    Lpt.closeIt();
    Lpt = null;
    return true;
  }

  /**
   * Regresa el numero de lineas de detalle
   * @return Regresa numero total de lineas de detalle de cada pagina
   */
  public int getNumberOfLines() {
    return 24;
  }

  boolean copyFlag = false;
  public void setCopy() {
  }
}
