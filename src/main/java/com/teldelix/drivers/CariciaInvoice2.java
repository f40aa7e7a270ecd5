/*
 * Prints one sales document on a character printer in one of four layouts, chosen by invoiceType:
 * printHeader once, then printDetail for each item, then printFooter. printHeader copies the
 * customer and sale data into fields, opens a new printer connection with the settings stored by
 * setPort, and prints the top section for types 1 to 3. For any other type it only opens the
 * connection. Type 1 is a 40-column ticket. Types 2 to 4 place text at fixed positions on a slip:
 * printDetail counts the lines it uses in detailCount, and printFooter feeds blank lines until
 * that count reaches detailLines, so the totals always land at the same height. Lpt is null until
 * printHeader runs, so printDetail or printFooter called first throws a NullPointerException.
 * printFooter and endPrint close the connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

// Plain Epson format
public class CariciaInvoice2 extends AbstractPrintInvoice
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
     * Set by printHeader and read by printDetail and printFooter to pick the same layout for the
     * whole document. Only 1, 2, 3 and 4 have branches; any other value prints no header, details
     * or totals.
     */
    int invoiceType = 0;
    java.sql.Date invDate;
    String invoiceNum;
    String invoicesID;
    String station;
    String storeID;
    String storeName;
    String storeCode;
    String employee;
    String docOfReference;
    java.sql.Time invTime;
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
    /**
     * printHeader is the only place this is set, and printFooter reads it for the "Atendio" line
     * in types 1 and 4.
     */
    String saleEmployee;
    String saleEmployeeNum;
    String employeeNum;
    
    
    double ColonRate = 8.75;
    boolean CommFlag = false;
	/**
	 * These port settings are read only when printHeader builds a new connection, so a change
	 * takes effect on the next document.
	 */
	int portNum = 1;
	int speed = 9600;
    /**
     * Printer connection. It is null before printHeader, and set back to null whenever it is
     * closed, so later code can test for null to know whether a close is still owed.
     */
    EpsonLpt Lpt;
    /**
     * leftMargin and NumMargin are column offsets that each layout branch assigns before printing,
     * so values left over from an earlier document do not carry across.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    /**
     * detailLines is the number of printed lines reserved for items on the slip. detailCount
     * counts lines used by printDetail; footers for types 2 to 4 pad with blank lines until the
     * two are equal.
     */
    int detailLines = 0;
    int detailCount = 0;
    /**
     * Column offset, past leftMargin, where the footer labels start.
     */
    int subsMargin = 15;
    /**
     * Number of blank line feeds used to move the paper to a fixed position.
     */
    int toJump = 0;

	public CariciaInvoice2()
	{
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}

	/**
	 * Stores the connection settings for the next printHeader call; a connection already open
	 * keeps the values it was built with. The name argument is not stored.
	 */
	public void setPort(boolean commFlag, int port, int speed, String name)
	{
		this.CommFlag = commFlag;
		this.portNum = port;
		this.speed = speed;
	}
	
    /**
     * Stores the fields that later calls read, opens the printer, and prints the top section for
     * the chosen layout. Client strings read in the chosen branch must be non-null, because their
     * length() is called. It always returns true.
     */
    public boolean printHeader(String company, 
							   String CltLstNam,
 							   String CltNam,
  							   String Address1,
							   String Address2,
							   String CltCity,
							   String CltState,
							   String Taxnumber,
  							   String CltOther,
							   int invoiceType,
                               java.sql.Date invDate, 
                               String invoiceNum, 
                               String invoicesID, 
                               String station, 
                               String storeID, 
                               String storeName, 
                               String storeCode, 
                               String employee, 
                               String docOfReference, 
                               java.sql.Time invTime, 
                               String pstoreLegalName,
							   String pstoreTaxNum,
  							   String pstoreAdd1,
  							   String pstoreAdd2,
  							   String pstoreCity,
  							   String pstoreState,
  							   String pstorePostCode,
  							   String pstoreOther,
							   String pstoreFax,
							   String pstorePhone1,
  							   String pstorePhone2,
							   String pstoreEMail,
                               String saleEmployee, 
                               String saleEmployeeNum, 
                               String employeeNum, 
                               String masterLegalName, 
                               String masterName, 
                               String masterCode, 
                               String masterTaxNum, 
                               String masterPhone, 
                               String masterEmail, 
                               String masterURL,
                               String masterFax,
                               double balance,
                               double previousBalance,
                               double monthlyPayment,
                               double minimumPayment,
                               java.sql.Date endPeriod,
                               String pricingLegalName,
                               String pricingName,
                               String pricingCode,
                               String pricingTaxNumber,
                               String pricingPoints)	{
		
        this.Company     = company;
  		this.CltLstNam   = CltLstNam;
  		this.CltNam      = CltNam;
  		this.Address1    = Address1;
  		this.Address2    = Address2;
  		this.CltCity     = CltCity;
  		this.CltState    = CltState;
  		this.Taxnumber   = Taxnumber;
        this.CltOther    = CltOther;
		this.invoiceType = invoiceType;
        this.invDate = invDate; 
        this.invoiceNum = invoiceNum; 
        this.invoicesID = invoicesID; 
        this.station = station; 
         this.storeID = storeID; 
         this.storeName = storeName; 
         this.storeCode = storeCode; 
         this.employee = employee; 
         this.docOfReference = docOfReference; 
         this.invTime = invTime; 

        this.saleEmployee = saleEmployee;
        this.saleEmployeeNum = saleEmployeeNum;
        this.employeeNum     = employeeNum;

      // Closing any earlier connection before building a new one means each document starts on a
      // fresh connection and the old one is not left open.
      if (Lpt != null) Lpt.closeIt();
      Lpt = new EpsonLpt(CommFlag, portNum, speed);
		
      // Default line budget, kept by layouts without their own header branch (type 4, whose footer
      // pads to 13). Types 2 and 3 overwrite it below. Type 1 keeps it, but its footer does not
      // pad.
      detailLines = 13;		
      detailCount = 0;		
 	  Lpt.setCondensed();
       		    
		if (invoiceType == 1)
		{
			leftMargin = 0;
			NumMargin = 15;
			
			      Lpt.pCrLf();			 			
			      Lpt.pCrLf();			 			
			 			
			Lpt.setCondensed(); // Condensed width
			 			
			Lpt.pSpace(leftMargin);			
			Lpt.pCenterString("EMPRESA DEMO, S.A. DE C.V.", 40); 			

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);			
			Lpt.pCenterString("IVA DL 000   Reg. 000-0", 40); 			

			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin);			
			Lpt.pCenterString("NIT 0000-000000-000-0", 40); 			

			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin);			
			Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO", 40); 			

			Lpt.pCrLf();		
			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin);						
			
			// A name longer than 39 characters is split at index 39: the first 39 characters go on
			// one centered line and the rest on the next. A 50-character name gives 39 and 11.
			if(pstoreLegalName.length() > 0) {
				Lpt.pCrLf();		
				Lpt.pSpace(leftMargin);
				if (pstoreLegalName.length() > 39)
				{
					Lpt.pCenterString(pstoreLegalName.substring(0, 39), 39);
					Lpt.pCrLf();		
					Lpt.pSpace(leftMargin);		
					Lpt.pCenterString(pstoreLegalName.substring(39), 39);
				}
				else				
					Lpt.pCenterString(pstoreLegalName, 39);
			} 			
			if(storeName.length() > 0) {
				Lpt.pCrLf();		
				Lpt.pSpace(leftMargin);
				if (storeName.length() > 39)
				{
					Lpt.pCenterString(storeName.substring(0, 39), 39);
					Lpt.pCrLf();		
					Lpt.pSpace(leftMargin);		
					Lpt.pCenterString(storeName.substring(39), 39);
				}
				else				
					Lpt.pCenterString(storeName, 39);
			} 			
			if(pstoreAdd1.length() > 0) {
				Lpt.pCrLf();		
				Lpt.pSpace(leftMargin);
				if (pstoreAdd1.length() > 39)
				{
					Lpt.pCenterString(pstoreAdd1.substring(0, 39), 39);
					Lpt.pCrLf();		
					Lpt.pSpace(leftMargin);		
					Lpt.pCenterString(pstoreAdd1.substring(39), 39);
				}
				else				
					Lpt.pCenterString(pstoreAdd1, 39);
			} 			
			
			// Requires at least two characters, so an empty or one-character second address line
			// prints nothing.
			if(pstoreAdd2.length() > 1) 
			{
				Lpt.pCrLf();		
				Lpt.pSpace(leftMargin);
				if (pstoreAdd2.length() > 39)
				{
					Lpt.pCenterString(pstoreAdd2.substring(0, 39), 39);
					Lpt.pCrLf();		
					Lpt.pSpace(leftMargin);		
					Lpt.pCenterString(pstoreAdd2.substring(39), 39);
				}
				else				
					Lpt.pCenterString(pstoreAdd2, 39);
			} 			

			// City, state and postal code share one centered line, built even when some parts are
			// empty.
			String cityLine = new String(pstoreCity + " " + pstoreState + " C.P. " + pstorePostCode );
				
			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin);						
			Lpt.pCenterString(cityLine, 39);			
			
 		    Lpt.pCrLf();   			
 		    Lpt.pSpace(leftMargin);
			Lpt.pCenterString(pstoreTaxNum, 39);		    

 		    Lpt.pCrLf();   			
			Lpt.pCenterString("Tel. " + pstorePhone1, 39);		    
 		    
 		    Lpt.pCrLf();   			
   		    Lpt.pSpace(leftMargin + 6); 
   		    // A null store code is replaced by 7 spaces, so "Caja" still starts in the same
   		    // column.
   		    if(storeCode != null)  			
   		    	Lpt.pString(storeCode, 7);
   		    else
   		        Lpt.pSpace(7);
			Lpt.pString("               Caja: " + station, 24);   			
			
			Lpt.pCrLf();	
			Lpt.pSpace(leftMargin + NumMargin);
			Lpt.pString("Ticket No.: " + invoiceNum, 24);   			
 			
			Lpt.pCrLf();   			

			Lpt.setCondensed(); // Condensed width


			Lpt.pSpace(leftMargin);
			Lpt.pString("Fecha:                            CF", 40);   			

			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin);
			Lpt.pDate(invDate, 24);			
									
			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin + NumMargin + 10);
			Lpt.pString("Hora: ");			
			Lpt.pTime(invTime, 8);						
									
			Lpt.pCrLf();
			
			
			// Each client line prints only when the value has more than one character, so blank or
			// one-character values leave no empty row.
			if (company.length() > 1)
			{
				Lpt.pCrLf();    			
				Lpt.pSpace(leftMargin);				
				Lpt.pString(company, 40);   			
			}

			if (CltLstNam.length() > 1)
			{
				Lpt.pCrLf();    			
				Lpt.pSpace(leftMargin);
				
				// First name padded to 15 and last name to 25 fill the 40-column ticket width.
				Lpt.pString(CltNam, 15);   			
				Lpt.pString(CltLstNam, 25);   			
			}
			
			if (Address1.length() > 1)
			{
				Lpt.pCrLf();    			
				Lpt.pSpace(leftMargin);
				Lpt.pString(Address1, 40);   			
			}

			if (Address2.length() > 1)
			{
				Lpt.pCrLf();    			
				Lpt.pSpace(leftMargin);
				Lpt.pString(Address2, 40);   			
			}
			
			if (CltCity.length() > 1)
			{
				Lpt.pCrLf();    			
				Lpt.pSpace(leftMargin);
				
				Lpt.pString(CltCity, 15);   			
				Lpt.pString(CltState, 25);   						
			}

			Lpt.pCrLf();						

			Lpt.pSpace(leftMargin);			
			Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);   			

			Lpt.pCrLf();						

			Lpt.pString("========================================", 40);   						
			
		} else if (invoiceType == 2) {
			// Slip layout: the first value printed after the header's line feeds is the invoice
			// number at column 25.
			leftMargin = 3;
			NumMargin = 56;
 			
			Lpt.useSlip();
			Lpt.setCondensed(); // Condensed width
			
			// Eight line feeds move the paper down to the first line the slip prints on.
			toJump = 8;
			
			for (int i = 0; i < toJump; i++)
		           Lpt.pCrLf();
			
			Lpt.pSpace(25);			
			Lpt.pString(invoiceNum, 11);
 			
			Lpt.pCrLf();
 			Lpt.pCrLf();
			Lpt.pSpace(10);			
			Lpt.pDate(invDate, 35);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(9);			
			
			// The company width, 66, equals first name 25, plus 1 space, plus last name 41. Either
			// branch ends at the same column, so the tax number after it lines up.
			if(company.length() > 1) {
				Lpt.pString(company, 66);
			} else {
				Lpt.pString(CltNam, 25);
				Lpt.pSpace(1);			
				Lpt.pString(CltLstNam, 41);
			} 			
			
			Lpt.pSpace(1);			
			Lpt.pString(Taxnumber, 11);   			
			
			Lpt.pCrLf();	
			Lpt.pSpace(15);			
			Lpt.pString(Address1 + " " + Address2, 45);
			Lpt.pSpace(2);			
			Lpt.pString(CltOther, 24);   															
			Lpt.pCrLf();	
			Lpt.pSpace(8);			
			if (storeCode != null)
				Lpt.pString(storeCode, 10);
			else
			    Lpt.pSpace(10);
				
			Lpt.pString(" ", 13);
			Lpt.pString(saleEmployeeNum, 8);   															
 			Lpt.pCrLf();
 			Lpt.pCrLf();
 			Lpt.pCrLf();
			
			// The slip holds 15 lines of items. Each printDetail call in this layout uses 2 of
			// them.
			detailLines = 15;		
			detailCount = 0;		
		 	leftMargin = 0;	
		    
		    return true;
		} else if (invoiceType == 3) {
			// Second slip layout, shifted 24 columns right; the date goes in day-month-year form
			// at column 24 + 35 = 59.
			leftMargin = 24;
			toJump = 7;
			NumMargin = 35;
 			
			Lpt.useSlip();
			
			for (int i = 0; i < toJump; i++)
		           Lpt.pCrLf();
			
			Lpt.setCondensed(); // Condensed width
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + 35);			
			Lpt.pDDmmYY(invDate, 12);
 			
			Lpt.pCrLf();	
			if(company.length() > 1) {
				Lpt.pCrLf();	
				Lpt.pSpace(leftMargin);			
				Lpt.pString(company, 38);
				Lpt.pSpace(1);			
				Lpt.pString("Ref.#" + invoiceNum, 16);   			
			} else {
				Lpt.pCrLf();	
				Lpt.pSpace(leftMargin);			
				Lpt.pString(CltNam, 18);   			
				Lpt.pString(CltLstNam, 24);
				Lpt.pSpace(1);			
				Lpt.pString("Ref.#" + invoiceNum, 16);
			} 			
			Lpt.pCrLf();	
			Lpt.pSpace(leftMargin);			
			Lpt.pString(Address1 + " " + Address2, 59);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 8);			
			if (storeCode != null)
				Lpt.pString(storeCode, 6);
			else
			    Lpt.pSpace(6);

			Lpt.pSpace(1);						
			Lpt.pString(station, 3);			
			Lpt.pSpace(5);			
			Lpt.pString(saleEmployeeNum, 10);   															
			Lpt.pSpace(8);			
 			Lpt.pCrLf();
 			Lpt.pCrLf();
			
			// Only 7 lines are reserved for items here. A plain item uses 1 and a discounted item
			// uses 2.
			detailLines = 7;		
			detailCount = 0;		
		 	leftMargin = 0;	
		    return true;
		}
		
 		return true;
 	}
 

 	/**
 	 * Prints one item in the layout chosen by the header and adds the lines used to detailCount,
 	 * except in type 1. Prices are multiplied by (1 + tax), so tax is a rate. With tax 0.13, a
 	 * price of 10 prints as 11.30. Type 4, and the plain branch of type 2, print the amounts as
 	 * passed.
 	 */
 	public boolean printDetail(String itemID, 
 						String PartNumber,
 						String rackPrice,
 						String cost, 
 						String value,
 						String qty,
 						String rackPriceInfo,
 						String newCost, 
 						double originalPrice,
 						double actualPrice,
 						double tax,
 						double total,
 						String barCode,
 						String addTax,
 						String itemsPrices,
						String itemDes,
						String color,
						String size,
						double originalValue,
						String appStyleID,
						String imversion,
						String impath) {
		double itotal = total;
		double actualPrice2 = actualPrice;
		double orig = originalPrice;
		
		Lpt.setCondensed(); // Condensed width
		
		
		// Ticket layout: the description goes on its own line, then the code with cost, quantity
		// and price info, then the price line. No lines are counted, because the ticket has no
		// fixed footer height.
		if (invoiceType == 1)
		{
	      leftMargin = 0;		
			
		
			Lpt.pCrLf();	
					
		
			Lpt.pSpace(leftMargin);
			Lpt.pString(itemDes, 39);
			Lpt.pCrLf(); 
			
			Lpt.pSpace(leftMargin);
			
			Lpt.pString(itemID, 5);
			Lpt.pString(cost + " " + qty + " " + rackPriceInfo, 35);
			Lpt.pCrLf(); 

			// The one-cent tolerance absorbs rounding, so equal prices skip this branch and its
			// 0% discount line.
			if(actualPrice2 < (orig - 0.01))
			{
				Lpt.pSpace(leftMargin + 1);
				Lpt.pCurrency(orig * (1.0 + tax), 11);
				Lpt.pString(" ", 2);
				// The discount is shown as a negative fraction of the original price. With orig 10
				// and actual 8, this gives -2 / 10.001, about -0.19998. The added 0.001 keeps the
				// divisor from being exactly zero.
				Lpt.pPercent((orig - actualPrice2)/(orig + 0.001)  * -1, 4);			
				Lpt.pString("  ", 2);
				Lpt.pCurrency((orig - actualPrice2) * (1.0 + tax) * -1, 9);
				Lpt.pCrLf();
	
			}
			
			Lpt.pSpace(leftMargin + 12);
			Lpt.pString("@ ", 2);
			Lpt.pCurrency(actualPrice2 * (1.0 + tax), 11);			

			Lpt.pString("  ", 2);
			Lpt.pCurrency(itotal * (1.0 + tax), 11);
			// Items with a tax rate under 0.001 are marked E and the others G, matching the
			// "G=Gravado" and "E=Exento" totals in the footer.
			if (tax < 0.001)
				Lpt.pString(" E", 2);
			else
				Lpt.pString(" G", 2);
			
		} else if (invoiceType == 2) {
			// Fixed columns for the type 2 slip: code, cost, part number, price info and quantity
			// span 61 columns before the prices.
			leftMargin = 0;		
			
			
			Lpt.pSpace(3); 
			Lpt.pString(itemID, 5);			
			Lpt.pSpace(3); 
			Lpt.pString(cost, 19);
			Lpt.pSpace(4); 
			Lpt.pString(PartNumber, 9);
			Lpt.pSpace(1); 
			Lpt.pString(rackPriceInfo, 8);   															
			Lpt.pSpace(1); 
			Lpt.pString(qty, 8);   															

			// A discounted item prints the original price on this line and the discount, unit
			// price and total on a second line. Both branches emit two line feeds and add 2 to
			// detailCount.
			if(actualPrice2 < (orig - 0.01)) {
				Lpt.pCurrency(orig, 7);
				Lpt.pCrLf();
 				detailCount++;
			    detailCount++;
				Lpt.pSpace(36); 
				Lpt.pString("- Descuento ", 12);
				Lpt.pPercent((orig - actualPrice2)/(orig + 0.001)  * -1, 4);			
				Lpt.pSpace(2); 
				Lpt.pCurrency(actualPrice2 * (1.0 + tax), 8);
				Lpt.pString(" ", 1); 
				Lpt.pCurrency(itotal * (1.0 + tax), 8);
				if (tax < 0.001)
					Lpt.pString(" E", 2);
				else
					Lpt.pString(" G", 2);
				Lpt.pCrLf();
			} else {
				Lpt.pCurrency(actualPrice, 7);
				Lpt.pString(" ", 1); 
				Lpt.pCurrency(itotal, 13);
				Lpt.pCrLf();
 				detailCount++;
 				Lpt.pCrLf();
 				detailCount++;
			}
			
			
		} else if (invoiceType == 3) {
			// Type 3 rows start at column 24. A discounted item spills onto a second line and
			// counts 2; a plain item counts 1, through the shared line feed at the end.
			leftMargin = 24;		
			
			
			Lpt.pSpace(leftMargin); 
			Lpt.pString(itemID, 4);			
			Lpt.pSpace(2); 
			Lpt.pString(cost, 12);
			Lpt.pSpace(2); 
			Lpt.pString(PartNumber, 7);
			Lpt.pSpace(1); 
			Lpt.pString(qty, 6);   															
			Lpt.pSpace(1); 
			Lpt.pString(rackPriceInfo, 5);   															
			Lpt.pSpace(1);
			
			if(actualPrice2 < (orig - 0.01)) {
				Lpt.pCurrency(orig * (1.0 + tax), 8);
				Lpt.pCrLf();
 				detailCount++;
				Lpt.pSpace(leftMargin  +23); 
				Lpt.pString("- Descuento ", 12);
				Lpt.pPercent((orig - actualPrice2)/(orig + 0.001)  * -1, 4);			
				Lpt.pSpace(2); 
				Lpt.pCurrency(actualPrice2 * (1.0 + tax), 8);
				Lpt.pString(" ", 1); 
				Lpt.pCurrency(itotal * (1.0 + tax), 8);
				if (tax < 0.001)
					Lpt.pString(" E", 2);
				else
					Lpt.pString(" G", 2);
			} else {
				Lpt.pCurrency(actualPrice2 * (1.0 + tax), 8);
				Lpt.pString(" ", 1); 
				Lpt.pCurrency(itotal * (1.0 + tax), 8);
				if (tax < 0.001)
					Lpt.pString(" E", 2);
				else
					Lpt.pString(" G", 2);
			}
			Lpt.pCrLf();
			detailCount++;
		} else if (invoiceType == 4) {
			// Type 4 prints the part number before the cost and prints the prices without applying
			// tax, on one counted line.
			leftMargin = 24;		
			
			Lpt.pSpace(leftMargin); 
			Lpt.pString(itemID, 4);			
			Lpt.pSpace(2); 
			Lpt.pString(PartNumber, 7);
			Lpt.pSpace(2); 
			Lpt.pString(cost, 12);
			Lpt.pSpace(1); 
			Lpt.pString(qty, 6);   															
			Lpt.pSpace(1); 
			Lpt.pString(rackPriceInfo, 5);   															
			Lpt.pSpace(1);
			Lpt.pCurrency(actualPrice, 8);   															
			Lpt.pString(" ", 1); 
			Lpt.pCurrency(itotal, 8);
			if (tax < 0.001)
				Lpt.pString(" E", 2);
			else
				Lpt.pString(" G", 2);
			
			Lpt.pCrLf();
 			detailCount++;
		}
		return true;
	}

 	/**
 	 * Prints the totals for the chosen layout, pads slip layouts to their fixed height, closes the
 	 * printer and returns true. typeOfPayment codes 0 to 5 map to printed method names. Amounts
 	 * are printed as passed, except for the derived sums noted below.
 	 */
 	public boolean printFooter(
 				double taxSales, 
 				double sales, 
 				String paircount, 
 				double subtotal,
 				double total,
 				double withTax,
 				double withHold,
				int typeOfPayment, 
				double amountPaid, 
				double change, 
				String lineOne, 
				String lineTwo,  
				String cupon,
				double couponTotal,
				String userName,
				double tax) {		
		
			// saleAmt receives the taxSales argument and is printed as the E (exempt) amount.
			// taxales receives sales and is summed into the G amount.
			double saleAmt = taxSales;
			double taxales = sales;
			
			Lpt.setCondensed(); // Condensed width

			
		if (invoiceType == 1)
		{
			
			subsMargin = 14;
			
			Lpt.pCrLf();			

			Lpt.pString("=======================================", 40);
 					
			// share of the discount that falls on the tax
			double withTaxr = withTax * (withHold / (taxales + saleAmt));
			
		    Lpt.pCrLf();			

 			// paircount is padded to 14 characters, so " Sub-Total:" starts in the same column as
 			// the labels below, at leftMargin + subsMargin = 14.
 			Lpt.pString(paircount, 14);   
 			
		    Lpt.pString(" Sub-Total:", 12);

			// The subtotal adds the discount back. With withTax 13, sales 100, taxSales 0 and
			// withHold 10: withTaxr is 13 × 10 / 100 = 1.3, the subtotal is 124.3, and Descuento
			// prints -11.3. If both sales amounts are 0, the division gives Infinity or NaN rather
			// than an exception.
			Lpt.pCurrency(withTax + taxales + saleAmt + withHold + withTaxr, 14);
			
 			if (withHold != 0)
 			{
				Lpt.pCrLf();			
		 		Lpt.pSpace(leftMargin + subsMargin);   			
			    Lpt.pString(" Descuento:", 12);
				Lpt.pCurrency((withHold + withTaxr) * -1.0, 14);
 			}
			
			
			Lpt.pCrLf();			
	 		Lpt.pSpace(leftMargin + subsMargin);   			
		    Lpt.pString(" G=Gravado:", 12);
			Lpt.pCurrency(withTax + taxales, 14);

			Lpt.pCrLf();			
	 		Lpt.pSpace(leftMargin + subsMargin);   			
		        Lpt.pString("  E=Exento:", 12);
			Lpt.pCurrency(saleAmt, 14);
			
			if (tax != 0)
			{			
				Lpt.pCrLf();			
		 		Lpt.pSpace(leftMargin + subsMargin);   			
			       Lpt.pString(" Carg/Abon:", 12);
				Lpt.pCurrency(tax, 14);
			}
						
			Lpt.pCrLf();			
	 		Lpt.pSpace(leftMargin + subsMargin);   			
		        Lpt.pString("     TOTAL:", 12);
			Lpt.pCurrency(total, 14);

			Lpt.pCrLf();			
	 		Lpt.pSpace(leftMargin + subsMargin);   			
		        Lpt.pString("Total Pago:", 12);
			// The amount paid is rebuilt as total plus change. A total of 40 with change 10 prints
			// 50.
			Lpt.pCurrency(total + change, 14);

			
			Lpt.pCrLf();			
	 		Lpt.pSpace(leftMargin + subsMargin);   			
		        Lpt.pString("    Cambio:", 12);
			Lpt.pCurrency(change, 14);

	 		Lpt.pCrLf();
			Lpt.pCrLf();
 			
			String payMethod = new String();
			
			// A code outside 0 to 5 leaves payMethod empty, so the line reads "F. Pago: " alone.
			switch (typeOfPayment) {
				case 0:
					payMethod = "Pago Mixto";
					break;
				case 1:
					payMethod = "Efectivo";
					break;
				case 2:
					payMethod = "Tarjeta de Credito";
					break;
				case 3:
					payMethod = "Cheque";
					break;
				case 4:
					payMethod = "Cupones";
					break;
				case 5:
					payMethod = "Moneda Extranjera";
					break;
			}
			
			Lpt.pCenterString("F. Pago: " + payMethod, 40);			    
 		    Lpt.pCrLf();    			
			Lpt.pCenterString("Atendio: " + saleEmployee, 40);			    
			
			Lpt.pCrLf();
	 		Lpt.pCrLf();
	 		Lpt.pSpace(leftMargin);   			
	 		Lpt.pCenterString(lineOne, 40);			    
 		    Lpt.pCrLf();    			
 			Lpt.pCenterString(lineTwo, 40);
			
			toJump = 5;
			
			for (int i = 0; i < toJump; i++)
		           Lpt.pCrLf();

			Lpt.pCrLf();     			
					
			// The connection is closed here, so the shared close after the branches finds Lpt null
			// and skips.
			Lpt.closeIt();
			Lpt = null;
			
		} else if (invoiceType == 2) {
			// In type 2, labels sit at column 24 + 33 = 57 and amounts at 68.
			leftMargin = 24;		
			subsMargin = 33;		

				
 			// Feeds blank lines for the unused item lines so the totals land on the printed boxes.
 			// With 5 items at 2 lines each, detailCount is 10 and 5 line feeds are added to reach
 			// 15.
 			while (detailCount < detailLines)
 			{
 				Lpt.pCrLf();
 				detailCount++;
 			}
			Lpt.pCrLf();
			
			Lpt.pSpace(leftMargin + subsMargin);   			
			Lpt.pString("Subtotal : ", 11);
			Lpt.pCurrency(subtotal, 15);

			Lpt.pCrLf();	
			if (tax != 0)
			{
				Lpt.pSpace(leftMargin + subsMargin);   			
				Lpt.pString("Carg/Abon: ", 11);
				Lpt.pCurrency(tax, 15);
			}

			Lpt.pCrLf();	
			if (withHold != 0)
			{
				Lpt.pSpace(leftMargin + subsMargin);   			
				Lpt.pString("Descuento: ", 11);
				Lpt.pCurrency(withHold, 15);
			}
			
		    Lpt.pCrLf();
			Lpt.pCrLf();	
			Lpt.pSpace(4);			
			// Adding 0.0051 moves a total held just under a cent boundary past it before it is
			// written in words. For example, 19.9999 becomes 20.005.
			Lpt.pMoneyString(total + 0.0051, " DOLARES", 63);					
			
			Lpt.pSpace(1);				
			// The net amount is recomputed from its parts. A subtotal of 100 with tax 5 and
			// withHold 10 prints 95.
			Lpt.pCurrency(subtotal + tax - withHold, 15);
			
			Lpt.pCrLf();
			Lpt.pCrLf();	
			Lpt.pSpace(leftMargin + subsMargin + 11);   			
				
			Lpt.pCurrency(withTax, 15);
			
			Lpt.pCrLf();	
			Lpt.pCrLf();	
			Lpt.pSpace(leftMargin + subsMargin + 11);   			
				
			Lpt.pCurrency(total, 15);
			
			toJump = 15;
			
			for (int i = 0; i < toJump; i++)
		           Lpt.pCrLf();
					
			Lpt.closeIt();
			Lpt = null;
			
		} else if (invoiceType == 3) {
			
 			// Pads type 3 to its 7 item lines. Three items with one discounted give detailCount 4,
 			// so 3 blank lines are added.
 			while (detailCount < detailLines)
 			{
 				Lpt.pCrLf();
 				detailCount++;
 			}
			Lpt.pCrLf();
		     	
			leftMargin = 24;		
			subsMargin = 35;	
			Lpt.pCrLf();
			Lpt.pCrLf();	
			Lpt.pSpace(leftMargin); 
			Lpt.pString("-------------", 15);
			// 24 + 15 + 20 places the "Carg/Abon" label at column 59, the same as leftMargin +
			// subsMargin used by the lines below.
			Lpt.pSpace(subsMargin - 15);
			
			if (tax != 0)
			{
			    Lpt.pString("Carg/Abon: ", 11);
                Lpt.pCurrency(tax, 12);
			}
				
			Lpt.pCrLf();	
			Lpt.pSpace(leftMargin); 
			Lpt.pString(paircount, 4);
 			Lpt.pString("Pares: ", 7);			
			Lpt.pSpace(subsMargin - 11);
			
			// saleAmt is reused for the tax share of the discount, as in type 1. After this line
			// it no longer holds the exempt amount.
			saleAmt = withTax * (withHold / (taxales + saleAmt));
						
			Lpt.pCrLf();	
			if (withHold != 0)
			{			
				Lpt.pSpace(leftMargin + subsMargin);   			
			    Lpt.pString("Descuento: ", 11);
				Lpt.pCurrency(withHold + saleAmt, 12);
			}
					
			Lpt.pCrLf();			
	 	    Lpt.pSpace(leftMargin + subsMargin);   			
	        Lpt.pString("G=Gravado:", 11);
		    Lpt.pCurrency(withTax + taxales, 12);
			
			Lpt.pCrLf();			
	 		Lpt.pSpace(leftMargin);   			
		    // A null lineOne is replaced by 34 spaces so "Total" stays at column 24 + 34 + 1 = 59.
		    if (lineOne != null)
			{
			    Lpt.pString(lineOne, 34);   			
			} else {
				    Lpt.pSpace(34);   			
 			}
		    Lpt.pSpace(1);   			
	        Lpt.pString("Total    :", 11);
		    Lpt.pCurrency(total, 12);
		    
		    Lpt.pCrLf();			
		    
			toJump = 15;
			
			for (int i = 0; i < toJump; i++)
		           Lpt.pCrLf();

			Lpt.closeIt();
			Lpt = null;
		} else if (invoiceType == 4) {
		     			
 			// Type 4 has no header branch, so the budget here is the default 13 lines set in
 			// printHeader.
 			while (detailCount < detailLines)
 			{
 				Lpt.pCrLf();
 				detailCount++;
 			}
		     	
			subsMargin = 40;	
			leftMargin = 24;		
			Lpt.pSpace(leftMargin);
			Lpt.pString(paircount, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
			// 24 + 4 + 21 + 15 brings "G=Gravado" to column 64, the label column used by the lines
			// below.
			Lpt.pSpace(subsMargin - 25);
			
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(taxales, 14);
					
			Lpt.pCrLf();			
	 	    Lpt.pSpace(leftMargin + subsMargin);   			
	        Lpt.pString("IVA      :", 11);
		    Lpt.pCurrency(withTax, 14);
			
			Lpt.pCrLf();	
	 		Lpt.pSpace(leftMargin + subsMargin);   			
		    Lpt.pString("SubTotal :", 11);
			Lpt.pCurrency(withTax + taxales, 14);
					
			Lpt.pCrLf();			
		    Lpt.pSpace(leftMargin);   	
		    // "Son: " is padded to 40 characters, putting "Total" at column 64 under the labels
		    // above.
		    Lpt.pString("Son: ", subsMargin);   			

	        Lpt.pString("Total    :", 11);
		    Lpt.pCurrency(total, 14);
		    
		    Lpt.pCrLf();		

		    Lpt.pSpace(leftMargin);   	
		    
            Lpt.pMoneyString(total + 0.0051, " DOLARES", 80);					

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
			
			String payMethod = new String();
			
			switch (typeOfPayment) {
				case 0:
					payMethod = "Pago Mixto";
					break;
				case 1:
					payMethod = "Efectivo";
					break;
				case 2:
					payMethod = "Tarjeta de Credito";
					break;
				case 3:
					payMethod = "Cheque";
					break;
				case 4:
					payMethod = "Cupones";
					break;
				case 5:
					payMethod = "Moneda Extranjera";
					break;
			}
			
			Lpt.pString("F. Pago: " + payMethod, 55);   															
			Lpt.pString(saleEmployee, 25);   															
 	        Lpt.pCrLf();    			
			Lpt.pCrLf();

	 		Lpt.pSpace(leftMargin);   			

			if (lineOne != null)
			{
			    Lpt.pString(lineOne, 85);   			
			}
			
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);   	
			if (lineTwo != null)
			{
			    Lpt.pString(lineTwo, 85);   			
			}
			
			
			toJump = 15;
			
			for (int i = 0; i < toJump; i++)
		           Lpt.pCrLf();
		}
 		
		// The copy flag is cleared after each footer, so setCopy affects only the document in
		// progress.
		copyFlag = false;
		// Closes the connection for layouts whose branch did not close it, such as type 4 or an
		// unknown type.
		if (Lpt != null)
		{
			Lpt.closeIt();
			Lpt = null;
		}
		
 		return true;
 	}
 
	public boolean printPayDetail(double ours, double amountPaid, 
								  int typeOfPayment, 
								  String transNum, 
								  int accountNumType, 
								  int expirationDate, 
								  String approvalCode,
								  String serialCode,
								  String currCode) {
		
        
		return true;
 	}

 
 	/**
 	 * Returns 20 whatever the layout; this does not follow detailLines.
 	 */
 	public int getNumberOfLines() {
		return(20);
	}


	boolean copyFlag = false;
	/**
	 * Marks the current document as a copy; printFooter clears the mark.
	 */
	public void setCopy()
	{
		copyFlag = true;	
	}

	/**
	 * Closes the printer if a document is still open. A second call finds Lpt null and does
	 * nothing.
	 */
	public void endPrint()
	{
		if(Lpt != null)
		{
			Lpt.closeIt();
			Lpt = null;
		}
	}

}
