/*
 * Prints a 39-column customer sales receipt headed "Tune Town" on an Epson printer through
 * EpsonUSB. A receipt runs printHeader, then printDetail per item, printPayDetail per payment,
 * printFooter, and finally endPrint. printHeader closes any previous connection and opens a new
 * one. endPrint prints the return policy and messages, feeds paper and closes the connection.
 * State passes between calls through fields. printPayDetail prints the amount given and change
 * stored by the most recent printFooter, and endPrint prints the footer's messages. openDrawer and
 * printCCVoucher reuse an open receipt connection, or else open and close their own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TuneTownInvoice extends AbstractPrintInvoice{

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    /**
     * Only stores the settings; every later connection the class opens is built from them.
     */
    public void setPort(boolean Flag, int pn, int spd, String name)
    {
        CommFlag = Flag;
        portNum = pn;
        speed = spd;
        deviceName = name;

    }

    /**
     * Connection of the receipt in progress. It is null between endPrint and the next printHeader,
     * and while null printDetail, printPayDetail and printFooter return false and endPrint does
     * nothing.
     */
    EpsonUSB usb ;

    /**
     * Added to the indents of header and detail lines; with 0 the lines start at the first column.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;

    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;

    int subsMargin = 15;
    /**
     * Reset in printHeader, then increased by each item's savings and by the footer's global
     * discount.
     */
    double totalSavings = 0.0;
    /**
     * Copied from the client return credit in printHeader and printed as the store credit balance
     * for payment type 8.
     */
    double returnCreditBal = 0.0;

    /**
     * Used to work out returnDate, 14 days after the invoice date, at midnight.
     */
    GregorianCalendar saleDate;
    java.sql.Date returnDate;

    String pCompany;
    String pCltLstNam;
    String pCltNam;
    String pAddress1;
    String pAddress2;
    String pCltCity;
    String pCltState;
    String pTaxnumber;
    String pCltOther;
    int pinvoiceType ;
    java.sql.Date pinvDate ;
    String pinvoiceNum ;
    String pinvoicesID ;
    String pstation ;
    String pstoreID ;
    String pstoreName ;
    String pstoreCode ;
    String pemployee ;
    String referenceDoc;
    java.sql.Time pinvTime ;

    String pstoreLegalName ;
    String pstoreTaxNum ;
    String pstoreAdd1 ;
    String pstoreAdd2 ;
    String pstoreCity ;
    String pstoreState ;
    String pstorePostCode ;
    String pstoreOther ;
    String pstoreFax ;
    String pstorePhone1 ;
    String pstorePhone2 ;
    String pstoreEMail ;
    String psaleEmployee;
    String psaleEmployeeNum ;
    String pemployeeNum ;

    String pCltAddress3 ;
    String pCltNumber ;
    String pCltAccount ;
    String pCltPostCode ;
    String pCltCountry ;
    String pCltEMail ;
    String pCltPhone1 ;
    String pCltPhone2 ;
    double pCltLayaway ;
    double pCltCreditlim ;
    double pCltBalance;
    double pCltRetnCredit;
    java.sql.Date ppermitDate ;
    String ppermit ;
    String pstartNum ;
    String pendNum ;
    String pfiscalSeries;
    String pfiscalNum;

    /**
     * Stores every argument in a field, though only some are printed. Returns false, printing
     * nothing, if the printer cannot be opened.
     */
    public boolean printHeader( String company,
            String cltLstName,
            String cltName,
            String address1,
            String address2,
            String cltCity,
            String cltState,
            String taxnumber,
            String cltOther,

            int invoiceType,
            java.sql.Date invDate,
            String invoiceNum,
            String invoicesID,
            String station,
            String storeID,
            String storeName,
            String storeCode,
            String employee,
            String referenceDoc,
            java.sql.Time invTime,

            String storeLegalName,
            String storeTaxNum,
            String storeAdd1,
            String storeAdd2,
            String storeCity,
            String storeState,
            String storePostCode,
            String storeOther,
            String storeFax,
            String storePhone1,
            String storePhone2,
            String storeEMail,
            String saleEmployee,
            String saleEmployeeNum,
            String employeeNum,

            String cltAddress3,
            String cltNumber,
            String cltAccount,
            String cltPostCode,
            String cltCountry,
            String cltEMail,
            String cltPhone1,
            String cltPhone2,
            double cltLayaway,
            double cltCreditlim,
            double cltBalance,
            double cltRetnCredit,

            java.sql.Date permitDate,
            String permit,
            String start,
            String end,
            String fiscalSeries,
            String fiscalNum
            )
    {

        pCompany = company;
        pCltLstNam = cltLstName;
        pCltNam = cltName;
        pAddress1 = address1;
        pAddress2 = address2;
        pCltCity = cltCity;
        pCltState = cltState;
        pTaxnumber = taxnumber;
        pCltOther = cltOther;
        pinvoiceType = invoiceType;
        pinvDate = invDate;
        pinvoiceNum = invoiceNum;
        pinvoicesID = invoicesID;
        pstation  = station;
        pstoreID = storeID;
        pstoreName = storeName;
        pstoreCode = storeCode;
        pemployee = employee;
        this.referenceDoc = referenceDoc;
        pinvTime = invTime ;

        pstoreLegalName = storeLegalName;
        pstoreTaxNum = storeTaxNum;
        pstoreAdd1 = storeAdd1;
        pstoreAdd2 = storeAdd2;
        pstoreCity = storeCity;
        pstoreState = storeState;
        pstorePostCode = storePostCode;
        pstoreOther = storeOther;
        pstoreFax = storeFax;
        pstorePhone1 = storePhone1;
        pstorePhone2 = storePhone2;
        pstoreEMail = storeEMail;
        psaleEmployee = saleEmployee;
        psaleEmployeeNum = saleEmployeeNum;
        pemployeeNum = employeeNum;

        pCltAddress3 = cltAddress3;
        pCltNumber = cltNumber;
        pCltAccount = cltAccount;
        pCltPostCode = cltPostCode;
        pCltCountry = cltCountry;
        pCltEMail = cltEMail;
        pCltPhone1 = cltPhone1;
        pCltPhone2 = cltPhone2;
        pCltLayaway = cltLayaway;
        pCltCreditlim = cltCreditlim;
        pCltBalance = cltBalance;
        pCltRetnCredit = cltRetnCredit;

        // Per-receipt state is reset before the connection opens, so an earlier receipt's savings
        // never carry over.
        totalSavings = 0.0;

        this.invoicesID = invoicesID;

        this.invoiceType = invoiceType;
        // A failed open is logged and the header is not printed.
        try {
          if (usb != null) { usb.closeIt(); usb = null; }
          usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }
        catch (Exception x){
          System.out.println("Exception x = " + x);
          return false;
        }

        // set 14 days from sale date for return date
        returnCreditBal = pCltRetnCredit;
        // Clearing the time fields gives a midnight date, and add() rolls into the next month. For
        // example a sale on the 20th of a 30-day month gives the 4th of the following month.
        saleDate = new GregorianCalendar();
        saleDate.setTime(invDate);
        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);
        saleDate.add(Calendar.DAY_OF_MONTH, 14);
        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        usb.pCrLf();
        usb.pCrLf();

        // printstore info
        NumMargin = 15;
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeName, 39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeAdd1, 39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        // City, state and postal code share one centred line, each separated by a single space.
        String strCSZ = new String(storeCity + " " + storeState + " " + storePostCode);
        usb.pCenterString(strCSZ, 39);
        usb.pCrLf();

        usb.pCenterString(storePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(storeEMail, 39);

        // generic header stuff
        usb.pCrLf();
        usb.pCrLf();


        usb.pCenterString(invoiceNum, 39);
        usb.pCrLf();
        usb.pCrLf();

        // Date in 13 columns, then the sales employee with a leading space in 13 more.
        usb.pShortDate(invDate,13);
        usb.pString(" " + saleEmployee,13);



        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("Tune Town", 39);
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy", 39);
        usb.pCrLf();
        

        // A value of one character or fewer counts as blank and its line is skipped. The same rule
        // applies to each client line below.
        if (pCompany.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCompany,40);
        }

        // Only the last name decides whether this line prints. The first name fills 15 columns and
        // the last name 25.
        if (pCltLstNam.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltNam,15);
            usb.pString(pCltLstNam,25);
        }

        if (pAddress1.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress1,40);
        }

        if (pAddress2.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress2,40);
        }

        // Only the city decides whether this line prints; the state follows in 25 columns.
        if (pCltCity.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltCity,15);
            usb.pString(pCltState,25);
        }

        // Set by setCopy and cleared at the end of printFooter, so only the header printed after
        // setCopy carries the reprint banner.
        if(copyFlag){
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****", 39 );
        }
        
        usb.pCrLf();

        detailCount = 0;
        return true;
    }

    /**
    * prints detail line
    */
    public boolean printDetail(
        String qtyOrdered,
        String code,
        String name,
        String description1,
        String description2,
        String description3,
        String color,
        String size,
        double retailPrice,
        double unitPrice,
        double discount,
        double amount,
        String discType,
        String altDiscType,
        String margin,
        String altDiscNum,
        String commRat,
        String priceCat,
        double taxPercent,
        String serialNumber,
        String warranty,
        String warrantDate
        )
    {
        if (usb == null) return false;
        // function variables
        int qty = new Integer(qtyOrdered).intValue(); ;
        double uprice = 0.0;
        double fprice = unitPrice;
        double nprice =  retailPrice * qty;
        double savings = 0.0;
        double discperc = 0.0;

        // calculate discount
        if(retailPrice != 0){
        	// Example: retail 10.00, unit price 8.00 and quantity 3 give savings 6.00. A zero
        	// retail price leaves savings at 0.
        	savings = (retailPrice - fprice) * qty ;
        	discperc = ((savings/retailPrice)*-1);
        }

        double disc = discount;
        this.extPriceNum = amount;

        // per unit savings
        double unitSavings = (retailPrice - fprice);

        usb.pCrLf();

        // Widths 4+1+13+1+8+1+4+1+6 add up to the 39-column line.
        usb.pSpace(leftMargin);
        usb.pString(qtyOrdered,4);
        usb.pSpace(1);
        usb.pString(description1,13);
        usb.pSpace(1);
        usb.pString(description3,8);
        usb.pSpace(1);
        usb.pString(color,4);
        usb.pSpace(1);
        usb.pString(code,6);

        usb.pCrLf();


        // first print retail price and discount percent
        
        if(fprice < retailPrice - 0.01)
        {
        	// This line prints only when the unit price is more than a cent below retail. Equal prices
        	// show no zero discount.
        	usb.pSpace(leftMargin+1);
        	usb.pCurrency(retailPrice * 1,11);
            usb.pString(" ", 2);
            
            // The 0.001 guards the divide and slightly shrinks the result. For example retail
            // 10.00 and unit 8.00 give -(2/10.001), about -0.19998, so the percent shows as
            // negative. The amount after it prints the per-unit difference as -2.00.
            discperc = (((retailPrice - fprice) / (retailPrice + 0.001)) * -1);
            usb.pPercent(discperc,4);
        	usb.pString("  ", 2);
        	usb.pCurrency(((retailPrice - fprice) * 1) * -1,9);
            usb.pCrLf();
        }

        // then print per line price and nett price for qty
        usb.pSpace(leftMargin+12);
        usb.pString("@ ", 2);
        usb.pCurrency(fprice * 1,11);
        
        // The extended price is the caller's amount, not quantity times unit price.
        this.extPriceNum = amount;
        usb.pString("  ", 2);
        usb.pCurrency(this.extPriceNum * 1,11);


        // Savings can be negative when the unit price is above retail. For example unit 12.00,
        // retail 10.00 and quantity 1 subtract 2.00 from the total.
        totalSavings = totalSavings + savings;

        usb.pCrLf();

        return true;
    }

    /**
    * prints payment detail line
    */
    public boolean printPayDetail(
        double paidAmount,
        double payAmount,
        int paymentType,
        String paymentCode,
        int ChequeType,
        int ChequeNumber,
        String paymentDesc,
        String ccCardName,
        String ccCardNum
        )
    {
        // Payment types: 1 is cash, 2 credit card, 3 check and 8 store credit, and any other value
        // prints as OTHER. Each three-column heading is 13+13+13 = 39 columns.
        if (usb == null) return false;
        usb.pCrLf();

        if( paymentType == 1){
            usb.pCrLf();
            usb.pString("CASH",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            // amountGiven and changeGiven are the fields printFooter stores. Called before
            // printFooter, this prints the values left by the previous footer, or 0.0 on the first
            // receipt.
            usb.pCurrency(amountGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(paidAmount, 12);
        }
        else if(paymentType == 2){
            usb.pCrLf();
            usb.pString("CREDIT CARD",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(ccCardName,12);
            usb.pSpace(1);
            // A number longer than five characters is cut to its last four, so a 16-digit number
            // shows only its final four digits. Five characters or fewer print as given.
            if (ccCardNum.length() > 5){
                String last4 = ccCardNum.substring(ccCardNum.length()-4,ccCardNum.length());
                ccCardNum = last4;
            }
            usb.pString(ccCardNum,12);
            usb.pSpace(1);
            usb.pCurrency(paidAmount, 12);
        }
        else if(paymentType == 3){
            usb.pCrLf();
            usb.pString("CHECK",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            // For checks the card name and number arguments carry the check details and print in
            // full.
            usb.pString(ccCardName,12);
            usb.pSpace(1);
            usb.pString(ccCardNum,12);
            usb.pSpace(1);
            usb.pCurrency(paidAmount, 12);
        }
        else if(paymentType == 8){
            usb.pCrLf();
            usb.pString("STORE CREDIT USED:", 24);
            usb.pCurrency(paidAmount, 12);
            usb.pCrLf();

            usb.pString("STORE CREDIT BALANCE:", 24);
            // Prints the return credit captured in printHeader.
            usb.pCurrency(returnCreditBal, 12);
            usb.pCrLf();
        }
        else {
            usb.pCrLf();
            usb.pString("OTHER",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pCurrency(amountGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(paidAmount, 12);
        }
        return true;
    }

      /**
       * Footer values kept for later calls. printPayDetail reads the amount given and change, and
       * endPrint reads the two messages.
       */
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

      double extPriceNum;

    /**
    * prints sale footer
    */
    public boolean printFooter(double netexempt, 
    				double nettaxed2,
    				String numberitems, 
    				double subtotal, 
    				double total, 
    				double vat, 
    				double globaldisc, 
    				int paymentType, 
    				double amountgiven, 
    				double changegiven, 
    				String message1, 
    				String message2, 
    				String notes, 
    				double discPerc, 
    				String creditType, 
    				double creditAmount
    				){
        // With no connection, nothing is stored, so the fields keep the previous footer's values.
        if (usb == null) return false;
        this.netexempt = netexempt;
        this.nettaxed = nettaxed2;
        this.numberitems = numberitems;
        this.subtotal = subtotal;
        this.total = total;
        this.vat = vat;
        this.globaldisc = globaldisc;
        this.paymentType = paymentType;
        amountGiven = amountgiven;
        changeGiven = changegiven;
        this.message1 = message1;
        this.message2 = message2;
        this.notes = notes;


        // Notes are cut into 39-character pieces, each centred on its own line. A 100-character
        // note prints as 39, 39 and 22 characters, and a note of one character or fewer is
        // skipped.
        int l, lineW = 39;
        // print notes wrapped to the line width
        if(this.notes != null && this.notes.length() > 1){
            l = this.notes.length();
            int idx=0;
            while (idx < l){
                usb.pCrLf();
                if(idx + lineW < l){
                    usb.pCenterString(this.notes.substring(idx,idx+lineW), lineW);
                    idx += lineW;
                }
                else
                {
                    usb.pCenterString(this.notes.substring(idx,l), lineW);
                    idx = l;
                }
            }
        }

        totalSavings = totalSavings + globaldisc;

        // Margin 19, label 10 and amount 10 add up to 39, so the totals block sits at the right
        // edge.
        subsMargin  = 19;

        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Subtotal: ",10);
        usb.pCurrency(subtotal,10);
        // The discount line appears only when the discount is above one cent. The credit line
        // appears for any amount more than a cent from zero, either sign, labelled with
        // creditType.
        if(this.globaldisc > 0.01){
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Discount: ",10);
            usb.pCurrency(this.globaldisc,10);
        }

        if(creditAmount > 0.01 || creditAmount < -0.01){
	            usb.pCrLf();
	            usb.pSpace(leftMargin + subsMargin);
	            usb.pString(creditType,10);
	            usb.pCurrency(creditAmount,10);        	
        }

        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Tax     : ",10);
        usb.pCurrency(vat,10);

        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin );
        usb.pString("Total   : ",10);
        usb.pCurrency(total,10);


        usb.pCrLf();
        usb.pCrLf();

        // Clearing here makes later receipts print as originals until setCopy is called again.
        copyFlag = false;

        return true;
    }

    /**
     * The messages come from the last printFooter call, and an empty message is skipped. After
     * printing, the connection closes, so further calls do nothing until the next printHeader.
     */
    public void endPrint()
    {
        if (usb == null) return;
        System.out.println("*** endPrint()");
        usb.pCrLf();
        usb.pCrLf();
		usb.pCenterString("Returns are for merchandise exchange", 39);
        usb.pCrLf();
		usb.pCenterString("only and must be presented with the", 39);
        usb.pCrLf();
		usb.pCenterString("original receipt within 14 days.", 39);
        usb.pCrLf();
		usb.pCenterString("No cash refunds.", 39);
        usb.pCrLf();
		usb.pCenterString("Thank you for shopping with us.", 39);

        if(message1.length() > 0){
            usb.pCrLf();
            usb.pCenterString(message1, 39);
        }

        if(message2.length() > 0){
            usb.pCrLf();
            usb.pCenterString(message2, 39);
        }

        // Eleven feeds in the loop plus one after it give twelve blank lines after the last text.
        int i = 11;
        for(i = 0; i < 11; i++)usb.pCrLf();

        usb.pCrLf();

        usb.closeIt();
        usb = null;
        
    }

    /**
     * Returns a fixed 20, whatever detailLines holds.
     */
    public int getNumberOfLines(){
        return 20;
    }

    /**
     * Set by setCopy, read by printHeader and cleared by printFooter.
     */
    boolean copyFlag = false;
    public void setCopy(){
        copyFlag = true;
    }

    public void openDrawer(){
    	boolean temp=false;
    	System.out.println("usb = " + usb);
    	System.out.println("deviceName = " + deviceName);
		// A temporary connection is opened only when no receipt is in progress, and closed
		// afterwards. This leaves an open receipt's connection untouched. A failed open is logged
		// and the drawer is not opened.
		if(usb == null){
		      try {
		          usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
		      }
		      catch (Exception x){
		          System.out.println("Exception x = " + x);
		          return;
		      }
		      temp = true;
		}	
        usb.openDrawer();
		if(temp == true){
	        usb.closeIt();
	        usb = null;
		}        
    }
    
    /**
     * Like openDrawer, it opens a temporary connection only when no receipt is open, and closes
     * only that one. It returns false only when that open fails.
     */
    public boolean printCCVoucher(double amount, String ccard, String exp, String typ, String num){
        boolean temp=false;

		if(usb == null){
		      try {
		          usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
		      }
		      catch (Exception x){
		          System.out.println("Exception x = " + x);
		          return false;
		      }
		      temp = true;
		}
				
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();

		usb.pString(num, 12);
		usb.pSpace(8);
		// The date is the invoice date from the most recent printHeader call.
		usb.pShortDate(pinvDate,13);
		usb.pCrLf();

		usb.pCenterString(typ, 39);
		usb.pCrLf();

		// Uses the same last-four rule as printPayDetail, but also checks for null.
		if (ccard != null && ccard.length() > 5) { ccard = ccard.substring(ccard.length()-4,ccard.length());}
		usb.pCenterString(ccard, 39);
		usb.pCrLf();

		usb.pString("Expires: ");
		usb.pString(exp, 10);
		usb.pString("   Amount: ");
		usb.pCurrency(amount, 12);
		usb.pCrLf();
		usb.pCrLf();

		usb.pCenterString("I agree to pay above total amount", 39);
		usb.pCrLf();
		usb.pCenterString("according to card issuer agreement.", 39);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("X___________________________________", 39);
		usb.pCrLf();
		usb.pCenterString("Customer's Signature", 39);
		usb.pCrLf();
		usb.pCenterString("Thank you", 39);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();

		usb.pCrLf();
		usb.pCrLf();
				
		if(temp == true){
	        usb.closeIt();
	        usb = null;
		}        
    	
        return true;
    }
	    
}
