package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.GregorianDateMethods;

import java.sql.Date;

/**********************************************************************
* This class prints ZOuts on an Epson printer                         *
**********************************************************************/
public class CariciaGuateZOut extends AbstractZOut
{
  /**
   * Defaults used when setPort is not called: network port, number 1, 9600 baud.
   */
  double ColonRate   = 8.75;
  boolean CommFlag   = false;
  int portNum        = 1;
  int speed          = 9600;
  public CariciaGuateZOut() 
  {
    super();
  }

  /****************************************************************************
  * This method sets the port parameters to use in the comunication            *
  ****************************************************************************/
  public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pPortName)
  {
    // These values are read only when a begin method builds the EpsonLpt, so they must be set
    // before the begin call. The port name argument is not stored.
    CommFlag = pCommFlag;         // Is it a comm port or a network port
    portNum  = pPortNum;          // Port Number
    speed    = pSpeed;            // Baud Rate
  }

  /**
   * Created by each begin method and set to null by each end method. The line methods use it
   * between those calls and fail with NullPointerException outside them.
   */
  EpsonLpt Lpt;                 //Printer Object
  int leftMargin       = 0;    // all lines start at this x position
  int NumMargin        = 15;    // all numbers line up at this x position
  int subsMargin       = 5;     // indent of rows under a heading
  int toJump           = 0;
  /**
   * Set by printDailyZLine and read by printDailyZOutEnd for the last-used and next-to-use
   * numbers.
   */
  String globalLastTicket;
  boolean monthlyZOut  = false;
  String lstoreLegalName;
  String lstoreCode;
  String lstation;
  String lstoreName;
  /**
   * These copies let printDailyZOutEnd repeat the store heading on the journal after the begin
   * call's parameters are gone.
   */
  Date   lZoutDate;

  /****************************************************************************
  * This method starts a new Daily ZOut                                        *
  ****************************************************************************/
  public boolean printDailyZOutBegin(Date       pZoutDate,      String pstation, 
                                     String     pstoreID,       String pstoreLegalName, 
                                     String     pstoreName,     String pstoreCode, 
                                     String     pstoreTaxNum,   String pstoreAdd1, 
                                     String     pstoreAdd2,     String pstoreCity, 
                                     String     pstoreState,    String pstorePostCode, 
                                     String     pstoreOther,    String pZOutNumber)
  {
    // open printer routine
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    lstoreLegalName = pstoreLegalName;
    lstoreCode = pstoreCode;
    lstation = pstation;
    lstoreName = pstoreName;
    lZoutDate = pZoutDate;
    monthlyZOut = false;

    // Start at top left of page/receipt
    Lpt.pCrLf();

    // Print on journal and receipt, 79 char/lines
    Lpt.useJournalReceipt();
    Lpt.use79Char();

    // Start on a new line
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("ZZZZZZZZZZ  CORTE DIARIO  ZZZZZZZZZZ", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreLegalName, 40);

    // Second line of heading is not second wide
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("EMPRESA EJEMPLO, S.A.", 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreAdd1, 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreAdd2, 40);
    Lpt.pCrLf();

    // string together address line, to allow confirmation of text len.
    String staddr;
    // A null part is appended as "null". For example, city "A", state "B" and code "123" give "A B
    // C.P. 123".
    staddr = (new StringBuffer().append(pstoreCity).append(" ").append(pstoreState).append
            (" C.P. ").append(pstorePostCode).toString());

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(staddr, 39);

    Lpt.pSpace(leftMargin);

    // Store Code
    Lpt.pString("Cod.Tienda: ");
    // A null store code is replaced by 4 spaces so the "Caja:" field still starts at the same
    // column.
    if (pstoreCode != null)
      Lpt.pString(pstoreCode, 4);
    else
      Lpt.pSpace(4);

    // Station
    Lpt.pString((new StringBuffer().append("               Caja: ").append(pstation).
            toString()), 24);

    // Start on a new line
    Lpt.pCrLf();

    // Store Name
    Lpt.pSpace(leftMargin);
    // A null store name prints nothing, but the line break below still follows.
    if (pstoreName != null)
      Lpt.pString(pstoreName, 40);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + NumMargin);
    // Indented by leftMargin + NumMargin = 15 columns.
    Lpt.pString((new StringBuffer().append("Corte No.: ").append(pZOutNumber).toString()), 24);

    // Start on a new line
    Lpt.pCrLf();

    // Set printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pString("Corte Z Diario:             Z", 30);

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pDate(pZoutDate, 24);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + NumMargin + 10);
    // The time starts at column 0 + 15 + 10 = 25.
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);

    // Start on a new line
    Lpt.pCrLf();
      
    return true;
  }

  /****************************************************************************
  * This method starts a new Monthly ZOut                                      *
  ****************************************************************************/
  public boolean printMonthlyZOutBegin(Date       pZoutDate,    String pstation,
                                       String     pstoreID,     String pstoreLegalName,
                                       String     pstoreName,   String pstoreCode,
                                       String     pstoreTaxNum, String pstoreAdd1,
                                       String     pstoreAdd2,   String pstoreCity,
                                       String     pstoreState,  String pstorePostCode,
                                       String     pstoreOther)
  {
    // Traces the arguments to standard output only. Nothing here reaches the printer.
    System.out.println("");
    System.out.println("printMonthlyZOutBegin");
    System.out.println("ZoutDate = " + pZoutDate);
    System.out.println("pstation = " + pstation);
    System.out.println("pstoreID = " + pstoreID);
    System.out.println("pstoreLegalName = " + pstoreLegalName);
    System.out.println("pstoreName = " + pstoreName);
    System.out.println("pstoreCode = " + pstoreCode);
    System.out.println("pstoreTaxNum = " + pstoreTaxNum);
    System.out.println("pstoreAdd1 = " + pstoreAdd1);
    System.out.println("pstoreAdd2 = " + pstoreAdd2);
    System.out.println("pstoreCity = " + pstoreCity);
    System.out.println("pstoreState = " + pstoreState);
    System.out.println("pstorePostCode = " + pstorePostCode);
    System.out.println("pstoreOther = " + pstoreOther);
    System.out.println("Nueva Version.");

    // open printer routine
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // printDailyZOutBegin sets the flag back to false, so only printDailyZLine calls that follow a
    // monthly begin take the monthly branch.
    monthlyZOut = true;

    // Start at top left of page/receipt
    Lpt.pCrLf();

    // Print on journal and receipt, 79 char/lines
    Lpt.useJournalReceipt();
    Lpt.use79Char();

    // Start on a new line
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreLegalName, 40);

    // Second line of heading is not second wide
    Lpt.use79Char();

    // Company Name
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("EMPRESA EJEMPLO, S.A.", 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Store Code
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod.Tienda: ");
    if (pstoreCode != null)
      Lpt.pString(pstoreCode, 4);
    else
      Lpt.pSpace(4);

    // Station
    Lpt.pString((new StringBuffer().append("               Caja: ").append(pstation).
            toString()), 24);

    // Start on a new line
    Lpt.pCrLf();

    // Store Name
    Lpt.pSpace(leftMargin);
    if (pstoreName != null)
      Lpt.pString(pstoreName, 40);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + NumMargin);
    // Blank line where the daily header prints "Corte No.", because the monthly begin takes no
    // Z-out number.
    Lpt.pCrLf();

    // Set printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pString("Corte Z Mensual:            Z", 30);

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pDate(pZoutDate, 24);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + NumMargin + 10);
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);

    // Start on a new line
    Lpt.pCrLf();

    return true;
  }


  /****************************************************************************
  * This method prints a daily ZOut                                            *
  ****************************************************************************/
  public boolean printDailyZLine(Date                 pZoutDate,      double         pexemptSales,
                                 double               ptaxedSales,
                                 double               ptax,           String         pfirstTicket,
                                 String               plastTicket)
  {
    System.out.println("");
    System.out.println("printDailyZLine");
    System.out.println("ZoutDate = " + pZoutDate);
    System.out.println("exemptSales = " + pexemptSales);
    System.out.println("taxedSales = " + ptaxedSales);
    System.out.println("tax = " + ptax);
    System.out.println("firstTicket = " + pfirstTicket);
    System.out.println("lastTicket = " + plastTicket);

    // Daily layout prints the invoice range and a heading. Monthly layout prints only the day's
    // date, so each call adds one dated block under the monthly header.
    if (!monthlyZOut)
    {
      // Start on a new line
      Lpt.pCrLf();
    
      // Set printer to double wide fixed font to make more visually pleasing
      // with large receipts:
      Lpt.use99Char();

      // Start on a new line
      Lpt.pSpace(leftMargin + 2);
      Lpt.pString("FACTURAS: ");

      // Start on a new line
      Lpt.pCrLf();

      // return printer to 80 chars/lines for easier reading
      Lpt.use79Char();

      // Start on a new line
      Lpt.pSpace(leftMargin + 5);
      // The first and last ticket share width 21 and indent 5, so both numbers line up.
      Lpt.pString((new StringBuffer().append("Del No.: ").append(pfirstTicket).toString()), 21);

      // Start on a new line
      Lpt.pCrLf();

      // Start on a new line
      Lpt.pSpace(leftMargin + 5);
      Lpt.pString((new StringBuffer().append(" Al No.: ").append(plastTicket).toString()), 21);

      // Start on a new line
      Lpt.pCrLf();
      Lpt.pCrLf();

      // Set printer to double wide fixed font to make more visually pleasing
      // with large receipts:
      Lpt.use99Char();

      // Start on a new line
      Lpt.pSpace(leftMargin + 1);
      Lpt.pString("  VENTAS TOTALES:");

    }
    else
    {
      // Start on a new line
      Lpt.pCrLf();

      // return printer to 80 chars/lines for easier reading
      Lpt.use79Char();

      // Start on a new line
      Lpt.pSpace(leftMargin);
      // Each monthly line is labelled by its own date instead of a ticket range.
      Lpt.pDate(pZoutDate, 24);
    }

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString(" G=Ventas Gravadas: ");
    // All amounts use width 14, so the four figures align in one column.
    Lpt.pCurrency(ptaxedSales, 14);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(ptax, 14);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("  E=Ventas Exentas: ");
    Lpt.pCurrency(pexemptSales, 14);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Totales: ");
    // The total is the sum of the three figures, for example 1000.00 taxed + 120.00 IVA + 50.00
    // exempt = 1170.00.
    Lpt.pCurrency((ptaxedSales + ptax + pexemptSales), 14);

    // Store last ticket
    globalLastTicket = plastTicket;   

    return true;
  }

  /****************************************************************************
  * This method prints a monthly ZOut totals                                   *
  ****************************************************************************/
  public boolean printMonthTotal(Date                 pZoutDate,      double         pexemptSales,
                                 double               ptaxedSales,
                                 double               ptax,           String         pfirstTicket,
                                 String               plastTicket)
  {
    System.out.println("");
    System.out.println("printMonthTotal");
    System.out.println("MZoutDate = " + pZoutDate);
    System.out.println("MexemptSales = " + pexemptSales);
    System.out.println("MtaxedSales = " + ptaxedSales);
    System.out.println("Mtax = " + ptax);
    System.out.println("MfirstTicket = " + pfirstTicket);
    System.out.println("MlastTicket = " + plastTicket);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pCrLf();

    // Set printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    // Start on a new line
    Lpt.pSpace(leftMargin + 1);

    Lpt.pString("  VENTAS TOTALES:");

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("   Ventas Gravadas: ");
    Lpt.pCurrency(ptaxedSales, 14);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(ptax, 14);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Exentas: ");
    Lpt.pCurrency(pexemptSales, 14);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Totales: ");
    // Same sum as the daily line: taxed plus tax plus exempt.
    Lpt.pCurrency((ptaxedSales + ptax + pexemptSales), 14);

    return true;
  }
  /**
   * Layaway figures are accepted but nothing is printed for them.
   */
  public boolean printDailyLayAways(Date pZoutDate,double pdepDown, double pbalDue)
  {
      return true;
  }
  public boolean printDailyZOutEnd()
  {
    System.out.println("");
    System.out.println("printDailyZOutEnd");
    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("ZZZZZZZZZZZZZZ ZZZZZZZZZ ZZZZZZZZZZZZZZ", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Set printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("ULTIMO NUMERO UTILIZADO", 30);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to 80 chars/lines
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin + 2);
    // The receipt copy labels the number "Factura". The journal copy below labels it "Ticket".
    Lpt.pString((new StringBuffer().append("Factura No.:     ").append(globalLastTicket).append("      REV.").toString()), 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to normal font for more receipt
    Lpt.useReceipt();

    // feed paper up to cutter blade for receipt
    toJump = 5;
    // Five line feeds move the last printed line past the cutter before the cut.
    for (int i = 0; i < toJump; i++)
      Lpt.pCrLf();
  
    // activate the cutter routine for receipt
    Lpt.cutPaper();

    // add two more lines
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to normal font for journal
    Lpt.useJournal();

    // From here on only the journal is active, so the end-of-day and start-of-day blocks appear on
    // the journal after the receipt was cut.
    Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(lstoreLegalName, 40);

    // Second line of heading is not second wide
    Lpt.use79Char();

    // Company Name
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("EMPRESA EJEMPLO, S.A.", 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Store Code
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod.Tienda: ");
    if (lstoreCode != null)
      Lpt.pString(lstoreCode, 4);
    else
      Lpt.pSpace(4);

    // Station
    Lpt.pString((new StringBuffer().append("               Caja: ").append(lstation).
                     toString()), 24);

    // Start on a new line
    Lpt.pCrLf();

    // Store Name
    Lpt.pSpace(leftMargin);
    if (lstoreName != null)
      Lpt.pString(lstoreName, 40);

    Lpt.pCrLf();

    // return printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    // The end-of-day heading reuses the stored date and the current time, not the time of the
    // begin call.
    Lpt.pString("Fin de Dia:            ", 30);

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pDate(lZoutDate, 24);

    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin + NumMargin + 10);
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Set printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("ULTIMO NUMERO UTILIZADO", 30);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to 80 chars/lines
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin + 2);
    Lpt.pString((new StringBuffer().append("Ticket No.:     ").append(globalLastTicket).append("      REV.").toString()), 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(lstoreLegalName, 40);

    // Second line of heading is not second wide
    Lpt.use79Char();

    // Company Name
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("EMPRESA EJEMPLO, S.A.", 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT: 000000-0", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // Store Code
    Lpt.pSpace(leftMargin);
    Lpt.pString("Cod.Tienda: ");
    if (lstoreCode != null)
      Lpt.pString(lstoreCode, 4);
    else
      Lpt.pSpace(4);

    // Station
    Lpt.pString((new StringBuffer().append("               Caja: ").append(lstation).
                     toString()), 24);

    // Start on a new line
    Lpt.pCrLf();

    // Store Name
    Lpt.pSpace(leftMargin);
    if (lstoreName != null)
      Lpt.pString(lstoreName, 40);

    // Start on a new line
    Lpt.pCrLf();

    // return printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    // The start-of-day block mirrors the end-of-day block but carries the next day's date and
    // first number.
    Lpt.pString("Inicio de Dia:         ", 30);

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin);
    // One calendar day is added, not 24 hours, so the day daylight saving ends still moves on a
    // day.
    // lZoutDate is filled only by printDailyZOutBegin, so this end routine needs that begin method
    // to have run on the same instance.
    Lpt.pDate(GregorianDateMethods.addOneDay(lZoutDate), 24);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to double wide fixed font to make more visually pleasing
    // with large receipts:
    Lpt.use99Char();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("PRIMER NUMERO A UTILIZAR", 30);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();

    // Start on a new line
    Lpt.pSpace(leftMargin + 2);
    // Stays null when no daily line stored a ticket, and StringBuffer then prints the text "null"
    // in the ticket field.
    Long thisTicket = null;
    if (globalLastTicket != null) {
      // first ticket of the next day is one past the last ticket
      long newNumber = new Long(globalLastTicket).longValue() + 1L;
      thisTicket = new Long(newNumber);
    }

    //Place number on receipt
    Lpt.pString((new StringBuffer().append("Ticket No.:     ").append(thisTicket).append                ("      REV.").toString()), 40);

    // Start on a new line
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to 80 chars/lines for easier reading
    Lpt.use79Char();


    // Start on a new line
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // close the printer
    Lpt.closeIt();
    // Clearing the reference makes any later line call without a new begin fail at once instead of
    // writing to a closed printer.
    Lpt = null;

    return true;
  }

  public boolean printMonthlyZOutEnd()
  {
    System.out.println("");
    System.out.println("printMonthlyZOutEnd");
    // Start on a new line
    Lpt.pCrLf();

    // Start on a new line
    Lpt.pCrLf();

    // return printer to 80 chars/lines
    Lpt.use79Char();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

    // return printer to normal font for more receipt
    Lpt.useReceipt();

    // feed paper up to cutter blade for receipt
    toJump = 5;
    // Same five-line feed before the cut as the daily end.
    for (int i = 0; i < toJump; i++)
      Lpt.pCrLf();
  
    // activate the cutter routine for receipt
    Lpt.cutPaper();

    // add one more line
    Lpt.pCrLf();

    // close the printer
    Lpt.closeIt();

    // The monthly end leaves monthlyZOut set; the next daily begin on this instance clears it.
    Lpt = null;

    return true;
  }

}
