/*
 * Prints a 39-column sales receipt through an EpsonUSB connection, then offers to print a gift
 * copy of the same sale without prices. printHeader opens the printer, saves every header value in
 * fields and resets the item list. printDetail is then called once per item and stores each item's
 * text in itemsVector. The payment and footer methods add tenders and totals. endPrint prints the
 * return policy, asks through a Swing dialog whether to print a gift receipt, replays the saved
 * header and items with giftInvoice set, and closes the connection. openDrawer and printCCVoucher
 * use an open connection if there is one, or open one just for their own output.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Keeps one printer connection in usb and the header and footer values of the current sale, so
 * that endPrint can print the sale a second time. An instance is meant for one sale at a time,
 * because each printHeader call replaces the saved values and the item list.
 */
public class WinterberryInvoice extends AbstractPrintInvoice
{
  /**
   * Connection settings passed unchanged to every EpsonUSB constructor call. setPort must run
   * before printHeader, openDrawer or printCCVoucher for these settings to take effect.
   */
  boolean CommFlag     = false;
  int     portNum      = 1;
  int     speed        = 9600;
  String  deviceName   = null;
  boolean giftInvoice  = false;

  public WinterberryInvoice()
  {
  }

  /**
   * Only stores the settings. A connection that is already open keeps its old settings until
   * printHeader closes it and opens a new one.
   */
  public void setPort( boolean commFlag, int portNum, int speed, String deviceName )
  {
    this.CommFlag = commFlag;
    this.portNum = portNum;
    this.speed = speed;
    this.deviceName = deviceName;


  }

  int    leftMargin      = 0;
  /**
   * Reset to 15 by every header, so the invoice-number line is always indented 20 spaces.
   */
  int    NumMargin       = 15;
  String invoicesID;
  int    invoiceType     = 0;
  int    detailLines     = 24;
  int    detailCount     = 0;
  int    subsMargin      = 15;
  /**
   * Reset to zero by printHeader. Each detail line adds its line discount and printFooter adds the
   * global discount, so two units discounted 5.00 each plus a 3.00 global discount give 13.00.
   */
  double totalSavings    = 0.00;
  /**
   * Copied from the customer's return credit in printHeader and printed as the balance for a
   * store-credit tender (code 8).
   */
  double returnCreditBal = 0.00;
  GregorianCalendar  saleDate;
  java.sql.Date returnDate;
  String storeName;

  // header values kept so the gift receipt can be printed again
  String pCompany;
  String pCltLstNam;
  String pCltNam;
  String pAddress1;
  String pAddress2;
  String pCltCity;
  String pCltState;
  String pTaxnumber;
  String pCltOther;
  int    pinvoiceType;
  Date   pinvDate;
  String pinvoiceNum;
  String pinvoicesID;
  String pstation;
  String pstoreID;
  String pstoreName;
  String pstoreCode;
  String pemployee;
  String referenceDoc;
  Time   pinvTime;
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
  Date   ppermitDate;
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


  /**
   * Saves every argument so that endPrint can pass them back unchanged for the gift copy. It then
   * opens a new printer connection, works out the return date and prints the store block, the
   * invoice number, the date with the salesperson, and the receipt title. It returns false only if
   * the connection cannot be opened.
   */
  public boolean printHeader( String     pCompany,
                              String     pCltLstNam,
                              String     pCltNam,
                              String     pAddress1,
                              String     pAddress2,
                              String     pCltCity,
                              String     pCltState,
                              String     pTaxnumber,
                              String     pCltOther,
                              int        pinvoiceType,
                              Date       pinvDate,
                              String     pinvoiceNum,
                              String     pinvoicesID,
                              String     pstation,
                              String     pstoreID,
                              String     pstoreName,
                              String     pstoreCode,
                              String     pemployee,
                              String     referenceDoc,
                              Time       pinvTime,
                              String     pstoreLegalName,
                              String     pstoreTaxNum,
                              String     pstoreAdd1,
                              String     pstoreAdd2,
                              String     pstoreCity,
                              String     pstoreState,
                              String     pstorePostCode,
                              String     pstoreOther,
                              String     pstoreFax,
                              String     pstorePhone1,
                              String     pstorePhone2,
                              String     pstoreEMail,
                              String     psaleEmployee,
                              String     psaleEmployeeNum,
                              String     pemployeeNum,
                              String     pCltAddress3,
                              String     pCltNumber,
                              String     pCltAccount,
                              String     pCltPostCode,
                              String     pCltCountry,
                              String     pCltEMail,
                              String     pCltPhone1,
                              String     pCltPhone2,
                              double     pCltLayaway,
                              double     pCltCreditlim,
                              double     pCltBalance,
                              double     pCltRetnCredit,
                              Date       ppermitDate,
                              String     ppermit,
                              String pstartNum,
                              String pendNum,
                              String pfiscalSeries,
                              String pfiscalNum ,
                              String pinvoiceFlag,
                              String pcustomerIdNum )
  {
    this.pCompany       = pCompany;
    this.pCltLstNam     = pCltLstNam;
    this.pCltNam        = pCltNam;
    this.pAddress1      = pAddress1;
    this.pAddress2      = pAddress2;
    this.pCltCity       = pCltCity;
    this.pCltState      = pCltState;
    this.pTaxnumber     = pTaxnumber;
    this.pCltOther      = pCltOther;
    this.pinvoiceType   = pinvoiceType;
    this.pinvDate       = pinvDate;
    this.pinvoiceNum    = pinvoiceNum;
    this.pinvoicesID    = pinvoicesID;
    this.pstation       = pstation;
    this.pstoreID       = pstoreID;
    this.pstoreName     = pstoreName;
    this.pstoreCode     = pstoreCode;
    this.pemployee      = pemployee;
    this.referenceDoc   = referenceDoc;
    this.pinvTime       = pinvTime;
    this.pstoreLegalName = pstoreLegalName;
    this.pstoreTaxNum   = pstoreTaxNum;
    this.pstoreAdd1     = pstoreAdd1;
    this.pstoreAdd2     = pstoreAdd2;
    this.pstoreCity     = pstoreCity;
    this.pstoreState    = pstoreState;
    this.pstorePostCode = pstorePostCode;
    this.pstoreOther    = pstoreOther;
    this.pstoreFax      = pstoreFax;
    this.pstorePhone1   = pstorePhone1;
    this.pstorePhone2   = pstorePhone2;
    this.pstoreEMail    = pstoreEMail;
    this.psaleEmployee  = psaleEmployee;
    this.psaleEmployeeNum = psaleEmployeeNum;
    this.pemployeeNum   = pemployeeNum;
    this.pCltAddress3   = pCltAddress3;
    this.pCltNumber     = pCltNumber;
    this.pCltAccount    = pCltAccount;
    this.pCltPostCode   = pCltPostCode;
    this.pCltCountry    = pCltCountry;
    this.pCltEMail      = pCltEMail;
    this.pCltPhone1     = pCltPhone1;
    this.pCltPhone2     = pCltPhone2;
    this.pCltLayaway    = pCltLayaway;
    this.pCltCreditlim  = pCltCreditlim;
    this.pCltBalance    = pCltBalance;
    this.pCltRetnCredit = pCltRetnCredit;

    // A new list replaces the old one rather than clearing it. endPrint relies on this, because it
    // keeps the old list to iterate while the replayed detail lines fill the new one.
    itemsVector      = new Vector();
    storeName        = pstoreName;
    totalSavings     = 0.00;
    invoicesID       = pinvoicesID;
    invoiceType      = pinvoiceType;

    try
    {
      // Each printHeader call, including the gift replay, closes any open connection and assigns
      // a new EpsonUSB to usb. If the printer cannot be opened, usb is left null and false is
      // returned.
      if ( usb != null )
        usb.closeIt();
      usb              = new EpsonUSB(CommFlag, portNum, speed,deviceName);
    } catch (Exception ex) { System.out.println("Exception x = " + ex); usb = null; return false; }

    // Kept for printPayDetail, which prints it as the store-credit balance.
    returnCreditBal  = pCltRetnCredit;

    // Derives the return deadline from the invoice date. The time-of-day fields are cleared so
    // that only the calendar day is carried forward, and then 14 days are added, rolling into the
    // next month if needed. For example, the 20th of a 30-day month becomes the 4th of the next
    // month. The result is kept in returnDate.
    saleDate = new GregorianCalendar();
    saleDate.setTime( pinvDate );
    saleDate.clear( GregorianCalendar.HOUR_OF_DAY );
    saleDate.clear( GregorianCalendar.HOUR );
    saleDate.clear( GregorianCalendar.AM_PM );
    saleDate.clear( GregorianCalendar.MINUTE );
    saleDate.clear( GregorianCalendar.SECOND );
    saleDate.clear( GregorianCalendar.MILLISECOND );
    saleDate.add( GregorianCalendar.DAY_OF_MONTH, 14 );
    returnDate = new Date(saleDate.getTime().getTime());

    usb.pCrLf();
    usb.pCrLf();
    NumMargin = 15;
    usb.pCrLf();
    usb.pSpace( leftMargin );
    usb.pCenterString( pstoreName, 39 );
    usb.pCrLf();
    usb.pSpace( leftMargin );
    usb.pCenterString( pstoreAdd1, 39 );
    // String concatenation turns a null city, state or postal code into the text "null" on the
    // printed line.
    String storeCityLine = new String( pstoreCity + " " + pstoreState + " " + pstorePostCode );
    usb.pCrLf();
    usb.pSpace( leftMargin );
    usb.pCenterString( storeCityLine, 39 );
    usb.pCrLf();
    usb.pCenterString( pstorePhone1, 39 );
    usb.pCrLf();
    usb.pCenterString( pstoreEMail, 39 );
    usb.pCrLf();
    usb.pCrLf();
    // The indent is NumMargin + 5, which is 20 spaces. The label takes 9 columns and the number
    // 10.
    usb.pSpace( NumMargin + 5 );
    usb.pString( "Invoice ", 9 );
    usb.pString( pinvoiceNum, 10 );
    usb.pCrLf();
    usb.pCrLf();
    usb.pShortDate( pinvDate, 13 );
    usb.pString( " " + psaleEmployee, 13 );
    usb.pCrLf();
    usb.pCrLf();
    usb.pCenterString( "Customer Receipt Copy", 39 );
    // copyFlag is set by setCopy and cleared by printFooter, so the reprint banner appears only on
    // the first header printed after setCopy.
    if ( copyFlag )
    {
      usb.pCrLf();
      usb.pCenterString( "**** -> REPRINT <- ****", 39 );
    }
    usb.pCrLf();

    detailCount = 0;

    return true;
  }

  /**
   * Holds one Vector per printed item, with 17 strings in the order set in printDetail. endPrint
   * reads the strings back by position, so that order must not change.
   */
  Vector itemsVector = null;

  /**
   * Stores the item's text fields for the gift replay and then prints three lines: the
   * description; the quantity, payment description, category and, unless this is a gift copy, the
   * unit price; and the catalog number followed, unless this is a gift copy, by the discount
   * columns and the extended price. It returns false without storing anything if no connection is
   * open.
   */
  public boolean printDetail(String pquantity,
                             String pcatalog,
                             String pinvoiceID,
                             String pdescription1,
                             String pdescription2,
                             String pfinancesDesc,
                             String pcategory ,
                             String pfinances,
                             double pprice,
                             double pchargeprice,
                             double pcost,
                             double pextPrice,
                             String pdiscapplied,
                             String pdiscountable,
                             String pvatcode,
                             String pmanufacturer,
                             String papplicable,
                             String ptaxdue,
                             double pvatrate ,
                             String pserialno,
                             String pnotes1,
                             String pnotes2)
  {
    if (usb == null) return false;
    Vector oneLine = new Vector();
    oneLine.add( pquantity );      // 0
    oneLine.add( pcatalog );       // 1
    oneLine.add( pinvoiceID );     // 2
    oneLine.add( pdescription1 );  // 3
    oneLine.add( pdescription2 );  // 4
    oneLine.add( pfinancesDesc );  // 5

    oneLine.add( pcategory );      // 6
    oneLine.add( pfinances );      // 7
    oneLine.add( pdiscapplied );   // 8
    oneLine.add( pdiscountable );  // 9
    oneLine.add( pvatcode );       // 10
    oneLine.add( pmanufacturer );  // 11

    oneLine.add( papplicable );    // 12
    oneLine.add( ptaxdue );        // 13
    oneLine.add( pserialno );      // 14
    oneLine.add( pnotes1 );        // 15
    oneLine.add( pnotes2 );        // 16
    itemsVector.add( oneLine );

    // parse the item count and multiply it by the unit price to set amount
    int quantity = new Integer( pquantity ).intValue();

    double price = 0.00;
    double chargePrice = pchargeprice;
    double unitPrice   = pprice;
    double amount    = (quantity * unitPrice);
    double discAmount = 0.00;
    double discPercent = 0.00;

    // Skipping a zero unit price avoids dividing by zero. Gift replays pass 0.00, so they add
    // nothing to totalSavings. Example: unit price 20.00, charge price 15.00 and quantity 2 give a
    // discAmount of 10.00 and a discPercent of -0.25.
    if( unitPrice != 0.000 )
    {
      discAmount  = (unitPrice - chargePrice ) * quantity;
      discPercent = (((unitPrice - chargePrice ) / unitPrice ) * -1.00);
    }

    double costNum = pcost;
    // Kept in a field as well as printed. During a gift replay it becomes 0.00.
    this.extPriceNum = pextPrice;

    double discUnitPrice = unitPrice - chargePrice;

    usb.pCrLf();
    usb.pSpace( leftMargin ); usb.pSpace(2); usb.pString( pdescription1, 39 );
    usb.pCrLf();
    usb.pSpace( leftMargin ); usb.pString( pquantity, 3 ); usb.pSpace(1);
    usb.pString( pfinancesDesc, 14 ); usb.pSpace(1);
    usb.pString( pcategory, 7 ); usb.pSpace( 1 );
    // Gift copies leave out the "@ price" column, which is why the replay can pass zeros for all
    // prices.
    if ( giftInvoice == false )
    {
      usb.pString( "@", 1 ); usb.pSpace( 1 );
      usb.pCurrency( unitPrice * 1.00, 8 );
    }
    usb.pCrLf();
    usb.pSpace( leftMargin ); usb.pSpace(2); usb.pString( "Item # ", 7 ); usb.pSpace(1);
    usb.pString( pcatalog, 6 ); usb.pSpace(1);
    if ( giftInvoice == false )
    {
      // Discount columns are printed only when the charge price is more than a cent below the
      // unit price; equal prices print no zero discount.
      if (chargePrice < unitPrice-0.01)
      {
        // The 0.001 added to the divisor keeps the division finite. With 20.00 and 15.00 it prints
        // about -0.25, followed by -5.00 as the per-unit discount.
        usb.pPercent( ((unitPrice-chargePrice)/(unitPrice+0.001))*-1.00, 5 );
        usb.pString( " ", 1 );
        usb.pCurrency( ((unitPrice-chargePrice)*1.00 )* -1.00, 8 );
      }
      else
        usb.pSpace( 14 );

      usb.pString( " ", 1 );
      usb.pCurrency( extPriceNum*1.00, 10 );
    }
    totalSavings += discAmount;
    usb.pCrLf();


    return true;
  }

  /**
   * Prints one tender block chosen by ptendered: 1 for cash, 2 for card, 3 for check, 8 for store
   * credit. Any other code prints only the leading line break. It returns false if no connection
   * is open.
   */
  public boolean printPayDetail(double pamount,
                                double pamountTendered,
                                int    ptendered,
                                String pfinDesc,
                                int    ptendNum,
                                int    pcurrencyID,
                              String pbankAuth,
                              String pcheckAcctType,
                              String pcheckAcctNum )
  {
    if (usb == null) return false;
    usb.pCrLf();
    // The cash row prints amountGiven and changeGiven, which only printFooter sets. Cash therefore
    // shows the last values stored by printFooter, or 0.00 if printFooter has not yet run.
    if ( ptendered == 1 )
    {
      usb.pCrLf();
      usb.pString( "CASH", 13 );

      usb.pString( "CHANGE", 13 );
      usb.pString( "TOTAL PAID", 13 );
      usb.pCrLf();
      usb.pSpace( 1 );
      usb.pCurrency( amountGiven, 12 );
      usb.pSpace( 1 );
      usb.pCurrency( changeGiven, 12 );
      usb.pSpace( 1 );
      usb.pCurrency( pamount, 12 );
    }

    if ( ptendered == 2 )
    {
      usb.pCrLf();
      usb.pString( "CREDIT CARD", 13 );
      usb.pString( "NUMBER", 13 );
      usb.pString( "TOTAL PAID", 13 );
      usb.pCrLf();
      usb.pSpace( 1 );
      usb.pString( pbankAuth, 12 );
      usb.pSpace( 1 );
      // Account numbers longer than 5 characters are cut to their last 4, so "1234567890" prints
      // as "7890". A null pcheckAcctNum throws NullPointerException here.
      if( pcheckAcctNum.length() > 5 )
        pcheckAcctNum = pcheckAcctNum.substring( pcheckAcctNum.length()-4, pcheckAcctNum.length() );
      usb.pString( pcheckAcctNum, 12 );
      usb.pSpace( 1 );
      usb.pCurrency( pamount, 12 );
    }

    // Check payments print the full account number, with no trimming.
    if ( ptendered == 3 )
    {
      usb.pCrLf();
      usb.pString( "CHECK", 13 );

      usb.pString( "NUMBER", 13 );
      usb.pString( "TOTAL PAID", 13 );
      usb.pCrLf();
      usb.pSpace( 1 );
      usb.pString( pbankAuth, 12 );
      usb.pSpace( 1 );
      usb.pString( pcheckAcctNum, 12 );
      usb.pSpace( 1 );
      usb.pCurrency( pamount, 12 );
    }

    // The used amount comes from the call, but the balance comes from the customer's return credit
    // saved by printHeader.
    if( ptendered == 8 )
    {
      usb.pCrLf();
      usb.pString( "STORE CREDIT USED:", 24 );
      usb.pCurrency( pamount, 12 );
      usb.pCrLf();
      usb.pString( "STORE CREDIT BALANCE:", 24 );
      usb.pCurrency( returnCreditBal, 12 );
      usb.pCrLf();
    }

    return true;
  }

  int paymentType;
  double amountGiven;
  double changeGiven;
  String message1;
  String message2;
  String notes;

  /**
   * Saves the totals, payment figures and messages in fields, adds the global discount to
   * totalSavings, and prints the totals block indented 19 columns. It must run before endPrint,
   * which reads message1 and message2.
   */
  public boolean printFooter(double pnetexempt,
                             double pnettaxed,
                             String pnumberitems,
                             double psubtotal,
                             double ptotal,
                             double pvat,
                             double pglobaldisc,
                             int pPaymentType,
                             double pAmountGiven,
                             double pChangeGiven,
                             String pMessage1,
                             String pMessage2,
                             String pNotes,
                             double pStoreCreditUsed,
                             String pLcAdjLabel,
                             double pLcAdjTotal )
  {
    if (usb == null) return false;
    this.netexempt    = pnetexempt;
    this.nettaxed     = pnettaxed;
    this.numberitems  = pnumberitems;
    this.subtotal     = psubtotal;
    this.total        = ptotal;
    this.vat          = pvat;
    this.globaldisc   = pglobaldisc;
    this.paymentType  = pPaymentType;
    this.amountGiven  = pAmountGiven;
    this.changeGiven  = pChangeGiven;
    this.message1     = pMessage1;
    this.message2     = pMessage2;
    this.notes        = pNotes;


    totalSavings += pglobaldisc;
    subsMargin = 19;
    usb.pCrLf();
    usb.pSpace( leftMargin+subsMargin ); usb.pString( "Subtotal: ", 10 );
    usb.pCurrency( psubtotal, 10 );
    // Discounts of one cent or less are not printed. The test reads the field that was just copied
    // from pglobaldisc.
    if ( globaldisc > 0.01 )
    {
      usb.pCrLf();
      usb.pSpace( leftMargin+subsMargin ); usb.pString( "Discount: ", 10 );
      usb.pCurrency( globaldisc, 10 );
    }
    // The adjustment line is printed when its amount is more than one cent away from zero in
    // either direction, so -0.50 is printed and 0.005 is not.
    if ( (pLcAdjTotal > 0.01) || (pLcAdjTotal < -0.01) )
    {
      usb.pCrLf();
      usb.pSpace( leftMargin+subsMargin ); usb.pString( pLcAdjLabel, 10 );
      usb.pCurrency( pLcAdjTotal, 10 );
    }
    usb.pCrLf();
    usb.pSpace( leftMargin+subsMargin ); usb.pString( "Tax     : ", 10 );
    usb.pCurrency( pvat, 10 );
    usb.pCrLf();
    usb.pSpace( leftMargin+subsMargin ); usb.pString( "Total   : ", 10 );
    usb.pCurrency( ptotal, 10 );
    usb.pCrLf();
    usb.pCrLf();

    // Clearing copyFlag means any header printed after this, including a gift copy, shows no
    // reprint banner.
    copyFlag = false;

    return true;
  }


  /**
   * Prints the return policy and messages, then feeds paper. It then either closes the printer or,
   * if the user agrees, prints a gift copy by running printHeader again with the saved values and
   * printDetail again for each saved line, with giftInvoice set. It does nothing if no connection
   * is open.
   */
  public void endPrint()
  {
    if (usb == null) return;
    usb.pCrLf();
    usb.pCrLf();
    usb.pCenterString( "We gladly acccept returns acompanied by", 39 ); usb.pCrLf();
    usb.pCenterString( "an original receipt within 14 days of", 39 ); usb.pCrLf();
    usb.pCenterString( "purchase.  Items returned after 14 days", 39 ); usb.pCrLf();
    usb.pCenterString( "or without a receipt will be accepted", 39 ); usb.pCrLf();
    usb.pCenterString( "for exchange or store credit only", 39 );
    // message1 and message2 are only assigned in printFooter. If printFooter has not run, or was
    // given null, length() throws NullPointerException.
    if ( message1.length() > 0 )
    {
      usb.pCrLf();
      usb.pCenterString( message1, 39 );
    }
    if ( message2.length() > 0 )
    {
      usb.pCrLf();
      usb.pCenterString( message2, 39 );
    }

    // Eleven line feeds move the printed text past the tear-off point before the next receipt or
    // before the printer closes.
    int blankLines = 11;
    for (int blanks = 0; blanks < blankLines; ++blanks)
      usb.pCrLf();

    // The old list is kept here because the printHeader call below replaces itemsVector with an
    // empty Vector. Iterating this reference means the replayed lines, which printDetail adds to
    // the new list, do not grow the list being read.
    Vector payFormVector = itemsVector;
    int giftreceipt = JOptionPane.showConfirmDialog( null, "Do you want to print a gift receipt?", "Gift Receipt Print",
                                                     JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE );

    // Only the Cancel button stops here. Closing the dialog window returns CLOSED_OPTION, which
    // does not match, so a gift receipt is printed.
    if( giftreceipt == JOptionPane.CANCEL_OPTION )
    {
      usb.pCrLf();
      usb.closeIt();
      usb = null;
      return;
    }
    giftInvoice = true;
    // The replayed header closes the current connection and opens a new one. If that fails, usb is
    // null, and giftInvoice is cleared so that later receipts print prices again.
    if ( !printHeader( pCompany, pCltLstNam, pCltNam, pAddress1,
           pAddress2, pCltCity, pCltState,
           pTaxnumber, pCltOther, pinvoiceType,
           pinvDate, pinvoiceNum, pinvoicesID,
           pstation, pstoreID, pstoreName, pstoreCode,
           pemployee, referenceDoc, pinvTime, pstoreLegalName,
           pstoreTaxNum, pstoreAdd1, pstoreAdd2,
           pstoreCity, pstoreState, pstorePostCode,
           pstoreOther, pstoreFax, pstorePhone1,
           pstorePhone2, pstoreEMail,
           psaleEmployee, psaleEmployeeNum,
           pemployeeNum, pCltAddress3, pCltNumber,
           pCltAccount, pCltPostCode, pCltCountry,
           pCltEMail, pCltPhone1, pCltPhone2, pCltLayaway,
           pCltCreditlim,
           pCltBalance, pCltRetnCredit,
           ppermitDate, ppermit, pstartNum,
           pendNum, pfiscalSeries,
           pfiscalNum, pinvoiceFlag, pcustomerIdNum ) )
    {
      giftInvoice = false;
      return;
    }

    Object oneLine = null;

    for( int val = 0; val < payFormVector.size(); ++val )
    {
      Vector thisLine = (Vector)payFormVector.elementAt(val);
      int rec = 0;
      // Java evaluates arguments left to right, so each rec++ reads the next stored string in
      // order 0 to 16. All prices, costs and the VAT rate are passed as 0.00, which the gift
      // layout does not print.
      printDetail ( (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      0.00, 0.00, 0.00, 0.00,
                      (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      0.00, (String)thisLine.elementAt(rec++), (String)thisLine.elementAt(rec++),
                      (String)thisLine.elementAt(rec++) );
    }

    usb.pCrLf();
    usb.pCrLf();
    usb.pCenterString( "We gladly acccept returns acompanied by", 39 ); usb.pCrLf();
    usb.pCenterString( "an original receipt within 14 days of", 39 ); usb.pCrLf();
    usb.pCenterString( "purchase.  Items returned after 14 days", 39 ); usb.pCrLf();
    usb.pCenterString( "or without a receipt will be accepted", 39 ); usb.pCrLf();
    usb.pCenterString( "for exchange or store credit only", 39 );
    if ( message1.length() > 0 )
    {
      usb.pCrLf();
      usb.pCenterString( message1, 39 );
    }
    if ( message2.length() > 0 )
    {
      usb.pCrLf();
      usb.pCenterString( message2, 39 );
    }

    blankLines = 11;
    for (int blanks = 0; blanks < blankLines; ++blanks)
      usb.pCrLf();

    // Cleared before closing so the next sale prints prices again.
    giftInvoice = false;

    usb.pCrLf();
    usb.closeIt();
    usb = null;
  }

  public int getNumberOfLines()
  {
    // Returns a fixed 20, whatever the values of detailLines and detailCount.
    return 20;
  }

  boolean copyFlag = false;
  /**
   * Marks the next printed header as a reprint. printFooter resets the flag.
   */
  public void setCopy()
  {
    copyFlag = true;
  }

  /**
   * Opens the cash drawer. If a receipt connection is already open it is used and left open;
   * otherwise a temporary connection is opened for the command and closed afterwards, which
   * ctrlFlag records. If the connection cannot be opened, the method returns without any message.
   */
  public void openDrawer()
  {
    boolean ctrlFlag = false;
    System.out.println( "usb = " + usb );
    System.out.println( "deviceName = " + deviceName );
    if( usb == null )
    {
      try
      {
        usb = new EpsonUSB(CommFlag, portNum, speed,deviceName);
      } catch (Exception ex) { return; }

      ctrlFlag = true;
    }
    usb.openDrawer();
    if ( ctrlFlag == true )
    {
      usb.closeIt();
      usb = null;
    }
  }

  /**
   * Prints a card voucher with the account, date, card type, card number, expiry and amount,
   * followed by a signature line. It uses the open connection or opens a temporary one, like
   * openDrawer, and returns false only if opening fails. The date printed is the invoice date
   * saved by the most recent printHeader.
   */
  public boolean printCCVoucher( double amount,
                                 String  line1,
                                 String  line2,
                                 String  accttype,
                                 String acctnum )
  {
    boolean ctrlFlag = false;
    if ( usb == null )
    {
      try
      {
        usb = new EpsonUSB(CommFlag, portNum, speed,deviceName);
      } catch (Exception ex) { return false; }
      ctrlFlag = true;
    }

    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    usb.pString( acctnum, 12 );
    usb.pSpace( 8 );
    usb.pShortDate( pinvDate, 13 );
    usb.pCrLf();
    usb.pCenterString( accttype, 39 );
    usb.pCrLf();
    // The caller passes the card number in line1; only its last four characters are printed.
    if (line1 != null && line1.length() > 5) { line1 = line1.substring(line1.length()-4,line1.length());}
    usb.pCenterString( line1, 39 );
    usb.pCrLf();
    // The single-argument pString prints the label without a fixed width. The expiry shown is
    // line2, padded to 10 columns.
    usb.pString( "Expires: " );
    usb.pString( line2, 10 );
    usb.pString( "   Amount: " );
    usb.pCurrency( amount, 12 );
    usb.pCrLf();
    usb.pCrLf();
    usb.pCenterString( "I agree to pay above total amount", 39 );
    usb.pCrLf();
    usb.pCenterString( "according to card issuer agreement.", 39 );
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();

    usb.pCenterString( "X___________________________________", 39 );
    usb.pCrLf();
    usb.pCenterString( "Customer's Signature", 39 );
    usb.pCrLf();
    usb.pCenterString( "Thank you", 39 );
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    usb.pCrLf();
    if ( ctrlFlag == true )
    {
      usb.closeIt();
      usb = null;
    }
    return true;
  }
  /**
   * The printer connection shared by every method. It is non-null from a successful printHeader
   * until endPrint closes it, and only briefly within openDrawer or printCCVoucher when they open
   * their own connection.
   */
  EpsonUSB usb;
}
