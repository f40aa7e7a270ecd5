/*
 * Prints a sales ticket or fills a pre-printed form through an EpsonLpt connection, with the
 * layout chosen by invoiceType. printHeader stores the header values, opens a new connection and
 * prints the top of the document. Each printDetail call then prints one item, and printFooter
 * prints the totals and payment type, then closes the connection and sets Lpt to null. The three
 * calls share Lpt, invoiceType, the margins and the detail line counters, so they must run in that
 * order. setPort and setCopy take effect only if called before printHeader, and openDrawer works
 * with or without an open connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

// THIS CLASS IMPLEMENTS printInvoice FOR A RECEIPT PRINTER
//     ========================================================

public class HotZoneInvoice2 extends AbstractPrintInvoice 
{
    // GLOBAL VARIABLES :
    //------------------
	
	//HEADER
	String Company;
	String CltLstNam;
	String CltNam;
	String Address1;
	String Address2;
	String CltCity;
	String CltState;
	String Taxnumber;
	String CltOther;
	
	int invoiceType = 0;
	Date invDate;
	String invoiceNum;
	String invoicesID;
	String station;
	String storeID;
	String storeName;
	String storeCode;
	String employee;
	String docOfReference;
	Time invTime;
	String pstoreLegalName;
	String pstoreTaxNum;
	String pstoreAdd1;
	String pstoreAdd2;
	String pstoreCity;
	String pstoreState;
	String pstorePostCode;
	String pstoreOther;
	String pstoreFax; 
	String pstorePhone1;
	String pstorePhone2;
	String pstoreEMail;
	String saleEmployee;
	String saleEmployeeNum;
	String employeeNum;
	
	
	double ColonRate = 8.75;
	
	//Port Data
	boolean CommFlag = false;
	/**
	 * Port defaults. They are read only when an EpsonLpt is built, in printHeader or openDrawer,
	 * so setPort changes apply from the next one of those calls.
	 */
	int portNum = 1;
	int speed = 9600;
	
	/**
	 * Open printer connection for the current document. printHeader creates it; printFooter and
	 * endPrint close it and set it back to null.
	 */
	EpsonLpt Lpt;
	
	int leftMargin = 0;
	int addressMargin = 0;
	int NumMargin = 15;
	/**
	 * Detail line budget for the form layouts. printFooter adds blank lines until detailCount
	 * reaches this, so the totals land at a fixed row. For example, with 20 lines and 7 item lines
	 * printed, 13 line feeds are added.
	 */
	int detailLines = 0;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Number of line feeds used to move the paper, set just before each feed loop.
	 */
	int toJump = 0;
	String nameStr = "";
        
    /**
     * Sets the same port defaults as the field initializers.
     */
    public HotZoneInvoice2()
	{
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	
	// ========================================================================
    public void setPort(boolean commFlag, int portNum, int speed, String portFlags)
	{
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	/**
	 * OVERRIDES AbstractPrintInvoice.printHeader() METHOD
	 */
	public boolean printHeader(String company,
                             String cltLastNam,    String cltNam,        String address1,
                             String address2,      String cltCity,       String cltState, 
                             String taxNumber,     String cltOther,      int    invoiceType,
 						     java.sql.Date invDate, String invoiceNum,    String invoicesID,
 							 String station,       String storeID,       String storeName, 
 							 String storeCode,     String employee,      String docOfReference,
 							 Time   invTime,
 							   
 							 String pstoreLegalName,String pstoreTaxnum, String pstoreAdd1,
 							 String pstoreAdd2,     String pstoreCity,   String pstoreState,
 							 String pstorePostCode, String pstoreOther,  String pstoreFax, 
 							 String pstorePhone1,   String pstorePhone2, String pstoreEMail,
 							 String ssaleEmployee,    String ssaleEmployeenum,    String semployeenum,
							 
							  String cltfax,         String cltemail,      String cltCellular,
							  String cltNeighborhood,String cltcountry,    String cltCode,
							  String cltphone,       String cltreference,
							  
							  double amount1,         double amount2,        double amount3,         double amount4,
							  java.sql.Date date1,
							  String text1,           String text2,         String text3,           String text4,
							  String text5
 							)
	{
		// Keeps part of the header in fields. printDetail and printFooter later read invoiceType,
		// invoiceNum, saleEmployee and saleEmployeeNum from here, while the store and extra client
		// arguments are used only inside this call.
		Company    = company;
		CltLstNam  = cltLastNam; 
		CltNam     = cltNam;      
		   Address1   = address1;
		   Address2   = address2; 
		   CltCity    = cltCity;      
		   CltState      =cltState   ;
		Taxnumber  = taxNumber;
		CltOther   = cltOther;
		this.invoiceType = invoiceType;
		this.invDate     = invDate;
		this.invoiceNum  = invoiceNum;
		this.invoicesID  = invoicesID;
		this.station     = station;
		this.storeID     = storeID;
		this.storeName   = storeName;
		this.storeCode   = storeCode;
		this.employee    = employee;
		this.docOfReference = docOfReference;
		this.invTime     = invTime;
		
		this.saleEmployee = ssaleEmployee;
		this.saleEmployeeNum = ssaleEmployeenum;
		this.employeeNum = semployeenum;
		// A connection left open by an unfinished document is closed first, so each header starts
		// on a new connection.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// Default budget of 13 detail lines, which an invoiceType of 4 keeps; types 2 and 3
		// replace it with 20 further down.
		detailLines = 13;
		detailCount = 0;
		Lpt.use79Char();
		
		// Type 1 is the narrow ticket. Lines printed after use99Char are centered in 30 columns,
		// and those after use79Char in 40 or 39.
		if (invoiceType == 1)
         {
			leftMargin = 0;
         NumMargin = 15; 
         // PRINT THE HEADER
         Lpt.pCrLf();
            Lpt.use99Char();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Comercial Ejemplo, S.A de C.V.", 30);
         Lpt.pCrLf();
         Lpt.use79Char();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Matriz: Calle Ficticia 100-1", 40);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Colonia Muestra", 40);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Delegacion Modelo", 40);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Ciudad Ejemplo C.P. 00000", 40);
         Lpt.pCrLf();
            Lpt.use99Char();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Sucursal", 30);
         Lpt.pCrLf();

         Lpt.use79Char();
         // Lines longer than 39 characters are split over two lines
   	   if (pstoreLegalName.length() > 0)
   	   {
               Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
      		// A 50-character name prints as its first 39 characters on one line and the remaining
      		// 11, centered, on the next.
      		if (pstoreLegalName.length() > 39)
              {
      			Lpt.pCenterString(pstoreLegalName.substring(0,39),39);
      			Lpt.pCrLf();
      			Lpt.pSpace(leftMargin);
      			Lpt.pCenterString(pstoreLegalName.substring(39),39);
      		}
      		else
      			Lpt.pCenterString(pstoreLegalName,39);
   		}

         if (storeName.length() > 0)
         {
            Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
      		if (storeName.length() > 39)
            {
      			Lpt.pCenterString(storeName.substring(0,39),39);
      			Lpt.pCrLf();
      			Lpt.pSpace(leftMargin);
      			Lpt.pCenterString(storeName.substring(39),39);
      		}
      		else
      			Lpt.pCenterString(storeName,39);
      	}

         if (pstoreAdd1.length() > 0)
         {
            Lpt.pCrLf();
             Lpt.pSpace(leftMargin);
      		if (pstoreAdd1.length() > 39) 
            {
      			Lpt.pCenterString(pstoreAdd1.substring(0,39),39);
      			Lpt.pCrLf();
      			Lpt.pSpace(leftMargin);
      			Lpt.pCenterString(pstoreAdd1.substring(39),39);
      		}
      		else
      			Lpt.pCenterString(pstoreAdd1,39);
      	}

         // Unlike the three fields above, this line needs more than one character to print.
         if (pstoreAdd2.length() > 1)
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
      		if (pstoreAdd2.length() > 39)
      		{
      			Lpt.pCenterString(pstoreAdd2.substring(0,39),39);
      			Lpt.pCrLf();
      			Lpt.pSpace(leftMargin);
      			Lpt.pCenterString(pstoreAdd2.substring(39),39);
      		}
      		else
      			Lpt.pCenterString(pstoreAdd2,39);
      	}

         // City, state and postal code are always printed, even when empty.
         String cityLine = new String(pstoreCity+" "+pstoreState+" C.P. "+pstorePostCode);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(cityLine, 39);

         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(pstoreTaxnum,39);

         Lpt.pCrLf();
         Lpt.pCenterString("Tel. "+pstorePhone1, 39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);

         // The copy banner appears only when setCopy was called before this header. printFooter
         // clears the flag.
         if (copyFlag)
         {
				Lpt.pCrLf();
              Lpt.use99Char();
            Lpt.pCenterString("* * C O P I A * *",30); 
            Lpt.pCrLf();
            Lpt.use79Char();
         }

         // The 19- and 20-column fields make up one 39-column line.
         Lpt.pString("Caja: "+station, 19);
         Lpt.pString("Ticket No.: "+invoiceNum, 20);
         Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Fecha: ",8);
         Lpt.pDate(invDate,24);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Hora: ");
         Lpt.pTime(invTime, 8);
         Lpt.pCrLf();


		   // Each client line is printed only when its field has more than one character. All of
		   // these strings must be non-null, because length() is called on them.
		   if (company.length() > 1)
		   {
		   	Lpt.pCrLf();
		   	Lpt.pSpace(leftMargin);
		       Lpt.pString(company,40);
		   }

		   if (cltLastNam.length() > 1)
		   {
		   	Lpt.pCrLf();
		   	Lpt.pSpace(leftMargin);
		   	Lpt.pString(cltNam,15);
		       Lpt.pString(cltLastNam,25);
		   }

		   if (address1.length() > 1)
		   {
		   	Lpt.pCrLf();
		   	Lpt.pSpace(leftMargin);
		       Lpt.pString(address1,40);
		   }

		   if (address2.length() > 1)
		   {
		   	Lpt.pCrLf();
		   	Lpt.pSpace(leftMargin);
		   	Lpt.pString(address2,40);
		   }

		   if (cltCity.length() > 1)
		   {
		   	Lpt.pCrLf();
		   	Lpt.pSpace(leftMargin);
		   	Lpt.pString(cltCity,15);
		   	Lpt.pString(cltState,25);
		   }

		   Lpt.pCrLf();
		   Lpt.pSpace(leftMargin);
		   // Column headings for the item lines that printDetail prints for type 1.
		   Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
         Lpt.pCrLf();
         Lpt.pString("========================================",40);
      }
      else if ( (invoiceType == 2) || (invoiceType == 3))
      {
    	  // Types 2 and 3 fill a pre-printed form. The fields are placed with fixed line feeds and
    	  // spaces: four feeds, then the date at column 68, then the client block indented 14
    	  // columns.
    	  leftMargin = 3;
          addressMargin = 14;
          NumMargin = 56;
          Lpt.use79Char();
          toJump = 2;
          for (int jjj = 0; jjj < toJump; jjj ++)
          	Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(68);
          Lpt.pDDmmYY(invDate,12);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(addressMargin);
          // The company name is used when it has more than one character. Otherwise the trimmed
          // first and last names are joined with a space.
          if (company.length() > 1)
        	  Lpt.pString(company, 66);
          else
          {
        	  nameStr = cltNam.trim() + " " + cltLastNam.trim();
        	  Lpt.pString(nameStr, 66);
          }
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pSpace(addressMargin);
          Lpt.pString(address1,66);
          Lpt.pCrLf();
          Lpt.pSpace(addressMargin);
          Lpt.pString(address2, 66);
          Lpt.pCrLf();
          Lpt.pSpace(addressMargin);
          Lpt.pString(cltNeighborhood + " " + cltCity + ", " + cltState,66);
          Lpt.pCrLf();
          Lpt.pSpace(addressMargin);
          Lpt.pString(taxNumber,15);
          Lpt.pSpace(30);
          Lpt.pString(cltphone,15);
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          Lpt.pCrLf();
          // The form has room for 20 item lines, the same value getNumberOfLines returns.
          // detailCount starts at zero for the new document.
          detailLines = 20;
          detailCount = 0;
          leftMargin = 0;

      }
      // Returns true for every invoiceType. A type other than 1, 2 or 3 opens the connection but
      // prints no header.
      return true;
	}

	/**
	 * OVERRIDES AbstractPrintInvoice.printDetail() METHOD
	 */
	public boolean printDetail(String itemCode, String unit, String description, 
							   String screenYard, String screenWidth,
							   String screenLength, String screenYardRounded,
							   String explanation, double listPrice, double unitPrice, 
							   double discount, double amount, 
							   String printString1, String printString2, 
							   String printString3, String printString4,
							   String printString5, String printString6,
							   double tax, String printString7, String printString8,
							   String printString9)
	{
			// LPrc is the list price again. The discount argument is used as a rate only in the
			// type 1 layout.
			double listPrc = listPrice;
			double disPrc = discount;
			double uPrc = unitPrice;
			double LPrc = listPrc;
			double amt = amount;
			
			Lpt.use79Char();
		// Each type 1 item prints a code and description line, an optional list price and discount
		// line, and then an "@ unit price, amount" line.
		if (invoiceType == 1)
		{
			leftMargin = 0;
			 Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
		    Lpt.pString(itemCode, 5);
		    Lpt.pString(screenYard+" "+screenLength+" "+screenYardRounded, 35);
		    Lpt.pCrLf();
		    // True only when the unit price is more than a cent below list. Then the list
		    // price and a discount line are printed. The discount argument is applied as a rate:
		    // with 0.16, a price of 100 prints as 116.00.
		    if (uPrc < LPrc - .01)
		    {
            Lpt.pSpace(leftMargin + 1);
	          Lpt.pCurrency(LPrc * (1 + disPrc) , 11);
	          Lpt.pString(" ", 2);
	          // The discount is passed to pPercent as a negative fraction. For list 100 and unit
	          // 80, it passes about -0.2. The 0.001 keeps the divisor above zero, and a unit price
	          // of a cent or less passes -1.
	          if (uPrc > .01)
	             Lpt.pPercent( (LPrc - uPrc) / (LPrc + 0.001) * -1  ,6);
	          else
	            Lpt.pPercent(-1,6);
	          Lpt.pString("  ",2);
	          // With list 100, unit 80 and disPrc 0.16, the line reads 116.00 and -23.20, and the
	          // next line reads @ 92.80.
	          Lpt.pCurrency( (LPrc - uPrc) * (1 + disPrc) * -1  ,9);
		       Lpt.pCrLf();
		    }
		    // Unit price and amount are scaled by the same (1 + disPrc) factor as the list price
		    // line above.
		    Lpt.pSpace(leftMargin + 14);
          Lpt.pString("@ ",2);
	          Lpt.pCurrency(uPrc * (1  + disPrc), 11);
	          Lpt.pString("  ",2);
	          Lpt.pCurrency(amt  * (1 + disPrc), 11);
		 }
		 else if ( (invoiceType == 2) || (invoiceType == 3))
		 {
			 leftMargin = 0;
			 Lpt.pSpace(0);
		     Lpt.pString(itemCode, 5);
		     Lpt.pSpace(1);
		     Lpt.pString(unit, 9);
		     Lpt.pSpace(1);
		     Lpt.pString(screenYard+" "+screenLength+" "+screenYardRounded, 45);
		    // A unit price at least a cent above list skips to the single line at the end. In
		    // every branch, each printed line adds to detailCount so that printFooter can pad the
		    // form.
		    if (uPrc < LPrc + .01)
		    {
		    	// A unit price within a cent of list falls to the else branch and prints as a
		    	// normal line plus one blank line.
		    	if (uPrc <= LPrc - .01)
		    	{
			    	// For list 50 and unit 45, this prints 50 at the end of the item line, then a
			    	// discount line with the percentage, unit price and amount. That counts as two
			    	// lines.
			    	Lpt.pCurrency(LPrc, 7);
			    	Lpt.pCrLf();
			    	detailCount ++;
	                Lpt.pSpace(36);
	                Lpt.pString("- Descuento ", 12);
	                if (uPrc > .01)
		                Lpt.pPercent( (LPrc - uPrc) / (LPrc + 0.001) * -1  ,4);
	                else
		                Lpt.pPercent(-1,4);
	                Lpt.pSpace(8);
	                Lpt.pCurrency(uPrc, 8);
	                Lpt.pString(" ", 6);
	                Lpt.pCurrency(amt, 8);
	                Lpt.pCrLf();
	                detailCount ++;
		    	}
		    	else
		    	{
		            Lpt.pCurrency(uPrc, 7);
		            Lpt.pString(" ", 1);
		            Lpt.pCurrency(amt, 13);
		            Lpt.pCrLf();
		            detailCount ++;
		            Lpt.pCrLf();
		            detailCount ++;
		    	}
		    }
		    else
		    {
	            Lpt.pCurrency(uPrc, 7);
	            Lpt.pString(" ", 1);
	            Lpt.pCurrency(amt, 13);
	            Lpt.pCrLf();
	            detailCount ++;
		    }

		 }
		 else if (invoiceType == 4)
		 {
			 // Type 4 prints each field in a fixed column starting at column 24, all on one line.
			 leftMargin = 24;
			 Lpt.pSpace(leftMargin);
		     Lpt.pString(itemCode, 4);
		     Lpt.pSpace(2);
		     Lpt.pString(unit, 7);
		     Lpt.pSpace(2);
		     Lpt.pString(screenYard, 12);
		     Lpt.pSpace(1);
		     Lpt.pString(screenLength, 6);
		     Lpt.pSpace(1);
		     Lpt.pString(screenYardRounded, 5);
		     Lpt.pSpace(1);
		     Lpt.pCurrency(uPrc, 8);
		     Lpt.pString(" ", 1);
		     Lpt.pCurrency(amt, 8);
	         // The last column is E when the discount is under .001 and G otherwise. G matches the
	         // "G=Gravado" label that printFooter prints.
	         if (discount < .001)
	            Lpt.pString(" E", 2);
	         else
	            Lpt.pString(" G", 2);
		     Lpt.pCrLf();
		     detailCount ++;
		 }
		
		// Always returns true. An invoiceType outside 1 to 4 prints nothing, not even use79Char
		// output.
		return true;
	}

	/**
	* OVERRIDES AbstractPrintInvoice.printFooter() METHOD
	*/
	public boolean printFooter(double taxableAmount, double nonTaxableAmount, String itemCount, 
							   double subTotal, double total, double tax, double discount,
							   int paymentType, double cashReceived, double cashChange,
							   String printString1, String printString2, String printString3,
							   double reserved1, String printString4, double chargePickup)
	{
		Lpt.use79Char();
		// tableAmount holds the nonTaxableAmount argument and subTable holds taxableAmount. Their
		// sum is the base of the discount rate.
		double tableAmount = nonTaxableAmount;
		double subTable = taxableAmount;
		double discRate = 0;
		double totalTax = 0;
		double totalDiscount = 0;
		double totalSubTable = 0;
		String newTot = new String();
		String aLine4 = new String();
		
		if (invoiceType == 1)
		{
			subsMargin = 14;
				    Lpt.pCrLf();
				    Lpt.pString("=======================================", 40);
			
				    // For a discount of 10 on amounts of 60 and 40, the rate is 0.1, and a tax of
				    // 16 gives totalTax 1.6. If both amounts are zero, the double division yields
				    // NaN or Infinity.
				    discRate = discount / (tableAmount + subTable);
				    if (tax != 0)
				       totalTax = tax * discRate;
				    else
				       totalTax = 0;
				    if ( (discount != 0) || (chargePickup != 0))
				    {
				    	Lpt.pCrLf();
				    	Lpt.pString(itemCount,14);
				    	Lpt.pString(" Sub-Total:",12);
				    	// This line is printed only when there is a discount or a charge. With the
				    	// numbers above, the subtotal is 16 + 100 + 10 + 1.6 = 127.6, and the
				    	// discount line shows -11.6.
				    	Lpt.pCurrency(tax + tableAmount + subTable + discount + totalTax,14);
				    }
				
				    if (discount != 0)
				    {
				        Lpt.pCrLf();
				        Lpt.pSpace(leftMargin + subsMargin);
				        Lpt.pString(" Descuento:",12);
				        Lpt.pCurrency((discount + totalTax)* - 1,14);
				    }
				    if (chargePickup != 0){
					        Lpt.pCrLf();
					        Lpt.pSpace(leftMargin + subsMargin);
					        Lpt.pString(" Carg/Abon:",12);
					        Lpt.pCurrency(chargePickup,14);
				    }
			
 
		 
			        Lpt.pCrLf();
			        Lpt.pSpace(leftMargin + subsMargin);
			        Lpt.pString("     TOTAL:",12);             
			        Lpt.pCurrency(total,14);
			 
			
			        Lpt.pCrLf();
				    Lpt.pSpace(leftMargin + subsMargin);
			        Lpt.pString("Total Pago:", 12);
			        // The amount paid is shown as total plus change. For a total of 116 and change
			        // of 4, it shows 120.
			        totalSubTable = total + cashChange;
			        Lpt.pCurrency(totalSubTable,14);

				    Lpt.pCrLf();
				    Lpt.pSpace(leftMargin + subsMargin);
				    Lpt.pString("    Cambio:",12);
				    Lpt.pCurrency(cashChange,14); 
			   
			    Lpt.pCrLf();   
			    Lpt.pCrLf();
					// A paymentType outside 0 to 5 leaves newTot empty, so only "F. Pago: " is
					// printed.
					switch (paymentType)
					{
						 case 0:
						    newTot = "Pago Mixto";
						    break;
						 case 1:
						    newTot = "Efectivo";
						    break;
						 case 2:
						    newTot = "Tarjeta de Credito";
						    break;
						 case 3:
						    newTot = "Cheque";
						    break;
						 case 4:
						    newTot = "Cupones";
						    break;
						 case 5:
						    newTot = "Moneda Extranjera";
						    break;
						 default:
						    break;
					}
					 Lpt.pCenterString("F. Pago: "+newTot,40);
					
					 
				 Lpt.pCrLf();
				 Lpt.pCenterString("Atendio: "+saleEmployee,40);
				 Lpt.pCrLf();
				 // After this, Lpt is null, so the next ticket needs printHeader again, and a
				 // later endPrint does nothing.
				 Lpt.closeIt();
				 Lpt = null; 
		}
		else if ( (invoiceType == 2) || (invoiceType == 3))
		{
			leftMargin = 24;
			subsMargin = 33;
			// Pads the form up to detailLines. When the items already filled or passed the budget,
			// no lines are added.
			while (detailCount < detailLines)
			{
				Lpt.pCrLf();
				detailCount ++;
			}
	 	      
	         Lpt.pCrLf();
	         Lpt.pSpace(leftMargin + subsMargin + 11);
	         // The printed subtotal is subTotal plus chargePickup minus discount.
	         Lpt.pCurrency(subTotal + chargePickup - discount,15);
	         Lpt.pCrLf();
	         Lpt.pCrLf();
	         Lpt.pSpace(0);
	 	 	 // monstr returns the total written out with " PESOS" appended, and .0051 is added to
	 	 	 // the total before it is converted.
	 	 	 newTot = Lpt.monstr(total + .0051," PESOS");
	 	 	aLine4 = "";
		    //Split the amount in words over two lines of 57 characters
		    if (newTot.length() > 57)
		    {
		    	// A 70-character text prints 57 characters beside the tax and the last 13 beside
		    	// the total. When it fits on one line, aLine4 stays empty and prints as a blank
		    	// field.
		    	aLine4 = newTot.substring(57,newTot.length());
		    	newTot = newTot.substring(0,57);
		    }
		    Lpt.pString(newTot, 57);
		    Lpt.pSpace(11);
		    Lpt.pCurrency(tax,15);
		    Lpt.pCrLf();
            Lpt.pString(aLine4, 57);
		    Lpt.pSpace(11);
	 	    Lpt.pCurrency(total,15);
	 	    Lpt.pCrLf();
	 	    Lpt.pSpace(leftMargin + 5);
	         Lpt.pString(saleEmployeeNum,8);
	         Lpt.pString(" Ref: "+invoiceNum,24);
	         // Fifteen line feeds move the paper past the form before the connection is closed.
	         toJump = 15;
	         for (int jjj = 0; jjj < toJump; jjj ++)
	          	Lpt.pCrLf();
	          Lpt.closeIt();
	          Lpt = null;
	        
		}
		else if (invoiceType == 4)
		{
			 // Type 4 pads to the 13-line budget that printHeader left in place.
			 while (detailCount < detailLines)
			 {
				Lpt.pCrLf();
				detailCount ++;
			 }
		      
			subsMargin = 40;
			leftMargin = 24;
		     Lpt.pSpace(leftMargin);
		     Lpt.pString(itemCount, 4);
		     Lpt.pString(" :Cantidad Articulos", 21);
		     // The label starts after 24 + 4 + 21 + 15 = 64 columns, the same column as the IVA
		     // and SubTotal labels below it (leftMargin + subsMargin).
		     Lpt.pSpace(subsMargin - 25);
		     Lpt.pString("G=Gravado:",11);
		     Lpt.pCurrency(tableAmount, 14);
		     Lpt.pCrLf();
		     Lpt.pSpace(leftMargin + subsMargin);
		     Lpt.pString("IVA      :",11);
		     Lpt.pCurrency(tax, 14);
		     Lpt.pCrLf();
		     Lpt.pSpace(leftMargin + subsMargin);
		     Lpt.pString("SubTotal :",11);
		     // This subtotal is tax plus nonTaxableAmount; taxableAmount is not used in this
		     // layout.
		     Lpt.pCurrency(tax + tableAmount, 14);
		     Lpt.pCrLf();
		     Lpt.pSpace(leftMargin);
		     Lpt.pString("Son: ",subsMargin);
		     Lpt.pString("Total    :",11);
		     Lpt.pCurrency(total, 14);
		     Lpt.pCrLf();
		     Lpt.pSpace(leftMargin);
		     // The total in words, with " DOLARES", is printed in an 80-column field.
		     Lpt.pMoneyString(total + .0051," DOLARES", 80);
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     Lpt.pCrLf();
		     switch (paymentType)
			 {
				 case 0:
				    newTot = "Pago Mixto";
				    break;
				 case 1:
				    newTot = "Efectivo";
				    break;
				 case 2:
				    newTot = "Tarjeta de Credito";
				    break;
				 case 3:
				    newTot = "Cheque";
				    break;
				 case 4:
				    newTot = "Cupones";
				    break;
				 case 5:
				    newTot = "Moneda Extranjera";
				    break;
				 default:
				    break;
				}
			Lpt.pString("F. Pago: "+newTot, 55);
			Lpt.pString(saleEmployee, 25);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// A null string prints nothing, but its line feed is still sent, so the lines below
			// keep their position.
			if (printString1 != null)
				Lpt.pString(printString1,85);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (printString2 != null)
				Lpt.pString(printString2,85);
			
			toJump = 15;
			for (int jjj = 0; jjj < toJump; jjj ++)
  				Lpt.pCrLf();
			Lpt.closeIt();
	        Lpt = null;
		}
		
		
		
		// The copy mark is cleared after every footer, so it applies to one document only.
		copyFlag = false;
		return true;
	}
	
    /**
     * Prints nothing and returns true. For types 1 and 4, the payment appears only as the
     * paymentType line in printFooter.
     */
    public boolean printPayDetail(double amount, double paidTaHere, int formOfPayment, 
                                  String creditAcc, int creditTyp, int checkTyp,
                                  String min, String expireDater, String payString)
    { 
      return true;
    }

	// ========================================================================
	public int getNumberOfLines()
	{
		// Fixed at 20, the same as the detail line budget for types 2 and 3.
		return 20;
	}
	
	boolean copyFlag = false;
	/**
	 * Only type 1 headers print the copy banner, and only when this is called before printHeader.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}

	/**
	 * Does nothing when no connection is open, so it can be called after printFooter has already
	 * closed it.
	 */
	public void endPrint()
	{
		if (Lpt != null)
		{
			Lpt.closeIt();
			Lpt = null;
		}
	}

	public void openDrawer()
	{
		// Records whether this call opened the connection, so that only a connection opened here
		// is closed here.
		boolean builtOne = false;
		if (Lpt == null)
		{
			// If the connection cannot be opened, the method returns and the drawer is not opened.
			try
			{
				Lpt = new EpsonLpt(CommFlag, portNum, speed);
			}
			catch (Exception e)
			{
				return;
				
			}
			builtOne = true;
		}
		// During a document, the open connection is used and left open for the calls that follow.
		Lpt.openDrawer();
		if (builtOne == true)
		{
			Lpt.closeIt();
			Lpt = null;
		}
	}

}
