/*
 * Prints a retail receipt, and optionally a gift receipt without prices, on an Epson printer
 * reached through EpsonUSB. A sale is expected to run as setPort, then printHeader (opens the
 * printer and keeps every header value), then printDetail per item (prints it and records it in
 * itemsVector), then printFooter (totals; also stores the cash amounts and messages),
 * printPayDetail, and endPrint. endPrint prints the return policy, asks on screen whether to print
 * a gift receipt, and if so replays the header and the recorded items with giftInvoice set. The
 * printer connection lives in usb; openDrawer and printCCVoucher reuse it when open, or else open
 * and close their own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

public class StandardMac7DayReturnGiftInvoice
  extends AbstractPrintInvoice
{
  /**
   * Connection settings written by setPort and read by every EpsonUSB construction in this class;
   * they must be set before printHeader, openDrawer or printCCVoucher to take effect.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  String deviceName = null;
  
  public void setPort(boolean useCOM, int port, int speed, String name)
  {
    this.CommFlag = useCOM;
    this.portNum = port;
    this.speed = speed;
    this.deviceName = name;
  }
  
  /**
   * leftMargin is added to the spaces before most printed lines; at 0 lines start at the first
   * column.
   */
  int leftMargin = 0; int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0; int detailLines = 24; int detailCount = 0;
  int subsMargin = 15;
  /**
   * Sum of per-item markdowns plus the footer's global discount; printHeader resets it to zero.
   */
  double totalSavings = 0.0;
  /**
   * Customer return-credit balance from printHeader, printed by printPayDetail for payment type 8.
   */
  double returnCreditBal = 0.0;
  GregorianCalendar saleDate; Date returnDate;
  String storeName;
  /**
   * One 17-element Vector per printDetail call, in the order printDetail adds them; endPrint
   * replays this list for the gift receipt.
   */
  Vector itemsVector = null;
  /**
   * True only while endPrint replays the items; printDetail then prints description lines without
   * any price lines.
   */
  boolean giftInvoice = false;
  
  /**
   * Null whenever no printer connection is open; the print methods return early in that case.
   */
  EpsonUSB usb;
  /**
   * Copies of every printHeader argument, kept so endPrint can call printHeader again with the
   * same values.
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
  
  /**
   * Stores the arguments, starts a new item list, resets totalSavings, opens the printer and
   * computes returnDate, then prints the store block, invoice number, date and salesperson, the
   * customer block and the reprint marker. Returns false only when the printer cannot be opened;
   * usb is then null, so the later detail, footer and payment calls return false.
   */
  public boolean printHeader(String company, String cltLstNam, String cltNam, String address1, String address2, String cltCity, String cltState, String taxnumber, String cltOther, int invoiceType, Date invDate, String invoiceNumber, String invoicesID, String station, String storeID, String storeName, String storeCode, String employee, String referenceDoc, Time invTime, String storeLegalName, String storeTaxNum, String storeAdd1, String storeAdd2, String storeCity, String storeState, String storePostCode, String storeOther, String storeFax, String storePhon1, String storePhone2, String storeEMail, String saleEmployee, String saleEmployeeNum, String employeeNum, String cltAddress3, String cltNumber, String cltAccount, String cltPostCode, String cltCountry, String cltEMail, String cltPhone1, String cltPhone2, double cltLayaway, double cltCreditlim, double cltBalance, double cltRetnCredit, Date permitDate, String permit, String startNum, String endNum, String fiscalSeries, String fiscalNum, String invoiceFlag, String customerIdNum)
  {
    this.pCompany = company;
    this.pCltLstNam = cltLstNam;
    this.pCltNam = cltNam;
    this.pAddress1 = address1;
    this.pAddress2 = address2;
    this.pCltCity = cltCity;
    this.pCltState = cltState;
    this.pTaxnumber = taxnumber;
    this.pCltOther = cltOther;
    this.pinvoiceType = invoiceType;
    this.pinvDate = invDate;
    this.pinvoiceNum = invoiceNumber;
    this.pinvoicesID = invoicesID;
    this.pstation = station;
    this.pstoreID = storeID;
    this.pstoreName = storeName;
    this.pstoreCode = storeCode;
    this.pemployee = employee;
    this.referenceDoc = referenceDoc;
    this.pinvTime = invTime;
    this.pstoreLegalName = storeLegalName;
    this.pstoreTaxNum = storeTaxNum;
    this.pstoreAdd1 = storeAdd1;
    this.pstoreAdd2 = storeAdd2;
    this.pstoreCity = storeCity;
    this.pstoreState = storeState;
    this.pstorePostCode = storePostCode;
    this.pstoreOther = storeOther;
    this.pstoreFax = storeFax;
    this.pstorePhone1 = storePhon1;
    this.pstorePhone2 = storePhone2;
    this.pstoreEMail = storeEMail;
    this.psaleEmployee = saleEmployee;
    this.psaleEmployeeNum = saleEmployeeNum;
    this.pemployeeNum = employeeNum;
    this.pCltAddress3 = cltAddress3;
    this.pCltNumber = cltNumber;
    this.pCltAccount = cltAccount;
    this.pCltPostCode = cltPostCode;
    this.pCltCountry = cltCountry;
    this.pCltEMail = cltEMail;
    this.pCltPhone1 = cltPhone1;
    this.pCltPhone2 = cltPhone2;
    this.pCltLayaway = cltLayaway;
    this.pCltCreditlim = cltCreditlim;
    this.pCltBalance = cltBalance;
    this.pCltRetnCredit = cltRetnCredit;
    
    // A new list replaces the old one here, so endPrint must hold the old reference before calling
    // printHeader again.
    this.itemsVector = new Vector();
    
    this.storeName = storeName;
    this.totalSavings = 0.0;
    this.invoicesID = invoicesID;
    this.invoiceType = invoiceType;
    try
    {
      // Every header opens a new device connection and closes any earlier one first. If the
      // constructor throws, the exception is printed and the header returns false.
      if (this.usb != null)
      {
        this.usb.closeIt();
        this.usb = null;
      }
      this.usb = new EpsonUSB(this.CommFlag, this.portNum, this.speed, this.deviceName);
    }
    catch (Exception x)
    {
      System.out.println("Exception x = " + x);
      return false;
    }
    this.returnCreditBal = cltRetnCredit;
    // return deadline: sale date with the time cleared, plus 14 days
    this.saleDate = new GregorianCalendar();
    this.saleDate.setTime(invDate);
    // Calendar fields 11, 10, 9, 12, 13 and 14 are HOUR_OF_DAY, HOUR, AM_PM, MINUTE, SECOND and
    // MILLISECOND; field 5 is DAY_OF_MONTH, and add carries into the next month, so a sale on the
    // 25th of a 30-day month gives the 9th of the next.
    this.saleDate.clear(11);
    this.saleDate.clear(10);
    this.saleDate.clear(9);
    this.saleDate.clear(12);
    this.saleDate.clear(13);
    this.saleDate.clear(14);
    this.saleDate.add(5, 14);
    this.returnDate = new Date(this.saleDate.getTime().getTime());
    


    this.usb.pCrLf();
    this.usb.pCrLf();
    this.NumMargin = 15;
    
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    // 39 is the line width used across the receipt for centering.
    this.usb.pCenterString(this.pstoreName, 39);
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    this.usb.pCenterString(this.pstoreAdd1, 39);
    String temp = new String(this.pstoreCity + " " + this.pstoreState + " " + this.pstorePostCode);
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    this.usb.pCenterString(temp, 39);

    this.usb.pCrLf();
    this.usb.pCenterString(this.pstorePhone1, 39);
    this.usb.pCrLf();
    this.usb.pCenterString(this.pstoreEMail, 39);
    
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString(this.pinvoiceNum, 39);
    

    this.usb.pCrLf();
    this.usb.pCrLf();
    
    // Date in a 13-character column, followed on the same line by the salesperson.
    this.usb.pShortDate(this.pinvDate, 13);
    this.usb.pString(" " + this.psaleEmployee, 13);
    

    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString("Customer Receipt Copy", 39);
    this.usb.pCrLf();
      
      // Each customer line prints only when its field is longer than one character; the name line
      // is gated on the last name but prints the first name too.
      if (this.pCompany.length() > 1) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
         this.usb.pString(this.pCompany, 40);
    }
    if (this.pCltLstNam.length() > 1) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(this.pCltNam, 15);
      this.usb.pString(this.pCltLstNam, 25);
    }
    if (this.pAddress1.length() > 1) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
         this.usb.pString(this.pAddress1, 40);
    }
    if (this.pAddress2.length() > 1) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
         this.usb.pString(this.pAddress2, 40);
    }
    if (this.pCltCity.length() > 1) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(this.pCltCity, 15);
      this.usb.pString(this.pCltState, 25);
    }
    // copyFlag comes from setCopy and is cleared by printFooter, so the marker shows on the header
    // printed after setCopy.
    if (this.copyFlag) {
      this.usb.pCrLf();
      this.usb.pCenterString("**** -> REPRINT <- ****", 39);
    }
    this.usb.pCrLf();
    
    // Reset per header.
    this.detailCount = 0;
    
    return true;
  }
  
  /**
   * Prints one item and records its text fields for the gift replay; the price arguments are not
   * stored. Returns false when no printer is open.
   */
  public boolean printDetail(String qty, String unit, String articleNum, String description, String description2, String description3, String description4, String upc, double price, double listPrice, double discountRate, double extPrice, String categoryID, String taxID, String itemID, String color, String size, String department, double weight, String serialNum, String retComments, String customerIdNum)
  {
    if (this.usb == null) return false;
    // The add order here must match the read order in endPrint's replay loop, since entries are
    // read back by position.
    Vector detail = new Vector();
    detail.add(qty);
    detail.add(unit);
    detail.add(articleNum);
    detail.add(description);
    detail.add(description2);
    detail.add(description3);
    detail.add(description4);
    detail.add(upc);
    detail.add(categoryID);
    detail.add(taxID);
    detail.add(itemID);
    detail.add(color);
    detail.add(size);
    detail.add(department);
    detail.add(serialNum);
    detail.add(retComments);
    detail.add(customerIdNum);
    this.itemsVector.add(detail);
    



    // qty must be an integer string; anything else throws NumberFormatException from the Integer
    // constructor.
    int iqty = new Integer(qty).intValue();
    double realPrice = listPrice;
    double orgPrice = price;
    double calcExtPrice = orgPrice * iqty;
    double itemSavings = 0.0;
    double itemPsavings = 0.0;
    // For price 10.00, listPrice 8.00 and qty 2, itemSavings is 4.00 and is added to totalSavings;
    // a zero price leaves it at 0, as in the gift replay.
    if (orgPrice != 0.0)
    {
      itemSavings = (orgPrice - realPrice) * iqty;
      itemPsavings = itemSavings / orgPrice * -1.0;
    }
    double dExtPrice = extPrice;
    this.extPriceNum = extPrice;
    double jSpacer = 0.0;
    
    double jdiscount = orgPrice - realPrice;
    

    // Column widths 4+1+13+1+8+1+4+1+6 add up to the 39-character line.
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    this.usb.pString(qty, 4);
    this.usb.pSpace(1);
    this.usb.pString(description, 13);
    this.usb.pSpace(1);
    this.usb.pString(description3, 8);
    this.usb.pSpace(1);
    this.usb.pString(description4, 4);
    this.usb.pSpace(1);
    this.usb.pString(unit, 6);
    this.usb.pCrLf();
    // True only when listPrice is more than a cent below price. For price 10.00 and listPrice
    // 8.00 it prints 10.00, about -20%, and -2.00. The 0.001 in the divisor keeps a zero price
    // from dividing by zero.
    if ((!this.giftInvoice) && (listPrice < price - 0.01D))
    {
      this.usb.pSpace(this.leftMargin + 1);
      this.usb.pCurrency(price * 1.0D, 11);
      this.usb.pString(" ", 2);
      this.usb.pPercent((price - listPrice) / (price + 0.001D) * -1.0D, 4);
      this.usb.pString("  ", 2);
      this.usb.pCurrency((price - listPrice) * 1.0D * -1.0D, 9);
      this.usb.pCrLf();
    }
    // Indents 12 spaces, then for a normal receipt prints the unit price after "@" and the
    // caller's extended price, filling 38 of the 39 columns.
    this.usb.pSpace(this.leftMargin + 12);
    if (!this.giftInvoice)
    {
      this.usb.pString("@ ", 2);
      this.usb.pCurrency(listPrice * 1.0D, 11);
      this.extPriceNum = extPrice;
      this.usb.pString("  ", 2);
      this.usb.pCurrency(this.extPriceNum * 1.0D, 11);
    }
    this.totalSavings += itemSavings;
    this.usb.pCrLf();
    
    return true;
  }
  
  /**
   * Prints one payment block of three 13-character headings over three 12-character values, chosen
   * by jReceiveType: 1 cash, 2 card, 3 check, 8 store credit, anything else other. Returns false
   * when no printer is open.
   */
  public boolean printPayDetail(double jTotPdI, double jTotalTax, int jReceiveType, String jChqNum, int jChrgISO, int jChrgType, String jCCName, String jCCNumber, String jCCTrack)
  {
    if (this.usb == null) return false;
    this.usb.pCrLf();
    if (jReceiveType == 1)
    {
      this.usb.pCrLf();
      this.usb.pString("CASH", 13);
      this.usb.pString("CHANGE", 13);
      this.usb.pString("TOTAL PAID", 13);
      this.usb.pCrLf();
      this.usb.pSpace(1);
      // amountGiven and changeGiven come from the last printFooter call, so the footer has to be
      // printed before the cash or other payment block.
      this.usb.pCurrency(this.amountGiven, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(this.changeGiven, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(jTotPdI, 12);
    }
    else if (jReceiveType == 2)
    {
      this.usb.pCrLf();
      this.usb.pString("CREDIT CARD", 13);
      this.usb.pString("NUMBER", 13);
      this.usb.pString("TOTAL PAID", 13);
      this.usb.pCrLf();
      this.usb.pSpace(1);
      this.usb.pString(jCCNumber, 12);
      this.usb.pSpace(1);
      // A track value of 16 characters prints as its last 4; values of 5 characters or fewer print
      // whole.
      if (jCCTrack.length() > 5) {
        jCCTrack = jCCTrack.substring(jCCTrack.length() - 4, jCCTrack.length());
      }
      this.usb.pString(jCCTrack, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(jTotPdI, 12);
    }
    else if (jReceiveType == 3)
    {
      this.usb.pCrLf();
      this.usb.pString("CHECK", 13);
      this.usb.pString("NUMBER", 13);
      this.usb.pString("TOTAL PAID", 13);
      this.usb.pCrLf();
      this.usb.pSpace(1);
      this.usb.pString(jCCNumber, 12);
      this.usb.pSpace(1);
      this.usb.pString(jCCTrack, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(jTotPdI, 12);
    }
    else if (jReceiveType == 8)
    {
      this.usb.pCrLf();
      // Store credit prints used amount and the remaining balance taken from printHeader's
      // cltRetnCredit.
      this.usb.pString("STORE CREDIT USED:", 24);
      this.usb.pCurrency(jTotPdI, 12);
      this.usb.pCrLf();
      this.usb.pString("STORE CREDIT BALANCE:", 24);
      this.usb.pCurrency(this.returnCreditBal, 12);
      this.usb.pCrLf();
    }
    else
    {
      this.usb.pCrLf();
      this.usb.pString("OTHER", 13);
      this.usb.pString("CHANGE", 13);
      this.usb.pString("TOTAL PAID", 13);
      this.usb.pCrLf();
      this.usb.pSpace(1);
      this.usb.pCurrency(this.amountGiven, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(this.changeGiven, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(jTotPdI, 12);
    }
    return true;
  }
  
  /**
   * Footer values kept from printFooter; amountGiven, changeGiven, message1 and message2 are read
   * later by printPayDetail and endPrint.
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
  
  /**
   * Stores the footer values, prints the notes, then the totals block, and clears the reprint
   * flag. Returns false when no printer is open.
   */
  public boolean printFooter(double netexempt, double nettaxed, String numberitems, double subtotal, double total, double vat, double globaldisc, int paymentType, double amountGiven, double changeGiven, String message1, String message2, String notes, double adjustment, String adjustmentLabel, double voucher)
  {
    if (this.usb == null) return false;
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
    

    // notes are printed centered in chunks of 39 characters
    if ((this.notes != null) && (this.notes.length() > 1))
    {
      int len = this.notes.length(); int pos = 39; int ptr = 0;
      while (ptr < len)
      {
        this.usb.pCrLf();
        if (ptr + pos < len)
        {
          this.usb.pCenterString(this.notes.substring(ptr, ptr + pos), pos);
          ptr += pos;
        }
        else
        {
          this.usb.pCenterString(this.notes.substring(ptr, len), pos);
          ptr = len;
        }
      }
    }
      // The global discount joins totalSavings as well.
      this.totalSavings += globaldisc;
      
      // 19 spaces plus a 10-character label and a 10-character amount right-align the totals
      // within 39 columns.
      this.subsMargin = 19;
      
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin + this.subsMargin);
      this.usb.pString("Subtotal: ", 10);
      this.usb.pCurrency(subtotal, 10);
      // Discount line only above one cent.
      if (this.globaldisc > 0.01D)
      {
        this.usb.pCrLf();
        this.usb.pSpace(this.leftMargin + this.subsMargin);
        this.usb.pString("Discount: ", 10);
        this.usb.pCurrency(this.globaldisc, 10);
      }
      // The adjustment line, labelled by adjustmentLabel, prints when the voucher is more than one
      // cent from zero in either direction.
      if ((voucher > 0.01D) || (voucher < -0.01D))
      {
        this.usb.pCrLf();
        this.usb.pSpace(this.leftMargin + this.subsMargin);
        this.usb.pString(adjustmentLabel, 10);
        this.usb.pCurrency(voucher, 10);
      }
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin + this.subsMargin);
      this.usb.pString("Tax     : ", 10);
      this.usb.pCurrency(this.vat, 10);
      
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin + this.subsMargin);
      this.usb.pString("Total   : ", 10);
      this.usb.pCurrency(this.total, 10);
      this.usb.pCrLf();
      this.usb.pCrLf();

      this.copyFlag = false;
    
    
    return true;
  }
  
  /**
   * Finishes the sale: prints the return policy and messages, asks whether to print a gift
   * receipt, optionally prints it, then closes the printer. message1 and message2 come from
   * printFooter, so it must run after printFooter.
   */
  public void endPrint()
  {
    if (this.usb == null) return;
    System.out.println("*** endPrint()");
    
    this.usb.pCrLf();
    this.usb.pCrLf();
    
    this.usb.pCenterString("Returns are for merchandise exchange", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("only and must be presented with the", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("original receipt and in the original", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("condition within 7 days.", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("No cash refunds.", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("Thank you for shopping with us.", 39);
    if (this.message1.length() > 0)
    {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message1, 39);
    }
    if (this.message2.length() > 0)
    {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message2, 39);
    }
    
    // Eleven line feeds advance the paper past the printed text.
    int i = 11;
    for (int k = 0; k < i; k++) {
      this.usb.pCrLf();
    }
    // Holds the current item list before printHeader swaps in a new one; the replay loop below
    // reads this held list while the replayed printDetail calls fill the new one.
    Vector pVector = this.itemsVector;
    // Option type 2 is OK_CANCEL_OPTION and -1 is PLAIN_MESSAGE; only a return of 2,
    // CANCEL_OPTION, skips the gift receipt, so closing the dialog (returning -1) still prints it.
    int dialogButton = JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?", "Gift Receipt Print", 2, -1);
    if (dialogButton == 2)
    {
      this.usb.pCrLf();
      this.usb.closeIt();
      this.usb = null;
      return;
    }
    // reprint the stored items without prices as a gift receipt
    this.giftInvoice = true;
    
    // printHeader closes and reopens the printer and prints the header again; copyFlag was cleared
    // by printFooter, so no reprint marker appears. On failure usb is null and the flag is cleared
    // before returning.
    if (!printHeader(this.pCompany, this.pCltLstNam, this.pCltNam, this.pAddress1, this.pAddress2, this.pCltCity, this.pCltState, this.pTaxnumber, this.pCltOther, this.pinvoiceType, this.pinvDate, this.pinvoiceNum, this.pinvoicesID, this.pstation, this.pstoreID, this.pstoreName, this.pstoreCode, this.pemployee, this.referenceDoc, this.pinvTime, this.pstoreLegalName, this.pstoreTaxNum, this.pstoreAdd1, this.pstoreAdd2, this.pstoreCity, this.pstoreState, this.pstorePostCode, this.pstoreOther, this.pstoreFax, this.pstorePhone1, this.pstorePhone2, this.pstoreEMail, this.psaleEmployee, this.psaleEmployeeNum, this.pemployeeNum, this.pCltAddress3, this.pCltNumber, this.pCltAccount, this.pCltPostCode, this.pCltCountry, this.pCltEMail, this.pCltPhone1, this.pCltPhone2, this.pCltLayaway, this.pCltCreditlim, this.pCltBalance, this.pCltRetnCredit, null, null, null, null, null, null, null, null))
    {
      this.giftInvoice = false;
      return;
    }
    


    Object jRetComments = null;
    // Each stored detail is read back in the order printDetail added it.
    for (int k = 0; k < pVector.size(); k++)
    {
      Vector detail = (Vector)pVector.elementAt(k);
      int itor = 0;
      String curqty = (String)detail.elementAt(itor++);
      String artno = (String)detail.elementAt(itor++);
      String article = (String)detail.elementAt(itor++);
      String artdesc = (String)detail.elementAt(itor++);
      String artdesc2 = (String)detail.elementAt(itor++);
      String artdesc3 = (String)detail.elementAt(itor++);
      String artdesc4 = (String)detail.elementAt(itor++);
      String barcode = (String)detail.elementAt(itor++);
      double orgPrice = 0.0;
      double price = 0.0;
      double realPrice = 0.0;
      double dExtPrice = 0.0;
      String categoryID = (String)detail.elementAt(itor++);
      String taxID = (String)detail.elementAt(itor++);
      String itemID = (String)detail.elementAt(itor++);
      String color = (String)detail.elementAt(itor++);
      String size = (String)detail.elementAt(itor++);
      String department = (String)detail.elementAt(itor++);
      double weight = 0.0;
      String serialNumber = (String)detail.elementAt(itor++);
      String retComments = (String)detail.elementAt(itor++);
      String customerIdNum = (String)detail.elementAt(itor++);
      

      // All prices passed as zero and giftInvoice is true, so each item prints only its
      // description line and an indent, with no savings added.
      printDetail(curqty, artno, article, artdesc, artdesc2, artdesc3, artdesc4, barcode, orgPrice, price, realPrice, dExtPrice, categoryID, taxID, itemID, color, size, department, weight, serialNumber, retComments, customerIdNum);
    }
    this.usb.pCrLf();
    this.usb.pCrLf();
    
    this.usb.pCenterString("Returns are for merchandise exchange", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("only and must be presented with the", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("original receipt within 14 days.", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("No cash refunds.", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("Thank you for shopping with us.", 39);
    if (this.message1.length() > 0)
    {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message1, 39);
    }
    if (this.message2.length() > 0)
    {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message2, 39);
    }
    
    i = 11;
    for (int k = 0; k < i; k++) {
      this.usb.pCrLf();
    }
    // Cleared so later sales print normal receipts.
    this.giftInvoice = false;
    
    this.usb.pCrLf();
    // The connection is closed at the end of every sale; the next printHeader opens a new one.
    this.usb.closeIt();
    this.usb = null;
  }
  
  /**
   * A fixed 20 regardless of content.
   */
  public int getNumberOfLines()
  {
    return 20;
  }
  
  boolean copyFlag = false;
  
  /**
   * Marks the next header as a reprint until printFooter clears the mark.
   */
  public void setCopy()
  {
    this.copyFlag = true;
  }
  
  /**
   * Reuses an open receipt connection and leaves it open; otherwise opens one just for the drawer
   * and closes it after. A failed open prints the exception and returns without opening the
   * drawer.
   */
  public void openDrawer()
  {
    boolean CloseFlag = false;
    if (this.usb == null)
    {
      try
      {
        this.usb = new EpsonUSB(this.CommFlag, this.portNum, this.speed, this.deviceName);
      }
      catch (Exception x)
      {
        System.out.println("Exception x = " + x);
        return;
      }
      CloseFlag = true;
    }
    this.usb.openDrawer();
    if (CloseFlag == true)
    {
      this.usb.closeIt();
      this.usb = null;
    }
  }
  
  /**
   * Prints a card slip with card type, date, bank, masked number, expiry, amount and a signature
   * line. Like openDrawer it reuses an open connection or opens and closes its own, and returns
   * false only if that open fails.
   */
  public boolean printCCVoucher(double total, String merchNumber, String expirationDate, String bankName, String cardType)
  {
    boolean CloseFlag = false;
    if (this.usb == null)
    {
      try
      {
        this.usb = new EpsonUSB(this.CommFlag, this.portNum, this.speed, this.deviceName);
      }
      catch (Exception x)
      {
        System.out.println("Exception x = " + x);
        return false;
      }
      CloseFlag = true;
    }
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pString(cardType, 12);
    this.usb.pSpace(8);
    // The date is the one from the last printHeader call, not the date of this slip.
    this.usb.pShortDate(this.pinvDate, 13);
    this.usb.pCrLf();
    this.usb.pCenterString(bankName, 39);
    this.usb.pCrLf();
    // The caller passes the card number in merchNumber; only its last four characters are printed.
    if (merchNumber != null && merchNumber.length() > 5) { merchNumber = merchNumber.substring(merchNumber.length()-4,merchNumber.length());}
    this.usb.pCenterString(merchNumber, 39);
    
    this.usb.pCrLf();
    this.usb.pString("Expires: ");
    this.usb.pString(expirationDate, 10);
    this.usb.pString("   Amount: ");
    this.usb.pCurrency(total, 12);
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString("I agree to pay above total amount", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("according to card issuer agreement.", 39);
    
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString("X___________________________________", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("Customer's Signature", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("Thank you", 39);
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();
    if (CloseFlag == true)
    {
      this.usb.closeIt();
      this.usb = null;
    }
    return true;
  }
}
