/*
 * Prints one document at a time on an Epson printer through EpsonLpt, in one of four layouts
 * chosen by invoiceType: 1 a roll receipt, 2 a bill form, 3 a payment slip and 4 a form whose
 * lines and totals are printed by printDetail and printFooter only. The caller runs printHeader
 * once, then printDetail once per item, then printFooter. printHeader opens a new EpsonLpt with
 * the port settings from setPort, stores the header values, and sets detailLines and detailCount.
 * printFooter for types 2 to 4 pads the body with blank lines up to detailLines, prints totals,
 * closes the printer and sets Lpt to null. copyFlag is set by setCopy before a document and is
 * cleared by printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

// Prints store receipts, bills and payment slips on an Epson printer
public class HidalgoInvoice extends AbstractPrintInvoice {

  //startup data

  String Company;
  /**
   * printHeader copies its arguments into these fields. printFooter later reads invoiceType,
   * invoiceNum, saleEmployee and saleEmployeeNum from here.
   */
  String CltLstNam;
  String CltNam;
  String Address1;
  String Address2;
  String CltCity;
  String CltState;
  String Taxnumber;
  String CltOther;
  /**
   * Selects the layout in every print method. Any value other than 1 to 4 still opens the printer
   * in printHeader, but printDetail and printFooter then print nothing, and printFooter does not
   * close the port.
   */
  int invoiceType = 0;
  Date invDate;
  String invoiceNum;
  String invoicesID;
  String station;
  String storeID;
  String storeName;
  String storeCode;
  /**
   * printHeader assigns this twice, and the attendingEmployee argument written last is the value
   * kept.
   */
  String employee; // attending clerk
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

  /**
   * printHeader passes these three values to the EpsonLpt constructor. A change made through
   * setPort therefore only applies to the next printHeader call.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  /**
   * Each printHeader opens this. printFooter for types 1 to 4 and endPrint close it and set it to
   * null.
   */
  EpsonLpt Lpt;

  /**
   * The print methods overwrite this column offset per layout, and printHeader resets it to 0
   * after the bill and slip headers.
   */
  int leftMargin = 0;
  int addressMargin = 0;
  int NumMargin = 15;
  /**
   * Holds the number of body lines the form has. printFooter for types 2 to 4 adds blank lines
   * until detailCount reaches it, so the totals land at a fixed height. For example, the slip sets
   * 7, three plain items count 3, and 4 blank lines are fed. If the count is already larger,
   * nothing is added.
   */
  int detailLines = 0;
  int detailCount = 0;
  /**
   * Holds the offset from leftMargin to the totals column. printFooter sets it for each layout.
   */
  int subsMargin = 15;
  /**
   * Holds the number of line feeds used to move the form before or after printing.
   */
  int toJump = 0;
  String nameStr = "";

  /**
   * Sets the same port defaults as the field initializers: no COM flag, port 1, 9600.
   */
  public HidalgoInvoice() {
    CommFlag = false;
    portNum = 1;
    speed = 9600;
  }

  /////////////////////////////////////////////////////////////////////////
  public void setPort(boolean cf, int pn, int s, String sPort) {
    // These settings are stored only. A printer that is already open keeps the settings it was
    // opened with.
    CommFlag = cf;
    portNum = pn;
    speed = s;
  }

  /////////////////////////////////////////////////////////////////////////

  public boolean printHeader(

      String company,
      String cltLstNam,
      String cltNam,
      String address1,
      String address2,
      String cltCity,
      String cltState,
      String taxnumber,
      String cltOther,
      int invoiceType,
      java.sql.Date invDate,
      String invoiceNum,
      String invoicesID,
      String station,
      String storeID,
      String storeName,
      String storeCode,
      String employee,
      String docOfReference,
      java.sql.Time invTime,

       String storeLegalName ,
       String storeTaxNum	,
       String storeAddress1	,
       String storeAddress2	,
       String storeCity	,
       String storeState	,
       String storePostCode	,
       String storeOther	,
       String storeFax	,
       String storePhone1	,
       String storePhone2	,
       String storeEMail	,
       String saleEmployee	,
       String saleEmployeeNum	,

       String attendingEmployee,
       String municipality,
       String extraText1,
       String extraText2,
       String postCode,
       String extraText3,
       String extraText4,
       String taxnumber2,
       String extraText5,
       double extraAmount1,
       double extraAmount2,
       double extraAmount3,
       double extraAmount4,
       Date extraDate1,
       String extraText6,
       String extraText7,
       String extraText8,
       String extraText9,
       String extraText10

       ) {

    // Only these header values go into fields. The store name, address, phone and tax number, the
    // client tax numbers, the post code and the municipality are read straight from the parameters
    // while the header prints.
    this.Company = company;
    this.CltLstNam = cltLstNam;
    this.CltNam = cltNam;
    this.Address1 = address1;
    this.Address2 = address2;
    this.CltCity = cltCity;
    this.CltState = cltState;
    this.Taxnumber = taxnumber;
    this.CltOther = cltOther;
    this.invoiceType = invoiceType;
    this.invDate = invDate;
    this.invoiceNum = invoiceNum;
    this.invoicesID = invoicesID;
    this.station = station;
    this.storeID = storeID;
    this.storeName = storeName;
    this.storeCode = storeCode;
    this.employee = employee;
    this.docOfReference = docOfReference;
    this.invTime = invTime;
    this.saleEmployee = saleEmployee;
    this.saleEmployeeNum = saleEmployeeNum;
    this.employee = attendingEmployee;

    // Closes a printer left open by a document that never reached printFooter or endPrint, before
    // a new one is opened with the current port settings.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // Defaults to a 13-line body. Type 4 keeps this value, and types 2 and 3 replace it below.
    detailLines = 13;
    detailCount = 0;

    // Starts every layout in 79-character mode on the receipt station. Each branch then switches
    // as it needs.
    Lpt.use79Char();
    Lpt.useReceipt();

    //select proper type of slip

    if (this.invoiceType ==1) { // invoice Store receipt

      // This is the roll receipt. copyFlag chooses the station here and in printDetail and
      // printFooter: useJournalReceipt for an original, useReceipt for a copy.
      leftMargin = 0;
      NumMargin = 15;
      if(!copyFlag){
        Lpt.useJournalReceipt();
      }else{
        Lpt.useReceipt();
      }
      Lpt.pCrLf();
      // The title is centered in 30 columns in 99-character mode. use79Char then returns to the
      // mode of the 39-column store lines.
      Lpt.use99Char();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("TIENDA EJEMPLO", 30);
      Lpt.pCrLf();
      Lpt.use79Char(); // normal

        // store data
        if(storeLegalName.length()>0){
          // A legal name longer than 39 characters is cut at 39 into two centered lines. For
          // example, a 50-character name prints 39 characters and then 11.
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if(storeLegalName.length()>39){
            Lpt.pCenterString(storeLegalName.substring(0,39),39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeLegalName.substring(39),39);
          }else{
            Lpt.pCenterString(storeLegalName,39);
          }
        }

        if(storeName.length()>0){
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          if(storeName.length()>39){
            Lpt.pCenterString(storeName.substring(0,39),39);
            Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeName.substring(39),39);
          }else{
            Lpt.pCenterString(storeName,39);
          }
        }

        if(storeAddress1.length()>0){
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          if(storeAddress1.length()>39){
            Lpt.pCenterString(storeAddress1.substring(0,39),39);
            Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeAddress1.substring(39),39);
          }else{
            Lpt.pCenterString(storeAddress1,39);
          }
        }

        // This test needs more than one character, so a one-character second address line is
        // skipped. The three lines above print any non-empty value.
        if(storeAddress2.length()>1){
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          if(storeAddress2.length()>39){
            Lpt.pCenterString(storeAddress2.substring(0,39),39);
            Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeAddress2.substring(39),39);
          }else{
            Lpt.pCenterString(storeAddress2,39);
          }
        }

        // Prints when either the city or the state has more than one character. The post code is
        // joined after " C.P. " even when it is empty.
        if(storeCity.length() > 1 || storeState.length() > 1){
          String tmp=new String(storeCity+" "+storeState+" C.P. "+storePostCode);
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          Lpt.pCenterString(tmp,39);
        }


        // The tax number and phone lines print unconditionally, even when empty.
        Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeTaxNum,39);
        Lpt.pCrLf();
        Lpt.pCenterString("Tel. "+storePhone1,39);

        // This switch does not check copyFlag, so the copy banner and the Caja/Ticket line are
        // printed with useJournalReceipt for both an original and a copy.
        Lpt.useJournalReceipt();
        Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
        if(copyFlag){
          Lpt.pCrLf();
          Lpt.use99Char();
          Lpt.pCenterString("* * C O P I A * *",30);
          Lpt.pCrLf();
          Lpt.use79Char();
        }
         // The station in 19 columns plus the ticket number in 20 make one 39-column line.
         Lpt.pString("Caja: "+this.station,19);
        Lpt.pString("Ticket No.: "+ this.invoiceNum,20);
        Lpt.pCrLf();
        if(!copyFlag){
          Lpt.useJournalReceipt();
        }else{
          Lpt.useReceipt();
        }
        Lpt.use79Char(); // normal
        Lpt.pSpace(leftMargin);
        Lpt.pString("Fecha: ",8);
        Lpt.pDate(invDate,24);
        Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
        Lpt.pString("Hora: ");
        Lpt.pTime(invTime,8);
        Lpt.pCrLf();
        // Each client line prints only when its value is longer than one character. The name line
        // is tested on the last name alone but prints the first name and the last name.
        if (company.length() > 1) { // print this only as a company
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          Lpt.pString(company, 40);
        }
        if (cltLstNam.length() > 1) {
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          Lpt.pString(cltNam + " " + cltLstNam, 40);
        }
        if (address1.length() > 1) {
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          Lpt.pString(address1, 40);
        }
        if (address2.length() > 1) {
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          Lpt.pString(address2, 40);
        }
        if (cltCity.length() > 1) {
          Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
          Lpt.pString(cltCity, 15);
          Lpt.pString(cltState, 25);
        }
        Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
        // The column heading is 40 wide and matches the first detail line: units 5, reference 6
        // and text 29.
        Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
        Lpt.pCrLf();
       Lpt.pString("========================================",40);
    } else if (this.invoiceType == 2) { // invoice Bill FC

      // This is the bill form on the slip station. 8 line feeds plus one move down to the date
      // line, where the text starts at column 45.
      leftMargin = 3;
      addressMargin = 0;
      NumMargin = 56;
      Lpt.useSlip();
      Lpt.use79Char();
      toJump = 8;
      for (int i = 0; i < toJump; i++) {
        Lpt.pCrLf();
      }
      Lpt.pCrLf();
      Lpt.pSpace(45 + 0);
      Lpt.pString("MEXICO, D.F. A ",15);
      Lpt.pDate(invDate,24);
      Lpt.pCrLf();
      Lpt.pCrLf();
      // name business or client
      Lpt.pSpace(addressMargin);
      // A company name longer than one character replaces the client's trimmed first and last
      // name.
      if(company.length()>1){
          Lpt.pString(company, 70);
      }else{
        nameStr = cltNam.trim() + " " +cltLstNam.trim();
          Lpt.pString(nameStr, 70);
      }
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString("CALLE: " + address1, 70);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString("COLONIA: " +address2, 70);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      // The post code, municipality, city and state share one line of up to 80 columns.
      Lpt.pString("C.P.: "+postCode+", DELEG/MUNIC.: " +municipality+", "+cltCity+", "+cltState,80);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      // The two tax numbers take 15 columns each, with 30 spaces between them.
      Lpt.pString(taxnumber,15);
      Lpt.pSpace(30);
      Lpt.pString(taxnumber2,15);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      // The bill body holds 34 lines. printDetail counts each line it prints toward this.
      detailLines = 34 ;
      detailCount = 0;
      leftMargin = 0;
    } else if (this.invoiceType == 3) { // invoice Payment slip
      // This is the payment slip. Text starts at column 24, and the short date sits at column 59
      // after 8 feeds.
      leftMargin = 24;
      toJump = 8;
      NumMargin = 35;
      Lpt.useSlip();
      for (int i = 0; i < toJump; i++) {
        Lpt.pCrLf();
      }
      Lpt.use79Char();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+35);
  Lpt.pDDmmYY(invDate,12);
      // name business or client
      if(company.length()>1){
          // The name takes 38 columns for a company, or 18 plus 24 for the first and last name.
          // "Ref.#" and the invoice number then follow in 16 columns.
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(company, 38);
            Lpt.pSpace(1);
          Lpt.pString("Ref.#"+invoiceNum,16);
        }else{
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
            Lpt.pString(cltNam,18);
          Lpt.pString(cltLstNam,24);
            Lpt.pSpace(1);
            Lpt.pString("Ref.#"+invoiceNum,16);
        }
          Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       // Both address lines are joined into one 59-column field.
       Lpt.pString(address1+" "+address2,59);
       Lpt.pCrLf();
       // Starting at column 32: the store code in 6 columns (6 blanks when it is null), the
       // station in 3 and the salesperson number in 10.
       Lpt.pSpace(leftMargin+8);
       if(storeCode != null){
         Lpt.pString(storeCode,6);
       }else{
         Lpt.pSpace(6);
       }
       Lpt.pSpace(1);
       Lpt.pString(station,3);
       Lpt.pSpace(5);
       Lpt.pString(this.saleEmployeeNum,10);
       Lpt.pSpace(8);

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      // The slip body holds 7 lines.
      detailLines = 7 ;
      detailCount = 0;
      leftMargin = 0;
    }

    return true;
  }

  /////////////////////////////////////////////////////////////////////////


  public boolean printDetail( String units,
                String reference,
                String lastNam,
                String itemNam,
                String itemOth,

                String itemNum,
                String itemSize,
                String itemColor,
                double itemUPrice,
                double priceUsed,
                double itemTax,
                double totalItem,
                //extra data
                String extraText1,
                String extraText2,
                String extraText3,
                String extraText4,
                String extraText5,
                String extraText6,
                double extraAmount1,
                String extraText7,
                String extraText8,
                String extraText9
                ){

              // tax is a rate, so amounts print as value*(1.0+tax). For example, 0.16 adds 16%.
              // param is the unit price charged, price is the list unit price and cost is the line
              // total.
              double cost = totalItem;
              double tax = itemTax;
              double param = priceUsed;
              double price = itemUPrice;
      // Resets the 79-character mode for every item, whatever mode the last call left.
      Lpt.use79Char();

        if (invoiceType == 1) { // Invoice Store Receipt
          // Receipt items are not counted in detailCount, because the roll needs no padding before
          // the totals.
          leftMargin = 0;
          Lpt.pCrLf();
          if(!copyFlag){
            Lpt.useJournalReceipt();
          }else{
            Lpt.useReceipt();
          }

          Lpt.pSpace(leftMargin);
          // Units 5, reference 6 and extraText9 29 fill the 40 columns under the heading.
          Lpt.pString(units, 5);
          Lpt.pString(reference, 6);

          Lpt.pString(extraText9, 29);
          Lpt.pCrLf();
          // The name, and then the size, color and number line, are indented 5 columns in a
          // 34-column field.
          Lpt.pSpace(leftMargin+5);
          Lpt.pString(itemNam,34);

          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+5);
          Lpt.pString(itemSize + " " + itemColor + " " + itemNum,34);

          Lpt.pCrLf();
          // A price used more than a cent below the list price is treated as discounted: the
          // list price with tax, the discount ratio and the taxed discount are printed. For
          // example, price 100, param 80, tax 0.16 gives 116.00, about -20% and -23.20.
          if(param < (price - 0.01)){
          Lpt.pSpace(leftMargin+1);
          Lpt.pCurrency(price * (1.0+tax),11);
          Lpt.pString(" ",2);
          // A price used of a cent or less counts as a full discount and prints the ratio as -1.0.
          // It does not use the computed negative ratio, which would divide nearly 0 by the price.
          if(param > 0.01){
          Lpt.pPercent((price - param)/(price + .001)*-1.0,6);
          }else{
            Lpt.pPercent(-1.0,6);
          }

          Lpt.pString("  ",2);
          Lpt.pCurrency((price - param)*(1.0+tax)*-1.0,9);
          Lpt.pCrLf();
          }
          // The last line shows the price charged and the line total, both with tax. For example,
          // param 80, cost 160 and tax 0.16 print @ 92.80 and 185.60.
          Lpt.pSpace(leftMargin+14);
          Lpt.pString("@ ",2);
          Lpt.pCurrency(param*(1.0+tax),11);
          Lpt.pString("  ",2);
          Lpt.pCurrency(cost*(1.0+tax),11);
        }
        else if (invoiceType == 2) { // Invoice Bill FC
          // Bill lines are counted in detailCount because printFooter pads the 34-line body. The
          // description joins extraText9, name, size, color and number in 50 columns.
          leftMargin = 0;

          Lpt.pSpace(0);
          Lpt.pString(units, 5);
          Lpt.pSpace(1);
          Lpt.pString(reference, 9);
          Lpt.pSpace(1);
          Lpt.pString(extraText9+" "+itemNam+" "+itemSize + " " + itemColor + " " + itemNum,50);

          // For param within a cent of price, one line with no discount is printed.
          // Otherwise a list-price line and a "- Descuento" line are printed. Amounts on the bill
          // are shown without tax, unlike types 1 and 3.
          if(param < (price + 0.01)){
            // When param is within a cent of price, the unit price and total share the description
            // line, and this counts as one line.
            if(param > (price - 0.01)){
              Lpt.pCurrency(param,10);
              Lpt.pString(" ",1);
              Lpt.pCurrency(cost,10);
              Lpt.pCrLf();
              detailCount++;
            }else{
            // A discounted item ends the description line with the list price. It then prints a
            // second "- Descuento" line with the ratio, the price charged and the total, so two
            // lines are counted.
            Lpt.pCurrency(price,10);
            Lpt.pCrLf();
            detailCount++;
            detailCount++;
            //++ for negative surcharge line
            Lpt.pSpace(41);
            Lpt.pString("- Descuento ",12);
            if(param > 0.01){
            Lpt.pPercent((price - param)/(price + .001)*-1.0,4);
            }else{
              Lpt.pPercent(-1.0,4);
            }
            Lpt.pSpace(9);
            Lpt.pCurrency(param,10);
            Lpt.pString(" ",1);
            Lpt.pCurrency(cost,10);
            Lpt.pCrLf();
            // --- for negative surcharge line
          }
          }else{
            // When param is more than a cent above price, it prints as priceUsed on the
            // description line and counts as one line.
            Lpt.pCurrency(priceUsed,10);
            Lpt.pString(" ",1);
            Lpt.pCurrency(cost,10);
            Lpt.pCrLf();
            detailCount++;

          }


        }
        else if (invoiceType == 3) { // Invoice Payment Slip
          // Slip columns start at 24: units 4, reference 6, name 10, number 5 and size 4,
          // separated by single spaces.
          leftMargin = 24;
          Lpt.pSpace(leftMargin+0);
        Lpt.pString(units,4);
        Lpt.pSpace(2);
        Lpt.pString(reference,6);
        Lpt.pSpace(1);
          Lpt.pString(itemNam,10);
          Lpt.pSpace(1);
        Lpt.pString(itemNum,5);
        Lpt.pSpace(1);
        Lpt.pString(itemSize,4);
        Lpt.pSpace(1);
        // A discounted slip item prints the taxed list price, then a second line with the ratio,
        // the taxed price charged and the taxed total. It is counted here and again at the end of
        // the item, for two lines.
        if(param < (price - 0.01)){
        Lpt.pCurrency(price*(1.0+tax),8);
        Lpt.pCrLf();
        detailCount++;
        Lpt.pSpace(leftMargin + 23);
        Lpt.pString("- Descuento ",12);
        Lpt.pSpace(1);
        if(param > 0.01){
        Lpt.pPercent((price - param)/(price + .001)*-1.0,4);
        }else{
          Lpt.pPercent(-1.0,4);
        }
        Lpt.pSpace(2);
        Lpt.pCurrency(param*(1.0+tax),8);
        Lpt.pString(" ",1);
        Lpt.pCurrency(cost*(1.0+tax),8);
        // " E" marks an item whose tax rate is below 0.001. " G" marks all others.
        if(itemTax < 0.001){
        Lpt.pString(" E",2);
        }else{
          Lpt.pString(" G",2);
        }
        }else{
          Lpt.pCurrency(param*(1.0+tax),8);
          Lpt.pString(" ",1);
          // An exempt total goes in a 7-column field followed by 8 spaces. A taxed total goes
          // after 7 spaces in an 8-column field, so the two kinds fall in separate columns.
          if(itemTax < 0.001){
          Lpt.pCurrency(cost*(1.0+tax),7);
          Lpt.pSpace(8);
          Lpt.pString(" E",2);
          }else{
            Lpt.pSpace(7);
            Lpt.pCurrency(cost*(1.0+tax),8);
            Lpt.pString(" G",2);
          }

        }
        Lpt.pCrLf();
        detailCount++;

      }else if(invoiceType == 4) { // Invoice Forma de Pago
        // The form prints one line per item, with the price and total without tax and the E/G
        // marker. Widths from column 24 are 4, 7, 12, 6 and 5.
        leftMargin = 24;
        Lpt.pSpace(leftMargin+0);
      Lpt.pString(units,4);
      Lpt.pSpace(2);
      Lpt.pString(reference,7);
      Lpt.pSpace(2);
        Lpt.pString(itemNam,12);
        Lpt.pSpace(1);
      Lpt.pString( itemNum,6);
      Lpt.pSpace(1);
      Lpt.pString(itemSize,5);
      Lpt.pSpace(1);
      Lpt.pCurrency(priceUsed,8);
      Lpt.pString(" ",1);
      Lpt.pCurrency(cost,8);
      if(itemTax < 0.001){
      Lpt.pString(" E",2);
      }else{
        Lpt.pString(" G",2);
      }
      Lpt.pCrLf();
      detailCount++;
      }

    return true;
  }



  /////////////////////////////////////////////////////////////////////////
  public boolean printFooter(double DutyFree1,   // exempt amount
                double TotalTaxed,    // net taxable
                String QuantToalItems, // item count
                double QuantToalGoods, // subtotal inv.
                double GrandTotal,    // grand total
                double iva,            // general tax
                double discount,         // discount amount
                int paymentType,       // 0=mixed;1=cash;2=credit card;3=check;4=coupons;5=foreign currency
                double ExtraFlag,
                double cashReceived,   // change
                String extraText1,
                String extraText2,
                String extraText3,
                double extraAmount,
                String extraText4,
                double surcharge
                  ) {

    // exem is the exempt amount and taxed is the net taxable amount. Both feed the discount tax
    // split below.
    double exem = DutyFree1;
    double taxed = TotalTaxed;

    Lpt.use79Char();
    if (invoiceType == 1) {  // invoice Store Receipt
       // The receipt totals are right-aligned: labels start at column 14 in 12 columns, and
       // amounts follow in 14.
       subsMargin = 14;
      Lpt.pCrLf();
      if(!copyFlag){
          Lpt.useJournalReceipt();
        }else{
          Lpt.useReceipt();
        }
      Lpt.pString("=======================================",40);
      // prDisc is the discount's share of the pretax total, and discTax is the tax on that share.
      // For example, taxed 80, exem 0, discount 20 and iva 12.80 give prDisc 0.25 and discTax
      // 3.20. That prints Sub-Total 116.00 and Descuento -23.20.
      double prDisc = discount / (taxed + exem);
      double discTax = iva != 0.0 ? iva * prDisc : 0.0;
      // The Sub-Total line appears only when there is a discount or a surcharge. Otherwise TOTAL
      // stands alone.
      if (discount != 0.0 || surcharge != 0.0) {
        Lpt.pCrLf();
        Lpt.pSpace(14);
        Lpt.pString(" Sub-Total:", 12);
        Lpt.pCurrency(iva + taxed + exem +discount + discTax, 14);
      }

      if (discount != 0.0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Descuento:", 12);
        Lpt.pCurrency((discount + discTax) * -1.0, 14);
      }
      if(surcharge != 0.0){
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Carg/Abon:", 12);
        Lpt.pCurrency(surcharge, 14);
      }
      Lpt.pCrLf();
      if(!copyFlag){
          Lpt.useJournalReceipt();
        }else{
          Lpt.useReceipt();
        }
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("     TOTAL:", 12);
      Lpt.pCurrency(GrandTotal, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Total Pago:",12);
      // cashReceived is added to GrandTotal as the change. For example, total 92.80 and change
      // 7.20 print Total Pago 100.00 and Cambio 7.20.
      Lpt.pCurrency(GrandTotal + cashReceived , 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("    Cambio:",12);
      Lpt.pCurrency(cashReceived, 14);
      int savemargin=30;
      // When the discount is under 0.02, the block printed in 99-character mode shows 10% of
      // GrandTotal. Ten spaces center the 10-column amount in 30 columns, so a total of 92.80
      // shows 9.28.
      if(discount < 0.02){
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("CON LA MEMBRESIA", savemargin);
        Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
        Lpt.pCenterString("DE CLIENTE DISTINGUIDO", savemargin);
        Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
        Lpt.pCenterString("USTED SE HABRIA AHORRADO", savemargin);
        Lpt.pCrLf();
        Lpt.pSpace((savemargin-10)/2);
        Lpt.pCurrency(GrandTotal*0.10, 10);
        Lpt.use79Char();
      }
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("ESTE TICKET NO TIENE VALOR FISCAL",40);
      Lpt.pCrLf();
      Lpt.pCrLf();

      // A paymentType outside 0 to 5 leaves eL empty, and the line then shows only "F. Pago: ".
      String eL = new String();
        switch(paymentType){
          case 0: eL = "Pago Mixto"; break;
          case 1: eL = "Efectivo"; break;
          case 2: eL = "Tarjeta de Credito"; break;
          case 3: eL = "Cheque"; break;
          case 4: eL = "Cupones"; break;
          case 5: eL = "Moneda Extranjera"; break;
        }
      Lpt.pCenterString("F. Pago: "+eL, 40);
      Lpt.pCrLf();
      Lpt.pCenterString("Atendio: "+this.saleEmployee, 40);
      Lpt.pCrLf();
      // The trailer text goes to the receipt station. After 3 feeds the paper is cut and the
      // printer is closed.
      Lpt.useReceipt();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(extraText1,40);
      Lpt.pCrLf();
      Lpt.pCenterString(extraText2,40);
      toJump = 3;
      for (int i = 0; i < toJump; i++) {
        Lpt.pCrLf();
      }
      Lpt.cutPaper();
      Lpt.closeIt();
      Lpt = null;
    } else if (this.invoiceType == 2) { // invoice Bill FC
      // The bill totals sit at column 61, which is leftMargin 24 plus subsMargin 37.
      leftMargin = 24;
      subsMargin = 37;

      // Feeds blank lines until the 34-line body is full. For example, 30 item lines leave 4 blank
      // lines.
      while(detailCount < detailLines){
        Lpt.pCrLf();
        detailCount++;
      }
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      // With a surcharge or a discount, this prints the subtotal before the adjustments, the
      // surcharge and the payment sentence. The discount follows on the sentence line after its 61
      // columns.
      if(surcharge != 0.0 || discount != 0.0){
        Lpt.pString("Subtotal : ", 11);
        Lpt.pCurrency(QuantToalGoods , 15);
        Lpt.pCrLf();
        if(surcharge != 0.0){
          Lpt.pSpace(leftMargin + subsMargin );
      Lpt.pString("Carg/Abon: ", 11);
      Lpt.pCurrency(surcharge , 15);

        }
      Lpt.pCrLf();
        Lpt.pString("PAGO HECHO EN UNA SOLA EXHIBICION. EFECTOS FISCALES AL PAGO.",61);
        if(discount != 0.0){
          Lpt.pString("Descuento: ", 11);
          Lpt.pCurrency(discount , 15);
        }

      }else{
          Lpt.pCrLf();
          Lpt.pString("PAGO HECHO EN UNA SOLA EXHIBICION. EFECTOS FISCALES AL PAGO.",61);
          Lpt.pCrLf();
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Subtotal : ", 11);
      // The second subtotal applies the adjustments. For example, 500 goods, a 10 surcharge and a
      // 50 discount print 460.
      Lpt.pCurrency(QuantToalGoods + surcharge - discount, 15);
      Lpt.pCrLf();
      Lpt.pSpace(0);
      String restWrd = "";
      double roundTotal = GrandTotal + 0.0051;
      String usdTotal = Lpt.monstr(roundTotal," PESOS");
      // Amount words longer than 57 characters are split. The first 57 go before IVA and the rest
      // before Total, each padded to 61 so both labels line up. For example, a 70-character text
      // splits into 57 and 13.
      if(usdTotal.length() > 57){
        restWrd = usdTotal.substring(57,usdTotal.length());
        usdTotal = usdTotal.substring(0,57);
      }
      Lpt.pString(usdTotal,61);
    Lpt.pString("IVA      : ",11);
    Lpt.pCurrency(iva ,15);
    Lpt.pCrLf();
    Lpt.pString(restWrd,61);
    Lpt.pString("Total    : ",11);
    Lpt.pCurrency(GrandTotal ,15);
    Lpt.pCrLf();
    // The last line shows the salesperson number and the invoice reference from column 25. 15
    // feeds then move the form out before the printer is closed.
    Lpt.pSpace(leftMargin+1);
    Lpt.pString(saleEmployeeNum,8);
    Lpt.pString(" Ref: " + invoiceNum,23);

    toJump = 15;

      for (int i = 0; i < toJump; i++) {
        Lpt.pCrLf();
      }
      Lpt.useReceipt();
      Lpt.closeIt();
      Lpt = null;
    }else if (this.invoiceType == 3) { // invoice Payment slip
      // Pads the 7-line slip body before the totals.
      while(detailCount < detailLines){
        Lpt.pCrLf();
        detailCount++;
      }
      Lpt.pCrLf();
      Lpt.pCrLf();
      leftMargin = 24;
      subsMargin = 35;
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin );
      // The 15-column rule and 20 spaces bring "Carg/Abon" to column 59, which is leftMargin plus
      // subsMargin.
      Lpt.pString("-------------",15);
    Lpt.pSpace(subsMargin - 15);
    if(surcharge != 0){
      Lpt.pString("Carg/Abon: ", 11);
      Lpt.pCurrency(surcharge,12);
    }
      Lpt.pCrLf();
    Lpt.pSpace(leftMargin );
    Lpt.pString(QuantToalItems,4);
    Lpt.pString("Pares: ", 7);
    Lpt.pSpace(subsMargin -11);
    // The discount tax split is the same as for the receipt. Here the discount prints as a
    // positive amount at column 59.
    double prDisc = discount / (taxed + exem);
    double discTax = iva * prDisc;
    Lpt.pCrLf();
    if(discount != 0.0){
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString( "Descuento: ",11);
      Lpt.pCurrency(discount + discTax,12);
    }
    Lpt.pCrLf();
    // The taxed amount with its tax prints at column 70, the same column as GrandTotal below.
    Lpt.pSpace(leftMargin + subsMargin + 11 );
    Lpt.pCurrency(iva + taxed,12);
      Lpt.pCrLf();
    Lpt.pSpace(leftMargin );
    // extraText1 takes 34 columns, or 34 blanks when it is null, so the exempt amount always
    // starts at column 61.
    if ( extraText1 != null){
      Lpt.pString(extraText1, 34);
    }else{
      Lpt.pSpace(34);
    }
      Lpt.pSpace(3);
    Lpt.pCurrency(DutyFree1,12);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin );
    if ( extraText2 != null){
      Lpt.pString( extraText2, 34);
    }else{
      Lpt.pSpace(34);
    }
      // extraText2 and 12 spaces place GrandTotal at column 70, under the taxed amount.
      Lpt.pSpace(12);
       Lpt.pCurrency(GrandTotal,12);
    Lpt.pCrLf();
    toJump = 15;

        for (int i = 0; i < toJump; i++) {
          Lpt.pCrLf();
        }
        Lpt.useReceipt();
        Lpt.closeIt();
        Lpt = null;
     } else if (this.invoiceType == 4) {  // invoice Form FO

        // Pads the form body up to the default 13 lines set by printHeader.
        while(detailCount < detailLines){
          Lpt.pCrLf();
          detailCount++;
        }
        subsMargin = 40;
        leftMargin = 24;

        // The item count and its label take 25 columns, and 15 spaces bring "G=Gravado" to column
        // 64. IVA and SubTotal then start at that same column.
        Lpt.pSpace(leftMargin );
        Lpt.pString(QuantToalItems,4);
        Lpt.pString(" :Cantidad Articulos", 21);

        Lpt.pSpace(subsMargin - 25);
      Lpt.pString("G=Gravado:", 11);
      Lpt.pCurrency(taxed,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin );
      Lpt.pString("IVA      :",11);
      Lpt.pCurrency(iva,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin );
        Lpt.pString("SubTotal :",11);
        Lpt.pCurrency(taxed + iva,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin );
      Lpt.pSpace( leftMargin );
      Lpt.pString("Son: ",subsMargin);
      Lpt.pString("Total    :",11);
      Lpt.pCurrency(GrandTotal ,14);
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      // Prints the total in words with " DOLARES" in up to 80 columns from column 24. Ten feeds
      // follow before the payment line.
      Lpt.pMoneyString(GrandTotal+0.0051," DOLARES", 80);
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

    String eL = new String();
    // The mapping is the same as for the receipt. Here the payment text takes 55 columns and the
    // salesperson's name 25 on the same line.
    switch(paymentType){
      case 0: eL = "Pago Mixto"; break;
      case 1: eL = "Efectivo"; break;
      case 2: eL = "Tarjeta de Credito"; break;
      case 3: eL = "Cheque"; break;
      case 4: eL = "Cupones"; break;
      case 5: eL = "Moneda Extranjera"; break;
    }
    Lpt.pString("F. Pago: "+eL, 55);
      Lpt.pString(this.saleEmployee, 25);

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if ( extraText1 != null){
      Lpt.pString(extraText1, 85);
    }
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if ( extraText2 != null){
      Lpt.pString(extraText2, 85);
    }
      toJump = 15;

        for (int i = 0; i < toJump; i++) {
          Lpt.pCrLf();
        }
        Lpt.useReceipt();
        Lpt.closeIt();
        Lpt = null;

     }

     // Cleared after every footer, so one setCopy call marks only the document that follows it.
     copyFlag = false;

    return true;

  }
  /////////////////////////////////////////////////////////////////////////
 public boolean printPayDetail(
  double amount,
  double converted,
  int paymentType,
  String eL,
  int paymentID,
  int invoicePaymentsID,
  String extraText1,
  String extraText2,
  String extraText3
  ){

    return true;
  }
  /////////////////////////////////////////////////////////////////////////
  public int getNumberOfLines(){
    // Returns 20 for every invoiceType. It does not follow detailLines.
    return(20);
  }
  /**
   * Read by the type 1 branches of all three print methods. It must be set before printHeader for
   * the whole receipt to print as a copy.
   */
  boolean copyFlag = false;
  /////////////////////////////////////////////////////////////////////////
  public void setCopy(){
      copyFlag = true;
  }
  /////////////////////////////////////////////////////////////////////////
  public void endPrint(){
    // Closes an open printer without feeding or cutting paper, and does nothing when Lpt is
    // already null.
    if(Lpt!=null){
      Lpt.closeIt();
      Lpt = null;
    }
  }
  /////////////////////////////////////////////////////////////////////////


}
