/*
 * Prints a sale document on an Epson-style printer through EpsonLpt, with a layout chosen by
 * invoiceType: 999 is a 40-column ticket that ends with a paper cut, 1 and 3 share one form
 * layout, 2 uses another, and 4 has only detail and footer layouts. Callers set the port, then
 * call printHeader, which stores the header fields and opens the printer, then printDetail once
 * per item, then printFooter. Lpt, detailCount, detailLines and the margins are shared state
 * between these calls. printDetail reprints the header from the stored fields when a page fills.
 * endPrint closes any printer still open.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * <p>Description: Factura</p>
 */
public class MDInvoice extends AbstractPrintInvoice
{

	/**
	 * Client header fields, copied in by printHeader so that a page break in printDetail can
	 * reprint the same header.
	 */
	String  Company,
	CltLstNam,
	CltNam,
	Address1,
	Address2,
	CltCity,
	CltState,
	Taxnumber,
	CltOther;
	/**
	 * Selects the layout in all three print methods. A value not handled by a method prints
	 * nothing there, but the method still returns true.
	 */
	int  invoiceType = 0;
	Date  invDate;
	String  invoiceNum,
	invoicesID,
	station,
	storeID,
	storeName,
	storeCode,
	employee,
	docOfReference;
	Time invTime;
	String pstoreLegalName;
	String pstoreTaxNum;
	String pstoreAdd1;
	String pstoreAdd2;
	String pstoreCity;
	String pstoreState;
	String pstorePostCode;
	String pstoreOther;
	String pstoreFax;
	String pstorePhone1;
	String pstorePhone2;
	String pstoreEMail;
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
	/**
	 * These client, permit and fiscal values keep their initial values here and are only passed
	 * along when the header is reprinted.
	 */
	double pCltLayaway = 0.0;
	double pCltCreditlim = 0.0;
	double pCltBalance = 0.0;
	double pCltRetnCredit = 0.0;
	Date  ppermitDate = null;
	String  ppermit = "";
	String  pstartNum = "";
	String  pendNum = "";
	String  pfiscalSeries = "";
	String  pfiscalNum = "";
	double  ColonRate = 8.75;
	/**
	 * Port settings handed to the EpsonLpt constructor inside printHeader, so a change made by
	 * setPort applies from the next printHeader call.
	 */
	boolean CommFlag = false;
	int portNum = 1; // 1 COM1, 2 COM2, etc.
	int speed = 9600;
	/**
	 * Null until printHeader runs, and set back to null after the footer closes it for types 999,
	 * 1, 2 and 3.
	 */
	EpsonLpt Lpt;        // Epson printer output
	/**
	 * Column offset for printed rows. The layouts set it themselves, and printDetail sets it to 4
	 * for types 1 to 4 even after printHeader resets it to 0.
	 */
	int leftMargin = 0;
	/**
	 * Offset of the ticket number row in the 999 layout.
	 */
	int NumMargin = 15;
	/**
	 * Item rows that fit on one page: 13 by default and for types 1 and 3, and 11 for type 2.
	 */
	int detailLines = 0;
	/**
	 * Rows used on the current page. A discounted item in types 1, 2 and 3 uses two rows.
	 */
	int detailCount = 0;
	/**
	 * Column offset of the totals block, set separately by each footer layout.
	 */
	int subsMargin = 15;
	/**
	 * Scratch count of blank line feeds, reassigned before each feed loop.
	 */
	int toJump = 0;

	/**
	 * Defaults to port 1 at 9600 with the flag false. EpsonLpt decides what these values mean.
	 */
	public MDInvoice()
	{
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}

	/**
	 * Must run before printHeader, because that is where the port is opened. printerName is not
	 * used.
	 */
	public void setPort ( boolean CommFlag , int portNum , int speed , String printerName)
	{
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	/**
	 * Stores the client, document and salesperson fields, replaces any open printer with a new
	 * EpsonLpt, resets the row counters and prints the layout for invoiceType. It always returns
	 * true.
	 */
	public boolean printHeader (String Company,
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
	                            String pstoreLegalName,
	                            String pstoreTaxNum,
	                            String pstoreAdd1,
	                            String pstoreAdd2,
	                            String pstoreCity,
	                            String pstoreState,
	                            String pstorePostCode,
	                            String pstoreOther,
	                            String pstoreFax,
	                            String pstorePhone1,
	                            String pstorePhone2,
	                            String pstoreEMail,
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
                            	Date ppermitDate,
                            	String ppermit,
                            	String pstartNum,
                            	String pendNum,
                        	    String pfiscalSeries,
                        	    String pfiscalNum
	                          )
	{
		this.Company = Company;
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
		this.station= station;
		this.storeID = storeID;
		this.storeName = storeName;
		this.storeCode = storeCode;
		this.employee = employee;
		this.docOfReference = docOfReference;
		this.invTime = invTime;


		this.saleEmployee = saleEmployee;
		this.saleEmployeeNum = saleEmployeeNum;
		this.employeeNum = employeeNum;

		// Closing the previous connection first matters on a page break, because printDetail calls
		// this method while Lpt is still open.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt (CommFlag,portNum,speed);

		// Set before the branches so that types 999 and 4, which do not set it, still get 13 rows
		// per page.
		detailLines = 13;

		detailCount = 0;

		// Ticket layout with every line centred or cut to 40 columns.
		if (this.invoiceType == 999){
			leftMargin=0;
			NumMargin=15;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pCenterString("EMPRESA EJEMPLO",40);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pCenterString("IVA DL 000   Reg. 000-0",40);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pCenterString("NIT 0000-000000-000-0",40);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
			Lpt.pCrLf();
			Lpt.pCrLf();

			// When storeCode is null, 7 blank columns are printed in its place so the "Caja" label
			// stays in the same position.
			Lpt.pSpace (leftMargin+6);
    		if (storeCode !=null) {
    			Lpt.pString(storeCode,7);
    		}
    		else {
    			Lpt.pSpace(7);
    		}
			Lpt.pString("               Caja: "+station,24);
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin);
			if (storeName !=null) {
				Lpt.pString(storeName,40);
			}
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin + NumMargin);
			Lpt.pString("Ticket No.: "+invoiceNum,24);
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin);
			Lpt.pString("Fecha:                            CF",40);
			Lpt.pCrLf();


			Lpt.pSpace (leftMargin );
			Lpt.pDate(invDate,24);
			Lpt.pCrLf();


			// A value of one character or less counts as absent. These client strings must not be
			// null, because length() is called on them.
			if (Company.length() > 1) {
				Lpt.pSpace (leftMargin );
				Lpt.pString(Company,40);
			}
			Lpt.pCrLf();

			// Each optional line after this one starts with its own line feed, so a missing
			// address or city leaves no blank row.
			if (CltLstNam.length() > 1) {
			Lpt.pSpace (leftMargin );
			Lpt.pString(CltNam,15);
			Lpt.pString(CltLstNam,25);
			}
			if (Address1.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace (leftMargin );
				Lpt.pString(Address1,40);
			}
			if (Address2.length() >1) {
				Lpt.pCrLf();
				Lpt.pSpace (leftMargin );
				Lpt.pString(Address2,40);
			}

			if (CltCity.length()>1) {
				Lpt.pCrLf();
				Lpt.pSpace (leftMargin );
				Lpt.pString(CltCity,15);
				Lpt.pString(CltState,25);
			}
			// Column headings for the item rows that printDetail writes below them.
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin );
			Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
			Lpt.pCrLf();
			Lpt.pString("========================================",40);
		}
		else if (this.invoiceType == 1 || this. invoiceType  == 3) {
			leftMargin = 4;
			toJump = 7;
			NumMargin = 35;

			for (int i = 0; i < toJump; i++)
			{
				Lpt.pCrLf();
			}
			
			Lpt.pCrLf();
			// Together with the single space that follows, this puts the salesperson name after 4
			// + 5 + 1 = 10 blank columns.
			Lpt.pSpace (leftMargin+5);

			Lpt.pSpace(1);
			Lpt.pString(saleEmployee,15);
			if (storeCode !=null) {
				Lpt.pString(storeCode,6);
			}
			else {
				Lpt.pSpace(6);
			}
			Lpt.pSpace(1);
			Lpt.pString(station,3);
			Lpt.pSpace(5);
			Lpt.pDDmmYY  (invDate, 12);
			Lpt.pCrLf();

			// Either the company or the client name fills 46 columns, so the reference number
			// starts at column 4 + 46 + 1 = 51 in both cases.
			if (Company.length() > 1) {
				Lpt.pSpace (leftMargin);
				Lpt.pString(Company,46);
				Lpt.pSpace(1);
				Lpt.pString("Ref.#"+invoiceNum,12);
			}
			else {
				Lpt.pSpace (leftMargin);
				Lpt.pString(CltNam,20);
				Lpt.pString(CltLstNam,26);
				Lpt.pSpace(1);
				Lpt.pString("Ref.#"+invoiceNum,12);
			}
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin);
			// Both address lines are joined into a single 59-column field.
			Lpt.pString(Address1+" "+Address2,59);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pString(CltCity,35);
			Lpt.pSpace(1);
			Lpt.pString(CltState,35);
			Lpt.pCrLf();			
			
			Lpt.pCrLf();

			detailLines = 13;
			detailCount = 0;
			leftMargin=0;
		}
		else if (this.invoiceType == 2) {
			leftMargin = 4;
			toJump = 7;
			NumMargin = 35;

			for (int i = 0; i < toJump; i++)
			{
				Lpt.pCrLf();
			}
			Lpt.pCrLf();


			if (Company.length() > 1) {
				Lpt.pSpace (leftMargin);
				Lpt.pString(Company,46);
			}
			else {
				Lpt.pSpace (leftMargin);
				Lpt.pString(CltNam,20);
				Lpt.pString(CltLstNam,26);
			}
			// Places the salesperson after the 50-column name block: 4 + 46 + 21 puts it at column
			// 71.
			Lpt.pSpace(21);
			Lpt.pString(saleEmployee,15);

			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pString(Address1,59);
			Lpt.pSpace(8);
			Lpt.pDDmmYY  (invDate, 12);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pString(Address2,59);
			Lpt.pSpace(8);
			// The tax number goes on the second address row, in the same column as the date
			// printed one row above.
			Lpt.pString(Taxnumber,11);
			Lpt.pCrLf();
			
			Lpt.pSpace (leftMargin);
			Lpt.pString(CltCity,35);
			Lpt.pSpace(1);
			Lpt.pString(CltState,30);
			Lpt.pSpace(1);
			Lpt.pString(CltOther,11);		
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+12);
			Lpt.pString("Ref.#"+invoiceNum,  12);
			Lpt.pCrLf();
			Lpt.pCrLf();


			// Two fewer rows than types 1 and 3, because this header uses more lines.
			detailLines = 11;
			detailCount = 0;
			leftMargin=0;

		}

		return true;
	}


	/**
	 * Prints one item in the layout for invoiceType, first starting a new page when detailCount
	 * has reached detailLines. It always returns true.
	 */
	public boolean printDetail(String qty,
	                           String itemCode,
	                           String size,
	                           String description,
	                           String color,
	                           String unit,
	                           String currency,
	                           String taxflag,
	                           double price,
	                           double netPrice,
	                           double taxRate,
	                           double amount,
	                           String invid,
	                           String departmentID,
	                           String Catname,
	                           String SerialNo,
	                           String priceStatus,
	                           String DSKVisible,
	                           double Catcost,
	                           String posid,
	                           String ProgName,
	                           String Extrafldnam)
	{
		// When a page's detail rows are full, this prints a continuation note, feeds 19 + 45 = 64
		// blank lines and reprints the header from the stored fields. printHeader closes the port,
		// opens a new EpsonLpt and resets detailCount to 0, so the current item is printed on the
		// new page.
		if (detailCount >= detailLines) {  // break page
			Lpt.pCrLf();
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			toJump = 19;
				for (int i = 0; i < toJump; i++)
				{
					Lpt.pCrLf();
				}

			toJump = 45;
			for (int i = 0; i < toJump; i++)
			{
				Lpt.pCrLf();
			}
			printHeader (Company, CltLstNam, CltNam,Address1,Address2,CltCity,CltState,Taxnumber,CltOther,invoiceType,invDate,invoiceNum,invoicesID,
			                              station,storeID,storeName,storeCode, employee, docOfReference,
			                              invTime,pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState,
			                              pstorePostCode, pstoreOther,pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail,
			                              saleEmployee, saleEmployeeNum, employeeNum,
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
                               					        pfiscalNum)
			;
		}

		// Working copies of the amounts. rate is used as a fraction, so 0.13 means 13%.
		double lineAmount = amount;
		double rate = taxRate;
		double net = netPrice;
		double gross = price;

		// Ticket rows. This branch never increases detailCount, so a ticket never starts a new
		// page.
		if (this.invoiceType == 999){
			leftMargin=0;
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pString(qty,5);
			Lpt.pString(description+" "+unit+" "+currency,35);
			Lpt.pCrLf();
			// The discount row prints only when net is more than a cent below gross. The
			// percentage prints as a negative: gross 20.00 and
			// net 15.00 give -(5 / 20.001), about -0.25.
			if (net < gross-.01) {
					Lpt.pSpace (leftMargin+1);
					// Ticket prices include tax. With gross 20.00 and rate 0.13, this prints
					// 22.60.
					Lpt.pCurrency(gross*(1+rate),11);
					Lpt.pString(" ",2);
					Lpt.pPercent(((gross-net)/(gross+.001))*-1,4);
					Lpt.pString("  ",2);
					// The discount amount includes tax and prints as a negative: (20.00 - 15.00) *
					// 1.13 prints as -5.65.
					Lpt.pCurrency(((gross-net)*(1+rate))*-1,9);
					Lpt.pCrLf();

			}

			Lpt.pSpace (leftMargin+12);
			Lpt.pString("@ ",2);
			// Unit price and line total, both with tax added.
			Lpt.pCurrency(net*(1+rate),11);
			Lpt.pString("  ",2);
			Lpt.pCurrency(lineAmount*(1+rate),11);
			// A rate below 0.001 marks the line E (exempt). Any other rate marks it G (taxed).
			if (taxRate < .001) {
				Lpt.pString(" E", 2);
			} else {
				Lpt.pString(" G", 2);
			}




		}
		else if (this.invoiceType == 2) {

			// Type 2 prints gross, net and line amounts without tax.
			leftMargin = 4;

			Lpt.pSpace (leftMargin);
			Lpt.pString(qty,4);
			Lpt.pSpace(2);
			Lpt.pString(itemCode,10);
			Lpt.pSpace(3);
			Lpt.pString(description,14);
			Lpt.pSpace(1);
			Lpt.pString(unit,7);
			Lpt.pSpace(1);
			Lpt.pString(currency,5);
			Lpt.pSpace(1);
			Lpt.pCurrency(gross,8);
			
			// A discounted item moves to a second row showing the discount percent and net price,
			// and that row is counted in detailCount.
			if (net < gross-.01) {
			Lpt.pCrLf();
			detailCount++;
			Lpt.pSpace (leftMargin + 29);
			Lpt.pString("- Descuento ",12);
			Lpt.pPercent(((gross-net)/(gross+.001))*-1,4);
			Lpt.pSpace(2);
			Lpt.pCurrency(net, 9);
			// An exempt total sits 10 columns left of a taxed total, so the two kinds of amount
			// fall in separate columns on the form.
			if (taxRate < .001) {
				Lpt.pSpace(2);
				Lpt.pCurrency(lineAmount, 11);
			} else {
				Lpt.pSpace(12);
				Lpt.pCurrency(lineAmount, 11);
			}
			} else {
				if (taxRate < .001) {
					Lpt.pSpace(1);
					Lpt.pCurrency(lineAmount, 12);
				} else {
					Lpt.pSpace(11);
					Lpt.pCurrency(lineAmount, 12);
				}
			}
			Lpt.pCrLf();
			detailCount++;
		}
		else if (this.invoiceType == 3 || this.invoiceType == 1) {

			// Same columns as type 2, but prices include tax. Exempt totals are printed unchanged
			// because their rate is near zero.
			leftMargin = 4;

			Lpt.pSpace (leftMargin);
			Lpt.pString(qty,4);
			Lpt.pSpace(2);
			Lpt.pString(itemCode,10);
			Lpt.pSpace(3);
			Lpt.pString(description,14);
			Lpt.pSpace(1);
			Lpt.pString(unit,7);
			Lpt.pSpace(1);
			Lpt.pString(currency,5);
			Lpt.pSpace(1);
			Lpt.pCurrency(gross*(1+rate),8);

			if (net < gross-.01) {
			Lpt.pCrLf();
			detailCount++;
			Lpt.pSpace (leftMargin + 29);
			Lpt.pString("- Descuento ",12);
			Lpt.pPercent(((gross-net)/(gross+.001))*-1,4);
			Lpt.pSpace(2);
			Lpt.pCurrency(net*(1+rate), 9);
			if (taxRate < .001) {
				Lpt.pSpace(2);
				Lpt.pCurrency(lineAmount, 11);
			} else {
				Lpt.pSpace(12);
				Lpt.pCurrency(lineAmount*(1+rate), 11);
			}
			} else {
				if (taxRate < .001) {
					Lpt.pSpace(1);
					Lpt.pCurrency(lineAmount, 12);
				} else {
					Lpt.pSpace(11);
					Lpt.pCurrency(lineAmount*(1+rate), 12);
				}
			}
			Lpt.pCrLf();
			detailCount++;
		}
		else if (this.invoiceType == 4) {

			// Type 4 uses narrower fields and prints net price and line amount without tax, plus
			// the E/G flag. Each item uses exactly one row, and discounts are not broken out.
			leftMargin = 4;

			Lpt.pSpace (leftMargin);
			Lpt.pString(qty,4);
			Lpt.pSpace(2);
			Lpt.pString(itemCode,7);
			Lpt.pSpace(2);
			Lpt.pString(description,12);
			Lpt.pSpace(1);
			Lpt.pString(unit,6);
			Lpt.pSpace(1);
			Lpt.pString(currency,5);
			Lpt.pSpace(1);
			Lpt.pCurrency(net,8);
			Lpt.pString(" ",1);
			Lpt.pCurrency(lineAmount,8);
			if (taxRate < .001) {
				Lpt.pString(" E", 2);
			} else {
				Lpt.pString(" G", 2);
			}	

			Lpt.pCrLf();
			detailCount++;
		}
		return true;
	}


	/**
	 * Prints the totals block for invoiceType and, for types 999, 1, 2 and 3, closes the printer.
	 * It then clears copyFlag and returns true.
	 */
	public boolean printFooter (double exemptAmount,
	                            double taxableAmount,
	                            String itemCount,
	                            double taxPct,
	                            double total,
	                            double tax,
	                            double discount,
	                            int paymentType,
	                            double paidAmount,
	                            double change,
	                            String footer1,
	                            String footer2,
	                            String logo,
	                            double exchangeRate,
	                            String currency1,
	                            double currencyRate
	                           )

	{

		double taxable = taxableAmount;
		double totTax = tax;
		double exempt = exemptAmount;
		// Ticket totals. The taxed amount shown is taxable plus tax, because ticket lines were
		// printed with tax included.
		if (this.invoiceType == 999) {
			subsMargin = 14;
			Lpt.pCrLf();
			Lpt.pString("=======================================",40);
			Lpt.pCrLf();
			Lpt.pSpace (subsMargin);
			Lpt.pString(" G=Gravado:",12);
			Lpt.pCurrency(totTax+taxable, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);
			Lpt.pString("  E=Exento:",12);
			Lpt.pCurrency(exempt, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);

			Lpt.pString(" Sub-Total:",12);
			Lpt.pCurrency(totTax+taxable+exempt, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);

			Lpt.pString(" Descuento:",12);
			Lpt.pCurrency(discount, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);

			Lpt.pString("     TOTAL:",12);
			Lpt.pCurrency(total, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);

			Lpt.pString("Total Pago:",12);
			// The amount paid is rebuilt as total plus change: a total of 17.50 with 2.50 change
			// prints 20.00.
			Lpt.pCurrency(total+ change, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);

			Lpt.pString("    Cambio:",12);
			Lpt.pCurrency(change, 14);
			Lpt.pCrLf();
			

			Lpt.pCrLf();
			// Payment codes 0 to 5 have names. Any other code leaves the label empty after "F.
			// Pago: ".
			String payType = new String();
			switch (paymentType) {
			   case 0:
			     payType = "Pago Mixto";
			     break;
			   case 1:
			     payType = "Efectivo";
			     break;
			   case 2:
			     payType = "Tarjeta de Credito";
			     break;
			   case 3:
			     payType = "Cheque";
			     break;
			   case 4:
			     payType = "Cupones";
			     break;
				   case 5:
					     payType = "Moneda Extranjera";
					     break;
			 }
			Lpt.pCenterString("F. Pago: "+payType,40);
			Lpt.pCrLf();
			Lpt.pCenterString("Atendio: "+saleEmployee,40);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pCenterString(footer1,40);
			Lpt.pCrLf();
			Lpt.pCenterString(footer2,40);
			toJump = 5;
				for (int i = 0; i < toJump; i++)
				{
					Lpt.pCrLf();
				}
			// Five feeds move the text past the cutter before the cut. Lpt is then set to null, so
			// a later endPrint does nothing.
			Lpt.cutPaper();
			Lpt.pCrLf();
			Lpt.closeIt();Lpt = null;


		}
		else if (this.invoiceType == 2) {

			// Pads the unused item rows so that the totals land on fixed rows of the form. For
			// example, 4 rows used out of 11 adds 7 blank lines.
			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount++;
			}
			leftMargin = 4;
			subsMargin = 50;

			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin + 10);
			Lpt.pCurrency(exemptAmount, 9);
			Lpt.pSpace (1);
			Lpt.pCurrency(taxable, 9);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pString("Son: ",6);
			Lpt.pSpace (subsMargin + 14);
			Lpt.pCurrency(totTax, 9);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			// 0.0051 is added to total before it is printed in words, so a sum such as 9.9999
			// becomes 10.005.
			Lpt.pMoneyString(total+.0051," DOLARES",59);
			Lpt.pSpace(1);
			// The taxed subtotal, which is taxable plus tax, printed on the same row as the amount
			// in words.
			Lpt.pCurrency(totTax + taxable, 19);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			if (footer1 != null)
				Lpt.pString(footer1,40);
			else
				Lpt.pSpace(40);
			Lpt.pSpace(30);
			Lpt.pCurrency(exemptAmount, 9);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+67);
			Lpt.pCurrency(total, 12);
			Lpt.pCrLf();
	        // Feeds past the end of the form before closing the port.
	        toJump = 15;
                for (int i = 0; i < toJump; i++)
                {
                        Lpt.pCrLf();
                }

			Lpt.closeIt();
			Lpt = null;

		}
		else if (this.invoiceType == 3 || this.invoiceType == 1) {

			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount++;
			}
			leftMargin = 4;
			subsMargin = 50;

			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin + 10);
			Lpt.pCurrency(exemptAmount, 9);
			Lpt.pSpace (1);
			Lpt.pCurrency(taxable+totTax, 9);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			Lpt.pString("Son: ",6);
			Lpt.pSpace (subsMargin -6);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			// The amount in words is one column wider here than in type 2, because no subtotal
			// shares its row.
			Lpt.pMoneyString(total+.0051," DOLARES",60);
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin);
			if (footer1 != null)
				Lpt.pString(footer1,40);
			else
				Lpt.pSpace(40);
			Lpt.pSpace(27);
			Lpt.pCurrency(total, 12);
			Lpt.pCrLf();
	        toJump = 15;
                for (int i = 0; i < toJump; i++)
                {
                        Lpt.pCrLf();
                }


			Lpt.closeIt();
			Lpt = null;
		}
		else if (this.invoiceType == 4) {

			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount++;
			}
			subsMargin = 40;
			leftMargin = 4;


			Lpt.pSpace (leftMargin);
			// Starts with the item count passed by the caller, printed as given.
			Lpt.pString(itemCount,4);
			Lpt.pString(" :Cantidad Articulos",21);
			Lpt.pSpace (subsMargin-25);

			Lpt.pString("G=Gravado:",11);
			Lpt.pCurrency(taxable, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin + subsMargin);

			Lpt.pString("IVA      :",11);
			Lpt.pCurrency(totTax, 14);
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin + subsMargin);
			Lpt.pString("SubTotal :",11);
			Lpt.pCurrency(taxable+totTax, 14);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			// "Son: " is padded to 40 columns so that "Total" lines up with the labels above it at
			// column 44.
			Lpt.pString("Son: ",subsMargin);
			Lpt.pString("Total    :",11);
			Lpt.pCurrency(total, 14);
			Lpt.pCrLf();

			Lpt.pSpace (leftMargin);
			Lpt.pMoneyString(total+.0051," DOLARES",80);
			Lpt.pCrLf();
			
			// Nine blank lines separate the totals from the payment line.
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			String payType = new String();
			switch (paymentType) {
			   case 0:
			     payType = "Pago Mixto";
			     break;
			   case 1:
			     payType = "Efectivo";
			     break;
			   case 2:
			     payType = "Tarjeta de Credito";
			     break;
			   case 3:
			     payType = "Cheque";
			     break;
			   case 4:
			     payType = "Cupones";
			     break;
				   case 5:
					     payType = "Moneda Extranjera";
					     break;
			 }
			// The payment line starts at column 0. The salesperson name follows in the next 25
			// columns.
			Lpt.pString("F. Pago: "+payType,55);
			Lpt.pString(saleEmployee,25);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			if (footer1 != null)
				Lpt.pString(footer1,85);
			Lpt.pCrLf();
			Lpt.pSpace (leftMargin);
			if (footer2 != null)
				Lpt.pString(footer2,85);
	        toJump = 15;
                for (int i = 0; i < toJump; i++)
                {
                        Lpt.pCrLf();
                }

		}
			// Cleared after every footer, so the copy mark set by setCopy lasts for one document.
			copyFlag= false;
		return true;
	}


	/**
	 * Accepts payment details but prints nothing, and always returns true.
	 */
	public boolean printPayDetail(double amt, double chrg, int
				      paymentType, String ref, int expMon, int
				      expYear, String bankInfo, String accountNbr, String ccBrand)
	{
		return true;
	}

	/**
	 * Returns a fixed 20, whatever detailLines holds for the current layout.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}

	boolean copyFlag = false;
	/**
	 * Only sets the flag. printFooter clears it again.
	 */
	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * Closes the printer if it is still open. A second call does nothing because Lpt is then null.
	 */
	public void endPrint() {
		if (Lpt != null) Lpt.closeIt();
		Lpt = null;
	}

}
