/*
 * Prints a goods-receipt slip on an Epson-style printer in three stages. printHeader opens a fresh
 * EpsonLpt connection from the settings stored by setPort and writes the store heading, date,
 * receipt identifiers and column titles. printDetail then writes one row per item on that same
 * connection. printFooter writes the item count, the optional tendered and footer text, feeds and
 * cuts the paper, closes the connection and clears the copy flag. Lpt is null before the first
 * header and after each footer, so calls must run header, details, footer in that order.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarReceipt extends AbstractPrintReceipt {

  public EstandarReceipt() {
	CommFlag = false;
	portNum = 1;
	speed = 9600;
  }

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;

  /**
   * The values are stored only and take effect at the next printHeader, which builds the printer
   * connection from them.
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String vendor) {
	this.CommFlag = CommFlag;
	this.portNum = portNum;
	this.speed = speed;
  }
	
  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;

  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;

  double receiptExtPriceTotal = 0;
  double receiptExtCostTotal = 0;
  double receiptExtVatTotal = 0;
  double extPriceNum = 0;

  public boolean printHeader(String storeNum, String workstationNum, String transID, Date receiptDate, int invoiceType, String line1, String line2, String line3, String line4, String line5, String line6, String line7, String line8, String line9, String line10, String line11, String line12, String line13, String line14, String line15, String salesPerson, String supplierInvoice, Date requiredDate, String billToName1, String billToName2, String billToAddress1, String billToAddress2, String billToCity, String billToState, String billToZipCode, String vendor)  {
	// Closes a connection still open from a header with no footer before replacing it, so only one
	// connection is held at a time.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag, portNum, speed);
	receiptExtPriceTotal = 0;
	receiptExtCostTotal = 0;
	receiptExtVatTotal = 0;

	leftMargin = 0;
	Lpt.pCrLf();
	Lpt.pCrLf();
		  
	NumMargin = 15;
	
	// header lines longer than 39 characters are split over two lines
	if(line5.length()>0){
	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// A 50-character line prints characters 0–38 centered, then 39–49 centered on the next
		// line; anything past 78 characters all goes to the second call.
		if(line5.length()>39){
	      Lpt.pCenterString(  line5.substring(0,39),39);
		  Lpt.pCrLf();Lpt.pSpace(leftMargin);
		   Lpt.pCenterString(  line5.substring(39),39);
		 }else{
			 Lpt.pCenterString(  line5,39);
		 }
	}
	
	if(line2.length()>0){
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	if(line2.length()>39){
      Lpt.pCenterString(  line2.substring(0,39),39);
	  Lpt.pCrLf();Lpt.pSpace(leftMargin);
	   Lpt.pCenterString(  line2.substring(39),39);
	 }else{
		 Lpt.pCenterString(  line2,39);
	 }
	}
	if(line7.length()>0){
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
		if(line7.length()>39){
          Lpt.pCenterString(  line7.substring(0,39),39);
		  Lpt.pCrLf();Lpt.pSpace(leftMargin);
		   Lpt.pCenterString(  line7.substring(39),39);
		 }else{
			 Lpt.pCenterString(  line7,39);
		 }
	}
	// This check needs more than one character, so a one-character line8 is skipped, unlike the
	// other header lines.
	if(line8.length()>1){
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	if(line8.length()>39){
      Lpt.pCenterString(  line8.substring(0,39),39);
	  Lpt.pCrLf();Lpt.pSpace(leftMargin);
	   Lpt.pCenterString(  line8.substring(39),39);
	 }else{
		 Lpt.pCenterString(  line8,39);
	 }
	}
	// Always printed even when its parts are empty; line9 "A", line10 "B" and line11 "123" give "A
	// B C.P. 123".
	String linea7 = new String( line9 +" "+ line10 +" C.P. "+line11);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(linea7,39);
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString( line6,39);
    Lpt.pCrLf();
	Lpt.pCenterString("Tel. "+line14,39);
    Lpt.pCrLf();
	Lpt.pCrLf();
	// Indents the date by 15 columns, since leftMargin is 0.
	Lpt.pSpace(leftMargin+NumMargin);
	Lpt.pDate( receiptDate,24);
    Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString( "RECIBO DE MERCANCIA",39);
    Lpt.pCrLf();
	// The two fields share the 39-column width, 19 plus 20.
	Lpt.pString("Tienda: "+line3,19);
	Lpt.pString("Recibo: "+transID,20);
    Lpt.pCrLf();
	Lpt.pString("Prove.: "+vendor,29);
    Lpt.pCrLf();
	Lpt.pString("Factu.: "+supplierInvoice,29);
    Lpt.pCrLf();
	Lpt.pString("Emp.: "+line4,32);
	// Set by setCopy before the header; printFooter resets it, so the banner marks one receipt
	// only.
	if(this.copyFlag){
		Lpt.pCrLf();
		Lpt.pCenterString("**** -> C O P I A <- ****",39);
	}
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("CANT",4);
	Lpt.pSpace(1);
	Lpt.pString("ARTICULO",12);
	Lpt.pSpace(1);
	Lpt.pString("TALL",10);
	Lpt.pSpace(1);
	Lpt.pString("COLOR",12);

	return true;
  }


  public boolean printDetail(String qtySold, String itemNumber, String desc, String SUP, String UPC, String colorName, String sizeName, String UofM, double cost, double price, double basePrice, double vatPercent, double extPrice, String salesPerson, String style)  {
	double extAmount = 0;
	double unitCost = cost;
	double vatRate = vatPercent;
	// A qtySold that is null or not an integer throws NumberFormatException here, even though only
	// the string form is printed.
	Integer qtyInt = new Integer(qtySold);
	int qtySoldInt = qtyInt.intValue();

    // Row widths are 3+1+6+1+10+1+6+1+8, 37 columns, while the heading row above uses 41.
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(qtySold,3);
	Lpt.pSpace(1);
	Lpt.pString(itemNumber,6);
	Lpt.pSpace(1);
	Lpt.pString(SUP,10);
	Lpt.pSpace(1);
	Lpt.pString(sizeName,6);
	Lpt.pSpace(1);
	Lpt.pString(colorName,8);
	return true;

  }


  public boolean printFooter(double grndTotal, double subsTotal, double vatTotal, double vatPercent, double shipping, String totalItems, String footerLine1, String footerLine2, String tendered)  {
	subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(totalItems ,4);
	Lpt.pString("Articulos",9);
    Lpt.pCrLf();
	 // tendered text is printed centered in chunks of 39 characters
	 if(tendered != null && tendered.length()>1 ){
		int tendLen = tendered.length();
		for(int j=0;j<tendLen;j = j+39){
			Lpt.pCrLf();
			if((j+39)<tendLen)Lpt.pCenterString(tendered.substring(j,j+39),39);else Lpt.pCenterString(tendered.substring(j,tendLen),39);
		}
	 }

	// footerLine1 and footerLine2 must not be null, as length() is called on them.
	if(footerLine1.length()>0){
      Lpt.pCrLf();
	  Lpt.pCenterString(footerLine1,40);
    }
	if(footerLine2.length()>0){
      Lpt.pCrLf();
	  Lpt.pCenterString(footerLine2,40);
    }
    Lpt.pCrLf();
	// Together with the feeds around it, eight line feeds come before cutPaper.
	int lines = 7 ;
     for(int i = 0; i<lines; i++){
        Lpt.pCrLf();
     }
	Lpt.pCrLf();
    Lpt.cutPaper();
	Lpt.pCrLf();
	// After this, printDetail or printFooter without a new printHeader throws NullPointerException
	// on Lpt.
	Lpt.closeIt();
	Lpt = null;
	copyFlag = false;
	return true;

  }

  /**
   * A fixed value that does not change with detailLines or detailCount.
   */
  public int getNumberOfLines() {
	return 20;
  }
  
  boolean copyFlag = false;

  public void setCopy() {
	copyFlag = true;
  }
  
}
