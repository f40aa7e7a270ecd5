/*
 * Prints an X-out shift report on a receipt printer through an EpsonLpt connection. printXOutBegin
 * opens the connection and writes the store block, printInvoiceTypeLine writes the ticket range
 * and sales totals, and printXOutEnd writes the cash difference, feeds paper and closes the
 * connection, so it must come last. The payment-type methods write only to standard output.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class RedXOut extends AbstractXOut {
	double ColonRate = 8.75;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	public RedXOut(){ 
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	
	/**
	 * The settings apply to the next EpsonLpt created in printXOutBegin; portName is not kept.
	 */
	public void setPort(boolean _CommFlag, int _portNum, int _speed, String portName) {
		CommFlag = _CommFlag;
		portNum = _portNum;
		speed = _speed;
	}
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	int subsMargin = 5;
	int toJump = 0;
	String lstoreLegalName, lstoreCode, lstation, lstoreName;
	Date lZoutDate;
	
	public boolean printXOutBegin(String station, String Subtitle, 
					 String storeLegalName, 
					 String storeName, 
					 String storeCode, 
					 String storeTaxNumber, 
					 String storeAddress1, 
					 String storeAddress2, 
					 String AccName, 
					 String posFileName, 
					 String ReceiptNumberName, 
					 String RFCName,
					 String ZOut, 
					 boolean CancelSale, 
					 Date date1, 
					 Date date2, 
					 boolean discountOnSubtotal, 
					 Time time1, 
					 Time time2, 
					 boolean localCurrency,
					 String Currency,
					 String Caption,
					 boolean modificationEnabled,
					 String AnyGroup1,
					 String AnyGroup2,
					 boolean followCurrency,
					 String AnyCurrency){
		// This opens a new port for each report, closing one left open; printXOutEnd closes it.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		
		lstoreLegalName = storeLegalName;
		lstoreCode = storeCode;
		lstation = station;
		lstoreName = storeName;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeLegalName, 40);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeAddress1, 40);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeAddress2, 40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		// A null store code prints four spaces so the station text keeps its column.
		if(storeCode != null)
			Lpt.pString(storeCode, 4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: "+ station, 24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// A null store name still leaves an empty line, because the line feed below runs either
		// way.
		if(storeName != null){
			Lpt.pString(storeName, 40);

		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pString("Corte No.: ", 24);
		Lpt.pString(ZOut, 6);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Corte X:             X", 30);
		Lpt.pCrLf();

		return true;
	}
	
	/**
	 * Uses the connection printXOutBegin opened, so calling it before that method or after
	 * printXOutEnd throws NullPointerException on the null Lpt.
	 */
	public boolean printInvoiceTypeLine(String station, 
										 int invoicesType, 
										 String FirstTicket, 
										 String LastTicket, 
										 double invoicesTotal, 
										 double invoicesTax){
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+2);
		Lpt.pString("TICKETS: ");
		// A null first or last ticket is replaced by placeholder text, then printed with its label
		// in a 21-column field.
		if(FirstTicket == null)
			FirstTicket = new String("No Hubo Venta");
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+5);
		Lpt.pString("Del No.: "+ FirstTicket, 21);
		if(LastTicket == null)
			LastTicket = new String("No Hubo Venta");
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+5);
		Lpt.pString(" Al No.: "+ LastTicket, 21);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+1);
		Lpt.pString("  VENTAS TOTALES:");
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Ventas sin IVA: ");
		// invoicesTotal prints under the without-tax label and invoicesTax under the with-tax
		// label, each in a 14-column currency field.
		Lpt.pCurrency(invoicesTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("    Ventas Con IVA: ");
		Lpt.pCurrency(invoicesTax, 14);

		return true;
	}
	
	public boolean printInvoiceTypeLineEnd(){
		System.out.println("InvoiceTypeLineEnd");
		System.out.println("");
		return true;
	}

	public boolean printPayTypeLine(String shortDescription, 
										 int payTypeCode, 
										 double amountTotal){
		// Pay-type lines go to standard output only; nothing reaches the printer, and the method
		// returns true.
		System.out.println("payType = "+ shortDescription);
		System.out.println("payCount = "+ payTypeCode);
		System.out.println("total = "+ amountTotal);
		return true;
	}

	public boolean printPayTypeLineEnd(){
		System.out.println("printPayTypeLineEnd");
		System.out.println("");
		return true;
	}
	
	public boolean printPayTypeCurrencyLine(String payType, 
										 String payTypeCurrency, 
										 int payCount, 
										 double total, 
										 double change){
		// Writes to standard output only, not the printer; change is not written.
		System.out.println("payType = "+ payType);
		System.out.println("payTypeCurrency = "+ payTypeCurrency);
		System.out.println("payCount = "+ payCount);
		System.out.println("total = "+ total);
		return true;
	}

	public boolean printPayTypeCurrencyLineEnd(){
		System.out.println("printPayTypeCurrencyLineEnd");
		System.out.println("");
		return true;
	}
	
	public boolean printXOutEnd(double getLeft){
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Diferencia entre venta y caja: ");
		Lpt.pCurrency(getLeft, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
		Lpt.pCrLf();

		// toJump is set to 7 on each call, and with the extra line feed after the loop, eight
		// lines are fed before closing.
		toJump = 7;
		int i = 0;
		for(i=0; i<toJump; i++)
			Lpt.pCrLf();
		
		Lpt.pCrLf();
		Lpt.closeIt();
		// Once Lpt is cleared, the next report has to start with printXOutBegin.
		Lpt = null;
	return true;
	}
}
