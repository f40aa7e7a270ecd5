/*
 * Prints a customer receipt, a card signature voucher, and opens a cash drawer, all through an
 * EpsonUSB printer connection held in the usb field. setPort stores the connection settings.
 * printHeader closes any leftover connection, opens a new one, stores the header data and prints
 * the store and customer block. printDetail and printPayDetail then print item and payment lines,
 * and printFooter prints totals and clears the reprint flag. endPrint prints the closing text and
 * closes the connection. openDrawer and printCCVoucher reuse an open connection or open a
 * temporary one that they close themselves.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

// ===================================================================
//
// general invoice format
//
// ===================================================================
public class StandardMacTimeInvoice extends AbstractPrintInvoice {

    /* ------------------------------------------------------------------ *
    *   communications flag passed on to the printer driver
    *---------------------------------------------------------------------*/
    boolean CommFlag=false;

    /**
     * These defaults are passed unchanged to the EpsonUSB constructor until setPort replaces them.
     */
    int portNum = 1;
    int speed = 9600;
    String deviceName=null;
    /**
     * Only stores the values; they take effect the next time a connection is opened by
     * printHeader, openDrawer or printCCVoucher, and an already open connection is left as it is.
     */
    public void setPort(boolean flag, int port, int speedValue, String name) {
        CommFlag = flag;
        portNum = port;
        speed = speedValue;
        deviceName = name;
    }

    /**
     * Current printer connection: printHeader sets it and endPrint closes it and sets it back to
     * null; while it is null the print methods return false or do nothing.
     */
    EpsonUSB usb;
    /**
     * Left at 0 here, so each pSpace(leftMargin) indent adds nothing to the fixed offsets such as
     * +1, +12 and +19 used below.
     */
    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Reset in printHeader, increased by each item's savings in printDetail and by the global
     * discount in printFooter.
     */
    double totalSavings = 0.0;
    /**
     * Copied from cltRetnCredit in printHeader and printed as the store credit balance by
     * printPayDetail for payment type 8.
     */
    double returnCreditBal = 0.0;

    /**
     * printHeader sets returnDate to the invoice date plus 14 days, at the start of that day.
     */
    GregorianCalendar saleDate;
    Date returnDate;

    /**
     * printHeader copies each of its header arguments into the matching field here; printCCVoucher
     * later reads pinvDate from these.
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
    Date pinvDate;
    String pinvoiceNum;
    String pinvoicesID;
    String pstation;
    String pstoreID;
    String pstoreName;
    String pstoreCode;
    String pemployee;
    String referenceDoc;
    Time pinvTime;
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
    Date ppermitDate;
    String ppermit;
    String pstartNum;
    String pendNum;
    String pfiscalSeries;
    String pfiscalNum;

    /**
     * printFooter fills these from its arguments; amountGiven and changeGiven are also read by
     * printPayDetail, and message1 and message2 are read by endPrint.
     */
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

/* ------------------------------------------------------------------ *
*       print the invoice header - customer / order info, etc.
*---------------------------------------------------------------------*/
    public boolean printHeader(
        String company,
        String lastName,
        String firstName,
        String address1,
        String address2,
        String city,
        String state, 
        String taxNumber,
        String cltOther,
        int invoiceTypes,
        Date invdate,
        String invoiceNumber,
        String invoicesIDs,
        String station,
        String storeID,
        String storeName,
        String storeCode,
        String employee,
        String referenceDocxx,
        Time invtime,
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
        String storeEmail,
        String saleemp,
        String saleEmployeeNumber,
        String employeeNumber,
        String cltAddress3,
        String cltNumber,
        String cltAccount,
        String cltPostCode,
        String cltCountry,
        String cltEMail,
        String cltPhone1,
        String cltphone2,
        double cltLayaway,
        double cltCreditlim,
        double cltBalance,
        double cltRetnCredit,
        Date extraDate,
        String extra1,
        String extra2,
        String extra3,
        String extra4,
        String extra5,
        String extra6,
        String extra7) {



        // Every header argument is kept in a field so that later calls for the same invoice, such
        // as printCCVoucher, can reuse it.
        pCompany = company;
        pCltLstNam = lastName;
        pCltNam = firstName;
        pAddress1 = address1;
        pAddress2 = address2;
        pCltCity = city;
        pCltState = state;
        pTaxnumber = taxNumber;
        pCltOther = cltOther;
        pinvoiceType = invoiceTypes;
        pinvDate = invdate;
        pinvoiceNum = invoiceNumber;
        pinvoicesID = invoicesIDs;
        pstation = station;
        pstoreID = storeID;
        pstoreName = storeName;
        pstoreCode = storeCode;
        pemployee = employee;
        referenceDoc = referenceDocxx;
        pinvTime = invtime;
        pstoreLegalName = storeLegalName;
        pstoreTaxNum = storeTaxNum;
        pstoreAdd1 = storeAdd1;
        pstoreAdd2 = storeAdd2;
        pstoreCity = storeCity;
        pstoreState = storeState;
        pstorePostCode = storePostCode;
        pstoreOther = storeOther;
        pstoreFax =storeFax;
        pstorePhone1 = storePhone1;
        pstorePhone2 = storePhone2;
        pstoreEMail = storeEmail;
        psaleEmployee = saleemp;
        psaleEmployeeNum = saleEmployeeNumber;
        pemployeeNum = employeeNumber;
        pCltAddress3 = cltAddress3;
        pCltNumber = cltNumber;
        pCltAccount = cltAccount;
        pCltPostCode = cltPostCode;
        pCltCountry = cltCountry;
        pCltEMail = cltEMail;
        pCltPhone1 = cltPhone1;
        pCltPhone2 = cltphone2;
        pCltLayaway = cltLayaway;
        pCltCreditlim = cltCreditlim;
        pCltBalance = cltBalance;
        pCltRetnCredit = cltRetnCredit;

        // Savings are counted per invoice, so the total restarts here before any detail line is
        // added.
        totalSavings = 0.0;

        invoicesID = invoicesIDs;
        invoiceType = invoiceTypes;
        // Closes a connection left open by an invoice that never reached endPrint, so that only
        // one connection is held at a time.
        if (usb != null) {
            usb.closeIt();
            usb = null;
        }
        try {
            // A new printer connection is opened for each invoice, using the values from setPort.
            // If opening fails, the exception is logged and the header is not printed.
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) {
            System.out.println("Exception x = "+x);
            return false;
        }

        // This balance is printed, not reduced, when store credit is used in printPayDetail.
        returnCreditBal = cltRetnCredit;

        // Sets the calendar to the invoice date and clears every time-of-day field, so the result
        // is midnight. The add then rolls over month ends; for example, day 20 of a 31-day month
        // gives day 3 of the next month.
        saleDate = new GregorianCalendar();
        saleDate.setTime(invdate);
        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);
        saleDate.add(Calendar.DATE, 14);
        returnDate = new Date (saleDate.getTime().getTime());

        // The store block is centered in 39 columns, the receipt width used throughout this class.
        usb.pCrLf();
        usb.pCrLf();

        NumMargin = 15;


        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeName, 39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeAdd1, 39);

        // String concatenation turns a null part into the text "null" instead of throwing.
        String fullCityLine = new String(storeCity+" "+storeState+" "+storePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(fullCityLine, 39);
        usb.pCrLf();
        usb.pCenterString(storePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(storeEmail, 39);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString(pinvoiceNum, 39);
        usb.pCrLf();
        usb.pCrLf();
        // Date in 13 columns, a space, time in 8, a space and the employee in 13, for 36 columns
        // in all; the added leading space shifts the name one column right.
        usb.pShortDate(invdate, 13);
        usb.pSpace(1);
        usb.pTime(invtime,8);
        usb.pSpace(1);
        usb.pString(" "+psaleEmployee, 13);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy",39);

        usb.pCrLf();
        // Each customer line prints only when its value is longer than one character, so empty or
        // one-character values are skipped; a null value here throws a NullPointerException.
        if (company.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(company,40);
        }
        // The name line prints first name in 15 columns and last name in 25, filling 40; it is
        // gated on the last name alone.
        if (lastName.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(firstName,15);
            usb.pString(lastName,25);
        }

        if (address1.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(address1,40);
        }
        if (address2.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(address2,40);
        }
        // City in 15 columns and state in 25, gated on the city alone.
        if (city.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(city,15);
            usb.pString(state,25);
        }

        // copyFlag is set by setCopy and cleared at the end of printFooter, so the banner appears
        // only on the header printed after setCopy.
        if (copyFlag == true) {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****",39);
        }


        usb.pCrLf();
        detailCount = 0;
        return true;
    }



/* ------------------------------------------------------------------ *
*       print a line item detail line
*---------------------------------------------------------------------*/
    public boolean printDetail(String units, String itemNumberCode,
        String itemNumber,
        String description, String units2, String price, String cost,
        String taxCode, double linePrice, double standardPrice, double cogsValue,
        double extPrice, String serialNumber, String itemType, String sizex,
        String itemClass, String inventID, String extra1, double supplierNum,
        String opDate, String pMPL, String pMLPDate) {
        // Returns false without printing when printHeader has not opened a connection or endPrint
        // has already closed it.
        if (usb == null) return false;

        // The units text must be a plain integer; text such as "2.0" or an empty string throws a
        // NumberFormatException before anything is printed.
        int unitsValue = new Integer(units).intValue();
        double itemDiscount = 0.0;
        double itemExtRetail = 0.0;

        // linePrice is the regular price and standardPrice the price charged. For example, 3 units
        // at 10.00 charged 8.00 give itemSavings of (10.00 - 8.00) * 3 = 6.00. When retailPrice is
        // 0 the savings stay 0.
        double retailPrice = linePrice;
        double discountedPrice = standardPrice;
        itemExtRetail = unitsValue * retailPrice;
        double itemSavings = 0.0;
        double percSavings = 0.0;
        if (retailPrice != 0.0) {
            itemSavings = (retailPrice - discountedPrice)*unitsValue;
            percSavings = (itemSavings/retailPrice)*-1;
        }

        double costPrice = cogsValue;

        extPriceNum = extPrice;

        double priceSavings = retailPrice - discountedPrice;

        // First line: units 4, description 13, price 8, cost 4 and item code 6, with single spaces
        // between, giving 39 columns.
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(units, 4);
        usb.pSpace(1);
        usb.pString(description, 13);
        usb.pSpace(1);
        usb.pString(price, 8);
        usb.pSpace(1);
        usb.pString(cost, 4);
        usb.pSpace(1);
        usb.pString(itemNumberCode, 6);


        usb.pCrLf();
        // A markdown line prints only when the unit price is more than 0.01 below retail; for
        // 10.00 charged 8.00 it shows 10.00, about -20 percent and -2.00. The 0.001 added to the
        // divisor keeps it from being zero.
        if ((retailPrice - discountedPrice) > 0.01) {
            if (discountedPrice != 0.0) {
                usb.pSpace(leftMargin+1);
                usb.pCurrency(retailPrice*1.0, 11);
                usb.pString(" ",2);
                usb.pPercent(((retailPrice - discountedPrice)/(retailPrice+0.001))*-1.0, 4);
                usb.pString("  ",2);
                usb.pCurrency((retailPrice - discountedPrice)*1.0*-1.0, 9);
                usb.pCrLf();
            } else {
                usb.pSpace(leftMargin+1);
                usb.pCurrency(retailPrice*1.0, 11);
                usb.pString(" ",2);
                usb.pPercent(-1.0, 4);
                usb.pString("  ",2);
                usb.pCurrency(retailPrice*-1.0, 9);
                usb.pCrLf();
            }
        }


        // Second line: 12 spaces, "@ ", unit price in 11 columns, 2 spaces and extended price in
        // 11, giving 38 columns.
        usb.pSpace(leftMargin+12);
        usb.pString("@ ",2);
        usb.pCurrency(discountedPrice*1.0, 11);
        extPriceNum = extPrice;
        usb.pString("  ",2);
        usb.pCurrency(extPriceNum*1.0, 11);


        // The savings are negative when the charged price is above retail, which lowers the
        // running total.
        totalSavings += itemSavings;

        usb.pCrLf();
        return true;
    }



/* ------------------------------------------------------------------ *
*       print a single order payment line
*---------------------------------------------------------------------*/
    public boolean printPayDetail(
        double amt,
        double debtTotal,
        int payType,
        String payNote,
        int isCompany,
        int isDir,
        String checkDate,
        String pcardNum,
        String pcheckNum) {
            // Returns false without printing when no invoice connection is open.
            if (usb == null) return false;

            // For card payments, a value in pcheckNum longer than five characters prints as eight
            // X characters plus its last four; for example, "123456789012" prints as
            // "XXXXXXXX9012", which fills the 12-column field. Shorter values print an empty
            // field.
            String cardMask = "XXXXXXXX";
            String maskedCheck = "";

            usb.pCrLf();

            // Payment codes handled: 1 cash, 2 card, 3 check and 8 store credit; any other code
            // prints as OTHER, and each heading takes 13 columns.
            if (payType == 1) {
                try {
                    usb.pCrLf();
                    usb.pString("CASH",13);
                    usb.pString("CHANGE",13);
                    usb.pString("TOTAL PAID",13);
                    usb.pCrLf();
                    usb.pSpace(1);
                    // The given and change amounts come from the fields that printFooter sets, not
                    // from this method's arguments. If printFooter has not yet run for this
                    // invoice, the values from the previous invoice are shown, or 0.0 if no footer
                    // has been printed yet.
                    usb.pCurrency(amountGiven, 12);
                    usb.pSpace(1);
                    usb.pCurrency(changeGiven, 12);
                    usb.pSpace(1);
                    usb.pCurrency(amt, 12);
                } catch (Exception x) {
                }
            } else if (payType == 2) {
                usb.pCrLf();
                usb.pString("CREDIT CARD",13);
                usb.pString("NUMBER",13);
                usb.pString("TOTAL PAID",13);
                usb.pCrLf();
                usb.pSpace(1);
                usb.pString(pcardNum, 12);
                usb.pSpace(1);
                // A null pcheckNum throws a NullPointerException here.
                if (pcheckNum.length() > 5)
                    maskedCheck = cardMask+pcheckNum.substring((pcheckNum.length()-4),pcheckNum.length());
                usb.pString(maskedCheck, 12);
                usb.pSpace(1);
                usb.pCurrency(amt, 12);
            } else if (payType == 3) {
                usb.pCrLf();
                usb.pString("CHECK",13);
                usb.pString("NUMBER",13);
                usb.pString("TOTAL PAID",13);
                usb.pCrLf();
                usb.pSpace(1);
                usb.pString(pcardNum, 12);
                usb.pSpace(1);
                usb.pString(pcheckNum, 12);
                usb.pSpace(1);
                usb.pCurrency(amt, 12);
            } else if (payType == 8) {
                usb.pCrLf();
                // Shows the amount used and the balance stored by printHeader; the balance printed
                // is not reduced by amt.
                usb.pString("STORE CREDIT USED:",24);
                usb.pCurrency(amt,12);
                usb.pCrLf();
                usb.pString("STORE CREDIT BALANCE:",24);
                usb.pCurrency(returnCreditBal,12);
                usb.pCrLf();
            } else {
                try {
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
                    usb.pCurrency(amt, 12);
                } catch (Exception x) {
                }
            }

        // Returns true for every payment code once a connection is open.
        return true;
    }


/* ------------------------------------------------------------------ *
*       print the invoice footer - notes and totals
*---------------------------------------------------------------------*/
    public boolean printFooter(
        double nettax,
        double nettaxexem,
        String itemtotal,
        double totalbefdisc,
        double totalafdisc,
        double totaltax,
        double discount,
        int paytype,
        double amtgiven,
        double amtchng,
        String comment1,
        String comment2,
        String orderNotes,
        double taxRate,
        String fee,
        double fee2) {
        if (usb == null) return false;


        // Each argument is stored in the field it is assigned to, with names used as they stand;
        // these fields drive the totals below and the messages in endPrint.
        this.netexempt = nettax;
        this.nettaxed = nettaxexem;
        this.numberitems = itemtotal;
        this.subtotal = totalbefdisc;
        this.total = totalafdisc;
        this.vat = totaltax;
        this.globaldisc = discount;
        this.paymentType = paytype;
        this.message1 = comment1;
        this.message2 = comment2;
        this.notes = orderNotes;
        try {
            this.amountGiven = amtgiven;
            this.changeGiven = amtchng;
        } catch (Exception x) {
        }


        // print the order notes wrapped into centered lines
        if (this.notes != null && this.notes.length() > 1) {
            // Cuts the notes into 39-character pieces without regard to word boundaries; for
            // example, 90 characters print as lines of 39, 39 and 12. Notes of one character or
            // fewer are skipped.
            int pix = 0;
            int end = this.notes.length();
            int size = 39;
            while (pix < end) {
                usb.pCrLf();
                if (pix+size < end) {
                    usb.pCenterString(this.notes.substring(pix, pix+size), size);
                    pix += size;
                    } else {
                    usb.pCenterString(this.notes.substring(pix, end), size);
                    pix = end;
                    }
                }
            }

        // The global discount is added to the per-item savings from printDetail.
        totalSavings += discount;

        // Each totals line is 19 spaces, a 10-column label and a 10-column amount, ending at
        // column 39.
        subsMargin = 19;
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Subtotal: ",10 );
        usb.pCurrency(subtotal, 10);

        // The discount line prints only when the discount is above 0.01, so zero or negative
        // discounts are not shown.
        if (globaldisc > 0.01) {
            usb.pCrLf();
            usb.pSpace(leftMargin+subsMargin);
            usb.pString("Discount: ",10);
            usb.pCurrency(globaldisc, 10);
        }

        // The fee line prints when the fee is more than 0.01 away from zero in either direction,
        // using the caller's label padded to 10 columns.
        if (fee2 > 0.01 || fee2  < -0.01) {
            usb.pCrLf();
            usb.pSpace(leftMargin+subsMargin);
            usb.pString(fee,10);
            usb.pCurrency(fee2,10);
        }
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Tax     : ",10 );
        usb.pCurrency(totaltax, 10);

        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Total   : ",10 );
        usb.pCurrency(total, 10);

        usb.pCrLf();

        usb.pCrLf();
        // Clears the reprint flag so the next invoice prints as an original unless setCopy is
        // called again.
        copyFlag = false;
        return true;
    }


/* ------------------------------------------------------------------ *
*               end of document - activate print sequence
*---------------------------------------------------------------------*/
    public void endPrint() {
        // Does nothing when no invoice connection is open.
        if (usb == null) return;
        System.out.println("*** endPrint()");
        usb.pCrLf();
        usb.pCrLf();
        // The 14-day window matches the return date that printHeader computes.
        usb.pCenterString("Returns are for merchandise exchange",39);
        usb.pCrLf();
        usb.pCenterString("only and must be presented with the",39);
        usb.pCrLf();
        usb.pCenterString("original receipt within 14 days.",39);
        usb.pCrLf();
        usb.pCenterString("No cash refunds.",39);
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping with us.",39);

        // message1 and message2 are set by printFooter, so printFooter must run first; if they are
        // still null, length() throws a NullPointerException. Empty messages are skipped.
        if (message1.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message1,39);
        }        
        if (message2.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message2,39);
        }        
        // Together with the next line, feeds 12 blank lines after the last text.
        for (int i=0; i<11; i++) {
            usb.pCrLf();
        }
        usb.pCrLf();

        // Once the connection is closed and set to null, the print methods return false until the
        // next printHeader.
        usb.closeIt();
        usb = null;
    }


/* ------------------------------------------------------------------ *
*       get line count
*---------------------------------------------------------------------*/
    public int getNumberOfLines() {
        // Returns a fixed 20 no matter how many detail lines have been printed.
        return 20;
    }

    boolean copyFlag = false;


/* ------------------------------------------------------------------ *
*       set flag for hard copy (2nd copy)
*---------------------------------------------------------------------*/
    public void setCopy() {
        // Must be called before printHeader for that invoice's header to carry the reprint banner.
        copyFlag = true;
    }

/* ------------------------------------------------------------------ *
*       open the cash drawer
*---------------------------------------------------------------------*/
    public void openDrawer() {
        // Uses the invoice connection if one is open; otherwise it opens a temporary one and
        // closes it afterwards. If opening fails, the error is logged and the drawer is not
        // opened.
        boolean needClosed = false;
        if (usb == null) {
            try {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception x) {
                System.out.println("Exception x = "+x);
                return;
            }
            needClosed = true;
        }
        usb.openDrawer();
        if (needClosed == true) {
            usb.closeIt();
            usb = null;
        }
    }


/* ------------------------------------------------------------------ *
*       print a CC voucher for the signature
*---------------------------------------------------------------------*/
    public boolean printCCVoucher(
        double amt,
        String holderName,
        String expDate,         // only text
        String cardMask,        // the holder's name, print as is
        String totString
        ) {

        boolean needClosed = false;
        // This uses the same open-or-reuse rule as openDrawer. A failed open returns false without
        // logging.
        if (usb == null) {
            try {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception x) {
                return false;
            }
            needClosed = true;
        }

        // Total text in 12 columns, 8 spaces and the date of the last printed header in 13
        // columns.
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        usb.pString(totString,12);
        usb.pSpace(8);
        usb.pShortDate(pinvDate, 13);

        usb.pCrLf();
        // The cardMask argument is printed centered as given.
        usb.pCenterString(cardMask,39);
        usb.pCrLf();
        // The caller passes the card number in holderName; only its last four characters are printed.
        if (holderName != null && holderName.length() > 5) { holderName = holderName.substring(holderName.length()-4,holderName.length());}
        usb.pCenterString(holderName,39);
        usb.pCrLf();
        // Expiry text in 10 columns and the amount in 12 follow the fixed labels on one line.
        usb.pString("Expires: ");
        usb.pString(expDate,10);
        usb.pString("   Amount: ");
        usb.pCurrency(amt,12);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("I agree to pay above total amount",39);
        usb.pCrLf();
        usb.pCenterString("according to card issuer agreement.",39);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        // The six line feeds before this leave room for the signature above the line.
        usb.pCenterString("X___________________________________",39);
        usb.pCrLf();
        usb.pCenterString("Customer's Signature",39);

        usb.pCrLf();
        usb.pCenterString("Thank you",39);

        // Ten line feeds move the printed voucher clear of the print head.
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        // Closes only a connection this method opened itself, so an invoice in progress keeps its
        // connection.
        if (needClosed == true) {
            usb.closeIt();
            usb = null;
        }

        return true;
    }

}
