/*
 * Prints a merchandise-return slip ("NOTA DE DEVOLUCION") to a serial or parallel receipt printer
 * through an EpsonLpt connection, in 39-column lines. The caller must run the steps in order:
 * printHeader opens a fresh connection, then printDetail runs once per item, then printFooter and
 * printPayDetail, and endPrint feeds the paper, cuts it and closes the connection. The fields hold
 * state across these calls. The port settings are read when the connection opens. The cash amounts
 * saved by printFooter are printed by printPayDetail. The reprint mark set by setCopy lasts until
 * endPrint clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * CommFlag, portNum and speed are passed to the EpsonLpt constructor each time printHeader opens
 * the printer, so changing them affects only the next slip.
 */
public class HelloKittyReturn extends AbstractPrintInvoice {
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

    /**
     * portName is accepted but not stored. The new settings take effect at the next printHeader,
     * not on a printer that is already open.
     */
    public void setPort(boolean flag, int port, int portSpeed, String portName) {
		CommFlag = flag;
		portNum = port;
		speed = portSpeed;
	}
	
	/**
	 * Indent written before most lines. printHeader resets it to 0 for every slip.
	 */
	int leftMargin = 0;
	int NumMargin = 15;
	
	/**
	 * Null until printHeader runs and null again after endPrint, so calling any other print method
	 * outside that window throws NullPointerException.
	 */
	EpsonLpt Lpt;
	String invoicesID;
	int invoiceType = 0;
	
	int detailLines = 24;
	int detailCount = 0;
	
	int subsMargin = 15;
	/**
	 * Set by printFooter and read only by the cash branch of printPayDetail, so printFooter must
	 * run before printPayDetail.
	 */
	double theAmountGiven, theChangeGiven;
	
	public boolean printHeader(String storeID, String storeName, String storeAddr1,
							   String storeAddr2, String col, String deleg, String country,
							   String region, String custID, int type, Date invoiceDate,
							   String invoiceRefStr, String invoiceIDStr, String companyName,
							   String daughterID, String streetLine, String colLine,
							   String printString, String phoneLine, Time invoiceTime,
							   String addrLine1, String stateLine, String delegLine, String cityLine,
							   String makeCity, String makeState, String makePZ, String makeRazon,
							   String makeRFC, String makeAddr1, String makeAddr2, String makeCol,
							   String seller, String custAddr1, String custAddr2, String custCol,
							   String custDeleg, String custCity, String custState, String custPZ,
							   String custRazon, String custRFC, String custName,
							   double subTotal, double discounts, double taxTotal, double invoiceTotal, 
							   Date xDate, String soldAddr1, String soldAddr2, 
							   String soldAddr3, String soldCol, String comments) {
		
		invoicesID = invoiceIDStr;
		invoiceType = type;
		// Closes a connection left open by a slip that never reached endPrint, before a new one
		// replaces it.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		
		leftMargin = 0;	
		Lpt.pCrLf();
		Lpt.pCrLf();

        NumMargin = 15;

		// Print the stores address, etc...
		int makeInt = new Integer(daughterID).intValue();
		
		if (makeInt == 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Comercial Alfa, S.A. de C.V.", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Calle Ejemplo No. 100", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Col. Centro, CP 00000 Ciudad Ejemplo", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("R.F.C. AAA-000000-000", 39);
		} else if (makeInt == 2) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COMERCIAL BETA, S.A. DE C.V.", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("AV EJEMPLO 200 INT.1", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COL. CENTRO C.P. 00000 CIUDAD EJEMPLO", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("R.F.C. BBB-000000-000", 39);
		} else if ((makeInt == 3) || (makeInt == 4)) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COMERCIAL GAMMA, S.A. DE C.V.", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("AV EJEMPLO 200 INT.1", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COL. CENTRO C.P. 00000 CIUDAD EJEMPLO", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("R.F.C. CCC-000000-000", 39);
		} else if (makeInt == 6) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COMERCIAL DELTA, S.A. DE C.V.", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("CIRC. EJEMPLO 300 L 1", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COL. NORTE C.P. 00000 CIUDAD EJEMPLO", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("R.F.C. DDD-000000-000", 39);
		} else if (makeInt == 7) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COMERCIAL EPSILON, S.A. DE C.V.", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("AV EJEMPLO 200 INT.1", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("COL. CENTRO C.P. 00000 CIUDAD EJEMPLO", 39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("R.F.C. EEE-000000-000", 39);
		}
		if (addrLine1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// A line longer than 39 characters is split at 38. For example, a 50-character line
			// prints 38 characters and then the remaining 12. A line of exactly 39 characters
			// prints whole.
			if (addrLine1.length() > 39) {
				Lpt.pCenterString(addrLine1.substring(0, 38), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(addrLine1.substring(38), 39);
			} else {
				Lpt.pCenterString(addrLine1, 39);
			}
		}
		if (streetLine.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (streetLine.length() > 39) {
				Lpt.pCenterString(streetLine.substring(0, 38), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(streetLine.substring(38), 39);
			} else {
				Lpt.pCenterString(streetLine, 39);
			}
		}
		if (delegLine.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (delegLine.length() > 39) {
				Lpt.pCenterString(delegLine.substring(0, 38), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(delegLine.substring(38), 39);
			} else {
				Lpt.pCenterString(delegLine, 39);
			}
		}
		// This test needs at least two characters, unlike the other address lines, so a
		// one-character city line is skipped.
		if (cityLine.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (cityLine.length() > 39) {
				Lpt.pCenterString(cityLine.substring(0, 38), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(cityLine.substring(38), 39);
			} else {
				Lpt.pCenterString(cityLine, 39);
			}
		}
		// Reused below after "Lugar: ", where it is cut to 30 columns.
		String makeCity2 = new String(makeCity + " " + makeState + " C.P. " + makePZ);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(makeCity2, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(stateLine, 39);
		
		// Marks the slip as a reprint when setCopy was called since the last endPrint.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("** -> R E I M P R E S I O N <- **", 39);
			Lpt.pCrLf();
		}

		Lpt.pCrLf();
		Lpt.pCenterString("NOTA DE DEVOLUCION", 39);
		
		Lpt.pCrLf();
		Lpt.pString("No. de Nota: " + invoiceRefStr, 39);
		Lpt.pCrLf();
		Lpt.pString("Vendedor: " + seller, 39);
		
		Lpt.pCrLf();
		Lpt.pString("Lugar: ", 7);
		Lpt.pString(makeCity2, 30);
		
		Lpt.pCrLf();
		Lpt.pString("Fecha: ", 7);
		Lpt.pDate(invoiceDate, 28);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// The header widths (13+1+6+2+6+5+6) line up over the detail columns (13+1+3+1+10+1+10 =
		// 39).
		Lpt.pString("ARTICULO", 13);
		Lpt.pSpace(1);
		Lpt.pString("CANT.", 6);
		Lpt.pSpace(2);
		Lpt.pString("PRECIO", 6);
		Lpt.pSpace(5);
		Lpt.pString("TOTAL", 6); 
		detailCount = 0;

		return true;
	}
	
	double extPriceNum, amountGiven, changeGiven;

	public boolean printDetail(String quantityStr, String name, String brand, 
							   String itemID, String department, String altFrom,  
							   String fromMatrix, String departmentID, double originalPrice, 
							   double priceNum, double taxNum, double subTotalNum, 
							   String size, String color, String style, String ref, 
							   String category, String family, double costNum, String nameFull, String defBarCode1, String defBarCode2) {

		double discount = 0.0;
		double price = priceNum;
		// The unit price printed is costNum, not priceNum. priceNum only decides whether a
		// discount line appears.
		double origPrice = costNum;
		double tax = taxNum;
		extPriceNum = subTotalNum;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(nameFull, 13);
		Lpt.pSpace(1);
		Lpt.pString(quantityStr, 3);
		Lpt.pSpace(1);
		// tax is a fraction that grosses up the net price. For example, a tax of 0.16 on 100.00
		// prints 116.00.
		Lpt.pCurrency((1.0 + tax) * origPrice, 10); 
		double theDifference = origPrice - price;
					
		Lpt.pSpace(1);
		Lpt.pCurrency((1.0 + tax) * extPriceNum, 10);
		
		// A gap under one cent either way counts as no discount. Otherwise a line shows the
		// percent and the taxed amount. For example, a cost of 100, a price of 80 and a tax of
		// 0.16 print about -20% and -23.20.
		if ((theDifference < 0.01) && (theDifference > -0.01)) {
		}
		else {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 2);
			Lpt.pString("Descuento (", 11);
			// Adding 0.001 to the divisor keeps a zero cost from dividing by zero.
			Lpt.pPercent(-1.0 * (origPrice - price)/(origPrice+0.001), 4);
			Lpt.pString(") ", 2);
			Lpt.pSpace(10);
			Lpt.pCurrency(-1.0 * (1.0 + tax)*(origPrice - price), 10);
        }
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// The item ID goes on its own line under each article, padded to the full 39 columns.
		Lpt.pString(itemID, 39);
		
		return true;
	}
	
	public boolean printFooter(double subTotalReg, double subTotalRed, String totalItems,
				double taxTotal, double invTotal, double taxAmount, double discountTotal,
				int payMethod, double amountPaid, double changeGiven,
				String brand1, String brand2, String cCodeString, double orderTaken, String exDate,
				double transID) {

		theAmountGiven = amountPaid;
		theChangeGiven = changeGiven;

		subsMargin = 15;

		Lpt.pCrLf();
		double grandTot = subTotalRed;
		double taxTot = taxAmount;
		double invTot = subTotalReg;
		
		Lpt.pSpace(15);

		// The discount line prints only when the total is nonzero.
		if (discountTotal != 0.0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(16);
			Lpt.pString("Descuento:", 9);
			Lpt.pCurrency(discountTotal, 14);
		}

		double iva = 0.0;

		// The following should be changed if tax rate changes
		if (taxAmount > (taxTotal*0.15 + 0.1)) {			
			iva = taxAmount - taxTotal * 0.15;
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Articulos: ", 12);
		Lpt.pString(totalItems, 4);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		// The totals lines indent 16 columns and then use 9 for the label and 14 for the amount,
		// which fills the 39-column width.
		Lpt.pString("Total   :", 9);
		Lpt.pCurrency(invTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString("IVA     :", 9);
		Lpt.pCurrency(taxAmount, 14);
	
		// PRINT GRANDTOTAL

		Lpt.pCrLf();	
		Lpt.pCrLf();
		Lpt.pString("(", 1);
		// Adds 0.0051 before the amount is written in words. For example, a total stored as
		// 99.9949 is passed as 100.0000.
		Lpt.pMoneyString(invTotal  + 0.0051, " PESOS", 80, true);
		Lpt.pString("M.N.)", 5);	
		
		Lpt.pCrLf();	
				
		// Empty brand strings are skipped. These lines center in 40 columns, not 39.
		if (brand1.length() > 0) {
			Lpt.pCrLf();	
			Lpt.pCenterString(brand1, 40);
		}
		if (brand2.length() > 0) {
			Lpt.pCrLf();	
			Lpt.pCenterString(brand2, 40);
		}

		Lpt.pCrLf();	

		return true;
	}
	
	/**
	 * intVariable selects the block: 1 is cash, 2 is card, 3 is cheque. Any other value prints
	 * only a blank line. amtGiven fills the "TOTAL PAGO" column in every block.
	 */
	public boolean printPayDetail(double amtGiven, double theDouble,
							  int intVariable, String strVariable,
							  int eVoucher, int eVoucherPower, String eVoucherNumber,
							  String bankName, String accountNumber) {

		Lpt.pCrLf();

		// method 1, 2 and 3 for efectivo, credito y cheque, respectivamente.
		// Print Account accordingly to the method being utilized. 
		if (intVariable == 1) {  // efectivo
			Lpt.pCrLf();	
			Lpt.pString("EFECTIVO", 13);
			Lpt.pString("CAMBIO", 13);
			Lpt.pString("TOTAL PAGO", 13);
			Lpt.pCrLf();	
			Lpt.pSpace(1);
			// These values come from the last printFooter call, not from the parameters.
			Lpt.pCurrency(theAmountGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(theChangeGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(amtGiven, 12);

		}
		if (intVariable == 2) {  // credito
			Lpt.pCrLf();	
			Lpt.pString("TARJETA", 13);
			Lpt.pString("NUMERO", 13);
			Lpt.pString("TOTAL PAGO", 13);
			Lpt.pCrLf();	
			Lpt.pSpace(1);
			Lpt.pString(bankName, 12);
			Lpt.pSpace(1);
			// A card number longer than 5 characters is cut to its last four, so "1234567890"
			// prints "7890". Numbers of 5 characters or fewer print unchanged.
			if (accountNumber.length() > 5) {
				accountNumber = accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
			}
			Lpt.pString(accountNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(amtGiven, 12);

		}
		if (intVariable == 3) {  // cheque
			Lpt.pCrLf();	
			Lpt.pString("CHEQUE", 13);
			Lpt.pString("NUMERO", 13);
			Lpt.pString("TOTAL PAGO", 13);
			Lpt.pCrLf();	
			Lpt.pSpace(1);
			Lpt.pString(bankName, 12);
			Lpt.pSpace(1);
			Lpt.pString(accountNumber, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(amtGiven, 12);

		}
		return true;
	}
	
	public void endPrint() {
		Lpt.pCrLf();	
		Lpt.pCenterString("Para Aclaraciones es necesaria su nota", 39);
		Lpt.pCrLf();	
		int numLinesToAdvance = 5;

		// Advances five blank lines before the cut command is sent.
		for (int i = 0; i < numLinesToAdvance; i++) {
			Lpt.pCrLf();	
		}

		// ESC i: paper cut command
		byte[] GeorgesCuttingCommand = new byte[2];
		GeorgesCuttingCommand[0] = 0x1b;
		GeorgesCuttingCommand[1] = 'i';

		// A failed write is ignored, so the connection is still closed and the reprint mark is
		// still cleared.
		try {
			Lpt.write(GeorgesCuttingCommand);
		}
		catch (Exception e) {
		}
		Lpt.pCrLf();	
		
		// After this the slip is finished, and the next one needs printHeader to open a new
		// connection.
		Lpt.closeIt();
		Lpt = null;
		copyFlag = false;
	}
	
	/**
	 * Returns a fixed 20 whatever the slip contains.
	 */
	public int getNumberOfLines(){
		return 20;
	}

	boolean copyFlag = false;

	/**
	 * Sets the reprint mark for the next printHeader. endPrint clears it, so it applies to one
	 * slip only.
	 */
	public void setCopy() { 
		copyFlag = true; 
		System.out.println("copyFlag = " + copyFlag);
	}

}
