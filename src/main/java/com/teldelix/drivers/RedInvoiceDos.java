/*
 * Prints a receipt-style invoice through a StarLpt connection in three phases. printHeader opens a
 * fresh connection and prints the fixed heading, store, ticket and customer fields, and the column
 * titles. printDetail adds two lines per item. printFooter prints the total, the amount in words
 * and the payment type, then feeds, cuts and closes the connection. Port settings from setPort and
 * the copyFlag from setCopy are shared state that must be set before printHeader. openDrawer
 * borrows the open connection if there is one.
 */
package com.teldelix.drivers;

import com.qualavan.util.StarLpt;

import java.sql.Date;
import java.sql.Time;

public class RedInvoiceDos extends AbstractPrintInvoice {
	/**
	 * Port settings are read only when a StarLpt is constructed, so setPort changes take effect at
	 * the next printHeader or openDrawer.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	
	
	public void setPort(boolean commOrUSB, int portNo, int portSpdOrVID, String device_name)
	{
		CommFlag = commOrUSB;
		portNum = portNo;
		speed = portSpdOrVID;
	}
	
	
	/**
	 * Live connection for the current invoice: created in printHeader, closed and nulled at the
	 * end of printFooter, so it is null between invoices.
	 */
	StarLpt Lpt;
	
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID; 
	int invoiceType = 0;
	int detailLines = 24;	
	int detailCount = 0;
	int subsMargin = 15;
	
	double extPriceNum;
	public boolean printHeader
			(
			String customerName, String address,
			String customerLabel, String comm1, String comm2, String adviceLabel, String adviceStr,
			String custName, String custAddr, int type,
			Date tranDate, String tickNumStr, String invoiceNumStr,
			String lwsStr, String comm3, String address1,
			String compName, String cashierName, String extraV, Time t,
			String comm4, String title, String address2, String address3,
			String rfcStr, String franchiseName, String comm5,
			String comm6, String comm7, String date,
			String comm8, String comm9, String sellerName, String address4,
			String muniName, String state,
			String followUp, String comm10,
			String invoiceUniqueStr,
			String uuidStr, String sCFDstr, String comm12, String comm13,
			double sales, double iva,
			double consumosMun, double isr, Date pPayDate, String comm11, String addendaLabel,
			String addendaStr, String addenda1, String addenda2)
	{
		invoicesID = invoiceNumStr;
		invoiceType = type;
		
		// Closes a connection left from an invoice that never reached printFooter, so only one
		// connection is held at a time.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new StarLpt(CommFlag, portNum,speed);
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		NumMargin = 15;
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Comercial Ejemplo S.A. de C.V.", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("RFC: XAXX010101000", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ejemplo #100 Centro",  39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo C.P. 00000", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Lugar de expedicion Ciudad Ejemplo", 39);

		
		// Text longer than 39 characters is split at column 39 into two centered lines; a
		// 50-character address prints characters 0 to 38, then 39 to 49.
		if (address1.length() > 0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (address1.length() > 39){
				Lpt.pCenterString(address1.substring(0,39),  39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address1.substring(39),  39);
				
			}else
				Lpt.pCenterString(address1,  39);
		}
		if (address2.length() > 0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (address2.length() > 39){
				Lpt.pCenterString(address2.substring(0,39),  39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address2.substring(39),  39);
				
			}else
				Lpt.pCenterString(address2,  39);
		}
		// Unlike address1 and address2, address3 needs at least two characters, so a one-character
		// value is skipped.
		if (address3.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (address3.length() > 39){
				Lpt.pCenterString( address3.substring(0,39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString( address3.substring(39), 39);
				
			}else
				Lpt.pCenterString( address3, 39);
		}	        	
		// No separator is inserted between franchiseName and comm5.
		String address4a = new String(rfcStr + " "+ franchiseName + comm5);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString( address4a, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(title, 39);
		Lpt.pCrLf();
		Lpt.pCenterString(" " + date, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(tranDate, 24);
		Lpt.pCrLf();
		// Store and station share one line at 19 columns each; the ticket on the next line is
		// indented 19 to sit under the station.
		Lpt.pString("Tienda  : " + compName,19);
		Lpt.pString(" Estac.: " + lwsStr,19);
		Lpt.pCrLf();
		Lpt.pSpace(19);
		Lpt.pString("Ticket  : " + tickNumStr,20);

		Lpt.pCrLf();
		Lpt.pString("Cajero  : " + cashierName, 28);
		Lpt.pCrLf();
		Lpt.pString("Vendedor: " + sellerName, 28);
		Lpt.pCrLf();
		
		// Each optional customer line prints only when its field is longer than one character;
		// these strings must be non-null because length() is called on them.
		if (customerName.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerName, 40);

		}	
		
		if (address.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerLabel,15);
			Lpt.pString(address,25);
		}	
		
		if (comm1.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(comm1, 40);
		}	

		
		if (comm2.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(comm2, 40);
		}	

		if (adviceLabel.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(adviceLabel,15);
			Lpt.pString(adviceStr,25);
		}	

		// The banner appears only if setCopy was called before this header.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",  39);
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
		detailCount = 0;
		
		return true;
	}

	public boolean printDetail(String quanity, String itemNo,
			String Description, String Comments, String UOM,
			String vendor, String itemSize1,
			String itemSize, double costPrice, double sellingPrice, double percentTax, double extPrice,
			String printPrice, String itemLabel, String comment1, String comment2,
			String comment3, String itemCategory, double DiscPercent, String DiscStr,
			String discType, String discStr1)
	{
		// Quantity and Comments fill the first line; item number, unit price and extended price go
		// on a second line indented 6 columns. Lpt must already be open from printHeader.
		double units = costPrice;
		double extendedSalesPrice        = sellingPrice;
		double taxAmount                 = percentTax;
		this.extPriceNum = extPrice;
		
		
		
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(quanity, 4);
		Lpt.pSpace(1);
		Lpt.pString(Comments, 30);
		Lpt.pSpace(1);
		Lpt.pCrLf();
		Lpt.pSpace(6);
		Lpt.pString( itemNo, 7);
		Lpt.pSpace(1);
		// percentTax is applied as a fraction: sellingPrice 100 with percentTax 0.16 prints
		// 116.00.
		Lpt.pCurrency(extendedSalesPrice * (1 + taxAmount), 10);
		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum * (1+ taxAmount), 10);
		Lpt.pCrLf();
		
		return true;
	}

	public boolean printFooter
			(
			double itemCountF, double subtotalAmount,
			String totalItemLabel, double  itemTax, double finalTotal, double entryServices, double freightCharge,
			int saleType,
			double miscellaneousCharge,
			double changeAmount,
			String comm1, String comm2,
			String followUpComment,
			double invoiceDiscountAmount,
			String invoiceDiscountLabel,
			double salesTaxRate)
	{		
		
		subsMargin = 15;
    	Lpt.pCrLf();
		double subTotal = subtotalAmount;
		double services = entryServices;
		double itemCount = itemCountF;
		Lpt.pSpace(15);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		double servicesExcess = 0.0;
		if (entryServices > itemTax * 0.15 + 0.1)
		{
			double excess = entryServices - itemTax * 0.15;
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pSpace(16);
    	// Of the amounts passed in, only finalTotal is printed as a number.
    	Lpt.pString("Total   :", 9);
		Lpt.pCurrency(finalTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString(totalItemLabel,4);
    	Lpt.pString("Articulos",9);
		Lpt.pCrLf();

		
		
		Lpt.pCrLf();

		// The 0.0051 nudge lifts a total stored just under a cent boundary, such as 12.4999999, so
		// the words are not a cent short.
		Lpt.pMoneyString(finalTotal+0.0051, " PESOS", 80, true);
		
		Lpt.pCrLf();

    	Lpt.pString("FORMA DE PAGO: ", 17);
    	// Codes 0 to 5 select a payment label; any other code leaves the label empty. Only cash
    	// prints the amount tendered, as finalTotal plus change: 85.50 with 14.50 change prints
    	// 100.00.
    	if(saleType == 0)
    	{
    		Lpt.pString("MIXTO", 18);
    	}else if(saleType == 1){
    		Lpt.pString("EFECTIVO", 18);
    		Lpt.pCrLf();
    		Lpt.pString("Total Pago:", 12);
    		Lpt.pCurrency(finalTotal+changeAmount, 14);
    		// The 0.00999 threshold keeps a zero change carrying floating-point error from
    		// printing.
    		if(changeAmount>0.00999){
    			Lpt.pCrLf();
    			Lpt.pString("Cambio    :", 12);
    			Lpt.pCurrency(changeAmount, 14);

    		}
    	}else if(saleType == 2)
    	{
    		Lpt.pString("TARJETA CREDITO", 18);
    	}else if(saleType == 3)
    	{
    		Lpt.pString("CHEQUE", 15);
    	}else if(saleType == 4)
    	{
    		Lpt.pString("CUPONES", 15);
    	}else if(saleType == 5)
    	{
    		Lpt.pString("MONEDA EXTRANJERA", 18);
    	}
    	Lpt.pCrLf();
    	
		

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(comm1,40);
		
		Lpt.pCrLf();
		Lpt.pCenterString(comm2,40);
		
		Lpt.pCrLf();
	
		// Seven passes of two feeds advance 14 lines so the printed text clears the cutter.
		int feedLines = 7;
		for (int i = 0; i < feedLines; i++)
		{
			Lpt.pCrLf();
			Lpt.pCrLf();
		}
		
		// GS V 0: paper cut
		byte[] command2 = new byte[3];
		  command2[0] = 0x1D;
		  command2[1] = 0x56;
		  command2[2] = 0x00;

		  // Errors from the cut command are ignored so the connection still closes and copy mode
		  // still resets.
		  try
			{
			  Lpt.write(command2);
			}
			catch(Exception caughtException)
			{
			}
		  Lpt.pCrLf();
		  
		Lpt.closeIt();
		Lpt = null;

		// Copy mode lasts for a single invoice.
		copyFlag = false;
		return true;
	}

	/**
	 * Payment details print nothing here.
	 */
	public boolean printPayDetail(double payAmount, double pTotal, int PayType, String payComment, int item,int diff, String el1, String el2, String el3)
	{
		
	    return true;
	}

	public void endPrint(){}

	@Override
	public int getNumberOfLines() {
		// A fixed value, independent of detailLines.
		return 20;
	}

	boolean copyFlag = false;
	
	public void setCopy()
	{
		copyFlag = true;
		
	}

	/**
	 * An open invoice connection is reused so the drawer can open mid-invoice without closing it;
	 * otherwise a temporary connection is opened with the current port settings and closed
	 * afterwards.
	 */
	public void openDrawer() {
		boolean needNewTM88 = true;
		if(Lpt != null){
			needNewTM88 = false;
		}
		
		if(needNewTM88){
			Lpt = new StarLpt(CommFlag, portNum,speed);
		}
		Lpt.openDrawer();
		if(needNewTM88){
			Lpt.closeIt();
			Lpt = null;
		}
	}
}
