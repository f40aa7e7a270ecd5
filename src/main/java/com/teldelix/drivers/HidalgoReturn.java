/*
 * Prints a merchandise return through EpsonLpt in one of four layouts chosen by invoiceType: a
 * 40-column receipt (1), a Mexico invoice slip (5), and two form layouts (3 and 4) that start at
 * column 24. A document is printed in three steps. printHeader opens the printer and sets the form
 * state, and it draws a heading only for types 1 and 5. printDetail then runs once per line item.
 * printFooter pads the body, prints the totals and, for these four types, closes the printer and
 * drops it. Lpt, invoiceType, the margins, detailLines and detailCount carry state across the
 * three calls, and copyFlag, set by setCopy, changes the receipt output until the footer clears
 * it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Holds one document's printer connection and layout state between the header, detail and footer
 * calls. One instance can print several documents in turn, because printHeader closes any
 * connection still open and printFooter resets copyFlag.
 */
public class HidalgoReturn extends AbstractPrintInvoice {
  String Company;
  String CltLstNam;
  String CltNam;
  String Address1;
  String Address2;
  String CltCity;
  String CltState;
  String Taxnumber;
  String CltOther;
  /**
   * Layout selector copied in printHeader. Only 1, 3, 4 and 5 have branches in printDetail and
   * printFooter; any other value gets just the mode changes those methods make before branching.
   */
  int invoiceType = 0;
  Date invDate;
  String invoiceNum;
  String invoicesID;
  String station;
  String storeID;
  String storeName;
  String storeCode;
  String employee;
  String docOfReference;
  Time invTime;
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
  String saleEmployee;
  String saleEmployeeNum;
  String employeeNum;
  double ColonRate = 8.75;
  boolean CommFlag = false;
  /**
   * The port number and speed are passed to the EpsonLpt constructor in printHeader. setPort
   * replaces them, and the change reaches the printer only at the next printHeader.
   */
  int portNum = 1;
  int speed = 9600;
  /**
   * The open printer for the current document. It is null before the first printHeader and after
   * printFooter for types 1, 3, 4 and 5 or after endPrint, so printDetail and printFooter must
   * follow a printHeader.
   */
  EpsonLpt Lpt;
  int leftMargin = 0;
  int addressMargin = 0;
  int NumMargin = 15;
  /**
   * printDetail adds each row it prints for types 3, 4 and 5 to detailCount. The footer then feeds
   * blank lines until the count reaches detailLines (34 for type 5, 13 otherwise), so the totals
   * print at a fixed row. A body already at or past detailLines gets no padding.
   */
  int detailLines = 0;
  int detailCount = 0;
  int subsMargin = 15;
  /**
   * Number of blank feeds for the advance loop that follows; it is rewritten before each loop.
   */
  int toJump = 0;
  String nameStr = "";

  /**
   * Restores the port settings to the same values as their initializers.
   */
  public HidalgoReturn() {
    CommFlag = false;
    portNum = 1;
    speed = 9600;
  }

  /**
   * Stores the connection settings used when the next printHeader opens the printer.
   */
  public void setPort(boolean pCommFlag, int pportNum, int pspeed,
      String serialPort) {
    CommFlag = pCommFlag;
    portNum = pportNum;
    speed = pspeed;
  }

  /**
   * Copies the document's identity into fields, opens a fresh printer connection and prints the
   * heading for the receipt (type 1) or the slip invoice (type 5). Other types get only the
   * connection and the print modes. Each String argument that the chosen branch measures with
   * length() must be non-null. Returns true.
   */
  public boolean printHeader(String pCompany, String pCltLstNam,
      String pCltNam, String pAddress1, String pAddress2, String pCltCity,
      String pCltState, String pTaxnumber, String pCltOther, int pinvoiceType,
      Date pinvDate, String pinvoiceNum, String pinvoicesID, String pstation,
      String pstoreID, String pstoreName, String pstoreCode,
      String pemployeeNum, String pdocOfReference, Time paramTime,
      String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1,
      String pstoreAdd2, String pstoreCity, String pstoreState,
      String pstorePostCode, String pstoreCountry, String pstoreOther,
      String pstorePhone, String pstoreFax, String pstoreMail,
      String psaleEmployee, String psaleEmployeeNum, String pemployee,
      String municipality, String extra5, String sentralID,
      String cltPostCode, String vendor, String extra9, String invoiceRef,
      String extra11, double extra12, double extra13, double extra14,
      double dollarRate, Date dateLate, String extra15, String extra16,
      String extra17, String extra18, String extra19) {

    Company = pCompany;
    CltLstNam = pCltLstNam;
    CltNam = pCltNam;
    Address1 = pAddress1;
    Address2 = pAddress2;
    CltCity = pCltCity;
    CltState = pCltState;
    Taxnumber = pTaxnumber;
    CltOther = pCltOther;
    invoiceType = pinvoiceType;
    invDate = pinvDate;
    invoiceNum = pinvoiceNum;
    invoicesID = pinvoicesID;
    station = pstation;
    storeID = pstoreID;
    storeName = pstoreName;
    storeCode = pstoreCode;
    employee = pemployeeNum;
    docOfReference = pdocOfReference;
    invTime = paramTime;
    saleEmployee = psaleEmployee;
    saleEmployeeNum = psaleEmployeeNum;
    employee = pemployee;

    // Closes a connection left by a document that never reached its footer, then opens a new one
    // with the current port settings.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // 13 is the body length the type 3 and 4 footers pad to; type 5 raises it to 34 below.
    detailLines = 13;
    detailCount = 0;
    // Set to 80 character mode
    Lpt.use79Char();
    Lpt.useReceipt();

    if (invoiceType == 1) // PoS
    {
      // Receipt lines are 40 columns wide. Centred store text uses 39 columns, and the use99Char
      // titles are centred in 30.
      leftMargin = 0;
      NumMargin = 15;
      // A copy prints in the normal receipt set and an original in the journal set. The same
      // choice repeats before later sections because other steps switch the mode in between.
      if (copyFlag == false)
        Lpt.useJournalReceipt(); // Set to use special journal character set
      else
        Lpt.useReceipt();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.use99Char();
      Lpt.pCenterString("DEVOLUCION", 30);
      Lpt.use99Char();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("HIDALGO", 30);
      Lpt.pCrLf();
      Lpt.use79Char();
      // A line over 39 characters splits at 39, and the rest is centred on a second line without
      // further wrapping, so a 50-character legal name prints as 39 then 11 characters. The store
      // name and both address lines follow the same pattern.
      if (pstoreLegalName.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreLegalName.length() > 39) {
          Lpt.pCenterString(pstoreLegalName.substring(0, 39),
              39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreLegalName.substring(39), 39);

        } else
          Lpt.pCenterString(pstoreLegalName, 39);
      }
      if (pstoreName.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreName.length() > 39) {
          Lpt.pCenterString(pstoreName.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreName.substring(39), 39);

        } else
          Lpt.pCenterString(pstoreName, 39);
      }
      if (pstoreAdd1.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreAdd1.length() > 39) {
          Lpt.pCenterString(pstoreAdd1.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreAdd1.substring(39), 39);

        } else
          Lpt.pCenterString(pstoreAdd1, 39);
      }
      // The second address line needs at least two characters, while the lines above print from
      // one.
      if (pstoreAdd2.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreAdd2.length() > 39) {
          Lpt.pCenterString(pstoreAdd2.substring(0, 39),
              39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreAdd2.substring(39), 39);

        } else
          Lpt.pCenterString(pstoreAdd2, 39);
      }

      // City, state and postal code share one centred line, which prints when either the city or
      // the state has two or more characters; this line is not split.
      if (pstoreCity.length() > 1 || pstoreState.length() > 1) {
        String storeCT = new String(pstoreCity + " " + pstoreState + " C.P. "
            + pstorePostCode);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeCT, 39);
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(pstoreTaxNum, 39);
      Lpt.pCrLf();
      Lpt.pCenterString("Tel. " + pstorePhone, 39);
      // Everything from here up to the ticket number prints in the journal set, even on a copy;
      // the copy choice comes back after the ticket line.
      Lpt.useJournalReceipt(); // Set to use special journal character set
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCrLf();
      Lpt.use99Char();
      Lpt.pCenterString("DEVOLUCION", 30);
      Lpt.use79Char();
      // A copy also gets a large banner under the second title.
      if (copyFlag == true) {
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pCenterString("* * C O P I A * *", 30);
        Lpt.pCrLf();
        Lpt.use79Char();
      }

      // Station and ticket number share one 39-column line, split 19 and 20.
      Lpt.pString("Caja: " + pstation, 19);
      Lpt.pString("Ticket No.: " + pinvoiceNum, 20);
      Lpt.pCrLf();
      if (copyFlag == false)
        Lpt.useJournalReceipt(); // Set to use special journal character set
      else
        Lpt.useReceipt();
      Lpt.use79Char();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Fecha: ", 8);
      Lpt.pDate(pinvDate, 24);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Hora: ");
      Lpt.pTime(paramTime, 8);
      Lpt.pCrLf();

      // Cliente Section
      if (pCompany.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(pCompany, 40);
      }
      // The person's name prints only when the last name has at least two characters, first name
      // before last. The company, address and city lines use the same two-character test.
      if (pCltLstNam.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(pCltNam + " " + pCltLstNam, 40);
      }
      if (pAddress1.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(pAddress1, 40);
      }
      if (pAddress2.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(pAddress2, 40);
      }
      if (pCltCity.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // City takes 15 columns and state the remaining 25 of the 40.
        Lpt.pString(pCltCity, 15);
        Lpt.pString(pCltState, 25);
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
      Lpt.pCrLf();
      // The header ends without a line feed because each receipt item starts with its own feed.
      Lpt.pString("========================================", 40);

    } else if (invoiceType == 5) // Invoice - Mexico
    {
      // Slip invoice: the customer block starts at column 0, and the detail rows fill a 34-row
      // body.
      leftMargin = 3;
      addressMargin = 0;
      NumMargin = 56;
      // Set initial options
      Lpt.useSlip();
      Lpt.use79Char();

      // Advance to beginning of invoice with manual line feeds
      toJump = 8;
      // Eight feeds plus the one below bring the slip down to the date row. Changing toJump moves
      // everything printed after it.
      for (int jump = 0; jump < toJump; jump++)
        Lpt.pCrLf();

      // Print date

      Lpt.pCrLf();
      // The date starts at column 60: 45 spaces, then a 15-column place label.
      Lpt.pSpace(45);
      Lpt.pString("MEXICO, D.F. A ", 15);
      Lpt.pDate(pinvDate, 24);

      Lpt.pCrLf();
      Lpt.pCrLf();

      // Print customer information

      Lpt.pSpace(addressMargin);
      // A company name of two or more characters replaces the person's name. Otherwise the first
      // and last names are trimmed and joined by one space.
      if (pCompany.length() > 1) {
        Lpt.pString(pCompany, 70);
      } else {
        nameStr = pCltNam.trim() + " " + pCltLstNam.trim();
        Lpt.pString(nameStr, 70);
      }

      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString("CALLE: " + pAddress1, 66);
      Lpt.pCrLf();

      Lpt.pSpace(addressMargin);
      Lpt.pString("COLONIA: " + pAddress2, 66);
      Lpt.pCrLf();

      Lpt.pSpace(addressMargin);
      // Postal code, municipality, city and state share one 66-column line. A null among them
      // appears as the text null, because of Java string concatenation.
      Lpt.pString("C.P.: " + cltPostCode + ", DELEG/MUNIC.: "
          + municipality + ", " + pCltCity + ", " + pCltState, 66);

      Lpt.pCrLf();

      Lpt.pSpace(addressMargin);
      // Tax number in 15 columns, then 30 spaces, then the invoice reference.
      Lpt.pString(pTaxnumber, 15);
      Lpt.pSpace(30);
      Lpt.pString(invoiceRef, 15);

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();

      // Enter detail
      detailLines = 34;
      detailCount = 0;
      leftMargin = 0;

    }
    return true;
  }

  /**
   * Prints one line item in the layout picked by the last printHeader. pcurrency is read as the
   * unit list price, psellPrice as the unit price charged and ptaxRate as a fraction. Types 1 and
   * 3 show prices with tax added; types 4 and 5 show them as passed. Returns true.
   */
  public boolean printDetail(String pquantity, String pcode, String pbarcode,
      String pdesc, String pdimension, String psize, String pcolor,
      String pcolorDesc, double pcurrency, double psellPrice, double ptaxRate,
      double pamount, String pinvoiceDate, String pcltLastName,
      String pcltState, String pcltCity, String promoTag, String ppromoLead,
      double pcurrencyRate, String currency, String pvendor, String name) {

    double amount = pamount;
    double tax = ptaxRate;
    double sell = psellPrice;
    double list = pcurrency;
    Lpt.use79Char();

    if (invoiceType == 1) // PoS
    {

      leftMargin = 0;

      // Each receipt item starts with a line feed and ends without one, so the cursor rests at the
      // end of the item until the next item or the footer's first feed.
      Lpt.pCrLf();
      if (copyFlag == false)
        Lpt.useJournalReceipt(); // Set to use special journal character set
      else
        Lpt.useReceipt();

      Lpt.pSpace(leftMargin);
      // First row: quantity in 5 columns, code in 6, name in 29. The description and the
      // colour-and-size text follow on two rows indented by 5.
      Lpt.pString(pquantity, 5);
      Lpt.pString(pcode, 6);
      Lpt.pString(name, 29);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + 5);
      Lpt.pString(pdesc, 34);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + 5);
      Lpt.pString(pcolor + " " + pcolorDesc + " " + psize, 34);
      Lpt.pCrLf();
      // Print currency when there is a discount involved.
      if (sell < list - 0.01) {
        // This row shows the list price with tax, the discount percent and the negative discount
        // amount. With list 100, sell 80 and tax 0.16, it prints 116.00 and -23.20.
        Lpt.pSpace(leftMargin + 1);
        Lpt.pCurrency(list * (1.00 + tax), 11);
        // Print out percent discount = (old price - new price) / old price
        Lpt.pString(" ", 2);
        // Discount share is (list - sell) / list, made negative; the added .001 keeps a zero list
        // price from dividing by zero. Example: list 100, sell 80 gives about -0.20. A sell price
        // of a cent or less passes -1.00 instead.
        if (sell > .010)
          Lpt.pPercent((list - sell) / (list + .001) * -1.00, 6);
        else
          Lpt.pPercent(-1.00, 6);
        Lpt.pString("  ", 2);
        Lpt.pCurrency((list - sell) * (1.00 + tax) * -1.0, 9);
        Lpt.pCrLf();
      }
      // Unit price and line amount with tax. With sell 80, amount 160 and tax 0.16, this prints @
      // 92.80 and 185.60.
      Lpt.pSpace(leftMargin + 14);
      Lpt.pString("@ ", 2);
      Lpt.pCurrency(sell * (1.00 + tax), 11);
      Lpt.pString("  ", 2);
      Lpt.pCurrency(amount * (1.00 + tax), 11);

    } else if (invoiceType == 5) // Invoice - mexico
    {

      // Slip row: quantity in 5 columns, code in 9, and a 50-column description built from name,
      // description, colour code, colour text and size. Prices follow without tax.
      leftMargin = 0;
      Lpt.pSpace(0);
      Lpt.pString(pquantity, 5);
      Lpt.pSpace(1);
      Lpt.pString(pcode, 9);
      Lpt.pSpace(1);
      Lpt.pString(name + " " + pdesc + " " + pcolor + " "
          + pcolorDesc + " " + psize, 50);

      // A sell price a cent or more above list skips to the last else, which prints the same plain
      // row as the inner else.
      if (sell < list + 0.01) {

        // Only sell <= list - 0.01 gets the two-line discount layout. A sell price within a cent of
        // list falls to the else branch and prints as a plain line.
        if (sell <= list - 0.01) {
          // The list price ends the first row. The second row, at column 41, holds the discount
          // label, percent, sell price and line amount, and both rows count toward detailCount.
          // List 200 with sell 150 shows about -0.25.
          Lpt.pCurrency(list, 10);

          Lpt.pCrLf();
          detailCount++;
          Lpt.pSpace(41);
          Lpt.pString("- Descuento ", 12);

          if (sell > .010)
            Lpt.pPercent((list - sell) / (list + .001) * -1.00, 4);
          else
            Lpt.pPercent(-1.00, 4);

          Lpt.pSpace(9);
          Lpt.pCurrency(sell, 10);
          Lpt.pString(" ", 1);
          Lpt.pCurrency(amount, 10);

          Lpt.pCrLf();
          detailCount++;

        }

        else {
          Lpt.pCurrency(psellPrice, 10);
          Lpt.pString(" ", 1);
          Lpt.pCurrency(amount, 10);

          Lpt.pCrLf();
          detailCount++;
        }

      } else {
        Lpt.pCurrency(psellPrice, 10);
        Lpt.pString(" ", 1);
        Lpt.pCurrency(amount, 10);

        Lpt.pCrLf();
        detailCount++;
      }

    }

    else if (invoiceType == 3)
    {
      // Form layout from column 24: quantity 4, code 6, description 10, size 5 and colour 4,
      // separated by spaces, then prices with tax added.
      leftMargin = 24;

      Lpt.pSpace(leftMargin);
      Lpt.pString(pquantity, 4);
      Lpt.pSpace(2);
      Lpt.pString(pcode, 6);
      Lpt.pSpace(1);
      Lpt.pString(pdesc, 10);
      Lpt.pSpace(1);
      Lpt.pString(psize, 5);
      Lpt.pSpace(1);
      Lpt.pString(pcolor, 4);
      Lpt.pSpace(1);
      // Print currency when there is a discount involved.
      if (sell < list - 0.01) {
        // A discounted item takes two counted rows: the list price with tax here, then a row under
        // the price column with the label, percent, sell price and amount.
        Lpt.pCurrency(list * (1.00 + tax), 8);

        Lpt.pCrLf();
        detailCount++;
        Lpt.pSpace(leftMargin + 23);
        Lpt.pString("- Descuento ", 12);
        Lpt.pSpace(1);

        // Print out percent discount = (old price - new price) / old price
        if (sell > .010)
          Lpt.pPercent((list - sell) / (list + .001) * -1.00, 4);
        else
          Lpt.pPercent(-1.00, 4);

        Lpt.pSpace(2);
        Lpt.pCurrency(sell * (1.00 + tax), 8);
        Lpt.pString(" ", 1);
        Lpt.pCurrency(amount * (1.00 + tax), 8);

        // E marks a tax rate below 0.001 and G any higher rate; the plain row applies the same
        // test.
        if (ptaxRate < .001)
          Lpt.pString(" E", 2);
        else
          Lpt.pString(" G", 2);
      } else {
        // Print detail when there is no discount
        Lpt.pCurrency(sell * (1.00 + tax), 8);
        Lpt.pString(" ", 1);
        // Without a discount, a zero-rate amount prints 7 wide followed by 8 spaces, while a taxed
        // amount follows 7 spaces and prints 8 wide. The two kinds therefore fall in separate
        // columns.
        if (ptaxRate < .001) {
          Lpt.pCurrency(amount * (1.00 + tax), 7);
          Lpt.pSpace(8);
          Lpt.pString(" E", 2);
        } else {
          Lpt.pSpace(7);
          Lpt.pCurrency(amount * (1.00 + tax), 8);
          Lpt.pString(" G", 2);
        }
      }
      Lpt.pCrLf();
      detailCount++;
    }

    else if (invoiceType == 4)
    {
      // Single-row layout from column 24 with the net unit price and amount. No tax is added and
      // no discount row is printed.
      leftMargin = 24;
      Lpt.pSpace(leftMargin);
      Lpt.pString(pquantity, 4);
      Lpt.pSpace(2);
      Lpt.pString(pcode, 7);
      Lpt.pSpace(2);
      Lpt.pString(pdesc, 12);
      Lpt.pSpace(1);
      Lpt.pString(psize, 6);
      Lpt.pSpace(1);
      Lpt.pString(pcolor, 5);
      Lpt.pSpace(1);
      Lpt.pCurrency(psellPrice, 8);
      Lpt.pString(" ", 1);
      Lpt.pCurrency(amount, 8);
      if (ptaxRate < .001)
        Lpt.pString(" E", 2);
      else
        Lpt.pString(" G", 2);
      Lpt.pCrLf();
      detailCount++;
    }

    return true;
  }

  /**
   * Prints the totals for the current document. For types 1, 3, 4 and 5 it then feeds past the
   * form, closes the printer and sets Lpt to null. pchkCount picks the payment text in types 1 and
   * 4. Every type clears copyFlag. Returns true.
   */
  public boolean printFooter(double pexemptAmount, double ptaxableAmount,
      String pquantity, double psubTotal, double ptotal, double ptaxAmount,
      double pdiscAmount, int pchkCount, double cashPay, double cashOut,
      String pinfoLine1, String pinfoline2, String adCode, double cashBack,
      String registerType, double chargeAbon) {
    double taxable = ptaxableAmount;
    double tax = ptaxAmount;
    double exempt = pexemptAmount;

    Lpt.use79Char();

    if (invoiceType == 1) // Pos
    {

      // Totals are right-aligned from column 14: a 12-column label and a 14-column amount fill the
      // 40-column receipt.
      subsMargin = 14;

      Lpt.pCrLf();
      if (copyFlag == false)
        Lpt.useJournalReceipt(); // Set to use special journal character set
      else
        Lpt.useReceipt();
      Lpt.pString("=======================================", 40);

      // Share of the discount that applies to the tax amount
      double swo = pdiscAmount / (taxable + exempt);
      // disctax scales the tax by the discount's ratio to taxable plus exempt. With taxable 100,
      // exempt 0, tax 16 and discount 10, swo is 0.1 and disctax is 1.60. A zero tax keeps disctax
      // at 0 whatever swo is.
      double disctax = 0.00;
      if (tax != 0.00) {
        disctax = tax * swo;

      }

      // Sub-Total adds the discount and its tax back onto tax, taxable and exempt, giving 127.60
      // for the example above; the Descuento row then shows -11.60. Both print only when a
      // discount or a charge is present.
      if (pdiscAmount != 0 || chargeAbon != 0) {
        Lpt.pCrLf();
        Lpt.pSpace(14);
        Lpt.pString(" Sub-Total:", 12);
        Lpt.pCurrency(tax + taxable + exempt + pdiscAmount
            + disctax, 14);
      }

      if (pdiscAmount != 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Descuento:", 12);
        Lpt.pCurrency((pdiscAmount + disctax) * -1.00, 14);
      }

      if (chargeAbon != 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Carg/Abon:", 12);
        Lpt.pCurrency(chargeAbon, 14);
      }

      // Print main total
      Lpt.pCrLf();
      if (copyFlag == false)
        Lpt.useJournalReceipt(); // Set to use special journal character set
      else
        Lpt.useReceipt();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("     TOTAL:", 12);

      // TOTAL shows ptotal as passed, not a sum of the rows above. Total Pago adds cashOut, and
      // Cambio shows cashOut alone, so a total of 85 with 15 change prints 85.00, 100.00 and
      // 15.00.
      Lpt.pCurrency(ptotal, 14);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Total Pago:", 12);
      Lpt.pCurrency(ptotal + cashOut, 14);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("    Cambio:", 12);
      Lpt.pCurrency(cashOut, 14);

      // Print customer saving thank you
      int boxWidth = 30;

      // The savings box shows 10% of the total whenever the discount is under 0.02, including zero
      // or negative; a 250.00 total shows 25.00. The (30 - 10) / 2 = 10 spaces centre the
      // 10-column amount in the 30-column box.
      if (pdiscAmount < 0.02) {
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("CON LA MEMBRESIA", boxWidth);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("DE CLIENTE DISTINGUIDO", boxWidth);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("USTED SE HABRIA AHORRADO", boxWidth);
        Lpt.pCrLf();
        Lpt.pSpace((boxWidth - 10) / 2);
        Lpt.pCurrency(ptotal * 0.10, 10);
        Lpt.use79Char();
      }

      // Print customer message line 1
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("ESTE TICKET NO TIENE VALOR FISCAL", 40);
      // Print customer message line 2
      Lpt.pCrLf();
      Lpt.pCrLf();

      String paym = new String();
      // A pchkCount outside 0 to 5 leaves paym empty, so only the label prints.
      switch (pchkCount) {
        case 0:
          paym = "Pago Mixto";
          break;
        case 1:
          paym = "Efectivo";
          break;
        case 2:
          paym = "Tarjeta de Credito";
          break;
        case 3:
          paym = "Cheque";
          break;
        case 4:
          paym = "Cupones";
          break;
        case 5:
          paym = "Moneda Extranjera";
          break;
      }
      // Print customer message line 3
      Lpt.pCenterString("F. Pago: " + paym, 40);
      Lpt.pCrLf();
      Lpt.pCenterString("Atendio: " + saleEmployee, 40);
      Lpt.pCrLf();

      // The info lines print in the normal receipt set even on an original.
      Lpt.useReceipt();

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(pinfoLine1, 40);
      Lpt.pCrLf();
      Lpt.pCenterString(pinfoline2, 40);

      // Advance to beginning of next invoice with manual line feeds
      toJump = 3;
      for (int jump = 0; jump < toJump; jump++)
        Lpt.pCrLf();

      // Close the invoice - reset all printing parameters
      Lpt.cutPaper();
      Lpt.closeIt();
      // Dropping the reference lets the next printHeader open a new connection and makes endPrint
      // do nothing for this document.
      Lpt = null;

    } else if (invoiceType == 5) { // Invoice - Mexico

      // The totals start at column 61 (24 + 37), after blank feeds fill the 34-row body.
      leftMargin = 24;
      subsMargin = 37;
      while (detailCount < detailLines) {
        Lpt.pCrLf();
        detailCount++;
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);

      // With no charge and no discount, only the payment notice prints here. Otherwise a subtotal,
      // an optional charge and the notice come first, with any discount on the notice's row.
      if (chargeAbon == 0 && pdiscAmount == 0) {
        Lpt.pCrLf();
        Lpt
            .pString("PAGO HECHO EN UNA SOLA EXHIBICION. EFECTOS FISCALES AL PAGO.",
                61);

        Lpt.pCrLf();
      }

      else {

        Lpt.pString("Subtotal : ", 11);
        Lpt.pCurrency(psubTotal, 15);
        Lpt.pCrLf();

        if (chargeAbon != 0) {
          Lpt.pSpace(leftMargin + subsMargin);
          Lpt.pString("Carg/Abon: ", 11);
          Lpt.pCurrency(chargeAbon, 15);
        }

        Lpt.pCrLf();
        Lpt
            .pString("PAGO HECHO EN UNA SOLA EXHIBICION. EFECTOS FISCALES AL PAGO.",
                61);
        // The discount follows the 61-column notice on the same row, so its label lands at column
        // 61, like the IVA and Total labels below.
        if (pdiscAmount != 0) {
          Lpt.pString("Descuento: ", 11);
          Lpt.pCurrency(pdiscAmount, 15);
        }
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Subtotal : ", 11);
      // Net subtotal after the charge and the discount: 500 plus a 20 charge less a 50 discount
      // gives 470.00.
      Lpt.pCurrency(psubTotal + chargeAbon - pdiscAmount, 15);
      Lpt.pCrLf();
      Lpt.pSpace(0);

      // Total in words, split over two lines
      String invStr;
      // The words are cut at 57 characters: the first part shares the IVA row and the rest shares
      // the Total row, each in a 61-column field. A 70-character string splits into 57 and 13; one
      // of 57 or fewer leaves invStr1 empty.
      invStr = Lpt.monstr(ptotal + 0.0051, " PESOS");

      String invStr1 = "";
      if (invStr.length() > 57) {

        invStr1 = invStr.substring(57, invStr.length());
        invStr = invStr.substring(0, 57);

      }
      Lpt.pString(invStr, 61);
      Lpt.pString("IVA      : ", 11);
      Lpt.pCurrency(ptaxAmount, 15);
      Lpt.pCrLf();
      Lpt.pString(invStr1, 61);
      Lpt.pString("Total    : ", 11);
      Lpt.pCurrency(ptotal, 15);
      Lpt.pCrLf();
      // Sales employee number and the ticket number stored by printHeader.
      Lpt.pSpace(leftMargin + 1);
      Lpt.pString(saleEmployeeNum, 8);
      Lpt.pString(" Ref: " + invoiceNum, 23);

      // Advance with manual line feeds
      toJump = 15;
      for (int jump = 0; jump < toJump; jump++)
        Lpt.pCrLf();

      // Close the invoice - reset all printing parameters
      Lpt.useReceipt();
      Lpt.closeIt();
      Lpt = null;

    }

    else if (invoiceType == 3) {

      // Types 3 and 4 pad to the 13 rows that printHeader set.
      while (detailCount < detailLines) {
        Lpt.pCrLf();
        detailCount++;
      }

      Lpt.pCrLf();

      Lpt.pCrLf();

      leftMargin = 24;
      subsMargin = 35;

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("-------------", 15);
      Lpt.pSpace(subsMargin - 15);

      if (chargeAbon != 0) {

        Lpt.pString("Carg/Abon: ", 11);
        Lpt.pCurrency(chargeAbon, 12);
      }

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString(pquantity, 4);
      Lpt.pString("Pares: ", 7);
      Lpt.pSpace(subsMargin - 11);
      // Same ratio as the receipt's disctax. Here Descuento prints as a positive sum of the
      // discount and its tax, 11.60 for the receipt example.
      double disctax = tax * (pdiscAmount / (taxable + exempt));

      Lpt.pCrLf();

      if (pdiscAmount != 0) {
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Descuento: ", 11);
        Lpt.pCurrency((pdiscAmount + disctax), 12);

      }

      Lpt.pCrLf();

      // Tax plus taxable starts at column 70, in line with the Descuento amount above it.
      Lpt.pSpace(leftMargin + subsMargin + 11);
      Lpt.pCurrency(tax + taxable, 12);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);

      // A null info line is replaced by 34 spaces so the amount after it keeps its column.
      if (pinfoLine1 != null)
        Lpt.pString(pinfoLine1, 34);
      else
        Lpt.pSpace(34);
      Lpt.pSpace(3);
      Lpt.pCurrency(pexemptAmount, 12);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (pinfoline2 != null)
        Lpt.pString(pinfoline2, 34);
      else
        Lpt.pSpace(34);
      Lpt.pSpace(12);
      Lpt.pCurrency(ptotal, 12);

      Lpt.pCrLf();
      // Advance with manual line feeds
      toJump = 15;
      for (int jump = 0; jump < toJump; jump++)
        Lpt.pCrLf();

      // Close the invoice - reset all printing parameters
      Lpt.useReceipt();
      Lpt.closeIt();
      Lpt = null;
    }

    else if (invoiceType == 4) {
      while (detailCount < detailLines) {
        Lpt.pCrLf();
        detailCount++;
      }

      // Taxable, IVA and their sum print at column 64 after an 11-column label. Total shares its
      // row with the Son: label, which is padded to 40 columns.
      subsMargin = 40;
      leftMargin = 24;

      Lpt.pSpace(leftMargin);
      Lpt.pString(pquantity, 4);
      Lpt.pString(" :Cantidad Articulos", 21);

      Lpt.pSpace(subsMargin - 25);
      Lpt.pString("G=Gravado:", 11);
      Lpt.pCurrency(taxable, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("IVA      :", 11);
      Lpt.pCurrency(tax, 14);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("SubTotal :", 11);
      Lpt.pCurrency(tax + taxable, 14);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Son: ", subsMargin);
      Lpt.pString("Total    :", 11);
      Lpt.pCurrency(ptotal, 14);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);

      // Total in words with the DOLARES suffix, in up to 80 columns, after the same 0.0051
      // addition as type 5.
      Lpt.pMoneyString(ptotal + 0.0051, " DOLARES", 80);

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();

      String payss = new String();
      // Same payment mapping as the receipt; an unlisted pchkCount prints the label with no text.
      switch (pchkCount) {
        case 0:
          payss = "Pago Mixto";
          break;
        case 1:
          payss = "Efectivo";
          break;
        case 2:
          payss = "Tarjeta de Credito";
          break;
        case 3:
          payss = "Cheque";
          break;
        case 4:
          payss = "Cupones";
          break;
        case 5:
          payss = "Moneda Extranjera";
          break;
      }

      Lpt.pString("F. Pago: " + payss, 55);

      Lpt.pString(saleEmployee, 25);

      Lpt.pCrLf();
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      // A null info line is skipped here with no filler spaces, unlike type 3.
      if (pinfoLine1 != null)
        Lpt.pString(pinfoLine1, 85);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (pinfoline2 != null)
        Lpt.pString(pinfoline2, 85);

      // Advance with manual line feeds
      toJump = 15;
      for (int jump = 0; jump < toJump; jump++)
        Lpt.pCrLf();

      // Close the invoice - reset all printing parameters
      Lpt.useReceipt();
      Lpt.closeIt();
      Lpt = null;
    }

    // Runs for every type, so setCopy affects only one document.
    copyFlag = false;
    return true; // End print footer
  }

  /**
   * Prints nothing for payment details and returns true.
   */
  public boolean printPayDetail(double ptotal, double cashout,
      int pchkCount, String sql, int i, int drawerNumber, String aName,
      String serial, String chkNumber) {
    return true;

  }

  /**
   * A fixed count, independent of detailLines.
   */
  public int getNumberOfLines() {
    return 20;
  }

  /**
   * Read only by the type 1 branches, to pick the receipt set for a copy and to print the copy
   * banner.
   */
  boolean copyFlag = false;

  /**
   * Marks the next document as a copy. Call it before printHeader so the banner prints;
   * printFooter clears it.
   */
  public void setCopy() {
    this.copyFlag = true;
  }

  /**
   * Closes a connection still open, for example after an abandoned document or a type with no
   * footer branch. Once Lpt is null, further calls do nothing.
   */
  public void endPrint() {
    if (Lpt != null) {
      Lpt.closeIt();
      Lpt = null;
    }
  }

}
