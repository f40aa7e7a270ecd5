/*
 * Prints a store-to-store out slip on an EpsonLpt line printer as fixed-width text lines. Callers
 * set the port, then call printHeader once per slip, printDetail for each item, and printFooter to
 * finish; printHeader opens the printer connection and printFooter closes it. printHeader keeps
 * its arguments in fields so that printDetail, when the detail area is full, can feed past the
 * page and print the same header again. detailCount links the three calls: printHeader resets it,
 * printDetail adds two lines per item, and printFooter pads with blank lines up to detailLines so
 * the totals always land on the same row.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class StandardOutSlip extends AbstractPrintSlip
{
        /**
         * Header values that printHeader stores so printDetail can reprint the same header after a
         * page break.
         */
        String    slipsID;
        String    slipNum;
        String    storeID;
        String    station;
        Date      invDate;
        String    fromStoreID;
        String    fromStoreName;
        String    fromStoreCode;
        String    fromStoreAddress1;
        String    fromStoreAddress2;
        String    fromStoreCity;
        String    fromStoreState;
        String    fromStoreTaxnumber;
        String    fromStoreOther;
        String    toStoreID;
        String    toStoreName;
        String    toStoreCode;
        String    toStoreAddress1;
        String    toStoreAddress2;
        String    toStoreCity;
        String    toStoreState;
        String    toStoreTaxnumber;
        String    toStoreOther;
        String    employee;
        String    docOfReference;
        boolean   specialType;
        String    outSlipNum;
        String    transport;
        String    fromStoreLegalName;
        String    fromStorePostCode;
        String    fromStoreFax;
        String    fromStorePhone1;
        String    fromStorePhone2;
        String    fromStoreEMail;
        String    toStoreLegalName;
        String    toStorePostCode;
        String    toStoreFax;
        String    toStorePhone1;
        String    toStorePhone2;
        String    toStoreEMail;

        double    ColonRate = 8.75;
        boolean   CommFlag  = false;
	/**
	 * Connection settings read when printHeader builds the EpsonLpt; unless setPort runs first,
	 * serial is off, port is 1 and speed is 9600.
	 */
	int       portNum   = 1;
	int	  speed     = 9600;
	int	  toJump    = 0;
        /**
         * Open printer connection. It is null until printHeader runs and again after printFooter,
         * so printDetail and printFooter need a printHeader call first or they throw
         * NullPointerException.
         */
        EpsonLpt  Lpt;
	int	  leftMargin   = 0;
	int	  NumMargin = 15;

        String    invoicesID;
        int       invoiceType;
        int       detailLines= 24;  // set the number of lines in a slip.
	/**
	 * Lines used in the current page's detail area; each printDetail call adds two.
	 */
	int       detailCount= 0;
        double    extPriceNum;
	int	  subsMargin = 15; // subtotals margin

	/**
	 * Takes effect only at the next printHeader, because that is where the connection is built.
	 */
	public void setPort(boolean commFlag, int port, int speed, String device)
	{
		CommFlag = commFlag;
		portNum  = port;
		this.speed    = speed;
	}

     	/**
     	 * Stores the header values, opens a new printer connection, and prints the title, slip
     	 * number, store and station, date, from and to store IDs, and two column-heading lines; it
     	 * returns true.
     	 */
     	public boolean printHeader(
                     String outSlipID,
                     String outSlipNum,
                     String storeID,
                     String storeStation,
                     Date outSlipDate,
                     String fromStoreID,
                     String fromStoreName,
                     String fromStoreCode,
                     String fromStoreAddress1,
                     String fromStoreAddress2,
                     String fromStoreCity,
                     String fromStoreState,
                     String fromStoreTaxNumber,
                     String fromStoreOther,
                     String toStoreID,
                     String toStoreName,
                     String toStoreCode,
                     String toStoreAddress1,
                     String toStoreAddress2,
                     String toStoreCity,
                     String toStoreState,
                     String toStoreTaxNumber,
                     String toStoreOther,
                     String employee,
                     String docOfReference,
                     boolean specialType,
  		     String outSlipNumOut,
                     String transport,
             
                     String fromStoreLegalName,
                     String fromStorePostCode,
                     String fromStoreFax,
                     String fromStorePhone1,
                     String fromStorePhone2,
                     String fromStoreEMail,
             
                     String toStoreLegalName,
                     String toStorePostCode,                
                     String toStoreFax,
                     String toStorePhone1,
                     String toStorePhone2,
                     String toStoreEMail
		)
		{
                     slipsID = outSlipID;
                     slipNum = outSlipNum;
                     this.storeID = storeID;
                     station = storeStation;
                     invDate = outSlipDate;

                     this.fromStoreID = fromStoreID;
                     this.fromStoreName = fromStoreName;
                     this.fromStoreCode = fromStoreCode;
                     this.fromStoreAddress1 = fromStoreAddress1;
                     this.fromStoreAddress2 = fromStoreAddress2;
                     this.fromStoreCity = fromStoreCity;
                     this.fromStoreState = fromStoreState;
                     this.fromStoreTaxnumber = fromStoreTaxNumber;
                     this.fromStoreOther = fromStoreOther;

                     this.toStoreID = toStoreID;
                     this.toStoreName = toStoreName;
                     this.toStoreCode = toStoreCode;
                     this.toStoreAddress1 = toStoreAddress1;
                     this.toStoreAddress2 = toStoreAddress2;
                     this.toStoreCity = toStoreCity;
                     this.toStoreState = toStoreState;
                     this.toStoreTaxnumber = toStoreTaxNumber;
                     this.toStoreOther = toStoreOther;

                     this.employee = employee;
                     this.docOfReference = docOfReference;
                     this.specialType = specialType;

                     this.transport = transport;
                     // Two blank lines are fed before the title, so changing this count moves the
                     // whole header down the form.
                     int lines    = 2;

                // A fresh connection is opened per page, after the old one is closed.
                if (Lpt != null) Lpt.closeIt();
                // The connection uses the port settings current at this call.
                Lpt =  new EpsonLpt(CommFlag, portNum, speed);

                for ( int count = 0; count < lines; count++ ) Lpt.pCrLf();


                    Lpt.pCrLf();
                    // The title starts 59 columns past leftMargin; the slip number below is
                    // indented 8 more so it sits under the title.
                    Lpt.pSpace(leftMargin + 59);
                    Lpt.pString("OUT SLIP", 27);
                    Lpt.pCrLf();

                    Lpt.pSpace(leftMargin + 59 + 8);
                    Lpt.pString(outSlipNum, 24);
                    Lpt.pCrLf();


                    // Store and station Number
                    Lpt.pSpace(leftMargin + 10 );
                    Lpt.pString("Store  ", 13);
                    // Store ID and station share a single 24-column field.
                    Lpt.pString (storeID + "    Station: " + storeStation, 24);

                    
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);

                    Lpt.pString("Date      :", 13);
                    Lpt.pDate(outSlipDate, 40);
                    Lpt.pCrLf();

                    Lpt.pSpace(leftMargin);
                    // The 39-column label field puts the 4-column store ID at column 39 after the
                    // margin.
                    Lpt.pString("From Store:" , 39);
                    Lpt.pString(fromStoreID, 4);    // Store#
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pString("To Store:" , 39);
                    Lpt.pString(toStoreID, 4);    // To Store#
                    Lpt.pCrLf();

                    Lpt.pSpace( leftMargin );

                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin );
                    Lpt.pCrLf();

                    Lpt.pSpace(leftMargin);

                    Lpt.pCrLf();

                    Lpt.pSpace(leftMargin);

                    Lpt.pCrLf();

                    // ------ Fixed size block . per line..
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    // Heading widths are 11, 29, 24, 11 and 11, for 86 columns in all. printDetail
                    // uses the same widths, with quantity 4 plus item number 7 filling the first
                    // 11, so each value lines up under its heading.
                    Lpt.pString("Quantity", 11);
                    Lpt.pString("Style", 29);
                    Lpt.pString("Color", 24);
                    Lpt.pString("Price", 11);
                    Lpt.pString("Ext.Price", 11);
                    Lpt.pCrLf();


                    // This second heading line names what printDetail's second line per item
                    // holds.
                    Lpt.pString(" Item #." ,11);
                    Lpt.pString("Size" ,      29);
                    Lpt.pString("Sec. Size" , 24);

                    Lpt.pCrLf();
    
                    detailCount = 0;  // we check for this number to print the header.
		return true;
		}		

	/**
	 * Prints one item as two lines: quantity, item number, description, color, price and extended
	 * price on the first line; styling and size on the second. It returns true.
	 */
	public boolean printDetail(     String 	qty,
             		  		String 	itemNumber,
					String 	itemCode,
					String 	itemDescription,
					String 	colorCode,
					String 	colorDescription,
					String 	styling,
					String 	sizeFromTo ,
					double 	listPrice,
					double 	price,
					double 	discount,
					double 	extPrice,
					double 	extraPrice,
					String 	headerComment,
					String 	footerComment
		    )
		{

		// The test is >= because each item adds two lines. With detailLines 24, items 1 to 12 take
		// the count to 24, so the 13th call starts a new page before it prints.
		if ( detailCount >= detailLines )
		   {
        	   		// 45 line feeds move the paper past the rest of the current form before the
        	   		// header is printed again.
        	   		toJump   = 45;
        	   		Lpt.pCrLf(); 
        	   		Lpt.pString("   Continues on Next Page...");
        	   		for ( int count = 0; count < toJump; count++ ) Lpt.pCrLf();
	               	   	
			 	// Reprints the header from the stored fields. This closes and reopens the printer
			 	// and sets detailCount back to 0.
			 	printHeader(slipsID,
                     		 slipNum,
                     		 storeID,
                     		 station,

                     		 invDate,
                     		 fromStoreID,
                     		 fromStoreName,
                     		 fromStoreCode,

                     		 fromStoreAddress1,
                     		 fromStoreAddress2,
                     		 fromStoreCity,
                     		 fromStoreState,

                     		 fromStoreTaxnumber,
                     		 fromStoreOther,
                     		 toStoreID,
                     		 toStoreName,

                     		 toStoreCode,
                     		 toStoreAddress1,
                     		 toStoreAddress2,
                     		 toStoreCity,

                     		 toStoreState,
                     		 toStoreTaxnumber,
                     		 toStoreOther,
                     		 employee,
                     		 docOfReference, 
                     		 specialType,
                     		 outSlipNum,
                     		 transport, 
                     		 fromStoreLegalName,

                     		 fromStorePostCode,
                     		 fromStoreFax,
                     		 fromStorePhone1,
                     		 fromStorePhone2, 
                     		 fromStoreEMail,
             
                     		 toStoreLegalName,
                     		 toStorePostCode,                
                     		 toStoreFax,
                     		 toStorePhone1,
                     		 toStorePhone2,
                     		 toStoreEMail
		    		);

		}

		double PdisTotal  = 0,
	 			   PcurrentTotal   = 0; 


                Lpt.pSpace( leftMargin);
                // Quantity 4 plus item number 7 fill the 11-column Quantity heading; the later
                // fields follow the header's 29, 24, 11 and 11 widths.
                Lpt.pString(qty, 4);
                Lpt.pString(itemNumber, 7);
                Lpt.pString(itemDescription, 29);
                Lpt.pString(colorDescription  , 24);
                Lpt.pCurrency(price, 11);
                Lpt.pCurrency(extPrice, 11);
                Lpt.pCrLf();
                // The count goes up by one for each printed line, not for each item, so one item
                // uses two of the 24 lines.
                detailCount++;

	           	   // styling and size follow on the next line
                Lpt.pSpace( leftMargin +11);
                Lpt.pString(styling, 35);
	    	Lpt.pString(sizeFromTo, 35);                
                Lpt.pCrLf();
                detailCount++;

	return true;
	}

	/**
	 * Pads the detail area, prints the item count and the total, feeds 20 lines, then closes the
	 * printer connection; it returns true.
	 */
	public boolean printFooter( 
				    String quantity,
                    double  subtotal,
                    double  taxAmount,
                    double  total,
			 String headerComment,
			 String headerComment2,
			 String headerComment3
	    )
		{

		int countTo;
		// 61 is first a column offset for the total; it is reused at the loop below as a count of
		// trailing line feeds.
		int tofill = 61;

		// Blank lines fill the unused detail lines. For example, 5 items leave detailCount at 10,
		// so 14 line feeds bring it to 24 and the total prints on the same row as on a full slip.
		while(detailCount < detailLines)
			{
			Lpt.pCrLf();
			detailCount++;
			}

		    Lpt.pSpace( leftMargin);
                    Lpt.pString(quantity, 4);
                    Lpt.pString(" :Total Items" , 21);
                    Lpt.pCrLf();
                 
                    Lpt.pSpace( leftMargin + tofill );
                    Lpt.pCrLf();
                    Lpt.pCrLf();
                                     
                    Lpt.pCrLf();
                    Lpt.pSpace( leftMargin + tofill );
                    
                    Lpt.pString("Total    :", 11); 
                    Lpt.pCurrency(total, 14);
                    Lpt.pCrLf();

        // 20 trailing line feeds move the finished slip clear of the printer.
        tofill = 20;
		for(countTo = 0; countTo < tofill; countTo ++) 
			Lpt.pCrLf();

		// The copy mark lasts for one slip; setCopy must be called again for the next one.
		copyFlag = false;

		Lpt.closeIt();
		// Clearing the reference keeps the next printHeader from closing this connection a second
		// time.
		Lpt = null;
		return true;
		}

	/**
	 * Returns a fixed 20 and does not read detailLines.
	 */
	public int getNumberOfLines()
		{
		return 20;
		}
	boolean copyFlag = false;
	/**
	 * Sets copyFlag, which printFooter clears at the end of the slip.
	 */
	public void setCopy() 
		{
		 copyFlag = true;
		}
}
