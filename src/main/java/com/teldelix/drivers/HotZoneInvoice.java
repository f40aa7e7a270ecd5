/*
 * Prints a sale document through an EpsonLpt printer handle in one of several layouts chosen by
 * invoiceType: 1 is a receipt ticket, 2 and 3 fill a preprinted slip form, and 4 is a further slip
 * layout used only by the detail and footer steps. A job runs in a fixed order. printHeader opens
 * a fresh handle and stores the layout type and header data, printDetail is called once per item,
 * and printFooter prints the totals and, for types 1 to 4, closes the handle and sets it to null.
 * printDetail counts the lines it prints into detailCount, and printFooter uses that count to pad
 * the slip layouts with blank lines. setCopy, called before the header, switches the receipt
 * layout to its copy form for one document. openDrawer can run with or without an open job.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class HotZoneInvoice extends AbstractPrintInvoice {

  String Company, CltLstNam, CltNam, Address1, Address2;
  String CltCity, CltState, Taxnumber, CltOther;
  /**
   * Selects the layout branch in every print method. With a value other than 1 to 4, no content is
   * printed and printFooter leaves the handle open.
   */
  int invoiceType = 0;

  Date invDate;
  String invoiceNum;
  String invoicesID, station, storeID, storeName, storeCode;
  String employee, docOfReference;
  Time invTime;

  String pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2;
  String pstoreCity, pstoreState,pstorePostCode, pstoreOther;
  String pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail;
  String saleEmployee, saleEmployeeNum;
  String employeeNum;

  double ColonRate = 8.75;
  /**
   * These three values are passed to the EpsonLpt constructor each time printHeader or openDrawer
   * opens a handle.
   */
  boolean CommFlag = false;
  int portNum = 1 , speed = 9600;
  /**
   * The printer handle for the current job, null between jobs. printDetail and printFooter use it
   * without a null check, so printHeader must run before them.
   */
  EpsonLpt Lpt;
  int leftMargin = 0, addressMargin = 0;
  /**
   * detailLines is the number of body lines a slip form holds. detailCount counts the lines
   * printed by the type 2 to 4 details, so the footer can feed the rest and land on the totals
   * area.
   */
  int NumMargin = 15, detailLines = 0,  detailCount =0;
  int subsMargin = 15;
  int toJump = 0;
  String nameStr = "";

  public HotZoneInvoice() {
    CommFlag = false;
    portNum = 1;
    speed = 9600;
  }

  /**
   * The new values take effect only when the next handle is opened. A handle that is already open
   * keeps its settings.
   */
  public void setPort(boolean CommPrint, int port, int drawer, String path) {
    CommFlag = CommPrint;
    portNum =  port;
    speed = drawer;
  }



  public boolean printHeader(String company, String cltLstNam, String cltNam, String address1, String address2, String cltCity,
                             String cltState, String taxNumber, String cltOther, int vType, java.sql.Date invDate, String invoiceNum,
                             String invoicesID, String station, String storeID, String storeName, String storeCode,
                             String Lusr, String docRef, java.sql.Time l_Time, String pstoreLegalName, String pstoreOther,
                             String pstoreAdd1, String pstoreAdd2, String pstoreCity,
                             String pstoreState,
                             String pstorePostCode,
                             String pstoreColony, String pstoreFax, String pstorePhone1, String pstorePhone2, String pstoreEMail,
                             String bosFirstName, String bosLastName, String employeeName, String cltLocality, String cltOther2,
                             String cltFax, String cltPostCode, String cltEMail, String cltPhone2, String cltPhone, String cltRef,
                             double subtotals, double taxValue, double total, double t1Value, java.sql.Date dueDate, String clt101,
                             String clt102, String clt103, String clt104, String clt105) {
    this.Company = company;
    this.CltLstNam = cltLstNam;
    this.CltNam = cltNam;
    this.Address1 = address1;
    this.Address2 = address2;
    this.CltCity = cltCity;
    this.CltState = cltState;
    this.Taxnumber = taxNumber;
    this.CltOther = cltOther;
    this.invoiceType = vType;
    this.invDate = invDate;
    this.invoiceNum = invoiceNum;
    this.invoicesID = invoicesID;
    this.station = station;
    this.storeID = storeID;
    this.storeName = storeName;
    this.storeCode = storeCode;
    this.employee = Lusr;
    this.docOfReference = docRef;
    this.invTime = l_Time;
    this.saleEmployee = bosFirstName;
    this.saleEmployeeNum = bosLastName;

    this.employee = employeeName;

    // Closes any handle left from an unfinished job before the new one replaces it, so that port
    // is not left open.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);

    // 13 is the body size that the type 4 footer pads to. The type 2 and 3 branch sets it to 20
    // further down.
    detailLines = 13;
    detailCount = 0;

    Lpt.use79Char();
    Lpt.useReceipt();
    if (invoiceType == 1) {

      leftMargin = 0;
      NumMargin = 15;

      // An original goes to both the journal and receipt stations, while a copy goes to the
      // receipt station only. The same choice is repeated before each block that prints an
      // original to the journal.
      if (copyFlag == false) {
        Lpt.useJournalReceipt();
      } else {
        Lpt.useReceipt();
      }
      Lpt.pCrLf();

      Lpt.use99Char();
      Lpt.pSpace(leftMargin);
      // Title lines are centred in 30 columns while use99Char is active, and the address lines in
      // 40 after switching back to use79Char.
      Lpt.pCenterString("Tienda Ejemplo, S.A de C.V.", 30);
      Lpt.pCrLf();
      Lpt.use79Char();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Matriz: Calle Ficticia 100", 40);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Colonia Ejemplo", 40);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Delegacion Ejemplo", 40);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Ciudad Ejemplo C.P. 00000", 40);
      Lpt.pCrLf();

      Lpt.use99Char();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Sucursal", 30);
      Lpt.pCrLf();
      Lpt.use79Char();

      // These are the method parameters, which shadow the fields of the same name. Text longer
      // than 39 characters is split at 39 into two centred lines. A 50-character name, for
      // example, prints as 39 then 11.
      if (pstoreLegalName.length()>0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreLegalName.length() > 39) {
          Lpt.pCenterString(pstoreLegalName.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreLegalName.substring(39), 39);
        }
        else Lpt.pCenterString(pstoreLegalName, 39);
      }
        if (storeName.length() > 0) {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          if (storeName.length() > 39) {
            Lpt.pCenterString(storeName.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeName.substring(39), 39);
          }
          else Lpt.pCenterString(storeName, 39);
        }

      if (pstoreAdd1.length() >0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreAdd1.length() > 39) {
          Lpt.pCenterString(pstoreAdd1.substring(0, 39), 39);

          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreAdd1.substring(39), 39);
        }
        else Lpt.pCenterString(pstoreAdd1, 39);
      }
      // This line needs at least two characters to print, while the lines above need only one.
      if (pstoreAdd2.length() >1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (pstoreAdd2.length() > 39) {
          Lpt.pCenterString(pstoreAdd2.substring(0, 39), 39);

          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(pstoreAdd2.substring(39), 39);
        }
        else Lpt.pCenterString(pstoreAdd2, 39);
      }

      String auxStr;
      // Built and printed even when city, state or postcode are empty, so this line always
      // appears.
      auxStr = new String(pstoreCity + " " + pstoreState + " C.P. " + pstorePostCode);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(auxStr, 39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(pstoreOther, 39);
      Lpt.pCrLf();
      Lpt.pCenterString("Tel. " + pstorePhone1, 39);
      Lpt.useJournalReceipt();

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);

      if (copyFlag == true) {
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pCenterString("* * C O P I A * *", 30);
        Lpt.pCrLf();
        Lpt.use79Char();
      }

      // The station and ticket number fill 19 + 20 = 39 columns on one line.
      Lpt.pString("Caja: " + station, 19);
      Lpt.pString("Ticket No.: " + invoiceNum, 20);
      Lpt.pCrLf();
      if (copyFlag == false) {
        Lpt.useJournalReceipt();
      } else {
        Lpt.useReceipt();
      }
      Lpt.use79Char();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Fecha: ", 8);
      Lpt.pDate(invDate, 24);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Hora: ");
      Lpt.pTime(l_Time, 8);
      Lpt.pCrLf();

      // Each customer line prints only when its controlling text is longer than one character. The
      // name line is tested on the last name but prints the first name in 15 columns and the last
      // name in 25.
      if (company.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(company, 40);
      }
      if (cltLstNam.length() > 1) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(cltNam, 15);
        Lpt.pString(cltLstNam, 25);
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
      // The column heading matches the detail layout below: a 5-column code, a 35-column
      // description line, then the price line.
      Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
      Lpt.pCrLf();
      Lpt.pString("========================================", 40);
    } else if (invoiceType == 2 || invoiceType ==
               3) {
      // addressMargin indents the customer block to the form's fields, and the date sits at column
      // 68.
      leftMargin = 3;
      addressMargin = 14;
      NumMargin = 56;

      Lpt.useSlip();
      Lpt.use79Char();

      // Together with the two feeds that follow, four line feeds move the slip down to the date
      // row.
      toJump = 2;
      for (int I = 0; I < toJump; I++) {
        Lpt.pCrLf();
      }

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(68);
      Lpt.pDDmmYY(invDate, 12);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);

      // A company name takes the name field. Otherwise the trimmed first and last names are joined
      // with one space.
      if (company.length()>1)
        Lpt.pString(company, 66);
      else {
        nameStr = cltNam.trim() + " " + cltLstNam.trim();
        Lpt.pString(nameStr, 66);
      }
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString(address1, 66);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString(address2, 66);

      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString(cltPostCode + " " + cltCity + ", " + cltState, 66);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      // The tax number and phone share one row, with 15 + 30 + 15 columns.
      Lpt.pString(taxNumber, 15);
      Lpt.pSpace(30);
      Lpt.pString(cltPhone, 15);

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();

      // 20 body lines is the same number that getNumberOfLines reports.
      detailLines = 20;
      detailCount = 0;
      leftMargin = 0;

      return(true);
    }
    return (true);
  }

  /**
   * Prints one item in the layout chosen by the last printHeader. It needs an open handle.
   */
  public boolean printDetail(String itemCode, String upc, String supplier, String brand, String itemDesc, String brandDesc, String unit,
                             String model, double listPriceIn, double discPerIn, double taxRateIn, double lineTotalIn, String perec,
                             String perDesc, String aFlag, String aCl, String aDsc, String aStr, double aNum, String aNt, String aNt1,
                             String aNt2) {
    double lineTotal = lineTotalIn;
    double taxRate = taxRateIn;
    double discPer = discPerIn;
    double listPrice = listPriceIn;

    Lpt.use79Char();

    if (invoiceType == 1) {
      leftMargin = 0;

      Lpt.pCrLf();

      if (copyFlag == false) {
        Lpt.useJournalReceipt();
      } else {
        Lpt.useReceipt();
      }
      Lpt.pSpace(leftMargin);
      Lpt.pString(itemCode, 5);
      // The brand, brand description and unit are joined with single spaces into one 35-column
      // field beside the 5-column item code.
      Lpt.pString(brand + " " + brandDesc + " " + unit, 35);
      Lpt.pCrLf();

      // discPer is the unit price charged. The discount line appears only when that price is
      // more than a cent below list price. Prices are shown gross of tax, with taxRate as a fraction:
      // list 100, charged 80, rate 0.16 prints 116.00, a ratio of about -0.2, and -23.20.
      if (discPer < (listPrice - 0.01)) {
        Lpt.pSpace(leftMargin + 1);
        Lpt.pCurrency((listPrice * (1 + taxRate)), 11);
        Lpt.pString(" ", 2);
        // Adding 0.001 to the divisor keeps a zero list price from dividing by zero. When the
        // charged price is 0.01 or below, pPercent gets -1 instead.
        if (discPer > 0.01) Lpt.pPercent(-1 * (listPrice - discPer) / (listPrice + 0.001), 6);
        else Lpt.pPercent(-1, 6);
        Lpt.pString("  ", 2);
        Lpt.pCurrency(-1*(listPrice - discPer) * (1 + taxRate), 9);
        Lpt.pCrLf();
      }
      // The unit price and line total are shown with tax added. For example, charged 80, line
      // total 160 and rate 0.16 print 92.80 and 185.60.
      Lpt.pSpace(leftMargin + 14);
      Lpt.pString("@ ", 2);
      Lpt.pCurrency(discPer * (1 + taxRate), 11);
      Lpt.pString("  ", 2);
      Lpt.pCurrency(lineTotal * (1 + taxRate), 11);
    } else if (invoiceType == 2 || invoiceType ==
               3) {

      leftMargin = 0;
      Lpt.pSpace(leftMargin);
      Lpt.pString(itemCode, 5);
      Lpt.pSpace(1);
      Lpt.pString(upc, 9);
      Lpt.pSpace(1);
      Lpt.pString(brand + " " + brandDesc + " " + unit, 45);

      // There are three cases. A price within a cent of list prints one priced line plus a blank
      // line, counted as two. A price more than a cent below list prints the list price, then a
      // discount line with percent, charged price and total, counted as two. A price above list
      // prints one line, counted as one. Amounts here are not grossed up by tax.
      if (discPer < (listPrice + 0.01)) {
        if (discPer > (listPrice - 0.01)) {
          Lpt.pCurrency(discPer, 7);
          Lpt.pString(" ", 1);
          Lpt.pCurrency(lineTotal, 13);
          Lpt.pCrLf();
          detailCount++;
          Lpt.pCrLf();
          detailCount++;
        } else {
          Lpt.pCurrency(listPrice, 7);
          Lpt.pCrLf();
          detailCount++;

          Lpt.pSpace(36);
          Lpt.pString("- Descuento ", 12);
          if (discPer > 0.01)
            Lpt.pPercent((-1 * (listPrice - discPer) / (listPrice + 0.001)), 4);
          else
            Lpt.pPercent(-1, 4);
          Lpt.pSpace(8);
          Lpt.pCurrency(discPer, 8);
          Lpt.pString(" ", 6);
          Lpt.pCurrency(lineTotal, 8);
          Lpt.pCrLf();

          detailCount++;
        }
      } else {
        Lpt.pCurrency(discPer, 7);
        Lpt.pString(" ", 1);
        Lpt.pCurrency(lineTotal, 13);
        Lpt.pCrLf();

        detailCount++;
      }
    } else if (invoiceType==4) {
      // Type 4 prints each item on one line indented 24 columns, using fixed-width fields for
      // code, UPC, brand, description and unit, followed by unit price and line total.
      leftMargin = 24;
      Lpt.pSpace(leftMargin);
      Lpt.pString(itemCode, 4);
      Lpt.pSpace(2);
      Lpt.pString(upc, 7);
      Lpt.pSpace(2);
      Lpt.pString(brand, 12);
      Lpt.pSpace(1);
      Lpt.pString(brandDesc, 6);
      Lpt.pSpace(1);
      Lpt.pString(unit, 5);
      Lpt.pSpace(1);
      Lpt.pCurrency(discPerIn, 8);
      Lpt.pString(" ", 1);
      Lpt.pCurrency(lineTotal, 8);
      // A rate below 0.001 marks the line E, and any other rate marks it G. The type 4 footer
      // labels G as the taxed subtotal.
      if (taxRateIn < 0.001) Lpt.pString(" E", 2);
      else Lpt.pString(" G", 2);
      Lpt.pCrLf();
      detailCount++;
    }

    return (true);
  }

  public boolean printFooter(double totalNotTaxed, double subtotal, String docType, double discount, double totalLine, double taxTotal,
                             double totalDiscount, int paymentMethod, double amount, double change, String extra1, String extra2,
                             String extra3, double totalPrepaid, String extra4, double totalDeliveryCharge) {
    double taxable = subtotal, tax = taxTotal, exempt = totalNotTaxed;

    Lpt.use79Char();
    if (invoiceType == 1) {
      // subsMargin 14 right-aligns the receipt total labels under the amount column.
      subsMargin = 14;

      Lpt.pCrLf();
      if (copyFlag == false) {
        Lpt.useJournalReceipt();
      } else {
        Lpt.useReceipt();
      }
      Lpt.pString("=======================================", 40);

      double auxValue=0.0, auxTaxValue =0.0, auxExemptValue = 0.0;
      // discount ratio, applied to the tax to get the tax part of the discount
      auxValue = totalDiscount / (taxable + exempt);
      // With taxable 100, exempt 0, discount 10 and tax 16, the ratio is 0.1 and this gives 1.6.
      // The subtotal line then shows 100 + 16 + 0 + 10 + 1.6 = 127.6, and the discount line shows
      // -11.6. A tax of zero leaves the value at 0.
      if (tax != 0.0) auxTaxValue = tax * auxValue;

      // The pre-discount subtotal is shown only when a discount or a delivery charge changes the
      // total.
      if (totalDiscount != 0.0 || totalDeliveryCharge != 0.0) {
        Lpt.pCrLf();
        Lpt.pString(docType, 14);
        Lpt.pString(" Sub-Total:", 12);
        Lpt.pCurrency(subtotal + taxTotal + totalNotTaxed + totalDiscount + auxTaxValue, 14);
      }
      if (totalDiscount != 0.0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Descuento:", 12);
        Lpt.pCurrency(-1 * (totalDiscount + auxTaxValue), 14);
      }
      if (totalDeliveryCharge != 0.0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Carg/Abon:", 12);
        Lpt.pCurrency(totalDeliveryCharge, 14);
      }

      Lpt.pCrLf();
      if (copyFlag == false) {
        Lpt.useJournalReceipt();
      } else {
        Lpt.useReceipt();
      }
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("     TOTAL:", 12);
      Lpt.pCurrency(totalLine, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Total Pago:", 12);
      // The amount tendered is rebuilt as total plus change. A total of 127 with 20 change shows
      // 147.
      Lpt.pCurrency(totalLine + change, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("    Cambio:", 12);
      Lpt.pCurrency(change, 14);
      Lpt.pCrLf();
      Lpt.pCrLf();
      String auxStr;
      // Maps the payment code to its label. An unknown code prints the label with an empty method
      // name.
      switch (paymentMethod) {
        case 0:
          auxStr = "Pago Mixto";
          break;
        case 1:
          auxStr = "Efectivo";
          break;
        case 2:
          auxStr = "Tarjeta de Credito";
          break;
        case 3:
          auxStr = "Cheque";
          break;
        case 4:
          auxStr = "Cupones";
          break;
        case 5:
          auxStr = "Moneda Extranjera";
          break;
        default:
          auxStr = "";
      }
      Lpt.pCenterString("F. Pago: " + auxStr, 40);
      Lpt.pCrLf();
      Lpt.pCenterString("Atendio: " + saleEmployee, 40);
      Lpt.pCrLf();

      // Trailer texts print on the receipt station only. Three feeds then clear the text past the
      // cutter before the cut.
      Lpt.useReceipt();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(extra1, 40);
      Lpt.pCrLf();

      Lpt.pCenterString(extra2, 40);

      toJump = 3;
      for (int I = 0; I < toJump; I++) {
        Lpt.pCrLf();
      }

      Lpt.cutPaper();

      // Ends the job. Any further detail or footer call needs a new printHeader.
      Lpt.closeIt();
      Lpt = null;
    } else if (invoiceType == 2 ||
               invoiceType == 3) {
      leftMargin = 24;
      subsMargin = 33;

      // Feeds blank lines until the body is full, so the totals land on the form's fields. With 7
      // counted lines and 20 body lines, 13 feeds are sent. A count already at or above the limit
      // adds none.
      for (; detailCount < detailLines; ) {
        Lpt.pCrLf();
        detailCount++;
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin + 11);
      // The amount is indented 24 + 33 + 11 = 68 columns, the same column as the date in the
      // header.
      Lpt.pCurrency(discount + totalDeliveryCharge - totalDiscount, 15);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(0);

      String tmpStr;
      String otrStr;

      tmpStr = Lpt.monstr(totalLine + 0.0051, " PESOS");
      otrStr = "";
      // Amount-in-words text longer than 57 characters is split at 57 onto a second line, beside
      // the tax amount and then the total. A 70-character text prints 57 then 13.
      if (tmpStr.length() > 57) {
        otrStr = tmpStr.substring(57, tmpStr.length());
        tmpStr = tmpStr.substring(0, 57);
      }

      Lpt.pString(tmpStr, 57);
      Lpt.pSpace(11);
      Lpt.pCurrency(taxTotal, 15);
      Lpt.pCrLf();
      Lpt.pString(otrStr, 57);
      Lpt.pSpace(11);
      Lpt.pCurrency(totalLine, 15);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + 5);
      // Holds the value that printHeader received as bosLastName.
      Lpt.pString(saleEmployeeNum, 8);
      Lpt.pString(" Ref: " + invoiceNum, 24);

      // Fifteen feeds move the rest of the form out of the printer before the handle is closed.
      toJump = 15;
      for (int I = 0; I < toJump; I++) {
        Lpt.pCrLf();
      }

      Lpt.useReceipt();

      Lpt.closeIt();
      Lpt = null;
    } else if (invoiceType==4) {
      // Pads to the 13 body lines set in printHeader, which this branch never changes.
      for (; detailCount < detailLines; ) {
        Lpt.pCrLf();
        detailCount++;
      }
      subsMargin = 40;
      leftMargin = 24;

      Lpt.pSpace(leftMargin);
      Lpt.pString(docType, 4);
      Lpt.pString(" :Cantidad Articulos", 21);
      // After the 4 + 21 columns just printed, 15 spaces put the label at column 24 + 40 = 64, the
      // same column the following rows reach with pSpace(leftMargin + subsMargin).
      Lpt.pSpace(subsMargin - 25);
      Lpt.pString("G=Gravado:", 11);
      Lpt.pCurrency(subtotal, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("IVA      :", 11);
      Lpt.pCurrency(taxTotal, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("SubTotal :", 11);
      Lpt.pCurrency(subtotal + taxTotal, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // "Son: " is padded to 40 columns, so the Total label also starts at column 64.
      Lpt.pString("Son: ", subsMargin);
      Lpt.pString("Total    :", 11);
      Lpt.pCurrency(totalLine, 14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pMoneyString(totalLine + 0.0051, " DOLARES", 80);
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
      String auxStr;
      switch (paymentMethod) {
        case 0:
          auxStr = "Pago Mixto";
          break;
        case 1:
          auxStr = "Efectivo";
          break;
        case 2:
          auxStr = "Tarjeta de Credito";
          break;
        case 3:
          auxStr = "Cheque";
          break;
        case 4:
          auxStr = "Cupones";
          break;
        case 5:
          auxStr = "Moneda Extranjera";
          break;
        default:
          auxStr = "";
      }
      // The payment label takes 55 columns and the sales employee name takes 25.
      Lpt.pString("F. Pago: " + auxStr, 55);
      Lpt.pString(saleEmployee, 25);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // The trailer texts are null-checked in this layout, while the receipt layout passes them
      // straight to the printer.
      if (extra1 != null) Lpt.pString(extra1, 85);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      if (extra2 != null) Lpt.pString(extra2, 85);

      toJump = 15;
      for (int I = 0; I < toJump; I++) {
        Lpt.pCrLf();
      }

      Lpt.useReceipt();

      Lpt.closeIt();
      Lpt = null;
    }
    // Cleared after every footer, so setCopy affects only the document that follows it.
    copyFlag = false;
    return (true);
  }

  /**
   * Returns true without using the printer handle.
   */
  public boolean printPayDetail(double totalLine, double subtotal, int docType, String docRef, int paymentMethod, int auxNum, String aNt,
                                String aNt1, String aNt2) {

    return (true);
  }

  /**
   * Reports 20, the body-line count of the type 2 and 3 slip, not the 13 used by type 4.
   */
  public int getNumberOfLines() {
    return (20);
  }

  /**
   * Set by setCopy and read by the type 1 branches to print only to the receipt station and add
   * the copy banner.
   */
  boolean copyFlag = false;
  public void setCopy() {
    copyFlag=true;
  }

  /**
   * Closes the handle without feeding or cutting. It does nothing when no job is open.
   */
  public void endPrint() {
    if (Lpt != null) {
    Lpt.closeIt();
    Lpt = null;
    }
  }

  /**
   * Reuses the current job's handle if one is open. Otherwise it opens a temporary handle, fires
   * the drawer and closes the handle again. If opening fails, it returns without opening the
   * drawer.
   */
  public void openDrawer() {
    boolean openedHere = false;
    if (Lpt == null) {
      try {
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
      } catch (Exception e) {
        return;
      }
      openedHere = true;
    }
    Lpt.openDrawer();
    if (openedHere==true) {
     Lpt.closeIt();
     Lpt = null;
    }
  }
}
