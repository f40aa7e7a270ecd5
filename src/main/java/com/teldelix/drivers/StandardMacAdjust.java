package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

/**
 Standard print interface to a Mac printer for a adjust print job
 */
public class StandardMacAdjust extends AbstractPrintAdjust {

		/**
		 * Port settings are read only when printHeader opens a new EpsonUSB, so changes take
		 * effect at the next header or page break.
		 */
		boolean CommFlag				= false;
 		int portNum 					= 1;
		int speed 					= 9600;
		String deviceName 			= null;
	
		/**
		 * Stores the connection settings. Call this before printHeader, which opens the port with
		 * these values.
		 */
		public void setPort
		(
		boolean CommFlag, 
		int portNum,
		int speed,
		String deviceName 		
		)
		{
			this.CommFlag		= CommFlag;
			this.portNum 		= portNum;
			this.speed 			= speed;
			this.deviceName 	= deviceName;	
		}
	
	
	
	 EpsonUSB usb;
	  
   int leftMargin			= 0;							// Left margin
   						
   int NumMargin 			= 15;							// distance from leftMargin to the document number column
   int subsMargin 			= 15;							// distance from left to subtotals
   int toJump             	= 0;                			// number of lines to jump 
   int detailLines			= 50;							// Number of detail lines to print for page
   int detailCount			= 0;							// Current detail lines printed
   int pageNum 				= 1;							// Page number 
      
   
   /**
    * Place to save the params
    */
   Date theDate 		= null;
   String pcountsID		= null;
   String pcountNum		= null;							// Standard OMS document no.
   String pstation		= null;							// Logon station
   String pemployee		= null;				
   String pstoreID		= null;

   String pStoreLegalName 			= null;						
   String pStoreName				= null;				
   String pStoreCode				= null;						
   String pStoreAddress1			= null;
   String pStoreAddress2			= null;
   String pStoreCity				= null;
   String pStoreState				= null;
   String pStorePostCode			= null;
   String pStoreTaxnumber			= null;
   String pStoreOther				= null;
   String pStoreFax				= null;
   String pStorePhone1			= null;
   String pStorePhone2			= null;
   String pStoreEMail			= null;
	
   
  	/**
   	* Print the header portion of the document    
   	*/						
	  public boolean printHeader
	   (
	   String countsID, 
	   String countNum, 
	   String station, 
	   String employee, 
	   String storeID,
	
	   String storeLegalName, 
	   String storeName, 
	   String storeCode, 
	   String storeAddress1, 
	   String storeAddress2,
	   String storeCity,
	   String storeState,
	   String storePostCode,
	   String storeTaxnumber,
	   String storeOther,
	   String storeFax,
	   String storePhone1,
	   String storePhone2,
	   String storeEMail,
	   Date countDate							  							                                           
	   )
	   
	   {
	  
	   // Every argument is kept so printDetail can reprint this same header when a page fills.
	   this.theDate  = countDate;
	   this.pcountsID =  countsID;
	   this.pcountNum = countNum;
	   this.pstation = station;
	   this.pemployee = employee;
	   this.pstoreID  = storeID;
	   	
		this.pStoreLegalName 		= storeLegalName;						
	   this.pStoreName			= storeName;				
	   this.pStoreCode			= storeCode;						
	   this.pStoreAddress1		= storeAddress1;
	   this.pStoreAddress2		= storeAddress2;
	   this.pStoreCity			= storeCity;
	   this.pStoreState			= storeState;
	   this.pStorePostCode		= storePostCode;
	   this.pStoreTaxnumber		= storeTaxnumber;
	   this.pStoreOther			= storeOther;
	   this.pStoreFax			= storeFax;
	   this.pStorePhone1		= storePhone1;
	   this.pStorePhone2		= storePhone2;
	   this.pStoreEMail			= storeEMail;
	   
	   // A new port is opened on every header, including page breaks; the old one, if any, is
	   // closed first.
	   try {	
	   		if (usb != null) usb.closeIt();
	   		usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
	   	 } catch(Exception x) {
	   		System.out.println("Exception x = " + x);
	   		usb = null;
	   		return false;
	   }


		// The header uses a left margin of 3. It is set back to 0 at the end so detail lines start
		// at column 0.
		leftMargin     = 3;
		toJump 			= 1;    
		NumMargin  		= 56;
		// With toJump at 1, this loop and the next line give two line feeds before the title.
		for(int jjj=0 ;jjj<toJump;jjj++)							// skip toJump lines
		{
				 usb.pCrLf();   
		}	 
		usb.pCrLf();											// CR (skip one line)
				    				
		// The title is centred on an 80-column line.
		usb.pCenterString("ADJUSTMENT ",80);			// Print title
					
		usb.pCrLf();											// CR (skip one line)
			
		// Gives 3 + 56 - 8 = 51 spaces before the adjustment number.
		usb.pSpace(leftMargin+NumMargin-8);						// Skip to doc num position											
		usb.pString("Adjustment Num.: "+pcountNum,30);			// Print adjustment number
			
		usb.pCrLf();		
		usb.pSpace(7);	
		usb.pString(pStoreCode,4);
		usb.pSpace(15);
		
		usb.pString(pstation,5);
		// Gives 3 + 56 - 22 = 37 spaces after the station field.
		usb.pSpace(leftMargin+NumMargin-22);					// Skip to page marking
		usb.pString("Page : "+pageNum,12);						// Print the current page #
			
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString("Store Code:",13);
		if(pStoreName != null)   		
			usb.pString(pStoreName,30);        
			
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString("Name: ",8);
		usb.pString(" ",7);
		usb.pDDmmYY(theDate,12);         											// DDMMYY
		
		usb.pCrLf();																// CR (skip one line)
		usb.pSpace(leftMargin);
		usb.pString("Quantity",11);		
		usb.pString("Style",29);	                               	
		usb.pString("Color",24);
		usb.pString("Price",11);   	                               											
		usb.pString("Ext Price",11);									  		
		usb.pCrLf();																// CR (skip one line)
		usb.pString(" Item #",11);		
		usb.pString("Size",29);	                               	
		usb.pString("Sec. Size",24);	
		usb.pCrLf();																// CR (skip one line)
		
		// A new page starts with no detail lines counted.
		detailCount = 0;
		leftMargin = 0;
		return true;
	}  


  /**
	* Print an detail line  
	* @param quantity A string representation of a integer to act as the quantity
	* @param itemNum 
	* @param styleCode
	* @param style
	* @param colorName
	* @param color
	* @param size
	* @param sizeCode
	* @param cost
	* @param price
	* @param amount
	* @param extPrice
	* @param discount
	* @param extra
	* @param extra2
	* */		
	public boolean printDetail
	(String quantity, 
	String itemNum,
	String styleCode, 
	String style,
	String colorName, 
	String color,
	String size, 
	String sizeCode,
	double cost,
	double price,
	double amount,
	double extPrice,
	double discount,
	String extra,
	String extra2
	)
	
   {
		if (usb == null) return false;
		double action		= 0;

		double price_tmp	= price;
		double amount_tmp	= amount;
		double extPrice_tmp	= extPrice;
		leftMargin = 0;
      
      	// does it fit?			
		if( detailCount >= detailLines )
		{
			// Twenty line feeds after the notice move the paper to the end of the page.
			toJump			= 20;
            
     		
			usb.pCrLf(); 
			usb.pString("   Continues on next page ...");															// CR
			for(int jjj=0 ; jjj<toJump; jjj++)							// skip to end of page
			{
							usb.pCrLf();                              				// CR
			}	 
   						   	 			
			// The page number is raised before the header is reprinted, so the new page shows the
			// next number.
			pageNum++;	
			// This closes the current port, opens a new one and resets detailCount and leftMargin to 0.
			if(!printHeader(pcountsID,pcountNum,pstation,pemployee,pstoreID,pStoreLegalName,pStoreName,pStoreCode,pStoreAddress1, pStoreAddress2,pStoreCity,pStoreState,pStorePostCode,pStoreTaxnumber,pStoreOther,pStoreFax,pStorePhone1,pStorePhone2,pStoreEMail,theDate))
				return false;
		}                       													// if new page

		
		usb.pCrLf();    
		
	   usb.pSpace(leftMargin);     
		usb.pString(quantity,3); 		
		usb.pSpace(1);
		usb.pString(style,12);	                                                          
		usb.pSpace(1);
		usb.pString(color, 8);
		usb.pSpace(1);
		usb.pString("@",1);   
		usb.pSpace(1);
		usb.pCurrency(price_tmp*(double)1,9);   // right justified  -                                      
		

		usb.pCrLf();                                    
		usb.pString("Item # ",7);
		usb.pSpace(1); 
		usb.pString(itemNum,6);
		usb.pSpace(1);
		usb.pString(size, 4);
		usb.pSpace(1);
		usb.pSpace(9);   
			
		// The second line of an item ends with the extended price, right-aligned in 11 columns.
		double extPriceNum=extPrice;
		usb.pString(" ",1);   
			usb.pCurrency(extPriceNum*1,11);								  						   
									   												  	  		
      	usb.pCrLf();                                    							// CR
		// One item has been printed, whatever its number of lines.
		detailCount++;																// Increment number of detail lines printed
		return true;
   }


  /**
	* Print an footer line.
	* @param quantity A string representation of a integer to act as the quantity
	* @param subtotal
	* @param tax
	* @param total
	* @param footerLine1
	* @param footerLine2
	* @param footerLine3	
	* */
	public boolean printFooter (
		String quantity, 
		double subtotal,
		double tax,
		double total, 
		String footerLine1,
		String footerLine2, 
		String footerLine3) 
	{
		if (usb == null) return false;
		subsMargin  	= 15;
	    usb.pCrLf(); 			//CR  - skip one line
		usb.pCrLf(); 			//CR - skip one line
		// leftMargin is 0 here, because the header resets it after printing.
		usb.pSpace(leftMargin);
		usb.pString(quantity,4);
		usb.pString("Items",9);	                                         
		usb.pSpace(44);
		usb.pString("Total    :",9);
		usb.pCurrency(total,14);  // Right justified                                                     
		usb.pCrLf(); 	//CR  - skip one line
		usb.pCrLf(); 	//CR  - skip one line	   
		usb.pSpace(leftMargin);
	
		usb.pCenterString(footerLine1,40);	
		usb.pCrLf();				  				
	
		usb.pCenterString(footerLine2,40);	
		usb.pCrLf();

		usb.pCenterString(footerLine3,40);	
		usb.pCrLf();
		
		int chkcnt = 12;
	
	    for (int ccc=0; ccc<chkcnt; ccc++ )
	    {
			usb.pCrLf();
	    }
	    // These resets make the next document start at page 1 with an empty detail count.
	    copyFlag=false;
	    pageNum = 1;
	    detailCount = 0;
	    
	    usb.pCrLf();
		// After this, usb is null. The next document must begin with printHeader, or any print
		// call returns false.
		usb.closeIt ();	
		usb = null;
		
		return true;
	}

	/**
	* Return the number of lines that this device can print.  Return -1 if unknown.
	* @return int The number of lines.  
	* */
	public int getNumberOfLines() {
		// Fixed at 24, whatever detailLines holds.
		return 24;
	}
		boolean copyFlag = false;

		public void setCopy() {
		}

}
