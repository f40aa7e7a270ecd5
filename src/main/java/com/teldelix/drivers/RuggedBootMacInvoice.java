/*
 * Prints a store receipt, a card voucher and a drawer-open command through an EpsonUSB connection,
 * using a 39-column layout. printHeader opens the connection and endPrint closes it. In between,
 * printDetail, printPayDetail and printFooter write to that connection and return false when none
 * is open. Customer, store and total fields carry state across these calls: printPayDetail prints
 * the amountGiven and changeGiven that printFooter last stored, endPrint prints printFooter's
 * messages, and printCCVoucher prints the date printHeader stored. openDrawer and printCCVoucher
 * reuse an open connection, or else open and close one of their own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.util.GregorianCalendar;

public class RuggedBootMacInvoice extends AbstractPrintInvoice {
	
    /**
     * Only stores the settings; every connection opened later by printHeader, openDrawer or
     * printCCVoucher is built from them, so an open connection keeps its old settings until it is
     * reopened.
     */
    public void setPort(boolean commFlag, int portnum, int portspeed, String device) {
        CommFlag = commFlag;
        portNum = portnum;
        speed = portspeed;
        deviceName = device;
    }
    /**
     * Connection defaults used when setPort is never called: port 1 at 9600 with a null device
     * name, passed as they stand to the EpsonUSB constructor.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    int leftMargin = 0;
    int NumMargin  = 15;

    //input fields
    String invoicesID;
    int invoiceType= 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Running savings for the current receipt, reset by printHeader. printDetail adds each line's
     * (list minus sale) times quantity, and printFooter adds the global discount.
     */
    double totalSavings=0.0;
    /**
     * Copied from the customer's return credit in printHeader and printed as the remaining balance
     * for store-credit payments (type 8).
     */
    double returnCreditBal = 0.0;
    
    /**
     * Working calendar used only to derive returnDate from the invoice date.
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
    java.sql.Time pinvTime;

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
    java.sql.Date ppermitDate;
    String ppermit;
    String pstartNum;
    String pendNum;
    String pfiscalSeries;
    String pfiscalNum;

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
    
    /**
     * Open printer connection, or null when none is open; the print methods check it to decide
     * whether they can write.
     */
    EpsonUSB usb;

    public boolean printHeader(String Company, String CltLstNam, String CltNam, String Address1, String Address2,
                           String CltCity, String CltState, String Taxnumber, String CltOther, int invoiceType, java.sql.Date InvDate, 
                           String invoiceNum, String invoicesID, String station, String storeID, String storeName, String storeCode,
                           String employee, String ref_no, java.sql.Time InvTime, String storeLegalName, String storeTaxNum, 
                           String storeAdd1, String storeAdd2, String storeCity, String storeState, String storePostCode, 
                           String storeOther, String storeFax, String storePhone1, String storePhone2, String storeEMail,
                           String saleEmployee, String saleEmployeeNum, String employeeNum, String CltAddress3, String CltNumber, 
                           String CltAccount, String CltPostCode, String CltCountry, String CltEMail, String CltPhone1, String CltPhone2, 
                           double CltLayaway, double CltCreditlim, double CltBalance, double CltRetnCredit,
                           java.sql.Date permitDate, String Other1, String Other2, String Other3, String Other4, 
                           String Other5, String Other6, String Other7) {
        //get input parms and assign to local vars to be used on print commands
        pCompany = Company;
        pCltLstNam = CltLstNam;
        pCltNam = CltNam;
        pAddress1 = Address1;
        pAddress2 = Address2;
        pCltCity = CltCity;
        pCltState = CltState;
        pTaxnumber = Taxnumber;
        pCltOther = CltOther;
        pinvoiceType = invoiceType;
        pinvDate = InvDate;
        pinvoiceNum = invoiceNum;
        pinvoicesID = invoicesID;
        pstation = station;
        pstoreID = storeID;
        pstoreName = storeName;
        pstoreCode = storeCode;
        pemployee = employee;
        referenceDoc = ref_no;
        pinvTime = InvTime;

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
        pCltAddress3 = CltAddress3;
        pCltNumber = CltNumber;
        pCltAccount = CltAccount;
        pCltPostCode = CltPostCode;
        pCltCountry = CltCountry;
        pCltEMail = CltEMail;
        pCltPhone1 = CltPhone1;
        pCltPhone2 = CltPhone2;
        pCltLayaway = CltLayaway;
        pCltCreditlim = CltCreditlim;
        pCltBalance = CltBalance;
        pCltRetnCredit = CltRetnCredit;

        totalSavings = 0.0;
        this.invoicesID = invoicesID;
        this.invoiceType = invoiceType;

	     
        // A failed constructor leaves usb null, so later detail, payment and footer calls return
        // false instead of printing.
        try{
            // Each receipt opens its own connection, which endPrint closes; if construction
            // throws, the exception is printed and false is returned.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }
        catch (Exception x) {
            //check driver and switch error
            System.out.println("Exception x = "+x);
            return false;
        }
                
        // The store-credit balance must be captured here because printPayDetail has no parameter
        // for it.
        returnCreditBal = pCltRetnCredit;

        // set dates
        saleDate = new GregorianCalendar();
        // The time-of-day fields are cleared before adding 14 days, so returnDate is the invoice
        // date two weeks on; for example, an invoice on the 3rd gives the 17th.
        saleDate.setTime(InvDate);
        saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
        saleDate.clear(GregorianCalendar.HOUR);
        saleDate.clear(GregorianCalendar.MINUTE);
        saleDate.clear(GregorianCalendar.SECOND);
        saleDate.clear(GregorianCalendar.MILLISECOND);
        saleDate.add (GregorianCalendar.DATE, 14);
        returnDate = new java.sql.Date( saleDate.getTime().getTime() );

        usb.pCrLf();
        usb.pCrLf();
        NumMargin  = 15;
        usb.pCrLf();
        usb.pSpace(leftMargin);
        // Header lines are centred in 39 columns, matching the width of the detail rows and totals
        // block.
        usb.pCenterString(pstoreName,39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(pstoreAdd1,39);
        // Joins city, state and post code with single spaces; a null part appears as the text
        // "null" because of string concatenation.
        String storeCityLine  = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeCityLine,39);
        usb.pCrLf();
        usb.pCenterString(pstorePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(pstoreEMail,39);
        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString(pinvoiceNum, 39);
        usb.pCrLf();
        usb.pCrLf();

        //date of sale
        usb.pShortDate(InvDate,13);
        usb.pString(" " + psaleEmployee,13);

        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("Customer Receipt Copy", 39);
        usb.pCrLf();

        // Company line
        if (Company.length()>1){
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(Company,40);
        }
        // CUST name
        if (CltLstNam.length()>1){
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(CltNam, 15);
            usb.pString(CltLstNam, 25);
        }
        // address line 1
        if (Address1.length()>1){
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(Address1, 40);
        }
        // address line 2
        if (Address2.length()>1){
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(Address2, 40);
        }
        // address line 3
        if (CltCity.length()>1){
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(CltCity, 15);
            usb.pString(CltState, 25);
        }
        if (CltPhone1.length()>1){
            usb.pCrLf();
            usb.pCenterString("Phone " + CltPhone1, 39);
        }
        if (CltPhone2.length()>1){
            usb.pCrLf();
            usb.pCenterString("Phone " + CltPhone2, 39);
        }
        // print out copy message
        if(copyFlag){
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****",39);
        }

        usb.pCrLf();
        
        // Reset at the start of each receipt.
        detailCount = 0;
        return (true);
    }

    ////////////////////////////////////////////////////////////////////////

    public boolean printDetail( String quantity, String code, String storeNum, String description, 
				String group, String color, String size, String measureName, double price, 
				double salePrice, double descPercentage, double extendedPrice, String donno, 
				String idx, String packetNum, String balance, String serialno, String notes, 
				double origprice, String discName, String discUser, String manager) {
        if (usb == null) return false;
        double nettotal = 0.0;
        double discAmount;
        double discPercentage;
        double unitPrice;
        int quantityNum=0;
        double salePriceNum=0.0;
        // Quantity must be an integer string such as "3"; a value like "1.5" or an empty string
        // throws NumberFormatException before anything is printed.
        quantityNum = new Integer(quantity).intValue();
        salePriceNum = salePrice;
        unitPrice= price;
        double subTotal;
        double discAvailable;
        subTotal = quantityNum*unitPrice;
        discAmount = 0.0;
        discPercentage = 0.0;
        discAvailable =0.0;
        // The zero check keeps the division on the next line from running on a zero list price.
        // For price 10, sale 8 and quantity 3, discAmount is (10-8)*3 = 6, which later goes into
        // totalSavings.
        if (unitPrice!=0.0){
            discAmount = (unitPrice-salePriceNum) * quantityNum;
            discPercentage = discAmount / unitPrice * -1;
        }
        discAvailable = descPercentage;

        this.extPriceNum = extendedPrice;

        //quantity
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(quantity,4);
        usb.pSpace(1);
        // description
        usb.pString(description,13);
        // color
        usb.pSpace(1);
        usb.pString(color,8);
        // size
        usb.pSpace(1);
        usb.pString(size,4);
        // code
        usb.pSpace(1);
        usb.pString(code,6);
        usb.pCrLf();
        //sale price more than a cent below list price: print original price and savings
        if(salePrice < price-.01){
            usb.pSpace(leftMargin+1);
            usb.pCurrency(price*1.0, 11);
            //discPercentage
            usb.pString(" ",2);
            usb.pPercent(((price-salePrice)/(price+.001))*-1.0,4);
            //Savings
            usb.pString("  ",2);
            usb.pCurrency((price-salePrice) * 1.0 * -1.0, 9);
            usb.pCrLf();
        }

        // unit of measure
        usb.pSpace(leftMargin+4);
        usb.pString(measureName,5);
        usb.pSpace(3);
        //price
        usb.pString("@ ",2);
        usb.pCurrency(salePriceNum*1.0, 11);
        // extended price
        this.extPriceNum = extendedPrice;
        usb.pString("  ",2);
        usb.pCurrency(this.extPriceNum*1.0, 11);

        // Unlike the printed savings line, this amount is multiplied by quantity and is added even
        // when the sale price is above list, which makes it negative.
        totalSavings+=discAmount;

        return (true);
    }

    public boolean printPayDetail( double paid, double balance, int paymentType,
            String ccno1, int ccMonth, int ccYear, String ccName, String gcno, String chkno){
        if (usb == null) return false;
        usb.pCrLf();
        // Type codes 1 (cash), 2 (credit card), 3 (check) and 8 (store credit) have their own
        // layouts; any other code uses the OTHER layout. The cash and other layouts print the
        // amountGiven and changeGiven fields, which only printFooter sets, so they show zero or
        // the previous footer's values if printFooter has not run for this sale.
        if (paymentType == 1) {
            //Cash Payment
            usb.pCrLf();
            usb.pString("CASH",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pCurrency(amountGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(paid, 12);
        } else if(paymentType == 2){
         //Credit Card
            usb.pCrLf();
            usb.pString("CREDIT CARD",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            // In the card layout, gcno goes under the CREDIT CARD heading and chkno under NUMBER;
            // both must be non-null.
            usb.pString(gcno, 12);
            usb.pSpace(1);
            // A value longer than five characters is cut to its last four; for example, a
            // 16-character value prints only its final 4.
            if (chkno.length()>5)
                chkno = chkno.substring(chkno.length()-4,chkno.length());
            usb.pString(chkno, 12);
            usb.pSpace(1);
            usb.pCurrency(paid, 12);
        } else if(paymentType == 3){
         //Check
            usb.pCrLf();
            usb.pString("CHECK",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(gcno, 12);
            usb.pSpace(1);
            usb.pString(chkno, 12);
            usb.pSpace(1);
            usb.pCurrency(paid, 12);
        } else if(paymentType == 8){
         //Store Credit
            usb.pCrLf();
            usb.pString("STORE CREDIT USED:",24);
            usb.pCurrency(paid, 12);
            usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:",24);
            // Prints the balance captured in printHeader, not a balance reduced by this payment.
            usb.pCurrency(returnCreditBal, 12);
            usb.pCrLf();
        } else {
            //Other Payment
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
            usb.pCurrency(paid, 12);
        }
        return(true);
    }

    public boolean printFooter(double netexempt, double nettaxed, String numberitems, 
        double subtotal, double total, double vat, double globaldisc,
        int paymentType, double amountGiven, double changeGiven, 
        String message1, String message2, String notes, double doublePaid, String discName, double discAdjustAmount) {
        if (usb == null) return false;

        // Footer values are kept in fields because printPayDetail and endPrint read them later.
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
        
        //Print sale notes
        if(notes!=null){
            if(notes.length()>1){
            int textLeft = notes.length();
            int maxW=39;
            int currT=0;
            // print in centered chunks of maxW characters
            while (currT < textLeft){
                usb.pCrLf();
                if((currT+maxW) < textLeft){
                    usb.pCenterString(notes.substring(currT,(currT+maxW)),maxW);
                    currT = currT + maxW;
                } else{
                    usb.pCenterString(notes.substring(currT,textLeft),maxW);
                    currT = textLeft;
                }
            }

        }
        }
        
        // print summary data
        totalSavings+=globaldisc;

        // The totals block starts at column 19, and each label (10) plus value (10) ends at column
        // 39, so it is right-aligned to the receipt width.
        subsMargin = 19;
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Subtotal: ",10);
        usb.pCurrency(subtotal, 10);
        if(globaldisc>.01){
            usb.pCrLf();
            usb.pSpace(leftMargin+subsMargin);
            usb.pString("Discount: ",10);
            usb.pCurrency(globaldisc, 10);
        }
        // payment and transaction discount
        if(discAdjustAmount>.01 || discAdjustAmount<-.01){
            usb.pCrLf();
            usb.pSpace(leftMargin+subsMargin);
            usb.pString(discName,10);
            usb.pCurrency(discAdjustAmount, 10);
        }
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Tax     : ",10);
        usb.pCurrency(vat, 10);
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Total   : ",10);
        usb.pCurrency(total, 10);

        usb.pCrLf();
        usb.pCrLf();

        // Clears the reprint request here rather than in endPrint, so the flag lasts only for this
        // receipt's header.
        copyFlag = false;
	
	return(true);
    }

    public void endPrint() {
            // Does nothing without an open connection, so a second call or a call after a failed
            // header is harmless.
            if (usb == null) return;
            System.out.println("*** endPrint()");

            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("Thank you for shopping with us.", 39);
            usb.pCrLf();

             // The return policy text is fixed and printed on every receipt.
             usb.pCenterString("Refunds within one week on non-sale", 39);
            usb.pCrLf();
            usb.pCenterString("items only. Returns for exchange",39);
            usb.pCrLf();
            usb.pCenterString("or store credit within two weeks.",39);

            // other messages
            if (message1.length()>0){
            usb.pCrLf();
            usb.pCenterString(message1,39);
            }
            if (message2.length()>0){
            usb.pCrLf();
            usb.pCenterString(message2,39);
            }
            // feed paper past the tear bar
            int lpad = 11;
            for (int fi=0; fi < lpad; fi++)
               usb.pCrLf();

            usb.pCrLf();
            // Closing and nulling the connection ends the receipt: detail, payment and footer
            // calls return false until the next printHeader.
            usb.closeIt();
            usb = null;
    }

    /**
     * Returns a fixed count of 20, whatever has been printed.
     */
    public int getNumberOfLines()
    { return 20; }

    boolean copyFlag = false;
    /**
     * Must be called before printHeader for the reprint banner to show.
     */
    public void setCopy() {
	copyFlag = true;
    }
    public void openDrawer(){
        // needClosing records whether the connection was opened here. A connection already held by
        // a receipt in progress is reused and left open; a temporary one is closed after the
        // drawer command.
        boolean needClosing = false;
        if (usb == null){
            try{
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }
            catch (Exception x) {
                //check driver and switch error
                System.out.println("Exception x = "+x);
                return;
            }
            needClosing = true;
        }
        
        // On a construction failure the method has already returned, so this line runs only with a
        // live connection.
        usb.openDrawer();
        if (needClosing==true){
            usb.closeIt();
            usb = null;
        }
    }

    /**
     * Uses the same reuse-or-open rule as openDrawer, so a voucher can print in the middle of a
     * receipt without closing its connection.
     */
    public boolean printCCVoucher(double amount, String agreement, String ccExp, String name, String partialCC){
        boolean needClosing = false;
        if (usb == null){
            try{
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }
            catch (Exception x) {
                //check driver and switch error
                System.out.println("Exception x = "+x);
                return false;
            }
            needClosing = true;
        }
        
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        usb.pString(partialCC,12);
        usb.pSpace(8);
        // The date is the pinvDate stored by the last printHeader, not a parameter, so a voucher
        // printed before any header gets a null date.
        usb.pShortDate(pinvDate,13);
        usb.pCrLf();
        usb.pCenterString(name,39);
        usb.pCrLf();
        // The caller passes the card number in agreement; only its last four characters are printed.
        if (agreement != null && agreement.length() > 5) { agreement = agreement.substring(agreement.length()-4,agreement.length());}
        usb.pCenterString(agreement,39);
        usb.pCrLf();
        // The expiry label and amount share one line: 9 characters of label, a 10-column expiry,
        // 11 characters of label and a 12-column amount.
        usb.pString("Expires: ");
        usb.pString(ccExp,10);
        usb.pString("   Amount: ");
        usb.pCurrency(amount,12);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("I agree to pay above total amount",39);
        usb.pCrLf();
        usb.pCenterString("according to card issuer agreement.",39);
        usb.pCrLf();
        // Blank lines leave room above the signature rule for the customer to sign.
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
	usb.pCenterString("X___________________________________", 39);
        usb.pCrLf();
	usb.pCenterString("Customer's Signature", 39);
        usb.pCrLf();
        usb.pCenterString("Thank you",39);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        
        // Only a connection opened by this method is closed; one owned by a receipt in progress is
        // left for endPrint.
        if (needClosing==true){
            usb.closeIt();
            usb = null;
        }
        
        return true;
    }
}
