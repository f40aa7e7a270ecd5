/*
 * Prints a goods-received receipt on a printer reached through EpsonLpt, following the same call
 * order as the out-slip driver: optional setPort and setCopy, then printHeader, printDetail once
 * per item, and printFooter. printHeader opens a new connection in Lpt, clears all three totals
 * and prints the company block, header lines, supplier, invoice and employee fields and the column
 * headings. printDetail prints the unit price and line amount as passed by the caller and adds the
 * amount and its VAT to the totals. printFooter prints subtotal, VAT and their sum, two messages
 * and a paper feed, then closes Lpt and clears the copy flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class GoccoReceipt extends AbstractPrintReceipt {

  public GoccoReceipt() {
	CommFlag = false;
	portNum = 1;
	speed = 9600;
  }

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  /**
   * The settings are read only when printHeader opens the connection.
   */
  public void setPort(boolean commFlag, int portnum, int speed, String printer_model) {
	CommFlag = commFlag;
	portNum = portnum;
	this.speed = speed;
  }

  EpsonLpt Lpt;
	
  int leftMargin=0;
  int NumMargin =  15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  double receiptExtPriceTotal = 0;
  double receiptExtCostTotal = 0;
  double receiptExtVatTotal = 0;
  double extPriceNum;

  public boolean printHeader(String doc_num, String code4num, String receipt_no, Date dateDoc, int invoiceType, String from_store_code, String from_store_name, String store_code, String employeeName, String receipt_headerLine1, String receipt_cityLine, String receipt_headerLine2, String receipt_headerLine3, String receipt_headerLine4, String receipt_headerLine5, String zipCode, String terminal_id, String cashier, String phoneNr, String receipt_code4no, String receipt_code3no, String invoiceNum, Date receipt_dateDoc, String receipt_no2, String tranDate, String expirationDate, String name1, String code2, String failNum, String comment, String supplierName) {
	
	// A connection left open by a header that had no footer is closed before a new one is opened.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt (CommFlag, portNum, speed);
	// All three totals start from zero on every receipt, so a receipt never carries sums from the
	// one before.
	receiptExtPriceTotal=0.00;
	receiptExtCostTotal=0.00;
	receiptExtVatTotal=0.00;
	leftMargin=0;
	Lpt.pCrLf(); 
	Lpt.pCrLf(); 
	NumMargin =  15;

        Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Tienda Modelo",(39));  Lpt.pCrLf();                      
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Distribuidora Ejemplar",(39));  Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Av. Principal 100 Centro",(39));  Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Municipio Ejemplo 00000",(39));  Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("XAXX-000000-000",(39));  

	// lines longer than 39 columns are split over two lines
	if(receipt_headerLine1.length() > 0 ){
		Lpt.pCrLf(); 
		Lpt.pSpace(leftMargin); 
		// Longer lines are split at character 39; the first 39 characters are centred on one line
		// and the rest on the next.
		if(receipt_headerLine1.length() > 39 ){
			 Lpt.pCenterString( receipt_headerLine1.substring(0,39), (39) );
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			 Lpt.pCenterString( receipt_headerLine1.substring(39), (39) );
		}else{
			 Lpt.pCenterString( receipt_headerLine1 , (39));
		}
	}

	if(from_store_name.length() > 0 ){
		Lpt.pCrLf(); 
		Lpt.pSpace(leftMargin); 
		if(from_store_name.length() > 39 ){
			 Lpt.pCenterString( from_store_name.substring(0,39), (39) );
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			 Lpt.pCenterString( from_store_name.substring(39), (39) );
		}else{
			 Lpt.pCenterString( from_store_name , (39));
		}
	}

	if(receipt_headerLine2.length() > 0 ){
		Lpt.pCrLf(); 
		Lpt.pSpace(leftMargin); 
		if(receipt_headerLine2.length() > 39 ){
			 Lpt.pCenterString( receipt_headerLine2.substring(0,39), (39) );
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			 Lpt.pCenterString( receipt_headerLine2.substring(39), (39) );
		}else{
			 Lpt.pCenterString( receipt_headerLine2 , (39));
		}
	}
	
	// This line is printed only when it has more than one character.
	if(receipt_headerLine3.length() > 1 ){
		Lpt.pCrLf(); 
		Lpt.pSpace(leftMargin);
		if(receipt_headerLine3.length() > 39 ){
			 Lpt.pCenterString( receipt_headerLine3.substring(0,39), (39) );
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			 Lpt.pCenterString( receipt_headerLine3.substring(39), (39) );
		}else{
			 Lpt.pCenterString( receipt_headerLine3 , (39));
		}                                                             
	}
	
	// The address line is always printed, even when all three parts are empty.
	String addressLine = new String (receipt_headerLine4 + " " + receipt_headerLine5 + " C.P. " + zipCode);
	 Lpt.pCrLf(); 
	 Lpt.pSpace(leftMargin);
	 Lpt.pCenterString(addressLine,(39));  
	 Lpt.pCrLf(); 
	 Lpt.pSpace(leftMargin);
	 Lpt.pCenterString(receipt_cityLine,(39));  
	 Lpt.pCrLf();       
	Lpt.pCenterString("Tel. "+phoneNr,(39));
	 Lpt.pCrLf();
	 Lpt.pCrLf(); 
	 // The date is indented by leftMargin + NumMargin, which is 0 + 15 = 15 columns.
	 Lpt.pSpace(leftMargin+NumMargin);        
 	 Lpt.pDate(dateDoc,24);               

	 Lpt.pCrLf();
	 Lpt.pCrLf(); 
 	 Lpt.pCenterString("RECIBO DE MERCANCIA",(39));

	 Lpt.pCrLf();
	 // The store field width of 19 and the ticket field width of 20 together fill the 39 columns
	 // used for the centred lines.
	 Lpt.pString("Tienda: "+store_code,19); 
	 Lpt.pString("Ticket: "+receipt_no,20);
	 Lpt.pCrLf();
 	 Lpt.pString("Prove.: "+supplierName,29);
	 Lpt.pCrLf();
 	 Lpt.pString("Factu.: "+invoiceNum,29);
	 Lpt.pCrLf();       
	 Lpt.pString("Emp.: "+employeeName,32);

	if(copyFlag) {
		Lpt.pCrLf();
		Lpt.pCenterString( "**** -> C O P I A <- ****", 39 );
	}
	 Lpt.pCrLf();
	 Lpt.pSpace(leftMargin);
	 Lpt.pString( "CANT", 4 );
	 Lpt.pSpace( 1 );
	 Lpt.pString( "ARTICULO", 12 );
 	 Lpt.pSpace( 1 );
	 Lpt.pString( "PRECIO", 10 );
	 Lpt.pSpace( 1 );
	 Lpt.pString( "IMPORTE", 12 );
	return true;
  }

  public boolean printDetail(String quantity, String sku, String description, String supc, String vatRate, String name, String shortPrice, String code1, double extPriceTotal, double price, double unitPrice, double taxRate, double extPrice, String shortCode, String junk){

	double costNum = 0.0;  
	// A quantity that is not a whole number throws NumberFormatException before anything is
	// printed for the item.
	int quantityNum=new Integer(quantity).intValue();
	double vatRateNum=taxRate;	
	
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
 	 Lpt.pString(quantity,4);
 	 Lpt.pSpace( 1);
 	 Lpt.pString(supc,12);
 	 Lpt.pSpace(1 );
 	 Lpt.pCurrency( unitPrice, 10);
 	 Lpt.pSpace(1 );
 	 Lpt.pCurrency( extPrice, 10); 

       // The line amount is taken from extPrice as given; for example an amount of 40.00 at a
       // taxRate of 0.16 adds 40.00 to the subtotal and 6.40 to the VAT total.
       receiptExtCostTotal=receiptExtCostTotal+extPrice;
 	receiptExtVatTotal=receiptExtVatTotal+extPrice*vatRateNum;
       	 Lpt.pCrLf();
	Lpt.pSpace(5  );
 	 Lpt.pString( sku,  7 );
 	 Lpt.pSpace( 1 );
 	 Lpt.pString( name, 14 );
 	 Lpt.pSpace( 1 );
 	 Lpt.pString(shortPrice,  10 ); 

	return true;
  }

  public boolean printFooter(double subGodSLIP, double totalexSLIP, double iva_rateSLIP, double numPc, double amtdueSLIP, String qtySLIP, String msg1SLIP, String msg2SLIP, String msg3SLIP){
	int a;
  subsMargin =  15;

	 Lpt.pCrLf(); 
	 Lpt.pCrLf();
	 Lpt.pSpace(leftMargin);
 	 Lpt.pString( qtySLIP, 4 );
 	 Lpt.pString("Articulos", 9);  
	 Lpt.pSpace(3);
  	 Lpt.pString("Subtotal :",9);
	 Lpt.pCurrency(receiptExtCostTotal  , 14);
	 Lpt.pCrLf();
	 // IVA and Total are indented 17 columns, that is subsMargin + 2.
	 Lpt.pSpace(subsMargin+2); 
  	 Lpt.pString("IVA      :",9);
	 Lpt.pCurrency(receiptExtVatTotal, 14 );
	 Lpt.pCrLf();
	 Lpt.pSpace(subsMargin+2); 
	 Lpt.pString("Total    :",9);
	 // The printed total is the subtotal plus VAT, for example 100.00 + 16.00 = 116.00; the amount
	 // arguments passed to this method do not affect it.
	 Lpt.pCurrency( receiptExtCostTotal+receiptExtVatTotal, 14 );
	 Lpt.pCrLf();       

   Lpt.pCrLf();
	 Lpt.pSpace(leftMargin);
	 // The messages are centred in 40 columns, one column wider than the header lines.
	 Lpt.pCenterString( msg1SLIP, 40 );
	 Lpt.pCrLf();
	Lpt.pCenterString( msg2SLIP, 40 ); 
  Lpt.pCrLf();

// Seven line feeds plus the one after the loop advance the paper eight lines.
for(a=0;a<7;a++){
		Lpt.pCrLf();
	}
	 Lpt.pCrLf();

	// After this, printDetail or printFooter fail until printHeader opens a new connection.
	Lpt.closeIt();
 	Lpt=null;
	
	// The flag is cleared so the next receipt prints as an original unless setCopy is called
	// again.
	copyFlag=false;
	return true;
  }

	public int getNumberOfLines() { return 20; }

    boolean copyFlag = false;
	public void setCopy(){
		copyFlag = true;
	}

}
