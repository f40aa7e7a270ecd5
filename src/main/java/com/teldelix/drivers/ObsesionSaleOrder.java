/*
 * Prints a sale-order ticket headed "** A P A R T A D O **" through EpsonLpt. It lists the items,
 * the recorded payments and the amount still to pay. setPort and setCopy prepare state.
 * printHeader opens the printer and prints company, store, date and customer data, printDetail
 * adds two lines per item, printPayDetail adds one dated payment, and printFooter prints the
 * totals and the balance. printFooter leaves the printer open and endPrint closes it, so endPrint
 * must come last, and each print method relies on the Lpt handle that printHeader opened.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class ObsesionSaleOrder extends AbstractPrintSaleOrder {

	boolean			CommFlag	= false;

	int				portNum		= 1;

	int				speed		= 9600;

	/**
	 * Printer handle shared by every print method; printHeader assigns it, and only endPrint
	 * closes it and sets it to null.
	 */
	EpsonLpt Lpt;

	public ObsesionSaleOrder() {
	}

	/**
	 * The stored values are read at the next printHeader; the model argument is not stored.
	 */
	public void setPort(boolean commFlag, int port, int spd, String model) {
		CommFlag = commFlag;
		portNum = port;
		speed = spd;
	}

	int	leftMargin		= 0;
	int	NumMargin		= 15;
	String invoicesID;
	int invoiceType		= 0;
	int detailLines		= 24;
	int detailCount		= 0;
	int subsMargin		= 15;

	double extPriceNum;

	public boolean printHeader(String customerCode, String infoLine1, String infoValue2, String infoLabel2
			, String infoLine3, String infoLine4, String infoLabel5, String infoValue5, String sp1, String sp2
			, int invoiceType, Date invDate, String ticketNumber, String invoicesID, String sp3
			, String storeName, String companyName, String sp4, String employeeName, String sp5
			, Time invTime, String sp6, String headerLine, String companyStreet, String sp7,
			String companyDistrict,
			String companyCity,
			String companyZip,
			String sp8,
			String headerRight,
			String headerLeft,
			String sp9,
			String sp10,
			String sp11,
			String sp12,
			String sp13,
			String sp14,
			String sp15,
			String sp16,
			String sp17,
			String sp18,
			String sp19
	) {
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;
		// Releases a handle still open from a ticket whose endPrint was skipped, before the port
		// is opened again.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 0; 
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15; 
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("** A P A R T A D O **", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyName, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyStreet, 39);
		
		String c1 = new String(new StringBuffer().append(companyDistrict).append(" ").append(companyCity).append(" C.P. ").append(companyZip).toString());
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(c1, 39);
		Lpt.pCrLf();
		Lpt.pString(headerLine, 20);
		Lpt.pCrLf();
		Lpt.pString(headerLeft, 20);
		Lpt.pString(headerRight, 19);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString(new StringBuffer().append("Tienda: ").append(storeName).toString(), 19);
		Lpt.pString(new StringBuffer().append("Ticket: ").append(ticketNumber).toString(), 22);
		Lpt.pCrLf();
		Lpt.pString(new StringBuffer().append("Emp.: ").append(employeeName).toString(), 32);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(invDate, 24);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// The customer number gets its own 39-column line between the date and the optional info
		// lines.
		Lpt.pString(new StringBuffer().append("Num. Cliente: ").append(customerCode).toString(),39);
		Lpt.pCrLf();
		// Optional lines print only when longer than one character, and a null value throws from
		// length(). The second pair is gated on its value and the fifth pair on its label.
		if(infoLine1.length()> 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(infoLine1, 40);
		}
		if(infoValue2.length()> 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(infoLabel2, 15);
			Lpt.pString(infoValue2, 25);
		}
		if(infoLine3.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(infoLine3, 40);
		}
		if(infoLine4.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(infoLine4, 40);
		}
		if(infoLabel5.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(infoLabel5, 15);
			Lpt.pString(infoValue5, 25);
		}
		// Shown only for the ticket that follows setCopy, because printFooter clears the flag.
		if(copyFlag ==true) {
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

	/**
	 * Same two-line layout as the return ticket. Of these parameters only quantity,
	 * productDescription, price, upTax, extPrice, alternateID, modelNo and modelNo2 are printed.
	 */
	public boolean printDetail(String quantity, String alternateID, String lite1, String productDescription
			, String lite2, String modelNo, String modelNo2, String lite3, double cost, double price, double upTax, 
			double extPrice
			, String brand, String size,
			String color, 
			String styleNo,
			String qualityNo,
			String basePrice, 
			String baseCost,
			String discount, 
			double costAmount, 
			String program
	) {

		double unitWeight;            
		double unitCost;
		double unitTaxes = 0;  
		double unitPrice;  

		unitWeight = 0;
		unitPrice = price;            
		unitCost  = cost;
		unitTaxes = upTax;  
		extPriceNum = extPrice;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(quantity, 4);
		Lpt.pSpace(1);
		Lpt.pString(productDescription,12);
		Lpt.pSpace(1);
		// Tax is included by scaling with 1 + upTax, e.g. price 250 and upTax 0.16 give 290.
		Lpt.pCurrency(unitPrice *(1+(upTax)), 10);
		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum*(1+(upTax)), 10);

		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString(alternateID,7);
		Lpt.pSpace(1);
		Lpt.pString(modelNo,14);
		Lpt.pSpace(1);
		Lpt.pString(modelNo2,10);
		return true;
	}

	/**
	 * Each call prints the heading again and then one payment: fPago in 24 columns and amount in
	 * 14, so several payments give several heading-and-value pairs.
	 */
	public boolean printPayDetail(double amount, double taxes, int pmType, String check, int deposito, int nextDtno, String extra1, Date fPago, String extra2, String extra3) {
		Lpt.pCrLf();
		Lpt.pString("Fecha:           Monto Pago",39);
		Lpt.pCrLf();
		Lpt.pDate(fPago ,24);  
		Lpt.pCurrency(amount, 14);
		return true; 
	}

	public boolean printFooter(double sumTaxes, double lineTaxes, String disLinea1Desc,
			double disLinea1Amt, double invoiceTotal, double pedAmount, double pagosInvoiceGross,
			double aPagarInvoice, int payType1, double payAmt1, double payAmt2, String footerLine1, String footerLine2, String creditMsg
	) {

		subsMargin = 15;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(disLinea1Desc, 4);
		Lpt.pString("Articulos",9);
		double taxesAmount = lineTaxes;
		double grossAmount = pagosInvoiceGross;
		double totalTaxes = sumTaxes;
		Lpt.pSpace(2);
		Lpt.pString("Total    :", 9);		
		Lpt.pCurrency(invoiceTotal,14);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// The 0.0051 offset lifts a total held just under a cent boundary, e.g. 99.9999999 becomes
		// 100.0050999, before pMoneyString spells it out.
		Lpt.pMoneyString(invoiceTotal + 0.0051, " PESOS", 80);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// pedAmount is printed as the balance still to pay; pagosInvoiceGross, aPagarInvoice and
		// the payment amounts do not appear.
		Lpt.pString("FALTA POR PAGAR: ", 18);		
		Lpt.pCurrency(pedAmount, 20);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(footerLine1, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(footerLine2, 40);

		Lpt.pCrLf();

		// The handle stays open after the footer, so the caller must still call endPrint.
		copyFlag = false;

		return true; 
	}

	/**
	 * Must follow printFooter; called before any printHeader, it dereferences a null Lpt.
	 */
	public void endPrint() { 
		Lpt.closeIt();
		Lpt = null;
	}

	/**
	 * A fixed count that does not depend on how many lines a ticket uses.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag=false;

	public void setCopy() {
		copyFlag = true;
	}
}
