/*
 * Prints a point-of-sale note as fixed-width text through an EpsonLpt connection, in 39-character
 * rows built from padded fields and centred strings. printHeader opens a new connection from the
 * settings stored by setPort, so it must be called before any other printing method. printHeader
 * prints the seller block, the customer lines and the column headings. printDetail is called once
 * per item, then printFooter prints the totals, and printPayDetail is called once per payment.
 * endPrint feeds paper, closes the connection and clears the reprint flag. printFooter stores the
 * cash given and change, and printPayDetail reads them back, so the footer must be printed before
 * the cash payments.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class HelloKittyInvoice extends com.teldelix.drivers.AbstractPrintInvoice {
  /**
   * Connection settings handed to the EpsonLpt constructor in printHeader. The defaults apply if
   * setPort is never called.
   */
  boolean CommFlag=false;
  int portNum=1;
  int speed=9600;
  
  /**
   * Only stores the values, which take effect at the next printHeader because the connection is
   * opened there. The fourth argument is not read.
   */
  public void setPort(boolean commFlag, int portNum, int speed, String s) {
    CommFlag=commFlag;
    this.portNum=portNum;
    this.speed=speed;
  }
  /**
   * Live only between printHeader, which creates it, and endPrint, which sets it to null. Any
   * print call outside that window throws a NullPointerException.
   */
  EpsonLpt Lpt;
  
  int leftMargin=0;
  int NumMargin=15;
  String invoicesID;
  int invoiceType=0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin=15;
  /**
   * Set by printFooter and read by the cash branch of printPayDetail.
   */
  double theAmountGiven;
  double theChangeGiven;
  /**
   * Overwritten on every printDetail call, so it holds only the last item's extended price.
   */
  double extPriceNum;

  // PRINT HEADER
  //-------------
  
  public boolean printHeader(String partName, String copyString,
    String startingDocNumber, String companyCodeString,
    String companyName, String overLine1, String overLine2,
    String companyCity, String companyZip, int invoiceType,
    Date invoiceDate, String invoiceNumberString,
    String invoicesID, String userName, String companyCode,
    String line2, String extraLine1, String extraLine2, String extraLine3,
    Time invoiceTime,
    String line1, String country, String line3, String address,
    String city, String locality, String zip, String phone,
    String custPhone, String field1, String taxLev1, String taxLev2,
    String clerk, String taxLev3, String conText,
    String clientID, String articleCount, String totalNet,
    String totalTax, String totalPayed, String custName,
    String custAddress, String custCity,
    double totalNetAmount, double totalTaxAmount,
    double totalDiscount, double totalPayedAmount, Date expDate,
    String cardNum, String cardType, String posNum, String custRFC,
    String fax) {

    this.invoicesID = invoicesID;
    this.invoiceType = invoiceType;
    
    // Closes a connection left open by a note that never reached endPrint before a new one is
    // opened.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag, portNum, speed);
    leftMargin = 0;  

      Lpt.pCrLf();
      Lpt.pCrLf();
      NumMargin = 15;

      // companyCode must be a decimal integer, otherwise a NumberFormatException is thrown. Codes
      // 1, 3 and 4 share the first seller block, 2, 6 and 7 each have their own, and any other
      // code prints no seller block at all.
      int intCompanyCode = new Integer(companyCode).intValue();

      if ((intCompanyCode == 1) || (intCompanyCode == 3 ) || (intCompanyCode == 4))
      {
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Nortevia, S.A. de C.V.", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Av. Ejemplo 100 Local 1", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Col. Jardin, CP 00000 Ciudad Ejemplo", 39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin); 
         Lpt.pCenterString("R.F.C. NOR-000101-AA1",39);
      }

      if (intCompanyCode == 2)
      {
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("ALTACOM, S.A. DE C.V.", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("AV MUESTRA 200 INT.5", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("COL. LOMAS C.P. 00000 CIUDAD MUESTRA", 39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin); 
         Lpt.pCenterString("R.F.C. ALT-000101-BB2",39);
      }

      if (intCompanyCode == 6)
      {
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("NORTEVIA, S.A. DE C.V.", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("AV. EJEMPLO 100 LOCAL 1", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("COL. JARDIN C.P. 00000 CIUDAD EJEMPLO", 39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin); 
         Lpt.pCenterString("R.F.C. NOR-000101-AA1",39);
      }

      if (intCompanyCode == 7)
      {
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("ALTAMAR, S.A. DE C.V.", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("AV MUESTRA 200 INT.5", 39);
         Lpt.pCrLf(); 
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("COL. LOMAS C.P. 00000 CIUDAD MUESTRA", 39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin); 
         Lpt.pCenterString("R.F.C. ALM-000101-CC3",39);
      }

      // Text longer than 39 characters is split once at 39, so a 50-character line prints as 39
      // then 11. Anything past the split goes out as a single second piece. A null line throws a
      // NullPointerException.
      if (line1.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (line1.length() > 39) {
          Lpt.pCenterString(line1.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(line1.substring(39), 39);
        }
        else {
          Lpt.pCenterString(line1, 39);
        }
      }
      if (line2.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (line2.length() > 39) {
          Lpt.pCenterString(line2.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(line2.substring(39), 39);
        }
        else {
          Lpt.pCenterString(line2, 39);
        }
      }
      if (line3.length() > 0) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (line3.length() > 39) {
          Lpt.pCenterString(line3.substring(0, 39), 39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(line3.substring(39), 39);
        }
        else {
          Lpt.pCenterString(line3, 39);
        }
      }
      // Needs at least two characters, unlike line1 to line3, which print when they are one
      // character long.
      if (address.length() > 1 ) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (address.length() > 39) {
          Lpt.pCenterString(address.substring(0,39),39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(address.substring(39),39);
        }
        else {           
          Lpt.pCenterString(address,39);
        }
      }
      // Printed centred here and again after "Lugar:" in a 30-wide field further down.
      String CompLoc = new String(city+" "+locality+" C.P. "+
                                  zip);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(CompLoc, 39);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(country, 39);

      // The reprint banner appears only if setCopy was called after the last endPrint.
      if (copyFlag == true) {
        Lpt.pCrLf();
        Lpt.pCenterString(
          "** -> R E I M P R E S I O N <- **",
          39);
        Lpt.pCrLf();
      }
      Lpt.pCrLf();
      Lpt.pString("No. de Nota: "+invoiceNumberString,39); Lpt.pCrLf();
      Lpt.pString("Vendedor: "+clerk,39); Lpt.pCrLf();
      Lpt.pString("Lugar: ",7); Lpt.pString(CompLoc,30); Lpt.pCrLf();
      Lpt.pString("Fecha: ",7); Lpt.pDate(invoiceDate,28); Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // Heading widths add up to 39 (13+1+6+2+6+5+6), matching the item row (13+1+3+1+10+1+10).
      Lpt.pString("ARTICULO",13); 
      Lpt.pSpace(1); Lpt.pString("CANT.",6); 
      Lpt.pSpace(2); Lpt.pString("PRECIO",6); 
      Lpt.pSpace(5); Lpt.pString("TOTAL",6); 
      // Resets the per-note item counter for the note now starting.
      detailCount = 0;
      return true;
    }

  // PRINT DETAIL
  //-------------
  
  public boolean printDetail(String qty, String detail, String articleID,
             String note, String discount, String totalString,
             String partNumber, String notes, double expCost,
             double unitPrice, double discountPct, double extUnitPrice,
             String taxes, String dateStatus, String addNote,
             String refNote, String refInvoiceNumber, String refInvoiceID,
             double netUnitPrice, String realConcept, String notes2,
             String notes3) {

        double costoUnitario;
        double precioUnitario;
        double precioExt;    
        double difPrec;        

        // The row shows netUnitPrice and extUnitPrice, each scaled by (1+discountPct). For
        // example, a net price of 100 with discountPct 0.10 prints as 110.00.
        precioUnitario = unitPrice;
        costoUnitario = netUnitPrice;
        difPrec = 0;

        extPriceNum = extUnitPrice;

        if (precioUnitario != costoUnitario) {
           difPrec = costoUnitario - precioUnitario;
        }

        Lpt.pCrLf(); 
        Lpt.pSpace(leftMargin);
        Lpt.pString(realConcept,13);
        Lpt.pSpace(1);   
        Lpt.pString(qty,3);
        Lpt.pSpace(1);
        Lpt.pCurrency(costoUnitario*(1+(discountPct)),10);
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum*(1+(discountPct)),10);

        // A discount line is printed only when net and unit prices differ by at least one cent.
        // With net 100 and unit 90, the percent is (10/100.001)*-1, about -0.10, and the amount is
        // -10*(1+discountPct). The .001 keeps the division defined when the net price is 0.
        if (!((difPrec < .01) && (difPrec > -.01))) {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin+2);
          Lpt.pString("Descuento (",11); 
          Lpt.pPercent(((costoUnitario-precioUnitario)/(costoUnitario+.001))*-1,4);
          Lpt.pString(") ",2);
          Lpt.pSpace(10);
          Lpt.pCurrency((costoUnitario-precioUnitario)*(1+(discountPct))*-1,10);
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The note always starts a new line, so each item produces this extra line break even when
        // the note is empty.
        Lpt.pString(note,39);

      return true;
    }

  // PRINT FOOTER
  //-------------
  
  public boolean printFooter(double iva, double otherTax,
           String articleCount, double subTotal, double TotalAmount, double tax,
           double retail, int accountTaken, double amountGiven,
           double changeGiven, String footNote1, String footNote2, String refNumber,
           double isvFrontera, String runRate,
           double runRateAmount) {
        
      double amount;
      double subTotal2;
      double totalAmount2;
      double IVAAmount;
      double disceroAmount;

      // Kept in fields because printPayDetail prints these values for cash payments instead of its
      // own arguments.
      theAmountGiven = amountGiven;
      theChangeGiven = changeGiven;

      subsMargin = 15; 

      Lpt.pCrLf(); 

      totalAmount2 = otherTax;
      IVAAmount = tax;
      subTotal2 = iva;

      Lpt.pSpace(15);
      
      // A discount row is printed only for a non-zero retail value. Its layout is 16 spaces, a
      // 9-wide label and a 14-wide amount, totalling 39, the same as the Total and IVA rows below.
      if (retail != 0) {
          Lpt.pCrLf(); Lpt.pSpace(leftMargin);
          Lpt.pSpace(16);
          Lpt.pString("Descuento:",9); 
          Lpt.pCurrency(retail,14); 
      }

      amount = 0.0;

      if (tax > (.15 * subTotal + .10)) {
          disceroAmount = tax - (.15 * subTotal);
      }

      Lpt.pCrLf(); Lpt.pSpace(leftMargin);
      // The count string is written into a 4-wide field after a 12-wide label.
      Lpt.pString("Articulos: ",12);
      Lpt.pString(articleCount,4);   

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin); Lpt.pSpace(16);
      Lpt.pString("Total   :",9);
      Lpt.pCurrency(TotalAmount,14);

      Lpt.pCrLf(); 
      Lpt.pSpace(leftMargin); Lpt.pSpace(16);
      Lpt.pString("IVA     :",9); 
      Lpt.pCurrency(tax,14);
 
      Lpt.pCrLf();  Lpt.pCrLf();
      Lpt.pString("(",1); 
      // The total is spelled out in words between "(" and "M.N.)". 0.0051 is added to the total
      // before it is passed to pMoneyString.
      Lpt.pMoneyString(TotalAmount + 0.0051, " PESOS", 80, true); Lpt.pString("M.N.)", 5);

      Lpt.pCrLf();

      // Footnotes are centred over 40 columns rather than the 39 used elsewhere, and each is
      // skipped when empty.
      if (footNote1.length() > 0) {
        Lpt.pCrLf();
        Lpt.pCenterString(footNote1, 40);
      }

      if (footNote2.length() > 0) {
        Lpt.pCrLf();
        Lpt.pCenterString(footNote2, 40);
      }

      Lpt.pCrLf();
      // Printed on every note, after any footnotes.
      Lpt.pCenterString("Para Aclaraciones es necesaria su nota", 39);
      Lpt.pCrLf();

      return true;
    }

  // PRINT PAYMENTS
  //---------------
  
  public boolean printPayDetail(double amount, double payChange,
      int payForm, String refCode, int payment_id, int cashRegister,
      String tipo, String tipoTarjeta, String numeroTarjeta) {

    Lpt.pCrLf();

    // payForm 1, 2 and 3 select cash, card and cheque layouts. Any other value prints only the
    // leading blank line. Each layout has three 13-wide labels, and each value row is three pairs
    // of one space plus a 12-wide field, so both come to 39.
    if (payForm == 1) {
      Lpt.pCrLf();
      Lpt.pString("EFECTIVO",13);
      Lpt.pString("CAMBIO",13);
      Lpt.pString("TOTAL PAGO",13);
      Lpt.pCrLf();
      Lpt.pSpace(1);
      // These are the figures stored by the last printFooter call, so a footer must already have
      // been printed for this note.
      Lpt.pCurrency(theAmountGiven,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(theChangeGiven,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(amount,12);
    }

    if (payForm == 2) {
      Lpt.pCrLf();
      Lpt.pString("TARJETA",13);
      Lpt.pString("NUMERO",13);
      Lpt.pString("TOTAL PAGO",13);
      Lpt.pCrLf();
      Lpt.pSpace(1);
      Lpt.pString(tipoTarjeta,12);
      Lpt.pSpace(1);
      // only the last four digits of the card are printed
      if (numeroTarjeta.length() > 4) {
          // A 16-character number keeps its final 4 characters. A number of 4 characters or fewer
          // prints whole, and a null one throws a NullPointerException.
          numeroTarjeta = numeroTarjeta.substring(numeroTarjeta.length()-4,numeroTarjeta.length());
      }          
      Lpt.pString(numeroTarjeta,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(amount,12);
    }   

    // Cheques reuse the card fields for type and number, and the number is printed untruncated.
    if (payForm == 3) {
      Lpt.pCrLf();
      Lpt.pString("CHEQUE",13);
      Lpt.pString("NUMERO",13);
      Lpt.pString("TOTAL PAGO",13);
      Lpt.pCrLf();
      Lpt.pSpace(1);
      Lpt.pString(tipoTarjeta,12);
      Lpt.pSpace(1);
      Lpt.pString(numeroTarjeta,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(amount,12);
    }   

    return true;
  }


  // END PRINTING
  //-------------

  public void endPrint() {

      // Five line feeds are sent before the escape sequence.
      int carriersLength = 5;

      for (int i=0; i<carriersLength; i++) {       
        Lpt.pCrLf();      
      }
      byte [] bytes = new byte [2];
      bytes[0] = 0x1b;             // ESC i
      bytes[1] = 0x69;

      // A write failure is ignored so the final line feed and the close still run.
      try { Lpt.write(bytes); }
      catch (Exception e) {}  

      Lpt.pCrLf();
      Lpt.closeIt();
      // Clearing Lpt and copyFlag means the next note must start with printHeader, and a reprint
      // banner covers only one note.
      Lpt = null;
      copyFlag = false;
    }


  // GET NUMBER OF LINES TO PRINT
  //-----------------------------

  public int getNumberOfLines() {
     // Returns a fixed 20 however many items have been printed.
     return 20;
  } 


  boolean copyFlag=false;
  
   /**
    * Must be called before printHeader for the banner to appear. It also writes the flag's value
    * to standard output.
    */
   public void setCopy() {
      copyFlag=true;
      System.out.println("copyFlag = "+copyFlag);
   }

}
