package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;

// Prints store receipts, bills and payment slips on an Epson printer
public class HidalgoInvoice extends AbstractPrintInvoice {

  //startup data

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
   * 1 is a store receipt, 2 a bill, 3 a payment slip and 4 a form. Other values print no body.
   */
  int invoiceType = 0;
  Date invDate;
  String invoiceNum;
  String invoicesID;
  String station;
  String storeID;
  String storeName;
  String storeCode;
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

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;

  int leftMargin = 0;
  int addressMargin = 0;
  int NumMargin = 15;
  int detailLines = 0;
  int detailCount = 0;
  int subsMargin = 15;
  int toJump = 0;
  String nameStr = "";

  public HidalgoInvoice() {
    CommFlag = false;
    portNum = 1;
    speed = 9600;
  }

  /////////////////////////////////////////////////////////////////////////
  public void setPort(boolean cf, int pn, int s, String sPort) {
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
    // The employee field ends up holding attendingEmployee, which replaces the value set above.
    this.employee = attendingEmployee;

    // A new printer connection is opened for each document using the values last passed to
    // setPort. So setPort must be called before printHeader to take effect.
    if (Lpt != null) ((PrintLpt) Lpt).closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // These values are the defaults for every type. Type 4 has no header branch, so it keeps 13,
    // and its footer pads to that. Type 1 never pads, so the value has no effect there.
    detailLines = 13;
    detailCount = 0;

    Lpt.use79Char();
    Lpt.useReceipt();

    //select proper type of slip

    if (this.invoiceType ==1) { // invoice Store receipt

      leftMargin = 0;
      NumMargin = 15;
      // copyFlag is read here, so setCopy must be called before printHeader. It is cleared only at
      // the end of printFooter.
      if(!copyFlag){
        Lpt.useJournalReceipt();
      }else{
        Lpt.useReceipt();
      }
      ((PrintLpt) Lpt).pCrLf();
      // The 30-wide centring goes with use99Char. The body returns to use79Char with 39–40-column
      // fields.
      Lpt.use99Char();
      ((PrintLpt) Lpt).pSpace(leftMargin);
      ((PrintLpt) Lpt).pCenterString("TIENDA EJEMPLO", 30);
      ((PrintLpt) Lpt).pCrLf();
      Lpt.use79Char(); // normal

        // store data
        if(storeLegalName.length()>0){
          ((PrintLpt) Lpt).pCrLf();
          ((PrintLpt) Lpt).pSpace(leftMargin);
          // Names longer than 39 characters are split into two centred lines. The second gets the
          // whole rest, for example 39 then 11 characters for a 50-character name.
          if(storeLegalName.length()>39){
            ((PrintLpt) Lpt).pCenterString(storeLegalName.substring(0,39),39);
            ((PrintLpt) Lpt).pCrLf();
            ((PrintLpt) Lpt).pSpace(leftMargin);
            ((PrintLpt) Lpt).pCenterString(storeLegalName.substring(39),39);
          }else{
            ((PrintLpt) Lpt).pCenterString(storeLegalName,39);
          }
        }

        // Every header text checked with length() must not be null. Only storeCode is checked for
        // null.
        if(storeName.length()>0){
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          if(storeName.length()>39){
            ((PrintLpt) Lpt).pCenterString(storeName.substring(0,39),39);
            ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
            ((PrintLpt) Lpt).pCenterString(storeName.substring(39),39);
          }else{
            ((PrintLpt) Lpt).pCenterString(storeName,39);
          }
        }

        if(storeAddress1.length()>0){
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          if(storeAddress1.length()>39){
            ((PrintLpt) Lpt).pCenterString(storeAddress1.substring(0,39),39);
            ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
            ((PrintLpt) Lpt).pCenterString(storeAddress1.substring(39),39);
          }else{
            ((PrintLpt) Lpt).pCenterString(storeAddress1,39);
          }
        }

        // Unlike the first address line, a one-character second address line is not printed.
        if(storeAddress2.length()>1){
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          if(storeAddress2.length()>39){
            ((PrintLpt) Lpt).pCenterString(storeAddress2.substring(0,39),39);
            ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
            ((PrintLpt) Lpt).pCenterString(storeAddress2.substring(39),39);
          }else{
            ((PrintLpt) Lpt).pCenterString(storeAddress2,39);
          }
        }

        // The post code is always appended once the city or state has more than one character.
        if(storeCity.length() > 1 || storeState.length() > 1){
          String tmp=new String(storeCity+" "+storeState+" C.P. "+storePostCode);
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pCenterString(tmp,39);
        }


        ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pCenterString(storeTaxNum,39);
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pCenterString("Tel. "+storePhone1,39);

        // The station and ticket-number line always uses useJournalReceipt, even for a copy. The
        // copyFlag choice is restored right after it.
        Lpt.useJournalReceipt();
        ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
        if(copyFlag){
          ((PrintLpt) Lpt).pCrLf();
          Lpt.use99Char();
          ((PrintLpt) Lpt).pCenterString("* * C O P I A * *",30);
          ((PrintLpt) Lpt).pCrLf();
          Lpt.use79Char();
        }
         ((PrintLpt) Lpt).pString("Caja: "+this.station,19);
        ((PrintLpt) Lpt).pString("Ticket No.: "+ this.invoiceNum,20);
        ((PrintLpt) Lpt).pCrLf();
        if(!copyFlag){
          Lpt.useJournalReceipt();
        }else{
          Lpt.useReceipt();
        }
        Lpt.use79Char(); // normal
        ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pString("Fecha: ",8);
        ((PrintLpt) Lpt).pDate(invDate,24);
        ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pString("Hora: ");
        ((PrintLpt) Lpt).pTime(invTime,8);
        ((PrintLpt) Lpt).pCrLf();
        if (company.length() > 1) { // print this only as a company
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(company, 40);
        }
        // The client name prints only when the last name has more than one character, even if the
        // first name is set.
        if (cltLstNam.length() > 1) {
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(cltNam + " " + cltLstNam, 40);
        }
        if (address1.length() > 1) {
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(address1, 40);
        }
        if (address2.length() > 1) {
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(address2, 40);
        }
        // City and state share a 40-column line, 15 and 25 wide.
        if (cltCity.length() > 1) {
          ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(cltCity, 15);
          ((PrintLpt) Lpt).pString(cltState, 25);
        }
        ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pString("UNID CODIGO        VALOR          TOTAL",40);
        ((PrintLpt) Lpt).pCrLf();
       ((PrintLpt) Lpt).pString("========================================",40);
    } else if (this.invoiceType == 2) { // invoice Bill FC

      // The bill prints on the slip. Its 8 line feeds plus one move down to the date line, which
      // starts at column 45.
      leftMargin = 3;
      addressMargin = 0;
      NumMargin = 56;
      Lpt.useSlip();
      Lpt.use79Char();
      toJump = 8;
      for (int i = 0; i < toJump; i++) {
        ((PrintLpt) Lpt).pCrLf();
      }
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(45 + 0);
      ((PrintLpt) Lpt).pString("MEXICO, D.F. A ",15);
      ((PrintLpt) Lpt).pDate(invDate,24);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      // name business or client
      ((PrintLpt) Lpt).pSpace(addressMargin);
      // A company name longer than one character replaces the personal name.
      if(company.length()>1){
          ((PrintLpt) Lpt).pString(company, 70);
      }else{
        // The name parts are trimmed so that fixed-width padding does not leave a gap between
        // them.
        nameStr = cltNam.trim() + " " +cltLstNam.trim();
          ((PrintLpt) Lpt).pString(nameStr, 70);
      }
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(addressMargin);
      ((PrintLpt) Lpt).pString("CALLE: " + address1, 70);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(addressMargin);
      ((PrintLpt) Lpt).pString("COLONIA: " +address2, 70);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(addressMargin);
      ((PrintLpt) Lpt).pString("C.P.: "+postCode+", DELEG/MUNIC.: " +municipality+", "+cltCity+", "+cltState,80);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(addressMargin);
      ((PrintLpt) Lpt).pString(taxnumber,15);
      ((PrintLpt) Lpt).pSpace(30);
      ((PrintLpt) Lpt).pString(taxnumber2,15);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      // This is the detail area of the bill. printFooter pads to it.
      detailLines = 34 ;
      detailCount = 0;
      // Detail lines start at column 0, whatever margin the header used.
      leftMargin = 0;
    } else if (this.invoiceType == 3) { // invoice Payment slip
      leftMargin = 24;
      toJump = 8;
      NumMargin = 35;
      Lpt.useSlip();
      for (int i = 0; i < toJump; i++) {
        ((PrintLpt) Lpt).pCrLf();
      }
      Lpt.use79Char();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin+35);
  ((PrintLpt) Lpt).pDDmmYY(invDate,12);
      // name business or client
      if(company.length()>1){
          ((PrintLpt) Lpt).pCrLf();
          ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(company, 38);
            ((PrintLpt) Lpt).pSpace(1);
          ((PrintLpt) Lpt).pString("Ref.#"+invoiceNum,16);
        }else{
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
            ((PrintLpt) Lpt).pString(cltNam,18);
          ((PrintLpt) Lpt).pString(cltLstNam,24);
            ((PrintLpt) Lpt).pSpace(1);
            ((PrintLpt) Lpt).pString("Ref.#"+invoiceNum,16);
        }
          ((PrintLpt) Lpt).pCrLf();
       ((PrintLpt) Lpt).pSpace(leftMargin);
       ((PrintLpt) Lpt).pString(address1+" "+address2,59);
       ((PrintLpt) Lpt).pCrLf();
       ((PrintLpt) Lpt).pSpace(leftMargin+8);
       // A null store code is replaced by 6 spaces so the station and employee columns keep their
       // place.
       if(storeCode != null){
         ((PrintLpt) Lpt).pString(storeCode,6);
       }else{
         ((PrintLpt) Lpt).pSpace(6);
       }
       ((PrintLpt) Lpt).pSpace(1);
       ((PrintLpt) Lpt).pString(station,3);
       ((PrintLpt) Lpt).pSpace(5);
       ((PrintLpt) Lpt).pString(this.saleEmployeeNum,10);
       ((PrintLpt) Lpt).pSpace(8);

      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      // This is the detail area of the payment slip.
      detailLines = 7 ;
      detailCount = 0;
      leftMargin = 0;
    }

    // Success is always reported. Nothing here signals a print failure.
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

              double cost = totalItem;
              double tax = itemTax;
              double param = priceUsed;
              double price = itemUPrice;
      Lpt.use79Char();

        if (invoiceType == 1) { // Invoice Store Receipt
          leftMargin = 0;
          ((PrintLpt) Lpt).pCrLf();
          if(!copyFlag){
            Lpt.useJournalReceipt();
          }else{
            Lpt.useReceipt();
          }

          ((PrintLpt) Lpt).pSpace(leftMargin);
          ((PrintLpt) Lpt).pString(units, 5);
          ((PrintLpt) Lpt).pString(reference, 6);

          ((PrintLpt) Lpt).pString(extraText9, 29);
          ((PrintLpt) Lpt).pCrLf();
          ((PrintLpt) Lpt).pSpace(leftMargin+5);
          ((PrintLpt) Lpt).pString(itemNam,34);

          ((PrintLpt) Lpt).pCrLf();
          ((PrintLpt) Lpt).pSpace(leftMargin+5);
          ((PrintLpt) Lpt).pString(itemSize + " " + itemColor + " " + itemNum,34);

          ((PrintLpt) Lpt).pCrLf();
          // A price used more than a cent below the list price is treated as discounted: the
          // list price with tax, the discount ratio and the taxed discount are printed. For
          // example, price 100, param 80, tax 0.16 gives 116.00, about -20% and -23.20.
          if(param < (price - 0.01)){
          ((PrintLpt) Lpt).pSpace(leftMargin+1);
          ((PrintLpt) Lpt).pCurrency(price * (1.0+tax),11);
          ((PrintLpt) Lpt).pString(" ",2);
          // A price used of a cent or less counts as a full discount and prints the ratio as -1.0.
          // It does not use the computed negative ratio, which would divide nearly 0 by the price.
          if(param > 0.01){
          ((PrintLpt) Lpt).pPercent((price - param)/(price + .001)*-1.0,6);
          }else{
            ((PrintLpt) Lpt).pPercent(-1.0,6);
          }

          ((PrintLpt) Lpt).pString("  ",2);
          ((PrintLpt) Lpt).pCurrency((price - param)*(1.0+tax)*-1.0,9);
          ((PrintLpt) Lpt).pCrLf();
          }
          ((PrintLpt) Lpt).pSpace(leftMargin+14);
          ((PrintLpt) Lpt).pString("@ ",2);
          ((PrintLpt) Lpt).pCurrency(param*(1.0+tax),11);
          ((PrintLpt) Lpt).pString("  ",2);
          ((PrintLpt) Lpt).pCurrency(cost*(1.0+tax),11);
        }
        else if (invoiceType == 2) { // Invoice Bill FC
          leftMargin = 0;

          ((PrintLpt) Lpt).pSpace(0);
          ((PrintLpt) Lpt).pString(units, 5);
          ((PrintLpt) Lpt).pSpace(1);
          ((PrintLpt) Lpt).pString(reference, 9);
          ((PrintLpt) Lpt).pSpace(1);
          ((PrintLpt) Lpt).pString(extraText9+" "+itemNam+" "+itemSize + " " + itemColor + " " + itemNum,50);

          // For param within a cent of price, one line with no discount is printed.
          // Otherwise a list-price line and a "- Descuento" line are printed. Amounts on the bill
          // are shown without tax, unlike types 1 and 3.
          if(param < (price + 0.01)){
            if(param > (price - 0.01)){
              ((PrintLpt) Lpt).pCurrency(param,10);
              ((PrintLpt) Lpt).pString(" ",1);
              ((PrintLpt) Lpt).pCurrency(cost,10);
              ((PrintLpt) Lpt).pCrLf();
              // detailCount must grow with every line printed inside the detail area, because
              // printFooter pads from it.
              detailCount++;
            }else{
            ((PrintLpt) Lpt).pCurrency(price,10);
            ((PrintLpt) Lpt).pCrLf();
            detailCount++;
            detailCount++;
            //++ for negative surcharge line
            ((PrintLpt) Lpt).pSpace(41);
            ((PrintLpt) Lpt).pString("- Descuento ",12);
            if(param > 0.01){
            ((PrintLpt) Lpt).pPercent((price - param)/(price + .001)*-1.0,4);
            }else{
              ((PrintLpt) Lpt).pPercent(-1.0,4);
            }
            ((PrintLpt) Lpt).pSpace(9);
            ((PrintLpt) Lpt).pCurrency(param,10);
            ((PrintLpt) Lpt).pString(" ",1);
            ((PrintLpt) Lpt).pCurrency(cost,10);
            ((PrintLpt) Lpt).pCrLf();
            // --- for negative surcharge line
          }
          }else{
            ((PrintLpt) Lpt).pCurrency(priceUsed,10);
            ((PrintLpt) Lpt).pString(" ",1);
            ((PrintLpt) Lpt).pCurrency(cost,10);
            ((PrintLpt) Lpt).pCrLf();
            detailCount++;

          }


        }
        else if (invoiceType == 3) { // Invoice Payment Slip
          leftMargin = 24;
          ((PrintLpt) Lpt).pSpace(leftMargin+0);
        ((PrintLpt) Lpt).pString(units,4);
        ((PrintLpt) Lpt).pSpace(2);
        ((PrintLpt) Lpt).pString(reference,6);
        ((PrintLpt) Lpt).pSpace(1);
          ((PrintLpt) Lpt).pString(itemNam,10);
          ((PrintLpt) Lpt).pSpace(1);
        ((PrintLpt) Lpt).pString(itemNum,5);
        ((PrintLpt) Lpt).pSpace(1);
        ((PrintLpt) Lpt).pString(itemSize,4);
        ((PrintLpt) Lpt).pSpace(1);
        if(param < (price - 0.01)){
        ((PrintLpt) Lpt).pCurrency(price*(1.0+tax),8);
        ((PrintLpt) Lpt).pCrLf();
        detailCount++;
        ((PrintLpt) Lpt).pSpace(leftMargin + 23);
        ((PrintLpt) Lpt).pString("- Descuento ",12);
        ((PrintLpt) Lpt).pSpace(1);
        if(param > 0.01){
        ((PrintLpt) Lpt).pPercent((price - param)/(price + .001)*-1.0,4);
        }else{
          ((PrintLpt) Lpt).pPercent(-1.0,4);
        }
        ((PrintLpt) Lpt).pSpace(2);
        ((PrintLpt) Lpt).pCurrency(param*(1.0+tax),8);
        ((PrintLpt) Lpt).pString(" ",1);
        ((PrintLpt) Lpt).pCurrency(cost*(1.0+tax),8);
        // E marks an item with tax under 0.001, G a taxed one, matching the "G=Gravado" label in
        // the type 4 footer.
        if(itemTax < 0.001){
        ((PrintLpt) Lpt).pString(" E",2);
        }else{
          ((PrintLpt) Lpt).pString(" G",2);
        }
        }else{
          ((PrintLpt) Lpt).pCurrency(param*(1.0+tax),8);
          ((PrintLpt) Lpt).pString(" ",1);
          // Exempt and taxed totals take different columns: 7 wide then 8 spaces, against 7 spaces
          // then 8 wide. Both use 15 columns before the mark.
          if(itemTax < 0.001){
          ((PrintLpt) Lpt).pCurrency(cost*(1.0+tax),7);
          ((PrintLpt) Lpt).pSpace(8);
          ((PrintLpt) Lpt).pString(" E",2);
          }else{
            ((PrintLpt) Lpt).pSpace(7);
            ((PrintLpt) Lpt).pCurrency(cost*(1.0+tax),8);
            ((PrintLpt) Lpt).pString(" G",2);
          }

        }
        ((PrintLpt) Lpt).pCrLf();
        detailCount++;

      }else if(invoiceType == 4) { // Invoice Forma de Pago
        leftMargin = 24;
        ((PrintLpt) Lpt).pSpace(leftMargin+0);
      ((PrintLpt) Lpt).pString(units,4);
      ((PrintLpt) Lpt).pSpace(2);
      ((PrintLpt) Lpt).pString(reference,7);
      ((PrintLpt) Lpt).pSpace(2);
        ((PrintLpt) Lpt).pString(itemNam,12);
        ((PrintLpt) Lpt).pSpace(1);
      ((PrintLpt) Lpt).pString( itemNum,6);
      ((PrintLpt) Lpt).pSpace(1);
      ((PrintLpt) Lpt).pString(itemSize,5);
      ((PrintLpt) Lpt).pSpace(1);
      ((PrintLpt) Lpt).pCurrency(priceUsed,8);
      ((PrintLpt) Lpt).pString(" ",1);
      ((PrintLpt) Lpt).pCurrency(cost,8);
      if(itemTax < 0.001){
      ((PrintLpt) Lpt).pString(" E",2);
      }else{
        ((PrintLpt) Lpt).pString(" G",2);
      }
      ((PrintLpt) Lpt).pCrLf();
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

    double exem = DutyFree1;
    double taxed = TotalTaxed;

    Lpt.use79Char();
    if (invoiceType == 1) {  // invoice Store Receipt
       subsMargin = 14;
      ((PrintLpt) Lpt).pCrLf();
      if(!copyFlag){
          Lpt.useJournalReceipt();
        }else{
          Lpt.useReceipt();
        }
      ((PrintLpt) Lpt).pString("=======================================",40);
      // This is the share of the discount in the post-discount base, and it is used to add the
      // matching tax back. For example, discount 10, taxed 80, exem 20 and iva 12.80 give prDisc
      // 0.1 and discTax 1.28, so Sub-Total is 124.08 and Descuento is -11.28.
      double prDisc = discount / (taxed + exem);
      // When taxed and exem are both zero, prDisc is a non-number or infinite rather than an
      // exception, so discTax is forced to 0 when iva is 0.
      double discTax = iva != 0.0 ? iva * prDisc : 0.0;
      if (discount != 0.0 || surcharge != 0.0) {
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pSpace(14);
        ((PrintLpt) Lpt).pString(" Sub-Total:", 12);
        ((PrintLpt) Lpt).pCurrency(iva + taxed + exem +discount + discTax, 14);
      }

      if (discount != 0.0) {
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
        ((PrintLpt) Lpt).pString(" Descuento:", 12);
        ((PrintLpt) Lpt).pCurrency((discount + discTax) * -1.0, 14);
      }
      if(surcharge != 0.0){
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
        ((PrintLpt) Lpt).pString(" Carg/Abon:", 12);
        ((PrintLpt) Lpt).pCurrency(surcharge, 14);
      }
      ((PrintLpt) Lpt).pCrLf();
      if(!copyFlag){
          Lpt.useJournalReceipt();
        }else{
          Lpt.useReceipt();
        }
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt) Lpt).pString("     TOTAL:", 12);
      ((PrintLpt) Lpt).pCurrency(GrandTotal, 14);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt) Lpt).pString("Total Pago:",12);
      ((PrintLpt) Lpt).pCurrency(GrandTotal + cashReceived , 14);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt) Lpt).pString("    Cambio:",12);
      ((PrintLpt) Lpt).pCurrency(cashReceived, 14);
      int savemargin=30;
      // The promotion shows only when there is no discount of 2 cents or more. The saving printed
      // is 10% of the total, for example 25.00 on 250.00.
      if(discount < 0.02){
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pCrLf();

        Lpt.use99Char();
        ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pCenterString("CON LA MEMBRESIA", savemargin);
        ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pCenterString("DE CLIENTE DISTINGUIDO", savemargin);
        ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
        ((PrintLpt) Lpt).pCenterString("USTED SE HABRIA AHORRADO", savemargin);
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pSpace((savemargin-10)/2);
        ((PrintLpt) Lpt).pCurrency(GrandTotal*0.10, 10);
        Lpt.use79Char();
      }
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
      ((PrintLpt) Lpt).pCenterString("ESTE TICKET NO TIENE VALOR FISCAL",40);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();

      String eL = new String();
        // A paymentType outside 0 to 5 leaves eL empty, so only "F. Pago: " prints.
        switch(paymentType){
          case 0: eL = "Pago Mixto"; break;
          case 1: eL = "Efectivo"; break;
          case 2: eL = "Tarjeta de Credito"; break;
          case 3: eL = "Cheque"; break;
          case 4: eL = "Cupones"; break;
          case 5: eL = "Moneda Extranjera"; break;
        }
      ((PrintLpt) Lpt).pCenterString("F. Pago: "+eL, 40);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCenterString("Atendio: "+this.saleEmployee, 40);
      ((PrintLpt) Lpt).pCrLf();
      Lpt.useReceipt();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin);
      ((PrintLpt) Lpt).pCenterString(extraText1,40);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCenterString(extraText2,40);
      toJump = 3;
      for (int i = 0; i < toJump; i++) {
        ((PrintLpt) Lpt).pCrLf();
      }
      // The port is closed and released after every document, so the next document needs
      // printHeader again. endPrint then has nothing left to close.
      Lpt.cutPaper();
      ((PrintLpt) Lpt).closeIt();
      Lpt = null;
    } else if (this.invoiceType == 2) { // invoice Bill FC
      leftMargin = 24;
      subsMargin = 37;

      // This pads with blank lines up to the fixed detail area of the slip, so the totals land in
      // the same place whatever the item count. If detailCount has already passed detailLines, no
      // padding is added and the totals follow straight on.
      while(detailCount < detailLines){
        ((PrintLpt) Lpt).pCrLf();
        detailCount++;
      }
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
      if(surcharge != 0.0 || discount != 0.0){
        ((PrintLpt) Lpt).pString("Subtotal : ", 11);
        ((PrintLpt) Lpt).pCurrency(QuantToalGoods , 15);
        ((PrintLpt) Lpt).pCrLf();
        if(surcharge != 0.0){
          ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin );
      ((PrintLpt) Lpt).pString("Carg/Abon: ", 11);
      ((PrintLpt) Lpt).pCurrency(surcharge , 15);

        }
      ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pString("PAGO HECHO EN UNA SOLA EXHIBICION. EFECTOS FISCALES AL PAGO.",61);
        if(discount != 0.0){
          ((PrintLpt) Lpt).pString("Descuento: ", 11);
          ((PrintLpt) Lpt).pCurrency(discount , 15);
        }

      }else{
          ((PrintLpt) Lpt).pCrLf();
          ((PrintLpt) Lpt).pString("PAGO HECHO EN UNA SOLA EXHIBICION. EFECTOS FISCALES AL PAGO.",61);
          ((PrintLpt) Lpt).pCrLf();
      }

      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt) Lpt).pString("Subtotal : ", 11);
      ((PrintLpt) Lpt).pCurrency(QuantToalGoods + surcharge - discount, 15);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(0);
      String restWrd = "";
      // This adds 0.0051 before the amount is written in words. The type 4 footer uses the same
      // offset.
      double roundTotal = GrandTotal + 0.0051;
      String usdTotal = ((PrintLpt)Lpt).monstr(roundTotal," PESOS");
      // The words wrap at 57 characters onto the next line, beside Total. A remainder longer than
      // 61 is passed as is.
      if(usdTotal.length() > 57){
        restWrd = usdTotal.substring(57,usdTotal.length());
        usdTotal = usdTotal.substring(0,57);
      }
      ((PrintLpt)Lpt).pString(usdTotal,61);
    ((PrintLpt) Lpt).pString("IVA      : ",11);
    ((PrintLpt) Lpt).pCurrency(iva ,15);
    ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pString(restWrd,61);
    ((PrintLpt) Lpt).pString("Total    : ",11);
    ((PrintLpt) Lpt).pCurrency(GrandTotal ,15);
    ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pSpace(leftMargin+1);
    ((PrintLpt) Lpt).pString(saleEmployeeNum,8);
    ((PrintLpt) Lpt).pString(" Ref: " + invoiceNum,23);

    // 15 line feeds follow the last printed line.
    toJump = 15;

      for (int i = 0; i < toJump; i++) {
        ((PrintLpt) Lpt).pCrLf();
      }
      // The printer is set back to useReceipt before the port is closed.
      Lpt.useReceipt();
      ((PrintLpt) Lpt).closeIt();
      Lpt = null;
    }else if (this.invoiceType == 3) { // invoice Payment slip
      while(detailCount < detailLines){
        ((PrintLpt) Lpt).pCrLf();
        detailCount++;
      }
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      leftMargin = 24;
      subsMargin = 35;
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin );
      ((PrintLpt) Lpt).pString("-------------",15);
    ((PrintLpt) Lpt).pSpace(subsMargin - 15);
    if(surcharge != 0){
      ((PrintLpt) Lpt).pString("Carg/Abon: ", 11);
      ((PrintLpt) Lpt).pCurrency(surcharge,12);
    }
      ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pSpace(leftMargin );
    ((PrintLpt) Lpt).pString(QuantToalItems,4);
    ((PrintLpt) Lpt).pString("Pares: ", 7);
    ((PrintLpt) Lpt).pSpace(subsMargin -11);
    double prDisc = discount / (taxed + exem);
    // Without the iva guard used for type 1, discTax is NaN when discount, taxed and exem are all
    // zero. It is printed only when discount is non-zero.
    double discTax = iva * prDisc;
    ((PrintLpt) Lpt).pCrLf();
    if(discount != 0.0){
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt) Lpt).pString( "Descuento: ",11);
      ((PrintLpt) Lpt).pCurrency(discount + discTax,12);
    }
    ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin + 11 );
    ((PrintLpt) Lpt).pCurrency(iva + taxed,12);
      ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pSpace(leftMargin );
    // A null extra text becomes 34 spaces to keep the amount column aligned. The store receipt
    // prints extraText1 and extraText2 without this check.
    if ( extraText1 != null){
      ((PrintLpt) Lpt).pString(extraText1, 34);
    }else{
      ((PrintLpt) Lpt).pSpace(34);
    }
      ((PrintLpt) Lpt).pSpace(3);
    ((PrintLpt) Lpt).pCurrency(DutyFree1,12);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin );
    if ( extraText2 != null){
      ((PrintLpt) Lpt).pString( extraText2, 34);
    }else{
      ((PrintLpt) Lpt).pSpace(34);
    }
      ((PrintLpt) Lpt).pSpace(12);
       ((PrintLpt) Lpt).pCurrency(GrandTotal,12);
    ((PrintLpt) Lpt).pCrLf();
    toJump = 15;

        for (int i = 0; i < toJump; i++) {
          ((PrintLpt) Lpt).pCrLf();
        }
        Lpt.useReceipt();
        ((PrintLpt) Lpt).closeIt();
        Lpt = null;
     } else if (this.invoiceType == 4) {  // invoice Form FO

        while(detailCount < detailLines){
          ((PrintLpt) Lpt).pCrLf();
          detailCount++;
        }
        subsMargin = 40;
        leftMargin = 24;

        ((PrintLpt) Lpt).pSpace(leftMargin );
        ((PrintLpt) Lpt).pString(QuantToalItems,4);
        ((PrintLpt) Lpt).pString(" :Cantidad Articulos", 21);

        ((PrintLpt) Lpt).pSpace(subsMargin - 25);
      ((PrintLpt) Lpt).pString("G=Gravado:", 11);
      ((PrintLpt) Lpt).pCurrency(taxed,14);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin );
      ((PrintLpt) Lpt).pString("IVA      :",11);
      ((PrintLpt) Lpt).pCurrency(iva,14);
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin );
        ((PrintLpt) Lpt).pString("SubTotal :",11);
        ((PrintLpt) Lpt).pCurrency(taxed + iva,14);
        ((PrintLpt) Lpt).pCrLf();
        ((PrintLpt) Lpt).pSpace(leftMargin + subsMargin );
      ((PrintLpt) Lpt).pSpace( leftMargin );
      ((PrintLpt) Lpt).pString("Son: ",subsMargin);
      ((PrintLpt) Lpt).pString("Total    :",11);
      ((PrintLpt) Lpt).pCurrency(GrandTotal ,14);
      ((PrintLpt) Lpt).pCrLf();

      ((PrintLpt) Lpt).pSpace(leftMargin);
      ((PrintLpt) Lpt).pMoneyString(GrandTotal+0.0051," DOLARES", 80);
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();
      ((PrintLpt) Lpt).pCrLf();

    // This uses the same payment-type mapping as the store receipt.
    String eL = new String();
    switch(paymentType){
      case 0: eL = "Pago Mixto"; break;
      case 1: eL = "Efectivo"; break;
      case 2: eL = "Tarjeta de Credito"; break;
      case 3: eL = "Cheque"; break;
      case 4: eL = "Cupones"; break;
      case 5: eL = "Moneda Extranjera"; break;
    }
    ((PrintLpt) Lpt).pString("F. Pago: "+eL, 55);
      ((PrintLpt) Lpt).pString(this.saleEmployee, 25);

    ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pSpace(leftMargin);
    if ( extraText1 != null){
      ((PrintLpt) Lpt).pString(extraText1, 85);
    }
    ((PrintLpt) Lpt).pCrLf();
    ((PrintLpt) Lpt).pSpace(leftMargin);
    if ( extraText2 != null){
      ((PrintLpt) Lpt).pString(extraText2, 85);
    }
      toJump = 15;

        for (int i = 0; i < toJump; i++) {
          ((PrintLpt) Lpt).pCrLf();
        }
        Lpt.useReceipt();
        ((PrintLpt) Lpt).closeIt();
        Lpt = null;

     }

     // The copy mark applies to one document only and is cleared after every type.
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
    // The value is 20 for every slip type and does not follow detailLines.
    return(20);
  }
  boolean copyFlag = false;
  /////////////////////////////////////////////////////////////////////////
  public void setCopy(){
      copyFlag = true;
  }
  /////////////////////////////////////////////////////////////////////////
  public void endPrint(){
    // This can be called more than once; after the footer it does nothing.
    if(Lpt!=null){
      Lpt.closeIt();
      Lpt = null;
    }
  }
  /////////////////////////////////////////////////////////////////////////


}
