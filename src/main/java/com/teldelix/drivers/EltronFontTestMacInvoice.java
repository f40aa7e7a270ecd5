/*
 * Prints a sale receipt on an EpsonUSB connection, preceded by a block of font test lines.
 * printHeader stores its arguments in fields, opens a fresh connection and prints the header.
 * printDetail, printPayDetail, printFooter and endPrint then write to that same connection and
 * return early when none is open; endPrint closes it. printFooter stores the cash given, change
 * and closing messages that printPayDetail and endPrint read, so it must come before them for
 * those values to be set. openDrawer and printCCVoucher use an open connection when there is one,
 * or open one only for their own output.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.io.IOException;
import java.util.GregorianCalendar;

public class EltronFontTestMacInvoice extends AbstractPrintInvoice
{
    boolean CommFlag = false; //use serial o com comm
    int portNum = 1; //com 1
    int speed = 9600; //baud rate
    /**
     * Passed with CommFlag, portNum and speed to every EpsonUSB constructor call in this class.
     */
    String deviceName = null;
    /**
     * Printer connection: null until printHeader opens it and again after endPrint, and while null
     * printDetail, printPayDetail and printFooter return false.
     */
    EpsonUSB usb;

    /**
     * Only stores the settings; they take effect the next time printHeader, openDrawer or
     * printCCVoucher opens a connection, not on a connection already open.
     */
    public void setPort(boolean b, int port, int speed, String deviceName)
    {
        CommFlag = b;
        portNum = port;
        this.speed = speed;
        this.deviceName = deviceName;
    }


    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Sum of per-line savings from printDetail plus the global discount added in printFooter;
     * printHeader resets it to zero.
     */
    double totalSavings = 0.0d;
    /**
     * Store credit balance printed under type 8 payments, copied from printHeader's returnCredit
     * argument.
     */
    double returnCreditBal = 0.0d;
    GregorianCalendar saleDate;
    /**
     * Invoice date plus 14 days, computed in printHeader.
     */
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
     * Stores every argument in a field, replaces any open connection with a new one, then prints
     * the font test block, the store and invoice header and the customer block. Returns false
     * without printing when the connection cannot be opened. The string fields checked with
     * length() below must be non-null, or a NullPointerException is thrown.
     */
    public boolean printHeader(String company,
                               String lastname,
                               String firstname,
                               String address1,
                               String address2,
                               String city,
                               String state,
                               String taxnumber,
                               String other,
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
                               String fax,
                               String phone1,
                               String phone2,
                               String email,
                               String saleEmployee,
                               String saleEmployeeNum,
                               String employeeNum,
                               String address3,
                               String number,
                               String account,
                               String zipCode,
                               String country,
                               String email2,
                               String cellular,
                               String cellular2,
                               double layaway,
                               double creditLimit,
                               double storecreditBalance,
                               double returnCredit,
                               java.sql.Date expires,
                               String cltTaxNum,
                               String drivers,
                               String dept,
                               String cashier,
                               String taxNum,
                               String eod,
                               String reference)
    {
        pCompany = company;
        pCltLstNam = lastname;
        pCltNam = firstname;
        pAddress1 = address1;
        pAddress2 = address2;
        pCltCity = city;
        pCltState = state;
        pTaxnumber = taxnumber;
        pCltOther = other;
        pinvoiceType = invoiceType;
        pinvDate = invDate;
        pinvoiceNum = invoiceNum;
        pinvoicesID = invoicesID;
        pstation = station;
        pstoreID = storeID;
        pstoreName = storeName;
        pstoreCode = storeCode;
        pemployee = employee;
        this.referenceDoc = referenceDoc;
        pinvTime = invTime;
        pstoreLegalName = storeLegalName;
        pstoreTaxNum = storeTaxNum;
        pstoreAdd1 = storeAdd1;
        pstoreAdd2 = storeAdd2;
        pstoreCity = storeCity;
        pstoreState = storeState;
        pstorePostCode = storePostCode;
        pstoreOther = storeOther;
        pstoreFax = fax;
        pstorePhone1 = phone1;
        pstorePhone2 = phone2;
        pstoreEMail = email;
        psaleEmployee = saleEmployee;
        psaleEmployeeNum = saleEmployeeNum;
        pemployeeNum = employeeNum;
        pCltAddress3 = address3;
        pCltNumber = number;
        pCltAccount = account;
        pCltPostCode = zipCode;
        pCltCountry = country;
        pCltEMail = email2;
        pCltPhone1 = cellular;
        pCltPhone2 = cellular2;
        pCltLayaway = layaway;
        pCltCreditlim = creditLimit;
        pCltBalance = storecreditBalance;
        pCltRetnCredit = returnCredit;
        totalSavings = 0.0d;
        this.invoicesID = invoicesID;
        this.invoiceType = invoiceType;
        try
        {
            // A connection left open by an earlier receipt that never reached endPrint is closed
            // first, so only one connection is held at a time.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }
        catch (Exception e)
        {
            System.out.println("Exception x = " + e);
            return false;
        }

        returnCreditBal = returnCredit;

        // Clears the time-of-day fields and adds 14 days, rolling into the next month when needed:
        // an invoice dated the 3rd gives a returnDate of the 17th, and the 20th of a 30-day month
        // gives the 4th of the next month.
        saleDate = new java.util.GregorianCalendar();
        saleDate.setTime(invDate);
        saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
        saleDate.clear(GregorianCalendar.HOUR);
        saleDate.clear(GregorianCalendar.MINUTE);
        saleDate.clear(GregorianCalendar.SECOND);
        saleDate.clear(GregorianCalendar.MILLISECOND);
        saleDate.add(GregorianCalendar.DATE, 14);
        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        usb.pCrLf();
        usb.pCrLf();

        NumMargin = 15;

        // Prints one sample line for each listed font value, in the order given; each call leaves
        // its value selected until the next setFont.
        testFont(0);
        testFont(1);
        testFont(2);
        testFont(8);
        testFont(9);
        testFont(10);
        testFont(16);
        testFont(17);
        testFont(24);
        testFont(25);
        testFont(32);
        testFont(33);
        testFont(40);
        testFont(41);
        testFont(48);
        testFont(49);
        testFont(56);
        testFont(57);
        testFont(128);
        testFont(129);
        testFont(136);
        testFont(137);
        testFont(144);
        testFont(145);
        testFont(152);
        testFont(153);
        testFont(160);
        testFont(161);
        testFont(168);
        testFont(169);
        testFont(176);
        testFont(177);
        testFont(184);
        testFont(185);

        // Repeats the first six values with reverse printing switched on, then switches it off and
        // selects font value 0 before the receipt body.
        setReverse(true);

        testFont(0);
        testFont(1);
        testFont(2);
        testFont(8);
        testFont(9);
        testFont(10);

        setReverse(false);
        setFont(0);

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(pstoreName, 39);

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(pstoreAdd1, 39);

        // Store city, state and postcode joined with single spaces; a null part appears as the
        // text null.
        String city2 = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(city2, 39);

        usb.pCrLf();
        usb.pCenterString(pstorePhone1, 39);

        usb.pCrLf();
        usb.pCenterString(pstoreEMail, 39);

        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString(pinvoiceNum, 39);

        usb.pCrLf();
        usb.pCrLf();
        // Invoice date and sales employee share one line, each in a 13-wide field, and the leading
        // space separates them.
        usb.pShortDate(pinvDate, 13);
        usb.pString(" " + psaleEmployee, 13);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy", 39);

        usb.pCrLf();
        // Each customer line prints only when its checked field has more than one character, so
        // empty or one-character values are skipped. The name line depends on the last name and
        // the city line on the city; first name and state print alongside them.
        if (pCompany.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCompany, 40);

        }
        if (pCltLstNam.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltNam, 15);
            usb.pString(pCltLstNam, 25);
        }
        if (pAddress1.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress1, 40);
        }
        if (pAddress2.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pAddress2, 40);
        }
        if (pCltCity.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(pCltCity, 15);
            usb.pString(pCltState, 25);
        }
        // copyFlag is set by setCopy and cleared at the end of printFooter, so one setCopy call
        // marks only the next receipt as a reprint.
        if (copyFlag)
        {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****", 39);
        }
        usb.pCrLf();

        detailCount = 0;


        return true;
    }

    public boolean printDetail(String quantity,
                               String code,
                               String upc,
                               String description,
                               String style,
                               String size,
                               String color,
                               String flags2,
                               double listPrice,
                               double priceEach,
                               double cost,
                               double deposit,
                               String supplierCode,
                               String manufacturerCode,
                               String catagory,
                               String LotNumber,
                               String DepartmentCode,
                               String FamilyCode,
                               double DepositPercent,
                               String TaxAmount,
                               String serial,
                               String IMEI)
    {
        if (usb == null) return false;
        // The quantity string must parse as a whole number; any other text makes the Integer
        // constructor throw NumberFormatException.
        int qty = new Integer(quantity).intValue();
        int qtyLen = 4;
        int skuLen = 6;

        double extPriceNum = 0.0d;
        double discNum = 0.0d;
        double pdiscNum2 = 0.0d;

        double LPprice = listPrice;
        double GLprice = priceEach;

        double DetailTotal = (LPprice * qty);
        double totSavings = 0.0;


        //subtract Gross Price from List Price
        if (LPprice != 0.0)
        {
            // Line savings: a list price of 20.00, a price of 15.00 and a quantity of 2 give
            // 10.00, which is added to totalSavings at the end.
            totSavings = (((LPprice - GLprice)) * (qty));//returns line savings
            discNum = ((totSavings / LPprice) * -1.0d);// returns the line discount percentage 
        }


        pdiscNum2 = cost;
        extPriceNum = deposit;
        this.extPriceNum = extPriceNum;
        double totiscounts = LPprice - GLprice;

        // First row: quantity, description, size, color and code in fields of width 4, 13, 8, 4
        // and 6, separated by single spaces.
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(quantity, qtyLen);
        usb.pSpace(1);
        usb.pString(description, 13);
        usb.pSpace(1);
        usb.pString(size, 8);
        usb.pSpace(1);
        usb.pString(color, 4);
        usb.pSpace(1);
        usb.pString(code, skuLen);
        usb.pCrLf();
        // The else below belongs to the inner GLprice test, so either discount row prints only
        // when the list price exceeds the price by more than .01.
        if (LPprice - GLprice > .01)
            if (GLprice != 0.0)
            {
                usb.pSpace(leftMargin + 1);
                usb.pCurrency(LPprice * 1, 11);
                usb.pString(" ", 2);
                // The percent is the per-unit discount divided by LPprice + .001, then negated: a
                // list price of 20.00 and a price of 15.00 give about -0.25, with a discount
                // amount of -5.00.
                usb.pPercent((totiscounts / (LPprice + .001)) * -1, 4);
                usb.pString("  ", 2);
                usb.pCurrency(totiscounts * 1 * -1, 9);//calcuated discount
                usb.pCrLf();
            }
            else
            {

                usb.pSpace(leftMargin + 1);
                usb.pCurrency(LPprice * 1, 11);
                usb.pString(" ", 2);

                // A zero price prints as a full discount: -1.0 as the percent and the negated list
                // price as the amount.
                usb.pPercent(-1.0d, 4);
                usb.pString("  ", 2);
                usb.pCurrency(LPprice * -1, 9);//calcuated discount
                usb.pCrLf();
            }

        // Unit-price row, indented 12 past the margin, followed by the deposit argument as the
        // extended amount, printed as passed with no multiplication by quantity.
        usb.pSpace(leftMargin + 12);
        usb.pString("@ ", 2);
        usb.pCurrency(GLprice * 1, 11);
        this.extPriceNum = deposit;
        usb.pString("  ", 2);
        usb.pCurrency(this.extPriceNum * 1, 11);
        totalSavings += totSavings;

        usb.pCrLf();
        return (true);
    }


    public boolean printPayDetail(double amount,
                                  double finalPrice,
                                  int type,
                                  String other,
                                  int department,
                                  int category,
                                  String payRef,
                                  String voucherLine1,
                                  String voucherref)
    {
        // type picks the block printed: 1 CASH, 2 CREDIT CARD, 3 CHECK, 8 store credit, and any
        // other value OTHER. Returns false when no connection is open.
        if (usb == null) return false;
        String padding = "XXXXXXXX";
        String maskedCard = "";

        usb.pCrLf();
        if (type == 1)
        {
            try
            {
                usb.pCrLf();
                usb.pString("CASH", 13);
                usb.pString("CHANGE", 13);
                usb.pString("TOTAL PAID", 13);
                usb.pCrLf();
                usb.pSpace(1);
                // amountGiven and changeGiven are fields set by printFooter, not arguments. They
                // show the values printFooter last stored, or 0 if it has never run.
                usb.pCurrency(amountGiven, 12);
                usb.pSpace(1);
                usb.pCurrency(changeGiven, 12);
                usb.pSpace(1);
                usb.pCurrency(amount, 12);
            }
            catch (Exception e)
            {}

        }
        else if (type == 2)
        {
            usb.pCrLf();
            usb.pString("CREDIT CARD", 13);
            usb.pString("NUMBER", 13);
            usb.pString("TOTAL PAID", 13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(voucherLine1, 12);
            usb.pSpace(1);
            // A reference longer than five characters prints as eight X characters plus its last
            // four, for example 1234567890 becomes XXXXXXXX7890, which fills the 12-wide field. A
            // reference of five or fewer characters prints an empty field.
            if (voucherref.length() > 5)
            {
                maskedCard = padding + voucherref.substring(voucherref.length() - 4, voucherref.length());
            }
            usb.pString(maskedCard, 12);
            usb.pSpace(1);
            usb.pCurrency(amount, 12);

        }
        else if (type == 3)
        {
            usb.pCrLf();
            usb.pString("CHECK", 13);
            usb.pString("NUMBER", 13);
            usb.pString("TOTAL PAID", 13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(voucherLine1, 12);
            usb.pSpace(1);
            usb.pString(voucherref, 12);
            usb.pSpace(1);
            usb.pCurrency(amount, 12);
        }
        else if (type == 8)
        {
            usb.pCrLf();
            usb.pString("STORE CREDIT USED:", 24);
            usb.pCurrency(amount, 12);
            usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:", 24);
            // The balance printed is the return credit passed to printHeader; the amount used here
            // does not change it.
            usb.pCurrency(returnCreditBal, 12);
            usb.pCrLf();
        }
        else
        {
            try
            {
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
            catch (Exception e)
            {}
        }
        return (true);
    }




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
                               double pForwauto,
                               String voucherline,
                               double vouchers)
    {
        // Stores the totals, payment amounts and messages in fields for printPayDetail and
        // endPrint, then prints any notes and the totals block. Returns false when no connection
        // is open.
        if (usb == null) return false;
        this.netexempt = netexempt;
        this.nettaxed = nettaxed;
        this.numberitems = numberitems;
        this.subtotal = subtotal;
        this.total = total;
        this.vat = vat;
        this.globaldisc = globaldisc;
        this.paymentType = paymentType;
        this.message1 = message1;
        this.message2 = message2;
        this.notes = notes;
        try
        {
            this.amountGiven = amountGiven;
            this.changeGiven = changeGiven;
        }
        catch (Exception e)
        {}


        // wrap the notes into centered lines
        if (this.notes != null && this.notes.length() > 1)
        {
            // Notes of two or more characters are cut into 39-character pieces, each centered on
            // its own line. A 90-character note gives pieces 0-39, 39-78 and 78-90; a note of
            // exactly 39 characters gives one line.
            int len = this.notes.length();
            int NoteLineLen = 39;
            int i = 0;
            while (i < len)
            {
                usb.pCrLf();

                if (i + NoteLineLen < len)
                {

                    usb.pCenterString(this.notes.substring(i, i + NoteLineLen), NoteLineLen);
                    i += NoteLineLen;

                }
                else
                {

                    usb.pCenterString(this.notes.substring(i, len), NoteLineLen);
                    i = len;
                }
            }
        }



        // The global discount is added to the per-line savings in totalSavings; that total is not
        // printed here.
        totalSavings = totalSavings + globaldisc;
        subsMargin = 19;

        usb.pCrLf();

        // SUB TOTAL
        usb.pSpace(leftMargin + subsMargin);
        // Totals rows are indented 19 past the left margin, each with a 10-wide label and a
        // 10-wide amount.
        usb.pString("Subtotal: ", 10);
        usb.pCurrency(subtotal, 10);

        //Print GLOBAL DISCOUNT if needed
        if (globaldisc > .01d)
        {
            // This row prints only when the global discount is above .01, so zero or negative
            // discounts are left out.
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Discount: ", 10);
            usb.pCurrency(globaldisc, 10);
        }


	// The voucher row prints when the amount lies outside plus or minus .01, so negative vouchers
	// print too, under the caller's label.
	if (vouchers > .01 || vouchers < -.01)
	{
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString(voucherline, 10);
		usb.pCurrency(vouchers, 10);
	}

        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Tax     : ", 10);

        usb.pCurrency(vat, 10);



        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Total   : ", 10);

        usb.pCurrency(total, 10);

        // Clearing the flag here ends the reprint marking started by setCopy.
        copyFlag = false;

        return (true);
    }





    public void endPrint()
    {
        // printFooter must run first: message1 and message2 are read with length() and stay null
        // until printFooter stores them.
        if (usb == null) return;
        System.out.println("*** endPrint()");

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("We guarantee our products.", 39);
        usb.pCrLf();
        usb.pCenterString("If you are not well pleased,", 39);
        usb.pCrLf();
        usb.pCenterString("we'll make it right.", 39);
        if (message1.length() > 0)
        {
            usb.pCrLf();
            usb.pCenterString(message1, 39);
        }
        if (message2.length() > 0)
        {
            usb.pCrLf();
            usb.pCenterString(message2, 39);
        }
        // Together with the next line this gives twelve line feeds after the closing text.
        for (int i = 0; i < 11; i++)
        {
            usb.pCrLf();
        }
        usb.pCrLf();

        // Closing and clearing the connection ends the receipt; later detail, payment or footer
        // calls return false until printHeader opens a new one.
        usb.closeIt();
		usb = null;

    }

    /**
     * Always returns the same fixed count, whatever detailLines holds or how much has been
     * printed.
     */
    public int getNumberOfLines()
    {
        return (20);
    }

    /**
     * Marks the next receipt as a reprint; printHeader reads it and printFooter clears it.
     */
    boolean copyFlag = false;
    public void setCopy()
    {
        copyFlag = true;
    }

    public void openDrawer()
    {
        // Uses the receipt's connection when one is open and leaves it open. Otherwise it opens a
        // connection only for the drawer command and closes it afterwards. If opening fails, the
        // exception is printed and the method returns.
        boolean needToClose = false;
        if (usb == null)
        {
            try
            {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }
            catch (Exception e)
            {
                System.out.println("Exception x = " + e);
                return;
            }
            needToClose = true;
        }

        usb.openDrawer();

        if (needToClose)
        {
            usb.closeIt();
            usb = null;
        }
    }

    public boolean printCCVoucher(double amount,
                                  String line1,
                                  String line3,
                                  String cardLabel,
                                  String ref)
    {
        // Follows the same open-if-needed pattern as openDrawer, but if opening fails it returns
        // false without printing the exception.
        boolean needToClose = false;
        if (usb == null)
        {
            try
            {
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            }
            catch (Exception e)
            {
                return false;
            }
            needToClose = true;
        }



        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pString(ref, 12);
        usb.pSpace(8);
        // The date comes from pinvDate as stored by the last printHeader, not from an argument, so
        // it is null if no header has been printed yet.
        usb.pShortDate(pinvDate, 13);


        usb.pCrLf();
        usb.pCenterString(cardLabel, 39);
        usb.pCrLf();
        // The caller passes the card number in line1; only its last four characters are printed.
        if (line1 != null && line1.length() > 5) { line1 = line1.substring(line1.length()-4,line1.length());}
        usb.pCenterString(line1, 39);

        usb.pCrLf();
        usb.pString("Expires: ");
        usb.pString(line3, 10);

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
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();


        if (needToClose)
        {
            usb.closeIt();
            usb = null;
        }

        return true;
    }



    /**
     *	Writes a test line in the given font.
     */
    void testFont(int font)
    {
        // The font stays selected after the line. usb is used without a null check, so a
        // connection must already be open.
        setFont(font);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(font + " Font Testing $1234.34", 39);
    }

    void setReverse(boolean flag)
    {
        // Sends the three bytes 0x1D 0x42 and then 1 to switch reverse printing on or 0 to switch
        // it off. Any failure is caught and ignored.
        byte[] data = new byte[3];
        data[0] = 0x1D;
        data[1] = 0x42;
        if (flag)
            data[2] = 1;
        else
            data[2] = 0;

        try
        {
            writeBytes(data);
        }
        catch (Exception e)
        {}
    }


    void setFont(int font)
    {
        // Sends 0x1B 0x21 and then the font value cast to a byte. Values from 128 to 185, as
        // passed by testFont, keep their low eight bits after the cast.
        byte[] data = new byte[3];

        data[0] = 0x1B;
        data[1] = 0x21;
        data[2] = (byte) font;

        try
        {
            writeBytes(data);
        }
        catch (Exception e)
        {}
    }


    void writeBytes(byte[] b)
    {
        try
        {
            // IOException from the write is caught and dropped here, so setFont and setReverse
            // never see a write failure.
            usb.write(b);
        }
        catch (IOException e)
        {}
    }
}
