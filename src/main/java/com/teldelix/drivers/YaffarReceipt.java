/*
 * Prints a merchandise receipt on an Epson printer through EpsonLpt, with the same call order as
 * the out-slip. printHeader opens a connection from the setPort settings and prints the company
 * header, the supplied address block, the date, the receipt identifiers and the column titles.
 * printDetail prints one line per item after checking that the quantity is an integer. printFooter
 * prints the item count, the wrapped notes and the optional invoice and shipping lines, then
 * closes the connection. The printer handle and the copy flag stay in the instance between calls,
 * and a copy banner applies to one receipt only.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Prints merchandise receipts on an Epson line printer.
 */
public class YaffarReceipt extends AbstractPrintReceipt { 
  
  /**
   * Open connection between printHeader and printFooter and null otherwise, so printDetail or
   * printFooter called without a preceding printHeader throws NullPointerException.
   */
  EpsonLpt Lpt;
  /**
   * Field initializers run before this body, so these assignments leave the same values.
   */
  public YaffarReceipt() {
   CommFlag = false ;
   portNum = 1;         
   speed = 9600;
  }
  
  boolean CommFlag = false ;
  int portNum = 1;         
  int speed = 9600;
  
  /**
   * Only stores the settings; printHeader reads them when it opens the next connection. The label
   * argument is not kept.
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String label) {
    this.CommFlag = CommFlag ;
    this.portNum = portNum ;
    this.speed = speed ;
  }
  
  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  
  int subsMargin = 15;

  /**
   * Totals are cleared by printHeader for each receipt.
   */
  double receiptExtPriceTotal	= 0.00;
  double receiptExtCostTotal	= 0.00;
  double receiptExtVatTotal	= 0.00;
  double extPriceNum;

  //------------------------------------------------------------------

  
  /**
   * Opens the printer and prints the static header of the merchandise
   * receipt, followed by the column titles of the detail lines.
   */
  public boolean printHeader(
	String storeCodeNo   ,
	String receiptIdNo   ,
	String receiptNumberNo,
	Date dateNo  ,
	int receiptType,
	String supplierNo	 ,
	String address2No    ,
	String storeNameNo   ,
	String employeeNameNo,
	String address1No    ,
	String coloniaNo	  ,
	String address3No    ,
	String address4No    ,
	String streetNo		,
	String cityNo		 , 
	String zipNo		, 
	String stateNo		 , 
	String countryNo	,
	String phoneNo       ,
	String notesNo      ,
	String purchaseOrderNo ,
	String invoiceNumberNo ,
	Date dueDateNo,
	String currencyNo,
	String currencyRateNo,
	String freightNo,
	String paymentTermsNo,
	String shippingMethodNo,
	String employeeNoExecuting,
	String employeeNoBuying	,
	String supplierNameNo) {

    // A connection still open from an unfinished receipt is closed before a new one is made.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    receiptExtPriceTotal 	= 0.00;
    receiptExtCostTotal 	= 0.00;
    receiptExtVatTotal 	= 0.00;
    // The margins are reset on each header, so a receipt never inherits values changed earlier on
    // this instance.
    leftMargin = 0;
    Lpt.pCrLf();
    Lpt.pCrLf();
    NumMargin = 15;
    Lpt.pCrLf();

    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calzado Modelo", (39));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Grupo Muestra Ltda.", (39));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Calle Ficticia 100 Barrio Ejemplo", (39));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("Mexico D.F.", (39));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString("RFC: XAXX-0000-00000", (39));
    // address lines longer than 39 characters are split over two lines
    if (address1No.length() > 0) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (address1No.length() > 39) {
        Lpt.pCenterString(address1No.substring(0, 39), (39));
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(address1No.substring(39), (39));
      } else {
        Lpt.pCenterString(address1No, (39));
      }
    }
    if (address2No.length() > 0) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (address2No.length() > 39) {
        Lpt.pCenterString(address2No.substring(0, 39), (39));
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(address2No.substring(39), (39));
      } else {
        Lpt.pCenterString(address2No, (39));
      }
    }
    if (address3No.length() > 0) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (address3No.length() > 39) {
        Lpt.pCenterString(address3No.substring(0, 39), (39));
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(address3No.substring(39), (39));
      } else {
        Lpt.pCenterString(address3No, (39));
      }
    }
    // Unlike the other three, the fourth address line needs at least two characters to print, so a
    // single-character value is skipped.
    if (address4No.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (address4No.length() > 39) {
        Lpt.pCenterString(address4No.substring(0, 39), (39));
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(address4No.substring(39), (39));
      } else {
        Lpt.pCenterString(address4No, (39));
      }
    }
    // String concatenation turns a null part into the text "null" on this centered line.
    String CytyZipCode = new String(streetNo + " " + cityNo + " C.P. " + zipNo );
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(CytyZipCode, (39));
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(coloniaNo, (39));
    Lpt.pCrLf();
    Lpt.pCenterString("Tel. " + phoneNo, (39));
    Lpt.pCrLf();
    Lpt.pCrLf();
    // The date is indented by leftMargin+NumMargin, 15 columns, and printed in a 24-column field,
    // 39 columns in all, matching the centered width.
    Lpt.pSpace(leftMargin+NumMargin);
    Lpt.pDate(dateNo,  24);
    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.pCenterString("RECIBO DE MERCANCIA", (39));
    Lpt.pCrLf();
    // Store and receipt share one line in 19+20 = 39 columns.
    Lpt.pString("Tienda: " + storeNameNo, (19));
    Lpt.pString("Recibo: " + receiptNumberNo, (20));
    Lpt.pCrLf();
    Lpt.pString("Prove.: " + supplierNameNo, (29));
    Lpt.pCrLf();
    Lpt.pString("Factu.: " + invoiceNumberNo, (29));
    Lpt.pCrLf();
    Lpt.pString("Emp.: " + employeeNameNo, (32));

    // setCopy raises this flag and printFooter clears it, so only the next receipt printed carries
    // the banner.
    if(copyFlag){
      Lpt.pCrLf();
      Lpt.pCenterString("**** -> C O P I A <- ****", (39));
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

    return true;
  }

  /**
   * Prints one item line of the receipt.
   */
  public boolean printDetail(
	String quantityNo, 
	String purchaseItemNo, 
	String purchaseItemCostNo, 
	String descriptionNo, 
	String unitsNo,
	String colorNo,
	String sizeNo,
	String purchaseUnitNo,
	double purchaseCostNo, 
	double screenPriceNo, 
	double exTaxPriceNo, 
	double costNo,
	double totalNo,
	String sow,
	String notesNo ) {
	    
    double itemExtPriceNum = 0.00;
    double costNum = purchaseCostNo;
    double costExTaxDouble = costNo;
    // The parsed value is discarded, so a non-integer quantityNo throws NumberFormatException
    // before any output for the item.
    new java.lang.Integer(quantityNo).intValue(); // quantity must be numeric

    //Print Detail
    Lpt.pCrLf();
    // One line per item in 3+1+6+1+10+1+6+1+8 = 37 columns.
    Lpt.pSpace(leftMargin);
    Lpt.pString(quantityNo, 3);
    Lpt.pSpace(1);
    Lpt.pString(purchaseItemNo, 6);
    Lpt.pSpace(1);
    Lpt.pString(descriptionNo, 10);
    Lpt.pSpace(1);
    Lpt.pString(sizeNo, 6);
    Lpt.pSpace(1);
    Lpt.pString(colorNo, 8);

    return true;
  }

  /**
   * Prints the item count, the wrapped notes and the invoice and shipping
   * lines, then closes the printer.
   */
  public boolean printFooter(
	double totalQtyNo,
	double totalNo,
	double taxNo,
	double freightNo,
	double invoiceDiscountNo,
	String itemsReceived ,
	String invoiceNo,
	String shippigNo,
	String notesNo )

  {

    subsMargin = 15;

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(itemsReceived, 4);
    Lpt.pString("Articulos", 9);
    Lpt.pCrLf();
    // Same wrap as the out-slip observations: null notes and notes of one character or less are
    // skipped, and longer ones print in centered 39-character pieces, for example 40 characters as
    // 39 and then 1.
    if (((notesNo != null) && (notesNo.length() > 1))) {
	int textSize = notesNo.length() ;
	int maxWrap = 39 ; // max per line
	int textStart = 0;

	while ( textStart < textSize ) {
	  Lpt.pCrLf();
		  if ( (textStart + maxWrap) < textSize ) {
		    Lpt.pCenterString(notesNo.substring(textStart, (textStart + maxWrap)), (maxWrap-0) );
		textStart = textStart + maxWrap ;
		  } else {
		    Lpt.pCenterString(notesNo.substring(textStart, textSize), (maxWrap-0) );
		textStart = textSize ;
		  }
	}
    }
     
    // Invoice and shipping lines are centered in 40 columns, one wider than the rest, and are
    // skipped when empty; a null value throws NullPointerException.
    if (invoiceNo.length() > 0) {
      Lpt.pCrLf();
      Lpt.pCenterString(invoiceNo, 40);
    }
    if (shippigNo.length() > 0) {
      Lpt.pCrLf();
      Lpt.pCenterString(shippigNo, 40);
    }
       Lpt.pCrLf();

    int x = 0;
    // With the feeds before and after it, nine line feeds advance the paper before the connection
    // closes.
    for ( x = 0; x < 7; x++)
	Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.closeIt();
    Lpt = null;

    // Cleared so the copy banner set by setCopy applies to this receipt only.
    copyFlag = false;
    

    return true;
  }

  
  /**
   * Returns a constant 20, independent of the receipt's content.
   */
  public int getNumberOfLines() {
    return 20;
  }

  boolean copyFlag = false;
  public void setCopy(){
    copyFlag = true;
  }
}
