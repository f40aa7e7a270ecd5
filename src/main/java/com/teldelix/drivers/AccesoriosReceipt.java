/*
 * Prints a goods-receipt ticket ("RECIBO DE MERCANCIA") for merchandise from a supplier on an
 * Epson printer through EpsonLpt. printHeader opens a fresh connection, zeroes the totals and
 * prints the company block, store address, date and receipt data. Each printDetail call prints one
 * item and adds its already extended amount and its VAT to the running totals. printFooter prints
 * subtotal, VAT and their sum plus two caller-supplied lines, then closes the connection.
 * printHeader must run first, since the other two write through Lpt, and setCopy affects only the
 * next receipt.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class AccesoriosReceipt extends AbstractPrintReceipt {
	
	boolean CommFlag  = false;
	int portNum  = 1;
	int speed    = 9600;
	/**
	 * Printer connection for the receipt in progress: opened in printHeader, closed and set to
	 * null in printFooter.
	 */
	EpsonLpt Lpt;
	public AccesoriosReceipt () {
	}
	public void setPort (boolean CommFlag,int portNum,int speed,String port) {
		this.CommFlag = CommFlag;
		this.portNum  = portNum;
		this.speed    = speed;
	}
	int leftMargin = 0;
	int NumMargin  = 15;
	String invoicesID ;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	
	/**
	 * Running totals for one receipt, zeroed in printHeader and read by printFooter for the
	 * subtotal, VAT and total rows.
	 */
	double receiptExtPriceTotal = 0;
	double receiptExtCostTotal  = 0;
	double receiptExtVatTotal   = 0;
	double extPriceNum;
	
	
	public boolean printHeader (String storeCode,
		String 	storeDesc,
		String 	receivingNumber,
		Date 	receivingDate,
		int 	detailCount,
		String 	storeNumber,
		String 	storeName,
		String 	storeShortName,
		String 	employeeID,
		String 	billCity,
		String 	billState,
		String 	billAddress,
		String 	billAddress2,
		String 	billDistrict,
		String 	billTown,
		String 	billPostalCode,
		String 	extra1,
		String 	extra2,
		String 	tel,
		String 	extra3,
		String 	extra4,
		String 	invoiceNum,
		Date     invoiceDate,
		String  extra5,
		String  extra6,
		String  extra7,
		String  extra8,
		String  extra9,
		String  extra10,
		String  extra11,
		String  supplierID) {
		
		// Closes a connection left by a receipt that never reached printFooter before opening a
		// new one.
		if (Lpt != null)
			Lpt.closeIt();
		Lpt = new EpsonLpt (CommFlag,portNum,speed);
		receiptExtPriceTotal = 0;
		receiptExtCostTotal  = 0;
		receiptExtVatTotal   = 0;
		
		// Margins are reset on every header; the date row is indented by their sum, 0 + 15 = 15
		// spaces.
		leftMargin = 0;

		for (int i=0; i <2; i++)
		Lpt.pCrLf ();		
		
 		NumMargin = 15;
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString ("Comercial Ejemplo",39);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString ("Comercial Ejemplo, S.A. de C.V.",39);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString ("Calle Ficticia 123",39);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString ("Col. Centro 00000 Ciudad Ejemplo ",39);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString ("XXX-000000-XX0",39);
		
		// lines longer than 39 characters wrap onto a second row
		if (billCity.length () > 0) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (billCity.length () > 39) {
				Lpt.pCenterString (billCity.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (billCity.substring(39),39);
			} else
				Lpt.pCenterString (billCity,39);
		}
		if (storeName.length () > 0) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (storeName.length () > 39) {
				Lpt.pCenterString (storeName.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (storeName.substring(39),39);
			} else
				Lpt.pCenterString (storeName,39);
		}
		if (billAddress.length () > 0) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (billAddress.length () > 39) {
				Lpt.pCenterString (billAddress.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (billAddress.substring(39),39);
			} else
				Lpt.pCenterString (billAddress,39);
		}
		// billAddress2 is skipped when it has one character or fewer, unlike the blocks above.
		if (billAddress2.length () > 1) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (billAddress2.length () > 39) {
				Lpt.pCenterString (billAddress2.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (billAddress2.substring(39),39);
			} else
				Lpt.pCenterString (billAddress2,39);
		}
		String city1 = new String (billDistrict+" "+
				billTown+" C.P. "+billPostalCode);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
 		Lpt.pCenterString (city1,39);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString (billState,39);
		Lpt.pCrLf ();
		Lpt.pCenterString ("Tel. "+tel,39);
		Lpt.pCrLf ();Lpt.pCrLf ();Lpt.pSpace (leftMargin+NumMargin);
		Lpt.pDate(receivingDate,24);
		Lpt.pCrLf ();Lpt.pCrLf ();Lpt.pCenterString ("RECIBO DE MERCANCIA",39);Lpt.pCrLf ();
		Lpt.pString (new String ("Tienda: "+storeShortName),19);
		Lpt.pString (new String ("Ticket: "+receivingNumber),20);
		Lpt.pCrLf ();
		Lpt.pString (new String ("Prove.: "+supplierID),29);
		Lpt.pCrLf ();
		Lpt.pString (new String ("Factu.: "+invoiceNum),29);
		Lpt.pCrLf ();
		Lpt.pString (new String ("Emp.: "+employeeID),32);
		// The copy marker appears only after setCopy, and printFooter clears it again.
		if (copyFlag) {
			Lpt.pCrLf ();
			Lpt.pCenterString ("**** -> C O P I A <- ****",39);
		}
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString ("CANT",4);
		Lpt.pSpace  (1);
		Lpt.pString ("ARTICULO",12);
		Lpt.pSpace  (1);
		Lpt.pString ("PRECIO",10);
		Lpt.pSpace  (1);
		Lpt.pString ("IMPORTE",12);
	return true;
	}
		
	public boolean  printDetail (String quantity,
							String sku,
							String bin, 
							String desc,
							String img,
							String color,
							String size,
							String discontinued,
							double qtyFill,
							double qtyOut,
							double unitPrice,
							double taxRate,
							double netPrice,
							String extraInf,
							String extraInf1) {
		double extPriceNumtmp = 0.0;
		double fillQty = qtyFill;
		double extVat = taxRate;
		// validates the quantity; the line amount comes in already extended
		int extQty    = new Integer(quantity).intValue();
		// The quantity is printed as the text received, not as the parsed value.
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString (quantity,    4);
		Lpt.pSpace  (1);
		Lpt.pString (desc, 12);
		Lpt.pSpace  (1);
		Lpt.pCurrency (unitPrice, 10);
		Lpt.pSpace  (1);
		Lpt.pCurrency (netPrice,    10);
		// Example: netPrice 100.00 with taxRate 0.16 adds 100.00 to the subtotal and 16.00 to the
		// VAT total.
		receiptExtCostTotal += netPrice;
		receiptExtVatTotal  += (netPrice * extVat);
		Lpt.pCrLf();Lpt.pSpace (5);
		Lpt.pString (sku,7);
		Lpt.pSpace (1);
		Lpt.pString (color,14);
		Lpt.pSpace (1);
		Lpt.pString (size,10);
	return true;
	}

	/**
	 * The amounts printed come from the fields filled by printDetail; totalItems and the two
	 * footer lines are printed as given.
	 */
	public boolean printFooter (double fedGrosTran,
								double ter,
								double grosTran,
								double fedMiscFedGrnd,
								double miscFedGrnd,
								String totalItems,
								String footerLine1,
								String footerLine2,
								String preItems) {
		subsMargin = 15;
		Lpt.pCrLf ();Lpt.pCrLf();Lpt.pSpace (leftMargin);
		Lpt.pString(totalItems,4);Lpt.pString("Articulos",9);
		Lpt.pSpace(3);Lpt.pString("Subtotal :",9);
		Lpt.pCurrency(receiptExtCostTotal,14);Lpt.pCrLf ();Lpt.pSpace (17);
		Lpt.pString("IVA      :",9);
		Lpt.pCurrency(receiptExtVatTotal,14);Lpt.pCrLf ();Lpt.pSpace (17);
		Lpt.pString("Total    :",9);
		// Total is subtotal plus VAT, for example 100.00 + 16.00 = 116.00.
		Lpt.pCurrency((receiptExtCostTotal+receiptExtVatTotal),14);
		Lpt.pCrLf();Lpt.pCrLf();
		Lpt.pSpace (leftMargin);
		Lpt.pCenterString (footerLine1,40);
		Lpt.pCrLf();
		Lpt.pCenterString (footerLine2,40);
		Lpt.pCrLf(); for (int i=0; i <7; i++) Lpt.pCrLf ();
		Lpt.pCrLf();
		// Closing and nulling the connection ends the receipt; clearing copyFlag stops the copy
		// marker from reaching the next one.
		Lpt.closeIt();
		Lpt=null;
		copyFlag = false;
		return true;
	}
	/**
	 * Returns a fixed 20, regardless of detailLines or the items printed.
	 */
	public int getNumberOfLines() {
		return 20;
	}
	boolean copyFlag = false;
	public void setCopy () {
		copyFlag = true;
	}	
}
