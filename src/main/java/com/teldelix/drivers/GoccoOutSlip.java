/*
 * Prints a store transfer-out slip on a printer reached through EpsonLpt, one instance handling
 * one slip at a time. Callers may first call setPort and setCopy, then call printHeader, then
 * printDetail once per item, then printFooter. printHeader opens a new printer connection in Lpt,
 * prints the fixed company block, any non-empty header lines, the document fields and the column
 * headings, and clears the cost total. Each printDetail call prints two lines and adds to the
 * totals. printFooter prints the cost total and a signature block, then closes Lpt and clears the
 * copy flag, so printDetail and printFooter must follow a printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class GoccoOutSlip extends AbstractPrintSlip {

  /**
   * The port settings are read only when printHeader opens the connection, so changes made later
   * apply from the next slip.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  public void setPort(boolean commFlag, int portnum, int speed, String printer_model) {
	CommFlag = commFlag;
	portNum = portnum;
	this.speed = speed;
  }

  /**
   * Lpt is opened in printHeader and closed and set to null in printFooter; the other print
   * methods write to whichever connection is open.
   */
  EpsonLpt Lpt;
  int leftMargin=0;
  int NumMargin =  15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  /**
   * The cost total is cleared in printHeader, added to per item and printed by printFooter; the
   * VAT total is added to per item but not printed here.
   */
  double slipExtPriceTotal = 0;
  double slipExtCostTotal = 0;
  double slipExtVatTotal = 0;
  double extPriceNum;

  public boolean printHeader(String doc_type, String doc_num, String code3num, String code4num, Date dateDoc, String from_store_code, String from_store_name, String store_name, String slip_headerLine2, String slip_headerLine3, String slip_headerLine4, String slip_headerLine5, String slip_headerLine6, String store_code, String to_store_code, String to_store_name, String terminal_id, String sale_no, String cashier, String rewrite_slip_code4no, String rewrite_slip_code3no, String slip_todayDate, String description, String comment, String reference, boolean reprint, String extraLine1, String employeeName, String slip_headerLine1, String zipCode, String city, String phoneNr, String fax, String extraLine2, String extraLine3, String extraLine4, String extraLine5, String extraLine6, String extraLine7, String extraLine8) {
	int a;
	
	// A connection left open by a header that had no footer is closed before a new one is opened.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt (CommFlag, portNum, speed);
	for (a=0;a<2;a++){

		Lpt.pCrLf();
	}                                                                                                                      

	int cols=59;

	Lpt.pCrLf();                                                                                           
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Tienda Modelo",(39));  Lpt.pCrLf();                      
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Distribuidora Ejemplar",(39));  Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Av. Principal 100 Centro",(39));  Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("Municipio Ejemplo 00000",(39));  Lpt.pCrLf();
	Lpt.pSpace(leftMargin); Lpt.pCenterString("XAXX-000000-000",(39));  
	// lines longer than 39 columns are split over two lines
	if (slip_headerLine1.length()>0) {
		Lpt.pCrLf();       
		Lpt.pSpace(leftMargin);
		// Longer lines go out in two parts: a 50-character line prints characters 0–38 centred,
		// then characters 39–49 on the next line.
		if (slip_headerLine1.length()>39) {
			 Lpt.pCenterString(slip_headerLine1.substring(0,39),(39));
		 Lpt.pCrLf();       
		Lpt.pSpace(leftMargin);
			 Lpt.pCenterString(slip_headerLine1.substring(39),(39));
		} else {
			Lpt.pCenterString(slip_headerLine1,(39));
		} 
	}

	if (from_store_name.length()>0) {
		Lpt.pCrLf();       
		Lpt.pSpace(leftMargin);
		if (from_store_name.length()>39) {
			 Lpt.pCenterString(from_store_name.substring(0,39),(39));
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);       
			 Lpt.pCenterString(from_store_name.substring(39),(39));
		} else {
			Lpt.pCenterString(from_store_name,(39));
		} 
	}

	if (slip_headerLine2.length()>0) {
		Lpt.pCrLf();       
		Lpt.pSpace(leftMargin);
		if (slip_headerLine2.length()>39) {
			 Lpt.pCenterString(slip_headerLine2.substring(0,39),(39));
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);       
			 Lpt.pCenterString(slip_headerLine2.substring(39),(39));
		} else {
			Lpt.pCenterString(slip_headerLine2,(39));
		} 
	}

	// This line is printed only when it has more than one character, not merely when it is
	// non-empty.
	if (slip_headerLine3.length()>1) {
		Lpt.pCrLf();       
		Lpt.pSpace(leftMargin);
		if (slip_headerLine3.length()>39) {
			 Lpt.pCenterString(slip_headerLine3.substring(0,39),(39));
			 Lpt.pCrLf();
			Lpt.pSpace(leftMargin);       
			 Lpt.pCenterString(slip_headerLine3.substring(39),(39));
		} else {
			Lpt.pCenterString(slip_headerLine3,(39));
		} 
	}
	
	
	// The address line is always printed, even when its parts are empty; for example "Calle 5",
	// "Col. Centro" and "12345" give "Calle 5 Col. Centro C.P. 12345".
	String addressLine = new String (slip_headerLine4 + " " + slip_headerLine5 + " C.P. " + zipCode);
	 Lpt.pCrLf();       
	 Lpt.pSpace(leftMargin);
	 Lpt.pCenterString(addressLine,(39));
	 Lpt.pCrLf();       
	 Lpt.pSpace(leftMargin);
	 Lpt.pCenterString(slip_headerLine6,(39));
	 Lpt.pCrLf();
	Lpt.pCenterString("Tel. "+phoneNr,(39));
	 Lpt.pCrLf();       
	 Lpt.pCrLf();       
 	 Lpt.pCenterString("HOJA DE SALIDA",(39));

	 Lpt.pCrLf();

	 Lpt.pString("Tienda: "+store_name,19);
	 Lpt.pCrLf();  
 	 Lpt.pSpace(leftMargin);
	 Lpt.pString("Salida Num. :",13);
	 Lpt.pString(doc_num ,22);  
	 Lpt.pCrLf();
 	 Lpt.pSpace(leftMargin);
	 Lpt.pString("Fecha       :",13);
	 Lpt.pDate(dateDoc,40);
	 Lpt.pCrLf();
	 Lpt.pSpace(leftMargin);                                
	 Lpt.pString("De la Tienda:",13);
	 Lpt.pString(from_store_code,4);
	 Lpt.pString(" "+from_store_name,19);

	 Lpt.pCrLf();
	 Lpt.pSpace(leftMargin);                                
	 Lpt.pString("A la Tienda :",13);
	 Lpt.pString(to_store_code,4);
	 Lpt.pString(" "+to_store_name,19); 

	 Lpt.pCrLf();       
	 Lpt.pString("Emp.: "+employeeName,32);
	 Lpt.pCrLf();       

	// The copy banner appears only when setCopy has been called since the last footer.
	if(copyFlag) {
		 Lpt.pCrLf();
		 Lpt.pCenterString( "**** -> C O P I A <- ****", 39 );
	}
	 Lpt.pCrLf();
	 // The heading widths 4, 1, 12, 1, 10, 1, 12 match the field widths of the first line that
	 // printDetail writes.
	 Lpt.pSpace(leftMargin);
	 Lpt.pString( "CANT", 4 );
 	 Lpt.pSpace( 1 );
	 Lpt.pString( "ARTICULO", 12 );
 	 Lpt.pSpace( 1 );
	 Lpt.pString( "COSTO", 10 );
 	 Lpt.pSpace( 1 );
	 Lpt.pString( "IMPORTE", 12 );
	 // Clearing here lets each slip total only its own items.
	 detailCount = 0;
	 slipExtCostTotal = 0;

	return true;
  }

  public boolean printDetail(String quantity, String sku, String description, String supc, String vatRate, String name, String shortPrice, String code1, double extPriceTotal, double price, double taxRate, double qty, double costNum, String shortCode, String junk){

	
	double priceNum = 0.0;
	double costNum2=costNum;         
	// A quantity that is not a whole number, such as "2.5", throws NumberFormatException before
	// anything is printed for the item.
	int quantityNum=new Integer(quantity).intValue(); 
	double vatRateNum=taxRate;	 
	// The line amount is unit cost times quantity, for example 3 × 12.50 = 37.50; the
	// extPriceTotal and price arguments are not used.
	extPriceNum=(costNum*quantityNum); 
	 
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);               
   Lpt.pString(quantity,4);
   Lpt.pSpace( 1);
   Lpt.pString(supc,12);
   Lpt.pSpace(1 );
   Lpt.pCurrency( costNum2, 10);
   Lpt.pSpace(1 );
   Lpt.pCurrency( extPriceNum, 10);
   slipExtCostTotal=slipExtCostTotal+extPriceNum;
   // VAT for the line is amount times taxRate, for example 37.50 × 0.16 = 6.00.
   slipExtVatTotal=slipExtVatTotal+(extPriceNum*vatRateNum);
   
 	 Lpt.pCrLf();
	 // The indent of 5 equals the quantity width of 4 plus its trailing space, which puts the SKU
	 // under the item column.
	 Lpt.pSpace(5  );
   Lpt.pString( sku,  7 );
   Lpt.pSpace( 1 );
   Lpt.pString( name, 14 );
   Lpt.pSpace( 1 );
   Lpt.pString(shortPrice,  10 ); 
	
	return true;
  }

  public boolean printFooter(String q, double subGod, double totalex, double iva_rate, String msg1, String msg2, String msg3) {
	int a;
	int tax_length = 61;

	 Lpt.pCrLf();
	 Lpt.pCrLf();
	 Lpt.pSpace(leftMargin);
     // The item count is printed exactly as passed in, not counted from the printDetail calls.
     Lpt.pString( q, 4 );
     Lpt.pString(":Articulos ", 15);
	 Lpt.pString("Total:",7);
     // The printed total is the sum built by printDetail; the subGod and totalex arguments do not
     // affect it.
     Lpt.pCurrency(slipExtCostTotal, 12   );

     Lpt.pCrLf();
     Lpt.pCrLf();
     Lpt.pCrLf();
     Lpt.pCrLf();     
     
	// firma
	 Lpt.pCenterString("_______________________",(39));
	Lpt.pCrLf();

	 Lpt.pCenterString("F I R M A",(39));
			
	// Eight line feeds push the signature out past the printer head.
	for (a=0;a<(6+2);a++){
		Lpt.pCrLf();
	}

	// After this, printDetail or printFooter fail until printHeader opens a new connection.
	Lpt.closeIt();
	Lpt=null; 
	
	// The flag is cleared so the next slip prints as an original unless setCopy is called again.
	copyFlag=false;
	return true;
  }

	public int getNumberOfLines() { return 20; }

    boolean copyFlag = false;
	public void setCopy(){
		copyFlag = true;
	}

}
