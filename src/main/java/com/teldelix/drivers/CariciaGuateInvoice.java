package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Prints one invoice in one of several layouts chosen by invoiceType. Calls must run in the order
 * printHeader, then printDetail for each item, then printFooter. printHeader opens the printer,
 * and every footer branch for types 1 to 4 closes it.
 */
public class CariciaGuateInvoice extends AbstractPrintInvoice {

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
	 * Layout selector. 1 is the receipt style on the journal/receipt station, and 2 and 3 are slip
	 * layouts. printDetail and printFooter also handle 4, but printHeader has no branch for it.
	 * Any other value prints only the header's mode switches and leaves the port open until
	 * endPrint.
	 */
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

	String pCltAddress3 = "";
	String pCltNumber = "";
	String pCltAccount = "";
	String pCltPostCode = "";
	String pCltCountry = "";
	String pCltEMail = "";
	String pCltPhone1 = "";
	String pCltPhone2 = "";
	double pCltLayaway = 0.0;
	double pCltCreditlim = 0.0;
	double pCltBalance = 0.0;
	double pCltRetnCredit = 0.0;
	java.sql.Date ppermitDate = null;
	String ppermit = "";
	String pstartNum = "";
	String pendNum = "";
	String pfiscalSeries = "";
	String pfiscalNum = "";

	double ColonRate = 8.75;

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	/**
	 * detailLines is how many detail rows the slip footers pad up to, and detailCount is how many
	 * rows printDetail has used so far. Both are reset by every printHeader call.
	 */
	int detailLines = 0;
	int detailCount = 0;
	int subsMargin = 15;
	int toJump = 0;

	public CariciaGuateInvoice() {
		this.CommFlag = false;
		this.portNum = 1;
		this.speed = 9600;
	}

	/**
	 * These values only take effect at the next printHeader, because that is where the EpsonLpt is
	 * built.
	 */
	public void setPort(boolean aFlag, int port, int aSpeed, String printerName) {
		CommFlag = aFlag;
		portNum = port;
		speed = aSpeed;
	}

	public boolean printHeader(String aCompany, String aCltLstNam,
			String aCltNam, String aAddress1, String aAddress2,
			String aCltCity, String aCltState, String aTaxnumber,
			String aCltOther, int pinvoiceType, java.sql.Date pinvDate,
			String pinvoiceNum, String pinvoicesID, String pstation,
			String pstoreID, String pstoreName, String pstoreCode,
			String pemployee, String pdocOfReference, java.sql.Time pinvTime,

			String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1,
			String pstoreAdd2, String pstoreCity, String pstoreState,
			String pstorePostCode, String pstoreOther, String pstoreFax,
			String pstorePhone1, String pstorePhone2, String pstoreEMail,

			String psaleEmployee, String psaleEmployeeNum,
			String pemployeeName, String pCltAddress3, String pCltNumber,
			String pCltAccount, String pCltPostCode, String pCltCountry,
			String pCltEMail, String pCltPhone1, String CltPhone2,
			double pCltLayaway, double pCltCreditlim, double pCltBalance,
			double pCltRetnCredit,

			java.sql.Date ppermitDate, String ppermit, String pstartNum,
			String pendNum, String pfiscalSeries, String pfiscalNum) {
		Company = aCompany;
		CltLstNam = aCltLstNam;
		CltNam = aCltNam;
		Address1 = aAddress1;
		Address2 = aAddress2;
		CltCity = aCltCity;
		CltState = aCltState;
		Taxnumber = aTaxnumber;
		CltOther = aCltOther;
		invoiceType = pinvoiceType;
		invDate = pinvDate;
		invoiceNum = pinvoiceNum;
		invoicesID = pinvoicesID;
		station = pstation;
		storeID = pstoreID;
		storeName = pstoreName;
		storeCode = pstoreCode;
		employee = pemployee;
		docOfReference = pdocOfReference;
		invTime = pinvTime;
		saleEmployee = psaleEmployee;
		saleEmployeeNum = psaleEmployeeNum;
		employee = pemployeeName;

		storeLegalName = pstoreLegalName;
		storeTaxNum = pstoreTaxNum;
		storeAdd1 = pstoreAdd1;
		storeAdd2 = pstoreAdd2;
		storeCity = pstoreCity;
		storeState = pstoreState;
		storePostCode = pstorePostCode;
		storeOther = pstoreOther;
		storeFax = pstoreFax;
		storePhone1 = pstorePhone1;
		storePhone2 = pstorePhone2;
		storeEMail = pstoreEMail;
		saleEmployee = psaleEmployee;
		saleEmployeeNum = psaleEmployeeNum;
		employeeNum = pemployeeName;

		this.ppermitDate = ppermitDate;
		this.ppermit = ppermit;
		this.pstartNum = pstartNum;
		this.pendNum = pendNum;
		this.pfiscalSeries = pfiscalSeries;
		this.pfiscalNum = pfiscalNum;

		// A fresh printer handle is created for each invoice. printDetail and printFooter
		// dereference Lpt with no null check, so calling them before printHeader, or after a
		// footer, throws NullPointerException.
		if (Lpt != null) ((PrintLpt) Lpt).closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// Default detail area of 13 rows. Types 2 and 3 override it below, while types 1 and 4
		// keep it.
		detailLines = 13;
		detailCount = 0;
		Lpt.use79Char();
		Lpt.useReceipt();

		if (invoiceType == 1) { // receipt style invoice
			// print to journal / detail receipt
			leftMargin = 0;
			NumMargin = 15;

			((PrintLpt) Lpt).pCrLf();
			Lpt.useJournalReceipt();
			((PrintLpt) Lpt).pCrLf();
			Lpt.use79Char();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pCenterString("EMPRESA MODELO LTDA.", 40);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pCenterString("NIT: 000000-0", 40);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pCenterString("Tels: 5555-0100 / 01", 40);
			// All store fields read here must be non-null, since length() throws on null. An empty
			// value skips its line.
			if (storeName.length() > 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				// Names longer than 39 characters wrap onto a second centred line. The remainder
				// is not cut, so a 50-character name prints as 39 + 11.
				if (storeName.length() > 39) {
					((PrintLpt) Lpt).pCenterString(storeName.substring(0, 39),
							39);
					((PrintLpt) Lpt).pCrLf();
					((PrintLpt) Lpt).pSpace(leftMargin);
					((PrintLpt) Lpt).pCenterString(storeName.substring(39), 39);
				} else {
					((PrintLpt) Lpt).pCenterString(storeName, 39);
				}
			}
			if (storeAdd1.length() > 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				if (storeAdd1.length() > 39) {
					((PrintLpt) Lpt).pCenterString(storeAdd1.substring(0, 39),
							39);
					((PrintLpt) Lpt).pCrLf();
					((PrintLpt) Lpt).pSpace(leftMargin);
					((PrintLpt) Lpt).pCenterString(storeAdd1.substring(39), 39);
				} else {
					((PrintLpt) Lpt).pCenterString(storeAdd1, 39);
				}
			}
			// Here, and for the client fields below, a single-character value counts as blank and
			// is skipped, because the test is length > 1, not > 0.
			if (storeAdd2.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				if (storeAdd2.length() > 39) {
					((PrintLpt) Lpt).pCenterString(storeAdd2.substring(0, 39),
							39);
					((PrintLpt) Lpt).pCrLf();
					((PrintLpt) Lpt).pSpace(leftMargin);
					((PrintLpt) Lpt).pCenterString(storeAdd2.substring(39), 39);
				} else {
					((PrintLpt) Lpt).pCenterString(storeAdd2, 39);
				}
			}

			String tempStr = new String(storeCity + " " + storeState);
			// The postal code is appended only when it has more than two characters.
			if (storePostCode.length() > 2)
				tempStr = tempStr + " C.P. " + storePostCode;
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pCenterString(tempStr, 39);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pCenterString(storeTaxNum, 39);
			if (storePhone1.length() > 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt)
						.pCenterString("Tel. " + storePhone1, 39);
			}
			Lpt.useJournalReceipt();
			// copyFlag is raised by setCopy and cleared at the end of printFooter, so the copy
			// banner applies to one invoice only.
			if (copyFlag) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pCenterString(" * * * C O P I A * * *", 39);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + NumMargin);
			((PrintLpt) Lpt)
					.pString("#Ref:" + invoiceNum, 24);
			((PrintLpt) Lpt).pCrLf();
			Lpt.useJournalReceipt();
			Lpt.use79Char();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString("Fecha: ", 7);
			((PrintLpt) Lpt).pDate(invDate, 24);
			((PrintLpt) Lpt).pCrLf();
			Lpt.useJournalReceipt();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString("Hora: ", 6);
			((PrintLpt) Lpt).pTime(invTime, 8);
			((PrintLpt) Lpt).pCrLf();
			if (aCompany.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aCompany, 40);
			}
			if (aCltLstNam.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aCltNam, 15);
				((PrintLpt) Lpt).pString(aCltLstNam, 25);
			}
			if (Taxnumber.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString("NIT " + Taxnumber, 40);
			}
			if (aAddress1.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aAddress1, 40);
			}
			if (aAddress2.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aAddress2, 40);
			}
			if (aCltCity.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aCltCity, 15);
				((PrintLpt) Lpt).pString(aCltState, 25);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString("UNID CODIGO        VALOR          TOTAL",
					40);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pString("========================================",
					40);
			// end detail header
		} else if (invoiceType == 2) {
			leftMargin = 3;
			NumMargin = 56;
			Lpt.useSlip();
			Lpt.use79Char();
			toJump = 8;
			// Advances the slip eight lines before the invoice number. The header fields below
			// depend on fixed line positions counted from here.
			for (int i = 0; i < toJump; i++) {
				((PrintLpt) Lpt).pCrLf();
			}

			((PrintLpt) Lpt).pSpace(25);
			((PrintLpt) Lpt).pString(invoiceNum, 11);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(10);
			((PrintLpt) Lpt).pDate(invDate, 35);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(9);

			// A company name longer than one character replaces the client's first and last name
			// on this line.
			if (aCompany.length() > 1) {
				((PrintLpt) Lpt).pString(aCompany, 66);
			} else {
				((PrintLpt) Lpt).pString(aCltNam, 25);
				((PrintLpt) Lpt).pSpace(1);
				((PrintLpt) Lpt).pString(aCltLstNam, 41);
			}

			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(aTaxnumber, 11);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(15);
			((PrintLpt) Lpt)
					.pString(aAddress1 + " " + aAddress2, 45);
			((PrintLpt) Lpt).pSpace(2);
			((PrintLpt) Lpt).pString(aCltOther, 24);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(8);
			// Blank padding keeps the employee number in the same column when there is no store
			// code.
			if (storeCode != null) {
				((PrintLpt) Lpt).pString(storeCode, 10);
			} else {
				((PrintLpt) Lpt).pSpace(10);
			}
			((PrintLpt) Lpt).pString(" ", 13);
			((PrintLpt) Lpt).pString(saleEmployeeNum, 8);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			// The slip has room for 17 detail rows, and the footer pads up to that count.
			// leftMargin is reset because the type 2 detail sets its own spacing.
			detailLines = 17;
			detailCount = 0;
			leftMargin = 0;
		} else if (invoiceType == 3) { // slip format
			leftMargin = 24;
			toJump = 8;
			NumMargin = 35;
			Lpt.useSlip();
			for (int i = 0; i < toJump; i++) {
				((PrintLpt) Lpt).pCrLf();
			}
			Lpt.use79Char();

			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + 35);
			((PrintLpt) Lpt).pDDmmYY(invDate, 12);
			if (aCompany.length() > 1) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aCompany, 38);
				((PrintLpt) Lpt).pSpace(1);
				((PrintLpt) Lpt).pString("Ref.#" + invoiceNum, 16);
			} else {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin);
				((PrintLpt) Lpt).pString(aCltNam, 18);
				((PrintLpt) Lpt).pString(aCltLstNam, 24);
				((PrintLpt) Lpt).pSpace(1);
				((PrintLpt) Lpt).pString("Ref.#" + invoiceNum, 16);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(aAddress1 + " " + aAddress2, 59);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + 8);

			if (storeCode != null) {
				((PrintLpt) Lpt).pString(storeCode, 6);
			} else {
				((PrintLpt) Lpt).pSpace(6);
			}

			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(station, 3);
			((PrintLpt) Lpt).pSpace(5);
			((PrintLpt) Lpt).pString(saleEmployeeNum, 10);
			((PrintLpt) Lpt).pSpace(8);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			// Only 7 detail rows fit on this slip before the footer's fixed position.
			detailLines = 7;
			detailCount = 0;
			leftMargin = 0;
		}
		return true;
	}

	public boolean printDetail(String id, String desc, String unit,
			String catagory, String subCat, String size, String color,
			String brand, double listPrice, double netPrice, double taxRate,
			double measure, String salesNum, String spc01, String spc02,
			String spc03, String spc04, String spc05, double openPrice,
			String spc06, String spc07, String spc08) {
		// extendedAmount is the line total passed in as measure. Types 1 and 3 print it
		// tax-inclusive, e.g. 10.00 at taxRate 0.12 prints 11.20.
		double extendedAmount = measure;
		double curTaxRate = taxRate;

		Lpt.use79Char();

		if (invoiceType == 1) { // long receipt style
			leftMargin = 0;
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(salesNum, 39);
			((PrintLpt) Lpt).pCrLf();
			Lpt.useJournalReceipt();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(id, 5);
			((PrintLpt) Lpt).pString(catagory + " " + size + " " + color, 35);
			((PrintLpt) Lpt).pCrLf();
			// The strike-through pricing lines are printed only when the net price is more than a
			// cent below the list price.
			if (netPrice < (listPrice - 0.01)) {
				// A net price of a cent or less is shown as a 100% discount instead of computing
				// the ratio. Elsewhere, the 0.001 added to the divisor keeps a zero list price
				// from dividing by zero. Example: list 100, net 80 gives about -0.20.
				if (netPrice > 0.01) {
					((PrintLpt) Lpt).pSpace(leftMargin + 1);
					((PrintLpt) Lpt)
							.pCurrency(listPrice * (1.0 + curTaxRate), 11);
					((PrintLpt) Lpt).pString(" ", 2);
					((PrintLpt) Lpt).pPercent(
							(netPrice - listPrice) / (listPrice + 0.001), 6);
					((PrintLpt) Lpt).pString("  ", 2);
					((PrintLpt) Lpt).pCurrency(
							(listPrice - netPrice) * (1.0 + curTaxRate) * -1.0,
							9);
					((PrintLpt) Lpt).pCrLf();
				} else {
					((PrintLpt) Lpt).pSpace(leftMargin + 1);
					((PrintLpt) Lpt)
							.pCurrency(listPrice * (1.0 + curTaxRate), 11);
					((PrintLpt) Lpt).pString(" ", 2);
					((PrintLpt) Lpt).pPercent(-1.0, 6);
					((PrintLpt) Lpt).pString("  ", 2);
					((PrintLpt) Lpt).pCurrency(
							(listPrice - netPrice) * (1.0 + curTaxRate) * -1.0,
							9);
					((PrintLpt) Lpt).pCrLf();
				}
			}
			((PrintLpt) Lpt).pSpace(leftMargin + 12);
			((PrintLpt) Lpt).pString("@ ", 2);
			((PrintLpt) Lpt).pCurrency(netPrice * (1.0 + curTaxRate), 11);
			((PrintLpt) Lpt).pString("  ", 2);
			((PrintLpt) Lpt).pCurrency(extendedAmount * (1.0 + curTaxRate), 11);
			// Any rate below 0.001 is treated as tax-exempt and marked E; otherwise the line is
			// marked G.
			if (taxRate < 0.001) { // exempt from taxes
				((PrintLpt) Lpt).pString(" E", 2);
			} else {
				((PrintLpt) Lpt).pString(" G", 2);
			}

		} else if (invoiceType == 2) {

			leftMargin = 0;
			((PrintLpt) Lpt).pSpace(3);
			((PrintLpt) Lpt).pString(id, 5);
			((PrintLpt) Lpt).pSpace(3);
			((PrintLpt) Lpt).pString(catagory, 19);
			((PrintLpt) Lpt).pSpace(4);
			((PrintLpt) Lpt).pString(desc, 9);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(color, 8);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(size, 8);
			// Prices in the band (list - 0.01, list + 0.01) print as a single row. Prices a cent
			// or more below list print the list price plus a discount row. Prices a cent or more
			// above list fall to the outer else.
			if (netPrice < listPrice + 0.01) {
				if (netPrice > listPrice - 0.01) {
					((PrintLpt) Lpt).pCurrency(netPrice, 7);
					((PrintLpt) Lpt).pString(" ", 1);
					((PrintLpt) Lpt).pCurrency(extendedAmount, 13);
					((PrintLpt) Lpt).pCrLf();
					// detailCount grows by one for each line printed: four here, three in the
					// discount branch and two in the outer else. The footer pads from that count.
					detailCount++;
					((PrintLpt) Lpt).pCrLf();
					detailCount++;
					((PrintLpt) Lpt).pCrLf();
					detailCount++;
					((PrintLpt) Lpt).pCrLf();
					detailCount++;
				} else {
					((PrintLpt) Lpt).pCurrency(listPrice, 7);
					((PrintLpt) Lpt).pCrLf();
					detailCount++;

					// List price is larger than net, print the discount line

					((PrintLpt) Lpt).pSpace(36);
					((PrintLpt) Lpt).pString("- Descuento ",
							12);
					if (netPrice > 0.01) {
						((PrintLpt) Lpt).pPercent(
								(netPrice - listPrice) / (listPrice + 0.001), 4);
					} else {
						((PrintLpt) Lpt).pPercent(-1.0, 4);
					}
					((PrintLpt) Lpt).pSpace(8);
					((PrintLpt) Lpt).pCurrency(netPrice, 8);
					((PrintLpt) Lpt).pString(" ", 6);
					((PrintLpt) Lpt).pCurrency(extendedAmount, 8);
					((PrintLpt) Lpt).pCrLf();
					detailCount++;
					((PrintLpt) Lpt).pCrLf();
					detailCount++;
				}
			} else {

				((PrintLpt) Lpt).pCurrency(netPrice, 7);
				((PrintLpt) Lpt).pString(" ", 1);
				((PrintLpt) Lpt).pCurrency(extendedAmount, 13);
				((PrintLpt) Lpt).pCrLf();
				detailCount++;
				((PrintLpt) Lpt).pCrLf();
				detailCount++;
			}

		} else if (invoiceType == 3) { // slip style
			leftMargin = 24;
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(id, 4);
			((PrintLpt) Lpt).pSpace(2);
			((PrintLpt) Lpt).pString(desc, 6);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(catagory, 10);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(size, 5);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(color, 4);
			((PrintLpt) Lpt).pSpace(1);
			// The discount row adds one more line to detailCount, so an item takes two rows here
			// against one without a discount.
			if (netPrice < (listPrice - 0.01)) { // if there is a discount
				((PrintLpt) Lpt).pCurrency(listPrice * (1.0 + curTaxRate), 8);
				((PrintLpt) Lpt).pCrLf(); // add line
				detailCount++;
				((PrintLpt) Lpt).pSpace(leftMargin + 23);
				((PrintLpt) Lpt)
						.pString("- Descuento ", 12);
				((PrintLpt) Lpt).pSpace(1);
				if (netPrice > 0.01) {
					((PrintLpt) Lpt).pPercent(
							(netPrice - listPrice) / (listPrice + 0.001), 4);
				} else {
					((PrintLpt) Lpt).pPercent(-1.0, 4);
				}

				((PrintLpt) Lpt).pSpace(2);
				((PrintLpt) Lpt).pCurrency(netPrice * (1.0 + curTaxRate), 8);
				((PrintLpt) Lpt).pString(" ", 1);
				((PrintLpt) Lpt).pCurrency(extendedAmount * (1.0 + curTaxRate),
						8);
				if (taxRate < 0.001) { // exempt from taxes
					((PrintLpt) Lpt).pString(" E", 2);
				} else {
					((PrintLpt) Lpt).pString(" G", 2);
				}
			} else {
				((PrintLpt) Lpt).pCurrency(netPrice * (1.0 + curTaxRate), 8);
				((PrintLpt) Lpt).pString(" ", 1);
				if (taxRate < 0.001) { // exempt from taxes
					((PrintLpt) Lpt).pCurrency(extendedAmount * (1.0 + curTaxRate), 7);
					((PrintLpt) Lpt).pSpace(8);
					((PrintLpt) Lpt).pString(" E", 2);
				} else {
					((PrintLpt) Lpt).pSpace(7);
					((PrintLpt) Lpt).pCurrency(extendedAmount * (1.0 + curTaxRate), 8);
					((PrintLpt) Lpt).pString(" G", 2);
				}
			}// end not(netPrice < listPrice - 0.01)
			((PrintLpt) Lpt).pCrLf();
			detailCount++;
		} else if (invoiceType == 4) { 
			// Type 4 prints net and extended amounts without adding tax, unlike types 1 and 3.
			leftMargin = 24;
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(id, 4);
			((PrintLpt) Lpt).pSpace(2);
			((PrintLpt) Lpt).pString(desc, 7);
			((PrintLpt) Lpt).pSpace(2);
			((PrintLpt) Lpt).pString(catagory, 12);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(size, 6);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pString(color, 5);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pCurrency(netPrice, 8);
			((PrintLpt) Lpt).pString(" ", 1);
			((PrintLpt) Lpt).pCurrency(extendedAmount, 8);
			if (taxRate < 0.001) { // exempt from taxes
				((PrintLpt) Lpt).pString(" E", 2);
			} else {
				((PrintLpt) Lpt).pString(" G", 2);
			}
			((PrintLpt) Lpt).pCrLf();
			detailCount++;
		}
		// end detail line

		return true;
	}

	public boolean printFooter(double exempSales, double taxSales,
			String qty, double subTotal, double grandTotal, double taxes,
			double discountAmt, int paytype, double amntPaid, double change,
			String remrk1, String remrk2, String othMsg, double amntDiff,
			String bussNum, double totQty) {

		// Go by the assignments, not the names: curTaxRate holds the tax amount (taxes),
		// extendedAmount the taxable sales and taxableSales the exempt sales.
		double extendedAmount = taxSales;
		double curTaxRate = taxes;
		double taxableSales = exempSales;

		Lpt.use79Char();

		if (invoiceType == 1) { // long receipt style sales slip
			((PrintLpt) Lpt).pCrLf();
			// ** *** *** *** *** *** *** *** *** receipt style invoice

			subsMargin = 14;
			Lpt.useJournalReceipt();
			((PrintLpt) Lpt).pString("=======================================",
					40);
			double taxRate = curTaxRate;
			// Share of the sales base that was discounted, used to move the matching part of the
			// tax into the discount line. Example: taxSales 100, exempSales 0, discountAmt 10 and
			// taxes 12 give discRate 0.1 and taxDiscAmt 1.2. Sub-Total then prints 123.20 and
			// Descuento -11.20.
			double discRate = discountAmt
					/ (taxableSales + extendedAmount);
			double taxDiscAmt = 0;
			// If both sales figures are zero, discRate is NaN, not an exception. This guard keeps
			// taxDiscAmt at 0 in that case when there is no tax.
			if (taxRate != 0) {
				taxDiscAmt = taxRate * discRate;
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pString(qty, 14);
			((PrintLpt) Lpt).pString(" Sub-Total:", 12);
			((PrintLpt) Lpt).pCurrency(curTaxRate + extendedAmount + taxableSales
					+ discountAmt + taxDiscAmt, 14);
			if (discountAmt != 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
				((PrintLpt) Lpt).pString(" Descuento:",
						12);
				((PrintLpt) Lpt)
						.pCurrency(-1.0 * (discountAmt + taxDiscAmt), 14);
			}
			if (totQty != 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
				((PrintLpt) Lpt).pString(" Carg/Abon:",
						12);
				((PrintLpt) Lpt).pCurrency(totQty, 14);
			}
			((PrintLpt) Lpt).pCrLf();
			Lpt.useJournalReceipt();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
			((PrintLpt) Lpt).pString("     TOTAL:", 12);
			((PrintLpt) Lpt).pCurrency(grandTotal, 14);
			((PrintLpt) Lpt).pCrLf();
			// small offset so the amount in words rounds to the printed cents
			((PrintLpt) Lpt).pMoneyString(grandTotal + 0.0051, " Quetzales", 80);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
			((PrintLpt) Lpt).pString("Total Pago:", 12);
			((PrintLpt) Lpt).pCurrency(grandTotal + change, 14);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
			((PrintLpt) Lpt).pString("    Cambio:", 12);
			((PrintLpt) Lpt).pCurrency(change, 14);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();

			String payType = new String();
			// Codes outside 0 to 5 leave payType empty, so "F. Pago: " prints with no method.
			switch (paytype) {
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
			default:
			}

			((PrintLpt) Lpt).pCenterString("F. Pago: " + payType, 40);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCenterString("Atendio: " + saleEmployee,
					40);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pString("Aut. Según Res. No.", 40);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pString(ppermit, 15);
			((PrintLpt) Lpt).pString(" de fecha ", 10);
			((PrintLpt) Lpt).pDDmmYY(ppermitDate, 15);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pString("Del ", 5);
			((PrintLpt) Lpt).pString(pstartNum, 15);
			((PrintLpt) Lpt).pString(" al ", 5);
			((PrintLpt) Lpt).pString(pendNum, 15);
			((PrintLpt) Lpt).pCrLf();
			Lpt.useReceipt();

			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCenterString(
					"Sujeto a Pagos Trimestrales del ISR", 40);
			if (remrk1.length() > 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pCenterString(remrk1, 40);
			}
			if (remrk2.length() > 0) {
				((PrintLpt) Lpt).pCrLf();
				((PrintLpt) Lpt).pCenterString(remrk2, 40);
			}
			toJump = 5;
			for (int i = 0; i < toJump; i++) {
				((PrintLpt) Lpt).pCrLf();
			}
			Lpt.cutPaper();

			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).closeIt();
			// Clearing the handle lets endPrint skip a second close. A later printDetail or
			// printFooter needs a new printHeader first.
			Lpt = null;

		} else if (invoiceType == 2) {
			leftMargin = 24;
			subsMargin = 33;

			// Pads the unused detail rows so the totals land at the slip's fixed position. If the
			// items already used detailLines or more, nothing is added and the totals shift down.
			while (detailCount < detailLines) {
				((PrintLpt) Lpt).pCrLf();
				detailCount++;
			}

			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
			((PrintLpt) Lpt).pString("Subtotal : ",
					11);
			((PrintLpt) Lpt).pCurrency(subTotal, 15);
			((PrintLpt) Lpt).pCrLf();
			if (totQty != 0) {
				((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
				((PrintLpt) Lpt).pString("Carg/Abon: ",
						11);
				((PrintLpt) Lpt).pCurrency(totQty, 15);
			}
			((PrintLpt) Lpt).pCrLf();
			if (discountAmt != 0) {
				((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
				((PrintLpt) Lpt).pString("Descuento: ",
						11);
				((PrintLpt) Lpt).pCurrency(discountAmt, 15);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(4);

			((PrintLpt) Lpt).pMoneyString(grandTotal + 0.0051, " DOLARES", 63);
			((PrintLpt) Lpt).pSpace(1);
			((PrintLpt) Lpt).pCurrency(subTotal + totQty - discountAmt, 15);

			// ** *** *** *** *** *** *** *** *** slip style invoice
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin + 11);
			((PrintLpt) Lpt).pCurrency(taxes, 15);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin + 11);
			((PrintLpt) Lpt).pCurrency(grandTotal, 15);

			toJump = 15;
			for (int i = 0; i < toJump; i++) {
				((PrintLpt) Lpt).pCrLf();
			}
			Lpt.useReceipt();
			((PrintLpt) Lpt).closeIt();
			Lpt = null;

		} else if (invoiceType == 3) { // print summary line for SLIP
			while (detailCount < detailLines) {
				((PrintLpt) Lpt).pCrLf(); // pad the detail area of the slip
				detailCount++;
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			// ** *** *** *** *** *** *** *** *** slip style invoice

			leftMargin = 24;
			// Columns below are measured from leftMargin + subsMargin, which puts the labels at
			// column 59.
			subsMargin = 35;

			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString("-------------", 15);
			((PrintLpt) Lpt).pSpace(subsMargin - 15);
			if (totQty != 0) {
				((PrintLpt) Lpt).pString("Carg/Abon: ",
						11);
				((PrintLpt) Lpt).pCurrency(totQty, 12);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(qty, 4);
			((PrintLpt) Lpt).pString("Pares: ", 7);
			((PrintLpt) Lpt).pSpace(subsMargin - 11);

			double discRate = discountAmt
					/ (taxableSales + extendedAmount);
			// Same proportional tax share as the receipt layout, here added to the positive
			// discount amount.
			double taxDiscAmt = curTaxRate * discRate;
			((PrintLpt) Lpt).pCrLf();
			if (discountAmt != 0) {
				((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
				((PrintLpt) Lpt).pString("Descuento: ",
						11);
				((PrintLpt) Lpt).pCurrency(discountAmt + taxDiscAmt, 12);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin + 11);
			((PrintLpt) Lpt).pCurrency(curTaxRate + extendedAmount, 12);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			// A null remark prints blanks so the amounts stay in their column. Unlike the receipt
			// layout, these slips test for null rather than for empty strings.
			if (remrk1 != null) {
				((PrintLpt) Lpt).pString(remrk1, 34);
			} else {
				((PrintLpt) Lpt).pSpace(34);
			}
			((PrintLpt) Lpt).pSpace(12);
			((PrintLpt) Lpt).pCurrency(exempSales, 12);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			if (remrk2 != null) {
				((PrintLpt) Lpt).pString(remrk2, 34);
			} else {
				((PrintLpt) Lpt).pSpace(34);
			}
			((PrintLpt) Lpt).pSpace(12);
			((PrintLpt) Lpt).pCurrency(grandTotal, 12);
			((PrintLpt) Lpt).pCrLf();

			toJump = 15;
			for (int i = 0; i < toJump; i++) {
				((PrintLpt) Lpt).pCrLf();
			}

			Lpt.useReceipt();
			((PrintLpt) Lpt).closeIt();
			Lpt = null;

		} else if (invoiceType == 4) {
			while (detailCount < detailLines) {
				((PrintLpt) Lpt).pCrLf(); // pad the detail area of the slip
				detailCount++;
			}
			// subsMargin is 40. "Son: " is padded to that width, which places the Total label in
			// the same column as the lines above.
			subsMargin = 15 + 25;
			leftMargin = 24;

			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString(qty, 4);
			((PrintLpt) Lpt).pString(" :Cantidad Articulos", 21);
			((PrintLpt) Lpt).pSpace(subsMargin - 25);
			((PrintLpt) Lpt).pString("G=Gravado:", 11);
			((PrintLpt) Lpt).pCurrency(extendedAmount, 14);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
			((PrintLpt) Lpt).pString("IVA      :", 11);
			((PrintLpt) Lpt).pCurrency(curTaxRate, 14);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
			((PrintLpt) Lpt).pString("SubTotal :", 11);
			((PrintLpt) Lpt).pCurrency(curTaxRate + extendedAmount, 14);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pString("Son: ", subsMargin);

			((PrintLpt) Lpt).pString("Total    :", 11);
			((PrintLpt) Lpt).pCurrency(grandTotal, 14);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			((PrintLpt) Lpt).pMoneyString(grandTotal + 0.0051, " DOLARES", 80);

			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();

			String payType = new String();
			switch (paytype) {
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
			default:
			}

			((PrintLpt) Lpt).pString("F. Pago: " + payType, 55);
			((PrintLpt) Lpt).pString(saleEmployee, 25);
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			if (remrk1 != null) {
				((PrintLpt) Lpt).pString(remrk1, 85);
			}
			((PrintLpt) Lpt).pCrLf();
			((PrintLpt) Lpt).pSpace(leftMargin);
			if (remrk2 != null) {
				((PrintLpt) Lpt).pString(remrk2, 85);
			}

			toJump = 15;
			for (int i = 0; i < toJump; i++) {
				((PrintLpt) Lpt).pCrLf();
			}

			Lpt.useReceipt();
			((PrintLpt) Lpt).closeIt();
			Lpt = null;
		}

		// The copy banner is reset for every layout, including types that never print it.
		copyFlag = false;
		return true;
	}

	public boolean printPayDetail(double extAmount,
			double epayAmount, int paytype,
			String qty,
			int itemOrder, int itemID, String corrID, String subCat,
			String size) {

		return true;
	}

	/**
	 * This is a fixed value, independent of detailLines.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag = false;

	public void setCopy() {
		this.copyFlag = true;
	}
	
	/**
	 * This closes the printer when printFooter never ran or never closed it, for example after an
	 * aborted sale or an invoiceType outside 1 to 4. Calling it twice does nothing.
	 */
	public void endPrint() {
		if (Lpt != null) {
			((PrintLpt) Lpt).closeIt();
			Lpt = null;
		}
	}

}
