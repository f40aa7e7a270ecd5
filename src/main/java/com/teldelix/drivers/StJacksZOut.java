/*
 * Prints daily and monthly "CORTE Z" sales reports on an EpsonLpt printer, in the order a caller
 * drives. A Begin method opens a fresh printer connection and prints the store header. One or more
 * printDailyZLine calls print sales figures, printMonthTotal adds the month's sums, and a matching
 * End method feeds, cuts and closes the connection. Store details and the last ticket passed in
 * are kept in fields, so printDailyZOutEnd can reprint the header and ticket numbers without new
 * arguments. Any printing call made before a Begin method, or after an End method sets Lpt to
 * null, throws NullPointerException.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class StJacksZOut extends AbstractZOut {

	/**
	 * Multiplier for the second, colones block in printDailyZLine and printMonthTotal; for example
	 * taxedSales 100.0 prints as 875.0 after "C.".
	 */
	double ColonRate = 8.75 ;

    /**
     * These three are read only when a Begin method builds a new EpsonLpt, so a setPort call
     * affects the next report, not one already in progress.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

 // Port Setting

    public void setPort(boolean CommFlag, int portNum, int speed, String dev) {
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
    }

	/**
	 * Null until a Begin method runs and again after either End method; both Begin methods close
	 * any existing instance before replacing it.
	 */
	EpsonLpt Lpt;
    /**
     * Column offsets in spaces: with leftMargin 0, the "Hora:" line starts at 0+15+10 = 25 and the
     * sales lines at 0+5 = 5.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    int subsMargin = 5;
  	/**
  	 * Number of line feeds the End methods print before cutPaper; both set it to 5 just before
  	 * use.
  	 */
  	int toJump = 0;
    /**
     * Set by the Begin methods, and globalLastTicket by printDailyZLine, so printDailyZOutEnd can
     * reprint the store header and ticket numbers with no arguments.
     */
    String globalLastTicket, lstoreName, lstation, lstoreCode;
    String lstoreLegalName;
    Date lZoutDate;
    /**
     * Copies of the address arguments, read back only by printDailyZOutEnd for its "FIN DIA"
     * header.
     */
    String pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState, pstorePostCode;
    /**
     * printMonthlyZOutBegin sets this, and printDailyZOutBegin sets it back to false. Between
     * them, every printDailyZLine on this object takes the monthly branch.
     */
    boolean monthlyZOut = false;

    /**
     * Starts a daily report: replaces the printer connection, clears monthlyZOut, saves the header
     * values, then prints the title, store block, corte number, date and current time. It must
     * come before printDailyZLine and printDailyZOutEnd on the same object.
     */
    public boolean printDailyZOutBegin(
            java.sql.Date ZoutDate,
            String station, String cashier, String storeLegalName,
            String storeName, String storeCode, String storeDesc,
            String storeAdd1, String storeAdd2, String storeCity,
            String storeState, String storePostCode, String dailyTotal, String corteNo)
    {
		boolean rtnVal = false;
        // Closing first keeps at most one EpsonLpt open per object when a report is started again
        // without its End call.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        // Resets the flag a previous monthly report may have left set, so printDailyZLine takes
        // its daily branch.
        monthlyZOut = false;

        lstoreLegalName = storeLegalName;
      	lstoreCode = storeCode;
      	lstation = station;
      	lstoreName = storeName;
   	  	lZoutDate = ZoutDate;

   	  	pstoreAdd1 = storeAdd1;
   	  	pstoreAdd2 = storeAdd2;
   	  	pstoreCity = storeCity;
   	  	pstoreState = storeState;
        pstorePostCode = storePostCode;

		Lpt.pCrLf();
		Lpt.useJournalReceipt();
		Lpt.use79Char();
		Lpt.pCrLf();

 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeLegalName, 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 000-0", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0000-000000-0000", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		// A null store code is replaced by four spaces so "Caja:" stays in the same place.
		if (storeCode != null)
			Lpt.pString(storeCode, 4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + station, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);

		if (storeName != null)
			Lpt.pString(storeName, 40);

		// Address lines print only when longer than one character, so an empty or one-character
		// value adds no line.
		if (storeAdd1 != null && storeAdd1.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(storeAdd1, 40);
		}
		if (storeAdd2 != null && storeAdd2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(storeAdd2, 40);
		}
		// City and state must both be non-null and at least one must be longer than one character;
		// for example city "X" with state "" is skipped.
		if (storeCity != null && storeState != null &&
				(storeCity.length() > 1 || storeState.length() > 1)) {

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(storeCity + " " + storeState, 40);
		}
		Lpt.pCrLf();

    	Lpt.pSpace(leftMargin + NumMargin);
    	Lpt.pString("Corte No.: " + corteNo, 24);
		Lpt.pCrLf();

    	// use99Char is switched on just for the title line and use79Char restored right after; the
    	// same pair brackets each heading below.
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
		// Prints the time at which the report is printed, not a time taken from ZoutDate.
		Lpt.pTime(new java.util.Date(), 8);
		Lpt.pCrLf();

		rtnVal = true;
		return rtnVal;
    }

    /**
     * Starts a monthly report the same way as the daily one, but sets monthlyZOut, selects
     * useReceipt instead of useJournalReceipt, centres the address lines and prints no corte
     * number.
     */
    public boolean printMonthlyZOutBegin(
            java.sql.Date ZoutDate,
            String station, String cashier, String storeLegalName,
            String storeName, String storeCode, String storeDesc,
            String storeAdd1, String storeAdd2, String storeCity,
            String storeState, String storePostCode, String dailyTotal)
    {
		boolean rtnVal = false;

    	pstoreAdd1 = storeAdd1;
   	  	pstoreAdd2 = storeAdd2;
   	  	pstoreCity = storeCity;
   	  	pstoreState = storeState;
        pstorePostCode = storePostCode;

   	  	lstoreLegalName = storeLegalName;
      	lstoreCode = storeCode;
      	lstation = station;
      	lstoreName = storeName;
   	  	lZoutDate = ZoutDate;

		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		// From here every printDailyZLine call takes its monthly branch until printDailyZOutBegin
		// runs.
		monthlyZOut = true;
		Lpt.pCrLf();
		Lpt.useReceipt();
		Lpt.use79Char();
		Lpt.pCrLf();

 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeLegalName, 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 000-0", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0000-000000-0000", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		if (storeCode != null)
			Lpt.pString(storeCode, 4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + station, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);

		if (storeName != null)
			Lpt.pString(storeName, 40);

		if (storeAdd1 != null && storeAdd1.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeAdd1, 40);
		}
		if (storeAdd2 != null && storeAdd2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeAdd2, 40);
		}
		if (storeCity != null && storeState != null &&
				(storeCity.length() > 1 || storeState.length() > 1)) {

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeCity + " " + storeState, 40);
		}
		Lpt.pCrLf();

    	// Only indents and ends the line, leaving a blank row where the daily header prints "Corte
    	// No.".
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

		rtnVal = true;
		return rtnVal;
    }

    /**
     * Prints one block of sales figures, first as given and then multiplied by ColonRate. In daily
     * mode it adds the ticket range and a "VENTAS TOTALES" heading; in monthly mode it heads the
     * block with ZoutDate instead. Example: taxedSales 100, tax 13 and exemptSales 20 give a total
     * of 133 and a colones total of 1163.75.
     */
    public boolean printDailyZLine(Date ZoutDate, double exemptSales,
    	double taxedSales, double tax, String firstTicket, String lastTicket) {

		boolean rtnVal = false;
	    // Traces the arguments to standard output; nothing here affects what is printed.
	    System.out.println("");
	    System.out.println("printDailyZLine");
	    System.out.println("ZoutDate = "+ZoutDate);
	    System.out.println("exemptSales = "+exemptSales);
	    System.out.println("taxedSales = "+taxedSales);
	    System.out.println("tax = "+tax);
	    System.out.println("firstTicket = "+firstTicket);
	    System.out.println("lastTicket = "+lastTicket);
		// monthlyZOut is set only by printMonthlyZOutBegin and cleared only by
		// printDailyZOutBegin.
		if (monthlyZOut == false) {

			Lpt.pCrLf();
			Lpt.use99Char();

			Lpt.pSpace(leftMargin + 2);
			Lpt.pString("TICKETS: ");
			Lpt.pCrLf();
			Lpt.use79Char();

			Lpt.pSpace(leftMargin + 5);
			Lpt.pString("Del No.: "+firstTicket, 21);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + 5);
			Lpt.pString(" Al No.: "+lastTicket, 21);
			Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.use99Char();
			Lpt.pSpace(leftMargin + 1);
			Lpt.pString("  VENTAS TOTALES:");
		} else {
			Lpt.pCrLf();
			Lpt.use79Char();
			Lpt.pSpace(leftMargin);
			Lpt.pDate(ZoutDate, 24);
		}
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
		// The total is recomputed from the three parts rather than passed in.
		Lpt.pCurrency((taxedSales + tax + exemptSales), 14);
		Lpt.pCrLf();
		Lpt.pString("TOTALES EN COLONES:--------------------");


		Lpt.pCrLf();
		// Indent 3 instead of 5 makes room for the two "C." characters: 3 + 22 = 5 + 20, so
		// amounts start at column 25 in both blocks.
		Lpt.pSpace(leftMargin + subsMargin - 2);
		Lpt.pString(" G=Ventas Gravadas: C.");
		Lpt.pDouble(taxedSales*ColonRate, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin - 2);
		Lpt.pString("      Impuesto IVA: C.");
		Lpt.pDouble(tax*ColonRate, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin - 2);
		Lpt.pString("  E=Ventas Exentas: C.");
		Lpt.pDouble(exemptSales*ColonRate, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin - 2);
		Lpt.pString("    Ventas Totales: C.");
		// No line feed follows; the next printDailyZLine, printMonthTotal or printDailyZOutEnd
		// call starts with pCrLf, which ends this line.
		Lpt.pDouble((taxedSales + tax + exemptSales)*ColonRate, 14);

		// Each call overwrites this, so after several calls only the last lastTicket reaches
		// printDailyZOutEnd.
		globalLastTicket = lastTicket;

		rtnVal = true;
		return rtnVal;
    }

    /**
     * Prints the month's sums after the daily lines, as given and again multiplied by ColonRate,
     * with the colones figures going through pCurrency here rather than pDouble. It stores
     * nothing, so globalLastTicket keeps the value from the last printDailyZLine call.
     */
    public boolean printMonthTotal(Date ZoutDate, double MexemptSales,
    	double MtaxedSales, double Mtax, String MfirstTicket, String MlastTicket) {

		boolean rtnVal = false;
	    System.out.println("");
	    System.out.println("printMonthTotal");
	    System.out.println("MZoutDate = "+ZoutDate);
	    System.out.println("MexemptSales = "+MexemptSales);
	    System.out.println("MtaxedSales = "+MtaxedSales);
	    System.out.println("Mtax = "+Mtax);
	    System.out.println("MfirstTicket = "+MfirstTicket);
	    System.out.println("MlastTicket = "+MlastTicket);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.use99Char();
		Lpt.pSpace(leftMargin + 1);
		Lpt.pString("  VENTAS TOTALES:");
		Lpt.pCrLf();
		Lpt.use79Char();

		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("   Ventas Gravadas: ");
		Lpt.pCurrency(MtaxedSales, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("      Impuesto IVA: ");
		Lpt.pCurrency(Mtax, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Ventas Exentas: ");
		Lpt.pCurrency(MexemptSales, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Ventas Totales: ");
		Lpt.pCurrency((MtaxedSales + Mtax + MexemptSales), 14);
		Lpt.pCrLf();

		Lpt.pString("VENTAS TOTALES COLONES:----------------");
		Lpt.pCrLf();
		Lpt.use79Char();



		// With subsMargin 5 this indents 2, three columns left of the first block, with the same
		// labels and no "C." prefix.
		Lpt.pSpace(leftMargin + subsMargin - 3);
		Lpt.pString("   Ventas Gravadas: ");
		Lpt.pCurrency(MtaxedSales*ColonRate, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin - 3);
		Lpt.pString("      Impuesto IVA: ");
		Lpt.pCurrency(Mtax*ColonRate, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin - 3);
		Lpt.pString("    Ventas Exentas: ");
		Lpt.pCurrency(MexemptSales*ColonRate, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + subsMargin - 3);
		Lpt.pString("    Ventas Totales: ");
		// As in printDailyZLine the line is left open; printMonthlyZOutEnd begins with two line
		// feeds.
		Lpt.pCurrency((MtaxedSales + Mtax + MexemptSales)*ColonRate, 14);



		rtnVal = true;
		return rtnVal;
    }

    /**
     * Finishes the daily report and then prints a "FIN DIA" block with the saved header, date and
     * globalLastTicket, and an "INICIO DIA" block for the following day with the next ticket
     * number. It reads fields saved by printDailyZOutBegin, and it closes the printer and sets Lpt
     * to null, so another Begin call must precede any further printing.
     */
    public boolean printDailyZOutEnd() {

		boolean rtnVal = false;
	    System.out.println("");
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

		Lpt.use79Char();
		Lpt.pSpace(leftMargin + 2);
		// globalLastTicket is not cleared by either Begin method, so a report with no
		// printDailyZLine call shows the previous report's ticket, or "null" if there was none.
		Lpt.pString("Ticket No.:     " + globalLastTicket + "      REV.", 40 );

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.use79Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);

		Lpt.pCrLf();
		Lpt.pCrLf();

		// The five feeds follow useReceipt and precede cutPaper; everything after the cut is
		// printed following useJournal.
		Lpt.useReceipt();
		toJump = 5;
		for (int i = 0; i < toJump; i++)
			Lpt.pCrLf();

		Lpt.cutPaper();

		Lpt.pCrLf();
		Lpt.pCrLf();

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
		Lpt.pCenterString("NIT 0000-000000-0000", 40);
		Lpt.pCrLf();

 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();

   		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		if (lstoreCode != null)
			Lpt.pString(lstoreCode, 4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + lstation, 24);
		Lpt.pCrLf();

 		Lpt.pSpace(leftMargin);
		if (lstoreName != null)
			Lpt.pString(lstoreName, 40);
		// Same length rules as in the Begin methods, applied to the saved copies and centred.
		if (pstoreAdd1 != null && pstoreAdd1.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(pstoreAdd1, 40);
		}
		if (pstoreAdd2 != null && pstoreAdd2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(pstoreAdd2, 40);
		}
		if (pstoreCity != null && pstoreState != null &&
				(pstoreCity.length() > 1 || pstoreState.length() > 1)) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(pstoreCity + " " + pstoreState, 40);
		}
		Lpt.pCrLf();

		Lpt.use99Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pString("Fin de Dia:            ", 30);
		Lpt.pCrLf();
		Lpt.use79Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pDate(lZoutDate, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin +  NumMargin + 10);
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
		Lpt.pString("Ticket No.:     " + globalLastTicket + "      REV.", 40 );

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.use79Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();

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
		Lpt.pCenterString("NIT 0000-000000-0000", 40);
		Lpt.pCrLf();

 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		if (lstoreCode != null)
			Lpt.pString(lstoreCode, 4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + lstation, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		if (lstoreName != null)
			Lpt.pString(lstoreName, 40);
		Lpt.pCrLf();

		Lpt.use99Char();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Inicio de Dia:         ", 30);
		Lpt.pCrLf();
		Lpt.use79Char();
		Lpt.pSpace(leftMargin);
		// next day's date
		long ln = lZoutDate.getTime() + (long)(1000*60*60*24);
		Lpt.pDate(new java.util.Date(ln), 24);
		Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.use99Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("PRIMER NUMERO A UTILIZAR", 30);
		Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.use79Char();
		Lpt.pSpace(leftMargin + 2);
		// The next ticket is the parsed number plus one: "1234" prints 1235, and "00120" prints
		// 121 because the number is printed without leading zeros. A non-numeric value throws
		// NumberFormatException from the Long constructor; a null value leaves lnew null and
		// prints "null".
		Long lnew = null;
		if (globalLastTicket != null) {
		 lnew = new Long(globalLastTicket);
	 	 long ln2 = lnew.longValue() + 1;
		 lnew = new Long(ln2);
		}
		Lpt.pString("Ticket No.:     " + lnew + "      REV.", 40 );

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.use79Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();

		// Closing and clearing Lpt ends the report; a new Begin call is needed before any other
		// printing method.
		Lpt.closeIt();

		Lpt = null;
		rtnVal = true;
		return rtnVal;
    }

    /**
     * Ends a monthly report with its closing banner, five feeds, a cut and a close; unlike
     * printDailyZOutEnd it prints no ticket numbers or next-day section, and monthlyZOut stays
     * true afterwards.
     */
    public boolean printMonthlyZOutEnd() {

		boolean rtnVal = false;
	    System.out.println("");
	    System.out.println("printMonthlyZOutEnd");

        Lpt.pCrLf();
        Lpt.pCrLf();
		Lpt.use79Char();
 		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.useReceipt();
		toJump = 5;
		for (int i = 0; i < toJump; i++)
			Lpt.pCrLf();

		Lpt.cutPaper();
		Lpt.pCrLf();
		Lpt.closeIt();

		Lpt = null;

		rtnVal = true;
		return rtnVal;
    }

    public boolean printDailyLayAways(Date ZoutDate, double enteredLay,
    	double pickedupLay)
    {
		return true;
     }

}
