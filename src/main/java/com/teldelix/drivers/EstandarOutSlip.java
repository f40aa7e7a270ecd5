/*
 * Prints an outgoing stock sheet ("HOJA DE SALIDA") between two stores on an Epson printer through
 * EpsonLpt, with the same cycle as the entry sheet. printHeader opens a fresh printer connection
 * from the setPort settings and zeroes the totals, each printDetail prints one item and
 * accumulates its extension, and printFooter prints the total, closes the connection and drops it.
 * The header also prints a COPIA banner when setCopy was called before it, and printFooter clears
 * that request. Detail or footer calls without a prior printHeader meet a null printer.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarOutSlip extends AbstractPrintSlip {

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Printer handle: null until printHeader and again after printFooter.
	 */
	EpsonLpt Lpt ;


	/**
	 * Stores the flag, port number and speed that the next printHeader uses to open the printer.
	 */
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
	double slipExtPriceTotal = 0.0 ;
	double slipExtCostTotal = 0.0  ;
	double slipExtVatTotal = 0.0  ;
	double extPriceNum;


/**
 * entyFolio comes first and slipFolio second, the reverse of the entry slip's printHeader; only
 * slipFolio is printed, as the Salida number.
 */
public boolean printHeader(String entyFolio
			   			   , String slipFolio
						   , String storeCode 
						   , String registerCode 
						   , Date fecha
						   , String fromStoreCodeX 
						   , String fromStoreNameX

						   , String storeName 
						   , String storeAddress01 
						   , String storeAddress02
						   , String storeCity 
						   , String storeState 
						   , String storePostalAddress
						   , String storeRFC

						   , String toStoreCode 
						   , String toStoreName

						   , String autNum
						   , String invName
						   , String invSource
						   , String storePhoneNum
						   , String invCerts
						   , String payCode
						   , String payTerm
						   , String custC
						   , String custN  
						   , boolean departmentFlag
						   , String departID 
						   , String nombrEmpleado 

						   , String topLine
						   , String storePostalCode 
						   , String tipoPrecio
						   , String storeTel
						   , String strFolio
						   , String strQtyPacks
						   , String strWeightTotal
						   , String strTransportName
						   , String strTrackNum
						   , String strDocNum1
						   , String strDocNum2
						   , String strDocNum3
						   ) {

		slipExtPriceTotal = 0.0;
		slipExtCostTotal = 0.0 ;
		slipExtVatTotal = 0.0 ;

		// Closes any connection left by an unfinished slip before opening a new one with the
		// current setPort values.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);


		// Centered header text uses 39 columns and splits longer text at character 39, e.g. 45
		// characters print as 39 and then 6 on the next line; a null string throws
		// NullPointerException.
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
				// The origin store name, not the destination, heads this sheet.
				if (fromStoreNameX.length() > 0) {
					Lpt.pCrLf ();
					Lpt.pSpace(leftMargin);
						if (fromStoreNameX.length() > 39) {
							Lpt.pCenterString(fromStoreNameX.substring(0,39),39);
							Lpt.pCrLf ();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(fromStoreNameX.substring(39),39); 
						} else {
							Lpt.pCenterString(fromStoreNameX,39); 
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

		Lpt.pCenterString ("HOJA DE SALIDA",39);
		Lpt.pCrLf ();
		Lpt.pString ("Tienda: "+storeName ,19);
		Lpt.pCrLf ();

		Lpt.pSpace(leftMargin);
		Lpt.pString ("Salida Num. :" ,13);
		Lpt.pString (slipFolio, 22);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("Fecha       :" ,13);
		// The date follows the 13-column "Fecha" label in a 40-column field.
		Lpt.pDate (fecha,40);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("De la Tienda:" ,13);
		Lpt.pString (fromStoreCodeX ,4);
		Lpt.pString (" "+fromStoreNameX ,19);
		Lpt.pCrLf ();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("A la Tienda :" ,13);
		Lpt.pString (toStoreCode  ,4);
		Lpt.pString (" "+toStoreName ,19);
		Lpt.pCrLf ();
		Lpt.pString ("Emp.: " + nombrEmpleado , 32);
		Lpt.pCrLf();
		
		// setCopy must be called before printHeader for this banner to appear.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}
			
			
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString ("CANT" , 4);
		Lpt.pSpace(1);
		Lpt.pString ("ARTICULO" ,12);
		Lpt.pSpace(1);
		Lpt.pString ("COSTO" , 10);
		Lpt.pSpace(1);
		Lpt.pString ("IMPORTE" , 12);
		// No line feed follows the column titles; the pCrLf at the start of printDetail begins the
		// first row on its own line.
		detailCount = 0;


		return true;
	}
	
/**
 * Prints one item as two lines; line must parse as a whole number or NumberFormatException is
 * thrown.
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
									, String unidadComercial
									 ) {

							double priceNum = 0;
							double costNum = 0;
							// line holds the item count printed in the CANT column
							int numInt = new Integer(line).intValue();
							priceNum = quantity;
							costNum =  quantity;
							// quantity acts as the unit cost, e.g. quantity 4.25 with line "10"
							// gives 42.50, added to slipExtCostTotal and, times vatPric, to
							// slipExtVatTotal.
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
							

							// The second line, indented five columns, shows sku, qtyOrd and price
							// as the text passed in.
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
 * strLine is printed as the item count beside the summed cost total, then the signature block and
 * eight line feeds.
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
		for (int i = 0; i < 8; i++) { 
			Lpt.pCrLf();
		}
	 
		Lpt.closeIt();
		// Cleared so the next header prints without the COPIA banner unless setCopy is called
		// again.
		copyFlag = false;
		Lpt = null;

		return true;
	}

	/**
	 * Returns a fixed 20, independent of the detailLines field.
	 */
	public int getNumberOfLines() {
		return 20;
	}


	
	/**
	 * Set by setCopy and read only in printHeader.
	 */
	boolean copyFlag =  false;
	public void setCopy() {
		copyFlag =  true;
	}

}
