/*
 * Prints a count sheet on an EpsonLpt that is opened for each document and closed at its end.
 * printHeader stores the header values in fields, closes any open printer and opens a new one from
 * CommFlag, portNum and speed, then writes the title, count number, store code, station, page,
 * store name, date and column headings. printDetail writes two lines per item and then pauses.
 * printFooter writes the total, the wrapped booking text and two footer lines, resets the page
 * state, then closes the printer and sets Lpt to null. printHeader must therefore run before
 * printDetail or printFooter, since Lpt is null at construction and after each footer, so those
 * calls would throw NullPointerException.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCCountDelay extends AbstractPrintCount {
	
	public void setPort(boolean flag,int port,int speed,String PortName){
	}
	


	/**
	 * Pause in milliseconds after each item and between footer sections.
	 */
	int       millisecondsDelay = 500;
	
	 boolean             CommFlag    = false;
      int 		  portNum     = 1;
      int                 speed       = 9600;
      EpsonLpt Lpt;
      int   leftMargin     =  0;
      int   NumMargin      = 15;
      int   subsMargin     = 15;


      int toJump = 0;


      int detailLines   = 50;
      int detailCount   = 0;
      int pageNum       = 1;

	boolean printFlag = true;

	Date theDate = null;
	String pcountsID = null;
	String pcountNum = null;
	String pstation = null;
	String pemployee = null;
	String pstoreID = null;
	String pStoreLegalName = null;
	String pStoreName = null;
	String pStoreCode = null;
	String pStoreAddress1  = null;
	String pStoreAddress2  = null;
	String pStoreCity  = null;
	String pStoreState  = null;
	String pStorePostCode  = null;
	String pStoreTaxnumber  = null;
	String pStoreOther  = null;
	String pStoreFax  = null;
	String pStorePhone1  = null;
	String pStorePhone2  = null;
	String pStoreEMail  = null;

  public boolean printHeader(  
	Date theDate, String countsID,  String countNum,  String station,  String employee,  
	String storeID,  
	String StoreLegalName,  
	String StoreName,  
	String StoreCode,  
	String StoreAddress1,  
	String StoreAddress2,  
	String StoreCity,  
	String StoreState,  
	String StorePostCode,  
	String StoreTaxnumber,  
	String StoreOther,  
	String StoreFax,  
	String StorePhone1,  
	String StorePhone2,  
	String StoreEMail ) {
	this.theDate = theDate;
	pcountsID = countsID;
	pcountNum = countNum;
	pstation = station;
	pemployee = employee;
	pstoreID = storeID;
	pStoreLegalName = StoreLegalName;
	pStoreName = StoreName;
	pStoreCode = StoreCode;
	pStoreAddress1 = StoreAddress1;
	pStoreAddress2 = StoreAddress2;
	pStoreCity = StoreCity;
	pStoreState = StoreState;
	pStorePostCode = StorePostCode;
	pStoreTaxnumber = StoreTaxnumber;
	pStoreOther = StoreOther;
	pStoreFax = StoreFax;
	pStorePhone1 = StorePhone1;
	pStorePhone2 = StorePhone2;
	pStoreEMail = StoreEMail;


		if ( Lpt != null ) Lpt.closeIt();
		// A fresh connection is opened for every header, so the port settings are read only here.
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		leftMargin = 0;
		toJump = 1;
		// With NumMargin 56 and leftMargin 0, the count-number line starts after 56 - 8 = 48
		// spaces and the page label after 56 - 22 = 34 spaces.
		NumMargin = 56;
   for (int kk = 0; kk < toJump; kk++)
   {
       Lpt.pCrLf();
   }
   Lpt.pCrLf();

   // First Line;
   Lpt.pCenterString("Hoja Conteo ", 39);
   Lpt.pCrLf();

   Lpt.pSpace(leftMargin + NumMargin - 8);
   Lpt.pString("Hoja Conteo: "+countNum, 30);

   Lpt.pCrLf();


	Lpt.pSpace(7);
	Lpt.pString(pStoreCode, 4);
	Lpt.pSpace(15);
	Lpt.pString(pstation, 5);

	Lpt.pSpace(leftMargin + NumMargin - 22);
	Lpt.pString("Pagina : " + pageNum);
	Lpt.pCrLf();

       // First Business
	Lpt.pSpace(leftMargin);
	Lpt.pString("Clave Tienda:", 13);
	if ( pStoreName != null )
	{
	   Lpt.pString(pStoreName,30);
	}
	Lpt.pCrLf();

	// Store Name
	Lpt.pSpace(leftMargin);
	Lpt.pString("Nombre: ", 8);
	Lpt.pString(" ", 7);
	// Date
      Lpt.pDDmmYY(theDate, 12);

   // When copyFlag is true, one extra centered copy banner line is written before the column
   // headings.
   if ( copyFlag ) {
	   Lpt.pCrLf();
	   Lpt.pCenterString("**** -> C O P I A <- ****", 39);
   }
	Lpt.pCrLf();
   // Items

	Lpt.pSpace(leftMargin);
	Lpt.pString("ARTICULO", 13);
	Lpt.pSpace(1);
	Lpt.pString("CANT.", 6);
	Lpt.pSpace(2);
	Lpt.pString("PRECIO", 6);
	Lpt.pSpace(5);
   	Lpt.pString("TOTAL", 6);

	Lpt.pCrLf();

   // Starts the item count for the new sheet at zero; printDetail increments it.
   detailCount  = 0;
   leftMargin = 0;

   return true;
}







 public boolean printDetail(
	String detQty, String Sdept, String Sprod, String ProdName, 
	String ProdFramType, String LotNumber, String Brand, String expirationDate, 
 double unitPrice,
    double departmentPrice, 
 double vat, double grossPrice, double quantity, 
 String conversionUnitDescription, String consecutive
 ) {

		double priceTotal = 0;
		leftMargin = 0;
		// detQty must parse as an integer, or NumberFormatException ends the call before anything
		// is printed.
		int qty = new Integer(detQty).intValue();
		double priceNum = departmentPrice;
		double vatRate = vat;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(conversionUnitDescription, 13);
		Lpt.pSpace(1);
		Lpt.pString(detQty, 3);
		Lpt.pSpace(1);
		// Prices are printed with VAT added, with vat as a fraction: departmentPrice 100 and vat
		// 0.16 print 116.
		Lpt.pCurrency(priceNum*(1+vatRate),10);
		Lpt.pSpace(1);
		Lpt.pCurrency(grossPrice*(1+vatRate),10);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString(ProdName,39);


		detailCount++;
   try {
		   // An interrupted sleep is only logged, so the item still counts as printed and true is
		   // returned.
		   Thread.sleep(millisecondsDelay);
	   }
	   catch (Exception x) {
		   System.out.println("2 Exception x = " + x);
	   }

	return true;
}




public boolean printFooter(String storeInterfaceField1,double extGrossPrice,double extVatPrice,double invTotal,String footerLine1,String footerLine2,String instBooking){
			subsMargin = 15;
		  String footer;

	Lpt.pCrLf();
   try {
		   Thread.sleep(millisecondsDelay);
	   }
	   catch (Exception x) {
		   System.out.println("2 Exception x = " + x);
	   }

   Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(storeInterfaceField1, 4);
	Lpt.pString("Articulos", 9);
	Lpt.pSpace(44);
	Lpt.pString("Total    :", 9);
	Lpt.pCurrency(invTotal, 14);

	Lpt.pCrLf();
   try {
		   Thread.sleep(millisecondsDelay);
	   }
	   catch (Exception x) {
		   System.out.println("2 Exception x = " + x);
	   }
   // Text of one character or less is skipped. Longer text is cut into 39-character pieces, each
   // centered on its own line: 90 characters give pieces 0-39, 39-78 and 78-90.
   if ( instBooking != null && instBooking.length()  > 1 ){
	   // Print the text centered, wrapped in chunks of chunkSize characters.
	   int chunkSize = 39;
	   footer = instBooking;
	   int len = footer.length();
	   int i = 0;
	   while (i < len )
	   {
		   Lpt.pCrLf();
		   if ( (i + chunkSize ) < len )
		   {
			   Lpt.pCenterString(footer.substring(i, i + chunkSize), chunkSize);
			   i = i + chunkSize;
		   }
		   else
		   {
			   Lpt.pCenterString(footer.substring(i, len ), chunkSize);
			   i = len;
		   }
	   }

   }
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(footerLine1, 40);
	Lpt.pCrLf();
	try {
		Thread.sleep(millisecondsDelay);
	}
	catch (Exception x) {
		System.out.println("2 Exception x = " + x);
	}

	Lpt.pCenterString(footerLine2, 40);
	Lpt.pCrLf();

	int nCount = 12;
	// Writes 12 pCrLf calls after the footer text, plus one more after the reset below.
	for ( int i = 0; i < nCount; i++)  Lpt.pCrLf();
   // Resets the copy flag, item count and page number so the next sheet starts from page 1 without
   // the copy banner.
   copyFlag = false;
   detailCount = 0;
   pageNum = 1;  // Set to one after first call of print footer
   Lpt.pCrLf(); // OneMore

   Lpt.closeIt();
   
 	 // Cleared so the next printHeader does not close the port a second time.
 	 Lpt = null;
	return true;
}

  /**
   * Fixed value that does not depend on detailLines or detailCount.
   */
  public int getNumberOfLines() {
   return 20;
}

  boolean copyFlag = false;

   public void setCopy() {
   }

}
