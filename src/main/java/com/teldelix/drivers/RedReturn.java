/*
 * Prints a return ticket on a receipt printer through a StarLpt connection. printHeader opens the
 * connection and writes the store block, ticket data and column heads, printDetail writes each
 * returned article, and printFooter writes the totals and payment form, feeds paper, cuts and
 * closes the connection. The Lpt field is the state these calls share, so detail and footer calls
 * need a header first. setCopy marks tickets as copies until printFooter clears the mark, and
 * openDrawer either uses an open connection or opens a short-lived one.
 */
package com.teldelix.drivers;

import com.qualavan.util.StarLpt;

import java.sql.Date;
import java.sql.Time;

public class RedReturn extends AbstractPrintInvoice {
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Stores the settings used the next time a StarLpt is created, in printHeader or openDrawer;
	 * portName is not kept, and a connection already open keeps its old settings.
	 */
	public void setPort(boolean _CommFlag, int _portNum, int _speed, String portName) {
		CommFlag = _CommFlag;
		portNum = _portNum;
		speed = _speed;
	}
	StarLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;

	public boolean printHeader(String AnyLine1,
							   String AnyLine2, 
							   String AnyCaption2, 
							   String AnyLine3, 
							   String AnyLine4, 
							   String AnyLine5, 
							   String AnyCaption5, 
							   String InvoiceFor, 
							   String AccName, 
							   int invoiceType, 
							   Date date, 
							   String ticketNumber, 
							   String InvoiceID, 
							   String station, 
							   String casherposName, 
							   String AnyHeaderLine2, 
							   String storename, 
							   String casherName,
							   String date2,
							   Time time, 
							   String AnyHeaderLine1,
							   String AnyHeaderLine5,
							   String AnyHeaderLine3,
							   String AnyHeaderLine4,
							   String street,
							   String city,
							   String zipCode,
							   String AnyString3,
							   String AnyString4,
							   String Tel,
							   String AnyString5, 
							   String AnyDescription,
							   String casherName2,
							   String AnyString7,
							   String AnyString8,
							   String AnyString9, 
							   String AnyString10,
							   String AnyGroup,
							   String AnyString11,
							   String AnyString12,
							   String AnyString13,
							   String StoreTaxNumber,
							   String AnyString14,
							   double AnyNumber0,
							   double AnyNumber1,
							   double AnyNumber2,
							   double AnyNumber3,
							   Date saleDate,
							   String AnyInfo3,
							   String RFCDescription,
							   String AnyInfo1,
							   String AnyInfo2,
							   String PosName) {
		invoicesID = InvoiceID;
		this.invoiceType = invoiceType;
		// Every header opens a new port that printFooter closes, after closing one a previous
		// header left open. printDetail or printFooter called before any header find Lpt null.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new StarLpt(CommFlag, portNum, speed);
		leftMargin = 0;

		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ejemplo Comercial S.A. de C.V.", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("RFC: XAXX010101000", 39);		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ejemplo #100 Centro", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo C.P. 00000", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Lugar de expedicion Ciudad Ejemplo", 39);
		// Header lines longer than 39 columns are split over two lines
		if(AnyHeaderLine1.length() > 0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(AnyHeaderLine1.length() > 39){
				Lpt.pCenterString(AnyHeaderLine1.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(AnyHeaderLine1.substring(39), 39);
			}else
				Lpt.pCenterString(AnyHeaderLine1, 39);
		}
		if(AnyHeaderLine2.length() > 0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(AnyHeaderLine2.length() > 39){
				Lpt.pCenterString(AnyHeaderLine2.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(AnyHeaderLine2.substring(39), 39);
			}else
				Lpt.pCenterString(AnyHeaderLine2, 39);
		}
		if(AnyHeaderLine3.length() > 0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(AnyHeaderLine3.length() > 39){
				Lpt.pCenterString(AnyHeaderLine3.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(AnyHeaderLine3.substring(39), 39);
			}else
				Lpt.pCenterString(AnyHeaderLine3, 39);
		}
		// Unlike the three lines above, this one needs more than one character, so a
		// single-character fourth line is skipped.
		if(AnyHeaderLine4.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(AnyHeaderLine4.length() > 39){
				Lpt.pCenterString(AnyHeaderLine4.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(AnyHeaderLine4.substring(39), 39);
			}else
				Lpt.pCenterString(AnyHeaderLine4, 39);
		}
		// The address line prints even when its parts are empty, and a null part appears as the
		// text null through string concatenation.
		String addressLine = new String(street + " " + city + " C.P. " + zipCode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(addressLine, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(AnyHeaderLine5, 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Tel. "+ Tel, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(date, 24);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("TICKET DEVOLUCION", 39);
		Lpt.pCrLf();
		
		// Store and station share one line in two 19-column fields; the ticket number goes on the
		// next line, indented 19 columns so it sits under the station.
		Lpt.pString("Tienda  : "+ storename, 19);
		Lpt.pString(" Estac.: "+station, 19);
		Lpt.pCrLf();
		Lpt.pSpace(19);
		Lpt.pString("Ticket  : "+ ticketNumber, 20);
		Lpt.pCrLf();
		
		Lpt.pString("Cajero  : "+ casherName, 28);
		Lpt.pCrLf();
		
		Lpt.pString("Vendedor: "+ casherName2, 28);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(date, 24);
		Lpt.pCrLf();
		
		// Optional lines print only when longer than one character; a caption takes 15 columns and
		// its value 25, filling the same 40 columns as the uncaptioned lines.
		if(AnyLine1.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(AnyLine1, 40);
		}
		if(AnyLine2.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(AnyCaption2, 15);
			Lpt.pString(AnyLine2, 25);
		}
		if(AnyLine3.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(AnyLine3, 40);
		}
		if(AnyLine4.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(AnyLine4, 40);
		}
		if(AnyLine5.length()>1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(AnyCaption5, 15);
			Lpt.pString(AnyLine5, 25);
		}
		// copyFlag stays true from setCopy until printFooter clears it, so only headers printed in
		// that span carry the banner.
		if(copyFlag){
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

		detailCount = 0;
		return true;
	}

	/**
	 * Needs the connection printHeader opened; taxPercent is applied as a fraction, so 0.16 turns
	 * a price of 100 into 116 in both price columns.
	 */
	public boolean printDetail(String qty, 
						   String articleCode, 
						   String articleName,
						   String description,
						   String ManCode,
						   String additionalInfo,
						   String AnyDescrip0,
						   String AnyDescrip1,
						   double price, 
						   double outPrice, 
						   double taxPercent, 
						   double extPrice, 
						   String anyFSBarcode, 
						   String anyCGA,
						   String anyCategory,
						   String anyCGA2,
						   String anyCategory2, 
						   String type,
						   double anyPercent,
						   String anyDescrip1,
						   String anyDescrip2, 
						   String anyDescrip3) {
		double adjustment = 0.0;
		double adjustment2 = outPrice;
		double adjustment3 = price;
		double tax = taxPercent;
		extPriceNum = extPrice;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(qty, 4);
		Lpt.pSpace(1);
		Lpt.pString(articleCode, 7);
		Lpt.pSpace(1);
		Lpt.pCurrency(adjustment3 * (1 + tax), 10);
		// List price minus sale price: price 100 and outPrice 90 give 10.
		double individualAdjust = adjustment3 - adjustment2;
		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum * (1 + tax), 10);
		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString(description, 30);
		// Differences under one cent either way count as no discount, so a difference of 0.004
		// prints no discount line.
		if((individualAdjust < 0.01)&&(individualAdjust > -0.01)){
			//There was no adjustment. Do nothing.
		}else{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+2);
			Lpt.pString("Descuento (", 11);
			// With the numbers above, the percent passed is 10 / 100.001 * -1, about -0.1, and the
			// amount is 10 * 1.16 * -1 = -11.60, so discounts print as negatives; the added 0.001
			// keeps a zero list price from dividing by zero.
			Lpt.pPercent(individualAdjust/(adjustment3+0.001)*-1, 4);
			Lpt.pString(") ", 2);
			Lpt.pSpace(10);
			Lpt.pCurrency(individualAdjust * (1 + tax)*-1, 10);
		}
		
		return true;
	}

	public boolean printPayDetail(double paid, 
							  double chang, 
							  int payModeCode, 
							  String payModeName, 
							  int currencyCode, 
							  int type, 
							  String anyPayCaption, 
							  String paymentText, 
							  String paymentNumberText) {
		// Payment details are not printed on this ticket; the call only reports success.
		return true;
	}

	public boolean printFooter(double total, 
						   double anyTotal, 
						   String items, 
						   double subTotal, 
						   double totalAmount, 
						   double totalTax, 
						   double discount, 
						   int subPriceStyle, 
						   double exchangeRate, 
						   double change, 
						   String AnyFootLine1,
						   String AnyFootLine2,
						   String AnyFootLine3,  
						   double money, 
						   String AnyFootLine3Name,  
						   double cardAmount) {
		subsMargin = 15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(items, 4);
		Lpt.pString("Articulos", 9);
		Lpt.pSpace(2);
		Lpt.pString("Subtotal:", 9);
		Lpt.pCurrency(subTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		double adjustTotal = 0.0;
		// adjustTotal is the tax above 15% of the subtotal, counted only when that excess passes
		// 0.10: subTotal 100 and totalTax 20 give 20 > 15.10, so 5.
		if(totalTax > (subTotal * .15 + .10)){
			adjustTotal = (totalTax - subTotal * .15);
		}
		Lpt.pString("Descuento:", 9);
		Lpt.pCurrency(discount, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("Total   :", 9);
		Lpt.pCurrency(totalAmount, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(items, 4);
		Lpt.pString("Articulos", 9);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// 0.0051 is added before the total is written in words with the PESOS suffix, so 12.3449
		// reaches pMoneyString as 12.35.
		Lpt.pMoneyString(totalAmount + 0.0051, " PESOS", 80, true);

		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ", 17);
		// subPriceStyle picks the payment label, and only cash (1) adds the amount tendered as
		// total plus change, so a total of 85 with 15 change prints 100. The change line shows
		// only above 0.00999, and values outside 0 to 5 leave the label empty.
		if(subPriceStyle == 0){
			Lpt.pString("MIXTO", 18);
		}else if(subPriceStyle == 1){
			Lpt.pString("EFECTIVO", 18);

			Lpt.pCrLf();
			Lpt.pString("Total Pago:", 12);
			Lpt.pCurrency(totalAmount + change, 14);
			if(change > .00999){
				Lpt.pCrLf();
				Lpt.pString("Cambio    :", 12);
				
				Lpt.pCurrency(change, 14);
			}
		}else if(subPriceStyle == 2){
			Lpt.pString("TARJETA CREDITO", 18);

		}else if(subPriceStyle == 3){
			Lpt.pString("CHEQUE", 15);

		}else if(subPriceStyle == 4){
			Lpt.pString("CUPONES", 15);

		}else if(subPriceStyle == 5){
			Lpt.pString("MONEDA EXTRANJERA", 18);

		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(AnyFootLine1, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(AnyFootLine2, 40);
		Lpt.pCrLf();
		int i = 7;
		// Seven passes of two line feeds put 14 blank lines before the cut command.
		for(i=0; i<7; i++){
			Lpt.pCrLf();
			Lpt.pCrLf();
		}
		// GS V: paper cut command
		byte[] cmd = new byte[2];
		cmd[0] = 0x1D;
		cmd[1] = 86;
		// A failed write of the cut is ignored, so the connection is still closed and the state
		// below is still reset.
		try{
			Lpt.write(cmd);
		}catch(Exception e){
			
		}
		Lpt.pCrLf();
		Lpt.closeIt();
		// A null Lpt lets openDrawer tell that no ticket is in progress, and clearing copyFlag
		// ends copy mode.
		Lpt = null;
		copyFlag = false;
		return true;
	}
	
	public void endPrint(){
	}
	
	public int getNumberOfLines(){
		return 20;
	}
	
	boolean copyFlag = false;
	public void setCopy(){
		copyFlag = true;
	}
	/**
	 * Uses a ticket's open connection and leaves it open; otherwise it opens one with the stored
	 * settings just for the drawer command and closes it again.
	 */
	public void openDrawer(){
		boolean byProgram = false;
		if(Lpt == null){
			Lpt = new StarLpt(CommFlag, portNum, speed);
			byProgram = true;
		}
		Lpt.openDrawer();
		if(byProgram == true){
			Lpt.closeIt();
			Lpt = null;
		}
	}

}
