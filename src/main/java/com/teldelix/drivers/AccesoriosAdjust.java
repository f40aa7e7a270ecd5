/*
 * Prints a paged adjustment sheet on the slip of an Epson printer through EpsonLpt. printHeader
 * saves every store field, reopens the printer and prints titles, page number and column headings.
 * printDetail prints two lines per item and, once a page is full, ejects it and reprints the
 * header from the saved fields on a new page. printFooter prints the item count and total, ejects,
 * closes the printer and resets paging. printHeader has to come first on every sheet, because
 * printFooter sets Lpt to null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class AccesoriosAdjust extends AbstractPrintAdjust {

  public void setPort (boolean portType, int portNum, int speed, String deviceName) {

  }

  /**
   * Printer settings passed to EpsonLpt each time printHeader opens it.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;
  int leftMargin = 0;
  int NumMargin = 15;
  int subsMargin = 15;
  int toJump = 0;
  /**
   * Page capacity in detail lines; each item uses two, so 25 items fit before the sheet continues.
   */
  int detailLines = 50;
  int detailCount = 0;
  int pageNum = 1;
  /**
   * Saved header arguments, used by printDetail to reprint the header on a continuation page.
   */
  String pcountsID  = null;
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

  public boolean printHeader(String countsID,
                             String countNum,
                             String pstation,
                             String pemployee,
                             String pstoreID,
                             String pStoreLegalName,
                             String pStoreName,
                             String pStoreCode,
                             String pStoreAddress1,
                             String pStoreAddress2,
                             String pStoreCity,
                             String pStoreState,
                             String pStorePostCode,
                             String pStoreTaxnumber,
                             String pStoreOther,
                             String pStoreFax,
                             String pStorePhone1,
                             String pStorePhone2,
                             String pStoreEMail) {
    theDate = theDate;
    pcountsID= countsID;
    pcountNum= countNum;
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
    // Any printer still open is closed before a new EpsonLpt is made for this page.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // With leftMargin 3 and NumMargin 56, the sheet number is preceded by 3 + 56 - 8 = 51 spaces
    // and the page label by 3 + 56 - 22 = 37.
    leftMargin = 3;
    toJump = 1;
    NumMargin = 56;
    Lpt.useSlip();
    for (int i = 0; i < toJump; i++)
      Lpt.pCrLf();
    // Switches to 79-character mode, with the title centered in an 80-column field.
    Lpt.use79Char();
    Lpt.pCrLf();
    Lpt.pCenterString("HOJA DE AJUSTE ", 80);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin + NumMargin - 8);
    Lpt.pString("Hoja de Ajuste No.: " + pcountNum, 30);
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
    if (pStoreName != null)
      Lpt.pString(pStoreName, 30);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Nombre: ", 8);
    Lpt.pString(" ", 7);
    Lpt.pDDmmYY(theDate, 12);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cantidad", 11);
    Lpt.pString("Producto", 29);
    Lpt.pString("Forma", 24);
    Lpt.pString("Precio", 11);
    Lpt.pString("Prec.Ext", 11);
    Lpt.pCrLf();
    Lpt.pString("  #Artic.", 11);
    Lpt.pString("Concentracion", 29);
    Lpt.pString("Presentacion", 24);
    Lpt.pCrLf();
    // Resets the line count and margin so detail rows start at column 0 on a fresh page.
    detailCount = 0;
    leftMargin = 0;
    return true;
  }

  public boolean printDetail(String quantity,
                             String itemCode,
                             String dosage,
                             String product,
                             String unitCode,
                             String form,
                             String line2Left,
                             String line2Right,
                             double unitsCount,
                             double price,
                             double taxRate,
                             double amount,
                             double extra,
                             String note1,
                             String note2) {
    double total = 0.0f;
    double unitPrice = price;
    double taxMultiplier = taxRate;
    double extPrice = amount;

    leftMargin = 0;
    // detailCount rises by two per item from 0, so it hits exactly 50 after the 25th item and the
    // 26th starts a new page.
    if (detailCount >= detailLines) {
      // Twenty line feeds follow the continuation note before the printer switches back to the
      // receipt and closes.
      toJump = 20;
      Lpt.pCrLf();
      Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
      for (int i = 0; i < toJump; i++)
        Lpt.pCrLf();
      Lpt.useReceipt();
      Lpt.closeIt();
      pageNum++;
      // The nested printHeader reopens the printer, prints the incremented page number and resets
      // detailCount to 0.
      printHeader(pcountsID, pcountNum, pstation, pemployee,
                  pstoreID, pStoreLegalName,
                  pStoreName, pStoreCode, pStoreAddress1,
                  pStoreAddress2, pStoreCity, pStoreState,
                  pStorePostCode, pStoreTaxnumber, pStoreOther,
                  pStoreFax, pStorePhone1, pStorePhone2,
                  pStoreEMail);
    }

    Lpt.pSpace(leftMargin);
    Lpt.pString(quantity, 4);
    Lpt.pString(itemCode, 7);
    Lpt.pString(product, 29);
    Lpt.pString(form, 24);
    // Prices print tax-inclusive: a price of 10.00 with taxRate 0.16 prints 10 * 1.16 = 11.60.
    Lpt.pCurrency(unitPrice * (1 + taxMultiplier), 10);
    Lpt.pString(" ", 1);
    Lpt.pCurrency(extPrice * (1 + taxMultiplier), 11);
    Lpt.pCrLf();
    detailCount++;
    // An indent of 11 equals the 4 + 7 width of quantity and item code, so the second line starts
    // under the product column.
    Lpt.pSpace(leftMargin + 11);
    Lpt.pString(line2Left, 35);
    Lpt.pString(line2Right, 35);
    Lpt.pCrLf();
    detailCount++;

    return true;
  }

  public boolean printFooter(String count,
                             double subtotal,
                             double tax,
                             double total,
                             String line1,
                             String line2,
                             String note) {
    subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(count, 4);
    Lpt.pString("Articulos", 9);
    Lpt.pSpace(44);
    Lpt.pString("Total    :", 9);
    Lpt.pCurrency(total, 14);
    Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(line1, 40);
    Lpt.pCrLf();
    Lpt.pCenterString(line2, 40);
    Lpt.pCrLf();
    Lpt.pCenterString(note, 40);
    Lpt.pCrLf();
    // Twelve blank feeds plus one more follow the footer before the printer returns to receipt
    // mode.
    int footerLines = 12;
    for (int i = 0; i < footerLines; i++)
      Lpt.pCrLf();
    copyFlag = false;
    // Resetting pageNum and detailCount lets the next printHeader start a new sheet at page 1.
    pageNum = 1;
    detailCount = 0;
    Lpt.pCrLf();
    Lpt.useReceipt();
    Lpt.closeIt();
    // With Lpt null, calling printDetail or printFooter before the next printHeader would throw
    // NullPointerException.
    Lpt = null;
    return true;
  }

  /**
   * Returns a fixed 24, independent of detailLines.
   */
  public int getNumberOfLines() {
    return 24;
  }
  boolean copyFlag = false;

  public void setCopy () {}
}
