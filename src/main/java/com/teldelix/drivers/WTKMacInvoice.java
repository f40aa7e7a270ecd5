/*
 * Prints a customer receipt on a 39-column receipt printer through the usb connection object, and
 * also prints a card signature voucher and opens the cash drawer. A receipt is built by calling
 * printHeader, then printDetail for each item, printPayDetail for each payment, then printFooter
 * and finally endPrint. printHeader opens the connection and endPrint closes it; the detail,
 * payment and footer methods return false while no connection is open. Values flow between these
 * calls through shared fields, such as the store-credit balance from the header, the cash given
 * and change from the footer, the running savings and the reprint flag. openDrawer and
 * printCCVoucher reuse an open receipt connection when there is one, and otherwise open and close
 * their own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class WTKMacInvoice extends AbstractPrintInvoice 
{
	/**
	 * Selects the link type passed to every new connection; setPort changes it together with
	 * portNum, speed and deviceName.
	 */
	boolean	CommFlag = false;		// true = comm, false = usb
	int		portNum = 1;
	int		speed = 9600;
	String  deviceName = null;
	/**
	 * The open printer connection, or null between receipts; printHeader sets it, while endPrint
	 * and a failed open set it back to null.
	 */
	EpsonUSB usb;
	
	/**
	 * Only stores the settings, which take effect the next time a connection is opened, so a
	 * receipt already in progress keeps its current connection.
	 */
	public void setPort(boolean isComm, int portNum, int speed, String deviceName){
		this.CommFlag = isComm;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}
	
	//Standard variables
	int	leftMargin = 0;
	int	NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Reset by printHeader, increased by each printDetail markdown and by the footer's global
     * discount.
     */
    double totalSavings = 0;
    /**
     * Copied from the header's returned-credit argument and printed by the store-credit branch of
     * printPayDetail.
     */
    double returnCreditBal = 0;
    GregorianCalendar  saleDate;
    /**
     * Midnight of the fourteenth day after the invoice date, computed in printHeader.
     */
    Date	returnDate;
    /**
     * parameters for printHeader
     */
    String         pCompany;
    String         pCltLstNam;
    String         pCltNam;
    String         pAddress1;
    String         pAddress2;
    String         pCltCity;
    String         pCltState;
    String         pTaxnumber;
    String         pCltOther;
    int            pinvoiceType;
    Date           pinvDate;
    String         pinvoiceNum;
    String         pinvoicesID;
    String         pstation;
    String         pstoreID;
    String         pstoreName;
    String         pstoreCode;
    String         pemployee;
    String         referenceDoc;
    Time           pinvTime;
    String         pstoreLegalName;
    String         pstoreTaxNum;
    String         pstoreAdd1;
    String         pstoreAdd2;
    String         pstoreCity;
    String         pstoreState;
    String         pstorePostCode;
    String         pstoreOther;
    String         pstoreFax;
    String         pstorePhone1;
    String         pstorePhone2;
    String         pstoreEMail;
    String         psaleEmployee;
    String         psaleEmployeeNum;
    String         pemployeeNum;
    String         pCltAddress3;
    String         pCltNumber;
    String         pCltAccount;
    String         pCltPostCode;
    String         pCltCountry;
    String         pCltEMail;
    String         pCltPhone1;
    String         pCltPhone2;
    double         pCltLayaway;
    double         pCltCreditlim;
    double         pCltBalance;
    double         pCltRetnCredit;       // returned credit
    Date           ppermitDate;
    String         ppermit;
    String         pstartNum;
    String         pendNum;
    String         pfiscalSeries;
    String         pfiscalNum;
    /***
     * parameters for printDetail
     */
    double extPriceNum;
	/***
	 * parameters for printFooter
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
    

    
    public WTKMacInvoice()
    {
    }
    
    /**
     * Stores every argument in the p fields, opens a fresh connection, then prints the store
     * block, the invoice number, the date with the sales employee, and the customer block. It
     * returns false only when the connection cannot be opened. The customer strings tested with
     * length() must not be null.
     */
    public boolean printHeader(String p0Company,
                               String p0CltLstNam,
                               String p0CltNam,
                               String p0Address1,
                               String p0Address2,
                               String p0CltCity,
                               String p0CltState,
                               String p0Taxnumber,
                               String p0CltOther,
                               int p0invoiceType,
                               Date p0invDate,
                               String p0invoiceNum,
                               String p0invoicesID,
                               String p0station,
                               String p0storeID,
                               String p0storeName,
                               String p0storeCode,
                               String p0employee,
                               String p0referenceDoc,
                               Time p0invTime,
                               String p0storeLegalName,
                               String p0storeTaxNum,
                               String p0storeAdd1,
                               String p0storeAdd2,
                               String p0storeCity,
                               String p0storeState,
                               String p0storePostCode,
                               String p0storeOther,
                               String p0storeFax,
                               String p0storePhone1,
                               String p0storePhone2,
                               String p0storeEMail,
                               String p0saleEmployee,
                               String p0saleEmployeeNum,
                               String p0employeeNum,
                               String p0CltAddress3,
                               String p0CltNumber,
                               String p0CltAccount,
                               String p0CltPostCode,
                               String p0CltCountry,
                               String p0CltEMail,
                               String p0CltPhone1,
                               String p0CltPhone2,                               
                               double p0CltLayaway,
                               double p0CltCreditlim,
                               double p0CltBalance,
                               double p0CltRetnCredit,                               
                               Date p0permitDate,
                               String p0permit,
                               String p0startNum,
                               String p0endNum,
                               String p0fiscalSeries,
                               String p0fiscalNum)
    {
	    pCompany = p0Company;
	    pCltLstNam = p0CltLstNam;
	    pCltNam = p0CltNam;
	    pAddress1 = p0Address1;
	    pAddress2 = p0Address2;
	    pCltCity = p0CltCity;
	    pCltState = p0CltState;
	    pTaxnumber = p0Taxnumber;
	    pCltOther = p0CltOther;
	    pinvoiceType = p0invoiceType;
	    pinvDate = p0invDate;
	    pinvoiceNum = p0invoiceNum;
	    pinvoicesID = p0invoicesID;
	    pstation = p0station;
	    pstoreID = p0storeID;
	    pstoreName = p0storeName;
	    pstoreCode = p0storeCode;
	    pemployee = p0employee;
	    referenceDoc = p0referenceDoc;
	    pinvTime = p0invTime;
	    pstoreLegalName = p0storeLegalName;
	    pstoreTaxNum = p0storeTaxNum;
	    pstoreAdd1 = p0storeAdd1;
	    pstoreAdd2 = p0storeAdd2;
	    pstoreCity = p0storeCity;
	    pstoreState = p0storeState;
	    pstorePostCode = p0storePostCode;
	    pstoreOther = p0storeOther;
	    pstoreFax = p0storeFax;
	    pstorePhone1 = p0storePhone1;
	    pstorePhone2 = p0storePhone2;
	    pstoreEMail = p0storeEMail;
	    psaleEmployee = p0saleEmployee;
	    psaleEmployeeNum = p0saleEmployeeNum;
	    pemployeeNum = p0employeeNum;
	    pCltAddress3 = p0CltAddress3;
	    pCltNumber = p0CltNumber;
	    pCltAccount = p0CltAccount;
	    pCltPostCode = p0CltPostCode;
	    pCltCountry = p0CltCountry;
	    pCltEMail = p0CltEMail;
	    pCltPhone1 = p0CltPhone1;
	    pCltPhone2 = p0CltPhone2;
	    pCltLayaway = p0CltLayaway;
	    pCltCreditlim = p0CltCreditlim;
	    pCltBalance = p0CltBalance;
	    pCltRetnCredit = p0CltRetnCredit;
	    
	    // always initialize total savings on receipt print
	    totalSavings = 0.0;
	    invoicesID = p0invoicesID;
	    invoiceType = p0invoiceType;
	    
	    try
        {
            // A new printer connection is opened for each receipt. printDetail, printPayDetail,
            // printFooter and endPrint use it, so printHeader must run first. endPrint closes it.
            // A connection left open by an unfinished receipt is closed first. A failure to open
            // is printed and the header reports false.
            if (usb != null)
                usb.closeIt();
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }
        catch(Exception x)
        {
            System.out.println("Exception x = " + x);
            usb = null;
            return false;
        }
        
        // Kept for printPayDetail, which prints it as the remaining store-credit balance.
        returnCreditBal = p0CltRetnCredit;
	    
	    // The time fields are cleared so that the result is midnight. An invoice dated the 3rd of
	    // a month then gives the 17th, and add rolls into the next month or year when needed.
	    saleDate = new GregorianCalendar();
	    saleDate.setTime(p0invDate);
	    saleDate.clear(Calendar.HOUR_OF_DAY);
	    saleDate.clear(Calendar.HOUR);
	    saleDate.clear(Calendar.AM_PM);
	    saleDate.clear(Calendar.MINUTE);
	    saleDate.clear(Calendar.SECOND);
	    saleDate.clear(Calendar.MILLISECOND);
	    
	    saleDate.add(Calendar.DAY_OF_MONTH, 14);
	    returnDate  = new Date(saleDate.getTime().getTime());
	    
        usb.pCrLf();
        usb.pCrLf();
        NumMargin = 15;

		//Title stuff
		usb.pCrLf();
		usb.pSpace(leftMargin);
        // Every centred line uses 39 columns, the width that the whole layout is built around.
        usb.pCenterString(p0storeName, 39);
        
        usb.pCrLf();
		usb.pSpace(leftMargin);
        usb.pCenterString(p0storeAdd1, 39);

        // City, state and post code are joined with single spaces onto one centred line.
        String cityStateEtc = new String(p0storeCity + " " + p0storeState + " " + p0storePostCode);
        usb.pCrLf();
		usb.pSpace(leftMargin);
        usb.pCenterString(cityStateEtc, 39);        
        usb.pCrLf();
		usb.pCenterString(p0storePhone1, 39); 
        usb.pCrLf();
        usb.pCenterString(p0storeEMail, 39);      

        usb.pCrLf();
        usb.pCrLf();
        //invoice number here
        usb.pCenterString(p0invoiceNum, 39);
        usb.pCrLf();
        usb.pCrLf();
        // Date and sales employee share one line in two 13-column fields.
        usb.pShortDate(p0invDate, 13);
        usb.pString(" " + p0saleEmployee, 13);
        
        usb.pCrLf();
        usb.pCrLf();
        
		usb.pCenterString("Customer Receipt Copy", 39);
                 
		// customer name and address, only the lines that are filled in
        usb.pCrLf(); 
		// A field of length 0 or 1 counts as empty, so its line is skipped and the block closes
		// up.
		if (p0Company.length() > 1)
        {
            usb.pCrLf();
  			usb.pSpace(leftMargin);
            usb.pString(p0Company, 40);
        }
        
		// The test is on the last name, but the line prints the first name in 15 columns and then
		// the last name in 25, 40 columns in all.
		if (p0CltLstNam.length() > 1)
        {
            usb.pCrLf();
  			usb.pSpace(leftMargin);
            usb.pString(p0CltNam, 15);
            usb.pString(p0CltLstNam, 25);
        }
            
		if (p0Address1.length() > 1)
        {
            usb.pCrLf();
  			usb.pSpace(leftMargin);
            usb.pString(p0Address1, 40);
        }

		if (p0Address2.length() > 1)
        {
            usb.pCrLf();
  			usb.pSpace(leftMargin);
            usb.pString(p0Address2, 40);
        }      

		// The test is on the city only; the state follows it in 25 columns on the same line.
		if (p0CltCity.length() > 1)
        {
            usb.pCrLf();
  			usb.pSpace(leftMargin);
            usb.pString(p0CltCity, 15);
            usb.pString(p0CltState, 25);
        }
            
		if (p0CltPhone1.length() > 1)
        {
            usb.pCrLf();
  			usb.pSpace(leftMargin);
            usb.pString("PH " + p0CltPhone1, 18);
            // The second phone prints only alongside the first one, in 18 plus 19 columns.
            if (p0CltPhone2.length() > 1)
                usb.pString(" PH " + p0CltPhone2, 19);
        }        


        // setCopy sets copyFlag and printFooter clears it, so the banner marks the receipt started
        // after setCopy until that receipt's footer is printed.
        if(copyFlag)
        {
            usb.pCrLf();
  			usb.pCenterString("**** -> REPRINT <- ****", 39);            
        }
            
        usb.pCrLf();
	    // Resets the per-receipt item counter before any detail lines are printed.
	    detailCount = 0;
        return true;
    }
   

    /**
     * Prints one item as two or three lines and adds its markdown to totalSavings. It returns
     * false without printing when no receipt is open. p0Price is used as the list price and
     * p0UnitPrice as the price charged. p0Qty must be an integer string, because Integer throws
     * NumberFormatException on anything else.
     */
    public boolean printDetail(String p0Qty,
                String p0Unit,
                String p0Desc,
                String p0Desc2,
                String p0Summary,
                String p0ItemCode,
                String p0Reference,
                String p0Freetext,
                double p0Price,
                double p0UnitPrice,
                double p0Disc,
                double p0ExtPrice,
                String p0Categories,
                String p0Prod1,
                String p0Prod2,
                String p0Prod3,
                String p0Prod4,
                String p0Prod5,
                double p0GCAmount,
                String managerID,
                String managerName,
				String supervisorID)
    {
        if (usb == null) return false;
        int theQty = new Integer(p0Qty).intValue();
        double gp = 0;
        double credit = 0;
        double discPercent = 0;
        double discAmount = 0;
        double lineQty = (double) theQty;
        double lineCost = p0Price;
        double lineUnit = p0UnitPrice;
        double gross = (double) theQty * lineCost;
        discAmount = 0;
        discPercent = 0;
        double discUnit = p0Disc;
        
		// The guard leaves discAmount and discPercent at 0 for a zero list price. For qty 2, list
		// 10.00 and unit 8.00, discAmount is (10.00 - 8.00) * 2 = 4.00.
		if (lineCost != 0.0)
        {
        	discAmount = (lineCost - lineUnit) * lineQty;
        	discPercent = discAmount / lineCost * -1.0;
		}

        extPriceNum = p0ExtPrice;
        
		double theDisc = lineCost - lineUnit;	// difference from listed	
      
		// First line: qty 4, Desc2 13, item code 8, reference 4 and unit 6 columns, with single
		// spaces between them, 39 columns in all.
		usb.pCrLf();
		usb.pSpace(leftMargin);
        usb.pString(p0Qty, 4);
        usb.pSpace(1);
        // description
        usb.pString(p0Desc2, 13);
        usb.pSpace(1);
		usb.pString(p0ItemCode, 8);
        usb.pSpace(1);
        usb.pString(p0Reference, 4);
        usb.pSpace(1);
        //units
        usb.pString(p0Unit, 6);

        usb.pCrLf();        
        // This prints the list price, percent and markdown only when the unit price is more than a
        // cent below list, so equal prices show no zero markdown. For example, list 10.00 and unit
        // 8.00 print 10.00, about -0.19998 and -2.00.
        if (lineUnit < lineCost - 0.01)	// tiny rounding error catch
        {
        	usb.pSpace(leftMargin + 1);
        	usb.pCurrency(lineCost * 1.0, 11);
        	usb.pString(" ", 2);
			// allow for small % values
        	usb.pPercent((lineCost - lineUnit) /(lineCost  + 0.001) * -1.0, 4);
        	usb.pString("  ", 2);
        	usb.pCurrency((lineCost - lineUnit) * 1.0 * -1.0, 9);
        	usb.pCrLf();          
		}
        
        // Price line: a 12-space indent, then the unit price and the extended price, each in an
        // 11-column field.
        usb.pSpace(leftMargin + 12);
        usb.pString( "@ ", 2);
      
        //discNet
        usb.pCurrency(lineUnit * 1.0, 11);
        
        extPriceNum = p0ExtPrice;
        
        usb.pString("  ", 2);
        //extPrice 
        usb.pCurrency(extPriceNum * 1.0, 11);

        // keep running savings for receipt
        totalSavings = totalSavings + discAmount;
        
		usb.pCrLf();

        return true;
    }
	
    /**
     * Prints one payment block chosen by p0PaymentType: 1 cash, 2 card, 3 check, 8 store credit,
     * and any other value a generic block. Every block except store credit has three 13-column
     * headings over three 12-column values, each value preceded by a space, so both rows fill 39
     * columns.
     */
    public boolean printPayDetail(double p0Total,
                                      double p0CardNum,
                                      int p0PaymentType,
                                      String p0Name,
                                      int p0DateMonth,
                                      int p0DateYear,
                                      String p0CVV2,
                                      String p0Name2,
                                      String p0TrackData)
    {
        if (usb == null) return false;
        usb.pCrLf();
        // cash
        if(p0PaymentType == 1)
        {
        	usb.pCrLf();
		    //Payment details
	        usb.pString("CASH", 13);
	        usb.pString("CHANGE", 13);
	        usb.pString("TOTAL PAID", 13);
	        usb.pCrLf();
	        usb.pSpace(1);
	        // amountGiven and changeGiven are the fields that printFooter stores, so this row
	        // shows the values from the latest printFooter call. For this receipt's own values to
	        // appear, printFooter must run before this call.
	        usb.pCurrency(amountGiven, 12);
	        usb.pSpace(1);
	        usb.pCurrency(changeGiven, 12);
	        usb.pSpace(1);
	        usb.pCurrency(p0Total, 12);
	        
	    // credit card	    
	    }else if(p0PaymentType == 2){
        	usb.pCrLf();
	    	//Payment details
	        usb.pString("CREDIT CARD", 13);
	        usb.pString("NUMBER", 13);
	        usb.pString("TOTAL PAID", 13);
	        usb.pCrLf();
	        usb.pSpace(1);
	        usb.pString(p0Name2, 12);
	        usb.pSpace(1);
	        // only the last four digits are printed
	        String p0CardNumber = p0TrackData;
	        // p0TrackData must not be null. A value longer than 5 characters is cut to its last
	        // four, so a 16-digit number prints only its final 4 digits, while a value of 5 or
	        // fewer characters prints whole.
	        if(p0CardNumber.length() > 5)
	        p0CardNumber = p0CardNumber.substring((p0CardNumber.length() - 4),p0CardNumber.length());
	        usb.pString(p0CardNumber, 12);
	        usb.pSpace(1);
	        usb.pCurrency(p0Total, 12);      	    	    
	    // check    
	    }else if(p0PaymentType == 3){  
	    	usb.pCrLf();
        	//Payment details
	        usb.pString("CHECK", 13);
	        usb.pString("NUMBER", 13);
	        usb.pString("TOTAL PAID", 13);
	        usb.pCrLf();
	        usb.pSpace(1);
	        usb.pString(p0Name2, 12);
	        usb.pSpace(1);
	        // For checks, the number in p0TrackData prints whole, truncated only by its 12-column
	        // field.
	        usb.pString(p0TrackData, 12);
	        usb.pSpace(1);
	        usb.pCurrency(p0Total, 12);
	        
	    // store credit    
	    }else if(p0PaymentType == 8){  
	    	usb.pCrLf();
        	//Payment details
	        usb.pString("STORE CREDIT USED:", 24);  
	        usb.pCurrency(p0Total, 12);
	        usb.pCrLf();
	        usb.pString("STORE CREDIT BALANCE:", 24);  
	        usb.pCurrency(returnCreditBal, 12);
	        usb.pCrLf();
	    }else{	    
	    	usb.pCrLf();
		    //Payment details
        	usb.pString("OTHER", 13);
	        usb.pString("CHANGE", 13);
	        usb.pString("TOTAL PAID", 13);
	        usb.pCrLf();
	        usb.pSpace(1);
	        usb.pCurrency(amountGiven, 12);
	        usb.pSpace(1);
	        usb.pCurrency(changeGiven, 12);
	        usb.pSpace(1);
	        usb.pCurrency(p0Total, 12);
		}
        
        return true;
    }	   

    /**
     * Stores the totals and messages in fields, prints the wrapped notes and the right-hand totals
     * block, then clears the reprint flag. It returns false when no receipt is open. It must run
     * before endPrint, which reads message1 and message2, and those two must not be null.
     */
    public boolean printFooter(double p0Netexempt,
                                   double p0Nettaxed,
                                   String p0Numberitems,
                                   double p0Subtotal,
                                   double p0Total,
                                   double p0Vat,
                                   double p0Globaldisc,
                                   int p0paymentType,
                                   double p0AmountGiven,
                                   double p0ChangeGiven,
                                   String p0Message1,
                                   String p0Message2,
                                   String p0Notes,
                                   double p0ShipCost,
                                   String p0ShipVendor,
                                   double p0DeliveryCost)
    {
        if (usb == null) return false;
        netexempt = p0Netexempt;
        nettaxed = p0Nettaxed;
        numberitems = p0Numberitems;
        subtotal = p0Subtotal;
        total = p0Total;
        vat = p0Vat;
        globaldisc = p0Globaldisc;
        paymentType = p0paymentType;
        amountGiven = p0AmountGiven;
        changeGiven = p0ChangeGiven;
        message1 = p0Message1;
        message2 = p0Message2;
        notes = p0Notes;

		// print the notes centred, wrapped at the line width
		if (notes != null && notes.length() > 1)
		{
			// A 90-character note prints as lines of 39, 39 and 12 characters. A note of exactly
			// 39 characters fits on one line, because the full-line branch needs offset + 39 to be
			// below the length. A 1-character note is skipped by the test above.
			int len = notes.length();
			int offset = 0, jump = 39;

            while (offset < len)
			{
            	usb.pCrLf();
				if (offset + jump < len)
				{
					// full line
					usb.pCenterString(notes.substring(offset, offset + jump), jump);
					offset += jump;
				}else{  
					// last bit
					usb.pCenterString(notes.substring(offset, len), jump);
					offset = len;
				}
			}
		}

		// Adds the global discount to the per-item markdowns that printDetail has summed since the
		// header.
		totalSavings += p0Globaldisc;
	
		// Each totals row is indented 19 columns, followed by a 10-column label and a 10-column
		// value, ending at column 39.
		subsMargin = 19;

        //subtotal
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);                      	
    	usb.pString("Subtotal: ", 10);        
     	usb.pCurrency(subtotal, 10);

        // The discount row appears only for amounts above one cent; a zero or negative discount
        // prints nothing.
        if(globaldisc > 0.01){
	        //discount
	        usb.pCrLf();
	        usb.pSpace(leftMargin + subsMargin);                      	
	    	usb.pString("Discount: ", 10);
	        usb.pCurrency(globaldisc, 10);	
		}

        // The delivery row appears for a cost beyond one cent of either sign, with p0ShipVendor in
        // the 10-column label slot.
        if(p0DeliveryCost > 0.01 || p0DeliveryCost < -0.01){
	        usb.pCrLf();
	        usb.pSpace(leftMargin + subsMargin);
	    	usb.pString(p0ShipVendor, 10);
	        usb.pCurrency(p0DeliveryCost, 10);
		}
		
        //tax total
         usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Tax     : ", 10);
        usb.pCurrency(vat, 10);
        // Total
         usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Total   : ", 10);
        usb.pCurrency(p0Total, 10);
        
 		 usb.pCrLf();
    
        // Ends the reprint banner for this receipt, so the next printHeader prints none unless
        // setCopy is called again.
        copyFlag = false;
        return true;
    }
    
 
    /**
     * Prints the fixed returns notice, the two footer messages when they are non-empty, and the
     * closing lines, then feeds paper and closes the connection. Setting usb to null makes later
     * detail, payment and footer calls return false until the next printHeader. Does nothing when
     * no receipt is open.
     */
    public void endPrint() 
    {
		if (usb == null) return;
		System.out.println("*** endPrint()");
		
		//Extra closing stuff comes here
	    usb.pCrLf();
	    usb.pCrLf();
        usb.pCenterString("Returns are for merchandise exchange or", 39);
        usb.pCrLf();
        usb.pCenterString("store credit and must be presented with", 39);
        usb.pCrLf();
        // The 14 days stated here match the offset printHeader adds when it computes returnDate,
        // so the two should change together.
        usb.pCenterString("the original receipt within 14 days.", 39);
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

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("The Well Tempered Kitchen", 39);
        usb.pCrLf();
        usb.pCenterString("In Tune With The Cook's Needs", 39);

        // feed the paper past the cutter
        int extraLines = 11;
        int i;
        // Eleven feeds in the loop plus the one after it advance twelve lines before the close.
        for (i=0;i<extraLines;i++)
        {
			usb.pCrLf();
		}		

		usb.pCrLf();
		// Closing here pairs with the open in printHeader; the null lets openDrawer and
		// printCCVoucher detect that no receipt is open.
		usb.closeIt();
		usb = null;
    }
    
    /**
     * Get the number of lines that can be printed as the main receipt detail section
     * without scrolling
     */
    public int getNumberOfLines()
    {
		// Fixed value that depends on no field and on no open connection.
		return(20); // wtk receipt
    }
    
    /**
     * Declared here but shared with printHeader, which reads it, and with printFooter, which
     * clears it.
     */
    boolean copyFlag = false;
    
    /**
     * Change flag to allow a duplicate receipt to be printed next
     */
    public void setCopy()
    {
        copyFlag = true;
    }    
    
    /**
     * If a receipt is open, its connection is reused and left open; otherwise a temporary
     * connection is opened and closed afterwards. When the open fails, the exception is printed
     * and the method returns without opening the drawer.
     */
    public void openDrawer()
    {
    	boolean usbWasNull = false;
        if(usb == null)
        {
        	usbWasNull = true;
            try
            {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }
            catch(Exception x)
            {
                System.out.println("Exception x = " + x);
                return;
            }
        }
        
        usb.openDrawer();
        
        // Closes only the temporary connection, so a receipt still in progress keeps its own.
        if (usbWasNull == true)
        {
	        usb.closeIt();
	        usb = null;
        }
    }
    
    /**
     * This is called after a successful credit card transaction has resulted in an
     * approval. The voucher with the CC no masked off, is to be printed as a
     * validation for the customer and signed to complete the transaction.
     * This voucher will NOT contain item details but only a total value mainly
     * for the CC to validate the holders signature.
     * @return	boolean true if the voucher was handled ok
     */
    public boolean printCCVoucher(double amount, String maskedCardno, String ccExpire, String ccDisplay, String holderName)
    {
    	// Uses the same borrow-or-open pattern as openDrawer. When a receipt is open, the voucher
    	// prints into that receipt's stream and the connection stays open. It returns false only
    	// when it must open a connection and cannot.
    	boolean usbWasNull = false;
        if(usb == null)
        {
        	usbWasNull = true;
            try
            {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }
            catch(Exception x)
            {
                System.out.println("Exception x = " + x);
                return false;
            }
        }
        
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pString(holderName, 12);
        usb.pSpace(8);
        // pinvDate comes from the most recent printHeader call, not from this method's arguments.
        usb.pShortDate(pinvDate, 13);	// invoice date
    	usb.pCrLf();
        usb.pCenterString(ccDisplay, 39);
        usb.pCrLf();
        // The caller passes the card number in maskedCardno; only its last four characters are printed.
        if (maskedCardno != null && maskedCardno.length() > 5) { maskedCardno = maskedCardno.substring(maskedCardno.length()-4,maskedCardno.length());}
        usb.pCenterString(maskedCardno, 39);
        usb.pCrLf();
        // The labels print as they are, with no field width; the expiry and the amount use 10- and
        // 12-column fields.
        usb.pString("Expires: ");
        usb.pString(ccExpire, 10);
        usb.pString("   Amount: ");
        usb.pCurrency(amount, 12);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("I agree to pay above total amount", 39);
        usb.pCrLf();
        usb.pCenterString("according to card issuer agreement.", 39);
        usb.pCrLf();
        // These blank lines leave room for the signature above the line printed below them.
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
       	
       	// Closes only a connection opened by this call, so an open receipt can still be finished
       	// with endPrint.
       	if (usbWasNull)
   		{
        	// still have to close the device
            usb.closeIt();
            usb = null;
        }
        return(true);    	
    }
}
