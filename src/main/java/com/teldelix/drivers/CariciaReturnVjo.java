/*
 * Formats returns for a printer through EpsonLpt in one of two layouts, chosen by invoiceType.
 * Type 5 prints a credit note on a preprinted slip form, and type 1 prints a return ticket on the
 * receipt roll with amounts negated; any other type prints nothing. Callers run printHeader, then
 * printDetail once per item, then printFooter. printHeader stores its arguments in fields and
 * opens a fresh Lpt, printDetail and printFooter write through that Lpt, and printFooter closes
 * it. detailCount and detailLines carry the slip form's line budget between calls, and printDetail
 * re-runs printHeader when a form is full.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CariciaReturnVjo extends AbstractPrintInvoice{
	
/**
 * Header values kept from the last printHeader call so that printDetail can pass them back into
 * printHeader when a slip form overflows.
 */
String Company;
String CltLstNam;
String CltNam;
String Address1;
String Address2;
String CltCity;
String CltState;
String Taxnumber;
String CltOther;
int invoiceType = 0;
java.sql.Date invDate;
String invoiceNum;
String invoicesID;
String station;
String storeID;  
String storeName;  
String storeCode;
String employee;
String docOfReference; 
java.sql.Time invTime; 
String storeLegalName;  
String storeTaxNum;  
String storeAdd1;  
String storeAdd2;    
String storeCity; 
String storeState;    
String storePostCode; 
String storeOther;
String storeFax;   
String storePhone1;   
String storePhone2;
String storeEMail;
String saleEmployee;
String saleEmployeeNum;
String employeeNum;
/**
 * These pClt values are passed only to the printHeader call that starts a continuation form;
 * printHeader never assigns them, so they keep these defaults.
 */
String pCltAddress3 = "";
String pCltNumber = "";
String pCltAccount = "";
String pCltPostCode = "";
String pCltCountry = "";
String pCltEMail= "";
String pCltPhone1 = "";
String pCltPhone2 = "";
double pCltLayaway = 0.0;
double pCltCreditlim = 0.0;
double pCltBalance= 0.0;
double pCltRetnCredit = 0.0;
double ColonRate = 8.75;
/**
 * CommFlag, portNum and speed go to the EpsonLpt constructor in printHeader, so setPort only
 * affects documents whose header is printed after it.
 */
boolean CommFlag = false;
int portNum = 1;
int speed = 9600;
/**
 * Opened in printHeader and set back to null by printFooter or endPrint; every print method except
 * printPayDetail dereferences it, so printHeader must run first.
 */
EpsonLpt Lpt;
int leftMargin = 0;
int NumMargin  = 15;
/**
 * detailLines is the number of item lines a slip form holds, and detailCount is how many have been
 * printed on the current form; printHeader resets the count to 0.
 */
int detailLines = 0;
int detailCount = 0;
int subsMargin = 15;
/**
 * Scratch count of line feeds for the loops that move to a fixed position on the form.
 */
int toJump = 0;

public CariciaReturnVjo(){
   super();
   CommFlag = false;
   portNum = 1;
   speed = 9600;
}

/**
 * proto is ignored; the other values are read when printHeader builds the next EpsonLpt.
 */
public void setPort(boolean flag, int port,  int speed, String proto) {
   CommFlag = flag;
   portNum = port;
   this.speed = speed;
}

public boolean printHeader(
                        String sCompany,
                        String sCltLstNam,
                        String sCltNam,
                        String sAddress1,
                        String sAddress2,
                        String sCltCity,
                        String sCltState,
                        String sTaxnumber,
                        String sCltOther,
                        int iInvoiceType,
                        java.sql.Date dInvDate,
                        String sInvoiceNum,
                        String sInvoicesID,
                        String sStation,
                        String sStoreID,  
                        String sStoreName,  
                        String sStoreCode,
                        String sEmployee,
                        String sDocOfReference, 
                        java.sql.Time dInvTime,   
                        String sStoreLegalName,  
                        String sStoreTaxNum,  
                        String sStoreAdd1,  
                        String sStoreAdd2,    
                        String sStoreCity, 
                        String sStoreState,   
                        String sStorePostCode, 
                        String sStoreOther, 
                        String sStoreFax,   
                        String sStorePhone1,   
                        String sStorePhone2,
                        String sStoreEMail,
                        String sSaleEmployee,
                        String sSaleEmployeeNum,
                        String sEmployeeNum,
                        String sCltAddress3,
                        String sCltNumber,
                        String sCltAccount,
                        String sCltPostCode,
                        String sCltCountry,
                        String sCltEMail,
                        String sCltPhone1,
                        String sCltPhone2,
                        double dCltLayaway,
                        double dCltCreditlim,
                        double dCltBalance,
                        double dCltRetnCredit,
                        java.sql.Date dPermitDate, String sPermit, String sStartNum, String sEndNum,
                        String sFiscalSeries, String sFiscalNum){

	// Every argument up to sEmployeeNum is copied into a field for the overflow reprint; the
	// client extras, permit and fiscal parameters are not stored.
	Company = sCompany;
	CltLstNam = sCltLstNam;
	CltNam = sCltNam;
	Address1 = sAddress1;
	Address2 = sAddress2;
	CltCity = sCltCity;
	CltState = sCltState;
	Taxnumber = sTaxnumber;
	CltOther = sCltOther;
	invoiceType = iInvoiceType;
	invDate = dInvDate;
	invoiceNum = sInvoiceNum;
	invoicesID = sInvoicesID;
	station = sStation;
	storeID = sStoreID;  
	storeName = sStoreName;  
	storeCode = sStoreCode;
	employee = sEmployee;
	docOfReference = sDocOfReference; 
	invTime = dInvTime; 
	storeLegalName = sStoreLegalName;  
	storeTaxNum = sStoreTaxNum;  
	storeAdd1 = sStoreAdd1;  
	storeAdd2 = sStoreAdd2;    
	storeCity = sStoreCity; 
	storeState = sStoreState;   
	storePostCode = sStorePostCode; 
	storeOther = sStoreOther;
	storeFax = sStoreFax;   
	storePhone1 = sStorePhone1;   
	storePhone2 = sStorePhone2;
	storeEMail = sStoreEMail;
	saleEmployee = sSaleEmployee;
	saleEmployeeNum = sSaleEmployeeNum;
	employeeNum = sEmployeeNum;

	// Closes any printer left open by an earlier document before opening a new one, so a header
	// always starts on a new connection.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag, portNum, speed);
	detailLines = 13;
	detailCount = 0;



	// Slip layout: header text is placed at fixed column offsets built from leftMargin and
	// NumMargin (3 + 56 = 59 for the title) so that it falls into the form's boxes.
	if (invoiceType == 5) {
		leftMargin = 3;
	   toJump = 2;
	   NumMargin  = 56;
	   Lpt.useSlip();
	   for (int i = 0; i < toJump; i++)
	      Lpt.pCrLf() ;
	   Lpt.use79Char();
	      Lpt.pCrLf() ;
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin + NumMargin);
	   Lpt.pCenterString("NOTA DE CREDITO",25);
	   Lpt.pCrLf() ;
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin + NumMargin + 8);
	   Lpt.pString(sInvoiceNum, 10);
	   Lpt.pCrLf() ;
	   
	   Lpt.pCrLf() ;
	   Lpt.pCrLf() ;
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin + NumMargin + 4);
	   // A null store code is replaced by four spaces so that the station number stays in the same
	   // column.
	   if (sStoreCode != null) {
	      Lpt.pString(sStoreCode, 4);
	   }
	   else {
	      Lpt.pSpace(4);
	   }
	   Lpt.pString(" ", 15);
	   Lpt.pString(sStation, 5);
	   Lpt.pCrLf() ;
	   
	   
	   Lpt.pSpace(leftMargin);                   // Cliente
	   Lpt.pString("Cliente    :", 13);
	   Lpt.pString(sCompany, 40); 
	   Lpt.pString(" ");
	   if (sStoreName != null) {
		   Lpt.pString(sStoreName, 30); 
	   }
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin);                   // Tax number
	   Lpt.pString("Registro   :", 13);
	   Lpt.pString(sTaxnumber, 53);
	   // The date goes at the end of the tax-number line, after the 13-character label and the
	   // 53-character field.
	   Lpt.pDDmmYY(invDate, 12);
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin);                   // Direccion
	   Lpt.pString("Direccion  :", 13);
	   Lpt.pString(sAddress1+" "+sCltCity, 70);
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin);                   // Giro
	   Lpt.pString("Giro       :", 13);
	   Lpt.pString(sCltOther, 65);
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin);
	   Lpt.pString("Referencia :", 13);
	   if (sDocOfReference != null) {
		   Lpt.pString(sDocOfReference, 50); 
	   }
	   Lpt.pCrLf() ;
	   
	   Lpt.pCrLf() ;
	   Lpt.pCrLf() ;
	  
     // leftMargin is reset to 0 here, so printDetail and printFooter each set it back to 3 before
     // printing slip lines.
     detailLines = 13;
     detailCount = 0;
     leftMargin = 0;
     
	}
	else if (invoiceType == 1) {
     leftMargin = 0;
     NumMargin  = 15;
     Lpt.pCrLf() ;   
     Lpt.useReceipt();
     Lpt.use79Char();
     Lpt.pSpace(leftMargin);       // Empresa
     Lpt.pCenterString("EMPRESA DEMO", 40);
     Lpt.pCrLf() ;
     Lpt.pSpace(leftMargin);
     Lpt.pCenterString("IVA DL 000   Reg. 000-0", 40);
     Lpt.pCrLf() ;
     Lpt.pSpace(leftMargin);
     Lpt.pCenterString("NIT 0000-000000-000-0", 40);
     Lpt.pCrLf() ;
     Lpt.pSpace(leftMargin);
     Lpt.pCenterString("GIRO: FABRICACION DE CALZADO", 40);
     Lpt.pCrLf() ;
     Lpt.pCrLf() ;
   
     Lpt.useJournalReceipt();;
     Lpt.pSpace(leftMargin);       // Numero de tienda
     Lpt.pString("Cod.Tienda: ");
     if (sStoreCode != null) {
        Lpt.pString(sStoreCode, 4);
     }
     else {
        Lpt.pSpace(4);
     }
     Lpt.pString("               Caja: "+sStation, 24);
     Lpt.pCrLf() ;
     Lpt.pSpace(leftMargin);       // Nombre de tienda
     if (sStoreName != null) {
         Lpt.pString(sStoreName, 40);
     }
     Lpt.pCrLf() ;
     Lpt.pSpace(leftMargin + NumMargin );
     Lpt.pString("Ticket No.: "+sInvoiceNum, 24);
     Lpt.pCrLf() ;
   
     Lpt.useJournalReceipt();
     Lpt.use79Char();  
     Lpt.pSpace(leftMargin);       // Fecha
     Lpt.pString("Fecha:                           DEV", 40);
     Lpt.pCrLf() ;
   
     Lpt.pSpace(leftMargin);       // Fecha
     Lpt.pDate(invDate, 24);
     Lpt.pCrLf() ;
     Lpt.useJournalReceipt();
     Lpt.pSpace(leftMargin + NumMargin + 10);       // Tiempo
     Lpt.pString("Hora: ");
     Lpt.pTime(invTime, 8);
     Lpt.pCrLf() ;
     Lpt.useJournalReceipt();
     Lpt.pSpace(leftMargin);
     Lpt.pString("DEVOLUCION REF: ");
     Lpt.pString(sDocOfReference);
     Lpt.pCrLf() ;
     // Each optional client line prints only when its text is longer than one character; a null
     // value here throws NullPointerException rather than being skipped.
     if (sCompany.length() > 1) {
        Lpt.pCrLf() ;
        Lpt.pSpace(leftMargin);
        Lpt.pString(sCompany, 40);
     }
     // The client's name line depends on the length of the last name but prints the first name (15
     // wide) and then the last name (25 wide).
     if (sCltLstNam.length() > 1) {
        Lpt.pCrLf() ;
        Lpt.pSpace(leftMargin);
        Lpt.pString(sCltNam, 15);
        Lpt.pString(sCltLstNam, 25);
     }

     if (sAddress1.length() > 1) {
        Lpt.pCrLf() ;
        Lpt.pSpace(leftMargin);
        Lpt.pString(sAddress1, 40);
     }
     if (sAddress2.length() > 1) {
        Lpt.pCrLf() ;
        Lpt.pSpace(leftMargin);
        Lpt.pString(sAddress2, 40);
     }
     if (sCltCity.length() > 1) {
        Lpt.pCrLf() ;
        Lpt.pSpace(leftMargin);
        Lpt.pString(sCltCity, 15);
        Lpt.pString(sCltState, 25);
     }
     Lpt.pCrLf() ;
     Lpt.pSpace(leftMargin);       // Cabecera de detalle
     // Column header for the 40-character receipt width used by printDetail's type 1 lines.
     Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
     Lpt.pCrLf() ;
     Lpt.pString("========================================", 40);
   
	}

	return true;

}


/**
 * Prints one item in the current layout and returns true in every case; dTax is used as a rate, so
 * a price is shown with tax as price * (1 + dTax).
 */
public boolean printDetail (
                       String sQuantity, 
                       String sUnit,
                       String sItem, 
					   String sVendita, 
					   String sModello, 
					   String sDesOption,
					   String sSerialNumber, 
					   String sAddTxt, 
					   double dPrice, 
			           double dNetPrice, 
			           double dTax, 
                       double dAmount,
					   String sExtExcise,
					   String sCodeExcise,
					   String sPercTax,
					   String sDescription,
					   String sCommodity,
					   String sSale,
						double dDiscPerc,
					   String sUserdef5,
                       String sUserdef6, String sUserdef7){

	double dAm = 0.0;
	double dT = 0.0;
	double dP = 0.0;
	double dNP = 0.0;
	
	dAm = dAmount;
	dT = dTax;
	dP = dPrice;
	dNP = dNetPrice;
	

	if (invoiceType == 5) {
		// When the form already holds detailLines items (13 after the header), the 14th item first
		// prints a continuation notice, feeds to the copy legend and past the form end, and calls
		// printHeader. That call closes and reopens Lpt and resets detailCount to 0, so the item
		// prints as the first line of the new form.
		if (detailCount == detailLines) {
			Lpt.pCrLf() ;
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			toJump = 19;
			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();
			Lpt.pSpace(leftMargin);				
		    Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor", 80);
			toJump = 45;
			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();
	      Lpt.useReceipt();
	      printHeader(Company, CltLstNam, CltNam, Address1, Address2, CltCity, CltState, Taxnumber, CltOther,
					   invoiceType, invDate, invoiceNum, invoicesID, station, storeID, storeName, storeCode, employee,
					   docOfReference, invTime, storeLegalName, storeTaxNum, storeAdd1, storeAdd2, storeCity, storeState,   
					   storePostCode, storeOther, storeFax, storePhone1, storePhone2, storeEMail, saleEmployee, saleEmployeeNum,
					   employeeNum, pCltAddress3, pCltNumber, pCltAccount, pCltPostCode, pCltCountry, pCltEMail,
                        pCltPhone1, pCltPhone2, pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit,
                        null, null, null, null, null, null);
		}		
			// Slip item line: model-serial (14), description (36), quantity (6), net unit price
			// (10) and amount (11), which adds up to the form's column layout.
			leftMargin = 3;
			Lpt.pSpace(leftMargin);
			Lpt.pString(sModello+"-"+sSerialNumber, 14);
			Lpt.pString(sVendita , 36);    
			Lpt.pString(" ", 3);
	        Lpt.pString(sQuantity, 6);                                        
			Lpt.pString(" ", 1);
			pNegCurrency(dNP, 10);
			Lpt.pString(" ", 1);

			pNegCurrency(dAm, 11);
		   // Flags the line E for exempt when the tax is below 0.001 and G for taxed otherwise;
		   // the footer totals use the same two letters.
		   if (dT < 0.001){
			   Lpt.pString(" E", 2);
		   }
		   else{
			   Lpt.pString(" G", 2);
		   }
			Lpt.pCrLf() ;
		detailCount ++ ;
	}
	else if (invoiceType == 1) {
	    leftMargin = 0;
        Lpt.useJournalReceipt();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(sDescription,39);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // Quantities are printed negated for a return: "2" prints as "-2". A non-integer sQuantity
        // throws NumberFormatException.
        Lpt.pString((new Integer(new Integer(sQuantity).intValue()*-1)).toString(), 5);
        Lpt.pString(sVendita+" "+sDesOption+" "+sSerialNumber, 35);
        Lpt.pCrLf();
        // The discount line appears only when the list price differs from the net price. Example:
        // dP 10, dNetPrice 8, dT 0.13 prints 11.30 gross, a percent of -(2/10.001) ≈ -0.19998, and
        // -2.26 of tax-inclusive discount. The 0.001 added to dP keeps a zero price from dividing
        // by zero.
        if (dP!=dNetPrice){
	        Lpt.pSpace(leftMargin+1);
	        pNegCurrency(dP*(1+dT),11);
	        Lpt.pString(" ", 2);
	        Lpt.pPercent((dP-dNetPrice)/(dP+0.001)*(-1), 4);
	        Lpt.pString("  ", 2);
	        pNegCurrency((dP-dNetPrice)*(1+dT)*(-1),9);
	        Lpt.pCrLf();
        }
        // Tax-inclusive net unit price after "@", then the line total negated: dAm 16 with dT 0.13
        // prints -18.08.
        Lpt.pSpace(leftMargin+12);
        Lpt.pString("@ ", 2);
        pNegCurrency(dNetPrice*(1+dT),11);
        Lpt.pString("  ", 2);
        pNegCurrency(dAm*(1+dT)*(-1),11);
      
		   if (dTax < 0.001){
			   Lpt.pString(" E", 2);
		   }
		   else{
			   Lpt.pString(" G", 2);
		   }

	}
	return true;						 									 	
}

/**
 * Payment lines are not printed in either layout; the method only returns true.
 */
public boolean printPayDetail (double dAmount,
			   double dPayTendered,
			   int iPayment,
			   String sPayReference,
			   int iCardName,
			   int iCardType,
			   String sCardNumber, 
			   String sCardAuth,
			   String sNote){
	return true;
}


/**
 * Prints totals and closes Lpt, leaving it null so that a later endPrint does nothing; the
 * document needs a new printHeader after this.
 */
public boolean printFooter (double dTotalExempt,
			double dTotalTaxable,
			String sTotalArticles,
			double dRounding,
			double dTotal,
			double dTotalTax,
			double dTotalDiscount,
			int iMixedAmount,
			double dMixedPayment,
			double dCashBack,
			String sFooter1,
			String sFooter2,
			String sFooter3,
			double cTotDiscPerc,
			String sTotalLabours,
			double cTotStar){

	double dTe = 0.0;
	double dTt = 0.0;
	double dG = 0.0;
	
	dTe = dTotalExempt;
	dTt = dTotalTaxable;
	dG = dTotalTax;

	if (invoiceType == 5) {
		// Feeds one blank line per unused item slot so that the totals always land at the same
		// place on the form: with 9 items printed, 4 line feeds are added.
		while (detailCount < detailLines) {
		   Lpt.pCrLf() ;
			detailCount++;
		}
		subsMargin = 40;
	   leftMargin = 3;
	   Lpt.pSpace(leftMargin);
	   Lpt.pString(sTotalArticles, 4);
	   Lpt.pString(" :Cantidad Articulos", 21);
	   Lpt.pSpace(subsMargin-25);
	   Lpt.pString("G=Gravado:", 11);
	   pNegCurrency(dTt, 14);
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString("IVA      :", 11);
	   pNegCurrency(dG, 14);
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString("SubTotal :", 11);
	   // The slip subtotal is the taxable amount plus its tax: dTt 100 and dG 13 print 113.00.
	   pNegCurrency((dG + dTt), 14);
	   Lpt.pCrLf() ;
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString("E=Exento :", 11);
	   pNegCurrency(dTe, 14);
	   Lpt.pCrLf();
	   Lpt.pSpace(leftMargin);
	   Lpt.pString("Son: ",subsMargin);
	   Lpt.pString("Total    :", 11);
	   pNegCurrency(dTotal, 14);
	   Lpt.pCrLf();
	   Lpt.pSpace(leftMargin);       // Total en letras
	   // The total in words is given dTotal plus 0.0051, e.g. 12.345 is passed as 12.3501.
	   Lpt.pMoneyString(dTotal + 0.0051, " DOLARES", 80);
	   Lpt.pCrLf();
	   Lpt.pCrLf();
		Lpt.pSpace(leftMargin);				
	    Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor", 80);
	    
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    // Employee name at column 57 after nine blank lines, below the copy legend.
	    Lpt.pSpace(leftMargin + 54);
	    Lpt.pString(employee, 25);
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);       // Texto de factura
        if (sFooter1 != null) {
	  		Lpt.pString(sFooter1, 85);
        }
	  	Lpt.pCrLf() ;
	    Lpt.pSpace(leftMargin);
        if (sFooter2 != null) {
	  		Lpt.pString(sFooter2, 85);
        }
        
        // Feeds past the end of the form and switches back to the receipt station before the
        // printer is closed.
        toJump = 15;
        for (int i = 0; i < toJump; i++)
                Lpt.pCrLf();
        Lpt.useReceipt();
        Lpt.closeIt();
		Lpt = null;

	}
	else if (invoiceType == 1) {
		
		// Receipt totals are printed with their sign flipped because the document is a return.
		subsMargin = 14;
		Lpt.pCrLf();
		Lpt.useJournalReceipt();
		Lpt.pString("=======================================", 40);
		// IVA proporcional al descuento
		double calculoDescuento = ( dG) * ( dTotalDiscount/( dTt + dTe));
		Lpt.pCrLf();
	    // The tax on the discount (computed just above) is the tax scaled by the discount's share
	    // of the net sales: dG 13, discount 10 and dTt + dTe 100 give 1.3, and the sub-total is
	    // -(13 + dTt + dTe + 10 + 1.3). When dTt + dTe is 0, the double division yields infinity
	    // or NaN rather than an exception.
	    Lpt.pString((new Integer((new Integer(sTotalArticles).intValue())*1)).toString(), 14);
		Lpt.pString(" Sub-Total:",12);
		pNegCurrency ((dG + dTt + dTe+dTotalDiscount+calculoDescuento)*(-1),14);
	
		// The discount line shows the discount plus its proportional tax and is skipped when there
		// is no discount.
		if (dTotalDiscount!=0){
		   Lpt.pCrLf();
		   Lpt.pSpace(leftMargin + subsMargin);
		   Lpt.pString(" Descuento:",12);
	
		   pNegCurrency ((dTotalDiscount+calculoDescuento)*(-1), 14);
		}
		Lpt.pCrLf();
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString(" G=Gravado:",12);
	   pNegCurrency ((dG + dTt)*(-1), 14);
	   Lpt.pCrLf();
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString("  E=Exento:",12);
	   pNegCurrency ((dTe)*(-1), 14);
	    // The Carg/Abon line prints only when cTotStar is non-zero; cTotStar is also taken out of
	    // TOTAL and Total Pago below.
	    if (cTotStar!=0){
		   Lpt.pCrLf();
		   Lpt.pSpace(leftMargin + subsMargin);
		   Lpt.pString(" Carg/Abon:",12);
		   pNegCurrency ((cTotStar)*(-1), 14);
	    }
		Lpt.pCrLf();
		Lpt.useJournalReceipt();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("     TOTAL:",12);
		pNegCurrency ((dTotal - cTotStar)*(-1), 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Total Pago:",12);
		pNegCurrency ((dTotal + dCashBack - cTotStar)*(-1), 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Cambio:",12);
		pNegCurrency ((dCashBack)*(-1), 14);
		Lpt.pCrLf();
		Lpt.pCrLf();
      String payType = new String();
		// Maps the payment code to its label; a code outside 0 to 5 leaves payType empty, so only
		// "F. Pago: " prints.
		switch (iMixedAmount) {
			case 0: payType = "Pago Mixto";
										 break;
			case 1: payType = "Efectivo";
									  break;
			case 2: payType = "Tarjeta de Credito";
										 break;
			case 3: payType = "Cheque";
										 break;	
			case 4: payType = "Cupones";
										 break;		
			case 5: payType = "Moneda Extranjera";
										 break;
		}
		
		Lpt.pCenterString("F. Pago: "+payType, 40);
		Lpt.pCrLf();
		
		Lpt.pCenterString("Atendio: "+saleEmployee, 40);
		Lpt.pCrLf();
		
      // Footer Lines
      Lpt.useReceipt();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);       // Texto de factura
        if (sFooter1 != null) {
	  		Lpt.pCrLf();
	  		Lpt.pCenterString(sFooter1, 40);
 		}
 		if (sFooter2 != null) {
	  		Lpt.pCrLf();
	  		Lpt.pCenterString(sFooter2, 40);
 		}

    // Repeats the company block from the type 1 header at the bottom of the ticket, then feeds
    // five lines and cuts the paper before closing.
    leftMargin = 0;
    NumMargin  = 15;
    Lpt.pCrLf() ;   
    Lpt.useReceipt();
    Lpt.use79Char();
    Lpt.pSpace(leftMargin);       // Empresa
    Lpt.pCenterString("EMPRESA DEMO", 40);
    Lpt.pCrLf() ;
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("IVA DL 000   Reg. 000-0", 40);
    Lpt.pCrLf() ;
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("NIT 0000-000000-000-0", 40);
    Lpt.pCrLf() ;
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("GIRO: FABRICACION DE CALZADO", 40);
    Lpt.pCrLf() ;
      
      
		toJump = 5;
		for (int i = 0; i < toJump; i++)
			Lpt.pCrLf();	
		Lpt.cutPaper();
		Lpt.pCrLf();	
      
		Lpt.closeIt();
		Lpt = null;

	}
   // The copy flag set by setCopy lasts only until the end of the current footer, in every layout.
   copyFlag = false;
	return true;
}


/**
 * Closes Lpt unless printFooter has already closed it and set it to null.
 */
public void endPrint() {
   if (Lpt != null) Lpt.closeIt();
   Lpt = null;
}

/**
 * A fixed value that does not depend on invoiceType or on detailLines.
 */
public int getNumberOfLines() {
   return 20;
}

boolean copyFlag = false;

public void setCopy() {
   copyFlag = true;
}

/**
 * Prints d as a locale currency string, right-aligned in stringWidth characters, with a plain "-"
 * prefix and no suffix for negative values. A string wider than stringWidth is cut from the right,
 * so width 5 turns "$1,234.00" into "$1,23". Otherwise it is left-padded with spaces (byte 32):
 * "$5.00" at width 8 gets three spaces.
 */
public void pNegCurrency (double d, int stringWidth) {
   DecimalFormat decFor ;		
   String dec = "";
   decFor = (DecimalFormat) NumberFormat.getCurrencyInstance();
   decFor.setNegativePrefix("-");
   decFor.setNegativeSuffix("");
   dec = decFor.format(d);
   
   if (dec.length() > stringWidth){
   	dec = dec.substring(0, stringWidth);
   }
   int i = stringWidth - dec.length();
	byte nbytes[] = new byte[i];
	for (int j = 0; j < i; j++){
		nbytes[j] = 32;
	}
	// Any exception from the printer call is swallowed, so a failed amount leaves a gap on the
	// line instead of stopping the document.
	try {
		Lpt.pString(new String(nbytes) + dec, stringWidth);
	} 
	catch (Exception _ex) {
	}		
}	
}// End main class
