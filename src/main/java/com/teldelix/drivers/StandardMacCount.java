/*
 * Prints a count sheet on an EpsonUSB device, split into pages of 50 items. printHeader saves
 * every header value in fields, opens a new device connection and prints the title, sheet number,
 * store, page and date details and column headings. printDetail prints two lines per item. Once a
 * page holds detailLines items, it ends the page and calls printHeader again with the saved
 * fields, which closes and reopens the device. printFooter prints the item count and total, feeds
 * paper, resets the page state and closes the device, so each sheet needs header, details and
 * footer in that order.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

public class StandardMacCount extends AbstractPrintCount
{

	/**
	 * Passed to the EpsonUSB constructor each time printHeader runs, including at page breaks.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;

    /**
     * Null before printHeader, after a failed open and after printFooter; printDetail and
     * printFooter then return false.
     */
    EpsonUSB usb;
    
	public void setPort(boolean p_CommFlag,int p_portNum,int p_speed,String p_deviceName)
	{
		CommFlag=p_CommFlag;
		portNum=p_portNum;
		speed=p_speed;
		deviceName=p_deviceName;
	}
	
   // Current values for page
   int leftMargin = 0;
   int NumMargin = 15;
   int subsMargin = 15;
   int toJump = 0;
   /**
    * Number of items allowed per page; detailCount counts the items on the current page, and
    * printHeader resets it.
    */
   int detailLines = 50;
   int detailCount = 0;
   /**
    * Printed in each header, raised at each page break and reset to 1 by printFooter.
    */
   int pageNum = 1;
   /**
    * Header values are kept so that printDetail can reprint the header on each new page.
    */
   Date theDate = null;
   String pcountsID = null;                  
   String pcountNum = null;                  
   String pstation = null;                   
   String pemployee = null;                  
   String pstoreID = null;                   
   String pStoreLegalName = null;            
   String pStoreName = null;                 
   String pStoreCode = null;                 
   String pStoreAddress1 = null;             
   String pStoreAddress2 = null;             
   String pStoreCity = null;                 
   String pStoreState = null;                
   String pStorePostCode = null;             
   String pStoreTaxnumber = null;            
   String pStoreOther = null;                
   String pStoreFax = null;                  
   String pStorePhone1 = null;               
   String pStorePhone2 = null;               
   String pStoreEMail = null;                 
   
   
   public boolean printHeader(
    Date p_theDateS,
	String p_countsID,
	String p_countNum,
	String p_station,
	String p_employee,
	String p_storeID,
	String p_StoreLegalName,
	String p_StoreName,
	String p_StoreCode,
	String p_StoreAddress1,
	String p_StoreAddress2,
	String p_StoreCity,
	String p_StoreState,
	String p_StorePostCode,
	String p_StoreTaxnumber,
	String p_StoreOther,
	String p_StoreFax,
	String p_StorePhone1,
	String p_StorePhone2,
	String p_StoreEMail)
   {
   	
   	this.theDate = p_theDateS;
   	System.out.println("this.theDate = "+this.theDate);
   	
	this.pcountsID = p_countsID;
	this.pcountNum = p_countNum;
	this.pstation = p_station;
	this.pemployee = p_employee;
	this.pstoreID = p_storeID;
	this.pStoreLegalName = p_StoreLegalName;
	this.pStoreName = p_StoreName;
	this.pStoreCode = p_StoreCode;
	this.pStoreAddress1 = p_StoreAddress1;
	this.pStoreAddress2 = p_StoreAddress2;
	this.pStoreCity = p_StoreCity;
	this.pStoreState = p_StoreState;
	this.pStorePostCode = p_StorePostCode;
	this.pStoreTaxnumber = p_StoreTaxnumber;
	this.pStoreOther = p_StoreOther;
	this.pStoreFax = p_StoreFax;
	this.pStorePhone1 = p_StorePhone1;
	this.pStorePhone2 = p_StorePhone2;
	this.pStoreEMail = p_StoreEMail;
	
	System.out.println("this.pStoreEMail = "+this.pStoreEMail);
	   	
   	try {
    	// At a page break this closes the device mid-sheet and opens a new one before the next
    	// header.
    	if (usb != null) usb.closeIt();
    	usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
	    System.out.println("usb = " + usb);
	    }
    catch (Exception x) {
    	System.out.println("Exception x = " + x);
    	usb = null;
    	return false;
    }
		leftMargin = 0;
		
		// One pCrLf here plus the next gives two before the title.
		toJump = 1;
		// NumMargin 56 gives pSpace arguments of 48 before the sheet number and 34 after the
		// station.
		NumMargin = 56;
		for (int i = 0; i < toJump; i += 1) {
			       	usb.pCrLf();
	    }
		usb.pCrLf();
		usb.pCenterString("COUNT SHEET ", 80);
		System.out.println("COUNT SHEET");
		usb.pCrLf();
		usb.pSpace(leftMargin+NumMargin-8);
		usb.pString("Count Sheet Num.: " + pcountNum, 30);    		
		usb.pCrLf();
		usb.pSpace(7);  
		usb.pString(pStoreCode, 4);
		usb.pSpace(15);
		usb.pString(pstation, 5);
		usb.pSpace(leftMargin+NumMargin-22);
		usb.pString("Page : " + pageNum, 12);
		usb.pCrLf();
		
		usb.pSpace(leftMargin);  
		usb.pString("Store Code:", 13);    
		// The store name follows the label only when non-null; a null name leaves just the label.
		if (pStoreName !=null) usb.pString(pStoreName,30);
		
		usb.pCrLf();
		usb.pSpace(leftMargin);  
		usb.pString("Name: ", 8);
		usb.pString(" ", 7);
		usb.pDDmmYY(theDate,12);
		usb.pCrLf();          
		usb.pSpace(leftMargin);  
		// Both heading rows pass widths of 11, 29 and 24, and the first adds two more of 11.
		usb.pString("Quantity", 11);             
		usb.pString("Style", 29);           
		usb.pString("Color", 24);           
		usb.pString("Price", 11);           
		usb.pString("Ext. Price", 11);      
		usb.pCrLf();
		usb.pSpace(leftMargin);  
		usb.pString(" Item #", 11);             
		usb.pString("Size", 29);       
		usb.pString("Sec. Size", 24);       
		usb.pCrLf();    
		// Number of items
        
   		detailCount = 0;
			
   		leftMargin = 0;
			
		return true;
   }



   /**
    * Returns false when no device is open or when a page break cannot reopen it; in that case this
    * item is not printed.
    */
   public boolean printDetail(String p_quantity, String p_itemNumber, String p_secSize, String p_style, String p_description, 
                                          String p_theSize, String p_secSize2, String p_xquantity, double p_salePrice, double p_price, 
                                          double p_quantityCounted, double p_totalDiferent, double p_quantityDiferent,
                                          String p_extQuantityCounted, String p_extQuantityDiferent)
   {
   		if (usb == null) return false;
   		double m_price = 0.00;
   		double m_unitPrice = p_price;
   		double m_counted = p_quantityCounted;
   		double m_extPrice = p_totalDiferent;
 
   		leftMargin = 0;
   		
   		// Page full: finish this page and start a new one
   		if (detailCount >= detailLines)
    	{
    		// On the 51st detail line of a page, this ends the page with 20 feeds, and printHeader
    		// closes the device and opens it again. pageNum is raised before printHeader, so the new
    		// header shows page 2 and detailCount returns to 0.
    		toJump = 20;
    		usb.pCrLf(); 		
    		usb.pString("   Continues on next page ...");
    		for (int i = 0; i < toJump; i += 1) {
    			       	usb.pCrLf();
    	    }
    		pageNum++;
    		if (!printHeader(
   	   		    this.theDate ,
	   	    	this.pcountsID ,
	   	    	this.pcountNum ,
	   	    	this.pstation ,
	   	    	this.pemployee ,
	   	    	this.pstoreID ,
	   	    	this.pStoreLegalName ,
	   	    	this.pStoreName ,
	   	    	this.pStoreCode ,
	   	    	this.pStoreAddress1 ,
	   	    	this.pStoreAddress2 ,
	   	    	this.pStoreCity ,
	   	    	this.pStoreState ,
	   	    	this.pStorePostCode ,
	   	    	this.pStoreTaxnumber ,
	   	    	this.pStoreOther,
	   	    	this.pStoreFax,
	   	    	this.pStorePhone1,
	   	    	this.pStorePhone2,
	   	    	this.pStoreEMail
   	    	)) return false;
    	}
   		
   		usb.pCrLf(); 		
   		usb.pSpace(leftMargin);
   		usb.pString(p_quantity, 3);   		
   		usb.pSpace(1);
   		usb.pString(p_style, 12);
   		usb.pSpace(1);
   		usb.pString(p_theSize, 8);
   		usb.pSpace(1);
   		usb.pString("@", 1);
   		usb.pSpace(1); 
   		usb.pCurrency(m_unitPrice*1.00, 9);

   		usb.pCrLf();  			
		usb.pString("Item # ", 7);
		usb.pSpace(1);
		usb.pString(p_itemNumber, 6);
		usb.pSpace(1);
		usb.pString(p_secSize2, 4);
		usb.pSpace(1); 
		// Nine spaces take the place where the return receipt prints an override amount.
		usb.pSpace(9);	
   		
   		double m_total = p_totalDiferent;
   		usb.pString(" ", 1);
   		usb.pCurrency(m_total*1.00, 11);
   		usb.pCrLf();
   		
   		detailCount++;
   		return true;
   }

   /**
    * Returns false when no device is open; otherwise it ends the sheet and closes the device, so
    * another sheet needs printHeader first.
    */
   public boolean printFooter(
   				String p_quantity, 
   				double p_quantityCounted, 
   				double p_quantityDiferent, 
   				double p_totalDiferentCharges, 
   				String p_footerLine1,
   				String p_footerLine2,
   				String p_copyTitle)

   {

   		if (usb == null) return false;
   		subsMargin = 15;
       		
   		usb.pCrLf();
   		usb.pCrLf();   		
		usb.pSpace(leftMargin); 
		// Widths passed are 4 for the count and 9 for the label, then 44 spaces, 9 for the total
		// label and 14 for the total.
		usb.pString(p_quantity, 4);
		usb.pString("Articulos", 9);
		usb.pSpace(44);
		usb.pString("Total    :", 9);
		usb.pCurrency(p_totalDiferentCharges, 14);   		
		usb.pCrLf();
		
		
		usb.pCrLf();   		
		usb.pSpace(leftMargin);
		usb.pCenterString(p_footerLine1 , 40);  		
		usb.pCrLf(); 		
		usb.pCenterString(p_footerLine2 , 40);  		
		
		usb.pCrLf();
        
        // Twelve pCrLf calls here and one more before closing end the sheet.
        for (int m_i = 0 ;m_i < 12; m_i += 1)
	    {
    		usb.pCrLf();
	    }
   		
   		// The page number and item count return to their start values so the next sheet begins on
   		// page 1.
   		copyFlag = false;
    	pageNum = 1;
    	detailCount = 0;
    	
    	usb.pCrLf();
   		// usb is cleared, so later detail or footer calls return false until printHeader opens a
   		// device again.
   		usb.closeIt();	
   		usb = null;
    	
			return true;
   }
   
   public int getNumberOfLines()
   {
  	return 20;
   }
   
   boolean copyFlag = false;
   /**
    * Does nothing, so copyFlag stays false in this class.
    */
   public void setCopy()
   {} //No copy here
    	

}
