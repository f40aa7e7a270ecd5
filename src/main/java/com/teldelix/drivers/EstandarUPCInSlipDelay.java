/*
 * Prints a "HOJA DE ENTRADA" slip through EpsonLpt in three phases that share one printer
 * connection. printHeader opens the connection and prints the receiving store's address block, the
 * document numbers, both stores, the employee and the column titles. printDetail prints two lines
 * per item and then pauses. printFooter prints the item count, the total and a signature line,
 * then closes the connection. Calls must run header, any number of details, then footer, because
 * Lpt exists only between printHeader and printFooter; a detail or footer without a header meets a
 * null Lpt.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCInSlipDelay extends AbstractPrintSlip {
	

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	
	/**
	 * Only stores the connection settings; they take effect at the next printHeader, which builds
	 * the EpsonLpt from them. The name argument is not kept.
	 */
	public void 	setPort(boolean bComm, int port, int speed, String name){		
		this.CommFlag = bComm;
		this.portNum = port;
		this.speed = speed;
	}
	/**
	 * Printer connection for the slip in progress: created in printHeader, then closed and set to
	 * null in printFooter.
	 */
	EpsonLpt Lpt;

	/**
	 * Spaces written before most lines. A few lines (the store tag, the employee and the phone)
	 * skip this call, so raising the margin would not indent them.
	 */
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID	;
	int invoiceType 	= 0;
	int detailLines 	= 24;
	int detailCount 	= 0;
	int subsMargin 		= 15;
	/**
	 * Running totals that printHeader clears at the start of every slip and printDetail adds to.
	 */
	double slipExtPriceTotal = 0;
	double slipExtCostTotal  = 0;
	double slipExtVatTotal   = 0; 
	double extPriceNum;
	/**
	 * Pause in milliseconds, used after each detail and twice in the footer.
	 */
	int millisecondsDelay = 500 ;
	
	public boolean 	printHeader(
		String slipNum,
		String docNum,
		String storeID,
		String drawerID,
		Date   transDate,

		String fromStoreID,
		String fromStoreName,
		String fromStoreShortName,
		String fromStoreAddr,
		String fromStoreAddr2,
		String fromStoreCity,
		String fromStoreState,
		String fromStoreCountry,
		String fromStoreExtra,

		String toStoreID,
		String toStoreName,
		String toStoreShortName,
		String toStoreAddr,
		String toStoreAddr2,
		String toStoreCity,
		String toStoreState,
		String toStoreCountry,
		String toStoreExtra,

		String extra1,
		String extra2,
		boolean employeeDiscount,
		String otherDocNum,
		String employeeName,

		String fromStoreMessage,
		String fromStoreZip,
		String fromStoreExtra2,
		String fromStorePhone,
		String fromStoreExtra3,
		String fromStoreExtra4,

		String toStoreMessage,
		String toStoreZip,
		String toStoreExtra2,
		String toStorePhone,
		String toStoreExtra3,
		String toStoreExtra4){
		

		slipExtPriceTotal = 0; slipExtCostTotal = 0; slipExtVatTotal = 0;

	
		// Closes a connection left open by a slip whose footer never ran, then opens a fresh one
		// with the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt		   = new EpsonLpt(CommFlag,portNum, speed);

		int column2  = 13;
		int column5  = 59;
		
		// Width used for centered text. Every header string must be non-null, because length() on
		// a null argument throws NullPointerException.
		int nPrinterWidth = 39;

		
		if(toStoreMessage.length() > 0){
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				// Splits a long value into two centered lines: the first 38 characters, then the
				// rest. A 50-character message prints characters 0-37, then 38-49. A remainder
				// still over 39 is passed whole to pCenterString.
				if(toStoreMessage.length() > nPrinterWidth){
					Lpt.pCenterString(toStoreMessage.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(toStoreMessage.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(toStoreMessage, nPrinterWidth);
				}
				
			}

		if(   toStoreName.length() > 0){

				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				
				if(  toStoreName.length() > nPrinterWidth){
					Lpt.pCenterString(toStoreName.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(toStoreName.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(toStoreName, nPrinterWidth);
				}
				
			}
		if(toStoreAddr.length() > 0){
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				
				if(toStoreAddr.length() > nPrinterWidth){
					Lpt.pCenterString(toStoreAddr.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(toStoreAddr.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(toStoreAddr, nPrinterWidth);
				}
			
		}
		// Unlike the other blocks, this one needs at least two characters, so a one-character
		// second address line is skipped.
		if(toStoreAddr2.length() > 1){
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				
				if(toStoreAddr2.length() > nPrinterWidth){
					Lpt.pCenterString(toStoreAddr2.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(toStoreAddr2.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(toStoreAddr2, nPrinterWidth);
				}
				
			}
			
		
		// Printed even when the parts are empty. String concatenation turns a null city, state or
		// zip into the text "null".
		String lastLine = new String(  "" + toStoreCity + " " + toStoreState + " C.P. " + toStoreZip);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(lastLine,nPrinterWidth);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(toStoreCountry,nPrinterWidth);

	    Lpt.pCrLf();
	    Lpt.pCenterString("Tel. " + toStorePhone, nPrinterWidth);
		Lpt.pCrLf();
		Lpt.pCrLf();


		Lpt.pCenterString("HOJA DE ENTRADA",nPrinterWidth);
		Lpt.pCrLf();
		
		// The date goes on its own line after leftMargin + 59 spaces, with a field width of 24.
		Lpt.pSpace(leftMargin + column5);
		Lpt.pDate(transDate, 24);
		Lpt.pCrLf();


		Lpt.pString( "Tienda: " + toStoreShortName, 19);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(    		  "Entrada Num.:", column2);
		Lpt.pString(docNum,22);
	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(			  "Salida Num. :", column2);
		Lpt.pString(otherDocNum		,22);
	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(			  "Tienda      :"  , column2);
		Lpt.pString(storeID + "    Caja: " + drawerID , 24);
	    Lpt.pCrLf();
	    	Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:" , column2);
		Lpt.pString(fromStoreID     , 4);
		Lpt.pString(" " + fromStoreName     , 19);
	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda:" , column2);
		Lpt.pString(toStoreID     , 4);
		Lpt.pString(" " + toStoreName     , 19);
		Lpt.pCrLf();
		Lpt.pString("Emp.: " + employeeName       , 32);

		Lpt.pCrLf();
		Lpt.pCrLf();
	
		Lpt.pSpace(leftMargin);
		Lpt.pString("ARTICULO"      ,column2);
		Lpt.pSpace(1);
		Lpt.pString("CANT."         ,6);
		Lpt.pSpace(2);
		Lpt.pString("PRECIO"         ,6);
		Lpt.pSpace(5);
		Lpt.pString("TOTAL"         ,6);
		Lpt.pCrLf();

		// Restarts the per-slip detail counter; printDetail does not change it.
		this.detailCount = 0;
		return true;
	}
	
	public boolean  printDetail(
	String qty,
	String tax,
	String discount,
	String description, 
	String subDept,		
	String PLU ,						 
	String NFI ,	
	String posSeq,
	
	double extPrice,				
	double numList,					
	double vat,
	double unitCost,
	
	double required,
	String itemCode3,
	String itemNumber                    ){
	
	
	int quantity;  
	// Adds the extPriceNum field to the cost total, and vat times that field to the VAT total.
	slipExtCostTotal += extPriceNum;
	slipExtVatTotal  += extPriceNum * vat;

	// Throws NumberFormatException if qty is not a whole number, before anything for the item is
	// printed.
	quantity    = (new Integer(qty).intValue());
		
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(itemCode3,13);
	Lpt.pSpace(1);
	Lpt.pString(qty,3);
	Lpt.pSpace(1);
	// Prices are shown with VAT added: a list price of 100.00 with vat 0.16 prints 116.00.
	// unitCost goes through the same factor into the last column.
	Lpt.pCurrency(numList * (1+vat),10);
	Lpt.pSpace(1);
	Lpt.pCurrency(unitCost * (1+vat),10);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(description,39);

    // Gives the printer time after each item. An interrupt is logged to standard output and
    // printing goes on.
    try{
		Thread.sleep (millisecondsDelay);
	}catch(Exception e){
		System.out.println("2 Exception x = " + e);
	}    

	return true;

	}
	
	public int getNumberOfLines(){
		// Fixed value, independent of detailLines and detailCount.
		return 20;
	}
	public boolean  printFooter(
	String items,
	double totalTax, 
	double volume,
	double total,
	
	String	  referenceNum,
	String 		  paymentMethod,
	String	  ccType					 ){
		
		int column=61;
	
 		Lpt.pCrLf();
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(items,4);
		Lpt.pString(":Articulos " , 15);
		Lpt.pString("Total:" , 7);
		Lpt.pCurrency(total,12);
		 // Same pause as in printDetail, used after the total and again before the signature line.
		 try{
			Thread.sleep (millisecondsDelay);
		}catch(Exception e){
			System.out.println("2 Exception x = " + e);
		}    
	
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();

    		try{
			Thread.sleep (millisecondsDelay);
		}catch(Exception e){
			System.out.println("2 Exception x = " + e);
		}    
    
		Lpt.pCrLf();
		Lpt.pCenterString("_______________________", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A", 39);
		Lpt.pCrLf();

		// Eight blank lines feed the signature area out before the connection closes.
		for (int l=0; l<8; l++){
			Lpt.pCrLf();
		}


		// Ends the job: the connection is closed and dropped, so the next slip needs printHeader
		// again. The flag set by setCopy is also cleared.
		Lpt.closeIt();
        Lpt = null;
		copyFlag = false;

		return true;
	}
	boolean copyFlag = false;

	/**
	 * Sets the flag that printFooter clears at the end of the slip.
	 */
	public void setCopy(){
		copyFlag = true;
	}

}
