/*
 * Prints a credit note or a return ticket through an EpsonLpt printer, choosing the layout from
 * the invoice type given to printHeader. Type 5 prints a credit note on a slip form, and type 1
 * prints a return ticket on receipt paper. Calls go printHeader, then printDetail once per item,
 * then printFooter. printHeader copies every argument into fields so printDetail can print the
 * header again when a credit-note form fills up. The footers of both layouts close the printer and
 * set Lpt to null, so the next document needs a new printHeader. Other type values open the
 * printer but print nothing.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class StJacksReturn extends AbstractPrintInvoice {
    
    /* --------- Parameter Variables- init only at printHeader ------ */
    String	Company;
    String	CltLstNam;
    String	CltNam;
    String 	Address1;
    String 	Address2;
    String 	CltCity;
    String	CltState;
    String 	Taxnumber;
    String 	CltOther;

    /** Tipo de factura<br>
     * 1 = ticket<br>
     * 5 = nota de credito
     */
    int     invoiceType=0;
    Date    invDate;
    String 	invoiceNum;
    String	invoicesID;
    String 	station;
    String 	storeID;
    String 	storeName;
    String 	storeCode;
    String 	employee;
    String 	docOfReference;
    Time    invTime;
    String 	storeLegalName;
    String 	storeTaxNum;
    String 	storeAdd1	;
    String 	storeAdd2;
    String 	storeCity;
    String 	storeState;		
    String 	storePostCode;		
    String 	storeOther;		
    String 	storeFax;			
    String 	storePhone1;		
    String 	storePhone2;
    String 	storeEMail; 		
    String 	saleEmployee; 	
    String 	saleEmployeeNum; 	
    String		employeeNum;
    /**
     * Only passed back into printHeader on a form break. Neither layout prints these values or the
     * permit and fiscal fields below.
     */
    String	pCltAddress3	= "";	
    String	pCltNumber	= "";
    String	pCltAccount	= "";	
    String	pCltPostCode	= "";
    String	pCltCountry	= "";
    String	pCltEMail	= "";	
    String	pCltPhone1	= "";
    String	pCltPhone2	= "";
    double	pCltLayaway	= 0.00;
    double	pCltCreditlim	= 0.00;
    double	pCltBalance	= 0.00;
    double	pCltRetnCredit	= 0.00;
    Date	ppermitDate	= null;
    String	ppermit;
    String	pstartNum;
    String	pendNum;
    String	pfiscalSeries;
    String	pfiscalNum;

    /**
     * Multiplier for every amount printed after a "C." label in both footers: a net amount of
     * 100.00 prints as 875.0.
     */
    double ColonRate=8.75;    
    /**
     * CommFlag, portNum and speed are passed to the EpsonLpt constructor in printHeader, so
     * setPort must run before printHeader for them to apply.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * Null before the first printHeader and after a type 1 or 5 footer; every printHeader closes
     * the old one and replaces it.
     */
    EpsonLpt Lpt;
    /**
     * Shared indent that each section sets for itself: 3 for credit-note rows and totals, 0 for
     * the ticket.
     */
    int leftMargin = 0;
    /**
     * Extra indent for the number and store columns of the header: 56 on the credit note, 15 on
     * the ticket.
     */
    int NumMargin = 15;
    /**
     * Number of item rows one credit-note form holds; printHeader sets it to 13.
     */
    int detailLines = 0;
    /**
     * Item rows printed on the current form. Only credit-note rows add to it.
     */
    int detailCount = 0; 
    /**
     * Indent of the total labels in the footer: 40 on the credit note, 14 on the ticket.
     */
    int subsMargin = 15;
    

    /**
     * Sets the same defaults as the field initializers, including serial port 1 at 9600.
     */
    public StJacksReturn(){
        pCltAddress3 = "";
        pCltNumber = "";
        pCltAccount = "";
        pCltPostCode = "";
        pCltCountry = "";
        pCltEMail = "";
        pCltPhone1 = "";
        pCltPhone2 = "";
        pCltLayaway = 0.00;
        pCltCreditlim = 0.00;
        pCltBalance = 0.00;
        pCltRetnCredit = 0.00;
        ppermitDate = null;
        ppermit = "";
        pstartNum = "";
        pendNum = "";
        pfiscalSeries = "";
        pfiscalNum = "";
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }
    
    /**
     * printDriver is not used here. The values are read only when printHeader next builds the
     * printer.
     */
    public void setPort(boolean cFlag, int serialPort, int bSpeed,String printDriver) {
      CommFlag = cFlag;
      portNum = serialPort;
      speed = bSpeed;
    }

    /**
     * Stores all arguments in fields, opens a new printer, resets the row count and prints the
     * layout for the type. Each path returns true.
     */
    public boolean printHeader(String pCompany,		String pCltLstNam,		String pCltNam,
                           String pAddress1,	String pAddress2,		String pCltCity,
                           String pState,		String pTaxnumber,	String pCltOther,
                           int pInvType,		Date pInvDate,		String pInvNum,
                           String pInvoicesID,String pStation,		String pStoreID,
                           String pStoreNam,	String pStoreCod,	String pEmployee,
                           String pDocOfRef,	Time pInvTime,	String pStrLegalName,
                           String pStrTaxNum,	String pStrAdd1,		String pStrAdd2,
                           String pStrCity,	String pStrState,		String pStrPostCode,
                           String pStrOther,	String pStrFax,		String pStrPhone1,
                           String pStrPhone2,	String pStrEMail,		String pSaleEmployee, 
                           String pSaleEmployeeNum,	String pEmployeeNum,
                           String		pCltAddress3,	String		pCltNumber,
                           String		pCltAccount,	String		pCltPostCode,
                           String		pCltCountry,	String		pCltEMail,	
                           String		pCltPhone1,	String		pCltPhone2,
                           double		pCltLayaway,	double		pCltCreditlim,	
                           double		pCltBalance,	double		pCltRetnCredit,
                           Date		ppermitDate,	String		ppermit,
                           String		pstartNum,
                           String		pendNum,
                           String		pfiscalSeries,
                           String		pfiscalNum) {
        
        Company = pCompany;	
        CltLstNam  = pCltLstNam;
        CltNam	 = pCltNam;
        Address1 = pAddress1;
        Address2 = pAddress2;
        CltCity 	 = pCltCity;
        CltState	 = pState;
        invoiceType		= pInvType;
        Taxnumber = pTaxnumber;
        CltOther =pCltOther;	

        invDate	= pInvDate;
        invoiceNum	= pInvNum;
        invoicesID	= pInvoicesID;
        station = pStation;
        storeID	= pStoreID;
        storeName	= pStoreNam;
        storeCode	= pStoreCod;
        employee	= pEmployee;
        docOfReference	= pDocOfRef;
        invTime	= pInvTime;
        storeLegalName		=	pStrLegalName;
        storeTaxNum		=	pStrTaxNum;
        storeAdd1			=	pStrAdd1	;
        storeAdd2			=	pStrAdd2;
        storeCity			=	pStrCity;
        storeState			=	pStrState;		
        storePostCode		=	pStrPostCode;		
        storeOther			=	pStrOther;		
        storeFax			=	pStrFax;			
        storePhone1		=	pStrPhone1;		
        storePhone2		=	pStrPhone2;
        storeEMail			=	pStrEMail; 		
        saleEmployee		=	pSaleEmployee; 	
        saleEmployeeNum=	pSaleEmployeeNum; 	
        employeeNum=		pEmployeeNum	;
        // A new printer object is built per header, after the previous one is closed. This also
        // runs on every form break.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum,speed);

        // With these reset, a header printed at a form break starts the new form with zero rows.
        detailLines = 13;
        detailCount = 0;

        if (this.invoiceType == 5){
            leftMargin = 3;
            // After switching to the slip, two line feeds move down to the first printed line.
            toJump = 2;
            NumMargin = 56;
            Lpt.useSlip();
            for (int i=0; i < toJump; i++){
                Lpt.pCrLf();
            }
            Lpt.use79Char();

            Lpt.pCrLf();  
            Lpt.pCrLf();  

            // 3 + 56 = 59 blanks, then the title centered in 25 columns.
            Lpt.pSpace(leftMargin + NumMargin);
            Lpt.pCenterString("NOTA DE CREDITO",25);
            Lpt.pCrLf();  
            Lpt.pCrLf();  

            // The note number starts 8 columns further right, at column 67, in a 10-wide field.
            Lpt.pSpace(leftMargin + NumMargin + 8);
            Lpt.pString(invoiceNum,10);  ///// NRO NOTA DE CREDITO
            Lpt.pCrLf();  
            Lpt.pCrLf();  
            Lpt.pCrLf();  
            Lpt.pCrLf(); 

            Lpt.pSpace(leftMargin + NumMargin + 4);
            // A null store code is replaced by 4 blanks, so the station that follows stays in the
            // same column.
            if (storeCode != null)
                Lpt.pString(storeCode,4);
            else
                Lpt.pSpace(4);
            Lpt.pString(" ",15);
            Lpt.pString(station,5);
            Lpt.pCrLf();  

            Lpt.pSpace(leftMargin);	
            // Client labels are 13 wide, so values start at column 16.
            Lpt.pString("Cliente    :",13);
            Lpt.pString(pCompany,      40);
            Lpt.pString(" ");  
            if (storeName != null)
                Lpt.pString(storeName,30);  
            Lpt.pCrLf();  	

            Lpt.pSpace(leftMargin);	
            Lpt.pString("Registro   :",13);
            // The tax number is padded to 53, so the date starts at column 3 + 13 + 53 = 69 on the
            // same line.
            Lpt.pString(pTaxnumber,  53);    
            Lpt.pDDmmYY(invDate,  12);    
            Lpt.pCrLf();  	

            Lpt.pSpace(leftMargin);	
            Lpt.pString("Direccion  :",13);
            Lpt.pString(pAddress1 + " " + pCltCity,  70);    
            Lpt.pCrLf();  

            Lpt.pSpace(leftMargin);	
            Lpt.pString("Giro       :",13);
            Lpt.pString(pCltOther,  65);    
            Lpt.pCrLf();  

            Lpt.pSpace(leftMargin);	
            Lpt.pString("Referencia :",13);
            if (docOfReference != null)
                Lpt.pString(docOfReference,50);    
            Lpt.pCrLf();  

            Lpt.pCrLf(); 
            Lpt.pCrLf(); 	
            Lpt.pCrLf(); 

            detailLines = 13;
            detailCount = 0;

            // Set back to 0 after the header; printDetail sets it to 3 again for each credit-note
            // row.
            leftMargin = 0;

            return true;
        }


        // Ticket layout: fixed company lines in 40 columns, store data, ticket number, date, time,
        // return reference, client block and a column heading.
        if (this.invoiceType == 1 ){
            leftMargin = 0;
            NumMargin = 15;

            Lpt.pCrLf();  
            // Selects receipt paper for the centered company lines; later sections switch to
            // journal and receipt together.
            Lpt.useReceipt();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("INDUSTRIAS EJEMPLO, S.A. DE C.V.",40);
            Lpt.pCrLf();	
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("IVA DL 296   Reg. 000-0" ,40);
            Lpt.pCrLf();	
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("NIT 0000-000000-0000",40);
            Lpt.pCrLf();	
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
            Lpt.pCrLf();	
            Lpt.pCrLf();	
    
            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin );
            Lpt.pString("Cod.Tienda: ");
            if (storeCode != null)
                Lpt.pString(storeCode,4);
            else
                Lpt.pSpace(4);
            // The station is joined to its label and padded into 24 columns after the 4-wide store
            // code.
            Lpt.pString("               Caja: " + station,24);
            Lpt.pCrLf();	

            Lpt.pSpace(leftMargin );
            if (storeName != null)
                Lpt.pString(storeName,40);
            // Each store line is printed only when it has more than one character. The line feed
            // comes before it, so a skipped line leaves no blank row.
            if (storeAdd1 != null){ 
                if (storeAdd1.length() > 1) {
                    Lpt.pCrLf();	
                    Lpt.pSpace(leftMargin );
                    Lpt.pString(storeAdd1,40);
                }
            }
            if (storeAdd2 != null){ 
                if (storeAdd2.length() > 1) {
                    Lpt.pCrLf();	
                    Lpt.pSpace(leftMargin );
                    Lpt.pString(storeAdd2,40);
                }
            }
            // Both city and state must be non-null, but one of them longer than one character is
            // enough to print the line.
            if ((storeCity != null) && (storeState != null)){
                if ((storeCity.length() > 1) || (storeState.length() > 1)) {
                    Lpt.pCrLf();	
                    Lpt.pSpace(leftMargin );
                    Lpt.pString(storeCity + " " + storeState,40);
                }
            }
            Lpt.pCrLf();	
            Lpt.pSpace(leftMargin + NumMargin);
            // Indented by NumMargin (15) so the ticket number sits on the right half of the
            // 40-column ticket.
            Lpt.pString("Ticket No.: " + invoiceNum,24);
            Lpt.pCrLf();	

            Lpt.useJournalReceipt();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin );
            Lpt.pString("Fecha:                           DEV",40);	
            Lpt.pCrLf();	

            Lpt.pSpace(leftMargin );
            Lpt.pDate(invDate,24); 
            Lpt.pCrLf();	

            Lpt.useJournalReceipt();
            // The time starts at column 25 (15 + 10).
            Lpt.pSpace(leftMargin + NumMargin+10);
            Lpt.pString("Hora: ");
            Lpt.pTime(this.invTime,8); 
            Lpt.pCrLf();	

            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin);
            Lpt.pString("DEVOLUCION REF: ");
            Lpt.pString(docOfReference);
            Lpt.pCrLf();	

            // These client checks call length() directly, so the name, address, city and state
            // arguments must be non-null for type 1.
            if (pCompany.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin );
                Lpt.pString(pCompany,40);
            }
            // The line depends on the last name, but prints the first name in 15 columns and the
            // last name in 25.
            if (pCltLstNam.length() > 1){
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin );
                Lpt.pString(pCltNam,15);
                Lpt.pString(pCltLstNam,25);
            }
            if (pAddress1.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin );
                Lpt.pString(pAddress1,40);
            }
            if (pAddress2.length() > 1) {
                Lpt.pCrLf();	
                Lpt.pSpace(leftMargin );
                Lpt.pString(pAddress2,40);
            }
            if (pCltCity.length() > 1) {
                Lpt.pCrLf();	
                Lpt.pSpace(leftMargin );
                Lpt.pString(pCltCity,15);
                Lpt.pString(pState,25);
            }
            // The column heading is indented; the ruler under it is printed with no margin.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin );
            Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
            Lpt.pCrLf();
            Lpt.pString("========================================",40);
         }
        return true;
    }
    
    /**
     * Prints one item row; for credit notes, first closes out a full form and reprints the header.
     * Several arguments carry values other than their names suggest; see the mapping below.
     * Returns true in every case.
     */
    public boolean printDetail(String itemCode,
                               String itemName,
                               String itemCategory, 
                               String docNumber, 
                               String listNumber, 
                               String itemTypCode, 
                               String lineNumber, 
                               String itemUoM, 
                               double manualPrice, 
                               double listPrice, 
                               double UDF1,
                               double DictRate,
                               String TaxCod,
                               String itemGroup,
                               String itemPopularity,
                               String pItemWeight,
                               String itemUPC,
                               String itemSerQty,
                               double itemSerRealQty,
                               String itemReOrderPnt,
                               String itemCommCod,
                               String itemSeason
                            ) {
        double Price;
        double Quantity;
        double TaxRate;
        double subPrice;

        // Triggers after the 13th row, when the 14th item arrives. A ticket never reaches this
        // because its rows are not counted.
        if (detailCount == detailLines ) {

           // 19 line feeds after the continuation notice bring the copy legend to its printed
           // place. Then 45 feeds run past the rest of the form.
           toJump = 19;
           Lpt.pCrLf();
           Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");	
           for (int i=0; i < toJump; i++)
              Lpt.pCrLf();

           Lpt.pSpace(leftMargin);	
           Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",80);

           toJump = 45;
           for (int i=0; i < toJump; i++)
              Lpt.pCrLf();

           Lpt.useReceipt();


           // Repeating the header closes this form's printer, opens a new one from the stored
           // fields and sets detailCount back to 0, so the pending item becomes row 1 of the next
           // form.
           printHeader( Company, CltLstNam, CltNam, Address1, Address2, CltCity, CltState, Taxnumber, CltOther,
                    invoiceType, invDate, invoiceNum, invoicesID, station, storeID, storeName, storeCode, 
                    employee, docOfReference, invTime, storeLegalName, storeTaxNum, storeAdd1, storeAdd2, 
                    storeCity, storeState, storePostCode, storeOther, storeFax, storePhone1, storePhone2,
                    storeEMail, saleEmployee, saleEmployeeNum, employeeNum, pCltAddress3,	pCltNumber,
                    pCltAccount,	pCltPostCode, pCltCountry, pCltEMail, pCltPhone1,	pCltPhone2,
                    pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit, ppermitDate, ppermit,	pstartNum,	
                    pendNum, pfiscalSeries, pfiscalNum);
        }


        // DictRate is used as the quantity, UDF1 as the tax rate, manualPrice as the base price
        // and listPrice as the charged unit price.
        Quantity = DictRate;
        TaxRate = UDF1;
        Price = manualPrice;
        subPrice = listPrice;
        
        // Credit-note row: 3 blanks, reference "list-line" in 14, document number in 36, item code
        // in 6, unit price in 10, quantity in 11, then a status letter.
        if (this.invoiceType == 5){
           leftMargin = 3;
           Lpt.pSpace(leftMargin);
           Lpt.pString(listNumber + "-" +  lineNumber,14);  //	NUM  FACTURA
           Lpt.pString(docNumber, 36);  
           Lpt.pString(" ",3);
           Lpt.pString(itemCode,6);  //	NUM  ITEM CODE
           Lpt.pString(" ",1); 
           Lpt.pCurrency(subPrice,10); //	PRECIO UNITARIO 
           Lpt.pString(" ",1); 
           Lpt.pCurrency(Quantity, 11);  
           // A tax rate below 0.001 counts as exempt, so a rate of 0 prints E and 0.13 prints G.
           if (TaxRate < 0.001)
              Lpt.pString(" E", 2); // letra status actual de producto E=Exento
           else
              Lpt.pString(" G", 2); // letra status actual de producto G=Grabado

           Lpt.pCrLf();  

           // Only credit-note rows move the count toward the 13-row limit.
           detailCount++;
           return true;
        }
        if (this.invoiceType == 1){
                leftMargin = 0;
                // Each ticket item opens with a line feed. The last item's line is ended by the
                // first line feed in the footer.
                Lpt.pCrLf();
                Lpt.useJournalReceipt();
                Lpt.pSpace(leftMargin);
                Lpt.pString(itemCode,5);	
                Lpt.pString(listNumber + "-" +   lineNumber,15);	
                // docNumber must be non-null; an empty one skips its line.
                if (docNumber.length() > 0) {
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin );
                    Lpt.pString(docNumber,40);
                }
                Lpt.pCrLf();
                // The price and discount line prints only when the charged price is more than a cent
                // below the base price. With Price
                // 10.00, subPrice 8.00 and TaxRate 0.13 it shows 11.30, a rate of about -0.19998
                // and an amount of -2.26. The 0.001 in the divisor keeps a zero Price from
                // dividing by zero.
                if (subPrice < Price - 0.01){
                    Lpt.pSpace(leftMargin+1);
                    Lpt.pCurrency(Price*(1+TaxRate),11);
                    Lpt.pString(" ",2);
                    Lpt.pPercent((Price-subPrice)/(Price+0.001)*-1, 4);
                    Lpt.pString("  ",2 );
                    Lpt.pCurrency((Price-subPrice)*(1+TaxRate)*-1,9);
                    Lpt.pCrLf();
                }
                // The unit line starts at column 12. With subPrice 8.00, TaxRate 0.13 and Quantity
                // 2, it prints 9.04 and 2.26.
                Lpt.pSpace(leftMargin+12);
                Lpt.pString("@ ",2 );
                Lpt.pCurrency(subPrice*(1+TaxRate),11);
                Lpt.pString("  ",2 );
                Lpt.pCurrency(Quantity*(1+TaxRate), 11);  
                if (TaxRate < 0.001)
                    Lpt.pString(" E", 2); // letra status actual de producto E=Exento
                else
                    Lpt.pString(" G", 2); // letra status actual de producto G=Grabado
        }

        // Reached for ticket rows and for any type other than 1 or 5, which print nothing.
        return true;
    }

    /**
     * Accepts payment lines but prints nothing and always returns true.
     */
    public boolean printPayDetail(double payMount, 
                                double payUDF1, 
                                int payCurrency, 
                                String payCardNum, 
                                int payMonth, 
                                int payYear, 
                                String payCrdDes, 
                                String payCardSys,
                                String payRemark
                                ) {
        return true;
    }

    /**
     * Prints the totals block for the type, feeds past the form or cuts the ticket, then closes
     * the printer. For the credit note, dItemTotal is printed as the exempt amount.
     */
    public boolean printFooter(double dItemTotal,
                                double sNetAmount,
                                String dNumberOfItems,
                                double sDocCurrency,
                                double sDocTotal,
                                double sTaxAmount,
                                double sTotalDiscount,
                                int iPaymentTypeCode,
                                double dPayed,
                                double dReturned,
                                String sEmployeeRemark,
                                String sCheckRef1,
                                String sSalesEmployee2,
                                double sCheckRef2,
                                String sCheckRef3,
                                double sCheckRef4
                                ) {

        double subNetAmount = sNetAmount;
        double subTaxAmount = sTaxAmount;
        double subDocTotal = sDocTotal;

        if (this.invoiceType == 5){
           // Fills the unused rows with blank lines up to 13, so the totals always land at the
           // same place on the form.
           while (detailCount < detailLines) {
                  Lpt.pCrLf();
                  detailCount++;
            } 
           subsMargin = 40;
           leftMargin = 3;
           Lpt.pSpace(leftMargin);
           Lpt.pString(dNumberOfItems, 4); 
           Lpt.pString(" :Cantidad Articulos",21);
           // 3 + 4 + 21 + 15 puts "C." at column 43, the same column as leftMargin + subsMargin on
           // the lines below.
           Lpt.pSpace(subsMargin - 25);                 //CON IVA INCLUIDO
           Lpt.pString("C.", 2);
           Lpt.pDouble(subNetAmount * ColonRate, 14);
           Lpt.pString(" = ", 3);
           Lpt.pString("G=Gravado:", 11);
           Lpt.pCurrency(subNetAmount, 14);

           Lpt.pCrLf();
           Lpt.pSpace(leftMargin + subsMargin);
           Lpt.pString("C.", 2);
           Lpt.pDouble(subTaxAmount * ColonRate, 14);
           Lpt.pString(" = ", 3);

           Lpt.pString("IVA      :", 11);

           Lpt.pCurrency(subTaxAmount, 14);
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin + subsMargin);
           Lpt.pString("C.", 2);
           // The subtotal is tax plus taxed net; the exempt amount is listed after it, not added.
           Lpt.pDouble((subTaxAmount + subNetAmount) * ColonRate, 14);
           Lpt.pString(" = ", 3);

           Lpt.pString("SubTotal :", 11);

           Lpt.pCurrency(subTaxAmount + subNetAmount, 14);
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin + subsMargin);
           Lpt.pString("C.", 2);
           Lpt.pDouble(dItemTotal * ColonRate,14);
           Lpt.pString(" = ", 3);                                 //EXENTO-NETO
           Lpt.pString("E=Exento :", 11);
           Lpt.pCurrency(dItemTotal,14);

           Lpt.pCrLf();
           Lpt.pSpace(leftMargin );
           // "Son: " is padded to 40, so the total line aligns with the amounts above it at column
           // 43.
           Lpt.pString("Son: ",subsMargin);
           Lpt.pString("C.", 2);
           Lpt.pDouble(subDocTotal * ColonRate, 14);
           Lpt.pString(" = ", 3);
           Lpt.pString("Total    :",11);
           Lpt.pCurrency(subDocTotal,14);

           Lpt.pCrLf();
           Lpt.pSpace(leftMargin );
           // Adds 0.0051 before the total is written out in words: a total of 12.3449 is passed as
           // 12.35.
           Lpt.pMoneyString(subDocTotal + 0.0051, " DOLARES",80);

           Lpt.pCrLf();
           Lpt.pCrLf(); 
           Lpt.pSpace(leftMargin );
           Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",80);

           Lpt.pCrLf();
           // Eight line feeds, then the employee name at column 57.
           toJump = 8;
           for (int i=0; i<toJump;i++)
              Lpt.pCrLf();
        
           Lpt.pSpace(leftMargin + 54);
           Lpt.pString(employee, 25); 

           Lpt.pCrLf();  
           Lpt.pCrLf();  
           Lpt.pCrLf();  

           Lpt.pSpace(leftMargin );
           if (sEmployeeRemark != null)
              Lpt.pString(sEmployeeRemark,85);

           Lpt.pCrLf();
           Lpt.pSpace(leftMargin );
           if (sCheckRef1 != null)
              Lpt.pString(sCheckRef1,85);
        
           // Feeds past the form, switches back to receipt, then closes the printer and drops it.
           // A new printHeader is needed for another document.
           toJump = 15;
           for (int i=0; i < toJump; i++)
              Lpt.pCrLf();
        
           Lpt.useReceipt();
           Lpt.closeIt();
           Lpt = null;
        
           copyFlag = false;
           return true;
        }
        // Ticket totals: taxed amount = net + tax, subtotal adds the exempt dItemTotal, and amount
        // paid = total + change.
        if (this.invoiceType == 1 ){
            subsMargin = 14;
            Lpt.pCrLf();

            Lpt.useJournalReceipt();
            Lpt.pString("=======================================",40);
            Lpt.pCrLf();
            Lpt.pSpace(subsMargin);
            Lpt.pString(" G=Gravado:", 12);
            Lpt.pCurrency(subNetAmount + subTaxAmount, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("  E=Exento:", 12);
            Lpt.pCurrency(dItemTotal, 14);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString(" Sub-Total:", 12);
            Lpt.pCurrency(subNetAmount + subTaxAmount + dItemTotal, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString(" Descuento:", 12);
            Lpt.pCurrency(sTotalDiscount, 14);
            Lpt.pCrLf();

            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("     TOTAL:", 12);
            Lpt.pCurrency(subDocTotal, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("Total Pago:", 12);
            Lpt.pCurrency(subDocTotal + dReturned, 14);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("    Cambio:", 12);
            Lpt.pCurrency(dReturned, 14);

            Lpt.pCrLf();
            // Repeats the same figures multiplied by ColonRate.
            Lpt.pString("TOTALES EN COLONES:--------------------",40);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("G=Gravado:C.", 12);
            Lpt.pDouble((subNetAmount + subTaxAmount) * ColonRate, 14);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString(" E=Exento:C.", 12);
            Lpt.pDouble(dItemTotal * ColonRate, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("Sub-Total:C.", 12);
            Lpt.pDouble((subNetAmount + subTaxAmount + dItemTotal) * ColonRate, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("Descuento:C.", 12);
            Lpt.pDouble(sTotalDiscount * ColonRate, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("    TOTAL:C.", 12);
            Lpt.pDouble(subDocTotal * ColonRate, 14);
            Lpt.pCrLf();
            // One column further left because this label is 13 wide instead of 12.
            Lpt.pSpace(leftMargin + subsMargin -1);
            Lpt.pString("Total Pago:C.", 13);
            Lpt.pDouble((subDocTotal + dReturned) * ColonRate, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("   Cambio:C.", 12);
            Lpt.pDouble(dReturned * ColonRate, 14);
            Lpt.pCrLf();
            Lpt.pString("=======================================",40);
            Lpt.pCrLf();

            // Codes outside 0 to 5 leave the text empty, and the line prints only "F. Pago: ".
            String sPayCode = new String();
            // Writes the payment code to standard output on every ticket footer.
            System.out.println("paymentType = " + iPaymentTypeCode);
            switch (iPaymentTypeCode) {
                case 0: sPayCode = "Pago Mixto";
                        break;
                case 1: sPayCode = "Efectivo";
                        break;
                case 2: sPayCode = "Tarjeta de Credito";
                        break;
                case 3: sPayCode = "Cheque";
                        break;
                case 4: sPayCode = "Credito";
                        break;
                case 5: sPayCode = "Moneda Extranjera";
                        break;
            }

            Lpt.pCenterString("F. Pago: " + sPayCode, 40);
            Lpt.pCrLf();

            Lpt.pCenterString("Atendio: " + employee, 40);
            Lpt.pCrLf();
            Lpt.useReceipt();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin );
            // Unlike the credit note, these remarks are passed without a null check.
            Lpt.pCenterString(sEmployeeRemark ,40);
            Lpt.pCrLf();
            
            Lpt.pCenterString(sCheckRef1, 40  );

            // Fifteen line feeds move the printed text past the cutter before the paper is cut.
            toJump = 15;
            for (int i=0; i < toJump; i++)
               Lpt.pCrLf();

            Lpt.cutPaper();
            Lpt.pCrLf();

            Lpt.closeIt();
            Lpt = null;
            copyFlag = false;
            return true;
        }
            // For other types the printer is left open and nothing is printed.
            copyFlag = false;
            return true;
    } 	

    /**
     * Does nothing; closing happens in printFooter.
     */
    public void endPrint(){
    }
    
    
    
    /**
     * Scratch count of line feeds, set just before each feed loop.
     */
    int toJump = 0;
    /**
     * Returns a fixed 20, unrelated to the 13-row detailLines limit used for form breaks.
     */
    public int getNumberOfLines() {
       return 20;
    }
    
    /**
     * Set by setCopy and cleared by printFooter; no other shown code reads it.
     */
    boolean copyFlag = false;
    public void setCopy() {
       copyFlag = true;
    }

}
