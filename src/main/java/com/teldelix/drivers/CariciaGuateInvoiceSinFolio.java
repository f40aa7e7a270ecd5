/*
 * Prints an invoice to an EpsonLpt printer in one of four layouts picked by invoiceType: 1 is a
 * 40-column roll receipt, and 2, 3 and 4 place text at fixed positions on a slip form. A caller
 * runs printHeader first, then printDetail once per item, then printFooter. printHeader stores the
 * header arguments in fields and opens a new EpsonLpt. printFooter uses some of those fields, then
 * closes the connection and sets Lpt to null. The calls share Lpt, invoiceType, the margins,
 * detailCount against detailLines, and copyFlag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CariciaGuateInvoiceSinFolio extends AbstractPrintInvoice
{
	/**
	 * Header values copied in by printHeader; printFooter later reads saleEmployee and the permit
	 * fields from here.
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
	/**
	 * Chooses the branch in each print method; any value other than 1 to 4 sends only mode
	 * commands and prints no invoice text.
	 */
	int invoiceType=0;
	java.sql.Date invDate;
	String invoiceNum;
	String invoicesID;
	String station;
	String storeID;
	String storeName;
	String storeCode;
	String employee;
	String docOfReference;
	java.sql.Time   invTime;
	String storeLegalName ;
	String storeTaxNum;
  	String storeAdd1;
  	String storeAdd2;
  	String storeCity;
  	String storeState;
  	String storePostCode;
  	String storeOther ;
  	String storeFax;
  	String storePhone1 ;
  	String storePhone2;
  	String storeEMail ;
  	String saleEmployee;
  	String saleEmployeeNum;
	String employeeNum;
  	String pCltAddress3 = "";
        String pCltNumber = "";
        String pCltAccount = "";
        String pCltPostCode = "";
        String pCltCountry = "";
        String pCltEMail = "";
        String pCltPhone1 = "";
        String pCltPhone2 = "";
        double pCltLayaway = 0.0d ;
        double pCltCreditlim = 0.0d ;
        double pCltBalance = 0.0d ;
        double pCltRetnCredit = 0.0d ;
	/**
	 * Permit date, number and start and end numbers printed in the type 1 footer authorization
	 * lines; printHeader overwrites them for each invoice.
	 */
	java.sql.Date ppermitDate=null;
	String ppermit = "";
	String pstartNum = "";
	String pendNum = "";
	String pfiscalSeries = "";
	String pfiscalNum = "";
	double ColonRate = 8.75d;
	/**
	 * These three are passed to the EpsonLpt constructor in printHeader, so a setPort call affects
	 * only connections opened after it.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Printer connection, null between invoices; printDetail and printFooter dereference it, so
	 * printHeader must run before them.
	 */
	EpsonLpt Lpt;
	/**
	 * Spaces printed before a line; every print method resets it per layout, so its value does not
	 * carry from one method to the next.
	 */
	int leftMargin = 0;
	int NumMargin = 15;
	/**
	 * Rows the form reserves for items; the slip footers print line feeds until detailCount
	 * reaches it so totals land at a fixed spot. Example: type 2 sets 17, and if items used 9 rows
	 * the footer adds 8 feeds.
	 */
	int detailLines = 0;
	int detailCount = 0;
	/**
	 * Column offset of the footer total labels, added to leftMargin.
	 */
	int subsMargin = 15;
	/**
	 * Line-feed count used to skip the top of a form or to feed paper after the footer.
	 */
	int toJump = 0;

	public CariciaGuateInvoiceSinFolio()
	{
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	/**
	 * Only stores values for the next printHeader; an already open connection keeps its old
	 * settings.
	 */
	public void setPort(boolean CommF, int portNum, int speed, String Device)
	{
		this.CommFlag = CommF;
		this.portNum = portNum;
		this.speed = speed;
	}
	/**
	 * Copies the arguments into fields, replaces any open connection with a new one, resets the
	 * detail counters and prints the header block for invoiceType; it always returns true.
	 */
	public boolean printHeader( String Company, String CltLstNam, String CltNam, String Address1, String Address2,
				String CltCity, String CltState, String Taxnumber, String CltOther, int invoiceType,
				java.sql.Date invDate, String invoiceNum, String invoicesID, String station,
				String storeID, String storeName, String storeCode, String employee,
				String docOfReference, java.sql.Time invTime, String storeLegalName, String storeTaxNum,
				String storeAdd1, String storeAdd2, String storeCity, String storeState, String storePostCode,
				String storeOther, String storeFax, String storePhone1, String storePhone2, String storeEMail,
				String saleEmployee, String saleEmployeeNum, String employeeNum,
				String pCltAddress3, String pCltNumber, String pCltAccount, String pCltPostCode,
				String pCltCountry, String pCltEMail, String pCltPhone1, String pCltPhone2,
				double pCltLayaway, double pCltCreditlim, double pCltBalance, double pCltRetnCredit,
				java.sql.Date ppermitDate, String ppermit,
				String pstartNum, String pendNum, String pfiscalSeries, String pfiscalNum )
	{

		this.Company = Company ;
		this.CltLstNam = CltLstNam ;
		this.CltNam = CltNam ;
		this.Address1 = Address1 ;
		this.Address2 = Address2 ;
		this.CltCity = CltCity ;
		this.CltState = CltState ;
		this.Taxnumber = Taxnumber ;
		this.CltOther = CltOther ;
		this.invoiceType = invoiceType;
		this.invDate = invDate;
		this.invoiceNum = invoiceNum ;
		this.invoicesID = invoicesID ;
		this.station = station;
		this.storeID = storeID;
		this.storeName = storeName;
		this.storeCode = storeCode ;
		this.employee = employee;
		this.docOfReference = docOfReference;
		this.invTime = invTime;
		this.saleEmployee = saleEmployee;
		this.saleEmployeeNum = saleEmployeeNum;
		this.employeeNum = employeeNum;
		this.storeLegalName = storeLegalName;
		this.storeTaxNum = storeTaxNum;
  		this.storeAdd1 = storeAdd1;
  		this.storeAdd2 = storeAdd2;
  		this.storeCity = storeCity;
  		this.storeState = storeState;
  		this.storePostCode = storePostCode;
	  	this.storeOther = storeOther;
  		this.storeFax = storeFax;
  		this.storePhone1 = storePhone1;
  		this.storePhone2 = storePhone2;
  		this.storeEMail = storeEMail;
  		this.saleEmployee = saleEmployee;
  		this.saleEmployeeNum = saleEmployeeNum;
		this.ppermitDate = ppermitDate;
		this.ppermit = ppermit;
		this.pstartNum = pstartNum;
		this.pendNum = pendNum;
		this.pfiscalSeries = pfiscalSeries;
		this.pfiscalNum = pfiscalNum;
		// Closes a connection left by an invoice that never reached printFooter before a new one
		// replaces it.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
	      	// 13 is the default reserve; types 2 and 3 overwrite it below, so type 4, which has no
	      	// header branch, pads to 13 rows.
	      	detailLines = 13 ;
      		detailCount = 0 ;
		Lpt.use79Char() ;
		Lpt.useReceipt() ;
		// Roll receipt: fixed business lines, store lines, the date and time, client lines, then
		// the column heading for printDetail's rows.
		if (this.invoiceType == 1)
		{
			this.leftMargin = 0 ;
			this.NumMargin = 15 ;
			Lpt.pCrLf();
			Lpt.useJournalReceipt() ;
			Lpt.pCrLf();
			Lpt.use79Char() ;
			Lpt.pSpace(leftMargin) ;
			Lpt.pCenterString("COMERCIAL EJEMPLO LTDA.", 40) ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pCenterString("NIT: 000000-0", 40) ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pCenterString("Tels: 5555-0100 / 01", 40) ;
			// These length calls need non-null store strings. A name over 39 characters splits
			// into the first 39 and the remainder, e.g. 50 characters print as 39 then 11, each
			// centered.
			if (storeName.length() > 0)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (storeName.length() > 39)
				{
					Lpt.pCenterString(storeName.substring(0, 39),39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeName.substring(39),39);
				}
				else
				{
					Lpt.pCenterString(storeName, 39);
				}
			}
			if (storeAdd1.length() > 0)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (storeAdd1.length() > 39)
				{
					Lpt.pCenterString(storeAdd1.substring(0, 39),39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeAdd1.substring(39),39);
				}
				else
				{
					Lpt.pCenterString(storeAdd1, 39);
				}
			}
			// Needs more than one character, unlike storeName and storeAdd1, which print with one.
			if (storeAdd2.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (storeAdd2.length() > 39)
				{
					Lpt.pCenterString(storeAdd2.substring(0, 39),39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeAdd2.substring(39),39);
				}
				else
				{
					Lpt.pCenterString(storeAdd2, 39);
				}
			}
			// The postal code is appended only when longer than two characters, so a code of "12"
			// prints city and state alone.
			String ciudad = new String(storeCity + " " + storeState);
			if (storePostCode.length() > 2)
				ciudad += " C.P. " + storePostCode;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(ciudad,39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeTaxNum,39);
			if (storePhone1.length() > 0)
			{
				Lpt.pCrLf();
				Lpt.pCenterString("Tel. "+storePhone1,39);
			}
			Lpt.useJournalReceipt() ;
			// Set by setCopy; only this layout prints the copy banner.
			if (this.copyFlag)
			{
				Lpt.pCrLf();
				Lpt.pCenterString(" * * * C O P I A * * *",39);
			}
			Lpt.pCrLf();
			Lpt.useJournalReceipt() ;
			Lpt.use79Char() ;
			Lpt.pSpace(leftMargin);
			Lpt.pString("Fecha: ",7);
			Lpt.pDate(invDate, 24) ;
			Lpt.pCrLf();
			
			Lpt.useJournalReceipt() ;
			Lpt.pSpace(leftMargin);
			Lpt.pString("Hora: ", 6);
			Lpt.pTime(invTime, 8);
			Lpt.pCrLf();
			// Each client line prints only when its text is longer than one character. The name
			// line is gated on the last name, and the city line is gated on the city even though
			// it also prints the state.
			if (Company.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(Company, 40);
			}
			if (CltLstNam.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(CltNam, 15);
				Lpt.pString(CltLstNam, 25);
			}
			if (Taxnumber.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString("NIT " + Taxnumber, 40);
			}
			if (Address1.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(Address1, 40);
			}
			if (Address2.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(Address2, 40);
			}
			if (CltCity.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(CltCity, 15);
				Lpt.pString(CltState, 25);
			}
			Lpt.pCrLf() ;
			Lpt.pSpace(leftMargin) ;
			Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
			Lpt.pCrLf();
			Lpt.pString("========================================",40);
		}
		else if (this.invoiceType == 2)
		{
			this.leftMargin = 3 ;
			this.NumMargin = 56 ;
			Lpt.useSlip() ;
			Lpt.use79Char() ;
			this.toJump = 8 ;
			for (int i = 0 ; i < this.toJump ; i++)
				Lpt.pCrLf();
			Lpt.pSpace(25) ;
			Lpt.pString(this.invoiceNum,11) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(10) ;
			Lpt.pDate(this.invDate,35) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(9);
			if (Company.length() > 1)
			{
				Lpt.pString(Company,66);
			}
			else
			{
				Lpt.pString(CltNam,25);
				Lpt.pSpace(1);
				Lpt.pString(CltLstNam,41);
			}
			Lpt.pSpace(1);
			Lpt.pString(Taxnumber, 11);
			Lpt.pCrLf();
			Lpt.pSpace(15);
			Lpt.pString(Address1+ " "+Address2, 45)  ;
			Lpt.pSpace(2);
			Lpt.pString(CltOther, 24);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(8);
			// A null storeCode prints ten spaces so the salesperson number stays in its column.
			if (storeCode != null)
				Lpt.pString(storeCode, 10)  ;
			else
				Lpt.pSpace(10);
			Lpt.pString(" ", 13)  ;
			Lpt.pString(this.saleEmployeeNum, 8)  ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			// After the header, 17 rows are left for items; leftMargin is reset because
			// printDetail sets its own.
			detailLines = 17 ;
			detailCount = 0 ;
			leftMargin = 0;
		}
		else if (this.invoiceType == 3)
		{
			this.leftMargin = 24 ;
			this.toJump = 8 ;
			this.NumMargin = 35 ;
			Lpt.useSlip() ;
			for (int i = 0 ; i < this.toJump ; i++)
				Lpt.pCrLf();
			Lpt.use79Char() ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 35) ;
			Lpt.pDDmmYY(this.invDate,12) ;
			if (Company.length() > 1)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin) ;
				Lpt.pString(Company,38);
				Lpt.pSpace(1) ;
				Lpt.pString("Ref.#"+this.invoiceNum,16);
			}
			else
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin) ;
				Lpt.pString(CltNam,18);
				Lpt.pString(CltLstNam,24);
				Lpt.pSpace(1) ;
				Lpt.pString("Ref.#"+this.invoiceNum,16);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(Address1 + " "+Address2,59) ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 8) ;
			// A null storeCode prints six spaces to keep the station and salesperson columns
			// aligned.
			if (storeCode != null)
				Lpt.pString(storeCode, 6)  ;
			else
				Lpt.pSpace(6);
			Lpt.pSpace(1);
			Lpt.pString(station, 3);
			Lpt.pSpace(5);
			Lpt.pString(this.saleEmployeeNum,10) ;
			Lpt.pSpace(8) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			// This form leaves 7 item rows.
			detailLines = 7 ;
			detailCount = 0 ;
			leftMargin = 0;
		}
		return true ;
	}

	/**
	 * Prints one item row in the current layout and returns true. The list price is taken from
	 * trpItmNetPrice and the selling price from trpItmPrice, so a lower trpItmPrice marks a
	 * discount. pctTax is a fraction: with 0.12, an amount of 100 prints as 112. Slip layouts add
	 * their rows to detailCount for the footer padding.
	 */
	public boolean printDetail(	String trpUnit, String trupcCode, String trpVar1, String trpModel, String trpVar2,
				   	String trupcCase, String trpCatNum, String trpVar3, double trpItmNetPrice,
				   	double trpItmPrice, double trpPercentTax, double trpItmTotal,
				   	String trpItmPrintName, String SLD_A1, String SLD_A2, String SLD_A3,
				   	String SLD_A4, String SLD_A5, double SLD_A6, String SLD_A7, String SLD_A8, String SLD_A9)
	{
		double itemTotal = trpItmTotal;
		double pctTax = trpPercentTax;
		double netPrice = trpItmPrice;
		double grossPrice = trpItmNetPrice;
		Lpt.use79Char() ;
		// Receipt row: print name, then unit and model/case/catalog text, an optional discount
		// line, then the price line with total and tax flag.
		if (this.invoiceType == 1)
		{
			this.leftMargin = 0 ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(trpItmPrintName,39);
			Lpt.pCrLf();
			Lpt.useJournalReceipt() ;
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(trpUnit, 5);
			Lpt.pString(trpModel  + " " + trupcCase + " "+ trpCatNum, 35);
			Lpt.pCrLf();
			// True only when the net price is more than a cent below gross. In that case a discount
			// line is printed.
			if (netPrice < grossPrice - 0.01d)
			{
				Lpt.pSpace(leftMargin+1) ;
				// Worked case: gross 100, net 80, tax 0.12 prints 112.00, about -20% and -22.40,
				// and then the price line shows @ 89.60.
				Lpt.pCurrency(grossPrice * (1.0d + pctTax), 11);
				Lpt.pString(" ", 2);
				if (netPrice > 0.01d)
				{
					// The 0.001 keeps a zero gross price from dividing by zero. Example: gross
					// 100, net 80 prints about -20%. A net price of a cent or less prints -100%.
					Lpt.pPercent((grossPrice - netPrice) / (grossPrice+0.001d) * -1.0d, 6) ;
				}
				else
					Lpt.pPercent(-1.0d, 6) ;
				Lpt.pString("  ", 2);
				Lpt.pCurrency((grossPrice - netPrice) * (1.0d + pctTax) * -1.0d, 9);
				Lpt.pCrLf();
			}
			Lpt.pSpace(leftMargin + 12) ;
			Lpt.pString("@ "  , 2);
			Lpt.pCurrency(netPrice * (1.0d + pctTax), 11) ;
			Lpt.pString("  "  , 2);
			Lpt.pCurrency(itemTotal * (1.0d + pctTax),11) ;
			// E when the tax rate is below 0.001, G otherwise; the type 4 footer labels G as
			// taxed.
			if (trpPercentTax < 0.001)
				Lpt.pString(" E"  , 2);
			else
				Lpt.pString(" G"  , 2);
		}
		else if (this.invoiceType == 2)
		{
			this.leftMargin = 0 ;
			Lpt.pSpace(3) ;
			Lpt.pString(trpUnit,5) ;
			Lpt.pSpace(3) ;
			Lpt.pString(trpModel,19) ;
			Lpt.pSpace(4) ;
			Lpt.pString(trupcCode,9);
			Lpt.pSpace(1) ;
			Lpt.pString(trpCatNum,8);
			Lpt.pSpace(1) ;
			Lpt.pString(trupcCase,8);
			// Only a net price more than a cent above gross fails this test; that case goes to the
			// last branch and counts two rows.
			if (netPrice < grossPrice + 0.01d)
			{
				// Reached when the net price is within a cent of gross. It prints a
				// single price line and counts four rows toward detailLines.
				if (netPrice > grossPrice - 0.01d)
				{
					Lpt.pCurrency(netPrice,7) ;
					Lpt.pString(" ",1) ;
					Lpt.pCurrency(itemTotal,13) ;
					Lpt.pCrLf();
					this.detailCount++ ;
					Lpt.pCrLf();
					this.detailCount++ ;
					Lpt.pCrLf();
					this.detailCount++ ;
					Lpt.pCrLf();
					this.detailCount++ ;
				}
				else
				{
					Lpt.pCurrency(grossPrice,7) ;
					Lpt.pCrLf();
					this.detailCount++ ;
					this.detailCount++ ;
					Lpt.pSpace(36) ;
					Lpt.pString(new String("- Descuento "),12) ;
					if (netPrice > 0.01d)
						Lpt.pPercent((grossPrice - netPrice) / (grossPrice+0.001d) * -1.0d,4) ;
					else
						Lpt.pPercent(-1.0d, 4) ;
					Lpt.pSpace(8) ;
					Lpt.pCurrency(netPrice,8) ;
					Lpt.pString(" ", 6) ;
					Lpt.pCurrency(itemTotal,8) ;
					Lpt.pCrLf();
					this.detailCount++ ;
					Lpt.pCrLf();
					this.detailCount++;
				}
			}
			else
			{
				Lpt.pCurrency(netPrice,7) ;
				Lpt.pString(" ",1) ;
				Lpt.pCurrency(itemTotal,13) ;
				Lpt.pCrLf();
				this.detailCount++ ;
				Lpt.pCrLf();
				this.detailCount++;
			}
		}
		else if (this.invoiceType == 3)
		{
			this.leftMargin = 24 ;
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(trpUnit,4) ;
			Lpt.pSpace(2) ;
			Lpt.pString(trupcCode,6);
			Lpt.pSpace(1) ;
			Lpt.pString(trpModel,10);
			Lpt.pSpace(1) ;
			Lpt.pString(trupcCase,5);
			Lpt.pSpace(1) ;
			Lpt.pString(trpCatNum,4);
			Lpt.pSpace(1) ;
			if (netPrice < grossPrice - 0.01d)
			{
				Lpt.pCurrency(grossPrice * (1.0d + pctTax),8) ;
				Lpt.pCrLf();
				this.detailCount++ ;
				Lpt.pSpace(leftMargin+23) ;
				Lpt.pString(new String("- Descuento "),12) ;
				Lpt.pSpace(1) ;
				if (netPrice > 0.01d)
					Lpt.pPercent((grossPrice - netPrice) / (grossPrice+0.001d) * -1.0d,4) ;
				else
					Lpt.pPercent(-1.0d, 4) ;
				Lpt.pSpace(2) ;
				Lpt.pCurrency(netPrice * (1.0d + pctTax),8) ;
				Lpt.pString(" ", 1);
				Lpt.pCurrency(itemTotal * (1.0d + pctTax),8) ;
				if (trpPercentTax < 0.001)
					Lpt.pString(" E",2) ;
				else
					Lpt.pString(" G",2) ;
			}
			else
			{
				Lpt.pCurrency(netPrice * (1.0d + pctTax),8) ;
				Lpt.pString(" ", 1);
				// Without a discount, exempt and taxed totals go in different columns: an exempt
				// total sits 7 wide before 8 spaces, and a taxed total follows 7 spaces.
				if (trpPercentTax < 0.001)
				{
					Lpt.pCurrency(itemTotal * (1.0d + pctTax),7) ;
					Lpt.pSpace(8) ;
					Lpt.pString(" E",2) ;
				}
				else
				{
					Lpt.pSpace(7) ;
					Lpt.pCurrency(itemTotal * (1.0d + pctTax),8) ;
					Lpt.pString(" G",2) ;
				}
			}
			Lpt.pCrLf();
			this.detailCount++;
		}
		else if (this.invoiceType == 4)
		{
			this.leftMargin = 24 ;
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(trpUnit,4) ;
			Lpt.pSpace(2) ;
			Lpt.pString(trupcCode,7);
			Lpt.pSpace(2) ;
			Lpt.pString(trpModel,12);
			Lpt.pSpace(1) ;
			Lpt.pString(trupcCase,6);
			Lpt.pSpace(1) ;
			Lpt.pString(trpCatNum,5);
			Lpt.pSpace(1) ;
			Lpt.pCurrency(netPrice,8) ;
			Lpt.pString(" ", 1);
			Lpt.pCurrency(itemTotal,8) ;
			if (trpPercentTax < 0.001)
				Lpt.pString(" E",2) ;
			else
				Lpt.pString(" G",2) ;


			Lpt.pCrLf();
			this.detailCount++;
		}
		return true ;
	}

	/**
	 * Prints the totals block for invoiceType, pads slip forms to their item area, closes the
	 * connection and sets Lpt to null. It then clears copyFlag and returns true. After it,
	 * printHeader is needed before more printing. taxes takes goodsAmount and nonTax takes
	 * netAmount.
	 */
	public boolean printFooter( double netAmount, double goodsAmount, String TotalItems,
					double subtotal, double total, double taxAmount, double discount,
					int paymentType, double tendered, double paidByCust,
					String termsLine1, String termsLine2, String Phrase ,
					double preDiscountTotal, String Other, double freight)
	{
		double taxes = goodsAmount;
		double taxBase = taxAmount;
		double nonTax = netAmount;
		Lpt.use79Char() ;
		if (this.invoiceType == 1)
		{
			this.subsMargin = 14 ;
			Lpt.pCrLf();
			Lpt.useJournalReceipt() ;
			Lpt.pString("=======================================",40);
			// The discount's share of the goods and non-taxed base, applied to the tax as well.
			// Example: taxes 80, nonTax 20, discount 10, taxAmount 12 gives 0.1, so taxDiscount is
			// 1.2.
			double percentDiscount = discount / (taxes + nonTax);
			double taxDiscount = 0.0d;
			// With taxAmount zero, taxDiscount stays zero whatever percentDiscount is.
			if (taxAmount != 0.0d)
				taxDiscount = taxAmount * percentDiscount;
			Lpt.pCrLf();
			Lpt.pString(TotalItems, 14);
			Lpt.pString(" Sub-Total:",12) ;
			// Rebuilds the amount before discount; for the example above it prints 12 + 80 + 20 +
			// 10 + 1.2 = 123.2, and the discount line shows -11.2.
			Lpt.pCurrency(taxAmount+taxes+nonTax+discount+taxDiscount,14);
			if (discount != 0.0d)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + this.subsMargin);
				Lpt.pString(" Descuento:",12) ;
				Lpt.pCurrency((discount+taxDiscount)*-1.0d,14);
			}
			if (freight != 0.0d)
			{
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + this.subsMargin);
				Lpt.pString(" Carg/Abon:",12) ;
				Lpt.pCurrency(freight,14);
			}
			Lpt.pCrLf();
			Lpt.useJournalReceipt() ;
			Lpt.pSpace(leftMargin + this.subsMargin);

			Lpt.pString("     TOTAL:",12);
			Lpt.pCurrency(total,14);
			Lpt.pCrLf();
			// Adds 0.0051 before spelling the total in words, so a value such as 10.9999 is passed
			// as 11.005; every layout does the same.
			Lpt.pMoneyString(total+0.0051d," Quetzales",80);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin);
			Lpt.pString("Total Pago:",12);
			// paidByCust is printed as change and added to total for the amount paid: total 50
			// with paidByCust 10 prints 60 and 10.
			Lpt.pCurrency(total+paidByCust,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin);
			Lpt.pString("    Cambio:",12);
			Lpt.pCurrency(paidByCust,14);
			Lpt.pCrLf();
			Lpt.pCrLf();
			String taPago = new String();
			// Codes 0 to 5 map to payment names; any other code leaves taPago empty, so only the
			// label prints.
			switch ( paymentType )
			{
				case 0: /* Mixto */
					taPago = "Pago Mixto";
					break;
				case 1: /* Cash */
					taPago = "Efectivo";
					break;
				case 2: /* Credit Card */
					taPago = "Tarjeta de Credito";
					break;
				case 3: /* Check */
					taPago = "Cheque";
					break;
				case 4: /* Coupon */
					taPago = "Cupones";
					break;
				case 5: /* Alt-Currency */
					taPago = "Moneda Extranjera";
					break;
			}
			Lpt.pCenterString(new String("F. Pago: "+taPago),40) ;
			Lpt.pCrLf();
			Lpt.pCenterString(new String("Atendio: "+this.saleEmployee),40) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pString("Aut. Según Res. No.",40);
			Lpt.pCrLf();
			Lpt.pString(this.ppermit, 15);
			Lpt.pString(" de fecha ",10);
			Lpt.pDDmmYY(this.ppermitDate,15);
			Lpt.pCrLf();
			Lpt.pString("Del ",5);
			Lpt.pString(this.pstartNum,15);
			Lpt.pString(" al ", 5);
			Lpt.pString(this.pendNum,15);
			Lpt.pCrLf();
			Lpt.useReceipt() ;
			Lpt.pCrLf();
			Lpt.pCenterString("Sujeto a Pagos Trimestrales del ISR",40);
			if (termsLine1.length() > 0)
			{
				Lpt.pCrLf();
				Lpt.pCenterString(termsLine1,40);
			}
			if (termsLine2.length() > 0)
			{
				Lpt.pCrLf();
				Lpt.pCenterString(termsLine2,40);
			}
			// Feeds five lines before cutting so the printed text clears the cutter, then closes
			// the connection.
			this.toJump = 5 ;
			for (int i = 0 ; i < this.toJump ; i++)
				Lpt.pCrLf();
			Lpt.cutPaper();
			Lpt.pCrLf();
			Lpt.closeIt();
			Lpt = null;
		}
		else if (this.invoiceType == 2)
		{
			this.leftMargin = 24 ;
			this.subsMargin = 33 ;
			while (this.detailCount < this.detailLines)
			{
				Lpt.pCrLf();
				this.detailCount++ ;
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin);
			Lpt.pString("Subtotal : ",11);
			Lpt.pCurrency(subtotal,15) ;
			Lpt.pCrLf();
			if (freight != 0.0d)
			{
				Lpt.pSpace(leftMargin + this.subsMargin);
				Lpt.pString("Carg/Abon: ",11);
				Lpt.pCurrency(freight,15);
			}
			Lpt.pCrLf();
			if (discount != 0.0d)
			{
				Lpt.pSpace(leftMargin + this.subsMargin);
				Lpt.pString("Descuento: ",11);
				Lpt.pCurrency(discount,15);
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(4) ;
			Lpt.pMoneyString(total + 0.0051d," DOLARES",63) ;
			Lpt.pSpace(1) ;
			// The amount beside the words is subtotal plus freight minus discount, not the total
			// argument.
			Lpt.pCurrency(subtotal+freight - discount,15) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			// Tax and total print 11 columns right of the labels, under the subtotal amount
			// column.
			Lpt.pSpace(leftMargin + this.subsMargin + 11);
			Lpt.pCurrency(taxAmount,15) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin + 11);
			Lpt.pCurrency(total,15) ;
			this.toJump = 15 ;
			for (int i = 0 ; i < this.toJump ; i++)
				Lpt.pCrLf();
			Lpt.useReceipt() ;
			Lpt.closeIt() ;
			Lpt = null;
		}
		else if (this.invoiceType == 3)
		{
			while (this.detailCount < this.detailLines)
			{
				Lpt.pCrLf();
				this.detailCount++ ;
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			this.leftMargin = 24 ;
			this.subsMargin = 35 ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pString("-------------",15);
			Lpt.pSpace(subsMargin - 15);
			if (freight != 0.0d)
			{
				Lpt.pString("Carg/Abon: ",11);
				Lpt.pCurrency(freight,12);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(TotalItems,4);
			Lpt.pString("Pares: ",7);
			Lpt.pSpace(subsMargin - 11);
			double taxDiscount = taxAmount * (discount / (taxes + nonTax));
			Lpt.pCrLf();
			if (discount != 0.0d)
			{
				Lpt.pSpace(leftMargin + this.subsMargin);
				Lpt.pString("Descuento: ",11);
				Lpt.pCurrency(discount+taxDiscount,12);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin + 11);
			Lpt.pCurrency(taxAmount+taxes,12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			// A null terms line prints 34 spaces so the amount after it keeps its column.
			if (termsLine1 != null)
				Lpt.pString(termsLine1, 34) ;
			else
				Lpt.pSpace(34);
			Lpt.pSpace(3);
			Lpt.pCurrency(netAmount, 12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			if (termsLine2 != null)
				Lpt.pString(termsLine2, 34) ;
			else
				Lpt.pSpace(34);
			Lpt.pSpace(12);
			Lpt.pCurrency(total,12) ;
			Lpt.pCrLf();
			this.toJump = 15 ;
			for (int i = 0 ; i < this.toJump ; i++)
				Lpt.pCrLf();
			Lpt.useReceipt() ;
			Lpt.closeIt() ;
			Lpt = null;
		}
		else if (this.invoiceType == 4)
		{
			while (this.detailCount < this.detailLines)
			{
				Lpt.pCrLf();
				this.detailCount++ ;
			}
			this.leftMargin = 24 ;
			this.subsMargin = 40;
			Lpt.pSpace(leftMargin) ;
			Lpt.pString(TotalItems,4);
			Lpt.pString(" :Cantidad Articulos",21);
			Lpt.pSpace(subsMargin-25) ;
			Lpt.pString("G=Gravado:", 11) ;
			Lpt.pCurrency(taxes, 14);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin);
			Lpt.pString("IVA      :", 11) ;
			Lpt.pCurrency(taxAmount, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + this.subsMargin);
			Lpt.pString("SubTotal :", 11) ;
			Lpt.pCurrency(taxAmount+taxes,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			// Pads the label to subsMargin (40) so the Total label lines up with the ones above it
			// at column 64.
			Lpt.pString("Son: ", this.subsMargin) ;
			Lpt.pString("Total    :", 11) ;
			Lpt.pCurrency(total, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			Lpt.pMoneyString(total + 0.0051d," DOLARES",80) ;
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
			// Same payment-code mapping as the receipt layout.
			String taPago = new String();
			switch ( paymentType )
			{
				case 0: /* Mixto */
					taPago = "Pago Mixto";
					break;
				case 1: /* Cash */
					taPago = "Efectivo";
					break;
				case 2: /* Credit Card */
					taPago = "Tarjeta de Credito";
					break;
				case 3: /* Check */
					taPago = "Cheque";
					break;
				case 4: /* Coupon */
					taPago = "Cupones";
					break;
				case 5: /* Alt-Currency */
					taPago = "Moneda Extranjera";
					break;
			}
			Lpt.pString(new String("F. Pago: "+taPago),55) ;
			Lpt.pString(this.saleEmployee,25) ;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			if (termsLine1 != null)
				Lpt.pString(termsLine1, 85) ;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin) ;
			if (termsLine2 != null)
				Lpt.pString(termsLine2, 85) ;
			this.toJump = 15 ;
			for (int i = 0 ; i < this.toJump ; i++)
				Lpt.pCrLf();
			Lpt.useReceipt() ;
			Lpt.closeIt() ;
			Lpt = null;
		}
		// Cleared for every invoiceType, so one setCopy marks only one invoice.
		this.copyFlag = false ;
		return true ;
	}
	/**
	 * Prints nothing; tender rows are not part of any layout here.
	 */
	public boolean printPayDetail(	double trpTndrAmount, double trpTndrInfo, int trpTndrTendType,
					String trpTndrNumber, int trpTndrMonth, int trpTndrYear, String trpSLU_TotalItems, String trpTndrPhrase,
					String trpPAP_TermDueLine1)
	{
		return true ;
	}
	/**
	 * Returns 20 whatever the layout or its detailLines.
	 */
	public int getNumberOfLines() { return 20 ; }
	boolean copyFlag = false;
	/**
	 * Takes effect only when called before printHeader, and only the receipt layout shows it.
	 */
	public void setCopy(){copyFlag = true;}
	/**
	 * Closes a connection left open, for example after an invoice whose footer never ran; with Lpt
	 * already null it does nothing.
	 */
	public void endPrint()
	{
		if (Lpt != null)
		{
			Lpt.closeIt() ;
			Lpt = null;
		}
	}
}
