package com.teldelix.drivers;

import com.qualavan.util.PrintLpt;
import com.qualavan.util.StarLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Prints a return ticket on a StarLpt printer. Each ticket is one cycle: printHeader opens the
 * port, printDetail writes item lines, and printFooter closes the port.
 */
public class RedReturn extends AbstractPrintInvoice {
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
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

	/**
	 * All header strings are read with length() or printed directly, so callers must pass empty
	 * strings rather than null. Lines 1 to 5 print only when longer than one character.
	 */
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
		if (Lpt != null) ((PrintLpt)Lpt).closeIt();
		Lpt = new StarLpt(CommFlag, portNum, speed);
		leftMargin = 0;

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		// The date lines start at column 15, which is leftMargin plus NumMargin.
		NumMargin = 15;
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Ejemplo Comercial S.A. de C.V.", 39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("RFC: XAXX010101000", 39);		
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Calle Ejemplo #100 Centro", 39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Ciudad Ejemplo C.P. 00000", 39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Lugar de expedicion Ciudad Ejemplo", 39);
		// Header lines longer than 39 columns are split over two lines
		if(AnyHeaderLine1.length() > 0){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(AnyHeaderLine1.length() > 39){
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine1.substring(0, 39), 39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine1.substring(39), 39);
			}else
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine1, 39);
		}
		if(AnyHeaderLine2.length() > 0){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(AnyHeaderLine2.length() > 39){
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine2.substring(0, 39), 39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine2.substring(39), 39);
			}else
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine2, 39);
		}
		if(AnyHeaderLine3.length() > 0){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(AnyHeaderLine3.length() > 39){
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine3.substring(0, 39), 39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine3.substring(39), 39);
			}else
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine3, 39);
		}
		// Unlike header lines 1 to 3, a one-character line 4 is skipped.
		if(AnyHeaderLine4.length() > 1){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(AnyHeaderLine4.length() > 39){
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine4.substring(0, 39), 39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine4.substring(39), 39);
			}else
				((PrintLpt)Lpt).pCenterString(AnyHeaderLine4, 39);
		}
		// A null street, city or zipCode prints as the word "null" through string concatenation.
		String addressLine = new String(street + " " + city + " C.P. " + zipCode);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(addressLine, 39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(AnyHeaderLine5, 39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCenterString("Tel. "+ Tel, 39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin + NumMargin);
		((PrintLpt)Lpt).pDate(date, 24);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCenterString("TICKET DEVOLUCION", 39);
		((PrintLpt)Lpt).pCrLf();
		
		((PrintLpt)Lpt).pString("Tienda  : "+ storename, 19);
		((PrintLpt)Lpt).pString(" Estac.: "+station, 19);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(19);
		((PrintLpt)Lpt).pString("Ticket  : "+ ticketNumber, 20);
		((PrintLpt)Lpt).pCrLf();
		
		((PrintLpt)Lpt).pString("Cajero  : "+ casherName, 28);
		((PrintLpt)Lpt).pCrLf();
		
		((PrintLpt)Lpt).pString("Vendedor: "+ casherName2, 28);
		((PrintLpt)Lpt).pCrLf();
		
		((PrintLpt)Lpt).pSpace(leftMargin + NumMargin);
		((PrintLpt)Lpt).pDate(date, 24);
		((PrintLpt)Lpt).pCrLf();
		
		if(AnyLine1.length()>1){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pString(AnyLine1, 40);
		}
		if(AnyLine2.length()>1){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pString(AnyCaption2, 15);
			((PrintLpt)Lpt).pString(AnyLine2, 25);
		}
		if(AnyLine3.length()>1){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pString(AnyLine3, 40);
		}
		if(AnyLine4.length()>1){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pString(AnyLine4, 40);
		}
		if(AnyLine5.length()>1){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pString(AnyCaption5, 15);
			((PrintLpt)Lpt).pString(AnyLine5, 25);
		}
		// This is set by setCopy before the header and cleared again in printFooter.
		if(copyFlag){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pCenterString("**** -> C O P I A <- ****", 39);
		}

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("CANT", 4);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString("ARTICULO", 12);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString("PRECIO", 10);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString("IMPORTE", 12);

		detailCount = 0;
		return true;
	}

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
		// This keeps the last line's extended price in a field; only this method reads it.
		extPriceNum = extPrice;

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString(qty, 4);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString(articleCode, 7);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pCurrency(adjustment3 * (1 + tax), 10);
		// This is the difference between price and outPrice; for example, price 100 and outPrice
		// 110 give -10.
		double individualAdjust = adjustment3 - adjustment2;
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pCurrency(extPriceNum * (1 + tax), 10);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(5);
		((PrintLpt)Lpt).pString(description, 30);
		// Differences within one cent either way are treated as rounding and print no discount
		// line.
		if((individualAdjust < 0.01)&&(individualAdjust > -0.01)){
			//There was no adjustment. Do nothing.
		}else{
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin+2);
			((PrintLpt)Lpt).pString("Descuento (", 11);
			((PrintLpt)Lpt).pPercent(individualAdjust/(adjustment3+0.001)*-1, 4);
			((PrintLpt)Lpt).pString(") ", 2);
			((PrintLpt)Lpt).pSpace(10);
			((PrintLpt)Lpt).pCurrency(individualAdjust * (1 + tax)*-1, 10);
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
		// This prints nothing and always returns true. The only payment text on the ticket is the
		// label printed by printFooter.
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
		// The labels in the subtotal block start 15 columns in, so their amounts line up under the
		// Subtotal amount.
		subsMargin = 15;
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString(items, 4);
		((PrintLpt)Lpt).pString("Articulos", 9);
		((PrintLpt)Lpt).pSpace(2);
		((PrintLpt)Lpt).pString("Subtotal:", 9);
		((PrintLpt)Lpt).pCurrency(subTotal, 14);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pSpace(subsMargin);
		double adjustTotal = 0.0;
		if(totalTax > (subTotal * .15 + .10)){
			adjustTotal = (totalTax - subTotal * .15);
		}
		((PrintLpt)Lpt).pString("Descuento:", 9);
		((PrintLpt)Lpt).pCurrency(discount, 14);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pSpace(subsMargin);
		((PrintLpt)Lpt).pString("Total   :", 9);
		((PrintLpt)Lpt).pCurrency(totalAmount, 14);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString(items, 4);
		((PrintLpt)Lpt).pString("Articulos", 9);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pMoneyString(totalAmount + 0.0051, " PESOS", 80, true);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pString("FORMA DE PAGO: ", 17);
		// The subPriceStyle value picks the payment label. Only cash (1) also prints the amount
		// paid and the change, and values outside 0 to 5 print no label.
		if(subPriceStyle == 0){
			((PrintLpt)Lpt).pString("MIXTO", 18);
		}else if(subPriceStyle == 1){
			((PrintLpt)Lpt).pString("EFECTIVO", 18);

			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pString("Total Pago:", 12);
			((PrintLpt)Lpt).pCurrency(totalAmount + change, 14);
			// Change is printed only when it is at least one cent, so floating-point remainders
			// near zero are not shown.
			if(change > .00999){
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pString("Cambio    :", 12);
				
				((PrintLpt)Lpt).pCurrency(change, 14);
			}
		}else if(subPriceStyle == 2){
			((PrintLpt)Lpt).pString("TARJETA CREDITO", 18);

		}else if(subPriceStyle == 3){
			((PrintLpt)Lpt).pString("CHEQUE", 15);

		}else if(subPriceStyle == 4){
			((PrintLpt)Lpt).pString("CUPONES", 15);

		}else if(subPriceStyle == 5){
			((PrintLpt)Lpt).pString("MONEDA EXTRANJERA", 18);

		}
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(AnyFootLine1, 40);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCenterString(AnyFootLine2, 40);
		((PrintLpt)Lpt).pCrLf();
		// This gives fourteen line feeds before the cut command, advancing the paper past the last
		// printed line.
		int i = 7;
		for(i=0; i<7; i++){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pCrLf();
		}
		// GS V: paper cut command
		byte[] cmd = new byte[2];
		cmd[0] = 0x1D;
		cmd[1] = 86;
		// Any failure while sending the cut is ignored, so the port is still closed below.
		try{
			((PrintLpt)Lpt).write(cmd);
		}catch(Exception e){
			
		}
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).closeIt();
		// Once this is cleared, a new ticket must start again with printHeader.
		Lpt = null;
		// The copy banner applies only to the ticket printed after setCopy.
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
	public void openDrawer(){
		boolean byProgram = false;
		// During a ticket the drawer uses the port that is already open. Otherwise it opens its
		// own port and closes it again, leaving no open port behind.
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
