/*
 * Prints a retail receipt to a line printer in a 39-column layout, then optionally prints a gift
 * copy of the same sale. Callers drive one receipt through printHeader, printDetail once per item,
 * printFooter, printPayDetail and endPrint; that order matters because later steps read fields set
 * by earlier ones. printHeader stores every header value and opens the printer object Lpt, and
 * printDetail records each line's text fields in itemsVector. endPrint uses those saved values to
 * print the gift copy with prices suppressed, then closes Lpt and sets it to null so the next
 * receipt opens a fresh one.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Just like the Epson printer
 */

public class LazuliInvoice extends AbstractPrintInvoice{
	/**
	 * Connection settings passed to the printer object only when Lpt is created, so setPort must
	 * run before printHeader or openDrawer for new values to apply.
	 */
	boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
   
    /**
     * Stores the connection settings; the fourth argument is not kept.
     */
    public void setPort(boolean pCommFlag, int pportNum, int pspeed, String qq){
        CommFlag = pCommFlag;
        portNum = pportNum;
        speed = pspeed;
    }

	
	/**
	 * Shared printer handle, null between receipts; created lazily by printHeader, endPrint or
	 * openDrawer and nulled again after each close.
	 */
	EpsonLpt Lpt = null;
	/**
	 * Added to every left indent; at 0 the item and total columns fill exactly 39 characters.
	 */
	int leftMargin = 0;
	int NumMargin = 15;
		String invoicesID ;
		int invoiceType = 0;
		int detailLines = 24;	
		int detailCount = 0;
		/**
		 * Indent for the totals block; printFooter sets it to 19 so 19 spaces plus a 10-wide label
		 * plus a 10-wide amount gives 39 columns.
		 */
		int subsMargin = 15;
		
		/**
		 * Running sum of per-line discounts plus the global discount; printHeader resets it for
		 * each receipt.
		 */
		double totalSavings = 0.0;
		/**
		 * Customer store-credit balance captured in printHeader and printed by the store-credit
		 * payment block.
		 */
		double returnCreditBal = 0.0;
	
		GregorianCalendar saleDate;
		java.sql.Date returnDate;
		java.sql.Time pinvTime;
		String storeName;
	
		/**
		 * When true, printDetail prints only the item text line and skips every price line;
		 * endPrint sets it for the gift copy only.
		 */
		boolean giftInvoice = false;
		/**
		 * One Vector per printed item holding its 17 text fields in a fixed order; endPrint reads
		 * them back by position, so the order in printDetail and endPrint must match.
		 */
		Vector itemsVector = null;
		String pCompany ;
		String pCltLstNam;
		String pCltNam;
		String pAddress1;
		String pAddress2;
		String pCltCity;
		String pCltState;
		String pTaxnumber;
		String pCltOther;
		int pinvoiceType;
		java.sql.Date pinvDate;
		String pinvoiceNum;
		String pinvoicesID;
		String pstation;
		String pstoreID;
		String pstoreName;
		String pstoreCode;
		String pemployee;
		String referenceDoc;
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
		String psaleEmployee;
		String psaleEmployeeNum;
		String pemployeeNum;
		String pCltAddress3;
		String pCltNumber;
		String pCltAccount;
		String pCltPostCode;
		String pCltCountry;
		String pCltEMail;
		String pCltPhone1;
		String pCltPhone2;
		double pCltLayaway;
		double pCltCreditlim;
		double pCltBalance;
		double pCltRetnCredit;
		java.sql.Date  ppermitDate;
		String ppermit;
		String pstartNum;
		String pendNum;
		String pfiscalSeries;
		String pfiscalNum ;

		// these are in order but repeated data

		double extPriceNum;		
		double netexempt;
		double nettaxed;
		String numberitems;
		double subtotal;
		double total;
		double vat;
		double globaldisc;
		int paymentType ;
		double amountGiven;
		double changeGiven ;
		String message1;
		String message2;
		String notes;
		
	
    public
    boolean printHeader(String pCompany,String pCltLstNam,String pCltNam,String pAddress1,String pAddress2,
	    String pCltCity,String pCltState, String pTaxnumber,String pCltOther,int pinvoiceType,
	    java.sql.Date pinvDate,String pinvoiceNum , String pinvoicesID,
	    String pstation,String pstoreID,String pstoreName,String pstoreCode,String pemployee,String referenceDoc,
	    java.sql.Time pinvTime,String pstoreLegalName, String pstoreTaxNum,
	    String pstoreAdd1,String pstoreAdd2,String pstoreCity,String pstoreState,String pstorePostCode,String pstoreOther,
	    String pstoreFax,String pstorePhone1,String pstorePhone2,String pstoreEMail,
	    String psaleEmployee,String psaleEmployeeNum,String pemployeeNum,
	    String pCltAddress3,String pCltNumber,String pCltAccount,String pCltPostCode,String pCltCountry,
	    String pCltEMail,String pCltPhone1,String pCltPhone2,
	    double pCltLayaway,double pCltCreditlim,double pCltBalance,double pCltRetnCredit,
	    
	    java.sql.Date  ppermitDate,String ppermit,String pstartNum,String pendNum,String pfiscalSeries,String pfiscalNum ) {

		// Only this method catches its own failures: any exception prints a stack trace and
		// returns false, while the other methods let exceptions propagate.
		try {
		// setup the printer and get the detail array ready		
		 this.pCompany =pCompany ;
		 this.pCltLstNam = pCltLstNam;
		 this.pCltNam = pCltNam;
		 this.pAddress1 = pAddress1;
		 this.pAddress2 = pAddress2;
		 this.pCltCity = pCltCity;
		 this.pCltState = pCltState;
		 this.pTaxnumber = pTaxnumber;
		 this.pCltOther = pCltOther;
		 this.pinvoiceType = pinvoiceType;
		 this.pinvDate = pinvDate;
		 this.pinvoiceNum = pinvoiceNum;
		 this.pinvoicesID = pinvoicesID;
		 this.pstation = pstation;
		 this.pstoreID = pstoreID;
		 this.pstoreName = pstoreName; 
		 this.pstoreCode = pstoreCode;
		 this.pemployee = pemployee;
		 this.referenceDoc = referenceDoc;
		 this.pinvTime = pinvTime;
		 this.pstoreLegalName = pstoreLegalName;
		 this.pstoreTaxNum = pstoreTaxNum;
		 this.pstoreAdd1 = pstoreAdd1;
		 this.pstoreAdd2 = pstoreAdd2;
		 this.pstoreCity = pstoreCity; 
		 this.pstoreState = pstoreState ;
		 this.pstorePostCode = pstorePostCode;
		 this.pstoreOther = pstoreOther;
		 this.pstoreFax = pstoreFax ;
		 this.pstorePhone1 = pstorePhone1;
		 this.pstorePhone2 = pstorePhone2;
		 this.pstoreEMail = pstoreEMail;
		 this.psaleEmployee = psaleEmployee;
		 this.psaleEmployeeNum = psaleEmployeeNum ;
		 this.pemployeeNum = pemployeeNum;
		 this.pCltAddress3 = pCltAddress3;
		 this.pCltNumber = pCltNumber ;
		 this.pCltAccount = pCltAccount ;
		 this.pCltPostCode = pCltPostCode ;
		 this.pCltCountry = pCltCountry ;
		 this.pCltEMail = pCltEMail;
		 this.pCltPhone1 = pCltPhone1;
		 this.pCltPhone2 =	 pCltPhone2;
		 this.pCltLayaway = pCltLayaway;
		 this.pCltCreditlim = pCltCreditlim;
		 this.pCltBalance = pCltBalance ;
		 this.pCltRetnCredit = pCltRetnCredit;
		  // A fresh list per receipt; the gift copy calls this method again, which is why endPrint
		  // keeps its own reference to the old list first.
		  itemsVector = new Vector();
		 storeName = pstoreName;
		 totalSavings=0.0;
		 invoicesID = pinvoicesID;
		 invoiceType = pinvoiceType;
		 	 // Reuses an open connection; endPrint nulls Lpt after closing, so each new receipt
		 	 // creates one here.
		 	 if (Lpt == null){
		 	     Lpt = new EpsonLpt(CommFlag,portNum,speed);
		 	 }
		 	 returnCreditBal = pCltRetnCredit;
			saleDate = new GregorianCalendar();
			saleDate.setTime(pinvDate);
			// Both HOUR_OF_DAY and the HOUR/AM_PM pair are cleared because the calendar can
			// rebuild the hour from either; with all time fields gone the result is midnight, so a
			// sale at 15:40 gives midnight fourteen days later.
			saleDate.clear(Calendar.HOUR_OF_DAY);
			saleDate.clear(Calendar.HOUR);
			saleDate.clear(Calendar.AM_PM);
			saleDate.clear(Calendar.MINUTE);
			saleDate.clear(Calendar.SECOND);
			saleDate.clear(Calendar.MILLISECOND);
			saleDate.add(Calendar.DATE,14);
			returnDate = new java.sql.Date(saleDate.getTime().getTime());
			
			Lpt.pCrLf();
			Lpt.pCrLf();

			NumMargin = 15;

			Lpt.pCrLf();			
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(pstoreName,39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(pstoreAdd1,39);
			
			// String concatenation prints a null part as the text "null".
			String t = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(t,39);
			Lpt.pCrLf();
			Lpt.pCenterString(pstorePhone1,39);
			Lpt.pCrLf();
			Lpt.pCenterString(pstoreEMail,39);
			Lpt.pCrLf();
			Lpt.pCrLf();
			// 20 spaces plus the 9-wide label plus the 10-wide number fill the 39-column line.
			Lpt.pSpace(20);
			Lpt.pString("Invoice ",9);
			Lpt.pString(pinvoiceNum,10);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pShortDate(pinvDate,13);
			Lpt.pString(" " + psaleEmployee,13);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCenterString("Customer Receipt Copy",39);
            // copyFlag is set by setCopy and cleared in printFooter, so the gift copy header
            // printed from endPrint never shows this banner.
            if (copyFlag){
            	Lpt.pCrLf();
            	Lpt.pCenterString("**** -> REPRINT <- ****",39);
            }
			Lpt.pCrLf();
			detailCount =0;
		} catch(Exception ex){
		    ex.printStackTrace();
		    return false;
		}
	    return true;
	}
	
	/**
	 * <b>boolean printDetail</b><br>.
	 * This will be called for each line of detail
	 */
	
  public
	boolean printDetail( String	psGTIN,
	String	psPACK,
	String	psMFRCode,
	String	psDesc,
	String	pnUnit,
	String	psQty,
	String	psUnitName,
	String	pdTax,
	double	pnUCop,
	double	pnUnOfferPr,
	double	pUCostpr,
	double	extPrice,
	String	psDiscGTIN,
	String	psDiscMFRCode,
	String	psDiscDesc,
	String	psTagId,
	String	psTagDesc,
	String	pdTaxRate,
	double	pnUntwtprice,
	String	pBatchId,
	String	pExpiryDate,
	String	psLocationId) {

		// Only the text arguments are stored, in this exact order; the five numeric arguments are
		// not kept, so a replay must supply its own prices.
		Vector v = new Vector();
	    v.add( psGTIN );
	    v.add( psPACK );
	    v.add( psMFRCode );
	    v.add( psDesc );
	    v.add( pnUnit );
	    v.add( psQty );
	    v.add( psUnitName );
	    v.add( pdTax );
	    v.add( psDiscGTIN );
	    v.add( psDiscMFRCode );
	    v.add( psDiscDesc );
	    v.add( psTagId );
	    v.add( psTagDesc );
	    v.add( pdTaxRate );
	    v.add( pBatchId);
	    v.add( pExpiryDate);
	    v.add( psLocationId);
	    itemsVector.add(v);

		// the first field carries the quantity
		int qty = (new Integer(psGTIN)).intValue();
		// A non-numeric first field makes the parse above throw NumberFormatException out of this
		// method after the line was already added to itemsVector.
		double regPrice = 0.0;
		double discount = 0.0;
		double pcnt = 0.0;

		double   unitCost   = pUCostpr;

        regPrice = qty * pnUCop;
		double unitRegPrice = pnUCop;
		double unitExtPrice = pnUnOfferPr;
        // A zero regular price leaves discount at 0; otherwise it is the per-unit saving times
        // quantity, e.g. regular 20.00, offer 15.00, qty 2 gives 10.00.
        if ( pnUCop != 0 ) {

		discount = ((pnUCop - pnUnOfferPr ) * qty) ;
		double unitPcnt = discount / pnUCop * -1.0;
		}
		
		
        double unitDisc = (unitRegPrice-unitExtPrice);
       
	    extPriceNum = extPrice;

		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Field widths 4+1+13+1+8+1+4+1+6 add up to the 39-column receipt width.
		Lpt.pString(psGTIN,4);
		Lpt.pSpace(1);
	    Lpt.pString(psDesc,13);
	    Lpt.pSpace(1);
	    Lpt.pString(psQty,8);
	    Lpt.pSpace(1);
	    Lpt.pString(psUnitName,4);
	    Lpt.pSpace(1);
	    Lpt.pString(psPACK,6);
	    Lpt.pCrLf();	
	    
	    if (!giftInvoice){
		    // This line is printed only when the offer price is below regular - 0.01, so
		    // equal prices get no 0% line. Adding .001 to the divisor keeps a
		    // zero regular price from dividing by zero. For example, 20.00 regular and 15.00 offer
		    // gives −5/20.001 ≈ −0.25.
		    if (unitExtPrice < unitRegPrice - .01){
			    Lpt.pSpace(leftMargin + 1);			
			    Lpt.pCurrency(unitRegPrice * 1.0,11);
			    Lpt.pString(" ",2);
			    Lpt.pPercent(unitDisc/(unitRegPrice + .001) * -1.0,5);  // to avoid 0 divide
			    Lpt.pString(" ",2);
			    Lpt.pCurrency( (unitRegPrice - unitExtPrice)* 1.0 * -1.0, 9);
			    Lpt.pCrLf();
		    }
		    // 12 spaces, "@ ", an 11-wide unit price, 2 spaces and an 11-wide extended price make
		    // a 38-character line.
		    Lpt.pSpace(leftMargin + 12);
		    Lpt.pString("@ ",2);
		    Lpt.pCurrency(unitExtPrice * 1.0,11);		    
		    extPriceNum = extPrice;
		    Lpt.pString("  ",2);
		    Lpt.pCurrency(extPriceNum * 1.0,11);
	    }
	    // Added even on gift copies, where the zero prices supplied by endPrint make the discount
	    // 0.
	    totalSavings= totalSavings + discount;
	    Lpt.pCrLf();
	    
		return true;
		
	}
	 public
		boolean printPayDetail(double amount,double amountDue, int credit,String payCode, int count,int number,
		        String expireDate, String cardType, String creditCardNumber){
			// Console trace only; nothing is sent to the printer by this line.
			System.out.println("*** printPayDetail()");
			
		    Lpt.pCrLf();
			// Payment code selects the block: 1 cash, 2 card, 3 check, 8 store credit; any other
			// code prints only the leading line feed.
			if (credit == 1){
			    Lpt.pCrLf();
				Lpt.pString("CASH",13);
				Lpt.pString("CHANGE",13);
				Lpt.pString("TOTAL PAID",13);
				Lpt.pCrLf();				
				Lpt.pSpace(1);
				// amountGiven and changeGiven are fields set by printFooter, so the footer must be
				// printed before this block or they show 0.00 or the previous sale's values.
				Lpt.pCurrency(amountGiven ,12);
				Lpt.pSpace(1);
				Lpt.pCurrency(changeGiven,12);
				Lpt.pSpace(1);
				Lpt.pCurrency(amount ,12);
				
			}
			
			if ( credit == 2){
			    Lpt.pCrLf();
				Lpt.pString("CREDIT CARD",13);
				Lpt.pString("NUMBER",13);
				Lpt.pString("TOTAL PAID",13);
				Lpt.pCrLf();
				Lpt.pSpace(1);
				Lpt.pString(cardType, 12);
				Lpt.pSpace(1);
				// Numbers longer than 5 characters are cut to their last 4, e.g. a 16-digit number
				// prints as its final 4 digits; 5 or fewer print as given.
				if (creditCardNumber.length() > 5){
				    creditCardNumber = creditCardNumber.substring(creditCardNumber.length() - 4,creditCardNumber.length());
				}
				Lpt.pString(creditCardNumber,12);
				Lpt.pSpace(1);
				Lpt.pCurrency(amount ,12);
				
			 }
			if (credit == 3){
			    Lpt.pCrLf();
				Lpt.pString("CHECK",13);
				Lpt.pString("NUMBER",13);
				Lpt.pString("TOTAL PAID",13);
				Lpt.pCrLf();
				Lpt.pSpace(1);
				// For checks the same two arguments carry the check details and are printed
				// without masking.
				Lpt.pString(cardType, 12);
				Lpt.pSpace(1);				
				Lpt.pString(creditCardNumber,12);
				Lpt.pSpace(1);
				Lpt.pCurrency(amount ,12);
			}
			
			if (credit == 8){
			    Lpt.pCrLf();
			    Lpt.pString("STORE CREDIT USED:",24);
			    Lpt.pCurrency(amount ,12);
			    Lpt.pCrLf();
			    Lpt.pString("STORE CREDIT BALANCE:",24);
			    // Prints the balance passed to printHeader, not a value reduced by the amount
			    // used.
			    Lpt.pCurrency(this.returnCreditBal ,12);
			    Lpt.pCrLf();
			}

		return true;
		}

	 public
	boolean printFooter(double netexempt,
					double nettaxed,
					String  numberitems,
					double subtotal,
					double total,
					double vat,
					double globaldisc,
					int paymentType ,
					double amountGiven,
					double changeGiven ,
					String message1,
					String message2,
					String   notes, double extraAmount, String extraChargeType, double extraCharge)
	{
		this.netexempt = netexempt;
		this .nettaxed = nettaxed;
		this .numberitems = numberitems;
		this .subtotal = subtotal;
		this .total = total;
		this .vat = vat;
		this .globaldisc = globaldisc ;
		this .paymentType = paymentType ;
		this .amountGiven = amountGiven ;
		this .changeGiven = changeGiven ;
		this .message1 = message1;
		this .message2 = message2;
		this .notes = notes;

		
	    // The global discount joins totalSavings, which is accumulated but not printed by this
	    // class.
	    totalSavings = totalSavings + globaldisc;
	    subsMargin = 19;
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin + subsMargin);
	    Lpt.pString("Subtotal: ",10);
	    Lpt.pCurrency(subtotal,10);
	    // Discounts of a cent or less are not shown; the extra charge below uses a two-sided test
	    // so negative adjustments also print.
	    if (globaldisc > .01){
	        Lpt.pCrLf();
	        Lpt.pSpace(leftMargin + subsMargin);
	        Lpt.pString("Discount: ",10);
	        Lpt.pCurrency(globaldisc,10);
	    }
	    if (extraCharge > .01 || extraCharge < -.01){
	        Lpt.pCrLf();
	        Lpt.pSpace(leftMargin + subsMargin);
	        Lpt.pString(extraChargeType,10);
	        Lpt.pCurrency(extraCharge,10);
	    }
	    
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin + subsMargin);
	    Lpt.pString("Tax     : ",10);
	    Lpt.pCurrency(vat,10);
	    
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin + subsMargin);
	    Lpt.pString("Total   : ",10);
	    Lpt.pCurrency(total,10);
	    Lpt.pCrLf();
	    Lpt.pCrLf();

        // Clears the reprint mark so the next receipt, and this sale's gift copy, print without
        // it.
        copyFlag =false;
		return true;
	}
	
	/**
	* <b> void endPrint</b><br>
	* Prints the closing text and messages, then offers to print
	* a gift receipt before closing the printer.
	*/
	public
	void endPrint() {
	    
	    Lpt.pCrLf();
        Lpt.pCrLf();
	    Lpt.pCenterString("Returns are for merchandise exchange", 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("only and must be presented with the", 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("original receipt within 14 days.", 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("No cash refunds.", 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("No Exchange on Sale Items", 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("Thank you for shopping at Lazuli.", 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("Lazuli: Bold jewelry, bold outlook.", 39);	    

	    // message1 and message2 are set by printFooter and are dereferenced here, so printFooter
	    // must have run with non-null messages.
	    if (message1.length() > 0){
	        Lpt.pCrLf();
	        Lpt.pCenterString(message1, 39);
	    }
	    if (message2.length() > 0){
	        Lpt.pCrLf();
	        Lpt.pCenterString(message2, 39);
	    }
	    
	    	// Feeds blank lines to move the printed text past the tear-off point.
	    	int numberOfLines = 11;
		for (int i=0; i < numberOfLines ; i++){
			Lpt.pCrLf(); // adjust instructions CR's here
		}

        // ======================================================		
        // Print Gift recept option
        // ======================================================
        	Vector theItems = itemsVector;
        	// Only CANCEL_OPTION skips the gift copy; OK and closing the dialog without a choice
        	// (CLOSED_OPTION) both continue to print it.
        	int resp = JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?", "Gift Receipt Print", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE );
    		if (resp == JOptionPane.CANCEL_OPTION) {
    		    Lpt.pCrLf();
    		          Lpt.closeIt();
    		          Lpt = null;
    		          return;
    		}
    		// Set before printHeader and the replay so every replayed printDetail call skips the
    		// price lines.
    		giftInvoice = true;
    		
    		if (Lpt == null){
		 	    Lpt = new EpsonLpt(CommFlag,portNum,speed);
    		}
    		
    		// Reprints the header from the saved fields; printHeader does not store or print the
    		// permit and fiscal values, so the nulls those fields hold do not reach the page.
    		this.printHeader(this.pCompany , this.pCltLstNam,this.pCltNam,this.pAddress1,this.pAddress2,this.pCltCity,this.pCltState,this.pTaxnumber,
  	  		        this.pCltOther,this.pinvoiceType,this.pinvDate,this.pinvoiceNum,this.pinvoicesID,this.pstation,this.pstoreID,
  	  		        this.pstoreName,this.pstoreCode,this.pemployee,this.referenceDoc,this.pinvTime,
  	  		        this.pstoreLegalName,this.pstoreTaxNum,this.pstoreAdd1,this.pstoreAdd2,this.pstoreCity,this.pstoreState,this.pstorePostCode,
  	  		        this.pstoreOther,this.pstoreFax,this.pstorePhone1,this.pstorePhone2,this.pstoreEMail,this.psaleEmployee,this.psaleEmployeeNum,
  	  		        this.pemployeeNum,this.pCltAddress3,this.pCltNumber,this.pCltAccount,this.pCltPostCode,this.pCltCountry,
  	  		        this.pCltEMail,this.pCltPhone1,this.pCltPhone2,this.pCltLayaway,this.pCltCreditlim,this.pCltBalance,this.pCltRetnCredit,
  	  		        this.ppermitDate,this.ppermit,this.pstartNum,this.pendNum,this.pfiscalSeries,this.pfiscalNum);
  	  		        
    		// Prices are not in the stored item vectors, so each defaults to "0.0"; with
    		// giftInvoice set they are never printed.
    		String psGTIN="",psPACK="",psMFRCode="",psDesc="",pnUnit="",psQty="",psUnitName="",pdTax="",pnUCop="0.0",pnUnOfferPr="0.0",
    		psDiscGTIN="",psDiscMFRCode="",psDiscDesc="",psTagId="",psTagDesc="",pdTaxRate="",pnUntwtprice="0.0",
    		pBatchId="",pExpiryDate="",psLocationId="",pUCostpr="0.0",extPrice="0.0";
    		
    	    	int c;

    		Vector detailVector = null;
    		Vector v;
    		
    		// Reads the 17 stored strings back in the order printDetail added them; reordering
    		// either side would shift every field.
    		for (int i = 0 ; i < theItems.size();i++){
    			    c=0;
    			    v = (Vector) theItems.elementAt(i);
    			    psGTIN = (String) v.elementAt(c++);
    			    psPACK = (String) v.elementAt(c++);
    			    psMFRCode = (String) v.elementAt(c++);
    			    psDesc = (String) v.elementAt(c++);
    			    pnUnit = (String) v.elementAt(c++);
    			    psQty = (String) v.elementAt(c++);
    			    psUnitName = (String) v.elementAt(c++);
    			    pdTax = (String) v.elementAt(c++);
        		    psDiscGTIN =  (String) v.elementAt(c++);
    	    		psDiscMFRCode =  (String) v.elementAt(c++);
    		    	psDiscDesc =  (String) v.elementAt(c++);
			        psTagId =  (String) v.elementAt(c++);
    			    psTagDesc =  (String) v.elementAt(c++);
    			    pdTaxRate =  (String) v.elementAt(c++);
    			    pBatchId =  (String) v.elementAt(c++);
    			    pExpiryDate =  (String) v.elementAt(c++);
    		    	psLocationId =  (String) v.elementAt(c++);
    
    		 // Each replayed call also appends to the new itemsVector created by the second
    		 // printHeader call, not to theItems being iterated.
    		 this.printDetail( psGTIN,psPACK ,psMFRCode,psDesc,pnUnit,psQty ,psUnitName,pdTax,new Double(pnUCop).doubleValue(),	new Double(pnUnOfferPr).doubleValue(),new Double(pUCostpr).doubleValue(),
    				 new Double(extPrice).doubleValue(),psDiscGTIN,	 psDiscMFRCode, 	 psDiscDesc,	 psTagId, psTagDesc,	 pdTaxRate, new Double(pnUntwtprice).doubleValue(), pBatchId, 	 	 	 pExpiryDate, psLocationId);
    		}

     	    Lpt.pCrLf();
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("Returns are for merchandise exchange", 39);
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("only and must be presented with the", 39);
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("original receipt within 14 days.", 39);
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("No cash refunds.", 39);
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("No Exchange on Sale Items", 39);
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("Thank you for shopping at Lazuli.", 39);
     	    Lpt.pCrLf();
     	    Lpt.pCenterString("Lazuli: Bold jewelry, bold outlook.", 39);	    
     	    if (message1.length() > 0){
     	        Lpt.pCrLf();
     	        Lpt.pCenterString(message1, 39);
     	    }
     	    if (message2.length() > 0){
     	        Lpt.pCrLf();
     	        Lpt.pCenterString(message2, 39);
     	    }
     	    
     	    	int numberOfLines2 = 11;
     		for (int i=0; i < numberOfLines2 ; i++){
     			Lpt.pCrLf(); // adjust instructions CR's here
     		}
    	    
		// Cleared so the next receipt prints prices again.
		giftInvoice= false;
        // ======================================================		
        // Gift recept option ends here
        // ======================================================
		
		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt = null;
	}

	
	
	// =====================
	// The following methods are added to as they are needed by the printers
	// It provides a standard set of methods to support different printing structures
	// =====================

	/**
	* Designed to get the number of detail lines a printer has
	*/
	
	
	public
	int getNumberOfLines(){
		// Fixed count returned regardless of detailLines.
		return 20;
	}

    /**
     * Marks the next receipt as a reprint; set by setCopy before printHeader and cleared by
     * printFooter.
     */
    boolean copyFlag = false;
    public void setCopy(){
        copyFlag = true;
    }
    
    public 
    void openDrawer(){
        // If no receipt is in progress a temporary connection is opened and closed again; during a
        // receipt the open connection is reused and left open.
        boolean openedHere = false;
	 	 if (Lpt == null){
	 	     Lpt = new EpsonLpt(CommFlag,portNum,speed);
	 	     openedHere = true;
	 	 }
	 	 Lpt.openDrawer();
	 	 if (openedHere){
	 	     Lpt.closeIt();
	 	     Lpt = null;
	 	 }
    }
}
