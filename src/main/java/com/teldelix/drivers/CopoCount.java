/*
 * Prints a multi-page count sheet on an Epson slip printer through EpsonLpt. printHeader takes the
 * sheet date and the store and count values, keeps them in fields, opens the printer and prints
 * the caption and headings. printDetail prints two lines per item; when the line count reaches
 * detailLines, it closes the page and calls printHeader again with the stored values, including
 * the date. printFooter prints the item count, total, cashier and customer lines, resets the page
 * number and line count, and closes the printer. printHeader must run first, since it alone
 * creates Lpt, and printFooter nulls Lpt again.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class CopoCount extends AbstractPrintCount {

  public void setPort(boolean CommFlag, int portNum, int speed, String portName)
  {}

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  /**
   * Printer handle. It exists only between printHeader and printFooter, and printDetail and
   * printFooter both dereference it.
   */
  EpsonLpt Lpt;
  int leftMargin = 0;
  int NumMargin = 15;
  int subsMargin = 15;

  int toJump = 0;
  /**
   * Page capacity in printed lines. Two lines are counted per item, so a page holds 25 items.
   */
  int detailLines = 50;
  int detailCount = 0;
  int pageNum = 1;
  /**
   * Sheet date. It is set by printHeader and passed back in when a page break reprints the header.
   */
  java.sql.Date theDate = null;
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
   * printHeader
   *
   * @return boolean
   */
  public boolean printHeader(java.sql.Date theDate,String pcountsID, String pcountNum, String pstation,
                             String pemployee, String pstoreID,
                             String pStoreLegalName, String pStoreName,
                             String pStoreCode, String pStoreAddress1, String pStoreAddress2,
                             String pStoreCity, String pStoreState, String pStorePostCode,
                             String pStoreTaxnumber, String pStoreOther, String pStoreFax,
                             String pStorePhone1, String pStorePhone2, String pStoreEMail)
  {

    this.theDate = theDate;
    this.pcountsID = pcountsID;
    this.pcountNum = pcountNum;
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


    // Closes a printer still open from the previous page before a new one is created.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed );
    int jump;
    // Header rows start at column 0 here. With NumMargin 56, the sheet-number line starts after
    // 0+56-8 = 48 spaces and the page label after 0+56-22 = 34.
    leftMargin = 0;
    toJump = 1;
    NumMargin = 56;

    Lpt.useSlip();

    for (jump=0;jump<toJump;jump++)
	  Lpt.pCrLf();
    Lpt.use79Char();

    /**** Mis Propias rutinas ***/
    // CAPTION ******************
    Lpt.pCrLf();
    Lpt.pCenterString("HOJA DE CONTEO ",80);
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin+NumMargin-8);
    Lpt.pString("Hoja de Conteo No.: "+pcountNum,30);
    Lpt.pCrLf();

    // Second Line
    Lpt.pSpace(7);
    Lpt.pString(pStoreCode,4);
    Lpt.pSpace(15);
    Lpt.pString(pstation,5);
    Lpt.pSpace(leftMargin+NumMargin-22);
    Lpt.pString("Pagina : "+pageNum,14);
    Lpt.pCrLf();


    // Date
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod. Tienda:",13);
    // The store name is printed only when it is non-null; otherwise the row shows just the label.
    if (pStoreName != null)
	  Lpt.pString(pStoreName,30);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Nombre: ",8);
    Lpt.pString(" ",7);
    Lpt.pDDmmYY(theDate,12);

    Lpt.pCrLf();

    // Headings
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cantidad",11);
    Lpt.pString("Producto",29);
    Lpt.pString("Forma",24);
    Lpt.pString("Precio",11);
    Lpt.pString("Prec.Ext",11);
    Lpt.pCrLf();
    // Both heading rows use the same indent, so the second row's labels sit under the first row's
    // columns.
    Lpt.pSpace(leftMargin);
    Lpt.pString("  #Artic.",11);
    Lpt.pString("Concentracion",29);
    Lpt.pString("Presentacion",24);
    Lpt.pCrLf();

    // A fresh page starts with no detail lines counted; leftMargin 0 carries on into the detail
    // and footer lines.
    detailCount = 0;
    leftMargin = 0;

    return true;

  }

  /**
   * printDetail
   *
   * @return boolean
   */

  public boolean printDetail(String qty, String desc, String productId, String num,
                             String description, String uom,
                             String sku, String quantityDesc,
                             double quantity, double price, double tax,
                             double extendedPrice, double discount,
                             String daName, String promoString)
  {
    double total = 0;
    double unitPrice = price;
    double taxRate = tax;
    double extPrice = extendedPrice;

    leftMargin = 0;


    // For example, after 25 items detailCount is 50, so the 26th call prints the continuation
    // notice, feeds 20 lines and closes the printer. It then bumps pageNum and reprints the
    // header, which reopens Lpt and zeroes detailCount.
    if (detailCount >= detailLines) {
      toJump = 20;
      Lpt.pCrLf();
      Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
      for (int jump=0;jump<toJump;jump++)
	  Lpt.pCrLf();
      Lpt.useReceipt();
      Lpt.closeIt();
      pageNum++;
      printHeader(this.theDate,pcountsID,pcountNum,pstation,pemployee,pstoreID,
        pStoreLegalName,pStoreName,pStoreCode,pStoreAddress1,
        pStoreAddress2,pStoreCity,pStoreState,pStorePostCode,
        pStoreTaxnumber,pStoreOther,pStoreFax,pStorePhone1,
        pStorePhone2,pStoreEMail);
    }

    Lpt.pSpace(leftMargin);
    // The 4-column quantity and 7-column desc together match the 11-column "Cantidad" heading,
    // putting num under "Producto".
    Lpt.pString(qty,4);
    Lpt.pString(desc,7);
    Lpt.pString(num,29);
    Lpt.pString(uom,24);
    // Prices are shown tax-inclusive, with tax as a fraction: a price of 8.00 with tax 0.25 prints
    // 10.00, and the extended price is scaled alike.
    Lpt.pCurrency((unitPrice * (1+taxRate)),10);
    Lpt.pString(" ",1);
    Lpt.pCurrency(extPrice * (1+taxRate),11);
    Lpt.pCrLf();
    detailCount++;

    // Second Line
    Lpt.pSpace(leftMargin + 11);
    Lpt.pString(sku,35);
    Lpt.pString(quantityDesc,35);
    Lpt.pCrLf();
    detailCount++;

    return true;
  }


  /**
   * printFooter
   *
   * @return boolean
   */

  public boolean printFooter(
	  String itemCount,double subTotal,
	  double tax, double total,String cashier, String customer,
	  String memo )
  {
    subsMargin = 15;

    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pString(itemCount,4);
    Lpt.pString("Articulos",9);
    // The 4-wide count, the 9-wide label and 44 spaces place "Total" at column 57, followed by a
    // 14-wide amount.
    Lpt.pSpace(44);
    Lpt.pString("Total    :",9);
    Lpt.pCurrency(total,14);
    Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(cashier,40);
    Lpt.pCrLf();
    Lpt.pCenterString(customer,40);
    Lpt.pCrLf();
    int jump;
    int lines = 12;
    // Twelve blank lines, plus one more below, are fed before the printer is switched back and
    // closed.
    for (jump=0;jump<lines;jump++)
	  Lpt.pCrLf();
    copyFlag = false;
    // Page number and line count are reset so the next sheet starts at page 1.
    pageNum = 1;
    detailCount = 0;
    Lpt.pCrLf();
    /**************************** Fin de Rutinas Propias **************/
    Lpt.useReceipt(); // devolver las 80 columnas posibles
    Lpt.closeIt(); // Cerrar el spooler de Lineas
    // Clearing the handle means any later output needs a new printHeader call.
    Lpt = null;
    return true;
  }

  public int getNumberOfLines()
  {
    // Constant value, unrelated to detailLines, which alone triggers page breaks here.
    return 20;
  }

  boolean copyFlag = false;
  public void setCopy()
  {}

}
