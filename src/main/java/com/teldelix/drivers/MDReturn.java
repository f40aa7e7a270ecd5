/*
 * Prints two kinds of return document through an EpsonLpt printer connection: a credit note
 * (invoiceType 5) on a preprinted form with a fixed number of detail rows, and a return ticket
 * (invoiceType 1) on 40-column roll paper. Callers set the port with setPort, then call
 * printHeader, then printDetail once per line, then printFooter. printHeader stores every header
 * value in fields and opens a new EpsonLpt from the current port settings. printDetail and
 * printFooter write to that connection without a null check, so printHeader must come first;
 * printFooter closes the connection and sets it to null. For any other invoiceType, nothing is
 * printed and printFooter only closes the connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class MDReturn extends AbstractPrintInvoice {

	// --------------------------
	// Variables locales
	// --------------------------
	/**
	 * Informacion del Cliente, asignadas en Header
	 */
	String Company, CltLstNam, CltNam, Address1, Address2, CltCity, CltState,
			Taxnumber, CltOther;
	/**
	 * Informacion de Fac/Dev
	 */
	int invoiceType = 0;

	/**
	 * Header values are kept in fields so that printDetail can pass them back to printHeader when
	 * a credit note runs onto a new form.
	 */
	Date invDate;
	String invoiceNum, invoicesID, station, storeID, storeName, storeCode,
			employee, docOfReference;
	Time invTime;
	/**
	 * Informacion de la Tienda
	 */
	String storeLegalName, storeTaxNum, storeAdd1, storeAdd2, storeCity,
			storeState, storePostCode, storeOther, storeFax, storePhone1,
			storePhone2, storeEMail;
	/**
	 * Informacion del Vendedor
	 */
	String saleEmployee, saleEmployeeNum, employeeNum;
	/**
	 * Datos adicionales del Cliente
	 */
	String pCltAddress3 = "", pCltNumber = "", pCltAccount = "",
			pCltPostCode = "", pCltCountry = "", pCltEMail = "",
			pCltPhone1 = "", pCltPhone2 = "";
	/**
	 * printHeader neither prints nor stores these values, so the reprint in printDetail passes
	 * these initial values back.
	 */
	double pCltLayaway = 0, pCltCreditlim = 0, pCltBalance = 0,
			pCltRetnCredit = 0;
	/**
	 * Informacion del Permiso de impresion
	 */
	java.sql.Date ppermitDate = null;
	String ppermit = "", pstartNum = "", pendNum = "", pfiscalSeries = "",
			pfiscalNum = "";

	/**
	 * Parametros varios
	 */
	/**
	 * Tasa del colon
	 */
	double ColonRate = 8.75;
	/**
	 * Como utilizar el puerto
	 */
	boolean CommFlag = false;
	/**
	 * Numero de puerto
	 */
	int portNum = 1;
	/**
	 * Velocidad del puerto
	 */
	int speed = 9600;

	// ---------------------------------
	// Variables globales para la impresion
	// ---------------------------------
	/**
	 * Valores utilizados por la impresora
	 */
	EpsonLpt Lpt;

	/**
	 * Margins are set for each document type inside printHeader, printDetail and printFooter.
	 * detailLines is the credit-note row capacity and detailCount is the number of rows printed on
	 * the current form. toJump holds the count for the blank-line loops.
	 */
	int leftMargin = 0, NumMargin = 15, detailLines = 0, detailCount = 0,
			subsMargin = 15, toJump = 0;

	/**
	 * 
	 * Constructor de la clase, asigna los valores default del puerto
	 */
	public MDReturn() {
		// -------------------------
		// Datos default
		// -------------------------
		CommFlag = false;
		// The EpsonLpt is built only in printHeader, so port values set here or by setPort take
		// effect at the next header.
		portNum = 1;
		speed = 9600;
	}

	public void setPort(boolean CommFlg, int port, int speed, String printer) {
		// Only stores the settings; a connection that is already open keeps its old settings until
		// printHeader reopens it.
		this.CommFlag = CommFlg;
		this.portNum = port;
		this.speed = speed;
	}

	/**
	 * 
	 * Imprime el encabezado de la factura
	 */
	public boolean printHeader(String Company, String CltLstNam,
			String CltNam, String Address1, String Address2, String CltCity,
			String CltState, String Taxnumber, String CltOther,
			int invoiceType, java.sql.Date invDate, String invoiceNum,
			String invoicesID, String station, String storeID,
			String storeName, String storeCode, String employee,
			String docOfReference, Time invTime, String storeLegalName,
			String storeTaxNum, String storeAdd1, String storeAdd2,
			String storeCity, String storeState, String storePostCode,
			String storeOther, String storeFax, String storePhone1,
			String storePhone2, String storeEMail, String saleEmployee,
			String saleEmployeeNum, String employeeNum,
			String pCltAddress3, String pCltNumber, String pCltAccount,
			String pCltPostCode, String pCltCountry, String pCltEMail,
			String pCltPhone1, String pCltPhone2, double pCltLayaway,
			double pCltCreditlim, double pCltBalance, double pCltRetnCredit,
			java.sql.Date ppermitDate, String ppermit, String pstartNum,
			String pendNum, String pfiscalSeries, String pfiscalNum) {
		// Every value is stored so that a continuation page can be printed with identical header
		// data.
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
		this.station = station;
		this.storeID = storeID;
		this.storeName = storeName;
		this.storeCode = storeCode;
		this.employee = employee;
		this.docOfReference = docOfReference;
		this.invTime = invTime;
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
		this.employeeNum = employeeNum;

		// Closing any earlier connection first matters on a continuation page, where printHeader
		// is called while the previous connection is still open.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		// For credit notes these are set again at the end of that branch. Tickets never increment
		// detailCount, so they never reach the page-break test in printDetail.
		detailLines = 13;
		detailCount = 0;
		// --------------------
		// Nota de credito
		// --------------------
		if (this.invoiceType == 5) {
			// In the credit-note layout the number block sits at column 3 + 56 = 59. The title is
			// centred in 25 columns from there, and the document number starts at 3 + 56 + 8 = 67.
			this.leftMargin = 3;
			toJump = 2;
			NumMargin = 56;
			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin + NumMargin);

			Lpt.pCenterString("NOTA DE CREDITO", 25);
			Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin + NumMargin + 8);
			Lpt.pString(invoiceNum, 10);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin + NumMargin + 4);
			// A null store code is replaced by four spaces, so the station number stays in its
			// column.
			if (storeCode != null)
				Lpt.pString(storeCode, 4);
			else
				Lpt.pSpace(4);

			Lpt.pString(" ", 15);
			Lpt.pString(station, 5);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Cliente    :", 13);
			Lpt.pString(Company, 40);
			Lpt.pString(" ");

			if (storeName != null)
				Lpt.pString(storeName, 30);
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Registro   :", 13);
			Lpt.pString(Taxnumber, 53);
			// The date follows 13 + 53 columns of label and tax number, starting at column 3 + 66
			// = 69.
			Lpt.pDDmmYY(invDate, 12);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Direccion  :", 13);
			Lpt.pString(Address1 + " " + CltCity, 70);
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Giro       :", 13);
			Lpt.pString(CltOther, 65);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Referencia :", 13);
			if (docOfReference != null)
				Lpt.pString(docOfReference, 50);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			detailLines = 13;
			detailCount = 0;
			// After the header, leftMargin drops back to 0. printDetail sets it to 3 again for
			// every credit-note row.
			this.leftMargin = 0;
			// --------------------------
			// Ticket de devolucion
			// --------------------------
		} else if (this.invoiceType == 1) {

			// The ticket is laid out in 40 columns. NumMargin 15 indents only the ticket-number
			// line.
			this.leftMargin = 0;
			NumMargin = 15;
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			// These issuer lines are fixed text centred in 40 columns and are not taken from the
			// store fields.
			Lpt.pCenterString("COMERCIAL EJEMPLO, S.A. DE C.V.", 40);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pCenterString("IVA DL 000   Reg. 000-0", 40);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pCenterString("NIT 0000-000000-000-0", 40);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO", 40);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Cod.Tienda: ");
			if (storeCode != null)
				Lpt.pString(storeCode, 4);
			else
				Lpt.pSpace(4);

			// The station is appended to its label inside a single 24-column field.
			Lpt.pString("               Caja: " + station, 24);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);

			if (storeName != null)
				Lpt.pString(storeName, 40);
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin + NumMargin);
			Lpt.pString("Ticket No.: " + invoiceNum, 24);
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Fecha:                           DEV", 40);
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pDate(invDate, 24);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin + NumMargin + 10);
			Lpt.pString("Hora: ");
			Lpt.pTime(invTime, 8);

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString("DEVOLUCION REF: ");
			Lpt.pString(docOfReference);

			Lpt.pCrLf();

			// Each customer line is printed only when its field has at least two characters, so
			// blank or one-character values leave no line. These fields must be non-null because
			// length() is called on them.
			if (Company.length() > 1) {
				Lpt.pCrLf();

				Lpt.pSpace(this.leftMargin);
				Lpt.pString(Company, 40);
			}

			// The test uses only the last name, but the line prints the first name in 15 columns
			// followed by the last name in 25.
			if (CltLstNam.length() > 1) {
				Lpt.pCrLf();

				Lpt.pSpace(this.leftMargin);
				Lpt.pString(CltNam, 15);
				Lpt.pString(CltLstNam, 25);
			}

			if (Address1.length() > 1) {
				Lpt.pCrLf();

				Lpt.pSpace(this.leftMargin);
				Lpt.pString(Address1, 40);
			}

			if (Address2.length() > 1) {
				Lpt.pCrLf();

				Lpt.pSpace(this.leftMargin);
				Lpt.pString(Address2, 40);
			}

			// The city line also carries the state, which is not tested.
			if (CltCity.length() > 1) {
				Lpt.pCrLf();

				Lpt.pSpace(this.leftMargin);
				Lpt.pString(CltCity, 15);
				Lpt.pString(CltState, 25);
			}

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			// This column heading closes the header. Ticket rows in printDetail begin with a line
			// break, which ends this last separator line.
			Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);

			Lpt.pCrLf();
			Lpt.pString("========================================", 40);

		}
		return true;
	}

	/**
	 * Imprime los detalles de la factura
	 */
	public boolean printDetail(String category, String vendor, String vendorName,
			String department, String partCode, String item, String itemDesc,
			String itemGroup, double number, double margin, double rate,
			double decimalsPrice, String lineID, String invoiceID,
			String customerID, String customerName, String customerAddress1,
			String customerAddress2, double qtyForLayaway,
			String layawayName, String layAwayAddress1,
			String layAwayAddress2) {

		// --------------------------
		// Maneja si ya no hay espacio en el papel
		// --------------------------
		if (detailCount == detailLines) {
			// This branch is reached only for credit notes, because only that branch increments
			// detailCount. With 13 rows, the fourteenth call lands here. It feeds 19 lines down to
			// the copy legend and then 45 lines to the next form.
			Lpt.pCrLf();
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			toJump = 19;

			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString(
					"Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",
					80);
			toJump = 45;

			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();

			// The header is reprinted from the stored fields. This is why printHeader keeps every
			// value it receives. It also closes the port, opens a new EpsonLpt and resets
			// detailCount to 0.
			printHeader(Company, CltLstNam, CltNam, Address1, Address2,
					CltCity, CltState, Taxnumber, CltOther, invoiceType,
					invDate, invoiceNum, invoicesID, station, storeID,
					storeName, storeCode, employee, docOfReference, invTime,
					storeLegalName, storeTaxNum, storeAdd1, storeAdd2,
					storeCity, storeState, storePostCode, storeOther, storeFax,
					storePhone1, storePhone2, storeEMail, saleEmployee,
					saleEmployeeNum, employeeNum, pCltAddress3, pCltNumber,
					pCltAccount, pCltPostCode, pCltCountry, pCltEMail,
					pCltPhone1, pCltPhone2, pCltLayaway, pCltCreditlim,
					pCltBalance, pCltRetnCredit, ppermitDate, ppermit,
					pstartNum, pendNum, pfiscalSeries, pfiscalNum);

		}
		// Parameters are used by position: number is the unit price, margin the line value,
		// decimalsPrice the line total and rate the tax rate.
		double lineTotal = decimalsPrice;
		double taxRate = rate;
		double lineValue = margin;
		double unitPrice = number;

		// --------------------------
		// Datos de la nota de credito
		// --------------------------
		if (invoiceType == 5) {
			// Each credit-note row is laid out as the code and description in 14 columns, the
			// department in 36, the category in 6, the value in 10 and the total in 11, followed
			// by the tax flag.
			this.leftMargin = 3;
			Lpt.pSpace(this.leftMargin);
			Lpt.pString(partCode + "-" + itemDesc, 14);

			Lpt.pString(department, 36);

			Lpt.pString(" ", 3);
			Lpt.pString(category, 6);

			Lpt.pString(" ", 1);
			Lpt.pCurrency(lineValue, 10);

			Lpt.pString(" ", 1);
			Lpt.pCurrency(lineTotal, 11);

			// Rates below 0.001 count as zero and are flagged E. All other rates are flagged G.
			if (taxRate < 0.001)
				Lpt.pString(" E", 2);
			else
				Lpt.pString(" G", 2);

			Lpt.pCrLf();

			// Only credit-note rows are counted against the form capacity.
			detailCount++;

			// --------------------------
			// Ticket de devolucion
			// --------------------------
		} else if (invoiceType == 1) {
			// A ticket row starts with a line break, unlike a credit-note row, which ends with
			// one.
			this.leftMargin = 0;

			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin);
			Lpt.pString(category, 5);

			Lpt.pString(partCode + "-" + itemDesc, 15);

			// The department gets its own line only when it is non-empty; a null value would fail
			// here.
			if (department.length() > 0) {
				Lpt.pCrLf();

				Lpt.pSpace(this.leftMargin);
				Lpt.pString(department, 40);
			}
			Lpt.pCrLf();

			// The test holds only when value is more than a cent below price, so an undiscounted
			// line gets no zero-discount row. Example with price 10.00, value 8.00 and rate 0.13:
			// 11.30, then about -20%, then -2.26.
			if (lineValue < unitPrice - 0.01) {
				Lpt.pSpace(this.leftMargin + 1);
				// Ticket amounts are shown with tax included. Adding 0.001 to the divisor keeps
				// the percentage finite when unitPrice is 0.
				Lpt.pCurrency(unitPrice * (1 + taxRate), 11);

				Lpt.pString(" ", 2);
				Lpt
						.pPercent((unitPrice - lineValue) / (unitPrice + 0.001)
								* -1, 4);

				Lpt.pString("  ", 2);

				Lpt.pCurrency((unitPrice - lineValue) * (1 + taxRate) * -1, 9);
				Lpt.pCrLf();
			}

			Lpt.pSpace(this.leftMargin + 12);
			Lpt.pString("@ ", 2);
			// With a value of 8.00 and a rate of 0.13, this prints 9.04. A line total of 16.00
			// prints 18.08.
			Lpt.pCurrency(lineValue * (1 + taxRate), 11);

			Lpt.pString("  ", 2);
			Lpt.pCurrency(lineTotal * (1 + taxRate), 11);

			if (rate < 0.001)
				Lpt.pString(" E", 2);
			else
				Lpt.pString(" G", 2);

		}

		return true;
	}

	/**
	 * Imprime los metodos de pago de la factura
	 */
	public boolean printPayDetail(double total, double receiveCash,
			int changeType, String authorizationNum, int drawerNumber,
			int lineNumber, String rfcNumber, String into, String exp) {

		return true;
	}

	/**
	 * Imprime el pie de la factura y cierra la impresion
	 */
	public boolean printFooter(double A_Exempt, double B_Gravado,
			String totalItems, double C_SubTotal, double D_Total,
			double E_IVA, double discount, int paymentType, double payAmount,
			double change, String financementStatus, String refCode,
			String DescPromo, double BalanceAfterPlan, String adminName,
			double adminRate) {

		// The parameter letters map to exempt, IVA and taxable amounts. D_Total is used directly.
		double exempt = A_Exempt;
		double iva = E_IVA;
		double taxable = B_Gravado;

		// --------------------------
		// Nota de credito
		// --------------------------
		if (invoiceType == 5) {

			// -----------------------------------------
			// Forza impresion de renglones faltantes
			// -----------------------------------------
			while (detailCount < detailLines) {
				// Blank lines fill the unused rows so that the totals land at the same place on
				// the form. For example, 5 rows printed means 8 blank lines.
				Lpt.pCrLf();
				detailCount++;
			}

			subsMargin = 40;
			this.leftMargin = 3;

			Lpt.pSpace(leftMargin);
			Lpt.pString(totalItems, 4);
			Lpt.pString(" :Cantidad Articulos", 21);

			// The item count takes 3 + 4 + 21 = 28 columns. Adding 40 - 25 = 15 puts this label at
			// column 43, which matches leftMargin + subsMargin on the lines below.
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(taxable, 14);

			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :", 11);
			Lpt.pCurrency(iva, 14);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :", 11);
			// On the credit note, SubTotal is the taxable amount plus IVA. The exempt amount is
			// printed after it on a separate line.
			Lpt.pCurrency(iva + taxable, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("E=Exento :", 11);
			Lpt.pCurrency(exempt, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// "Son:" is padded to subsMargin so that the Total label starts at column 43 like the
			// other labels. The amount in words follows on the next line.
			Lpt.pString("Son: ", subsMargin);

			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(D_Total, 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			// The amount in words is built from D_Total plus 0.0051, so 12.34 is passed as
			// 12.3451.
			Lpt.pMoneyString(D_Total + 0.0051, " DOLARES", 80);

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt
					.pString(
							"Original(blanco) - Triplicado(amarillo) Cliente / Duplicado(verde) Emisor",
							80);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 54);
			// The employee is printed at column 57, in the area after the legend and nine blank
			// lines.
			Lpt.pString(employee, 25);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			if (financementStatus != null)
				Lpt.pString(financementStatus, 85);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (refCode != null)
				Lpt.pString(refCode, 85);

			toJump = 15;

			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();

			// Lpt is cleared so the next printHeader does not close it a second time.
			Lpt.closeIt();
			Lpt = null;

		}
		// --------------------------
		// Ticket de devolucion
		// --------------------------
		else if (invoiceType == 1) {

			// Ticket totals start at column 14.
			subsMargin = 14;

			Lpt.pCrLf();
			Lpt.pString("=======================================", 40);
			Lpt.pCrLf();

			Lpt.pSpace(subsMargin);
			Lpt.pString(" G=Gravado:", 12);
			// On the ticket, the G line already includes IVA. With taxable 100.00 and IVA 13.00 it
			// shows 113.00, and Sub-Total then adds the exempt amount.
			Lpt.pCurrency(iva + taxable, 14);

			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("  E=Exento:", 12);
			Lpt.pCurrency(exempt, 14);

			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString(" Sub-Total:", 12);
			Lpt.pCurrency((iva + taxable + exempt), 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString(" Descuento:", 12);
			Lpt.pCurrency(discount, 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("     TOTAL:", 12);
			Lpt.pCurrency(D_Total, 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total Pago:", 12);
			// The amount paid is the total plus change. A total of 50.00 with 5.00 change shows
			// 55.00.
			Lpt.pCurrency(D_Total + change, 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("    Cambio:", 12);
			Lpt.pCurrency(change, 14);

			Lpt.pCrLf();

			String payLabel = new String();

			// Codes 0 to 5 map to payment labels. Any other code leaves the label empty, so only
			// "F. Pago: " is printed.
			switch (paymentType) {
			case 0:
				payLabel = "Pago Mixto";
				break;
			case 1:
				payLabel = "Efectivo";
				break;
			case 2:
				payLabel = "Tarjeta de Credito";
				break;
			case 3:
				payLabel = "Cheque";
				break;
			case 4:
				payLabel = "Credito";
				break;
			case 5:
				payLabel = "Moneda Extranjera";
				break;
			default:
				break;
			}

			Lpt.pCenterString("F. Pago: " + payLabel, 40);
			Lpt.pCrLf();

			Lpt.pCenterString("Atendio: " + employee, 40);

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(financementStatus, 40);

			Lpt.pCrLf();

			Lpt.pCenterString(refCode, 40);

			toJump = 15;

			for (int i = 0; i < toJump; i++)
				Lpt.pCrLf();

			// The paper is cut after the 15 feed lines, and the connection is then closed and
			// cleared as for the credit note.
			Lpt.cutPaper();
			Lpt.pCrLf();
			Lpt.closeIt();
			Lpt = null;

		} else if (Lpt != null) {
			// For any other document type, the footer only releases the connection that
			// printHeader opened.
			Lpt.closeIt();
			Lpt = null;
		}

		// setCopy sets this flag, and every printFooter clears it again.
		copyFlag = false;

		return true;
	}

	public void endPrint() {

	}

	public int getNumberOfLines() {
		// This returns a fixed 20, independent of the 13 rows that detailLines allows on a
		// credit-note form.
		return 20;
	}

	boolean copyFlag = false;

	public void setCopy() {
		copyFlag = true;
	}

}
