/*
 * Prints a sales receipt on a receipt printer through a StarLpt connection, mostly as lines
 * centered in 39 columns. The expected call order is printHeader, which stores every header value,
 * opens the connection, works out a 14-day return date and prints the store block; then
 * printDetail once per item; then printFooter, which stores totals and prints the subtotal,
 * discount, tax and total lines; then printPayDetail; and last endPrint, which prints the policy
 * text and messages, cuts the paper and closes the connection. The methods share state through
 * fields: the connection Lpt, the stored header values and totals, copyFlag, giftInvoice and the
 * list of item rows. After setCopy, endPrint can replay the stored header and item rows to print
 * one price-free gift receipt per item.
 */
package com.teldelix.drivers;

//=========================================================================
//
//  Sales receipt driver for Star printers.
//
//=========================================================================

public class MommoInvoice extends AbstractPrintInvoice {

/**
 * Connection settings passed to every StarLpt this class creates, so setPort must run before
 * printHeader or openDrawer for its values to take effect.
 */
boolean CommFlag = false;
int portNum = 1;
int speed = 9600;
public void setPort(boolean _CommFlag, int _portNum, int _speed, String _comPort)
{
	CommFlag = _CommFlag;
	portNum = _portNum;
	speed = _speed;
}
//============================================
//         global printing variables.
//============================================
    com.qualavan.util.StarLpt Lpt;
    /**
     * Column offset added in front of most lines; with 0 the lines start at the left edge.
     */
    int leftMargin = 0;		    
    int NumMargin = 15;		    // left margin for specific personal info 
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;

    /**
     * Sum of per-line savings from printDetail plus the global discount added in printFooter.
     */
    double totalSavings = 0d;   // saving on this invoice
    /**
     * Copied from the client return-credit argument in printHeader and printed as the remaining
     * balance for store-credit payments.
     */
    double returnCreditBal = 0d;  // Store Credit Balance

    // format date
    java.util.GregorianCalendar      saleDate;
    java.sql.Date        returnDate;   // return date
    
    String    storeName;
    boolean   giftInvoice = false;      // is it a gift invoice
    /**
     * Holds one Vector of 17 strings per printed item, so that endPrint can rebuild the lines for
     * gift receipts.
     */
    java.util.Vector itemsVector = null;
    
    
    /**
     * Copies of every printHeader argument, kept so that endPrint can call printHeader again for
     * each gift receipt.
     */
    String pCompany = null;
    String pCltLstNam = null;
    String pCltNam= null;
    String pAddress1 = null;
    String pAddress2 = null;
    String pCltCity =null;
    String pCltState = null;
    String pTaxnumber = null;
    String pCltOther = null;
    int pinvoiceType = 0;
    java.sql.Date pinvDate = null;
    String pinvoiceNum = null;
    String pinvoicesID = null;
    String  pstation = null;
    String pstoreID = null;
    String pstoreName = null;
    String pstoreCode = null;
    String pemployee = null;
    String referenceDoc = null;
    java.sql.Time pinvTime = null;
    String pstoreLegalName = null;
    String pstoreTaxNum = null;
    String pstoreAdd1 = null;
    String pstoreAdd2 = null;
    String pstoreCity = null;
    String pstoreState = null;
    String pstorePostCode = null;
    String pstoreOther = null;
    String pstoreFax = null;
    String pstorePhone1 = null;    
    String pstorePhone2 = null;
    String pstoreEMail = null;
    String psaleEmployee = null ;
    String psaleEmployeeNum = null; 
    String pemployeeNum = null;
    String pCltAddress3 = null;
    String pCltNumber = null;
    String pCltAccount = null;
    String pCltPostCode = null;
    String pCltCountry = null;
    String pCltEMail = null; 
    String pCltPhone1 = null;
    String pCltPhone2 = null;
    double pCltLayaway = 0d; 
    double pCltCreditlim= 0d;
    double pCltBalance = 0d;
    double pCltRetnCredit = 0d;
    java.sql.Date ppermitDate = null;
    String ppermit=null;
    String pstartNum=null;
    String pendNum=null;
    String pfiscalSeries=null;
    String pfiscalNum=null;
    
    //-- footer and payment values
    double extPriceNum = 0d;
    double netexempt = 0d;
    double nettaxed = 0d;
    String numberitems = null;
    double subtotal = 0d;
    double total = 0d;
    double vat = 0d;
    double globaldisc = 0d;
    
    /**
     * Footer values stored by printFooter; the cash branch of printPayDetail and the message lines
     * in endPrint read them, so printFooter must run first.
     */
    int paymentType = 0;
    double amountGiven = 0d;
    double changeGiven = 0d;
    String message1 = null;
    String message2 = null;
    String notes = null;
    
    /**
     * Stores every argument in the matching field, starts a new item list and a new printer
     * connection, works out the return date, and prints the store address, date and time, ticket
     * number and salesperson. On a reprint it also prints a reprint banner. Any exception is
     * printed and swallowed, and true is returned in every case.
     */
    public boolean printHeader(String pCompany,String pCltLstNam,String pCltNam,
    			 String pAddress1,String pAddress2,String pCltCity,
    			 String pCltState,String pTaxnumber,String pCltOther,
    			 int pinvoiceType,java.sql.Date pinvDate,String pinvoiceNum,
    			 String pinvoicesID,String pstation,String pstoreID,
    			 String pstoreName,String pstoreCode,String pemployee,
    			 String referenceDoc,java.sql.Time pinvTime,String pstoreLegalName,
    			 String pstoreTaxNum,String pstoreAdd1,String pstoreAdd2,
    			 String pstoreCity,String pstoreState,String pstorePostCode,
    			 String pstoreOther,String pstoreFax,String pstorePhone1,
    			 String pstorePhone2,String pstoreEMail,String psaleEmployee,
    			 String psaleEmployeeNum,String pemployeeNum,String pCltAddress3,
    			 String pCltNumber,String pCltAccount,String pCltPostCode,
    			 String pCltCountry,String pCltEMail,String pCltPhone1,
    			 String pCltPhone2,double pCltLayaway,double pCltCreditlim,
    			 double pCltBalance,double pCltRetnCredit,java.sql.Date ppermitDate,
    			 String ppermit,String pstartNum,String pendNum,
    			 String pfiscalSeries,String pfiscalNum  ) {
    	
    	// An exception anywhere below, for example a null invoice date at setTime, stops the
    	// remaining header lines but still lets the method return true.
    	try {
	    	
	    	this.pCompany  = pCompany;
	    	this.pCltLstNam  = pCltLstNam ;
	    	this.pCltNam = pCltNam;
			this.pAddress1 = pAddress1;
			this.pAddress2 = pAddress2;
			this.pCltCity = pCltCity;
			this.pCltState = pCltState;
			this.pTaxnumber  = pTaxnumber;
			this.pCltOther  = pCltOther;
			this.pinvoiceType = pinvoiceType;
			this.pinvDate = pinvDate;
			this.pinvoiceNum =pinvoiceNum;
			this.pinvoicesID = pinvoicesID;
			this.pstation = pstation;
			this.pstoreID = pstoreID;
			this.pstoreName = pstoreName;
			this.pstoreCode = pstoreCode;
			this.pemployee = pemployee;
			this.referenceDoc = referenceDoc;
			this.pinvTime= pinvTime;
			this.pstoreLegalName = pstoreLegalName;
			this.pstoreTaxNum = pstoreTaxNum;
			this.pstoreAdd1 = pstoreAdd1;
			this.pstoreAdd2 = pstoreAdd2;
			this.pstoreCity = pstoreCity;
			this.pstoreState = pstoreState;
			this.pstorePostCode = pstorePostCode;
			this.pstoreOther = pstoreOther;
			this.pstoreFax = pstoreFax;
			this.pstorePhone1 = pstorePhone1;
			this.pstorePhone2 = pstorePhone2;
			this.pstoreEMail = pstoreEMail;
			this.psaleEmployee =psaleEmployee;
			this.psaleEmployeeNum = psaleEmployeeNum;
			this.pemployeeNum = pemployeeNum;
			this.pCltAddress3  = pCltAddress3;
			this.pCltNumber  = pCltNumber ;
			this.pCltAccount = pCltAccount;
			this.pCltPostCode = pCltPostCode;
			this.pCltCountry = pCltCountry;
			this.pCltEMail = pCltEMail;
			this.pCltPhone1 = pCltPhone1;
			this.pCltPhone2 = pCltPhone2;
			this.pCltLayaway = pCltLayaway;
			this.pCltCreditlim= pCltCreditlim;
			this.pCltBalance = pCltBalance;
			this.pCltRetnCredit = pCltRetnCredit ;
	    	
	        // A fresh list for each header; endPrint keeps its own reference to the old list
	        // before it calls printHeader again, so replaying gift receipts does not lose the
	        // rows.
	        itemsVector = new java.util.Vector();
	
	
	        this.storeName = pstoreName;
	        totalSavings = 0.0d;
	        invoicesID = pinvoicesID;
	        invoiceType = pinvoiceType;
	        // Opens a new connection on every call, which is why the gift loop closes the previous
	        // one before it calls printHeader.
	        Lpt = new com.qualavan.util.StarLpt(CommFlag,portNum, speed);
	        
	        returnCreditBal = pCltRetnCredit;
	        
	        // return date is 14 days after the sale
	        saleDate = new java.util.GregorianCalendar();
	        saleDate.setTime(pinvDate);
	        
	        // Clearing the time fields leaves the calendar at the start of the sale day, so the
	        // computed return date carries no time of day.
	        saleDate.clear(java.util.Calendar.HOUR_OF_DAY);
	        saleDate.clear(java.util.Calendar.HOUR);
	        saleDate.clear(java.util.Calendar.MINUTE);
	        saleDate.clear(java.util.Calendar.SECOND);
	        saleDate.clear(java.util.Calendar.MILLISECOND);
	        
	        // For example, a sale dated the 3rd of a month with 30 days gives a return date of the
	        // 17th; Calendar rolls the month over when needed.
	        saleDate.add(java.util.Calendar.DATE, 14);
	        returnDate = new java.sql.Date(saleDate.getTime().getTime());
	        
	
	        // store header
	        Lpt.pCrLf();
			Lpt.pCrLf();			
			
			NumMargin = 15;  // margin for personal info lines
	
	        Lpt.pCrLf();
	        // space
	        Lpt.pSpace(leftMargin);
	        Lpt.pCenterString("www.bramblewood.example", 39);
	        Lpt.pCrLf();
	        Lpt.pCrLf();
	            
	        Lpt.pSpace(leftMargin);
	        Lpt.pCenterString(this.pstoreAdd1,39);
	        // Java string concatenation prints a null city, state or postal code as the text null.
	        String temp2 = new String(this.pstoreCity+" "+this.pstoreState+" "+this.pstorePostCode);
	        Lpt.pCrLf();
	        Lpt.pSpace(leftMargin);
	        Lpt.pCenterString(temp2,39  );
	        Lpt.pCrLf();  
	 	    Lpt.pCenterString(this.pstorePhone1 ,39  );
	 	     Lpt.pCrLf();
	 	     Lpt.pCenterString(getShortDate(this.pinvDate) + " " + getTimeString(pinvTime),39  );
	 	     
	 	     Lpt.pCrLf();
	 	     Lpt.pCenterString("Sales Ticket "+ this.pinvoiceNum,39  );
	 	     Lpt.pCrLf();
	 	     Lpt.pCenterString(this.psaleEmployee,39  );
	 	    // copyFlag stays true while gift receipts are printed, so each gift receipt also
	 	    // carries this banner.
	 	    if (this.copyFlag) {
		        Lpt.pCrLf();  
		 	    Lpt.pCenterString("**** -> REPRINT <- ****",39  );        
	 	    }
	 	    Lpt.pCrLf();
	        
	        detailCount = 0;      
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
        
        return true;
    }
 
 /**
  * Prints one item line with line number, style and quantity, and on a normal receipt adds the
  * unit and extended prices. The row strings are only stored when giftInvoice is false, so
  * replaying rows for gift receipts does not add them again. Their order of storage must match the
  * order in which endPrint unpacks them.
  */
 public boolean printDetail(String lineQty, String lineNumberOld, String brand, String style,
                              String color, String size, String price, String itemextended,
                              double listPrice, double salePrice, double manPrice, double extPrice,
                              String stylePrint, String itemCode, String unitPrice, String priceOld,
                              String itemUnit, String discount, double unitWeight, 
                              String deposit, String Tax, String userId)   {
    	

        //populate our vector for print 
        java.util.Vector subVec = new java.util.Vector();

        if (!giftInvoice)
        	{
         	subVec.add(lineQty);
         	subVec.add(lineNumberOld);	
         	subVec.add(brand);
         	subVec.add(style);
         	subVec.add(color);
         	subVec.add(size);
         	subVec.add(price);
        	subVec.add(itemextended);
         	subVec.add(stylePrint);
         	subVec.add(itemCode);
         	subVec.add(unitPrice);
         	subVec.add(priceOld);
         	subVec.add(itemUnit);
         	subVec.add(discount);
         	subVec.add(deposit);
         	subVec.add(Tax);
         	subVec.add(userId);
         	
         	itemsVector.add(subVec);        	
        	}
        
        // Integer.parseInt throws NumberFormatException for a quantity that is not a whole number;
        // nothing here catches it, so the line is not printed.
        int qty = Integer.parseInt(lineQty);
          double taxVal = 0.0;
        
        double od = salePrice;      // unit price charged
        double manP = listPrice;    // unit price before discount
        // Extended list price, quantity times the price before discount; for a quantity of 2 at
        // 20.00 this gives 40.00.
        double extP = qty * manP;
        double savings = 0.0;
        double discP = 0.0;
                         
	        // savings on this line
	        if (manP != 0) {
		        // Savings are skipped when the list price is zero. For a list price of 20.00, a
		        // sale price of 15.00 and a quantity of 2, the savings are (20 - 15) * 2 = 10.00.
		        savings = (manP - od) * qty;
		        //multiply -1 to change the sign.
		        double percent = (savings/manP) * - 1.0d;
	        }
	        
	        double unitPriceValue = manPrice;
	        
	        this.extPriceNum = extPrice;
	        
	        double discountValue = manP - od;
	         	          
	        Lpt.pCrLf();
	        Lpt.pSpace(leftMargin);
	   		// The line number, style and quantity are each cut or padded to 5, 10 and 3 columns,
	   		// with one space between them.
	   		Lpt.pString(lineNumberOld,5);
	        Lpt.pSpace(1);	       	 
	   		Lpt.pString(style, 10);
	   		Lpt.pSpace(1);	       	 
	   		Lpt.pString(lineQty, 3);
	   		// On a gift receipt only the line number, style and quantity are printed, and the
	   		// totalSavings sum is left unchanged.
	   		if (!giftInvoice) {
		   		Lpt.pString(" @ ", 3);
		   		Lpt.pCurrency(od * 1.0d, 8);
		   		this.extPriceNum = extPrice;
		   		Lpt.pString(" ", 1);
		   		Lpt.pCurrency(this.extPriceNum * 1.0d, 8);	        
		   		this.totalSavings = this.totalSavings + savings;
	   		}
	   		Lpt.pCrLf();	        
	        	        
	        
        return true;
    }


/*
    Print payment details
 */
 public boolean printPayDetail(double amountOwed,double amountGiven,int paymentType, String UserId,
 		int stopId, int startId, String invoiceID, String Reference, String note) {
 	
	Lpt.pCrLf();
	// Payment type codes: 1 cash, 2 credit card, 3 check, 8 store credit; any other value prints
	// the general table.
	if (paymentType == 1) {
		// ************** CASH **********************
		Lpt.pCrLf();
		Lpt.pString("Total Paid",26);
		// Cash prints the amountGiven and changeGiven fields stored by printFooter, not the
		// amountGiven argument.
		Lpt.pCurrency(this.amountGiven,13);
		
		Lpt.pCrLf();
		Lpt.pString("Cash Due",26);
		Lpt.pCurrency(this.changeGiven,13);
	
	}
	else if (paymentType == 2) {
		// ************** CREDIT CARD *****************
		
		Lpt.pCrLf();
		Lpt.pString("Total Paid",26);
		Lpt.pCurrency(amountOwed,13);
		Lpt.pCrLf();
		Lpt.pString("Credit Card ",12);
		// For cards the Reference argument is printed in a 27-column field beside the label.
		Lpt.pString(Reference,27);
	}
	else if (paymentType == 3) {
		
		// ************** CHECK *****************
		Lpt.pCrLf();
		Lpt.pString("CHECK",13);
		Lpt.pString("NUMBER",13);
		Lpt.pString("TOTAL PAID",13);
		Lpt.pCrLf();
		
		Lpt.pSpace(1);
		// The check row lines up under the three 13-column headings: one space plus a 12-column
		// field for each value.
		Lpt.pString(Reference,12);
		Lpt.pSpace(1);
		Lpt.pString(note,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(amountOwed,12);
	}
	else if (paymentType == 8) {
		// ************** STORE CREDIT *****************
		
		Lpt.pCrLf();
		Lpt.pString("STORE CREDIT USED:",24);
		Lpt.pCurrency(amountOwed,12);
		Lpt.pCrLf();
		Lpt.pString("STORE CREDIT BALANCE:",24);
		// The balance printed is the one passed to printHeader; the amount used here is not
		// subtracted from it.
		Lpt.pCurrency(this.returnCreditBal,12);
		Lpt.pCrLf();
	}
	else{
		
		Lpt.pCrLf();
		Lpt.pString("OTHER",13);
		Lpt.pString("CHANGE",13);
		Lpt.pString("TOTAL PAID",13);
		Lpt.pCrLf();
		
		Lpt.pSpace(1);
		Lpt.pCurrency(this.amountGiven,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(this.changeGiven,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(amountOwed,12);
	}
 	return true;
 }


    /**
     * Stores the footer values in fields for later use by printPayDetail and endPrint, then prints
     * subtotal, optional discount, optional gift certificate, a tax section and the total. Every
     * amount uses a 10-column label and a 10-column value, indented by subsMargin.
     */
    public boolean printFooter(double netexempt,double nettaxed,String numberitems,
                               double subtotal,double total,double vat,double globaldisc,
                               int paymentType,double amountGiven,double changeGiven,
                               String message1, String message2, String notes, double deposit, 
                               String gTax, double giftCertificate) {
        // **** print footer records
        
        this.netexempt = netexempt;
        this.nettaxed = nettaxed;
        this.numberitems = numberitems;
        this.subtotal = subtotal;
        this.total = total;
        this.vat = vat;
        this.globaldisc = globaldisc;
        this.paymentType = paymentType;
        this.amountGiven = amountGiven;
        this.changeGiven = changeGiven;
        this.message1 = message1;
        this.message2 = message2;
        this.notes = notes;
    	
        // The global discount counts as savings for the whole invoice.
        totalSavings = totalSavings + globaldisc;
    	
    	// Indent of 19 columns for the amount lines.
    	subsMargin = 23 -4;

	    // the second disp title
	   Lpt.pCrLf();
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString("Subtotal: ",10);
	   Lpt.pCurrency(this.subtotal,10);
	   
			    
		// Discounts of one cent or less are not printed.
		if (this.globaldisc > 0.01d ) {
			
			Lpt.pCrLf();
		    Lpt.pSpace(leftMargin + subsMargin);
		    Lpt.pString("Discount: ",10);
		    Lpt.pCurrency(this.globaldisc,10);
			}
			   
		// Prints the gift certificate line when its amount is more than a cent from zero in either
		// direction, with gTax as the label.
		if (giftCertificate > 0.01d || giftCertificate < -0.01d) {
			
			Lpt.pCrLf();
		    Lpt.pSpace(leftMargin + subsMargin);
		    Lpt.pString(gTax,10);
		    Lpt.pCurrency(giftCertificate,10);
			}

        
	   //******** provincial tax *****************
	   //format tax line to show composite taxes

	   // ********* calculate ***************
	   double temp =(this.vat) /((this.subtotal)-(this.globaldisc)+giftCertificate);
	   Lpt.pCrLf();
	   // Above 14% the tax is split 8/15 and 7/15. For vat 15.00: bst 1.00, PST 8.00, GST 7.00.
	   if ( temp > 0.14d) {
	   		double bst = this.vat /15.0d;
	   		double pst = bst*8;
	   		double gst = bst*7;

	   	Lpt.pCrLf();
	   		Lpt.pSpace(leftMargin + subsMargin);
	   		Lpt.pString("PST 8%   : ",10);
	   	    Lpt.pCurrency(pst,10);

	   	Lpt.pCrLf();
	   		Lpt.pSpace(leftMargin + subsMargin);
	   		Lpt.pString("GST 7%   : ",10);
	   	    Lpt.pCurrency(gst,10);
	   	
	   }
	   
	   else if ( temp > 0.075d) {
		 Lpt.pCrLf();
	       Lpt.pSpace(leftMargin + subsMargin);
	       Lpt.pString("PST 8%   : ",10);
	       Lpt.pCurrency(this.vat,10);
	   }
	   else {  
	       Lpt.pCrLf();
    	   Lpt.pSpace(leftMargin + subsMargin);
	       Lpt.pString("GST 7%   : ",10);
	       Lpt.pCurrency(this.vat,10);
	   }
	   
        
	   // the last disp title
	   Lpt.pCrLf();
	   Lpt.pCrLf();
	   Lpt.pSpace(leftMargin + subsMargin);
	   Lpt.pString("Total   : ",10);
	   Lpt.pCurrency(this.total,10);
	   
	   // ************* FOOTER PRINT **************
	   Lpt.pCrLf();      
	   Lpt.pCrLf();      	
	   return true;
    }


    /**
     * Prints the exchange policy, the closing lines and the two custom messages, feeds and cuts
     * the paper. Without a reprint it then closes the connection. On a reprint it asks whether to
     * print gift receipts and, if so, prints one per stored item. message1 and message2 must be
     * non-null, so printFooter has to run first.
     */
    public void endPrint() {

       // product exchange 
	  Lpt.pCrLf();
	   Lpt.pCrLf();
	   Lpt.pCenterString("We offer conditional 14-day exchange",39);
	   Lpt.pCrLf();      
	   Lpt.pCenterString("only, Items must be presented with the",39);
	   Lpt.pCrLf();      
	   Lpt.pCenterString("original undamaged label attached, and",39);
	   Lpt.pCrLf();      
	   Lpt.pCenterString("purchase or gift receipt within 14 days",39);
	   Lpt.pCrLf();      
	   Lpt.pCenterString("of purchase date.",39);
	   Lpt.pCrLf();      
	   Lpt.pCrLf();      
	   Lpt.pCenterString("All earrings and items classified as",39);
	   Lpt.pCrLf();      
	   Lpt.pCenterString("personal use (hygiene) are final sales",39);
	   Lpt.pCrLf();      
	   Lpt.pCrLf();      

	   
	   
	   // thank u
	   Lpt.pCenterString("Thank you for shopping at Bramblewood",39);
	   Lpt.pCrLf();      
	   Lpt.pCenterString("Come Again!",39);
	   Lpt.pCrLf();      
	   // Empty messages are skipped; a null message throws NullPointerException.
	   if (message1.length() > 0 ) {
	   	 Lpt.pCrLf();
	   	 Lpt.pCenterString(message1,39);
	   }
	  	   if (message2.length() > 0 ) {
	  	   	 Lpt.pCrLf();
	  	   	 Lpt.pCenterString(message2,39);
	  	   }
	  	   
	   // ******** FOOTER PRINT END ******
    int count = 8;

    // Feeds eight lines so the printed text clears the cutter before the cut.
    for (int i = 0; i < count; i++) {
        Lpt.pCrLf();
    }
    
    cutPaper();
    
    // gift receipts are only offered on reprints
    if (!copyFlag) {
    	// Closing and clearing Lpt ends the job; openDrawer later opens a connection of its own.
    	Lpt.closeIt();
    	Lpt = null;
    	return;
    }
    
    // printHeader replaces itemsVector inside the loop, so the rows are read through this saved
    // reference.
    java.util.Vector aItemsVector = itemsVector;
    
    int iVal = javax.swing.JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?","Gift Receipt Print", javax.swing.JOptionPane.OK_CANCEL_OPTION
                                                 , javax.swing.JOptionPane.PLAIN_MESSAGE);

    // Only the cancel button skips gift receipts; closing the dialog returns CLOSED_OPTION, which
    // falls through to the else branch.
    if (iVal == javax.swing.JOptionPane.CANCEL_OPTION ) {
    	copyFlag = false; 

    		    Lpt.pCrLf();
    		    Lpt.closeIt();
    		    Lpt = null;
    		    return;
    }
    else
    {
        // Makes printDetail print without prices and without storing the row again.
        giftInvoice = true;
        
        Object itemObj = null;

		// Each stored item gets its own gift receipt with a full header, one detail line, the
		// policy text and a cut.
		for (int controller = 0; controller < aItemsVector.size(); controller++){

			java.util.Vector localV = (java.util.Vector)aItemsVector.elementAt(controller);
						
			try {

			    // printHeader opens a new connection, so the current one is closed first.
			    Lpt.pCrLf();
			    Lpt.closeIt();
			    Lpt = null;

				this.printHeader( pCompany, pCltLstNam, pCltNam, pAddress1, pAddress2, pCltCity, pCltState,
				 pTaxnumber, pCltOther, pinvoiceType, pinvDate, pinvoiceNum,
				 pinvoicesID, pstation, pstoreID, pstoreName, pstoreCode,
				 pemployee, referenceDoc, pinvTime, pstoreLegalName, pstoreTaxNum,
				 pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState, pstorePostCode,
				 pstoreOther, pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail,
				 psaleEmployee , psaleEmployeeNum, pemployeeNum, pCltAddress3, pCltNumber,
				 pCltAccount, pCltPostCode, pCltCountry, pCltEMail, pCltPhone1,
				 pCltPhone2, pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit,
				 ppermitDate, ppermit, pstartNum, pendNum, pfiscalSeries,
				 pfiscalNum);
			    
			} catch (Exception x) {
				System.out.println("Exception x = " + x);
                                x.printStackTrace();
			}

			//take apart row and process record
			int count2 = 0;

			try {

			    // Java evaluates arguments left to right, so the count2++ reads take the 17
			    // strings in the order printDetail stored them (indices 0 to 7, then 8 to 13, then
			    // 14 to 16). The five numeric arguments are passed as zero, since gift lines print
			    // no prices.
			    this.printDetail((String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(double)0,(double)0, (double)0, (double)0, (String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++), (double)0 , (String)localV.elementAt(count2++),(String)localV.elementAt(count2++),(String)localV.elementAt(count2++));
			    
			} catch (Exception x) {
				System.out.println("Exception x = " + x);
                                x.printStackTrace();
			}


	   					  
			// **** print footer records			    
		       // product exchange 
			  Lpt.pCrLf();
			   Lpt.pCrLf();
			   Lpt.pCenterString("We offer conditional 14-day exchange",39);
			   Lpt.pCrLf();      
			   Lpt.pCenterString("only, Items must be presented with the",39);
			   Lpt.pCrLf();      
			   Lpt.pCenterString("original undamaged label attached, and",39);
			   Lpt.pCrLf();      
			   Lpt.pCenterString("purchase or gift receipt within 14 days",39);
			   Lpt.pCrLf();      
			   Lpt.pCenterString("of purchase date.",39);
			   Lpt.pCrLf();      
			   Lpt.pCrLf();      
			   Lpt.pCenterString("All earrings and items classified as",39);
			   Lpt.pCrLf();      
			   Lpt.pCenterString("personal use (hygiene) are final sales",39);
			   Lpt.pCrLf();      
			   Lpt.pCrLf();   
			   
			   Lpt.pCenterString("Thank you for shopping at Bramblewood",39);
			   Lpt.pCrLf();      
			   Lpt.pCenterString("Come Again!",39);
			   Lpt.pCrLf();      
			   if (message1.length() > 0 ) {
			   	 Lpt.pCrLf();
			   	 Lpt.pCenterString(message1,39);
			   }
			  	   if (message2.length() > 0 ) {
			  	   	 Lpt.pCrLf();
			  	   	 Lpt.pCenterString(message2,39);
			  	   }
			  	   
				int count8 = 8;

			    for (int i = 0; i < count8; i++) {
			        Lpt.pCrLf();
			    }
					
				cutPaper();
			    Lpt.pCrLf();
		}  //end foreach		
        // Resetting both flags makes the next sale print a normal, non-reprint receipt.
        giftInvoice = false;
        copyFlag = false;
        Lpt.closeIt();
        Lpt = null;
    }

}

    /**
     * Always reports 20 lines, whatever detailLines or the number of items is.
     */
    public int getNumberOfLines() {
        return 20;
    }
    
      
    /**
     * Set by setCopy. It adds the reprint banner to headers and makes endPrint offer gift
     * receipts; endPrint resets it when it offers them.
     */
    boolean copyFlag = false;
    public void setCopy() {
    	copyFlag = true;
    }
    
	 /**
	  * Uses the open connection while a receipt is printing. Otherwise it opens a temporary one
	  * with the stored port settings and closes it again after the drawer command.
	  */
	 public void openDrawer() {
		 int newInstance = 0;
		  if (Lpt == null) {
			  Lpt = new com.qualavan.util.StarLpt(CommFlag, portNum, speed);
			  newInstance = 1;
		  }
		  Lpt.openDrawer();
		  if (newInstance == 1) {
			  Lpt.closeIt();
			  Lpt = null;
		  }
	}


    // formats a date for the receipt header
    	public java.lang.String getShortDate(java.util.Date afulldate) {
    		// A null date gives a single space, so the header line still prints.
    		if (afulldate == null) return " ";
    			// The medium date style and its wording follow the JVM's default locale.
    			java.text.DateFormat dat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
    		return dat.format(afulldate);
    	}
    
    
    // time helper
    public String getTimeString(java.util.Date tday) {
    	// Short time style in the default locale, for example hours and minutes without seconds.
    	return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(tday);
    }




 public void cutPaper() {
 	// ESC d 1: feed and cut
 	byte[] data1 = new byte[3];
         data1[0]= 0x1b;
         data1[1]= 0x64;
         data1[2]= 0x01;
  
        try {
     	// A failed write is ignored, so printing continues, and the line feed below is still sent.
     	Lpt.write(data1);

        }catch (Exception x) {
     	// ignore write errors on cut
        }
        	Lpt.pCrLf();
 } 

}
