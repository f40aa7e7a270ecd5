/*
 * Prints a layaway ("apartado") sale-order receipt on an Epson printer through EpsonLpt. The calls
 * run in this order: setPort, printHeader, printDetail for each item, printPayDetail for each
 * payment, printFooter, and last endPrint. printHeader opens the printer in receipt, 79-character
 * mode and prints the store and customer blocks. The detail lines print VAT-inclusive prices.
 * printFooter prints the totals and the balance but leaves the printer open. endPrint cuts the
 * paper and closes it. openDrawer only writes a banner to the console.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CrystalSaleOrder extends AbstractPrintSaleOrder {

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Created by printHeader and closed and nulled by endPrint, not by printFooter, so payment and
	 * footer lines can follow the details on the same handle.
	 */
	EpsonLpt Lpt;

	/**
	 * Set port to use.
	 */
	public void setPort( boolean CommFlag, int portNum, int speed, String password ) {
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

	/** Dimensions of the receipt
	 */
	public int getNumberOfLines() {
		return 20;
	}

	/**
	 * Print the header of the receipt.
	 */
	public boolean printHeader( String customerId, String customerName, String customerPhone, String phoneLabel,
																				String customerAddress1, String customerAddress2, String customerCity, String customerState,
																				String customerCountry, String saleOrderNumber, int invoiceType,
																				Date orderDate, String receiptNumber, String invoicesID, String routeId, String address1,
																				String headline1, String agentId, String user, String creditInvoice, Time scheduledTime,
																				String orderId, String headline2, String address3, String address4, String city, String state,
																				String postalCode, String countryId, String phone2, String phone1,
																				String regNo, String shiptoName, String shiptoAddress1, String shiptoAddress2, String shiptoCity,
																				String shiptoState, String shiptoPostalCode, String shiptoCountry, String purchaseNumber,
																				String pay, String terminalId )					 {
		// Set the invoiceType.
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;

		// Refresco.
		if (Lpt != null) Lpt.closeIt();
		// Closes any handle left open because endPrint was skipped, so a new receipt always starts
		// on a fresh connection.
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		Lpt.useReceipt();
		Lpt.use79Char();

		// Config the page.
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;


//title and company-name
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		String subString="** A P A R T A D O **";
		Lpt.pCenterString(subString,39);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(headline1,39);


//	address3
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(address3,39);
//		city
		String linea1=new String(city+" "+state+" C.P. "+postalCode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(linea1,39);

		Lpt.pCrLf();
		Lpt.pString(headline2,20);

//		phone1
		Lpt.pCrLf();
		Lpt.pString(phone1,20);
		Lpt.pString(phone2,19);


//side tittle
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pString("Tienda: "+address1,19);
		Lpt.pString("Ticket: "+receiptNumber,22);
		Lpt.pCrLf();
		Lpt.pString("Emp.: "+user,32);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pDate(orderDate,24);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("Num. Cliente: "+customerId,39 );
		Lpt.pCrLf();
		// Each customer line prints only when its text is longer than one character. None of these
		// fields may be null, because length() is called on them.
		if (customerName.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerName,40);}
		if (customerPhone.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(phoneLabel,15);
			Lpt.pString(customerPhone,25);}
		if (customerAddress1.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerAddress1,40);}
		if (customerAddress2.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerAddress2,40);}
		// The state is printed only as part of the city line, so it is dropped whenever the city
		// is blank.
		if (customerCity.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerCity,15);
			Lpt.pString(customerState,25);}

		if( copyFlag )
		{
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);

		detailCount = 0;
		return true;
	}

	double extPriceNum;

	/**
	 * Print an item of the receipt.
	 */
	public boolean printDetail( String qtyRequested, String productId, String timePromised,
		String name1, String name2
	, String name3, String name4, String name5, double discountAmount,
		double costUnit, double vatRate, double extPriceNum, String orderId,
		String name6, String name7, String name8, String name9, String name10,
		String name11, String name12, double contentQty,
		String productType )
	{
		double price = costUnit;
		double discount = discountAmount;
		double vat = vatRate;
		// The argument is copied into the field, which it shadows, and the line total below reads
		// the field.
		this.extPriceNum = extPriceNum;

		// Output the detail.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString( qtyRequested,4);
		Lpt.pSpace(1);
		Lpt.pString( name1,12);
		Lpt.pSpace(1);
		// Unit price including VAT: a costUnit of 100 at vatRate 0.16 prints 116.
		Lpt.pCurrency(price*(1+vat),10);
		Lpt.pSpace(1);
		// The extended amount is grossed up the same way, so 300 at 0.16 prints 348.
		Lpt.pCurrency(this.extPriceNum *(1+vat),10);

		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString( productId,7);
		Lpt.pSpace(1);
		Lpt.pString( name3,14);
		Lpt.pSpace(1);
		Lpt.pString( name4,10);

		return true;
	}

	public boolean printPayDetail(double amount, double amountPaid,
			int terms, String orderId, int currencyId,
			int paypoint, String fr, Date payDateTime,
			String name, String userId) {

			Lpt.pCrLf();
			// This caption is printed again for each payment, directly above that payment's date
			// and amount.
			Lpt.pString("Fecha:           Monto Pago", 39);
			Lpt.pCrLf();
			Lpt.pDate(payDateTime,24);
			Lpt.pCurrency(amount,14);

			return true;
	}

	/**
	 * Print the footer.
	 */
	public boolean printFooter(	double extPrice,
		double taxPercent, String productCount, double discountPercent,
		double orderTotal, double balanceDue, double amountPaid,
		double pay, int terms, double freightPercent,
		double extendedAmount, String name2, String name3, String name4 )
	{
		subsMargin = 15;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(productCount,4);
		Lpt.pString("Articulos",9);
		Lpt.pSpace(2);
		Lpt.pString("Total    :",9);
		Lpt.pCurrency(orderTotal,14);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// 0.0051 is added before the amount is spelled out, so a total stored slightly below a
		// cent boundary, such as 99.9949, is passed as 100.0000.
		Lpt.pMoneyString(orderTotal+.0051," PESOS",80);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("FALTA POR PAGAR: ",18);
		Lpt.pCurrency(balanceDue,20);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(name3,40);
		Lpt.pCrLf();
		Lpt.pCenterString(name4,40);


		// The footer neither cuts nor closes the printer; endPrint must follow.
		Lpt.useReceipt();
		Lpt.pCrLf();

		// Lowered here so that a copy request covers only the receipt just printed.
		copyFlag = false;
		return true;
	}

	/**
	 * Cut the paper and close the printer.
	 */
	public void endPrint() {
		// Needs the open handle from printHeader. Afterwards the handle is null, and printing
		// resumes only after a new printHeader.
		Lpt.cutPaper();

		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt = null;
		System.out.println("endPrint()");
	}


	boolean copyFlag = false;

	/**
	 *  Set a flag to print a copy of the receipt.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}

	/**
	 * Only reports the drawer opening on the console.
	 */
	public void openDrawer() {
		// Nothing is sent to the printer here; only the console sees the request.
		System.out.println("* * * * * * * * * * * * * *");
		System.out.println("*                         *");
		System.out.println("* O P E N   D R A W E R   *");
		System.out.println("*                         *");
		System.out.println("* * * * * * * * * * * * * *");
	}

}
