/*
 * Formats and prints daily and monthly Z-out (sales close) reports through an EpsonLpt printer
 * connection built from the settings given to setPort. A report runs in a fixed order. A Begin
 * method opens a fresh connection, prints the store header and sets monthlyZOut. printDailyZLine,
 * printMonthTotal and printDailyLayAways then add blocks of sales figures. An End method prints
 * the closing banner, feeds paper and closes the connection. The shared Lpt field is null before
 * the first Begin and after each End, so the other printing methods need a Begin call first, and
 * monthlyZOut decides whether printDailyZLine prints the ticket range or only the line's date.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class YaffarZOut extends AbstractZOut
{
    double ColonRate = 8.75;
    
    /**
     * The field initializers below run before this body, so these assignments only repeat the same
     * defaults: CommFlag false, port 1 and speed 9600.
     */
    public YaffarZOut() {
        CommFlag =  false;
        portNum = 1;
        speed = 9600;
    }

    boolean CommFlag =  false;
    int portNum = 1;
    int speed = 9600;

    /**
     * Only stores the settings; they take effect the next time a Begin method builds a new
     * EpsonLpt, not on a connection that is already open. The fourth argument is ignored.
     */
    public void setPort(boolean pCommFlag, int pportNum, int pspeed, String strNothing)
    {
        CommFlag = pCommFlag;
        portNum = pportNum;
        speed = pspeed;
    }


    /**
     * Offsets counted in spaces. leftMargin comes before every line and NumMargin shifts the
     * cut-number line. The time line uses NumMargin plus 10, so with the defaults it starts after
     * 0 + 15 + 10 = 25 spaces. subsMargin indents the figure rows.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    int subsMargin = 5;
    /**
     * Number of extra line feeds before the connection closes; each End method sets it to 7.
     */
    int toJump = 0;
    /**
     * Overwritten by every printDailyZLine call with the last-ticket value it ended up with.
     */
    String globalLastTicket;
    boolean monthlyZOut = false;

    // Driver Lpt
    EpsonLpt Lpt;

    // Store details kept from the daily Z-out header
    String lstoreLegalName;
    String lstoreCode;
    String lstation;
    String lstoreName;
    Date lZoutDate;

    /**
     * Closes any connection left by an earlier report before opening a new one, so the port is not
     * held twice. It then clears monthlyZOut, stores the header fields and prints the banner,
     * address, store code, station, cut number, title, report date and the current time. pstoreID,
     * tax number, city, state, post code and other are accepted but not printed, and the method
     * returns true on every path.
     */
    public boolean printDailyZOutBegin( 	Date pZoutDate,
                                            String pstation, String pstoreID,String pstoreLegalName, String pstoreName, String pstoreCode,
                                            String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity,
                                            String pstoreState, String pstorePostCode, String pstoreOther,String CorteNum)
    {
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        monthlyZOut = false;

        lstoreLegalName = pstoreLegalName;
        lstoreCode = pstoreCode;
        lstation = pstation;
        lstoreName = pstoreName;
        lZoutDate = pZoutDate;

        Lpt.pCrLf();
        Lpt.pCrLf();
         
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreLegalName, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd1, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd2, 40);
        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        // A null store code is replaced by four spaces, so the Caja text starts at the same column
        // either way.
        if(pstoreCode != null)
            Lpt.pString(pstoreCode, 4);
        else
            Lpt.pSpace(4);
        // The station label is padded with leading spaces and passed with a width of 24.
        Lpt.pString("               Caja: " + pstation, 24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
     
        // A null store name leaves this line empty, but the line break after it still prints.
        if(pstoreName != null)
            Lpt.pString(pstoreName, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pString("Corte No.: ", 12);
        Lpt.pString(CorteNum, 6);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Z Diario:             Z", 30);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // Prints the report date passed in, while the Hora line below takes the clock time at
        // printing, so the two can differ.
        Lpt.pDate(pZoutDate,24);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(), 8);
        Lpt.pCrLf();
        
        return true;
    }

    /**
     * Prints the same header as printDailyZOutBegin, with the monthly banner and title and without
     * the cut-number line. Unlike the daily version, it does not copy the header fields into the
     * instance.
     */
    public boolean printMonthlyZOutBegin( 	Date pZoutDate,
                                              String pstation, String pstoreID,String pstoreLegalName, String pstoreName, String pstoreCode,
                                              String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity,
                                              String pstoreState, String pstorePostCode, String pstoreOther)
    {

        // Traces each argument to standard output before anything is sent to the printer.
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
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt( CommFlag,
                            portNum, speed);
        
        // printDailyZOutBegin sets the flag back to false, so a later daily report on the same
        // instance takes the daily branch in printDailyZLine again.
        monthlyZOut = true;
    
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreLegalName, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd1, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd2, 40);
        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        if(pstoreCode != null)
            Lpt.pString(pstoreCode, 4);
        else
            Lpt.pSpace(4);
        Lpt.pString("               Caja: " + pstation, 24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
   
        if(pstoreName != null)
            Lpt.pString(pstoreName, 40);
        Lpt.pCrLf();
        // Only spaces are printed before the break, leaving a blank line where the daily header
        // has its cut number.
        Lpt.pSpace(leftMargin + NumMargin);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Z Mensual:            Z", 30);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pDate(pZoutDate,24);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(), 8);
        Lpt.pCrLf();
        
        return true;
    }

    /**
     * Prints one block of sales figures. In daily mode, the ticket range and a VENTAS TOTALES
     * heading come first; in monthly mode, only lDate is printed above the figures.
     */
    public boolean printDailyZLine(Date lDate,
                                   double lexemptSales,
                                   double ltaxedSales,
                                   double ltax,
                                   String lfirstTicket,
                                   String llastTicket)
    {

        if (monthlyZOut == false)
        {

            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+2);
            Lpt.pString("TICKETS: ");

             // Only the assignment is conditional. The line break and the Del No. line below print
             // in every case, and they show No Hubo Venta when no first ticket was given.
             if (lfirstTicket == null)
                lfirstTicket = new String("No Hubo Venta");
                Lpt.pCrLf();
        
                Lpt.pSpace(leftMargin+5);
                Lpt.pString("Del No.: " + lfirstTicket, 21);

            // A null last ticket is likewise printed as No Hubo Venta.
            if (llastTicket == null)
                llastTicket = new String("No Hubo Venta");
            Lpt.pCrLf();
        
            Lpt.pSpace(leftMargin+5);
            Lpt.pString(" Al No.: " + llastTicket, 21);

            Lpt.pCrLf();

            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+1);
            Lpt.pString("  VENTAS TOTALES:");
        
        }
        else
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pDate(lDate,24);
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" G=Ventas Gravadas: ");
        Lpt.pCurrency(ltaxedSales,14);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(ltax,14);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("  E=Ventas Exentas: ");
        Lpt.pCurrency(lexemptSales,14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Totales: ");
        // The total is computed here and not passed in: taxed + tax + exempt, so 100 + 13 + 20
        // prints 133.
        Lpt.pCurrency(ltaxedSales+ltax+lexemptSales,14);
    
        // In daily mode this keeps the substituted text when llastTicket was null; in monthly mode
        // it is the argument unchanged.
        globalLastTicket = llastTicket;

        return true;
    }

    /**
     * Prints the grand-total block of a monthly report with the same four rows and the same summed
     * total as printDailyZLine. MZoutDate and the ticket arguments only go to standard output.
     */
    public boolean printMonthTotal( Date MZoutDate,
                                    double MexemptSales,
                                    double MtaxedSales,
                                    double Mtax,
                                    String MfirstTicket,
                                    String MlastTicket)
    {

        System.out.println("");
        System.out.println("printMonthTotal");;
        System.out.println("MZoutDate = " + MZoutDate);
        System.out.println("MexemptSales = " + MexemptSales);
        System.out.println("MtaxedSales = " + MtaxedSales);
        System.out.println("Mtax = " + Mtax);
        System.out.println("MfirstTicket = " + MfirstTicket);
        System.out.println("MlastTicket = " + MlastTicket);

        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+1);
        Lpt.pString("  VENTAS TOTALES:");
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("   Ventas Gravadas: ");
        Lpt.pCurrency(MtaxedSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(Mtax,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Exentas: ");
        Lpt.pCurrency(MexemptSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Totales: ");
        Lpt.pCurrency(MtaxedSales+Mtax+MexemptSales,14);

        return true;
    }

    /**
     * Prints the lay-away block. Anticipos are shown negated and added to total sales, so
     * ltotalSales 1000 with llayAways 200 prints -200 and then 800. ldate is not printed.
     */
    public boolean printDailyLayAways(Date ldate,
                                      double ltotalSales,
                                      double llayAways)
    {
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+1);
        Lpt.pString("  PAGOS ANTICIPOS");
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Total Ventas: ");
        Lpt.pCurrency(ltotalSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("         Anticipos: ");
        Lpt.pCurrency(llayAways*-1,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Ventas + Anticipos: ");
        Lpt.pCurrency((ltotalSales + (llayAways*-1)),14);
        return true;
    }

    /**
     * Finishes a daily report: closing banner, then eight more line feeds, then openDrawer, then
     * the connection is closed. Lpt is set to null, so the next report has to begin with a Begin
     * call.
     */
    public boolean printDailyZOutEnd()
    {
        System.out.println("");
        System.out.println("printDailyZOutEnd");

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
        Lpt.pCrLf();
    
        // Jumping some lines before closing
        toJump = 7;
        for (int idx = 0; idx < toJump; idx++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();

        Lpt.openDrawer();
        
        Lpt.closeIt();
        Lpt = null;
        return true;
    }

    /**
     * Same close-out as the daily version with the monthly banner and extra line feeds around it,
     * but without openDrawer.
     */
    public boolean printMonthlyZOutEnd()
    {
        System.out.println("");
        System.out.println("printMonthlyZOutEnd");
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();
 
        // Jumping some lines before closing
        toJump = 7;
        for (int idx = 0; idx < toJump; idx++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();

        Lpt.closeIt();
        Lpt = null;
        return true;
    }



}
