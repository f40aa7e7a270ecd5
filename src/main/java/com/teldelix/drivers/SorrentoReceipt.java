/*
 * Prints a goods receipt ("RECIBO DE MERCANCIA") on a printer reached through EpsonLpt, using the
 * same header, details, footer sequence and the same one-slip copy flag as the outgoing slip.
 * printHeader opens a new connection, resets the totals and margins, and prints the banner, date,
 * store, ticket, supplier, invoice and user. printDetail takes a line total from the caller rather
 * than computing one, and adds it and its tax to running totals. printFooter prints the subtotal,
 * IVA and total from those totals, plus two centered remarks, then closes the connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class SorrentoReceipt extends AbstractPrintReceipt {

	/**
	 * The field initializers run before this body and set the same defaults; setPort overrides
	 * them.
	 */
	public SorrentoReceipt() {
		this.CommFlag = false;
		this.portNum = 1;
		this.speed = 9600;
	}
	
	boolean CommFlag = false; 
	int portNum = 1;
	int speed=9600;

	
	/**
	 * Stores the settings the next printHeader uses to open the printer; the slip in progress is
	 * not affected.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String VendCode) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}
	
	
	/**
	 * Printer connection, non-null only between printHeader and printFooter.
	 */
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;

	String invoicesID;
	int invoiceType = 0;

	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = NumMargin;

	/**
	 * Running totals for the current receipt; the footer's Subtotal and IVA lines print
	 * receiptExtCostTotal and receiptExtVatTotal.
	 */
	double receiptExtPriceTotal = 0.00;
	double receiptExtCostTotal = 0.00;
	double receiptExtVatTotal = 0.00;
	double extPriceNum;

	public boolean printHeader(String vendorName, String spare1,
			String receiptNumber,
			java.sql.Date timeReceipt, int receiptLines,
			String fromStore, String fromStoreName, String store,
			String userName, String storeDesc, String state,
			String addressLine1, String addressLine2, String city,
			String stateDesc, String zipCode, String toStore,
			String toStoreName, String storePhone, String storeFax,
			String storeContact, String invoiceNumber, Date invoiceDate,
			String rfc, String noSerie,
			String invCurrency, String warehouseDesc, String warehouseBin,
			String container, String noOrden,
			String supplier) {

		// Closes a connection left open by an unfinished receipt before opening a new one and
		// resetting the totals.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		receiptExtPriceTotal = 0.00;
		receiptExtCostTotal = 0.00;
		receiptExtVatTotal = 0.00;

		// The margins are reset on every header, so the date below is indented 0 + 15 = 15
		// columns.
		leftMargin = 0;

		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Tienda Modelo", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Empresa Ejemplo", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Falsa 123", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo 00000", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XAXX-010101-000", 39);

		// A value over 39 characters continues on a second line; an empty value is skipped, and a
		// null value throws.
		if (storeDesc.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (storeDesc.length() > 39) {
				Lpt.pCenterString(storeDesc.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(storeDesc.substring(39), 39);
			} else
				Lpt.pCenterString(storeDesc, 39);
		}

		if (fromStoreName.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (fromStoreName.length() > 39) {
				Lpt.pCenterString(fromStoreName.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(fromStoreName.substring(39), 39);
			} else
				Lpt.pCenterString(fromStoreName, 39);
		}

		if (addressLine1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (addressLine1.length() > 39) {
				Lpt.pCenterString(addressLine1.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(addressLine1.substring(39), 39);
			} else
				Lpt.pCenterString(addressLine1, 39);
		}

		// addressLine2 needs at least two characters to be printed.
		if (addressLine2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);

			if (addressLine2.length() > 39) {
				Lpt.pCenterString(addressLine2.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(addressLine2.substring(39), 39);
			} else
				Lpt.pCenterString(addressLine2, 39);
		}

		// This line combines city, stateDesc and zipCode, while the next line prints the state
		// parameter on its own.
		String StateLine = new String(city + " " + stateDesc + " C.P. "
				+ zipCode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(StateLine, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(state, 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Tel. " + storePhone, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(timeReceipt, 24);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCenterString("RECIBO DE MERCANCIA", 39);

		Lpt.pCrLf();
		// Store (width 19) and ticket (width 20) share one 39-column line.
		Lpt.pString("Tienda: " + store, 19);
		Lpt.pString("Ticket: " + receiptNumber, 20);

		Lpt.pCrLf();
		Lpt.pString("Prove.: " + supplier, 29);

		Lpt.pCrLf();
		Lpt.pString("Factu.: " + invoiceNumber, 29);
		
		Lpt.pCrLf();

		Lpt.pString("Emp.: " + userName, 32);

		// The copy banner appears only when setCopy was called after the last printFooter.
		if (this.copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT", 4);

		Lpt.pSpace(1);
		Lpt.pString("ARTICULO", 12);

		Lpt.pSpace(1);
		Lpt.pString("PRECIO", 10);

		Lpt.pSpace(1);
		Lpt.pString("IMPORTE", 12);

		return (true);
	}

	/**
	 * detPrice is the line total and is printed and totaled as passed, without recomputing it from
	 * quantity and unit price. detQty is parsed only to reject a non-numeric value.
	 */
	public boolean printDetail(String detQty, String detCode, String detCart,
			String detDesc, String detMatCode,
			String detProdCode, String detMeasure, String detObs,
			double detIGV, double detWeight, double detUnitPrice,
			double detVat,
			double detPrice, // Line Total (Qty * Un Price)
			String detUUID,
			String cartContainer) {

		double detUnitCost = detIGV;
		double detCost = 0.00;
		double vatNum = detVat;

		// throws NumberFormatException for a non-numeric quantity
		new Integer(detQty).intValue();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(detQty, 4);

		Lpt.pSpace(1);
		Lpt.pString(detDesc, 12);

		Lpt.pSpace(1);
		Lpt.pCurrency(detUnitPrice, 10);

		Lpt.pSpace(1);
		Lpt.pCurrency(detPrice, 10);

		// For example, detPrice 100.00 with detVat 0.16 adds 100.00 to the subtotal and 16.00 to
		// IVA.
		receiptExtCostTotal += detPrice;
		receiptExtVatTotal += (detPrice * vatNum);

		Lpt.pCrLf();

		Lpt.pSpace(5);
		Lpt.pString(detCode, 7);

		Lpt.pSpace(1);
		Lpt.pString(detProdCode, 14);

		Lpt.pSpace(1);
		Lpt.pString(detMeasure, 10);

		return (true);
	}

	/**
	 * All printed amounts come from the totals accumulated by printDetail, not from subPrint,
	 * totalPrint or totlVat. The total is subtotal plus IVA; for example, 100.00 + 16.00 prints
	 * 116.00. noItems is printed as given.
	 */
	public boolean printFooter(double subPrint, double totalPrint,
			double igv, double verify, double totlVat, String noItems,
			String footerRemks1, String footerRemks2, String footerCode
			) {

		subsMargin = 15;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(noItems, 4);
		Lpt.pString("Articulos", 9);

		Lpt.pSpace(3);
		Lpt.pString("Subtotal :", 9);
		Lpt.pCurrency(receiptExtCostTotal, 14);

		Lpt.pCrLf();
		Lpt.pSpace(17);
		Lpt.pString("IVA      :", 9);
		Lpt.pCurrency(receiptExtVatTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(17);
		Lpt.pString("Total    :", 9);
		Lpt.pCurrency(receiptExtCostTotal + receiptExtVatTotal, 14);	

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		// The remarks are centered in a width of 40, one more than the header uses.
		Lpt.pCenterString(footerRemks1, 40);

		Lpt.pCrLf();
		Lpt.pCenterString(footerRemks2, 40);

		Lpt.pCrLf();

		// Blank lines feed the printed receipt clear of the printer.
		for (int i = 0; i < 7; i++)
			Lpt.pCrLf();

		Lpt.pCrLf();

		// After closing, Lpt becomes null, so further detail or footer calls need a new
		// printHeader first.
		Lpt.closeIt();

		Lpt = null;
		this.copyFlag = false;
		
		return (true);
	}


	public int getNumberOfLines() {
		return (20);
	}
	
    boolean copyFlag = false;
    /**
     * Marks only the next receipt as a copy; printFooter clears the flag.
     */
    public void setCopy() {
    	this.copyFlag = true;
    }
}
