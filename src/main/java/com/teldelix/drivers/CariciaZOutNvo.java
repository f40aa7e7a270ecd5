/*
 * Prints a cash-register closing report on a receipt printer, either a daily cut or a monthly Z
 * cut. A caller first calls printDailyZOutBegin or printMonthlyZOutBegin, which close any earlier
 * printer handle, open a new one from the stored port settings and print the header. The caller
 * then calls the line and by-type methods and finishes with printDailyZOutEnd or
 * printMonthlyZOutEnd, which feed paper, cut it and close the handle. The monthlyZOut flag set by
 * the begin methods switches the body methods between ticket-range detail and date-only lines.
 * printDailyByInvoiceType adds each call's figures to running totals that printDailyZOutEnd
 * prints, along with the last recorded ticket number and that number plus one.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.GregorianDateMethods;

import java.sql.Date;

/**
 * Port settings, store details, running totals and the printer handle live in instance fields
 * shared by all calls of one report. Interleaving two reports on one instance would therefore mix
 * their totals and printer output.
 */
public class CariciaZOutNvo extends AbstractZOut {


    double ColonRate = 8.75;

    /**
     * Sets the same serial defaults as the field initializers. setPort may replace them before a
     * begin method opens the printer.
     */
    public CariciaZOutNvo() {
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    /**
     * These three values are passed unchanged to the EpsonLpt constructor in each begin method, so
     * a change takes effect only when the next report begins.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Printer handle. It is null before the first begin call and again after either end method, so
     * every body method needs a begin call first or it throws NullPointerException.
     */
    EpsonLpt Lpt;

    /**
     * Only updates the stored settings. A printer that is already open keeps the old ones until
     * the next begin method reopens it.
     */
    public void setPort(
            boolean pCommFlag,
            int pPortNum,
            int pSpeed,
            String lnote) {

        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;

    }

    /**
     * Spaces printed before most lines. At 0, those lines start in the first column.
     */
    int leftMargin = 0;


    /**
     * Extra indent for the cut number and time lines. With the defaults, the time label starts
     * after 0 + 15 + 10 = 25 spaces.
     */
    int NumMargin = 15;
    /**
     * Indent added before every amount line in the body and summary blocks.
     */
    int subsMargin = 0;
    //blank lines fed before the paper is cut
    int toJump = 0;

    /**
     * printDailyZLine sets this in both modes, and printDailyByInvoiceType sets it only in daily
     * mode for the exact header "Ticket Consumidor Final". Whichever of these calls comes last
     * wins, and printDailyZOutEnd reads the value.
     */
    String globalLastTicket;
    /**
     * Chooses the branch taken by printDailyZLine and printDailyByInvoiceType: false gives ticket
     * ranges, true gives only a date.
     */
    boolean monthlyZOut = false;

    /**
     * Only printDailyZOutBegin stores these. printDailyZOutEnd reuses them to print the end-of-day
     * and start-of-day blocks.
     */
    String lstoreLegalName;
    String lstoreCode;
    String lstation;
    String lstoreName;
    Date lZoutDate;
    //running totals
    int GnumInvoices = 0;
    /**
     * Only printDailyZOutBegin resets these to zero, and printDailyByInvoiceType adds to them. For
     * example, two calls with taxable amounts 100 and 50 leave GtaxedSales at 150.
     */
    double GtaxedSales = 0;
    double Gtax = 0;
    double GexemptSales = 0;

    /**
     * Starts a daily report. It clears the totals and the monthly flag, reopens the printer, saves
     * the store fields for printDailyZOutEnd, then prints the title, the fixed legal lines, the
     * store name and address, the station, the cut number, the date and the clock time. storeName,
     * addr1 and addr2 must not be null, because their length is read before anything checks them.
     */
    public boolean printDailyZOutBegin(
            Date dateDaily,
            String lstationDaily,
            String zoutId,
            String storeLegalName,
            String storeName,
            String storeCode,
            String storeRegion,
            String addr1,
            String addr2,
            String addr3,
            String cityName,
            String storePostal,
            String operId,
            String cutNumberDaily) {

        GnumInvoices = 0;
        GtaxedSales = 0;
        Gtax = 0;
        GexemptSales = 0;
        monthlyZOut = false;

        // Closes a handle left open by a report that never reached its end method, before
        // replacing it with one built from the current port settings.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        lstoreLegalName = storeLegalName;
        lstoreCode = storeCode;
        lstation = lstationDaily;
        lstoreName = storeName;
        lZoutDate = dateDaily;

        /////////////title
        Lpt.pCrLf();
        Lpt.useJournalReceipt();

        Lpt.use79Char();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("**********  CORTE DIARIO  **********", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        //////store data

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeLegalName, 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("IVA DL 296   Reg. 351-4", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("NIT 0614-191071-001-7", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();



        // An empty name prints nothing, not even the line break. A name over 39 characters prints
        // in two lines: a 50-character name gives characters 0 to 38, then 39 to 49. The remainder
        // is passed whole, so a name over 78 characters is not split a third time.
        if (storeName.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (storeName.length() > 39) {
                Lpt.pCenterString(storeName.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeName.substring(39), 39);
            } else
                Lpt.pCenterString(storeName, 39);
        }

        if (addr1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (addr1.length() > 39) {
                Lpt.pCenterString(addr1.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(addr1.substring(39), 39);
            } else
                Lpt.pCenterString(addr1, 39);
        }

        // The test here is greater than 1, not greater than 0, so a one-character addr2 is skipped
        // as well as an empty one.
        if (addr2.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (addr2.length() > 39) {
                Lpt.pCenterString(addr2.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(addr2.substring(39), 39);
            } else
                Lpt.pCenterString(addr2, 39);

        }

        // This line is printed even when its parts are empty. Java string concatenation turns a
        // null part into the text null, and an empty addr3 leaves a leading space before the city.
        String menCity =
                new String(addr3 + " " + cityName + " C.P. " + storePostal);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(menCity, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeRegion, 39);

        Lpt.pCrLf();

//corte diario
        Lpt.pString("                   Caja: " + lstationDaily, 32);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pString("Corte No.: " + cutNumberDaily, 24);
        Lpt.pCrLf();

        // The label is printed in the 99 setting and the value in the 79 setting. Each switch is
        // paired, so the following lines are back in the 79 setting.
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Diario:             ", 30);
        Lpt.pCrLf();

        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pDate(dateDaily, 24);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        // Prints the moment of printing, not a time taken from dateDaily, which supplies only the
        // date line.
        Lpt.pTime(new java.util.Date(), 8);
        Lpt.pCrLf();

        return true;
    }


    /**
     * Starts a monthly report. It reopens the printer, sets the monthly flag and prints a header
     * from the flegal and fStore parameters. It does not reset the running totals or the store
     * fields, so printDailyZOutEnd after this method would print values left over from an earlier
     * daily report.
     */
    public boolean printMonthlyZOutBegin(
            Date dateMonthly,
            String lstationMonthly,
            String zoutId,
            String flegalStoreName,
            String fStoreName,
            String flegalStoreCode,
            String cashCtl,
            String operId,
            String storeLegalName,
            String storeName,
            String storeCode,
            String storeCurrency,
            String storeRegion

    ) {


        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        // monthlyZOut is set here and cleared by printDailyZOutBegin. After this call,
        // the line and type methods on this object take their monthly branch.
        monthlyZOut = true;

        Lpt.pCrLf();

        Lpt.useJournalReceipt();
        Lpt.use79Char();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();


        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(flegalStoreName, 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("IVA DL 296   Reg. 351-4", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("NIT 0614-191071-001-7", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();

        //store and station
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        // A null store code is replaced by four spaces, so the station label stays in the same
        // column.
        if (flegalStoreCode != null)
            Lpt.pString(flegalStoreCode, 4);
        else
            Lpt.pSpace(4);

        Lpt.pString("               Caja: " + lstationMonthly, 24);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // A null name leaves an empty line, because the line break below is printed either way.
        if (fStoreName != null) Lpt.pString(fStoreName, 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + NumMargin);


        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Corte Z Mensual:            Z", 30);
        Lpt.pCrLf();

        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pDate(dateMonthly, 24);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin + 10);
        Lpt.pString("Hora: ");
        Lpt.pTime(new java.util.Date(), 8);
        Lpt.pCrLf();

        return true;
    }

    /**
     * Prints one block of amounts. In daily mode the block begins with the first and last ticket
     * numbers and a sales heading; in monthly mode it begins with just the date. It records
     * lastNumber for the end-of-day section but does not add to the running totals.
     */
    public boolean printDailyZLine(
            Date date,
            double totalAmountTaxExempt,
            double totalAmountTaxable,
            double totalTaxes,
            String firstNumber,
            String lastNumber) {

        String toDo;
        if (!monthlyZOut) {
            Lpt.pCrLf();
            Lpt.use99Char();
            Lpt.pSpace(leftMargin + 2);
            Lpt.pString("TICKETS: ");
            Lpt.pCrLf();

            //numbers at the left
            Lpt.use79Char();
            Lpt.pSpace(leftMargin + 5);
            Lpt.pString("Del No.: " + firstNumber, 21);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 5);
            Lpt.pString(" Al No.: " + lastNumber, 21);
            Lpt.pCrLf();
            Lpt.pCrLf();

            Lpt.use99Char();
            Lpt.pSpace(leftMargin + 1);
            Lpt.pString("  VENTAS TOTALES:");

        } else {
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pDate(date, 24);
        }

        Lpt.pCrLf();
        Lpt.use79Char();


        Lpt.pSpace(leftMargin + subsMargin);
        toDo = " G=Ventas Gravadas: ";
        Lpt.pString(toDo);
        Lpt.pCurrency(totalAmountTaxable, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        toDo = "      Impuesto IVA: ";
        Lpt.pString(toDo);
        Lpt.pCurrency(totalTaxes, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        toDo = "  E=Ventas Exentas: ";
        Lpt.pString(toDo);
        Lpt.pCurrency(totalAmountTaxExempt, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        toDo = "    Ventas Totales: ";
        Lpt.pString(toDo);
        // The total is the sum of the three inputs. For example, taxable 100, tax 13 and exempt 20
        // print 133.
        Lpt.pCurrency(totalAmountTaxable + totalTaxes + totalAmountTaxExempt, 14);


        // Recorded in both modes. A later printDailyByInvoiceType for consumer tickets can still
        // overwrite it.
        globalLastTicket = lastNumber;

        return true;
    }

    /**
     * Adds its figures to the running totals in both modes, before printing anything. It then
     * prints the header, then either the document and reference ranges (daily) or the date
     * (monthly), then the transaction count and three amounts.
     */
    public boolean printDailyByInvoiceType(
            String headerText,
            Date date,
            double totalAmountTaxExempt,
            double totalAmountTaxable,
            double totalTaxes,
            int totalNumberTransactions,
            String firstNumber,
            String lastNumber,
            String firstReference,
            String lastReference
    ) {


        //accumulate into the day's totals
        GnumInvoices += totalNumberTransactions;
        GtaxedSales += totalAmountTaxable;
        Gtax += totalTaxes;
        GexemptSales += totalAmountTaxExempt;

        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pString(headerText);
        if (!monthlyZOut) {
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pString("No.Documento", 20);
            Lpt.pString(" Referencia", 19);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString("Del No.: " + firstNumber, 20);
            Lpt.pString(" " + firstReference, 19);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString("Al No. : " + lastNumber, 20);
            Lpt.pString(" " + lastReference, 19);
            Lpt.pCrLf();

            // The header must match exactly, including case. Other document types leave the
            // recorded last ticket unchanged.
            if (headerText.equals("Ticket Consumidor Final"))
                globalLastTicket = lastNumber;
        } else {
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pDate(date, 24);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Transacciones: ");
        Lpt.pString((new Integer(totalNumberTransactions)).toString(), 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("       Gravado: ");
        // Gravado includes the tax. For taxable 100, tax 13 and exempt 20, this prints 113, Exento
        // prints 20 and Sub-Total prints 133.
        Lpt.pCurrency(totalAmountTaxable + totalTaxes, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("        Exento: ");
        Lpt.pCurrency(totalAmountTaxExempt, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("     Sub-Total: ");
        Lpt.pCurrency(totalAmountTaxable + totalTaxes + totalAmountTaxExempt, 14);

        Lpt.pCrLf();
        Lpt.pString("--------------------------------------");
        return true;
    }

    /**
     * Prints the figures passed in, not the running totals, so the caller supplies the month's
     * sums. The layout matches the amounts block of printDailyZLine, but without the G= and E=
     * markers.
     */
    public boolean printMonthTotal(
            Date date,
            double totalAmountTaxExempt,
            double totalAmountTaxable,
            double totalTaxes,
            String firstNumber,
            String lastNumber
    ) {

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.use99Char();
        Lpt.pSpace(leftMargin + 1);
        Lpt.pString("  VENTAS TOTALES:");

        Lpt.pCrLf();
        Lpt.use79Char();

        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("   Ventas Gravadas: ");
        Lpt.pCurrency(totalAmountTaxable, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Impuesto IVA: ");
        Lpt.pCurrency(totalTaxes, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Exentas: ");
        Lpt.pCurrency(totalAmountTaxExempt, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Totales: ");
        Lpt.pCurrency(totalAmountTaxable + totalTaxes + totalAmountTaxExempt, 14);


        return true;
    }

    public boolean printMonthlyByInvoiceType(
            String headerText,
            Date fromDate,
            Date toDate,
            double totalAmountTaxExempt,
            double totalAmountTaxable,
            double totalTaxes,
            int totalNumberTransactions,
            String firstNumber,
            String firstReference,
            String lastNumber,
            String lastReference
    ) {
        return true;
    }

    /**
     * Ends a daily report in three parts. It prints the summary from the running totals, then an
     * end-of-day block with the last ticket number, then a start-of-day block dated one day later
     * showing the next ticket number. It then feeds paper, cuts, closes the printer and drops the
     * handle. It relies on printDailyZOutBegin having set Lpt and the store fields.
     */
    public boolean printDailyZOutEnd() {


///////////subtotal region
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("      Transacciones: ");
        Lpt.pString((new Integer(GnumInvoices)).toString(), 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("            Gravado: ");
        // As in the per-type blocks, Gravado here is taxed sales plus tax. For totals of 150 taxed
        // and 19.5 tax, it prints 169.5.
        Lpt.pCurrency(GtaxedSales + Gtax, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("             Exento: ");
        Lpt.pCurrency(GexemptSales, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Total Corte Diario : ");
        Lpt.pCurrency(GtaxedSales + Gtax + GexemptSales, 14);

        Lpt.pCrLf();
        Lpt.pString("--------------------------------------");


        Lpt.pCrLf();
        Lpt.useJournalReceipt();

        // Five feeds here plus the two that follow put seven line breaks between the summary and
        // the end-of-day banner.
        toJump = 5;
        for (int i = 0; i < toJump; i++)
            Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.useJournalReceipt();
        Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lstoreLegalName, 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("IVA DL 296   Reg. 351-4", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("NIT 0614-191071-001-7", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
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
        if (lstoreName != null) Lpt.pString(lstoreName, 40);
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

        // If no ticket number was ever recorded, Java concatenation prints the text null here.
        Lpt.pString("Ticket No.:     " + globalLastTicket + "      REV.", 40);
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
        Lpt.pCenterString("IVA DL 296   Reg. 351-4", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("NIT 0614-191071-001-7", 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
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
        if (lstoreName != null) Lpt.pString(lstoreName, 40);
        Lpt.pCrLf();

        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Inicio de Dia:         ", 30);
        Lpt.pCrLf();

        Lpt.use79Char();
        Lpt.pSpace(leftMargin);

        //the next day starts one calendar day after the Z out date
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

        // globalLastTicket is parsed as a plain decimal whole number. For example "000123" parses
        // to 123 and prints 124, so leading zeros are lost. If no number was recorded, or it does
        // not parse, nextNxt stays null and the line prints the text null.
        long longLast;
        Long nextNxt = null;
        if (globalLastTicket != null) {
            try {
                longLast = (new Long(globalLastTicket)).longValue();
                long next = longLast + 1;
                nextNxt = new Long(next);
            } catch (NumberFormatException e) {
                nextNxt = null;
            }
        }
        Lpt.pString("Ticket No.:     " + nextNxt + "      REV.", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%", 40);
        Lpt.pCrLf();

// espacio para el corte del tiquete
        toJump = 5;
        for (int i = 0; i < toJump; i++)
            Lpt.pCrLf();

        // The five feeds just before cutPaper leave blank paper between the last banner and the
        // cut.
        Lpt.cutPaper();

        Lpt.pCrLf();
        Lpt.closeIt();
        // Clearing the handle means the next report must start with a begin method.
        Lpt = null;

        return true;
    }

    /**
     * Writes a trace line to standard output, then prints the closing banner, feeds, cuts and
     * closes the printer. It does not clear monthlyZOut, which stays true until the next
     * printDailyZOutBegin.
     */
    public boolean printMonthlyZOutEnd() {

        System.out.println("");
        System.out.println("printMonthlyZOutEnd");

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.use79Char();
        Lpt.pSpace(leftMargin);

        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();



        Lpt.useJournalReceipt();
        toJump = 5;
        for (int i = 0; i < toJump; i++)
            Lpt.pCrLf();

        Lpt.cutPaper();

        Lpt.pCrLf();
        Lpt.closeIt();
        Lpt = null;

        return true;
    }

    public boolean printDailyLayAways(Date date,
                                      double laysales,
                                      double taxlay) {
        return true;
    }

}
