/*
 * Prints an incoming stock sheet ("HOJA DE ENTRADA") between two stores on an Epson printer
 * through EpsonLpt, as a header, a run of item rows and a footer. printHeader opens a fresh
 * printer connection with the settings stored by setPort and zeroes the running totals. Each
 * printDetail call writes two lines for one item and adds its extension to slipExtCostTotal.
 * printFooter prints that total and a signature line, then closes the connection and drops it.
 * Calls must run setPort, printHeader, any number of printDetail, then printFooter, since detail
 * or footer calls without an open header meet a null printer.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarInSlip extends AbstractPrintSlip {

	/**
	 * Connection settings copied by setPort and read only when printHeader opens the printer, so a
	 * change made after printHeader takes effect on the next slip.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Printer handle: null until printHeader and again after printFooter, and printDetail and
	 * printFooter both need it open.
	 */
	EpsonLpt Lpt ;


	public void setPort(boolean CF, int PN, int SP, String PT) {
		CommFlag = CF;
		portNum = PN;
		speed = SP;
	}


	int leftMargin =  0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int    subsMargin = 15;
	/**
	 * Per-slip sums, zeroed in printHeader; printDetail adds to the cost and VAT sums, and
	 * printFooter prints only the cost sum.
	 */
	double slipExtPriceTotal = 0.0 ;
	double slipExtCostTotal = 0.0  ;
	double slipExtVatTotal = 0.0  ;
	double extPriceNum;


public boolean printHeader(String slipFolio
			   			   , String entyFolio
						   , String storeCode 
						   , String registerCode 
						   , Date fecha
						   , String fromStoreCodeX 
						   , String fromStoreNameX
						   , String invName
						   , String invSource
						   , String invCerts
						   , String payCode
						   , String payTerms
						   , String custCode
						   , String custName
						   , String toStoreCode 
						   , String toStoreName
						   , String storeName 
						   , String storeAddress01 
						   , String storeAddress02
						   , String storeCity 
						   , String storeState 
						   , String storePostalAddress
						   , String storeRFC
						   , String storePhone
						   , String storeEMail
						   , boolean departmentFlag
						   , String outFolio 
						   , String nombrEmpleado 
						   , String strQtyPacks
						   , String strWeightTotal
						   , String strTransportName
						   , String strTrackNum
						   , String strDocNum1
						   , String strDocNum2
						   , String topLine
						   , String storePostalCode 
						   , String tipoPrecio
						   , String storeTel
						   , String autoNum
						   , String empSupervisor) {

		slipExtPriceTotal = 0.0;
		slipExtCostTotal = 0.0 ;
		slipExtVatTotal = 0.0 ;

		// Closes any connection left by a slip that never reached printFooter before opening a new
		// one with the current setPort values.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);


		// Each centered header text uses a 39-column field; longer text splits at character 39, so
		// a 50-character line prints characters 0 to 38 and then 39 to 49 on the next line. A null
		// string here throws NullPointerException.
		if (topLine.length() > 0) {
				Lpt.pCrLf ();
				Lpt.pSpace(leftMargin);
				if (topLine.length() > 39) {
					Lpt.pCenterString(topLine.substring(0,39),39);
					Lpt.pCrLf ();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(topLine.substring(39),39); 
				} else {
						Lpt.pCenterString(topLine,39); 
				}
			}
				if (toStoreName.length() > 0) {
					Lpt.pCrLf ();
					Lpt.pSpace(leftMargin);
						if (toStoreName.length() > 39) {
							Lpt.pCenterString(toStoreName.substring(0,39),39);
							Lpt.pCrLf ();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(toStoreName.substring(39),39); 
						} else {
							Lpt.pCenterString(toStoreName,39); 
						}
				}	
		//PRINT STORE ADDRESS
		if (storeAddress01.length() > 0) {
				Lpt.pCrLf ();
				Lpt.pSpace(leftMargin);
				if (storeAddress01.length() > 39) {
					Lpt.pCenterString(storeAddress01.substring(0,39),39);
					Lpt.pCrLf ();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeAddress01.substring(39),39); 
				} else {
						Lpt.pCenterString(storeAddress01,39); 
				}
			}
		//PRINT STORE ADDRESS, SECOND LINE
		if (storeAddress02.length() > 1) {
				Lpt.pCrLf ();
				Lpt.pSpace(leftMargin);
				if (storeAddress02.length() > 39) {
					Lpt.pCenterString(storeAddress02.substring(0,39),39);
					Lpt.pCrLf ();
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(storeAddress02.substring(39),39); 
				} else {
						Lpt.pCenterString(storeAddress02,39); 
				}
			}
		//PRINT STORE CITY
		String citySt = new String (storeCity+" "+storeState + " C.P. "+storePostalCode);
				Lpt.pCrLf ();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString (citySt,39);

		Lpt.pCrLf ();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(storePostalAddress,39); 

		Lpt.pCrLf ();
		Lpt.pCenterString("Tel. "+storeTel,39); 
		Lpt.pCrLf ();
		Lpt.pCrLf ();

		Lpt.pCenterString ("HOJA DE ENTRADA",39);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin+59);
		Lpt.pDate (fecha,24);
		Lpt.pCrLf ();
		Lpt.pString ("Tienda: "+storeName ,19);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("Entrada Num.:" ,13);
		Lpt.pString (entyFolio, 22);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("Salida Num. :" ,13);
		Lpt.pString (outFolio, 22);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("Tienda      :" ,13);
		Lpt.pString (storeCode+"    Caja: "+registerCode ,24);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("De la Tienda:" ,13);
		Lpt.pString (fromStoreCodeX ,4);
		Lpt.pString (" "+fromStoreNameX ,19);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("A la Tienda:" ,13);
		Lpt.pString (toStoreCode  ,4);
		Lpt.pString (" "+toStoreName ,19);
		Lpt.pCrLf ();
		Lpt.pString ("Emp.: " + nombrEmpleado , 32);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("CANT" , 4);
		Lpt.pSpace(1);
		Lpt.pString ("ARTICULO" ,12);
		Lpt.pSpace(1);
		Lpt.pString ("COSTO" , 10);
		Lpt.pSpace(1);
		Lpt.pString ("IMPORTE" , 12);
		Lpt.pCrLf ();


		detailCount = 0;


		return true;
	}
	
/**
 * Prints one item as two lines and adds its extension to the totals, so printHeader must have
 * opened the printer first.
 */
public boolean printDetail( String line
							, String sku
							, String nombrDepartamento
							, String nombre
							, String classID
							, String qtyOrd
							, String price
							, String Iva16
							, double totalExt
							, double netPric
							, double vatPric
							, double cost
							, double quantity
							, String strPrecio 
							, String unidadComercial ) {

							double priceNum = 0;
							double costNum = 0;
							// line holds the item count printed in the CANT column
							int numInt = new Integer(line).intValue();
							// quantity acts as the unit cost and is multiplied by the count, e.g.
							// quantity 12.50 with line "3" gives 37.50 for slipExtCostTotal and,
							// with vatPric 0.16, 6.00 for slipExtVatTotal.
							priceNum = quantity;
							costNum =  quantity;
							extPriceNum = quantity * numInt;
							slipExtCostTotal += extPriceNum;
							slipExtVatTotal += extPriceNum * vatPric ;

							Lpt.pCrLf ();
							Lpt.pSpace(leftMargin);
							Lpt.pString (line , 4);
							Lpt.pSpace(1);
							Lpt.pString (nombre ,12);
							Lpt.pSpace(1);
							Lpt.pCurrency (priceNum , 10);
							Lpt.pSpace(1);
							Lpt.pCurrency (extPriceNum , 10);
						

							// The second line, indented five columns, carries sku, qtyOrd and
							// price as the text passed in.
							Lpt.pCrLf ();
							Lpt.pSpace(5);

							Lpt.pString (sku, 7);
							Lpt.pSpace(1);
							Lpt.pString (qtyOrd ,14);
							Lpt.pSpace(1);
							Lpt.pString (price, 10);

						return true;
	}

/**
 * strLine fills the 4-column count field before the summed total; after the signature block and
 * eight line feeds the printer is closed and cleared, so the next slip must start with
 * printHeader.
 */
public boolean printFooter(String strLine   
						   , double subTotal    
						   , double discount    
						   , double totalTax    
						   , String subTotalLS  
						   , String discountLS  
						   , String totalTaxLS  
						   ) {

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(strLine,4);
		Lpt.pString(":Articulos ",15);
		Lpt.pString("Total:",7);
		Lpt.pCurrency(slipExtCostTotal,12);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("_______________________",39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A",39);
		Lpt.pCrLf();
		for (int i = 0; i < 8; i++) { 
			Lpt.pCrLf();
		}
	 
		Lpt.closeIt();
		Lpt = null;
		
		// Clears the flag set by setCopy once each slip is finished.
		copyFlag = false;

		return true;
	}

	/**
	 * Returns a fixed 20, independent of the detailLines field.
	 */
	public int getNumberOfLines() {
		return 20;
	}


	
	boolean copyFlag =  false;
	public void setCopy() {
		copyFlag =  true;
	}
}
