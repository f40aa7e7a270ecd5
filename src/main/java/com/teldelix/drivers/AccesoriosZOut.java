/*
 * Prints a store's daily or monthly Z-out report on an Epson printer through EpsonLpt, without any
 * payment-method detail. Callers set the port with setPort, then call printDailyZOutBegin or
 * printMonthlyZOutBegin, which open a fresh EpsonLpt and set monthlyZOut. Next come
 * printDailyZLine calls (one per day in a monthly report), optionally printMonthTotal, and finally
 * the matching end method, which closes the connection and clears Lpt. The margin fields and the
 * shared Lpt tie these steps together, so every printing call must fall between a begin and an
 * end.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

/**
 * Description:  Esta clase imprime el ZOut diario y mensual para las tiendas.
 * No imprime el detalle de formas de pago.
 */
public class AccesoriosZOut extends AbstractZOut {

  public AccesoriosZOut() {
  }

  /**
   * Port settings are read only when a begin method builds a new EpsonLpt, so a setPort call takes
   * effect at the next report.
   */
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  /**
   * Set by each begin method and nulled by each end method; every printing method here except
   * printDailyLayAways dereferences it, so a call outside begin/end throws NullPointerException.
   */
  EpsonLpt Lpt;

  public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pPort){
     CommFlag = pCommFlag;
     portNum = pPortNum;
     speed = pSpeed;
  }

  /**
   * leftMargin is added to every indent; with the defaults NumMargin gives 15 columns for the cut
   * number and time lines, and subsMargin gives 5 for the totals lines.
   */
  int leftMargin = 0;
  int NumMargin = 15;
  int subsMargin = 5;
  /**
   * Count of blank lines the end methods feed before closing; both set it to 7.
   */
  int toJump = 0;

  /**
   * Holds the lastTicket of the latest printDailyZLine call, after a null has been replaced by "No
   * Hubo Venta" in daily mode.
   */
  String globalLastTicket;
  /**
   * Chosen by the begin method and read by printDailyZLine to pick between the ticket-range layout
   * and the dated monthly layout.
   */
  boolean monthlyZOut = false;

  /**
   * Copied only by printDailyZOutBegin; the monthly begin leaves these from any earlier daily run.
   */
  String lstoreLegalName;
  String lstoreCode;
  String lstation;
  String lstoreName;
  java.sql.Date lZoutDate;

  public boolean printDailyZOutBegin (
                                 java.sql.Date ZoutDate,
                                 String pstation,
                                 String pstoreID,
                                 String pstoreLegalName,
                                 String pstoreName,
                                 String pstoreCode,
                                 String pstoreTaxNum,
                                 String pstoreAdd1,
                                 String pstoreAdd2,
                                 String pstoreCity,
                                 String pstoreState,
                                 String pstorePostCode,
                                 String pstoreOther,
                                 String lastClosed) {
    // Closes a connection left by a run that never reached an end method before opening a new one.
    if (Lpt != null) Lpt.closeIt();
    this.Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // Reset so printDailyZLine uses the daily layout even if the previous report on this object
    // was monthly.
    monthlyZOut = false;

    lstoreLegalName = pstoreLegalName;
    lstoreCode = pstoreCode;
    lstation = pstation;
    lstoreName = pstoreName;
    lZoutDate = ZoutDate;

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
    Lpt.pCrLf();
    // Each optional header line is skipped when null, and its line feed goes with it, so a missing
    // field leaves no blank line.
    if ( null != pstoreLegalName) {
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin);
      Lpt.pCenterString(pstoreLegalName, 40);
    }
    if ( null != pstoreAdd1) {
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin);
      Lpt.pCenterString(pstoreAdd1, 40);
    }
    if ( null != pstoreAdd2) {
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin);
      Lpt.pCenterString(pstoreAdd2, 40);
    }
    Lpt.pCrLf();
    // With no store code only four spaces are padded, without a line feed, so the "Caja" text
    // lands on the line just opened above.
    if ( null != pstoreCode) {
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin);
      Lpt.pString("Cod.Tienda: ");
      Lpt.pString(pstoreCode, 4);
    } else {
      Lpt.pSpace(4);
    }
    // The padding and label take 21 of the 24 characters given, leaving three for the station.
    Lpt.pString("               Caja: " + pstation, 24);
    if ( null != pstoreName) {
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin);
      Lpt.pString(pstoreName, 40);
    }
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin+this.NumMargin);
    Lpt.pString("Corte No.: ", 12);
    Lpt.pString( lastClosed, 6);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pString("Corte Z Diario:             Z", 30);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    // Daily date then time; the time line starts at column 25 with default margins, and "Hora: "
    // plus 8 time characters ends at column 39, inside the 40-wide header.
    Lpt.pDate(ZoutDate, 24);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin+this.NumMargin + 10);
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date(), 8);
    Lpt.pCrLf();
    return true;
  }
  /**
   * Unlike the daily begin, it prints no cut number, stores none of the l* fields, and prints the
   * legal name and both address lines without null checks.
   */
  public boolean printMonthlyZOutBegin (
                                 java.sql.Date ZoutDate,
                                 String pstation,
                                 String pstoreID,
                                 String pstoreLegalName,
                                 String pstoreName,
                                 String pstoreCode,
                                 String pstoreTaxNum,
                                 String pstoreAdd1,
                                 String pstoreAdd2,
                                 String pstoreCity,
                                 String pstoreState,
                                 String pstorePostCode,
                                 String pstoreOther
                                 ){
    // Echoes every argument to standard output before anything is printed.
    System.out.println("");
    System.out.println("printMonthlyZOutBegin");
    System.out.println("ZoutDate = " +ZoutDate);
    System.out.println("pstation = " +pstation);
    System.out.println("pstoreID = " +pstoreID);
    System.out.println("pstoreLegalName = " +pstoreLegalName);
    System.out.println("pstoreName = " + pstoreName);
    System.out.println("pstoreCode = " +pstoreCode);
    System.out.println("pstoreTaxNum = " +pstoreTaxNum);
    System.out.println("pstoreAdd1 = " +pstoreAdd1);
    System.out.println("pstoreAdd2 = " +pstoreAdd2);
    System.out.println("pstoreCity = " +pstoreCity);
    System.out.println("pstoreState = " +pstoreState);
    System.out.println("pstorePostCode = " +pstorePostCode);
    System.out.println("pstoreOther = " +pstoreOther);
    System.out.println("Nueva Version.");

    if (Lpt != null) Lpt.closeIt();
    this.Lpt = new EpsonLpt(CommFlag, portNum, speed);
    // Makes each later printDailyZLine call print one dated block instead of a ticket range.
    monthlyZOut = true;

    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString(pstoreLegalName, 40);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString(pstoreAdd1, 40);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString(pstoreAdd2, 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pString ("Cod.Tienda: ");
    // The "Cod.Tienda: " label is always printed here, and four spaces stand in for a null code so
    // "Caja" keeps its column.
    if ( null != pstoreCode) {
      Lpt.pString(pstoreCode, 4);
    } else {
      Lpt.pSpace(4);
    }
    Lpt.pString("               Caja: " + pstation, 24);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    if ( null != pstoreName) {
      Lpt.pString(pstoreName, 40);
    }
    Lpt.pCrLf();

    // Only padding precedes this line feed, leaving an empty line where the daily header prints
    // its cut number.
    Lpt.pSpace(this.leftMargin+this.NumMargin);

    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pString("Corte Z Mensual:            Z", 30);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pDate(ZoutDate, 24);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin+this.NumMargin + 10);
    Lpt.pString("Hora: ");
    Lpt.pTime(new java.util.Date (), 8);
    Lpt.pCrLf();
    return true;
  }
/**
 * method: printDailyZLine
 *
 * Desc: Prints the ticket range and the sales totals of the day,
 *       or the date and its totals when printing a monthly Z out.
 *
 * Inputs: date - Date for which we are printing
 *         exemptSales - exempt sales
 *         taxedSales - taxed sales
 *         tax - tax amount
 *         firstTicket - first ticket of the day
 *         lastTicket - last ticket of the day
 *
 */
  public boolean printDailyZLine(
      java.sql.Date date,
      double exemptSales,
      double taxedSales,
      double tax,
      String firstTicket,
      String lastTicket){

    // Daily mode prints the ticket range and a heading; monthly mode prints only the date, so a
    // month is listed as repeated dated blocks of totals.
    if (!this.monthlyZOut){
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin + 2);
      Lpt.pString("TICKETS: ");
      // Null tickets become "No Hubo Venta" so the range line is never blank; the replacement also
      // ends up in globalLastTicket.
      if (firstTicket == null)
        firstTicket = new String ("No Hubo Venta");
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin + 5);
      // "Del No.: " takes 9 of the 21 characters, leaving 12 for the ticket number.
      Lpt.pString("Del No.: " + firstTicket, 21);
      if (lastTicket == null)
        lastTicket = new String ("No Hubo Venta");
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin + 5);
      Lpt.pString(" Al No.: " + lastTicket, 21);

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(this.leftMargin + 1);
      Lpt.pString("  VENTAS TOTALES:");
    } else {
       Lpt.pCrLf();
       Lpt.pSpace(this.leftMargin );
       Lpt.pDate(date, 24);
    }
    Lpt.pCrLf();
    // Totals block shared by both modes, each amount printed 14 wide.
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString(" G=Ventas Gravadas: ");
    Lpt.pCurrency(taxedSales, 14);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(tax, 14);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("  E=Ventas Exentas: ");
    Lpt.pCurrency(exemptSales, 14);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("    Ventas Totales: ");
    // The total is summed here rather than passed in, with no tax rate applied: taxed 100.00, tax
    // 16.00 and exempt 50.00 print 166.00.
    Lpt.pCurrency(taxedSales+tax+exemptSales, 14);
    this.globalLastTicket = lastTicket;
    return true;
  }
  /**
   * Prints the grand totals for a monthly report in the same layout as the daily block but without
   * the G=/E= prefixes; the ticket arguments are only logged, and the total is summed the same
   * way.
   */
  public boolean printMonthTotal (java.sql.Date MZoutDate,
  double MexemptSales,
  double MtaxedSales,
  double Mtax,
  String MfirstTicket,
  String MlastTicket) {

    System.out.println("");
    System.out.println("printMonthTotal");
    System.out.println("MZoutDate = " +MZoutDate);
    System.out.println("MexemptSales = " +MexemptSales);
    System.out.println("MtaxedSales = " +MtaxedSales);
    System.out.println("Mtax = " +Mtax);
    System.out.println("MfirstTicket = " +MfirstTicket);
    System.out.println("MlastTicket = " +MlastTicket);
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + 1);
    Lpt.pString("  VENTAS TOTALES:");
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("   Ventas Gravadas: ");
    Lpt.pCurrency(MtaxedSales, 14);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("      Impuesto IVA: ");
    Lpt.pCurrency(Mtax, 14);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("    Ventas Exentas: ");
    Lpt.pCurrency(MexemptSales, 14);
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin + this.subsMargin);
    Lpt.pString("    Ventas Totales: ");
    Lpt.pCurrency(MtaxedSales+Mtax+MexemptSales, 14);

    return true;
  }
  /**
   * Prints nothing and does not touch Lpt, so it may be called even when no report is open.
   */
  public boolean printDailyLayAways(java.sql.Date ZoutDate,
                                    double balaway,
                                    double paidaway){
    return true;
  }
  /**
   * Prints the closing banner, feeds toJump lines plus one more, then closes and clears Lpt, so a
   * new begin is needed before printing again.
   */
  public boolean printDailyZOutEnd (){
    System.out.println("");
    System.out.println("printDailyZOutEnd");
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ", 40);
    Lpt.pCrLf();

  // Seven feeds in the loop and one after it give eight line feeds after the banner.
  toJump = 7;
  for(int i=0; i<toJump; i++){
    Lpt.pCrLf();
  }
  Lpt.pCrLf();
  Lpt.closeIt();
  this.Lpt = null;
  return true;
}
  /**
   * Same shutdown as the daily end, with an extra line feed before and after the monthly banner.
   */
  public boolean printMonthlyZOutEnd (){
    System.out.println("");
    System.out.println("printMonthlyZOutEnd");
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(this.leftMargin);
    Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM", 40);
    Lpt.pCrLf();
    Lpt.pCrLf();
    toJump = 7;
    for(int i=0; i<toJump; i++){
      Lpt.pCrLf();
    }
    Lpt.pCrLf();
    Lpt.closeIt();
    this.Lpt = null;
    return true;
}

}
