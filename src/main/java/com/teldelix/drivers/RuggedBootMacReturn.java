/*
 * Prints a store-credit slip on a receipt printer through the connection held in usb. A caller
 * sets the port with setPort and then calls printHeader, which opens a fresh connection, prints
 * the store and customer blocks and resets per-slip state. printDetail for each item and
 * printPayDetail for each payment then write to that same connection. printFooter prints the
 * totals and opens the cash drawer, and endPrint prints the closing text and closes the
 * connection. Values passed to printHeader and printFooter are kept in fields so that later calls
 * can reuse them, such as pinvDate in printCCVoucher and message1 in endPrint. openDrawer and
 * printCCVoucher also work with no slip in progress by opening and closing a connection of their
 * own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class RuggedBootMacReturn extends AbstractPrintInvoice {

    // +++++ CONFIGURATIONS +++++
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;
    /**
     * Open printer connection, or null between slips. The print methods either return early or
     * open their own connection when it is null, and endPrint closes it and sets it back to null.
     */
    EpsonUSB usb;

    /**
     * The four values are passed unchanged to the connection constructor each time a connection is
     * opened, so a new setting takes effect at the next printHeader, openDrawer or printCCVoucher
     * that opens one.
     */
    public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
        this.CommFlag = commFlag;
        this.portNum = portNum;
        this.speed = speed;
        this.deviceName = deviceName;
    }

    /**
     * Indent added before most lines; at 0 the 39-column layouts below start at the left edge of
     * the paper.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;

    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Adds up each item's markdown in printDetail and the global discount in printFooter;
     * printHeader resets it to zero for every slip.
     */
    double totalSavings = 0;
    /**
     * Set from the customer's return-credit argument in printHeader and printed as the balance
     * under a store-credit payment (type 8) in printPayDetail.
     */
    double returnCreditBal = 0;

    /**
     * Scratch calendar used only to work out returnDate from the invoice date.
     */
    GregorianCalendar saleDate;
    java.sql.Date returnDate;

    // Printed Invoice Data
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
     * Copies every argument into its field, opens a new connection, and prints the store block,
     * the invoice number, the date and clerk, the STORE CREDIT title and whichever customer lines
     * are filled in. It returns false only when the connection cannot be opened. Each customer
     * string is tested with length(), so the caller must pass non-null strings, using empty ones
     * for blanks.
     */
    public boolean printHeader(String pCompany,
            String pCltLstNam,
            String pCltNam,
            String pAddress1,
            String pAddress2,
            String pCltCity,
            String pCltState,
            String pTaxnumber,
            String pCltOther,

            int pinvoiceType,
            java.sql.Date pinvDate,
            String pinvoiceNum,
            String pinvoicesID,
            String pstation,
            String pstoreID,
            String pstoreName,
            String pstoreCode,
            String pemployee,
            String referenceDoc,
            java.sql.Time pinvTime,
            String pstoreLegalName,
            String pstoreTaxNum,
            String pstoreAdd1,
            String pstoreAdd2,
            String pstoreCity,
            String pstoreState,
            String pstorePostCode,
            String pstoreOther,
            String pstoreFax,
            String pstorePhone1,
            String pstorePhone2,
            String pstoreEMail,

            String psaleEmployee,
            String psaleEmployeeNum,
            String pemployeeNum,

            String pCltAddress3,
            String pCltNumber,
            String pCltAccount,
            String pCltPostCode,
            String pCltCountry,
            String pCltEMail,
            String pCltPhone1,
            String pCltPhone2,
            double pCltLayaway,
            double pCltCreditlim,
            double pCltBalance,
            double pCltRetnCredit,

            java.sql.Date permitDate,
            String permit,
            String startNum,
            String endNum,
            String fiscalSeries,
            String fiscalNum,
            String reserved1,
            String reserved2) {
        this.pCompany = pCompany;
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
        this.pstoreState = pstoreState;
        this.pstorePostCode = pstorePostCode;
        this.pstoreOther = pstoreOther;
        this.pstoreFax = pstoreFax;
        this.pstorePhone1 = pstorePhone1;
        this.pstorePhone2 = pstorePhone2;
        this.pstoreEMail = pstoreEMail;
        this.psaleEmployee = psaleEmployee;
        this.psaleEmployeeNum = psaleEmployeeNum;
        this.pemployeeNum = pemployeeNum;

        this.pCltAddress3 = pCltAddress3;
        this.pCltNumber = pCltNumber;
        this.pCltAccount = pCltAccount;
        this.pCltPostCode = pCltPostCode;
        this.pCltCountry = pCltCountry;
        this.pCltEMail = pCltEMail;
        this.pCltPhone1 = pCltPhone1;
        this.pCltPhone2 = pCltPhone2;
        this.pCltLayaway = pCltLayaway;
        this.pCltCreditlim = pCltCreditlim;
        this.pCltBalance = pCltBalance;
        this.pCltRetnCredit = pCltRetnCredit;

        // Per-slip state is reset before printing so that savings and the invoice identity do not
        // carry over from an earlier slip.
        totalSavings = 0;
        invoicesID = pinvoicesID;
        invoiceType = pinvoiceType;
        try {
            // Each header opens a new connection with the current port settings. Any connection
            // left open is closed first. If opening throws, the exception is printed and false is
            // returned.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) {
            System.out.println("Exception x = " + x);
            return false;
        }

        returnCreditBal = pCltRetnCredit;

        // =============================================================
        // Return date: two weeks after the sale date
        // =============================================================
        saleDate = new GregorianCalendar();
        // The time-of-day fields are cleared so the result falls at midnight, and then 14 days are
        // added with month rollover; day 25 of a 31-day month gives day 8 of the next month.
        saleDate.setTime(pinvDate);
        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);
        saleDate.add(Calendar.DAY_OF_MONTH, 14);
        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        // =============================================================
        // Store Credit Slip
        // =============================================================
        usb.pCrLf();
        usb.pCrLf();
        NumMargin = 15;

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(pstoreName, 39);

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(pstoreAdd1, 39);
        // City, state and postcode share one centered line; a null part prints as the text null
        // because of string concatenation.
        String storeCityLine = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(storeCityLine, 39);
        usb.pCrLf();
        usb.pCenterString(pstorePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(pstoreEMail, 39);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString(pinvoiceNum, 39);
        usb.pCrLf();
        usb.pCrLf();
        // The date fills the first 13 columns and the clerk's name, with a leading space, the next
        // 13.
        usb.pShortDate(pinvDate, 13);
        usb.pString(" " + psaleEmployee, 13);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("STORE CREDIT", 39);
        usb.pCrLf();
        // A customer line is printed only when its field has more than one character, so empty or
        // single-character values leave no blank line. The name line is keyed on the last name but
        // prints the first name in 15 columns and then the last name in 25.
        if (pCompany.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCompany, 40);
        }
        if (pCltLstNam.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltNam, 15);
            usb.pString(pCltLstNam, 25);
        }
        if (pAddress1.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress1, 40);
        }
        if (pAddress2.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress2, 40);
        }
        if (pCltCity.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltCity, 15);
            usb.pString(pCltState, 25);
        }
        if (pCltPhone1.length() > 1) {
            usb.pCrLf();
            usb.pCenterString("Phone " + pCltPhone1, 39);
        }
        if (pCltPhone2.length() > 1) {
            usb.pCrLf();
            usb.pCenterString("Phone " + pCltPhone2, 39);
        }

        // The banner appears only when setCopy was called before this header; printFooter clears
        // the flag again.
        if (copyFlag) {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****", 39);
        }
        usb.pCrLf();

        // Line counter for the details of this slip, reset at every header.
        detailCount = 0;

        return true;
    }

    /**
     * Prints one item in two or three lines: quantity, description, style, colour code and item
     * code; an optional markdown line; then size, unit sale price and the extended price as passed
     * by the caller, which is not recomputed here. It returns false when no slip connection is
     * open. quantity must parse as an int, or Integer throws NumberFormatException.
     */
    public boolean printDetail(
            String quantity,
            String itemCode,
            String reserved2,
            String description,
            String reserved4,
            String style,
            String colorCode,
            String size,
            double price,
            double salePrice,
            double unitCost,
            double extPriceNum,
            String reserved8,
            String reserved9,
            String reserved10,
            String reserved11,
            String reserved12,
            String reserved13,
            double reservedAmount,
            String reserved14,
            String reserved15,
            String reserved16) {
        if (usb == null) return false;
        int qty = new Integer(quantity).intValue();

        double extPrice = 0;
        double myUnitSale = salePrice;
        double myUnitPrice = price;
        double myExtPrice = qty * myUnitPrice;
        double myDiscount = 0;
        double myPriceDiff = 0;
        // The markdown is counted only for a non-zero list price. For example, qty 2 at list 40.00
        // and sale 30.00 gives myDiscount 2 × 10.00 = 20.00; a sale price above list gives a
        // negative value.
        if (myUnitPrice != 0) {
            myDiscount = qty * (myUnitPrice - myUnitSale);
            double myPercent = -(myDiscount / myUnitPrice);
        }
        double myUnitCost = unitCost;
        this.extPriceNum = extPriceNum;
        myPriceDiff = (myUnitPrice - myUnitSale);

        // =============================================================
        // Items
        // =============================================================

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(quantity, 4);
        usb.pSpace(1);
        usb.pString(description, 13);
        usb.pSpace(1);
        usb.pString(style, 8);
        usb.pSpace(1);
        usb.pString(colorCode, 4);
        usb.pSpace(1);
        usb.pString(itemCode, 6);
        usb.pCrLf();

        // Is item on Sale
        if (myUnitSale < (myUnitPrice - 0.01)) {
            // The test above holds only when the sale price is more than a cent below the list
            // price.
            usb.pSpace(leftMargin + 1);
            usb.pCurrency(myUnitPrice * (double) 1, 11);
            usb.pString(" ", 2);
            // The percentage is printed as a negative fraction; with list 40.00 and sale 30.00 it
            // is -(10.00 / 40.001), about -0.25. The added 0.001 keeps the divisor off zero.
            usb.pPercent(-((myUnitPrice - myUnitSale) / (myUnitPrice + 0.001)), 4);
            usb.pString("  ", 2);
            // The unit markdown is printed as a negative amount, -10.00 in the example above, and
            // is not multiplied by the quantity.
            usb.pCurrency((myUnitPrice - myUnitSale) * (double) 1 * -1, 9);
            usb.pCrLf();
        }

        // The size is indented four columns past the item line, and is followed by the unit sale
        // price and then the extended price.
        usb.pSpace(leftMargin + 4);
        usb.pString(size, 5);
        usb.pSpace(3);
        usb.pString("@ ", 2);
        usb.pCurrency(myUnitSale * (double) 1, 11);
        this.extPriceNum = extPriceNum;
        usb.pString("  ", 2);
        usb.pCurrency(this.extPriceNum * (double) 1, 11);
        // totalSavings takes the whole-quantity markdown worked out above, not the per-unit figure
        // printed on this slip.
        totalSavings += myDiscount;

        usb.pCrLf();

        return true;
    }

    /**
     * Prints one payment block chosen by payType: 1 cash, 2 card, 3 check, 8 store credit, and any
     * other value a generic OTHER block. The cash and OTHER blocks print the amountGiven and
     * changeGiven fields, which only printFooter sets, so they show that method's most recent
     * values, or zero on a new instance.
     */
    public boolean printPayDetail(double amount,
            double reservedAmount,
            int payType,
            String reserved1,
            int reservedInt1,
            int reservedInt2,
            String reservedString1,
            String cardType,
            String cardNumber) {
        if (usb == null) return false;
        usb.pCrLf();
        // +++++++++++++++++++++++++++++++++++++++++++++++++
        if (payType == 1) {
            usb.pCrLf();
            usb.pString("CASH", 13);
            usb.pString("CHANGE", 13);
            usb.pString("TOTAL PAID", 13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pCurrency(amountGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(amount, 12);
            // ===================
        } else if (payType == 2) {
            usb.pCrLf();
            usb.pString("CREDIT CARD", 13);
            usb.pString("NUMBER", 13);
            usb.pString("TOTAL PAID", 13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(cardType, 12);
            usb.pSpace(1);

            // Only print last 4 digits
            if (cardNumber.length() > 5) {
                cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            }

            usb.pString(cardNumber, 12);
            usb.pSpace(1);
            usb.pCurrency(amount, 12);
            // ===================
        } else if (payType == 3) {
            usb.pCrLf();
            usb.pString("CHECK", 13);
            usb.pString("NUMBER", 13);
            usb.pString("TOTAL PAID", 13);

            usb.pCrLf();
            usb.pSpace(1);
            // For checks, the cardType argument is printed under CHECK and the number under
            // NUMBER, with no masking.
            usb.pString(cardType, 12);
            usb.pSpace(1);
            usb.pString(cardNumber, 12);
            usb.pSpace(1);
            usb.pCurrency(amount, 12);
            // ===========================
        } else if (payType == 8) {
            usb.pCrLf();
            usb.pString("STORE CREDIT USED:", 24);
            usb.pCurrency(amount, 12);

            usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:", 24);
            // The balance printed is the returnCreditBal captured at printHeader and is not
            // reduced by the amount used here.
            usb.pCurrency(returnCreditBal, 12);

            usb.pCrLf();
            // ===================
        } else {
            usb.pCrLf();
            usb.pString("OTHER", 13);
            usb.pString("CHANGE", 13);
            usb.pString("TOTAL PAID", 13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pCurrency(amountGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven, 12);
            usb.pSpace(1);
            usb.pCurrency(amount, 12);
        }
        return true;
    }

    // ********************************************************************************
    // ********************************************************************************
    //  PRINT INVOICE FOOTER
    // ********************************************************************************
    // ********************************************************************************
    public boolean printFooter(double netexempt,
            double nettaxed,
            String numberitems,
            double subtotal,
            double total,
            double vat,
            double globaldisc,
            int paymentType,
            double amountGiven,
            double changeGiven,
            String message1,
            String message2,
            String notes,
            double reservedAmount1,
            String reservedString,
            double reservedAmount2) {
        // Returns false without printing when no connection is open. The arguments are copied to
        // fields so that printPayDetail and endPrint can read them, and the global discount is
        // added to totalSavings.
        if (usb == null) return false;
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
        totalSavings += globaldisc;

        // Indent 19 plus a 10-column label plus a 10-column amount ends each total at column 39.
        subsMargin = 19;

        usb.pCrLf();
        usb.pCrLf();

        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Subtotal: ", 10);
        usb.pCurrency(subtotal, 10);

        // The discount line is skipped for discounts of one cent or less.
        if (globaldisc > 0.01) {
            usb.pCrLf();
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Discount: ", 10);
            usb.pCurrency(globaldisc, 10);
        }
        usb.pCrLf();
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Tax     : ", 10);
        usb.pCurrency(vat, 10);
        usb.pCrLf();
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Total   : ", 10);
        usb.pCurrency(total, 10);
        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("Thank you for shopping", 39);
        usb.pCrLf();
        usb.pCenterString("with us.", 39);
        usb.pCrLf();

        // The store-credit policy and the signature lines print only when the footer's payment
        // type is 8.
        if (paymentType == 8) {
            usb.pCrLf();
            usb.pCenterString("** Store Credit Policy **", 39);
            usb.pCrLf();
            usb.pString("Store Credits may be", 39);
            usb.pCrLf();
            usb.pString("redeemed for merchandise only.", 39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pString("The customer must be present and must", 39);
            usb.pCrLf();
            usb.pString("present the valid original Store Credit", 39);
            usb.pCrLf();
            usb.pString("slip in order to have it redeemed.", 39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("CUSTOMER COPY", 39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("_______________________", 39);
            usb.pCrLf();
            usb.pCenterString("Customer's Signature and Date", 39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("_______________________", 39);
            usb.pCrLf();
            usb.pCenterString("Manager's Signature", 39);
        }

        // The slip connection is still open here, so openDrawer reuses it and leaves it open for
        // endPrint.
        openDrawer();

        usb.pCrLf();
        // Clearing the flag limits the REPRINT banner to the one slip printed after setCopy.
        copyFlag = false;
        return true;
    }

    /**
     * Prints the closing text and the two footer messages, feeds the paper and closes the
     * connection. message1 and message2 are read from the fields, so printFooter must have run
     * with non-null messages before this call.
     */
    public void endPrint() {
        if (usb == null) return;
        System.out.println("*** endPrint()");

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping with us.", 39);
        usb.pCrLf();
        usb.pCenterString("Refunds within one week on non-sale", 39);
        usb.pCrLf();
        usb.pCenterString("items only. Returns for exchange", 39);
        usb.pCrLf();
        usb.pCenterString("or store credit within two weeks.", 39);

        if (message1.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message1, 39);
        }

        if (message2.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message2, 39);
        }

        // 11 line feeds in the loop plus the one after it advance the paper 12 lines past the last
        // text.
        int nLines = (7 + 4);
        for (int x = 0; x < nLines; x++) {
            usb.pCrLf();
        }
        usb.pCrLf();

        // After this the connection is gone, so the next slip must start with printHeader.
        usb.closeIt();
        usb = null;
    }

    /**
     * A fixed count, returned whatever the content of the slip.
     */
    public int getNumberOfLines() {
        return 20;
    }
    boolean copyFlag = false;

    /**
     * Must be called before printHeader for the banner to print; the flag stays set until
     * printFooter clears it.
     */
    public void setCopy() {
        copyFlag = true;
    }

    /**
     * With a slip in progress the open connection is reused and left open. Otherwise a temporary
     * connection is opened for the drawer command and closed straight after; if opening fails, the
     * exception is printed and the drawer is not opened.
     */
    public void openDrawer() {
        boolean odFlag = false;
        if (usb == null) {
            try {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception x) {
                System.out.println("Exception x = " + x);
                return;
            }
            odFlag = true;
        }
        usb.openDrawer();
        if (odFlag == true) {
            usb.closeIt();
            usb = null;
        }
    }

    /**
     * Prints a card signature voucher with the transaction type, the date, the approval text, the
     * masked card number, the expiry and the amount. As in openDrawer, it uses the open slip
     * connection or opens and closes a temporary one. The date is pinvDate from the last
     * printHeader, which is null if no header has run.
     */
    public boolean printCCVoucher(double amount, String cardNum, String expDateStr, String approved, String trnType) {

        boolean odFlag = false;
        if (usb == null) {
            try {
                // Here the exception is printed and false is returned.
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception x) {
                System.out.println("Exception x = " + x);
                return false;
            }
            odFlag = true;
        }
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        usb.pString(trnType, 12);

        usb.pSpace(8);
        usb.pShortDate(pinvDate, 13);
        usb.pCrLf();
        usb.pCenterString(approved, 39);

        usb.pCrLf();
        // A null card number is left as it is, and one over five characters is cut to its last
        // four.
        if (cardNum != null && cardNum.length() > 5) { cardNum = cardNum.substring(cardNum.length()-4,cardNum.length());}
        usb.pCenterString(cardNum, 39);
        usb.pCrLf();
        usb.pString("Expires: ");
        usb.pString(expDateStr, 10);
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
        if (odFlag == true) {
            usb.closeIt();
            usb = null;
        }
        return true;
    }
}
