/*
 * Prints an end-of-period sales cut report, daily or monthly, to a printer reached through an
 * EpsonLpt connection. A caller sets the port with setPort, then calls a Begin method, which opens
 * a fresh connection and prints the store header. Section methods then append ticket ranges,
 * totals and layaway figures, and the matching End method prints the footer, feeds paper and
 * closes the connection. The monthlyZOut flag, set by whichever Begin ran last, picks the layout
 * printDailyZLine uses. Section calls use the connection without checking it, so they must come
 * after a Begin and before its End.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Keeps the port settings, layout margins and the open connection between calls, so one instance
 * prints one report at a time.
 */
public class GoccoZOut  extends AbstractZOut {
    double ColonRate=8.75;
    public GoccoZOut (){};

    /**
     * Defaults used when a Begin method opens the connection; setPort replaces them.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Null before the first Begin and after each End; a Begin replaces it with a new connection.
     */
    EpsonLpt Lpt;

    /**
     * The stored values are read only when a Begin method opens the connection, so calling this
     * during a report affects only the next one.
     */
    public void setPort (boolean CommFlag, int portNum, int sp, String boo) {
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = sp;
    };

    /**
     * Margins are counts passed to pSpace; for example the Hora line is indented by
     * leftMargin+NumMargin+10 = 0+15+10 = 25.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    int subsMargin = 5;
    int toJump = 0;
    /**
     * Written by printDailyZLine with the last-ticket value it printed; after a daily line a null
     * ticket has already become "No Hubo Venta".
     */
    String globalLastTicket;

    /**
     * Copies of the daily header data; printMonthlyZOutBegin sets only monthlyZOut and leaves the
     * other fields as they were.
     */
    boolean monthlyZOut = false;
    String lstoreLegalName;
    String lstoreCode;
    String lstation;
    String lstoreName;
    Date lZoutDate;

    public boolean  printDailyZOutBegin(Date ZoutDate,
                                        String pstation,
                                        String pstoreID,
                                        String pstoreLegalName,
                                        String pstoreName,
                                        String pstoreCode,
                                        String pstoreTaxNum,
                                        String pstoreAdd1,
                                        String pstoreAdd2,
                                        String pstoreCity,
                                        String pstoreState,
                                        String pstorePostCode,
                                        String pstoreOther,
                                        String cutNumber) {
        // Closes any connection left from an earlier report before opening a new one with the
        // current port settings.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        // Switches printDailyZLine back to the daily layout with ticket range and heading.
        monthlyZOut = false;
        lstoreLegalName = pstoreLegalName;
        lstoreCode      = pstoreCode;
        lstation        = pstation;
        lstoreName      = pstoreName;
        lZoutDate       = ZoutDate;

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreLegalName,40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd1,40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd2,40);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        // A null store code is replaced by 4 spaces, so the Caja label starts where it would with
        // a 4-character code.
        if (lstoreCode != null) {
            Lpt.pString(lstoreCode,4);
        }
        else {
            Lpt.pSpace(4);
        }
        Lpt.pString("               Caja: "+pstation,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // A null store name leaves this line empty, but the line feed after it still prints.
        if (lstoreName != null) {
            Lpt.pString(lstoreName,40);
        }
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin+NumMargin);
          Lpt.pString("Corte No.: ",24);
        Lpt.pString(cutNumber,6);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Z Diario:             Z",30);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        // The report date comes from the argument, while the Hora line below uses the current
        // clock, so it shows when the report was printed.
        Lpt.pDate(ZoutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(),8);
        Lpt.pCrLf();

        return true;
    }

    public boolean printMonthlyZOutBegin(Date ZoutDate,
                                        String pstation,
                                        String pstoreID,
                                        String pstoreLegalName,
                                        String pstoreName,
                                        String pstoreCode,
                                        String pstoreTaxNum,
                                        String pstoreAdd1,
                                        String pstoreAdd2,
                                        String pstoreCity,
                                        String pstoreState,
                                        String pstorePostCode,
                                        String pstoreOther) {

        // Writes every argument to standard output before printing; the printed header uses only
        // some of them.
        System.out.println("");
        System.out.println("printMonthlyZOutBegin");
        System.out.println("ZoutDate = "+ZoutDate);
        System.out.println("pstation = "+pstation);
        System.out.println("pstoreID = "+pstoreID);
        System.out.println("pstoreLegalName = "+pstoreLegalName);
        System.out.println("pstoreName = "+pstoreName);
        System.out.println("pstoreCode = "+pstoreCode);
        System.out.println("pstoreTaxNum = "+pstoreTaxNum);
        System.out.println("pstoreAdd1 = "+pstoreAdd1);
        System.out.println("pstoreAdd2 = "+pstoreAdd2);
        System.out.println("pstoreCity = "+pstoreCity);
        System.out.println("pstoreState = "+pstoreState);
        System.out.println("pstorePostCode = "+pstorePostCode);
        System.out.println("pstoreOther = "+pstoreOther);
        System.out.println("Nueva Version.");
            if (Lpt != null) Lpt.closeIt();
            Lpt = new EpsonLpt(CommFlag, portNum, speed);
        // printDailyZOutBegin sets this back to false. Until then, printDailyZLine uses the
        // monthly layout for every later call on this instance.
        monthlyZOut = true;

        // Same header layout as the daily one but with the M banner and the arguments used
        // directly.
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreLegalName,40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd1,40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd2,40);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        if (pstoreCode != null) {
            Lpt.pString(pstoreCode,4);
        }
        else {
            Lpt.pSpace(4);
        }
        Lpt.pString("               Caja: "+pstation,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreName != null) {
            Lpt.pString(pstoreName,40);
        }
        Lpt.pCrLf();

        // Unlike the daily header, no cut number follows this indent.
        Lpt.pSpace(leftMargin+NumMargin);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Z Mensual:            Z",30);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pDate(ZoutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(),8);
        Lpt.pCrLf();

        return true;
    }

    // Prints the ticket range and sales totals; in a monthly report only the date and the totals.
    public boolean  printDailyZLine(Date ZoutDate,
                                      double totalExemptSales,
                                      double totalTaxedSales,
                                      double totalTax,
                                      String classFirstTicket,
                                      String classLastTicket) {

        // In the daily layout the ticket range and a heading come before the totals.
        if (!monthlyZOut) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+2);
        Lpt.pString("TICKETS: ");
        // A null ticket number prints as "No Hubo Venta"; the same is done for the last ticket
        // below.
        if (classFirstTicket == null)
              classFirstTicket = new String("No Hubo Venta");
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+5);
        Lpt.pString("Del No.: "+classFirstTicket, 21);

        if (classLastTicket == null) classLastTicket = new String("No Hubo Venta");

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+5);
        Lpt.pString(" Al No.: "+classLastTicket, 21);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+1);
        Lpt.pString("  VENTAS TOTALES:");
        }
        else {
            // In the monthly layout each call starts with its date, so repeated calls give one
            // dated block per period.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pDate(ZoutDate, 24);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString(" G=Ventas Gravadas: ");
        Lpt.pCurrency(totalTaxedSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(totalTax,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("  E=Ventas Exentas: ");
        Lpt.pCurrency(totalExemptSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("    Ventas Totales: ");
        // The total is the sum of the three figures, e.g. taxed 100.00 + tax 13.00 + exempt 20.00
        // prints 133.00.
        Lpt.pCurrency(totalTaxedSales+totalTax+totalExemptSales,14);
        // Saved after printing; in the monthly branch a null last ticket is stored as null.
        globalLastTicket = classLastTicket;
        return true;
    }

    // Prints the month's sales totals.
    public boolean printMonthTotal (Date ZoutDate,
                                    double MtotalExemptSales,
                                      double MtotalTaxedSales,
                                      double MtotalTax,
                                      String MclassFirstTicket,
                                     String MclassLastTicket) {
        // Writes the arguments to standard output; the ticket arguments are not printed on the
        // report.
        System.out.println("");
        System.out.println("printMonthTotal");
        System.out.println("MZoutDate = "+ZoutDate);
        System.out.println("MexemptSales = "+MtotalExemptSales);
        System.out.println("MtaxedSales = "+MtotalTaxedSales);
        System.out.println("Mtax = "+MtotalTax);
        System.out.println("MfirstTicket = "+MclassFirstTicket);
        System.out.println("MlastTicket = "+MclassLastTicket);

        // Needs the connection opened by a Begin call, like every section method.
        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+1);
        Lpt.pString("  VENTAS TOTALES:");
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("   Ventas Gravadas: ");
        Lpt.pCurrency(MtotalTaxedSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(MtotalTax,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("    Ventas Exentas: ");
        Lpt.pCurrency(MtotalExemptSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("    Ventas Totales: ");
        Lpt.pCurrency(MtotalTaxedSales+MtotalTax+MtotalExemptSales,14);

        return true;
    }

    /**
     * Prints layaway totals with the advances shown as a negative amount.
     */
    public boolean printDailyLayAways (Date zOutDate,
				       				double totalSaleLayAways,
									   double totalAdvancesLayAways) {
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+1);
        Lpt.pString("  PAGOS ANTICIPOS");
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("      Total Ventas: ");
        Lpt.pCurrency(totalSaleLayAways,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("         Anticipos: ");
        // Advances are negated, so sales 500.00 and advances 200.00 print Anticipos -200.00 and
        // Ventas + Anticipos 300.00.
        Lpt.pCurrency(totalAdvancesLayAways*-1.0, 14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("Ventas + Anticipos: ");
        Lpt.pCurrency(totalSaleLayAways+totalAdvancesLayAways*-1.0, 14);


	return true;
    }

    /**
     * Ends a daily report: banner, paper feed, then closing the connection.
     */
    public boolean printDailyZOutEnd () {
        System.out.println("");
        System.out.println("printDailyZOutEnd");
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
        Lpt.pCrLf();

        toJump = 7;                                 //Cantidad de líneas blancas generadas al final de cada impresión

        // Feeds toJump blank lines; with the extra line feed after the loop, 8 follow the banner
        // line.
        for (int i=0;i<toJump;i++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();
        // After close the field is nulled, so another report needs a new Begin call before any
        // section method.
        Lpt.closeIt();
        Lpt = null;
        return true;
    }

    /**
     * Ends a monthly report like printDailyZOutEnd but with the M banner and a blank line on each
     * side of it.
     */
    public boolean printMonthlyZOutEnd () {
        System.out.println("");
        System.out.println("printMonthlyZOutEnd");
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);

        Lpt.pCrLf();
        Lpt.pCrLf();
        toJump = 7;                                 //Cantidad de líneas blancas generadas al final de cada impresión

        for (int i=0;i<toJump;i++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();
        Lpt.closeIt();
        Lpt = null;
        return true;
    }
}
