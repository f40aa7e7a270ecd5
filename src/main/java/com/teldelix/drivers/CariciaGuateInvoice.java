/*
 * Prints one sales invoice through an EpsonLpt printer connection, in one of four layouts picked
 * by the invoice type given to printHeader. Calls must come in order: setPort if the default port
 * settings do not apply, then printHeader, then printDetail once per item, then printFooter, which
 * prints the totals and closes the connection. The layout selector, the margins and the
 * detailCount and detailLines pair are fields that carry state from the header through the detail
 * lines to the footer. In the slip layouts the footer uses that pair to pad the item area to a
 * fixed height. endPrint closes a connection that never reached a footer.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Keeps every header value in fields so that printDetail and printFooter can reuse them after
 * printHeader returns. Layout 4 has detail and footer branches but no header branch.
 */
public class CariciaGuateInvoice extends AbstractPrintInvoice {

	/**
	 * Customer data copied by printHeader. The header branches mostly print the matching
	 * parameters directly, but the type 1 tax number line reads the Taxnumber field.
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
	 * Chooses the layout in all three print methods. Any value other than 1 to 4 matches no
	 * branch, so the print calls only switch printer modes.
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
	/**
	 * Permit data copied from printHeader and printed by the type 1 footer as the authorisation
	 * block, including the first and last numbers of the range.
	 */
	java.sql.Date ppermitDate = null;
	String ppermit = "";
	String pstartNum = "";
	String pendNum = "";
	String pfiscalSeries = "";
	String pfiscalNum = "";

	double ColonRate = 8.75;

	/**
	 * Read only when printHeader builds a new EpsonLpt, so setPort must run before printHeader to
	 * affect the next invoice.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Created in printHeader and set back to null by printFooter for types 1 to 4, and by
	 * endPrint. printDetail and printFooter need it to be non-null.
	 */
	EpsonLpt Lpt;
	int leftMargin = 0;
	/**
	 * Column where the reference number starts in the type 1 header, measured after leftMargin.
	 */
	int NumMargin = 15;
	/**
	 * Number of rows the item area holds. Each slip footer prints blank lines until detailCount
	 * reaches it. For example, in type 3 (7 rows), two items without a discount leave detailCount
	 * at 2, so the footer prints 5 blank lines.
	 */
	int detailLines = 0;
	int detailCount = 0;
	/**
	 * Column offset of the totals labels, set again by each footer branch.
	 */
	int subsMargin = 15;
	/**
	 * Number of line feeds used to skip a blank area of the form or paper.
	 */
	int toJump = 0;

	public CariciaGuateInvoice() {
		this.CommFlag = false;
		this.portNum = 1;
		this.speed = 9600;
	}

	/**
	 * Stores the settings that printHeader passes to the EpsonLpt constructor. Values set after
	 * printHeader only apply from the next invoice.
	 */
	public void setPort(boolean aFlag, int port, int aSpeed, String printerName) {
		CommFlag = aFlag;
		portNum = port;
		speed = aSpeed;
	}

	/**
	 * Copies every argument into fields, opens a new printer connection and prints the header for
	 * the current invoiceType. It always returns true.
	 */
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

		// A connection left open by an invoice that never reached printFooter is closed first, so
		// each invoice prints on its own connection.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// These defaults stay in force for type 4, which has no header branch. Types 2 and 3 set
		// their own values below.
		detailLines = 13;
		detailCount = 0;
		Lpt.use79Char();
		Lpt.useReceipt();

		if (invoiceType == 1) { // receipt style invoice
			// print to journal / detail receipt
			leftMargin = 0;
			NumMargin = 15;

			Lpt.pCrLf();
			Lpt.useJournalReceipt();
			Lpt.pCrLf();
			Lpt.use79Char();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("EMPRESA MODELO LTDA.", 40);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("NIT: 000000-0", 40);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Tels: 5555-0100 / 01", 40);
			// Text longer than 39 characters is split into two centred lines: the first 39
			// characters, then the remainder as it is. For example, a 50-character name prints as
			// 39 characters and then 11.
			if (storeName.length() > 0) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (storeName.length() > 39) {
					Lpt.pCenterString(storeName.substring(0, 39),
							39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeName.substring(39), 39);
				} else {
					Lpt.pCenterString(storeName, 39);
				}
			}
			if (storeAdd1.length() > 0) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (storeAdd1.length() > 39) {
					Lpt.pCenterString(storeAdd1.substring(0, 39),
							39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeAdd1.substring(39), 39);
				} else {
					Lpt.pCenterString(storeAdd1, 39);
				}
			}
			// This check and the post-code check below skip values of one or two characters, not
			// only empty ones.
			if (storeAdd2.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				if (storeAdd2.length() > 39) {
					Lpt.pCenterString(storeAdd2.substring(0, 39),
							39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeAdd2.substring(39), 39);
				} else {
					Lpt.pCenterString(storeAdd2, 39);
				}
			}

			// City and state always print on one centred line, with " C.P. " and the post code
			// added only when the post code has more than two characters.
			String tempStr = new String(storeCity + " " + storeState);
			if (storePostCode.length() > 2)
				tempStr = tempStr + " C.P. " + storePostCode;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(tempStr, 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeTaxNum, 39);
			if (storePhone1.length() > 0) {
				Lpt.pCrLf();
				Lpt
						.pCenterString("Tel. " + storePhone1, 39);
			}
			Lpt.useJournalReceipt();
			// copyFlag is set by setCopy and cleared at the end of printFooter, so the copy banner
			// appears on one invoice only. Only this layout prints it.
			if (copyFlag) {
				Lpt.pCrLf();
				Lpt.pCenterString(" * * * C O P I A * * *", 39);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + NumMargin);
			Lpt
					.pString("#Ref:" + invoiceNum, 24);
			Lpt.pCrLf();
			Lpt.useJournalReceipt();
			Lpt.use79Char();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Fecha: ", 7);
			Lpt.pDate(invDate, 24);
			Lpt.pCrLf();
			Lpt.useJournalReceipt();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Hora: ", 6);
			Lpt.pTime(invTime, 8);
			Lpt.pCrLf();
			if (aCompany.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aCompany, 40);
			}
			// The test is on the last name, but when it passes both first name and last name
			// print, in fields of 15 and 25 columns.
			if (aCltLstNam.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aCltNam, 15);
				Lpt.pString(aCltLstNam, 25);
			}
			if (Taxnumber.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString("NIT " + Taxnumber, 40);
			}
			if (aAddress1.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aAddress1, 40);
			}
			if (aAddress2.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aAddress2, 40);
			}
			if (aCltCity.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aCltCity, 15);
				Lpt.pString(aCltState, 25);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("UNID CODIGO        VALOR          TOTAL",
					40);
			Lpt.pCrLf();
			Lpt.pString("========================================",
					40);
			// end detail header
		} else if (invoiceType == 2) {
			// Pre-printed form: the eight line feeds and the fixed space counts below place each
			// value in a box on the form.
			leftMargin = 3;
			NumMargin = 56;
			Lpt.useSlip();
			Lpt.use79Char();
			toJump = 8;
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}

			Lpt.pSpace(25);
			Lpt.pString(invoiceNum, 11);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(10);
			Lpt.pDate(invDate, 35);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(9);

			// A company name longer than one character takes the place of the person's name on the
			// name line.
			if (aCompany.length() > 1) {
				Lpt.pString(aCompany, 66);
			} else {
				Lpt.pString(aCltNam, 25);
				Lpt.pSpace(1);
				Lpt.pString(aCltLstNam, 41);
			}

			Lpt.pSpace(1);
			Lpt.pString(aTaxnumber, 11);
			Lpt.pCrLf();
			Lpt.pSpace(15);
			Lpt
					.pString(aAddress1 + " " + aAddress2, 45);
			Lpt.pSpace(2);
			Lpt.pString(aCltOther, 24);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(8);
			// A null store code is replaced by blanks of the same width, so the salesperson number
			// stays in its column.
			if (storeCode != null) {
				Lpt.pString(storeCode, 10);
			} else {
				Lpt.pSpace(10);
			}
			Lpt.pString(" ", 13);
			Lpt.pString(saleEmployeeNum, 8);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			// leftMargin is reset to 0 after the header, and printDetail sets its own margin for
			// each layout.
			detailLines = 17;
			detailCount = 0;
			leftMargin = 0;
		} else if (invoiceType == 3) { // slip format
			// Slip layout: every line starts at column 24, and the date prints 35 columns further
			// right.
			leftMargin = 24;
			toJump = 8;
			NumMargin = 35;
			Lpt.useSlip();
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}
			Lpt.use79Char();

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 35);
			Lpt.pDDmmYY(invDate, 12);
			if (aCompany.length() > 1) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aCompany, 38);
				Lpt.pSpace(1);
				Lpt.pString("Ref.#" + invoiceNum, 16);
			} else {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pString(aCltNam, 18);
				Lpt.pString(aCltLstNam, 24);
				Lpt.pSpace(1);
				Lpt.pString("Ref.#" + invoiceNum, 16);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(aAddress1 + " " + aAddress2, 59);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 8);

			// Blanks take the place of a missing store code so that station and salesperson keep
			// their columns.
			if (storeCode != null) {
				Lpt.pString(storeCode, 6);
			} else {
				Lpt.pSpace(6);
			}

			Lpt.pSpace(1);
			Lpt.pString(station, 3);
			Lpt.pSpace(5);
			Lpt.pString(saleEmployeeNum, 10);
			Lpt.pSpace(8);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			detailLines = 7;
			detailCount = 0;
			leftMargin = 0;
		}
		return true;
	}

	/**
	 * Prints one item row in the current layout. measure is printed as the extended amount, and
	 * taxRate is a fraction. Types 1 and 3 show prices including tax as amount × (1 + taxRate);
	 * for example, a net price of 100 at 0.12 prints as 112. Types 2 and 4 print net amounts. It
	 * always returns true.
	 */
	public boolean printDetail(String id, String desc, String unit,
			String catagory, String subCat, String size, String color,
			String brand, double listPrice, double netPrice, double taxRate,
			double measure, String salesNum, String spc01, String spc02,
			String spc03, String spc04, String spc05, double openPrice,
			String spc06, String spc07, String spc08) {
		double extendedAmount = measure;
		double curTaxRate = taxRate;

		Lpt.use79Char();

		// This layout never touches detailCount, because the receipt footer does not pad.
		if (invoiceType == 1) { // long receipt style
			leftMargin = 0;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(salesNum, 39);
			Lpt.pCrLf();
			Lpt.useJournalReceipt();
			Lpt.pSpace(leftMargin);
			Lpt.pString(id, 5);
			Lpt.pString(catagory + " " + size + " " + color, 35);
			Lpt.pCrLf();
			// The strike-through pricing lines are printed only when the net price is more than a
			// cent below the list price.
			if (netPrice < (listPrice - 0.01)) {
				// The percentage is (net − list) / (list + 0.001), where the small addend keeps
				// the divisor from being zero. For example, list 100 and net 80 give about −0.2. A
				// net price of a cent or less is shown as −1.0, a full discount.
				if (netPrice > 0.01) {
					Lpt.pSpace(leftMargin + 1);
					Lpt
							.pCurrency(listPrice * (1.0 + curTaxRate), 11);
					Lpt.pString(" ", 2);
					Lpt.pPercent(
							(netPrice - listPrice) / (listPrice + 0.001), 6);
					Lpt.pString("  ", 2);
					Lpt.pCurrency(
							(listPrice - netPrice) * (1.0 + curTaxRate) * -1.0,
							9);
					Lpt.pCrLf();
				} else {
					Lpt.pSpace(leftMargin + 1);
					Lpt
							.pCurrency(listPrice * (1.0 + curTaxRate), 11);
					Lpt.pString(" ", 2);
					Lpt.pPercent(-1.0, 6);
					Lpt.pString("  ", 2);
					Lpt.pCurrency(
							(listPrice - netPrice) * (1.0 + curTaxRate) * -1.0,
							9);
					Lpt.pCrLf();
				}
			}
			Lpt.pSpace(leftMargin + 12);
			Lpt.pString("@ ", 2);
			Lpt.pCurrency(netPrice * (1.0 + curTaxRate), 11);
			Lpt.pString("  ", 2);
			Lpt.pCurrency(extendedAmount * (1.0 + curTaxRate), 11);
			// The E or G mark follows the tax rate: below 0.001 the item counts as exempt.
			if (taxRate < 0.001) { // exempt from taxes
				Lpt.pString(" E", 2);
			} else {
				Lpt.pString(" G", 2);
			}

		} else if (invoiceType == 2) {

			leftMargin = 0;
			Lpt.pSpace(3);
			Lpt.pString(id, 5);
			Lpt.pSpace(3);
			Lpt.pString(catagory, 19);
			Lpt.pSpace(4);
			Lpt.pString(desc, 9);
			Lpt.pSpace(1);
			Lpt.pString(color, 8);
			Lpt.pSpace(1);
			Lpt.pString(size, 8);
			// Prices in the band (list - 0.01, list + 0.01) print as a single row. Prices a cent
			// or more below list print the list price plus a discount row. Prices a cent or more
			// above list fall to the outer else.
			if (netPrice < listPrice + 0.01) {
				if (netPrice > listPrice - 0.01) {
					Lpt.pCurrency(netPrice, 7);
					Lpt.pString(" ", 1);
					Lpt.pCurrency(extendedAmount, 13);
					Lpt.pCrLf();
					// detailCount grows by one for each line printed: four here, three in the
					// discount branch and two in the outer else. The footer pads from that count.
					detailCount++;
					Lpt.pCrLf();
					detailCount++;
					Lpt.pCrLf();
					detailCount++;
					Lpt.pCrLf();
					detailCount++;
				} else {
					Lpt.pCurrency(listPrice, 7);
					Lpt.pCrLf();
					detailCount++;

					// List price is larger than net, print the discount line

					Lpt.pSpace(36);
					Lpt.pString("- Descuento ",
							12);
					// As in the receipt layout, a net price of a cent or less prints as a −1.0
					// rate instead of the computed ratio.
					if (netPrice > 0.01) {
						Lpt.pPercent(
								(netPrice - listPrice) / (listPrice + 0.001), 4);
					} else {
						Lpt.pPercent(-1.0, 4);
					}
					Lpt.pSpace(8);
					Lpt.pCurrency(netPrice, 8);
					Lpt.pString(" ", 6);
					Lpt.pCurrency(extendedAmount, 8);
					Lpt.pCrLf();
					detailCount++;
					Lpt.pCrLf();
					detailCount++;
				}
			} else {

				Lpt.pCurrency(netPrice, 7);
				Lpt.pString(" ", 1);
				Lpt.pCurrency(extendedAmount, 13);
				Lpt.pCrLf();
				detailCount++;
				Lpt.pCrLf();
				detailCount++;
			}

		} else if (invoiceType == 3) { // slip style
			// Without a discount an item uses one line, and with a discount two. detailCount is
			// raised for each line so that the footer pads correctly.
			leftMargin = 24;
			Lpt.pSpace(leftMargin);
			Lpt.pString(id, 4);
			Lpt.pSpace(2);
			Lpt.pString(desc, 6);
			Lpt.pSpace(1);
			Lpt.pString(catagory, 10);
			Lpt.pSpace(1);
			Lpt.pString(size, 5);
			Lpt.pSpace(1);
			Lpt.pString(color, 4);
			Lpt.pSpace(1);
			if (netPrice < (listPrice - 0.01)) { // if there is a discount
				Lpt.pCurrency(listPrice * (1.0 + curTaxRate), 8);
				Lpt.pCrLf(); // add line
				detailCount++;
				Lpt.pSpace(leftMargin + 23);
				Lpt
						.pString("- Descuento ", 12);
				Lpt.pSpace(1);
				if (netPrice > 0.01) {
					Lpt.pPercent(
							(netPrice - listPrice) / (listPrice + 0.001), 4);
				} else {
					Lpt.pPercent(-1.0, 4);
				}

				Lpt.pSpace(2);
				Lpt.pCurrency(netPrice * (1.0 + curTaxRate), 8);
				Lpt.pString(" ", 1);
				Lpt.pCurrency(extendedAmount * (1.0 + curTaxRate),
						8);
				if (taxRate < 0.001) { // exempt from taxes
					Lpt.pString(" E", 2);
				} else {
					Lpt.pString(" G", 2);
				}
			} else {
				// Exempt and taxed amounts go in different columns. An exempt amount prints in 7
				// columns followed by 8 spaces, while a taxed amount is preceded by 7 spaces and
				// printed in 8 columns.
				Lpt.pCurrency(netPrice * (1.0 + curTaxRate), 8);
				Lpt.pString(" ", 1);
				if (taxRate < 0.001) { // exempt from taxes
					Lpt.pCurrency(extendedAmount * (1.0 + curTaxRate), 7);
					Lpt.pSpace(8);
					Lpt.pString(" E", 2);
				} else {
					Lpt.pSpace(7);
					Lpt.pCurrency(extendedAmount * (1.0 + curTaxRate), 8);
					Lpt.pString(" G", 2);
				}
			}// end not(netPrice < listPrice - 0.01)
			Lpt.pCrLf();
			detailCount++;
		} else if (invoiceType == 4) { 
			// Prints net price and net extended amount without tax, always on one line.
			leftMargin = 24;
			Lpt.pSpace(leftMargin);
			Lpt.pString(id, 4);
			Lpt.pSpace(2);
			Lpt.pString(desc, 7);
			Lpt.pSpace(2);
			Lpt.pString(catagory, 12);
			Lpt.pSpace(1);
			Lpt.pString(size, 6);
			Lpt.pSpace(1);
			Lpt.pString(color, 5);
			Lpt.pSpace(1);
			Lpt.pCurrency(netPrice, 8);
			Lpt.pString(" ", 1);
			Lpt.pCurrency(extendedAmount, 8);
			if (taxRate < 0.001) { // exempt from taxes
				Lpt.pString(" E", 2);
			} else {
				Lpt.pString(" G", 2);
			}
			Lpt.pCrLf();
			detailCount++;
		}
		// end detail line

		return true;
	}

	/**
	 * Prints the totals for the current layout, closes the printer connection for types 1 to 4 and
	 * clears the copy flag. It always returns true.
	 */
	public boolean printFooter(double exempSales, double taxSales,
			String qty, double subTotal, double grandTotal, double taxes,
			double discountAmt, int paytype, double amntPaid, double change,
			String remrk1, String remrk2, String othMsg, double amntDiff,
			String bussNum, double totQty) {

		// The locals hold the arguments under other names: extendedAmount is taxed sales,
		// curTaxRate is the tax amount (not a rate) and taxableSales is the exempt sales.
		double extendedAmount = taxSales;
		double curTaxRate = taxes;
		double taxableSales = exempSales;

		Lpt.use79Char();

		if (invoiceType == 1) { // long receipt style sales slip
			Lpt.pCrLf();
			// ** *** *** *** *** *** *** *** *** receipt style invoice

			subsMargin = 14;
			Lpt.useJournalReceipt();
			Lpt.pString("=======================================",
					40);
			double taxRate = curTaxRate;
			// The discount's share of all sales is applied to the tax to get the tax part of the
			// discount. For example, exempt 0, taxed 100, discount 10 and tax 12 give discRate 0.1
			// and taxDiscAmt 1.2. The sub-total is then 12 + 100 + 0 + 10 + 1.2 = 123.2, and the
			// discount line shows −11.2.
			double discRate = discountAmt
					/ (taxableSales + extendedAmount);
			double taxDiscAmt = 0;
			if (taxRate != 0) {
				taxDiscAmt = taxRate * discRate;
			}
			Lpt.pCrLf();
			Lpt.pString(qty, 14);
			Lpt.pString(" Sub-Total:", 12);
			Lpt.pCurrency(curTaxRate + extendedAmount + taxableSales
					+ discountAmt + taxDiscAmt, 14);
			if (discountAmt != 0) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString(" Descuento:",
						12);
				Lpt
						.pCurrency(-1.0 * (discountAmt + taxDiscAmt), 14);
			}
			if (totQty != 0) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString(" Carg/Abon:",
						12);
				Lpt.pCurrency(totQty, 14);
			}
			Lpt.pCrLf();
			Lpt.useJournalReceipt();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("     TOTAL:", 12);
			Lpt.pCurrency(grandTotal, 14);
			Lpt.pCrLf();
			// small offset so the amount in words rounds to the printed cents
			Lpt.pMoneyString(grandTotal + 0.0051, " Quetzales", 80);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total Pago:", 12);
			// The amount paid is rebuilt as the grand total plus the change.
			Lpt.pCurrency(grandTotal + change, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("    Cambio:", 12);
			Lpt.pCurrency(change, 14);
			Lpt.pCrLf();
			Lpt.pCrLf();

			String payType = new String();
			// Any pay type outside 0 to 5 leaves the label empty after "F. Pago: ".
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

			Lpt.pCenterString("F. Pago: " + payType, 40);
			Lpt.pCrLf();
			Lpt.pCenterString("Atendio: " + saleEmployee,
					40);
			Lpt.pCrLf();
			Lpt.pCrLf();
			// Authorisation block made of the permit number, the permit date and the first and
			// last numbers of the range, all taken from printHeader.
			Lpt.pString("Aut. Según Res. No.", 40);
			Lpt.pCrLf();
			Lpt.pString(ppermit, 15);
			Lpt.pString(" de fecha ", 10);
			Lpt.pDDmmYY(ppermitDate, 15);
			Lpt.pCrLf();
			Lpt.pString("Del ", 5);
			Lpt.pString(pstartNum, 15);
			Lpt.pString(" al ", 5);
			Lpt.pString(pendNum, 15);
			Lpt.pCrLf();
			Lpt.useReceipt();

			Lpt.pCrLf();
			Lpt.pCenterString(
					"Sujeto a Pagos Trimestrales del ISR", 40);
			if (remrk1.length() > 0) {
				Lpt.pCrLf();
				Lpt.pCenterString(remrk1, 40);
			}
			if (remrk2.length() > 0) {
				Lpt.pCrLf();
				Lpt.pCenterString(remrk2, 40);
			}
			toJump = 5;
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}
			// The paper is cut after five line feeds, so the trailing text clears the cutter. The
			// connection is then closed and dropped, so a new invoice must start with printHeader.
			Lpt.cutPaper();

			Lpt.pCrLf();
			Lpt.closeIt();
			Lpt = null;

		} else if (invoiceType == 2) {
			leftMargin = 24;
			subsMargin = 33;

			// Pads the item area of the form to its 17 rows before the totals print.
			while (detailCount < detailLines) {
				Lpt.pCrLf();
				detailCount++;
			}

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Subtotal : ",
					11);
			Lpt.pCurrency(subTotal, 15);
			Lpt.pCrLf();
			if (totQty != 0) {
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString("Carg/Abon: ",
						11);
				Lpt.pCurrency(totQty, 15);
			}
			Lpt.pCrLf();
			if (discountAmt != 0) {
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString("Descuento: ",
						11);
				Lpt.pCurrency(discountAmt, 15);
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(4);

			// The amount in words uses the same small offset as the receipt, so it rounds to the
			// printed cents.
			Lpt.pMoneyString(grandTotal + 0.0051, " DOLARES", 63);
			Lpt.pSpace(1);
			// The figure next to the words is recomputed as subTotal + totQty − discountAmt, not
			// taken from grandTotal.
			Lpt.pCurrency(subTotal + totQty - discountAmt, 15);

			// ** *** *** *** *** *** *** *** *** slip style invoice
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin + 11);
			Lpt.pCurrency(taxes, 15);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin + 11);
			Lpt.pCurrency(grandTotal, 15);

			toJump = 15;
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}
			Lpt.useReceipt();
			Lpt.closeIt();
			Lpt = null;

		} else if (invoiceType == 3) { // print summary line for SLIP
			// Pads the item area to the 7 rows set by the header.
			while (detailCount < detailLines) {
				Lpt.pCrLf(); // pad the detail area of the slip
				detailCount++;
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			// ** *** *** *** *** *** *** *** *** slip style invoice

			leftMargin = 24;
			subsMargin = 35;

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("-------------", 15);
			Lpt.pSpace(subsMargin - 15);
			if (totQty != 0) {
				Lpt.pString("Carg/Abon: ",
						11);
				Lpt.pCurrency(totQty, 12);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(qty, 4);
			Lpt.pString("Pares: ", 7);
			Lpt.pSpace(subsMargin - 11);

			// Uses the same discount split as the receipt layout, but here the discount line adds
			// the tax part instead of printing it negated.
			double discRate = discountAmt
					/ (taxableSales + extendedAmount);
			double taxDiscAmt = curTaxRate * discRate;
			Lpt.pCrLf();
			if (discountAmt != 0) {
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString("Descuento: ",
						11);
				Lpt.pCurrency(discountAmt + taxDiscAmt, 12);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin + 11);
			Lpt.pCurrency(curTaxRate + extendedAmount, 12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// A null remark prints as 34 blanks, so the exempt sales amount and the grand total
			// stay in their columns.
			if (remrk1 != null) {
				Lpt.pString(remrk1, 34);
			} else {
				Lpt.pSpace(34);
			}
			Lpt.pSpace(12);
			Lpt.pCurrency(exempSales, 12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (remrk2 != null) {
				Lpt.pString(remrk2, 34);
			} else {
				Lpt.pSpace(34);
			}
			Lpt.pSpace(12);
			Lpt.pCurrency(grandTotal, 12);
			Lpt.pCrLf();

			toJump = 15;
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}

			Lpt.useReceipt();
			Lpt.closeIt();
			Lpt = null;

		} else if (invoiceType == 4) {
			// Pads to the default of 13 rows, because this layout has no header branch to change
			// detailLines.
			while (detailCount < detailLines) {
				Lpt.pCrLf(); // pad the detail area of the slip
				detailCount++;
			}
			subsMargin = 15 + 25;
			leftMargin = 24;

			Lpt.pSpace(leftMargin);
			Lpt.pString(qty, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(extendedAmount, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :", 11);
			Lpt.pCurrency(curTaxRate, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :", 11);
			Lpt.pCurrency(curTaxRate + extendedAmount, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// "Son: " is padded to subsMargin (40) columns, so the Total label lines up with the
			// IVA and SubTotal labels above it.
			Lpt.pString("Son: ", subsMargin);

			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(grandTotal, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pMoneyString(grandTotal + 0.0051, " DOLARES", 80);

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

			Lpt.pString("F. Pago: " + payType, 55);
			Lpt.pString(saleEmployee, 25);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (remrk1 != null) {
				Lpt.pString(remrk1, 85);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (remrk2 != null) {
				Lpt.pString(remrk2, 85);
			}

			toJump = 15;
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}

			Lpt.useReceipt();
			Lpt.closeIt();
			Lpt = null;
		}

		// Cleared for every invoiceType, so a copy request made by setCopy applies to one invoice
		// only.
		copyFlag = false;
		return true;
	}

	/**
	 * Prints nothing and always returns true.
	 */
	public boolean printPayDetail(double extAmount,
			double epayAmount, int paytype,
			String qty,
			int itemOrder, int itemID, String corrID, String subCat,
			String size) {

		return true;
	}

	/**
	 * Returns a fixed 20, whatever the layout or its detailLines.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	/**
	 * Set by setCopy and cleared by printFooter. Only the type 1 header reads it.
	 */
	boolean copyFlag = false;

	public void setCopy() {
		this.copyFlag = true;
	}
	
	/**
	 * Closes and drops a connection left open when an invoice is not finished with printFooter. It
	 * does nothing when no connection is open.
	 */
	public void endPrint() {
		if (Lpt != null) {
			Lpt.closeIt();
			Lpt = null;
		}
	}

}
