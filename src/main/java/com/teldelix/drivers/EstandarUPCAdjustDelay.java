/*
 * Prints an adjustment sheet on an EpsonLpt printer as a header, one two-line entry per item and a
 * footer, pausing between writes. printHeader keeps the count and store fields, opens a fresh
 * printer connection in slip mode and prints the title, page number and column headings.
 * printDetail prints each item; once detailLines items are on the page, it closes the page and
 * calls printHeader again with the kept fields. printFooter prints the total and footer text,
 * resets the page and item counters and closes the printer. Calls must go header, details, footer,
 * because the footer leaves Lpt null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/*
 * Clase para impresion de Hojas de Ajuste.
 */
public class EstandarUPCAdjustDelay extends AbstractPrintAdjust {

  /**
   * Returns at once without storing its arguments, so the connection opened by printHeader uses
   * whatever CommFlag, portNum and speed hold, initially false, 1 and 9600.
   */
  public void setPort (boolean CommFlag, int portNum, int speed,  String comport) {
    return;
  }

  /**
   * Pause in milliseconds after each item and twice in the footer; at 500, fifty items take at
   * least 25 seconds.
   */
  int		millisecondsDelay		= 500;

  boolean	CommFlag				= false;
  int			portNum					= 1;
  int			speed						= 9600;
  EpsonLpt		Lpt;

  int			leftMargin				= 0;
  int			NumMargin				= 15;
  int			subsMargin				= 15;

  /* lineas en blanco a avanzar */
  int			toJump					= 0;

  /* control de numero de articulos por pagina */
  int			detailLines				= 50; //determinar el numero de lineas por pagina
  /**
   * Items printed on the current page; printDetail compares it with detailLines, and printHeader
   * and printFooter reset it to zero.
   */
  int			detailCount				= 0;

  /**
   * Page number shown in the header; raised on each page break and reset to 1 by printFooter.
   */
  int			pageNum					= 1;

  /**
   * Header values kept from the last printHeader call so that a page break can reprint the same
   * header.
   */
  String		pcountsID				= null;
  String		pcountNum				= null;
  String		pstation				= null;
  String		pemployee				= null;
  String		pstoreID				= null;
  String		pStoreLegalName			= null;
  String		pStoreName				= null;
  String		pStoreCode				= null;
  String		pStoreAddress1			= null;
  String		pStoreAddress2			= null;
  String		pStoreCity				= null;
  String		pStoreState				= null;
  String		pStorePostCode			= null;
  String		pStoreTaxnumber			= null;
  String		pStoreOther				= null;
  String		pStoreFax				= null;
  String		pStorePhone1			= null;
  String		pStorePhone2			= null;
  String		pStoreEMail				= null;

  public boolean printHeader (String pcountsID,
							  String pcountNum,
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
							  String pStoreEMail)
  {
	this.theDate				= theDate;
    this.pcountsID				= pcountsID;
    this.pcountNum				= pcountNum;
    this.pstation				= pstation;
    this.pemployee				= pemployee;
    this.pstoreID				= pstoreID;
    this.pStoreLegalName		= pStoreLegalName;
    this.pStoreName				= pStoreName;
    this.pStoreCode				= pStoreCode;
    this.pStoreAddress1			= pStoreAddress1;
    this.pStoreAddress2			= pStoreAddress2;
    this.pStoreCity				= pStoreCity;
    this.pStoreState			= pStoreState;
    this.pStorePostCode			= pStorePostCode;
    this.pStoreTaxnumber		= pStoreTaxnumber;
    this.pStoreOther			= pStoreOther;
    this.pStoreFax				= pStoreFax;
    this.pStorePhone1			= pStorePhone1;
    this.pStorePhone2			= pStorePhone2;
    this.pStoreEMail			= pStoreEMail;

	// A connection that is still open is closed before a new one is made, which also happens when
	// a page break calls this method again.
	if (Lpt != null) Lpt.closeIt();
	Lpt							= new EpsonLpt(CommFlag, portNum, speed);
	// With these margins the sheet-number line starts at column 3+56-8 = 51, and the page label
	// follows a gap of 3+56-22 = 37 spaces; leftMargin drops back to 0 at the end, so item lines
	// start at column 0.
	leftMargin					= 3;
    toJump						= 1;
    NumMargin					= 56;

	Lpt.useSlip();
	for (int cX=0; cX < toJump; cX++)
	  Lpt.pCrLf();
	Lpt.use79Char();
	Lpt.pCrLf();
	Lpt.pCenterString("HOJA DE AJUSTE ",80);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+NumMargin-8);
	Lpt.pString("Hoja de Ajuste No.: " + this.pcountNum, 30);
	Lpt.pCrLf();
	Lpt.pSpace(7);
	Lpt.pString(pStoreCode, 4);
	Lpt.pSpace(15);
	Lpt.pString(pstation, 5);
	Lpt.pSpace(leftMargin+NumMargin-22);
	Lpt.pString("Pagina : " + pageNum);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Cod. Tienda:", 13);
    if (pStoreName != null) {
      Lpt.pString(pStoreName, 30);
    }
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Nombre: ", 8);
	Lpt.pString(" ", 7);
	Lpt.pDDmmYY(theDate , 12);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("ARTICULO"   ,13);
	Lpt.pSpace(1);
	Lpt.pString("CANT.", 6);
    Lpt.pSpace(2);
    Lpt.pString("PRECIO",6);
	Lpt.pSpace(5);
    Lpt.pString("TOTAL",6);
    Lpt.pCrLf();
    // Starts the page's item count at zero, which the page-break check in printDetail relies on
    // after it reprints the header.
    detailCount = 0;
	leftMargin					= 0;

	return true;
  }

  public boolean printDetail(String sku, String count,
							 String unit, String description,
							 String permit, String line,
							 String itemCode, String extra1,
							 double extra2, double price,
							 double tax, double amount,
							 double extraAmount,
							 String article, String pcat) {
    double subtotal	= 0;
    double cost		= price;
    double unitCost	= tax;
    double unitAmount = amount;

	leftMargin							= 0;

    // With detailLines at 50, the 51st item first prints the continuation notice and 20 blank
    // lines, switches to receipt mode, closes the printer, raises pageNum and reprints the header
    // on a new connection; that resets detailCount, so this item becomes the first of the new
    // page.
    if (detailCount >= detailLines) {
      toJump = 20;
      Lpt.pCrLf();
      Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
      for (int cX=0; cX < toJump; cX++)
        Lpt.pCrLf();
      Lpt.useReceipt();
      Lpt.closeIt();

      pageNum++;
      printHeader(pcountsID, pcountNum, pstation, pemployee, pstoreID, pStoreLegalName, pStoreName, pStoreCode,
						pStoreAddress1, pStoreAddress2, pStoreCity, pStoreState, pStorePostCode, pStoreTaxnumber,
                        pStoreOther, pStoreFax, pStorePhone1, pStorePhone2, pStoreEMail);

    }
    // The parsed value is discarded; a count that is not a decimal integer throws
    // NumberFormatException here, before the item is printed.
    new Integer(count).intValue();
      double preAmount2   = tax;
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(article,13);
      Lpt.pSpace(1);
      Lpt.pString(count, 3);
      Lpt.pSpace(1);
      // Price and amount are printed with tax applied as a fraction: a price of 10.00 with tax
      // 0.16 prints as 11.60.
      Lpt.pCurrency((price * (1+ preAmount2)),10);
      Lpt.pSpace(1);
      Lpt.pCurrency((amount * (1+ preAmount2)), 10);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // The description goes on a second line in 39 columns, so each item uses two printed lines.
      Lpt.pString(description,39);

    detailCount++;


    try
   {
      // If the sleep is interrupted, the exception is printed to standard output and the item is
      // still counted.
      Thread.sleep(millisecondsDelay);
   }
   catch(Exception x)
   {
      System.out.println("2 Exception x = " + x);
   }

    return true;
  }

    public boolean printFooter(String storeCode, double tax, double tot1,
                             double tot2, String footerLine1,
                             String footerLine2, String notes)
  {
    subsMargin = 15;
    Lpt.pCrLf();
    try
   {
      Thread.sleep(millisecondsDelay);
   }
   catch(Exception x)
   {
      System.out.println("2 Exception x = " + x);
   }
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(storeCode,4);
    Lpt.pString("Articulos", 9);
    Lpt.pSpace(44);
    Lpt.pString("Total    :",9);
    // The amount printed after the Total label is tot2, in 14 columns.
    Lpt.pCurrency(tot2,14);
    Lpt.pCrLf();
	Lpt.pCrLf();
    try
   {
      Thread.sleep(millisecondsDelay);
   }
   catch(Exception x)
   {
      System.out.println("2 Exception x = " + x);
   }

	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(footerLine1,40);
	Lpt.pCrLf();
	Lpt.pCenterString(footerLine2,40);
	Lpt.pCrLf();
	Lpt.pCenterString(notes,40);
	Lpt.pCrLf();

	int numJumps = 12;

	for (int cX=0; cX < numJumps; cX++)
	  Lpt.pCrLf();

	// Resets the per-document state, so the next printHeader starts again at page 1.
	copyFlag = false;
    pageNum = 1;
	detailCount = 0;
	Lpt.pCrLf();

    // Closes and drops the connection; calling printDetail or printFooter before the next
    // printHeader would dereference a null Lpt.
    Lpt.closeIt();
    Lpt = null;

	return true;
  }

    /**
     * Returns a fixed 24, whatever detailLines holds or how many items were printed.
     */
    public int getNumberOfLines() {
    return 24;
  }

    boolean copyFlag = false;




  public void setCopy() {
  }
}
