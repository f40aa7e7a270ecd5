/*
 * Prints either a till receipt (invoiceType 1) or a credit-note slip (invoiceType 5) on an
 * Epson-style printer through EpsonLpt; the type passed to printHeader chooses the layout used by
 * every later call. printHeader opens a new EpsonLpt from the settings stored by setPort and
 * prints the heading. printDetail and printFooter then write to that same connection, so they must
 * come after printHeader. printFooter closes the connection and clears copyFlag. For any other
 * type, printHeader only opens the connection, printDetail prints nothing and printFooter only
 * closes it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.LABundle;

import java.sql.Date;
import java.sql.Time;

public class CopoReturn extends AbstractPrintInvoice
{
  /**
   * These three settings are read only when printHeader builds the EpsonLpt, so a setPort call
   * takes effect at the next printHeader.
   */
  boolean CommFlag = false;
  int     portNum = 1;
  int     speed  = 9600;
  /**
   * Printer connection owned by this object: created in printHeader, then closed and set to null
   * in printFooter.
   */
  EpsonLpt Lpt;

  /**
   * portOrPath is accepted but not stored; only the serial flag, port number and speed are kept.
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String portOrPath)
  {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  int      leftMargin   = 0;
  /**
   * Extra indent for the store, ticket and date lines of a receipt, added to leftMargin.
   */
  int      NumMargin    = 15;
  /**
   * Kept from printHeader so the credit-note footer can print it after the reference label.
   */
  String   invoicesID;
  int      invoiceType  = 0;
  /**
   * Number of detail rows a credit note fills before its totals; printFooter pads blank lines
   * until detailCount reaches it, so the totals start at the same place on every slip.
   */
  int      detailLines  = 24;
  int      detailCount  = 0;
  /**
   * Indent of the totals column, set by printFooter for each type: 15 for receipts, 61 for credit
   * notes.
   */
  int      subsMargin   = 15;
  double   extPriceNum;

  public boolean printHeader(
    String line1         , String line2         , String line2label , String line3         ,
    String line4         , String line5label    , String line5      , String line6         ,
    String line7         , int    invoiceType   , Date    invoiceData, String invoiceNumber ,
    String invoicesID    , String registerNumber, String store      , String customerID    ,
    String isTaxed       , String typeOfSale    , String clasteName , Time    transTime    ,
    String customerName  , String customerNIT   , String invoiceDate, String creditNo      ,
    String invoiceAmt    , String cashierName   , String salesPerson, String fidelityNumber,
    String taxID1        , String taxID2        , String transReg   , String transStore    ,
    String transPerson   , String printCopy     , String title3     , String barcode       ,
    String foreignLang   , String transTotal    , String dollarTotal, String transactNumber,
    String blankLine     , String line1a        , String line8label , double subtotalAmt   ,
    double taxAmt        , double discountAmt   , double totalAmt   , Date    transData    ,
    String notes1        , String notes2        , String notes3     , String notes4        ,
    String notes5
  )
  {

    // The stored type picks the branch in printDetail and printFooter too, so all three calls must
    // use the same header.
    this.invoicesID  = invoicesID;
    this.invoiceType = invoiceType;

	  // A connection left open by a header with no footer is closed before a new one is opened.
	  if (Lpt != null) Lpt.closeIt();
	  Lpt = new EpsonLpt(CommFlag, portNum, speed);

    if( this.invoiceType == 1)  // receipt
    {
      leftMargin = 0;
      Lpt.pCrLf();
	  Lpt.useReceipt();
	  Lpt.pCrLf();  //take two lines to make sure its off the perferation
      Lpt.use99Char();
	  NumMargin = 15;
	  Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Almacenes Modelo, S.A. de C.V.", 30);
      Lpt.use79Char();
	  Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("IVA DL 000   Reg. 00000-0", 40);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("NIT 0000-000000-0000", 40);
      Lpt.pCrLf();
      Lpt.pCrLf();

	  // Store and register go to the receipt station only, before the switch to journal mode
	  // below.
	  Lpt.pSpace(leftMargin+NumMargin);
	  Lpt.pString("Tienda: "+store+"      Caja: "+registerNumber,24);
      Lpt.pCrLf();

	  Lpt.useJournalReceipt(); // puts it into journal mode
	  Lpt.pSpace(leftMargin+NumMargin);
      Lpt.pString("Ticket: "+invoiceNumber,24);
      Lpt.pCrLf();
	  Lpt.pSpace(leftMargin+NumMargin);
      Lpt.pDate(invoiceData,24);
	  Lpt.pCrLf();
	  Lpt.useReceipt(); // back to receipt only

	  // Each optional line prints only when its text is longer than one character, so a single
	  // character is skipped like an empty string. Null strings are not accepted here.
	  if( line1.length() > 1 )
	  {
		Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
		Lpt.pString(line1,40);
	  }
	// The check is on line2, but its label is printed with it: 15 columns of label and 25 of
	// value, 40 in all.
	if( line2.length() > 1 )
	  {
		Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
			Lpt.pString(line2label,15);
			Lpt.pString(line2, 25);
	  }
	 if( line3.length() > 1 )
	  {
		Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(line3, 40);
      }
	 if( line4.length() > 1 )
	  {
		Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
		Lpt.pString(line4,40);
      }
	  // Unlike the lines above, this line depends on the label, not on line5.
	  if( line5label.length() > 1 )
	  {
		Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
		Lpt.pString(line5label,15);
		Lpt.pString(line5, 25);
      }
      Lpt.pCrLf();

    } else
    if( this.invoiceType == 5) // credit note
    {
      leftMargin = 0;
	  // The credit note goes to the slip station, after two blank lines at the top.
	  int topMargin = 2;
	  Lpt.useSlip();
	  for( int topLines = 0; topLines < topMargin; topLines ++)
		Lpt.pCrLf();

      Lpt.use79Char();
	  // Column where the title starts; the invoice number below starts 8 columns further, at 67.
	  int lineLength = 59;
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+lineLength);
      Lpt.pString("NOTA DE CREDITO",27 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+lineLength+8);
      Lpt.pString(invoiceNumber,24 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+10);
      Lpt.pString("Tienda  ",13);
      Lpt.pString(store+"      Caja: "+registerNumber,24);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Fecha      :",13);
      Lpt.pDate(invoiceData,40);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Cliente    :",13);
      Lpt.pString(line1,70 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Registro   :",13);
      Lpt.pString(line6,60 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Nombre     :",13);
      Lpt.pString(line2label,25 );
      Lpt.pString(line2,45 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Direccion  :",13);
      Lpt.pString(line3,70 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("           :",13);
      Lpt.pString(line4,70 );
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Ciudad     :",13);
      Lpt.pString(line5label,35);
      Lpt.pString(line5,35);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Giro       :",13);
      Lpt.pString(line7,70 );
      Lpt.pCrLf();
      Lpt.pCrLf();
        Lpt.pCrLf();

      // Each credit note starts with an empty detail area of 24 rows.
      detailLines = 24;
      detailCount = 0;
    }
    // Reset for every type, so the count never carries over from an earlier document.
    detailCount = 0;  // reset detail count

    return true;
  }

  public boolean printDetail(
    String itemCode, String toilet_paper, String invNo     , String desc1    ,
    String altDesc , String desc2       , String barcode   , String priceType,
    double extPrice, double regPrice    , double taxRate   , double extTotal ,
    String uom     , String lineNo      , String department, String category ,
    String vendor  , String serialNo    , double costPrice , String promoCode,
    String taxCode , String notes
  )
  {
	  double creditPrice  = 0;
    double taxPct = 0;

    double reg = regPrice;
    double ext = extPrice;

	// Receipt detail: 3 columns of code and 26 of description, then each non-empty extra line
	// indented by 3.
	if( this.invoiceType == 1)  // Basic receipt
    {
      Lpt.pCrLf();
	  Lpt.useJournalReceipt();
      Lpt.pSpace(leftMargin);
      Lpt.pString( itemCode,3 );
      Lpt.pString( desc1,26 );
	  if( desc2.length() > 0 )
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+3);
        Lpt.pString(desc2,26 );
	  }
	  if( barcode.length() > 0 )
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+3);
        Lpt.pString(barcode,26 );
	  }
	  if( priceType.length() > 0 )
      {
		Lpt.pCrLf();
        Lpt.pSpace(leftMargin+3);
        Lpt.pString(priceType,26 );
	  }

	  Lpt.pCrLf();
      // taxRate is a fraction, e.g. .13 for 13%, and every receipt amount below is multiplied by
      // 1+taxPct.
      taxPct = taxRate; // Tax Percentage

      // This holds only when reg is more than a cent below ext. Example: ext 10, reg 8, taxPct .13
      // prints 11.30, then about -20%, then -2.26.
      if( reg < (ext - .01)) // they discounted the price
	  {
		Lpt.pSpace(leftMargin+1);
		Lpt.pCurrency(ext*(1+taxPct),11); //add in tax
		Lpt.pString(" ",2);
		Lpt.pPercent((ext-reg)/(ext+.001)*-1,4); //find the percent
		Lpt.pString("  ",2);
		Lpt.pCurrency((ext-reg)*(1+taxPct)*-1,9); //add in tax
		Lpt.pCrLf();
	  }
	 // print the unit price and the line total with tax
	  Lpt.pSpace(leftMargin+12);
	  Lpt.pString("@ ",2);
	  Lpt.pCurrency(reg*(1+taxPct),11);

      // Line total with tax, e.g. extTotal 16 and taxPct .13 give 18.08.
      double p = extTotal*(1+taxPct);
	  Lpt.pString("  ",2);
	  Lpt.pCurrency(p,11);
      // A rate below .001 counts as exempt and gets E; any other rate gets G. These match the
      // G=Gravado and E=Exento totals in the footer.
      if( taxRate < .001 )
      {
	      Lpt.pString(" E",2);
	  }
      else
      {
          Lpt.pString(" G",2);
      }

    } else

    if( this.invoiceType == 5) // credit note
    {

	  // Credit-note lines print regPrice and extTotal as given, with no tax added.
	  taxPct = 0;// Tax Percentage

	  Lpt.pSpace(leftMargin);
      Lpt.pString( itemCode,4 );
      Lpt.pString( toilet_paper,7 );
      Lpt.pString( desc1,29);
      Lpt.pString( desc2, 24 );
      Lpt.pCurrency(regPrice,11 );
      Lpt.pCurrency(extTotal,11 );
      if( taxRate < .001 )
      {
	      Lpt.pString(" E",2);
	  }
      else
      {
          Lpt.pString(" G",2);
      }
      Lpt.pCrLf();
      // Each credit-note item takes two printed rows, and the count goes up once per row so the
      // footer pads correctly.
      detailCount++;

      Lpt.pSpace(leftMargin+11);
      Lpt.pString(barcode, 35 );
      Lpt.pString(priceType, 35 );

      Lpt.pCrLf();
      detailCount++;

    }

    return true;
  }

  public boolean printPayDetail(
    double    totalsMTD,
    double    totalsYTD,
    int       numTrans,
    String    transactNumber,
    int       numCost,
    int       numItems,
    String    relocate,
    String    m_userMessage,
    String    bundleDiscount
  )
  {
    // Prints nothing and always reports success.
    return true;
  }

  public boolean printFooter(
    double voucherAmt,
    double invoicesAmt,
    String tax1Name,
    double tax1Amt,
    double taxTotal,
    double totalAmt,
    double changeAmt,
    int    lstNumber,
    double invDueAmt,
    double invCreditAmt,
    String printCopy,
    String modifyType,
    String creditInvoice,
    double invoiceTotal,
    String thirdLine,
    double overUnder )
  {
    if( this.invoiceType == 1)  // receipt
    {
      // Receipt totals are indented by 15.
      subsMargin = 15;
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.useJournalReceipt();
      Lpt.pSpace(leftMargin);
      Lpt.pString( tax1Name,4 );

      Lpt.pString("Articulos",21 );

      Lpt.pCrLf();

      Lpt.pSpace(subsMargin);
      Lpt.pString("G=Gravado:",11);
      // The labels do not follow the parameter names: Gravado shows totalAmt+invoicesAmt, Exento
      // shows voucherAmt and Total shows taxTotal.
      Lpt.pCurrency(totalAmt+invoicesAmt,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
      Lpt.pString("E=Exento :",11);
      Lpt.pCurrency(voucherAmt,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
      Lpt.pString("Total    :",11);
      Lpt.pCurrency(taxTotal,14);

      Lpt.pCrLf();
      Lpt.useReceipt();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.use99Char();
      Lpt.pCenterString("GRACIAS POR SU COMPRA", 30);
      Lpt.use79Char();
	  int topMargin2 = 4;
	  for( int topLines = 0; topLines < topMargin2; topLines ++)
		Lpt.pCrLf();

	  // The four blank lines feed the printed text past the cutter before the cut.
	  Lpt.cutPaper();
	  Lpt.pCrLf();

    } else
    if( this.invoiceType == 5) // credit note
    {

      // Pads the detail area with blank rows. Example: 5 items use 10 rows, so 14 blank rows are
      // added; once 24 or more rows are used, none are added.
      while( detailCount < detailLines)
      {
        Lpt.pCrLf();
        detailCount++;
      }

      subsMargin = 61;

      Lpt.pSpace(leftMargin);
      Lpt.pString( tax1Name,4 );
      Lpt.pString(" :Cantidad Articulos",21 );
      // 4+21 columns are already used, and 25+36 puts the Gravado label at column 61, in line with
      // the labels below.
      Lpt.pSpace(subsMargin-25);
      Lpt.pString("G=Gravado:",11);
      Lpt.pCurrency(invoicesAmt,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
      Lpt.pString("IVA      :",11);
      // IVA shows totalAmt, and SubTotal adds invoicesAmt to it.
      double tax_amt = totalAmt;
      Lpt.pCurrency(tax_amt,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
      Lpt.pString("SubTotal :",11);
      Lpt.pCurrency(tax_amt+invoicesAmt,14);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
      Lpt.pString("E=Exento :",11);
      Lpt.pCurrency(voucherAmt,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
      Lpt.pString("Total    :",11);
      Lpt.pCurrency(taxTotal,14);
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      // The label text comes from LABundle and is cut to 26 columns, then followed by 6 columns of
      // invoicesID.
      Lpt.pString(LABundle.getLAString("Son:       Referencia #: ",98),26);
      Lpt.pString(invoicesID,6);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // Just over half a cent is added before the total is written in words, e.g. 25.00 becomes
      // 25.0051.
      Lpt.pMoneyString( taxTotal+.0051, " COLONES",80);
      Lpt.pCrLf();

      // Feeds 21 lines in all to move the slip out, then returns to the receipt station before
      // closing.
      int topMargin1 = 20;
	  for( int topLines = 0; topLines < topMargin1; topLines ++)
		Lpt.pCrLf();
      Lpt.pCrLf();

      Lpt.useReceipt();

    }
    // Every type closes here, also the ones that only opened the connection. Lpt is cleared so a
    // stale connection is never reused.
    if( Lpt != null )
    {
      Lpt.closeIt();
      Lpt = null;
    }

    // The flag set by setCopy lasts only until the end of one document.
    copyFlag = false;
    return true;
  }

  /**
   * Does nothing; the connection is closed in printFooter.
   */
  public void endPrint() {

  }

  public int getNumberOfLines(){

      // Always 20, a separate value from detailLines, which is 24.
      return 20;

  }

  boolean copyFlag = false;

  /**
   * Sets copyFlag, which printFooter clears again.
   */
  public void setCopy(){
    copyFlag = true;
  }

}
