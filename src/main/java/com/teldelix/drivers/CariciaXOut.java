/*
 * Prints an X cut report for a cash register on a printer reached through an EpsonLpt object.
 * printXOutBegin opens a new connection, then writes a banner, fixed registration lines, store and
 * station data and the current date and time, and saves the store fields. printInvoiceTypeLine
 * adds the ticket range and the sales totals. printXOutEnd prints the discrepancy, repeats the
 * banner using the saved legal name, feeds paper and closes the connection. The pay-type and
 * line-end callbacks write only to standard output, and printer calls are valid only between
 * printXOutBegin and printXOutEnd.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class CariciaXOut extends AbstractXOut {

	  double ColonRate = 8.75;

	  /**
	   * Sets the same values as the field initializers, which Java runs before this body.
	   */
	  public CariciaXOut() {
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	  }

	  boolean CommFlag = false;
	  int portNum = 1;
	  int speed = 9600;
	  EpsonLpt Lpt;

	  /**
	   * Affects only the connection opened by the next printXOutBegin.
	   */
	  public void setPort(boolean CommFlag, int portNum, int speed,
						  String dataBits) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	  }

	  int leftMargin = 0;
	  int NumMargin = 15;
	  int subsMargin = 5;
	  int toJump = 0;

	  /**
	   * printXOutBegin fills these; printXOutEnd reads lstoreLegalName from here, so
	   * printXOutBegin must run first.
	   */
	  String lstoreLegalName;
	  String lstoreCode;
	  String lstation;
	  String lstoreName;
	  java.sql.Date lZoutDate;

	  public boolean printXOutBegin(String station, String stationType,
									String storeLegalName, String storeName, String storeCode,
									String contact, String address1, String address2,
									String RUCNumber, String Status, String loadPrice,
									String orderVia, String cutNumber, boolean receipts,
									java.sql.Date startDate, java.sql.Date endDate, boolean cash,
									java.sql.Time startTime, java.sql.Time endTime, boolean consists,
									String phoneOut, String date, boolean department,
									String netOut, String name, boolean ready, String cashMode) {

		// Closes any connection left by a previous report before opening one with the current port
		// settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		lstoreLegalName = storeLegalName;
		lstoreCode = storeCode;
		lstation = station;
		lstoreName = storeName;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.useJournalReceipt();
		Lpt.use79Char();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeLegalName, 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 351-4", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0614-191071-001-7", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeLegalName, 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(address1, 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(address2, 40);
		Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		// A null store code becomes four spaces so the station label keeps its column, and a null
		// store name below leaves its line blank.
		if (storeCode != null) {
		  Lpt.pString(storeCode, 4);
		} else {
		  Lpt.pSpace(4);
		}
		Lpt.pString("               Caja: " + station, 24);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (storeName != null) {
		  Lpt.pString(storeName, 40);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pString("Corte No.: ", 24);
		Lpt.pString(cutNumber, 6);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Corte X:             X", 30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Date and time come from the system clock at print time, not from the date and time
		// arguments.
		Lpt.pDate(new java.util.Date(), 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + NumMargin + 10);
		Lpt.pString("Hora: ");
		Lpt.pTime(new java.util.Date(), 8);
		Lpt.pCrLf();
		return (true);
	  }

	  public boolean printInvoiceTypeLine(String invoiceType,
										  int invoiceTypeCount, String firstInvoiceNumber,
										  String lastInvoiceNumber, double totalWithoutTax,
										  double totalWithTax) {
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 2);
		Lpt.pString("TICKETS: ");
		// A null first or last invoice number prints as "No Hubo Venta" in place of the number, so
		// a cut with no sales still prints both range lines.
		if (firstInvoiceNumber == null) {
		  firstInvoiceNumber = new String("No Hubo Venta");
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 5);
		Lpt.pString("Del No.: " + firstInvoiceNumber, 21);

		if (lastInvoiceNumber == null) {
		  lastInvoiceNumber = new String("No Hubo Venta");
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 5);
		Lpt.pString(" Al No.: " + lastInvoiceNumber, 21);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 1);
		Lpt.pString("  VENTAS TOTALES:");
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Both totals are indented by subsMargin, 5, past the section heading and use a 14-column
		// currency field.
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Ventas sin IVA: ");
		Lpt.pCurrency(totalWithoutTax, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Ventas Con IVA: ");
		Lpt.pCurrency(totalWithTax, 14);
		return (true);
	  }

	  public boolean printInvoiceTypeLineEnd() {
		System.out.println("InvoiceTypeLineEnd");
		System.out.println("");
		return (true);
	  }


	  /**
	   * Writes the pay type, count and total to standard output only; nothing reaches the printer.
	   */
	  public boolean printPayTypeLine(String payType, int payCount,
									  double totalAmountPaid) {

		System.out.println("payType = " + payType);
		System.out.println("payCount = " + payCount);
		System.out.println("total = " + totalAmountPaid);
		return (true);
	  }


	  public boolean printPayTypeLineEnd() {
		System.out.println("printPayTypeLineEnd");
		System.out.println("");
		return (true);
	  }


	  /**
	   * Also writes to the console only, with nothing sent through Lpt.
	   */
	  public boolean printPayTypeCurrencyLine(String payType,
											  String payTypeCurrency, int payCount,
											  double totalCurrencyPaid, double totalConverted) {

		System.out.println("payType = " + payType);
		System.out.println("payTypeCurrency = " + payTypeCurrency);
		System.out.println("payCount = " + payCount);
		System.out.println("total = " + totalCurrencyPaid);
		return (true);
	  }


	  public boolean printPayTypeCurrencyLineEnd() {
		System.out.println("printPayTypeCurrencyLineEnd");
		System.out.println("");
		return (true);
	  }


	  /**
	   * Needs the open Lpt from printXOutBegin; afterwards Lpt is null, and another report needs a
	   * new printXOutBegin.
	   */
	  public boolean printXOutEnd(double discrepancyVal) {
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Diferencia entre venta y caja: ");
		Lpt.pCurrency(discrepancyVal, 14);

		Lpt.pCrLf();
		Lpt.useJournalReceipt();
		Lpt.use79Char();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Uses the legal name saved by printXOutBegin, because this method receives no store data.
		Lpt.pCenterString(lstoreLegalName, 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 351-4", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0614-191071-001-7", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40);
		Lpt.pCrLf();

		Lpt.useReceipt();
		// feed blank lines so the printout clears the cutter
		toJump = 7;
		for (int i = 0; i < toJump; i++) {
		  Lpt.pCrLf();
		}
		// With the seven lines from the loop, this feeds eight blank lines in all before the
		// connection closes.
		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt = null;
		return (true);
	  }
	}
