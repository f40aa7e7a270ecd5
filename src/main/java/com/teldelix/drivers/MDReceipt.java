/*
 * Prints a point-of-sale receipt on an EpsonLpt printer in three calls. setPort stores the
 * connection settings. printHeader opens the port with them and prints the store block and column
 * headings. Each printDetail prints one item on two lines and adds its tax-inclusive amount to a
 * running total. printFooter prints that total, feeds paper and closes the port. The optional copy
 * banner is armed by setCopy and cleared by printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class MDReceipt extends AbstractPrintReceipt {

  /**
   * Field initializers have already run before this body, so the constructor leaves the same
   * defaults: CommFlag false, port 1, speed 9600.
   */
  public MDReceipt()
  {
    this.CommFlag = false;
    this.portNum = 1;
    this.speed = 9600;
  }
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;

/**
 * Only stores the values. They take effect when printHeader next builds an EpsonLpt, so call this
 * before printHeader.
 */
public void setPort (boolean CommFlag, int portNum, int speed, String portName) {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
}
int leftMargin = 0;
int NumMargin = 15;
String invoicesID;
int invoiceType = 0;
int detailLines = 24;
int detailCount = 0;
int subsMargin = 15;
/**
 * Running tax-inclusive sum of the detail line amounts. printHeader resets it and printFooter
 * prints it.
 */
double receiptExtPriceTotal = 0;
double extPriceNum;

  public boolean printHeader(
                             String accountNo,
                             String custName,
                             String invNo,
                             Date invDate,
                             int orderType,
                             String storeNo,
                             String s3Name,
                             String custName2,
                             String s3Op3,
                             String custAddress2,
                             String s3Name2,
                             String custAddress,
                             String custPhones,
                             String addressCity,
                             String addressState,
                             String addressZip,
                             String s3Address,
                             String s3PONo,
                             String s3CityStateZip2,
                             String s3Address2,
                             String s3CityStateZip,
                             String s3Phones,
                             Date s3Date,
                             String ordersID,
                             String s3Address3,
                             String s3Address4,
                             String s3Op7,
			     String s3Op8,
			     String s3Op9,
			     String s3Op10,
			     String s3Op11
  ) {

    // A receipt whose header was never followed by a footer leaves Lpt open; closing it first
    // means only one connection is held when the new one opens with the current settings.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt (this.CommFlag, this.portNum, this.speed);
    // Reset here so each receipt totals only its own detail lines.
    receiptExtPriceTotal = 0;
    // encabezado
    leftMargin = 0;
    Lpt.pCrLf();
    Lpt.pCrLf();
    NumMargin = 15;
    Lpt.pCrLf();

    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (s3Name, 39);

    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (custAddress, 39);

    // Builds city, state and zip on one centered line, for example "Monterrey NL C.P. 64000".
    String s = new String ( addressCity + " " + addressState + " C.P. " + addressZip);
    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pCenterString (s, 39);

    Lpt.pCrLf();
    Lpt.pString (s3Name2, 20);
    Lpt.pCrLf();
    Lpt.pString (s3CityStateZip2, 20);
    Lpt.pString (s3PONo, 19);

    Lpt.pCrLf();
    Lpt.pCrLf();
    // These two fields share one line at 19 + 22 = 41 columns.
    Lpt.pString ( new StringBuffer("Tienda: ").append(storeNo).toString(), 19);
    Lpt.pString ( new StringBuffer("Ticket: ").append(invNo).toString(), 22);
    Lpt.pCrLf();
    Lpt.pString ( new StringBuffer("Prove.: ").append(ordersID).toString(), 29);
    Lpt.pCrLf();
    Lpt.pString (new StringBuffer("Emp.: ").append(s3Op3).toString(), 32);
    Lpt.pCrLf();

    Lpt.pSpace (leftMargin+NumMargin);       // Encabezados
    Lpt.pCrLf();

  // The banner appears only if setCopy ran before this header. printFooter clears the flag, so the
  // next receipt prints without it unless setCopy is called again.
  if (this.copyFlag) {
    Lpt.pCrLf();
    Lpt.pCenterString("**** -> C O P I A <- ****",39);
  }

    Lpt.pCrLf();
    // The heading widths 4, 12 and 10, each followed by a single space, line up with the columns
    // that printDetail prints.
    Lpt.pSpace (leftMargin);
    Lpt.pString ("CANT",4);
    Lpt.pSpace (1);
    Lpt.pString ("ARTICULO",12);
    Lpt.pSpace (1);
    Lpt.pString ("PRECIO",10);
    Lpt.pSpace (1);
    Lpt.pString ("IMPORTE",12);

    detailCount = 0;

    return true;
  }

  public boolean printDetail (
                              // detail
                              String s3Qty,
                              String s3ItemNo,
                              String s1OrderNo,
                              String s1Description1,
                              String s1RefNo,
                              String s1Description2,
                              String s1Description3,
                              String stockClass,

                              double s3UnitPrice,
                              double s1PrevReturn,
                              double s1QtyReturned,
                              double s1TaxRate,
		 	      double s1QtyExtend,
                              String s1PriceCode,
  			      String fraction) {

    // s3Qty must hold a whole-number string, because Integer(String) throws NumberFormatException
    // for a value like "1.5" or "". Every call also needs the Lpt that printHeader opened.
    extPriceNum = new Integer (s3Qty).intValue() * s3UnitPrice;

    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pString (s3Qty, 4);
    Lpt.pSpace (1);
    Lpt.pString (s1Description1, 12);
    Lpt.pSpace (1);
    // Both amounts include tax. For qty "3", unit price 10.0 and rate 0.16, extPriceNum is 30.0,
    // the price prints as 11.60, the amount as 34.80, and 34.80 is added to receiptExtPriceTotal.
    Lpt.pCurrency (s3UnitPrice * (1.0 + s1TaxRate), 10);
    Lpt.pSpace (1);
    Lpt.pCurrency (extPriceNum * (1.0 + s1TaxRate), 10);
    receiptExtPriceTotal = receiptExtPriceTotal + (extPriceNum * (1.0 + s1TaxRate));


    // The second line is indented 5 columns and carries the item number and two more descriptions,
    // using 5 + 7 + 1 + 14 + 1 + 10 = 38 columns.
    Lpt.pCrLf();
    Lpt.pSpace (5);
    Lpt.pString (s3ItemNo, 7);
    Lpt.pSpace (1);
    Lpt.pString (s1Description2, 14);
    Lpt.pSpace (1);
    Lpt.pString (s1Description3, 10);

return true;
  }


  /**
   * The total printed comes from receiptExtPriceTotal as accumulated by printDetail.
   */
  public boolean printFooter(
                             // Totals
                             double orderTotal,
                             double subTotal,
                             double amtDisc,
                             double amtSales,
                             double amtPD,
                             String totalQty,
                             String name,
                             String address,
                             String errTimes
  ) {

    subsMargin = 15;
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace (leftMargin);
    Lpt.pString( totalQty, 4);
    Lpt.pString ("Articulos", 9);
    Lpt.pSpace (2);
    Lpt.pString ("Total    :", 9);
    Lpt.pCurrency (this.receiptExtPriceTotal, 14);


  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pSpace (leftMargin);
  Lpt.pCenterString (name, 40);
  Lpt.pCrLf();
  Lpt.pCenterString (address, 40);
  Lpt.pCrLf();


  int NumofFeeds;
  int feedsLoop;

  // These seven feeds, plus one more, advance the paper after the signature lines.
  NumofFeeds = 7;
    for (feedsLoop = 0; feedsLoop < NumofFeeds; feedsLoop++) {
      Lpt.pCrLf();
    }

  Lpt.pCrLf();
  // Closing and nulling Lpt ends the receipt. Calling printDetail or printFooter again without a
  // new printHeader would dereference a null Lpt.
  Lpt.closeIt();

  Lpt = null;

  this.copyFlag = false;

    return true;
  }

  /**
   * Constant 20, whatever the port or content.
   */
  public int getNumberOfLines () {
    return 20;
  }

  boolean copyFlag = false;
  /**
   * Marks the next printed receipt as a copy. The flag stays set until printFooter clears it.
   */
  public void setCopy () {
      this.copyFlag= true;
  }



}
