/*
 * Prints a store-to-store transfer slip on a line printer through EpsonLpt: a header, one row per
 * item, then a footer with totals and remarks. printHeader keeps its arguments in fields, opens a
 * fresh EpsonLpt with the settings from setPort, and prints one of two layouts chosen by
 * specialType. printDetail prints rows and adds to the running extended-cost total; when the
 * form's row limit is reached, it reprints the header from the kept fields. printFooter prints the
 * totals and closes the printer. Call setPort first, then printHeader before any printDetail or
 * printFooter, because Lpt is null until printHeader runs.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class GeorgieOutSlip extends AbstractPrintSlip {


//Header
  String slipsID;
  /**
   * The header fields keep the last printHeader arguments so that printDetail can pass them back
   * in when it starts a continuation form.
   */
  String slipNum;
  String storeID;
  String station;
  Date invDate;
  String fromStoreID;
  String fromStoreName;
  String fromStoreCode;
  String fromStoreAddress1;
  String fromStoreAddress2;
  String fromStoreCity;
  String fromStoreState;
  String fromStoreTaxnumber;
  String fromStoreOther;
  String toStoreID;
  String toStoreName;
  String toStoreCode;
  String toStoreAddress1;
  String toStoreAddress2;
  String toStoreCity;
  String toStoreState;
  String toStoreTaxnumber;
  String toStoreOther;
  String employee;
  String docOfReference;
  boolean specialType;
  String outSlipNum;
  String transport;
  String fromStoreLegalName;
  String fromStorePostCode;
  String fromStoreFax;
  String fromStorePhone1;
  String fromStorePhone2;
  String fromStoreEMail;
  String toStoreLegalName;
  String toStorePostCode;
  String toStoreFax;
  String toStorePhone1;
  String toStorePhone2;
  String toStoreEMail;

  //footer
  double receiptExtCostTotal = 0.0;

  /**
   * These three connection settings are read only when printHeader builds a new EpsonLpt, so
   * changing them affects the next form, not the open one.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  /**
   * Holds the printer connection for the current form. It is null before the first printHeader and
   * again after printFooter.
   */
  EpsonLpt Lpt;
  int leftMargin = 0;
  int NumMargin = 15;
  /**
   * Row capacity of the current form, set by printHeader: 50 for the standard layout and 23 for
   * the special one.
   */
  int detailLines;
  /**
   * Counts the rows printed on the current form. printHeader resets it to 0.
   */
  int detailCount;
  int subsMargin = 15;
  /**
   * Number of blank lines to feed. Each section sets it just before its feed loop.
   */
  int toJump  = 0;

  public GeorgieOutSlip() {
    CommFlag = false;
    portNum = 1;
    speed = 9600;

  }

  /**
   * Only stores the values. The open connection is unchanged until printHeader creates the next
   * one.
   */
  public void setPort(boolean Comm, int port, int speed, String portName) {
    CommFlag = Comm;
    portNum = port;
    this.speed = speed;
  }

  /**
   * Always returns true. It is also called from printDetail to start a continuation form, which is
   * why it resets the total and replaces the connection.
   */
  public boolean printHeader(String slipsID, String slipNum, String storeID, String station,
                             Date invDate, String fromStoreID, String fromStoreName,
                             String fromStoreCode, String fromStoreAddress1,
                             String fromStoreAddress2, String fromStoreCity,
                             String fromStoreState, String fromStoreTaxnumber,
                             String fromStoreOther, String toStoreID, String toStoreName,
                             String toStoreCode, String toStoreAddress1, String toStoreAddress2,
                             String toStoreCity, String toStoreState, String toStoreTaxnumber,
                             String toStoreOther, String employee, String docOfReference,
                             boolean specialType, String outSlipNum, String transport,
                             String fromStoreLegalName, String fromStorePostCode,
                             String fromStoreFax, String fromStorePhone1,
                             String fromStorePhone2, String fromStoreEMail,
                             String toStoreLegalName, String toStorePostCode,
                             String toStoreFax, String toStorePhone1, String toStorePhone2,
                             String toStoreEMail) {
    this.slipsID = slipsID;
    this.slipNum = slipNum;
    this.storeID = storeID;
    this.station = station;
    this.invDate = invDate;
    this.fromStoreID = fromStoreID;
    this.fromStoreName = fromStoreName;
    this.fromStoreCode = fromStoreCode;
    this.fromStoreAddress1 = fromStoreAddress1;
    this.fromStoreAddress2 = fromStoreAddress2;
    this.fromStoreCity = fromStoreCity;
    this.fromStoreState = fromStoreState;
    this.fromStoreTaxnumber = fromStoreTaxnumber;
    this.fromStoreOther = fromStoreOther;
    this.toStoreID = toStoreID;
    this.toStoreName = toStoreName;
    this.toStoreCode = toStoreCode;
    this.toStoreAddress1 = toStoreAddress1;
    this.toStoreAddress2 = toStoreAddress2;
    this.toStoreCity = toStoreCity;
    this.toStoreState = toStoreState;
    this.toStoreTaxnumber = toStoreTaxnumber;
    this.toStoreOther = toStoreOther;
    this.employee = employee;
    this.docOfReference = docOfReference;
    this.outSlipNum = outSlipNum;
    this.specialType = specialType;
    this.transport = transport;

    // Starts a new running total. printDetail saves and restores the total around its own call, so
    // totals carry across continuation forms.
    receiptExtCostTotal = 0.0;

    // Closes any earlier connection before opening a new one, so each form gets its own EpsonLpt.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);

    // A false specialType gives the standard layout with the slip number and a column heading.
    // True gives the layout with the labelled customer block.
    if (this.specialType != true) {
      leftMargin = 3;
      toJump = 1;
      NumMargin = 56;

      for (int i = 0; i < this.toJump; i++) {
        Lpt.pCrLf();
      }

      // 3 + 56 - 8 = 51 spaces, then the title is centred in 32 columns.
      Lpt.pSpace(leftMargin + NumMargin - 8);
      Lpt.pCenterString("Hoja de Salida No.: " + slipNum, 32);
      Lpt.pCrLf();
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("DESTINO DEL PRODUCTO ", 51);

      Lpt.pSpace(10);

      Lpt.pString("Cod. Tienda: ",13);
      Lpt.pRightJustifyString(fromStoreCode,4);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Cod. Tienda:",13);
      if(toStoreCode!=null)
        Lpt.pString(toStoreCode, 35);
      else
        Lpt.pSpace(35);
        // This check runs whether or not toStoreCode was null, so fromStoreName follows either the
        // code or the 35 blank columns.
        if(fromStoreName!=null)
          Lpt.pRightJustifyString(fromStoreName, 30);
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Nombre: ",8);
      if(toStoreName!=null)
        Lpt.pString(toStoreName, 20);
      else
        Lpt.pSpace(20);

      Lpt.pString(" ", 32);

      Lpt.pString("Fecha : ", 8);
      Lpt.pDDmmYY(invDate, 10);

      Lpt.pCrLf();

      Lpt.pCrLf();
      // Each heading width equals the detail column width plus its one-space gap, so the headings
      // line up with the rows: 8+1=9, 20+1=21, 6+1=7, 6+1=7, 5+1=6 and 10+1=11.
      Lpt.pString("ARTICULO", 9);
      Lpt.pString("ESTILO",21);
      Lpt.pString("COLOR", 7);
      Lpt.pString("TALLA", 7);
      Lpt.pString("CANT.", 6);
      Lpt.pString("COSTO",11);
      Lpt.pString("COSTO EXT:",11);
      Lpt.pCrLf();
      Lpt.pCrLf();
      detailLines = 50;
      detailCount = 0;
      // After the header, leftMargin returns to 0 so that rows start at the first column.
      leftMargin = 0;

    }
    else {
      leftMargin = 3;
      toJump = 2;
      NumMargin = 56;

      for (int i = 0; i < this.toJump; i++) {
        Lpt.pCrLf();
      }

      Lpt.pCrLf();
      Lpt.pCrLf();
      // 3 + 56 = 59 columns in, then the title is centred in 25 columns. The slip number goes 8
      // further in and the store code 4 further in.
      Lpt.pSpace(leftMargin+NumMargin);
      Lpt.pCenterString("NOTA DE REMISION",25);
      Lpt.pCrLf();
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin+NumMargin +8);

      if (slipNum != null) {
        Lpt.pString(slipNum, 10);
      }
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin+NumMargin+4);

      if(fromStoreCode!=null)
        Lpt.pString(fromStoreCode,8);

      Lpt.pString(" ",11);

      if(station!=null)
        Lpt.pString(station,5);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Cliente    :",13);
      if(toStoreName!=null)
        Lpt.pString(toStoreName,40);
      Lpt.pString(" ");

      if(fromStoreName!=null)
        Lpt.pString(fromStoreName,30);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Registro   :",13);
      if(toStoreTaxnumber!=null)
        Lpt.pString(toStoreTaxnumber,46);
      Lpt.pString("Fecha : ",7);
      Lpt.pDDmmYY(invDate,12);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Direccion  :",13);
      // A null second address line becomes an empty string, so both lines share one 70-column
      // field.
      Lpt.pString(toStoreAddress1+" "+(toStoreAddress2!=null ? toStoreAddress2 : ""),70);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Ciudad     :",13);
      if(toStoreCity!=null)
        Lpt.pString(toStoreCity,35);
      if(toStoreState!=null)
        Lpt.pString(toStoreState,35);

      Lpt.pCrLf();

      Lpt.pSpace(leftMargin);
      Lpt.pString("Giro       :",13);
      if(toStoreOther!=null)
        Lpt.pString(toStoreOther,70);

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();

      // This layout allows only 23 rows before a continuation form starts.
      detailLines = 23;
      detailCount = 0;
      leftMargin= 0;
    }

    return true;
  }

  public boolean printDetail(
    String qty, String article, String description, String supplierStyle,
    String department, String condition, String size, String sku,
    double cost, double baseCost, double listPrice, double basePrice,
    double postedPrice, String taxCode, String currencyName
    ) {
    // Extended cost is postedPrice times qty parsed as an int. For example, 12.50 with qty "3"
    // adds 37.50 to the total. A qty that does not parse throws NumberFormatException before
    // anything is printed.
    double ExtCost = postedPrice * (new Integer(qty).intValue());
    receiptExtCostTotal = receiptExtCostTotal + ExtCost;

    // form is full: finish this one and start a new form with the same header
    if(detailCount == detailLines) {
      toJump = 45;
      Lpt.pCrLf();
      Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
      for (int i = 0; i < this.toJump; i++) {
        Lpt.pCrLf();
      }

        // printHeader closes this form's port, opens a new EpsonLpt and sets detailCount back to 0.

        double savedExtCostTotal = receiptExtCostTotal;
        this.printHeader(slipsID, slipNum, storeID, station, invDate, fromStoreID,
                    fromStoreName, fromStoreCode, fromStoreAddress1,
                    fromStoreAddress2, fromStoreCity, fromStoreState,
                    fromStoreTaxnumber, fromStoreOther, toStoreID, toStoreName,
                    toStoreCode, toStoreAddress1, toStoreAddress2, toStoreCity,
                    toStoreState, toStoreTaxnumber, toStoreOther, employee,
                    docOfReference, specialType, outSlipNum, transport, fromStoreLegalName,
                    fromStorePostCode, fromStoreFax, fromStorePhone1,
                    fromStorePhone2, fromStoreEMail, toStoreLegalName,
                    toStorePostCode, toStoreFax, toStorePhone1, toStorePhone2,
                    toStoreEMail);
        receiptExtCostTotal = savedExtCostTotal;
    }

    // The row is printed after any continuation, so it appears on the new form. detailCount then
    // counts it there.
    leftMargin = 0;
    Lpt.pSpace(leftMargin);
    Lpt.pString(article ,8);
    Lpt.pSpace(1);
    Lpt.pString(supplierStyle, 20);
    Lpt.pSpace(1);
    Lpt.pString(condition, 6);
    Lpt.pSpace(1);
    Lpt.pString(size, 6);
    Lpt.pSpace(1);
    Lpt.pString(qty, 5);
    Lpt.pSpace(1);
    // The cost column prints postedPrice, the same price used in the extended cost, not the cost
    // argument.
    Lpt.pCurrency(postedPrice,10);
    Lpt.pString(" ",1);
    Lpt.pCurrency(ExtCost, 11);
    Lpt.pCrLf();

    detailCount++;
    return true;
  }

  public boolean printFooter(String totalQty, double totalPrice, double ccID,
                             double ccMerchantID, String remark1, String remark2,
                             String remark3) {

    Lpt.pCrLf();

    subsMargin = 40;
    leftMargin = 3;
    double total = 0;
    double totalCredit = ccID;
    double totalCash = totalPrice;

    Lpt.pSpace(leftMargin);
    Lpt.pString(totalQty ,4);
    Lpt.pString(" :Cantidad Articulos",21);
    Lpt.pSpace(subsMargin - 25);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin+subsMargin);
    Lpt.pSpace(4);
    Lpt.pString("Total    :",11);
    // Prints the running total built by printDetail across all forms of this slip.
    Lpt.pCurrency(receiptExtCostTotal,14);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin+subsMargin);
    Lpt.pSpace(2);

    Lpt.pString("Total Precio:",13);
    // The "Total Precio" line prints the ccMerchantID argument as given.
    Lpt.pCurrency(ccMerchantID,14);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);

    if (remark1 != null)
      Lpt.pString(remark1, 50);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if (remark2 != null)
      Lpt.pString(remark2, 50);
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if (remark3 != null)
      Lpt.pString(remark3, 85);

    Lpt.pCrLf();
    Lpt.pCrLf();

    toJump = 10;
    for (int i = 0; i < this.toJump; i++) {
      Lpt.pCrLf();
    }

    Lpt.pCrLf();
    // Closing the connection and setting Lpt to null ends the slip. Another printHeader is needed
    // before printing again, and it skips the close because Lpt is null.
    Lpt.closeIt();
    Lpt = null;

    // Clears the copy mark set by setCopy, so each slip starts unmarked.
    copyFlag = false;
    return true;
  }

  /**
   * Returns a fixed 20, independent of detailLines.
   */
  public int getNumberOfLines(){
    return 20;
  }
  boolean copyFlag = false;
  public void setCopy() {
    copyFlag = true;
  }
}
