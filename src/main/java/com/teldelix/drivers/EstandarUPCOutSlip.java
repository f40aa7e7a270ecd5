/*
 * Prints a "HOJA DE SALIDA" slip through EpsonLpt in three phases that share one printer
 * connection. printHeader opens the connection and prints the sending store's block, the document
 * number, the date, both stores, an optional copy banner and the column titles. printDetail prints
 * two lines per item. printFooter prints the count, the total and a signature line, then closes
 * the connection. Calls must run header, details, then footer, because Lpt exists only between
 * them. No pauses are inserted between lines.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCOutSlip extends AbstractPrintSlip {
	

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	
	/**
	 * The settings are used only when printHeader next opens the connection; name is not stored.
	 */
	public void 	setPort(boolean bComm, int port, int speed, String name){		
		this.CommFlag = bComm;
		this.portNum = port;
		this.speed = speed;
	}
	/**
	 * Connection for the slip in progress: null before the first header and after each footer.
	 */
	EpsonLpt Lpt;

	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID	;
	int invoiceType 	= 0;
	int detailLines 	= 24;
	int detailCount 	= 0;
	int subsMargin 		= 15;
	/**
	 * Running totals that printHeader resets and printDetail adds to.
	 */
	double slipExtPriceTotal = 0;
	double slipExtCostTotal  = 0;
	double slipExtVatTotal  = 0; 
	double extPriceNum;

	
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

	
		// Closes any connection a slip left open without a footer, then opens one with the current
		// settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt		   = new EpsonLpt(CommFlag,portNum, speed);

		int column2  = 13;
		int column5  = 59;
		
		// All header strings must be non-null, since each block starts by calling length() on its
		// value.
		int nPrinterWidth = 39;

		
		if(fromStoreMessage.length() > 0){
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				// Values over 39 characters wrap once: characters 0-37 go on the first line and
				// the rest on the second. A 45-character address prints 38 characters, then 7.
				if(fromStoreMessage.length() > nPrinterWidth){
					Lpt.pCenterString(fromStoreMessage.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(fromStoreMessage.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(fromStoreMessage, nPrinterWidth);
				}
				
			}

		if(   fromStoreName.length() > 0){

				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				
				if(  fromStoreName.length() > nPrinterWidth){
					Lpt.pCenterString(fromStoreName.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(fromStoreName.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(fromStoreName, nPrinterWidth);
				}
				
			}
		if(fromStoreAddr.length() > 0){
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				
				if(fromStoreAddr.length() > nPrinterWidth){
					Lpt.pCenterString(fromStoreAddr.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(fromStoreAddr.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(fromStoreAddr, nPrinterWidth);
				}
			
		}
		// Needs two or more characters, so a single-character value is not printed.
		if(fromStoreAddr2.length() > 1){
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				
				if(fromStoreAddr2.length() > nPrinterWidth){
					Lpt.pCenterString(fromStoreAddr2.substring(0,nPrinterWidth-1), nPrinterWidth);
					Lpt.pCrLf();					
					Lpt.pSpace(leftMargin);
					Lpt.pCenterString(fromStoreAddr2.substring(nPrinterWidth-1), nPrinterWidth);
				}
				else{
					Lpt.pCenterString(fromStoreAddr2, nPrinterWidth);
				}
				
			}
			
		
		// Always printed. A null city, state or zip appears as "null" through concatenation.
		String lastLine = new String(  "" + fromStoreCity + " " + fromStoreState + " C.P. " + fromStoreZip);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(lastLine,nPrinterWidth);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(fromStoreCountry,nPrinterWidth);

	    Lpt.pCrLf();
	    Lpt.pCenterString("Tel. " + fromStorePhone, nPrinterWidth);
		Lpt.pCrLf();
		Lpt.pCrLf();


		Lpt.pCenterString("HOJA DE SALIDA",nPrinterWidth);
		Lpt.pCrLf();
		
		Lpt.pString( "Tienda: " + fromStoreShortName, 19);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(    		  "Salida Num. :", column2);
		Lpt.pString(docNum		,22);
	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(			  "Fecha       :", column2);
		Lpt.pDate(transDate, 40);
	    Lpt.pCrLf();
	    	Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:" , column2);
		Lpt.pString(fromStoreID     , 4);
		Lpt.pString(" " + fromStoreName     , 19);
	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda :" , column2);
		Lpt.pString(toStoreID     , 4);
		Lpt.pString( " " + toStoreName     , 19);
		Lpt.pCrLf();
		Lpt.pString( "Emp.: " + employeeName       , 32);

		Lpt.pCrLf();
		// The COPIA banner prints only if setCopy ran before this header. printFooter clears the
		// flag, so each copy must ask for it again.
		if(copyFlag){
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", nPrinterWidth);
		}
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
	// Adds the extPriceNum field, and vat times it, to the totals that printHeader resets.
	slipExtCostTotal += extPriceNum;
	slipExtVatTotal  += extPriceNum * vat;

	// A qty that is not an integer throws NumberFormatException before the item prints.
	quantity    = (new Integer(qty).intValue());
		
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(itemCode3,13);
	Lpt.pSpace(1);
	Lpt.pString(qty,3);
	Lpt.pSpace(1);
	// VAT-inclusive figures: numList 50.00 with vat 0.16 prints 58.00. unitCost is scaled the same
	// way.
	Lpt.pCurrency(numList * (1+vat),10);
	Lpt.pSpace(1);
	Lpt.pCurrency(unitCost * (1+vat),10);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(description,39);

	return true;

	}
	
	/**
	 * Fixed 20, not tied to detailLines or detailCount.
	 */
	public int getNumberOfLines(){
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
		Lpt.pString(":Articulos ", 15);
		Lpt.pString("Total:" , 7);
		Lpt.pCurrency(total,12);
	
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();

    
		Lpt.pCrLf();
		Lpt.pCenterString("_______________________", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A", 39);

		// Feeds eight blank lines after the signature caption before closing.
		for (int l=0; l<8; l++){
			Lpt.pCrLf();
		}


		// Closes and drops the connection and clears copyFlag. A later detail or footer without a
		// new header meets a null Lpt.
		Lpt.closeIt();
        Lpt = null;
		copyFlag = false;

		return true;
	}
	boolean copyFlag = false;

	/**
	 * Has an effect only if called before printHeader, which is where the flag is read.
	 */
	public void setCopy(){
		copyFlag = true;
	}

}
