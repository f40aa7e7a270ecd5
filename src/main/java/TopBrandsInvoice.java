/*
 * Prints one sale through an EpsonLpt connection in one of several layouts chosen by invoiceType:
 * 1 for a roll receipt, 2 and 3 for slip forms, 4 for a slip laid out by the item and footer
 * methods only. A caller sets the port with setPort, then calls printHeader once, printDetail once
 * per item, and printFooter once. printHeader must come first, because it creates Lpt and stores
 * invoiceType, which the other two methods read without checking. detailCount and detailLines are
 * shared across the three calls so that slip footers can feed blank lines until the totals reach a
 * fixed row. endPrint closes any connection the footer left open.
 */
import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;
import com.teldelix.drivers.AbstractPrintInvoice;

import java.sql.Date;
import java.sql.Time;

/**
 * Holds the customer, invoice and layout state that printHeader stores and that printDetail and
 * printFooter read later, so one instance handles one document at a time.
 */
public class TopBrandsInvoice extends AbstractPrintInvoice {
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
   * Selects the layout branch in all three print methods. A value outside 1 to 4 makes each method
   * print nothing beyond its use79Char call.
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

  double ColonRate=8.75;
  boolean CommFlag=false;
  /**
   * CommFlag, portNum and speed are only read when printHeader builds a new EpsonLpt, so changing
   * them takes effect at the next header.
   */
  int portNum=1;
  int speed=9600;

  EpsonLpt Lpt;

  /**
   * leftMargin is the column offset for the current block, and each branch sets it before use.
   * detailLines is the number of item rows a slip reserves, and detailCount is how many rows
   * printDetail has printed so far. toJump is reused as a line-feed loop counter.
   */
  int leftMargin=0;
  int NumMargin=15;
  int detailLines=0;
  int detailCount=0;
  int subsMargin=15;
  int toJump=0;

  public TopBrandsInvoice() {
    CommFlag=false;
    portNum=1;
    speed=9600;
  }

  /**
   * Only records the connection settings; no port is opened until printHeader runs.
   */
  public void setPort(boolean commFlag, int port, int speed, String deviceName) {
    this.CommFlag = commFlag;
    this.portNum = port;
    this.speed = speed;
  }

  /**
   * Stores the invoice and customer values in fields and opens a fresh printer connection. It then
   * prints the top of the document for layouts 1 to 3; layout 4 gets only the use79Char call.
   * Always returns true.
   */
  public boolean printHeader(String Company, String cltLstNam, String cltNam,
                             String address1, String address2, String cltCity,
                             String cltState, String taxnumber,
                             String cltOther, int invoiceType, Date invDate,
                             String invoiceNum, String invoicesID,
                             String station, String storeID, String storeName,
                             String storeCode, String employee,
                             String docOfReference, Time invTime,
                             String storeLegalName, String storeTaxNum,
                             String storeAddress1, String storeAddress2,
                             String storeCity, String storeState,
                             String storePostCode, String storeOther,
                             String storeFax, String storePhone,
                             String storePhone2, String storeEmail,
                             String saleEmployee, String saleEmployeeNum,
                             String employeeName, String CC_Type,
                             String CC_Num, String CC_Name, String CC_Exp_Date,
                             String CC_Exp_Month, String CC_Exp_Year,
                             String CC_Card_Id, String CC_Voucher,
                             double CC_Tip, double CC_Proposina,
                             double CC_Total, double CC_Tot_Debit, Date permitDate, String permit,
                             String startNum, String endNum, String fiscalSeries, String fiscalNum) {

      this.Company=Company;
      this.CltLstNam=cltLstNam;
      this.CltNam=cltNam;
      this.Address1=address1;
      this.Address2=address2;
      this.CltCity=cltCity;
      this.CltState=cltState;
      this.Taxnumber=taxnumber;
      this.CltOther=cltOther;
      this.invoiceType = invoiceType;
      this.invDate=invDate;
      this.invoiceNum=invoiceNum;
      this.invoicesID=invoicesID;
      this.station=station;
      this.storeID=storeID;
      this.storeName=storeName;
      this.storeCode=storeCode;
      this.employee=employee;
      this.docOfReference=docOfReference;
      this.invTime=invTime;
      this.saleEmployee=saleEmployee;
      this.saleEmployeeNum=saleEmployeeNum;
      this.employee=employeeName;
      // Closes a connection left from an earlier document, for example after a layout 4 footer,
      // before a new one replaces it.
      if (Lpt != null) Lpt.closeIt();
      Lpt=new EpsonLpt(CommFlag,portNum,speed);
      // Starts with 13 reserved item rows, which layouts 2 and 3 replace with 15 and 7. Layout 4
      // has no header branch and keeps 13, which its footer pads to.
      detailLines=13;
      detailCount=0;
      Lpt.use79Char();
      if ( invoiceType==1 ) { // Print as a receipt
          leftMargin=0;
          NumMargin=15;
          Lpt.pCrLf();
          Lpt.useReceipt();
          Lpt.pCrLf();
          Lpt.use79Char();
          Lpt.pSpace(leftMargin); Lpt.pCenterString("COMPANIA MODELO, LTDA.",40);        Lpt.pCrLf();
          Lpt.pSpace(leftMargin); Lpt.pCenterString("IVA DL 000   Reg. 000-0",40);          Lpt.pCrLf();
          Lpt.pSpace(leftMargin); Lpt.pCenterString("NIT 0000-000000-000-0",40);            Lpt.pCrLf();
          Lpt.pSpace(leftMargin); Lpt.pCenterString("GIRO:  FABRICACION DE CALZADO",40);    Lpt.pCrLf();
          Lpt.pCrLf();
/*
 * ----------------------------------------------------------------------------------------------
 * Todo lo de xx tienda******************************************
 */
          Lpt.pSpace(leftMargin);
          // A store line longer than 39 characters is split into two centred lines. For example, a
          // 50-character name prints its first 39 characters, then the remaining 11. Empty values
          // print no line, and a null value would throw on length().
          if (storeLegalName.length() > 0 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              if(storeLegalName.length() > 39) {
                Lpt.pCenterString(storeLegalName.substring(0, 39), 39); Lpt.pCrLf(); Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeLegalName.substring(39), 39);
              }
              else {
                Lpt.pCenterString(storeLegalName, 39);
              }
          }
          if (storeName.length() > 0 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              if(storeName.length() > 39 ) {
                Lpt.pCenterString(storeName.substring(0, 39), 39); Lpt.pCrLf(); Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeName.substring(39), 39);
              }
              else {
                Lpt.pCenterString(storeName, 39);
              }
          }
          if (storeAddress1.length() > 0 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              if(storeAddress1.length() > 39) {
                Lpt.pCenterString(storeAddress1.substring(0, 39), 39); Lpt.pCrLf(); Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeAddress1.substring(39), 39);
              }
              else {
                Lpt.pCenterString(storeAddress1, 39);
              }
          }
          // This check needs at least two characters, so a one-character second address line is
          // skipped.
          if (storeAddress2.length() > 1 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              if(storeAddress2.length() > 39) {
                Lpt.pCenterString(storeAddress2.substring(0, 39), 39); Lpt.pCrLf(); Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeAddress2.substring(39), 39);
              }
              else {
                Lpt.pCenterString(storeAddress2, 39);
              }
          }
          // String concatenation writes "null" for any null part, so city, state and postal code
          // always produce one line.
          String cityLine=new String(storeCity+" "+storeState+" C.P. "+storePostCode);
          Lpt.pCrLf(); Lpt.pSpace(leftMargin); Lpt.pCenterString(cityLine,39);
          Lpt.pCrLf(); Lpt.pSpace(leftMargin); Lpt.pCenterString(storeTaxNum,39);
          Lpt.pCrLf(); Lpt.pCenterString("Tel. "+storePhone,39);
          Lpt.useJournalReceipt();
          // A null storeCode is replaced by seven spaces so the station text keeps its column.
          Lpt.pCrLf(); Lpt.pSpace(leftMargin + 6); if(storeCode!=null) { Lpt.pString(storeCode,7); } else { Lpt.pSpace(7); } Lpt.pString("               Caja: "+station,24);
          Lpt.pCrLf(); Lpt.pSpace(leftMargin+NumMargin); Lpt.pString("Ticket No.: "+invoiceNum,24); Lpt.pCrLf();
/*
 * ----------------------------------------------------------------------------------------------
 * Todo lo de xx cliente****************************************
 */
          Lpt.useJournalReceipt();
          Lpt.use79Char();
          Lpt.pSpace(leftMargin); Lpt.pString("Fecha:                            CF",40); Lpt.pCrLf();
          Lpt.pSpace(leftMargin); Lpt.pDate(invDate, 24); Lpt.pCrLf();
          Lpt.useJournalReceipt();
          Lpt.pSpace(leftMargin + NumMargin+10); Lpt.pString("Hora: "); Lpt.pTime(invTime,8); Lpt.pCrLf();

          // Customer lines print only for values longer than one character. Names split into a
          // 15-column first name and a 25-column last name to fill the 40-column receipt.
          if (Company.length() > 1 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              Lpt.pString(Company, 40);
          }
          if (cltLstNam.length() > 1) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              Lpt.pString(cltNam, 15);
              Lpt.pString(cltLstNam, 25);
          }
          if (address1.length() > 1 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              Lpt.pString(address1,40);
          }
          if (address2.length() > 1 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              Lpt.pString(address2,40);
          }
          if (cltCity.length() > 1 ) {
              Lpt.pCrLf(); Lpt.pSpace(leftMargin);
              Lpt.pString(cltCity,15);
              Lpt.pString(cltState,25);
          }
          // Column heading and rule for the item lines that printDetail prints under layout 1.
          Lpt.pCrLf(); Lpt.pSpace(leftMargin); Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
          Lpt.pCrLf(); Lpt.pString("========================================",40);

      } else if (invoiceType==2 ) { // Print as a form

          // Layout 2 feeds ten lines to reach the first printed row of the slip, then places each
          // value at fixed column offsets.
          leftMargin=3;
          NumMargin=56;
          Lpt.useSlip();
          Lpt.use79Char();
          toJump=10;    for ( int i=0; i<toJump; i++ ) Lpt.pCrLf();
          Lpt.pSpace(25);       Lpt.pString(invoiceNum,11);  Lpt.pCrLf();
          Lpt.pCrLf();  Lpt.pSpace(10);       Lpt.pDate(invDate,35);       Lpt.pCrLf();
          Lpt.pCrLf();  Lpt.pSpace(9);
          // A company name longer than one character replaces the person's first and last name on
          // the customer line.
          if ( Company.length() > 1 ) {
            Lpt.pString(Company,66);
          } else {
            Lpt.pString(cltNam,25); Lpt.pSpace(1); Lpt.pString(cltLstNam,41);
          }
          Lpt.pSpace(1); Lpt.pString(Taxnumber,11);
          Lpt.pCrLf(); Lpt.pSpace(15); Lpt.pString(address1+" "+address2,45); Lpt.pSpace(2); Lpt.pString(CltOther,24);
          Lpt.pCrLf(); Lpt.pSpace(8); if ( storeCode != null ) { Lpt.pString(storeCode,10); } else { Lpt.pSpace(10); } Lpt.pString(" ",13); Lpt.pString(saleEmployeeNum,8);
          Lpt.pCrLf();  Lpt.pCrLf();  Lpt.pCrLf();
          // Reserves 15 rows for items; printFooter feeds blank lines until detailCount reaches
          // this number. leftMargin goes back to 0 because the item lines set their own spacing.
          detailLines=15;
          detailCount=0;
          leftMargin=0;
      } else if (invoiceType==3 ) { // Print as a form

          // Layout 3 indents everything by 24 columns after seven initial line feeds.
          leftMargin=24;
          toJump=7;
          NumMargin=35;
          Lpt.useSlip();
          for ( int i=0; i<toJump; i++ ) Lpt.pCrLf();
          Lpt.use79Char();
          // The date sits at column 59 (leftMargin 24 plus 35).
          Lpt.pCrLf();  Lpt.pSpace(leftMargin+35);       Lpt.pDDmmYY(invDate,12);       Lpt.pCrLf();
          if ( Company.length() > 1 ) {
              Lpt.pCrLf();
              Lpt.pSpace(leftMargin);
              Lpt.pString(Company,38);
              Lpt.pSpace(1);
              Lpt.pString("Ref.#"+invoiceNum,16);
          } else {
              Lpt.pCrLf();
              Lpt.pSpace(leftMargin);
              Lpt.pString(cltNam,18); Lpt.pString(cltLstNam,24);
              Lpt.pSpace(1);
              Lpt.pString("Ref.#"+invoiceNum,16);
          }

          Lpt.pCrLf();
          Lpt.pSpace(leftMargin); Lpt.pString(address1+" "+address2,59);
          Lpt.pCrLf(); Lpt.pSpace(leftMargin + 8); if ( storeCode != null ) { Lpt.pString(storeCode,6); } else { Lpt.pSpace(6); }

          Lpt.pSpace(1);
          Lpt.pString(station,3);
          Lpt.pSpace(5);
          Lpt.pString(saleEmployeeNum, 10);
          Lpt.pSpace(8);
          Lpt.pCrLf();  Lpt.pCrLf();
          // Only seven item rows fit before the totals. Because printDetail counts every row it
          // prints, an item with a discount line uses two of them.
          detailLines=7;
          detailCount=0;
          leftMargin=0;
    }

    return(true);

  }

  /**
   * Receives prices without tax, and each branch multiplies by (1 + taxRate) where it shows a
   * taxed amount. For example, price 10 with taxRate 0.13 prints 11.30. A second discount line
   * appears only when price differs from listPrice. Always returns true.
   */
  public boolean printDetail(String articleNumber,
                             String type, String number,
                             String name, String brand, String size,
                             String color, String articleProveedor, double listPrice,
                             double price, double taxRate, double subtot,
                             String prCode, String prMoney, String prPercent,
                             String prType, String prText1, String prText2,
                             double prTot, String upc, String itemCode, String line) {
   // Despite their names, these hold the untaxed values passed in; tax is applied inline where it
   // is printed.
   double Pricewtax, SubTotwtax, ListPricewtax;
   Pricewtax=price;
   SubTotwtax=subtot;
   ListPricewtax=listPrice;

   Lpt.use79Char();
   if ( invoiceType == 1 ) {
      leftMargin=0;
      Lpt.pCrLf();
      Lpt.useJournalReceipt();
      Lpt.pSpace(leftMargin); Lpt.pString(articleNumber,5);  Lpt.pString(name+" "+size+" "+color,35);
      Lpt.pCrLf();
      // Discount line for layout 1. It shows the taxed list price, the discount fraction, and the
      // taxed amount removed. With list 20 and price 15, the fraction is -(5/20.001), about -0.25.
      // The 0.001 keeps a zero list price from dividing by zero.
      if ( Pricewtax!= ListPricewtax ) {
         Lpt.pSpace(leftMargin+1);
         Lpt.pCurrency(ListPricewtax*(1.+taxRate),11);
         Lpt.pString(" ",2);
         Lpt.pPercent(((listPrice-price)/(listPrice+0.001))*(-1.),4);
         Lpt.pString("  ",2);
         Lpt.pCurrency((listPrice-price)*(1.+taxRate)*(-1.),9);
         Lpt.pCrLf();
      }
      Lpt.pSpace(leftMargin+12);
      Lpt.pString("@ ",2);
      Lpt.pCurrency(price*(1.+taxRate),11);
      Lpt.pString("  ",2);
      Lpt.pCurrency(subtot*(1.+taxRate),11);
      // The E or G flag matches the E=Exento and G=Gravado totals in printFooter; any taxRate
      // under 0.001 counts as exempt.
      if ( taxRate < 0.001 ) Lpt.pString(" E",2); else Lpt.pString(" G",2);
   } else if (invoiceType == 2 ) { // Print form invoices
      leftMargin=0;
      // Layout 1 does not count its rows, but layouts 2 to 4 add one to detailCount for every row
      // they feed so the footer's padding stays aligned.
      Lpt.pSpace(3); Lpt.pString(articleNumber,5); Lpt.pSpace(3); Lpt.pString(name,19); Lpt.pSpace(4);
      Lpt.pString(type,9); Lpt.pSpace(1); Lpt.pString(color,8); Lpt.pSpace(1); Lpt.pString(size,8);
      // Each layout 2 item takes two rows either way, and detailCount rises by two in both
      // branches. The discount branch prints taxed sale amounts, while the other branch prints
      // price and subtot as given.
      if ( Pricewtax!= ListPricewtax ) { // Print list price only if discount applies
        Lpt.pCurrency(ListPricewtax,7);
        Lpt.pCrLf(); detailCount++;
        detailCount++;
        Lpt.pSpace(36); Lpt.pString("- Descuento ",12);
        Lpt.pPercent(((ListPricewtax-Pricewtax)/(ListPricewtax+0.001))*(-1.),4); Lpt.pSpace(2);
        Lpt.pCurrency(price*(1.+taxRate),8); Lpt.pString(" ",1); Lpt.pCurrency(subtot*(1.+taxRate),8);
        if ( taxRate < 0.001 ) Lpt.pString(" E",2); else Lpt.pString(" G",2);
        Lpt.pCrLf();
      } else {
          Lpt.pCurrency(price,7); Lpt.pString(" ",1); Lpt.pCurrency(subtot,13);
          Lpt.pCrLf(); detailCount++;
          Lpt.pCrLf(); detailCount++;
      }
   } else if (invoiceType == 3 ) { // Print for shoes
	  leftMargin=24;
      Lpt.pSpace(leftMargin);
      Lpt.pString(articleNumber,4); Lpt.pSpace(2);
      Lpt.pString(type,7); Lpt.pSpace(2);
      Lpt.pString(name,12); Lpt.pSpace(1);
      Lpt.pString(size,6); Lpt.pSpace(1);
      Lpt.pString(color,5); Lpt.pSpace(1);
      // In layout 3 an item takes one row, or two when a discount line follows the list price.
      if ( Pricewtax!= ListPricewtax ) {
        Lpt.pCurrency(ListPricewtax*(1.+taxRate),8);
        Lpt.pCrLf(); detailCount++;
        Lpt.pSpace(leftMargin+23); Lpt.pString("- Descuento ",12);
        Lpt.pPercent(((ListPricewtax-Pricewtax)/(ListPricewtax+0.001))*(-1.),4); Lpt.pSpace(2);
        Lpt.pCurrency(price*(1.+taxRate),8); Lpt.pString(" ",1);
        Lpt.pCurrency(subtot*(1.+taxRate),8);
        if ( taxRate < 0.001 ) Lpt.pString(" E",2); else Lpt.pString(" G",2);
      } else {
          Lpt.pCurrency(price*(1.+taxRate),8); Lpt.pString(" ",1);
          Lpt.pCurrency(subtot*(1.+taxRate),8);
          if ( taxRate < 0.001 ) Lpt.pString(" E",2); else Lpt.pString(" G",2);
      }
      Lpt.pCrLf(); detailCount++;
   } else if (invoiceType == 4 ) { // Print for shoes
	  leftMargin=24;
      Lpt.pSpace(leftMargin);
      Lpt.pString(articleNumber,4); Lpt.pSpace(2);
      Lpt.pString(type,7); Lpt.pSpace(2);
      Lpt.pString(name,12); Lpt.pSpace(1);
      Lpt.pString(size,6); Lpt.pSpace(1);
      Lpt.pString(color,5); Lpt.pSpace(1);
      // Layout 4 prints price and subtot as given, without applying taxRate, on a single counted
      // row.
      Lpt.pCurrency(price, 8);
      Lpt.pString(" ",1);
      Lpt.pCurrency(subtot,8);
      if ( taxRate < 0.001 ) Lpt.pString(" E",2); else Lpt.pString(" G",2);
      Lpt.pCrLf(); detailCount++;
   }
   return(true);
  }

  /**
   * Prints totals in the layout stored by printHeader. For layouts 1 to 3 it also closes the
   * connection and sets Lpt to null. Always returns true.
   */
  public boolean printFooter(double noTaxAmount, double taxAmount, String items,
                             double subTotal, double amount, double taxValue,
                             double overallDiscount, int Forma_Pago,
                             double Total_Crencial, double Cambio, String
                             upperLine, String lowerLine,
                             String storeAccount, double PrPrice, String CC_Voucher, double surcharge) {
    double dueTax=0;
    Lpt.use79Char();
    if ( invoiceType == 1 ) {
         subsMargin=14;
         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pString("=======================================",40);
         // Spreads tax over the discount in proportion to the taxable share. For example, taxValue
         // 13, overallDiscount 10, taxAmount 100 and noTaxAmount 0 give dueTax 1.3. The sub-total
         // then prints 124.3 and the discount -11.3. A zero taxAmount+noTaxAmount makes this
         // double division yield NaN or Infinity rather than throw.
         dueTax=taxValue*(overallDiscount/(taxAmount+noTaxAmount));
         Lpt.pCrLf(); Lpt.pString(items,14); Lpt.pString(" Sub-Total:",12);
         Lpt.pCurrency(taxValue+taxAmount+noTaxAmount+overallDiscount+dueTax,14);
         if (overallDiscount!=0.) {
            Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString(" Descuento:",12);
            Lpt.pCurrency((overallDiscount+dueTax)*(-1.),14);
         }
         Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString(" G=Gravado:",12);  Lpt.pCurrency(taxValue+taxAmount,14);
         Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("  E=Exento:",12); Lpt.pCurrency(noTaxAmount,14);
         if (surcharge != 0.) {
           Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString(" Carg/Abon:",12);
           Lpt.pCurrency(surcharge, 14);
         }

         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("     TOTAL:",12);  Lpt.pCurrency(amount,14);
         // The amount paid is rebuilt as total plus change. For example, amount 50 and Cambio 5
         // print 55.
         Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("Total Pago:",12); Lpt.pCurrency(amount+Cambio,14);
         Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("    Cambio:",12); Lpt.pCurrency(Cambio,14); Lpt.pCrLf();
         Lpt.pCrLf();
         String payType=new String();
         // Payment codes 0 to 5 map to labels. Any other code leaves payType empty, so only "F.
         // Pago: " prints.
         switch (Forma_Pago) {
            case 0: payType="Pago Mixto"; break;
            case 1: payType="Efectivo"; break;
            case 2: payType="Tarjeta de Credito"; break;
            case 3: payType="Cheque"; break;
            case 4: payType="Cupones"; break;
            case 5: payType="Moneda Extranjera"; break;
         }
         Lpt.pCenterString("F. Pago: "+payType,40); Lpt.pCrLf(); Lpt.pCenterString("Atendio: "+saleEmployee,40); Lpt.pCrLf(); Lpt.useReceipt();
         Lpt.pCrLf(); Lpt.pSpace(leftMargin); Lpt.pCenterString(upperLine,40); Lpt.pCrLf(); Lpt.pCenterString(lowerLine,40);
         // Feeds five lines before cutPaper. The connection is then closed and Lpt is set to null
         // so endPrint and the next printHeader skip closing it.
         for ( toJump=0; toJump<5; toJump++ ) Lpt.pCrLf();
         Lpt.cutPaper(); Lpt.pCrLf();
         Lpt.closeIt();
         Lpt=null;
    } else if ( invoiceType == 2 ) { // Print form invoices
         leftMargin=24;
         subsMargin=33;
         // Feeds blank rows until detailCount reaches the reserved count so the totals land on
         // their printed row. For example, five undiscounted items under layout 2 count 10 rows,
         // so five blank lines are fed.
         while ( detailCount < detailLines ) { Lpt.pCrLf(); detailCount++; }
                      Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("Subtotal : ",11); Lpt.pCurrency(subTotal,15);
                      Lpt.pCrLf(); if ( surcharge != 0.) { Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("Carg/Abon: ",11); Lpt.pCurrency(surcharge,15); }
                      Lpt.pCrLf(); if ( overallDiscount != 0.) { Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("Descuento: ",11); Lpt.pCurrency(overallDiscount,15); }
                      Lpt.pCrLf();
                      // Writes the total in words. The amount is raised by 0.0051 first, so 25.00
                      // is passed as 25.0051.
                      Lpt.pCrLf(); Lpt.pSpace(4); Lpt.pMoneyString(amount+0.0051, " DOLARES", 63); Lpt.pSpace(1);
                      // Unlike layout 1, the discount is subtracted here. For example, subTotal
                      // 100, surcharge 5 and overallDiscount 10 print 95.
                      Lpt.pCurrency((subTotal+surcharge)-overallDiscount,15);
                      Lpt.pCrLf();
                      Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin+11); Lpt.pCurrency(taxValue,15);
                      Lpt.pCrLf();
                      Lpt.pCrLf(); Lpt.pSpace(leftMargin+subsMargin+11); Lpt.pCurrency(amount,15);
                      for ( toJump=0; toJump<15; toJump++ ) Lpt.pCrLf();
                      Lpt.useReceipt();
                      Lpt.closeIt();
                      Lpt=null;
    } else if (invoiceType==3 ) { // print for shoes

      // Pads to the seven reserved rows before the totals. detailCount can already exceed
      // detailLines, in which case no padding is added.
      while ( detailCount < detailLines ) { Lpt.pCrLf(); detailCount++; }
      Lpt.pCrLf();
	  leftMargin=24; subsMargin=35;
      Lpt.pCrLf(); Lpt.pCrLf();
      Lpt.pSpace(leftMargin); Lpt.pString("-------------",15); Lpt.pSpace(subsMargin-15);
      if ( surcharge != 0.) { Lpt.pString("Carg/Abon: ",11); Lpt.pCurrency(surcharge,12); }
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin); Lpt.pString(items,4); Lpt.pString("Pares: ",7); Lpt.pSpace(subsMargin-11);
      // Same proportional tax share as layout 1, and it is added to the printed discount.
      dueTax=taxValue*(overallDiscount/(taxAmount+noTaxAmount));
	  Lpt.pCrLf();
      if ( overallDiscount != 0.) {Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("Descuento: ",11); Lpt.pCurrency(overallDiscount+dueTax,12); }
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("G=Gravado:",11);
      Lpt.pCurrency(taxValue+taxAmount,12);
	  Lpt.pCrLf();
      // A null upperLine is replaced by 34 spaces so "Total" stays in its column.
      Lpt.pSpace(leftMargin); if (upperLine!=null) { Lpt.pString(upperLine,34); } else { Lpt.pSpace(34); } Lpt.pSpace(1); Lpt.pString("Total    :",11); Lpt.pCurrency(amount, 12);
      Lpt.pCrLf();

      for ( toJump=0; toJump<15; toJump++ ) Lpt.pCrLf();
      Lpt.useReceipt();
       Lpt.closeIt();
       Lpt=null;
    } else if (invoiceType==4 ) { // print for shoes

      // Pads to the 13 rows left in detailLines by printHeader's default, since layout 4 has no
      // header branch.
      while ( detailCount < detailLines ) { Lpt.pCrLf(); detailCount++; }
      subsMargin=40; leftMargin=24;
      Lpt.pSpace(leftMargin); Lpt.pString(items,4); Lpt.pString(" :Cantidad Articulos", 21); Lpt.pSpace(subsMargin-25);
      Lpt.pString("G=Gravado:",11); Lpt.pCurrency(taxAmount,14); Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("IVA      :",11); Lpt.pCurrency(taxValue,14); Lpt.pCrLf();
      Lpt.pSpace(leftMargin+subsMargin); Lpt.pString("SubTotal :",11);
      Lpt.pCurrency(taxValue+taxAmount,14); Lpt.pCrLf();
      // Puts the "Son:" label 48 columns in, padded to 40 columns, before the total.
      Lpt.pSpace(leftMargin+subsMargin);Lpt.pSpace(leftMargin); Lpt.pString("Son: ", subsMargin); Lpt.pString("Total    :",11);
      Lpt.pCurrency(amount,14); Lpt.pCrLf();
      Lpt.pSpace(leftMargin); Lpt.pMoneyString(amount+0.0051, " DOLARES", 80); Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pCrLf();
      Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pCrLf();
      String payType=new String();
      switch (Forma_Pago) {
         case 0: payType="Pago Mixto"; break;
         case 1: payType="Efectivo"; break;
         case 2: payType="Tarjeta de Credito"; break;
         case 3: payType="Cheque"; break;
         case 4: payType="Cupones"; break;
         case 5: payType="Moneda Extranjera"; break;
      }

      Lpt.pString("F. Pago: "+payType,55);
      Lpt.pString(saleEmployee,25); Lpt.pCrLf(); Lpt.pCrLf(); Lpt.pSpace(leftMargin);
      if (upperLine!=null) { Lpt.pString(upperLine,85); }
      Lpt.pCrLf(); Lpt.pSpace(leftMargin); if (lowerLine!=null) { Lpt.pString(lowerLine,85); }

      for ( toJump=0; toJump<15; toJump++ ) Lpt.pCrLf();
      // Layout 4 leaves the connection open, so endPrint or the next printHeader must close it.
      Lpt.useReceipt();
    }
    // Clears the copy request so setCopy applies only to the document just finished.
    copyFlag=false;
    return(true);
  }

  /**
   * Prints nothing for payment details and always returns true.
   */
  public boolean printPayDetail(double amt, double cam, int typePay,
		                          String description, int finan, int months, String card,
		                          String currency, String voucher) {
		return true;
  }

  /**
   * A fixed value that does not depend on invoiceType or detailLines.
   */
  public int getNumberOfLines() {
    // number of lines in the default form
    return(20);
  }
  /**
   * Set by setCopy and cleared at the end of every printFooter call.
   */
  boolean copyFlag=false;
  public void setCopy() {
    copyFlag=true;
  }

  /**
   * Closes the connection unless a footer for types 1 to 3 has already closed it.
   */
  public void endPrint() {
		if (Lpt != null) Lpt.closeIt();
                // Setting Lpt to null lets a later printHeader or endPrint skip closing it again.
                Lpt=null;
	}
}
