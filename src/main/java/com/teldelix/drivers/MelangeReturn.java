/*
 * Prints a return / store credit receipt on a line printer using fixed 39-column layouts. A
 * receipt is a sequence of calls on shared fields. setPort may first set the connection values.
 * printHeader then opens the printer object `Lpt` and resets the running savings. printDetail is
 * called once per item and adds to `totalSavings`. printFooter prints the totals, may add the
 * store credit policy, opens the drawer and clears the reprint flag. endPrint feeds paper and
 * closes `Lpt`. printHeader must run before any other print method, because `Lpt` is only created
 * there and endPrint sets it back to null.
 */
package com.teldelix.drivers;


import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Return / store credit receipt driver
 */


 public class MelangeReturn extends AbstractPrintInvoice {
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  /**
   * Only stores the flag, port and speed; they take effect the next time printHeader creates the
   * printer object.
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String com) {
    this.CommFlag=CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }


  com.qualavan.util.EpsonLpt Lpt;

  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int subsMargin = 15;



  
  public boolean printHeader( 
			String headerCompanyName,
			String headerCompanyTaxId,
			String headerCompanyTaxIdLabel,
			String headerCompanyAddress1,
			String headerCompanyAddress2,
			String headerCompanyPhoneNumber,
			String headerCompanyPhoneNumberLable,
			String headerCompanyWebSite,
			String headerCompanyWebSiteLabel,
			int invoiceType,
			Date DateExpires,
			String CaptionAddress,
			String NumberInvoices, 
			String CaptionInvoiceNum,
			String InvoiceNum, 
			String ZIP,
			String AddressName,
			String AdditionName1,
			String AdditionName2,
      Time saleTime,
      String savingsTitle,
  		String custName,
  		String custAddress1,
  		String custAddress2,
  		String custAddress3,
  		String CustNumber,
  		String TaxID,
  		String savingsAmount,
			String cashier,
			String store,
			String shiptoLabel,
			String shiptoName,
			String shiptoAddr1,
			String shiptoAddr2,
			String shiptoAddr3,
			String shiptoContact,
			String shiptoPhone,
			String tableNumberName, 
			String guestCount,
			String extraLine1,
			String extraLine2,
			String extraLine3,
			String extraLine4,

			double recordId,
  		double taxRate,
			double global,
			double delivery,
			Date  yourorderdate,
			String extraLine5,
			String extraLine6,
			String extraLine7,
			String extraLine8,
			String extraLine9 ) {
  	
  	
  	// Resets the savings total so each receipt starts from zero before its detail lines add to it.
  	totalSavings=0.0;
  	//save some things....
  	this.invoicesID = NumberInvoices;
  	this.invoiceType = invoiceType;
  	
    
    //open PORT
    Lpt = new com.qualavan.util.EpsonLpt(CommFlag,portNum, speed);
    
   
    //we need to make a returndate for 14 days.
    saleDate = new GregorianCalendar();
    // Builds a date 14 days after `DateExpires` with the time of day cleared. For example, 20
    // March at 15:42 becomes 3 April at midnight, since March has 31 days.
    saleDate.setTime(DateExpires);
    saleDate.clear(Calendar.HOUR_OF_DAY);
    saleDate.clear(Calendar.HOUR);
    saleDate.clear(Calendar.AM_PM);
    saleDate.clear(Calendar.MINUTE);
    saleDate.clear(Calendar.SECOND);
    saleDate.clear(Calendar.MILLISECOND);
    saleDate.add(Calendar.DAY_OF_MONTH, 14);
    returnDate = new java.sql.Date(saleDate.getTime().getTime());
    
  	
    
    
    
    Lpt.pCrLf();  
    Lpt.pCrLf();
    leftMargin = 0;
    NumMargin = 15;
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(ZIP, 39);
    Lpt.pCrLf(); 
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(custAddress1, 39);
    // `CustNumber` and `TaxID` are joined with no separator between them, after a single space
    // following `custAddress3`.
    String cityStateZip = new String(custAddress3+" "+CustNumber+TaxID);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCenterString(cityStateZip, 39);
    Lpt.pCrLf();
    Lpt.pCenterString(store, 39); 
    Lpt.pCrLf();  
    Lpt.pCenterString(shiptoName, 39); 
    Lpt.pCrLf();  
    Lpt.pCrLf();   
    
    Lpt.pCenterString(CaptionAddress, 39); 
    Lpt.pCrLf();  
    Lpt.pCrLf();   
    // The short date and `AddressName` each fill a 13-column field on the same line.
    Lpt.pShortDate(DateExpires, 13);
    Lpt.pString(" "+AddressName, 13);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCenterString("RETURN / STORE CREDIT", 39);
    
    
    Lpt.pCrLf();  
    Lpt.pCrLf(); 
    
    
    
    
    
    //address info if needed
    if (headerCompanyName.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(headerCompanyName,40);
    }
    if (headerCompanyTaxId.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(headerCompanyTaxIdLabel,15);
      Lpt.pString(headerCompanyTaxId,25);
    }
    if (headerCompanyAddress1.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(headerCompanyAddress1,40);
    }
    if (headerCompanyAddress2.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(headerCompanyAddress2,40);
    }
		if (headerCompanyPhoneNumber.length() > 1) {
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(headerCompanyPhoneNumber,15);
      Lpt.pString(headerCompanyPhoneNumberLable,25);
    }
    // `copyFlag` is set by setCopy and cleared at the end of printFooter, so the reprint banner
    // appears on only one receipt.
    if (copyFlag) {
      Lpt.pCrLf();
      Lpt.pCenterString("**** -> REPRINT <- ****",39);
    }
    
    
   
    
    
    
    
    
    Lpt.pCrLf();

  	detailCount = 0;
    return true;  
  }
  
  /**
   * Prints a three-column payment block for types 1 (cash), 2 (card) and 3 (check); any other type
   * prints only a blank line.
   */
  public boolean printPayDetail(
			double total,
			double balance,
			int paymentType,
			String paymentName,
			int paymentIndex,
			int paymentCount,
			String authCode,
			String cardTypeString,
			String cardNumberString) {
  	
  	Lpt.pCrLf();

    
  	// The cash row reads `amountGiven` and `changeGiven`, which only printFooter sets, so they
  	// hold the values from the last printFooter call, or zero before any.
  	if (paymentType == 1) {
    	Lpt.pCrLf();
    	Lpt.pString("CASH",13);
    	Lpt.pString("CHANGE",13);
    	Lpt.pString("TOTAL PAID",13);
    	Lpt.pCrLf();
      Lpt.pSpace(1);
    	Lpt.pCurrency(amountGiven,12);
      Lpt.pSpace(1);
    	Lpt.pCurrency(changeGiven,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(total,12);
    }
    
    if (paymentType == 2) {
    	Lpt.pCrLf();
    	Lpt.pString("CREDIT CARD",13);
    	Lpt.pString("NUMBER",13);
    	Lpt.pString("TOTAL PAID",13);
    	Lpt.pCrLf();
      Lpt.pSpace(1);
    	Lpt.pString(cardTypeString,12);
      Lpt.pSpace(1);
    	// Card numbers longer than five characters are cut to their last four, so "123456789"
    	// prints as "6789"; shorter strings print whole.
    	if (cardNumberString.length() > 5) {
    		cardNumberString = cardNumberString.substring(cardNumberString.length() - 4 , cardNumberString.length());
    	}
    	
    	Lpt.pString(cardNumberString,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(total,12);
    }
    if (paymentType == 3) {
    	Lpt.pCrLf();
    	Lpt.pString("CHECK",13);
    	Lpt.pString("NUMBER",13);
    	Lpt.pString("TOTAL PAID",13);
    	Lpt.pCrLf();
      Lpt.pSpace(1);
    	Lpt.pString(cardTypeString,12);
      Lpt.pSpace(1);
    	Lpt.pString(cardNumberString,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(total,12);
    }
    
    
    
    

  	return true;
  }
  
 
  int detailLines = 24;
  int detailCount = 0;
  public boolean printDetail(
		String prodQuantity,
		String cantidad,
		String modifier1,
		String prodCode,
		String upc,
		String prodPrice,
		String prodTax,
		String prodTraid,
		double taxRate,
		double lineDiscount,
		double prodAmount,
		double totalAmount,
		String prodDesc,
		String groupname,
		String starttim,
		String endtime,
		String prodSPrice,
		String prodSAmount,
		double linetax,
		String modcode, 
		String flags, 
		String mixnmatch 
		) {
  	
  	
  	// `prodQuantity` must be a whole-number string; a value such as "1.5" throws
  	// NumberFormatException before anything is printed.
  	int quantity   = new Integer(prodQuantity).intValue();
    double price         = 0.0;
    double qtyres        = 0.0;
    double discount      = 0.0;
    double lineSavings   = 0.0;
    double savingsFactor = 0.0;
    double ext           = 0.0;
    double mp            = lineDiscount;

    //savings from the first price down to lineDiscount, per line and as a factor
    price = taxRate;
    qtyres = quantity*price;
    // A zero price skips both savings values and leaves them at 0, which also avoids dividing by
    // zero in the factor.
    if (price != 0.0 ) {
      lineSavings = (price-mp)*quantity;
      savingsFactor = (price-mp)/price*-1.0;
    }
    ext    = prodAmount;
    this.extPriceNum = totalAmount;
    
    discount =  price - mp;
    
    
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(prodDesc,24);
    Lpt.pSpace(1);
    Lpt.pString("QTY",4);
    Lpt.pCrLf(); 
    // The field widths 10+1+8+1+4+1+4+1+9 add up to the 39-column line width used elsewhere.
    Lpt.pString(prodCode,10);
    Lpt.pSpace(1);    
    Lpt.pString(prodPrice,8);    
    Lpt.pSpace(1);
    Lpt.pString(prodTax,4);
    Lpt.pSpace(1);    
    Lpt.pString(prodQuantity,4);
    Lpt.pSpace(1);
    Lpt.pCurrency(qtyres,9);  
    
    
    // The discount line is printed only when the per-unit difference is at least 0.01 either way.
    // With the example above, it shows a -20% factor and -6.00.
    if (!((discount < 0.01) && (discount > -0.01))) {
      Lpt.pCrLf();
      Lpt.pSpace(2);
      Lpt.pString("-Discount (",11);
      Lpt.pPercent(savingsFactor,4);
      Lpt.pString(") ",2);
      Lpt.pSpace(11);
      Lpt.pCurrency((lineSavings*-1),9);
    }
    // Savings are added even when the discount line was not printed, so sub-cent differences still
    // count toward the total.
    totalSavings = totalSavings + lineSavings;
    
    
    
    Lpt.pCrLf();
    Lpt.pCrLf();    

    
    return true;
  }
  


  double totalSavings = 0.0;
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
  String message1;
  String message2;
  String notes;
  
  public boolean printFooter(
			double exemptAmt,
			double taxedAmt,
			String coment1,
			double subtotalAmount,
			double totalAmount,
			double discount,
			double delivery,
  		int paymentType, 
  		double gAmount,
  		double dAmount,
			String comentario,
			String message2,
			String storeName,
			double campaignInicial,
			String greeting,
			double campaignFinal) {
  		
  		//save some info for the second part
  		this.netexempt = exemptAmt;
  		// Arguments are copied into fields under different names: `discount` becomes `vat` and is
  		// printed as the tax amount, and `delivery` becomes `globaldisc` and is printed as the
  		// discount amount.
  		this.nettaxed = taxedAmt;
  		this.numberitems = coment1;
  		this.subtotal = subtotalAmount;
  		this.total = totalAmount;
  		this.vat = discount;
  		this.globaldisc = delivery;
  		this.paymentType = paymentType;
  		this.amountGiven = gAmount;
  		this.changeGiven = dAmount;
  		this.message1 = comentario;
  		this.message2 = message2;
  		this.notes = storeName;
  		
  		// The order-level discount joins the per-line savings in `totalSavings`.
  		totalSavings=totalSavings+globaldisc;
      
      // A 19-column indent plus a 10-column label and a 10-column amount fill the 39-column width.
      subsMargin = 19;
			  		
    	Lpt.pCrLf();
    	Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
    	Lpt.pString("Subtotal: ",10);
    	Lpt.pCurrency(subtotalAmount,10);
    	
    	// The discount line is printed only when `globaldisc` is above 0.01.
    	if (globaldisc > 0.01) {
      	Lpt.pCrLf();
      	Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
      	Lpt.pString("Discount: ",10);
      	Lpt.pCurrency(globaldisc,10);
      	
      }
      
    	Lpt.pCrLf();
    	Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
    	Lpt.pString("Tax     : ",10);
    	Lpt.pCurrency(discount,10);
			
			Lpt.pCrLf();
    	Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin);
    	Lpt.pString("Total   : ",10);
    	Lpt.pCurrency(totalAmount,10);
      
      Lpt.pCrLf();
      
    	
    	// Empty messages are skipped; a null `comentario` or `message2` would throw
    	// NullPointerException here.
    	if (this.message1.length() > 0) {
	    	Lpt.pCrLf();
				Lpt.pCenterString(this.message1,39);
			}
			if (this.message2.length() > 0) {
	    	Lpt.pCrLf();
				Lpt.pCenterString(this.message2,39);
			}
			
			Lpt.pCrLf();
			Lpt.pCenterString("Verdance",39);
			Lpt.pCrLf();
			Lpt.pCenterString("Be unique...live beautiful",39);
			Lpt.pCrLf();
			
			// Payment type 8 adds the store credit policy text, the customer copy label and two
			// signature lines.
			if (this.paymentType == 8) {
				Lpt.pCrLf();
				Lpt.pCenterString("** Store Credit Policy **",39);
				Lpt.pCrLf();
				Lpt.pString("Verdance Store Credits may be",39);
				Lpt.pCrLf();
				Lpt.pString("redeemed for merchandise only (not for",39);
				Lpt.pCrLf();
				Lpt.pString("money, cash refunds or charge card",39);
				Lpt.pCrLf();
				Lpt.pString("credits), and only at our store.",39);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pString("Our Store Credits are valid for only",39);
				Lpt.pCrLf();
				Lpt.pString("60 days after they are issued. Store",39);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pString("No replacement Store Credits will be",39);
				Lpt.pCrLf();
				Lpt.pString("re-issued if lost, stolen or void.",39);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pString("The customer must be present and must",39);
				Lpt.pCrLf();
				Lpt.pString("present the valid original Store Credit",39);
				Lpt.pCrLf();
				Lpt.pString("slip in order to have it redeemed.",39);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pCenterString("CUSTOMER COPY",39);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pCenterString("_______________________",39);
				Lpt.pCrLf();
				Lpt.pCenterString("Customer's Signature and Date",39);
				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pCenterString("_______________________",39);
				Lpt.pCrLf();
				Lpt.pCenterString("Manager's Signature",39);
				
			}
			
			// The drawer opens after the totals are printed. `copyFlag` is cleared afterward so
			// the next receipt is not marked as a reprint.
			this.openDrawer();
			Lpt.pCrLf();
			copyFlag = false;
			
    	return true;
  }
  
  
  /**
   * Must follow printFooter on the same receipt. After it runs, `Lpt` is null, so any print call
   * before the next printHeader throws NullPointerException.
   */
  public void endPrint() {
    Lpt.pCrLf();
    Lpt.pCenterString("Thank you for shopping at",39);
    Lpt.pCrLf();
    Lpt.pCenterString("Verdance",39);
    Lpt.pCrLf();
    Lpt.pCenterString("Keep this receipt for any exchanges",39);
    int i = 0;
    
    //how many lines to advance paper
    int numLines = 11;
    
        // Eleven feeds in the loop plus the one after it move the last message past the printer's
        // tear position.
        for (; i < numLines; i++) {
          Lpt.pCrLf();  
        }
    
    
    Lpt.pCrLf();  
    // The printer is closed and the reference dropped, so each receipt gets a fresh connection in
    // printHeader.
    Lpt.closeIt();
    Lpt=null;
  }
  /**
   * Always reports 20 lines, whatever the receipt contains.
   */
  public int getNumberOfLines() { return(20); }

  boolean copyFlag = false;
  public void setCopy() {
      copyFlag = true;
  }
  /**
   * Sends a fixed byte sequence to the printer to open the cash drawer.
   */
  public void openDrawer() {
		//Code to open drawer: ESC p 0 100 100
		final byte[] OPEN_DRAWER = new byte[]
		{
			27, 'p', 0, 'd','d'
		};
		// Any exception from the write is caught and ignored, so a drawer failure does not stop
		// the rest of printFooter.
		try {
			Lpt.write (OPEN_DRAWER);
  	} catch (Exception e) {
  	}
    
  }
    
}
