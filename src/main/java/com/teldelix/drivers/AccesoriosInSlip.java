package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;

/**
 * Prints an entry slip. printHeader resets the running totals and opens Lpt, and printDetail adds
 * to the totals. printFooter prints the cost total, closes Lpt and sets it to null, so each slip
 * must begin with printHeader.
 */
public class AccesoriosInSlip extends AbstractPrintSlip {

/**
 * setPort
 */

boolean CommFlag =false;
int portNum = 1;
int speed = 9600;

/**
 * Takes effect at the next printHeader, which creates the printer connection from these values.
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
	double slipExtPriceTotal = 0.0;
	double slipExtCostTotal = 0.0;
	double slipExtVatTotal = 0.0;	
	double extPriceNum;

/**
 * Starts a slip by resetting the totals and opening the printer. address3, toStoreName, address1
 * and address2 must not be null, because their length is read. A null city, state or postCode
 * prints as "null" in the city line.
 */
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

								
	if (Lpt != null) {
		((PrintLpt)Lpt).closeIt();
	}
	Lpt = new EpsonLpt(CommFlag, portNum, speed);


		int topMargin = 2;

		// Jump to top margin

		for (int i=0; i<topMargin; i++) {
		   Lpt.pCrLf();
		}

		// The date is printed after 59 spaces in a 24-wide field.
		int dateMargin = 59;	

		((PrintLpt)Lpt).pCrLf();

		// Company header
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Tienda Ejemplo",39);

		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Comercial Ejemplo, S.A. de C.V.",39);

		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Calle Ejemplo 123",39);

		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("Col. Centro 00000 Ciudad Ejemplo ",39);

		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("EJE-000000-XX0",39);

		// Long lines are split over two printed lines
		if(address3.length()>0){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			// Text longer than 39 characters is split after the 38th. A 50-character value prints
			// 38 characters centred, then the remaining 12 on the next line. An empty value prints
			// nothing and adds no line.
			if(address3.length()>39){
				((PrintLpt)Lpt).pCenterString(address3.substring(0,38),39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(address3.substring(38),39);
			}
			else
				((PrintLpt)Lpt).pCenterString(address3,39);

		}

		if(toStoreName.length()>0){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(toStoreName.length()>39){
				((PrintLpt)Lpt).pCenterString(toStoreName.substring(0,38),39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(toStoreName.substring(38),39);
			}
			else
				((PrintLpt)Lpt).pCenterString(toStoreName,39);

		}

		if(address1.length()>0){
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(address1.length()>39){
				((PrintLpt)Lpt).pCenterString(address1.substring(0,38),39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(address1.substring(38),39);
			}
			else
				((PrintLpt)Lpt).pCenterString(address1,39);

		}

		// This test needs more than one character, so a single-character address2 is skipped as
		// well as an empty one.
		if(address2.length()>1) {
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
			if(address2.length()>39){
				((PrintLpt)Lpt).pCenterString(address2.substring(0,38),39);
				((PrintLpt)Lpt).pCrLf();
				((PrintLpt)Lpt).pSpace(leftMargin);
				((PrintLpt)Lpt).pCenterString(address2.substring(38),39);
			}
			else
				((PrintLpt)Lpt).pCenterString(address2,39);

		}

		// With city "Centro", state "EJ" and postCode "12345" this gives "Centro EJ C.P. 12345".
		String cityLine = new String(city+" "+state+" C.P. "+postCode);


		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(cityLine,39);

		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(country, 39);

		((PrintLpt)Lpt).pCrLf();


		((PrintLpt)Lpt).pCenterString("Tel. " + phone, 39);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCenterString("HOJA DE ENTRADA",39);
		((PrintLpt)Lpt).pCrLf();

			((PrintLpt)Lpt).pSpace(leftMargin+dateMargin);
		((PrintLpt)Lpt).pDate(theDate,24);		// Date
		((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pString("Tienda: " + storeCode,19);
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("Entrada Num.:",13);
		((PrintLpt)Lpt).pString(entryNumber,22);		// Entry number
		((PrintLpt)Lpt).pCrLf();


		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("Salida Num. :",13);
		((PrintLpt)Lpt).pString(exitNumber,22);		// Exit number
		((PrintLpt)Lpt).pCrLf();


		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("Tienda      :",13);	
		((PrintLpt)Lpt).pString(storeName+"    Caja: "+cashRegister,24);
		((PrintLpt)Lpt).pCrLf();


		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("De la Tienda:",13);
		((PrintLpt)Lpt).pString(fromStoreCode,4);
		((PrintLpt)Lpt).pString(" " + fromStoreName,19);
		((PrintLpt)Lpt).pCrLf();


		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("A la Tienda:",13);
		((PrintLpt)Lpt).pString(toStoreCode,4);
		((PrintLpt)Lpt).pString(" " + toStoreName,19);
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pString("Emp.: " + clerk,32);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();

		// LINEA DE MERCANCIA

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pString("CANT",4);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString("ARTICULO",12);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString("COSTO",10);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString("IMPORTE",12);
		((PrintLpt)Lpt).pCrLf();

	detailCount = 0;
			
	return true;
}

/**
 * qty must be integer text. "3" works, while "3.0", "" or null throw NumberFormatException before
 * anything prints or any total changes.
 */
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
		num = new Integer(qty).intValue();
		tax       = taxRate;
		        
		// Extended cost is cost times qty, so 12.50 × 3 = 37.50 is added to the cost total. The
		// VAT total adds 37.50 × taxRate, which is 6.00 at 0.16.
		extPriceNum = cost * num;
		slipExtCostTotal+=extPriceNum;
		slipExtVatTotal+=extPriceNum*tax;
		

      ((PrintLpt)Lpt).pCrLf();
      
		((PrintLpt)Lpt).pSpace(leftMargin); 
		((PrintLpt)Lpt).pString(qty,4);              //qty

		((PrintLpt)Lpt).pSpace(1);

		((PrintLpt)Lpt).pString(description, 12);     //description
		((PrintLpt)Lpt).pSpace(1);

// Costo Unitario
		((PrintLpt)Lpt).pCurrency(unitCost,10);	
		((PrintLpt)Lpt).pSpace(1);

// Importe 
		((PrintLpt)Lpt).pCurrency(extPriceNum,10);	
		// The second line has no trailing line feed. The leading pCrLf of the next detail, or the
		// first one in printFooter, ends it.
		Lpt.pCrLf();

		((PrintLpt)Lpt).pSpace(5);
		((PrintLpt)Lpt).pString(upc, 7);              //Item Code

		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString(brand,14);
		((PrintLpt)Lpt).pSpace(1);
		((PrintLpt)Lpt).pString(sizeDesc,10);

		return true;	
		}


public boolean printFooter(String sCounted, double sExpected, double sAmount, double dVatAmount, String sCompany, String sStatement1, String sStatement2)				
	{


  	((PrintLpt)Lpt).pCrLf();
	((PrintLpt)Lpt).pCrLf();	
	
	((PrintLpt)Lpt).pSpace(leftMargin);
	((PrintLpt)Lpt).pString(sCounted,4);  //Counted 
			((PrintLpt)Lpt).pString(":Articulos ",15); 
              ((PrintLpt)Lpt).pString("Total:", 7);
     	((PrintLpt)Lpt).pCurrency(slipExtCostTotal, 12);  //Standard Currency
   // The printed total is the cost sum built by printDetail; the amount arguments are not printed.
   Lpt.pCrLf();

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pCenterString("_______________________",39);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCenterString("F I R M A",39);
		((PrintLpt)Lpt).pCrLf();


	int feed=8;

	for (int i=0; i<feed; i++) {
	   Lpt.pCrLf();
	}
	
	((PrintLpt)Lpt).closeIt();
	// Set to null so the next slip must call printHeader first.
	Lpt = null;
	// The flag set by setCopy lasts only until a slip ends.
	copyFlag = false;
	return true;
}

	public int getNumberOfLines() {
   		return 20;
	}

	boolean copyFlag = false;
	public void setCopy() {
	  	copyFlag = true;
	}
}
