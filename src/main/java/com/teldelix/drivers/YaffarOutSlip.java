/*
 * Prints a store-to-store transfer slip on an Epson printer through EpsonLpt, in three calls that
 * must come in order. printHeader opens a new printer connection from the port settings stored by
 * setPort, then prints the fixed company header, the slip data and the column titles. printDetail
 * prints each item on two lines and adds it to the running slip totals. printFooter prints the
 * item count, the observations and the signature block, then closes the connection. The printer
 * handle and the copy flag are instance state shared across these calls, so one instance prints
 * one slip at a time.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Prints out-slips (store transfer sheets) on an Epson line printer.
 */
public class YaffarOutSlip extends AbstractPrintSlip {
  
  /**
   * Port settings passed to the EpsonLpt constructor in printHeader; setPort only stores them, so
   * a change takes effect on the next slip. The label argument of setPort is not kept.
   */
  boolean CommFlag = false ;
  int portNum = 1;         
  int speed = 9600;
  
  public void setPort(boolean CommFlag, int portNum, int speed, String label) {
    this.CommFlag = CommFlag ;
    this.portNum = portNum ;
    this.speed = speed ;
  }
  
  /**
   * Open printer connection, created in printHeader and set back to null in printFooter;
   * printDetail and printFooter dereference it, so calling either outside a header/footer pair
   * throws NullPointerException.
   */
  EpsonLpt Lpt;

  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  
  int subsMargin = 15;

  /**
   * Running totals for one slip, cleared by printHeader so a new slip starts from zero, and grown
   * by printDetail.
   */
  double slipExtPriceTotal	= 0.00;
  double slipExtCostTotal	= 0.00;
  double slipExtVatTotal	= 0.00;
  double extPriceNum;

  //------------------------------------------------------------------

  /**
   * Opens the printer and prints the static header of the out-slip,
   * followed by the column titles of the detail lines.
   */
  public boolean printHeader(
	String slipId        ,
	String slipNumberNo  ,
	String printToNo     ,
	String dateNo        ,
	Date slipDate        ,
	String fromStoreCodeNo,
	String fromStoreNameNo,
	String storeNameNo   ,
	String address1No    ,
	String address2No    ,
	String coloniaNo     ,
	String Ciudad        ,
	String Estado        ,
	String CodigoPostal  ,
	String toStoreCodeNo ,
	String toStoreNameNo ,
	String storeAddressNo, 
	String QRCodeNo      , 
	String Currency      , 
	String CurrencyExRate, 
	String CurrencySymbol, 
	String SumContable   , 
	String SumDif        ,
	String SumTIva       ,
	String SumIva        ,
	boolean isoutbound   ,
	String employeeIdNo  ,
	String employeeNameNo,
	String supplierName  ,
	String customerNo    ,
	String referenceNo	,
	String salesInvoiceNo  ,
	String SalesInvoiceType  ,
	String InvoiceId,
	String InvoiceTypeId,
	String InvoiceNumber,
	String InvoiceSumContable,
	String InvoiceSumImpuebles,
	String InvoiceSumIva,
	String observacionesNo ) {

    slipExtPriceTotal 	= 0.00;
    slipExtCostTotal 	= 0.00;
    slipExtVatTotal 	= 0.00;
    
    // A connection left open by a slip that never reached printFooter is closed before a new one
    // is made.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    
    int TopFeed = 2;
    int x = 0;
    Lpt.pCrLf();
    for ( x = 0; x < TopFeed; x++)
      Lpt.pCrLf();
    
    // Centered lines use lineCharWidth-20, a 39-character field, the same width the footer centers
    // in.
    int lineCharWidth = 59;
    
    Lpt.pCrLf();
    
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calzado Modelo", (lineCharWidth-20));
    // Writes to standard output, not to the printer.
    System.out.println("Lpt.pCenterString(Calzado Modelo, 39)" );
    
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Grupo Muestra Ltda.", (lineCharWidth-20));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calle Ficticia 100 Barrio Ejemplo", (lineCharWidth-20));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("RFC: XAXX-0000-00000", (lineCharWidth-20));
    
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCenterString("HOJA DE SALIDA", (lineCharWidth-20));
    Lpt.pCrLf();
    
    
    Lpt.pString("Tienda: " + storeNameNo, (lineCharWidth/3));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Salida Num. :"  ,13);
    Lpt.pString(slipNumberNo, 22);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString("Fecha       :"  ,13);
    Lpt.pDate(slipDate, (lineCharWidth-19));
    Lpt.pCrLf();
    
    Lpt.pSpace(leftMargin);
    Lpt.pString("De la Tienda:"  ,13);
    Lpt.pString(fromStoreCodeNo, 4);
    Lpt.pString(" " + fromStoreNameNo, (lineCharWidth/3));
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pString("A la Tienda :"  ,13);
    Lpt.pString(toStoreCodeNo, 4);
    Lpt.pString(" " + toStoreNameNo, (lineCharWidth/3));
    Lpt.pCrLf();

    Lpt.pString("Emp.: " + employeeNameNo, 32);
    Lpt.pCrLf();

    // setCopy raises this flag and printFooter clears it, so the banner appears only on the first
    // slip printed after setCopy.
    if(copyFlag){
      Lpt.pCrLf();
      Lpt.pCenterString("**** -> C O P I A <- ****", (lineCharWidth-20));
    }
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);

    Lpt.pString("CANT", 4);
    Lpt.pSpace(1);
    Lpt.pString("ARTICULO",12);
    Lpt.pSpace(1);
    Lpt.pString("TALL",10);
    Lpt.pSpace(1);
    Lpt.pString("COLOR",12);

    detailCount = 0;

    return true;
  }

  /**
   * Prints one item line of the out-slip and adds it to the slip totals.
   */
  public boolean printDetail(
	String quantityNo, 
	String itemNo, 
	String brandIdNo, 
	String descriptionNo, 
	String styleNo, 
	String colorNo,
	String sizeNo,
	String purchaseUnitNo,
	double costNo, 
	double priceNo, 
	double taxNo, 
	double priceExTaxNo,
	double extPriceExTaxNo,
	String extCostExTaxNo,
	String specialPricesNo ){

    double itemExtPriceNum = 0.00;
    double costNum = extPriceExTaxNo;
    double priceExTaxDouble = extPriceExTaxNo;
    // Integer(String) throws NumberFormatException when quantityNo is not a whole number, so
    // nothing of the item is printed or added to the totals.
    java.lang.Integer i = new java.lang.Integer(quantityNo); // get item quantity
    double taxNum = taxNo;
    // Per-unit figure times quantity: quantity "3" with extPriceExTaxNo 100.0 adds 300.0 to the
    // cost total, and with taxNo 0.16 adds 48.0 to the VAT total.
    extPriceNum = extPriceExTaxNo * i;
    slipExtCostTotal += extPriceNum;
    slipExtVatTotal += ((extPriceNum  * taxNum));

    //Print Detail
    Lpt.pCrLf();
    // Each item takes two printer lines: quantity, item and description in 3+1+6+1+29 = 40
    // columns, then size and color in 15+1+23 = 39.
    Lpt.pSpace(leftMargin);
    Lpt.pString(quantityNo, 3);
    Lpt.pSpace(1);
    Lpt.pString(itemNo, 6);
    Lpt.pSpace(1);
    Lpt.pString(descriptionNo, 29);
    Lpt.pCrLf();
    Lpt.pString(sizeNo, 15);
    Lpt.pSpace(1);
    Lpt.pString(colorNo, 23);

    return true;
  }

  /**
   * Prints the item count, the wrapped observations and the signature line,
   * then closes the printer.
   */
  public boolean printFooter(
	String itemsDelivered ,
	double totalQty     ,
	double subTotalNo     ,
	double ivaNo          ,
	String cartonsDeliveredFormated ,
	String cartonsDelivered    , 
	String observacionesNo )
  {

    int lineCharWidth = 61;

    Lpt.pCrLf();
    
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    
    Lpt.pString(itemsDelivered, 4);
    Lpt.pString(":Articulos ", (lineCharWidth/4));
    Lpt.pCrLf();
    // Null observations, or observations of zero or one character, are not printed.
    if (((observacionesNo != null) && (observacionesNo.length() > 1))) {
	int textSize = observacionesNo.length() ;
	int maxWrap = 39 ; // max per line
	int textStart = 0;

	// Splits the text into 39-character pieces, each centered on its own line: 90 characters print
	// as 0-39, 39-78 and 78-90, three lines. The else branch ends the loop by moving textStart to
	// textSize.
	while ( textStart < textSize ) {
	  Lpt.pCrLf();
		  if ( (textStart + maxWrap) < textSize ) {
		    Lpt.pCenterString(observacionesNo.substring(textStart, (textStart + maxWrap)), (maxWrap) );
		textStart = textStart + maxWrap ;
		  } else {
		    Lpt.pCenterString(observacionesNo.substring(textStart, textSize), (maxWrap) );
		textStart = textSize ;
		  }
	}
    }
    
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCenterString("_______________________", 39);
    Lpt.pCrLf();
    Lpt.pCenterString("F I R M A", 39);

    int x = 0;
    // Eight blank lines feed the paper past the signature before the connection closes.
    for ( x = 0; x < 8; x++)
	Lpt.pCrLf();

    // Closing and nulling the handle ends this slip; the next printHeader opens a fresh
    // connection.
    Lpt.closeIt();
    Lpt = null;

    copyFlag = false;

    return true;
  }


  /**
   * Returns a constant 20, independent of the slip's content.
   */
  public int getNumberOfLines() {
    return 20;
  }

  boolean copyFlag = false;
  public void setCopy(){
    copyFlag = true;
  }
}
