/*
 * Prints a return receipt on an EpsonUSB device through an ordered series of calls. printHeader
 * opens a new connection from the settings saved by setPort, then prints the fine print, store,
 * date, tender and client lines. printDetail adds two lines per item and printPayDetail adds one
 * payment block. printFooter prints the totals and fine print and kicks the drawer, and endPrint
 * prints the closing messages, feeds paper and closes the device. Later steps return early while
 * usb is null, so printHeader must succeed first. printPayDetail and endPrint read values that
 * printFooter stores in fields, so printFooter must come before them.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class StandardMacConfigReturn extends AbstractPrintInvoice
{

	/**
	 * Connection settings passed unchanged to the EpsonUSB constructor in printHeader; these
	 * defaults apply when setPort was never called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null;

    /**
     * Device for the receipt in progress; printDetail, printPayDetail, printFooter and endPrint
     * return early while it is null, which is the case before printHeader, after a failed open and
     * after endPrint.
     */
    EpsonUSB usb;
    
	/**
	 * Only records the settings; they take effect at the next printHeader, which closes any open
	 * device and opens a new one with them.
	 */
	public void setPort(boolean p_CommFlag, int p_portNum, int p_speed, String p_deviceName)
	{
		CommFlag=p_CommFlag;
		portNum=p_portNum;
		speed=p_speed;
		deviceName=p_deviceName;
	}
   
   // Current values for page
   int leftMargin = 0;
   int NumMargin = 15;
   String invoicesID; 
   int invoiceType=0;
   int detailLines = 24;
   int detailCount = 0;
   int subsMargin = 15;
   /**
    * Reset to zero by printHeader, then raised by each item's savings in printDetail and by the
    * global discount in printFooter.
    */
   double totalSavings = 0.00;
   GregorianCalendar saleDate;
   java.sql.Date returnDate;

   double extPriceNum;

   double netexempt;
   double nettaxed;
   String numberitems;
   double subtotal;
   double total;
   double vat;
   double globaldisc;
   int paymentType;
   double amountGiven;
   double changeGiven;
   /**
    * Stored by printFooter and printed by endPrint; endPrint calls length() on both, so they must
    * be non-null by then.
    */
   String message1;
   String message2;
   String notes;

   String invbottomtext1;
   String invbottomtext2;
   String invbottomtext3;
   String invbottomtext4;
   String invbottomtext5;
   String invbottomtext6;
   String invbottomtext7;
   String invbottomtext8;

   // Older header signature; only logs to the console
   public boolean printHeader(
   		String p_clientName,
		String p_client,
		String p_clientLabel,
		String p_clientAddress1,
		String p_clientAddress2,
		String p_clientPhone1,
		String p_clientPhone2,
		String p_clientContact,
		String p_clientEMail,
		int p_invoiceType,
		Date p_date,
		String p_date2,
		String p_storeCode,
		String p_storeLegalName,
		String p_storeName,
		String p_station,
		String p_employee,
		String p_storeID,
		String p_invoicesID,
		Time p_time,
		String p_storeTaxnumber,
		String p_storeOther,
		String p_storeAddress1,
		String p_storeAddress2,
		String p_storeCity,
		String p_storeState,
		String p_storePostCode,
		String p_storeCountry,
		String p_storeContact,
		String p_storePhone1,
		String p_storePhone2,
		String p_storeFax,
		String p_reference1,
		String p_reference2,
		String p_depositNumber,
		String p_depositInfo,
		String p_l_orderDate,
		String p_l_orderNumber,
		String p_l_ordererName,
		String p_l_requesterName,
		String p_depositStoreID,
		String p_receivingStoreID,
		String p_shippingAgentID,
		double p_amountTender,
		double p_deductions,
		double p_taxes,
		double p_balanceDue,
		Date p_depositDate,
		String p_message1,
		String p_message2,
		String p_message3,
		String p_fineprint1,
		String p_fineprint2,
		String p_fineprint3,
		String p_tenderType)
   {
   		// Opens no device and leaves usb as it is, yet reports success.
   		System.out.println(" ");
   		System.out.println("********** OLD! Header ************");
   		return true;
   }

   /**
    * Starts a receipt and returns false only when the device cannot be opened. The client name,
    * number, address and phone strings must be non-null. A copy title is added when setCopy was
    * called since the last footer.
    */
   public boolean printHeader(
   		String p_clientName,
		String p_client,
		String p_clientLabel,
		String p_clientAddress1,
		String p_clientAddress2,
		String p_clientPhone1,
		String p_clientPhone2,
		String p_clientContact,
		String p_clientEMail,
		int p_invoiceType,
		Date p_date,
		String p_date2,
		String p_invoicesID,
		String p_storeCode,
		String p_storeLegalName,
		String p_storeName,
		String p_station,
		String p_employee,
		String p_storeID,
		Time p_time,
		String p_storeTaxnumber,
		String p_storeOther,
		String p_storeAddress1,
		String p_storeAddress2,
		String p_storeCity,
		String p_storeState,
		String p_storePostCode,
		String p_storeCountry,
		String p_storeContact,
		String p_storePhone1,
		String p_storePhone2,
		String p_storeFax,
		String p_reference1,
		String p_reference2,
		String p_depositNumber,
		String p_depositInfo,
		String p_l_orderDate,
		String p_l_orderNumber,
		String p_l_ordererName,
		String p_l_requesterName,
		String p_depositStoreID,
		String p_receivingStoreID,
		String p_shippingAgentID,
		double p_amountTender,
		double p_deductions,
		double p_taxes,
		double p_balanceDue,
		Date p_depositDate,
		String p_message1,
		String p_message2,
		String p_message3,
		String p_shpAgtNumber,
		String p_shpPickupNumber,
		String p_shpSealNumber,
		String p_notes,
		String p_fineprint1,
		String p_fineprint2,
		String p_fineprint3,
		String p_tenderType,
		String p_copyTitle)
   {
   	   totalSavings = 0.00;
   	   
   	   this.invoicesID = p_invoicesID;
   	   this.invoiceType = p_invoiceType;
	
       // Any device left from an earlier receipt is closed first, so only one connection is held
       // at a time.
       if (usb != null) usb.closeIt();
       try { 
       		usb = new EpsonUSB(CommFlag,portNum,speed,deviceName); ;
       }
       catch (Exception x) {
       		System.out.println("Exception x = " + x);
       		usb = null;
       		return false;
       }
   	   
   		// Get the sale date and add 14 days
   		// for return expiration
   		saleDate =  new GregorianCalendar();
   		saleDate.setTime(p_date);
   		// HOUR_OF_DAY, HOUR and AM_PM are all cleared because Calendar can resolve the hour from
   		// HOUR_OF_DAY or from HOUR with AM_PM, and with all of them unset the time falls to
   		// 00:00:00.000. A sale at 15:30 on day 10 gives day 24 at 00:00, and add rolls into the
   		// next month when needed.
   		saleDate.clear(Calendar.HOUR_OF_DAY);
   		saleDate.clear(Calendar.HOUR);
   		saleDate.clear(Calendar.AM_PM);
   		saleDate.clear(Calendar.MINUTE);
   		saleDate.clear(Calendar.SECOND);
   		saleDate.clear(Calendar.MILLISECOND);
   		saleDate.add(Calendar.DATE, 14);
   		returnDate = new java.sql.Date(saleDate.getTime().getTime());
	
   		leftMargin = 0;
   		// Start and advance down page
   		usb.pCrLf();    	
   		usb.pCrLf();
   		
   		// Each fine print line is skipped when null or empty and cut to its first 40 characters
   		// when longer, so a 45-character line loses its last 5; each one that remains is printed
   		// on its own line.
   		if (p_fineprint1 !=null && p_fineprint1.length()>0) 
      	{        	
      		usb.pCrLf();
      		if (p_fineprint1.length()>40) p_fineprint1=p_fineprint1.substring(0,40);
      		usb.pString(p_fineprint1, 40);
      	}
   		if (p_fineprint2 !=null && p_fineprint2.length()>0)
      	{    		
      		usb.pCrLf();
      		if (p_fineprint2.length()>40) p_fineprint2=p_fineprint2.substring(0,40);
      		usb.pString(p_fineprint2, 40);
      	}
   		if (p_fineprint3 !=null && p_fineprint3.length()>0)
      	{	    		
      		usb.pCrLf();
      		if (p_fineprint3.length()>40) p_fineprint3=p_fineprint3.substring(0,40);
      		usb.pString(p_fineprint3, 40);
      	}
		
   		NumMargin = 15;
   		usb.pCrLf();
		// Header
		usb.pSpace(leftMargin);  
		usb.pCenterString(p_storeName , 39);
		usb.pCrLf(); 
		usb.pSpace(leftMargin);    		
		usb.pCenterString(p_storeAddress1, 39);    		
		
		// City, state and post code are joined with single spaces; string concatenation turns a
		// null part into the text null.
		String m_storeAdd2 = new String(p_storeCity+" "+p_storeState+" "+p_storePostCode); 
		usb.pCrLf(); 
		usb.pSpace(leftMargin);    		
		usb.pCenterString(m_storeAdd2, 39);    		
		usb.pCrLf(); 
		usb.pCenterString(p_storePhone1,39);
		usb.pCrLf(); 
		usb.pCenterString(p_storeFax,39);
		usb.pCrLf();  		
		usb.pCrLf();
		usb.pCenterString(p_date2 , 39);
    	
		usb.pCrLf(); 		
		usb.pCrLf();
		// Date and station share one line, each passed a width of 13; the station gets a leading
		// space.
		usb.pShortDate(p_date,  13);
		usb.pString(" "+p_station, 13);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString(p_tenderType, 39);
		usb.pCrLf();
		usb.pCrLf();
		
		// Each client line prints only when its value is longer than one character, so empty or
		// single-character values leave no line. The second phone is printed only together with
		// the first.
		if (p_clientName.length()>1)
			{
				usb.pCrLf();     		
				usb.pSpace(leftMargin); 
				usb.pString(p_clientName, 40);
			}
		if (p_client.length()>1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin); 
			usb.pString(p_clientLabel, 15);
			usb.pString(p_client, 25);
		}		
		if (p_clientAddress1.length()>1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin); 
			usb.pString(p_clientAddress1, 40);
		}		
		if (p_clientAddress2.length()>1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin); 
			usb.pString(p_clientAddress2, 40);
		}		
		if (p_clientPhone1.length()>1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin); 
			usb.pString(p_clientPhone1, 15);
			usb.pString(p_clientPhone2, 25);
		}		
		
		// Copy of Transaction
		if (copyFlag) {
			usb.pCrLf();
			// copyFlag comes from setCopy and is cleared by printFooter, so the title appears on
			// one receipt per setCopy call.
			usb.pCenterString(p_copyTitle, 39);
		}
   		usb.pCrLf();

   		// Number of items
   		detailCount = 0;
			
		return true;
   }



   public boolean printDetail(String p_quantity, String p_itemNumber, String p_clientName, String p_style, String p_description, 
   								String p_theSize, String p_secSize, String p_serialNumber, 
      							double p_price, double p_paidPrice, double p_discount, double p_extPrice, 
      							String p_returnReason, String p_returnDate, String p_returnExempt, 
      							String p_comment, String p_salesPerson, String p_discountType, double p_requestedPrice, String p_nss, String p_ord_resv,
								String p_special)
   {
   		if (usb == null) return false;
   		// The quantity text must be an integer; a value such as 1.5 or an empty string throws
   		// NumberFormatException out of this method.
   		int m_quant = new Integer(p_quantity).intValue();
   		double discountPercent = 0;
   		double m_price = p_price;
   		double m_extPrice = m_quant * m_price;
   		double m_savings = 0.00;
   		double savingsPercent = 0.00;
   		   		
   		// Savings are the price drop times the quantity: price 20.00, paid 15.00 and quantity 2
   		// give savings 10.00 and savingsPercent -0.5. A zero price skips the division and leaves
   		// savings at zero.
   		if (p_price != 0) 
   			{m_savings = ((m_price-p_paidPrice)*m_quant); 
   			savingsPercent = ((m_savings/m_price) *-1); } 
   		else
   			m_savings = 0.00;
   		
   		double dDiscount = p_discount;
   		extPriceNum = p_extPrice;

   		double overRide = (p_price - p_paidPrice);
   		
   		
   		// extPrice is not extended for discount or override!!!
   		usb.pCrLf(); 		
   		usb.pSpace(leftMargin);
   		// The first item line passes widths 3, 12, 8, 1 and 9 for the quantity, style, size, @
   		// sign and unit price, with single spaces between.
   		usb.pString(p_quantity, 3);   		
   		usb.pSpace(1);
   		usb.pString(p_style, 12);
   		usb.pSpace(1);  	
   		usb.pString(p_theSize, 8);
   		usb.pSpace(1);
   		usb.pString("@", 1);
   		usb.pSpace(1); 
   		usb.pCurrency((p_price*1.00), 9);
   		usb.pCrLf(); 		
   		// The second item line passes widths 6 and 4 for the item number and secondary size, then
   		// 9 for the override or blanks and 11 for the extended price.
   		usb.pString("Item # ", 7);
   		usb.pSpace(1);
   		usb.pString(p_itemNumber, 6);
   		usb.pSpace(1);
   		usb.pString(p_secSize, 4);
   		usb.pSpace(1);  
   		
   		//Override
		if (p_paidPrice < (p_price - .01))
		{double ov=((p_price - p_paidPrice)*1.00);
		// With price 20.00 and paid 15.00 this prints -5.00. Unless paid is more than 0.01 below
		// price, 9 blanks keep the column.
		usb.pCurrency(ov*-1, 9);}
		else
			usb.pSpace(9);

   		extPriceNum = p_extPrice;
   		usb.pString(" ", 1);
	    usb.pCurrency(extPriceNum*1.00, 11);
   		totalSavings += m_savings;
   		
   		usb.pCrLf();    	
		usb.pCrLf();
	
   		return true;
   }

  public boolean printPayDetail( double p_totalPaid, 
   						double p_totalTax, 
      					int p_paymentType, 
      					String p_type, 
      					int p_numberItems, 
      					int p_sequence, 
      					String p_amount, 
      					String p_account, 
      					String p_reference)
      					
   {
   		// Returns false when printHeader did not open a device.
   		if (usb == null) return false;
   		usb.pCrLf();
   		
   		// Payment type 1 is cash, 2 is credit card and 3 is check; any other type prints only the
   		// blank line above and still returns true.
   		if (p_paymentType == 1) 
   			{ p_type = "CASH"; 
   				usb.pCrLf();
   				usb.pString(p_type, 13);
	   			usb.pString("CHANGE", 13);
	   			usb.pString("TOTAL PAID", 13);
	   			usb.pCrLf();
	   			usb.pSpace(1);  
	   			// The cash amounts come from the fields that printFooter stores, not from the
	   			// arguments, so the footer must already have run for this receipt.
	   			usb.pCurrency(amountGiven, 12);	     
   				usb.pSpace(1);
   				usb.pCurrency(changeGiven, 12);	 
   				usb.pSpace(1);   				
   				usb.pCurrency(p_totalPaid, 12);	 
   			}
   		else if (p_paymentType == 2)
   			{ usb.pCrLf();
				usb.pString("CREDIT CARD", 13);
	   			usb.pString("NUMBER", 13);
	   			usb.pString("TOTAL PAID", 13);
	   			usb.pCrLf();
	   			usb.pSpace(1);  
   				usb.pString(p_account,12);	     
    			usb.pSpace(1);
   					// Only the last four digits of the card number are printed
   					if (p_reference.length() > 5)
   					{
      					// A reference of five characters or fewer is printed whole; a 16-character
      					// one keeps characters 13 to 16.
      					p_reference = p_reference.substring(p_reference.length()-4 , p_reference.length());					
   					}
   				usb.pString(p_reference, 12);	
   				usb.pSpace(1);   				
   				usb.pCurrency(p_totalPaid, 12);	  				
   			}
   		else if (p_paymentType == 3)
   			{  usb.pCrLf();
				usb.pString("CHECK", 13);
	   			usb.pString("NUMBER", 13);
	   			usb.pString("TOTAL PAID", 13);
	   			usb.pCrLf();
	   			usb.pSpace(1);
   				usb.pString(p_account,12);
    			usb.pSpace(1);
   				usb.pString(p_reference, 12);	
   				usb.pSpace(1);   				
   				usb.pCurrency(p_totalPaid, 12);	  				
   			}
   		
   		return true;
   }


   // Older footer signature; only logs to the console
   public boolean printFooter(double p_netExempt, double p_netTaxed, String p_numberitems, double p_subtotal, double p_total, 
              double p_vat, double p_globaldisc, int p_paymentType, double p_amountGiven, double p_changeGiven, 
              String p_message1, String p_message2, String p_notes, double p_creditUsed, String p_creditNumber, double p_storeCredit)
   {
   		System.out.println(" ");
   		System.out.println("********** OLD Footer ************");
   		return true;
   }

   public boolean printFooter(double p_netExempt, double p_netTaxed, String p_numberitems, double p_subtotal, double p_total, 
              double p_vat, double p_globaldisc, int p_paymentType, double p_amountGiven, double p_changeGiven, 
              String p_message1, String p_message2, String p_notes, double p_creditUsed, String p_creditNumber, double p_storeCredit,
              String p_fineprint1,
              String p_fineprint2,
              String p_fineprint3,
              String p_fineprint4,
              String p_fineprint5,
              String p_fineprint6,
              String p_fineprint7,
              String p_fineprint8)

   {
   		// Returns false when no device is open; the values stored below are read later by
   		// printPayDetail and endPrint.
   		if (usb == null) return false;
   		this.netexempt = p_netExempt;
   		this.nettaxed = p_netTaxed;
   		this.numberitems = p_numberitems;
   		this.subtotal = p_subtotal;
   		this.total = p_total;
   		this.vat = p_vat;
		this.globaldisc = p_globaldisc;
   		this.paymentType = p_paymentType;
   		this.amountGiven = p_amountGiven;
   		this.changeGiven = p_changeGiven;
   		this.message1 = p_message1;
   		this.message2 = p_message2;
   		this.notes = p_notes;
   		// The global discount counts as savings on top of the per-item savings from printDetail.
   		totalSavings+=p_globaldisc;
   		this.invbottomtext1 = p_fineprint1;
        this.invbottomtext2 = p_fineprint2;   		
        this.invbottomtext3 = p_fineprint3;
        this.invbottomtext4 = p_fineprint4;
        this.invbottomtext5 = p_fineprint5;
        this.invbottomtext6 = p_fineprint6;
        this.invbottomtext7 = p_fineprint7;
        this.invbottomtext8 = p_fineprint8;
		
   		// Totals are indented by 19 spaces, and each label and each amount is passed a width of
   		// 10.
   		subsMargin = 19;
       		
		usb.pCrLf();
		usb.pCrLf();  			
		usb.pSpace(leftMargin+subsMargin); 
		usb.pString("Subtotal: ", 10);
		usb.pCurrency(p_subtotal, 10);
		// The discount line appears only when the global discount exceeds 0.01.
		if (this.globaldisc > .01) {
			usb.pCrLf();
			usb.pCrLf();  			
			usb.pSpace(leftMargin+subsMargin); 
			usb.pString("Discount: ", 10);
			usb.pCurrency(globaldisc, 10);
		}		
   		usb.pCrLf();
   		usb.pCrLf();
   		usb.pSpace(leftMargin+subsMargin); 
		usb.pString("Tax     : ", 10);  		
		usb.pCurrency(p_vat, 10);
   		usb.pCrLf();
   		usb.pCrLf();   
		usb.pSpace(leftMargin+subsMargin); 
		usb.pString("Total   : ", 10);  		
		usb.pCurrency(p_total, 10);	 		
   		
   		usb.pCrLf(); 
   		
		if (p_fineprint1 !=null && p_fineprint1.length()>0) 
      	{        	
			usb.pCrLf();
			if (p_fineprint1.length()>40) p_fineprint1=p_fineprint1.substring(0,40);
      		usb.pString(p_fineprint1, 40);
      	}
		if (p_fineprint2 !=null && p_fineprint2.length()>0)
      	{    		
      		usb.pCrLf();
      		if (p_fineprint2.length()>40) p_fineprint2=p_fineprint2.substring(0,40);
      		usb.pString(p_fineprint2, 40);
      	}
        
        usb.pCrLf();
        // Remaining fine print lines only for payment type 8
        if (this.paymentType ==8) {
	   		if (p_fineprint3 !=null && p_fineprint3.length()>0) 
	      	{	    		
	      		usb.pCrLf();
	      		if (p_fineprint3.length()>40) p_fineprint3=p_fineprint3.substring(0,40);
	      		usb.pString(p_fineprint3, 40);
	      	}
	   		if (p_fineprint4 !=null && p_fineprint4.length()>0) 
	      	{     		
	      		usb.pCrLf();
	      		if (p_fineprint4.length()>40) p_fineprint4=p_fineprint4.substring(0,40);
	      		usb.pString(p_fineprint4, 40);
	      	}
	   		if (p_fineprint5 !=null && p_fineprint5.length()>0) 
	      	{    		
	      		usb.pCrLf();
	      		if (p_fineprint5.length()>40) p_fineprint5=p_fineprint5.substring(0,40);
	      		usb.pString(p_fineprint5, 40);
	      	}
	   		if (p_fineprint6 !=null && p_fineprint6.length()>0) 
	      	{		    		
	      		usb.pCrLf();
	      		if (p_fineprint6.length()>40) p_fineprint6=p_fineprint6.substring(0,40);
	      		usb.pString(p_fineprint6, 40);
	      	}
	   		if (p_fineprint7 !=null && p_fineprint7.length()>0) 
	      	{	    		
	      		usb.pCrLf();
	      		if (p_fineprint7.length()>40) p_fineprint7=p_fineprint7.substring(0,40);
	      		usb.pString(p_fineprint7, 40);
	      	}
	   		if (p_fineprint8 !=null && p_fineprint8.length()>0) 
	      	{    		
	      		usb.pCrLf();
	      		if (p_fineprint8.length()>40) p_fineprint8=p_fineprint8.substring(0,40);
	      		usb.pString(p_fineprint8, 40);
	      	}
        }
   		
   		//Open drawer
   		openDrawer();    		
   		
   		usb.pCrLf(); 
   		
   		// Clearing the flag here means the next receipt is a copy only if setCopy is called again.
   		copyFlag = false;
		return true;
   }

   public void endPrint()
   {    		
		if (usb == null) return;
		// Print Message Line 1 and 2
		usb.pCrLf();
		
   		if (message1.length() > 0)
   		{
   			usb.pCrLf();
			usb.pCenterString(message1, 39);  			
   		}
   		if (message2.length() > 0)
   		{
   			usb.pCrLf();
   			usb.pCenterString(message2, 39);  	
   		}

		// Eleven pCrLf calls here plus the one below come after the messages and before the device
		// is closed.
		int m_jump = 11;	    		
		for (int i = 0; i < m_jump; i += 1) {
			usb.pCrLf();
		}
   		
   		//Print last crLf
   		usb.pCrLf();   		
   		// Closing and clearing usb means the next receipt needs printHeader to open a device
   		// again.
   		usb.closeIt();	  
       	usb = null;
   }

  public int getNumberOfLines()
  {
  	return 20;
  }
  boolean copyFlag = false;
  /**
   * Marks the next header to print its copy title; printFooter clears the mark.
   */
  public void setCopy()
  {  	copyFlag = true;  }
  
  
  /**
   * Sends the ESC/POS drawer kick. A value of 0 for m selects connector pin 2, and t1 and t2 of
   * 100 give on and off times of 200 ms each, since ESC/POS counts them in 2 ms units.
   */
  public void openDrawer()
  {
        // ESC p m t1 t2: drawer kick-out pulse
        byte[] DrawerByte = new byte[5];
        DrawerByte[0] = 27;    //0x1B
    	DrawerByte[1] = 112;   //0x70
    	DrawerByte[2] = 0;     //0x00
    	DrawerByte[3] = 100;
    	DrawerByte[4] = 100;
		
      // Any write failure is dropped, including one from a null usb, so printFooter still goes on
      // and returns true.
      try 
	    {
		      usb.write(DrawerByte);
	    }
	    catch (Exception e) {
	    }

  }
  
  
}
