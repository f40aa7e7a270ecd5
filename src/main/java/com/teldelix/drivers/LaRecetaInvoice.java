/*
 * Prints an invoice through the EpsonLpt writer in one of several fixed layouts chosen by
 * invoiceType: a 40-column ticket (999), a form shared by types 1 and 3, a longer form for type 2,
 * and a layout for type 4 that has detail and footer output but no header output. Callers may set
 * the port with setPort, then call printHeader once, printDetail once per item and printFooter
 * last. printHeader opens the connection that the other two methods write to. It also keeps the
 * client and invoice values in fields, so printDetail can reprint the header on a new form once
 * detailCount reaches detailLines. printFooter pads unused detail rows, prints the totals and,
 * except for type 4, closes the connection; otherwise endPrint releases it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Esta clase maneja el formato general de una factura
 *
 */

public class LaRecetaInvoice extends AbstractPrintInvoice {

    // Variables para imprimir el Encabezado
    String Company ;
    /**
     * Each header value is kept in a field so a page break in printDetail can pass the same values
     * back to printHeader.
     */
    String CltLstNam ;
    String CltNam ;
    String Address1 ;
    String Address2 ;
    String CltCity ;
    String CltState ;
    String Taxnumber ;
    String CltOther ;
    /**
     * Selects the layout in all three print methods: 999 for the ticket, 1 and 3 for the same
     * form, 2, and 4. Type 4 has a branch only in printDetail and printFooter.
     */
    int invoiceType = 0;
    Date invDate;
    String invoiceNum;
    String invoicesID;
    String station;
    String storeID;
    String storeName;
    String storeCode;
    String employee;
    String docOfReference;
    Time invTime;

    /**
     * The store, extra client and fiscal fields below are only handed back to printHeader on a
     * page break. None of the layouts here prints them.
     */
    String pstoreLegalName ;
    String pstoreTaxNum ;
    String pstoreAdd1   ;
    String pstoreAdd2   ;
    String pstoreCity   ;
    String pstoreState  ;
    String pstorePostCode;
    String pstoreOther ;
    String pstoreFax ;
    String pstorePhone1 ;
    String pstorePhone2 ;
    String pstoreEMail ;

    /**
     * saleEmployee is printed in the footer of the ticket and of type 4 as the attendant.
     * saleEmployeeNum and employeeNum are only stored.
     */
    String saleEmployee;
    String saleEmployeeNum;
    String employeeNum;

    String pCltAddress3 = "" ;
    String pCltNumber = ""  ;
    String pCltAccount = ""  ;
    String pCltPostCode = ""  ;
    String pCltCountry = ""  ;
    String pCltEMail = ""  ;
    String pCltPhone1 = ""  ;
    String pCltPhone2 = ""  ;
    double pCltLayaway = 0.0 ;
    double pCltCreditlim = 0.0  ;
    double pCltBalance = 0.0 ;
    double pCltRetnCredit = 0.0;

    Date ppermitDate = null;
    String ppermit   = "";
    String pstartNum = "";
    String pendNum   = "";
    String pfiscalSeries = "";
    String pfiscalNum    = "";

    double ColonRate = 8.75;
    /**
     * Valores para establecer el puerto de impresion.
     */
    boolean CommFlag = false;
    /**
     * Read only when printHeader creates the EpsonLpt, so changing these after a header has
     * printed affects only the next header.
     */
    int portNum      = 1;
    int speed        = 9600;

    /**
     * The open printer connection shared by header, detail and footer. It is null before the first
     * header and after a footer for types 999, 1, 2 and 3 or after endPrint, so printDetail or
     * printFooter would fail if called before printHeader.
     */
    EpsonLpt Lpt;

    /**
     * Column offset that each header, detail and footer branch sets for itself before using it. A
     * value left over from another method is overwritten before it is read.
     */
    int leftMargin = 0;
    /**
     * NumMargin is read only by the ticket header to indent the ticket number line.
     */
    int NumMargin  = 15;
    /**
     * Number of item rows that fit on one form. printHeader sets it to 13 for the ticket and type
     * 4, 7 for types 1 and 3, and 17 for type 2.
     */
    int detailLines = 0;
    /**
     * Rows used on the current form. Detail branches increment it, and footers for types 1 to 4
     * pad it up to detailLines.
     */
    int detailCount = 0;
    /**
     * Column where the footer figures start. It is set in each footer branch.
     */
    int subsMargin = 15;
    /**
     * Loop count for runs of blank lines used to feed the paper to a position.
     */
    int toJump = 0;


    /**
     * Inicializa el puerto de impresion con valores por defecto
     */
    public LaRecetaInvoice() {

       // Repeats the field defaults, so an instance opens port 1 at 9600 with CommFlag off unless
       // setPort is called before printHeader.
       CommFlag =  false ;
       portNum = 1;
       speed = 9600;
    }

    /**
     * Define las propiedades del puerto
     * @param cFlag boolean es el flag para comunicar al puerto
     * @param pNumber int el numero de puerto
     * @param sp int la velocidad en bps
     */
    public void setPort(boolean cFlag,int pNumber,int sp, String fileName){

       // Only stores the settings. They take effect when printHeader next creates the EpsonLpt.
       CommFlag =  cFlag ;
       portNum = pNumber;
       speed = sp;

    }


    /**
     * Imprime el encabezado del documento segun el tipo de factura.
     * Tipo 999: ticket; tipos 1 y 3: factura; tipo 2: formato largo.
     */

    public boolean printHeader (String company,
                                 String CltLstNam,
                                 String CltNam,
                                 String Address1,
                                 String Address2,
                                 String CltCity,
                                 String CltState,
                                 String Taxnumber,
                                 String CltOther,
                                 int invoiceType,
                                 Date invDate,
                                 String invoiceNum,
                                 String invoicesID,
                                 String station,
                                 String storeID,
                                 String storeName,
                                 String storeCode,
                                 String employee,
                                 String docOfReference,
                                 Time invTime,
                                 String pstoreLegalName ,
                                 String pstoreTaxNum ,
                                 String pstoreAdd1   ,
                                 String pstoreAdd2   ,
                                 String pstoreCity   ,
                                 String pstoreState  ,
                                 String pstorePostCode,
                                 String pstoreOther ,
                                 String pstoreFax ,
                                 String pstorePhone1 ,
                                 String pstorePhone2 ,
                                 String pstoreEMail ,
                                 String saleEmployee,
                                 String saleEmployeeNum,
                                 String employeeNum,
                                 String pCltAddress3,
                                 String pCltNumber,
                                 String pCltAccount,
                                 String pCltPostCode,
                                 String pCltCountry,
                                 String pCltEMail,
                                 String pCltPhone1,
                                 String pCltPhone2,
                                 double pCltLayaway,
                                 double pCltCreditlim,
                                 double pCltBalance,
                                 double pCltRetnCredit,
                                 Date ppermitDate ,
                                 String ppermit   ,
                                 String pstartNum,
                                 String pendNum   ,
                                 String pfiscalSeries ,
                                 String pfiscalNum) {

         // Stores the client, invoice and employee values before printing, so a page break can
         // replay them. The store and fiscal parameters are not stored here.
         this.Company = company;
         this.CltLstNam = CltLstNam;
         this.CltNam = CltNam;
         this.Address1 = Address1;
         this.Address2 = Address2;
         this.CltCity = CltCity;
         this.CltState = CltState;
         this.Taxnumber = Taxnumber;
         this.CltOther = CltOther;
         this.invoiceType = invoiceType;
         this.invDate = invDate;
         this.invoiceNum = invoiceNum;
         this.invoicesID = invoicesID;
         this.station = station;
         this.storeID = storeID;
         this.storeName = storeName;
         this.storeCode = storeCode;
         this.employee = employee;
         this.docOfReference = docOfReference;
         this.invTime = invTime;
         this.saleEmployee = saleEmployee;
         this.saleEmployeeNum = saleEmployeeNum;
         this.employeeNum = employeeNum;

        // Each call opens a new printer connection with the current port settings, after closing
        // the previous one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt (CommFlag, portNum, speed);

        // The default of 13 rows stays for the ticket and type 4. The branches for types 1, 3 and
        // 2 overwrite it.
        detailLines = 13;
        detailCount = 0;

        // Ticket layout: each line is sized to 40 columns, and titles are centered in that width.
        if (invoiceType == 999){
                     leftMargin = 0;
                     NumMargin  = 15;
                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pCenterString("COMERCIAL FICTICIA",40);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pCenterString("IVA DL 000   Reg. 000-0",40);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pCenterString("NIT 0000-000000-000-0",40);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     // Offset 6 plus a 7-wide store code plus the 24-wide register label gives 37
                     // columns, which stays within the 40-column line.
                     Lpt.pSpace(leftMargin + 6);
                     if (storeCode != null) Lpt.pString(storeCode,7); else Lpt.pSpace(7);
                     Lpt.pString("               Caja: " + station ,24);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);

                     if (storeName != null) Lpt.pString(storeName,40);
                     Lpt.pCrLf();
                     // Indents the ticket number by NumMargin (15). With the 24-wide field the
                     // line ends at column 39.
                     Lpt.pSpace(leftMargin + NumMargin);
                     Lpt.pString("Ticket No.: " + invoiceNum, 24);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pString("Fecha:                            CF", 40);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pDate(invDate, 24);
                     Lpt.pCrLf();
                     // The optional client lines are skipped when their text has one character or
                     // fewer. company, CltLstNam, Address1, Address2 and CltCity must be non-null
                     // because length() is called on each.
                     if (company.length() > 1){
                         Lpt.pSpace(leftMargin);
                         Lpt.pString(company, 40);
                     }
                     Lpt.pCrLf();
                     // Prints first name (15) and last name (25) on one 40-column line. Only the
                     // last name decides whether the line is printed.
                     if (CltLstNam.length() > 1) {
                         Lpt.pSpace(leftMargin);
                         Lpt.pString(CltNam, 15);
                         Lpt.pString(CltLstNam, 25);
                     }
                     if (Address1.length() > 1) {
                         Lpt.pCrLf();
                         Lpt.pSpace(leftMargin);
                         Lpt.pString(Address1, 40);
                     }

                     if (Address2.length() > 1) {
                         Lpt.pCrLf();
                         Lpt.pSpace(leftMargin);
                         Lpt.pString(Address2, 40);
                     }

                     // City (15) and state (25) share one line. The state is printed only if the
                     // city has more than one character.
                     if (CltCity.length() > 1) {
                         Lpt.pCrLf();
                         Lpt.pSpace(leftMargin);
                         Lpt.pString(CltCity, 15);
                         Lpt.pString(CltState, 25);
                     }
                     // The header ends on the rule line without a line feed. This is why the
                     // ticket detail begins with pCrLf.
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
                     Lpt.pCrLf();
                     Lpt.pString("========================================", 40);

                 }

            else if ((invoiceType == 1) ||
                   (invoiceType == 3)) {
                    // Form layout for types 1 and 3. The store code and time go at column 40 near
                    // the top of the form.
                    leftMargin = 4;
                    NumMargin  = 35;
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pSpace(40);
                    Lpt.pString(storeCode, 10);
                    Lpt.pCrLf();
                    Lpt.pSpace(40);
                    Lpt.pString("Hora: ");
                    Lpt.pTime(invTime, 8);
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin + 5);
                    // Every branch fills 76 columns: company 74 + 2, first name 32 + last name 42
                    // + 2, or 76 blanks. With the 9-column indent, the date always starts at
                    // column 85.
                    if (company.length() > 1)
                    {
                               Lpt.pString( company, 74);
                               Lpt.pSpace(2);
                    }
                    else if (CltLstNam.length() > 1)
                    {
                               Lpt.pString( CltNam, 32);
                               Lpt.pString(CltLstNam, 42);
                               Lpt.pSpace(2);
                    }

                     else
                    {
                        Lpt.pSpace(76);
                    }
                     // Prints the date in the 14-column field that starts at column 85.
                     Lpt.pDDmmYY(invDate, 14);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pString(Address1 + " " + Address2, 80);
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pString(CltCity, 40);
                     Lpt.pSpace(1);
                     Lpt.pString(CltState, 35);
                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     // Types 1 and 3 fit 7 item rows per form, and the count restarts for each
                     // form.
                     detailLines = 7;
                     detailCount = 0;

                     // The detail branch for types 1 and 3 sets leftMargin back to 4, so this
                     // reset does not move the item rows.
                     leftMargin = 0;
            } else if (invoiceType == 2) {
                     // Type 2 layout: 8 blank lines come first, then the store code and time at
                     // column 35.
                     leftMargin = 10;
                     toJump=8 ;
                     NumMargin  = 35;
                     for (int i = 0; i < toJump; i++)
                       Lpt.pCrLf();
                     Lpt.pSpace(35);
                     Lpt.pString(storeCode,10);
                     Lpt.pCrLf();
                     Lpt.pSpace(35);
                     Lpt.pString("Hora: ");
                     Lpt.pTime(invTime, 8);
                     Lpt.pCrLf();
                     // Company (46) or first name 20 + last name 26 fill the same 46 columns after
                     // an 18-column indent. After 12 more spaces, the date starts at column 76.
                     Lpt.pSpace(leftMargin + 8);
                     if (company.length() > 1){
                               Lpt.pString( company, 46);
                     }
                     else {
                           Lpt.pString( CltNam, 20);
                           Lpt.pString( CltLstNam, 26);
                     }
                     Lpt.pSpace(12);
                     Lpt.pDDmmYY(invDate, 14);
                     Lpt.pCrLf();

                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin + 10);
                     // Address1 starts at column 20 and fills 45 columns. After 14 spaces, the tax
                     // number starts at column 79.
                     Lpt.pString( Address1, 45);
                     Lpt.pSpace(14);
                     Lpt.pString( Taxnumber, 11);
                     Lpt.pCrLf();

                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin + 10);
                     // City starts at column 20 and fills 40 columns, so CltOther starts at column
                     // 70.
                     Lpt.pString( CltCity, 40);
                     Lpt.pSpace(10);
                     Lpt.pString( CltOther, 11);
                     Lpt.pCrLf();

                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin + 13);
                     Lpt.pString( CltState, 40);

                     toJump = 5;
                     for (int i = 0; i < toJump; i++)
                          Lpt.pCrLf();

                     // Type 2 fits 17 item rows per form.
                     detailLines = 17;
                     detailCount = 0;
                     leftMargin  = 0;
            }

        // Type 4 and any unlisted type reach this point with the connection open, detailLines at
        // 13 and no header text printed. The method returns true in every case.
        return true;

    }

    /**
     * Imprime una linea de detalle. Al llenarse el formulario
     * continua en uno nuevo reimprimiendo el encabezado.
     */

   
    public boolean printDetail(String quantity,
                                String code,
                                String descriptionS,
                                String description,
                                String descriptionE,
                                String detailText1,
                                String detailText2,
                                String detailText3,
                                double price,
                                double discountPrice,
                                double taxRate,
                                double LineAmount,
                                String wValue,
                                String wKilo,
                                String wDistdate,
                                String plstpurord,
                                String pperiod,
                                String pserial,
                                double pinventory,
                                String pnotes1,
                                String pnotes2,
                                String lotID) {


         // Reached when the rows already counted reach the form's capacity. The ticket (999) never
         // increments detailCount, so it never breaks a page.
         if (detailCount >= detailLines) {
              // Jump To Bottom Of Page
              Lpt.pCrLf();
              // The 19 + 45 line feeds after this notice move the paper 64 lines on. printHeader
              // then closes the port, opens a new EpsonLpt and resets detailCount to 0.
              Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
              toJump=19;
              for(int i = 0; i < toJump; i++)
                Lpt.pCrLf();

              toJump=45;
              for(int i = 0; i < toJump; i++)
                Lpt.pCrLf();

              this.printHeader(this.Company,
                                         this.CltLstNam,
                                         this.CltNam ,
                                         this.Address1,
                                         this.Address2,
                                         this.CltCity,
                                         this.CltState,
                                         this.Taxnumber,
                                         this.CltOther,
                                         this.invoiceType,
                                         this.invDate,
                                         this.invoiceNum,
                                         this.invoicesID,
                                         this.station,
                                         this.storeID,
                                         this.storeName,
                                         this.storeCode,
                                         this.employee,
                                         this.docOfReference,
                                         this.invTime,
                                         this.pstoreLegalName,
                                         this.pstoreTaxNum,
                                         this.pstoreAdd1,
                                         this.pstoreAdd2,
                                         this.pstoreCity,
                                         this.pstoreState,
                                         this.pstorePostCode,
                                         this.pstoreOther,
                                         this.pstoreFax,
                                         this.pstorePhone1,
                                         this.pstorePhone2,
                                         this.pstoreEMail,
                                         this.saleEmployee,
                                         this.saleEmployeeNum,
                                         this.employeeNum,
                                         this.pCltAddress3,
                                         this.pCltNumber,
                                         this.pCltAccount,
                                         this.pCltPostCode,
                                         this.pCltCountry,
                                         this.pCltEMail,
                                         this.pCltPhone1,
                                         this.pCltPhone2,
                                         this.pCltLayaway,
                                         this.pCltCreditlim,
                                         this.pCltBalance,
                                         this.pCltRetnCredit,
                                         this.ppermitDate  ,
                                         this.ppermit,
                                         this.pstartNum,
                                         this.pendNum,
                                         this.pfiscalSeries,
                                         this.pfiscalNum);
         }


        // gross and net are pre-tax unit prices, and rate is a fraction applied as (1.0 + rate).
        // For example, 0.13 turns 10.00 into 11.30.
        double amount = LineAmount;
        double rate = taxRate;
        double net = discountPrice;
        double gross = price;

         // Ticket rows show tax-included prices and never add to detailCount. Example: gross 10,
         // net 8, rate 0.13 prints 11.30, a discount of -2.26 and 9.04 each.
         if (invoiceType == 999) {
                     leftMargin = 0;
                     Lpt.pCrLf();
                     Lpt.pSpace(leftMargin);
                     Lpt.pString(quantity, 5);
                     Lpt.pString(description + " " + detailText1 + " " + detailText2,35);
                     Lpt.pCrLf();
                     // A discount row is printed only when net is more than one cent below gross.
                     // For example, gross 10.00 and net 9.995 prints no discount row.
                     if (net < (gross - .01)) {
                         Lpt.pSpace(leftMargin+1);
                         Lpt.pCurrency( gross * (1.0 + rate), 11);
                         Lpt.pString(" ",2);
                         // Adding 0.001 keeps the divisor above zero when gross is 0. For gross 10
                         // and net 8 the value is about -0.19998, printed in a 4-wide percent
                         // field.
                         Lpt.pPercent( ((gross - net)/(gross + .001)) * -1.0, 4);
                         Lpt.pString("  ",2);
                         Lpt.pCurrency( ((gross - net) * (1.0 + rate) * -1.0),9);
                         Lpt.pCrLf();
                     } // end if discounted
                     // The unit price goes at column 12 after "@ ". The line total follows, then
                     // the E or G marker.
                     Lpt.pSpace(leftMargin+12);
                     Lpt.pString("@ ",2);
                     Lpt.pCurrency(net * (1.0 + rate), 11);
                     Lpt.pString("  ",2);
                     Lpt.pCurrency(amount * (1.0+rate), 11);
                     // Any rate below 0.001 is treated as exempt (E). Any other rate marks the
                     // line as taxed (G).
                     if (taxRate < .001) {
                         Lpt.pString(" E", 2);
                     } else {
                         Lpt.pString(" G", 2);
                     }
        }
        else if (invoiceType == 2) {
                    // Type 2 rows show pre-tax prices and line totals, starting at column 14.
                    leftMargin = 14;
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(quantity, 6);
                    Lpt.pSpace(1);
                    Lpt.pString(code, 6);
                    Lpt.pSpace(2);
                    Lpt.pString(description, 15);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText1, 12);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText2, 10);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText3, 6);
                    Lpt.pSpace(1);
                    Lpt.pCurrency(gross, 11);


                    if (net < (gross - .01)) {
                        Lpt.pCrLf();
                        Lpt.pSpace(leftMargin+48);
                        Lpt.pString("- Descuento ", 12);
                        Lpt.pPercent( ((gross - net)/(gross + .001)) * -1.0, 4);
                        Lpt.pSpace(1);
                        Lpt.pCurrency( net , 12);
                        // Exempt and taxed totals go to different columns: exempt one space after
                        // the net price in 12 columns, taxed 14 spaces after it in 14 columns.
                        if (taxRate < .001) {
                            Lpt.pSpace(1);
                            Lpt.pCurrency(amount, 12);
                        } else {
                            Lpt.pSpace(14);
                            Lpt.pCurrency( amount, 14);
                        }
                    } else {
                        // Without a discount, the total follows the gross price: after 1 space for
                        // exempt or 15 spaces for taxed, in 14 columns each time.
                        if (taxRate < .001) {
                            Lpt.pSpace(1);
                            Lpt.pCurrency( amount, 14);
                        } else {
                            Lpt.pSpace(15);
                            Lpt.pCurrency( amount, 14);
                        }
                        // Both branches end with two line feeds, so every type 2 item takes two
                        // printed lines but counts once against the 17 rows.
                        Lpt.pCrLf();
                    }
                    Lpt.pCrLf();
                    detailCount++;
        }
        else if ((invoiceType == 1) ||
                 (invoiceType == 3) ) {
                    // Rows for types 1 and 3 show tax-included prices, starting at column 4.
                    leftMargin = 4;
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(quantity, 7);
                    Lpt.pSpace(2);
                    Lpt.pString(code, 6);
                    Lpt.pSpace(1);
                    Lpt.pString(description, 15);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText1, 13);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText2, 11);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText3, 11);
                    Lpt.pSpace(1);
                    Lpt.pCurrency( gross * (1.0+rate), 11);


                    if (net < (gross - .01)) {
                        Lpt.pCrLf();
                        // A discounted item takes two of the 7 rows, so the page break and the
                        // footer padding include the discount line.
                        detailCount++;
                        Lpt.pSpace(leftMargin+50);
                        Lpt.pString("- Descuento ", 13);
                        Lpt.pPercent(((gross - net)/(gross + .001)) * -1.0, 4);
                        Lpt.pSpace(2);
                        Lpt.pCurrency( net * ( 1.0 + rate) , 12);
                        // Exempt totals are printed as given in 15 columns after 1 space. Taxed
                        // totals are multiplied by (1.0 + rate) and placed 16 columns further
                        // right.
                        if (taxRate < .001) {
                            Lpt.pSpace(1);
                            Lpt.pCurrency(amount,15);
                        } else {
                            Lpt.pSpace(16);
                            Lpt.pCurrency( amount * (1.0 + rate), 16);
                        }
                    } else {
                        // The same two total columns are used without a discount, so exempt and
                        // taxed amounts line up under each other across items.
                        if (taxRate < .001) {
                            Lpt.pSpace(1);
                            Lpt.pCurrency( amount, 15);
                        } else {
                            Lpt.pSpace(16);
                            Lpt.pCurrency( amount * (1.0 + rate), 16);
                        }
                    }
                    Lpt.pCrLf();
                    detailCount++;
        }
        else if(invoiceType == 4){
                    // Type 4 rows show the discounted unit price and line total without tax, each
                    // in 8 columns, followed by the E or G marker.
                    leftMargin = 4;
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(quantity, 4);
                    Lpt.pSpace(2);
                    Lpt.pString(code, 7);
                    Lpt.pSpace(2);
                    Lpt.pString(description, 12);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText1, 6);
                    Lpt.pSpace(1);
                    Lpt.pString(detailText2, 5);
                    Lpt.pSpace(1);
                    Lpt.pCurrency(discountPrice, 8);
                    //no se imprime descuento actualmente
                    Lpt.pString(" ", 1);
                    Lpt.pCurrency(amount, 8);
                    // Same 0.001 threshold as the ticket: below it the line is marked E, otherwise
                    // G.
                    if (taxRate < .001) {
                        Lpt.pString(" E", 2);
                    } else Lpt.pString(" G", 2);
                    Lpt.pCrLf();
                    detailCount++;
                 }
        return true;
    }


    /**
     * Imprime los totales y el pie del documento.
     */
   
public boolean printFooter(double exempt,
                                double taxableSale,
                                String articleCount,
                                double extraDouble1,
                                double total,
                                double iva,
                                double discount,
                                int paymentType,
                                double extraDouble2,
                                double change,
                                String footerLine1,
                                String footerLine2,
                                String extraString1,
                                double extraDouble3,
                                String extraString2,
                                double extraWeight) {
        // The caller supplies the amounts already totalled. This method only adds them for display
        // and does not check them against the items.
        double taxable = taxableSale;
        double ivaAmount = iva;
        double exemptAmount = exempt;
        // Ticket footer: every figure line is a 12-wide label plus a 14-wide amount at column 14,
        // which ends at column 40.
        if (invoiceType == 999) {

                    subsMargin = 14;
                    Lpt.pCrLf();
                    Lpt.pString("=======================================", 40);

                    Lpt.pCrLf();
                    Lpt.pSpace( subsMargin);
                    Lpt.pString(" G=Gravado:", 12);
                    // Gravado is iva plus taxableSale, and the subtotal also adds exempt. Example:
                    // taxable 10.00, iva 1.30 and exempt 5.00 give 11.30 and 16.30.
                    Lpt.pCurrency((ivaAmount + taxable), 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + subsMargin);
                    Lpt.pString("  E=Exento:", 12);
                    Lpt.pCurrency( exempt, 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + subsMargin);
                    Lpt.pString(" Sub-Total:", 12);
                    Lpt.pCurrency((ivaAmount + taxable + exemptAmount), 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + subsMargin);
                    Lpt.pString(" Descuento:", 12);
                    Lpt.pCurrency( discount, 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + subsMargin);
                    Lpt.pString("     TOTAL:", 12);
                    Lpt.pCurrency( total, 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + subsMargin);
                    Lpt.pString("Total Pago:", 12);
                    // The amount paid is shown as total plus change. Example: total 11.30 and
                    // change 8.70 give 20.00.
                    Lpt.pCurrency( (total + change), 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + subsMargin);
                    Lpt.pString("    Cambio:", 12);
                    Lpt.pCurrency( change, 14);
                    Lpt.pCrLf();
                    Lpt.pCrLf();

                    String paymentName = new String();
                    // Maps codes 0 to 5 to a payment name. Any other value prints the label with
                    // no name after it.
                    switch(paymentType){
                      case 0:
                          paymentName = "Pago Mixto";
                          break;
                      case 1:
                          paymentName = "Efectivo";
                          break;
                      case 2:
                          paymentName = "Tarjeta de Credito";
                          break;
                      case 3:
                          paymentName = "Cheque";
                          break;
                      case 4:
                          paymentName = "Cupones";
                          break;
                      case 5:
                          paymentName = "Moneda Extranjera";
                    }
                    Lpt.pCenterString("F. Pago: "+paymentName, 40);
                    Lpt.pCrLf();
                    Lpt.pCenterString("Atendio: " + this.saleEmployee, 40);
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(footerLine1, 40);
                    Lpt.pCrLf();
                    Lpt.pCenterString(footerLine2, 40);
                    toJump = 5;
                     for (int i = 0; i < toJump; i++) {
                        Lpt.pCrLf();
                     }


                    // Cuts the ticket, closes the connection and clears Lpt, so a later endPrint
                    // finds null and does nothing.
                    Lpt.cutPaper();
                    Lpt.pCrLf();
                    Lpt.closeIt();
                    Lpt = null;

        }
        else if (invoiceType == 2 ) {
                     // Feeds one blank line per unused item row so the totals land at a fixed
                     // place. Example: 5 of 17 rows used gives 12 blank lines.
                     while (detailCount < detailLines) {
                           Lpt.pCrLf();
                           detailCount++;
                     }
                     leftMargin = 10;
                     subsMargin = 77;
                     // Exempt ends at column 99 (10 + 77 + 12), and taxable fills the next 15
                     // columns after one space. Each later figure starts at column 100, the same
                     // column as taxable.
                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     Lpt.pSpace( leftMargin + subsMargin);
                     Lpt.pCurrency( exempt, 12);
                     Lpt.pSpace(1);
                     Lpt.pCurrency((taxable), 15);

                     Lpt.pCrLf();
                     Lpt.pSpace( leftMargin + subsMargin + 13);
                     Lpt.pCurrency((ivaAmount), 15);

                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     Lpt.pSpace( leftMargin + subsMargin + 13);
                     // Prints iva plus taxable, then exempt again, then total, all in the same
                     // column.
                     Lpt.pCurrency((ivaAmount + taxable), 15);

                     Lpt.pCrLf();
                     Lpt.pSpace( leftMargin + subsMargin + 13);
                     Lpt.pCurrency( exempt, 15);

                     Lpt.pCrLf();
                     Lpt.pCrLf();
                     Lpt.pSpace( leftMargin + subsMargin + 13);
                     Lpt.pCurrency( total, 15);
                     Lpt.pCrLf();

                     toJump = 15;
                     for (int i = 0; i < toJump; i++)
                     {
                        Lpt.pCrLf();
                     }


                    // Closes and clears the connection after 15 feed lines.
                    Lpt.closeIt();
                    Lpt = null;
        }
        else if ((invoiceType == 3) ||
                 (invoiceType == 1) ) {

                     // Pads the 7-row form. Example: three single-row items and one discounted
                     // item use 5 rows, which leaves 2 blank lines.
                     while (detailCount < detailLines) {
                           Lpt.pCrLf();
                           detailCount++;
                     }
                     leftMargin = 4;
                     subsMargin = 82;
                     // Exempt starts at column 86 (4 + 82). Tax-included taxable starts at column
                     // 102 after 15 + 1 columns, and the next line repeats exempt at column 102.
                     Lpt.pSpace( leftMargin + subsMargin);
                     Lpt.pCurrency((exempt), 15);
                     Lpt.pSpace(1);
                     Lpt.pCurrency((ivaAmount + taxable), 15);
                     Lpt.pCrLf();
                     Lpt.pSpace( leftMargin + subsMargin + 16);
                     Lpt.pCurrency( exempt, 15);
                     Lpt.pCrLf();


                     // The footer text fills columns 4 to 63 (blanks when null). After 38 more
                     // spaces, the total also starts at column 102.
                     Lpt.pSpace(leftMargin);
                     if (footerLine1 != null)
                       Lpt.pString(footerLine1,60);
                     else Lpt.pSpace(60);


                     Lpt.pSpace( 38);
                     Lpt.pCurrency( total, 15);
                     Lpt.pCrLf();

                     toJump = 15;
                     for (int i = 0; i < toJump; i++)
                     {
                        Lpt.pCrLf();
                     }


                    // Closes and clears the connection after 15 feed lines.
                    Lpt.closeIt();
                    Lpt = null;
        }
        else if (invoiceType == 4) {

                    // Pads the type 4 form up to its 13 rows before the totals.
                    while (detailCount < detailLines) {
                           Lpt.pCrLf();
                           detailCount++;
                    }
                    // SubTotal
                    subsMargin=40;
                    leftMargin=4;
                    Lpt.pSpace( leftMargin);
                    Lpt.pString( articleCount,4);
                    Lpt.pString(" :Cantidad Articulos",21);
                    // 4 + 4 + 21 + 15 puts "G=Gravado:" at column 44, the same column (leftMargin
                    // + subsMargin) as the IVA and SubTotal labels below.
                    Lpt.pSpace(subsMargin-25);
                    Lpt.pString("G=Gravado:",11);
                    Lpt.pCurrency((taxable), 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( subsMargin + leftMargin);
                    Lpt.pString("IVA      :", 11);
                    Lpt.pCurrency((ivaAmount), 14);

                    Lpt.pCrLf();
                    Lpt.pSpace( subsMargin + leftMargin);
                    Lpt.pString("SubTotal :", 11);
                    Lpt.pCurrency((ivaAmount + taxable), 14);

                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    // "Son: " is padded to 40 columns, so the Total label on the same line also
                    // starts at column 44.
                    Lpt.pString("Son: ", subsMargin);


                    Lpt.pString("Total    :", 11);
                    Lpt.pCurrency( total, 14);

                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    // Passes total plus 0.0051 to pMoneyString. For example, 25.00 is passed as
                    // 25.0051, followed by the currency word.
                    Lpt.pMoneyString( total + .0051," DOLARES",80);

                    Lpt.pCrLf();

                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                    Lpt.pCrLf();

                    String paymentName = new String();
                    switch(paymentType){
                      case 0:
                          paymentName = "Pago Mixto";
                          break;
                      case 1:
                          paymentName = "Efectivo";
                          break;
                      case 2:
                          paymentName = "Tarjeta de Credito";
                          break;
                      case 3:
                          paymentName = "Cheque";
                          break;
                      case 4:
                          paymentName = "Cupones";
                          break;
                      case 5:
                          paymentName = "Moneda Extranjera";
                          break;

                    }
                    // The payment name fills 55 columns and the attendant name the next 25.
                    Lpt.pString("F. Pago: "+paymentName,55);
                    Lpt.pString(this.saleEmployee,25);
                    Lpt.pCrLf();

                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    // Each footer line is printed only when non-null, in 85 columns at column 4.
                    if (footerLine1 != null) Lpt.pString(footerLine1,85);

                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    if (footerLine2 != null) Lpt.pString(footerLine2,85);

                    // Type 4 feeds 15 lines but leaves the connection open, so endPrint must be
                    // called to close it.
                    toJump=15;
                    for (int i = 0; i < toJump; i++)
                    {
                        Lpt.pCrLf();
                    }

                           }

        // Cleared after every footer of any type, so setCopy applies only until the next footer.
        copyFlag=false;
        return true;
    }

    /**
     * Accepts payment details but prints nothing and always returns true.
     */
    public boolean printPayDetail(double pagoefectivo,
                                double pagocheque,
                                int numerocheque,
                                String docchequelist,
                                int pagobono,
                                int pagototalbono,
                                String pbancocheque,
                                String bonolist,
                                String ptarjeta){

        return true;
    }

    /**
     * Returns a fixed 20, independent of detailLines or invoiceType.
     */
    public int getNumberOfLines(){
        return 20;
    }

    /**
     * Set by setCopy and reset to false at the end of printFooter.
     */
    boolean copyFlag = false;

    public void setCopy(){
        copyFlag = true;
    }

    /**
     * Closes the connection unless the footer has already released it.
     */
    public void endPrint(){
       // Clearing Lpt means a repeated call, or a call after printFooter has closed the
       // connection, finds null and does nothing.
       if (Lpt != null) Lpt.closeIt();
       Lpt = null;
    }
}
