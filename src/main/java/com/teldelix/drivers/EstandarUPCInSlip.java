/*
 * Prints an incoming transfer slip headed "HOJA DE ENTRADA" on an EpsonLpt. setPort stores the
 * connection settings, and printHeader reads them when it closes any open printer and opens a new
 * one. printHeader also zeroes the running totals, centers store heading lines, and writes slip
 * numbers, source and target stores, employee and column headings. printDetail adds to the totals
 * and writes two lines per item. printFooter writes the item count, the slip value and a signature
 * block, then closes the printer and nulls Lpt, so each slip needs a new printHeader call before
 * details can be printed.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCInSlip extends AbstractPrintSlip {
   
   /**
    * The settings take effect only at the next printHeader, which is where the port is opened.
    * PortName is not stored.
    */
   public void setPort(boolean flag,int port,int speed,String PortName){
   	CommFlag = flag;
   	portNum = port;
   	this.speed = speed;
   }

   boolean             CommFlag    = false;
   int 		  portNum     = 1;
   int                 speed       = 9600;
   EpsonLpt Lpt;
   int   leftMargin     =  0;
   int   NumMargin      = 15;

   String      invoicesID;
   int         invoiceType = 0;

   int         detailLines   = 24;
   int         detailCount   = 0;
   int         subsMargin     = 15;



   double      slipExtPriceTotal = 0.0;
   double      slipExtCostTotal = 0.0;
   double      slipExtVatTotal = 0.0;
   double      extPriceNum;
 
   public boolean printHeader( 
   String branchID,
   String inSlipNum,
   String storeID,
   String station,   
   Date inSlipDate,   
   String FromStoreCode, 
   String FromStoreName,  
   String columnName,
   String boxNum,
   String vendorLabel,
   String vendorClave,
   String vendorNombre,
   String vendorNo,
   String vendorDate,
   String storeCode,
   String storeName,
   String storeShortName,
   String storeAddress1,
   String storeAddress2,
   String storeAddress3,
   String storeCity,
   String storeState,
   String storeCountry,
   String storeExtra1,
   String storeExtra2,
   boolean gift,
   String outSlipNum,
   String employee,
   String exitStoreCode,
   String exitStoreName,
   String bookingCode,
   String bookingNum,
   String bookingDate,
   String bookingStatus,
   String headerLine,
   String storePostCode,
   String footerLine1,
   String storeTel,
   String footerLine2,
   String footerLine3) {
       // Totals are per slip and restart with every header.
       slipExtPriceTotal = 0.0;
       slipExtCostTotal = 0.0;
       slipExtVatTotal = 0.0;

	
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);

		// headerLine must be non-null, and an empty one is skipped. Text longer than 39 characters
		// is split, so 50 characters print as a centered 39-character line followed by a centered
		// 11-character line.
		if ( headerLine.length() > 0 ) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (headerLine.length() > 39) {
				Lpt.pCenterString(headerLine.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(headerLine.substring(39), 39);
			}
			else {
				Lpt.pCenterString(headerLine, 39);
			}
		}

		if ( storeName.length() > 0 ) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (storeName.length() > 39) {
				Lpt.pCenterString(storeName.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(storeName.substring(39), 39);
			}
			else {
				Lpt.pCenterString(storeName, 39);
			}
		}
 
		if ( storeAddress1.length() > 0 ) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (storeAddress1.length() > 39) {
				Lpt.pCenterString(storeAddress1.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(storeAddress1.substring(39), 39);
			}
			else {
				Lpt.pCenterString(storeAddress1, 39);
			}
		}
		//3rd
		if ( storeAddress2.length() > 1 ) 
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (storeAddress2.length() > 39) 
			{
				Lpt.pCenterString(storeAddress2.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(storeAddress2.substring(39), 39);
			}
			else 
			{
				Lpt.pCenterString(storeAddress2, 39);
			}
		}

		// The combined address, state and telephone lines are always printed, even when their
		// parts are empty.
		String  wholeAddress = storeAddress3+" "+
								storeCity+" C.P. "+storePostCode;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(wholeAddress, 39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeState, 39);

			Lpt.pCrLf();
			Lpt.pCenterString("Tel. "+storeTel, 39);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCenterString("HOJA DE ENTRADA", 39);
			Lpt.pCrLf();
			// Places the slip date after leftMargin + 59 spaces, 59 with the default margin.
			Lpt.pSpace(leftMargin+59);
			Lpt.pDate(inSlipDate, 24);
			Lpt.pCrLf();

			Lpt.pString("Tienda: "+storeShortName, 19);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Entrada Num.:", 13);
			Lpt.pString(inSlipNum, 22);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Salida Num. :", 13);
			Lpt.pString(outSlipNum, 22);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Tienda      :", 13);
			Lpt.pString(storeID+"    Caja: "+station, 24);
			Lpt.pCrLf();
			

			Lpt.pSpace(leftMargin);
			Lpt.pString("De la Tienda:", 13);
			Lpt.pString(FromStoreCode,4);
			Lpt.pString(" "+FromStoreName,19);
			Lpt.pCrLf();
			
			Lpt.pSpace(leftMargin);
			Lpt.pString("A la Tienda:", 13);
			Lpt.pString(storeCode,4);
			Lpt.pString(" "+storeName,19);
			Lpt.pCrLf();
			
			Lpt.pString("Emp.: "+employee, 32);

      	Lpt.pCrLf();
      	Lpt.pCrLf();
     
     //Item details
		Lpt.pSpace(leftMargin);
		Lpt.pString("ARTICULO", 13);
		Lpt.pSpace(1);
		Lpt.pString("CANT.", 6);
		Lpt.pSpace(2);
		Lpt.pString("PRECIO", 6);
		Lpt.pSpace(5);
   		Lpt.pString("TOTAL", 6);

       Lpt.pCrLf();
       detailCount = 0;
       return true;
   }
   public boolean printDetail(
   	String unitOfMeasureID,
   	String skuID,
   	String slipID,
	String skuDescription,
	String UPC,
	String internalCode,
	String unitOfCostUnitOfMeasureID,
	String date,
	double totalCost,
	double frameCost,
	double vatRate,
	double extendedCost,
	double numberOfPieces,
	String description,
   	String consecutive
   ) {
	// Adds extPriceNum and its VAT share to the totals reset by printHeader: 50 at vatRate 0.16
	// adds 50 and 8.
	slipExtCostTotal += extPriceNum;
	slipExtVatTotal += extPriceNum * vatRate;




     // unitOfMeasureID must parse as an integer, or NumberFormatException ends the call before
     // printing. It is printed in the 3-character quantity column.
     int qty = new Integer(unitOfMeasureID).intValue();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(description, 13);
		
		Lpt.pSpace(1);
		Lpt.pString(unitOfMeasureID, 3);
		
		Lpt.pSpace(1);
		// Unit and extended costs are printed with VAT added: frameCost 10 at vatRate 0.16 prints
		// 11.6.
		Lpt.pCurrency(frameCost*(1+vatRate),10);
		
		Lpt.pSpace(1);
		Lpt.pCurrency(extendedCost*(1+vatRate),10);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString(skuDescription, 39);
  return true;

}

public boolean printFooter(String slipCount,double extGrossPrice,double extVatPrice,double slipValue,String footerLine1,String footerLine2,String instBooking){
	   int pagoWidth = 61;

       Lpt.pCrLf();
       Lpt.pCrLf();
			
			Lpt.pSpace(leftMargin);
			Lpt.pString(slipCount, 4);
			Lpt.pString(":Articulos ", 15);
			Lpt.pString("Total:", 7);
			// slipValue is the printed total; the running totals kept by printDetail are not used
			// here.
			Lpt.pCurrency(slipValue,12);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			// Four pCrLf calls come before the signature line and its caption.
			Lpt.pCenterString("_______________________", 39);	
			Lpt.pCrLf();
			Lpt.pCenterString("F I R M A", 39);
			Lpt.pCrLf();

		int nCount = 8;
		// Eight more pCrLf calls come after the signature caption, before the port is closed.
		for ( int i = 0; i < nCount; i++)  Lpt.pCrLf();
       Lpt.closeIt();
       // Cleared so the next printHeader does not close the port again, and so printDetail cannot
       // run before a new header.
       Lpt = null;
       
	   // A setCopy call lasts only until the end of the current slip.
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
