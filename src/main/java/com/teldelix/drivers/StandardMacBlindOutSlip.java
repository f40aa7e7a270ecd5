package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

/**
The StandardMacBlindOutSlip is the Standard Print Driver that is used.
It is designed to print a Slip document.
 */

public class StandardMacBlindOutSlip extends AbstractPrintSlip
{
	String slipsID;					// invoicesID From DB

	String slipNum;				// Standard OMS document no.
	String storeID;				// Store ID
	String station;				// Logon station
	Date invDate;
	
	String fromStoreID;
	String fromStoreName;
	String fromStoreCode;
	String fromStoreAddress1;
	String fromStoreAddress2;
	String fromStoreCity;
	String fromStoreState;
		
	String fromStoreTaxnumber;
	String fromStoreOther;
	
	String toStoreID;			// Store Address
	String toStoreName;
	String toStoreCode;
	String toStoreAddress1;
	String toStoreAddress2;
	String toStoreCity;
	String toStoreState;
		
	String toStoreTaxnumber;
	String toStoreOther;
	
	String employee;
	String docOfReference;					// PO no.
	boolean specialType;
	
	String outSlipNum;
	String transport;
	
	String fromStoreLegalName;
   String fromStorePostCode;
   String fromStoreFax;
   String fromStorePhone1;
   String fromStorePhone2;
   String fromStoreEMail;
   
   String toStoreLegalName;
   String toStorePostCode;
   String toStoreFax;
   String toStorePhone1;
   String toStorePhone2;
   String toStoreEMail;
   
   double 			ColonRate	= 8.75;   						// THis should be stored in data file SMB
		   	   
   int				toJump             	= 0;
   
	/**
	* Epson USB인스턴스
   	*/
   	EpsonUSB		usb;           		// EPSON Printer instance
   	
   	int leftMargin			= 0;							// Left margin
   	
   	int NumMargin 			= 15;							// distance from leftMargin to address columns (small)
   
	String invoicesID;							// DB Invoice table ID
	int invoiceType			= 0;							/* Invoice type 0=material, 1=debit */
	
	/****
	* Number of lines per invoice detail line
	*/
	int detailLines			= 24;							// Number of detail lines to print for page
   	int detailCount			= 0;							// Current detail lines printed	
   	
   	int subsMargin 			= 15;
   	
   	boolean CommFlag		= false;
 	int portNum 			= 1;
	int speed 				= 9600;
	String deviceName 		= null;
	double extPriceNum;
	
	/**
	 * Stores the connection settings used when printHeader opens the port. Call this before
	 * printHeader.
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
	
   /**
   	* Print the header portion of the slip.
   	* */						
 	public boolean printHeader 
					( 
					String slipsID,					// invoicesID

					String slipNum,					// Standard OMS document no.
					String storeID,					// Store ID
					String station,					// Logon station
					Date invDate,
	
					String fromStoreID,
					String fromStoreName,
					String fromStoreCode,
					String fromStoreAddress1,
					String fromStoreAddress2,
					String fromStoreCity,
					String fromStoreState,

					String fromStoreTaxnumber,
					String fromStoreOther,
	
					String toStoreID,				// Store Address
					String toStoreName,
					String toStoreCode,
					String toStoreAddress1,
					String toStoreAddress2,
					String toStoreCity,
					String toStoreState,
					String toStoreTaxnumber,
					String toStoreOther,
	
					String employee,
					String docOfReference,				// PO no.
					boolean specialType,
	
					String outSlipNum,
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
					
					// Header values are kept on the instance for the rest of the slip.
					this.slipsID = slipsID;					// invoicesID in the DB

					this.slipNum = slipNum;				// Standard OMS document no.
					this.storeID = storeID;				// Store ID
					this.station = station;				// Logon station
					this.invDate = invDate;
	
					this.fromStoreID = fromStoreID;
					this.fromStoreName = fromStoreName;
					this.fromStoreCode = fromStoreCode;
					this.fromStoreAddress1 =fromStoreAddress1;
					this.fromStoreAddress2 = fromStoreAddress2;
					this.fromStoreCity = fromStoreCity;
					this.fromStoreState = fromStoreState;
					
					this.fromStoreTaxnumber = fromStoreTaxnumber;
					this.fromStoreOther =	fromStoreOther;
					
					this.toStoreID =toStoreID;
					this.toStoreName = toStoreName;
					this.toStoreCode = 	toStoreCode;				
					this.toStoreAddress1 =toStoreAddress1;
					this.toStoreAddress2 = toStoreAddress2;
					this.toStoreCity = toStoreCity;
					this.toStoreState = toStoreState;
					
					this.toStoreTaxnumber = toStoreTaxnumber;
					this.toStoreOther =	toStoreOther;
	
					this.employee = employee;
					this.docOfReference = docOfReference;				// PO no.
					this.specialType = specialType;
	
					this.transport =transport;
					          
					// Each slip opens its own port. An exception here is printed to the
					// console and the header returns false.
					try 
					{	
						if (usb != null) { usb.closeIt(); usb = null; }
						usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
					} catch(Exception x) 
					{
						System.out.println("Exception x = "+x);	  		    	
						return false;
					}	   	
					
					usb.pCrLf();
					usb.pCrLf();
					// The title starts 59 columns from the left margin, and the slip number 8
					// columns further, at column 67.
					int centre = 59;
					usb.pCrLf();
					
					usb.pSpace(leftMargin+centre);
					usb.pString("OUT SLIP",27);
					usb.pCrLf();
					
					usb.pSpace(leftMargin+centre+8);
					usb.pString(slipNum,24);
        				usb.pCrLf();
				
					// The store line is indented 10 columns, and its label is padded to 13.
					usb.pSpace(leftMargin+10);
					
					usb.pString("Store  ",13);	             usb.pString(storeID+"    Station: "+station,24);
					usb.pCrLf();
	
					usb.pSpace(leftMargin);
					usb.pString("Date      :",13);	usb.pDate(invDate,40);
	
					usb.pCrLf();
					usb.pSpace(leftMargin);
					// The label is padded to 39 columns, so the from-store ID begins at column 39
					// when leftMargin is 0.
					usb.pString("From Store:",39);	usb.pString(fromStoreID,4);
					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					
					// Same 39-column padding as the from-store line, so both store IDs line up.
					usb.pString("To Store:",39);
					usb.pString(toStoreID,4);
					
					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					usb.pString("Transport: ", 11);	usb.pString(transport,20);	                                               
					usb.pCrLf();
					
					// Four line feeds here and one more below leave blank space between the
					// transport line and the column headings.
					usb.pSpace(leftMargin);
					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					usb.pCrLf();
					
       					usb.pCrLf();
					
					usb.pSpace(leftMargin);
					usb.pString("Quantity",11);		usb.pString("Style",29);	
					        usb.pString("Color",24);
					      		usb.pString("Price",11);         usb.pString("Ext.Price",11);									  		
       													   												  	  		

					usb.pCrLf();                                    							// CR
					usb.pString(" Item #.",11);		usb.pString("Size",29);	                               	
					        usb.pString("Sec. Size",24);    
					            													  	  		
					usb.pCrLf();                                    
							
					// Starts the slip with no detail lines counted.
					detailCount = 0;
					return true;
				}  

 	/**
 	 * Prints nothing and always returns true, so detail rows never reach the printer through this
 	 * driver.
 	 */
 	public boolean printDetail
	(String quantity, String itemNum, String styleCode, String style, String colorName, String color,
	 String size, String sizeCode, double cost, double price, double amount,  
	 double extPrice, double discount, String extra, String extra2)
	
   {
      	
	return true;
   }

	/**
	* Print an footer line.
	* 
	* @param qty
	* @param subtotal
	* @param tax
	* @param total
	* @param footerLine1
	* @param footerLine2
	* @param footerLine3	
	* 
	* */
	public boolean printFooter (String qty, double subtotal, double tax, double total,String footerLine1, String footerLine2, String footerLine3) 
	{
		if (usb == null) return false;
       
	

		// Number of spaces printed before an otherwise empty line below the total.
		int imsg 		= 61;		

		usb.pCrLf(); 			
		
		usb.pSpace(leftMargin);
		
		usb.pString(qty,4);
		usb.pString(" :Total Items",21);	                                         
		                                              
		                                           
				usb.pCrLf (); 	//skip one line
		usb.pSpace(leftMargin+imsg);

    		usb.pCrLf(); 			//skip one line								                                              
		
		
		// Eight line feeds advance the paper past the printed slip.
		int chkcnt = 8;
	
	    for (int ccc=0; ccc<chkcnt; ccc++ ){
			usb.pCrLf();
	    }
	    // Clears the flag that setCopy sets, so it applies to one slip only.
	    copyFlag=false;
	    
		

		// Closes this slip's port and drops the reference. The next slip must start with
		// printHeader.
		usb.closeIt ();
	usb = null;   
		return true;
	}
	
	/**
	* Return the number of lines that this device can print.  Return -1 if unknown.
	* 
	* @return int The number of lines.  
	* */
	public int getNumberOfLines()
	{
		// Fixed at 20, whatever detailLines holds.
		return 20;
	}
	
	/**
	* Set the copy flag for some subtotals.
	* */
	public void setCopy()
	{
	 	copyFlag = true;
	}	 	
	
	/**
	* Flag to indicate if it is a copy.
	*/
	boolean copyFlag = false;


}
