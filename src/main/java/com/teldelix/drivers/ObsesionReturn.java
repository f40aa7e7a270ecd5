/*
 * Prints a return ticket headed "TICKET DEVOLUCION" through an EpsonLpt handle, laid out for a
 * line of about 39 to 40 columns. setPort stores the link settings, and setCopy can mark the next
 * ticket as a copy. printHeader then opens the printer and prints the company, store and date
 * block, printDetail adds two lines per item, and printFooter prints the total, the amount in
 * words and the payment form, then closes the printer. Lpt is the shared device handle: only
 * printHeader assigns it, so printDetail and printFooter depend on printHeader having run first.
 * printPayDetail and endPrint print nothing here.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class ObsesionReturn extends AbstractPrintInvoice {

	/**
	 * Link settings are passed unchanged to the EpsonLpt constructor in printHeader; these
	 * defaults apply when setPort is never called.
	 */
	boolean			CommFlag	= false;

	int				portNum		= 1;

	int				speed		= 9600;

	/**
	 * Open printer handle, null until printHeader runs and set back to null when printFooter
	 * closes it.
	 */
	EpsonLpt Lpt;

	public ObsesionReturn() {
	}

	/**
	 * Takes effect at the next printHeader, which builds a new EpsonLpt from these values; the
	 * model argument is not stored.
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

	public boolean printHeader(String infoLine1, String infoValue2, String infoLabel2, String infoLine3, String infoLine4, String infoLabel5, String infoValue5, String sp1, String sp2, int invoiceType, Date invDate, String ticketNumber, String invoicesID, String sp3, String storeName, String companyName, String sp4, String employeeName, String sp5, Time invTime, String sp6, String headerLine, String companyStreet, String sp7, String companyDistrict, String companyCity, String companyZip, String sp8, String headerRight, String headerLeft, String sp9, String sp10, String sp11, String sp12, String sp13, String sp14, String sp15, String sp16, String sp17, String sp18, String sp19, String sp20, String sp21, double amt1, double amt2, double amt3, double amt4, Date date2, String sp22, String sp23, String sp24, String sp25, String sp26) {

		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;
		// A handle left open by a ticket that never reached printFooter is closed before the port
		// is opened again.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 0; 
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15; 
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyName, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyStreet, 39);
		// District, city and postal code share one centered line, e.g. district "Centro", city
		// "Norte" and zip "12345" give "Centro Norte C.P. 12345".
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
		Lpt.pCenterString("TICKET DEVOLUCION", 39);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString(new StringBuffer().append("Tienda: ").append(storeName).toString(), 19);
		Lpt.pString(new StringBuffer().append("Ticket: ").append(ticketNumber).toString(), 22);
		Lpt.pCrLf();
		Lpt.pString(new StringBuffer().append("Emp.: ").append(employeeName).toString(), 32);
		Lpt.pCrLf();
		// The date is indented by NumMargin (15) columns and printed in a 24-column field, 39
		// columns in all.
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(invDate, 24);
		Lpt.pCrLf();
		// Each optional line prints only when longer than one character, so empty and
		// one-character values add no blank line; a null value throws a NullPointerException from
		// length().
		if(infoLine1.length()> 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(infoLine1, 40);
		}
		// This label/value pair is gated on the value's length, whereas the fifth pair below is
		// gated on its label.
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
		// copyFlag is set by setCopy and cleared in printFooter, so the banner marks only the next
		// ticket printed.
		if(copyFlag ==true) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// The headings use the same widths as the first detail line: 4, 1, 12, 1 and 10 columns
		// before IMPORTE.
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
	 * Prints one item as two lines on the handle that printHeader opened. Only quantity,
	 * productDescription, price, upTax, extPrice, alternateID, modelNo and modelNo2 reach the
	 * ticket.
	 */
	public boolean printDetail(String quantity, String alternateID, String lite1, String productDescription
			, String lite2, String modelNo, String modelNo2, String lite3, double cost, double price, double upTax, double extPrice, String brand, String size, String lite4, String descripcion, String model, String lite5, double despDol, String lite6, String sp14, String sp15) {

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
		// Amounts are shown with tax added by scaling with 1 + upTax, e.g. price 100 and upTax
		// 0.16 give 116. extPrice gets the same factor.
		Lpt.pCurrency(unitPrice *(1+(upTax)), 10);
		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum*(1+(upTax)), 10);

		Lpt.pCrLf();
		// The second line starts 5 columns in, past the 4-column quantity and its separator.
		Lpt.pSpace(5);
		Lpt.pString(alternateID,7);
		Lpt.pSpace(1);
		Lpt.pString(modelNo,14);
		Lpt.pSpace(1);
		Lpt.pString(modelNo2,10);
		return true;
	}



	/**
	 * Returns true without printing, so payment lines never appear on a return ticket.
	 */
	public boolean printPayDetail(double amount, double taxes,int pmType, String check, int deposito, int nextDtno, String extra1, String extra2, String extra3) {
		return true; 
	}

	public boolean printFooter(double sumTaxes, double lineTaxes, String disLinea1Desc,
			double disLinea1Amt, double invoiceTotal, double invoiceGross, double qtyTotal, int payType1, double payAmt1, double payAmt2, String footerLine1, String footerLine2, String formaPag, double sp21, String sp22, double sp23) {

		subsMargin = 15;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// disLinea1Desc fills the 4-column slot before "Articulos" on the totals line.
		Lpt.pString(disLinea1Desc, 4);
		Lpt.pString("Articulos",9);
		double taxesAmount = lineTaxes;
		double grossAmount = invoiceGross;
		double totalTaxes = sumTaxes;
		Lpt.pSpace(2);
		Lpt.pString("Total    :", 9);		
		Lpt.pCurrency(invoiceTotal,14);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// 0.0051 is added before the total is spelled out, e.g. a total held as 12.3499999 is
		// passed as 12.3550999, above 12.35.
		Lpt.pMoneyString(invoiceTotal + 0.0051, " PESOS", 80);
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ", 17);
		// Payment codes 0 to 3 each map to a label; any other value leaves only the "FORMA DE
		// PAGO: " caption.
		if(payType1 ==0){
			Lpt.pString("MIXTO", 18);
		} else if(payType1 ==1){
			Lpt.pString("EFECTIVO", 18);  
		}  else if(payType1 ==2){
			Lpt.pString("TARJETA CREDITO", 18);
		}  else if(payType1 ==3){
			Lpt.pString("CHEQUE", 15);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(footerLine1, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(footerLine2, 40);

		Lpt.pCrLf();

		// just extra lines so the operator can get the ticket with some space to cut it.
		int extraLines = 7;
		for (int linesCount = 0; linesCount < extraLines; linesCount++) {
			Lpt.pCrLf();
		}

		Lpt.pCrLf();
		// The ticket ends here. Closing and clearing the handle leaves endPrint nothing to do, and
		// the next ticket needs a new printHeader.
		Lpt.closeIt();
		Lpt = null;

		copyFlag = false;

		return true; 
	}

	public void endPrint() { 

	}

	/**
	 * A fixed count that does not depend on how many lines a ticket uses.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}

	boolean copyFlag=false;

	public void setCopy()
	{
		copyFlag = true;
	}

}
