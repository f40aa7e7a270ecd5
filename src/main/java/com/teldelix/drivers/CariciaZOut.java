/*
 * Prints daily and monthly Z-Out reports on an Epson printer through one EpsonLpt handle held in a
 * field. A report follows a fixed call order. A Begin method opens the handle and prints the store
 * header, then printDailyZLine and printMonthTotal print the sales totals. Last, the matching End
 * method cuts the paper, closes the handle and sets it to null. The Begin method chosen sets
 * monthlyZOut, which picks the layout of printDailyZLine. printDailyZOutBegin also saves store
 * details that printDailyZOutEnd reprints along with the last ticket number kept by
 * printDailyZLine.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.GregorianDateMethods;

import java.sql.Date;

/**
 * Z-Out report printing on an Epson journal/receipt printer.
 */
public class CariciaZOut extends AbstractZOut {

  /**
   * Sets the same printer defaults as the field declarations (flag false, port 1, speed 9600),
   * which setPort can later replace.
   */
  public CariciaZOut() {
    super();
    CommFlag = false;
    portNum  = 1;
    speed    = 9600;
  }

  double ColonRate = 8.75;

  boolean CommFlag = false;
  int  portNum  = 1;
  int  speed    = 9600;
  /**
   * Printer handle shared by every print method; it is null before a Begin call and after either
   * End method, so a print call outside a Begin/End pair throws NullPointerException.
   */
  EpsonLpt Lpt;


  /**
   * Define the printing port.
   */
  public void setPort(boolean flag, int port, int speed, String command) {
    // These values are read only when a Begin method opens a new EpsonLpt, so a change here takes
    // effect with the next report, not one already in progress.
    CommFlag = flag;
    this.portNum  = port;
    this.speed    = speed; 
  }

  /**
   * Column offsets counted in spaces before printed items; toJump holds the number of line feeds
   * before a paper cut and is set to 5 in both End methods.
   */
  int leftMargin = 0, NumMargin = 15, subsMargin = 5, toJump = 0;
  /**
   * Ticket from the most recent printDailyZLine call, printed and incremented by
   * printDailyZOutEnd; neither Begin method clears it, so it carries over between reports on the
   * same object.
   */
  String globalLastTicket;
  boolean monthlyZOut = false;

  /**
   * Header values saved by printDailyZOutBegin so that printDailyZOutEnd can reprint the header in
   * its end-of-day and start-of-day blocks.
   */
  String lstoreLegalName, lstoreCode, lstation, lstoreName;
  Date lZoutDate;

  /**
   * Create a handle to the Epson printer and
   * print header info
   */
  public boolean printDailyZOutBegin(Date ZoutDate, String pstation,
		String pstoreID, String pstoreLegalName, String pstoreName,
		String pstoreCode, String pstoreTaxNum, String pstoreAdd1,
		String pstoreAdd2, String pstoreCity, String pstoreState,
		String pstorePostCode, String pstoreOther, String pZoutNum) {

    // Closes a handle left open by an unfinished earlier report before opening a new one with the
    // current port settings.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);

	// Saved for printDailyZOutEnd; monthlyZOut is cleared so printDailyZLine uses the daily layout
	// with the ticket range.
	lstoreLegalName = pstoreLegalName;
	lstoreCode = pstoreCode;
	lstation = pstation;
	lstoreName = pstoreName;
	lZoutDate = ZoutDate;
	monthlyZOut = false;
	
    Lpt.pCrLf();
    Lpt.useJournalReceipt();
    Lpt.use79Char();

    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString ("ZZZZZZZZZZ  CORTE DIARIO  ZZZZZZZZZZ", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreLegalName, 40);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString("IVA DL 296   Reg. 000-0", 40);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT 0000-000000-000-0", 40);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
    Lpt.pCrLf();
	Lpt.pCrLf();

    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreAdd1, 40);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreAdd2, 40);
    Lpt.pCrLf();
    // Joins city, state and postcode on one line, e.g. "A", "B", "1101" gives "A B C.P. 1101"; a
    // null part appears as the text null, as StringBuffer.append does.
    String hh = new String ( new StringBuffer().append
	(pstoreCity).append(" ").append(pstoreState).append(
        " C.P. ").append(pstorePostCode).toString() );
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(hh, 39);
	Lpt.pSpace(leftMargin);
	Lpt.pString("Cod.Tienda: ");
	// With no store code, four spaces take the place of the four-column code so the Caja label
	// keeps its position.
	if(pstoreCode!=null)
	    Lpt.pString(pstoreCode, 4);
	else
	    Lpt.pSpace(4);
	Lpt.pString("               Caja: " + pstation, 24);
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	// A null store name prints nothing, leaving an empty line.
	if(pstoreName!=null)
		Lpt.pString(pstoreName, 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin + NumMargin);
	Lpt.pString("Corte No.: " + pZoutNum, 24);
	Lpt.pCrLf();

	// The report title is printed in the 99 mode, then the mode goes back to 79 for the date and
	// time lines.
	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Corte Z Diario:             Z", 30);
	Lpt.pCrLf();

	Lpt.use79Char();
	Lpt.pSpace(leftMargin);
    Lpt.pDate(ZoutDate, 24);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + NumMargin + 10);
	Lpt.pString("Hora: ");
    // Hora shows the clock time at printing, not a time taken from ZoutDate.
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();

    return true;
  }



  /**
   * Create a handle to the Epson printer and
   * print header info
   */
  public boolean printMonthlyZOutBegin(Date ZoutDate, String pstation,
		String pstoreID, String pstoreLegalName, String pstoreName,
		String pstoreCode, String pstoreTaxNum, String pstoreAdd1,
		String pstoreAdd2, String pstoreCity, String pstoreState,
		String pstorePostCode, String pstoreOther) {

    // Writes every argument to standard output before anything is printed.
    System.out.println( "" );
    System.out.println("printMonthlyZOutBegin");
    System.out.println("ZoutDate = "          + ZoutDate);
    System.out.println("pstation = "          + pstation);   
    System.out.println("pstoreID = "          + pstoreID);   
    System.out.println("pstoreLegalName = "   + pstoreLegalName);   
    System.out.println("pstoreName = "        + pstoreName);   
    System.out.println("pstoreCode = "        + pstoreCode);   
    System.out.println("pstoreTaxNum = "      + pstoreTaxNum);   
    System.out.println("pstoreAdd1 = "        + pstoreAdd1);   
    System.out.println("pstoreAdd2 = "        + pstoreAdd2);   
    System.out.println("pstoreCity = "        + pstoreCity);   
    System.out.println("pstoreState = "       + pstoreState);   
    System.out.println("pstorePostCode = "    + pstorePostCode);   
    System.out.println("pstoreOther = "       + pstoreOther);   
    System.out.println("Nueva Version.");

    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);

	// printDailyZOutBegin resets this flag. Until then, every later
	// printDailyZLine on this object takes the monthly branch.
	monthlyZOut = true;

    Lpt.pCrLf();
    Lpt.useJournalReceipt();
    Lpt.use79Char();

    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
    Lpt.pCenterString ("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
    Lpt.pCenterString(pstoreLegalName, 40);
    Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
    Lpt.pCenterString("IVA DL 296   Reg. 000-0", 40);
    Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT 0000-000000-000-0", 40);
    Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
    Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
    Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pString("Cod.Tienda: ");
	if(pstoreCode!=null)
	    Lpt.pString(pstoreCode, 4);
	else
	    Lpt.pSpace(4);
	Lpt.pString("               Caja: " + pstation, 24);
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	if(pstoreName!=null)
		Lpt.pString(pstoreName, 40);
	Lpt.pCrLf();


	// Only spaces and a line feed, leaving an empty line where the daily header prints Corte No.
	Lpt.pSpace(leftMargin + NumMargin);
	Lpt.pCrLf();

	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Corte Z Mensual:            Z", 30);
	Lpt.pCrLf();

	Lpt.use79Char();
	Lpt.pSpace(leftMargin);
    Lpt.pDate(ZoutDate, 24);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + NumMargin + 10);
	Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();

    return true;
  }




  /**
   * Print line after Z-Out totals are tallied.
   */
  public boolean printDailyZLine
	(Date ZoutDate, double exemptSales, double taxedSales,
         double tax, String firstTicket, String lastTicket ) {

    // Needs a Begin call first so that Lpt is open; prints the totals in the layout chosen by
    // monthlyZOut and records lastTicket for the end-of-day footer.
    System.out.println( "" );
    System.out.println("printDailyZLine");
    System.out.println("ZoutDate = "      + ZoutDate);   
    System.out.println("exemptSales = "   + exemptSales);   
    System.out.println("taxedSales = "    + taxedSales);   
    System.out.println("tax = "           + tax);   
    System.out.println("firstTicket = "   + firstTicket);   
    System.out.println("lastTicket = "    + lastTicket);


	// primero verificar tipo de CORTE, diario o mensual
	if (monthlyZOut==false) {
    
    // Daily layout: a TICKETS heading with the first and last ticket numbers, then the VENTAS
    // TOTALES heading, left on its own line above the figures.
    Lpt.pCrLf();
    Lpt.use99Char();
	Lpt.pSpace(leftMargin + 2);
	Lpt.pString("TICKETS: ");
	Lpt.pCrLf();
	Lpt.use79Char();

    Lpt.pSpace(leftMargin + 5);
	Lpt.pString("Del No.: " + firstTicket, 21);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + 5);
    Lpt.pString(" Al No.: " + lastTicket, 21);
    Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.use99Char();
	Lpt.pSpace(leftMargin + 1);
	Lpt.pString( "  VENTAS TOTALES:");



		} else {



                // Monthly layout: each call opens with its date instead of a ticket range, so
                // successive calls print one dated block of totals each.
                Lpt.pCrLf();
				Lpt.use79Char();
				Lpt.pSpace(leftMargin);
                Lpt.pDate(ZoutDate, 24);
		}

    // From here on both layouts print the same four figures.
    Lpt.pCrLf();
	Lpt.use79Char();
	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString(" G=Ventas Gravadas: ");
    Lpt.pCurrency(taxedSales, 14);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(tax, 14);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("  E=Ventas Exentas: ");
    Lpt.pCurrency(exemptSales, 14);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + subsMargin);
	Lpt.pString("    Ventas Totales: ");
    // The total is the sum of the three figures above, e.g. taxed 100.00, tax 13.00 and exempt
    // 20.00 print 133.00; no line feed follows, since the next print call starts with one.
    Lpt.pCurrency(taxedSales + tax + exemptSales, 14);
	// Each call replaces the stored ticket, so after several calls only the last lastTicket
	// reaches printDailyZOutEnd.
	this.globalLastTicket = lastTicket;

    return true;
  }


  /**
   * Print line after monthly Z-Out totals are tallied.
   */

  public boolean printMonthTotal
	(Date ZoutDate, double exemptSales, double taxedSales,
         double tax, String firstTicket, String lastTicket ) {

    // Prints the overall totals heading and four figures; firstTicket and lastTicket are only
    // logged, and globalLastTicket is left unchanged.
    System.out.println( "" );
    System.out.println("printMonthTotal");
	System.out.println("MZoutDate = "      + ZoutDate);   
    System.out.println("MexemptSales = "   + exemptSales);   
    System.out.println("MtaxedSales = "    + taxedSales);   
    System.out.println("Mtax = "           + tax);   
    System.out.println("MfirstTicket = "   + firstTicket);   
    System.out.println("MlastTicket = "    + lastTicket);

    
	//ventas totales por mes
    Lpt.pCrLf();
    Lpt.pCrLf();
	Lpt.use99Char();
	Lpt.pSpace(leftMargin + 1);
	Lpt.pString( "  VENTAS TOTALES:");
    Lpt.pCrLf();
	Lpt.use79Char();

	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("   Ventas Gravadas: ");
    Lpt.pCurrency(taxedSales, 14);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(tax, 14);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Exentas: ");
	Lpt.pCurrency(exemptSales, 14);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + subsMargin);
    Lpt.pString("    Ventas Totales: ");
    // Same sum as in printDailyZLine: taxed plus tax plus exempt.
    Lpt.pCurrency(taxedSales + tax + exemptSales, 14);

    return true;
    
  }



  /**
   * Daily lay-away totals are not printed.
   */
  public boolean printDailyLayAways(Date ZoutDate, double taxedSales, double tax) {
    // Reports success without printing anything.
    return true;
  }





  /**
   * Tail line to include cutpaper.
   */
  public boolean printDailyZOutEnd() {

	// Needs printDailyZOutBegin first, both for an open Lpt and for the saved store fields and
	// date.
	System.out.println( "" );
	System.out.println("printDailyZOutEnd");

	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("ZZZZZZZZZZZZZZ ZZZZZZZZZ ZZZZZZZZZZZZZZ", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("ULTIMO NUMERO UTILIZADO", 30);
	Lpt.pCrLf();
	Lpt.pCrLf();

	// globalLastTicket is printed as stored; if printDailyZLine never ran on this object it shows
	// as null.
	Lpt.use79Char();
	Lpt.pSpace(leftMargin + 2);
	Lpt.pString("Ticket No.:     " + globalLastTicket + "      REV.", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();



	
	Lpt.use79Char();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();



	// Switches to the receipt station only, feeds five lines and cuts, which ends the receipt
	// copy; everything after this goes to the journal alone.
	Lpt.useReceipt();
	toJump = 5;
	for (int counter = 0; counter < toJump; counter++) {
		Lpt.pCrLf();
	}
	Lpt.cutPaper();

	Lpt.pCrLf();
	Lpt.pCrLf();

	// Journal-only end-of-day block, repeating the header from the fields saved by
	// printDailyZOutBegin.
	Lpt.useJournal();
	Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(lstoreLegalName, 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("IVA DL 296   Reg. 000-0", 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("NIT 0000-000000-000-0", 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Cod.Tienda: ");
	if(lstoreCode!=null)
	    Lpt.pString(lstoreCode, 4);
	else
	    Lpt.pSpace(4);
	Lpt.pString("               Caja: " + lstation, 24);
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	if(lstoreName!=null)
		Lpt.pString(lstoreName, 40);
	Lpt.pCrLf();
	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Fin de Dia:            ", 30);
	Lpt.pCrLf();
	Lpt.use79Char();
	Lpt.pSpace(leftMargin);
    Lpt.pDate(lZoutDate, 24);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin + NumMargin + 10);
	Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();
	Lpt.pCrLf(); 

	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("ULTIMO NUMERO UTILIZADO", 30);
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.use79Char();
	Lpt.pSpace(leftMargin + 2);
	Lpt.pString("Ticket No.:     " + globalLastTicket + "      REV.", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();

    Lpt.use79Char();
	Lpt.pSpace(leftMargin);

	Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();




	Lpt.pCrLf();
	// Start-of-day block for the next day, dated one day after lZoutDate and showing the ticket
	// number that follows the last one used.
	Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(lstoreLegalName, 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("IVA DL 296   Reg. 000-0", 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("NIT 0000-000000-000-0", 40);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Cod.Tienda: ");
	if(lstoreCode!=null)
	    Lpt.pString(lstoreCode, 4);
	else
	    Lpt.pSpace(4);
	Lpt.pString("               Caja: " + lstation, 24);
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	if(lstoreName!=null)
		Lpt.pString(lstoreName, 40);
	Lpt.pCrLf();
	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Inicio de Dia:         ", 30);
	Lpt.pCrLf();
	Lpt.use79Char();
	Lpt.pSpace(leftMargin);

	// the new day starts one day after the Z-Out date
	// One calendar day is added, not 24 hours, so the day daylight saving ends still moves on a
	// day, and a Z-Out on the last day of a month prints the first of the next month.
	Lpt.pDate(GregorianDateMethods.addOneDay(lZoutDate), 24);
    Lpt.pCrLf();

	Lpt.pCrLf();
	Lpt.use99Char();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("PRIMER NUMERO A UTILIZAR", 30);
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.use79Char();
	Lpt.pSpace(leftMargin + 2);

	// next ticket number, or null when no ticket was recorded
	Long lastTicketL = null;

	if(globalLastTicket!=null){
		// Parses the stored ticket as a decimal long and adds one, e.g. "000457" becomes 458 and
		// prints without leading zeros; a non-numeric value throws NumberFormatException.
		long lastTicketLn = new Long(globalLastTicket) + 1;
		lastTicketL = new Long(lastTicketLn);
	}

	Lpt.pString("Ticket No.:     " + lastTicketL + "      REV.", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();



	Lpt.use79Char();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
	Lpt.pCrLf();
	Lpt.pCrLf();

	// Closes and drops the handle, so this must be the last call of the report; any further
	// printing needs a new Begin call.
	Lpt.closeIt();
	Lpt = null;

    
    return true;
  }



  /**
   * Tail line of the monthly Z-Out, cuts the paper and closes the printer.
   */
  public boolean printMonthlyZOutEnd() {

	// Unlike the daily end, prints no end-of-day or start-of-day blocks and does not read
	// globalLastTicket.
	System.out.println( "" );
	System.out.println("printMonthlyZOutEnd");
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.use79Char();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);

	Lpt.pCrLf();	
	Lpt.pCrLf();

	// Cuts the receipt after five line feeds, then closes and drops the handle, which ends the
	// monthly report.
	Lpt.useReceipt();

	toJump = 5;
	for (int counter = 0; counter < toJump; counter++) {
		Lpt.pCrLf();
	}
	Lpt.cutPaper();
	Lpt.pCrLf();
	Lpt.closeIt();
	Lpt = null;

	
    return true;

  }


}
