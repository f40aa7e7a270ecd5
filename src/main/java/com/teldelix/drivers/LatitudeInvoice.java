/*
 * Prints a retail sales receipt, a credit-card signature voucher and a cash-drawer kick through
 * one printer connection held in the usb field. printHeader opens that connection, printDetail
 * prints one item per call, and endPrint closes it and sets usb back to null; printDetail,
 * printFooter and printPayDetail return false while usb is null. Header values, footer totals and
 * the running totalSavings stay in fields between calls, so later steps read what earlier ones
 * stored. printPayDetail prints amountGiven and changeGiven, and endPrint prints message1 and
 * message2, all of which only printFooter assigns. openDrawer and printCCVoucher use an open
 * connection if there is one, or open and close a temporary one of their own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

public class LatitudeInvoice extends AbstractPrintInvoice {

/**
 * Connection settings passed to the EpsonUSB constructor every time a connection is opened; the
 * defaults are port 1 at speed 9600.
 */
boolean CommFlag = false;
int portNum = 1;
int speed = 9600;
String deviceName = null;

/**
 * Only records the settings; they take effect the next time printHeader, openDrawer or
 * printCCVoucher opens a connection.
 */
public void setPort(boolean pCommFlag,int pPortNum,int pSpeed,String pDeviceName) {
    CommFlag = pCommFlag;
    portNum = pPortNum;
    speed = pSpeed;
    deviceName = pDeviceName;
}

/**
 * The open printer connection shared by every print method; null means none is open.
 */
EpsonUSB usb;

int leftMargin = 0;
int NumMargin = 15;

String invoicesID;
int invoiceType = 0 ;
int detailLines = 24;

int detailCount = 0;
int subsMargin = 15;

/**
 * Sum of per-item savings from printDetail plus the footer discount; printHeader resets it to zero
 * for each receipt.
 */
double totalSavings = 0;
/**
 * Store credit left, copied from the header's pCltRetnCredit and printed under a store-credit
 * payment in printPayDetail.
 */
double returnCreditBal = 0;


Date         returnDate;
GregorianCalendar saleDate;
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
java.sql.Date         pinvDate;
String pinvoiceNum;
String pinvoicesID;
String pstation;
String pstoreID;
String pstoreName;
String pstoreCode;
String pemployee;
String referenceDoc;
java.sql.Time        pinvTime;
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
//secondary Customer Info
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

Date         ppermitDate;
String ppermit;
String pstartNum;
String pendNum;
String pfiscalSeries;
String pfiscalNum;
double extPriceNum;

//Total Variables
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
 * Stores every argument in its matching field, opens a new connection and prints the store block,
 * the invoice number, the date with the salesperson, and the customer lines. If the connection
 * cannot be opened, it prints nothing and returns false.
 */
public boolean printHeader(
        String pCompany,
        String pCltLstNam,
        String pCltNam,
        String pAddress1,
        String pAddress2,
        String pCltCity,
        String pCltState,
        String pTaxnumber,
        String pCltOther,
        int pinvoiceType,
        Date pinvDate,
        String pinvoiceNum,
        String pinvoicesID,
        String pstation,
        String pstoreID,
        String pstoreName,
        String pstoreCode,
        String pemployee,
        String referenceDoc,
        Time pinvTime,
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
        Date ppermitDate,
        String ppermit,
        String pstartNum,
        String pendNum,
        String pfiscalSeries,
        String pfiscalNum,
        String extra1,
        String extra2) {

     this.pCompany=pCompany;
     this.pCltLstNam=pCltLstNam;
     this.pCltNam=pCltNam;
     this.pAddress1=pAddress1;
     this.pAddress2=pAddress2;
     this.pCltCity=pCltCity;
     this.pCltState=pCltState;
     this.pTaxnumber=pTaxnumber;
     this.pCltOther=pCltOther;
     this.pinvoiceType=pinvoiceType;
     this.pinvDate=pinvDate;
     this.pinvoiceNum=pinvoiceNum;
     this.pinvoicesID=pinvoicesID;
     this.pstation=pstation;
     this.pstoreID=pstoreID;
     this.pstoreName=pstoreName;
     this.pstoreCode=pstoreCode;
     this.pemployee=pemployee;
     this.referenceDoc=referenceDoc;
     this.pinvTime=pinvTime;
     this.pstoreLegalName=pstoreLegalName;
     this.pstoreTaxNum=pstoreTaxNum;
     this.pstoreAdd1=pstoreAdd1;
     this.pstoreAdd2=pstoreAdd2;
     this.pstoreCity=pstoreCity;
     this.pstoreState=pstoreState;
     this.pstorePostCode=pstorePostCode;
     this.pstoreOther=pstoreOther;
     this.pstoreFax=pstoreFax;
     this.pstorePhone1=pstorePhone1;
     this.pstorePhone2=pstorePhone2;
     this.pstoreEMail=pstoreEMail;
     this.psaleEmployee=psaleEmployee;
     this.psaleEmployeeNum=psaleEmployeeNum;
     this.pemployeeNum=pemployeeNum;
     this.pCltAddress3=pCltAddress3;
     this.pCltNumber=pCltNumber;
     this.pCltAccount=pCltAccount;
     this.pCltPostCode=pCltPostCode;
     this.pCltCountry=pCltCountry;
     this.pCltEMail=pCltEMail;
     this.pCltPhone1=pCltPhone1;
     this.pCltPhone2=pCltPhone2;
     this.pCltLayaway=pCltLayaway;
     this.pCltCreditlim=pCltCreditlim;
     this.pCltBalance=pCltBalance;
     this.pCltRetnCredit=pCltRetnCredit;

    totalSavings = 0d;
    invoicesID = pinvoicesID;
    invoiceType = pinvoiceType;
    try {
        // Closes a connection left open by a receipt that never reached endPrint, so two
        // connections are not held at once; if the new open then fails, usb stays null and the
        // later print calls return false.
        if (usb != null) { usb.closeIt(); usb = null; }
        usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
    } catch (Exception e) {
        System.out.println("Exception x = " + e);
        return false;
    }
    returnCreditBal = pCltRetnCredit;
    // return deadline: the sale day (time cleared) plus 14 days
    saleDate = new GregorianCalendar();
    saleDate.setTime(pinvDate);
    saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
    saleDate.clear(GregorianCalendar.HOUR);
    saleDate.clear(GregorianCalendar.MINUTE);
    saleDate.clear(GregorianCalendar.SECOND);
    saleDate.clear(GregorianCalendar.MILLISECOND);
    saleDate.add(GregorianCalendar.DAY_OF_MONTH,14);
    returnDate = new Date(saleDate.getTime().getTime());
    
    usb.pCrLf();
    usb.pCrLf();
    NumMargin=15;
    usb.pCrLf();
    usb.pSpace(leftMargin);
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
    usb.pCenterString(pinvoiceNum, 39);
    usb.pCrLf();
    usb.pCrLf();
    usb.pShortDate(pinvDate, 13);
    usb.pString(" "+psaleEmployee, 13);
    usb.pCrLf();
    usb.pCrLf();
    usb.pCenterString("Customer Receipt Copy", 39);
    usb.pCrLf();
    // Each customer line prints only when its tested value is longer than one character, so empty
    // and one-character values are skipped; the tested values must not be null, or length()
    // throws.
    if (pCompany.length() > 1) {
      usb.pCrLf();
      usb.pSpace(leftMargin);
      usb.pString(pCompany,40);
    }
    // The test is on the last name, but the first name is printed before it in 15 columns.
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
    if (pCltCity.length() > 1) {
      usb.pCrLf();
      usb.pSpace(leftMargin);
      usb.pString(pCltCity,15);
      usb.pString(pCltState,25);
    }
    // setCopy must be called before printHeader for this banner to appear; printFooter clears the
    // flag again.
    if (copyFlag) {
        usb.pCrLf();
        usb.pCenterString("**** -> REPRINT <- ****", 39);
    }
    usb.pCrLf();
    detailCount = 0;
    
    return true;
}

/**
 * Prints one item as a quantity, description, style, color and size line, then an optional
 * list-price line, then an "@ sale price" line with the extended amount. For quantity "2",
 * unitPrice 20.00 and salePrice 15.00, lineSavings is (20 - 15) * 2 = 10.00, and that amount is
 * added to totalSavings.
 */
public boolean printDetail(String quantity,String size,String s2,String description,String s4,String style,String color,String s7,double unitPrice,double salePrice,double cost,double extPriceNum,String s8,String s9,String s10,String s11,String s12,String s13,double d3,String s14,String s15,String s16) {
     if (usb == null) return false;

     int intValue;
     double  sale, unit;
     double  priceExt,pct,lineSavings,pctDisc,unitCost,diff;

     // quantity must be a whole number in text; "1.5" or an empty string makes the Integer
     // constructor throw NumberFormatException.
     intValue = (new Integer(quantity)).intValue();
     unit = unitPrice;
     pct = 0d;
     sale = salePrice;
     priceExt = intValue * unit;
     lineSavings = 0d;
     pctDisc = 0d;
     // Savings are computed only for a non-zero list price, so a zero-priced item adds nothing to
     // totalSavings.
     if (unit != 0) {
       lineSavings = (unit - sale) * intValue;
       pct = (lineSavings/unit)*-1d;
     }
     unitCost = cost;
     this.extPriceNum = extPriceNum;

     diff = unit - sale;

     usb.pCrLf();
     usb.pSpace(leftMargin);
     usb.pString(quantity,4);
     usb.pSpace(1);
     usb.pString(description,13);
     usb.pSpace(1);
     usb.pString(style,8);
     usb.pSpace(1);
     usb.pString(color,4);
     usb.pSpace(1);
     usb.pString(size,6);
     usb.pCrLf();
     // The condition holds only when the sale price is more than a cent below the list price. An
     // undiscounted item therefore gets no line showing 0% and 0.00.
     if (sale < unit - 0.01){
       usb.pSpace(leftMargin+1);
       usb.pCurrency(unit*1d,11);
       usb.pString(" ",2);
       // The ratio is negated so the discount prints as negative. For unit 20.00 and sale 15.00 it
       // is -(5 / 20.001), about -0.25, and the amount that follows prints as -5.00; the added
       // .001 keeps the divisor non-zero.
       usb.pPercent(((unit - sale)/(unit+.001))*-1d,4);
       usb.pString("  ",2);
       usb.pCurrency(((unit- sale)*1d)*-1d,9);
       usb.pCrLf();
     }
     usb.pSpace(leftMargin+12);
     usb.pString("@ ",2);
     usb.pCurrency(sale*1d,11);
     this.extPriceNum = extPriceNum;
     usb.pString("  ",2);
     // The amount printed is the caller's extPriceNum, not quantity times the sale price.
     usb.pCurrency(this.extPriceNum*1d,11);
     totalSavings += lineSavings;
     usb.pCrLf();

    return true;
}

/**
 * Prints the block for one payment, chosen by i: 1 prints cash, 2 credit card, 3 check, 8 store
 * credit, and any other value prints a generic block. The cash and generic blocks print
 * amountGiven and changeGiven, which only printFooter sets, so printFooter must run first for them
 * to show this sale; paid is printed as given.
 */
public boolean printPayDetail(double paid,double extra,int i,String s,int extra1,int extra2,String s1,String cardName,String number) {
    if (usb == null) return false;
    
    usb.pCrLf();
    if (i == 1){
        usb.pCrLf();
        usb.pString("CASH",13);
        usb.pString("CHANGE",13);
        usb.pString("TOTAL PAID",13);
        usb.pCrLf();
        usb.pSpace(1);
        usb.pCurrency(amountGiven,12);
        usb.pSpace(1);
        usb.pCurrency(changeGiven,12);
        usb.pSpace(1);
        usb.pCurrency(paid,12);
    }
    else if (i==2){
        usb.pCrLf();
        usb.pString("CREDIT CARD",13);
        usb.pString("NUMBER",13);
        usb.pString("TOTAL PAID",13);
        usb.pCrLf();
        usb.pSpace(1);
        usb.pString(cardName,12);
        usb.pSpace(1);
        // Only numbers longer than five characters are cut to their last four, so "123456789"
        // prints as "6789", while a five-character number prints whole; number must not be null.
        if (number.length() > 5) { number = number.substring(number.length()-4,number.length());}
        usb.pString(number,12);
        usb.pSpace(1);
        usb.pCurrency(paid,12);
    }
    else if (i==3){
        usb.pCrLf();
        usb.pString("CHECK",13);
        usb.pString("NUMBER",13);
        usb.pString("TOTAL PAID",13);
        usb.pCrLf();
        usb.pSpace(1);
        // Under CHECK the cardName argument is printed, and number is printed without trimming.
        usb.pString(cardName,12);
        usb.pSpace(1);
        usb.pString(number,12);
        usb.pSpace(1);
        usb.pCurrency(paid,12);
    }
    else if (i==8) {
        usb.pCrLf();
        usb.pString("STORE CREDIT USED:",24);
        usb.pCurrency(paid,12);
        usb.pCrLf();
        usb.pString("STORE CREDIT BALANCE:",24);
        // The balance printed is the value stored by printHeader; paid is not subtracted from it
        // here.
        usb.pCurrency(returnCreditBal,12);
        usb.pCrLf();
    }
    else {
        usb.pCrLf();
        usb.pString("OTHER",13);
        usb.pString("CHANGE",13);
        usb.pString("TOTAL PAID",13);
        usb.pCrLf();
        usb.pSpace(1);
        usb.pCurrency(amountGiven,12);
        usb.pSpace(1);
        usb.pCurrency(changeGiven,12);
        usb.pSpace(1);
        usb.pCurrency(paid,12);
    }
    
    return true ;
}

/**
 * Saves the totals and messages in fields, prints any notes, then prints a column indented by
 * subsMargin with Subtotal, an optional Discount line, an optional adjustment line, Tax and Total.
 */
public boolean printFooter(double netexempt,double nettaxed,String numberitems,double subtotal,double total,double vat,double globaldisc,int paymentType,double amountGiven,double changeGiven,String message1,String message2,String notes, double other,String label,double adjustment) {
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
    // Notes that are null or have one character or fewer are skipped.
    if (this.notes != null && this.notes.length() > 1) {
        int noteLoc = 0;
        int notesLen = this.notes.length();
        int count = 39;

        // print the notes centered, one 39-character chunk per line
        for (noteLoc = 0; noteLoc < notesLen; ){
            usb.pCrLf();
            // With 85 characters the loop prints 0 to 39, then 39 to 78, then 78 to 85. With
            // exactly 78 characters, the second chunk goes through the else branch and ends the
            // loop.
            if ((noteLoc + count) < notesLen) {
                usb.pCenterString(this.notes.substring(noteLoc,noteLoc + count),count);
                noteLoc += count;
            }
            else {
                usb.pCenterString(this.notes.substring(noteLoc,notesLen),count);
                noteLoc = notesLen;
            }
        }
    }
    
    // Adds the order-level discount to the item savings gathered by printDetail.
    totalSavings += globaldisc;
    subsMargin = 19;

    usb.pCrLf();
    usb.pSpace(leftMargin+subsMargin);
    usb.pString("Subtotal: ",10);
    usb.pCurrency(subtotal,10);
    // Discount prints only when it is above one cent, so zero and negative discounts are left out.
    if (this.globaldisc > .01){
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString("Discount: ",10);
        usb.pCurrency(this.globaldisc,10);
    }
    // Adjustment prints when its size is over one cent in either direction, under the caller's
    // label padded to 10 columns.
    if (adjustment > .01 || adjustment < -0.01){
        usb.pCrLf();
        usb.pSpace(leftMargin+subsMargin);
        usb.pString(label,10);
        usb.pCurrency(adjustment,10);
    }
    usb.pCrLf();
    usb.pSpace(leftMargin+subsMargin);
    usb.pString("Tax     : ",10);
    usb.pCurrency(vat,10);
    usb.pCrLf();
    usb.pSpace(leftMargin+subsMargin);
    usb.pString("Total   : ",10);
    usb.pCurrency(total,10);
    usb.pCrLf();
    usb.pCrLf();
    // Clears the reprint flag so the banner applies to one receipt only.
    copyFlag = false;
    return true;
}
/**
 * Prints the fixed return-policy and thank-you text, then message1 and message2 when they are not
 * empty, feeds blank lines and closes the connection. message1 and message2 come from printFooter
 * and must not be null when this runs.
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
    usb.pCrLf();
    usb.pCrLf();
    usb.pCenterString("Harbor Point Outfitters", 39);
    usb.pCrLf();
    usb.pCenterString("The Coolest Clothing in the Caribbean", 39);
    if (message1.length() > 0){
        usb.pCrLf();
        usb.pCenterString(message1,39);
    }
    if (message2.length() > 0){
        usb.pCrLf();
        usb.pCenterString(message2,39);
    }
    // Twelve line feeds follow the last text: eleven from the loop and one after it.
    int endLines = 11;
    for (int i = 0; i < endLines; i++) {
        usb.pCrLf();
    }
    usb.pCrLf();
    // After this, every print call returns false until printHeader opens a new connection.
    usb.closeIt();
    usb = null;
}

/**
 * Returns a fixed 20; the class keeps no count of printed lines for it.
 */
public int getNumberOfLines() {
    return 20;
}
/**
 * Set by setCopy and read by printHeader to add the reprint banner.
 */
boolean copyFlag = false;
public void setCopy() {
    copyFlag = true;
}

/**
 * Kicks the drawer through the receipt's connection if one is open. Otherwise it opens a temporary
 * connection, and killerBee = 1 records this so that only the temporary connection is closed
 * afterwards and a receipt in progress keeps its connection. If that open fails, no drawer command
 * is sent.
 */
public void openDrawer() {
    int killerBee = 0;
    if (usb == null) {
        try { usb = new EpsonUSB(CommFlag,portNum,speed,deviceName); } catch( Exception e ) { System.out.println("Exception x = "+e); return; }
        killerBee = 1;
    }
    usb.openDrawer();
    if (killerBee == 1) {
        usb.closeIt();
        usb = null;
    }
}

/**
 * Prints a signature voucher and follows the same borrow-or-open rule as openDrawer; it returns
 * false only when a needed connection cannot be opened. The date printed is pinvDate from the most
 * recent printHeader call.
 */
public boolean printCCVoucher(double amount,String cardHolder,String expires,String merchant,String cardNum) {
    int killerBee = 0;
    if (usb == null) {
        try { usb = new EpsonUSB(CommFlag,portNum,speed,deviceName); } catch( Exception e ) { return false; }
        killerBee = 1;
    }
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    // The caller passes the card number in cardHolder; only its last four characters are printed.
    if (cardHolder != null && cardHolder.length() > 5) { cardHolder = cardHolder.substring(cardHolder.length()-4,cardHolder.length());}
    // cardNum is printed untrimmed in the first 12 columns, followed by the sale date.
    usb.pString(cardNum, 12);
    usb.pSpace(8);
    usb.pShortDate(pinvDate, 13);
    usb.pCrLf();
    usb.pCenterString(merchant,39);
    usb.pCrLf();
    usb.pCenterString(cardHolder,39);
    usb.pCrLf();
    usb.pString("Expires: ");
    usb.pString(expires, 10);
    usb.pString("   Amount: ");
    usb.pCurrency(amount, 12);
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
    if (killerBee == 1) {
        usb.closeIt();
        usb = null;
    }
    return true;
}

}
