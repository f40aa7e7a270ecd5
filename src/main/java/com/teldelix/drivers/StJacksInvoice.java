/*
 * Prints one sales document at a time through an EpsonLpt handle, in one of four layouts chosen by
 * invoiceType: a 40-column receipt for type 1, or a slip form for types 2, 3 and 4. A caller may
 * first use setPort to choose the port. It then calls printHeader, which stores the client and
 * invoice fields and opens the port, then printDetail once per item, then printFooter for the
 * totals, and endPrint to release whatever is still open. The three print methods share the Lpt
 * handle, the margins and the detailCount/detailLines pair. On the slip layouts printDetail counts
 * item lines and, when 13 are used, finishes the slip and calls printHeader again, while
 * printFooter pads the unused lines. Every total is printed in dollars and again multiplied by
 * ColonRate.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Holds the state of a single invoice between calls, so one instance serves one invoice at a time:
 * each printHeader call overwrites the stored client and invoice fields and replaces Lpt.
 */
public class StJacksInvoice extends AbstractPrintInvoice {
    /**
     * Client fields copied by printHeader and read again by the slip headers, by printFooter and
     * by the header reprint in printDetail.
     */
    String Company,CltLstNam,CltNam,Address1,Address2,CltCity,CltState,
      Taxnumber,CltOther;
    int invoiceType = 0; //0-default 1-Ticket 2-Credit Fiscal 3-Consumer Final 4-Nota de Debito
    Date invDate;
    String invoiceNum,invoicesID,station,storeID,storeName,storeCode,employee,docOfReference;
    Time invTime;
    /**
     * Store fields that printDetail hands back to printHeader when it starts a new slip;
     * printHeader reads its own parameters of the same names rather than these fields.
     */
    String pstoreLegalName,pstoreTaxNum,pstoreAdd1,pstoreAdd2,pstoreCity,
    pstoreState,pstorePostCode,pstoreOther,pstoreFax,pstorePhone1,
    pstorePhone2,pstoreEMail;
    String saleEmployee,saleEmployeeNum,employeeNum;
    /**
     * Defaults that exist only to be passed back into printHeader on a page break; printHeader
     * does not store them.
     */
    String pCltAddress3="",pCltNumber="",pCltAccount="",pCltPostCode="",pCltCountry="",pCltEMail="",pCltPhone1="",pCltPhone2="";
    double pCltLayaway=0,pCltCreditlim=0,pCltBalance=0,pCltRetnCredit=0;
    Date ppermitDate=null;
    String ppermit="",pstartNum="",pendNum="",pfiscalSeries="",pfiscalNum="";
    /**
     * Factor applied to each dollar amount for the "C." colones figures; a total of 10.00 becomes
     * 87.5 before pDouble formats it.
     */
    double ColonRate = 8.75;

    /**
     * Port settings read only when printHeader constructs a new EpsonLpt, so setPort must come
     * before printHeader to affect the current document; a later change takes effect at the next
     * header, including a reprinted one.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Open printer handle, created in printHeader and closed and set to null by the type 1 to 3
     * footers or by endPrint.
     */
    EpsonLpt Lpt;

    /**
     * Layout state shared by the print methods: leftMargin is rewritten by nearly every branch,
     * NumMargin offsets the number block, and detailLines is the count of item lines a slip holds,
     * compared against detailCount.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    int detailLines = 0;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Scratch count of blank line feeds, reassigned before each loop that uses it.
     */
    int toJump = 0;

    /**
     * Sets the same defaults as the field initialisers; no port is opened until printHeader.
     */
    public StJacksInvoice() {
      CommFlag = false;
      portNum = 1;
      speed = 9600;
    }
    /**
     * Only stores the values; the port is opened with them by the next printHeader call.
     */
    public void setPort(boolean CommStatus, int portNumber, int speedNumber, String printerName) {
      CommFlag = CommStatus;
      portNum = portNumber;
      speed = speedNumber;
    }
    /**
     * Stores the invoice data, reopens the port and prints the heading for invoiceType 1 to 4; any
     * other type, including the default 0, prints nothing but still leaves a fresh port open.
     * Always returns true.
     */
    public boolean printHeader(String rCompany,String rCltLstNam,String rCltNam,String rAddress1,String rAddress2,String rCltCity,String rCltState,
      String rTaxnumber,String rCltOther,int rinvoiceType,Date rinvDate,String rinvoiceNum,String rinvoicesID,String rstation,
      String rstoreID,String rstoreName,String rstoreCode,String remployee,String rdocOfReference,Time rinvTime,String pstoreLegalName,String pstoreTaxNum,String pstoreAdd1,
      String pstoreAdd2,String pstoreCity,String pstoreState,String pstorePostCode,String pstoreOther,String pstoreFax,String pstorePhone1,
      String pstorePhone2,String pstoreEMail,String psaleEmployee,String psaleEmployeeNum,String pemployeeNum,String pCltAddress3,String pCltNumber,String pCltAccount,String pCltPostCode,
      String pCltCountry,String pCltEMail,String pCltPhone1,String pCltPhone2,double pCltLayaway,double pCltCreditlim,double pCltBalance,double pCltRetnCredit,
      Date ppermitDate,String ppermit,String pstartNum,String pendNum,String pfiscalSeries,String pfiscalNum) {

      Company = rCompany;
      CltLstNam = rCltLstNam;
      CltNam = rCltNam;
      Address1 = rAddress1;
      Address2 = rAddress2;
      CltCity = rCltCity;
      CltState = rCltState;
      Taxnumber = rTaxnumber;
      CltOther = rCltOther;
      invoiceType = rinvoiceType; //0-default 1-Ticket 2-Credit Fiscal 3-Consumer Final 4-Nota de Debito
      invDate = rinvDate;
      invoiceNum = rinvoiceNum;
      invoicesID = rinvoicesID;
      station = rstation;
      storeID = rstoreID;
      storeName = rstoreName;
      storeCode = rstoreCode;
      employee = remployee;
      docOfReference = rdocOfReference;
      invTime = rinvTime;
      saleEmployee = psaleEmployee;
      saleEmployeeNum = psaleEmployeeNum;
      employeeNum = pemployeeNum;

      // Closing first means a repeated header, such as the one printDetail issues mid-invoice,
      // always starts on a newly opened handle instead of keeping the old one open beside it.
      if (Lpt != null) Lpt.closeIt();
      Lpt = new EpsonLpt(CommFlag,portNum,speed);
    
      // The limit is set for every type, but only the slip detail branches advance detailCount
      // toward it.
      detailLines = 13;
      detailCount = 0;
      // Receipt layout: every centred or padded field is at most 40 columns wide.
      if (invoiceType == 1) {
        leftMargin = 0;
        NumMargin = 15;
        Lpt.pCrLf();
        Lpt.useReceipt();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("EMPRESA MODELO, S.A. DE C.V.",40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("IVA DL 000   Reg. 000-0",40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("NIT 0000-000000-0000",40);
      	Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: ");
        // A null store code still takes 4 spaces, so the "Caja" text starts in the same column
        // either way.
        if (storeCode != null)
          Lpt.pString(storeCode,4);
        else
          Lpt.pSpace(4);
        Lpt.pString("               Caja: "+station,24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (storeName != null)
          Lpt.pString(storeName,40);
        // An address line and its line break are printed only when the value is longer than one
        // character, so a blank or one-letter entry leaves no empty line.
        if (pstoreAdd1 != null && pstoreAdd1.length()>1) {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(pstoreAdd1,40);
        }
        if (pstoreAdd2 != null && pstoreAdd2.length()>1) {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(pstoreAdd2,40);
        }
        // Both city and state must be non-null, and at least one of them longer than one
        // character, before the line is printed.
        if (pstoreCity != null && pstoreState != null && (pstoreCity.length() > 1 || pstoreState.length() > 1)) {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(pstoreCity+" "+pstoreState,40);
        }
        Lpt.pCrLf();
        // The ticket number is indented by NumMargin, 15 columns here.
        Lpt.pSpace(leftMargin+NumMargin);
        Lpt.pString("Ticket No.: "+invoiceNum,24);
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        Lpt.use79Char();

        Lpt.pSpace(leftMargin);
        Lpt.pString("Fecha:                            CF",40);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pDate(invDate,24);
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        Lpt.pSpace(leftMargin+NumMargin+10);
        Lpt.pString("Hora: ");
        Lpt.pTime(invTime,8);
        Lpt.pCrLf();

        // Company, CltLstNam, Address1, Address2 and CltCity must not be null, because length() is
        // called on them without a check; each line is printed only when its value is longer than
        // one character.
        if (Company.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(Company,40);
        }
        if (CltLstNam.length()>1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           // First name in 15 columns and last name in 25 together fill the 40-column width.
           Lpt.pString(CltNam, 15);
           Lpt.pString(CltLstNam, 25);
        }
        if (Address1.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(Address1,40);
        }
        if (Address2.length() > 1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(Address2,40);
        }
        if (CltCity.length()>1) {
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(CltCity, 15);
           Lpt.pString(CltState,25);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // Column headings for the item lines that printDetail adds below this rule.
        Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
        
        Lpt.pCrLf();
        Lpt.pString("========================================",40);
      } else if (invoiceType == 2) {
        // Credit slip layout: with leftMargin 3 and NumMargin 56 the number block begins near
        // column 59; the invoice number sits at 3+56+8 = 67 spaces and the store code at 63.
        leftMargin = 3;
        toJump = 2;
        NumMargin = 56;

        Lpt.useSlip();
        // Two blank feeds after switching to the slip before anything is printed.
        for (int i=0; i < toJump; i++) {
          Lpt.pCrLf();
        }
        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pCrLf();

        // Two columns less indent than types 3 and 4 (57 instead of 59), since this title uses a
        // 29-column field and theirs use 25.
        Lpt.pSpace(leftMargin+NumMargin-2);
        Lpt.pString("COMPROBANTE DE CREDITO FISCAL",29);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+8);
        Lpt.pString(invoiceNum,10);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+4);
        if (storeCode != null)
          Lpt.pString(storeCode,4);
        else
          Lpt.pSpace(4);
        // A 15-column gap separates the store code from the station.
        Lpt.pString(" ",15);
        Lpt.pString(station,5);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cliente    :",13);
        Lpt.pString(Company,40);
        Lpt.pString(" ");
        if (storeName != null)
          Lpt.pString(storeName,30);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Registro   :",13);
        // Tax number in 53 columns after the 13-column label and 3-space margin, so the date
        // starts after 3+13+53 = 69 columns.
        Lpt.pString(Taxnumber ,53);
        Lpt.pDDmmYY(invDate,12);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Direccion  :",13);
        Lpt.pString(Address1+" "+Address2,70);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Ciudad     :",13);
        Lpt.pString(CltCity,35);
        Lpt.pString(CltState,35);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Giro       :",13);
        Lpt.pString(CltOther,70);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();

        // leftMargin goes back to 0 after the header; each slip detail line and the footer set it
        // to 3 again themselves.
        detailLines = 13;
        detailCount = 0;
        leftMargin = 0;
      } else if (invoiceType == 3) {
        leftMargin = 3;
        toJump = 2;
        NumMargin = 56;

        Lpt.useSlip();
        for (int i=0; i < toJump; i++) {
            Lpt.pCrLf();
        }
        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin+NumMargin);
        Lpt.pString("FACTURA CONSUMIDOR FINAL",25);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+8);
        Lpt.pString(invoiceNum,10);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+4);
        if (storeCode != null)
          Lpt.pString(storeCode,4);
        else
          Lpt.pSpace(4);
        Lpt.pString(" ",15);
        Lpt.pString(station,5);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cliente    :",13);
        // When Company is one character or shorter, the client's first and last name are printed
        // instead.
        if (Company.length() > 1)
          Lpt.pString(Company,40);
        else
          Lpt.pString(CltNam+" "+CltLstNam,40);
        Lpt.pString(" ");
        if (storeName != null)
          Lpt.pString(storeName,30);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Registro   :",13);
        Lpt.pString(Taxnumber,53);
        Lpt.pDDmmYY(invDate,12);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Direccion  :",13);
        Lpt.pString(Address1+" "+Address2,70);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Ciudad     :",13);
        Lpt.pString(CltCity,35);
        Lpt.pString(CltState,35);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();

        detailLines = 13;
        detailCount = 0;
        leftMargin = 0;
      } else if (invoiceType == 4) {
        leftMargin = 3;
        toJump = 2;
        NumMargin = 56;
        Lpt.useSlip();

        for (int i=0; i < toJump; i++) {
            Lpt.pCrLf();
        }
        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin+NumMargin);
        // Unlike types 2 and 3, the title is centred inside its 25-column field.
        Lpt.pCenterString("NOTA DE DEBITO",25);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+8);
        Lpt.pString(invoiceNum,10);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+NumMargin+4);
        if (storeCode != null)
          Lpt.pString(storeCode,4);
        else
          Lpt.pSpace(4);
        Lpt.pString(" ",15);
        Lpt.pString(station,5);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cliente    :",13);
        Lpt.pString(Company,40);
        Lpt.pString(" ");
        if (storeName != null)
          Lpt.pString(storeName,30);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Registro   :",13);
        Lpt.pString(Taxnumber ,53);
        Lpt.pDDmmYY(invDate,12);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Direccion  :",13);
        Lpt.pString(Address1+" "+CltCity,70);
	       
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Giro       :",13);
        Lpt.pString(CltOther,70);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Referencia :",13);
        if (docOfReference != null)
          Lpt.pString(docOfReference,70);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
	
        detailLines = 13;
        detailCount = 0;
        leftMargin = 0;
      }

      return true;
    }    
    /**
     * Prints one item in the current layout and must follow printHeader, which opens Lpt. On the
     * slip layouts it first checks whether the slip is full. Always returns true.
     */
    public boolean printDetail(String productCode,String productSuffix,String productLot,String productDescription,String manufacturer,
        String manufacturerNumber,String SKU,String qtyReturned,double listPriceIn,double retailPriceIn,double discountPctIn,double discountAmtIn,
        String dimens,String tcode,String ccode,String lvlcode,String pcname,String pcmain,double extPriceIn,String pctax1,String pctax2,String pctaxinc) {
        double retailPrice = 0.0;
        double discountPct = 0.0;
        double listPrice = 0.0;
        double discountAmt = 0.0;
 
        if (detailCount == detailLines) {
          Lpt.pCrLf();
          Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
          // 19 feeds move from the continuation note down to the copy legend, and 45 more move
          // past the rest of the form before the next header.
          toJump = 19;
          for (int i=0; i < toJump; i++) {
              Lpt.pCrLf();
          }
          Lpt.pSpace(leftMargin);
          Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",80);
          toJump = 45;
          for (int i=0; i < toJump; i++) {
              Lpt.pCrLf();
          }
          // The switch back to the receipt station is immediately overridden, because each slip
          // header calls useSlip again.
          Lpt.useReceipt();

          // Re-runs the whole header for the next slip. It closes the port, opens a fresh EpsonLpt
          // and resets detailCount to 0 and leftMargin to 0, and the branch below then sets
          // leftMargin back to 3. The slip headers read none of the pstore parameters, so passing
          // the fields here only matters for type 1, which never reaches this point.
          printHeader(Company,CltLstNam,CltNam,Address1,Address2,CltCity,CltState,Taxnumber,CltOther,invoiceType,invDate,invoiceNum,invoicesID,station,
            storeID,storeName,storeCode,employee,docOfReference,invTime,pstoreLegalName,pstoreTaxNum,pstoreAdd1,
            pstoreAdd2,pstoreCity,pstoreState,pstorePostCode,pstoreOther,pstoreFax,pstorePhone1,
            pstorePhone2,pstoreEMail,saleEmployee,saleEmployeeNum,employeeNum,pCltAddress3,pCltNumber,pCltAccount,pCltPostCode,
            pCltCountry,pCltEMail,pCltPhone1,pCltPhone2,pCltLayaway,pCltCreditlim,pCltBalance,pCltRetnCredit,
            ppermitDate,ppermit,pstartNum,pendNum,pfiscalSeries,pfiscalNum);

        }
        discountAmt = discountAmtIn;
        discountPct = discountPctIn;
        retailPrice = retailPriceIn;
        listPrice = listPriceIn;

        // Receipt item: code and manufacturer-SKU on one line, then an optional description line,
        // an optional markdown line and the price line.
        if (invoiceType == 1) {
          leftMargin = 0;
          Lpt.pCrLf();
          Lpt.useJournalReceipt();
          Lpt.pSpace(leftMargin );
          Lpt.pString(productCode,5);
          Lpt.pString(manufacturer+"-"+SKU,35);
          if (productDescription.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(productDescription,40);
          }

          Lpt.pCrLf();
          // Prints the list price and markdown line only when retail is more than a cent below
          // list. For list 20.00 and retail 15.00 the percent is (20-15)/20.001*-1, about -25%,
          // and the amount is -5.00 times (1+discountPct).
          if (retailPrice < (listPrice-0.01)) {
            Lpt.pSpace(leftMargin+1);
            Lpt.pCurrency(listPrice*(1.0+discountPct) ,11);
            Lpt.pString(" ",2);
            Lpt.pPercent((listPrice - retailPrice) / (listPrice+.001)*-1,4);
            Lpt.pString("  ",2);
            Lpt.pCurrency(((listPrice - retailPrice) * (1.0+discountPct))*-1,9);
            Lpt.pCrLf();
          }
          // Unit price and extended amount are both scaled by 1+discountPct; with retail 10.00 and
          // a rate of 0.13 the "@" column shows 11.30.
          Lpt.pSpace(leftMargin+12);
          Lpt.pString("@ ",2);
          Lpt.pCurrency(retailPrice*(1.0+discountPct) ,11);
          Lpt.pString("  ",2);
          Lpt.pCurrency(discountAmt*(1.0+discountPct) ,11);
          // A rate below 0.001 marks the line E (exempt); any larger rate marks it G (taxed),
          // matching the E and G totals in the footer.
          if (discountPctIn < 0.001) {
            Lpt.pString(" E",2);
          } else {
            Lpt.pString(" G",2);
          }
        } else if (invoiceType == 2) {
          leftMargin = 3;

          Lpt.pSpace(leftMargin);
          Lpt.pString(manufacturer+"-"+SKU,14);
          Lpt.pString(productDescription ,36);
          Lpt.pString(" ",3);
          Lpt.pString(productCode,6);
          Lpt.pString(" ",1);
          Lpt.pCurrency(retailPriceIn ,10);
          Lpt.pString(" ",1);
          Lpt.pCurrency(discountAmt ,11);
          if (discountPctIn < 0.001) {
            Lpt.pString(" E",2);
          } else {
            Lpt.pString(" G",2);
          }
          Lpt.pCrLf();
          // Only slip lines count toward detailLines, one per item.
          detailCount++;
        } else if (invoiceType == 3) {
          leftMargin = 3;

          Lpt.pSpace(leftMargin);
          Lpt.pString(manufacturer+"-"+SKU,14);
          Lpt.pString(productDescription ,36);
          Lpt.pString(" ",3);
          Lpt.pString(productCode,6);
          Lpt.pString(" ",1);
          Lpt.pCurrency(retailPrice*(1.0+discountPct) ,10);
          Lpt.pString(" ",1);
          Lpt.pCurrency(discountAmt*(1.0+discountPct) ,11);
          if (discountPctIn < 0.001) {
            Lpt.pString(" E",2);
          } else {
            Lpt.pString(" G",2);
          }
          Lpt.pCrLf();
          detailCount++;
        } else if (invoiceType == 4) {
          leftMargin = 3;

          Lpt.pSpace(leftMargin);
          Lpt.pString(manufacturer+"-"+SKU,14);
          Lpt.pString(productDescription ,36);
          Lpt.pString(" ",3);
          Lpt.pString(productCode,6);
          Lpt.pString(" ",1);
          Lpt.pCurrency(retailPriceIn ,10);
          Lpt.pString(" ",1);
          Lpt.pCurrency(discountAmt ,11);
          if (discountPctIn < 0.001) {
            Lpt.pString(" E",2);
          } else {
            Lpt.pString(" G",2);
          }
          Lpt.pCrLf();
          detailCount++;
        }

        return true;
    }    // end of printDetail
    /**
     * Prints the totals for the current type. The trailing comments give each parameter's
     * position. Types 1 to 3 close the port and clear Lpt. Type 4 leaves the port open for
     * endPrint. Always returns true.
     */
    public boolean printFooter(double npctax1AmtIn,double pctax1AmtIn,String qtyCnt,
	double itemCount,		// 0
        double invoiceTotal,		// 1
        double taxAmt,			// 2
	double invoiceDiscount,		// 3
        int paymentTerms,		// 4
        double miscAmt1,	// 5
        double tipAmt,		// 6
	String footer1,		// 7
        String footer2,		// 8
        String company,		// 9
        double taxPercent1,	// 10
	String loyalty,		// 11
        double amtChange) {    // 12

        if (invoiceType == 1) {
          // subsMargin 14 right-aligns the totals block within the 40-column receipt.
          subsMargin = 14;
          Lpt.pCrLf();
          Lpt.useJournalReceipt();
          Lpt.pString("=======================================",40);
          Lpt.pCrLf();
          Lpt.pSpace(subsMargin);
          Lpt.pString(" G=Gravado:",12);
          // Taxed includes the tax, and Sub-Total adds the exempt part: taxable 100, tax 13 and
          // exempt 20 print 113 and 133.
          Lpt.pCurrency(pctax1AmtIn+taxAmt,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("  E=Exento:",12);
          Lpt.pCurrency(npctax1AmtIn,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString(" Sub-Total:",12);
          Lpt.pCurrency(pctax1AmtIn+taxAmt+npctax1AmtIn,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString(" Descuento:",12);
          Lpt.pCurrency(invoiceDiscount,14);
          Lpt.pCrLf();
          Lpt.useJournalReceipt();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("     TOTAL:",12);
          Lpt.pCurrency(invoiceTotal,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          // tipAmt is printed as the change, and the amount paid is the total plus it: a total of
          // 18.50 with tipAmt 1.50 prints 20.00 paid and 1.50 change.
          Lpt.pString("Total Pago:",12);
          Lpt.pCurrency(invoiceTotal+tipAmt,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("    Cambio:",12);
          Lpt.pCurrency(tipAmt,14);
          Lpt.pCrLf();
          // The same seven figures are repeated below, each multiplied by ColonRate.
          Lpt.pString("TOTALES EN COLONES:--------------------",40);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("G=Gravado:C.",12);
          Lpt.pDouble((pctax1AmtIn+taxAmt)*ColonRate,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString(" E=Exento:C.",12);
          Lpt.pDouble((npctax1AmtIn)*ColonRate,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("Sub-Total:C.",12);
          Lpt.pDouble((pctax1AmtIn+taxAmt+npctax1AmtIn)*ColonRate,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("Descuento:C.",12);
          Lpt.pDouble(invoiceDiscount*ColonRate,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("    TOTAL:C.",12);
          Lpt.pDouble(invoiceTotal*ColonRate,14);
          Lpt.pCrLf();
          // This label is 13 characters against 12 for the others, so starting one column earlier
          // keeps the amounts aligned.
          Lpt.pSpace(leftMargin+subsMargin-1);
          Lpt.pString("Total Pago:C.",13);
          Lpt.pDouble((invoiceTotal+tipAmt)*ColonRate,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("   Cambio:C.",12);
          Lpt.pDouble(tipAmt*ColonRate,14);
	      
          Lpt.pString("=======================================",40);
          Lpt.pCrLf();
          Lpt.pCrLf();

          String termType = new String();
          // A paymentTerms value outside 0 to 5 leaves termType empty, so only the label is
          // printed.
          switch(paymentTerms) {
	    case 0:	 termType = "Pago Mixto";
            		 break;
            case 1:      termType = "Efectivo";
            		 break;
	    case 2:      termType = "Tarjeta de Credito";
            		 break;
	    case 3:      termType = "Cheque";
            		 break;
            case 4:      termType = "Cupones";
            		 break;
            case 5:      termType = "Moneda Extranjera";
            		 break;
          }       

          Lpt.pCenterString("F. Pago:"+" "+termType,40);
          Lpt.pCrLf();
          Lpt.pCenterString("Atendio:"+" "+saleEmployee,40);
          Lpt.pCrLf();
          Lpt.useReceipt();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(footer1,40);
          Lpt.pCrLf();
          Lpt.pCenterString(footer2,40);
          // Five feeds before cutPaper, then the port is closed and Lpt cleared, so endPrint and
          // the next printHeader skip their close.
          toJump = 5;
          for (int i=0; i < toJump; i++) {
              Lpt.pCrLf();
          }
          Lpt.cutPaper();
          Lpt.pCrLf();
          Lpt.closeIt();
          Lpt = null;
        } else if (invoiceType == 2) {

          // Blank lines for the unused item rows put the totals at the same depth on every slip; 5
          // items give 8 blank lines.
          while (detailCount < detailLines) {
            Lpt.pCrLf();
            detailCount++;
          }
          Lpt.use99Char();
          subsMargin = 40;
          leftMargin = 3;
          Lpt.pSpace(leftMargin);
          // Quantity (4) and label (21) take 25 columns, so skipping subsMargin-25 = 15 puts "C."
          // at column 3+40 = 43, the same place as the rows that indent by leftMargin+subsMargin.
          Lpt.pString(qtyCnt,4);
          Lpt.pString(" :Cantidad Articulos",21);
          Lpt.pSpace(subsMargin-25);
          Lpt.pString("C.",2);
          // Each row shows colones first and then dollars. Type 2 lists taxed, tax and their sum
          // separately: 100 and 13 give a SubTotal of 113.
          Lpt.pDouble((pctax1AmtIn)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("G=Gravado:",11);
          Lpt.pCurrency(pctax1AmtIn,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((taxAmt)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("IVA      :",11);
          Lpt.pCurrency(taxAmt,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((pctax1AmtIn+taxAmt)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("SubTotal :",11);
          Lpt.pCurrency(pctax1AmtIn+taxAmt,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((npctax1AmtIn)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("E=Exento :",11);
          Lpt.pCurrency(npctax1AmtIn,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          // "Son: " padded to subsMargin keeps the total under the other rows, at column 43.
          Lpt.pString("Son: ",subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((invoiceTotal)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("Total    :",11);
          Lpt.pCurrency(invoiceTotal,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          // The total is raised by 0.0051 before being written in words, so a value stored as
          // 12.3449999 arrives as 12.3500999.
          Lpt.pMoneyString(invoiceTotal+.0051," DOLARES",80);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",80);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();

          String termType = new String();
          switch(paymentTerms) {
	    case 0:	 termType = "Pago Mixto";
            		 break;
            case 1:      termType = "Efectivo";
            		 break;
	    case 2:      termType = "Tarjeta de Credito";
            		 break;
	    case 3:      termType = "Cheque";
            		 break;
            case 4:      termType = "Cupones";
            		 break;
            case 5:      termType = "Moneda Extranjera";
            		 break;
          }       

          // Payment label in 55 columns followed by the salesperson in 25.
          Lpt.pString("F. Pago: "+termType,55);
          Lpt.pString(saleEmployee,25);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (footer1 != null)
            Lpt.pString(footer1,85);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (footer2 != null)
          Lpt.pString(footer2,85);
          toJump = 15;
          for (int i=0; i < toJump; i++) {
              Lpt.pCrLf();
          }
          // The station is set back to the receipt before the port is closed.
          Lpt.useReceipt();
          Lpt.closeIt();
          Lpt = null;
        } else if (invoiceType == 3) {

          while (detailCount < detailLines) {
            Lpt.pCrLf();
            detailCount++;
          }
          subsMargin = 40;
          leftMargin = 3;
          Lpt.pSpace(leftMargin);
          Lpt.pString(qtyCnt,4);
          Lpt.pString(" :Cantidad Articulos",21);
          Lpt.pSpace(subsMargin-25);
          Lpt.pString("C.",2);
          Lpt.pDouble((pctax1AmtIn+taxAmt)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("G=Gravado:",11);
          Lpt.pCurrency(pctax1AmtIn+taxAmt,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((npctax1AmtIn)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("E=Exento :",11);
          Lpt.pCurrency(npctax1AmtIn,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString("Son: ",subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((invoiceTotal)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("Total    :",11);
          Lpt.pCurrency(invoiceTotal,14);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pMoneyString(invoiceTotal+.0051," DOLARES",80);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString("Original(blanco) - Triplicado(amarillo) Emisor / Duplicado(verde) Cliente",80);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
	
          String termType = new String();
        	switch(paymentTerms) {
                case 0:	 termType = "Pago Mixto";
                		 break;
                case 1:      termType = "Efectivo";
                		 break;
                case 2:      termType = "Tarjeta de Credito";
                		 break;
                case 3:      termType = "Cheque";
                		 break;
                case 4:      termType = "Cupones";
                		 break;
                case 5:      termType = "Moneda Extranjera";
                		 break;
          	}       

          Lpt.pString("F. Pago: "+termType,55);
          Lpt.pString(saleEmployee,25);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (footer1 != null)
            Lpt.pString(footer1,85);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (footer2 != null)
            Lpt.pString(footer2,85);
          toJump = 15;
          for (int i=0; i < toJump; i++) {
              Lpt.pCrLf();
          }
          Lpt.useReceipt();
          Lpt.closeIt();
          Lpt = null;
        } else if (invoiceType == 4) {

          while (detailCount < detailLines) {
            Lpt.pCrLf();
            detailCount++;
          }
          subsMargin = 40;
          leftMargin = 3;

          Lpt.pSpace(leftMargin);
          Lpt.pString(qtyCnt,4);
          Lpt.pString(" :Cantidad Articulos",21);

          Lpt.pSpace(subsMargin-25);
          Lpt.pString("C.",2);
          Lpt.pDouble((pctax1AmtIn)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("G=Gravado:",11);
          Lpt.pCurrency(pctax1AmtIn,14);
          Lpt.pCrLf();

          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((taxAmt)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("IVA      :",11);
          Lpt.pCurrency(taxAmt,14);
          Lpt.pCrLf();

          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((pctax1AmtIn+taxAmt)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("SubTotal :",11);
          Lpt.pCurrency(pctax1AmtIn+taxAmt,14);
          Lpt.pCrLf();

          Lpt.pSpace(leftMargin+subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((npctax1AmtIn)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("E=Exento :",11);
          Lpt.pCurrency(npctax1AmtIn,14);
          Lpt.pCrLf();

          Lpt.pSpace(leftMargin);
          Lpt.pString("Son: ",subsMargin);
          Lpt.pString("C.",2);
          Lpt.pDouble((invoiceTotal)*ColonRate,14);
          Lpt.pString(" = ",3);
          Lpt.pString("Total    :",11);
          Lpt.pCurrency(invoiceTotal,14);
          Lpt.pCrLf();

          Lpt.pSpace(leftMargin);
          Lpt.pMoneyString(invoiceTotal+.0051," DOLARES",80);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",80);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();

          String termType = new String();
          switch(paymentTerms) {
	    case 0:	 termType = "Pago Mixto";
            		 break;
            case 1:      termType = "Efectivo";
            		 break;
	    case 2:      termType = "Tarjeta de Credito";
            		 break;
	    case 3:      termType = "Cheque";
            		 break;
            case 4:      termType = "Cupones";
            		 break;
            case 5:      termType = "Moneda Extranjera";
            		 break;
          }       

          Lpt.pString("F. Pago: "+termType,55);
          Lpt.pString(saleEmployee,25);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (footer1 != null)
            Lpt.pString(footer1,85);
	  
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (footer2 != null)
            Lpt.pString(footer2,85);

          toJump = 15;
          for (int i=0; i < toJump; i++) {
            Lpt.pCrLf();
          }
          Lpt.useReceipt();
        }
    // Reached by every type, so a copy request set by setCopy lasts for a single footer.
    copyFlag = false;
        return true;
    }    // end of printFooter

    public boolean printPayDetail(double amtPaid,double tenderAmt,int tenderType,String tenderReference,int cardType,int tenderCurrency,
        String cardExpDate, String cardNumber, String cardHolderName) {

// Payment details are not printed.

        return true;
    }    // end of printPayDetail
    /**
     * Returns a fixed 20, which is unrelated to the 13 item lines a slip holds.
     */
    public int getNumberOfLines() {
      return 20;
    }
    /**
     * Set by setCopy and cleared at the end of every printFooter call.
     */
    boolean copyFlag = false;
    public void setCopy() {
      copyFlag = true;
    }
    /**
     * Closes the port unless a type 1 to 3 footer has already released it.
     */
    public void endPrint() {
      if (Lpt != null) Lpt.closeIt();
      Lpt = null;
    }
} // end of StJacksInvoice
