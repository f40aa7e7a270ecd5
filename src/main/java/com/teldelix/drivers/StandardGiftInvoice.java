/*
 * Prints a sales receipt through an EpsonLpt connection in 39-column lines, and can follow it with
 * a gift receipt that lists the same items without prices. One receipt is printHeader, then
 * printDetail once per item, then printFooter, printPayDetail and endPrint. printHeader opens the
 * connection in Lpt, and endPrint closes it and sets it to null. printHeader keeps its arguments
 * and printDetail keeps each item's text fields, so endPrint can print a second header and item
 * list. printFooter stores the cash amounts and messages that the cash branch of printPayDetail
 * and endPrint read. openDrawer and printCCVoucher use the open connection, or open and close
 * their own when Lpt is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Keeps the state of one receipt in fields. Calls on one instance must not overlap, because Lpt,
 * itemsVector and the flags are shared by every method.
 */
public class StandardGiftInvoice extends AbstractPrintInvoice {

    /**
     * CommFlag, portNum and speed go to the EpsonLpt constructor each time a connection is opened.
     * The defaults apply until setPort is called.
     */
    boolean CommFlag = false;

    int portNum = 1;

    int speed = 9600;

    /**
     * Set only by setPort, and read only by the debug output in openDrawer.
     */
    String deviceName = null;

    /**
     * Takes effect at the next connection, because nothing here reopens Lpt. Call it before
     * printHeader, openDrawer or printCCVoucher.
     */
    public void setPort(boolean flag,int port,int dataSpeed,String deviceName){
        this.CommFlag = flag;
        this.portNum = port;
        this.speed = dataSpeed;
        this.deviceName = deviceName;
    }

    /**
     * When true, printDetail prints description, quantity, SKU, unit and item number, but no
     * price, discount or extended amount. endPrint sets it around the gift receipt and clears it
     * afterwards.
     */
    boolean giftInvoice = false;

    EpsonLpt Lpt;

    /**
     * Extra columns before some header, detail and total lines. With 0, those lines start at
     * column 0.
     */
    int leftMargin = 0;

    int NumMargin = 15;

    String invoicesID;

    int invoiceType = 0;

    int detailLines = 24;

    int detailCount = 0;

    int subsMargin = 15;

    /**
     * Sum of the per-line savings from printDetail plus the global discount from printFooter.
     * printHeader resets it to 0.
     */
    double totalSavings = 0.0D;
    /**
     * Copied from pCltRetnCredit in printHeader and printed as the store credit balance for
     * payType 8.
     */
    double returnCreditBal = 0.0D;

    GregorianCalendar saleDate;

    Date returnDate;

    String storeName;

    /**
     * One entry per printDetail call: a Vector of that call's 17 String arguments, in parameter
     * order with the numeric ones left out. printHeader replaces it with an empty Vector.
     */
    Vector itemsVector = null;
    /**
     * These p-fields and the footer fields below hold the last header and footer arguments.
     * endPrint passes them back to printHeader and reads the messages.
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
     * Stores every argument, starts a new item list and savings total, and opens a new printer
     * connection. It then prints the store block, invoice number, date, salesperson and the copy
     * banner. It returns false only when no connection could be opened and none was held before.
     * Most client, fiscal and permit arguments are only stored, not printed.
     */
    public boolean printHeader(String pCompany, String pCltLstNam, String pCltNam, String pAddress1, String pAddress2, String pCltCity, String pCltState, String pTaxnumber, String pCltOther, int pinvoiceType, Date pinvDate, String pinvoiceNum, String pinvoicesID, String pstation, String pstoreID, String pstoreName, String pstoreCode, String pemployee, String referenceDoc, Time pinvTime, String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode, String pstoreOther, String pstoreFax, String pstorePhone1, String pstorePhone2, String pstoreEMail, String psaleEmployee, String psaleEmployeeNum, String pemployeeNum, String pCltAddress3, String pCltNumber, String pCltAccount, String pCltPostCode, String pCltCountry, String pCltEMail, String pCltPhone1, String pCltPhone2, double pCltLayaway, double pCltCreditlim, double pCltBalance, double pCltRetnCredit, Date ppermitDate, String ppermit, String pstartNum, String pendNum, String pfiscalSeries, String pfiscalNum) {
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
        // A new list for this receipt. endPrint keeps a reference to the old list before it calls
        // this method again, so the gift receipt loop still sees the original items.
        itemsVector = new Vector();
        storeName = pstoreName;
        totalSavings = 0.0;
        invoicesID = pinvoicesID;
        invoiceType = pinvoiceType;
        // Closes the connection held from an earlier call before a new one is opened on the same
        // port.
        if (Lpt != null) Lpt.closeIt();
        // A constructor failure with no earlier connection returns false. Otherwise Lpt keeps its
        // old, closed value and the print calls below use it.
        try{Lpt = new EpsonLpt( CommFlag , portNum , speed );
        }catch(Exception ex){if(Lpt == null) return false;}
        returnCreditBal = pCltRetnCredit;
        // Return deadline: start of the sale day plus 14 days
        saleDate = new GregorianCalendar();
        saleDate.setTime(pinvDate);
        // The constants are Calendar fields: 11 HOUR_OF_DAY, 10 HOUR, 9 AM_PM, 12 MINUTE, 13
        // SECOND and 14 MILLISECOND. Clearing them sets the time of day to zero.
        saleDate.clear(11);
        saleDate.clear(10);
        saleDate.clear(9);
        saleDate.clear(12);
        saleDate.clear(13);
        saleDate.clear(14);
        // Field 5 is DAY_OF_MONTH, and add rolls over month ends. For example, a sale on 25
        // January at 10:30 gives a returnDate of 8 February at 00:00.
        saleDate.add(5, 14);
        returnDate = new Date(saleDate.getTime().getTime());
        // Two blank lines before the store name, and a third after resetting NumMargin.
        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin = 15;
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreName, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(pstoreAdd1, 39);
        // Gives "city state postcode" with single spaces. A null part is appended as the text
        // "null" by String.valueOf and StringBuffer.append.
        String city1 = new String((new StringBuffer(String.valueOf(pstoreCity))).append(" ").append(pstoreState).append(" ").append(pstorePostCode).toString());
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(city1, 39);
        Lpt.pCrLf();
        // The phone and e-mail lines are centred without the leftMargin spaces that the lines
        // above get.
        Lpt.pCenterString(pstorePhone1, 39);
        Lpt.pCrLf();
        Lpt.pCenterString(pstoreEMail, 39);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Starts the invoice label at column 20: 9 columns for "Invoice " and 10 for the number,
        // ending at column 39.
        Lpt.pSpace(20);
        Lpt.pString("Invoice ", 9);
        Lpt.pString(pinvoiceNum, 10);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // The date takes 13 columns and the salesperson 13 more, with a leading space.
        Lpt.pShortDate(pinvDate, 13);
        Lpt.pString((new StringBuffer(" ")).append(psaleEmployee).toString(), 13);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // This label also prints on the gift receipt header, because endPrint reuses this method.
        Lpt.pCenterString("Customer Receipt Copy", 39);
        // copyFlag stays true from setCopy until printFooter clears it.
        if(copyFlag){
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> REPRINT <- ****", 39);
        }
        Lpt.pCrLf();
        detailCount = 0;
        return true;
    }


    /**
     * Records the item's text fields in itemsVector, then prints a description line, a
     * quantity/SKU/unit line and an item-number line. Outside gift mode it adds the unit price,
     * discount and extended price. The quantity must parse as an integer. The numeric arguments
     * are not stored, so a gift reprint receives zeros for them.
     */
    public boolean printDetail(String quantity, String itemNumber, String itemRef, String description, String sizeCode, String sku, String unitLabel, String styleCode, double unitPrice, double netPrice, double costPrice, double extPrice, String vendorCode, String lotCode, String serialCode, String batchCode, String binCode, String departmentCode, double weight, String categoryCode, String taxCode, String remark) {
        Vector tempVector = new Vector();
        tempVector.add(quantity);
        tempVector.add(itemNumber);
        tempVector.add(itemRef);
        tempVector.add(description);
        tempVector.add(sizeCode);
        tempVector.add(sku);
        tempVector.add(unitLabel);
        tempVector.add(styleCode);
        tempVector.add(vendorCode);
        tempVector.add(lotCode);
        tempVector.add(serialCode);
        tempVector.add(batchCode);
        tempVector.add(binCode);
        tempVector.add(departmentCode);
        tempVector.add(categoryCode);
        tempVector.add(taxCode);
        tempVector.add(remark);
        itemsVector.add(tempVector);
        // new Integer(quantity) throws NumberFormatException for text like "1.5", an empty string
        // or null, and nothing here catches it.
        int qty = (new Integer(quantity)).intValue();
        double percentDisc = 0.0D;
        double discAmount = discAmount = netPrice;
        double discUnityPrice = discUnityPrice = unitPrice;
        double extPriceNum = discUnityPrice * (double)qty;
        double localTotalSavings = 0.0;
        percentDisc = 0.0;
        // With a unit price of 0, as on gift receipt lines, savings stay 0 and totalSavings does
        // not change.
        if(discUnityPrice != 0.0D) {
            localTotalSavings = (discUnityPrice - discAmount) * (double)qty;
            // For example, unit 20.00, net 15.00 and quantity 2 give savings of 10.00 and
            // percentDisc of -0.5. percentDisc is not printed.
            percentDisc = localTotalSavings / discUnityPrice * -1D;
        }
        double costPriceNum = costPrice;
        this.extPriceNum = extPrice;
        double unitDiff = discUnityPrice - discAmount;
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(2);
        Lpt.pString(description, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(quantity, 3);
        Lpt.pSpace(1);
        Lpt.pString(sku, 14);
        Lpt.pSpace(1);
        Lpt.pString(unitLabel, 7);
        Lpt.pSpace(1);
        // Price columns: "@", a space and the unit price in 8 columns, after 3+1+14+1+7+1 = 27
        // columns of quantity, SKU and unit.
        if(!giftInvoice)
            {
            Lpt.pString("@", 1);
            Lpt.pSpace(1);
            Lpt.pCurrency((double)1L * discUnityPrice, 8);
            }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(2);
        Lpt.pString("Item # ", 7);
        Lpt.pSpace(1);
        Lpt.pString(itemNumber, 6);
        Lpt.pSpace(1);
        if(!giftInvoice)
            {
            // The discount column prints only when the net price is more than a cent below the list
            // price, so an equal price shows no 0% and 0.00.
            if(discAmount < discUnityPrice - 0.01D)
                {
                // The discount prints as a negative percent and amount. With unit 20.00 and net
                // 15.00, the percent is -5/20.001, just under -25%, and the amount is -5.00. The
                // 14 blank columns in the else branch match 5 + 1 + 8.
                Lpt.pPercent(((discUnityPrice - discAmount) / (discUnityPrice + 0.001D)) * -1.0D, 5);
                Lpt.pString(" ", 1);
                Lpt.pCurrency(((discUnityPrice - discAmount) * (double)1L) * -1.0D, 8);
                } else
                {
                    Lpt.pSpace(14);
                }
            this.extPriceNum = extPrice;
            Lpt.pString(" ", 1);
            Lpt.pCurrency(((double)1L * this.extPriceNum), 10);
            }
        // Only the line savings are added here. The global discount is added in printFooter.
        totalSavings += localTotalSavings;
        Lpt.pCrLf();
        return true;
    }

    /**
     * Prints one tender block chosen by payType: 1 cash, 2 credit card, 3 check, 8 store credit.
     * Any other value prints only a line feed. amount is the tendered amount in each block, and
     * amountDue and the extra parameters are not read.
     */
    public boolean printPayDetail(double amount, double amountDue, int payType, String extra, int extra0, int extra1, String extra2, String cardName, String cardSerial) {
        Lpt.pCrLf();
        // Cash shows amountGiven and changeGiven from the fields set by printFooter, so
        // printFooter must run first or the values are 0.0 or left from the previous receipt.
        if(payType == 1) {
            Lpt.pCrLf();
            Lpt.pString("CASH", 13);
            Lpt.pString("CHANGE", 13);
            Lpt.pString("TOTAL PAID", 13);
            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pCurrency(amountGiven, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(changeGiven, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(amount, 12);
        }
        if(payType == 2) {
            Lpt.pCrLf();
            Lpt.pString("CREDIT CARD", 13);
            Lpt.pString("NUMBER", 13);
            Lpt.pString("TOTAL PAID", 13);
            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pString(cardName, 12);
            Lpt.pSpace(1);
            // A card number longer than 5 characters is cut to its last 4, so "4111111111111111"
            // prints as "1111". Five or fewer characters print whole. A null cardSerial throws
            // NullPointerException here.
            if(cardSerial.length() > 5)
                cardSerial = cardSerial.substring(cardSerial.length() - 4, cardSerial.length());
            Lpt.pString(cardSerial, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(amount, 12);
        }
        // For checks, cardName and cardSerial hold the check fields and are printed without
        // shortening.
        if(payType == 3) {
            Lpt.pCrLf();
            Lpt.pString("CHECK", 13);
            Lpt.pString("NUMBER", 13);
            Lpt.pString("TOTAL PAID", 13);
            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pString(cardName, 12);
            Lpt.pSpace(1);
            Lpt.pString(cardSerial, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(amount, 12);
        }
        // The balance is the client's return credit given to printHeader. It is not reduced by
        // amount here.
        if(payType == 8) {
            Lpt.pCrLf();
            Lpt.pString("STORE CREDIT USED:", 24);
            Lpt.pCurrency(amount, 12);
            Lpt.pCrLf();
            Lpt.pString("STORE CREDIT BALANCE:", 24);
            Lpt.pCurrency(returnCreditBal, 12);
            Lpt.pCrLf();
        }
        return true;
    }

    /**
     * Stores its arguments for endPrint and printPayDetail and adds globaldisc to totalSavings. It
     * prints subtotal, an optional discount, an optional adjustment, tax and total as 10-column
     * labels and 10-column amounts at column 19 plus leftMargin. It then records and clears the
     * reprint state.
     */
    public boolean printFooter(double netexempt, double nettaxed, String numberitems, double subtotal, double total, double vat, double globaldisc, int paymentType, double amountGiven, double changeGiven, String message1, String message2, String notes, double globalAdjustment, String adjustmentDescription, double adjustmentAmount) {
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
        // Total Section
        subsMargin = 19;
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Subtotal: ", 10);
        Lpt.pCurrency(subtotal, 10);
        // A discount of 0.01 or less is not printed. An adjustment prints when it is more than a
        // cent from zero in either direction.
        if(globaldisc > 0.01) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("Discount: ", 10);
            Lpt.pCurrency(globaldisc, 10);
        }
        if(adjustmentAmount > 0.01 || adjustmentAmount < -0.01) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString(adjustmentDescription, 10);
            Lpt.pCurrency(adjustmentAmount, 10);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Tax     : ", 10);
        Lpt.pCurrency(vat, 10);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Total   : ", 10);
        Lpt.pCurrency(total, 10);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Clearing the flag here keeps the REPRINT banner off any header printed afterwards,
        // including the gift receipt header that endPrint prints; endPrint asks reprintFlag.
        reprintFlag = copyFlag;
        copyFlag = false;
        return true;
    }

    public void endPrint() {
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("We gladly acccept returns acompanied by",39);
        Lpt.pCrLf();
        Lpt.pCenterString("an original receipt within 14 days of",39);
        Lpt.pCrLf();
        Lpt.pCenterString("purchase.  Items returned after 14 days",39);
        Lpt.pCrLf();
        Lpt.pCenterString("or without a receipt will be accepted",39);
        Lpt.pCrLf();
        Lpt.pCenterString("for exchange or store credit only", 39);
        // message1 and message2 come from printFooter. If it has not run, they are null and
        // length() throws NullPointerException.
        if(message1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pCenterString(message1, 39);
        }
        if(message2.length() > 0) {
            Lpt.pCrLf();
            Lpt.pCenterString(message2, 39);
        }
        // Eleven line feeds move the printed receipt past the printer's tear point.
        int lines = 11;
        for(int i = 0; i < lines; i++)
            Lpt.pCrLf();
        // Held before printHeader replaces itemsVector, so the loop below reads this receipt's
        // items.
        Vector tmpVector = itemsVector;

        // A gift receipt is offered for invoice type 11 or when this receipt was a reprint.
        if(pinvoiceType == 11 || reprintFlag)
        {
            int open = JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?",
                                           "Gift Receipt Print", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Cancel feeds a line and closes the connection, so the caller gets no gift receipt.
            // Any other answer prints one.
            if(open == JOptionPane.CANCEL_OPTION){
                Lpt.pCrLf();
                Lpt.closeIt();
                Lpt = null;
                return;
            }
            // Set before printHeader and printDetail so that the detail lines skip every price
            // column.
            giftInvoice = true;
            // Opens a fresh connection and prints the same header. copyFlag is already false, so
            // no REPRINT banner appears.
            printHeader(pCompany, pCltLstNam, pCltNam, pAddress1, pAddress2, pCltCity, pCltState, pTaxnumber, pCltOther, pinvoiceType, pinvDate, pinvoiceNum, pinvoicesID, pstation, pstoreID, pstoreName, pstoreCode, pemployee, referenceDoc, pinvTime, pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState, pstorePostCode, pstoreOther, pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail, psaleEmployee, psaleEmployeeNum, pemployeeNum, pCltAddress3, pCltNumber,  pCltAccount, pCltPostCode, pCltCountry, pCltEMail, pCltPhone1, pCltPhone2, pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit, ppermitDate, ppermit, pstartNum, pendNum, pfiscalSeries, pfiscalNum);
            Object _tmp = null;
            // Reprint the stored items without prices for the gift receipt
            for(int tmpCount = 0; tmpCount < tmpVector.size(); tmpCount++)
            {
                Vector tmpItem = (Vector)tmpVector.elementAt(tmpCount);
                int tmpIndex = 0;
                // Reads the 17 stored strings back in the order printDetail added them: elements 0
                // to 7 fill quantity to styleCode, 8 to 13 fill vendorCode to departmentCode, and
                // 14 to 16 fill categoryCode, taxCode and remark. The price and weight positions
                // get 0.0.
                printDetail((String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), 0.0, 0.0, 0.0, 0.0, (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), 0.0, (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++), (String)tmpItem.elementAt(tmpIndex++));
            }

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("We gladly acccept returns acompanied by",39);
        Lpt.pCrLf();
        Lpt.pCenterString("an original receipt within 14 days of",39);
        Lpt.pCrLf();
        Lpt.pCenterString("purchase.  Items returned after 14 days",39);
        Lpt.pCrLf();
        Lpt.pCenterString("or without a receipt will be accepted",39);
        Lpt.pCrLf();
        Lpt.pCenterString("for exchange or store credit only", 39);
        if(message1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pCenterString(message1, 39);
        }
        if(message2.length() > 0) {
            Lpt.pCrLf();
            Lpt.pCenterString(message2, 39);
        }
        lines = 11;
        for(int i = 0; i < lines; i++)
            Lpt.pCrLf();
        }
        // Cleared on both paths, so the next receipt prints prices again.
        giftInvoice = false;

        Lpt.pCrLf();
        // Lpt is null after every endPrint. Later openDrawer or printCCVoucher calls then open
        // their own connection.
        Lpt.closeIt();
        Lpt = null;
    }

    public int getNumberOfLines() {
        return 20;
    }

    /**
     * Set by setCopy and read and cleared in printFooter. It adds the REPRINT line to a header
     * printed while it is true.
     */
    boolean copyFlag = false;
    // copyFlag as printFooter found it: this receipt is a reprint.
    boolean reprintFlag = false;

    public void setCopy(){copyFlag = true;}

    /**
     * Sends the drawer-open command. With no held connection, it opens one and closes it
     * afterwards. With a held one, it uses it and leaves it open. If the connection cannot be
     * opened, it returns without any sign of failure.
     */
    public void openDrawer(){
        boolean open = false;
        // Writes the connection object and device name to standard output on every call.
        System.out.println("Lpt = "+Lpt);
        System.out.println("deviceName = "+deviceName);
        if(Lpt == null){
            try{Lpt = new EpsonLpt( CommFlag , portNum , speed );}catch(Exception ex){return;}
        open = true;
        }
        Lpt.openDrawer();
        if(open){
            Lpt.closeIt();
            Lpt = null;
        }
    }

    /**
     * Prints a signature voucher with bank, shortened card number, expiry and amount. It returns
     * false only when a needed connection cannot be opened. It follows the same open and close
     * rule as openDrawer, so it can run during a receipt or on its own.
     */
    public boolean printCCVoucher(double amount,String cardType,String expDate,String creditCardBank,String reference){
        boolean open = false;
        if(Lpt == null){
            try{Lpt = new EpsonLpt( CommFlag , portNum , speed );}catch(Exception ex){return false;}
        open = true;
        }
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString(creditCardBank,39);
        Lpt.pCrLf();
        // The caller passes the card number in cardType; only its last four characters are printed.
        if (cardType != null && cardType.length() > 5) { cardType = cardType.substring(cardType.length()-4,cardType.length());}
        Lpt.pCenterString(cardType, 39);
        Lpt.pCrLf();
        // Expiry takes 10 columns and amount 12. The labels use pString without a width.
        Lpt.pString("Expires: ");
        Lpt.pString(expDate, 10);
        Lpt.pString("   Amount: ");
        Lpt.pCurrency(amount, 12);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("I agree to pay above total amount", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("according to card issuer a greement.", 39);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("X___________________________________",39);
        Lpt.pCrLf();
        Lpt.pCenterString("Customer's Signature", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Thank you", 39);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Closes only a connection this call opened. A connection held by a receipt in progress
        // stays open for the next print call.
        if(open){
            Lpt.closeIt();
            Lpt = null;
        }
        return true;
    }
}
