/*
 * Prints a sale receipt line by line through the `usb` printer object, then optionally a
 * price-free gift copy of the same sale. `printHeader` opens the printer connection and stores
 * every header argument in fields. `printDetail` prints each item and records its text fields.
 * `printFooter` prints the totals and stores the payment amounts and messages that
 * `printPayDetail` and `endPrint` later read. `endPrint` prints the return policy, asks whether to
 * print a gift receipt, replays the header and stored items in gift mode if so, and closes the
 * printer. `openDrawer` and `printCCVoucher` use a connection that is already open, or else open
 * one just for their own call.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Receipt printer driver whose calls share one open `usb` connection between `printHeader` and
 * `endPrint`.
 */
public class LatitudeGiftInvoice extends AbstractPrintInvoice
{
  /**
   * Connection settings passed to every `EpsonUSB` constructor here; `setPort` must run before
   * `printHeader` for new values to take effect, otherwise port 1 at 9600 is used.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  String deviceName = null;

  public void setPort(boolean commFlag, int portNum, int speed, String deviceName)
  {
    this.CommFlag = commFlag;
    this.portNum = portNum;
    this.speed = speed;
    this.deviceName = deviceName;
  }
  /**
   * When true, `printHeader` keeps the stored item list and `printDetail` neither stores lines nor
   * prints prices; only `endPrint` sets it, and it clears it again when done.
   */
  boolean giftInvoice = false;
  EpsonUSB usb;
  /**
   * Holds one `Vector` of 17 strings per detail line, in the order `printDetail` adds them, so
   * `endPrint` can replay the lines.
   */
  Vector itemsVector = null;
  int leftMargin = 0;
  int NumMargin = 15;
  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  /**
   * Sum of per-line savings plus the footer's global discount; `printHeader` resets it to zero for
   * each receipt.
   */
  double totalSavings = 0.0D;

  /**
   * Store credit balance taken from `printHeader`'s `pCltRetnCredit`, printed by `printPayDetail`
   * for payment type 8.
   */
  double returnCreditBal = 0.0D;

  GregorianCalendar saleDate;
  Date returnDate;
  /**
   * The fields from here on keep `printHeader`'s arguments and `printFooter`'s totals so that
   * `endPrint` can reprint the header for the gift copy.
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
  String pinvoiceFlag;
  String pcustomerIdNum;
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

  public boolean printHeader(String pCompany, String pCltLstNam, String pCltNam, String pAddress1, String pAddress2, String pCltCity, String pCltState, String pTaxnumber, String pCltOther, int pinvoiceType, Date pinvDate, String pinvoiceNum, String pinvoicesID, String pstation, String pstoreID, String pstoreName, String pstoreCode, String pemployee, String referenceDoc, Time pinvTime, String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode, String pstoreOther, String pstoreFax, String pstorePhone1, String pstorePhone2, String pstoreEMail, String psaleEmployee, String psaleEmployeeNum, String pemployeeNum, String pCltAddress3, String pCltNumber, String pCltAccount, String pCltPostCode, String pCltCountry, String pCltEMail, String pCltPhone1, String pCltPhone2, double pCltLayaway, double pCltCreditlim, double pCltBalance, double pCltRetnCredit, Date ppermitDate, String ppermit, String pstartNum, String pendNum, String pfiscalSeries, String pfiscalNum, String pinvoiceFlag, String pcustomerIdNum)
  {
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
    // Reset here, so a gift-copy header also zeroes it; it is not read again after the gift copy
    // in the code above.
    this.totalSavings = 0.0D;
    this.invoicesID = pinvoicesID;
    this.invoiceType = pinvoiceType;
    // In gift mode the list is kept, because `endPrint` is iterating over it.
    if (!this.giftInvoice) this.itemsVector = new Vector();
    try
    {
      // Any previous connection is closed before a new one opens. For the gift copy, this replaces
      // the connection used for the customer copy. If the constructor then throws, `usb` stays
      // null and the other print methods return false.
      if (this.usb != null) { this.usb.closeIt(); this.usb = null; }
      this.usb = new EpsonUSB(this.CommFlag, this.portNum, this.speed, this.deviceName);
    }
    catch (Exception e)
    {
      System.out.println("Exception x = " + e);
      return false;
    }
    this.returnCreditBal = pCltRetnCredit;

    // Return deadline: sale day (time cleared) plus 14 days
    this.saleDate = new GregorianCalendar();
    this.saleDate.setTime(pinvDate);
    // Calendar fields 11, 10, 9, 12, 13 and 14 are hour of day, hour, AM/PM, minute, second and
    // millisecond, so only the date part of the sale remains.
    this.saleDate.clear(11);
    this.saleDate.clear(10);
    this.saleDate.clear(9);
    this.saleDate.clear(12);
    this.saleDate.clear(13);
    this.saleDate.clear(14);
    // Field 5 is the day of month. Adding past the month end rolls over, so day 25 of a 31-day
    // month plus 14 gives day 8 of the next month.
    this.saleDate.add(5, 14);
    this.returnDate = new Date(this.saleDate.getTime().getTime());

    this.usb.pCrLf();
    this.usb.pCrLf();
    this.NumMargin = 15;
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    // Store lines are centered in 39 columns, the width used for centered text throughout this
    // class.
    this.usb.pCenterString(pstoreName, 39);
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    this.usb.pCenterString(pstoreAdd1, 39);
    String cityLine = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    this.usb.pCenterString(cityLine, 39);
    this.usb.pCrLf();
    this.usb.pCenterString(pstorePhone1, 39);
    this.usb.pCrLf();
    this.usb.pCenterString(pstoreEMail, 39);
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString(pinvoiceNum, 39);
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pShortDate(pinvDate, 13);
    this.usb.pString(" " + psaleEmployee, 13);
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString("Customer Receipt Copy", 39);
    this.usb.pCrLf();
   
    // Each customer field is printed only when longer than one character, so empty or
    // one-character values are skipped; these fields must not be null.
    if (pCompany.length() > 1)
    {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(pCompany, 40);
    }
    // The name line is printed only if the last name qualifies; the first name takes 15 columns
    // and the last name 25.
    if (pCltLstNam.length() > 1)
    {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(pCltNam, 15);
      this.usb.pString(pCltLstNam, 25);
    }
    if (pAddress1.length() > 1)
    {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(pAddress1, 40);
    }
    if (pAddress2.length() > 1)
    {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(pAddress2, 40);
    }
    if (pCltCity.length() > 1)
    {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin);
      this.usb.pString(pCltCity, 15);
      this.usb.pString(pCltState, 25);
    }
    // Set by `setCopy` and cleared at the end of `printFooter`, so a header printed after the
    // footer, such as the gift copy's, has no reprint banner.
    if (this.copyFlag)
    {
      this.usb.pCrLf();
      this.usb.pCenterString("**** -> REPRINT <- ****", 39);
    }
    this.usb.pCrLf();
    // Restarts the detail line count for each header, including the gift copy's.
    this.detailCount = 0;

    return true;
  }

  public boolean printDetail(String quantity, String itemNumber, String barcode, String description, String longDescription, String style, String size, String department, double listPrice, double salePrice, double discount, double extPriceNum, String info1, String info2, String info3, String info4, String info5, String info6, double detailAmount, String info7, String info8, String info9)
  {
    // Returns false when no header has opened the printer, or after `endPrint` has closed it.
    if (this.usb == null) return false;
    // Keep the line's text fields so endPrint can reprint it on the gift receipt
    Vector itemFields = new Vector();
    itemFields.add(quantity);
    itemFields.add(itemNumber);
    itemFields.add(barcode);
    itemFields.add(description);
    itemFields.add(longDescription);
    itemFields.add(style);
    itemFields.add(size);
    itemFields.add(department);
    itemFields.add(info1);
    itemFields.add(info2);
    itemFields.add(info3);
    itemFields.add(info4);
    itemFields.add(info5);
    itemFields.add(info6);
    itemFields.add(info7);
    itemFields.add(info8);
    itemFields.add(info9);
    if (!this.giftInvoice)
    {
      // Lines printed in gift mode are not stored again, so the list keeps exactly the customer
      // copy's lines.
      this.itemsVector.add(itemFields);
    }

    // Quantity must parse as a whole number: "3" works, while "1.5" makes the `Integer`
    // constructor throw `NumberFormatException`.
    int qty = new Integer(quantity).intValue();
    double unused = 0.0D;
    double price = salePrice;
    double regularPrice = listPrice;
    double grossTotal = qty * regularPrice;
    double savings = 0.0D;
    double savingsRatio = 0.0D;
    // A zero list price skips the savings calculation, so gift-mode replays, which pass zero
    // prices, add no savings. Example: list 20.00, sale 15.00, quantity 2 gives savings 10.00 and
    // a ratio of -0.5.
    if (regularPrice != 0.0D)
    {
      savings = (regularPrice - price) * qty;
      savingsRatio = savings / regularPrice * -1.0D;
    }
    double lineDiscount = discount;
    this.extPriceNum = extPriceNum;
    double priceDifference = regularPrice - price;

    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin);
    this.usb.pString(quantity, 4);
    this.usb.pSpace(1);
    this.usb.pString(description, 13);
    this.usb.pSpace(1);
    this.usb.pString(style, 8);
    this.usb.pSpace(1);
    this.usb.pString(size, 4);
    this.usb.pSpace(1);
    this.usb.pString(itemNumber, 6);
    this.usb.pCrLf();

    // Gift receipts omit all prices
    if (!this.giftInvoice)
    {
      // The list-price line is printed only when the sale price is more than a cent below the list
      // price, so an unchanged price shows no zero markdown.
      if (price < regularPrice - 0.01D)
      {
        this.usb.pSpace(this.leftMargin + 1);
        this.usb.pCurrency(regularPrice * 1.0D, 11);
        this.usb.pString(" ", 2);
        // Adding 0.001 keeps the divisor above zero. With list 20.00 and sale 15.00, the percent
        // is 5 / 20.001 × -1, about -0.25, and the markdown amount printed is -5.00.
        this.usb.pPercent((regularPrice - price) / (regularPrice + 0.001D) * -1.0D, 4);
        this.usb.pString("  ", 2);

        this.usb.pCurrency((regularPrice - price) * 1.0D * -1.0D, 9);
        this.usb.pCrLf();
      }
      this.usb.pSpace(this.leftMargin + 12);
      this.usb.pString("@ ", 2);
      this.usb.pCurrency(price * 1.0D, 11);
      this.extPriceNum = extPriceNum;
      this.usb.pString("  ", 2);
      // The extended price is printed as the caller passed it; it is not recomputed from quantity
      // and price here.
      this.usb.pCurrency(this.extPriceNum * 1.0D, 11);
    }

    // Accumulates even on a gift copy, but the zero list price there keeps `savings` at zero.
    this.totalSavings += savings;

    this.usb.pCrLf();
    return true;
  }

  public boolean printPayDetail(double amount, double balance, int payType, String payDescription, int payLine, int payCount, String payReference, String payName, String payNumber)
  {
    if (this.usb == null) return false;
    this.usb.pCrLf();

    // Payment type 1 is laid out as cash, 2 as card, 3 as check and 8 as store credit; every other
    // value falls to the generic block at the end.
    if (payType == 1)
    {
      this.usb.pCrLf();
      this.usb.pString("CASH", 13);
      this.usb.pString("CHANGE", 13);
      this.usb.pString("TOTAL PAID", 13);

      this.usb.pCrLf();
      this.usb.pSpace(1);
      // The amount given and the change come from the fields `printFooter` stores. This line shows
      // the current sale's values only if the footer was printed first, otherwise it shows the
      // previous sale's values or zero.
      this.usb.pCurrency(this.amountGiven, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(this.changeGiven, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(amount, 12);
    }
    else if (payType == 2)
    {
      this.usb.pCrLf();
      this.usb.pString("CREDIT CARD", 13);
      this.usb.pString("NUMBER", 13);
      this.usb.pString("TOTAL PAID", 13);

      this.usb.pCrLf();
      this.usb.pSpace(1);
      this.usb.pString(payName, 12);
      this.usb.pSpace(1);

      // Only the last four digits of the card number are printed
      if (payNumber.length() > 5)
      {
        // Keeps the last four characters, so "4111222233334444" prints as "4444". A number of five
        // characters or fewer is printed whole.
        payNumber = payNumber.substring(payNumber.length() - 4, payNumber.length());
      }

      this.usb.pString(payNumber, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(amount, 12);
    }
    else if (payType == 3)
    {
      this.usb.pCrLf();
      this.usb.pString("CHECK", 13);
      this.usb.pString("NUMBER", 13);
      this.usb.pString("TOTAL PAID", 13);

      this.usb.pCrLf();
      this.usb.pSpace(1);
      this.usb.pString(payName, 12);
      this.usb.pSpace(1);
      this.usb.pString(payNumber, 12);
      this.usb.pSpace(1);
      this.usb.pCurrency(amount, 12);
    }
    else if (payType == 8) {
      this.usb.pCrLf();
      this.usb.pString("STORE CREDIT USED:", 24);
      this.usb.pCurrency(amount, 12);
      this.usb.pCrLf();
      this.usb.pString("STORE CREDIT BALANCE:", 24);
      // Prints the balance exactly as `printHeader` received it; the amount used on this line is
      // not subtracted here.
      this.usb.pCurrency(this.returnCreditBal, 12);
      this.usb.pCrLf();
    }
    else {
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
      this.usb.pCurrency(amount, 12);
    }
    return true;
  }

  public boolean printFooter(double netexempt, double nettaxed, String numberitems, double subtotal, double total, double vat, double globaldisc, int paymentType, double amountGiven, double changeGiven, String message1, String message2, String notes, double otherAmount, String adjustmentLabel, double adjustmentAmount)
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

    // Print the notes wrapped into centered 39-character lines
    if ((this.notes != null) && (this.notes.length() > 1)) {
      // Example for an 85-character note: chunks cover 0–39 and 39–78, then 78 + 39 passes 85, so
      // the last chunk is 78–85. That gives three lines.
      int i = this.notes.length();
      int j = 39;
      int k = 0;
      while (k < i) {
        this.usb.pCrLf();
        if (k + j < i) {
          this.usb.pCenterString(this.notes.substring(k, k + j), j);
          k += j;
        } else {
          this.usb.pCenterString(this.notes.substring(k, i), j);
          k = i;
        }
      }
    }

    // The global discount joins the per-line savings in the running total.
    this.totalSavings += globaldisc;

    // A fixed indent of 19 pushes the 20-column label and amount pairs to the right side of the
    // line.
    this.subsMargin = 19;

    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin + this.subsMargin);
    this.usb.pString("Subtotal: ", 10);
    this.usb.pCurrency(subtotal, 10);
    // The discount line appears only when the discount exceeds 0.01; zero or negative discounts
    // are not shown.
    if (this.globaldisc > 0.01D) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin + this.subsMargin);
      this.usb.pString("Discount: ", 10);
      this.usb.pCurrency(this.globaldisc, 10);
    }
    // An adjustment is shown whenever its size exceeds 0.01 in either direction; the label is cut
    // or padded to 10 columns.
    if ((adjustmentAmount > 0.01D) || (adjustmentAmount < -0.01D)) {
      this.usb.pCrLf();
      this.usb.pSpace(this.leftMargin + this.subsMargin);
      this.usb.pString(adjustmentLabel, 10);
      this.usb.pCurrency(adjustmentAmount, 10);
    }
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin + this.subsMargin);
    this.usb.pString("Tax     : ", 10);
    this.usb.pCurrency(vat, 10);
    this.usb.pCrLf();
    this.usb.pSpace(this.leftMargin + this.subsMargin);
    this.usb.pString("Total   : ", 10);
    this.usb.pCurrency(total, 10);
    this.usb.pCrLf();
    this.usb.pCrLf();
    // Clears the reprint banner flag so that it does not carry over to the gift copy or the next
    // sale.
    this.copyFlag = false;
    return true;
  }

  public void endPrint()
  {
    // Does nothing if no header opened the printer, or if the printer is already closed.
    if (this.usb == null) return;
    System.out.println("*** endPrint()");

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
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString("Coral Bay Apparel", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("The Coolest Clothing in the Caribbean", 39);
    // `message1` and `message2` are those stored by `printFooter`, so the footer must have run
    // before this.
    if (this.message1.length() > 0) {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message1, 39);
    }
    if (this.message2.length() > 0) {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message2, 39);
    }

    // Eleven line feeds advance the paper past the end of the customer copy.
    int i = 11;
    for (int j = 0; j < i; j++) {
      this.usb.pCrLf();
    }

    // Keeps a reference to the stored lines; because `giftInvoice` is set before the header
    // replay, that replay keeps this same list.
    Vector items = this.itemsVector;

    // 2 is the Cancel option: no gift receipt
    int answer = JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?", "Gift Receipt Print", 2, -1);
    // Option type 2 gives OK and Cancel buttons. Only Cancel, which returns 2, closes the printer
    // and ends; closing the dialog window returns -1 and still leads to a gift receipt.
    if (answer == 2) {
      this.usb.pCrLf();
      this.usb.closeIt();
      this.usb = null;
      return;
    }

    // Switches `printHeader` and `printDetail` into gift mode before the replay.
    this.giftInvoice = true;

    // Replays the header with every stored value, which closes and reopens the printer connection.
    // If opening fails, gift mode is cleared and the method returns with `usb` already null.
    if (!printHeader(this.pCompany, this.pCltLstNam, this.pCltNam, this.pAddress1, this.pAddress2, this.pCltCity, this.pCltState, this.pTaxnumber, this.pCltOther, this.pinvoiceType, this.pinvDate, this.pinvoiceNum, this.pinvoicesID, this.pstation, this.pstoreID, this.pstoreName, this.pstoreCode, this.pemployee, this.referenceDoc, this.pinvTime, this.pstoreLegalName, this.pstoreTaxNum, this.pstoreAdd1, this.pstoreAdd2, this.pstoreCity, this.pstoreState, this.pstorePostCode, this.pstoreOther, this.pstoreFax, this.pstorePhone1, this.pstorePhone2, this.pstoreEMail, this.psaleEmployee, this.psaleEmployeeNum, this.pemployeeNum, this.pCltAddress3, this.pCltNumber, this.pCltAccount, this.pCltPostCode, this.pCltCountry, this.pCltEMail, this.pCltPhone1, this.pCltPhone2, this.pCltLayaway, this.pCltCreditlim, this.pCltBalance, this.pCltRetnCredit, this.ppermitDate, this.ppermit, this.pstartNum, this.pendNum, this.pfiscalSeries, this.pfiscalNum, this.pinvoiceFlag, this.pcustomerIdNum)) {
      this.giftInvoice = false;
      return;
    }

    // Reprint the stored lines without prices
    Object itemFields = null;
    for (int row = 0; row < items.size(); row++) {
      itemFields = (Vector)items.elementAt(row);
      int field = 0;
      // Arguments are read back in the order they were stored: eight strings, zero prices,
      // `info1`–`info6`, zero detail amount, then `info7`–`info9`. With zero list price and gift
      // mode on, only the description line prints.
      printDetail((String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), 0.0D, 0.0D, 0.0D, 0.0D, (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), 0.0D, (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++), (String)((Vector)itemFields).elementAt(field++));
    }

    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCenterString("We gladly acccept returns acompanied by", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("an original receipt within 14 days of", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("purchase.  Items returned after 14 days", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("or without a receipt will be accepted", 39);
    this.usb.pCrLf();
    this.usb.pCenterString("for exchange or store credit only", 39);
    if (this.message1.length() > 0) {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message1, 39);
    }
    if (this.message2.length() > 0) {
      this.usb.pCrLf();
      this.usb.pCenterString(this.message2, 39);
    }

    // The same eleven-line feed used for the customer copy ends the gift copy.
    i = 11;
    for (int j = 0; j < i; j++) {
      this.usb.pCrLf();
    }

    // Cleared so that the next sale's `printHeader` starts a fresh item list.
    this.giftInvoice = false;

    this.usb.pCrLf();
    // After this, the detail, payment and footer methods return false until another `printHeader`
    // opens the printer.
    this.usb.closeIt();
    this.usb = null;
  }

  public int getNumberOfLines()
  {
    // Returns a fixed 20; it does not read `detailLines` or `detailCount`.
    return 20;
  }
  boolean copyFlag = false;

  public void setCopy() {
    // Marks the next receipt as a reprint; `printHeader` prints the banner and `printFooter`
    // clears the flag.
    this.copyFlag = true;
  }

  public void openDrawer() {
    boolean opened = false;

    // Open the printer only for this call if it is not already open
    if (this.usb == null) {
      try {
        this.usb = new EpsonUSB(this.CommFlag, this.portNum, this.speed, this.deviceName);
      } catch (Exception e) {
        System.out.println("Exception x = " + e);
        return;
      }
      // Records that this call opened the connection, so it alone closes it.
      opened = true;
    }
    this.usb.openDrawer();
    // Only a connection opened by this call is closed; a receipt in progress keeps its open
    // connection.
    if (opened == true) {
      this.usb.closeIt();
      this.usb = null;
    }
  }

  public boolean printCCVoucher(double amount, String cardNumber, String expiry, String cardHolder, String cardType)
  {
    boolean opened = false;

    // As in `openDrawer`, an open receipt connection is reused and left open; otherwise one is
    // opened for this voucher only.
    if (this.usb == null) {
      try {
        this.usb = new EpsonUSB(this.CommFlag, this.portNum, this.speed, this.deviceName);
      }
      catch (Exception e)
      {
        System.out.println("Exception x = " + e);
        return false;
      }
      opened = true;
    }
    this.usb.pCrLf();
    this.usb.pCrLf();
    this.usb.pCrLf();

    this.usb.pString(cardType, 12);
    this.usb.pSpace(8);
    // The date comes from the most recent `printHeader` call, not from this method's arguments.
    this.usb.pShortDate(this.pinvDate, 13);
    this.usb.pCrLf();
    this.usb.pCenterString(cardHolder, 39);
    this.usb.pCrLf();
    // Unlike the card payment line, a null number is skipped by this check; numbers longer than
    // five characters are cut to the last four.
    if (cardNumber != null && cardNumber.length() > 5) { cardNumber = cardNumber.substring(cardNumber.length()-4,cardNumber.length());}
    this.usb.pCenterString(cardNumber, 39);
    this.usb.pCrLf();
    this.usb.pString("Expires: ");
    this.usb.pString(expiry, 10);
    this.usb.pString("   Amount: ");
    this.usb.pCurrency(amount, 12);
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
    // Closes the connection only if this call opened it, leaving a receipt in progress able to
    // continue printing.
    if (opened == true) {
      this.usb.closeIt();
      this.usb = null;
    }
    return true;
  }
}
