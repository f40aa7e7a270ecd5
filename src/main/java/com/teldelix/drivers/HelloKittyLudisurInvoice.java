/*
 * Prints an invoice as a narrow 39-column ticket on a printer driven through the Lpt object.
 * setPort only stores connection settings, and printHeader then closes any earlier connection and
 * opens a new one with them. printDetail adds item rows, and printFooter prints totals, payment
 * method and a paper-cut command before it closes the printer and nulls Lpt. printDetail and
 * printFooter therefore need printHeader to run first in each invoice. setCopy raises a flag that
 * marks the next header as a copy, and printFooter clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class HelloKittyLudisurInvoice extends AbstractPrintInvoice {


	 /**
	  * Connection settings read only when printHeader opens the printer, so a change takes effect
	  * from the next invoice on.
	  */
	 boolean CommFlag = false;
	 int portNum = 1;
	 int speed = 9600;


	/**
	 * Stores the settings without touching an open connection; portName is not kept.
	 */
	public void setPort (boolean commFlag, int selectedCommPortNum, int selectedSpeed, String portName) { 
		CommFlag = commFlag;
		portNum = selectedCommPortNum ;
		speed = selectedSpeed;
	}


	 /**
	  * Created in printHeader and set to null in printFooter, so it is non-null only between those
	  * two calls.
	  */
	 EpsonLpt Lpt;
	 int leftMargin = 0;
	 int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;
	
	/**
	 * Of the many parameters, only invoicesID, invoiceType, the four address lines, city, state,
	 * postalCode, country, code, seller and orderDate are used here.
	 */
	public boolean printHeader(String courtesy, String streetName, String apt, String loadDock, String expressShipment, String attention, String exemptNumber, String customersID, String customersName, int invoiceType, Date orderDate, String code, String invoicesID, String costCenter, String invoiceDivision, String addressLine1, String paymentTerm, String paymentType, String carrierService, Time orderTime, String addressLine2, String country, String addressLine3, String addressLine4, String city, String state, String postalCode, String homePhone, String cellularPhone, String optionalPhone, String fax, String voucherCode, String seller, String currency, String PO, String _rfc, String customerAddressLine1, String customerAddressLine2, String customerAddressLine3, String customerCity, String customerState, String customerPostalCode, String customerCountry, double freight, double otherCharges, double totalTax, double totalRent, Date dueDate, String letters, String customerPhone, String deliverToCustomer, String attentionTo, String deliveryInstructions) {

		this.invoicesID = invoicesID;

		this.invoiceType = invoiceType;
	
		// Closes a printer left open by an invoice whose footer never ran, before a new one is
		// opened.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
	
		leftMargin=0;
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		

			NumMargin=15;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);

			Lpt.pCenterString("Tienda Ejemplo, S.A. de C.V.",39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString("Av. Ejemplo No. 100 Local 1",39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString("Col. Centro, CP 00000 Ciudad Ejemplo, DF",39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString("R.F.C. XXX-000000-000",39);
			
			// lines longer than 39 characters are split over two lines
			if (addressLine1.length()>0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			// A 50-character line prints its first 39 characters, then the remaining 11 centred on
			// the next line.
			if (addressLine1.length()>39) {
				Lpt.pCenterString(addressLine1.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);	
				Lpt.pCenterString(addressLine1.substring(39),39);
			} else Lpt.pCenterString(addressLine1,39);
			}
			if (addressLine2.length()>0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
				if (addressLine2.length()>39) {
					Lpt.pCenterString(addressLine2.substring(0,39),39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);	
					Lpt.pCenterString(addressLine2.substring(39),39);
				} else Lpt.pCenterString(addressLine2,39);
			}
			if (addressLine3.length()>0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
				if (addressLine3.length()>39) {
					Lpt.pCenterString(addressLine3.substring(0,39),39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);	
					Lpt.pCenterString(addressLine3.substring(39),39);
				} else Lpt.pCenterString(addressLine3,39);
			}
			// This line is skipped unless it has at least two characters, unlike the three lines
			// above.
			if (addressLine4.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
				if (addressLine4.length()>39) {
					Lpt.pCenterString(addressLine4.substring(0,39),39);
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);	
					Lpt.pCenterString(addressLine4.substring(39),39);
				} else Lpt.pCenterString(addressLine4,39);
			}
			
			// Uses string concatenation, so a null part is printed as the word null.
			String genData = new String(city + " " + state + " C.P. " + postalCode);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString(genData,39);
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString(country,39);
			
			Lpt.pCrLf();
			Lpt.pString("No. de Nota: " + code,39);
			Lpt.pCrLf();
			Lpt.pString("Vendedor: " + seller,39);
			Lpt.pCrLf();
			Lpt.pString("Lugar: Mexico, D.F.",39);
			
			Lpt.pCrLf();
			// The 7-column label plus a 28-column date fills 35 of the 39 columns.
			Lpt.pString("Fecha: ",7);
			Lpt.pDate(orderDate,28);
		
			// Printed only while setCopy's flag is set; printFooter clears it after one ticket.
			if (copyFlag) {
				Lpt.pCrLf();
				Lpt.pCenterString("**** -> C O P I A <- ****",39);
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			
			// The heading widths are 13+1+6+2+6+5+6 = 39, which matches the detail row
			// 13+1+3+1+10+1+10.
			Lpt.pSpace(leftMargin);
			Lpt.pString("ARTICULO",13);
		
			Lpt.pSpace(1);
			Lpt.pString("CANT.",6);
			Lpt.pSpace(2);
			Lpt.pString("PRECIO",6);
			
			Lpt.pSpace(5);
			Lpt.pString("TOTAL",6);
			
			detailCount = 0;
		
		return true;
	}

	public boolean printDetail (String quantityOrdered, String unitMeasure, String measurePerUnit, String ISBN, String productAlias, String productNumber, String productName, String replacementProductNumber, double grossExtendedPrice, double netUnitPrice, double taxRate, double netExtendedPrice, String productStatus, String itemLevel, String serialNumber, String warehouse, String location, String productFlags, double weightInPounds,  String userField1, String userField2, String userField3) {
		// The second assignment overrides the first, so the value used below is weightInPounds.
		// With weightInPounds 100, netUnitPrice 90 and taxRate 0.16, the unit column shows 116.00
		// and the discount is 10.
		double grossUnitPrice = 0.0;
		grossUnitPrice = netUnitPrice;
		grossUnitPrice = weightInPounds;
		
		// Kept in a field and printed with tax added, so 200 at 0.16 prints 232.00.
		extPriceNum = netExtendedPrice;
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(userField1,13);
		Lpt.pSpace(1);
		Lpt.pString(quantityOrdered,3);
		
		Lpt.pSpace(1);	
		Lpt.pCurrency((grossUnitPrice)* (1.0+taxRate),10);
		
		double itemDiscount = grossUnitPrice - netUnitPrice;
		
		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum * (1.0+taxRate),10);
		
		// the discount line is printed only when the discount is not negligible
		if ((itemDiscount < 0.01) && (itemDiscount > -0.01)) {
		} else{
			// With the numbers above, this line shows about -0.1 as the percent and -11.60 as the
			// amount.
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+2);
			Lpt.pString("Descuento (",11);
			// The 0.001 in the denominator keeps the division finite when grossUnitPrice is 0.
			Lpt.pPercent(((grossUnitPrice - netUnitPrice)/(grossUnitPrice+0.001)) * -1.0,4);
			Lpt.pString(") ",2);
			Lpt.pSpace(10);
			Lpt.pCurrency(((grossUnitPrice - netUnitPrice) * (1.0+taxRate)) * -1.0,10);
		}
				
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);	
		// The ISBN goes on its own full-width line under each item.
		Lpt.pString(ISBN,39);
		
		return true;
	}

	public boolean printFooter(double _subsTotal, double _subsTotalTaxable, String totalSuperSaverDiscountLabel, double taxableTotal, 
	double total, double totalTax, double discounts, int taxableTotalFlag, double payment, double change, String letters, String finePrint, String customerEmail, double pettyCashAmount, String paymentCode,double weightInPounds) {
			subsMargin = 15;
		
		Lpt.pCrLf();
		double _subsTotal0,_subsTotal0Taxable, totalTax0;
		
		_subsTotal0=_subsTotal;
		
			_subsTotal0Taxable=_subsTotalTaxable;
			
		totalTax0=totalTax;
		Lpt.pSpace(15);
	
		if (discounts != 0) {
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString("Descuento:",9);
		Lpt.pCurrency(discounts,14);
		}
		double dTax = 0.0;
		// With taxableTotal 100 and totalTax 16, 16 exceeds 15.1, so dTax is 1. At 15.05 it would
		// stay 0.
		if (totalTax > taxableTotal * 0.15 + 0.1) dTax = totalTax - taxableTotal * 0.15;
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Articulos: ",12);
		Lpt.pString(totalSuperSaverDiscountLabel,4);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString("Total   :",9);
		Lpt.pCurrency(total,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString("IVA     :",9);
		Lpt.pCurrency(totalTax,14);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pString("(",1);
		// The amount is written out in words with the suffix PESOS. It is passed as total plus
		// 0.0051, so 120.00 is sent as 120.0051.
		Lpt.pMoneyString(total+0.0051," PESOS", 80, true);
		Lpt.pString("M.N.)",5);
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ",17);
		// The flag picks the payment label: 0 mixed, 1 cash, 2 credit card, 3 cheque, 4 coupons, 5
		// foreign currency. Cash also prints the change line when change is nonzero, and any other
		// value prints no label.
		if (taxableTotalFlag == 0) Lpt.pString("MIXTO",18);
		
		
		
		else if (taxableTotalFlag == 1)
		{
		Lpt.pString("EFECTIVO",18);
		if (change != 0) {
		Lpt.pCrLf();
		Lpt.pString("    Cambio:",12);
		Lpt.pCurrency(change,14);
		}
		}
		else  if (taxableTotalFlag == 2)		Lpt.pString("TARJETA CREDITO",18);
		else  if (taxableTotalFlag == 3)		Lpt.pString("CHEQUE",15);
		else  if (taxableTotalFlag == 4)		Lpt.pString("CUPONES",15);
		else  if (taxableTotalFlag == 5)		Lpt.pString("MONEDA EXTRANJERA",18);
		
		// Printed only when non-empty; a null here would throw NullPointerException.
		if (letters.length() > 0)
		{
		Lpt.pCrLf();
		Lpt.pCenterString(letters,39);
		}

	
		if (finePrint.length() > 0)
		{
		Lpt.pCrLf();
			Lpt.pCenterString(finePrint,39);
		}
		Lpt.pCrLf();
		Lpt.pCenterString("Para Aclaraciones es necesaria su nota",39);
		Lpt.pCrLf();
		
		// Five blank lines feed the paper past the cutter before the cut command.
		int numberLines = 5;
		for (int i=0;i<numberLines;i++){
		 Lpt.pCrLf(); 
		}
		
		byte[] b = new byte[2];
		
			// ESC i: cut the paper
			 b[0] = 0x1B;
		b[1] = 0x69;
		
		// Any exception from the write is swallowed, so the printer is still closed and the copy
		// flag reset.
		try { Lpt.write(b); }
		catch (Exception e) {
		 
		}
			
			 Lpt.pCrLf(); 
			
			// After this point Lpt is null, and the next invoice must begin with printHeader.
			Lpt.closeIt();
		Lpt = null;
	copyFlag = false;	
		return true;
	}
		
	/**
	 * Prints nothing and always reports success.
	 */
	public boolean  printPayDetail(double _subsTotal, double _subsTotalTaxable, int taxableTotalFlag, String totalSuperSaverDiscountLabel, int receiptId, int detailPayment,  String paymentCode, String letters, String finePrint) {
	
	return true;
	}

	public void endPrint() {
	}			
/**
 * A fixed count that does not depend on detailLines or detailCount.
 */
public int getNumberOfLines() {
		return 20;
}

	boolean copyFlag = false;
/**
 * Affects only the next header printed, and also echoes the flag to standard output.
 */
public void setCopy() {
	copyFlag = true;
	System.out.println("copyFlag = "+copyFlag);
	}

}
