/*
 * Prints a retail receipt through an EpsonUSB connection. printHeader stores its arguments,
 * replaces any open connection with a fresh one and prints the store and customer block.
 * printDetail, printPayDetail and printFooter write to that connection and return false when none
 * is open. endPrint prints the closing text, then closes the connection and sets it to null.
 * printPayDetail's cash and other rows print amountGiven and changeGiven, which only printFooter
 * sets, so those rows show whatever the last printFooter stored. openDrawer and printCCVoucher
 * borrow an open connection, or open and close a temporary one.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DreamInvoice extends AbstractPrintInvoice
{ 
    boolean CommFlag=false; // false: serial usb flag
    int portNum = 1; // port, 1: com1, 2: com2
    int speed = 9600; // driver speed 9600, 19200, etc...
    String deviceName = null;
    /**
     * Only stores the settings. They take effect at the next EpsonUSB construction in printHeader,
     * openDrawer or printCCVoucher.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String deviceName)
    {
        this.CommFlag=CommFlag;
        this.portNum=portNum;
        this.speed=speed;
        this.deviceName = deviceName;
    }
    
    /**
     * Non-null from a successful open until endPrint, or until a temporary use closes it.
     * printDetail, printPayDetail, printFooter and endPrint treat null as "no receipt open".
     */
    EpsonUSB usb;
    
    /**
     * Stays 0 in this class, so the offsets below are the literal ones; for example, leftMargin+12
     * starts at column 12.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0; //sales, hold, return
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Reset by printHeader, then raised by each detail line's discount and by printFooter's global
     * discount.
     */
    double totalSavings=0.0;
    /**
     * Set from the header's cDisplay14 and printed as the remaining balance in the store-credit
     * payment row.
     */
    double returnCreditBal=0.0;
    /**
     * Working calendar used only to derive returnDate from the invoice date.
     */
    GregorianCalendar saleDate;
    java.sql.Date returnDate;

    /**
     * These fields hold the printHeader arguments until the next header call. The header layout
     * reads them back from here, and printCCVoucher reuses pinvDate.
     */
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
    /**
     * Cash handed over and change due, both written only by printFooter.
     */
    double amountGiven;
    double changeGiven;
    /**
     * endPrint calls length() on both messages, so printFooter must have stored non-null messages
     * before endPrint runs.
     */
    String message1;
    String message2;
    String notes;

    /**
     * Returns false only when no connection exists after the open attempt. display13 fills both
     * pinvoicesID and invoicesID, and invType fills both pinvoiceType and invoiceType.
     */
    public boolean printHeader (
        String display1, 
        String display2,
        String display3,
        String display4,
        String display5,
        String display6,
        String display7,
        String display8,
        String display9,
        int invType,
        java.sql.Date display11,
        String display12,
        String display13,
        String station,
        String storeID,
        String storeName,
        String storeCode,
        String employee,
        String refDoc,
        java.sql.Time time,
        String sDisplay1,
        String sDisplay2,
        String sDisplay3,
        String sDisplay4,
        String sDisplay5,
        String sDisplay6,
        String sDisplay7,
        String sDisplay8,
        String sDisplay9,
        String sDisplay10,
        String sDisplay11,
        String sDisplay12,
        String sDisplay13,
        String sDisplay14,
        String sDisplay15,
        String cDisplay1,
        String cDisplay2,
        String cDisplay3,
        String cDisplay4,
        String cDisplay5,
        String cDisplay6,
        String cDisplay7,
        String cDisplay8,
        double cDisplay11,
        double cDisplay12,
        double cDisplay13,
        double cDisplay14,
        java.sql.Date d1,
        String misc1, 
        String misc2, 
        String misc3, 
        String misc4, 
        String misc5, 
        String misc6, 
        String misc7
        )
    {    
        pCompany = (display1); // Customer_CompanyName
        pCltLstNam = (display2); // Customer_LastName
        pCltNam = (display3); // Customer_FirstName
        pAddress1 = (display4); // Customer_Address1
        pAddress2 = (display5); // Customer_Address2
        pCltCity = (display6); // Customer_City
        pCltState = (display7); // Customer_State
        pTaxnumber = (display8); // Customer_TaxNumber
        pCltOther = (display9); // Customer_Other
        pinvoiceType = (invType); // Sales_OrderType
        pinvDate = (display11); // Sales_InvoiceDate
        pinvoiceNum = (display12); // Sales_InvoiceNumber
        pinvoicesID = (display13); // Sales_InvoicesID
        pstation = (station);
        pstoreID = (storeID);
        pstoreName = (storeName); // Store_Name
        pstoreCode = (storeCode);
        pemployee = (employee);
        referenceDoc = refDoc;
        pinvTime = (time); // Sales_InvoiceTime
        pstoreLegalName = (sDisplay1); // Stores.CompanyName
        pstoreTaxNum = (sDisplay2); // Stores.TaxNumber
        pstoreAdd1 = (sDisplay3); // Stores.Address1
        pstoreAdd2 = (sDisplay4); // Stores.Address2
        pstoreCity = (sDisplay5); // Stores.City
        pstoreState = (sDisplay6); // Stores.State
        pstorePostCode = (sDisplay7); // Stores.PostCode
        pstoreOther = (sDisplay8);
        pstoreFax = (sDisplay9); // Stores.FAX
        pstorePhone1 = (sDisplay10); //  Stores.Phone1
        pstorePhone2 = (sDisplay11); // Stores.Phone2
        pstoreEMail = (sDisplay12); // Stores.EMail
        psaleEmployee = (sDisplay13); // Employee name
        psaleEmployeeNum = (sDisplay14); // Employee number
        pemployeeNum = (sDisplay15);
        pCltAddress3 = (cDisplay1); //  Customer_Address3
        pCltNumber = (cDisplay2); // Customer_Number
        pCltAccount = (cDisplay3); // Customer_Account
        pCltPostCode = (cDisplay4); // Customer_PostCode
        pCltCountry = (cDisplay5); // Customer_Country
        pCltEMail = (cDisplay6); // Customer_EMail
        pCltPhone1 = (cDisplay7); // Customer_Phone1
        pCltPhone2 = (cDisplay8); // Customer_Phone2
        pCltLayaway = (cDisplay11);
        pCltCreditlim = (cDisplay12);
        pCltBalance = (cDisplay13);
        pCltRetnCredit = (cDisplay14);
        // Each receipt starts its savings total at zero; printDetail and printFooter add to it.
        totalSavings = 0.0;
        invoicesID=display13;
        invoiceType=invType;
        
        // A connection left open from an earlier receipt, for example when endPrint was not
        // reached, is closed before the new one is built.
        try {
        // A failed open is logged and the header then reports false.
        if (usb!=null) { usb.closeIt(); usb=null; }
        usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }catch (Exception x) {
            System.out.println("Exception x = " + x);
        }
        if (usb==null) return false;
        
        returnCreditBal = cDisplay14;
        // exchange deadline: invoice day plus 14 days
        saleDate = new GregorianCalendar();
        // pinvDate must be non-null here, since setTime reads its millisecond value.
        saleDate.setTime(pinvDate);
        // HOUR_OF_DAY, HOUR and AM_PM are all cleared because Calendar can rebuild the hour from
        // whichever hour field stays set. The result is midnight of the invoice day. Adding 14
        // days to the 20th of a 30-day month gives the 4th of the next month.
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
        NumMargin=15;
        usb.pCrLf();
        usb.pSpace(leftMargin);
        // Store name, street, and city/state/postcode are each centered in a 39-column field, the
        // width every centered line in this class uses.
        usb.pCenterString(pstoreName, 39);
        usb.pCrLf();
        
        usb.pSpace(leftMargin);	                
        usb.pCenterString(pstoreAdd1, 39);
        
        // String concatenation turns a null part into the text null, so a missing city, state or
        // postcode prints as that word.
        String s0 = new String(pstoreCity+" "+pstoreState+" "+pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(s0, 39);
        usb.pCrLf();
        
        
        usb.pCenterString(pstorePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(pstoreEMail, 39);
        usb.pCrLf();
        usb.pCrLf();
        
        usb.pCenterString(pinvoiceNum, 39);        
        usb.pCrLf();
        usb.pCrLf();
        
        // The date takes 13 columns. The leading space before the employee name counts toward its
        // own 13 columns.
        usb.pShortDate(pinvDate,13);
        usb.pString(" "+psaleEmployee, 13); //Employee name here
        
        usb.pCrLf();
        usb.pCrLf();        
        usb.pCenterString("Customer Receipt Copy", 39);
        usb.pCrLf();
        
        // Each customer line prints only when its field is longer than one character, so empty or
        // one-letter values drop the line. These fields must be non-null because length() is
        // called on them.
        if (pCompany.length()>1) 
        {
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pCompany, 40);
        }
        // The last-name test also decides whether the first name prints. The first name takes 15
        // columns and the last name 25, together 40; the city test below governs state the same
        // way.
        if (pCltLstNam.length()>1) 
        { 
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pCltNam, 15);
        usb.pString(pCltLstNam, 25);
        }
        if (pAddress1.length()>1)
        {
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pAddress1, 40);
        }
        if (pAddress2.length()>1)
        {
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pAddress2, 40);
        }
        if (pCltCity.length()>1)
        {
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pCltCity, 15);
        usb.pString(pCltState, 25);
        }
        // setCopy marks the next receipt as a reprint. printFooter clears the flag, so only the
        // header of that one receipt carries the banner.
        if (copyFlag)
        {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****", 39);
        }
        usb.pCrLf();
        detailCount=0;
        return true;
    }

    /**
     * Prints one item: a descriptive line, an optional markdown line, then the unit and extended
     * price. display9 is the gross unit price, display10 the sold unit price and display12 the
     * extended amount.
     */
    public boolean printDetail (
        String display1, 
        String display2,
        String display3,
        String display4,
        String display5,
        String display6,
        String display7,
        String display8,
        double display9,
        double display10,
        double display11,
        double display12,
        String display13,
        String display14,
        String display15,
        String display16,
        String display17,
        String display18,
        double display19,
        String d1,
        String d2,
        String d3)
    {
        if (usb==null) return false;
        // display1 is the quantity as text. parseInt throws NumberFormatException for values such
        // as "1.5" or a blank, and nothing in this method catches it.
        int i1 = Integer.parseInt(display1);
        double gross = display9;
        double disc = 0.0;
        double discPrice = display10;
        // The line discount is the per-unit drop times the quantity. For gross 20.00, price 15.00
        // and quantity 2 it is 10.00; a zero gross leaves it at 0.
        if (gross!=0) disc = ((gross - discPrice) * i1);
        extPriceNum = display12;
        double priceDrop = gross - discPrice;
        
        usb.pCrLf();
        usb.pSpace(leftMargin);
        
        // The fields and single spaces total 4+1+13+1+8+1+4+1+6 = 39 columns after the margin.
        usb.pString(display1, 4);// qty
        usb.pSpace(1);
        usb.pString(display4, 13);// item type
        usb.pSpace(1);
        usb.pString(display6, 8);// item size
        usb.pSpace(1);
        usb.pString (display7, 4); //item color
        usb.pSpace(1);
        usb.pString (display2, 6); // item code    
        usb.pCrLf();
        // The markdown line prints only when the sold price is more than one cent below gross, so
        // an unchanged price gets no zero line.
        if (discPrice < gross-0.01)
        {
        usb.pSpace(leftMargin+1);          
        usb.pCurrency(gross*1, 11);
        usb.pString(" ", 2);
        // The percent is the drop over gross, negated. The 0.001 added to the divisor keeps it
        // finite when gross is zero. For gross 20.00 and price 15.00, about -0.25 is passed to
        // pPercent.
        usb.pPercent((gross - discPrice) / (gross + 0.001) * -1, 4); 
        usb.pString("  ", 2);
        // The per-unit drop prints negated, -5.00 in the example above.
        usb.pCurrency(priceDrop*1*-1, 9);
        usb.pCrLf();
        }
        // The sold unit price is followed by display12 as the extended amount.
        usb.pSpace(leftMargin+12); 
        usb.pString("@ ", 2);
        usb.pCurrency(discPrice*1, 11);
        usb.pString("  ", 2);
        usb.pCurrency(display12*1, 11);
        
        totalSavings+=disc;
        usb.pCrLf();
    	return true;
    }

    /**
     * The block is chosen by invType, not by payType1 or payType2. display2 is shown as total
     * paid, and display12 and display13 fill the card or check columns.
     */
    public boolean printPayDetail (
    
        double display2,
        double display3,        
        int invType,
        String payType1,
        int payType2,
        int d3,
        String d6, 
        String display12, 
        String display13)    
    {
        if (usb==null) return false;
        double amountPaied = display2;
    	    
        int payMethod= invType;
        usb.pCrLf();
        // A one-column gap before each 12-column value keeps it under its 13-column heading.
        int x = 1;
	
        if (payMethod==1) 
        {            
           try /*Cash*/
           {
               usb.pCrLf();
               usb.pString("CASH",13);
               usb.pString("CHANGE",13);
               usb.pString("TOTAL PAID",13);
               usb.pCrLf();
               usb.pSpace(x);
               usb.pCurrency(amountGiven,12);
               usb.pSpace(x);
               usb.pCurrency(changeGiven,12);               
               usb.pSpace(x);
               usb.pCurrency(amountPaied,12); 
           }
           catch (Exception yy) 
           {
           }
        } 
        else if (payMethod ==2) /*CreditCard*/
        {
            usb.pCrLf();                               
            usb.pString("CREDIT CARD",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(x);
            usb.pString(display12,12);
            usb.pSpace(x);
            // only the last four digits of the card number are printed
            if (display13.length() > 5)
            {
                display13 = display13.substring(display13.length()-4, display13.length());
            }
            
            usb.pString(display13,12);
            usb.pSpace(x);
            usb.pCurrency(amountPaied,12);
        }
        else if (payMethod ==3) /*CHEQUE*/
        {
            usb.pCrLf();
            usb.pString("CHECK",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(x);
            // Unlike the card branch, display13 goes to pString without being shortened.
            usb.pString(display12,12);
            usb.pSpace(x);
            usb.pString(display13,12);
            usb.pSpace(x);
            usb.pCurrency(amountPaied,12);
        } 
        else if (payMethod ==8) /*Store Credit*/
        {
            usb.pCrLf();
            // Labels take 24 columns and values 12. The remaining balance comes from the header's
            // cDisplay14, not from this payment.
            usb.pString("STORE CREDIT USED:",24);
            usb.pCurrency(amountPaied,12);
            usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:",24);
            usb.pCurrency(returnCreditBal,12);
            usb.pCrLf();            
        } 
        else {
           try {
           usb.pCrLf();                                    
               usb.pString("OTHER",13);
               usb.pString("CHANGE",13);               
               usb.pString("TOTAL PAID",13);
               usb.pCrLf();
               usb.pSpace(x);
               usb.pCurrency(amountGiven,12);
               usb.pSpace(x);
               usb.pCurrency(changeGiven,12);            
               usb.pSpace(x);
               usb.pCurrency(amountPaied,12); 
           }
           catch (Exception yy) {}
        }    	    
    	
	return true;
    }

    /**
     * Returns false before storing anything if no connection is open. Otherwise it stores the
     * totals and messages, prints the notes and then the totals block, and clears copyFlag.
     */
    public boolean printFooter(
        double display1,
        double display2,
        String display3,
        double display4,
        double display5,
        double display6,
        double display7,
        int payType1,
        double display8,
        double display9,
        String display10,
        String display11,
        String display12,
        double display13,
        String red,
        double redAmt
        )
    {
        if (usb==null) return false;
                       
        netexempt = display1;
	nettaxed = display2;
        numberitems = display3;
        subtotal = display4;
        total = display5;
        vat = display6;
        globaldisc = display7;
        paymentType = payType1;
        message1 = display10;
        message2 = display11;
        notes = display12;
        
        try {
        amountGiven = display8;
        changeGiven = display9;
        } catch (Exception x1) {}
        
        // notes are printed centered in chunks of one line width
        if (notes!=null)
        {
            if (notes.length()>1)
            {
                // Splits the notes into 39-character pieces, each centered on its own line. A
                // 90-character note prints characters 0-38, 39-77 and 78-89. A one-character note
                // prints nothing, because of the length test above.
                int ll = notes.length();
                int chunk = 39;
                int ptr = 0;
                while (ptr<ll)
                {
                    usb.pCrLf();
                    if ((ptr+chunk)<ll)
                    {
                        usb.pCenterString(notes.substring(ptr, ptr+chunk), chunk);
                        ptr+=chunk;
                    }
                    else 
                    {
                        usb.pCenterString(notes.substring(ptr, ll), chunk);
                        ptr=ll;
                    }
                }
            }
        }
        
        // The global discount joins the per-line discounts in totalSavings.
        totalSavings+=display7;
        // The totals block starts at column 19. A 10-column label plus a 10-column amount ends it
        // at column 39.
        subsMargin = 19;        
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);                
        usb.pString("Subtotal: ", 10);
        usb.pCurrency(subtotal,10);
        // The discount line needs an amount above one cent.
        if (globaldisc>0.01)
        {
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);                
        usb.pString("Discount: ", 10);
        usb.pCurrency(globaldisc,10);
        }
        
        // Unlike the discount, this line prints for amounts beyond a cent of either sign, so
        // negative adjustments also show, labelled by the caller's red text in 10 columns.
        if (redAmt>0.01 || redAmt<-0.01)
        {
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);                
        usb.pString(red, 10);
        usb.pCurrency(redAmt,10);
        }
        
                 
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin); 
        usb.pString("Tax     : ", 10);
        usb.pCurrency(vat,10);
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin); 
        usb.pString("Total   : ", 10);
	usb.pCurrency(total,10);
        usb.pCrLf();  
        usb.pCrLf();
        copyFlag=false;
        return true;
    }
    
    /**
     * Does nothing without an open connection. Otherwise it prints the fixed policy text and the
     * two messages, then closes the connection and sets it to null so the next printHeader opens a
     * new one.
     */
    public void endPrint ()
    {
        if (usb==null) return;
        usb.pCrLf();
        usb.pCrLf();        
        usb.pCenterString("No Refunds", 39);usb.pCrLf();
        usb.pCenterString("14 day exchange with original receipt", 39);usb.pCrLf();
        usb.pCenterString("Sale and discounted items", 39);usb.pCrLf();
        usb.pCenterString("are final sale", 39);usb.pCrLf();
        usb.pCenterString("No returns or exchanges", 39);usb.pCrLf();
        usb.pCenterString("on special orders", 39);usb.pCrLf();
        usb.pCenterString("Thanks come again!", 39);        
        // Each message prints on its own line only when non-empty.
        if (message1.length()>0)
        {
            usb.pCrLf();
            usb.pCenterString(message1, 39);
        }
        if (message2.length()>0)
        {
            usb.pCrLf();
            usb.pCenterString(message2, 39);
        }

        // Eleven line ends here plus the one after the loop give twelve after the last printed
        // text, before the connection closes.
        int limLines = 11;
        for (int i1=0;i1<limLines;i1++) usb.pCrLf();
       
        usb.pCrLf();
        usb.closeIt();
        usb=null;
    }

    /**
     * Always reports 20, whatever has been printed.
     */
    public int getNumberOfLines()
    {
        return 20;
    }
    /**
     * Set by setCopy, read by printHeader and cleared by printFooter.
     */
    boolean copyFlag=false;
    public void setCopy()
    {
        //on next printing
        copyFlag=true;
    }
     
    /**
     * Uses the open receipt connection if there is one. Otherwise it opens a temporary one and
     * closes it after the drawer command, so usb is null again afterwards. If that open fails, the
     * exception is printed and the drawer is not opened.
     */
    public void openDrawer()
    {    
        boolean opened=false;
        if (usb==null) 
        {
            try {
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }catch (Exception x) {
                System.out.println("Exception x = " + x);
            }
            if (usb==null) return;
            opened=true;
        }
        usb.openDrawer();
        if (opened)
        {    
            usb.closeIt();
            usb=null;
        }
    }
    
    /**
     * The date printed is pinvDate from the last printHeader call. Returns false only when no
     * connection is open and a new one cannot be built.
     */
    public boolean printCCVoucher(
        double amount, 
        String signature,
        String expDate ,
        String CCName,
        String type
        ) 
    {

	boolean opened=false;
        if (usb==null) 
        {
            try {
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
	    }catch (Exception x2) {
                System.out.println("Exception x2 = " + x2);
            }
            if (usb==null) return false;
            opened=true;
        }

		usb.pCrLf();
		usb.pCrLf();
		usb.pCrLf();
                usb.pString(type,12);
                usb.pSpace(8);
                usb.pShortDate(pinvDate,13);
		usb.pCrLf();
		usb.pCenterString(CCName, 39);
		usb.pCrLf();
		// The caller passes the card number in signature; only its last four characters are printed.
		if (signature != null && signature.length() > 5) { signature = signature.substring(signature.length()-4,signature.length());}
		usb.pCenterString (signature, 39);
                usb.pCrLf();
                usb.pString("Expires: ");
		usb.pString(expDate,10);
                usb.pString("   Amount: ");
		usb.pCurrency(amount,12);
                usb.pCrLf();
                usb.pCrLf();
		usb.pCenterString ("I agree to pay above total amount", 39);
		usb.pCrLf();
		usb.pCenterString ("according to card issuer agreement.", 39);
		usb.pCrLf();
                usb.pCrLf();
                
                // These extra line ends leave room above the signature rule.
                usb.pCrLf();
                usb.pCrLf();                
                usb.pCrLf();
                usb.pCrLf();                
		usb.pCenterString ("X___________________________________", 39);
                usb.pCrLf();
                usb.pCenterString ("Customer's Signature", 39);		
		                
                usb.pCrLf();
		usb.pCenterString ("Thank you", 39);
                usb.pCrLf();
                usb.pCrLf();
                usb.pCrLf();
                usb.pCrLf();
                usb.pCrLf();
        // Only a connection opened here is closed and set to null. A borrowed receipt connection
        // stays open for endPrint.
        if (opened)
        {    
            usb.closeIt();
            usb=null;
        }
        return true;
    }  
}
