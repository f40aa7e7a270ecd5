/*
 * Prints a goods entry slip on an Epson printer through EpsonLpt and keeps running cost and tax
 * totals for it. setPort stores the connection settings that printHeader uses to open a fresh
 * printer connection. printHeader also zeroes the totals and prints the store block, the route
 * between stores and the column headings. Each printDetail call prints one item on two lines and
 * adds its cost to the totals. printFooter prints the accumulated cost total with a signature
 * line, then closes and drops the connection, so the calls must run in the order header, details,
 * footer.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class AccesoriosInSlip extends AbstractPrintSlip {

/**
 * setPort
 */

boolean CommFlag =false;
int portNum = 1;
int speed = 9600;

/**
 * dPortName is not stored; only the flag, port number and speed reach the EpsonLpt constructor.
 */
public void setPort(boolean CommFlag, int iPortNumber, int iSpeed,String dPortName) {
	this.CommFlag = CommFlag;
	portNum = iPortNumber;
	speed = iSpeed;

	}


	EpsonLpt Lpt;

	// LeftMargin for alignment
	int leftMargin = 0;

	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Running totals for the current slip, zeroed by printHeader; slipExtCostTotal and
	 * slipExtVatTotal grow with each printDetail call, and printFooter prints the cost total.
	 */
	double slipExtPriceTotal = 0.0;
	double slipExtCostTotal = 0.0;
	double slipExtVatTotal = 0.0;	
	/**
	 * Extended cost of the most recent item, kept as a field between calls.
	 */
	double extPriceNum;

public boolean printHeader(String storeLegalName, String entryNumber, String storeName, String cashRegister, 
				Date theDate, String fromStoreCode, String fromStoreName, String nada101, String nada103, String iTel, String iFax, 
				String iRuc, String nada102, String nada002, String toStoreCode, String toStoreName, String storeCode, 
				String address1, String address2, String city, String state, 
				String country, String invoiceNumber, String experto, String nadaEnBlanco, boolean flag, String exitNumber, 
				String clerk, String nada104, String nada105, String nada106,
				String nada107, String nada108, String nada109, String address3, String postCode,
				String nada110, String phone, String nada111, String nada112)
{
	// Initialize the lpt for a header
	slipExtPriceTotal =0.0;
	slipExtCostTotal =0.0;
	slipExtVatTotal =0.0;	

								
	// An existing connection is closed before a new one opens with the settings from setPort.
	if (Lpt != null) {
		Lpt.closeIt();
	}
	Lpt = new EpsonLpt(CommFlag, portNum, speed);


		int topMargin = 2;

		// Jump to top margin

		for (int i=0; i<topMargin; i++) {
		   Lpt.pCrLf();
		}

		// The date is indented 59 columns further right than the labels.
		int dateMargin = 59;	

		Lpt.pCrLf();

		// Company header
		Lpt.pSpace(leftMargin);
		// The first five centered lines are fixed text, not taken from the parameters.
		Lpt.pCenterString("Tienda Ejemplo",39);

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Comercial Ejemplo, S.A. de C.V.",39);

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ejemplo 123",39);

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Col. Centro 00000 Ciudad Ejemplo ",39);

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("EJE-000000-XX0",39);

		// Long lines are split over two printed lines
		if(address3.length()>0){
			// Centered in 39 columns. A value over 39 characters prints its first 38 characters,
			// then the rest on a second line: 50 characters print as 38 and 12, while exactly 39
			// stays on one line. length() is called first, so this value must not be null.
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(address3.length()>39){
				Lpt.pCenterString(address3.substring(0,38),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address3.substring(38),39);
			}
			else
				Lpt.pCenterString(address3,39);

		}

		if(toStoreName.length()>0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(toStoreName.length()>39){
				Lpt.pCenterString(toStoreName.substring(0,38),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(toStoreName.substring(38),39);
			}
			else
				Lpt.pCenterString(toStoreName,39);

		}

		if(address1.length()>0){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(address1.length()>39){
				Lpt.pCenterString(address1.substring(0,38),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address1.substring(38),39);
			}
			else
				Lpt.pCenterString(address1,39);

		}

		// Unlike the other optional lines, address2 needs more than one character to print, so a
		// single-character value is skipped.
		if(address2.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(address2.length()>39){
				Lpt.pCenterString(address2.substring(0,38),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address2.substring(38),39);
			}
			else
				Lpt.pCenterString(address2,39);

		}

		// Java string concatenation turns a null part into the text null.
		String cityLine = new String(city+" "+state+" C.P. "+postCode);


		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(cityLine,39);

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(country, 39);

		Lpt.pCrLf();


		Lpt.pCenterString("Tel. " + phone, 39);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("HOJA DE ENTRADA",39);
		Lpt.pCrLf();

			Lpt.pSpace(leftMargin+dateMargin);
		Lpt.pDate(theDate,24);		// Date
		Lpt.pCrLf();

        Lpt.pString("Tienda: " + storeCode,19);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Entrada Num.:",13);
		Lpt.pString(entryNumber,22);		// Entry number
		Lpt.pCrLf();


		Lpt.pSpace(leftMargin);
		Lpt.pString("Salida Num. :",13);
		Lpt.pString(exitNumber,22);		// Exit number
		Lpt.pCrLf();


		Lpt.pSpace(leftMargin);
		Lpt.pString("Tienda      :",13);	
		// Store name and register share one 24-column field.
		Lpt.pString(storeName+"    Caja: "+cashRegister,24);
		Lpt.pCrLf();


		Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:",13);
		Lpt.pString(fromStoreCode,4);
		Lpt.pString(" " + fromStoreName,19);
		Lpt.pCrLf();


		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda:",13);
		Lpt.pString(toStoreCode,4);
		Lpt.pString(" " + toStoreName,19);
		Lpt.pCrLf();

		Lpt.pString("Emp.: " + clerk,32);
		Lpt.pCrLf();
		Lpt.pCrLf();

		// LINEA DE MERCANCIA

		Lpt.pSpace(leftMargin);
		// Column widths match printDetail: 4 for quantity, 12 for the description, 10 for cost,
		// then the amount.
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("COSTO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);
		Lpt.pCrLf();

	detailCount = 0;
			
	return true;
}

public boolean printDetail(String qty, String upc, 
			String styleNumber, String description, 
			String colorDesc, String brand, 
			String sizeDesc, String sizeDesc2, 
			double price, double netPrice, 
			double taxRate, double quantity, 
			double cost, String itemUpc, String itemCode) {
	double unitCost = 0.0;
	double tax = 0.0 ;	
	int num =0;

		unitCost  = cost;
		// qty must be an integer string; new Integer throws NumberFormatException otherwise,
		// before anything is printed or added.
		num = new Integer(qty).intValue();
		tax       = taxRate;
		        
		// For qty "3" and cost 12.50 this gives 37.50, added to the cost total; with taxRate 0.16
		// the tax total grows by 6.00.
		extPriceNum = cost * num;
		slipExtCostTotal+=extPriceNum;
		slipExtVatTotal+=extPriceNum*tax;
		

      // Each item starts with a line feed, and its second line ends without one, so the next item
      // or the footer's first feed closes that line.
      Lpt.pCrLf();
      
		Lpt.pSpace(leftMargin); 
		Lpt.pString(qty,4);              //qty

		Lpt.pSpace(1);

		Lpt.pString(description, 12);     //description
		Lpt.pSpace(1);

// Costo Unitario
		Lpt.pCurrency(unitCost,10);	
		Lpt.pSpace(1);

// Importe 
		Lpt.pCurrency(extPriceNum,10);	
		Lpt.pCrLf();

		// The second line indents five columns to sit under the description column.
		Lpt.pSpace(5);
		Lpt.pString(upc, 7);              //Item Code

		Lpt.pSpace(1);
		Lpt.pString(brand,14);
		Lpt.pSpace(1);
		Lpt.pString(sizeDesc,10);

		return true;	
		}


public boolean printFooter(String sCounted, double sExpected, double sAmount, double dVatAmount, String sCompany, String sStatement1, String sStatement2)				
	{


  	Lpt.pCrLf();
	Lpt.pCrLf();	
	
	Lpt.pSpace(leftMargin);
	Lpt.pString(sCounted,4);  //Counted 
			Lpt.pString(":Articulos ",15); 
              Lpt.pString("Total:", 7);
     	// The total comes from the accumulated slipExtCostTotal, not from the amount arguments.
     	Lpt.pCurrency(slipExtCostTotal, 12);  //Standard Currency
   Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCenterString("_______________________",39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A",39);
		Lpt.pCrLf();


	int feed=8;

	for (int i=0; i<feed; i++) {
	   Lpt.pCrLf();
	}
	
	// Lpt is dropped after closing, so another printHeader is required before more details or a
	// footer.
	Lpt.closeIt();
	Lpt = null;
	copyFlag = false;
	return true;
}

	public int getNumberOfLines() {
   		// Returns a fixed 20, without regard to detailLines.
   		return 20;
	}

	boolean copyFlag = false;
	public void setCopy() {
	  	// Stays set until printFooter clears it.
	  	copyFlag = true;
	}
}
