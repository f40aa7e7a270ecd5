/*
 * Prints a layaway, deposit or sale-order receipt through an EpsonUSB connection, in fixed-width
 * fields about 39 to 40 columns wide. The caller sets the port with setPort, then calls
 * printHeader for each receipt; it opens a fresh connection and prints the store block, date,
 * title and customer lines. printDetail runs once per item, printPayDetail once per payment, and
 * printFooter prints the totals. endPrint then prints a closing notice, feeds paper and closes the
 * connection. When no connection is open, the print methods return false and endPrint returns at
 * once. setCopy marks the next receipt as a reprint, and printFooter clears that mark.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;

public class StandardMacSaleOrder extends AbstractPrintSaleOrder {
  /**
   * These connection settings are read only when printHeader builds the EpsonUSB, so setPort must
   * run before printHeader to affect that receipt.
   */
  boolean   CommFlag = false;
  int       portNum = 1;
  int       speed = 9600;

  String    deviceName = null;

  public void     setPort(boolean CommFlg, int portN, int spd, String name) {
    CommFlag = CommFlg; portNum = portN; speed = spd;
    deviceName = name;
  }

  /**
   * The connection for the receipt in progress. It is null before the first header, after a failed
   * open and after endPrint.
   */
  EpsonUSB                 usb;
  int         leftMargin = 0;
  int         NumMargin = 15;
  String      invoicesID;
  int         invoiceType = 0;
  int         detailLines = 24;
  int         detailCount = 0;
  int         subsMargin = 15;
  /**
   * Holds the extended price from the last printDetail call.
   */
  double      extPriceNum;


  public boolean  printHeader(String clientCode, String clientOther1,
                              String clientName, String clientLabel,
                              String clientAddr1, String clientAddr2,
                              String clientPhone, String clientPhone2,
                              String account, String clientLastName,
                              int invoiceType, Date invDate, String cashierInitials,
                              String invoicesId, String terminalId, String invoiceNum,
                              String companyName, String invoiceTime,
                              String clientCity, String clientState,
                              Time dateTime,
                              String clientZip, String time, String addInfo1,
                              String companyFullName, String address1, String address2,
                              String address3, String printVar24, String printVar25,
                              String phone, String printVar27, String printVar28,
                              String printVar29, String printVar30, String printVar31,
                              String printVar32, String printVar33, String printVar34,
                              String printVar35, String printVar36, String printVar37)
  {
    this.invoicesID = invoicesId;
    this.invoiceType = invoiceType;
    String tempVar;

    try {
        // Each receipt opens a new connection here and endPrint closes it. Every later usb call in
        // this class needs this to have succeeded; on failure the header returns false.
        if (usb != null) usb.closeIt();
        usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
    } catch(Exception x) { System.out.println("Exception x = "+x); usb = null; return false; }

    leftMargin  = 0;

    usb.pCrLf(); usb.pCrLf();

    NumMargin = 15;

    usb.pCrLf();
    usb.pSpace(leftMargin); usb.pCenterString(companyName, 39);
    usb.pCrLf();
    usb.pSpace(leftMargin); usb.pCenterString(addInfo1, 39);
    // address1 and address2 are joined by a space, but address3 is appended directly, e.g. "12
    // Main", "Suite 4", "Town" gives "12 Main Suite 4Town".
    tempVar = new String(address1 + " " +address2+address3);
    usb.pCrLf();
    usb.pSpace(leftMargin); usb.pCenterString(tempVar, 39);
    usb.pCrLf();
    usb.pCenterString(phone, 39);

    usb.pCrLf(); usb.pCrLf();
    usb.pCenterString(cashierInitials, 39);
    usb.pCrLf(); usb.pCrLf();

    // The date fills a 13-column field, and the time follows in another 13 columns with a leading
    // space.
    usb.pShortDate(invDate, 13); usb.pString(" " +invoiceTime, 13);

    usb.pCrLf();
    usb.pCrLf();
    // 1 selects layaway and 2 selects deposit; any other value, including 0, prints the sale-order
    // title.
    if(invoiceType == 1) {
       usb.pCenterString("L A Y   A W A Y", 39);
    } else if(invoiceType == 2) {
       usb.pCenterString("D E P O S I T", 39);
    } else {
      usb.pCenterString("S A L E   O R D E R", 39);
    }
    usb.pCrLf();

    // Each optional customer line prints only when its text has at least two characters, so an
    // empty or one-character value is skipped; a null value throws NullPointerException.
    if(clientOther1.length() > 1) {
       usb.pCrLf();
       usb.pSpace(leftMargin); usb.pString(clientOther1, 40);
    }

    if(clientName.length() > 1) {
       usb.pCrLf();
       // The label takes 15 columns and the name 25, matching the 40 columns of the single-field
       // lines.
       usb.pSpace(leftMargin); usb.pString(clientLabel, 15);
       usb.pString(clientName, 25);
    }

    if (clientAddr1.length() > 1) {
       usb.pCrLf();
       usb.pSpace(leftMargin); usb.pString(clientAddr1, 40);
    }

    if (clientAddr2.length() > 1) {
       usb.pCrLf();
       usb.pSpace(leftMargin); usb.pString(clientAddr2, 40);
    }

    if(clientPhone.length() > 1) {
      usb.pCrLf();
      usb.pSpace(leftMargin); usb.pString(clientPhone, 15);
      usb.pString(clientPhone2, 25);
    }
    // copyFlag is set by setCopy and cleared in printFooter, so the reprint banner appears on one
    // receipt only.
    if(copyFlag) {
      usb.pCrLf(); usb.pCenterString("**** -> REPRINT <- ****", 39);
    }
    usb.pCrLf();

    // Resets the per-receipt detail counter for the new receipt.
    detailCount = 0;

    return true;
  }
  

  public boolean printDetail(
        String quantity,
        String itemNumber, String colorCode, String itemDescription, String fractionCode,
        String costCode, String taxCode, String length, double costPrice, double retailPrice,
        double discountNum, double extPriceNum, String extra1, String extra2,  String extra3,
        String costUOM, String extra5, String retailUOM, String lineNumber, 
        String extra6, double retailUnitFactor, 
        String extra7)

   {
    if (usb == null) return false;
    double  unitPrice, lineTotal;

    // quantity must be a plain integer string; a value such as "2.5" or "" makes new Integer throw
    // NumberFormatException before anything is printed.
    int QtyNum = (new Integer(quantity)).intValue();
    double  uPrice = 0.00;
    double  retPrice = retailPrice;
    unitPrice = costPrice;
    uPrice = unitPrice;
    lineTotal = QtyNum*uPrice;
    double cntr = 0.0;
    double  discTotal = 0.00, percdiscTotal = 0.00;
    if(uPrice != 0.00) {
      percdiscTotal = (uPrice-retPrice)/uPrice;
    }
    discTotal = discountNum;

    this.extPriceNum = extPriceNum;

    // Each item takes two lines. The first holds quantity(3), description(12), cost code(8), "@"
    // and cost(9), with single spaces between them. The second holds the item number, tax code,
    // discount and extended price.
    usb.pCrLf();
    usb.pSpace(leftMargin); usb.pString(quantity, 3);
    usb.pSpace(1); usb.pString(itemDescription, 12);
    usb.pSpace(1); usb.pString(costCode, 8);
    usb.pSpace(1); usb.pString("@", 1);
    usb.pSpace(1); usb.pCurrency(costPrice*(1.0), 9);
    usb.pCrLf(); usb.pString("Item # ", 7);
    usb.pSpace(1); usb.pString(itemNumber, 6);
    usb.pSpace(1); usb.pString(taxCode, 4);
    usb.pSpace(1);

    // discount column: shown only when the retail price is more than a cent below cost
    if(retailPrice < (costPrice-.01)) {
      // The difference is printed as negative: cost 10.00 and retail 8.50 print -1.50. Retail
      // 9.995 against cost 10.00 is not below 9.99, so the column stays blank.
      usb.pCurrency(-1.0*(costPrice-retailPrice)*(1.0), 9);
    } else {
        // Nine spaces stand in for the empty discount field so the extended price keeps its
        // column.
        usb.pSpace(9);
    }

    this.extPriceNum = extPriceNum;
    usb.pString(" ", 1); 
    usb.pCurrency(this.extPriceNum*(1.0), 11);

    usb.pCrLf();

   return true;

  }


  public boolean  printPayDetail (
        double unknown, double change, int payType, String itemLength,
        int invoiceType, int invoiceStage, String totalPayment, Date date,
        String terminal, String record)
  {
    if (usb == null) return false;

    usb.pCrLf();
    // Of the arguments, only the date and the first amount are printed, in a 24-column field and a
    // 14-column field.
    usb.pString("Date:       Amount Paid", 39);
    usb.pCrLf();
    usb.pDate(date, 24);
    usb.pCurrency(unknown, 14);

    return true;
  }


  public   boolean printFooter(double subtotal, double discount, String totalItems,
      double tax, double total, double amountOwed, double withholdingAmt,
      double customerUsedRetCreditBal, int numOfPayments, double returnCreditBal,
      double rtnCredGiven, String servicio, String visita, String totalSaved) {
    if (usb == null) return false;

    subsMargin = 15;

    usb.pCrLf(); usb.pCrLf();

    usb.pSpace(leftMargin);
    // The count takes 4 columns, followed by "Items" in a 9-column field, then the total on the
    // same line.
    usb.pString(totalItems, 4);
    usb.pString("Items", 9);
    double discount1, discount2, subtotal1;
    discount1 = discount; discount2 = withholdingAmt; subtotal1 = subtotal;
    usb.pSpace(2);
    usb.pString("Total    :", 9);
    usb.pCurrency(total, 14);
    usb.pCrLf();

    usb.pCrLf();
    usb.pCrLf();

    usb.pString("AMOUNT OWED: ", 18);
    usb.pCurrency(amountOwed, 20);

    // servicio and visita are printed centred in 40 columns only when non-empty; a null value
    // throws on length().
    if(servicio.length() > 0) {
       usb.pCrLf(); usb.pCenterString(servicio, 40);
    }

    if(visita.length() > 0) {
       usb.pCrLf(); usb.pCenterString(visita, 40);
    }

    int FREELINES = 2;
    
    for(int x = 0; x < FREELINES; x++) usb.pCrLf();
    // Clearing the flag here ends the reprint mark set by setCopy.
    copyFlag = false;
    return true;
  }
  

  public void     endPrint() {
    if (usb == null) return;
    usb.pCrLf();
    usb.pCenterString("Keep this receipt", 39);
    usb.pCrLf();
    usb.pCenterString("Receipt is required to make", 39);
    usb.pCrLf();
    usb.pCenterString("future layaway payments.", 39);
    
    int     FREELINES = 11;

    // Eleven line feeds advance the paper after the closing notice.
    for(int x = 0; x < FREELINES; x++) usb.pCrLf();

   // Nulling usb makes later print calls return false until the next printHeader opens a new
   // connection.
   usb.closeIt(); usb = null;
   System.out.println("endPrint()");
  }

  public int getNumberOfLines() {
    // The value is fixed at 20, whatever detailLines holds.
    return(20);
  }

  boolean copyFlag = false;
  public void setCopy() {
    copyFlag = true;
  }

  /**
   * Writes a banner to standard output only; nothing is sent to the printer connection.
   */
  public void    openDrawer() {
      System.out.println("* * * * * * * * * * * * * *");
      System.out.println("*                         *");
      System.out.println("* O P E N   D R A W E R   *");
      System.out.println("*                         *");
      System.out.println("* * * * * * * * * * * * * *");
  }

}
