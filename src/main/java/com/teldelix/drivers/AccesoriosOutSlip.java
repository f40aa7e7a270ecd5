/*
 * Prints a store-to-store transfer-out slip ("HOJA DE SALIDA") on an Epson printer reached through
 * EpsonLpt. Calls must come in order: setPort optionally sets the connection, printHeader zeroes
 * the running totals and opens a new printer connection, printDetail prints each item and adds its
 * amount to slipExtCostTotal, and printFooter prints that total and a signature line before
 * closing the connection. Calling printDetail or printFooter before printHeader finds Lpt null.
 * setCopy marks only the next slip as a copy, because printFooter clears the flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class AccesoriosOutSlip extends AbstractPrintSlip{
	
	/**
	 * Connection settings passed to the EpsonLpt constructor in printHeader; setPort overwrites
	 * them, and its port string is not stored.
	 */
	boolean CommFlag  = false;
	int portNum  = 1;
	int speed    = 9600;
	/**
	 * Printer connection for the slip in progress: created in printHeader, closed and set to null
	 * in printFooter.
	 */
	EpsonLpt Lpt;
	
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
	 * Running totals for one slip, zeroed in printHeader; printDetail adds to the cost and VAT
	 * totals, and printFooter prints the cost total.
	 */
	double slipExtPriceTotal = 0;
	double slipExtCostTotal  = 0;
	double slipExtVatTotal   = 0;
	double extPriceNum;
	
	public boolean printHeader (
		String       dummy,
		String       slipNumber,
		String 		dummy1,
		String 		dummy2,
		Date		slipDate,
		String		storeSender,
		String		storeSenderName,
		String		custName,
		String 		addr1,
		String 		addr2,
		String		dummy3,
		String		dummy4,
		String     city,
		String		dummy5,
		String		storeReceiver,
		String		storeReceiverName,
		String 		slipType,
		String 		tradeName,
		String 		dummy6,
		String		dummy7,
		String		currCode,
		String		currRate,
		String		ter,
		String		dummy13,
		String		dummy14,
		boolean 		dummy8,
		String 		rfc,
		String 		employee,
		String 		terminalName,
		String 		postalCode,
		String 		country,
		String 		phone,
		String 		custPO,
		String 		dummy9,
		String 		dummy10,
		String 		prevNumber,
		String 		dummy11,
		String 		prevType,
		String 		dummy12,
		String 		dummy15)
	{
		slipExtPriceTotal = 0;
		slipExtCostTotal  = 0;
		slipExtVatTotal   = 0;
		// Closes a connection left open by a slip that never reached printFooter, before opening
		// the one for this slip.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt (CommFlag,portNum,speed);
		for (int i=0; i <2; i++)
		Lpt.pCrLf ();
		
		int myLine=59;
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
		if (terminalName.length () > 0) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (terminalName.length () > 39) {
				Lpt.pCenterString (terminalName.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (terminalName.substring(39),39);
			} else
				Lpt.pCenterString (terminalName,39);
		}
			
		if (storeSenderName.length () > 0) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (storeSenderName.length () > 39) {
				Lpt.pCenterString (storeSenderName.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (storeSenderName.substring(39),39);
			} else
				Lpt.pCenterString (storeSenderName,39);
		}
		if (addr1.length () > 0) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (addr1.length () > 39) {
				Lpt.pCenterString (addr1.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (addr1.substring(39),39);
			} else
				Lpt.pCenterString (addr1,39);
		}
		// Unlike the blocks above, addr2 is skipped when it has one character or fewer, so a
		// single placeholder character prints nothing.
		if (addr2.length () > 1) {
			Lpt.pCrLf ();Lpt.pSpace (leftMargin);
			if (addr2.length () > 39) {
				Lpt.pCenterString (addr2.substring(0,39),39);
				Lpt.pCrLf ();Lpt.pSpace (leftMargin);
				Lpt.pCenterString (addr2.substring(39),39);
			} else
				Lpt.pCenterString (addr2,39);
		}
		// This row is printed even when its parts are empty, which leaves just the C.P. label
		// between blanks.
		String city1 = new String (dummy3+" "+dummy4+" C.P. "+postalCode);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString (city1,39);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pCenterString (city,39);
		Lpt.pCrLf ();
		Lpt.pCenterString ("Tel. "+phone,39);
		Lpt.pCrLf ();Lpt.pCrLf ();
		Lpt.pCenterString ("HOJA DE SALIDA",39);
		Lpt.pCrLf ();
		Lpt.pString (new String ("Tienda: "+custName),19);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString ("Salida Num. :",13);
		Lpt.pString (slipNumber,22);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString ("Fecha       :",13);
		Lpt.pDate  (slipDate,40);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString ("De la Tienda:",13);
		Lpt.pString (storeSender,4);
		Lpt.pString (new String(" "+storeSenderName),19);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString ("A la Tienda :",13);
		Lpt.pString (storeReceiver,4);
		Lpt.pString (new String(" "+storeReceiverName),19);
		Lpt.pCrLf ();
		Lpt.pString (new String ("Emp.: "+employee),32);
		Lpt.pCrLf ();
		// The flag is set by setCopy before printHeader; the copy marker goes just above the
		// column headings.
		if (copyFlag) {
			Lpt.pCrLf ();
			Lpt.pCenterString ("**** -> C O P I A <- ****",39);
		}
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString ("CANT",4);
		Lpt.pSpace  (1);
		Lpt.pString ("ARTICULO",12);
		Lpt.pSpace  (1);
		Lpt.pString ("COSTO",10);
		Lpt.pSpace  (1);
		Lpt.pString ("IMPORTE",12);
		detailCount=0;
	return true;
	}
		
	public boolean printDetail (
			String qty, 
			String sku, 
			String grade, 
			String dwgNumber,
			String dummy1, 
			String color, 
			String size, 
			String discontinued, 
			double dummy2, 
			double dummy3,
			double taxRate,
			double taxAmt, 
			double netPrice, 
			String extraInf1,
			String extraInf2) {
		double extPriceNumtmp = 0.0;
		double extCostNum = netPrice;
		// new Integer throws NumberFormatException when qty is not a whole number, such as "2.5"
		// or blank, before any part of the item is printed.
		int extQty    = new Integer(qty).intValue();
		double extVat = taxRate;
		// line amount is the unit cost times the quantity
		extPriceNum = netPrice * extQty;
		// Worked example: qty "3" and netPrice 12.50 give extPriceNum 37.50; with taxRate 0.16 the
		// VAT total grows by 6.00.
		slipExtCostTotal += extPriceNum;
		slipExtVatTotal  += (extPriceNum * extVat);
		Lpt.pCrLf ();Lpt.pSpace (leftMargin);
		Lpt.pString (qty,    4);
		Lpt.pSpace  (1);
		Lpt.pString (dwgNumber, 12);
		Lpt.pSpace  (1);
		Lpt.pCurrency (netPrice, 10);
		Lpt.pSpace  (1);
		Lpt.pCurrency (extPriceNum,    10);
		// Each item takes a second row, indented 5 spaces, holding SKU, color and size.
		Lpt.pCrLf();Lpt.pSpace (5);
		Lpt.pString (sku,7);
		Lpt.pSpace (1);
		Lpt.pString (color,14);
		Lpt.pSpace (1);
		Lpt.pString (size,10);
	return true;
	}

	/**
	 * The printed total is the field slipExtCostTotal built up by printDetail, not any of the
	 * numeric parameters; detailCount arrives as text and is printed as given.
	 */
	public boolean printFooter (String detailCount,
								double slipExtPriceTotal,
								double discount,
								double ter,
								String terminalName,
								String invoiceNum,
								String userID) {
		int subsMargin = 61;
		Lpt.pCrLf ();Lpt.pCrLf();Lpt.pSpace (leftMargin);
		Lpt.pString(detailCount,4);
		Lpt.pString(":Articulos ",15);
		Lpt.pString("Total:",7);
		Lpt.pCurrency(slipExtCostTotal,12);
		Lpt.pCrLf();Lpt.pCrLf();Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString ("_______________________",39);
		Lpt.pCrLf();
		Lpt.pCenterString ("F I R M A",39);
		for (int i=0; i <8; i++)
		Lpt.pCrLf ();
		// Closing and nulling the connection ends the slip; clearing copyFlag keeps the copy
		// marker from carrying over to the next slip.
		Lpt.closeIt ();
		Lpt=null;
		copyFlag = false;
		return true;
	}
	/**
	 * Returns a fixed 20, no matter what detailLines holds or how many items were printed.
	 */
	public int getNumberOfLines() {
		return 20;
	}
	boolean copyFlag = false;
	public void setCopy () {
		copyFlag = true;
	}
}
