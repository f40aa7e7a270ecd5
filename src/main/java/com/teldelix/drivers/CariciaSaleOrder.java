/*
 * Formats one sale receipt on a printer reached through an EpsonLpt object, in a fixed order of
 * calls: printHeader opens a new printer connection and writes the store, customer and column
 * headings, printDetail writes two lines per item, printPayDetail and printFooter add the payment
 * and totals, and endPrint closes the connection. All of these share the Lpt field, so any print
 * method called before printHeader or after endPrint dereferences null. setPort only changes the
 * settings the next printHeader uses, and setCopy marks just the next receipt as a copy.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class CariciaSaleOrder extends AbstractPrintSaleOrder {

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;
  /**
   * Stores the settings that printHeader reads when it builds the next EpsonLpt; a connection that
   * is already open keeps its old settings.
   */
  public void setPort(boolean CommFlag, int portNum, int speed,
                      String dataBits) {
	this.CommFlag = CommFlag;
	this.portNum = portNum;
	this.speed = speed;
  }

  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  double extPriceNum;

  public boolean printHeader(String accountNumber, String businessName,
							 String businessTaxId, String businessTaxIdLegend, String address1,
							 String address2, String phoneLegend, String phone, String fax,
							 String faxLegend, int OrderType, java.sql.Date orderDate,
							 String orderNumber, String invoicesID, String invoiceNumber,
							 String storeCode, String storeName, String empCode, String empName,
							 String localeName, java.sql.Time orderTime,
							 String a_empCode, String storeTaxId, String storeAddress1,
							 String storeAddress2, String storeCity, String storeState, String storeZip,
							 String storeCountry, String storePhone, String storePhoneLegend,
							 String orderLegend, String orderValue, String orderValLegend,
							 String shipToLabel, String shipName, String shipTaxId, String shipPhone,
							 String shipFax, String shipAddress1, String shipAddress2,
							 String certification) {
	this.invoicesID = invoicesID;
	invoiceType = OrderType;

	// Closes any connection left by an earlier receipt before opening a new one, so calling
	// printHeader twice without endPrint does not leave the first connection open.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag, portNum, speed);
	Lpt.useReceipt();

	Lpt.use79Char();
	leftMargin = 0;
	Lpt.pCrLf();
	Lpt.pCrLf();

	NumMargin = 15;
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("** A P A R T A D O **", 39);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(storeName, 39);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(storeAddress1, 39);
	// Joins city, state and postal code into one centred line; string concatenation prints a null
	// part as the text "null".
	String Address3 = new String(storeCity+" "+storeState+" C.P. " +storeZip);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(Address3, 39);
	Lpt.pCrLf();
	Lpt.pString(storeTaxId, 20);
	Lpt.pCrLf();
	Lpt.pString(storePhoneLegend, 20);
	Lpt.pString(storePhone, 19);
	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pString("Tienda: " + storeCode, 19);
	Lpt.pString("Ticket: " + orderNumber, 22);
	Lpt.pCrLf();
	Lpt.pString("Emp.: " + empName, 32);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin + NumMargin);
	Lpt.pDate(orderDate, 24);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pString("Num. Cliente: " + accountNumber, 39);
	Lpt.pCrLf();
	// Each optional customer line prints only when its text has at least two characters, so a
	// one-character value suppresses the line; a null argument here throws NullPointerException.
	if (businessName.length() > 1) {
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(businessName, 40);
	}
	if (businessTaxId.length() > 1) {
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(businessTaxIdLegend, 15);
	  Lpt.pString(businessTaxId, 25);
	}
	if (address1.length() > 1) {
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(address1, 40);
	}
	if (address2.length() > 1) {
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(address2, 40);
	}
	if (phoneLegend.length() > 1) {
	  Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pString(phoneLegend, 15);
	  Lpt.pString(phone, 25);
	}
	// setCopy sets copyFlag and printFooter clears it, so this banner appears only on the receipt
	// printed right after setCopy.
	if (copyFlag) {
	  Lpt.pCrLf();
	  Lpt.pCenterString("**** -> C O P I A <- ****", 39);
	}

	// The first three column widths, 4, 12 and 10, match the item fields that printDetail writes
	// below them.
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("CANT", 4);
	Lpt.pSpace(1);
	Lpt.pString("ARTICULO", 12);
	Lpt.pSpace(1);
	Lpt.pString("PRECIO", 10);
	Lpt.pSpace(1);
	Lpt.pString("IMPORTE", 12);

	// Reset for each receipt, so any count kept by detail printing starts again at zero.
	detailCount = 0;
	return (true);
  }

  /**
   * Needs the Lpt opened by printHeader. Prices print tax-inclusive by multiplying by one plus
   * taxRate, so taxRate is a fraction: unitPrice 100 with taxRate 0.16 prints 116.
   */
  public boolean printDetail(String quantity, String code,
							 String componentName, String description, String unit,
							 String inventoryItemNumber, String amount, String price,
							 double listPrice, double unitPrice, double taxRate,
							 double extPriceNum, String discountPerc, String percWithTax,
							 String unitPricePerc, String unitPricePercWithTax, String custReference,
							 String custPromiseDate, String shipLocation, String shipMethod,
							 double extArrived, String taxBasis) {

	double taxAmt = 0;
	double baseAmt = unitPrice;
	double additinalAmt = listPrice;

	double mainTaxRate = taxRate;

	// The parameter hides the field of the same name; this copies it into the field, which the
	// extended-price line below reads.
	this.extPriceNum = extPriceNum;

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(quantity, 4);
	Lpt.pSpace(1);
	Lpt.pString(description, 12);
	Lpt.pSpace(1);
	Lpt.pCurrency(baseAmt * (1 + mainTaxRate), 10);
	Lpt.pSpace(1);
	Lpt.pCurrency(this.extPriceNum * (1 + mainTaxRate), 10);
	Lpt.pCrLf();
	Lpt.pSpace(5);
	Lpt.pString(code, 7);
	Lpt.pSpace(1);
	Lpt.pString(inventoryItemNumber, 14);
	Lpt.pSpace(1);
	Lpt.pString(amount, 10);

	return (true);
  }

  public boolean printPayDetail(double refund, double paid, int DocNumber,
								String DocReference, int PayNum, int PayType, String PayName,
								java.sql.Date dateDue, String CcardCode, String CcardCompany) {

	Lpt.pCrLf();
	Lpt.pString("Fecha:           Monto Pago", 39);
	Lpt.pCrLf();
	Lpt.pDate(dateDue, 24);
	Lpt.pCurrency(refund, 14);
	return (true);
  }

  /**
   * Prints the item count and total, the total again in words, the outstanding balance, then the
   * comments and terms, and clears copyFlag so later receipts print without the copy banner.
   */
  public boolean printFooter(double grossTotal, double discountTotal,
							 String totalItems, double noTaxTotal, double total,
							 double totalMinusReceivable, double withTaxTotal,
							 double discountPerc, int SalesDocType, double paidtoDate,
							 double doctotal, String comments, String terms,
							 String attentaion) {

	subsMargin = 15;

	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(totalItems, 4);
	Lpt.pString("Articulos", 9);
	Lpt.pSpace(2);
	Lpt.pString("Total    :", 9);
	Lpt.pCurrency(total, 14);
	Lpt.pCrLf();
	Lpt.pCrLf();
	// Adds 0.0051 to total before it is written out in words with the " PESOS" suffix; for
	// example, 99.995 reaches pMoneyString as 100.0001.
	Lpt.pMoneyString(total + 0.0051, " PESOS", 80);

	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pString("FALTA POR PAGAR: ", 18);
	Lpt.pCurrency(totalMinusReceivable, 20);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(comments, 40);
	Lpt.pCrLf();
	Lpt.pCenterString(terms, 40);
	Lpt.useReceipt();
	Lpt.pCrLf();

	copyFlag = false;
	return (true);
  }

  /**
   * Call after printFooter; once Lpt is closed and set to null, the next receipt needs a fresh
   * printHeader.
   */
  public void endPrint() {
	Lpt.closeIt();
	Lpt = null;
	System.out.println("endPrint()");
  }

  /**
   * Returns a constant 20 that does not depend on detailLines or detailCount.
   */
  public int getNumberOfLines() {
	return (20);
  }

  boolean copyFlag = false;

  public void setCopy() {
	copyFlag = true;
  }

  /**
   * Writes a banner to standard output only; nothing is sent through Lpt.
   */
  public void openDrawer() {
	System.out.println("* * * * * * * * * * * * * *");
	System.out.println("*                         *");
	System.out.println("* O P E N   D R A W E R   *");
	System.out.println("*                         *");
	System.out.println("* * * * * * * * * * * * * *");
  }

}
