/*
 * Prints merchandise-return documents through an EpsonLpt printer in one of two layouts chosen by
 * invoiceType. Type 5 is a credit note on pre-printed slip forms with 13 item rows each. Type 1 is
 * a cash-register return ticket on the journal/receipt station. Any other type makes the print
 * methods return true without printing. The code expects setPort first, then printHeader (which
 * stores the header data in fields and opens the printer), then printDetail per item, then
 * printFooter, which closes the printer. printDetail reuses the stored fields to reprint the
 * header when a credit-note form fills up.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Margins, row counters and the open printer live in instance fields, so one instance handles one
 * document at a time.
 */
public class CariciaReturn extends AbstractPrintInvoice {							// Implements general interface for printing
	String   Company;      // Company name (this may be used for printing 2 different company names on the same form)
	String   CltLstNam;    // Client Last Name
	String   CltNam;       // Client First Name
	String   Address1;     // Client address line 1
	String   Address2;     // Client address line 2
	String   CltCity;      // Client City
	String   CltState;     // Client State
	String   Taxnumber;    // Client Tax Number
	String   CltOther;     // Client Other Data
	/**
	 * printHeader sets this before its type check, so the guards in every other method follow the
	 * type of the last header.
	 */
	int      invoiceType=0;// Invoice Type: 1-Cash Ticket
	                       //               5-Credit Note
	Date     invDate;      // Invoice Date
	String   invoiceNum;   // Invoice Number
	String   invoicesID;   // Invoice ID
	String   station;      // Station ID
	String   storeID;      // Store ID
	String   storeName;    // Store Name
	String   storeCode;    // Store Code
	String   employee;     // Employee Name
	String   docOfReference; // Reference document
	Time     invTime;

	String storeLegalName,
		storeTaxNum,
		storeAdd1,
		storeAdd2,
		storeCity,
		storeState,
		storePostCode,
		storeOther,
		storeFax,
		storePhone1,
		storePhone2,
		storeEMail,
		saleEmployee,
		saleEmployeeNum,
		employeeNum;

	String	pCltAddress3="";
	String	pCltNumber="";
	String	pCltAccount="";
	String	pCltPostCode="";
	String	pCltCountry="";
	String	pCltEMail="";
	String	pCltPhone1="";
	String	pCltPhone2="";
	double	pCltLayaway=0.;
	double	pCltCreditlim=0.;
	double	pCltBalance=0.;
	double	pCltRetnCredit=0.;
	Date	ppermitDate=null;
	String	ppermit="";
	String	pstartNum="";
	String	pendNum="";
	String	pfiscalSeries="";
	String	pfiscalNum="";

	double ColonRate = 8.75;
	
	boolean CommFlag = false;
	/**
	 * Default port settings, used by printHeader unless setPort replaced them.
	 */
	int portNum      = 1;
	int speed        = 9600;
	public CariciaReturn() {
		CommFlag	= false;
		portNum	= 1;
		speed		= 9600;
	}
	/**
	 * Only stores the settings; they take effect when printHeader next builds the EpsonLpt, so
	 * this must run before printHeader to affect the current document.
	 */
	public void setPort(boolean CommFlag1, int portNum1, int speed1, String Caja) {
		CommFlag	= CommFlag1;
		portNum	= portNum1;
		speed		= speed1;
	}

	
	/**
	 * Open printer between printHeader and the end of printFooter or endPrint; null before the
	 * first header and after either of those closes it.
	 */
	EpsonLpt Lpt						;
	int leftMargin  = 0   ;
	/**
	 * Column offset used for number fields: 56 on the credit note, 15 on the ticket.
	 */
	int NumMargin   = 15   ;
	int detailLines = 0   ; // Max detail lines that fits on this printed form
	int detailCount = 0   ; // used to handle tabbs
	/**
	 * Indent of the totals column in the footer: 40 on the credit note, 14 on the ticket.
	 */
	int subsMargin  = 15  ;
	/**
	 * Count of line feeds for the next feed loop; it is reassigned before each loop.
	 */
	int toJump      = 0   ; // To jump a set of lines
	// Public methods ------------------------------------------------------------------------------
	public boolean printHeader(
			String   Company,      // Company name
			String   CltLstNam,    // Client Last Name
			String   CltNam,		 // Client First Name
			String   Address1,     // Client address line 1
			String   Address2,     // Client address line 2
			String   CltCity,      // Client City
			String   CltState,     // Client State
			String   Taxnumber,    // Client Tax Number
			String   CltOther,     // Client Other Data
			int   	invoiceType1,  // Invoice Type
			Date     invDate,      // Invoice Date
			String   invoiceNum,   // Invoice Number
			String   invoiceID,    // Invoice ID
			String   station,      // Station ID
			String   storeID,      // Store ID
			String   storeName,    // Store Name
			String   storeCode,    // Store Code
			String   employee,     // Employee Name
			String   docOfReference, // Reference document
			Time     invTime,
			String 	 storeLegalName,
			String	 storeTaxNum,
			String	 storeAdd1,
			String	 storeAdd2,
			String	 storeCity,
			String 	 storeState,
			String	 storePostCode,
			String   storeOther,
			String	 storeFax,
			String	 storePhone1,
			String 	 storePhone2,
			String 	 storeEMail,
			String 	 saleEmployee,
			String 	 saleEmployeeNum,
			String   employeeNum,
			String	 pCltAddress3,
			String	 pCltNumber,
			String	 pCltAccount,
			String	 pCltPostCode,
			String	 pCltCountry,
			String	 pCltEMail,
			String	 pCltPhone1,
			String	 pCltPhone2,
			double	 pCltLayaway,
			double	 pCltCreditlim,
			double	 pCltBalance,
			double   pCltRetnCredit,
			Date	 ppermitDate,
			String	 ppermit,
			String	 pstartNum,
			String	 pendNum,
			String	 pfiscalSeries,
			String	 pfiscalNum) {
			// Storing the type before the check means a later printDetail or printFooter also does
			// nothing for an unsupported type.
			invoiceType = invoiceType1;
			if (invoiceType != 5 && invoiceType != 1)
				return true;
			this.Company   = Company;
			// Receive data and set local var to hold it
			this.CltLstNam = CltLstNam;
			this.CltNam		= CltNam;
			this.Address1  = Address1;
			this.Address2  = Address2;
			this.CltCity   = CltCity;
			this.CltState  = CltState;
			this.Taxnumber = Taxnumber;
			this.CltOther  = CltOther;

			// Receive data and set local var to hold it
			this.invDate           = invDate         ;
			this.invoiceNum        = invoiceNum      ;
			this.invoicesID        = invoiceID       ;
			this.station           = station         ;
			this.storeID           = storeID         ;
			this.storeName         = storeName       ;
			this.storeCode         = storeCode       ;
			this.employee          = employee        ;
			this.docOfReference    = docOfReference  ;
			this.invTime           = invTime         ;
			this.saleEmployee      = saleEmployee    ;
			this.saleEmployeeNum   = saleEmployeeNum ;

			this.storeLegalName    = storeLegalName ;
			this.storeTaxNum       = storeTaxNum    ;
			this.storeAdd1         = storeAdd1      ;
			this.storeAdd2         = storeAdd2      ;
			this.storeCity         = storeCity      ;
			this.storeState        = storeState     ;
			this.storePostCode     = storePostCode  ;
			this.storeOther        = storeOther     ;
			this.storeFax          = storeFax       ;
			this.storePhone1       = storePhone1    ;
			this.storePhone2       = storePhone2    ;
			this.storeEMail        = storeEMail     ;

			this.saleEmployee      = saleEmployee   ;
			this.saleEmployeeNum   = saleEmployeeNum;
			this.employeeNum       = employeeNum    ;

			
			// Set printer port
			if (Lpt != null) Lpt.closeIt();
			// Each header, including the repeat that printDetail triggers on a full credit-note
			// form, closes any open printer and opens a fresh one from the setPort settings.
			// detailCount restarts at 0 so the new form has 13 free item rows.
			Lpt = new EpsonLpt(CommFlag,portNum,speed);
			detailLines = 13   ; // Max detail lines that fits on this printed form
			detailCount = 0    ; // used to handle tabbs
			
			///////////////////////////////////////////////////////////////
			//                     CREDIT NOTE		                    //
			///////////////////////////////////////////////////////////////
			if (invoiceType == 5) {			// Credit note form
				leftMargin  = 3   ;
				toJump      = 2   ; // To jump a set of lines
				NumMargin   = 56   ;
				// The slip is advanced toJump lines (2 here) before switching to 79-character mode
				// and printing the form's 16 header lines.
				Lpt.useSlip();
				for (int I=0;I<toJump;I++) Lpt.pCrLf();
				Lpt.use79Char();
				Lpt.pCrLf();									// 1
				Lpt.pCrLf();									// 2
				// Puts the title at column 59 (3 + 56), over the pre-printed number area; the
				// invoice number below goes 8 columns further in.
				Lpt.pSpace(leftMargin+NumMargin);
				Lpt.pCenterString("NOTA DE CREDITO",25);
				Lpt.pCrLf();									// 3
				Lpt.pCrLf();									// 4
				Lpt.pSpace(leftMargin+NumMargin+8);
				Lpt.pString(invoiceNum,10);
				Lpt.pCrLf();									// 5
				Lpt.pCrLf();								// 6
				Lpt.pCrLf();								// 7
				Lpt.pCrLf();								// 8
				Lpt.pSpace(leftMargin+NumMargin+4);
				if (storeCode!=null) Lpt.pString(storeCode,4);
				else Lpt.pSpace(4);
				Lpt.pString(" ",15);
				Lpt.pString(this.station,5);
				Lpt.pCrLf();									// 9
				Lpt.pSpace(leftMargin);
				Lpt.pString("Cliente    :",13);
				Lpt.pString(Company,40);							// Is Company nam field
				Lpt.pString(" ");
				if (storeName!=null) Lpt.pString(storeName,30);
				Lpt.pCrLf();                                     // 10
				Lpt.pSpace(leftMargin);
				Lpt.pString("Registro   :",13);
				Lpt.pString(Taxnumber,53);
				Lpt.pDDmmYY(invDate, 12);
				Lpt.pCrLf();                                     // 11
				Lpt.pSpace(leftMargin);
				Lpt.pString("Direccion  :",13);
				Lpt.pString(Address1+" "+CltCity,70);
				Lpt.pCrLf();                                     // 12
				Lpt.pSpace(leftMargin);
				Lpt.pString("Giro       :",13);
				Lpt.pString(CltOther,65);
				Lpt.pCrLf();                                     // 13
				Lpt.pSpace(leftMargin);
				Lpt.pString("Referencia :",13);
				if (docOfReference != null)
					Lpt.pString(docOfReference,50);
				
				Lpt.pCrLf();										// 14
				Lpt.pCrLf();										// 15
				Lpt.pCrLf();										// 16
				
				// Init detail lines
				detailLines = 13   ; // Max detail lines that fits on this printed form
				detailCount = 0    ; // used to handle tabbs
				// The margin is reset here, but printDetail sets it back to 3 before printing each
				// item row.
				leftMargin  = 0   ;
				return true;
			} else {																	
				///////////////////////////////////////////////////////////////
				//                   CASH TICKET                             //
				///////////////////////////////////////////////////////////////
				if (invoiceType == 1) {
					// The ticket layout prints the fixed company block, then the store's own name
					// and address lines, then the return data and client data.
					leftMargin  = 0   ;
					NumMargin   = 15   ;

					Lpt.pCrLf();
					Lpt.useJournalReceipt();
					Lpt.pCrLf();
					Lpt.use79Char();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("COMERCIAL MUESTRA, LTDA.",40);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("IVA DL 000   Reg. 000-0",40);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("NIT 0000-000000-000-0",40);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO",40);

					// storeName, storeAdd1 and storeAdd2 must not be null, because length() is
					// called on them. A value longer than 39 characters is split across two
					// centred lines; a 50-character name prints its first 39 characters and then
					// the remaining 11.
					if (this.storeName.length() > 0){
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						if (this.storeName.length() > 39) {
							Lpt.pCenterString(this.storeName.substring(0,39),39);
							Lpt.pCrLf();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(this.storeName.substring(39),39);
						} else
							Lpt.pCenterString(this.storeName,39);
					}
					if (this.storeAdd1.length() > 0) {
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						if (this.storeAdd1.length() > 39) {
							Lpt.pCenterString(this.storeAdd1.substring(0,39),39);
							Lpt.pCrLf();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(this.storeAdd1.substring(39),39);
						} else
							Lpt.pCenterString(this.storeAdd1,39);
					}
					// This check needs more than one character, so a single-character second
					// address line is skipped.
					if (this.storeAdd2.length() > 1) {
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						if (this.storeAdd2.length() > 39) {
							Lpt.pCenterString(this.storeAdd2.substring(0,39),39);
							Lpt.pCrLf();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(this.storeAdd2.substring(39),39);
						} else
							Lpt.pCenterString(this.storeAdd2,39);	
					}
					// The city, state and postal-code line is always printed, even when its parts
					// are empty.
					String addressLine = new String(
																 this.storeCity+" "+
																 this.storeState+
																 " C.P. "+this.storePostCode);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(addressLine,39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(this.storeTaxNum,39);
					Lpt.pCrLf();
					Lpt.pCenterString("Tel. "+this.storePhone1,39);

					Lpt.useJournalReceipt();
					Lpt.pCrLf();
					Lpt.pCenterString("Devolucion de Mercaderia",39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin+6);
					Lpt.pSpace(7);
					Lpt.pString("               Caja: "+this.station,24);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin+NumMargin);
					Lpt.pString("Ticket No.: "+invoiceNum,24);
					Lpt.pCrLf();
					Lpt.useJournalReceipt();
					Lpt.use79Char();
					Lpt.pSpace(leftMargin);
					Lpt.pString("Fecha: ",40);
					Lpt.pDate(invDate,24);
					Lpt.pCrLf();
					Lpt.useJournalReceipt();
					Lpt.pSpace(leftMargin);
					Lpt.pString("Hora: ");
					Lpt.pTime(invTime,8);
						Lpt.pCrLf();
						Lpt.useJournalReceipt();
						Lpt.pSpace(leftMargin);
						Lpt.pString("DEVOLUCION REF: ");
						Lpt.pString(docOfReference);
					Lpt.pCrLf();

					// Client data
					if (Company.length() > 1) {
						// Each client field prints only when it is longer than one character, so
						// one-character placeholders are skipped. Company, CltLstNam, Address1,
						// Address2 and CltCity must not be null.
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pString(Company,40);
					}
					if (CltLstNam.length() > 1) {
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pString(CltNam,15);
						Lpt.pString(CltLstNam,25);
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
					if (CltCity.length() > 1) {
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin);
						Lpt.pString(CltCity,15);
						Lpt.pString(CltState,25);
					}

					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					// Column heading for the item blocks that printDetail prints under it.
					Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
					Lpt.pCrLf();
					Lpt.pString("========================================",40);
				}
			}																			
			return true;
	}
	public boolean printDetail(
			String  quantity,
			String  itemNumber,
			String  itemDescription,
			String  taxTable,
			String  orderNum,
			String	shipNo,
			String	credIn,
			String	authorizedBy,
			double  unitPrice,
			double  unitCost,
			double  subTotalAmount,
			double  discountAmount,
			String  extdesc1,
			String  extdesc2,
			String  extdesc3,
			String  extdesc4,
			String  extdesc5,
			String  extdesc6,
			double	 extD1,
			String	 extS1,
			String	 extS2,
			String	 extS3
			)  {
			// Same type guard as printHeader; for any other type Lpt may be null, so printing here
			// would fail.
			if (invoiceType != 5 && invoiceType != 1)
				return true;

			double pdiscountAmount=discountAmount;
			// subTotalAmount carries the tax rate applied to the printed prices
			double ppriceWOVat=subTotalAmount;
			// unitCost is used as the charged unit price before tax and is compared with unitPrice
			// to detect a discount.
			double ppriceWVat=unitCost;

			if (invoiceType == 5) {
				// When all 13 rows of the form are used, a continuation note is printed. The paper
				// is fed to the copy legend and then 45 lines on to the next form, and the header
				// is printed again there.
				if (detailCount == detailLines) {
					Lpt.pCrLf();
					Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
					// Next form paper size
					toJump      = 19   ; // 20 - 1 .. one line is taken by the previous print
					for (int I=0;I<toJump;I++) Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString("Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",80);
					// Jump to next form
					toJump      = 45   ;
					for (int I=0;I<toJump;I++) Lpt.pCrLf();
					// This recursive header call closes and reopens the printer and resets
					// detailCount to 0. It receives the values stored in fields, so the new form
					// repeats the first form's header.
					printHeader(
							Company      ,   // Company name (this may be used for printing 2 different company names on the same form)
							CltLstNam    ,   // Client Last Name
							CltNam       ,		 // Client First Name
							Address1     ,   // Client address line 1
							Address2     ,   // Client address line 2
							CltCity      ,   // Client City
							CltState     ,   // Client State
							Taxnumber    ,   // Client Tax Number
							CltOther     ,   // Client Other Data
							invoiceType  , // Invoice Type
							invDate       ,      // Invoice Date
							invoiceNum    ,   // Invoice Number
							invoicesID    ,    // Invoice ID
							station       ,      // Station ID
							storeID       ,      // Store ID
							storeName     ,    // Store Name
							storeCode     ,    // Store Code
							employee      ,     // Employee Name
							docOfReference, // Reference document
							invTime       ,
				storeLegalName,
				storeTaxNum,
				storeAdd1,
				storeAdd2,
				storeCity,
				storeState,
				storePostCode,
				storeOther,
				storeFax,
				storePhone1,
				storePhone2,
				storeEMail,
				saleEmployee,
				saleEmployeeNum,
				employeeNum,
				pCltAddress3,
				pCltNumber,
				pCltAccount,
				pCltPostCode,
				pCltCountry,
				pCltEMail,
				pCltPhone1,
				pCltPhone2,
				pCltLayaway,
				pCltCreditlim,
				pCltBalance,
				pCltRetnCredit,
				ppermitDate,
				ppermit,
				pstartNum,
				pendNum,
				pfiscalSeries,
				pfiscalNum);
						
				}
				// Restored because printHeader leaves leftMargin at 0.
				leftMargin  = 3   ;
				// Display detail
				Lpt.pSpace(leftMargin);
				// Columns are 14+36+3+6+1+10+1+11+2 = 84 characters wide: reference, description,
				// quantity, unit price, line amount and the tax flag.
				Lpt.pString(orderNum+"-"+credIn,14);
				Lpt.pString(taxTable,36);
				Lpt.pString(" ",3);
				Lpt.pString(quantity,6);
				Lpt.pString(" ",1);
				pNegCurrency(ppriceWVat,10);
				Lpt.pString(" ",1);
				pNegCurrency(pdiscountAmount,11);
				// A rate below 0.001 marks the item E (exempt); any higher rate marks it G
				// (taxed).
				if (ppriceWOVat < 0.001)
					Lpt.pString(" E",2);
				else
					Lpt.pString(" G",2);

				Lpt.pCrLf();
				detailCount++;
			} else
				if (invoiceType == 1) {
					leftMargin  = 0   ;
					Lpt.useJournalReceipt();
					// Each ticket item block starts with a line feed and has no feed after its
					// last line. The next item or the footer finishes that line.
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(extdesc4,39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(extdesc1,39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pString(orderNum,39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					// quantity must parse as an int, or Integer throws NumberFormatException. It
					// is printed negated because this is a return, so "2" prints as -2.
					Lpt.pString(new Integer(new Integer(quantity).intValue()*(-1)).toString(),5);
					Lpt.pString(taxTable+" "+shipNo+" "+credIn,35);
					Lpt.pCrLf();

					// The discount line is printed only when the charged price is more than a cent
					// below unitPrice.
					if (ppriceWVat < unitPrice-0.01) {
						Lpt.pSpace(leftMargin+1);
						// Example with unitPrice 10, charged price 8 and rate 0.13: this line
						// shows 11.30 as the list price with tax, followed by the discount, -2 ×
						// 1.13 = -2.26.
						pNegCurrency(unitPrice*(1+ppriceWOVat),11);
						Lpt.pString(" ",2);
						// The ratio is -(10 - 8)/10.001, about -0.2. The 0.001 keeps the divisor
						// non-zero. A charged price of a cent or less passes -1 to pPercent
						// instead.
						if (ppriceWVat > 0.01) Lpt.pPercent(-1*(unitPrice-ppriceWVat)/(unitPrice+0.001),4);
						else Lpt.pPercent(-1,4);
						Lpt.pString("  ",2);
						pNegCurrency(-1*(unitPrice-ppriceWVat)*(1+ppriceWOVat),9);
						Lpt.pCrLf();
					}
					// Charged unit price with tax and the negated line amount with tax, indented
					// 12 columns under the quantity.
					Lpt.pSpace(leftMargin+12);
					Lpt.pString("@ ",2);
					pNegCurrency(ppriceWVat*(1+ppriceWOVat),11);
					Lpt.pString("  ",2);
					pNegCurrency(-1*pdiscountAmount*(1+ppriceWOVat),11);
					// Same E/G rule as the credit note, applied to subTotalAmount directly.
					if (subTotalAmount < 0.001)
						Lpt.pString(" E",2);
					else
						Lpt.pString(" G",2);

				}
			
			return true;
	}
	public boolean printPayDetail(
			double  tcusdAmount,
			double  exrate,
			int		payType,
			String	checkNum,
			int		idCheckOut,
			int		payID,
			String	fecha,
			String	storeID,
			String	station
			)  {
			return true;
	}
	public boolean printFooter(
			double	 feD1,
			double	 feD2,
			String	 feS1,
			double	 feD3,
			double	 feD4,
			double	 feD5,
			double	 feD6,
			int	     payType,
			double	 feD7,
			double	 feD8,
			String	 feS2,
			String	 feS3,
			String	 feS4,
			double	 feD9,
			String	 feS5,
			double	 feD10
			)   {
			// Same type guard as the other print methods.
			if (invoiceType != 5 && invoiceType != 1)
				return true;
			
			// Judging by the printed labels, feD1 is the exempt amount, feD2 the taxable amount,
			// feD5 the tax, feD4 the total, feD6 the discount, feD8 the change, feD10 extra
			// charges or credits and feS1 the item count.
			double taxableAmount=feD2;
			double taxAmount=feD5;
			double exemptAmount=feD1;

			if (invoiceType == 5) {
				// Unused item rows are fed as blank lines so the totals always land at the same
				// place on the form. With 5 items, 8 blank lines follow.
				while (detailCount < detailLines) {
					Lpt.pCrLf();
					detailCount++;
				}

				subsMargin = 40 ; // Indentation in case that spaces are necesaries into this field column
				leftMargin = 3  ;
				Lpt.pSpace(leftMargin);
				Lpt.pString(feS1,4);
				Lpt.pString(" :Cantidad Articulos",21);
				Lpt.pSpace(subsMargin-25);	// 25 is the length of the text printed above
				Lpt.pString("G=Gravado:",11);
				pNegCurrency(taxableAmount,14);		// Write Gravado amount
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin+subsMargin);
				Lpt.pString("IVA      :",11);
				pNegCurrency(taxAmount,14);		// Write IVA amount 
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin+subsMargin);
				Lpt.pString("SubTotal :",11);
				// The credit note's sub-total is the taxable amount plus its tax, without the
				// exempt amount.
				pNegCurrency(taxAmount+taxableAmount,14);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin+subsMargin);
				Lpt.pString("E=Exento :",11);
				pNegCurrency(exemptAmount,14);			// Write Exento amount
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString("Son: ",subsMargin);
				Lpt.pString("Total    :",11);
				pNegCurrency(feD4,14);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				// The total spelled out in words is passed with 0.0051 added, so a total of 12.34
				// reaches pMoneyString as 12.3451.
				Lpt.pMoneyString(feD4+0.0051," DOLARES",80);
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
				// The employee name is printed at column 57, after nine line feeds that follow the
				// copy legend.
				Lpt.pSpace(leftMargin+54);
				Lpt.pString(employee,25);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (feS2 != null)
					Lpt.pString(feS2,85);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (feS3 != null)
					Lpt.pString(feS3,85);

				// Next form paper size
				toJump      = 15   ; // for next form
				for (int I=0;I<toJump;I++) Lpt.pCrLf();
				// The printer is closed and cleared here, so endPrint afterwards does nothing and
				// the next document must start with printHeader.
				Lpt.useReceipt();
				Lpt.closeIt();
				Lpt = null;
			} else
				if (invoiceType == 1) {
					subsMargin = 14 ;
					// Write subtotal with VAT
					Lpt.pCrLf();
					Lpt.useJournalReceipt();
					Lpt.pString("=======================================",40);
					// Tax share of the discount, in proportion to the tax over the taxable plus
					// exempt amounts. With tax 13, taxable 100, exempt 0 and discount 10, it is 13
					// × 0.1 = 1.3.
					double tmpDiscount = taxAmount*(feD6/(taxableAmount+exemptAmount));
					Lpt.pCrLf();
					// feS1 must parse as an int; the item count is printed negated, like the
					// ticket quantities.
					Lpt.pString(new Integer(new Integer(feS1).intValue()*(-1)).toString(),14);
					Lpt.pString(" Sub-Total:",12);
					// The gross sub-total is rebuilt by adding the discount and its tax share
					// back. With the numbers above it prints -(13 + 100 + 0 + 10 + 1.3) = -124.3,
					// and the discount line prints -11.3.
					pNegCurrency((taxAmount+taxableAmount+exemptAmount+feD6+tmpDiscount)*(-1),14);
					if (feD6 != 0) {
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin+subsMargin);
						Lpt.pString(" Descuento:",12);
						pNegCurrency((feD6+tmpDiscount)*(-1),14);
					}
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin+subsMargin);
					Lpt.pString(" G=Gravado:",12);
					pNegCurrency((taxAmount+taxableAmount)*(-1),14);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin+subsMargin);
					Lpt.pString("  E=Exento:",12);
					pNegCurrency((exemptAmount)*(-1),14);
					// The charge/credit line appears only when feD10 is non-zero; TOTAL below
					// excludes it.
					if (feD10 != 0) {
						Lpt.pCrLf();
						Lpt.pSpace(leftMargin+subsMargin);
						Lpt.pString(" Carg/Abon:",12);
						pNegCurrency((feD10)*(-1),14);
					}
					Lpt.pCrLf();
					Lpt.useJournalReceipt();
					Lpt.pSpace(leftMargin+subsMargin);
					Lpt.pString("     TOTAL:",12);
					pNegCurrency(((feD4-feD10))*(-1),14);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin+subsMargin);
					Lpt.pString("Total Pago:",12);
					// Amount paid is the total plus change, less charges, each printed negated
					// like every ticket amount.
					pNegCurrency((feD4+feD8-feD10)*(-1),14);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin+subsMargin);
					Lpt.pString("    Cambio:",12);
					pNegCurrency((feD8)*(-1),14);
					Lpt.pCrLf();
					Lpt.pCrLf();
					String paymentType = new String();
					// A pay type outside 0 to 5 leaves paymentType empty, so the line reads just
					// "F. Pago: ".
					switch (payType) {
						case 1:
							paymentType="Efectivo";
							break;
						case 2:
							paymentType="Tarjeta de Credito";
							break;
						case 3:
							paymentType="Cheque";
							break;
						case 4:
							paymentType="Cupones";
							break;
						case 5:
							paymentType="Moneda Extranjera";
							break;
						case 0:
							paymentType="Pago Mixto";
							break;
						}
					Lpt.pCenterString("F. Pago: "+paymentType,40);
					Lpt.pCrLf();
					Lpt.pCenterString("Atendio: "+saleEmployee,40);
					Lpt.pCrLf();			
					Lpt.useReceipt();
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if (feS2 != null) {
						Lpt.pCrLf();
						Lpt.pCenterString(feS2,40);
					}
					if (feS3 != null) {
						Lpt.pCrLf();
						Lpt.pCenterString(feS3,40);
					}
					leftMargin  = 0   ;
					NumMargin   = 15   ;

					// The company block is printed again at the foot of the ticket.
					Lpt.pCrLf();
					Lpt.useReceipt();
					Lpt.use79Char();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("COMERCIAL MUESTRA, LTDA.",40);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("IVA DL 000   Reg. 000-0",40);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("NIT 0000-000000-000-0",40);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString("GIRO: FABRICACION DE CALZADO",40);
					Lpt.pCrLf();
				
					
					// Jump to next form
					toJump      = 5   ;
					// Five line feeds move the printed text past the cutter before the paper is
					// cut and the printer is closed.
					for (int I=0;I<toJump;I++) Lpt.pCrLf();
					Lpt.cutPaper();

					Lpt.pCrLf();
					Lpt.closeIt();
					Lpt = null;
				}
			// Clears the flag set by setCopy once a document's footer is done, for both layouts.
			copyFlag = false;
			return true;
	}
	/**
	 * Closes the printer if printFooter did not already do so, such as when printing stops before
	 * the footer. Like the print methods, it does nothing for an unsupported invoice type.
	 */
	public void endPrint() {
		if (invoiceType != 5 && invoiceType != 1)
			return ;

		if (Lpt != null) {
			Lpt.closeIt();
			Lpt = null;
		}
	}

	/**
	 * Fixed at 20, whatever the invoice type or the 13 rows a credit-note form holds.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	/**
	 * Set by setCopy and cleared at the end of printFooter.
	 */
	boolean copyFlag = false;
	public void setCopy() {
		copyFlag = true;
	}
	/**
	 * The amount is formatted with the JVM default locale's currency format, without its currency
	 * symbol and with a plain leading "-" for negatives. It is truncated to len-1 chars, prefixed
	 * with "$", and right-aligned by left-padding with spaces.
	 */
	public void pNegCurrency(double Amt,int len) {
		// In a US locale, with len 11, the amount -1234.5 formats as "-1,234.50" (9 characters)
		// and becomes "$-1,234.50" (10). It is then padded with one leading space.
		DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance();
		df.setPositivePrefix("");
		df.setPositiveSuffix("");
		df.setNegativePrefix("-");
		df.setNegativeSuffix("");
		String Line = df.format(Amt);
		// Truncating to len-1 characters leaves room for the "$", so the padding count below is
		// never negative.
		if (Line.length() > len-1)
			Line = Line.substring(0,len-1);
		Line = "$" + Line;

		// Left pad with blanks up to the field length
		byte[] B = new byte[len-Line.length()];
		for (int I=0;I<len-Line.length();I++) 
			B[I]=32;

		// Any exception from the printer is discarded, including the NullPointerException raised
		// when Lpt is null.
		try {
			Lpt.pString(new String(B)+Line,len);
		} catch (Exception Ex) { }
	}

}
