/*
 * Prints a count sheet on an EpsonLpt printer as a header, one two-line entry per item and a
 * footer. printHeader keeps the count and store fields, opens a new printer connection and prints
 * the title, page number, store name, date, an optional copy banner and column headings.
 * printDetail prints each item with no pause and no page break. printFooter prints the total, the
 * notes in centered 39-character lines and the footer text, then resets the counters and closes
 * the printer. Calls must go header, details, footer, because the footer leaves Lpt null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/*
 * Clase para impresion de Hojas de Conteo.
 */
public class EstandarUPCCount extends AbstractPrintCount {

  /**
   * Returns without storing its arguments, so printHeader opens the printer with whatever
   * CommFlag, portNum and speed hold, initially false, 1 and 9600.
   */
  public void setPort (boolean CommFlag, int portNum, int speed, String Encoding) {
    return;
  }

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
   * Raised for each item and reset by printHeader and printFooter; this class never compares it
   * with detailLines, so it makes no page break.
   */
  int			detailCount				= 0;

  int			pageNum					= 1;
  boolean printFlag = true;

  /**
   * Set by printHeader and printed as day, month and year on the name line.
   */
  Date			theDate					= null;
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


  public boolean printHeader (Date theDate, String pcountsID, String pcountNum, String pstation,
                              String pemployee, String pstoreID, String pStoreLegalName,
                               String pStoreName, String pStoreCode, String pStoreAddress1,
                              String pStoreAddress2, String pStoreCity, String pStoreState,
                              String pStorePostCode, String pStoreTaxnumber, String pStoreOther,
                              String pStoreFax, String pStorePhone1, String pStorePhone2,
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

	// A connection left open by an earlier header is closed before a new one is made.
	if (Lpt != null)
	  Lpt.closeIt();
	Lpt							= new EpsonLpt(CommFlag, portNum, speed);
	leftMargin					= 0;
    toJump						= 1;
    NumMargin					= 56;

	for (int cX=0; cX < toJump; cX++)
	  Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("Hoja Conteo ",39);
	Lpt.pCrLf();
	// With leftMargin 0 and NumMargin 56, the sheet number starts at column 48, and the page label
	// follows a 34-space gap after the station.
	Lpt.pSpace(leftMargin+NumMargin-8);
	Lpt.pString("Hoja Conteo: " + pcountNum, 30);
	Lpt.pCrLf();
	Lpt.pSpace(7);
	Lpt.pString(pStoreCode, 4);
	Lpt.pSpace(15);
	Lpt.pString(pstation, 5);
	Lpt.pSpace(leftMargin+NumMargin-22);
	Lpt.pString("Pagina : " + pageNum);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Clave Tienda:", 13);
    if (pStoreName != null) {
      Lpt.pString(pStoreName, 30);
    }
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Nombre: ", 8);
	Lpt.pString(" ", 7);
	Lpt.pDDmmYY(theDate , 12);
	// When copyFlag is true, a centered copy banner goes on its own line under the date;
	// printFooter clears the flag after each sheet.
	if (copyFlag) {
      Lpt.pCrLf();
	  Lpt.pCenterString("**** -> C O P I A <- ****",39);
    }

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
    detailCount = 0;
	leftMargin					= 0;

	return true;
  }

  /**
   * Takes count before sku, the reverse of the parameter order used by the adjustment sheet's
   * printDetail.
   */
  public boolean printDetail(String count, String sku,
							 String unit, String description,
							 String permit, String line,
							 String itemCode, String extra1,
							 double extra2, double price,
							 double tax, double amount,
							 double extra3,
							 String article, String pcat) {
    double subtotal	= 0;
    double cost		= price;
    double unitCost	= tax;
    double unitAmount = amount;

	leftMargin							= 0;

    // The parsed value is discarded; a count that is not a decimal integer throws
    // NumberFormatException before anything is printed for the item.
    new Integer(count).intValue();
    double preAmount   = tax;
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(article,13);
    Lpt.pSpace(1);
    Lpt.pString(count, 3);
    Lpt.pSpace(1);
    // Tax is applied as a fraction to both price and amount: a price of 25.00 with tax 0.10 prints
    // as 27.50.
    Lpt.pCurrency((price * (1 + preAmount)),10);
    Lpt.pSpace(1);
    Lpt.pCurrency((amount * (1 + preAmount)), 10);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(description,39);

    detailCount++;

    return true;
  }

  public boolean printFooter(String storeCode, double tax, double tot1,
                             double tot2, String footerLine1,
                             String footerLine2, String notes)
  {
    subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(storeCode,4);
    Lpt.pString("Articulos", 9);
    Lpt.pSpace(44);
    Lpt.pString("Total    :",9);
    Lpt.pCurrency(tot2,14);
    Lpt.pCrLf();
    // Notes of zero or one character are skipped; longer notes are split into 39-character pieces,
    // each centered on its own line, so 90 characters print as lines of 39, 39 and 12.
    if ((notes != null) && (notes.length() > 1)) {
      int  chunkSize = 39;
      String myName = notes;
      int lengthAll = myName.length();
      int loc = 0;
      int nextLoc = 0;

      for (loc = 0; loc < lengthAll; loc = nextLoc) {
        Lpt.pCrLf();
        nextLoc = loc + chunkSize;
        if (nextLoc < lengthAll) {
          Lpt.pCenterString(myName.substring(loc, nextLoc),
                                        chunkSize);
        } else {
          Lpt.pCenterString(myName.substring(loc, lengthAll),
                                        chunkSize);
          // The last piece ends the loop by moving nextLoc to the end of the text.
          nextLoc = lengthAll;
        }
      }
    }
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(footerLine1,40);
	Lpt.pCrLf();
	Lpt.pCenterString(footerLine2,40);
	Lpt.pCrLf();

	int numJumps = 12;

	for (int cX=0; cX < numJumps; cX++)
	  Lpt.pCrLf();

	// Resets the per-sheet state, so the next printHeader starts at page 1 with no copy banner.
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
     * Returns a fixed 20, whatever detailLines holds.
     */
    public int getNumberOfLines() {
    return 20;
  }

    boolean copyFlag = false;


  public void setCopy() {
  }
}
