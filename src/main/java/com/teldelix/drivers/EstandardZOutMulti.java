/*
 * Prints daily and monthly closing reports in Spanish on a receipt printer driven through
 * EpsonLpt. A report starts with a begin method, which opens a new printer connection from the
 * port settings, sets the monthly flag and prints the header. Line and per-document-type methods
 * then print sections and add to running totals. An end method prints totals or a closing banner,
 * feeds, cuts the paper and closes the connection. The Lpt connection, the monthly flag, saved
 * header values, running totals and the last ticket number are fields shared by these calls, so
 * one instance prints one report at a time.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Every printing method except the begin methods and the two that only return true uses Lpt
 * without a null check, so a begin method must run first on the same instance.
 */
public class EstandardZOutMulti extends AbstractZOut {

    public EstandardZOutMulti(){}

    /**
     * Port settings read only when a begin method builds a new EpsonLpt, so a change through
     * setPort applies from the next report on.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * Copies the first three arguments into the port fields and does not touch an open connection.
     */
    public void setPort(boolean pCommFlag, int pportNum, int pspeed, String dummyCaUse){
        CommFlag = pCommFlag;
        portNum = pportNum;
        speed = pspeed;
    }

    /**
     * Printer connection created by each begin method, then closed and set to null by each end
     * method.
     */
    EpsonLpt Lpt;

    /**
     * Column offsets passed to pSpace: NumMargin shifts the cut-number and time lines right, and
     * subsMargin indents the amount rows.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    int subsMargin = 0;
    /**
     * Count of blank lines fed before the paper is cut; the end methods set it to 5 each time.
     */
    int toJump = 0;

    /**
     * Set by printDailyZLine, and by printDailyByInvoiceType for the consumer-ticket type, then
     * printed by printDailyZOutEnd as the last used number and, plus one, as the first number of
     * the next day; no begin method resets it.
     */
    String globalLastTicket;

    /**
     * True only after printMonthlyZOutBegin; the detail methods then print a date in place of the
     * ticket and reference ranges.
     */
    boolean monthlyZOut = false;

    /**
     * Header values saved only by printDailyZOutBegin so printDailyZOutEnd can repeat them in its
     * end-of-day and start-of-day blocks.
     */
    String lstoreLegalName;
    String lstoreCode;
    String lstation;
    String lstoreName;
    Date lZoutDate;

    /**
     * Running totals reset only by printDailyZOutBegin, added to by printDailyByInvoiceType in
     * both modes, and printed by printDailyZOutEnd.
     */
    int GnumInvoices = 0;
    double GtaxedSales = 0;
    double Gtax = 0;
    double GexemptSales = 0;

    /**
     * Resets the running totals, replaces the printer connection, clears the monthly flag, saves
     * the header values and prints the daily header ending with the report date and the current
     * time.
     */
    public boolean printDailyZOutBegin(java.sql.Date pzOutDate, 
            String pstation,
            String plaundryLine1,
            String pstoreLegalName,
            String pstoreName,
            String pstoreCode,
            String pstoreAddressLine0,
            String pstoreAddressLine1,
            String pstoreAddressLine2,
            String pstoreAddressLine3,
            String pstoreAddressLine4,
            String pstoreAddressLine5,
            String punusedLine,
            String pcutNumber
            ){
        //Reset global values
        GnumInvoices = 0;
        GtaxedSales = 0;
        Gtax = 0;
        GexemptSales = 0;
        // A connection left open by a report that never reached an end method is closed before the
        // new one is opened.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum,speed); 
        monthlyZOut = false;
        //Do the printing
        lstoreLegalName = pstoreLegalName;
        lstoreCode = pstoreCode;
        lstation = pstation;
        lstoreName = pstoreName;
        lZoutDate = pzOutDate;
        Lpt.pCrLf();
        //Start printing here
        Lpt.useJournalReceipt();
        //Make sure printer is in 79 Char mode
        Lpt.use79Char();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("**********  CORTE DIARIO  **********",40);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreLegalName,40);
        Lpt.pCrLf();Lpt.pCrLf();
        String toPrint;
        // Names longer than 39 characters are split into two centred lines: for example a
        // 50-character name prints its first 39 characters, then the remaining 11.
        if (pstoreName.length()>0){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (pstoreName.length()>39){
                toPrint = pstoreName.substring(0,39);
                Lpt.pCenterString(toPrint,39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                toPrint = pstoreName.substring(39);
                Lpt.pCenterString(toPrint,39);
            }else{
                toPrint = pstoreName;
                Lpt.pCenterString(toPrint,39);
            }
        }
        if (pstoreAddressLine1.length()>0){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (pstoreAddressLine1.length()>39){
                toPrint = pstoreAddressLine1.substring(0,39);
                Lpt.pCenterString(toPrint,39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                toPrint = pstoreAddressLine1.substring(39);
                Lpt.pCenterString(toPrint,39);
            }else{
                toPrint = pstoreAddressLine1;
                Lpt.pCenterString(toPrint,39);
            }
        }
        // This block prints only when the line has at least two characters, where the two blocks
        // above need one.
        if (pstoreAddressLine2.length()>1){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (pstoreAddressLine2.length()>39){
                toPrint = pstoreAddressLine2.substring(0,39);
                Lpt.pCenterString(toPrint,39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                toPrint = pstoreAddressLine2.substring(39);
                Lpt.pCenterString(toPrint,39);
            }else{
                toPrint = pstoreAddressLine2;
                Lpt.pCenterString(toPrint,39);
            }
        }
        // Builds "<line3> <line4> C.P. <line5>" and prints it even when those parts are empty.
        String fullString = new String(
                new StringBuffer().append(pstoreAddressLine3).
                append(" ").append(pstoreAddressLine4).
                append(" C.P. ").append(pstoreAddressLine5).toString());
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(fullString,39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAddressLine0,39);
        Lpt.pCrLf();
        // The station label is indented with literal spaces in the string rather than with
        // leftMargin.
        Lpt.pString(new StringBuffer("                   Caja: ").append(pstation).toString(),32);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pString(new StringBuffer("Corte No.: ").append(pcutNumber).toString(),24);
        Lpt.pCrLf();

        // Only the label is printed in 99-character mode; the code switches back to 79 right
        // after, and later sections assume 79 mode.
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Diario:             ",30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pDate(pzOutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        // The time comes from the system clock at printing, while the date above is the report
        // date passed in.
        Lpt.pTime(new java.util.Date(),8);
        //Control flow back to AbstractZOut
        Lpt.pCrLf();
        return true;
    }

    /** Begins printout for the monthly Z Out POS, does the same function as printDailyZOutBegin, 
     * different design though */

    public boolean printMonthlyZOutBegin(java.sql.Date pzOutDate, 
            String pstation,
            String plaundryLine1,
            String pstoreLegalName,
            String pstoreName,
            String pstoreCode,
            String pstoreAddressLine0,
            String pstoreAddressLine1,
            String pstoreAddressLine2,
            String pstoreAddressLine3,
            String pstoreAddressLine4,
            String pstoreAddressLine5,
            String pcutNumber
            ){
        //Do the printing
        if (Lpt != null) Lpt.closeIt();
        // Same reconnect as in the daily begin; the running totals and saved header fields are
        // left as they were.
        Lpt = new EpsonLpt(CommFlag,portNum,speed);
        // printDailyZOutBegin sets this flag back to false. Until then, printDailyZLine and
        // printDailyByInvoiceType print only the date for this instance, not the ticket ranges.
        monthlyZOut = true;
        Lpt.pCrLf();
        //Start printing here
        Lpt.useJournalReceipt();
        //Make sure printer is in 79 Char mode
        Lpt.use79Char();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreLegalName,40);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        // A missing store code is replaced by four spaces so the station label keeps its column.
        if (pstoreCode!=null){
            Lpt.pString(pstoreCode,4);
        }else{
            Lpt.pSpace(4);
        }
        Lpt.pString(new StringBuffer("               Caja: ").append(pstation).toString(),24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // A null store name is skipped here, whereas the daily header calls length() on it
        // directly.
        if (pstoreName!=null){
            Lpt.pString(pstoreName,40);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Z Mensual:            Z",30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pDate(pzOutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(),8);
        //Control flow back to AbstractZOut
        Lpt.pCrLf();
        return true;
    }

    /** Prints the zOut line */ 
    public boolean printDailyZLine(java.sql.Date pzOutDate,
            double pexemtSales,
            double ptaxedSales,
            double ptaxes,
            String pfirstRefNum,
            String plastRefNum){
        //Print if this is a daily ZOut, not monthly 
        if (!monthlyZOut){
            //Print a new line
            Lpt.pCrLf();
            // Daily mode prints the first and last ticket numbers before the amounts; monthly mode
            // prints only the date.
            Lpt.use99Char();
            Lpt.pSpace(leftMargin + 2);
            Lpt.pString("TICKETS: ");
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin + 5);
            Lpt.pString(new StringBuffer("Del No.: ").append(pfirstRefNum).toString(),21);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 5);
            Lpt.pString(new StringBuffer(" Al No.: ").append(plastRefNum).toString(),21);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.use99Char();
            Lpt.pSpace(leftMargin + 1);
            Lpt.pString("  VENTAS TOTALES:");
        }else{
            //Print if monthly, print just the date.
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pDate(pzOutDate,24);
        }
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" G=Ventas Gravadas: ");
        Lpt.pCurrency(ptaxedSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(ptaxes,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("  E=Ventas Exentas: ");
        Lpt.pCurrency(pexemtSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Totales: ");
        // Total is taxed plus tax plus exempt: 100.00 taxed, 13.00 tax and 20.00 exempt print
        // 133.00.
        Lpt.pCurrency(ptaxedSales + ptaxes + pexemtSales,14);
        // Stored in both modes, overwriting any value set by printDailyByInvoiceType, so whichever
        // of the two runs last decides the ticket numbers printed by printDailyZOutEnd; these
        // amounts are not added to the running totals.
        globalLastTicket = plastRefNum;
        return true;
    }

    /** Prints a general line with the document type, dates, and numbers */
    public boolean printDailyByInvoiceType(String pdocumentDescription, 
            java.sql.Date pzOutDate, 
            double pexemtSales,
            double ptaxedSales,
            double ptaxes,
            int ptransactions,
            String pfirstRefNum,
            String plastRefNum,
            String pfirstAuthNo,
            String plastAuthNo){
        //Update the global totals
        GnumInvoices += ptransactions;
        // Totals are added before the mode check, so monthly calls also accumulate them.
        GtaxedSales += ptaxedSales;
        Gtax += ptaxes;
        GexemptSales += pexemtSales;
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pString(pdocumentDescription);
        //Send details only for the daily Z out
        if (!monthlyZOut){
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pString("No.Documento",20);
            Lpt.pString(" Referencia",19);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(new StringBuffer("Del No.: ").append(pfirstRefNum).toString(),20);
            Lpt.pString(new StringBuffer(" ").append(pfirstAuthNo).toString(),19);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(new StringBuffer("Al No. : ").append(plastRefNum).toString(),20);
            Lpt.pString(new StringBuffer(" ").append(plastAuthNo).toString(),19);
            Lpt.pCrLf();
            // Only the exact description "Ticket Consumidor Final" updates the last ticket, and
            // only in daily mode.
            if (pdocumentDescription.equals("Ticket Consumidor Final")){
                globalLastTicket = plastRefNum;
            }
        }else{
            //Print if monthly, print just the date.
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pDate(pzOutDate,24);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Transacciones: ");
        Lpt.pString(new Integer(ptransactions).toString(),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("       Gravado: ");
        // Gravado includes the tax: 100.00 taxed and 13.00 tax print 113.00, and with 20.00 exempt
        // the Sub-Total is 133.00.
        Lpt.pCurrency(ptaxedSales+ptaxes,14);
        Lpt.pCrLf();    
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("        Exento: ");
        Lpt.pCurrency(pexemtSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("     Sub-Total: ");
        Lpt.pCurrency(ptaxedSales+ptaxes+pexemtSales,14);
        Lpt.pCrLf();
        Lpt.pString("--------------------------------------");
        return true;
    }
    /** Prints the Month Total lines */
    public boolean printMonthTotal(java.sql.Date pzOutDate,
            double pexemtSales,
            double ptaxedSales,
            double ptaxes,
            String prestaurantTax,
            String pcashOnHand
            ){
        // Prints only the amounts passed in; the running totals and the monthly flag are not read
        // or changed.
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin + 1);
        Lpt.pString("  VENTAS TOTALES:");
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("   Ventas Gravadas: ");
        Lpt.pCurrency(ptaxedSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(ptaxes,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Exentas: ");
        Lpt.pCurrency(pexemtSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Totales: ");
        Lpt.pCurrency(ptaxedSales + ptaxes + pexemtSales,14);
        return true;
    }

    /** Monthly totals by invoice type are not printed by this driver */
    public boolean printMonthlyByInvoiceType(String pdocumentDescription, 
            java.sql.Date pfromDate, 
            java.sql.Date ptoDate, 
            double pexemptA,double ptaxedB,double ptaxesC,int ptransactionsD,
            String pfirstRefNum,String plastRefNum,String pfirstAuthNo,String plastAuthNo){
        return true;
    }
    /** Closes the receipt printout */
    public boolean printDailyZOutEnd(){
        // Prints the running totals gathered since printDailyZOutBegin: two types with 100/13/20
        // and 50/6.50/0 (taxed/tax/exempt) give Gravado 169.50, Exento 20.00 and a total of
        // 189.50.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Transacciones: ");
        Lpt.pString(new Integer(GnumInvoices).toString(),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("            Gravado: ");
        Lpt.pCurrency(GtaxedSales+Gtax,14);
        Lpt.pCrLf();    
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("             Exento: ");
        Lpt.pCurrency(GexemptSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Total Corte Diario : ");
        Lpt.pCurrency(GtaxedSales+Gtax+GexemptSales,14);
        Lpt.pCrLf();
        Lpt.pString("--------------------------------------");
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        // Five feeds plus the two after the loop separate the totals from the end-of-day block on
        // the same paper, with no cut in between.
        toJump = 5;
        for (int i=0; i<toJump; i++) Lpt.pCrLf();
        Lpt.pCrLf();Lpt.pCrLf();
        //Start the new printing
        Lpt.useJournalReceipt();
        // The end-of-day block repeats the header values saved by printDailyZOutBegin, so that
        // method must have run on this instance.
        Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%",40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lstoreLegalName,40);
        Lpt.pCrLf();Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        if (lstoreCode!=null){
            Lpt.pString(lstoreCode,4);
        }else{
            Lpt.pSpace(4);
        }
        Lpt.pString(new StringBuffer("               Caja: ").append(lstation).toString(),24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (lstoreName!=null){
            Lpt.pString(lstoreName,40);
        }
        Lpt.pCrLf();

        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Fin de Dia:            ",30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pDate(lZoutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(),8);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("ULTIMO NUMERO UTILIZADO",30);Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin + 2);
        // Prints the last ticket number exactly as it was stored.
        Lpt.pString(new StringBuffer("Ticket No.:     ").append(globalLastTicket).append("      REV.").toString(),40);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%",40);
        Lpt.pCrLf();Lpt.pCrLf();Lpt.pCrLf();
        Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%",40);
        Lpt.pCrLf();Lpt.pCrLf();
        //Here goes INICIO DIA
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lstoreLegalName,40);
        Lpt.pCrLf();Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        if (lstoreCode!=null){
            Lpt.pString(lstoreCode,4);
        }else{
            Lpt.pSpace(4);
        }
        Lpt.pString(new StringBuffer("               Caja: ").append(lstation).toString(),24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (lstoreName!=null){
            Lpt.pString(lstoreName,40);
        }
        Lpt.pCrLf();

        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Inicio de Dia:         ",30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        // Adds 86,400,000 ms (24*60*60*1000, small enough for int arithmetic) to the report date
        // to print the start-of-day date.
        long lMillis = lZoutDate.getTime() + (24*60*60*1000);
        java.util.Date lZoutDay = new java.util.Date(lMillis);

        Lpt.pDate(lZoutDay,24);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("PRIMER NUMERO A UTILIZAR",30);Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin + 2);
        // The next number is the stored text read as a decimal long plus one: "000123" gives 124,
        // without the leading zeros. With no stored ticket the text null is printed, and
        // non-numeric text makes new Long throw NumberFormatException before the paper is cut.
        Long currentTicket = null;
        if (globalLastTicket != null){
            currentTicket = new Long(globalLastTicket);
            long nextTicket = currentTicket.longValue() + 1;
            currentTicket = new Long(nextTicket);
        }
        Lpt.pString(new StringBuffer("Ticket No.:     ").append(currentTicket).append("      REV.").toString(),40);
        Lpt.pCrLf();Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%",40);
        Lpt.pCrLf();

        toJump = 5;
        for (int i=0; i<toJump; i++) Lpt.pCrLf();
        // After the feeds the paper is cut, then the connection is closed and cleared, so the next
        // report needs a begin call.
        Lpt.cutPaper();
        Lpt.pCrLf();
        Lpt.closeIt();Lpt = null;

        return true;
    }

    /**
     * Ends a monthly report with a repeat of its banner, feeds, a cut and a close; it does not
     * print the running totals, and the two println calls write a trace to standard output.
     */
    public boolean printMonthlyZOutEnd(){
        System.out.println("");
        System.out.println("printMonthlyZOutEnd");
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
        Lpt.pCrLf();Lpt.pCrLf();
        //Begin Journal receipt
        Lpt.useJournalReceipt();
        toJump = 5;
        for (int i=0; i<toJump; i++) Lpt.pCrLf();
        Lpt.cutPaper();
        Lpt.pCrLf();
        Lpt.closeIt();Lpt = null;
        return true;
    }
    /**
     * Prints nothing and leaves all state unchanged; it only returns true.
     */
    public boolean printDailyLayAways(java.sql.Date plaZOutDate,
            double playaways1,
            double layaways2){
        return true;
    }
}
