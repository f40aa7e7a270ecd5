/*
 * Prints a retail receipt and a card voucher on an Epson printer reached through EpsonUSB, writing
 * text in 39-column lines with currency shown through pCurrency. A sale is printed by calling
 * printHeader (which opens the device and caches customer and store data), then printDetail for
 * each item, printPayDetail, printFooter and finally endPrint, which closes the device. The fields
 * are shared state across these calls: printFooter stores the amounts and messages that
 * printPayDetail and endPrint read, and copyFlag set by setCopy is printed in the header and
 * cleared in the footer. openDrawer and printCCVoucher reuse an open connection or open one just
 * for themselves.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class StandardMacUKInvoice extends AbstractPrintInvoice {

    /**
     * Connection settings passed to every EpsonUSB constructor; the defaults are used until
     * setPort is called.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    /**
     * Only stores the settings; a connection already open keeps its old settings until the next
     * printHeader, openDrawer or printCCVoucher opens a new one.
     */
    public void setPort(boolean bFlag, int port, int speed, String device) {
        CommFlag = bFlag;
        portNum = port;
        this.speed = speed;
        deviceName = device;
    }

    /**
     * Added as leading spaces before most lines; at 0 these calls print no padding.
     */
    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    double totalSavings = 0;
    double returnCreditBal = 0.0d;
    /**
     * Sale date with its time cleared, used to derive returnDate 14 days later.
     */
    GregorianCalendar saleDate;
    Date returnDate;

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
     * The open printer connection, or null when none is open; every print method except openDrawer
     * and printCCVoucher returns early while it is null.
     */
    EpsonUSB usb;

    /**
     * Caches every argument in the p-prefixed fields, opens a fresh printer connection and prints
     * the store block, invoice number, date, salesperson and the customer block; returns false
     * only when the connection cannot be opened.
     */
    public boolean printHeader(String company, String lastname, String name,
            String addr1, String addr2, String city, String state,
            String taxnum, String spare1, int invoicetype, Date date,
            String invnumber, String invticket, String station,
            String storeID, String storeName, String storeCode,
            String employee, String referenceDoc, Time tim,
            String storelegalname, String storetax, String storeadd1,
            String storeadd2, String storecity, String storestate,
            String storepost, String spare3, String storefax,
            String storephone1, String storephone2, String storeemail,
            String saleemployee, String saleemployeenum,
            String employeenum, String countryname, String clientnum,
            String city2, String spare5, String state2, String phone2,
            String spare7, String amount1, double amount2, double amount3,
            double amount4, double amount5, Date spare8, String spare9, String spare10,
            String spare11, String spare12, String spare13, String spare14,
            String spare15) {

        pCompany = company; // Customer company
        pCltLstNam = lastname; // Last name
        pCltNam = name; // First name
        pAddress1 = addr1; // Address 1
        pAddress2 = addr2; // Address 2
        pCltCity = city; // City
        pCltState = state; // State
        pTaxnumber = taxnum; // Tax number
        pCltOther = spare1; // Other
        pinvoiceType = invoicetype; // Invoice Type (int)
        pinvDate = date; // Sale date
        pinvoiceNum = invnumber; // Invoice number
        pinvoicesID = invticket; // Invoices iD
        pstation = station; // Station number
        pstoreID = storeID; // Store ID
        pstoreName = storeName; // Store Name
        pstoreCode = storeCode; // Store Code
        pemployee = employee; // Customer(client) employee
        this.referenceDoc = referenceDoc;
        pinvTime = tim; // Time
        pstoreLegalName = storelegalname; // Store legal name
        pstoreTaxNum = storetax; // Store Tax #
        pstoreAdd1 = storeadd1; // Address 1
        pstoreAdd2 = storeadd2; // Address 2
        pstoreCity = storecity; // City
        pstoreState = storestate; // State
        pstorePostCode = storepost; // Post code
        pstoreOther = spare3; // Other
        pstoreFax = storefax; // Fax number
        pstorePhone1 = storephone1; // Phone1
        pstorePhone2 = storephone2; // Phone2
        pstoreEMail = storeemail; // EMail address
        psaleEmployee = saleemployee; // Sale employee
        psaleEmployeeNum = saleemployeenum; // Sale employee number
        pemployeeNum = employeenum; // Customer Employee number
        pCltAddress3 = countryname; // Address 3
        pCltNumber = clientnum; // Client Number
        pCltAccount = city2; // Client Account Number
        pCltPostCode = spare5; // Post Code
        pCltCountry = state2; // Country
        pCltEMail = phone2; // Email
        pCltPhone1 = spare7; // Phone1
        pCltPhone2 = amount1; // Phone2
        pCltLayaway = amount2; // Layaway Bal
        pCltCreditlim = amount3; // Credit limit
        pCltBalance = amount4; // Balance
        pCltRetnCredit = amount5; // Return credit
        // Savings restart at zero for each receipt, then printDetail and printFooter add to them.
        totalSavings = 0.0;


        invoicesID = pinvoicesID;
        invoiceType = pinvoiceType;
        // Any connection left open by an earlier receipt is closed first so only one EpsonUSB
        // instance is held at a time.
        if (usb != null) {
            usb.closeIt();
            usb = null;
        }
        // When opening fails usb stays null, so the following printDetail, printPayDetail and
        // printFooter calls return false and endPrint does nothing.
        try {
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) {
            System.out.println("Exception x = " + x);
            return (false);
        }

        // Kept for the store credit balance line that printPayDetail prints for payment type 8.
        returnCreditBal = pCltRetnCredit;
        saleDate = new GregorianCalendar();
        saleDate.setTime(pinvDate);

        // All three hour fields are cleared, so none of them sets an hour when the calendar
        // recomputes and the date falls at midnight; a sale at 15:30 on the 3rd gives a returnDate
        // of the 17th at 00:00.
        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);

        // + 14 days
        saleDate.add(Calendar.DATE, 14);

        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        usb.pCrLf();
        usb.pCrLf();
        NumMargin = 15;

        usb.pCrLf();
        usb.pSpace(leftMargin);
        // 39 is the width each centred line is laid out in, matching the other centred text on the
        // receipt.
        usb.pCenterString(pstoreName,39);

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(pstoreAdd1,39);

        String storeLine = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeLine,39);

        usb.pCrLf();
        usb.pCenterString(pstorePhone1,39);

        usb.pCrLf();
        usb.pCenterString(pstoreEMail,39);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString(pinvoiceNum,39);
        
        usb.pCrLf();
        usb.pCrLf();
        // The date and the salesperson name share one line, each padded to 13 columns.
        usb.pShortDate(pinvDate,13);
        usb.pString(" " + psaleEmployee,13);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy",39);

        usb.pCrLf();
        // A field is printed only when longer than one character, so empty and one-character
        // values are skipped; these customer strings must be non-null because length() is called
        // on them.
        if (pCompany.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCompany,40);
        }
        // The first name is printed only together with a last name, because this test checks only
        // pCltLstNam.
        if (pCltLstNam.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltNam,15);
            usb.pString(pCltLstNam,25);
        }
        if (pAddress1.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress1,40);
        }
        if (pAddress2.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress2,40);
        }
        // The state is printed only when the city is present, for the same reason.
        if (pCltCity.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltCity,15);
            usb.pString(pCltState,25);
        }
        // copyFlag comes from setCopy and stays set until printFooter clears it.
        if (copyFlag) {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****",39);
        }

        usb.pCrLf();

        detailCount = 0;

        return (true);
    }

    /**
     * Prints one item as two or three lines: quantity, description, item number, size and code,
     * then an optional list price and discount line, then the net unit price and extended price;
     * returns false when no connection is open.
     */
    public boolean printDetail(String quantity, String code, String colore,
            String description, String specification, String itemnumber,
            String size, String spare1, double priceList, double priceNet,
            double discountAmount, double extPrice, String spare2, String spare3,
            String spare4, String spare5, String spare6, String spare7,
            double tax, String spare8, String spare9, String spare10) {
        if (usb == null) return (false);
        
        // The quantity must be an integer string; a value such as "1.5" throws
        // NumberFormatException out of this method.
        int qty = new Integer(quantity).intValue();
        double theDiscount = 0.0d;                   // % discount
        // Savings are computed only for a nonzero list price; for example a list price of 20, net
        // price of 15 and quantity 2 give lineSavings of 10.
        double lineValue = qty * priceList;
        double lineSavings = 0d;
        double lineTax = 0.0d;                  // line total tax value
        double priceDiff = 0.0d;                // fixed price amount difference
        if (priceList != 0.0) {
            lineSavings = (priceList - priceNet) * qty;
            double savingsRatio = lineSavings / priceList * -1.0;
        }
        double lineDiscount = discountAmount;
        extPriceNum = extPrice;                 // ext price = line * qty

        // priceList is ORIGINAL / MSRP price of the item
        // priceNet is amount being charged

        priceDiff = priceList - priceNet;

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(quantity,4);
        usb.pSpace(1);
        usb.pString(description, 13);
        usb.pSpace(1);
        usb.pString(itemnumber,8);
        usb.pSpace(1);
        usb.pString(size,4);
        usb.pSpace(1);
        usb.pString(code,6);
        
        usb.pCrLf();
        // The list price and discount line appears only when the net price is more than a cent
        // below the list price, not when they are equal.
        if (priceNet < priceList - 0.01) {
            // With a list price of 20 and net price of 15 this prints 20.00, a percent value of
            // about -0.25 (5 / 20.001, negated) and -5.00; the 0.001 added to the divisor keeps it
            // nonzero when the list price is 0.
            usb.pSpace(leftMargin + 1);
            pCurrency(priceList * 1.0, 11);
            usb.pString(" ", 2);
            usb.pPercent(((priceList - priceNet) / (priceList + 0.001)) * -1.0, 4);
            usb.pString("  ", 2);
            pCurrency((priceList - priceNet) * 1.0 * -1.0, 9);

            usb.pCrLf();
        }
        // The unit price line starts 12 columns in, so its "@" lines up under the description
        // column.
        usb.pSpace(leftMargin + 12);
        usb.pString("@ ", 2);
        pCurrency(priceNet * 1.0, 11);
        extPriceNum = extPrice;
        usb.pString("  ", 2);
        pCurrency(extPriceNum * 1.0, 11);

        // Accumulated per line but not printed by any method here.
        totalSavings += lineSavings;

        usb.pCrLf();

        return (true);
    }

    /**
     * Prints one payment block chosen by paymentType: 1 cash, 2 card, 3 cheque, 8 store credit,
     * anything else a generic block; returns false when no connection is open.
     */
    public boolean printPayDetail(double moneyGiven, double changed,
            int paymentType, String arranged,
            int type, int printkonencefoot,
            String othercurr, String spare2, String spare3) {
        if (usb == null) return (false);
        
        usb.pCrLf();

        if (paymentType == 1) {     // cash
            usb.pCrLf();
            usb.pString("CASH",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            // The cash and change columns print the amountGiven and changeGiven fields stored by
            // the latest printFooter call, not this method's parameters; moneyGiven fills the
            // total paid column.
            pCurrency(amountGiven,12);
            usb.pSpace(1);
            pCurrency(changeGiven,12);
            usb.pSpace(1);
            pCurrency(moneyGiven,12);
        } else if (paymentType == 2) {  // credit card
            usb.pCrLf();
            usb.pString("CREDIT CARD",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(spare2,12);
            usb.pSpace(1);
            // only the last four digits of the card number are printed
            if (spare3.length() > 5) {
                // Values of five characters or fewer are printed whole; longer ones keep only
                // their last four characters.
                spare3 = spare3.substring(spare3.length() - 4 , spare3.length());
            }
            usb.pString(spare3,12);
            usb.pSpace(1);
            pCurrency(moneyGiven,12);
        } else if (paymentType == 3) {  // cheque
            usb.pCrLf();
            usb.pString("CHECK",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(spare2,12);
            usb.pSpace(1);
            usb.pString(spare3,12);
            usb.pSpace(1);
            pCurrency(moneyGiven,12);
            
        } else if (paymentType == 8) {          // store credit apply
            // The balance comes from the return credit passed to printHeader, not from this call's
            // arguments.
            usb.pCrLf();
            usb.pString("STORE CREDIT USED:",24);
            pCurrency(moneyGiven,12);
            
            usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:",24);
            pCurrency(returnCreditBal,12);
            usb.pCrLf();
        } else {
            // The generic block has the same layout as cash and also reads the amounts stored by
            // printFooter.
            usb.pCrLf();
            usb.pString("OTHER",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            pCurrency(amountGiven,12);
            usb.pSpace(1);
            pCurrency(changeGiven,12);
            usb.pSpace(1);
            pCurrency(moneyGiven,12);
        }

        return (true);
    }

    /**
     * Stores the totals and messages in fields for later calls, prints the wrapped notes and the
     * subtotal, discount, extra, tax and total lines, then clears the reprint flag.
     */
    public boolean printFooter(double netexempt, double nettaxed,
            String numberitems, double subtotal,
            double total, double vat,
            double globaldisc, int paymentType, double amountGiven,
            double changeGiven, String message1, String message2, String notes, double priceDiff,
            String extraLabel, double extraAmount) {
        if (usb == null) return (false);

        this.netexempt = netexempt; // not used
        this.nettaxed = nettaxed;   // not used
        this.numberitems = numberitems; // not used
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

        // Print notes
        if ((notes != null) && (notes.length() > 1)) {

            // Notes are cut into 39-character pieces, each centred on its own line; 90 characters
            // print as pieces 0-39, 39-78 and 78-90, and notes of one character or fewer are
            // skipped.
            int lines = this.notes.length();
            int posi = 0;
            int len = 39;

            while (posi < lines) {
                usb.pCrLf();
                if (posi + len < lines) {
                    usb.pCenterString(this.notes.substring(posi,posi+len),len);
                    posi += len;

                } else {
                    usb.pCenterString(this.notes.substring(posi,lines),len);
                    posi = lines;
                }
            }
        }

        // The global discount is added to the savings total that printDetail accumulated.
        totalSavings += globaldisc;
        subsMargin = 19;
        // The totals column starts at leftMargin + 19 spaces.
        int margin = leftMargin + subsMargin;

        usb.pCrLf();
        usb.pSpace(margin);
        usb.pString("Subtotal: ", 10);
        pCurrency(subtotal, 10);

        // Discount and extra lines appear only when their amounts are more than a cent from zero;
        // the extra amount may be negative.
        if (globaldisc > 0.01) {
            usb.pCrLf();
            usb.pSpace(margin);
            usb.pString("Discount: ", 10);
            pCurrency(globaldisc, 10);
        }

        if ((extraAmount > 0.01) || (extraAmount < -0.01)) {
            usb.pCrLf();
            usb.pSpace(margin);
            usb.pString(extraLabel, 10);
            pCurrency(extraAmount, 10);
        }

        usb.pCrLf();
        usb.pSpace(margin);
        usb.pString("Tax     : ", 10);
        pCurrency(vat, 10);

        usb.pCrLf();
        usb.pSpace(margin);
        usb.pString("Total   : ", 10);
        pCurrency(total, 10);
        
        usb.pCrLf();
        usb.pCrLf();

        // Clearing the flag here means a reprint needs setCopy again before the next header.
        copyFlag = false; 
        return (true);
    }

    /**
     * Prints the returns notice and the two messages stored by printFooter, feeds paper and closes
     * the connection, so printFooter must come first or message1 is still null.
     */
    public void endPrint() {
        if (usb == null) return;
        System.out.println("*** endPrint()");

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Returns are for merchandise exchange",39);
        usb.pCrLf();
        usb.pCenterString("only and must be presented with the",39);
        usb.pCrLf();
        usb.pCenterString("original receipt within 14 days.",39);
        usb.pCrLf();
        usb.pCenterString("No cash refunds.",39);
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping with us.",39);
        // Empty messages are skipped; a non-empty one gets its own centred line.
        if (message1.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message1,39);
        }

        if (message2.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message2,39);
        }

        // Eleven line feeds in the loop plus one after it, twelve in all, before the device is
        // closed.
        int spaces = 11;
        for (int i=0; i < spaces; i++)
            usb.pCrLf();

        usb.pCrLf();

        // With usb null again, further print calls return false until the next printHeader.
        usb.closeIt();
        usb = null;

        return;
    }

    /**
     * Always 20, whatever the detailLines field holds.
     */
    public int getNumberOfLines() {
        return (20);
    }

    boolean copyFlag = false;
    public void setCopy() {
        copyFlag = true;
    }

    /**
     * Uses the receipt connection if one is open; otherwise it opens a connection only for this
     * command and closes it afterwards, and when that open fails the drawer is not opened.
     */
    public void openDrawer() {
        
        boolean closeIt = false;
        if (usb == null) {
            try {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception x) {
                System.out.println("Exception x = " + x);
                return;
            }
            closeIt = true;
        }
        usb.openDrawer();
        if (closeIt) {
            usb.closeIt();
            usb = null;
        }
    }

    /**
     * Prints a card voucher with reference, date, card details, amount and a signature line, using
     * the date cached by the last printHeader; returns false only when a needed connection cannot
     * be opened.
     */
    public boolean printCCVoucher(double amount, String cardType,
            String expiry, String cardNumber, String referenceNumber) {

        // True when this method opened the connection itself, so that it closes it and an open
        // receipt connection stays open.
        boolean closeIt = false;
        if (usb == null) {
            try {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception x) {
                return (false);
            }
            closeIt = true;
        }

        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pString(referenceNumber,12);
        usb.pSpace(8);
        usb.pShortDate(pinvDate,13);

        usb.pCrLf();
        usb.pCenterString(cardNumber,39);

        usb.pCrLf();
        // The caller passes the card number in cardType; only its last four characters are printed.
        if (cardType != null && cardType.length() > 5) { cardType = cardType.substring(cardType.length()-4,cardType.length());}
        // A cardType of five characters or fewer is printed whole.
        usb.pCenterString(cardType,39);

        usb.pCrLf();
        usb.pString("Expires: ");
        usb.pString(expiry,10);
        usb.pString("   Amount: ");
        pCurrency(amount, 12);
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
        usb.pCenterString("X___________________________________",39);
        usb.pCrLf();
        usb.pCenterString("Customer's Signature",39);
        usb.pCrLf();
        usb.pCenterString("Thank you",39);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        if (closeIt) {
            usb.closeIt();
            usb = null;
        }

        return (true);
    }

    /**
     * Writes amt right-aligned in maxlength columns: formatted as US currency, cut to maxlength
     * characters, with '$' swapped for byte 0x9C; for example 12.5 with maxlength 10 gives
     * "$12.50" and is sent as four spaces followed by those six characters.
     */
    public void pCurrency(double amt, int maxlength)  {

        // currency sign sent to the printer as byte 0x9C
        char pound = (char) 0x9C;
        String localCurr = NumberFormat.getCurrencyInstance(Locale.US).format(amt);
        
        // Cutting first keeps the string no longer than maxlength, so the padding array below is
        // never negative in size; the cut drops characters from the right end.
        if (localCurr.length() > maxlength) {
            localCurr = localCurr.substring(0, maxlength);
        }
        
        // Replacing one char with another keeps the length, so the padding computed next stays
        // correct.
        localCurr = localCurr.replace('$', pound);

        // right-align with leading spaces
        byte[] bytes = new byte[maxlength - localCurr.length()];
        for (int b = 0; b < bytes.length; b++)
                    bytes[b] = 0x20;

        try {
            usb.write(bytes);
            // ISO-8859-1 maps chars 0x00-0xFF to the same byte values, so 0x9C reaches the printer
            // as that single byte; any write failure is dropped silently.
            usb.write(localCurr.getBytes("ISO-8859-1"));
        } catch (Exception x) {
        }
    }
}
