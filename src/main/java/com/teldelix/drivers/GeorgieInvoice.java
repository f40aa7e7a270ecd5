/*
 * Prints an invoice on a line printer through EpsonLpt in three steps. printHeader opens a new
 * printer connection and writes the date, time, invoice number, store and customer blocks.
 * printDetail writes one item row per call and counts the lines it uses. printFooter pads the item
 * area up to detailLines, prints the totals and the amount in words, feeds the form and closes the
 * printer. Calls must follow that order, because the later methods use the Lpt that printHeader
 * creates. invoiceType 2 and the pair 1 or 3 lay out prices differently, and any other type prints
 * no item rows or totals.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class GeorgieInvoice extends AbstractPrintInvoice
{
	String Company;
	String CltLstNam;
	String CltNam;
	String Address1;
	String Address2;
	String CltCity;
	String CltState;
	String Taxnumber;
	String CltOther;
	
	
   /**
    * Set by printHeader and read by printDetail and printFooter. With any value but 1, 2 or 3 the
    * footer does not close Lpt, so endPrint must do it.
    */
   int invoiceType = 0;
   
   java.sql.Date invDate;
   String invoiceNum;
   String invoicesID;
   
   String 	station;
   String   storeID;
   String   storeName;
   String   storeCode;
   String	employee;
   String   docOfReference;
   java.sql.Time invTime;
   
   /* Store address information: */
   String pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState,
      pstorePostCode, pstoreOther, pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail;
   
   String saleEmployee;
   String saleEmployeeNum;
   String employeeNum;
   
   double ColonRate = 8.75;
   
   /**
    * Passed to the EpsonLpt constructor in printHeader, so a setPort call takes effect only at the
    * next header.
    */
   boolean CommFlag = false;
   int portNum = 1;
   int speed = 9600;
   
   /**
    * Created by printHeader and cleared by printFooter or endPrint. printDetail and printFooter
    * call it without a null check, so a header must come first.
    */
   EpsonLpt Lpt;
   
   int leftMargin = 0;
   int NumMargin = 15;
   /**
    * Number of item lines the form holds. printFooter prints blank lines until detailCount reaches
    * it, and a discounted item uses two of them.
    */
   int detailLines = 0;
   int detailCount = 0;
   int subsMargin = 15;
   int toJump = 0;
   

   
   public GeorgieInvoice  ()
   {
     super ();
     
     CommFlag = false;
     portNum = 1;
     speed = 9600;
   }
   
   /**
    * LptNam is accepted but not stored; only the flag, port number and speed reach the next
    * EpsonLpt.
    */
   public void setPort (boolean inCommFlag, int inPortNum,
                        int inSpeed, String LptNam)
   {
      CommFlag = inCommFlag;
      portNum = inPortNum;
      speed = inSpeed;
   }
   
   /**
    * Stores the customer and invoice fields, replaces any open connection and prints the header at
    * 17 cpi. Of the store-address and shipping arguments, only pStoreLegalName, ShpZip and
    * folioNum are printed, and no pStore value is stored in the pstore fields.
    */
   public boolean printHeader(String Company, String CltLstNam, String CltNam, String Address1, 
			String Address2, String CltCity, String CltState, String Taxnumber, String CltOther, 
			int invoiceType, java.sql.Date invDate, String invoiceNum, String invoicesID, String station, 
			String storeID, String storeName, String storeCode, String employee, String docOfReference, 
			java.sql.Time invTime, String pStoreLegalName, String pStoreTaxNum, String pStoreAddress1, 
			String pStoreAddress2,String pStoreCity, String pStoreState, String pStorePostCode, 
			String pStoreOther,String pStoreFax, String pStorePhone1, String pStorePhone2, String pStoreEMail, 
			String saleEmployee, String saleEmployeeNum, String cashier,
			String ShpNam, String ShpAddress1, String ShpAddress2, String ShpZip, String ShpCity, 
			String ShpState, String folioNum, String cltZip, double invSubTotal, double invTCtd, 
			double invDiscount, double saleGS, java.sql.Date pMuchTime, 
			String wdwPonder, String wdwGratuity, String wdwDonation, 
			String wdwInvoice, String wdwPonder2)
   {
	 this.Company 	 = Company;
	 this.CltLstNam  = CltLstNam;
	 this.CltNam     = CltNam;
	 this.Address1   = Address1;
	 this.Address2   = Address2;
	 this.CltCity    = CltCity;
	 this.CltState	 = CltState;
	 this.Taxnumber  = Taxnumber;
	 this.CltOther   = CltOther;
	 
     this.invoiceType = invoiceType;
     this.invDate     = invDate;
     this.invoiceNum  = invoiceNum;
     this.invoicesID  = invoicesID;
     
     this.station     = station;
     this.storeID     = storeID;
     this.storeName	  = storeName;
     this.storeCode   = storeCode;
     this.employee	  = employee;
     this.docOfReference = docOfReference;
     this.invTime     = invTime;

     this.saleEmployee = saleEmployee;
     this.saleEmployeeNum = saleEmployeeNum;
     
     // Overwrites the employee value assigned from the employee argument a few lines above.
     this.employee = cashier;
    
     // Closing first keeps a header printed without a matching footer from leaving the earlier
     // connection open.
     if (Lpt != null) Lpt.closeIt();
     Lpt = new EpsonLpt(CommFlag, portNum, speed);
     
     // Nine item lines fit before the totals, and the count restarts with each invoice.
     detailLines = 9;
     detailCount = 0;
     
     Lpt.use79Char ();
     
     leftMargin = 0;
     NumMargin = 56;
     
     Lpt.setPitch (EpsonLpt.cpi17);
     
     // One blank line of top margin before the date line.
     toJump = 1;
   	 for (int i = 0; i < toJump; i++)
   	 {
		Lpt.pCrLf ();
   	 }
     
     Lpt.pCrLf ();
     Lpt.pSpace (38);
     Lpt.pShortDate(invDate, 13);
     Lpt.pCrLf ();
     
     
     Lpt.pSpace (38);
     Lpt.pTime (invTime, 8);
     Lpt.pSpace(10);
     Lpt.pString(invoiceNum, 11);
     Lpt.pCrLf ();
     
     Lpt.pCrLf ();
     Lpt.pSpace(15);
     Lpt.pCenterString(storeName, 35);
     Lpt.pCrLf ();
     
     Lpt.pSpace(15);
     Lpt.pCenterString(pStoreLegalName, 30);
     Lpt.pCrLf();
     Lpt.pCrLf();
     
     Lpt.pCrLf ();
     Lpt.pSpace (7);
     
     // company name, or the customer's full name when there is none
     if(Company.length() > 1)
     	Lpt.pString(Company, 60);
     else
     	Lpt.pString(CltNam+" "+CltLstNam, 60);
     
     Lpt.pCrLf ();
     Lpt.pSpace (5);
     Lpt.pString(Taxnumber, 12);
     Lpt.pSpace(40);
     
     // The label is followed by storeID and station in fields 2 and 1 characters wide.
     Lpt.pString("TNDA:", 8);
     Lpt.pString(storeID,2);
     Lpt.pString(station, 1);
     Lpt.pCrLf ();
     
    Lpt.pSpace (8);
    Lpt.pString(Address1+" "+Address2, 35);
    
    Lpt.pSpace(1);
    Lpt.pString (folioNum, 8);
    
    Lpt.pString(" ", 1);
    
    Lpt.pString("CAJERO:", 7);
    Lpt.pString(cashier, 6);
    
    Lpt.pCrLf();
    
    Lpt.pSpace(8);
    Lpt.pString(" ", 1);
    Lpt.pString(ShpZip, 8);
    Lpt.pString(" ", 1);
    Lpt.pString(CltCity, 16);
    Lpt.pString(" ", 1);
    Lpt.pString(CltState, 15);
    Lpt.pString(" ", 1);
    
    Lpt.pString("VENDEDOR:", 9);
    Lpt.pString(this.saleEmployeeNum, 6);
    
    Lpt.pCrLf();
    Lpt.pCrLf();
    
    detailLines = 9;
    detailCount = 0;
     
     leftMargin = 0;
     
     return true;
   }
   
   
   
   /**
    * Prints one item row, or two when a discount applies, and adds each printed line to
    * detailCount. particle, codeSAT, discLabel, doDiscounts and the particle9 to particle18
    * arguments are not used.
    */
   public boolean printDetail
     (String qty, String UM, String particle, 
      String description, String codeSAT, String alphaNumeric, 
      String editedPrice, String discLabel, double origPrice,
      double discPrice, double tax_rate, double extPrice,
      String particle9, String particle10, String particle11, String particle12,
      String particle13, String particle14, double doDiscounts,
      String particle16, String particle17, String particle18)
   {
     Lpt.setPitch (EpsonLpt.cpi17);
     if (invoiceType == 2)
     {
       // print item description
     	leftMargin = 0;
		
		Lpt.pSpace(1);
		
     	Lpt.pString (qty, 3);
    	Lpt.pSpace(1);
     
     	Lpt.pString(UM, 6);
     	Lpt.pSpace(1);
     
    	Lpt.pString(description, 16);
    	Lpt.pSpace(1);
     
     	Lpt.pString(alphaNumeric, 8);
    	Lpt.pSpace(1);
	    
    	Lpt.pString(editedPrice, 8);
         
        // The 0.01 margin sends a discounted price within a cent of the original to the one-line
        // form below. A price a cent or more under it prints a second "- Descuento" line, and both
        // lines count toward detailCount.
        if (discPrice < (origPrice + 0.01))
         {
           // Example: origPrice 100.00, discPrice 80.00. Since 80 <= 99.99, the first line ends
           // with 100.00 and the second line shows a ratio of -(20 / 100.001), about -0.2, then
           // 80.00 and extPrice.
           if (discPrice <= (origPrice - 0.01))
           {
             Lpt.pCurrency (origPrice, 9);
             
	         Lpt.pCrLf ();
	         detailCount += 1;
	         
	         Lpt.pSpace (29);
             Lpt.pString ("- Descuento ", 12);
             // At one cent or less, -1.0 is printed in place of the ratio.
             if(discPrice > 0.01)
             	Lpt.pPercent (-1.0 * ((origPrice - discPrice) / (origPrice + 0.001)), 4);
             else
             	Lpt.pPercent (-1.0, 4);
             Lpt.pSpace(2);
             Lpt.pCurrency (discPrice, 9);
             Lpt.pString (" ", 2);
             Lpt.pCurrency (extPrice, 10);
           }
           else
           { 
             // discPrice is within a cent of origPrice, so one line shows discPrice and extPrice
             // as given, with no tax added.
             Lpt.pCurrency (discPrice, 9);
             Lpt.pString (" ", 2);
             Lpt.pCurrency (extPrice, 10);
           }
         }
         else
         {
	
	         // Reached only when discPrice is at least a cent above origPrice, the one case in
	         // which type 2 adds tax_rate. Example: 50.00 at tax_rate 0.16 prints 58.00.
	         Lpt.pCurrency(discPrice * (1.0 + tax_rate), 9);
	         Lpt.pString (" ", 2);
	         Lpt.pCurrency ((extPrice * (1.0 + tax_rate)), 10);
         }
         
         Lpt.pCrLf ();
         detailCount += 1;
     }
     else if(invoiceType == 3 || invoiceType == 1) 
     {
     	leftMargin = 0;
		
		Lpt.pSpace(1);
		
     	Lpt.pString (qty, 3);
    	Lpt.pSpace(1);
     
     	Lpt.pString(UM, 6);
     	Lpt.pSpace(1);
     
    	Lpt.pString(description, 16);
    	Lpt.pSpace(1);
     
     	Lpt.pString(alphaNumeric, 8);
    	Lpt.pSpace(1);
	    
    	Lpt.pString(editedPrice, 8);
         
        
        // Types 1 and 3 add tax_rate to every printed price, so 200.00 at 0.16 prints 232.00. Only
        // a discount of more than a cent splits the item over two lines.
        if (discPrice < (origPrice - 0.01))
         {
             Lpt.pCurrency (origPrice * (1.0 + tax_rate), 9);
             
	         Lpt.pCrLf ();
	         detailCount += 1;
	         
	         Lpt.pSpace (29);
             Lpt.pString ("- Descuento ", 12);
             Lpt.pSpace(1);
             if(discPrice > 0.01)
             	Lpt.pPercent (-1.0 * ((origPrice - discPrice) / (origPrice + 0.001)), 4);
             else
             	Lpt.pPercent (-1.0, 4);
             Lpt.pSpace(1);
             Lpt.pCurrency (discPrice * (1.0 + tax_rate), 9);
             Lpt.pString (" ", 2);
             Lpt.pCurrency (extPrice * (1.0 + tax_rate), 10);
           
         }
         else
         {
	
	         Lpt.pCurrency(discPrice * (1.0 + tax_rate), 9);
	         Lpt.pString (" ", 2);
	         Lpt.pCurrency ((extPrice * (1.0 + tax_rate)), 10);
         }
         
         Lpt.pCrLf ();
         detailCount += 1;
     }
     
     return true;
   }
   
   
   
   
   /**
    * Prints the totals block and then closes the printer. tax2 is used as the tax amount, while
    * cash, the percent and label arguments, dtAmt and DtLabel are not used.
    */
   public boolean printFooter
     (double subTotalB4Tax, double tax, String qty, 
      double subTotal, double total, double tax2, double doDiscounts, int cash,
      double VatPerc, double ServicePerc, String VatLabel,
      String ServiceLabel, String TipLabel, double dtAmt, String DtLabel,
      double saleGS)
   {
	 double taxRate = tax2;
	 double baseForDiscount = (tax + subTotalB4Tax);
     double TpTax = 0.00;
     double totTax = 0.00;
     // Discount as a share of subtotal plus tax. Example: doDiscounts 10, tax 16 and subTotalB4Tax
     // 84 give 0.10.
     double partialDisc = (doDiscounts/baseForDiscount);
	 String f16;
	 
	 Lpt.setPitch (EpsonLpt.cpi17);
	 
	 if(taxRate != 0.00)
	 {
	 	// Tax share of the discount. With tax2 16.00 and partialDisc 0.10 it is 1.60, which types
	 	// 1 and 3 add to the discount they print.
	 	TpTax = (taxRate*partialDisc);
     }
     
     // amount in words, split over two lines
     int length = 40;
	 String curStr = Lpt.monstr(total + 0.0051," PESOS");
	 
	 String curStr17 = " ";
	 
	 // Text beyond 40 characters goes to the second line, cut at character 40 even in the middle
	 // of a word. Shorter text leaves a single space for the second line.
	 if (curStr.length() > length)
	 {
	 	f16 = curStr.substring(0,length);
	 	curStr17 = curStr.substring (length, curStr.length());
	 }
	 else
	 	f16 = curStr;
	 
     
     if (invoiceType == 2)
     {
     	
     	// Pads with blank lines so the totals sit at the same place whatever the item count. After
     	// nine or more item lines, no padding is added.
     	while (detailCount < detailLines)
     	{
     	  Lpt.pCrLf ();
     	  detailCount += 1;
     	}
     	Lpt.pCrLf ();
     	Lpt.pCrLf ();
     	leftMargin = 0;
     	subsMargin = 12;
     	
     	Lpt.pCrLf ();
     	Lpt.pCrLf ();
     	
     	// This summary line appears only when a discount or saleGS is nonzero. Example: subTotal
     	// 100, saleGS 0 and doDiscounts 10 end the line with 90.00.
     	if(doDiscounts != 0.00 || saleGS != 0.00)
     	{
	     	Lpt.pString("ST: ", 4);
	     	Lpt.pCurrency(subTotal, 12);
	     	if(doDiscounts != 0.00)
	     	{
	     		Lpt.pPercent(-1.0*(partialDisc), 6);
	     		Lpt.pString(" DESC: ", 7);
	     		Lpt.pCurrency(doDiscounts*-1.0, 10);
     		}
     		else
     		{
     			Lpt.pSpace(23);
     		}
     		
     		if(saleGS != 0.00)
     		{
     			Lpt.pString("GS: ", 4);
     			Lpt.pCurrency(saleGS, 10);
     		}
     		else
     		{
     			Lpt.pSpace(14);
     		}
     		
     		Lpt.pString("ST: ", 4);
         	Lpt.pCurrency((subTotal + saleGS - doDiscounts), 11);
     	}
     	Lpt.pCrLf ();
     	Lpt.pString(qty, 4);
     	Lpt.pString("Unidad(es)", 11);
     	
     	if(doDiscounts != 0.00 || saleGS != 0.00)
     	{
     		Lpt.pSpace(41);
     		Lpt.pCurrency((subTotal + saleGS - doDiscounts), 12);
     	}
     	Lpt.pCrLf ();
     	
     	// Type 2 prints tax2 beside the first line of words and total beside the second.
     	Lpt.pString(f16,40);
     	Lpt.pSpace(16);
     	Lpt.pCurrency(tax2, 12);
        Lpt.pCrLf ();
        
        Lpt.pString(curStr17,40);
     	Lpt.pSpace(16);
     	Lpt.pCurrency(total, 12);
     	Lpt.pCrLf ();
     	
        // feed the rest of the form
        toJump = 13;
        for (int i = 0; i < toJump; i++)
        {
        	Lpt.pCrLf ();
        }
        
        // Closing and clearing Lpt here makes a later endPrint do nothing, and the next invoice
        // needs printHeader.
        Lpt.closeIt ();
        Lpt = null;
        	
        }
     else if(invoiceType == 3 || invoiceType == 1)
     {
     	while (detailCount < detailLines)
     	{
     	  Lpt.pCrLf ();
     	  detailCount += 1;
     	}
     	Lpt.pCrLf ();
    	Lpt.pCrLf ();
     	leftMargin = 0;
     	subsMargin = 12;
     	
     	Lpt.pCrLf ();
     	Lpt.pCrLf ();
     	
     	// Types 1 and 3 start with subTotal + tax2, show the discount including TpTax, and end
     	// with total.
     	if(doDiscounts != 0.00 || saleGS != 0.00)
     	{
     		Lpt.pString("ST: ", 4);
     		Lpt.pCurrency(subTotal + tax2, 11);
     		if(doDiscounts != 0.00)
     		{
	     		Lpt.pPercent(-1.0*(partialDisc), 6);
	     		Lpt.pString(" DESC: ", 8);
	     		Lpt.pCurrency((doDiscounts + TpTax)*-1.0, 9);
     		}
     		else
     		{
     			Lpt.pSpace(23);
     		}
     		
     		if(saleGS != 0.00)
     		{
     			Lpt.pString("GS: ", 4);
     			Lpt.pCurrency(saleGS, 11);
     		}
     		else
     		{
     			Lpt.pSpace(15);
     		}
     		
     		Lpt.pString("ST: ", 4);
         	Lpt.pCurrency(total, 11);
     	}
     	Lpt.pCrLf ();
     	Lpt.pString(qty, 4);
     	Lpt.pString("Unidad(es)", 10);
     	
     	if(doDiscounts != 0.00 || saleGS != 0.00)
     	{
     		Lpt.pSpace(42);
     		Lpt.pCurrency(total, 12);
     	}
     	Lpt.pCrLf ();
     	// Types 1 and 3 print no tax beside the first line of words, only total beside the second.
     	Lpt.pString(f16,40);
     	Lpt.pCrLf ();
     	Lpt.pString(curStr17,40);
     	Lpt.pSpace(16);
     	Lpt.pCurrency(total, 12);
     	Lpt.pCrLf ();
     	
        // feed the rest of the form
        toJump = 13;
        for (int i = 0; i < toJump; i++)
        {
        	Lpt.pCrLf ();
        }
        
        Lpt.closeIt ();
        Lpt = null;
     }
     // Cleared after every footer whatever the type, so a setCopy call applies only until the next
     // footer.
     copyFlag = false;
     return true;
   }
   
   
   /**
    * Prints nothing and always returns true.
    */
   public boolean printPayDetail
     (double eligible, double tip, int cash,
      String pay_type, int amtHeld, int cashout,
      String amtPrinted, String p8, String p9)
   {
      return true;
   }
   /**
    * Fixed at 20 and independent of detailLines.
    */
   public int getNumberOfLines () { return 20; }
   
   boolean copyFlag = false;
   
	public void setCopy()
   	{
		copyFlag = true;
	}
   
   /**
    * Closes a connection that printFooter left open, such as one for an invoiceType other than 1,
    * 2 or 3. A second call does nothing.
    */
   public void endPrint ()
   {
      if (Lpt != null) 
      {
         Lpt.closeIt ();
         Lpt = null;
      }
   }
}
